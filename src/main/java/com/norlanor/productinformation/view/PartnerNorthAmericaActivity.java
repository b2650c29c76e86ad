/*
 * Shows the partners of a North American region as a list sectioned by sub region, with no search
 * box. onCreate reads the title and the sub-region list from the intent extras. initComp then
 * hides the search header and adds one PartnerNorthAmericaAdapter section per sub region, built
 * from that sub region's getPartnerNorthAmerica list.
 */
package com.norlanor.productinformation.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.PartnerNorthAmericaAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.model.PartnerTempSubRegionModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

public class PartnerNorthAmericaActivity extends BaseActivity{
	
	private ListView lv;
	private ArrayList<PartnerTempSubRegionModel> list;

	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		
		setContentView(R.layout.activity_partnercountrylist);
	
		// Without extras the list stays null, and initComp then sets no adapter, so the empty view
		// shows.
		if(getIntent().getExtras() != null) {
			setTitle(getIntent().getStringExtra("txtTitle"));
			list = (ArrayList<PartnerTempSubRegionModel>) getIntent().getSerializableExtra("model");
		}

		initComp();

		TextView txt = (TextView) findViewById(R.id.footer_text);
		txt.setText(getResources().getString(R.string.extra_copyright,
						Utils.getCurrentYear()));
	}
	
	private void initComp() {
		// The shared layout has a search header; it is hidden here, as nothing on this screen
		// filters the list.
		findViewById(R.id.activity_partnercountrylist_header).setVisibility(View.GONE);
		
		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		lv.setEmptyView(findViewById(R.id.empty));
		
		SeparatedListAdapter separatedListAdapter = new SeparatedListAdapter(this);
		
		if(list != null && list.size() > 0) {
			for (int i = 0; i < list.size(); i++) {
				
				PartnerNorthAmericaAdapter adapter = 
						new PartnerNorthAmericaAdapter(this, list.get(i).getPartnerNorthAmerica());
				// Each section header is the sub-region name, followed by its partners.
				separatedListAdapter.addSection(list.get(i).getSubRegionName(), adapter);
			}
			
			lv.setAdapter(separatedListAdapter);
		}
	}	
}
