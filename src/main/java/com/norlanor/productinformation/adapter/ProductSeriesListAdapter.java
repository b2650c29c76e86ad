/*
 * Binds product models to text rows in the shared feature-row layout and reuses them through a
 * holder in each row's tag. A tap starts ProductSeriesDetailsActivity with the product name as the
 * "txtTitle" extra.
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
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.ProductSeriesDetailsActivity;

import java.util.ArrayList;

/**
 * Lists products by name. Tapping a row opens that product's details.
 */
public class ProductSeriesListAdapter extends BaseAdapter {

	private Context mContext;
	/**
	 * Held by reference, so changes the caller makes show after notifyDataSetChanged.
	 */
	private ArrayList<ProductSeriesModel> list;

	/**
	 * @param mContext
	 *            : must be an Activity
	 * @param arrayList
	 *            : products to show, not null
	 */
	public ProductSeriesListAdapter(Context mContext,
			ArrayList<ProductSeriesModel> arrayList) {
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
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a new row is inflated and styled; recycled rows reuse the holder from their tag.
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

		holder.txtTitle.setText(list.get(position).getProductName());

		// Replaced on every bind so a recycled row opens the product now at its position.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The details screen finds the product by this name.
				Intent intent = new Intent(mContext,
						ProductSeriesDetailsActivity.class);
				// The name is read at tap time from the list's current entry.
				intent.putExtra("txtTitle", list.get(position).getProductName());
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
