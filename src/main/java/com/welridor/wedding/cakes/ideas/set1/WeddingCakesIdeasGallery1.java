/*
 * Shows one image at a time from a fixed list of thirty drawable resource ids, stepping forward
 * and back with wraparound. Each step updates shared state: the index intCounter, the 1-based
 * position intCount shown in the title, the bitmap bm taken from the ImageView, and the file name
 * curName. The save, share and wallpaper actions read that state. Save writes bm as a JPEG into a
 * wedding_cakes folder on external storage, share saves first and then sends that file's URI with
 * a text through a chooser, and set-wallpaper passes the current resource id to WallpaperManager.
 * The options menu repeats these actions and adds a disclaimer dialog and an exit dialog.
 */
package com.welridor.wedding.cakes.ideas.set1;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WeddingCakesIdeasGallery1 extends ActionBarActivity {

	private ImageView btnPrev, btnNext, btnSave, btnShare, btnSet;
	private ImageView imgGal;
	/**
	 * Each entry is parsed with Integer.parseInt and used as a drawable resource id. The array
	 * order is the display order, and curName numbers each file by index plus one, so reordering
	 * entries changes the name each picture is saved under.
	 */
	private String[] imgArray = {
			"2130837504", "2130837505", "2130837516", "2130837527", "2130837528", 
			"2130837529", "2130837530", "2130837531", "2130837532", "2130837533",
			"2130837506", "2130837507", "2130837508", "2130837509", "2130837510", 
			"2130837511", "2130837512", "2130837513", "2130837514", "2130837515",
			"2130837517", "2130837518", "2130837519", "2130837520", "2130837521", 
			"2130837522", "2130837523", "2130837524", "2130837525", "2130837526"
			};
	/**
	 * Zero-based index into imgArray, while intCount is the 1-based title position; both buttons
	 * wrap them in step, so intCount always equals intCounter + 1.
	 */
	private int intCounter = 0;
	private int intCount = 1;
	private String extStorageDirectory;
	private Bitmap bm;
	private String curName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideStatusBar();
		setContentView(R.layout.wedding_cake_gallery_main);
		
		imgGal = (ImageView) findViewById(R.id.img_wedding_cake1);
		btnNext = (ImageView) findViewById(R.id.btn_next1);
		btnPrev = (ImageView) findViewById(R.id.btn_prev1);
		btnSave = (ImageView) findViewById(R.id.btn_save);
		btnShare = (ImageView) findViewById(R.id.btn_share);
		btnSet = (ImageView) findViewById(R.id.btn_set);
		
		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
		
		// Only the path is built here; saveToSDCard creates the folder when it writes.
		extStorageDirectory = Environment.getExternalStorageDirectory()
				.toString() + "/wedding_cakes";
		
		// save and share compress this bitmap, not the ImageView, which is why both navigation
		// handlers fetch it again after each image change.
		bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();  
		
		// For example, index 0 gives wedding_cakes_ideas1_1_1.jpg and index 29 gives
		// wedding_cakes_ideas1_1_30.jpg.
		curName = "wedding_cakes_ideas1_1_" + (intCounter+1) + ".jpg";
		btnNext.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// At the last index (29), next wraps to 0, and intCount below wraps from 30 to 1.
				if (intCounter < (imgArray.length-1))
					intCounter = intCounter + 1;
				else
					intCounter = 0;
				
				if (intCount < imgArray.length)
					intCount = intCount + 1;
				else
					intCount = 1;
				
				// For example, the first press of next from the start shows "Wedding Cake 1 -
				// (2/30)".
				setTitle("Wedding Cake 1 - (" + intCount + "/" + imgArray.length + ")");

				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap(); 
				curName = "wedding_cakes_ideas1_1_" + (intCounter+1) + ".jpg";
			}
		});
		
		btnPrev.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// From index 0, previous wraps to 29 and the title position from 1 to 30.
				if (intCounter <= 0)
					intCounter = imgArray.length-1;
				else
					intCounter = intCounter - 1;
				
				if (intCount <= 1)
					intCount = imgArray.length;
				else
					intCount = intCount - 1;

				setTitle("Wedding Cake 1 - (" + intCount + "/" + imgArray.length + ")");
				
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap(); 
				curName = "wedding_cakes_ideas1_1_" + (intCounter+1) + ".jpg";
			}
		});

		btnSave.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {			
				saveToSDCard(extStorageDirectory, curName);
			}});
		
		btnShare.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {			
				doShare(extStorageDirectory, curName);
			}});
		
		btnSet.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {				
				// The wallpaper comes from the resource id, not from bm, so it needs no saved
				// file.
				setWallpaper(Integer.parseInt(imgArray[intCounter]));
			}});
	}
	
	@Override
	protected void onStop(){
		super.onStop();		
	}
	
	@Override
	protected void onStart(){
		super.onStart();
	}
	
	public void hideStatusBar(){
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
		getMenuInflater()
				.inflate(R.menu.menu_wedding_cake_gallery, menu);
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
			// Opens a choice dialog instead of finishing at once.
			doExit();
			break;
			
		case R.id.action_save:
			saveToSDCard(extStorageDirectory, curName);
			break;
			
		case R.id.action_share:
			doShare(extStorageDirectory, curName);
			break;
			
		case R.id.action_set:
			setWallpaper(Integer.parseInt(imgArray[intCounter]));
			break;
			
		case R.id.action_dis:
			doDis();
			break;
		}
		return true;
	}

	@Override
	protected void onPostResume(){
        hideStatusBar();
        super.onPostResume();
    }
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

	}
	
	// save image to SDCard
	private boolean saveToSDCard(String strPath, String strFileName) {
		// Writes bm at JPEG quality 100, replacing any file of the same name. It returns true only
		// after the write succeeds, with a toast giving the path. On FileNotFoundException or
		// IOException it shows the exception text and returns false, and doShare then stops.
		File myDir = new File(strPath);
		myDir.mkdirs();
		File file = new File(myDir, strFileName);
		// try-with-resources closes the stream even when compress or flush throws.
		try (OutputStream outStream = new FileOutputStream(file)) {
			bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			Toast.makeText(this, "Saved to "+extStorageDirectory+"/"+curName, Toast.LENGTH_LONG).show();
			return true;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
		return false;
	}
	
	// set image to wallpaper
	private void setWallpaper(int resID){
		WallpaperManager myWallpaperManager = WallpaperManager
			.getInstance(getApplicationContext());
		try {
			// IOException from setting the wallpaper is shown in a toast, and the success toast is
			// skipped.
			myWallpaperManager.setResource(resID);
			Toast.makeText(this, "Set wallpaper successfully", Toast.LENGTH_LONG).show();
		} catch (IOException e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
		}
	}
	
	private void doShare(String strPath, String strFileName){		
		try {
			// The share needs the file on disk, so it saves first and returns early if the save
			// fails; a successful save also shows its own toast.
			if (!saveToSDCard(strPath , strFileName)) return;
			Intent share = new Intent(
					Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(
					Intent.EXTRA_TEXT,
					"Wedding Cakes Ideas:get more wedding cakes ideas pictures at: https://play.google.com/store/apps/details?id=com.example.wedding.cakes.ideas.set1");

			share.putExtra(Intent.EXTRA_STREAM,
					Uri.parse("file://" + strPath + "/" + strFileName));
			startActivity(Intent.createChooser(share, "Share Wedding Cakes Ideas"));

		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();                   
		}
	}
	
	private void doDis(){
		AlertDialog.Builder disBuilder = new AlertDialog.Builder(this);
		
		disBuilder.setTitle("Disclaimer");
		disBuilder.setCancelable(true);
		disBuilder.setMessage("Thank you for your interest in our application. " +
				"We don't own any copyrights to any of the pictures. If you own " +
				"copyright to any pictures, please email us(contact@publisher.example). Thank you " +
				"so much again.");
		// OK only dismisses the dialog, and since it is cancelable, back also closes it.
		disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which){
				dialog.dismiss();
			}
		});
		
		disBuilder.show();		
	}

	// build the exit dialog
	private void doExit() {
		// array for choices
		final CharSequence[] items = { "More Apps",
									 "Rate This App.",
									 "Exit"};

		// build the dialog
		AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);

		// set some parameters
		exitBuilder.setTitle("Exit");
		// Because it is cancelable, back closes only the dialog and keeps the activity.
		exitBuilder.setCancelable(true);
		exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// Item 0 opens a market search and item 1 opens the app's market details page, and
				// both then finish. Item 2 and any other index only finish.
				switch (item) {
				case 0:
					Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SamplePublisher"));
					startActivity(intentMore);
					finish();
					break;
				case 1:
					Intent intentRate = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.example.wedding.cakes.ideas.set1"));
					startActivity(intentRate);	
					finish();
					break;
				case 2:
					finish();
					break;
				default:
					finish();					
				}
			}
		});

		// show the dialog
		exitBuilder.show();

	}
	
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// attachToRoot is false, so the view is returned detached and the fragment manager
			// adds it to the container.
			View rootView = inflater.inflate(
					R.layout.fragment_wedding_cake_gallery, container, false);
			return rootView;
		}
	}
}
