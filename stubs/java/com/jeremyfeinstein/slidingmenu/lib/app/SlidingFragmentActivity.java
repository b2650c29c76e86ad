/*
 * Stand-in for the SlidingMenu library's SlidingFragmentActivity (com.jeremyfeinstein.slidingmenu),
 * which no package registry serves. Written from HomeActivity's calls only: an ActionBarSherlock
 * fragment activity whose window content is a SlidingMenu, with the content above the menu.
 */
package com.jeremyfeinstein.slidingmenu.lib.app;

import android.os.Bundle;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * The sliding menu exists from onCreate on, so subclasses can set it up before setting content.
 */
public class SlidingFragmentActivity extends SherlockFragmentActivity {

	private SlidingMenu mSlidingMenu;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSlidingMenu = new SlidingMenu(this);
	}

	/**
	 * @return	the sliding menu that holds content and menu
	 */
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

	/**
	 * Inflates the layout as the content, above the menu.
	 */
	@Override
	public void setContentView(int layoutResID) {
		setContentView(getLayoutInflater().inflate(layoutResID, null));
	}

	/**
	 * Puts the view above the menu and the sliding menu into the window.
	 */
	@Override
	public void setContentView(View view) {
		// Nothing here checks that a menu was set; the library's own activity throws
		// IllegalStateException after onCreate if setBehindContentView was never called.
		mSlidingMenu.setContent(view);
		super.setContentView(mSlidingMenu);
	}

	/**
	 * Inflates the layout as the menu, behind the content.
	 * @param layoutResID	layout of the menu
	 */
	public void setBehindContentView(int layoutResID) {
		mSlidingMenu.setMenu(getLayoutInflater().inflate(layoutResID, null));
	}
}
