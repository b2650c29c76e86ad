/*
 * Adapts one MoreModel into a single list row showing a toll-free and a non-toll-free number, each
 * with its title. getView inflates the row layout once, keeps its four TextViews in a ViewHolder
 * on the view's tag, and fills both numbers and attaches click listeners on every bind. A click
 * builds a confirmation message from the row's title and number text and hands it, with the
 * number, to Utils.confirmPhoneCall.
 */
package com.norlanor.productinformation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.MoreModel;
import com.norlanor.productinformation.util.Utils;

public class CallUsAdapter extends BaseAdapter {

	/**
	 * TAG is final variable used for get class name.
	 */
	private final String TAG = CallUsAdapter.class.getSimpleName();
	private Context mContext;
	private MoreModel model;

	/**
	 * Constructor of CallUsAdapter.
	 * 
	 * @param mContext
	 */
	public CallUsAdapter(Context mContext, MoreModel model) {
		this.mContext = mContext;		
		this.model = model;
	}

	@Override
	public int getCount() {
		// Always one row, since the adapter wraps a single model rather than a list.
		return 1;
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
		ViewHolder holder ;
		if (convertView == null) {
			// The context is cast to Activity to reach its layout inflater, so a non-Activity
			// context fails here with ClassCastException.
			convertView = ((Activity) mContext).getLayoutInflater().inflate(R.layout.row_callus, null);
			holder = new ViewHolder();			
			holder.txtTitleTF = (TextView) convertView.findViewById(R.id.row_callus_title_tollfree);
			holder.txtTitleTF.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf"));
			holder.txtTitleNonTF = (TextView) convertView.findViewById(R.id.row_callus_title_nontollfree);
			holder.txtTitleNonTF.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf"));
			holder.txtNumberTF = (TextView) convertView.findViewById(R.id.row_callus_number_tollfree);
			holder.txtNumberTF.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf"));
			holder.txtNumberNonTF = (TextView) convertView.findViewById(R.id.row_callus_number_nontollfree);
			holder.txtNumberNonTF.setTypeface(Utils.getTypeface(mContext, "fonts/myriadpro.ttf"));
			convertView.setTag(holder);
		}else {
			holder = (ViewHolder) convertView.getTag();
		}		
		
		holder.txtNumberTF.setText(model.getTollFree());
		// holder is assigned in two branches and so is not effectively final; this copy lets the
		// anonymous listeners capture it.
		final ViewHolder finalHolder = holder;
			holder.txtNumberTF.setOnClickListener(new View.OnClickListener() {				
				@Override
				public void onClick(View v) {
					// Title and number are read from the TextViews at click time, so the message
					// follows whatever text the row shows then.
					Utils.confirmPhoneCall(mContext,mContext.getString(R.string.activity_callus_confirm_call, finalHolder.txtTitleTF.getText().toString(), finalHolder.txtNumberTF.getText().toString()), finalHolder.txtNumberTF.getText().toString());
				}
			});
			
			holder.txtNumberNonTF.setText(model.getNonTollFree());
			holder.txtNumberNonTF.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utils.confirmPhoneCall(mContext,mContext.getString(R.string.activity_callus_confirm_call, finalHolder.txtTitleNonTF.getText().toString(), finalHolder.txtNumberNonTF.getText().toString()), finalHolder.txtNumberNonTF.getText().toString());
				}
			});			
		return convertView;
	}

	private class ViewHolder {
		private TextView txtTitleTF, txtNumberTF, txtTitleNonTF, txtNumberNonTF;		
	}
}
