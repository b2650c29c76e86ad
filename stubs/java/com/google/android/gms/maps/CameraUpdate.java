/*
 * Stand-in for Google Maps of Google Play services (com.google.android.gms.maps), which is part of a
 * device and not served to this build: a camera move, made by CameraUpdateFactory.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

/**
 * The camera position a map moves to.
 */
public final class CameraUpdate {

	final CameraPosition mCameraPosition;

	CameraUpdate(CameraPosition cameraPosition) {
		mCameraPosition = cameraPosition;
	}
}
