/*
 * Shows the countries of a region grouped under sub-region headers and narrows them as the user
 * types. onCreate reads the sub-region list and the title from the intent extras, binds the views
 * in initComp, then builds one SeparatedListAdapter section per sub region in setCountryList. Each
 * text change rebuilds a new sectioned adapter from the unchanged list field. With search text,
 * each section keeps only the countries whose names contain it, ignoring case, and sections left
 * empty are dropped. With blank text, all sections return. initComp must run before
 * setCountryList, which uses lv and the adapter that initComp creates.
 */
package com.norlanor.productinformation.view;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.PartnerCountryListAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.model.PartnerTempCountryModel;
import com.norlanor.productinformation.model.PartnerTempSubRegionModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

public class PartnerCountryListActivity  extends BaseActivity implements TextWatcher{
	
	private final static String TAG = PartnerCountryListActivity.class.getSimpleName();
	
	private ListView lv;
	private EditText edtSearch;
	
	private PartnerCountryListAdapter adapter;
	private SeparatedListAdapter separatedListAdapter;
	/**
	 * Sub regions from the intent's "model" extra; filtering never changes it, so it stays the
	 * source for every rebuild.
	 */
	private ArrayList<PartnerTempSubRegionModel> list;
	

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);

		setContentView(R.layout.activity_partnercountrylist_no_spacing);

		if (getIntent() != null) {
			// Unchecked cast: the extra is taken to be the ArrayList the caller put under "model".
			list = (ArrayList<PartnerTempSubRegionModel>) getIntent().getSerializableExtra("model");
			setTitle(getIntent().getStringExtra("txtTitle"));
		}
		initComp();
		setCountryList();

		TextView txt = (TextView) findViewById(R.id.footer_text);
		txt.setText(getResources().getString(R.string.extra_copyright,
						Utils.getCurrentYear()));
	}
	
	/**
	 * Initialize activity components
	 */
	private void initComp() {
		
		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		// The empty view shows whenever the list has no adapter or the adapter has no rows, such
		// as when a search matches nothing.
		lv.setEmptyView(findViewById(R.id.empty));
		
		edtSearch = (EditText) findViewById(R.id.header_edt_search);
		edtSearch.setTypeface(Utils.getTypeface(this, "fonts/myriadpro.ttf"));
		// The activity itself receives the text changes, so onTextChanged runs on each edit.
		edtSearch.addTextChangedListener(this);
		
		separatedListAdapter = new SeparatedListAdapter(this);
	}
	
	/**
	 * Set country list, one section per sub region
	 */
	private void setCountryList() {
		
		// With an empty list no adapter is set, and the empty view is shown.
		if(list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				adapter = new PartnerCountryListAdapter(this, list.get(i).getPartnerCountryList());
				separatedListAdapter.addSection(list.get(i).getSubRegionName(), adapter);	
			}	
			lv.setAdapter(separatedListAdapter);
		}
	}
	
	/**
	 * Click listener of activity
	 * @param v	View of button
	 */
	public void onButtonClicked(View v) {
		// Clearing the text fires onTextChanged with blank input, which restores every section.
		edtSearch.setText("");
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		
	}

	@SuppressLint("DefaultLocale")
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		Logger.printLog(TAG, "onTextChanged : "+s);
		
		// Whitespace-only input counts as blank and goes to the unfiltered branch below.
		if (!s.toString().equalsIgnoreCase(" ") &&
				s.toString().trim().length() > 0) {
		
			// A new local adapter is built each time and shadows the field, so no earlier sections
			// carry over. For example, the search "an" keeps "Japan" and "France" in their sub
			// regions and drops any sub region whose countries have no match.
			SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(this);
			
			for (int i = 0; i < list.size(); i++) {
				
				ArrayList<PartnerTempCountryModel> filteredList = new ArrayList<PartnerTempCountryModel>();
				
				for (int j = 0; j < list.get(i).getPartnerCountryList().size(); j++) {
					if (list.get(i).getPartnerCountryList().get(j).getCountryName()
							.toLowerCase().contains(s.toString().toLowerCase())) {
						filteredList.add(list.get(i).getPartnerCountryList().get(j));
					}
				}
				
				// Sub regions with no matching country get no header at all.
				if (filteredList != null && filteredList.size() > 0) {
					adapter = new PartnerCountryListAdapter(this, filteredList);
					separatedListAdapter.addSection(list.get(i).getSubRegionName(), adapter);
				}
				
			}
			lv.setAdapter(separatedListAdapter);
			
		} else {
			SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(this);
			for (int i = 0; i < list.size(); i++) {
				adapter = new PartnerCountryListAdapter(this, list.get(i).getPartnerCountryList());
				separatedListAdapter.addSection(list.get(i).getSubRegionName(), adapter);
			}
			lv.setAdapter(separatedListAdapter);
		}
	}
}
