/*
 * Inflates the Help tab layout and, once the host activity exists, gives the header the bold font
 * and the four buttons (about us, office location, contact us, call us) the normal font.
 * onCreateView keeps the root view in a field because onActivityCreated, which runs after it,
 * looks the widgets up there. No click handlers are set in this class.
 */
package com.norlanor.productinformation.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.Constants;
import com.norlanor.productinformation.util.Utils;

/**
 * This class is used for Help tab to display information about company contact
 * us details, product information, visit our web site, etc
 */
public class HomeMoreFragment extends SherlockFragment {

	/** Rootview */
	private View view;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.actionbarsherlock.app.SherlockFragment#onCreateView(android.view.
	 * LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Temporary View object for inflate layout
		view = inflater.inflate(R.layout.fragment_home_more, container, false);

		return view;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.actionbarsherlock.app.SherlockFragment#onActivityCreated(android.os
	 * .Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// Each lookup result is used without a null check, so each id must exist in
		// fragment_home_more or a NullPointerException is thrown.
		TextView txtHeader = (TextView) view.findViewById(R.id.activity_home_more_title);
		txtHeader.setTypeface(Utils.getTypeface(getActivity(), Constants.FONT_BOLD));

		Button btnAbout = (Button) view.findViewById(R.id.activity_home_more_btn_aboutus);
		btnAbout.setTypeface(Utils.getTypeface(getActivity(), Constants.FONT_NORMAL));

		Button btnOfficeLoc = (Button) view.findViewById(R.id.activity_home_more_btn_officelocation);
		btnOfficeLoc.setTypeface(Utils.getTypeface(getActivity(), Constants.FONT_NORMAL));

		Button btnContact = (Button) view.findViewById(R.id.activity_home_more_btn_contactus);
		btnContact.setTypeface(Utils.getTypeface(getActivity(), Constants.FONT_NORMAL));

		Button btnCall = (Button) view.findViewById(R.id.activity_home_more_btn_callus);
		btnCall.setTypeface(Utils.getTypeface(getActivity(), Constants.FONT_NORMAL));

	}

}
