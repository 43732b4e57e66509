/*
 * Shows a fixed list of drawable images one at a time in a full-screen activity, with previous and
 * next buttons that step through the list and wrap around at both ends. Each step updates shared
 * state together: the list index, the one-based position shown in the title, and the cached bitmap
 * and file name that the save, share and wallpaper actions read. Saving writes the cached bitmap
 * as a JPEG under a folder on external storage. Sharing saves first and then sends a file URI to
 * that JPEG. The options menu repeats these actions and adds a disclaimer dialog, an exit dialog
 * and a market search link.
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

public class WeddingCakesIdeasGallery2 extends ActionBarActivity {

    private ImageView btnSet, btnSave, btnShare, btnPrev, btnNext, imgGal ;

    // Raw drawable resource ids, parsed with Integer.parseInt
    private String imgArray[] = { "2130837585",
            "2130837586","2130837597","2130837608","2130837609","2130837610","2130837611",
            "2130837612","2130837613","2130837614","2130837587","2130837588","2130837589",
            "2130837590","2130837591","2130837592","2130837593","2130837594","2130837595",
            "2130837596","2130837598","2130837599","2130837600","2130837601","2130837602",
            "2130837603","2130837604","2130837605","2130837606","2130837607"} ;

    /**
     * intCounter is the zero-based index into imgArray and intCount is the one-based position
     * shown in the title; both handlers change them together, so intCount always equals intCounter
     * + 1.
     */
    private int intCounter = 0, intCount = 1;

    /**
     * extStorageDirectory is fixed in onCreate, while curName follows the shown image and is the
     * file name used by both save and share.
     */
    private String extStorageDirectory, curName = "";

    /**
     * Bitmap of the image now shown; saveToSDCard compresses this, so it must be refreshed after
     * every image change or a save would write the previous picture.
     */
    private Bitmap bm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the content view is set; onPostResume applies it again.
        hideStatusBar();

        setContentView(R.layout.wedding_cake_gallery_main);

        imgGal = (ImageView) findViewById(R.id.img_wedding_cake1);
        btnNext = (ImageView) findViewById(R.id.btn_next1);
        btnPrev = (ImageView) findViewById(R.id.btn_prev1);
        btnSave = (ImageView) findViewById(R.id.btn_save);
        btnShare = (ImageView) findViewById(R.id.btn_share);
        btnSet = (ImageView) findViewById(R.id.btn_set);


        // Each entry is parsed to an int before use, so every string in imgArray must be a valid
        // integer or parseInt throws NumberFormatException.
        imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));


        // Save and share both write to and read from this subfolder of the external storage root.
        extStorageDirectory = Environment.getExternalStorageDirectory().toString() + "/wedding_cakes";

        // The cast requires the drawable set by setImageResource to be a BitmapDrawable; any other
        // drawable type would throw ClassCastException here.
        bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();
        // Names files by one-based position, so index 0 gives wedding_cakes_ideas1_2_1.jpg; the
        // same image always maps to the same name, and saving it again overwrites the file.
        curName = "wedding_cakes_ideas1_2_" + (intCounter + 1) + ".jpg";

        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Wraps forward: with the 30 entries, index 29 goes back to 0 while intCount goes
                // from 30 to 1, so the title reads (1/30).
                if(intCounter< imgArray.length-1)
                    intCounter ++;
                else
                    intCounter =0;

                if(intCount< imgArray.length)
                    intCount ++;
                else
                    intCount =1;

                setTitle("Wedding Cake 2 - (" + intCount + "/" + imgArray.length + ")");

                imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));

                // Refreshes the cached bitmap and file name so save and share act on the newly
                // shown image.
                bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();

                curName = "wedding_cakes_ideas1_2_" + (intCounter + 1) + ".jpg";

            }
        });

        btnPrev.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Wraps backward: from index 0 the step goes to index 29 and intCount goes to 30,
                // the last of the 30 entries.
                if(intCounter<= 0)
                    intCounter =imgArray.length-1;
                else
                    intCounter --;

                if(intCount<= 1)
                    intCount =imgArray.length;
                else
                    intCount --;

                setTitle("Wedding Cake 2 - (" + intCount + "/" + imgArray.length + ")");

                imgGal.setImageResource(Integer.parseInt(imgArray[intCounter]));

                bm = ((BitmapDrawable) imgGal.getDrawable()).getBitmap();

                curName = "wedding_cakes_ideas1_2_" + (intCounter + 1) + ".jpg";

            }
        });

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the current curName and bm, so the file written is whichever image was last
                // shown.
                saveToSDCard(extStorageDirectory, curName);
            }
        });

        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare(extStorageDirectory, curName);
            }
        });

        btnSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the resource id rather than the cached bitmap, so the wallpaper manager
                // reads the resource itself.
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


    public void hideStatusBar(){
        // Below API 16 the window fullscreen flag hides the status bar; from API 16 on, the decor
        // view's system UI flag does the same.
        if(Build.VERSION.SDK_INT < 16){
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }else{
            final View v = getWindow().getDecorView();
            int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN;
            v.setSystemUiVisibility(uiOptions);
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
        // Menu items call the same methods as the on-screen buttons, so both paths read the same
        // intCounter, curName and bm.
        switch (item.getItemId()) {
            case R.id.action_dis :
                doDis();break;
            case R.id.action_exit :
                doExit();break;
            case R.id.action_save :
                saveToSDCard(extStorageDirectory, curName);break;
            case R.id.action_share :
                doShare(extStorageDirectory, curName);break;
            case R.id.action_set :
                setWallpaper(Integer.parseInt(imgArray[intCounter]));break;
            case R.id.action_more:
                Intent intentMore = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio") );
                startActivity(intentMore);break;
        }

        // Returns true for every item, matched or not, so each selection counts as handled here.
        return true;
    }


    @Override
    protected void onPostResume() {
        // Reapplies fullscreen each time the activity resumes, so the status bar is hidden again
        // after returning from another activity.
        hideStatusBar();
        super.onPostResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
            // Inflates without attaching to the container; the caller adds the returned view.
            View rootView = inflater.inflate(R.layout.fragment_wedding_cake_gallery, container, false);
            return rootView;
        }
    }

    private boolean saveToSDCard(String strPath, String strFileName) {

        File myDir = new File(strPath);
        // Creates the folder and any missing parents; if the folder still does not exist, opening
        // the stream below fails with FileNotFoundException.
        myDir.mkdirs();

        File file = new File (myDir, strFileName);

        try (OutputStream outStream = new FileOutputStream(file)) {

            // Quality 100 is the highest JPEG setting, giving the least loss at the cost of file
            // size.
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();


            Toast.makeText(this, "Saved to " + extStorageDirectory + "/" + curName,
                    Toast.LENGTH_LONG).show();
            // Only this path returns true; doShare relies on the false result to skip sharing when
            // the file was not written.
            return true;


        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(),
                    Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(),
                    Toast.LENGTH_LONG).show();

        }
        return false;
    }

    private void setWallpaper(int resID) {
        WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());

        try {
            // setResource reads the resource stream; an IOException from it is shown in a toast
            // instead of being thrown.
            myWallpaperManager.setResource(resID);
            Toast.makeText(this, "Set wallpaper successfully",
                    Toast.LENGTH_LONG).show();

        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, e.toString(),
                    Toast.LENGTH_LONG).show();

        }
    }

    private void doShare(String strPath, String strFileName){

        try{
            // The image is saved first so the file at the stream URI exists; a failed save is
            // reported inside saveToSDCard and nothing is shared.
            if (!saveToSDCard(strPath, strFileName)) return;

            Intent share = new Intent(Intent.ACTION_SEND);

//Set the MIME type
            share.setType("image/jpeg");

//Add the text and the URI to the Intent.
            share.putExtra(Intent.EXTRA_TEXT, "Wedding Cakes Ideas:get more wedding cakes ideas pictures at: https://play.google.com/store/apps/details?id=com.example.cakegallery");
            // The stream URI is built from the same path and name that were just saved, so it
            // points at the file written above.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + strPath + "/" + strFileName ));

            // The chooser lets the user pick a receiving app; any exception from building or
            // starting the intent is caught below and shown as a toast.
            startActivity(Intent.createChooser(share, "Share Wedding Cakes Ideas"));

        }catch(Exception ex){
            ex.printStackTrace();
            Toast.makeText(this, ex.toString(), Toast.LENGTH_LONG).show();
        }
    }

    private void doDis(){
        AlertDialog.Builder disBuilder = new AlertDialog.Builder(this);
        disBuilder.setTitle("Disclaimer");
        // Cancelable, so back or a tap outside also closes the dialog, just as OK does.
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

    private void doExit(){

        // The order of these labels fixes the indexes the switch below handles: 0 for more apps, 1
        // for rating, 2 for exit.
        final CharSequence[] items = {"More Apps", "Rate This App.", "Exit" };

        AlertDialog.Builder exitBuilder = new AlertDialog.Builder(this);
        exitBuilder.setTitle("Exit");
        exitBuilder.setCancelable(true);
        exitBuilder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {

                // Every choice ends with finish(), after starting a view intent for the first two;
                // cancelling the dialog instead leaves the activity running.
                switch(item){
                    case 0:
                        Intent intentMore=new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:SampleStudio") );
                        startActivity(intentMore);
                        finish();
                        break;
                    case 1:
                        Intent intent=new Intent(Intent.ACTION_VIEW , Uri.parse("market://details?id=com.example.cakegallery"));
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
