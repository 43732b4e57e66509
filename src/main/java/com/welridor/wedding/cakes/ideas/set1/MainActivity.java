/*
 * Shows a full-screen list of twelve titles, and tapping a row opens the screen for that position:
 * one of four galleries or one of eight articles. onCreate hides the status bar, creates the
 * Appnext object and shows its bubble, then binds the inner adapter, which reads the shared
 * strItem array. The back key first hides the bubble if it is visible, and only otherwise leaves
 * the activity.
 */
package com.welridor.wedding.cakes.ideas.set1;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.appnext.appnextsdk.Appnext;

public class MainActivity extends ActionBarActivity {
	private ListView lstItem;
	private BaseAdapter listAdapter;
	/**
	 * Row order matters because gotoGallery maps positions 0–3 to galleries and 4–11 to articles,
	 * so any added, removed or reordered title must be matched there; the adapter's row count is
	 * this array's length.
	 */
	private String[] strItem = {
			"Wedding Cake Gallery 1", "Wedding Cake Gallery 2",
			"Wedding Cake Gallery 3", "Wedding Cake Gallery 4",
			"Article : Buying Wedding Cakes Tips And Helpful Advice",
			"Article : Cake Decorating - The Wedding Cake",
			"Article : Tell Me All About Options For Wedding Cakes",
			"Article : Monogram Wedding Cake Toppers",
			"Article : Wedding Cake Toppers Important Things To Know",
			"Article : Wedding Make A Memorable Ceremony",
			"Article : Planning A Wedding On A Budget",
			"Article : Top Ideas For Wedding Programs"
		};

	Appnext appnext;
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideStatusBar();
		setContentView(R.layout.fragment_main);
		lstItem = (ListView) findViewById(R.id.lv_gallery);

		appnext = new Appnext(MainActivity.this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		
		appnext.showBubble();
		
		listAdapter = new GalList();
		lstItem.setAdapter(listAdapter);
		
		lstItem.setOnItemClickListener(new OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            	gotoGallery(position);
            }
		});
	}

	@Override
	protected void onStop(){
		super.onStop();		
	}
	
	@Override
	public void onBackPressed(){
		// While the bubble shows, a back press only hides it; the next press reaches super and
		// closes the activity.
		if (appnext.isBubbleVisible()) {
			appnext.hideBubble();
		}
		else{
			super.onBackPressed();
		}
	}
	
	public void hideStatusBar(){
		// SYSTEM_UI_FLAG_FULLSCREEN exists only from API 16, so older versions set the window's
		// FLAG_FULLSCREEN instead.
		if (Build.VERSION.SDK_INT < 16) {
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			View decorView = getWindow().getDecorView();
			int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()){
		case R.id.action_more:
			Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SamplePublisher"));
			startActivity(intentMore);					
			break;
			
		case R.id.action_exit:
			finish();
			break;
		}
		// Returns true for every item, including ids neither case handles, so the selection is
		// always reported as consumed.
		return true;
	}

	@Override
	protected void onPostResume(){
        // Reapplied on each resume so the list is full-screen again when the user comes back from
        // a gallery or article.
        hideStatusBar();
        super.onPostResume();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}

	/**
	 * getItem and getItemId return fixed null and 0, so a click is resolved only by its position
	 * in gotoGallery.
	 */
	class GalList extends BaseAdapter {
		private LayoutInflater inflater;
		
		GalList(){
			inflater = getLayoutInflater();
		}
	
		public int getCount() {
			return strItem.length;
		}
	
		public Object getItem(int position) {
			return null;
		}
	
		public long getItemId(int position) {
			return 0;
		}
	
		public View getView(int position, View convertView, ViewGroup parent) {
			// Each call inflates a new list_main row and puts the title for this position in
			// txt_menu_item; for example, position 4 shows the first article title.
			View view = inflater.inflate(R.layout.list_main, null);
			TextView txtItem = view.findViewById(R.id.txt_menu_item);
			txtItem.setText(strItem[position]);
			return view;
		}		
	}
	
	/**
	 * With no default case, a position outside 0–11 starts nothing; for example, position 6 opens
	 * WeddingCakesIdeasContent3.
	 */
	private void gotoGallery(int position){
		switch (position){
		case 0:
			Intent intent0 = new Intent(this, WeddingCakesIdeasGallery1.class);
			startActivity(intent0);			
			break;
			
		case 1:
			Intent intent1 = new Intent(this, WeddingCakesIdeasGallery2.class);
			startActivity(intent1);			
			break;
			
		case 2:
			Intent intent2 = new Intent(this, WeddingCakesIdeasGallery3.class);
			startActivity(intent2);			
			break;
			
		case 3:
			Intent intent3 = new Intent(this, WeddingCakesIdeasGallery4.class);
			startActivity(intent3);			
			break;

		case 4:
			Intent intent4 = new Intent(this, WeddingCakesIdeasContent1.class);
			startActivity(intent4);			
			break;
			
		case 5:
			Intent intent5 = new Intent(this, WeddingCakesIdeasContent2.class);
			startActivity(intent5);			
			break;
			
		case 6:
			Intent intent6 = new Intent(this, WeddingCakesIdeasContent3.class);
			startActivity(intent6);			
			break;
			
		case 7:
			Intent intent7 = new Intent(this, WeddingCakesIdeasContent4.class);
			startActivity(intent7);			
			break;
		
		case 8:
			Intent intent8 = new Intent(this, WeddingCakesIdeasContent5.class);
			startActivity(intent8);			
			break;
			
		case 9:
			Intent intent9 = new Intent(this, WeddingCakesIdeasContent6.class);
			startActivity(intent9);			
			break;

		case 10:
			Intent intent10 = new Intent(this, WeddingCakesIdeasContent7.class);
			startActivity(intent10);			
			break;
			
		case 11:
			Intent intent11 = new Intent(this, WeddingCakesIdeasContent8.class);
			startActivity(intent11);			
			break;

		}
	}
}
