/*
 * Exercises the makeover screen as Details opens it once a name is typed. It covers the category
 * and item grids dressing the face, hair colour following style, the skin cycle, the jewellery
 * slots, capture, save, share, wallpaper, the Facebook handoff, the music toggle and the
 * confirmation on back. Helpers tap grid cells by position and read which drawable resource each
 * view's background came from.
 */
package com.syterel.makeupme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private ActivityController<? extends Activity> controller;
	private MainActivity main;

	@Before
	public void openAsDetailsDoes() {
		Activity details = Start.start(new Intent(RuntimeEnvironment.getApplication(), Details.class)).get();
		((EditText) details.findViewById(R.id.editText1)).setText("Anna");
		details.findViewById(R.id.makeup).performClick();
		controller = Start.start(Start.nextIntent());
		main = (MainActivity) controller.get();
	}

	/** Taps category tile and then, unless item is negative, icon item of the item grid. */
	private void pick(int category, int item) {
		((GridView) main.findViewById(R.id.gridView1)).performItemClick(null, category, 0);
		// A negative item taps only the category, for tiles such as skin that act without a second
		// choice.
		if (item >= 0) {
			((GridView) main.findViewById(R.id.gridView2)).performItemClick(null, item, 0);
		}
	}

	private int shown(int viewId) {
		// Returns the resource id that the background was created from, so tests compare ids
		// rather than pixels.
		return shadowOf(main.findViewById(viewId).getBackground()).getCreatedFromResId();
	}

	private void assertVisible(int visibility, int... viewIds) {
		for (int id : viewIds) {
			assertEquals(main.getResources().getResourceEntryName(id), visibility, main.findViewById(id).getVisibility());
		}
	}

	@Test
	public void eachCategoryPutsTheTappedItemOnTheFace() {
		// The category grid has nine tiles, at positions 0 to 8.
		assertEquals(9, ((GridView) main.findViewById(R.id.gridView1)).getAdapter().getCount());
		// category, icons in the item grid, icon tapped, view that shows it, what it shows
		int[][] picks = {
			{0, 10, 4, R.id.imageView14, R.drawable.hair5},
			{2, 11, 10, R.id.imageView3, R.drawable.iris11},
			{3, 7, 6, R.id.imageView16, R.drawable.eyeless7},
			{4, 18, 17, R.id.imageView4, R.drawable.lip18},
			{5, 10, 9, R.id.imageView1, R.drawable.dress10},
			{6, 4, 3, R.id.bg, R.drawable.bg4},
			{8, 10, 9, R.id.imageView12, R.drawable.lipring2},
		};
		// Each row taps a category and then an item. For example, the first row taps tile 0,
		// expects ten icons, taps icon 4 and expects imageView14 to show hair5.
		for (int[] p : picks) {
			pick(p[0], p[2]);
			assertEquals(p[1], ((GridView) main.findViewById(R.id.gridView2)).getAdapter().getCount());
			assertEquals(p[4], shown(p[3]));
		}
		// imageView15 still shows hairsh5, the shading for hair5 picked in the first row, so the
		// later categories left it alone.
		assertEquals(R.drawable.hairsh5, shown(R.id.imageView15));
	}

	@Test
	public void hairColourFollowsTheLastStyle() {
		// With no style picked yet, colour position 2 gives hair1c3, so the style defaults to 1
		// and both numbers run one above the tapped positions.
		pick(1, 2);
		assertEquals(R.drawable.hair1c3, shown(R.id.imageView14));
		assertEquals(R.drawable.hairsh1, shown(R.id.imageView15));
		// Style position 6 is hair7, so colour position 4 afterwards gives hair7c5 and shading
		// hairsh7.
		pick(0, 6);
		pick(1, 4);
		assertEquals(R.drawable.hair7c5, shown(R.id.imageView14));
		assertEquals(R.drawable.hairsh7, shown(R.id.imageView15));
	}

	@Test
	public void skinTileCyclesRoundTheFourSkins() {
		// Six taps on tile 7 step through body1 to body4 and then wrap back to body1.
		int[] skins = {R.drawable.body1, R.drawable.body2, R.drawable.body3, R.drawable.body4, R.drawable.body1, R.drawable.body2};
		for (int skin : skins) {
			pick(7, -1);
			assertEquals(skin, shown(R.id.body));
		}
	}

	@Test
	public void jewelleryPairsKeepTheirOwnSlots() {
		// After six jewellery picks, five separate views each keep a piece, so a pick does not
		// clear the others.
		for (int item : new int[] {0, 3, 5, 7, 9, 1}) {
			pick(8, item);
		}
		assertEquals(R.drawable.jew2, shown(R.id.imageView9));
		assertEquals(R.drawable.ear2, shown(R.id.imageView10));
		assertEquals(R.drawable.eyering2, shown(R.id.imageView11));
		assertEquals(R.drawable.nosering2, shown(R.id.imageView13));
		assertEquals(R.drawable.lipring2, shown(R.id.imageView12));
	}

	@Test
	public void doneCapturesThePictureAndSlideGoesBackToEditing() {
		// Done captures the picture into main.bmp at the size of the bg view, hides the editing
		// frames and shows the sharing controls; slide reverses each of these visibility changes.
		main.findViewById(R.id.done).performClick();
		assertVisible(View.INVISIBLE, R.id.fl1, R.id.fl2, R.id.done);
		assertVisible(View.VISIBLE, R.id.slide, R.id.facebook, R.id.share, R.id.wall, R.id.save, R.id.lll);
		assertEquals(main.findViewById(R.id.bg).getWidth(), main.bmp.getWidth());
		assertEquals(main.findViewById(R.id.bg).getHeight(), main.bmp.getHeight());
		main.findViewById(R.id.slide).performClick();
		assertVisible(View.VISIBLE, R.id.fl1, R.id.fl2, R.id.done);
		assertVisible(View.INVISIBLE, R.id.slide, R.id.facebook, R.id.share, R.id.wall, R.id.save, R.id.lll);
	}

	@Test
	public void saveWritesTheJpegWhileSavingShowsForTwoSeconds() throws Exception {
		main.findViewById(R.id.done).performClick();
		main.findViewById(R.id.save).performClick();
		// The name must be exactly fourteen digits and nothing else.
		assertTrue(main.filename.matches("\\d{14}"));
		// The folder is fixed when MainActivity loads, under the storage root of the test that loads it.
		Field folder = MainActivity.class.getDeclaredField("APP_FILE_PATH");
		folder.setAccessible(true);
		assertEquals("MakeUp", ((File) folder.get(null)).getName());
		File jpeg = new File((File) folder.get(null), main.filename + ".jpg");
		try (FileInputStream in = new FileInputStream(jpeg)) {
			// A JPEG stream begins with the bytes FF D8, so these two reads confirm the format
			// without decoding the file.
			assertEquals(0xFF, in.read());
			assertEquals(0xD8, in.read());
		}
		Dialog saving = ShadowDialog.getLatestDialog();
		assertTrue(saving.isShowing());
		assertEquals("Saving...", shadowOf((AlertDialog) saving).getMessage().toString());
		// Waits in real time past the two-second delay, then idles the main looper so that the
		// work scheduled for then runs.
		Thread.sleep(2500);
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(saving.isShowing());
	}

	@Test
	public void shareSendsTheSavedJpeg() {
		main.findViewById(R.id.done).performClick();
		main.findViewById(R.id.share).performClick();
		Intent chooser = Start.nextIntent();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpg", send.getType());
		Uri jpeg = send.getParcelableExtra(Intent.EXTRA_STREAM);
		// The stream URI must name a file that already exists on disk.
		assertTrue(new File(jpeg.getPath()).isFile());
		assertEquals("See This Cool Android App", send.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.syterel.makeupme"));
	}

	@Test
	public void wallpaperSetsTheCapturedPicture() {
		main.findViewById(R.id.done).performClick();
		main.findViewById(R.id.wall).performClick();
		// assertSame requires the very bitmap that done captured to become the system wallpaper.
		assertSame(main.bmp, shadowOf(WallpaperManager.getInstance(main)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		assertEquals("Wallpaper set successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void facebookOpensItsSharePageForTheAppLink() {
		main.findViewById(R.id.done).performClick();
		main.findViewById(R.id.facebook).performClick();
		// ShareOnFacebook finishes inside onCreate, so it is already finishing once setup returns,
		// and its web page is the next started intent.
		Activity facebook = Start.start(Start.nextIntent()).get();
		assertTrue(facebook instanceof ShareOnFacebook);
		assertTrue(facebook.isFinishing());
		Intent page = Start.nextIntent();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://www.facebook.com/sharer/sharer.php?u=https%3A%2F%2Fplay.google.com%2Fstore%2Fapps%2Fdetails%3Fid%3Dcom.syterel.makeupme",
				page.getDataString());
	}

	@Test
	public void musicLoopsAndCloseTogglesIt() {
		assertTrue(main.mp.isPlaying());
		assertTrue(main.mp.isLooping());
		// Close toggles the music: one tap pauses it and a second tap resumes it. Pausing and
		// resuming the activity do the same.
		main.findViewById(R.id.close).performClick();
		assertFalse(main.mp.isPlaying());
		main.findViewById(R.id.close).performClick();
		assertTrue(main.mp.isPlaying());
		controller.pause();
		assertFalse(main.mp.isPlaying());
		controller.resume();
		assertTrue(main.mp.isPlaying());
	}

	@Test
	public void backAsksBeforeClosing() {
		// Cancelling first leaves the screen open with the music playing. Confirming then finishes
		// the screen and stops the music.
		for (int answer : new int[] {DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE}) {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			AlertDialog sure = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Are You Sure?", shadowOf(sure).getMessage().toString());
			sure.getButton(answer).performClick();
			// Dialog button handling is posted to the main looper, so the looper is idled before
			// the checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(answer == DialogInterface.BUTTON_POSITIVE, main.isFinishing());
			assertEquals(answer == DialogInterface.BUTTON_NEGATIVE, main.mp.isPlaying());
		}
	}

	@Test
	public void optionsMenuShowsSettings() {
		RoboMenu menu = new RoboMenu(main);
		// A true result means the inflated menu is shown, and it must hold the Settings item.
		assertTrue(main.onCreateOptionsMenu(menu));
		assertEquals("Settings", menu.findItem(R.id.action_settings).getTitle().toString());
	}
}
