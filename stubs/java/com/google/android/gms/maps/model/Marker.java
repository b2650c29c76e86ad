/*
 * Stand-in for Google Maps of Google Play services (com.google.android.gms.maps), which is part of a
 * device and not served to this build: a marker on the map.
 */
package com.google.android.gms.maps.model;

/**
 * A marker added by GoogleMap.addMarker, with the position, title and snippet of its options.
 */
public final class Marker {

	private final LatLng mPosition;
	private final String mTitle;
	private final String mSnippet;

	/**
	 * Used by the stand-in GoogleMap; apps get markers from GoogleMap.addMarker.
	 */
	public Marker(MarkerOptions options) {
		mPosition = options.getPosition();
		mTitle = options.getTitle();
		mSnippet = options.getSnippet();
	}

	public LatLng getPosition() {
		return mPosition;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getSnippet() {
		return mSnippet;
	}
}
