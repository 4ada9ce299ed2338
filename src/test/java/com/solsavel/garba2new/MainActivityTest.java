/*
 * Drives the app through MainActivity under Robolectric. Each test starts the activity fresh from
 * the launcher intent, then clicks views, answers dialogs and picks menu sections, idling the main
 * looper after each step so fragment transactions and click handlers finish before the asserts.
 * Saved images and listed downloads both live in the Garba folder on external storage, which the
 * save, downloads and wallpaper tests create, fill or inspect.
 */
package com.solsavel.garba2new;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Matrix;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Starts MainActivity from the launcher intent and uses the gallery and the downloads through
 * it.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	ActivityController<MainActivity> controller;
	MainActivity activity;
	File dir;

	@Before
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.solsavel.garba2new");
		assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
		// setup() brings the activity to resumed and visible, so the gallery fragment is already
		// in the container when a test begins.
		controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
		activity = controller.get();
		// The folder that saves write to and that the downloads list reads, as the toast and path
		// checks below show.
		dir = new File(Environment.getExternalStorageDirectory(), "Garba");
	}

	Object shown() {
		return activity.getSupportFragmentManager().findFragmentById(R.id.container);
	}

	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}

	/**
	 * Needs an AlertDialog already shown by the preceding click, and presses the given button on
	 * the newest one.
	 */
	void answer(int button) {
		((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
		idle();
	}

	void section(int number) {
		// Menu item ids equal section indexes, so 0 is the gallery and 1 is the downloads.
		shadowOf(activity).clickMenuItem(number);
		idle();
	}

	String pathText() {
		return ((TextView) activity.findViewById(R.id.tv_path)).getText().toString();
	}

	@Test
	public void startsOnGalleryAndMenuSwitchesToDownloads() {
		assertTrue(shown() instanceof ImageViewFragment);
		assertEquals("Wallpapers", activity.getTitle().toString());
		section(1);
		assertTrue(shown() instanceof DownloadsFragment);
		assertEquals("Downloads", activity.getTitle().toString());
	}

	@Test
	public void browsingWrapsBothWaysAndResetsZoom() {
		ImageViewFragment gallery = (ImageViewFragment) shown();
		ImageView image = activity.findViewById(R.id.image_disp);
		// The first touch switches to MATRIX from the fitted matrix, and the move from (5,5) to
		// (15,25) must then pan by exactly (10,20).
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(ImageView.ScaleType.MATRIX, image.getScaleType());
		Matrix panned = new Matrix(image.getImageMatrix());
		panned.postTranslate(10, 20);
		image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 15, 25, 0));
		assertEquals(panned, image.getImageMatrix());
		// From position 0, left wraps to the last image and must fit the image again; right from
		// the last image wraps back to 0.
		click(R.id.left_button);
		assertEquals(Lists.images_full.length - 1, gallery.position);
		assertEquals(ImageView.ScaleType.FIT_CENTER, image.getScaleType());
		click(R.id.right_button);
		assertEquals(0, gallery.position);
		click(R.id.right_button);
		assertEquals(1, gallery.position);
	}

	@Test
	public void saveCopiesShownImageAndItShowsInDownloads() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		click(R.id.save_button);
		answer(DialogInterface.BUTTON_POSITIVE);
		// The second image is at position 1 and is saved as image1.JPEG, whose bytes must equal
		// wall2.jpg; after both saves the list shows two files.
		click(R.id.right_button);
		click(R.id.save_button);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.saved) + "/Garba", ShadowToast.getTextOfLatestToast());
		assertArrayEquals(Files.readAllBytes(Paths.get("src/main/res/drawable-nodpi/wall2.jpg")),
				Files.readAllBytes(new File(dir, "image1.JPEG").toPath()));
		section(1);
		assertEquals(dir.getPath() + " :", pathText());
		ListView list = activity.findViewById(R.id.list);
		assertEquals(2, list.getAdapter().getCount());
	}

	@Test
	public void saveWithoutStorageToastsAndWritesNothing() {
		// Storage is not set to mounted here, so the save must stop before its confirm dialog and
		// create no folder.
		click(R.id.save_button);
		assertEquals(activity.getString(R.string.ext_storage_miss), ShadowToast.getTextOfLatestToast());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		assertFalse(dir.exists());
	}

	@Test
	public void saveFailingPartwayToastsOnlyTheError() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		dir.mkdirs();
		// Writes to /dev/full fail for lack of space, so saving image0 fails and only the error
		// toast may appear, never the saved one.
		Files.createSymbolicLink(new File(dir, "image0.JPEG").toPath(), Paths.get("/dev/full"));
		click(R.id.save_button);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(activity.getString(R.string.err_saved), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void galleryWallpaperIsTheShownImageOnYesOnly() {
		WallpaperManager wallpaper = WallpaperManager.getInstance(activity);
		// Left from position 0 shows the last image, wall3; No must leave the wallpaper unset and
		// Yes must set it.
		click(R.id.left_button);
		click(R.id.set_wall);
		answer(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(wallpaper.hasResourceWallpaper(R.drawable.wall3));
		click(R.id.set_wall);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertTrue(wallpaper.hasResourceWallpaper(R.drawable.wall3));
		assertEquals(activity.getString(R.string.wall_set), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void missingOrEmptyFolderShowsNoDownloads() throws Exception {
		section(1);
		assertEquals(activity.getString(R.string.no_dwnld), pathText());
		dir.mkdirs();
		section(0);
		section(1);
		assertEquals(activity.getString(R.string.no_dwnld), pathText());
		new File(dir, "a.jpg").createNewFile();
		section(1);
		new File(dir, "a.jpg").delete();
		// The file vanished while the list was showing, so this cycle through the lifecycle must
		// reread the folder and leave an empty list with the no-downloads text.
		controller.pause().stop().restart().start().resume();
		assertEquals(activity.getString(R.string.no_dwnld), pathText());
		assertEquals(0, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
	}

	@Test
	public void tappedDownloadOpensAndBecomesWallpaper() throws Exception {
		dir.mkdirs();
		Files.copy(Paths.get("src/main/res/drawable-nodpi/wall1.jpg"), new File(dir, "a.jpg").toPath());
		Files.copy(Paths.get("src/main/res/drawable-nodpi/wall2.jpg"), new File(dir, "b.jpg").toPath());
		section(1);
		ListView list = activity.findViewById(R.id.list);
		String second = (String) list.getAdapter().getItem(1);
		// Clicks position 1, so the viewer must get that row's file name and display the very
		// bitmap it decoded.
		list.performItemClick(null, 1, 1);
		idle();
		DwnldIVFrag download = (DwnldIVFrag) shown();
		assertEquals(second, download.file_name);
		assertSame(download.bitmap, ((android.graphics.drawable.BitmapDrawable) ((ImageView) activity
				.findViewById(R.id.image_disp)).getDrawable()).getBitmap());
		click(R.id.set_wall);
		answer(DialogInterface.BUTTON_POSITIVE);
		assertEquals(activity.getString(R.string.wall_set), ShadowToast.getTextOfLatestToast());
		assertTrue(download.bitmap.sameAs(shadowOf(WallpaperManager.getInstance(activity))
				.getBitmap(WallpaperManager.FLAG_SYSTEM)));
		// The viewer was added to the back stack, so Back pops it and the downloads list returns.
		activity.onBackPressed();
		idle();
		assertTrue(shown() instanceof DownloadsFragment);
	}
}
