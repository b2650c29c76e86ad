/*
 * Collects a contact-request form, loads its dropdown lists and routing data in the background,
 * validates the fields when submit is tapped, and posts them as a URL-encoded form body. onCreate
 * binds the views and starts ParseMoreRequestUsAsync. Its result fills the four spinners and is
 * kept in model, which onButtonClicked needs before validateField runs. A valid form, when
 * Utils.isOnline reports true, starts FormPostAsync, whose background step calls postRequestForm.
 * That method posts to the CRM URL when the selected country has an assigned id, and otherwise to
 * the sales-force URL. A response containing "contactsuccess" shows a toast and closes the screen.
 */
package com.norlanor.productinformation.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.SpinnerAdapter;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.json.JSONParseMore;
import com.norlanor.productinformation.model.MoreModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 
 * <code> ContactUsActivity </code>
 * 
 * ContactUsActivity class for contact us request
 * 
 * 
 */
public class ContactUsActivity extends SherlockActivity {

	/** The form edit text. */
	private EditText edtFirstName, edtLastName, edtCompName, edtEmail,
			edtPhone, edtCity,
			edtState, edtDesc;

	/** The form spinners. */
	private Spinner spnEmp, spnCountry, spnRequestType, spnInfoSource;

	/** The check box. */
	private CheckBox checkBox;

	/** The radio group. */
	private RadioGroup radioGroup;

	/** The model. */
	private MoreModel model;

	/** The img menu. */
	private ImageView imgMenu;

	/** The radio partner. */
	private String radioPartner;

	/** The check value. */
	private String checkValue;

	/** The currency. */
	private String currency;

	/** The request. */
	private static final int REQUEST = 0;

	/** The source. */
	private static final int SOURCE = 1;

	/** The state. */
	private static final int STATE = 2;

	/** The emp. */
	private static final int EMP = 3;

	/** The country. */
	private static final int COUNTRY = 4;

	/** The Context. */
	private Context mContext;

