/*
 * Binds feature value models to single text rows with no click handling, reusing inflated rows
 * through a holder kept in each row's tag.
 */
package com.norlanor.productinformation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.SeriesItemFeatureValueModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * Lists the values of one key feature as plain text rows.
 */
public class ProductSeriesKeyFeaturesListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, not copied.
	 */
	private ArrayList<SeriesItemFeatureValueModel> list;

	/**
	 * @param mContext
	 *            : must be an Activity
	 * @param arrayList
	 *            : feature values, not null
	 */
	public ProductSeriesKeyFeaturesListAdapter(Context mContext,
			ArrayList<SeriesItemFeatureValueModel> arrayList) {
		this.mContext = mContext;
		this.list = arrayList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Inflation, view lookup and font setting happen once per new row; recycled rows keep
		// their holder, so only the text changes per bind.
		if (convertView == null) {
			holder = new ViewHolder();
			// getLayoutInflater requires mContext to be an Activity; any other context throws
			// ClassCastException.
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.row_productfeaturelist, null);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.row_productfeaturelist_txt_title);
			holder.txtTitle.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Shows the value text unchanged.
		holder.txtTitle.setText(list.get(position).getValue());

		return convertView;
	}

	/*
	 * Class for Holder View Component
	 */
	private class ViewHolder {
		private TextView txtTitle;
	}
}
