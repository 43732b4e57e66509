/*
 * Checks the main screen: its twelve list rows, which activity each row starts, the options menu
 * and Back. ROWS holds the expected text in order, and list and tapRow are shared with the article
 * test, which reuses them to reach each article.
 */
package com.welridor.wedding.cakes.ideas.set1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Rows 0 to 3 are galleries and rows 4 to 11 articles; the order must match the adapter
	 * exactly.
	 */
	static final String[] ROWS = {
			"Wedding Cake Gallery 1", "Wedding Cake Gallery 2",
			"Wedding Cake Gallery 3", "Wedding Cake Gallery 4",
			"Article : Buying Wedding Cakes Tips And Helpful Advice",
			"Article : Cake Decorating - The Wedding Cake",
			"Article : Tell Me All About Options For Wedding Cakes",
			"Article : Monogram Wedding Cake Toppers",
			"Article : Wedding Cake Toppers Important Things To Know",
			"Article : Wedding Make A Memorable Ceremony",
			"Article : Planning A Wedding On A Budget",
			"Article : Top Ideas For Wedding Programs"};

	static ListView list(MainActivity main) {
		return (ListView) main.findViewById(R.id.lv_gallery);
	}

	/** Taps a row of the main list and returns the intent that it started. */
	static Intent tapRow(MainActivity main, int position) {
		ListView list = list(main);
		// performItemClick needs a view, so the adapter inflates a fresh one; shadowOf then yields
		// the intent the click started, or null if it started none.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, 0);
		return shadowOf(main).getNextStartedActivity();
	}

	@Test
	public void listShowsTheTitlesInOrder() {
		ListView list = list(Robolectric.setupActivity(MainActivity.class));
		assertEquals(ROWS.length, list.getAdapter().getCount());
		for (int i = 0; i < ROWS.length; i++) {
			TextView row = (TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.txt_menu_item);
			assertEquals(ROWS[i], row.getText().toString());
		}
	}

	@Test
	public void eachRowStartsItsScreen() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < ROWS.length; i++) {
			// Row 2 expects WeddingCakesIdeasGallery3 and row 4 WeddingCakesIdeasContent1: article
			// numbers are the row minus 3.
			String expected = i < 4 ? "WeddingCakesIdeasGallery" + (i + 1) : "WeddingCakesIdeasContent" + (i - 3);
			assertEquals(MainActivity.class.getPackage().getName() + "." + expected,
					tapRow(main, i).getComponent().getClassName());
		}
	}

	@Test
	public void menuOpensTheStoreAndExits() {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		GalleryTest.selectMenu(main, R.id.action_more);
		Intent more = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, more.getAction());
		assertEquals("market://search?q=pub:SamplePublisher", more.getDataString());
		// More must leave the main screen open, unlike Exit.
		assertFalse(main.isFinishing());

		GalleryTest.selectMenu(main, R.id.action_exit);
		assertTrue(main.isFinishing());
	}

	@Test
	public void backFirstHidesTheBubbleThenLeaves() {
		// Only these two screens are expected to show the bubble: the first Back hides it without
		// finishing, the second finishes.
		Class<?>[] withBubble = {MainActivity.class, WeddingCakesIdeasGallery3.class};
		for (Class<?> screen : withBubble) {
			Activity activity = Robolectric.setupActivity(screen.asSubclass(Activity.class));
			activity.onBackPressed();
			assertFalse(screen.getSimpleName(), activity.isFinishing());
			activity.onBackPressed();
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}
}
