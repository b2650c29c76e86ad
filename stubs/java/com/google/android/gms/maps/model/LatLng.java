/*
 * Stand-in for Google Maps of Google Play services (com.google.android.gms.maps), which is part of a
 * device and not served to this build: a point in degrees.
 */
package com.google.android.gms.maps.model;

/**
 * Latitude and longitude in degrees.
 */
public final class LatLng {

	public final double latitude;
	public final double longitude;

	public LatLng(double latitude, double longitude) {
		// The values are stored as given, whereas the library clamps latitude to ±90 and wraps
		// longitude.
		this.latitude = latitude;
		this.longitude = longitude;
	}
}
