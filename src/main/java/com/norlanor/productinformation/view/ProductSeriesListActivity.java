/*
 * Shows a list of product series handed over by the launching intent as one headed section.
 * onCreate reads the list, the title and the section header from the intent extras. initComp then
 * binds the list view, and setProductSeriesList wraps the items in a SeparatedListAdapter under
 * that header. initComp has to run first because it assigns the list view that the adapter is set
 * on.
 */
package com.norlanor.productinformation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.ProductSeriesListAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

public class ProductSeriesListActivity extends BaseActivity {
	private ListView lv;
	private ArrayList<ProductSeriesModel> list;
	private String section;

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_partnercountrylist);

		if (getIntent() != null) {
			// The extra is cast without a check, so it must carry an ArrayList of
			// ProductSeriesModel.
			list = (ArrayList<ProductSeriesModel>) getIntent()
					.getSerializableExtra("model");
			if (getIntent().getStringExtra("txtTitle") != null
					&& getIntent().getStringExtra("txtTitle").toString()
							.length() > 0)
				setTitle(getIntent().getStringExtra("txtTitle"));
			else {
				// The disclaimer appears only with the default title, which is used when no
				// non-empty "txtTitle" extra is given.
				setTitle(getString(R.string.activity_search_list_header));
				((TextView) findViewById(R.id.activity_partnercountrylist_txt_disclaimer))
						.setVisibility(View.VISIBLE);
			}
			section = getIntent().getStringExtra("SectionName");
			// Without a "SectionName" extra the header counts the items, e.g. 4 items give "4
			// Result(s) found". Without a list there is no header.
			if (section == null && list != null)
				section = list.size() + " Result(s) found";

		}
		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright,
						Utils.getCurrentYear()));
		initComp();
		setProductSeriesList();
	}

	private void setProductSeriesList() {
		// With a null or empty list no adapter is set, and the empty view registered in initComp
		// is shown instead.
		if (list != null && list.size() > 0) {
			SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(
					this);
			ProductSeriesListAdapter adapter = new ProductSeriesListAdapter(
					this, list);

			separatedListAdapter.addSection(section, adapter);

			lv.setAdapter(separatedListAdapter);
		}
	}

	private void initComp() {
		findViewById(R.id.activity_partnercountrylist_header).setVisibility(
				View.GONE);
		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		lv.setEmptyView(findViewById(R.id.empty));
	}
}
