/*
 * ArrayAdapter of strings for a Spinner that uses one layout for both the selected item and the
 * drop-down rows. Every view the base class returns passes through setFont, so both kinds of row
 * get the app's regular font.
 */
package com.norlanor.productinformation.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * Spinner adapter over plain strings, shown in the app's normal font. The layout's root must be a
 * TextView; it is used for the selected item and for the drop-down rows.
 */
public class SpinnerAdapter extends ArrayAdapter<String> {

	private Context mContext;

	/**
	 * @param context
	 * @param layout
	 *            : layout whose root is a TextView
	 * @param list
	 *            : items; the first one is the spinner's prompt text
	 */
	public SpinnerAdapter(Context context, int layout, ArrayList<String> list) {
		super(context, layout, list);
		mContext = context;
		// Without this call, drop-down rows would use the base class's default drop-down layout
		// instead of the given one.
		setDropDownViewResource(layout);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return setFont(super.getView(position, convertView, parent));
	}

	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return setFont(super.getDropDownView(position, convertView, parent));
	}

	/**
	 * Runs on every call, for recycled views too; the cast throws if the layout's root is not a
	 * TextView.
	 */
	private View setFont(View view) {
		((TextView) view).setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro.ttf"));
		return view;
	}
}
