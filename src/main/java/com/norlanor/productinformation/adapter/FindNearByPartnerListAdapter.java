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

/**
 * Shows a list of nearby partners, one row per PartnerTempPartnerModel with name, address and
 * distance. getView reuses inflated rows through a ViewHolder kept in the view's tag, pulls name
 * and address out of each partner's key/value detail list, and sets the distance text directly.
 * Tapping a row opens PartnerDetailsActivity with that partner's detail list as the "model" extra.
 */
public class FindNearByPartnerListAdapter extends BaseAdapter {

	/**
	 * TAG is final variable used for get class name.
	 */
	private final String TAG = FindNearByPartnerListAdapter.class.getSimpleName();
	private Context mContext;
	private ArrayList<PartnerTempPartnerModel> list;

	/**
	 * Constructor of FindNearByPartnerListAdapter.
	 * 
	 * @param mContext
	 */
	public FindNearByPartnerListAdapter(Context mContext, ArrayList<PartnerTempPartnerModel> list) {
		this.mContext = mContext;		
		this.list = list;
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
		// The row position doubles as the id, so ids are not stable if the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			// Requires mContext to be an Activity; the cast throws ClassCastException otherwise.
			convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.row_findneartbypartnerlist, null);
			holder.txtCompName = (TextView) convertView.findViewById(R.id.row_findnearbypartnerlist_txt_name);
			holder.txtCompName.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf"));
			holder.txtCity = (TextView) convertView.findViewById(R.id.row_findnearbypartnerlist_txt_company);
			holder.txtCity.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf"));
			holder.txtDist = (TextView) convertView.findViewById(R.id.row_findnearbypartnerlist_txt_dist);
			holder.txtDist.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Scans the partner's key/value details. Keys match case-insensitively, and if a key
		// repeats, the last match sets the text. A missing key leaves the reused row's text empty.
		holder.txtCompName.setText("");
		holder.txtCity.setText("");
		for (int i = 0; i < list.get(position).getPartnerDetailsList().size(); i++) {
			if(list.get(position).getPartnerDetailsList().get(i).getKey().equalsIgnoreCase("PartnerName")){
				// Values are converted with toString and trimmed of leading and trailing
				// whitespace before display.
				holder.txtCompName.setText(list.get(position).getPartnerDetailsList().get(i).getValue().toString().trim());
			}
			if(list.get(position).getPartnerDetailsList().get(i).getKey().equalsIgnoreCase("Address")){
				holder.txtCity.setText(list.get(position).getPartnerDetailsList().get(i).getValue().toString().trim());
			}
		}
		// The distance string is shown as given, with no formatting or trimming.
		holder.txtDist.setText(list.get(position).getDistance());
		// A new listener replaces the previous one on every bind, so a recycled row opens the
		// partner now at its position.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {				
				Intent intent = new Intent(mContext, PartnerDetailsActivity.class);
				// PartnerDetailsActivity must read the details under the same "model" key.
				intent.putExtra("model", list.get(position).getPartnerDetailsList());
				mContext.startActivity(intent);			
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView txtCompName, txtCity, txtDist;
	}
}
