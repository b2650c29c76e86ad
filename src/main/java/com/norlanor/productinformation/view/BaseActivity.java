/*
 * Base activity for the inner screens; it replaces the action bar content with a view inflated
 * from actionbar_custom_view. onCreate builds that view and keeps its title TextView, and
 * onTitleChanged then copies every setTitle into it, so subclasses call setTitle after
 * super.onCreate. Tapping anywhere on the custom view finishes the current screen and brings
 * HomeActivity to the front. The up arrow behaves like back.
 */
package com.norlanor.productinformation.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.norlanor.productinformation.R;
import com.norlanor.productinformation.util.Utils;

/**
 * Base of the inner screens: sets up the custom action bar, whose title follows setTitle and
 * whose tap leads back to HomeActivity; home/up goes back.
 */
public class BaseActivity extends SherlockFragmentActivity {

	/** Title text view of the custom action bar view. */
	private TextView txtTitle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Inflated with a null parent because the action bar takes ownership of the view through
		// setCustomView.
		View v = getLayoutInflater().inflate(R.layout.actionbar_custom_view,
				null);
		txtTitle = (TextView) v
				.findViewById(R.id.actionbar_custom_view_txtTitle);
		txtTitle.setTypeface(Utils.getTypeface(this,
				"fonts/myriadpro_bold.ttf"));
		// These screens have neither a logo nor a menu action in the bar.
		v.findViewById(R.id.actionbar_custom_view_imgLogo).setVisibility(
				View.GONE);
		v.findViewById(R.id.actionbar_custom_view_imgMore).setVisibility(
				View.GONE);
		getSupportActionBar().setCustomView(v);
		// setCustomView alone draws nothing; the custom display option must also be on for the bar
		// to show the view.
		getSupportActionBar().setDisplayShowCustomEnabled(true);
		getSupportActionBar().setBackgroundDrawable(
				getResources().getDrawable(R.drawable.bg_actionbar));
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setIcon(
				getResources().getDrawable(R.drawable.ic_launcher2));
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// finish removes this screen whether or not a HomeActivity sits below it.
				// CLEAR_TOP then drops any activities above an existing HomeActivity, so the home
				// screen is reused rather than stacked again.
				finish();
				Intent intent = new Intent(BaseActivity.this, HomeActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
			}
		});
	}

	/**
	 * Shows the title set by setTitle in the custom action bar view.
	 */
	@Override
	protected void onTitleChanged(CharSequence title, int color) {
		super.onTitleChanged(title, color);
		// Null only before onCreate has built the bar; onPostCreate passes the title again.
		if (txtTitle != null) {
			txtTitle.setText(title);
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// android.R.id.home is the id the action bar gives the up arrow that was enabled in
		// onCreate.
		case android.R.id.home:
			onBackPressed();
			break;
		default:
			break;
		}
		// The superclass result is returned even after home was handled, so this method itself
		// never marks the item as consumed.
		return super.onOptionsItemSelected(item);
	}
}
