/*
 * Shows one partner's location on a map. onCreate reads the name, address and coordinates passed
 * as string extras and sets the name as the bar title through BaseActivity. It then takes the
 * GoogleMap from the layout's map fragment and places the marker. The layout must be set before
 * the fragment lookup, and the map must exist before setPartnerLocation runs.
 */
package com.norlanor.productinformation.view;

import android.os.Bundle;

import com.norlanor.productinformation.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Shows a partner on a Google map: one marker with the partner's name and address, with the
 * camera centred on it. PartnerDetailsActivity passes "Name", "Addr", "Lat" and "Lon" as strings.
 */
public class LocationActivity extends BaseActivity {

	private GoogleMap map;

	private String name;
	private String address;
	private String lat;
	private String lon;

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);

		// support-v4 creates the map fragment and its view while this layout is inflated, so
		// the map is ready below.
		setContentView(R.layout.activity_location);

		if (getIntent() != null) {
			// A missing extra leaves its field null. A null Lat or Lon then makes parseDouble
			// throw in setPartnerLocation.
			name = getIntent().getStringExtra("Name");
			address = getIntent().getStringExtra("Addr");
			lat = getIntent().getStringExtra("Lat");
			lon = getIntent().getStringExtra("Lon");
		}
		// setTitle reaches BaseActivity.onTitleChanged, which shows the name in the custom bar.
		setTitle(name);

		// getMap returns null when Google Play services are not available on the device.
		map = ((SupportMapFragment) getSupportFragmentManager()
				.findFragmentById(R.id.activity_location_map)).getMap();
		setPartnerLocation();
	}

	/**
	 * Adds the partner's marker and centres the camera on it. Lat and Lon must hold numbers,
	 * since they are parsed without a check.
	 */
	private void setPartnerLocation() {
		// The strings hold decimal degrees, so "18.52" and "73.85" give the point at latitude
		// 18.52, longitude 73.85.
		LatLng position = new LatLng(Double.parseDouble(lat), Double.parseDouble(lon));
		map.addMarker(new MarkerOptions().position(position).title(name)
				.snippet(address));
		// moveCamera jumps to the point at zoom level 12 without animation.
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 12));
	}
}
