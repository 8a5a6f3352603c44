/*
 * Exercises the Details form as the splash opens it: the fields and look spinner, the spinner's
 * toast, the music across pause and resume, the handover of name, age and look to MainActivity,
 * the more link and the back key. Each test gets a fresh Details from the setup. The makeUp helper
 * fills the form, taps makeup and starts the activity that Details launched.
 */
package com.syterel.makeupme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

	private ActivityController<? extends android.app.Activity> controller;
	private Details details;

	@Before
	public void openAsTheSplashDoes() {
		// setup() runs the lifecycle from create to resume, so the music is already playing when
		// each test begins.
		controller = Start.start(new Intent(RuntimeEnvironment.getApplication(), Details.class));
		details = (Details) controller.get();
		// Playing a stopped player, as a device does, plays nothing.
		shadowOf(details.mp).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
	}

	/**
	 * Requires Details to be finishing with its music stopped before the next activity starts. The
	 * cast fails if that activity is not MainActivity.
	 */
	private MainActivity makeUp(String name, String age) {
		((EditText) details.findViewById(R.id.editText1)).setText(name);
		((EditText) details.findViewById(R.id.editText2)).setText(age);
		details.findViewById(R.id.makeup).performClick();
		assertTrue(details.isFinishing());
		assertFalse(details.mp.isPlaying());
		return (MainActivity) Start.start(Start.nextIntent()).get();
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	@Test
	public void formOffersTheLooksAndAPulsingMakeupButton() {
		for (int id : new int[] {R.id.editText1, R.id.editText2, R.id.spinner1, R.id.makeup, R.id.more}) {
			assertTrue(details.findViewById(id).isShown());
		}
		Spinner looks = details.findViewById(R.id.spinner1);
		String[] shown = new String[looks.getCount()];
		for (int i = 0; i < shown.length; i++) {
			shown[i] = (String) looks.getItemAtPosition(i);
		}
		// The spinner must list exactly the country_arrays entries, in the same order.
		assertArrayEquals(details.getResources().getStringArray(R.array.country_arrays), shown);
		// A non-null animation on the makeup button is what the test name calls pulsing.
		assertNotNull(details.findViewById(R.id.makeup).getAnimation());
	}

	@Test
	public void pickingALookTellsWhichOne() {
		((Spinner) details.findViewById(R.id.spinner1)).setSelection(2);
		// The selection callback is delivered through the main looper, so the looper must be idled
		// before the toast exists.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("You picked: Office", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void musicLoopsWhileInFront() {
		assertTrue(details.mp.isPlaying());
		assertTrue(details.mp.isLooping());
		controller.pause();
		assertFalse(details.mp.isPlaying());
		controller.resume();
		assertTrue(details.mp.isPlaying());
	}

	@Test
	public void makeupHandsNameAgeAndLookToTheMakeupScreen() {
		((Spinner) details.findViewById(R.id.spinner1)).setSelection(1);
		MainActivity main = makeUp("Anna", "21");
		assertEquals("Anna", text(main, R.id.name));
		assertEquals("21", text(main, R.id.age));
		// Position 1 of the looks is Wedding. The test with empty fields shows that position 0,
		// the default, is Party.
		assertEquals("Wedding", text(main, R.id.looking));
		assertNotNull(main.type);
		// The look label must use the same typeface object that MainActivity keeps in type, not an
		// equal copy.
		assertSame(main.type, ((TextView) main.findViewById(R.id.looking)).getTypeface());
	}

	@Test
	public void emptyNameAndAgeStillHandOver() {
		MainActivity main = makeUp("", "");
		assertEquals("", text(main, R.id.name));
		assertEquals("", text(main, R.id.age));
		assertEquals("Party", text(main, R.id.looking));
	}

	@Test
	public void moreOpensTheStorePage() {
		details.findViewById(R.id.more).performClick();
		Intent page = Start.nextIntent();
		assertEquals(Intent.ACTION_VIEW, page.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=ExampleStudio", page.getDataString());
	}

	@Test
	public void backClosesTheScreenAndStopsTheMusic() {
		details.onBackPressed();
		assertTrue(details.isFinishing());
		assertFalse(details.mp.isPlaying());
	}
}
