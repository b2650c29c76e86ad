/*
 * Stand-in for Google Maps of Google Play services (com.google.android.gms.maps), which is part of a
 * device and not served to this build: a support fragment whose view is a plain text view the map
 * draws into.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The map exists from construction, so it can be used right after a layout with this fragment
 * is inflated; it draws once the view is created.
 */
public class SupportMapFragment extends Fragment {

	private final GoogleMap mMap = new GoogleMap();

	/**
	 * @return	the map of this fragment
	 */
	public GoogleMap getMap() {
		// This is never null here, whereas the library's getMap returns null until the fragment's
		// map view is ready.
		return mMap;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView view = new TextView(getActivity());
		mMap.setView(view);
		return view;
	}
}
