/*
 * Hosts the home screen in a sliding-menu activity. HomeSlidingFragment is the front content, and
 * HomeMoreFragment sits in a menu that slides in from the right. onCreate first sets a custom
 * action-bar view, reads the product list from the application object and configures the menu,
 * then attaches both fragments. onButtonClicked is one click handler that maps each known view id
 * to the screen it opens, adding any extras that screen reads.
 */
package com.norlanor.productinformation.view;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.norlanor.productinformation.ApplicationContextProvider;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.fragment.HomeMoreFragment;
import com.norlanor.productinformation.fragment.HomeSlidingFragment;
import com.norlanor.productinformation.model.ProductMainItemModel;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

import java.util.ArrayList;

public class HomeActivity extends SlidingFragmentActivity {

	/**
	 * This is the front fragment. It is restored from saved state under "mContent" when present;
	 * otherwise a new HomeSlidingFragment is created.
	 */
	private Fragment mContent;

	private boolean menuOpen = false;
	/**
	 * The product list is read once in onCreate and sent to ProductListActivity on each click.
	 */
	private ArrayList<ProductMainItemModel> list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// restore the content fragment if one was saved
		if (savedInstanceState != null)
			mContent = getSupportFragmentManager().getFragment(savedInstanceState, "mContent");
		if (mContent == null)
			mContent = new HomeSlidingFragment();
				
		// Inflated with no parent and handed to the action bar as its custom view. The built-in
		// logo, home and up displays are turned off below, so this view stands in for them.
		View view = getLayoutInflater().inflate(R.layout.actionbar_custom_view, null);
		
		getSupportActionBar().setCustomView(view);
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setDisplayUseLogoEnabled(false);
		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(false);

		// The cast requires the application context to be an ApplicationContextProvider, which
		// also supplies the favourites list later.
		list = ((ApplicationContextProvider) ApplicationContextProvider
				.getAppContext()).getProductMainItemModels();
		
		setSlidingMenuSettings();
		
		
		// set the Above View
		setContentView(R.layout.content_frame);
		FragmentTransaction t = this.getSupportFragmentManager()
				.beginTransaction();
		t.replace(R.id.content_frame, mContent);
		t.commit();
		
		// set the Behind View
		setBehindContentView(R.layout.menu_frame);
		FragmentTransaction t1 = this.getSupportFragmentManager()
				.beginTransaction();
		// The menu fragment is always created new, unlike mContent, which may come from saved
		// state.
		t1.replace(R.id.menu_frame, new HomeMoreFragment());
		t1.commit();

	}
	
	private void setSlidingMenuSettings() {
		SlidingMenu sm = getSlidingMenu();
		// The shadow width and behind offset come from dimension resources; the offset is how much
		// of the front view stays visible while the menu is open.
		sm.setShadowWidthRes(R.dimen.shadow_width);
		sm.setShadowDrawable(R.drawable.shadow);
		sm.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		// 0.25 sets how strongly the menu fades as it slides in or out.
		sm.setFadeDegree(0.25f);
		// RIGHT places the menu on the right side. With TOUCHMODE_FULLSCREEN, a swipe anywhere on
		// the front view can open it.
		sm.setMode(SlidingMenu.RIGHT);
		sm.setSlidingEnabled(true);
		sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
	}
	
	public void onButtonClicked(View v) {
		// Ids not listed below fall through and nothing happens.
		switch(v.getId()) {
		case R.id.actionbar_custom_view_imgMore :
			// The action bar's "more" image opens the sliding menu.
			getSlidingMenu().showMenu();
			break;
		case R.id.fragment_home_sliding_rel_cp :
			Intent intent = new Intent(HomeActivity.this,
					ProductListActivity.class);
			// The product list from onCreate travels under "model".
			intent.putExtra("model", list);
			startActivity(intent);
			break;
		case R.id.fragment_home_sliding_rel_partners :
			Intent intentPartner = new Intent(HomeActivity.this,
					PartnersMainActivity.class);
			startActivity(intentPartner);
			break;
		case R.id.fragment_home_sliding_rel_search :
			Intent intentSearch = new Intent(HomeActivity.this,
					SearchActivity.class);
			startActivity(intentSearch);
			break;
		case R.id.fragment_home_sliding_btn_social :
			Intent intentSocial = new Intent(HomeActivity.this,
					SocialActivity.class);
			startActivity(intentSocial);
			break;
		case R.id.fragment_home_sliding_btn_favs :
			Intent intentFav = new Intent(HomeActivity.this,
					FavouriteListActivity.class);
			// The favourites are read from the application object at click time, so the latest
			// list is sent.
			intentFav
					.putExtra(
							"model",
							((ApplicationContextProvider) ApplicationContextProvider
									.getAppContext()).getFavouriteList());
			startActivity(intentFav);
			break;
		case R.id.fragment_home_sliding_btn_news :
			Intent intentNews = new Intent(HomeActivity.this,
					NewsListActivity.class);
			// NewsListActivity uses "txtTitle" as its title and reads "model" as the feed URL
			// string.
			intentNews.putExtra("txtTitle", getString(R.string.activity_news_header));
			intentNews.putExtra("model", getString(R.string.activity_news_feed_url));
			startActivity(intentNews);
			break;
		case R.id.activity_home_more_btn_officelocation :
			Intent intentOffice = new Intent(HomeActivity.this,
					OfficeLocationActivity.class);
			startActivity(intentOffice);
			break;
		case R.id.activity_home_more_btn_aboutus :
			Intent intentAboutUs = new Intent(HomeActivity.this,
					AboutUsActivity.class);
			startActivity(intentAboutUs);
			break;
		case R.id.activity_home_more_btn_callus :
			Intent intentCallUs = new Intent(HomeActivity.this,
					CallUsActivity.class);
			startActivity(intentCallUs);
			break;
		case R.id.activity_home_more_btn_contactus :
			Intent intentContact = new Intent(HomeActivity.this,
					ContactUsActivity.class);
			startActivity(intentContact);
			break;
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Only defers to the superclass; nothing is rebuilt here on a configuration change.
		super.onConfigurationChanged(newConfig);
	}

}
