package com.norlanor.productinformation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.ProductListAdapter;
import com.norlanor.productinformation.model.ProductMainItemModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * <p>
 * Product list screen class displays the list of products.
 * </p>
 */
public class ProductListActivity extends BaseActivity implements
		ExpandableListView.OnChildClickListener {

	private ExpandableListView expLv;
	/**
	 * Groups come from the "model" extra. Each sub-item is sent on to ProductDetailsActivity,
	 * which reads it as a ProductSubItemModel.
	 */
	private ArrayList<ProductMainItemModel> list;

	// //////////////////----------------------- Activity life-cycle
	// ---------------------------/////////////////////////////////////////
	/**
	 * Called on Activity creation.
	 * 
	 * @param Bundle
	 *            savedInstanceState.
	 * 
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productlist);
		setTitle(getString(R.string.activity_productlist_header).toUpperCase());

		if (getIntent() != null) {
			list = (ArrayList<ProductMainItemModel>) getIntent()
					.getSerializableExtra("model");
		}

		// Must run before prepareExpList, because expLv is assigned here.
		initComp();

		prepareExpList();

		((TextView) findViewById(R.id.footer_text)).setText(getResources()
				.getString(R.string.extra_copyright, Utils.getCurrentYear()));
	}

	// /////////////---------------------- Datamember methods ----------------------//////////////////

	/**
	 * <p>
	 * Initialize the XML Components
	 * </p>
	 * 
	 */
	private void initComp() {
		TextView txtDesc = (TextView) findViewById(R.id.activity_productlist_txt_desc);
		txtDesc.setTypeface(Utils.getTypeface(ProductListActivity.this,
				"fonts/myriadpro.ttf"));

		expLv = (ExpandableListView) findViewById(R.id.activity_productlist_explv);

		expLv.setOnChildClickListener(this);
		expLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				// A group with a single item opens its details directly
				if (list.get(groupPosition).getSubItemModels().size() == 1) {
					Intent intent = new Intent(ProductListActivity.this,
							ProductDetailsActivity.class);
					intent.putExtra("model", list.get(groupPosition)
							.getSubItemModels().get(0));
					startActivity(intent);
				}
				// Returning false lets the list still expand or collapse the group, so a
				// single-item group also expands behind the opened screen.
				return false;
			}
		});
	}

	/**
	 * <p>
	 * Set the expandable listview
	 * </p>
	 * 
	 */
	private void prepareExpList() {
		ProductListAdapter adapter = new ProductListAdapter(
				ProductListActivity.this, expLv, list);
		expLv.setAdapter(adapter);
	}

	/**
	 * <p>
	 * Listener for list items when clicked it opens the subsequent activity
	 * </p>
	 * 
	 * @param parent
	 *            -ExpandableListView
	 * @param v
	 *            - view selected
	 * @param groupPosition
	 *            - group position clicked
	 * @param childPosition
	 *            - child position clicked
	 * @param id
	 *            - id of child
	 * 
	 */
	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {

		Intent intent = new Intent(ProductListActivity.this,
				ProductDetailsActivity.class);
		intent.putExtra("model", list.get(groupPosition).getSubItemModels()
				.get(childPosition));
		startActivity(intent);
		// Returning true marks the child click as handled.
		return true;
	}
}
