/*
 * Renders a single row of partner contact information from a key/value property list: a contact
 * line and a state line. The contact line shows PartnerNM when present and otherwise PartnerEmail.
 * Tapping it hands the stored email to Utils.confirmSendEmail. Name and email live in fields, so
 * the click listener and later binds see the values from the latest bind.
 */
package com.norlanor.productinformation.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

public class PartnerNorthAmericaAdapter extends BaseAdapter {
	private final String TAG = PartnerNorthAmericaAdapter.class.getSimpleName();
	private Context mContext;
	private ArrayList<SeriesItemPropertiesModel> list;
	/**
	 * name starts empty and is overwritten only by a non-empty PartnerNM value. email stays null
	 * until a non-empty PartnerEmail value is seen.
	 */
	private String name = "", email;

	public PartnerNorthAmericaAdapter(Context mContext,
			ArrayList<SeriesItemPropertiesModel> arrayList) {
		this.mContext = mContext;
		this.list = arrayList;
	}

	@Override
	public int getCount() {
		// Always exactly one row, whatever the size of list, because the whole property list feeds
		// that one row.
		return 1;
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
			convertView = ((Activity) mContext).getLayoutInflater().inflate(
					R.layout.row_partnernorthamerica, null);

			holder = new ViewHolder();

			TextView txtLabelContact = (TextView) convertView
					.findViewById(R.id.row_partnernorthamerica_txt_label_contact);
			txtLabelContact.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro_bold.ttf"));
			holder.txtLabelState = (TextView) convertView
					.findViewById(R.id.row_partnernorthamerica_txt_label_state);
			holder.txtLabelState.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro_bold.ttf"));
			holder.txtContactPerson = (TextView) convertView
					.findViewById(R.id.row_partnernorthamerica_txt_value_contact);
			holder.txtContactPerson.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf"));
			holder.txtState = (TextView) convertView
					.findViewById(R.id.row_partnernorthamerica_txt_value_state);
			holder.txtState.setTypeface(Utils.getTypeface(mContext,
					"fonts/myriadpro.ttf"));

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// Keys are compared ignoring case and the list is scanned in order, so order matters. With
		// PartnerEmail before PartnerNM, the email is shown first and then replaced by the name.
		// With PartnerNM first, the email never replaces it, because name is already non-empty.
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getKey()
					.equalsIgnoreCase("PartnerNM")) {
				if (list.get(i).getValue() != null
						&& list.get(i).getValue().length() > 0) {
					name = list.get(i).getValue();
					holder.txtContactPerson.setText(name);
				}
			} else {
				if (list.get(i).getKey()
						.equalsIgnoreCase("PartnerEmail")) {
					if (list.get(i).getValue() != null
							&& list.get(i).getValue().length() > 0) {
						email = list.get(i).getValue();
						// The email is used as the contact text only while name is still empty.
						if (name.length() == 0) {
							holder.txtContactPerson.setText(email);
						}
					}
				} else {
					if (list.get(i).getKey()
							.equalsIgnoreCase("States")) {
						// A States entry with a null or empty value hides both label and value. If
						// no States key exists, neither view's visibility is touched on this bind.
						if (list.get(i).getValue() != null
								&& list.get(i).getValue().length() > 0) {
							holder.txtState.setText(list.get(i).getValue());
							holder.txtLabelState.setVisibility(View.VISIBLE);
							holder.txtState.setVisibility(View.VISIBLE);

						} else {
							holder.txtLabelState.setVisibility(View.GONE);
							holder.txtState.setVisibility(View.GONE);
						}
					}
				}
			}
		}

		// The listener reads the email field at click time, not at bind time.
		holder.txtContactPerson.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Utils.confirmSendEmail(mContext, "", "", email);
			}
		});
		return convertView;
	}

	private class ViewHolder {
		private TextView txtContactPerson, txtState, txtLabelState;
	}
}
