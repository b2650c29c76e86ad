package com.norlanor.productinformation.fragment;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.actionbarsherlock.app.SherlockFragment;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.common.Constants;
import com.norlanor.productinformation.util.Logger;
import com.norlanor.productinformation.util.Utils;

/**
 * Home screen fragment showing an image flipper above the shortcut tiles,
 * sized to fit the available screen height.
 */
public class HomeSlidingFragment extends SherlockFragment {

	private static final String TAG = HomeSlidingFragment.class.getSimpleName();
	/** Rootview */

	private View view;
	/**
	 * Footer and tile containers whose heights the posted sizing task reads or sets.
	 */
	RelativeLayout relFooterView, fragment_home_sliding_rel_partners,fragment_home_sliding_rel_search,fragment_home_sliding_rel_cp;
	LinearLayout activity_home_ln_fav;
	ScrollView scrollView;
	private TextView txtTitleSearch,txtTitleCP,txtTitlePartner,txtSubTitleSearch,txtSubTitleCP,txtSubTitlePartner;
	private LinearLayout remainingLayout;
	private ViewFlipper flipper;
	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.actionbarsherlock.app.SherlockFragment#onCreateView(android.view.
	 * LayoutInflater, android.view.ViewGroup, android.os.Bundle)
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Temporary View object for inflate layout
		view = inflater.inflate(R.layout.fragment_home_sliding, container, false);
		Logger.printLog(TAG, "onCreateView");
		return view;

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.actionbarsherlock.app.SherlockFragment#onActivityCreated(android.os
	 * .Bundle)
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Each id must exist in fragment_home_sliding, since the results are used without null
		// checks.
		flipper=(ViewFlipper)view.findViewById(R.id.activity_home_vflpr);
		remainingLayout = (LinearLayout) view.findViewById(R.id.fragment_home_sliding_remaining_layout);
		relFooterView = (RelativeLayout) view.findViewById(R.id.fragment_home_sliding_footer);
		activity_home_ln_fav = (LinearLayout) view.findViewById(R.id.activity_home_ln_fav);
		fragment_home_sliding_rel_partners = (RelativeLayout) view.findViewById(R.id.fragment_home_sliding_rel_partners);
		fragment_home_sliding_rel_search = (RelativeLayout) view.findViewById(R.id.fragment_home_sliding_rel_search);
		fragment_home_sliding_rel_cp = (RelativeLayout) view.findViewById(R.id.fragment_home_sliding_rel_cp);
		scrollView = (ScrollView) view.findViewById(R.id.scrollview);

		final LinearLayout root = (LinearLayout)view.findViewById(R.id.mainroot);

		// Posted so it runs later on the UI thread, when the footer has normally been measured;
		// before measuring, getMeasuredHeight returns 0 and the tiles would be sized too large.
		root.post(new Runnable()
		{

			@Override
			public void run() {
				Rect rect = new Rect();
				Window win = getActivity().getWindow();  // Get the Window
				win.getDecorView().getWindowVisibleDisplayFrame(rect);

				// Get the height of Status Bar
				int statusBarHeight = rect.top;

				// Get the height occupied by the decoration contents 
				int contentViewTop = win.findViewById(Window.ID_ANDROID_CONTENT ).getTop();

				// calculate titleBarHeight by deducting statusBarHeight from contentViewTop
				int titleBarHeight= contentViewTop - statusBarHeight;


				DisplayMetrics displaymetrics = new DisplayMetrics();
				getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
				int height = displaymetrics.heightPixels;
				int width = displaymetrics.widthPixels;

				float density = getResources().getDisplayMetrics().density;

			
				// titleBarHeight plus statusBarHeight equals contentViewTop, so this removes
				// everything above the content view.
				height -=(titleBarHeight+statusBarHeight);
				height -= relFooterView.getMeasuredHeight(); // minus footer
				height-=7; // minus footer margin from XML
				// Example: heightPixels 1280 and contentViewTop 146 give 1134; a 60 px footer and
				// the 7 px margin leave 1067. The flipper gets 426, and the tiles get (int)640.2
				// minus (int)64.02, which is 576.
				int desiredHeight = (int)(height * 0.4);
				int remainingHeight = (int)(height * 0.6);
				// The 6% removed here is left unassigned, so in the example the flipper and tiles
				// together use 1002 of 1067 pixels.
				remainingHeight = remainingHeight - (int)(height * 0.06);
				
				ViewGroup.LayoutParams params = flipper.getLayoutParams();
				// Changes the height to the specified *pixels*
				params.height = desiredHeight;
				flipper.requestLayout();
				// With false, children in the GONE state are not measured, so pages not on screen
				// do not affect the flipper's measured size.
				flipper.setMeasureAllChildren(false);

				// Share the remaining height equally among the four tiles
				ViewGroup.LayoutParams param = activity_home_ln_fav.getLayoutParams();
				// Integer division; with 576 each tile gets 144, and a remainder below 4 is
				// dropped.
				param.height = remainingHeight/4;
				activity_home_ln_fav.requestLayout();
				param = fragment_home_sliding_rel_partners.getLayoutParams();
				param.height = remainingHeight/4;
				fragment_home_sliding_rel_partners.requestLayout();
				param = fragment_home_sliding_rel_search.getLayoutParams();
				param.height = remainingHeight/4;
				fragment_home_sliding_rel_search.requestLayout();
				param = fragment_home_sliding_rel_cp.getLayoutParams();
				param.height = remainingHeight/4;
				fragment_home_sliding_rel_cp.requestLayout();
			}
		});
		// Flipping starts at once, before the posted sizing task has run.
		flipper.startFlipping();
		Logger.printLog(TAG, "onActivityCreated");
		flipper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				flipper.startFlipping();
				Logger.printLog(TAG, "onClick");
			}
		});

		// Tile titles use the bold font and subtitles the normal one.
		txtTitleCP = (TextView) view
				.findViewById(R.id.fragment_home_sliding_txt_title_cp);
		txtTitleCP.setTypeface(Utils.getTypeface(getActivity(),
				Constants.FONT_BOLD));
		
		txtSubTitleCP = (TextView) view
				.findViewById(R.id.fragment_home_sliding_txt_subtitle_cp);
		txtSubTitleCP.setTypeface(Utils.getTypeface(getActivity(),
				Constants.FONT_NORMAL));
		
		txtTitleSearch = (TextView) view
				.findViewById(R.id.fragment_home_sliding_txt_title_search);
		txtTitleSearch.setTypeface(Utils.getTypeface(getActivity(),
				Constants.FONT_BOLD));
		
		txtSubTitleSearch = (TextView) view
				.findViewById(R.id.fragment_home_sliding_txt_subtitle_search);
		txtSubTitleSearch.setTypeface(Utils.getTypeface(getActivity(),
				Constants.FONT_NORMAL));
		
		txtTitlePartner = (TextView) view
				.findViewById(R.id.fragment_home_sliding_txt_title_partners);
		txtTitlePartner.setTypeface(Utils.getTypeface(getActivity(),
				Constants.FONT_BOLD));
		
		txtSubTitlePartner = (TextView) view
				.findViewById(R.id.fragment_home_sliding_txt_subtitle_partners);
		txtSubTitlePartner.setTypeface(Utils.getTypeface(getActivity(),
				Constants.FONT_NORMAL));

		
		// Initialize footer view
		final TextView footer_text= (TextView) view.findViewById(R.id.footer_text);
		// extra_copyright is a format string filled with the current year.
		footer_text.setText(getResources().getString(
				R.string.extra_copyright, Utils.getCurrentYear()));
	}
	
	/**
	 * Scales by the horizontal physical dpi over the 160 dpi baseline rather than by the logical
	 * density; for example, xdpi 320 turns 10 dp into 20 px. The fragment must be attached,
	 * because resources are read through getActivity().
	 */
	public int dpToPx(int dp) {
		Context c = getActivity();
	    DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
	    int px = Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));       
	    return px;
	}

	/**
	 * Uses the same xdpi ratio as dpToPx; rounding can make a round trip drift, for example at
	 * xdpi 300, 5 px becomes 3 dp and then 6 px.
	 */
	public int pxToDp(int px) {
		Context c = getActivity();
	    DisplayMetrics displayMetrics = c.getResources().getDisplayMetrics();
	    int dp = Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	    return dp;
	}
	
	@Override
	public void onPause() {
		super.onPause();
		flipper.stopFlipping();
		Logger.printLog(TAG, "onPause()");
	};

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		Logger.printLog(TAG, "onDestroyView()");
		// Also stopped when the view is torn down, so the old flipper stops flipping.
		flipper.stopFlipping();
	};

	@Override
	public void onResume() {
		super.onResume();
		Logger.printLog(TAG, "onResume()");

		// Looked up again from the stored root, so the field refers to the flipper in the current
		// view.
		flipper=(ViewFlipper)view.findViewById(R.id.activity_home_vflpr);
		flipper.requestFocus(); 
		flipper.startFlipping();
	};

}
