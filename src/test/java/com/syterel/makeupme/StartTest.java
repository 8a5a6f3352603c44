/*
 * Starts the manifest's launcher activity, checks that it is Splash, waits for it to start Details
 * and confirms the splash finished on handing over.
 */
package com.syterel.makeupme;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherActivityHandsOverToDetails() throws Exception {
		Activity splash = Start.launch().get();
		assertTrue(splash instanceof Splash);
		assertTrue(Start.next().get() instanceof Details);
		assertTrue(splash.isFinishing());
	}
}
