/*
 * Part of the map renderer stand-in (see CreatorImpl): tells the maps SDK's module loader that the renderer
 * is a local module, so that it loads com.google.android.gms.maps.internal.CreatorImpl from the app.
 */
package com.google.android.gms.dynamite.descriptors.com.google.android.gms.maps_dynamite;

public class ModuleDescriptor {
	public static final String MODULE_ID = "com.google.android.gms.maps_dynamite";
	public static final int MODULE_VERSION = 1;
}
