/*
 * Taps each article row on the main screen, builds the started activity from that same intent, and
 * checks that its title is the row text without the Article prefix and its body is the matching
 * content string.
 */
package com.welridor.wedding.cakes.ideas.set1;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeddingCakesIdeasContentTest {

	@Test
	public void eachArticleRowShowsItsArticle() throws Exception {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		for (int row = 4; row < MainActivityTest.ROWS.length; row++) {
			Intent intent = MainActivityTest.tapRow(main, row);
			Class<? extends Activity> screen =
					Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			Activity article = Robolectric.buildActivity(screen, intent).setup().get();

			assertEquals(MainActivityTest.ROWS[row].replace("Article : ", ""), article.getTitle().toString());
			// Row 4 maps to content1_text and row 11 to content8_text.
			int text = R.string.class.getField("content" + (row - 3) + "_text").getInt(null);
			assertEquals(article.getString(text),
					((TextView) article.findViewById(R.id.txt_content)).getText().toString());
		}
	}
}
