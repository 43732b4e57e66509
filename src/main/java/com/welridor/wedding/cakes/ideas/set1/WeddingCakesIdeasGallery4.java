/*
 * Shows a gallery of thirty drawable images one at a time with the status bar hidden, stepping
 * forward or back with wrap-around at either end and a title that shows the position. Two counters
 * move together: intCounter indexes imgArray from zero, while intCount is the one-based number
 * shown in the title. After each move, the bitmap and file name of the shown image are refreshed
 * into bm and curName. Save, share and set-wallpaper actions, reachable from both the on-screen
 * buttons and the options menu, all act on that current state. Sharing writes the current bitmap
 * to external storage first and then passes the written file to a chooser.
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

public class WeddingCakesIdeasGallery4 extends ActionBarActivity {
	
	/**
	 * Views looked up once in onCreate; the five buttons are plain ImageViews used only for their
	 * click listeners.
	 */
	private ImageView imgGal;
	private ImageView btnNext;
	private ImageView btnPrev;
	private ImageView btnSet;
	private ImageView btnSave;
	private ImageView btnShare;
	
	// Drawable resource ids, kept as strings and parsed on use
	private String[] imgArray =	{"2130837672",
		"2130837673",
		"2130837684",
		"2130837695",
		"2130837696",
		"2130837697",
		"2130837698",
		"2130837699",
		"2130837700",
		"2130837701",
		"2130837674",
		"2130837675",
		"2130837676",
		"2130837677",
		"2130837678",
		"2130837679",
		"2130837680",
		"2130837681",
		"2130837682",
		"2130837683",
		"2130837685",
		"2130837686",
		"2130837687",
		"2130837688",
		"2130837689",
		"2130837690",
		"2130837691",
		"2130837692",
		"2130837693",
		"2130837694"
		};
	
	/**
	 * intCounter stays within 0 to imgArray.length - 1, and intCount stays equal to intCounter + 1
	 * because both listeners wrap them in step.
	 */
	private int intCounter = 0;
	private int intCount = 1;
	/**
	 * Folder named wedding_cakes under the external storage root, set once in onCreate and used
	 * for every save and share.
	 */
	private String extStorageDirectory;
	/**
	 * Bitmap of the image on screen, taken from the ImageView's drawable; saveToSDCard compresses
	 * this bitmap, not the resource id.
	 */
	private Bitmap bm;
	/**
	 * Numbered from 1, so index 4 gives wedding_cakes_ideas1_4_5.jpg; the same name is used to
	 * save and to share.
	 */
	private String curName = "";



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideStatusBar();
		setContentView(R.layout.wedding_cake_gallery_main);
		
		imgGal = (ImageView)findViewById(R.id.img_wedding_cake1);
		btnNext = (ImageView)findViewById(R.id.btn_next1);
		btnPrev = (ImageView)findViewById(R.id.btn_prev1);
		btnSave = (ImageView)findViewById(R.id.btn_save);
		btnShare = (ImageView)findViewById(R.id.btn_share);
		btnSet = (ImageView)findViewById(R.id.btn_set);
		
		// Entries are decimal strings parsed to int resource ids at each use.
		imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
		extStorageDirectory = Environment.getExternalStorageDirectory().toString()+"/wedding_cakes";
		
		// bm and curName are set here as well as in the listeners because save or share can be
		// tapped before any navigation.
		bm = ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
		curName = "wedding_cakes_ideas1_4_"+(intCounter + 1)+".jpg";
		
		btnNext.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Example with 30 entries: at index 29, next wraps intCounter to 0 and
					// intCount from 30 to 1, so the title reads (1/30).
					if(intCounter < (imgArray.length-1)){
						intCounter++;
					} else {
						intCounter=0;
					}
				
					if(intCount < imgArray.length){
						intCount ++;
					} else {
						intCount = 1;
					}
					setTitle("Wedding Cake 4 - ("+intCount+"/"+imgArray.length+")");
					imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
					// Read after setImageResource so that bm holds the drawable just set and not
					// the previous image.
					bm = ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
					curName = "wedding_cakes_ideas1_4_"+(intCounter + 1)+".jpg";
				}
			});
		
		btnPrev.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// At index 0, previous wraps intCounter to 29 and intCount to 30, which keeps
					// the pair in step.
					if(intCounter <= 0){
						intCounter=(imgArray.length -1);
					} else {
						intCounter--;
					}
				
					if(intCount <= 1){
						intCount = imgArray.length;
					} else {
						intCount--;
					}
					setTitle("Wedding Cake 4 - ("+intCount+"/"+imgArray.length+")");
					
					imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));
					
					bm = ((BitmapDrawable)imgGal.getDrawable()).getBitmap();
					curName = "wedding_cakes_ideas1_4_"+(intCounter + 1)+".jpg";
				}
			});
		
		btnSave.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The boolean result is not used here because saveToSDCard reports success or
					// failure by toast itself.
					saveToSDCard(extStorageDirectory,curName);
				}
			});
		
		btnShare.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					doShare(extStorageDirectory,curName);
				}
			});
		
		btnSet.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// The wallpaper comes from the resource id of the current entry, so it does
					// not depend on bm.
					setWallpaper(Integer.parseInt(imgArray[intCounter]));
				}
			});

		}
	
	@Override
	protected void onStop(){
		super.onStop();
	}

	@Override
	protected void onStart(){
		super.onStart();
	}

	
	public void hideStatusBar() {
		// View.SYSTEM_UI_FLAG_FULLSCREEN exists from API level 16, so older versions fall back to
		// the window fullscreen flag.
		if (android.os.Build.VERSION.SDK_INT < 16) {
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else {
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

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu items repeat the on-screen buttons by calling the same helpers with the same
		// current state; true is returned even for unmatched ids.
		switch (item.getItemId()){
		case R.id.action_more:
			Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:WelriDor"));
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
        	   break;
			default: break;
        }

		return true;
	}
	
	@Override
	protected void onPostResume(){
		// Called on every resume, not only in onCreate, so the status bar is hidden again each
		// time the activity returns to the foreground.
		hideStatusBar();
		super.onPostResume();
	}	
	
	@Override
	protected void onDestroy(){
		super.onDestroy();
	}
	
	/**
	 * Writes bm as JPEG at quality 100 into strPath/strFileName, replacing any file of that name.
	 * Returns true only after a complete write; on an open or write error it shows the exception
	 * text and returns false.
	 */
	private boolean saveToSDCard(String strPath,String strFileName){
		File myDir = new File(strPath);
		// The result is ignored, so a folder that already exists does not stop the write; if
		// creation fails, the stream open below throws instead.
		myDir.mkdirs();
		File file = new File(myDir, strFileName);
		try(OutputStream outStream = new FileOutputStream(file)){
			bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
			outStream.flush();
			outStream.close();
			Toast.makeText(this, "Saved to "+extStorageDirectory+"/"+curName, 
					Toast.LENGTH_LONG).show();
			return true;
		} catch(FileNotFoundException e1){
			e1.printStackTrace();
			Toast.makeText(this, e1.toString(), 
					Toast.LENGTH_LONG).show();
		} catch(IOException e2){
			e2.printStackTrace();
			Toast.makeText(this, e2.toString(), 
					Toast.LENGTH_LONG).show();
		}
		return false;
	}
	
    private void setWallpaper(int resID){
    	// Uses the application context; an IOException from setResource is shown as a toast
    	// instead of being rethrown.
    	WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
    	try{
    		myWallpaperManager.setResource(resID);
    		Toast.makeText(this, "Set wallpaper successfully", Toast.LENGTH_LONG).show();
    	} catch(IOException e){
    		e.printStackTrace();
    		Toast.makeText(this, e.toString(), Toast.LENGTH_LONG).show();
    	}
    }
    
    private void doShare(String strPath,String strFileName){
    	try{
    			// The file is written first so the stream URI below points at it. saveToSDCard
    			// reports its own errors by toast and does not throw; when the write fails, the
    			// chooser is not opened.
    			if(!saveToSDCard(strPath, strFileName)) return;
    			// The stream extra is a file URI built from the same path and name just written,
    			// so the receiving app reads that saved JPEG.
    			Intent share = new Intent(android.content.Intent.ACTION_SEND);
    			share.setType("image/jpeg");
    			share.putExtra(Intent.EXTRA_TEXT, "Wedding Cakes Ideas:get more wedding cakes ideas pictures at: https://play.google.com/store/apps/details?id=com.welridor.wedding.cakes.ideas.set1");
    			share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+strPath+"/"+strFileName));
    			// Any exception thrown while building or starting the chooser is caught below and
    			// shown as a toast.
    			startActivity(Intent.createChooser(share, "Share Wedding Cakes Ideas"));
    	} catch (Exception e){
    			e.printStackTrace();
    			Toast.makeText(this, e.toString(), 
    			Toast.LENGTH_LONG).show();
    	}
    }
    
    private void doDis() {
    	// A cancelable dialog whose OK button only dismisses it; no state changes.
    	AlertDialog.Builder disBuilder = new AlertDialog.Builder(this);
    	disBuilder.setTitle("Disclaimer");
    	disBuilder.setCancelable(true);
    	disBuilder.setMessage("Thank you for your interest in our application. We don't own any copyrights to any of the pictures. If you own copyright to any pictures, please email us(contact@publisher.example). Thank you so much again.");
    	disBuilder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
			}
		});
    	disBuilder.show();
    }
    
    private void doExit() {
    	// Item positions 0 to 2 match these labels in the switch below; every branch, including
    	// default, finishes the activity, and the first two open a store page first.
    	final CharSequence[] items = {"More Apps", "Rate This App.", "Exit"};
    	AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
    	exitBuilder.setTitle("Exit");
    	exitBuilder.setCancelable(true);
    	exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
    		public void onClick(DialogInterface dialog, int item){
    			switch(item){
    			case 0:
    				Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:WelriDor"));
    				startActivity(intentMore);
    				finish();
    				break;
    			case 1:
    				Intent intent = new  Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id="+"com.welridor.wedding.cakes.ideas.set1"));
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

	/**
	 * A placeholder fragment containing a simple view.
	 */
	public static class PlaceholderFragment extends Fragment {

		/**
		 * Public no-argument constructor, as the fragment framework needs to recreate fragments.
		 */
		public PlaceholderFragment() {
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container,
				Bundle savedInstanceState) {
			// Inflated with attachToRoot false, because the fragment manager adds the returned
			// view to the container itself.
			View rootView = inflater.inflate(
					R.layout.fragment_wedding_cake_gallery, container, false);
			return rootView;
		}
	}

}
