/*
 * Shows partners as a list, each row giving a partner's name and address picked from that
 * partner's key/value detail list. Tapping a row opens PartnerDetailsActivity with that partner's
 * whole detail list. Rows are recycled through convertView with a ViewHolder tag, so each bind
 * must reset the text it sets.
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
import com.norlanor.productinformation.model.PartnerTempPartnerModel;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.PartnerDetailsActivity;

import java.util.ArrayList;

public class PartnerListAdapter extends BaseAdapter {
	private final String TAG = PartnerListAdapter.class.getSimpleName();
	private Context mContext;
	
	private ArrayList<PartnerTempPartnerModel> list;

	public PartnerListAdapter(Context mContext,
			ArrayList<PartnerTempPartnerModel> partnerList) {
		this.mContext = mContext;
		this.list = partnerList;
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		
		ViewHolder holder;
		// Inflation, view lookup and typeface setup happen only for a new row. A recycled row
		// reuses the holder saved with setTag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.row_partnerlist, null);
			holder.txtCompName = (TextView) convertView
					.findViewById(R.id.row_partnerlist_txt_name);
			holder.txtCompName.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf"));
			holder.txtCity = (TextView) convertView
					.findViewById(R.id.row_partnerlist_txt_company);
			holder.txtCity.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Keys match regardless of case, and if a key occurs more than once the last value wins.
		// The "Address" value goes into txtCity. A reused row is cleared first, so a missing key
		// leaves its text empty.
		holder.txtCompName.setText("");
		holder.txtCity.setText("");
		for (int i = 0; i < list.get(position).getPartnerDetailsList()
				.size(); i++) {
			// To Get Partner Company Name
			if (list.get(position).getPartnerDetailsList().get(i).getKey()
					.equalsIgnoreCase("PartnerName")) {
				// The value is converted with toString and trimmed, so leading and trailing spaces
				// from the data are not shown.
				holder.txtCompName.setText(list.get(position)
						.getPartnerDetailsList().get(i).getValue().toString()
						.trim());
			}
			// To Get Partner Company City
			if (list.get(position).getPartnerDetailsList().get(i).getKey()
					.equalsIgnoreCase("Address")) {
				holder.txtCity.setText(list.get(position)
						.getPartnerDetailsList().get(i).getValue().toString()
						.trim());
			}
		}
		

		// On Click to Partner Details Activity
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The listener captures this bind's position. setOnClickListener replaces any
				// earlier listener, so a recycled row always opens the partner now at its
				// position.
				Intent i=new Intent(mContext, PartnerDetailsActivity.class);
				// An ArrayList matches Intent's Serializable overload of putExtra, so the detail
				// entries must themselves be serializable when the intent is delivered.
				i.putExtra("model",list.get(position).getPartnerDetailsList() );
				mContext.startActivity(i);				
			}
		});

		return convertView;
	}
	
	/*
	 * Class for Holder View Component
	 */
	private class ViewHolder {
		private TextView txtCompName, txtCity;
	}

}
