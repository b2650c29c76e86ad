/*
 * Shows one partner's name, address and type icon, and offers call, email, website and map
 * actions. onCreate binds the views in initComp, reads a list of key/value properties from the
 * "model" extra, and hands it to setPartnerDetails. setPartnerDetails walks the list, fills the
 * text views, and stores the phone numbers, email, website and coordinates in fields. Keys are
 * matched ignoring case, and a button is hidden when its value is empty. onButtonClicked later
 * reads the stored fields, and the map action opens LocationActivity only after a Google Play
 * services check. initComp must run before setPartnerDetails, which writes to the views that
 * initComp finds.
 */
package com.norlanor.productinformation.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.StringTokenizer;

public class PartnerDetailsActivity extends BaseActivity {
	
	private final String TAG = PartnerDetailsActivity.class.getSimpleName();
	
	private TextView txtName;
	private TextView txtAddress;
	
	private ImageButton btnWebsite;
	private ImageButton btnMap;
	private ImageButton btnCall;
	private ImageButton btnEmail;
	
	private ImageView imgPartnerType;
	
	/**
	 * Key/value pairs describing the partner, such as "PartnerName", "Contact No" and "Type".
	 */
	private ArrayList<SeriesItemPropertiesModel> list;
	
	/**
	 * Trimmed, non-blank numbers from the "Contact No" value; it stays null when that key is
	 * absent.
	 */
	private String[] phoneNumber;
	/**
	 * Kept as text and passed on unchanged to LocationActivity.
	 */
	private String lat;
	private String lon;
	private String website;
	/**
	 * Holds the "Type" value with its spaces turned into underscores.
	 */
	private String partnerType;
	private String email;
	
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		
		setContentView(R.layout.activity_partnerdetails);
		setTitle(getString(R.string.activity_partnerdetails_header));	
		
		initComp();

		TextView txt = (TextView) findViewById(R.id.footer_text);
		txt.setText(getResources().getString(R.string.extra_copyright,
						Utils.getCurrentYear()));

		if(getIntent() != null) {
			list = (ArrayList<SeriesItemPropertiesModel>) getIntent().getSerializableExtra("model");
		}
		
