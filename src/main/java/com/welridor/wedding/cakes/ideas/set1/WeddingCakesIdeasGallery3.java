/*
 * Shows a looping gallery of drawable images with next and previous buttons, and lets the user
 * save, share or set as wallpaper the one on screen. Each navigation step moves a shared index and
 * then refreshes the shown image, the cached bitmap bm and the file name curName, which the save,
 * share and wallpaper actions read later. Sharing first saves the current bitmap, then sends that
 * saved file's URI. The options menu repeats the button actions and adds an exit dialog and a
 * disclaimer. A back press hides the ad bubble first if it is showing.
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

import com.appnext.appnextsdk.Appnext;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class WeddingCakesIdeasGallery3 extends ActionBarActivity {
	
	private ImageView imgGal, btnNext, btnPrev, btnSave, btnShare, btnSet;
	/**
	 * Each entry is parsed with Integer.parseInt and used as a drawable resource ID. The array
	 * order is the gallery order, and its length (29) sets both where navigation wraps and the
	 * total shown in the title.
	 */
	private String[] imgArray={"2130837617","2130837618","2130837629","2130837640","2130837641","2130837642","2130837643","2130837644",
			"2130837645","2130837619","2130837620","2130837621","2130837622","2130837623","2130837624","2130837625","2130837626","2130837627",
			"2130837628","2130837630","2130837631","2130837632","2130837633","2130837634","2130837635","2130837636","2130837637","2130837638","2130837639"};
	/**
	 * intCounter is the zero-based index into imgArray, and intCount is the one-based position
	 * shown in the title. Both wrap at the same step, so intCount always equals intCounter+1.
	 */
	private int intCounter=0, intCount=1;
	private String extStorageDirectory;
	/**
	 * Bitmap of the image on screen, taken again after every navigation step. saveToSDCard writes
	 * this bitmap, not the resource.
	 */
	private Bitmap bm;
	/**
	 * Built from the one-based position, so index 4 gives "wedding_cakes_ideas1_3_5.jpg". Saving
	 * the same image twice overwrites the same file.
	 */
	private String curName="";//the name when save to sdcard
	
	Appnext appnext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Also called in onPostResume, so the status bar is hidden again each time the activity
		// resumes.
		hideStatusBar();
		setContentView(R.layout.wedding_cake_gallery_main);

		
		imgGal=(ImageView)findViewById(R.id.img_wedding_cake1);
		btnNext=(ImageView)findViewById(R.id.btn_next1);
		btnPrev=(ImageView)findViewById(R.id.btn_prev1);
		btnSave=(ImageView)findViewById(R.id.btn_save);
		btnShare=(ImageView)findViewById(R.id.btn_share);
		btnSet=(ImageView)findViewById(R.id.btn_set);
		
		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
		// Folder under the external storage root that both save and share write into.
		extStorageDirectory=Environment.getExternalStorageDirectory().toString() + "/wedding_cakes";
		// Must run after setImageResource, because it reads the drawable the view now holds. The
		// cast expects that drawable to be a BitmapDrawable.
		bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
		curName="wedding_cakes_ideas1_3_"+(intCounter+1)+".jpg";
		
		appnext=new Appnext(this);
		appnext.setAppID("YOUR_APPNEXT_APP_ID");
		 
		appnext.showBubble();
		 
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps forward: from the last index 28, the next press goes back to 0. At the
				// same step intCount goes from 29 back to 1.
				if(intCounter<(imgArray.length-1))
					intCounter++;
				else
					intCounter=0;
				if(intCount<(imgArray.length))
					intCount++;
				else
					intCount=1;
				setTitle("Wedding Cake 3 - ("+intCount+"/"+imgArray.length+")");
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
				curName="wedding_cakes_ideas1_3_"+(intCounter+1)+".jpg";
			}
		});
		
		btnPrev.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Wraps backward: from index 0, the next press goes to 28, and intCount goes from
				// 1 to 29.
				if(intCounter<=0)
					intCounter=imgArray.length-1;
				else
					intCounter--;
				if(intCount<=1)
					intCount=imgArray.length;
				else
					intCount--;
				setTitle("Wedding Cake 3 - ("+intCount+"/"+imgArray.length+")");
				
				imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
				bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
				curName="wedding_cakes_ideas1_3_"+(intCounter+1)+".jpg";
			}
		});
		
		btnSave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveToSDCard(extStorageDirectory,curName);
			}
		});
		
		btnShare.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				doShare(extStorageDirectory,curName);
			}
		});
		
		btnSet.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The wallpaper comes straight from the resource ID at intCounter, not from the
				// cached bm.
				setWallpaper(Integer.parseInt(imgArray[intCounter]));
			}
		});
		
	}
	
	@Override
	protected void onStop() {
	super.onStop();

	}

	@Override
	protected void onStart() {
	super.onStart();

	}

	@Override
	public void onBackPressed() {
		// With the bubble visible, the first back press only hides it, and a later press finishes
		// the activity.
		if(appnext.isBubbleVisible()){
			appnext.hideBubble();
		}
		else{
			super.onBackPressed();
		}
	}
	
	public void hideStatusBar(){
		//hide status bar
		if (Build.VERSION.SDK_INT < 16) { 
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			View decorView = getWindow().getDecorView();
			// Hide the status bar.
			int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
			decorView.setSystemUiVisibility(uiOptions);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_wedding_cake_gallery, menu);
		return true;
	}

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			View rootView = inflater.inflate(R.layout.fragment_wedding_cake_gallery, container, false);
			return rootView;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Save, share and set repeat the button handlers with the same arguments. action_more
		// opens a market search, and every case returns true.
		switch(item.getItemId()){
			case R.id.action_more:
				Intent intentMore=new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:SamplePublisher"));
				startActivity(intentMore);
				break;
			case R.id.action_exit:
				doExit();
				break;
			case R.id.action_save:
				saveToSDCard(extStorageDirectory,curName);
				break;
			case R.id.action_share:
				doShare(extStorageDirectory,curName);
				break;
			case R.id.action_set:
				setWallpaper(Integer.parseInt(imgArray[intCounter]));
				break;
			case R.id.action_dis:
				doDis();
		}
		return true;
	}
	
	@Override
	protected void onPostResume() {
		hideStatusBar();
		super.onPostResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	/**
	 * Creates any missing folders, then writes bm as a JPEG at quality 100. On success it shows a
	 * toast and returns true. If opening or writing the file throws, the exception text is shown
	 * in a toast and false is returned, which doShare uses to stop.
	 */
	private boolean saveToSDCard(String strPath,String strFileName){
		File myDir=new File(strPath);
		myDir.mkdirs();
		File file = new File (myDir, strFileName);
		try (OutputStream outStream = new FileOutputStream(file)) {
	           bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
	           outStream.flush();
	           outStream.close();
	           Toast.makeText(this,"Saved to "+extStorageDirectory+"/"+curName, Toast.LENGTH_LONG).show();
	           return true;
	    } catch (FileNotFoundException e) {
	           e.printStackTrace();
	           Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
	    } catch (IOException e) {
	           e.printStackTrace();
	           Toast.makeText(this,e.toString(),Toast.LENGTH_LONG).show();
	    }
		return false;
	}
	
	private void setWallpaper(int resID){
		WallpaperManager myWallpaperManager=WallpaperManager.getInstance(getApplicationContext());
		try{
			// WallpaperManager decodes the resource itself. An IOException from it is reported in
			// a toast, and nothing else changes.
			myWallpaperManager.setResource(resID);
			Toast.makeText(this,"Set wallpaper successfully", Toast.LENGTH_LONG).show();
		}
		catch(IOException e){
			e.printStackTrace();
			Toast.makeText(this, e.toString(),Toast.LENGTH_LONG).show();
		}
	}
	
	private void doShare(String strPath,String strFileName){
		try{
			
			// Sharing goes ahead only if the save worked, because the stream URI below points at
			// the file that was just written.
			if(!saveToSDCard(strPath,strFileName)) return;
			
			Intent share=new Intent(Intent.ACTION_SEND);
			share.setType("image/jpeg");
			share.putExtra(Intent.EXTRA_TEXT,"Wedding Cakes Ideas:get more wedding cakes ideas pictures at: https://play.google.com/store/apps/details?id=com.welridor.wedding.cakes.ideas.set1");
			// Uses the same folder and file name as the save above, so the receiving app reads the
			// image that was just saved.
			share.putExtra(Intent.EXTRA_STREAM,Uri.parse("file://"+strPath+"/"+strFileName));
			startActivity(Intent.createChooser(share,"Share Wedding Cakes Ideas"));
		}
		catch(Exception e){
			e.printStackTrace();
			Toast.makeText(this, e.toString(),Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Shows a cancelable disclaimer dialog whose single OK button only dismisses it.
	 */
	private void doDis(){
		AlertDialog.Builder disBuilder=new AlertDialog.Builder(this);
		disBuilder.setTitle("Disclaimer");
		disBuilder.setCancelable(true);
		disBuilder.setMessage("Thank you for your interest in our application. We don't own any copyrights to any of the pictures. If you own copyright to any pictures, please email us(contact@mail.example). Thank you so much again.");
		disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				
			}
		});
		disBuilder.show();
	}
	
	/**
	 * Offers three choices in a cancelable list dialog. Picking any of them finishes the activity,
	 * and the first two open a market page before finishing.
	 */
	private void doExit(){
		final CharSequence[] items={"More Apps","Rate This App.","Exit"};
		AlertDialog.Builder exitBuilder=new AlertDialog.Builder(this);
		exitBuilder.setTitle("Exit");
		exitBuilder.setCancelable(true);
		exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int item) {
				// The item value is the position in the items array: 0 is More Apps, 1 is Rate,
				// and 2 is Exit.
				switch(item){
				case 0:
					Intent intentMore=new Intent(Intent.ACTION_VIEW,Uri.parse("market://search?q=pub:SamplePublisher"));
					startActivity(intentMore);
					finish();
					break;
				case 1:
					Intent intent=new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=com.welridor.wedding.cakes.ideas.set1"));
					startActivity(intent);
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
		exitBuilder.show();
	}
	
}
