/*
 * Lists call-us contact sections. The more-section parser returns section models, and each model
 * becomes a per-section adapter added to a separated list adapter under the model's title.
 * initComp must run before setListing, because setListing sets the adapter on the list view that
 * initComp finds.
 */
package com.norlanor.productinformation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.CallUsAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.json.JSONParseMore;
import com.norlanor.productinformation.model.MoreModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * Class to handles CallUS
 */
public class CallUsActivity extends BaseActivity {
	
	private ListView lv;
	
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_partnercountrylist);
		
		setTitle(getString(R.string.activity_callus_header));
		
		initComp();
		setListing();
		
		//display copyrights
		TextView mCopyright = (TextView) findViewById(R.id.footer_text);
		mCopyright.setText(getResources().getString(
				R.string.extra_copyright, Utils.getCurrentYear()));
	}

	/**
	 * Method for setting list
	 */
	private void setListing() {
		
		JSONParseMore jsonParseMore = new JSONParseMore(this);
		SeparatedListAdapter adapter = new SeparatedListAdapter(this);
		ArrayList<MoreModel> arrayList = jsonParseMore.executeParsingCallUs();
		
		// A null or empty result sets no adapter, so the list view falls back to the empty view
		// registered in initComp.
		if (arrayList != null && arrayList.size() > 0) {
			for (int i = 0; i < arrayList.size(); i++) {
				CallUsAdapter callus = new CallUsAdapter(this,arrayList.get(i));
				adapter.addSection(arrayList.get(i).getTitle(), callus);
			}
			lv.setAdapter(adapter);
		}
	}

	/**
	 * init component
	 */
	private void initComp() {
	
		// The header of the shared partner-country layout is hidden because the separated adapter
		// supplies its own section headers.
		findViewById(R.id.activity_partnercountrylist_header).setVisibility(View.GONE); //remove header for separated list

		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		lv.setEmptyView(findViewById(R.id.empty));
	}
	
	/**
	 * Handles device back click
	 */
	@Override
	public void onBackPressed() {
		finish();
		overridePendingTransition(0, R.anim.slide_in_little_right);
	}
}
