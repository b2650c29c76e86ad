/*
 * Binds a list of ProductFeatureModel entries into single-text rows and turns a tap into a
 * WebViewActivity launch. getView reuses rows through the ViewHolder tag. It styles rows whose
 * description is "Hint" as gray 12sp notes that show their url text, and it attaches a new click
 * listener on every call. The listener needs a network connection. It opens the entry's url after
 * adding a scheme and wrapping PDFs, or else passes the entry's value as the "model" extra;
 * offline, it shows a no-connection dialog.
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
import com.norlanor.productinformation.model.ProductFeatureModel;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.WebViewActivity;

import java.util.ArrayList;

/**
 * Custom adapter for Product Feature list
 * 
 */
public class ProductFeatureAdapter extends BaseAdapter {

	// Global variable
	private Context mContext;
	/**
	 * The caller's list object is kept as is, so later changes to it show here after
	 * notifyDataSetChanged.
	 */
	private ArrayList<ProductFeatureModel> list;

	/**
	 * Constructor of ProductFeatureAdapter
	 * 
	 * @param context
	 * @param arrayList
	 *            : list of product title and url
	 */
	public ProductFeatureAdapter(Context context,
			ArrayList<ProductFeatureModel> arrayList) {

		// reference
		mContext = context;
		list = arrayList;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder mHolder = null;

		if (convertView == null) {

			// The context is cast to Activity to reach its inflater, so the adapter must be built
			// with an Activity; any other Context throws ClassCastException here.
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.row_productfeaturelist, null);

			// initialize view holder
			mHolder = new ViewHolder();
			mHolder.txtTitle = (TextView) convertView
					.findViewById(R.id.row_productfeaturelist_txt_title);
			mHolder.txtTitle.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf")); // setting font
			convertView.setTag(mHolder);

		} else {

			mHolder = (ViewHolder) convertView.getTag();
		}

		// Text, color and size are set on every call because a recycled row still carries the
		// previous item's values.
		mHolder.txtTitle.setText(list.get(position).getFeatureDesc()); // set product title

		
		// Set different color and text size for hint
		if (list.get(position).getFeatureDesc().equals("Hint")) {

			// For a hint row the url field holds the message text, so it replaces the description
			// set just above.
			mHolder.txtTitle.setText(list.get(position).getUrl());
			mHolder.txtTitle.setTextColor(mContext.getResources().getColor(
					R.color.gray));
			mHolder.txtTitle.setTextSize(12.0f);
		} else {

			mHolder.txtTitle.setTextColor(mContext.getResources().getColor(
					R.color.blue_light));
			mHolder.txtTitle.setTextSize(14.0f);
		}

		// on click of item
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (Utils.isOnline(mContext)) {

					// Check for the empty value and hint message
					if (list.get(position).getUrl().toString() != null
							&& list.get(position).getUrl().toString().length() > 0
							&& !list.get(position).getFeatureDesc()
									.equals("Hint")) {

						String url = list.get(position).getUrl().toString();

						// Check for http/https protocol in url
						if (!url.startsWith("https://")
								&& !url.startsWith("http://")) {

							url = "http://" + url;
						}

						// If url is of .pdf then open it in google docs viewer

						if (url.endsWith(".pdf")) {

							url = "http://docs.google.com/gview?embedded=true&url="
									+ url;
						}

						Intent intent = new Intent(mContext,
								WebViewActivity.class);
						intent.putExtra("txtTitle", url);
						intent.putExtra(
								"ActionBarTitle",
								list.get(position).getFeatureDesc());
						mContext.startActivity(intent);
					} else {

						// Reached for hint rows and for entries with an empty url: the value goes
						// under "model" instead of "txtTitle", and nothing happens when the value
						// is null or empty.
						if (list.get(position).getValue() != null
								&& list.get(position).getValue().toString()
										.length() > 0) {

							Intent intent = new Intent(mContext,
									WebViewActivity.class);
							intent.putExtra("model",
									list.get(position).getValue());
							intent.putExtra(
									"ActionBarTitle",
									list.get(position).getFeatureDesc());
							mContext.startActivity(intent);
						}

					}

				} else {
					Utils.displayDialog(
							mContext,
							mContext.getString(R.string.app_name),
							mContext.getString(R.string.extra_no_connection),
							false);
				}

			}
		});

		return convertView;
	}

	/**
	 * Class as view holder for list item view
	 * 
	 */
	private class ViewHolder {

		private TextView txtTitle;
	}
}
