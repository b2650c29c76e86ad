/*
 * Tests the home screen with loaded data. Each tile, button and More menu button must open its own
 * screen, some with specific extras. The footer must contain the current year. The More icon must
 * bring the sliding menu into view. In the first test, the ids and screens arrays are matched by
 * index.
 */
package com.norlanor.productinformation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlanor.productinformation.view.AboutUsActivity;
import com.norlanor.productinformation.view.CallUsActivity;
import com.norlanor.productinformation.view.ContactUsActivity;
import com.norlanor.productinformation.view.FavouriteListActivity;
import com.norlanor.productinformation.view.HomeActivity;
import com.norlanor.productinformation.view.NewsListActivity;
import com.norlanor.productinformation.view.OfficeLocationActivity;
import com.norlanor.productinformation.view.PartnersMainActivity;
import com.norlanor.productinformation.view.ProductListActivity;
import com.norlanor.productinformation.view.SearchActivity;
import com.norlanor.productinformation.view.SocialActivity;

import java.util.Calendar;
import java.util.List;

import org.junit.Test;

/** The home screen, its tiles and buttons, and the More menu. */
public class HomeTest extends AppTestCase {

	@Test
	public void everyTileButtonAndMenuButtonOpensItsScreen() {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		// The More menu buttons are clicked while the menu is hidden, because performClick runs a
		// listener whatever the view's visibility.
		int[] ids = { R.id.fragment_home_sliding_rel_cp, R.id.fragment_home_sliding_rel_partners,
				R.id.fragment_home_sliding_rel_search, R.id.fragment_home_sliding_btn_social,
				R.id.fragment_home_sliding_btn_favs, R.id.fragment_home_sliding_btn_news,
				R.id.activity_home_more_btn_aboutus, R.id.activity_home_more_btn_officelocation,
				R.id.activity_home_more_btn_callus, R.id.activity_home_more_btn_contactus };
		Class<?>[] screens = { ProductListActivity.class, PartnersMainActivity.class, SearchActivity.class,
				SocialActivity.class, FavouriteListActivity.class, NewsListActivity.class, AboutUsActivity.class,
				OfficeLocationActivity.class, CallUsActivity.class, ContactUsActivity.class };

		for (int i = 0; i < ids.length; i++) {
			click(home, ids[i]);
			// opened consumes the intent, so each pass of the loop sees only the screen its own
			// click opened.
			Intent intent = opened(home, screens[i].asSubclass(Activity.class));
			// Index 0, the product tile, passes a serialized list of three items under "model".
			if (i == 0) {
				assertEquals(3, ((List<?>) intent.getSerializableExtra("model")).size());
			} else if (i == 5) {
				assertEquals(home.getString(R.string.activity_news_feed_url), intent.getStringExtra("model"));
			}
		}
		String footer = ((TextView) home.findViewById(R.id.footer_text)).getText().toString();
		// The year is read at run time, so this check holds in any year.
		assertTrue(footer, footer.contains(String.valueOf(Calendar.getInstance().get(Calendar.YEAR))));
	}

	@Test
	public void moreIconSlidesTheMenuIn() {
		loadData();
		HomeActivity home = start(HomeActivity.class, null);
		View menu = home.findViewById(R.id.menu_frame);
		// isShown is false while the menu frame or any of its parents is not visible.
		assertFalse(menu.isShown());

		click(home, R.id.actionbar_custom_view_imgMore);

		assertTrue(menu.isShown());
		assertTrue(home.findViewById(R.id.activity_home_more_btn_aboutus).isShown());
	}
}
