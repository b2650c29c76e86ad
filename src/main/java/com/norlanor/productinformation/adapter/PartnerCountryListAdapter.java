/*
 * Binds country models to single text rows and reuses inflated rows through a holder stored in
 * each row's tag. A tap starts PartnerListActivity with the country's partner list under the
 * "model" extra and the country name under "txtTitle", and the receiving screen reads them back by
 * those keys.
 */
package com.norlanor.productinformation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.PartnerTempCountryModel;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.PartnerListActivity;

import java.util.ArrayList;

/**
 * Lists countries by name. Tapping a row opens the partner list of that country.
 */
public class PartnerCountryListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, so changes the caller makes show after notifyDataSetChanged.
	 */
	private ArrayList<PartnerTempCountryModel> list;

	/**
	 * @param mContext
	 *            : must be an Activity
	 * @param countryList
	 *            : countries to show, not null
	 */
	public PartnerCountryListAdapter(Context mContext,
			ArrayList<PartnerTempCountryModel> countryList) {
		this.mContext = mContext;
		this.list = countryList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a new row is inflated, has its title looked up and gets the font; recycled rows
		// reuse the holder from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			// The cast needs mContext to be an Activity; any other context throws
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

		holder.txtTitle.setText(list.get(position).getCountryName());

		// Set again on every bind, so a reused row opens the country now at this position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, PartnerListActivity.class);
				// Both extras are read from the list at tap time, so they reflect what the list
				// holds at that position when the row is tapped.
				intent.putExtra("model", list.get(position).getPartnerList());
				intent.putExtra("txtTitle", list.get(position).getCountryName());
				mContext.startActivity(intent);
			}
		});

		return convertView;
	}

	/*
	 * Class for Holder View Component
	 */
	private class ViewHolder {
		private TextView txtTitle;
	}
}
