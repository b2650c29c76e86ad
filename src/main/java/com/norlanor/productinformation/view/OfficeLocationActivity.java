/*
 * Loads office locations on a background thread and shows them grouped, with one list section for
 * each location. initComp creates the progress dialog that ParseMoreAsync shows before loading, so
 * it must run before the task starts. On success, setListing builds the sections; a null result
 * shows the empty text instead. Back closes the screen with a custom exit animation.
 */
package com.norlanor.productinformation.view;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.OfficeLocationAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.json.JSONParseMore;
import com.norlanor.productinformation.model.OfficeLocModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

public class OfficeLocationActivity extends BaseActivity {

	/**
	 * Created in initComp and shared by the task's callbacks.
	 */
	private AsyncProgressDialog dialog;

	private ListView lv;
	private TextView txtEmpty;

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_partnercountrylist);
		setTitle(getString(R.string.activity_officeloc_header));

		initComp();
		// Started after initComp, so dialog exists when onPreExecute shows it.
		new ParseMoreAsync().execute();
		((TextView)findViewById(R.id.footer_text)).setText(getResources().getString(R.string.extra_copyright, Utils.getCurrentYear()));
	}

	private class ParseMoreAsync extends
			AsyncTask<Void, Void, ArrayList<OfficeLocModel>> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog.showProgressDialog();
		}

		@Override
		protected ArrayList<OfficeLocModel> doInBackground(Void... params) {
			JSONParseMore parseMoreJSON = new JSONParseMore(OfficeLocationActivity.this);
			// A null return means nothing to show, and onPostExecute shows the empty text instead.
			return parseMoreJSON.executeParsingContactUs();
		}

		@Override
		protected void onPostExecute(ArrayList<OfficeLocModel> result) {
			super.onPostExecute(result);
			if (result != null) {
				setListing(result);
				// The dialog is dismissed in both branches.
				dialog.dismissProgressDialog();
			} else {
				dialog.dismissProgressDialog();
				txtEmpty.setVisibility(View.VISIBLE);
				lv.setEmptyView(txtEmpty);
			}
		}
	}

	private void setListing(ArrayList<OfficeLocModel> list) {

		SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(this);
		OfficeLocationAdapter adapter;

		// Each location becomes one section: its header is getLocation() and its rows are
		// getDetailsList(). Three locations give three headed groups.
		for (int i = 0; i < list.size(); i++) {
			adapter = new OfficeLocationAdapter(this, list.get(i)
					.getDetailsList());
			separatedListAdapter.addSection(list.get(i).getLocation(), adapter);
		}

		lv.setAdapter(separatedListAdapter);
	}

	private void initComp() {
		findViewById(R.id.activity_partnercountrylist_header).setVisibility(View.GONE);
		
		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);

		txtEmpty = (TextView) findViewById(R.id.empty);
		// Stays hidden until a load returns null.
		txtEmpty.setVisibility(View.GONE);

		dialog = new AsyncProgressDialog(OfficeLocationActivity.this);
	}

	@Override
	public void onBackPressed() {
		finish();
		// 0 means no animation for the screen shown beneath, while slide_in_little_right plays on
		// this screen as it leaves.
		overridePendingTransition(0, R.anim.slide_in_little_right);
	}

}
