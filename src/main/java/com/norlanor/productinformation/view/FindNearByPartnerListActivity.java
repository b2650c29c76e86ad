/*
 * Shows a searchable list of partners handed over in the launching intent, under one header that
 * gives how many were found. Each change to the search box runs onTextChanged, which filters the
 * untouched partnerList by partner name into a new filteredList. It then rebuilds the single
 * section of the shared SeparatedListAdapter with a fresh FindNearByPartnerListAdapter. Clearing
 * the box brings the full list back.
 */
package com.norlanor.productinformation.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.FindNearByPartnerListAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.model.PartnerTempPartnerModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;
import java.util.Locale;

public class FindNearByPartnerListActivity extends BaseActivity implements
		TextWatcher {

	private final String TAG = FindNearByPartnerListActivity.class.getSimpleName();

	private ListView lv;
	private FindNearByPartnerListAdapter adapter;
	private SeparatedListAdapter separatedListAdapter;
	private EditText edtSearch;

	/**
	 * partnerList is the unfiltered source from the intent and is never changed here; filteredList
	 * is replaced on each non-empty search.
	 */
	private ArrayList<PartnerTempPartnerModel> partnerList,filteredList;

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_partnercountrylist_no_spacing);
		setTitle(getString(R.string.activity_findpartnernearby_txt_header));

		if (getIntent() != null) {
			// The "model" extra must hold a serializable ArrayList of PartnerTempPartnerModel; if
			// it is absent, partnerList stays null.
			partnerList = (ArrayList<PartnerTempPartnerModel>) getIntent()
					.getSerializableExtra("model");

		}
		// initComp must run before setPartnerList, because it assigns lv, which setPartnerList
		// hands the adapter to.
		initComp();
		setPartnerList();
		((TextView)findViewById(R.id.footer_text)).setText(getResources().getString(R.string.extra_copyright, Utils.getCurrentYear()));
	}

	private void initComp() {
		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		lv.setEmptyView(findViewById(R.id.empty));

		edtSearch = (EditText) findViewById(R.id.header_edt_search);
		edtSearch.addTextChangedListener(this);
		edtSearch.setTypeface(Utils.getTypeface(FindNearByPartnerListActivity.this, "fonts/myriadpro.ttf"));
	}

	public void onButtonClicked(View view) {
		// Setting empty text fires onTextChanged through the registered watcher, which takes the
		// else branch and shows every partner again.
		edtSearch.setText("");

	}

	private void setPartnerList() {
		separatedListAdapter = new SeparatedListAdapter(this);

		adapter = new FindNearByPartnerListAdapter(this, partnerList);
		// The header string is formatted with the count, so 12 partners puts 12 into the "found"
		// label.
		separatedListAdapter.addSection(getString(R.string.activity_findpartnernearby_label_total_foundpartner, partnerList.size()), adapter);

		lv.setAdapter(separatedListAdapter);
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

		// With no partners nothing is filtered, and the list keeps what it already shows.
		if (partnerList != null && partnerList.size() > 0) {


			// Text that is empty after trimming, such as "   ", goes to the else branch and shows
			// all partners.
			if (!s.toString().trim().equalsIgnoreCase(" ") &&  s.toString().trim().length() > 0) {
				filteredList = new ArrayList<PartnerTempPartnerModel>();

				Logger.printLog(TAG, "Search String : " + s);
				
				// Only the "PartnerName" entry of each partner is matched against the search text
				  for(int i=0;i<partnerList.size();i++){
				  
				  // Scans one partner's details until the first entry whose key is "PartnerName",
				  // ignoring case. The break stops after that entry whether or not it matched, so
				  // a partner with no such entry never appears in results.
				  int j=0;
				  while(j<partnerList.get(i).getPartnerDetailsList().size()){
				 
				  if(partnerList.get(i).getPartnerDetailsList().get(j).getKey().equalsIgnoreCase("PartnerName")){
				  
				  // Case-insensitive substring test in the default locale: searching "nor" matches
				  // a name "Alpha North", because "alpha north" contains "nor".
				  if(partnerList.get(i).getPartnerDetailsList().get(j).getValue
				  ().toLowerCase
				  (Locale.getDefault()).contains(s.toString().toLowerCase(
				  Locale.getDefault()))){ 
					  filteredList.add(partnerList.get(i));
				  } break;
				  
				  } j++;
				  
				  } }
				 
				if (filteredList.size() > 0) {

					adapter = new FindNearByPartnerListAdapter(this,
							filteredList);

					// The previous search's section and header are dropped, so only the new
					// section is shown.
					separatedListAdapter.sections.clear();
					separatedListAdapter.headers.clear();
					
					separatedListAdapter.addSection(getString(R.string.activity_findpartnernearby_label_total_foundpartner, filteredList.size()), adapter);
				} else{
					// The list is already empty here; the new adapter is given that empty list.
					filteredList.clear();
					adapter = new FindNearByPartnerListAdapter(this,
							filteredList);
					separatedListAdapter.headers.clear();
					separatedListAdapter.sections.clear();

					// "No" takes the place of the count in the header format when nothing matched.
					separatedListAdapter.addSection(getString(R.string.activity_findpartnernearby_label_total_foundpartner, "No"), adapter);
				}
				lv.setAdapter(separatedListAdapter);
			} else {
				// Empty search text: the section is rebuilt over the full partnerList with its
				// full count.
				adapter = new FindNearByPartnerListAdapter(this, partnerList);
				separatedListAdapter.sections.clear();
				separatedListAdapter.headers.clear();
				separatedListAdapter.addSection(getString(R.string.activity_findpartnernearby_label_total_foundpartner, partnerList.size()), adapter);
				lv.setAdapter(separatedListAdapter);
				separatedListAdapter.notifyDataSetChanged();

			}
			
		}
	}

}