	/** The TAG. */
	private final String TAG = ContactUsActivity.class.getSimpleName();

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.actionbarsherlock.app.SherlockActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_contactus);

		// Set actionbar
		View v = getLayoutInflater().inflate(R.layout.actionbar_custom_view,
				null);
		TextView txtTitle = (TextView) v
				.findViewById(R.id.actionbar_custom_view_txtTitle);
		txtTitle.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		txtTitle.setText(getString(R.string.activity_contactus_header));
		ImageView imgLogo = (ImageView) v
				.findViewById(R.id.actionbar_custom_view_imgLogo);
		imgLogo.setVisibility(View.GONE);
		imgMenu = (ImageView) v
				.findViewById(R.id.actionbar_custom_view_imgMore);
		imgMenu.setImageResource(R.drawable.ic_menu_submit);
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(
				getResources().getDrawable(R.drawable.ic_launcher2));
		// A tap anywhere on the custom action-bar view finishes this screen and opens HomeActivity
		// with CLEAR_TOP, so activities above an existing HomeActivity are cleared rather than a
		// new copy being stacked.
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(ContactUsActivity.this,
						HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		// This must be set before the loader is created below. ParseMoreRequestUsAsync's field
		// initialisers pass mContext to its dialog and parser when the task object is constructed,
		// and an unset field would hand them null.
		mContext = this;
		initComp();

		TextView txtFooter = (TextView) findViewById(R.id.footer_text);
		txtFooter.setText(getResources().getString(
				R.string.extra_copyright,
				Utils.getCurrentYear()));
		// Loading starts on every create. Until it finishes, model stays null and submit taps do
		// nothing.
		new ParseMoreRequestUsAsync().execute();
	}

	/**
	 * Inits the comp.
	 */
	private void initComp() {

		// Only looks up views. The spinners get no adapters here and stay empty until
		// ParseMoreRequestUsAsync delivers their lists.
		spnEmp = (Spinner) findViewById(R.id.activity_requestus_spnr_number_emp);
		spnCountry = (Spinner) findViewById(R.id.activity_requestus_spnr_country);
		spnRequestType = (Spinner) findViewById(R.id.activity_requestus_spnr_requesttype);
		spnInfoSource = (Spinner) findViewById(R.id.activity_requestus_spnr_info_source);

		edtFirstName = (EditText) findViewById(R.id.activity_requestus_edt_firstname);
		edtLastName = (EditText) findViewById(R.id.activity_requestus_edt_lastname);
		edtCompName = (EditText) findViewById(R.id.activity_requestus_edt_company);
		edtEmail = (EditText) findViewById(R.id.activity_requestus_edt_email);
		edtPhone = (EditText) findViewById(R.id.activity_requestus_edt_phone);
		edtCity = (EditText) findViewById(R.id.activity_requestus_edt_city);
		edtState = (EditText) findViewById(R.id.activity_requestus_edt_state);
		edtDesc = (EditText) findViewById(R.id.activity_requestus_edt_request_desc);

		checkBox = (CheckBox) findViewById(R.id.activity_requestus_checkbox);
		radioGroup = (RadioGroup) findViewById(R.id.activity_requestus_radiogroup);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// Finishes and then overrides the transition: 0 means no enter animation for the screen
		// beneath, while this screen leaves with the slide resource.
		finish();
		overridePendingTransition(0, R.anim.slide_in_little_right);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.actionbarsherlock.app.SherlockActivity#onOptionsItemSelected(com.
	 * actionbarsherlock.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The up/home item goes through onBackPressed so it gets the same exit animation as the
		// back key. The event is still passed to the superclass afterwards.
		switch (item.getItemId()) {
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * On button clicked.
	 * 
	 */
	public void onButtonClicked(View view) {
		// The form is checked and sent only once its lists and addresses have loaded
		if (model != null) {
			validateField();
		}
	}

	/**
	 * Validate field.
	 */
	private void validateField() {
		boolean valid = true;

		// An else-if chain in form order. Only the first missing or invalid field is reported per
		// tap, and valid stays true only when no branch matched.
		if (Utils.isEmpty(edtFirstName)) {
			valid = false;
			edtFirstName.requestFocus(0);
			// The field's own hint text is reused as the error message, so an empty first-name
			// field shows its hint beside it and takes focus.
			edtFirstName.setError(edtFirstName.getHint().toString());
		} else if (Utils.isEmpty(edtLastName)) {
			valid = false;
			edtLastName.requestFocus(0);
			edtLastName.setError(edtLastName.getHint().toString());
		} else if (Utils.isEmpty(edtCompName)) {
			valid = false;
			edtCompName.requestFocus(0);
			edtCompName.setError(edtCompName.getHint().toString());
		} else if (spnEmp.getSelectedItemPosition() == 0) {
			valid = false;
			Utils.displayDialog(mContext, getString(R.string.app_name), spnEmp
					.getItemAtPosition(0).toString(), false);
		} else if (Utils.isEmpty(edtEmail)) {
			valid = false;
			edtEmail.requestFocus(0);
			edtEmail.setError(edtEmail.getHint().toString());
		} else if (!Utils.validateEmail(edtEmail.getText().toString().trim())) {
			valid = false;
			edtEmail.requestFocus(0);
			edtEmail.setError("Invalid Email Id");
		} else if (Utils.isEmpty(edtPhone)) {
			valid = false;
			edtPhone.requestFocus(0);
			edtPhone.setError(edtPhone.getHint().toString());
		} else if (Utils.isEmpty(edtCity)) {
			valid = false;
			edtCity.requestFocus(0);
			edtCity.setError(edtCity.getHint().toString());
		} else if (spnCountry.getSelectedItemPosition() == 0) {
			valid = false;
			Utils.displayDialog(mContext, getString(R.string.app_name),
					spnCountry.getItemAtPosition(0).toString(), false);
		} else if (Utils.isEmpty(edtState)) {
			valid = false;
			edtState.requestFocus(0);
			edtState.setError(edtState.getHint().toString());
		} else if (spnRequestType.getSelectedItemPosition() == 0) {
			valid = false;
			Utils.displayDialog(mContext, getString(R.string.app_name),
					spnRequestType.getItemAtPosition(0).toString(), false);
		} else if (Utils.isEmpty(edtDesc)) {
			valid = false;
			edtDesc.requestFocus(0);
			edtDesc.setError(edtDesc.getHint().toString());
		} else if (spnInfoSource.getSelectedItemPosition() == 0) {
			valid = false;
			Utils.displayDialog(mContext, getString(R.string.app_name),
					spnInfoSource.getItemAtPosition(0).toString(),
					false);
		}
		if (valid) {

			// The network is checked only after every field passes. When offline, a dialog is
			// shown and nothing is sent, so the user can tap again later.
			if (Utils.isOnline(mContext)) {
				new FormPostAsync(mContext).execute();
			} else {
				Utils.displayDialog(
						mContext,
						getString(R.string.app_name),
						getString(R.string.extra_no_connection),
						false);
			}
		}
	}

	/**
	 * Sets the default value.
	 * 
	 */
	private void setDefaultValue() {
		// Recomputed on every post from the current widget state. Any selection other than the yes
		// button, including no selection, gives the non-partner text.
		if (radioGroup.getCheckedRadioButtonId() == R.id.activity_requestus_radiobtn_yes) {
			radioPartner = "Existing Norlanor Partner";
		} else {
			radioPartner = "Not a Norlanor Partner";
		}

		if (checkBox.isChecked()) {
			checkValue = "1";
		} else {
			checkValue = "0";
		}

		// The currency depends only on the country text. "India" in any letter case gives INR;
		// every other country gives USD.
		if (spnCountry.getSelectedItem().toString().equalsIgnoreCase("India")) {
			currency = "INR";
		} else {
			currency = "USD";
		}
	}

	/**
	 * Post request form.
	 * 
	 * @return the string
	 */
	private String postRequestForm() {

		// Runs on the background thread from FormPostAsync.doInBackground and reads the widget
		// values directly. setDefaultValue refreshes radioPartner and currency first, because both
		// are appended to the body.
		setDefaultValue();
		StringBuilder builder = new StringBuilder();

		Logger.printLog(TAG, spnCountry.getSelectedItem().toString());

		// Look up the CRM id assigned to the selected country, if any
		String assingId = "";
		// The outer loop stops at the first routing entry whose country list contains the trimmed
		// name with exact case. The inner loop then finds that name again, ignoring case, and
		// takes the entry's CRM id. Example: selecting "India" with entries [US] and [India, Nepal
		// → id X] stops at the second entry and yields X. With no match, assingId stays empty.
		for (int i = 0; i < model.getAssignCRMIdList().size(); i++) {
			if (model.getAssignCRMIdList().get(i).getCountryList()!=null && model.getAssignCRMIdList().get(i).getCountryList().size() > 0 
					&& (model.getAssignCRMIdList().get(i).getCountryList().contains(spnCountry.getSelectedItem().toString().trim()))) {
				
				for (int j = 0; j < model.getAssignCRMIdList().get(i).getCountryList().size(); j++) {
					
					if (model.getAssignCRMIdList().get(i).getCountryList().get(j).equalsIgnoreCase(spnCountry.getSelectedItem().toString().trim())){
						assingId = model.getAssignCRMIdList().get(i).getCrmId();
						break;}
				}
				// Breaking here means that if several entries list the same country, the earliest
				// entry's id wins.
				break;
			}
		}
		
		String response;
		// A null id (getCrmId returned null) or an empty one selects the sales-force body. Any
		// non-empty id selects the CRM body, which carries that id as assigned_user_id.
		if ((assingId == null) || (assingId.length() == 0)
				) {

			// Sales Force Call
			Logger.printLog(TAG, "Sales Force calling");
			// Each typed or chosen value is trimmed, URL-encoded (UTF-8) and appended as a key=value pair,
			// with pairs joined by '&'.
			builder.append("first_name=")
					.append(encode(edtFirstName.getText().toString().trim()))
					.append("&last_name=")
					.append(encode(edtLastName.getText().toString().trim()))
					.append("&company=")
					.append(encode(edtCompName.getText().toString().trim()))
					.append("&00NC0000005KAg5=")
					.append(encode(spnEmp.getSelectedItem().toString().trim()))
					.append("&email=")
					.append(encode(edtEmail.getText().toString().trim()))
					.append("&phone=")
					.append(encode(edtPhone.getText().toString().trim()))
					.append("&city=")
					.append(encode(edtCity.getText().toString().trim()))
					.append("&country=")
					.append(encode(spnCountry.getSelectedItem().toString().trim()))
					.append("&state=")
					.append(encode(edtState.getText().toString().trim()))
					.append("&description=")
					.append(encode(edtDesc.getText().toString().trim()))
					.append("&requirements_description_c=")
					.append(encode(spnRequestType.getSelectedItem().toString()
							.trim())).append("&ddNorlanorSource=")
					.append(encode(spnInfoSource.getSelectedItem().toString()
							.trim())).append("&lead_source=")
					.append("Norlanor ANDROID App :: Contact Us")
					.append("&lead_source_description=")
					.append("Request from ANDROID ContactUs Page")
					.append("&product_interest_c=").append("Norlanor")
					.append("&oid=").append("YOUR_SALESFORCE_ORG_ID")
					.append("&retURL=")
					.append("http://www.vendor.example/jsp/contactsuccess.html")
					.append("&redirect_url=")
					.append("http://www.vendor.example/jsp/contactsuccess.html")
					.append("&title=").append("Contact Us details")
					.append("&URL=").append("http://www.vendor.example")
					.append("&cpartner=").append(radioPartner)
					.append("&currency_c=").append(currency);

			Logger.printLog(TAG, "Query : " + builder.toString());

			
			// Posts the built body to the URL supplied by the loaded model. The raw response text
			// goes back through doInBackground to onPostExecute.
			response = Utils.postData(model.getSalesForceUrl(),
					builder.toString());
		} else {

			// ASSIGN CRM CALL
			Logger.printLog(TAG, "AssignCRM calling");

			// The CRM body sends the same inputs under different keys and adds assigned_user_id
			// and campaign_id. It places the request-type spinner under description and the
			// free-text description under requirements_description_c, the opposite of the
			// sales-force body.
			builder.append("first_name=")
					.append(encode(edtFirstName.getText().toString().trim()))
					.append("&last_name=")
					.append(encode(edtLastName.getText().toString().trim()))
					.append("&account_name=")
					.append(encode(edtCompName.getText().toString().trim()))
					.append("&account_description=")
					.append(encode(spnEmp.getSelectedItem().toString().trim()))
					.append("&email1=")
					.append(encode(edtEmail.getText().toString().trim()))
					.append("&phone_work=")
					.append(encode(edtPhone.getText().toString().trim()))
					.append("&primary_address_city=")
					.append(encode(edtCity.getText().toString().trim()))
					.append("&primary_address_country=")
					.append(encode(spnCountry.getSelectedItem().toString().trim()))
					.append("&state1=")
					.append(encode(edtState.getText().toString().trim()))
					.append("&description=")
					.append(encode(spnRequestType.getSelectedItem().toString()
							.trim()))
					.append("&requirements_description_c=")
					.append(encode(edtDesc.getText().toString().trim()))
					.append("&ddNorlanorSource=")
					.append(encode(spnInfoSource.getSelectedItem().toString()
							.trim())).append("&lead_source=")
					.append("Norlanor ANDROID App Tablet :: Contact Us")
					.append("&lead_source_description=")
					.append("Request from ANDROID Tablet Contact Us Page")
					.append("&product_interest_c=").append("Norlanor")
					.append("&oid=").append("YOUR_SALESFORCE_ORG_ID")
					.append("&retURL=")
					.append("http://www.vendor.example/jsp/contactsuccess.html")
					.append("&redirect_url=")
					.append("http://www.vendor.example/jsp/contactsuccess.html")
					.append("&title=").append("Contact Us details")
					.append("&URL=").append("http://www.vendor.example")
					.append("&assigned_user_id=").append(assingId)
					.append("&campaign_id=")
					.append("YOUR_CAMPAIGN_ID")
					.append("&cpartner=").append(radioPartner)
					.append("&currency_c=").append(currency);

			Logger.printLog(TAG, "Query : " + builder.toString());

			response = Utils
					.postData(model.getCrmURL(), builder.toString());
		}

		return response;
	}

	/** URL-encodes a form value as UTF-8. */
	private static String encode(String value) {
		// Every Java platform must support UTF-8, so the checked exception is rethrown unchecked
		// and callers need not handle it. Example: "A&B Co" becomes "A%26B+Co".
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The Class FormPostAsync.
	 */
	private class FormPostAsync extends AsyncTask<String, Void, String> {

		/** The dialog. */
		private AsyncProgressDialog dialog;

		/** The Context. */
		private Context mContext;

		/**
		 * Instantiates a new form post async.
		 * 
		 * @param context
		 *            the context
		 */
		public FormPostAsync(Context context) {
			// The context passed in is the activity itself. It is used for the progress dialog
			// here and for the toast and dialogs in onPostExecute.
			mContext = context;
			dialog = new AsyncProgressDialog(mContext);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog is shown on the UI thread before the background post begins.
			dialog.showProgressDialog();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected String doInBackground(String... params) {
			// Builds and posts the whole form off the UI thread; params is not used.
			return postRequestForm();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);

			Logger.printLog(TAG, "result : " + result);

			// A null or empty response counts as failure and shows the retry dialog. A non-empty
			// response dismisses the progress dialog, and only one containing "contactsuccess"
			// shows the toast and leaves; any other text shows nothing further.
			if ((result != null) && (result.length() > 0)) {
				dialog.dismissProgressDialog();
				if (result.contains("contactsuccess")) {

					Toast.makeText(mContext,
							"You've successfully submitted form",
							Toast.LENGTH_LONG).show();
					
					// Leaves through onBackPressed, so a successful submit closes the screen with
					// the same exit animation as the back key.
					onBackPressed();

				}

			} else {
				dialog.dismissProgressDialog();
				Utils.displayDialog(
						mContext,
						getString(R.string.app_name),
						"Something went wrong, please try again later",
						false);
			}
		}
	}

	/**
	 * The Class ParseMoreRequestUsAsync.
	 */
	private class ParseMoreRequestUsAsync extends
			AsyncTask<Void, Void, MoreModel> {

		/** The dialog. */
		final AsyncProgressDialog dialog = new AsyncProgressDialog(mContext);

		/** The parse more. */
		final JSONParseMore parseMore = new JSONParseMore(mContext);

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPreExecute()
		 */
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.showProgressDialog();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#doInBackground(Params[])
		 */
		@Override
		protected MoreModel doInBackground(Void... voids) {
			// Fetches and parses the form's lists and endpoint data. A null result leaves model
			// null, so submitting stays blocked.
			return parseMore.executeParsingRequestUs();
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
		 */
		@Override
		protected void onPostExecute(MoreModel result) {
			super.onPostExecute(result);

			if (mContext != null) {
				dialog.dismissProgressDialog();
			}

			if (result != null) {

				// model is stored before the adapters are built. The list indices come from the
				// class constants, e.g. result.getList().get(4), which is COUNTRY, fills the
				// country spinner.
				model = result;

				SpinnerAdapter adapterEmp = new SpinnerAdapter(mContext,
						R.layout.spinner_custom_txt_title, result.getList()
								.get(EMP));
				spnEmp.setAdapter(adapterEmp);

				SpinnerAdapter adapterCountry = new SpinnerAdapter(mContext,
						R.layout.spinner_custom_txt_title, result.getList()
								.get(COUNTRY));
				spnCountry.setAdapter(adapterCountry);

				SpinnerAdapter adapterRequest = new SpinnerAdapter(mContext,
						R.layout.spinner_custom_txt_title, result.getList()
								.get(REQUEST));
				spnRequestType.setAdapter(adapterRequest);

				SpinnerAdapter adapterInfoSource = new SpinnerAdapter(mContext,
						R.layout.spinner_custom_txt_title, result.getList()
								.get(SOURCE));
				spnInfoSource.setAdapter(adapterInfoSource);
			}
		}
	}

}
