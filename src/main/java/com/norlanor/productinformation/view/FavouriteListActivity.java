/*
 * Shows the favourite product series passed in the launching intent under "model" in a single
 * "Product(s)" section, and toggles a delete mode from the action-bar icon. onCreate reads the
 * list, binds the ListView in initComp, then builds the section adapter. A null or empty list
 * hides the edit icon and leaves the empty view showing.
 */
package com.norlanor.productinformation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.FavouriteListAdapter;
import com.norlanor.productinformation.adapter.SeparatedListAdapter;
import com.norlanor.productinformation.model.ProductSeriesModel;
import com.norlanor.productinformation.util.Utils;

import java.util.ArrayList;

/**
 * 
 * <code> FavouriteListActivity </code>
 * 
 * FavouriteListActivity class for user favorites
 * 
 */

public class FavouriteListActivity extends SherlockActivity  {
	
	
	/**
	 * Bound in initComp, which must run before setFavouritesList sets its adapter and before the
	 * empty view applies.
	 */
	private ListView lv;
	
	/**
	 * Tracks whether delete controls are shown. It starts false to match the edit icon set in
	 * onCreate.
	 */
	private boolean isEdit = false;
	
	/** The array list model. */
	private ArrayList<ProductSeriesModel> list;
	
	/** The separated list adapter. */
	private SeparatedListAdapter separatedListAdapter;
	
	/**  FavouriteListAdapter model. */
	private FavouriteListAdapter adapter;
	
	private ImageView imgMenu;
	
	@Override
	protected void onCreate(Bundle savedInstancesState) {
		super.onCreate(savedInstancesState);
		setContentView(R.layout.activity_partnercountrylist);
		
		// Set actionbar
		View v = getLayoutInflater().inflate(R.layout.actionbar_custom_view,
				null);
		TextView txtTitle = (TextView) v
				.findViewById(R.id.actionbar_custom_view_txtTitle);
		txtTitle.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		ImageView imgLogo = (ImageView) v
				.findViewById(R.id.actionbar_custom_view_imgLogo);
		imgLogo.setVisibility(View.GONE);
		imgMenu = (ImageView) v
				.findViewById(R.id.actionbar_custom_view_imgMore);
		imgMenu.setImageResource(R.drawable.ic_menu_edit);
		getSupportActionBar().setCustomView(v);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(
				getResources().getDrawable(
						R.drawable.ic_launcher2));
		v.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				finish();
				Intent intent = new Intent(FavouriteListActivity.this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
		
		txtTitle.setText(getString(R.string.activity_favouritelist_header).toUpperCase());
		
		// The extra may be absent, leaving list null; setFavouritesList handles that case.
		list = (ArrayList<ProductSeriesModel>) getIntent()
				.getSerializableExtra("model");
			
		
			initComp();

			setFavouritesList();
	
	
		
		TextView txtFooter = (TextView) findViewById(R.id.footer_text);
		txtFooter.setText(getResources().getString(
				R.string.extra_copyright,
				Utils.getCurrentYear()));
		
	
	}

	/**
	 * Sets the favourites list.
	 * 
	 */
	private void setFavouritesList() {
		
		separatedListAdapter = new SeparatedListAdapter(this);
		
		
		// Without items no adapter is set, so the ListView shows its empty view, and the edit icon
		// is hidden because there is nothing to delete.
		if(list !=null && list.size() >0){
			
			
		adapter = new FavouriteListAdapter(this,
				list);
		separatedListAdapter.addSection("Product(s)", adapter);
		lv.setAdapter(separatedListAdapter);
		
		
		}
		
		else{
			imgMenu.setVisibility(View.GONE);
		}
			

	}
	/**
	 * Inits the comp.
	 * 
	 */
	private void initComp() {

		findViewById(R.id.activity_partnercountrylist_header).setVisibility(
				View.GONE);

		lv = (ListView) findViewById(R.id.activity_partnercountrylist_lv);
		lv.setEmptyView(findViewById(R.id.empty));
	}
	
	 public void onButtonClicked(View view) {
		
		// Each tap flips between edit and done. The icon changes, setShowDelete receives 1 or 0,
		// and both adapters are notified so the wrapping section list redraws.
		if(!isEdit){
			imgMenu.setImageResource(R.drawable.ic_menu_done);
			isEdit=true;
			adapter.setShowDelete(1);
			adapter.notifyDataSetChanged();
			separatedListAdapter.notifyDataSetChanged();
		}else{
			imgMenu.setImageResource(R.drawable.ic_menu_edit);
			adapter.setShowDelete(0);
			adapter.notifyDataSetChanged();
			separatedListAdapter.notifyDataSetChanged();
			isEdit=false;
		}
	}
	
	public void notifySeparaterAdapter(){
		// With items left, this only redraws. Once list is empty, it clears the separated
		// adapter's sections so no header remains, and hides the edit icon.
		if(list !=null && list.size() >0){
			separatedListAdapter.notifyDataSetChanged();
		}
		else{
			separatedListAdapter.sections.clear();
			separatedListAdapter.notifyDataSetChanged();
			imgMenu.setVisibility(View.GONE);			
		}
		}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// Up/home goes through onBackPressed, and the superclass still receives the event.
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}
	
}
