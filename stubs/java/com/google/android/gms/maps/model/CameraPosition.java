/*
 * Stand-in for Google Maps of Google Play services (com.google.android.gms.maps), which is part of a
 * device and not served to this build: where the map camera looks.
 */
package com.google.android.gms.maps.model;

/**
 * Camera target and zoom level.
 */
public final class CameraPosition {

	public final LatLng target;
	public final float zoom;

	private CameraPosition(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}

	/**
	 * @param target	point the camera centres on
	 * @param zoom	zoom level
	 * @return	the camera position
	 */
	public static CameraPosition fromLatLngZoom(LatLng target, float zoom) {
		// The library's CameraPosition also holds tilt and bearing; this stub has neither.
		return new CameraPosition(target, zoom);
	}
}
