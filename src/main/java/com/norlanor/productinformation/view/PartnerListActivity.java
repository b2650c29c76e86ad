/*
 * Lists the partners of one country and filters them by name as the user types. onCreate takes the
 * country name as the title and the partner list from the intent extras, binds the views, then
 * shows the full list. Each text change builds a new adapter. With search text, it keeps the
 * partners whose "PartnerName" value contains the text, ignoring case. With blank text, it shows
 * the full list again. The original list is never changed, so clearing the search brings it back.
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
import com.norlanor.productinformation.adapter.PartnerListAdapter;
import com.norlanor.productinformation.model.PartnerTempPartnerModel;
import com.norlanor.productinformation.model.SeriesItemPropertiesModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

@SuppressLint("DefaultLocale")
public class PartnerListActivity  extends BaseActivity implements TextWatcher{
	
	private final String TAG = PartnerListActivity.class.getSimpleName();
	
	private ListView lv;
	private EditText edtSearch;
	
	private PartnerListAdapter adapter;
	/**
	 * The full list from the "model" extra, and the source of every filtered list.
	 */
	private ArrayList<PartnerTempPartnerModel> partnerList;
	/**
	 * Rebuilt on each non-blank search and handed to a new adapter.
	 */
	private ArrayList<PartnerTempPartnerModel> filteredList;
	private String countryName = "";

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		
		setContentView(R.layout.activity_partnercountrylist_no_spacing);
		if (getIntent() != null) {
			countryName = getIntent().getStringExtra("txtTitle");
			partnerList = (ArrayList<PartnerTempPartnerModel>) getIntent().getSerializableExtra("model");
		}
		setTitle(countryName);
		initComp();
		setPartnerList();
		
		TextView txt = (TextView) findViewById(R.id.footer_text);
        txt.setText(getResources().getString(R.string.extra_copyright,
                        Utils.getCurrentYear()));
	}

	private void initComp() {
		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		lv.setEmptyView(findViewById(R.id.empty));
		
		edtSearch = (EditText) findViewById(R.id.header_edt_search);
		// The activity is its own TextWatcher, so each edit reaches onTextChanged.
		edtSearch.addTextChangedListener(this);
		edtSearch.setTypeface(Utils.getTypeface(this, 
				"fonts/myriadpro.ttf"));
	}

	public void onButtonClicked(View v) {
		// Clearing the text fires onTextChanged with empty input, which restores the full list.
		edtSearch.setText("");
	}

	private void setPartnerList() {
		
		adapter = new PartnerListAdapter(this, partnerList);
		// With no partner list no adapter is set, so the empty view shows.
		if(partnerList != null) {
			lv.setAdapter(adapter);	
		}
	}

	@Override
	public void afterTextChanged(Editable s) {
		
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		// With no partners nothing happens, and the current list stays as it is.
		if(partnerList != null && partnerList.size() > 0) {
			// Whitespace-only input trims to empty and so shows the full list.
			if (!s.toString().trim().equalsIgnoreCase(" ") && s.toString().trim().length() > 0) {
				filteredList = new ArrayList<PartnerTempPartnerModel>();
				Logger.printLog(TAG, "Search String : "+s);
				
				for (int i = 0; i < partnerList.size(); i++) {
					
					// Only the partner name entry is matched against the search text
					for (int j = 0; j < partnerList.get(i).getPartnerDetailsList().size(); j++) {
						
						 if(partnerList.get(i).getPartnerDetailsList().get(j).getKey().equalsIgnoreCase("PartnerName")) {
							
							if(partnerList.get(i).getPartnerDetailsList().get(j).getValue().toLowerCase().contains(s.toString().toLowerCase())) {
								filteredList.add(partnerList.get(i));
							}
							
							 // Stops at the first "PartnerName" entry, so each partner is added at
							 // most once. For example, searching "nor" keeps a partner named
							 // "Nordic Tools" and drops one named "Alpha".
							 break;
						 }
					}
				}
				adapter = new PartnerListAdapter(this, filteredList);
				lv.setAdapter(adapter);
			} else {
				adapter = new PartnerListAdapter(this, partnerList);
				lv.setAdapter(adapter);
			}
		}
	}
}
