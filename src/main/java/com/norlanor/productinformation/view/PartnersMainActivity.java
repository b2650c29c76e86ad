/*
 * Serves as the entry screen for finding partners, an expandable list of groups built from the
 * application's PartnerMainModel list. Tapping a child opens PartnerNorthAmericaActivity when its
 * region is "North America" and PartnerCountryListActivity otherwise, passing the sub-region list
 * and the region name as extras. Tapping the first group starts a location lookup through
 * getCurrentLocation(Context). When a last known fix from GPS or the network provider is found,
 * FindNearByPartnersAsync starts with its latitude and longitude. The activity is also the
 * LocationListener, so the updates it requests land in the location field and are cancelled in
 * onDestroy.
 */
package com.norlanor.productinformation.view;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.adapter.PartnerMainAdapter;
import com.norlanor.productinformation.async.FindNearByPartnersAsync;
import com.norlanor.productinformation.common.AsyncProgressDialog;
import com.norlanor.productinformation.model.PartnerMainModel;
import com.norlanor.productinformation.model.PartnerTempSubItemModel;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

public class PartnersMainActivity extends BaseActivity implements ExpandableListView.OnChildClickListener, LocationListener{
	
	private final String TAG = PartnersMainActivity.class.getSimpleName();
	
	private ExpandableListView expLv; 
	private ApplicationContextProvider application;
	private AsyncProgressDialog dialog;
	private LocationManager manager;
	/**
	 * The last fix, set either from getLastKnownLocation or from onLocationChanged.
	 */
	private Location location=null;
	/**
	 * The activity itself, kept so the anonymous group click listener can pass it on.
	 */
	private Context  mContext;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.activity_findpartners);
		setTitle(getString(R.string.activity_findpartners_header).toUpperCase());
		
		initComp();
		// Needs initComp to have run first, which sets expLv and application.
		prepareExpList();

		TextView txt = (TextView) findViewById(R.id.footer_text);
		txt.setText(getResources().getString(R.string.extra_copyright,
						Utils.getCurrentYear()));		
	}
		
	private void prepareExpList() {
		// The adapter reads the same model list that onChildClick indexes by group and child
		// position.
		PartnerMainAdapter adapter = new PartnerMainAdapter(PartnersMainActivity.this, expLv, application.getPartnerMainModel());
		expLv.setAdapter(adapter);
	}

	private void initComp() {
		mContext=this;
		expLv = (ExpandableListView)findViewById(R.id.activity_findpartners_explv);
		expLv.setOnChildClickListener(this);

		expLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
			
			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {
				
				Logger.printLog(TAG, "GroupPosition : "+groupPosition);
				// The first group lists partners near the current location
				if(groupPosition == 0) {
					getCurrentLocation(mContext);
				}
				// Returning false lets the list still expand or collapse the group after the
				// lookup starts.
				return false;
			}
		});
		
		// Set here so that prepareExpList, which runs next, can read the model.
		application = (ApplicationContextProvider) ApplicationContextProvider.getAppContext();
		dialog = new AsyncProgressDialog(this);
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		
		// Region names are matched ignoring case, so "north america" also opens the North America
		// screen.
		if(!application.getPartnerMainModel().get(groupPosition).getPartnerSubItemList().
				get(childPosition).getRegion().equalsIgnoreCase("North America")) {
			
			Intent intent = new Intent(this, PartnerCountryListActivity.class);
			intent.putExtra("model", application.getPartnerMainModel().get(groupPosition).
					getPartnerSubItemList().get(childPosition).getPartnerSubRegionList());
			intent.putExtra("txtTitle", application.getPartnerMainModel().get(groupPosition).
					getPartnerSubItemList().get(childPosition).getRegion());
			startActivity(intent);
		
		} else {
			
			Intent intent = new Intent(this, PartnerNorthAmericaActivity.class);
			
			intent.putExtra("txtTitle", application.getPartnerMainModel().get(groupPosition).
					getPartnerSubItemList().get(childPosition).getRegion());
			intent.putExtra("model", application.getPartnerMainModel().get(groupPosition).
					getPartnerSubItemList().get(childPosition).getPartnerSubRegionList());
			startActivity(intent);
		}
		// Returning true marks the click as handled.
		return true;
	}
	
	private void getCurrentLocation() {
		manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			Utils.alertNoGpsNetwork(LocationManager.GPS_PROVIDER, PartnersMainActivity.this);
		} else {
			dialog.showProgressDialog();
			manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
		}
	}
	
	public void getCurrentLocation(Context mContext) {
		LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
		// A new progress dialog for each lookup, separate from the dialog field.
		AsyncProgressDialog dialog = new AsyncProgressDialog(mContext);
		dialog.showProgressDialog();
		// Cleared only when a provider is enabled; after a provider error the alert has already
		// been shown and nothing more follows.
		boolean hasProviderError=true;
		if(!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
			hasProviderError=true;
			dialog.dismissProgressDialog();
			Utils.alertNoGpsNetwork(LocationManager.GPS_PROVIDER, mContext);
		} else {
			hasProviderError=false;
			location = manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
			// The single update only refreshes the location field later, through
			// onLocationChanged; this call goes on with the fix already known.
			manager.requestSingleUpdate(LocationManager.GPS_PROVIDER, this, null);
		
			// Fall back to the network provider when GPS has no last known fix
			if(location==null){
				 if(!manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					 hasProviderError=true;
					 dialog.dismissProgressDialog();
						Utils.alertNoGpsNetwork(LocationManager.NETWORK_PROVIDER, mContext);
					} else {
						hasProviderError=false;
						location = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
						manager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, this, null);
					}
			}
		}
		// The search starts only from a fix read during this call. For example, with GPS enabled
		// but no last GPS fix, and the network provider enabled with one, the network fix's
		// latitude and longitude are sent.
		if(!hasProviderError &&	 location!=null){
			dialog.dismissProgressDialog();
			new FindNearByPartnersAsync(PartnersMainActivity.this).execute(String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()));
			// A fix was found, so the pending single updates are cancelled.
			manager.removeUpdates(this);
			}
		else if(!hasProviderError){
			dialog.dismissProgressDialog();
			// Reached when the providers were enabled but gave no last known fix.
			Toast.makeText(mContext, "No location found", Toast.LENGTH_LONG).show();
			
		}
	}

	@Override
	protected void onDestroy() {
		// A fix still pending from a group 0 tap is not wanted once the screen is gone
		((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(this);
		super.onDestroy();
	}

	@Override
	public void onLocationChanged(Location location) {
		// Only stores the fix; no partner search is started from here.
		this.location=location;
	}

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
}
