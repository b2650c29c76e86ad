/*
 * Shows one news item passed in the intent: its title, its link, its description and, when the
 * date can be parsed, its publish date. Tapping the link opens WebViewActivity for the item's
 * link, carrying the current screen title. initComp runs first because it assigns the TextViews
 * that onCreate then fills.
 */
package com.norlanor.productinformation.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.model.NewsModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The date pattern below uses the default locale; the annotation silences lint's warning about
 * that.
 */
@SuppressLint("SimpleDateFormat")
public class NewsDetailsActivity extends BaseActivity {

	private NewsModel model;

	private TextView txtTitle, txtLink, txtDesc, txtDate;

	private final String TAG = NewsDetailsActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_newsdetails);

		initComp();
		((TextView)findViewById(R.id.footer_text)).setText(getResources().getString(R.string.extra_copyright, Utils.getCurrentYear()));
		if (getIntent() != null) {

			// NewsListActivity sends its title under "txtTitle" and the tapped NewsModel under
			// "model".
			setTitle(getIntent().getStringExtra("txtTitle"));
			model = (NewsModel) getIntent().getSerializableExtra("model");

			txtTitle.setText(model.getTitle().toString().trim());
			txtLink.setText(model.getLink().toString().trim());
			// LinkMovementMethod lets link spans in the text react to taps. The listener below
			// also opens the link in WebViewActivity.
			txtLink.setMovementMethod(LinkMovementMethod.getInstance());

			txtLink.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(NewsDetailsActivity.this,
							WebViewActivity.class);
					// The link goes under "txtTitle", and this screen's title goes under
					// "ActionBarTitle".
					intent.putExtra("txtTitle", model.getLink().toString()
							.trim());
					intent.putExtra("ActionBarTitle", getTitle());
					startActivity(intent);
				}
			});
			txtDesc.setText(model.getDescription().toString().trim());

			// A null or blank date leaves the date view empty.
			if (model.getPubDate() != null
					&& model.getPubDate().toString().trim().length() > 0) {
				// The output has the abbreviated month, the day, a comma, the four-digit year and
				// two spaces, then 12-hour time with seconds and an AM/PM marker.
				SimpleDateFormat formatter = new SimpleDateFormat(
						"MMM dd,yyyy  hh:mm:ss a");

				try {
					// Date.parse returns milliseconds, which format accepts as a Number; text it
					// cannot read makes it throw IllegalArgumentException.
					String dateStr = formatter.format(Date.parse(model
							.getPubDate().toString().trim()));
					Logger.printLog(TAG, "Date Format : " + dateStr);
					txtDate.setText(dateStr);
				} catch (IllegalArgumentException e) {
					// A date in another form is left out; the date view stays empty.
				}

			}
		}
		
	}

	private void initComp() {
		txtTitle = (TextView) findViewById(R.id.activity_newsdetails_txt_title);
		txtTitle.setTypeface(Utils.getTypeface(
				NewsDetailsActivity.this, "fonts/myriadpro_bold.ttf"));

		txtLink = (TextView) findViewById(R.id.activity_newsdetails_txt_link);
		txtLink.setTypeface(Utils.getTypeface(NewsDetailsActivity.this,
				"fonts/myriadpro.ttf"));

		txtDesc = (TextView) findViewById(R.id.activity_newsdetails_txt_desc);
		txtDesc.setTypeface(Utils.getTypeface(NewsDetailsActivity.this,
				"fonts/myriadpro.ttf"));

		txtDate = (TextView) findViewById(R.id.activity_newsdetails_txt_date);
		txtDate.setTypeface(Utils.getTypeface(NewsDetailsActivity.this,
				"fonts/myriadpro.ttf"));

	}
}
