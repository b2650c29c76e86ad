/*
 * Stand-in for Google Maps of Google Play services (com.google.android.gms.maps), which is part of a
 * device and not served to this build: makes camera moves.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Makes CameraUpdates for GoogleMap.moveCamera.
 */
public final class CameraUpdateFactory {

	private CameraUpdateFactory() {
	}

	/**
	 * @param latLng	new camera target
	 * @param zoom	new zoom level
	 * @return	a move centring the camera on latLng at zoom
	 */
	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(CameraPosition.fromLatLngZoom(latLng, zoom));
	}
}
