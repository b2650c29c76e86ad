/*
 * Downloads a news feed whose URL comes in the intent's "model" extra, lists its items and opens
 * NewsDetailsActivity for the tapped one. When the device is online, onCreate starts
 * CallNewFeederAsync. The task shows a progress dialog and parses the feed off the main thread
 * into the list field. When it finishes, it either fills the list view or shows the empty text.
 * onItemClick reads that same list field by position.
 */
package com.norlanor.productinformation.view;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.NewsListAdapter;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.json.XMLParseNewsFeed;
import com.norlanor.productinformation.model.NewsModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParserException;

public class NewsListActivity extends BaseActivity implements
		AdapterView.OnItemClickListener {

	private final String TAG=NewsListActivity.class.getSimpleName();
	private Context mContext;

	private ListView lv;
	private TextView txtEmpty;

	/**
	 * Stays "" when the intent carries no extras.
	 */
	private String url="";

	private XMLParseNewsFeed newsFeedParser;

	/**
	 * Written by doInBackground and read by onItemClick by position.
	 */
	private ArrayList<NewsModel> list;

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_partnercountrylist);

		if (getIntent().getExtras()!=null) {
			// The title passed in is shown in upper case.
			setTitle(getIntent().getStringExtra("txtTitle").toUpperCase());
			url=getIntent().getStringExtra("model");
			Logger.printLog(TAG,"URL : "+url);
		}
		mContext = NewsListActivity.this;

		initComp();

		// When offline, only the dialog is shown; nothing is downloaded and the empty text stays
		// hidden.
		if (Utils.isOnline(mContext)) {
			setNewsFeedListing();
		} else {
			Utils.displayDialog(mContext, getString(R.string.app_name), getString(R.string.extra_no_connection),
					true);
		}
		((TextView)findViewById(R.id.footer_text)).setText(getResources().getString(R.string.extra_copyright, Utils.getCurrentYear()));
	}

	private void initComp() {
		// The layout is shared with the partner country list, so its header is hidden here.
		findViewById(R.id.activity_partnercountrylist_header).setVisibility(View.GONE);
		
		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		lv.setOnItemClickListener(this);

		txtEmpty = (TextView) findViewById(R.id.empty);
		// Stays hidden until a load returns null.
		txtEmpty.setVisibility(View.GONE);
	}

	private void setNewsFeedListing() {
		// The parser is created before the task starts, because doInBackground uses it.
		newsFeedParser = new XMLParseNewsFeed();
		new CallNewFeederAsync().execute();
		
	}

	private class CallNewFeederAsync extends
			AsyncTask<Void, Void, ArrayList<NewsModel>> {

		private AsyncProgressDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new AsyncProgressDialog(mContext);
			dialog.showProgressDialog();
		}

		@Override
		protected ArrayList<NewsModel> doInBackground(Void... params) {

			try {
							
				Logger.printLog(TAG, "URL in doIN: "+url);
				
				// downloadUrl gives a Reader over the feed, which parse turns into NewsModel
				// items.
				Reader isr = newsFeedParser.downloadUrl(url);
				list = newsFeedParser.parse(isr);
				
			} catch (IOException e) {

				// After a download or parse error, the field is returned as it stands; on a first
				// load that is null, which onPostExecute treats as no results.
				e.printStackTrace();
			} catch (XmlPullParserException e) {

				e.printStackTrace();
			}
			return list;
		}

		@Override
		protected void onPostExecute(ArrayList<NewsModel> result) {
			super.onPostExecute(result);
			if (mContext != null) {
				dialog.dismissProgressDialog();
			}
			if (result != null) {
				// On success, result is the same object as the list field, so list positions match
				// what onItemClick reads.
				lv.setAdapter(new NewsListAdapter(mContext, result));
			} else {
				txtEmpty.setVisibility(View.VISIBLE);
				lv.setEmptyView(txtEmpty);
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		Intent intent = new Intent(NewsListActivity.this,
				NewsDetailsActivity.class);
		// The tapped NewsModel and this screen's title are the two extras NewsDetailsActivity
		// reads.
		intent.putExtra("model", list.get(pos));
		intent.putExtra("txtTitle", getTitle());
		startActivity(intent);

	}

}