		// Runs after the list is read, since it walks that list.
		setPartnerDetails();
	}
	
	
	private void setPartnerDetails() {
		
		// A repeated key overwrites the text and the stored values, but a button hidden by an
		// empty entry is never shown again.
		for (int i = 0; i < list.size(); i++) {
			if(list.get(i).getKey().equalsIgnoreCase("PartnerName")) {
				txtName.setText(list.get(i).getValue());
				
			} else if(list.get(i).getKey().equalsIgnoreCase("Address")) {
				txtAddress.setText(list.get(i).getValue());
				
			} else if(list.get(i).getKey().equalsIgnoreCase("Contact No")) {
				if(list.get(i).getValue() != null && list.get(i).getValue().length() > 0) {
					Logger.printLog(TAG, "Value : "+list.get(i).getValue());
					// Several numbers are separated by "/"
					StringTokenizer st = new StringTokenizer(list.get(i).getValue(), "/");
					// The array is sized by token count before blank tokens are skipped, then cut
					// to the numbers found. For example, "123 / /456" gives 3 tokens but 2 numbers.
					phoneNumber = new String[st.countTokens()];
					int counter = 0;
					while (st.hasMoreElements()) {
						String tempNo = st.nextElement().toString();
						Logger.printLog(TAG, "Phone Number : "+tempNo);
						if(tempNo != null && tempNo.toString().trim().length() > 0) {
							phoneNumber[counter] = tempNo.toString().trim();
							counter++;
						}
					}
					phoneNumber = Arrays.copyOf(phoneNumber, counter);
				}else {
					btnCall.setVisibility(View.GONE);
				}
			} else if(list.get(i).getKey().equalsIgnoreCase("Email")) {
				if(list.get(i).getValue() != null && list.get(i).getValue().length() > 0) {
					email = list.get(i).getValue();
				} else {
					btnEmail.setVisibility(View.GONE);
				}
			} else if(list.get(i).getKey().equalsIgnoreCase("Website")) {
				if(list.get(i).getValue() != null && list.get(i).getValue().length() > 0) {
					website = list.get(i).getValue();
				} else {
					btnWebsite.setVisibility(View.GONE);
				}
			} else if(list.get(i).getKey().equalsIgnoreCase("Latitude")) {
				if(list.get(i).getValue() != null && list.get(i).getValue().length() > 0) {
					lat = list.get(i).getValue();
				} else {
					// Only an empty Latitude hides the map button; an empty Longitude leaves the
					// button shown and lon unset.
					btnMap.setVisibility(View.GONE);
				}
			} else if(list.get(i).getKey().equalsIgnoreCase("Longitude")) {
				if(list.get(i).getValue() != null && list.get(i).getValue().length() > 0) {
					lon = list.get(i).getValue();
				}
			} else if(list.get(i).getKey().equalsIgnoreCase("Type")) {
				if(list.get(i).getValue() != null && list.get(i).getValue().length() > 0) {
					partnerType=list.get(i).getValue();
					// Type names map to drawable names: for example "Service Partner" becomes
					// "service_partner", which is lowercased and looked up through
					// Utils.getDrawableId.
					partnerType=partnerType.replace(" ", "_");
					imgPartnerType.setImageResource(Utils.getDrawableId(this, partnerType.toLowerCase()));
				}else {
					imgPartnerType.setVisibility(View.GONE);
				}
			}
		}
		// Without a number, from a missing or blank "Contact No", there is nothing to call.
		if (phoneNumber == null || phoneNumber.length == 0) {
			btnCall.setVisibility(View.GONE);
		}
	}

	/**
	 * Initialize activity components
	 */
	private void initComp() {
		txtName = (TextView) findViewById(R.id.activity_partnerdetails_txtName);
		txtName.setTypeface(Utils.getTypeface(this, "fonts/myriadpro.ttf"));
		txtAddress = (TextView) findViewById(R.id.activity_partnerdetails_txtAddr);
		txtAddress.setTypeface(Utils.getTypeface(this, "fonts/myriadpro.ttf"));
		
		btnCall = (ImageButton) findViewById(R.id.activity_partnerdetails_btn_call);
		btnEmail = (ImageButton) findViewById(R.id.activity_partnerdetails_btn_email);
		btnWebsite = (ImageButton) findViewById(R.id.activity_partnerdetails_btn_website);
		btnMap = (ImageButton) findViewById(R.id.activity_partnerdetails_btn_direction);
		
		imgPartnerType = (ImageView) findViewById(R.id.activity_partnerdetails_img);
	}
		
	/**
	 * Click listener of activity
	 * @param v	View of button
	 */
	public void onButtonClicked(View v) {
		
		switch (v.getId()) {
		
			case R.id.activity_partnerdetails_btn_call	:
				// More than one number opens a chooser; otherwise the first number goes straight
				// to the confirm dialog.
				if(phoneNumber != null && phoneNumber.length > 1) {
					showContactList();
				} else {
					Utils.confirmPhoneCall(PartnerDetailsActivity.this, 
							getString(R.string.activity_partnerdetails_confirm_call, phoneNumber[0]), phoneNumber[0]);
				}
				
				break;

			case R.id.activity_partnerdetails_btn_email	:
				// Email, website and map each need a connection; when offline, each shows the same
				// no-connection dialog instead.
				if(Utils.isOnline(PartnerDetailsActivity.this)) {
					Utils.confirmSendEmail(PartnerDetailsActivity.this, "", "",email);
				} else {
					Utils.displayDialog(this, getString(R.string.app_name), 
							getString(R.string.extra_no_connection), false);
				}
				
				break;
			case R.id.activity_partnerdetails_btn_website	:
				if(Utils.isOnline(PartnerDetailsActivity.this)) {
					Utils.confirmOpenWebsite(PartnerDetailsActivity.this, website);
				} else {
					Utils.displayDialog(this, getString(R.string.app_name), 
							getString(R.string.extra_no_connection), false);
				}
				
				break;
			case R.id.activity_partnerdetails_btn_direction	:
				if(Utils.isOnline(PartnerDetailsActivity.this)) {
					checkGooglePlayServiceAvail();	
				} else {
					Utils.displayDialog(PartnerDetailsActivity.this, getString(R.string.app_name), 
							getString(R.string.extra_no_connection), false);
				}
				break;
		}
	}
		
	private void checkGooglePlayServiceAvail() {
		// Any status other than ConnectionResult.SUCCESS is handed back to Play services, which
		// may return a dialog for it.
		Integer status = 
		        GooglePlayServicesUtil.isGooglePlayServicesAvailable(PartnerDetailsActivity.this);
		
		if (status == ConnectionResult.SUCCESS) {
			Intent intentMap = new Intent(this, LocationActivity.class);
			// The name and address are read back from the views that setPartnerDetails filled.
			intentMap.putExtra("Name", txtName.getText().toString());
			intentMap.putExtra("Addr", txtAddress.getText().toString());
			intentMap.putExtra("Lat", lat);
			intentMap.putExtra("Lon", lon);
			startActivity(intentMap);
		} else {
			int requestCode = 0;
    		Dialog dialog = GooglePlayServicesUtil.getErrorDialog(status, PartnerDetailsActivity.this, requestCode);
            // getErrorDialog may return null, such as for a status it cannot resolve, in which
            // case nothing is shown.
            if (dialog != null) {
               dialog.show();
            }
		}	
	}
	
	/**
	 * Show phone list in alert dialog
	 */
	private void showContactList() {
		
		AlertDialog.Builder builder = new AlertDialog.Builder(PartnerDetailsActivity.this);
		builder.setCancelable(true);
		// No item is preselected (-1), and the tapped index selects from phoneNumber, the same
		// array the list shows.
		builder.setSingleChoiceItems(phoneNumber, -1, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The chooser closes before the confirm dialog opens, so the two dialogs don't
				// stack.
				dialog.dismiss();
				Utils.confirmPhoneCall(PartnerDetailsActivity.this, 
						getString(R.string.activity_partnerdetails_confirm_call, phoneNumber[which]), phoneNumber[which]);
			}
		});
		builder.setTitle("Choose number to call");
		builder.show();
	}
}
