/*
 * Shows one article: the shared content layout, titled and filled from the content4 string
 * resources.
 */
package com.welridor.wedding.cakes.ideas.set1;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.widget.TextView;

public class WeddingCakesIdeasContent4 extends ActionBarActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before findViewById, which finds nothing until a layout is set.
		setContentView(R.layout.wedding_cake_content);
		setTitle(R.string.content4_title);
		((TextView) findViewById(R.id.txt_content)).setText(R.string.content4_text);
	}
}
