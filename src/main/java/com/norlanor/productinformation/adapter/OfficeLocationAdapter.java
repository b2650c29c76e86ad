/*
 * Binds one list row per office location, filling title, address, telephone, fax, email and
 * sales-inquiry fields from an OfficeLocDetailModel and hiding each block whose value is null or
 * empty. A click on the telephone splits its text on "/" into the shared phoneNumber array. With
 * more than one part, showContactList offers them in a single-choice dialog; otherwise the one
 * number goes straight to Utils.confirmPhoneCall. Sales inquiries show inline when there is one
 * entry and as extra inflated rows when there are several. Email and sales-inquiry clicks hand the
 * shown text to the Utils confirm helpers.
 */
package com.norlanor.productinformation.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.OfficeLocDetailModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;
import java.util.StringTokenizer;

public class OfficeLocationAdapter extends BaseAdapter {
	/**
	 * Each bind reads rows from it by position. The adapter keeps the caller's list itself, not a
	 * copy.
	 */
	private ArrayList<OfficeLocDetailModel> list;

	/**
	 * getView casts this to Activity to reach its layout inflater, so it must be an Activity
	 * context.
	 */
	private Context mContext;
	/**
	 * Written by the telephone click listener and read by showContactList and its dialog callback.
	 * It holds the numbers from the most recent telephone click only.
	 */
	private String[] phoneNumber;

