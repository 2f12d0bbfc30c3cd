/*
 * Part of the map renderer stand-in (see com.google.android.gms.maps.internal.CreatorImpl): a Robolectric
 * shadow, named in src/test/resources/robolectric.properties, that reports Google Play services as
 * available, so that the maps SDK goes on to load the stand-in. It checks and forges no certificate.
 */
package maps;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtilLight;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(GooglePlayServicesUtilLight.class)
public class ShadowGooglePlayServicesUtilLight {

	@Implementation
	public static int isGooglePlayServicesAvailable(Context context, int minApkVersion) {
		return ConnectionResult.SUCCESS;
	}
}
