/*
 * Shows news items as rows with a bold title and a description line. getView reuses inflated rows
 * through a ViewHolder on the view's tag, sets the trimmed title, and builds the description text:
 * when a publication date is present and parseable it is reformatted and put in front of the
 * description, otherwise the description stands alone. A blank description clears the line, date
 * included.
 */
package com.norlanor.productinformation.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.NewsModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The SimpleDateFormat below is built without a Locale, so it uses the device's default; this
 * annotation silences the lint warning for that.
 */
@SuppressLint("SimpleDateFormat")
public class NewsListAdapter extends BaseAdapter {

	/**
	 * TAG is final variable used for get class name.
	 */
	private final String TAG = NewsListAdapter.class.getSimpleName();
	private Context mContext;
	private ArrayList<NewsModel> list;

	/**
	 * Constructor of NewsListAdapter.
	 * 
	 * @param mContext
	 */
	public NewsListAdapter(Context mContext, ArrayList<NewsModel> result) {
		this.mContext = mContext;
		list = result;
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
		if (convertView == null) {
			holder = new ViewHolder();
			// mContext has to be an Activity for this cast to succeed.
			convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.row_news, null);
			holder.txtTitle = (TextView) convertView.findViewById(R.id.row_news_txt_title);
			holder.txtTitle.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro_bold.ttf"));
			holder.txtDesc = (TextView) convertView.findViewById(R.id.row_name_txt_desc);
			holder.txtDesc.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf"));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.txtTitle.setText(list.get(position).getTitle().toString().trim());
		// The description text is set only when it is non-null and not blank after trimming;
		// otherwise the reused row's text is cleared.
		if (list.get(position).getDescription() != null && list.get(position).getDescription().toString().trim().length() > 0) {
			if (list.get(position).getPubDate() != null && list.get(position).getPubDate().length() > 0) {
				// The pattern gives two-digit month, day and year, two spaces, then 12-hour time
				// with an AM/PM marker.
				SimpleDateFormat formatter = new SimpleDateFormat("MM/dd/yy  hh:mm a");				
				// Date.parse throws IllegalArgumentException if the publication date string can't
				// be parsed; the description is then shown without a date.
				try {
					// Date.parse returns milliseconds since the epoch as a long; DateFormat.format
					// accepts that Number and renders it in the default time zone.
					String dateStr = formatter.format(Date.parse(list.get(position).getPubDate().toString().trim()));
					Logger.printLog(TAG, "Date : "+dateStr+ "\n "+list.get(position).getPubDate().toString().trim());
					holder.txtDesc.setText(dateStr+ " - " + list.get(position).getDescription().toString().trim());
				} catch (IllegalArgumentException e) {
					holder.txtDesc.setText(list.get(position).getDescription().toString().trim());
				}
			}else {
				holder.txtDesc.setText(list.get(position).getDescription().toString().trim());
			}
		} else {
			holder.txtDesc.setText("");
		}
		return convertView;
	}

	private class ViewHolder {
		private TextView txtTitle, txtDesc;
	}
}