	public OfficeLocationAdapter(Context mContext,
			ArrayList<OfficeLocDetailModel> list) {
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
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// convertView is ignored, so every bind inflates and styles a fresh row. Because of this,
		// sales-inquiry rows added to lnLayout below never pile up from an earlier bind.
		View view = ((Activity) mContext).getLayoutInflater().inflate(
				R.layout.row_officeloc, null);

		// The holder is never stored as a tag. It only groups the views for this one bind and for
		// the click listeners below, which capture it.
		final ViewHolder holder = new ViewHolder();
		// Adding Title TextView
		holder.txtTitle = (TextView) view
				.findViewById(R.id.row_contactus_txt_title);
		holder.txtTitle.setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro_bold.ttf"));
		// Adding Address TextView
		holder.txtAddress = (TextView) view
				.findViewById(R.id.row_contactus_txt_address);
		holder.txtAddress.setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro.ttf"));
		// Adding Telephone TextView
		holder.txtTel = (TextView) view.findViewById(R.id.row_contactus_txt_tel);
		holder.txtTel.setTypeface(Utils
				.getTypeface(mContext, "fonts/myriadpro.ttf"));
		holder.txtLabelTel = (TextView) view
				.findViewById(R.id.row_contactus_txt_label_tel);
		holder.txtLabelTel.setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro.ttf"));
		// Adding Fax TextView
		holder.txtFax = (TextView) view.findViewById(R.id.row_contactus_txt_fax);
		holder.txtFax.setTypeface(Utils
				.getTypeface(mContext, "fonts/myriadpro.ttf"));
		holder.txtLabelFax = (TextView) view
				.findViewById(R.id.row_contactus_txt_label_fax);
		holder.txtLabelFax.setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro.ttf"));
		// Adding Email TextView
		holder.txtEmail = (TextView) view.findViewById(R.id.row_contactus_txt_email);
		holder.txtEmail.setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro.ttf"));
		holder.txtLabelEmail = (TextView) view
				.findViewById(R.id.row_contactus_txt_label_email);
		holder.txtLabelEmail.setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro.ttf"));
		// Adding Sales Inquiry TextView
		holder.txtLabelSales = (TextView) view
				.findViewById(R.id.row_contactus_txt_label_salesinquiry);
		holder.txtLabelSales.setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro_bold.ttf"));
		holder.txtSalesInq = (TextView) view
				.findViewById(R.id.row_contactus_txt_salesinq);
		holder.txtSalesInq.setTypeface(Utils.getTypeface(mContext,
				"fonts/myriadpro.ttf"));

		holder.lnEmail = (LinearLayout) view.findViewById(R.id.row_contactus_ln_email);
		holder.lnFax = (LinearLayout) view.findViewById(R.id.row_contactus_ln_fax);
		holder.lnTel = (LinearLayout) view.findViewById(R.id.row_contactus_ln_tel);
		holder.lnLayout = (LinearLayout) view.findViewById(R.id.row_contactus_ln_salesinquiry);

		// Set Contact Us Details to TextView
		holder.txtTitle.setText(list.get(position).getTitle());
		holder.txtAddress.setText(list.get(position).getAddress());

		holder.txtTel.setText(list.get(position).getTel());
		// The listener captures position and re-reads the model's telephone text at click time,
		// rather than the text on screen.
		holder.txtTel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// For example, "555 1000/555 2000" gives two tokens, so the choice dialog opens,
				// while "555 1000" gives one, which goes directly to the call confirmation.
				// StringTokenizer skips empty segments, so "a//b" also gives two tokens.
				StringTokenizer st = new StringTokenizer(list.get(position)
						.getTel(), "/");

				// Sized from countTokens before reading, so the loop fills every slot.
				phoneNumber = new String[st.countTokens()];
				int i = 0;
				while (st.hasMoreElements()) {
					phoneNumber[i] = st.nextElement().toString();
					i++;
				}

				if (phoneNumber != null && phoneNumber.length > 1) {
					showContactList();
				} else {

					Utils.confirmPhoneCall(
							mContext,
							mContext.getString(
									R.string.activity_partnerdetails_confirm_call,
									phoneNumber[0]), phoneNumber[0]);
				}
			}
		});

		holder.txtFax.setText(list.get(position).getFax());
		holder.txtEmail.setText(list.get(position).getEmail());
		holder.txtEmail.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				// Uses the text displayed in the email view, with empty strings for the other two
				// arguments.
				Utils.confirmSendEmail(mContext, "", "",
						holder.txtEmail.getText().toString());
			}
		});

		// Visibility is set on both branches for every bind, so each field's state always follows
		// the current model.
		if (list.get(position).getAddress() != null
				&& list.get(position).getAddress().length() != 0) {
			holder.txtAddress.setVisibility(View.VISIBLE);
		} else {
			holder.txtAddress.setVisibility(View.GONE);
		}
		
		// The whole labelled row is hidden, not just the value, so label and value disappear
		// together. The fax and telephone rows below follow the same rule.
		if (list.get(position).getEmail() != null
				&& list.get(position).getEmail().length() != 0) {
			holder.lnEmail.setVisibility(View.VISIBLE);
		} else {
			holder.lnEmail.setVisibility(View.GONE);
		}
		
		if (list.get(position).getFax() != null
				&& list.get(position).getFax().length() != 0) {
			holder.lnFax.setVisibility(View.VISIBLE);
		} else {
			holder.lnFax.setVisibility(View.GONE);
		}
		
		if (list.get(position).getTel() != null
				&& list.get(position).getTel().length() != 0) {
			holder.lnTel.setVisibility(View.VISIBLE);
		} else {
			holder.lnTel.setVisibility(View.GONE);
		}
		

		// Sales Inquiry Layout (single number inline, several numbers as rows)
		if (list.get(position).getListSalesInq() != null
				&& list.get(position).getListSalesInq().size() == 1) {
			holder.txtSalesInq.setVisibility(View.VISIBLE);
			// Only the URL of the single entry is shown. Its feature description is not used in
			// this layout.
			holder.txtSalesInq.setText(list.get(position).getListSalesInq()
					.get(0).getUrl());
			holder.txtSalesInq.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Reads the number from the view's text at click time, so it calls whatever
					// the field currently displays.
					Utils.confirmPhoneCall(
							mContext,
							mContext.getString(
									R.string.activity_partnerdetails_confirm_call,
									holder.txtSalesInq.getText().toString()),
							holder.txtSalesInq.getText().toString());
				}
			});
		} else if (list.get(position).getListSalesInq() != null
				&& list.get(position).getListSalesInq().size() > 1) {
			// With several entries the inline value is hidden. Each entry becomes its own row,
			// with the feature description as label and the URL as a tappable value.
			holder.txtSalesInq.setVisibility(View.GONE);
			for (int i = 0; i < list.get(position).getListSalesInq().size(); i++) {
				// For example, three sales entries add three child rows to lnLayout, in list
				// order.
				View salesInqRow = ((Activity) mContext).getLayoutInflater()
						.inflate(R.layout.row_officeloc_saleinquiry, null);
				TextView txtLabel = (TextView) salesInqRow
						.findViewById(R.id.row_contactus_saleinquiry_txt_label);
				txtLabel.setTypeface(Utils.getTypeface(mContext,
						"fonts/myriadpro.ttf"));
				txtLabel.setText(list.get(position).getListSalesInq().get(i)
						.getFeatureDesc());
				// Final so the click listener below can capture this row's own value view instead
				// of a shared one.
				final TextView txtValue = (TextView) salesInqRow
						.findViewById(R.id.row_contactus_saleinquiry_txt_value);
				txtValue.setTypeface(Utils.getTypeface(mContext,
						"fonts/myriadpro.ttf"));
				txtValue.setText(list.get(position).getListSalesInq().get(i)
						.getUrl());
				txtValue.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Utils.confirmPhoneCall(
								mContext,
								mContext.getString(
										R.string.activity_partnerdetails_confirm_call,
										txtValue.getText().toString()),
								txtValue.getText().toString());
					}
				});
				holder.lnLayout.addView(salesInqRow);
			}
		} else {
			// With a null or empty list, every sales-inquiry view is hidden, including the heading
			// label.
			holder.lnLayout.setVisibility(View.GONE);
			holder.txtLabelSales.setVisibility(View.GONE);
			holder.txtSalesInq.setVisibility(View.GONE);
		}

		return view;
	}

	/*
	 * Class for Holder View 
	 */
	private class ViewHolder {
		private TextView txtTitle,txtAddress,txtTel,txtFax,txtLabelFax,txtEmail,txtLabelEmail
						,txtSalesInq,txtLabelTel,txtLabelSales;
		private LinearLayout lnTel,lnFax,lnEmail,lnLayout;
	}
	
	
	/**
	 * Builds a cancelable single-choice dialog over phoneNumber with no preselected item (-1).
	 * Picking an entry dismisses the dialog and passes the number at that index to
	 * Utils.confirmPhoneCall. It reads the array as the last telephone click left it.
	 */
	private void showContactList() {
		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setCancelable(true);
		builder.setSingleChoiceItems(phoneNumber, -1,
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

						Utils.confirmPhoneCall(mContext, mContext
								.getString(
										R.string.activity_partnerdetails_confirm_call,
										phoneNumber[which]), phoneNumber[which]);
					}
				});
		builder.setTitle("Choose number to call");
		builder.show();
	}
}
