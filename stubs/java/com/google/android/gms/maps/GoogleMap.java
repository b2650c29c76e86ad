/*
 * Stand-in for Google Maps of Google Play services (com.google.android.gms.maps), which is part of a
 * device and not served to this build: keeps the camera and the markers and draws them as text.
 */
package com.google.android.gms.maps;

import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

/**
 * A map with a camera and markers. It starts at latitude 0, longitude 0, zoomed out.
 */
public final class GoogleMap {

	private final ArrayList<Marker> mMarkers = new ArrayList<Marker>();
	private CameraPosition mCameraPosition = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2);
	private TextView mView;

	GoogleMap() {
	}

	/**
	 * Sets the view the map draws into (by SupportMapFragment).
	 */
	void setView(TextView view) {
		mView = view;
		mView.setGravity(Gravity.CENTER);
		draw();
	}

	/**
	 * @param options	position, title and snippet of the marker
	 * @return	the marker, kept on the map
	 */
	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		mMarkers.add(marker);
		draw();
		return marker;
	}

	/**
	 * @param update	new camera position
	 */
	public void moveCamera(CameraUpdate update) {
		mCameraPosition = update.mCameraPosition;
		draw();
	}

	/**
	 * @return	current camera position
	 */
	public CameraPosition getCameraPosition() {
		return mCameraPosition;
	}

	/**
	 * Writes the camera target and zoom, then each marker's title, snippet and position.
	 */
	private void draw() {
		// The stub writes the camera and markers as plain text into a TextView, whereas the
		// library renders map tiles and marker icons.
		if (mView == null) {
			return;
		}
		StringBuilder text = new StringBuilder();
		text.append("Map centre ").append(format(mCameraPosition.target))
				.append(", zoom ").append(mCameraPosition.zoom);
		for (Marker marker : mMarkers) {
			text.append("\n\n").append(marker.getTitle())
					.append('\n').append(marker.getSnippet())
					.append('\n').append(format(marker.getPosition()));
		}
		mView.setText(text);
	}

	private static String format(LatLng latLng) {
		return latLng.latitude + ", " + latLng.longitude;
	}
}
