/*
 * Stand-in for the map renderer of Google Play services, which can't be had here. Not part of the app:
 * compiled for the tests and the start only. The real play-services-maps 17.0.0 SDK loads this class as
 * its local renderer module (see ModuleDescriptor). It implements only the calls that the app reaches:
 * a plain map view in which each marker is an ImageView showing its icon (its content description is the
 * title, its view tag the marker's tag); markers, tags, titles, camera position, zoom limits and the style
 * are kept for real; a Web Mercator projection maps both ways; a marker tap calls the app's marker click
 * listener, and showInfoWindow puts the view from the app's InfoWindowAdapter on the map, whose tap calls
 * the info window click listener. It draws no tiles and keeps no static state.
 */
package com.google.android.gms.maps.internal;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.StreetViewPanoramaOptions;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class CreatorImpl extends Binder implements zze {

	private Resources resources;

	public CreatorImpl() {
		attachInterface(this, "com.google.android.gms.maps.internal.ICreator");
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public void zza(IObjectWrapper resources, int version) {
		this.resources = ObjectWrapper.unwrap(resources);
	}

	@Override
	public IMapFragmentDelegate zzc(IObjectWrapper activity) {
		Map map = new Map(ObjectWrapper.unwrap(activity));
		return proxy(IMapFragmentDelegate.class, (method, args) -> {
			switch (method.getName()) {
				case "onCreateView":
					if (map.view.getParent() != null) {
						((ViewGroup) map.view.getParent()).removeView(map.view);
					}
					return ObjectWrapper.wrap(map.view);
				case "getMap":
					return map.delegate;
				case "isReady":
					return true;
				case "getMapAsync":
					zzap callback = (zzap) args[0];
					new Handler(Looper.getMainLooper()).post(() -> {
						try {
							callback.zza(map.delegate);
						} catch (Exception e) {
							throw new IllegalStateException(e);
						}
					});
					return null;
				default: // the fragment's life cycle: nothing to do
					return null;
			}
		});
	}

	/** Camera updates: a CameraPosition whose zoom is NaN when the update keeps the zoom. */
	@Override
	public ICameraUpdateFactoryDelegate zze() {
		return proxy(ICameraUpdateFactoryDelegate.class, (method, args) -> {
			switch (method.getName()) {
				case "newLatLng":
					return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], Float.NaN, 0, 0));
				case "newLatLngZoom":
					return ObjectWrapper.wrap(new CameraPosition((LatLng) args[0], (Float) args[1], 0, 0));
				default:
					throw new UnsupportedOperationException(method.getName());
			}
		});
	}

	/** Bitmap descriptors: the bitmap itself. */
	@Override
	public com.google.android.gms.internal.maps.zze zzf() {
		return proxy(com.google.android.gms.internal.maps.zze.class, (method, args) -> {
			if (args != null && args[0] instanceof Integer) {
				return ObjectWrapper.wrap(BitmapFactory.decodeResource(resources, (Integer) args[0]));
			}
			if (args != null && args[0] instanceof android.graphics.Bitmap) {
				return ObjectWrapper.wrap(args[0]);
			}
			throw new UnsupportedOperationException(method.getName());
		});
	}

	@Override
	public IMapViewDelegate zza(IObjectWrapper context, GoogleMapOptions options) {
		throw new UnsupportedOperationException("MapView");
	}

	@Override
	public IStreetViewPanoramaViewDelegate zza(IObjectWrapper context, StreetViewPanoramaOptions options) {
		throw new UnsupportedOperationException("StreetViewPanoramaView");
	}

	@Override
	public IStreetViewPanoramaFragmentDelegate zzd(IObjectWrapper activity) {
		throw new UnsupportedOperationException("StreetViewPanoramaFragment");
	}

	private interface Handling {
		Object handle(Method method, Object[] args) throws Exception;
	}

	@SuppressWarnings("unchecked")
	private static <T> T proxy(Class<T> type, Handling handling) {
		InvocationHandler handler = (self, method, args) -> {
			if (method.getDeclaringClass() == Object.class) {
				return method.getName().equals("equals") ? self == args[0]
						: method.getName().equals("hashCode") ? System.identityHashCode(self) : type.getSimpleName();
			}
			return method.getName().equals("asBinder") ? null : handling.handle(method, args);
		};
		return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
	}

	/** One map: its view, camera, zoom limits, style, markers and the app's adapter and listeners. */
	private static class Map {
		final FrameLayout view;
		final IGoogleMapDelegate delegate;
		final List<Marker> markers = new ArrayList<>();
		LatLng target = new LatLng(0, 0);
		float zoom = 2;
		float minZoom = 2;
		float maxZoom = 21;
		zzh infoWindowAdapter;
		zzar markerClickListener;
		zzab infoWindowClickListener;
		View infoWindow;

		Map(Activity activity) {
			view = new FrameLayout(activity);
			delegate = proxy(IGoogleMapDelegate.class, this::handle);
		}

		private Object handle(Method method, Object[] args) throws Exception {
			switch (method.getName()) {
				case "setMinZoomPreference":
					minZoom = (Float) args[0];
					return moveTo(target, zoom);
				case "setMaxZoomPreference":
					maxZoom = (Float) args[0];
					return moveTo(target, zoom);
				case "setMapStyle":
					return setStyle((MapStyleOptions) args[0]);
				case "moveCamera":
				case "animateCamera":
					CameraPosition update = ObjectWrapper.unwrap((IObjectWrapper) args[0]);
					return moveTo(update.target, Float.isNaN(update.zoom) ? zoom : update.zoom);
				case "getCameraPosition":
					return new CameraPosition(target, zoom, 0, 0);
				case "getProjection":
					return proxy(IProjectionDelegate.class, (m, a) -> m.getName().equals("toScreenLocation")
							? ObjectWrapper.wrap(toScreen((LatLng) a[0])) : fromScreen(ObjectWrapper.unwrap((IObjectWrapper) a[0])));
				case "setInfoWindowAdapter":
					infoWindowAdapter = (zzh) args[0];
					return null;
				case "setOnMarkerClickListener":
					markerClickListener = (zzar) args[0];
					return null;
				case "setOnInfoWindowClickListener":
					infoWindowClickListener = (zzab) args[0];
					return null;
				case "addMarker":
					Marker marker = new Marker(this, (MarkerOptions) args[0]);
					markers.add(marker);
					view.addView(marker.icon);
					place();
					return marker.delegate;
				case "clear":
					view.removeAllViews();
					markers.clear();
					infoWindow = null;
					return null;
				default:
					throw new UnsupportedOperationException(method.getName());
			}
		}

		/** Keeps a style that is a JSON array, as a renderer would parse it; the map view's tag shows it. */
		private boolean setStyle(MapStyleOptions options) throws IllegalAccessException {
			for (Field field : MapStyleOptions.class.getDeclaredFields()) {
				if (field.getType() == String.class && !Modifier.isStatic(field.getModifiers())) {
					field.setAccessible(true);
					try {
						view.setTag(new JSONArray((String) field.get(options)));
						return true;
					} catch (JSONException e) {
						return false;
					}
				}
			}
			return false;
		}

		private Object moveTo(LatLng newTarget, float newZoom) {
			target = newTarget;
			zoom = Math.max(minZoom, Math.min(maxZoom, newZoom));
			place();
			return null;
		}

		/** Puts each marker's icon at its place on the screen. */
		private void place() {
			for (Marker marker : markers) {
				Point point = toScreen(marker.position);
				marker.icon.setTranslationX(point.x);
				marker.icon.setTranslationY(point.y);
			}
		}

		private double worldSize() {
			return 256 * Math.pow(2, zoom);
		}

		private Point toScreen(LatLng position) {
			double[] at = mercator(position);
			double[] centre = mercator(target);
			return new Point((int) Math.round((at[0] - centre[0]) * worldSize() + view.getWidth() / 2.0),
					(int) Math.round((at[1] - centre[1]) * worldSize() + view.getHeight() / 2.0));
		}

		private LatLng fromScreen(Point point) {
			double[] centre = mercator(target);
			double x = centre[0] + (point.x - view.getWidth() / 2.0) / worldSize();
			double y = centre[1] + (point.y - view.getHeight() / 2.0) / worldSize();
			return new LatLng(Math.toDegrees(2 * Math.atan(Math.exp((0.5 - y) * 2 * Math.PI)) - Math.PI / 2), x * 360 - 180);
		}

		/** Web Mercator, in parts of the world's width from its north-west corner. */
		private static double[] mercator(LatLng position) {
			double sin = Math.sin(Math.toRadians(position.latitude));
			return new double[] {(position.longitude + 180) / 360, 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)};
		}

		private static View unwrap(IObjectWrapper wrapper) {
			return wrapper == null ? null : ObjectWrapper.unwrap(wrapper);
		}

		private void showInfoWindow(Marker marker) throws Exception {
			if (infoWindow != null) {
				view.removeView(infoWindow);
			}
			infoWindow = null;
			if (infoWindowAdapter != null) {
				infoWindow = unwrap(infoWindowAdapter.zzh(marker.delegate)); // getInfoWindow
				if (infoWindow == null) {
					infoWindow = unwrap(infoWindowAdapter.zzi(marker.delegate)); // getInfoContents
				}
			}
			if (infoWindow == null) {
				return;
			}
			infoWindow.setTranslationX(marker.icon.getTranslationX());
			infoWindow.setTranslationY(marker.icon.getTranslationY());
			infoWindow.setOnClickListener(v -> {
				try {
					if (infoWindowClickListener != null) {
						infoWindowClickListener.zze(marker.delegate);
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			view.addView(infoWindow);
		}
	}

	/** One marker: position, title, tag and the view that shows its icon. */
	private static class Marker {
		final com.google.android.gms.internal.maps.zzt delegate;
		final ImageView icon;
		final LatLng position;
		final String title;

		Marker(Map map, MarkerOptions options) {
			position = options.getPosition();
			title = options.getTitle();
			icon = new ImageView(map.view.getContext());
			BitmapDescriptor descriptor = options.getIcon();
			if (descriptor != null) {
				icon.setImageBitmap(ObjectWrapper.unwrap(descriptor.zzb()));
			}
			icon.setContentDescription(title);
			icon.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			delegate = proxy(com.google.android.gms.internal.maps.zzt.class, (method, args) -> {
				switch (method.getName()) {
					case "getPosition":
						return position;
					case "getTitle":
						return title;
					case "zze": // setTag
						icon.setTag(ObjectWrapper.unwrap((IObjectWrapper) args[0]));
						return null;
					case "zzk": // getTag
						return ObjectWrapper.wrap(icon.getTag());
					case "showInfoWindow":
						map.showInfoWindow(this);
						return null;
					default:
						throw new UnsupportedOperationException(method.getName());
				}
			});
			icon.setOnClickListener(v -> {
				try {
					if (map.markerClickListener == null || !map.markerClickListener.zza(delegate)) {
						map.moveTo(position, map.zoom);
						map.showInfoWindow(this);
					}
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
		}
	}
}
