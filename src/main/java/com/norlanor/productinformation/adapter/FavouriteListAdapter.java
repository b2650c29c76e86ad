/*
 * Binds the favourite products to list rows and reuses inflated rows through a holder kept in each
 * row's tag. The adapter works on the caller's own list, so a delete removes the entry from that
 * list. It then hands the shortened list to the application object and to writeSerializedData,
 * redraws this list, and calls notifySeparaterAdapter on the hosting FavouriteListActivity.
 * setShowDelete only changes a flag that getView reads on each bind.
 */
package com.norlanor.productinformation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.Constants;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.util.Utils;
import com.norlanor.productinformation.view.FavouriteListActivity;
import com.norlanor.productinformation.view.ProductSeriesDetailsActivity;

import java.util.ArrayList;

/**
 * Lists the favourite products by name. A row tap opens the product's details; in edit mode each
 * row also shows a delete button that removes the product from the favourites and saves them.
 */
public class FavouriteListAdapter extends BaseAdapter {

	/**
	 * Cast to Activity to inflate rows and to FavouriteListActivity after a delete, so any other
	 * context type fails with a ClassCastException.
	 */
	private Context mContext;
	/**
	 * The same list object the caller passed in, not a copy, so removals made here are visible to
	 * the caller.
	 */
	private ArrayList<ProductSeriesModel> list;

	/**
	 * 1 shows the delete button on every row, 0 hides it.
	 */
	private int showDelete;

	/**
	 * @param mContext
	 *            : must be the FavouriteListActivity
	 * @param arrayList
	 *            : the favourites; deleting changes this very list
	 */
	public FavouriteListAdapter(Context mContext,
			ArrayList<ProductSeriesModel> arrayList) {
		this.mContext = mContext;
		this.list = arrayList;
	}

	/**
	 * @param showDelete
	 *            : 1 to show the delete buttons, 0 to hide them; takes effect on the next redraw
	 */
	public void setShowDelete(int showDelete) {
		this.showDelete = showDelete;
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
		// Ids are positions, so they shift when an earlier row is deleted.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// Only a new row is inflated, has its views looked up and gets its font; a recycled row
		// brings its holder in the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.row_favouritelist, null);
			holder.txtTitle = (TextView) convertView
					.findViewById(R.id.row_favouritelist_txt_title);
			holder.txtTitle.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf"));
			holder.btnDelete = (ImageButton) convertView
					.findViewById(R.id.row_favouritelist_btn_delete);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtTitle.setText(list.get(position).getProductName());
		// Read on every bind, so after setShowDelete a redraw switches the buttons on all visible
		// rows at once.
		holder.btnDelete.setVisibility(showDelete == 1 ? View.VISIBLE
				: View.GONE);

		// Listeners are replaced on every bind, because a recycled row may now show another
		// position; each one captures the position of the current bind.
		convertView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext,
						ProductSeriesDetailsActivity.class);
				intent.putExtra("txtTitle", list.get(position).getProductName());
				mContext.startActivity(intent);
			}
		});

		holder.btnDelete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Removes by the position captured at bind time; notifyDataSetChanged below
				// rebinds the rows so later rows get their new positions before the next tap.
				list.remove(position);

				// The remaining list replaces the stored favourites, in memory and on disk.
				ApplicationContextProvider application = (ApplicationContextProvider) ApplicationContextProvider
						.getAppContext();
				application.setFavouriteList(list);
				application.writeSerializedData(Constants.FAVOURITE, list);

				// Redraws this list first, then notifies the hosting activity so its own adapter
				// is refreshed as well.
				notifyDataSetChanged();
				((FavouriteListActivity) mContext).notifySeparaterAdapter();
			}
		});

		return convertView;
	}

	/*
	 * Class for Holder View Component
	 */
	private class ViewHolder {
		private TextView txtTitle;
		private ImageButton btnDelete;
	}
}
