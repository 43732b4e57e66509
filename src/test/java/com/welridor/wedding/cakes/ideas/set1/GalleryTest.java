/*
 * Drives each of the four gallery activities under Robolectric and checks what the user sees and
 * what leaves the app. Every test loops over GALLERIES, opens a fresh activity with open, and acts
 * through click on a button id or selectMenu on a menu item id. It then inspects the shown
 * picture, the title, files under external storage, the latest toast or dialog, or the next
 * started intent. The helpers picture and savedFile turn a zero-based gallery index and a
 * one-based picture position into the names the app is expected to use.
 */
package com.welridor.wedding.cakes.ideas.set1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.view.menu.MenuBuilder;
import android.view.Menu;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

	/** Each gallery: its class, its number of pictures, its store search and its rating page. */
	private static final Object[][] GALLERIES = {
			{WeddingCakesIdeasGallery1.class, 30, "pub:SamplePublisher", "com.example.wedding.cakes.ideas.set1"},
			{WeddingCakesIdeasGallery2.class, 30, "pub:SampleStudio", "com.example.cakegallery"},
			{WeddingCakesIdeasGallery3.class, 29, "pub:SamplePublisher", "com.welridor.wedding.cakes.ideas.set1"},
			{WeddingCakesIdeasGallery4.class, 30, "pub:WelriDor", "com.welridor.wedding.cakes.ideas.set1"}};

	/**
	 * Builds a menu through the activity's own onCreateOptionsMenu so findItem can find the id,
	 * then dispatches that item as a tap would; an id the activity never adds makes findItem
	 * return null.
	 */
	static void selectMenu(Activity activity, int id) {
		Menu menu = new MenuBuilder(activity);
		activity.onCreateOptionsMenu(menu);
		activity.onOptionsItemSelected(menu.findItem(id));
	}

	/**
	 * Creates, starts and resumes the activity in that row of GALLERIES; the cast narrows the
	 * stored Class to an Activity subclass.
	 */
	private static Activity open(int gallery) {
		return Robolectric.setupActivity(((Class<?>) GALLERIES[gallery][0]).asSubclass(Activity.class));
	}

	private static void click(Activity activity, int id) {
		activity.findViewById(id).performClick();
	}

	private static int picture(int gallery, int position) throws Exception {
		// Looks the drawable up by name through reflection: gallery 0, position 1 gives
		// R.drawable.wedding_cake1_1; a missing picture throws NoSuchFieldException and fails the
		// test.
		return R.drawable.class.getField("wedding_cake" + (gallery + 1) + "_" + position).getInt(null);
	}

	private static void assertShows(Activity activity, int picture) {
		ImageView image = (ImageView) activity.findViewById(R.id.img_wedding_cake1);
		// Compares the resource id that the Robolectric shadow records for the drawable, not its
		// pixels.
		assertEquals(picture, shadowOf(image.getDrawable()).getCreatedFromResId());
	}

	private static File savedFile(int gallery, int position) {
		// Gallery 2, position 5 gives wedding_cakes/wedding_cakes_ideas1_3_5.jpg under the
		// external storage root.
		return new File(Environment.getExternalStorageDirectory(),
				"wedding_cakes/wedding_cakes_ideas1_" + (gallery + 1) + "_" + position + ".jpg");
	}

	/** The file is a JPEG of the picture on screen, and the toast names it. */
	private static void assertSaved(Activity activity, File file) throws Exception {
		byte[] head = new byte[2];
		try (FileInputStream in = new FileInputStream(file)) {
			// A file shorter than two bytes fails here.
			assertEquals(2, in.read(head));
		}
		// 0xFF 0xD8 is the JPEG start-of-image marker, so a PNG or empty file fails.
		assertEquals((byte) 0xFF, head[0]);
		assertEquals((byte) 0xD8, head[1]);
		Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_wedding_cake1))
				.getDrawable()).getBitmap();
		Bitmap saved = BitmapFactory.decodeFile(file.getPath());
		assertEquals(shown.getWidth(), saved.getWidth());
		// Shifts 0, 8 and 16 pick the blue, green and red bytes of the pixel, skipping alpha; each
		// may differ by up to 4 because JPEG compression is lossy.
		for (int shift = 0; shift < 24; shift += 8) {
			assertTrue(Math.abs((shown.getPixel(1, 1) >> shift & 0xFF) - (saved.getPixel(1, 1) >> shift & 0xFF)) <= 4);
		}
		assertEquals("Saved to " + file.getPath(), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void nextAndPrevBrowseAndWrap() throws Exception {
		// From picture 1, Next goes to 2; Prev twice goes to 1 and then wraps to the last, say 30
		// of 30, and Next from there wraps back to 1, with the title counting against the
		// gallery's total.
		for (int g = 0; g < GALLERIES.length; g++) {
			Activity activity = open(g);
			int total = (Integer) GALLERIES[g][1];
			String title = "Wedding Cake " + (g + 1) + " - (";
			assertShows(activity, picture(g, 1));

			click(activity, R.id.btn_next1);
			assertShows(activity, picture(g, 2));
			assertEquals(title + "2/" + total + ")", activity.getTitle().toString());

			click(activity, R.id.btn_prev1);
			click(activity, R.id.btn_prev1);
			assertShows(activity, picture(g, total));
			assertEquals(title + total + "/" + total + ")", activity.getTitle().toString());

			click(activity, R.id.btn_next1);
			assertShows(activity, picture(g, 1));
			assertEquals(title + "1/" + total + ")", activity.getTitle().toString());
		}
	}

	@Test
	public void saveWritesThePictureOnScreen() throws Exception {
		// Covers both the Save button on picture 1 and the Save menu item on picture 2, so each
		// path must name the file by the current position.
		for (int g = 0; g < GALLERIES.length; g++) {
			Activity activity = open(g);
			click(activity, R.id.btn_save);
			assertSaved(activity, savedFile(g, 1));

			click(activity, R.id.btn_next1);
			selectMenu(activity, R.id.action_save);
			assertSaved(activity, savedFile(g, 2));
		}
	}

	@Test
	public void saveFailureIsToasted() throws Exception {
		// A plain file named wedding_cakes takes the folder's place, so writing inside it fails;
		// createNewFile returning true also proves it did not already exist.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "wedding_cakes").createNewFile());
		for (int g = 0; g < GALLERIES.length; g++) {
			click(open(g), R.id.btn_save);
			// The toast carries the exception's text, so it starts with the exception's class
			// name.
			assertTrue(ShadowToast.getTextOfLatestToast().startsWith("java.io.FileNotFoundException"));
		}
	}

	@Test
	public void shareSavesAndSendsTheFile() throws Exception {
		for (int g = 0; g < GALLERIES.length; g++) {
			Activity activity = open(g);
			click(activity, R.id.btn_share);
			assertShared(activity, savedFile(g, 1));

			click(activity, R.id.btn_next1);
			selectMenu(activity, R.id.action_share);
			assertShared(activity, savedFile(g, 2));
		}
	}

	private static void assertShared(Activity activity, File file) throws Exception {
		assertSaved(activity, file);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Wedding Cakes Ideas:get more"));
		assertEquals(Uri.parse("file://" + file.getPath()), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void setChangesTheWallpaper() {
		// Fetched once before the loop; each set, by button and then by menu, must raise the
		// system wallpaper id past the last reading.
		WallpaperManager wallpaper = WallpaperManager.getInstance(open(0).getApplicationContext());
		for (int g = 0; g < GALLERIES.length; g++) {
			Activity activity = open(g);
			int before = wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
			click(activity, R.id.btn_set);
			int afterButton = wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM);
			assertTrue(afterButton > before);
			assertEquals("Set wallpaper successfully", ShadowToast.getTextOfLatestToast());

			selectMenu(activity, R.id.action_set);
			assertTrue(wallpaper.getWallpaperId(WallpaperManager.FLAG_SYSTEM) > afterButton);
		}
	}

	@Test
	public void disclaimerShowsAndOkDismisses() {
		for (int g = 0; g < GALLERIES.length; g++) {
			selectMenu(open(g), R.id.action_dis);
			AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
			assertTrue(dialog.isShowing());
			assertTrue(shadowOf(dialog).getMessage().toString()
					.contains("We don't own any copyrights to any of the pictures."));
			dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
			// The dismissal is queued on the main looper, so it is run before isShowing is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void moreOpensTheStoreSearch() {
		for (int g = 0; g < GALLERIES.length; g++) {
			Activity activity = open(g);
			selectMenu(activity, R.id.action_more);
			Intent more = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, more.getAction());
			// Each gallery searches the store with its own entry in column 2 of GALLERIES.
			assertEquals("market://search?q=" + GALLERIES[g][2], more.getDataString());
		}
	}

	@Test
	public void exitChoicesOpenTheStoreAndFinish() {
		for (int g = 0; g < GALLERIES.length; g++) {
			// Choice 0 searches the publisher, choice 1 opens the package's details page from
			// column 3, and choice 2 starts nothing; all three must finish the activity.
			String[] opened = {"market://search?q=" + GALLERIES[g][2], "market://details?id=" + GALLERIES[g][3], null};
			for (int choice = 0; choice < opened.length; choice++) {
				// A new activity for each choice, since every choice finishes the one it was made
				// on.
				Activity activity = open(g);
				selectMenu(activity, R.id.action_exit);
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(choice);
				Intent started = shadowOf(activity).getNextStartedActivity();
				if (opened[choice] == null) {
					assertNull(started);
				} else {
					assertEquals(Intent.ACTION_VIEW, started.getAction());
					assertEquals(opened[choice], started.getDataString());
				}
				assertTrue(activity.isFinishing());
			}
		}
	}
}
