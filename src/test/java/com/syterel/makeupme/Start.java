package com.syterel.makeupme;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start in Robolectric, its host here (mvn -q test-compile exec:exec@start): resolves the
 * manifest's launcher activity, starts it, lets the splash hand over to Details, prints the screen
 * that it ends on and writes it to target/<activity>.png. It is no test: surefire does not run it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) {
		// Running Start through JUnitCore lets the Robolectric runner build the Android
		// environment. The exit code is 0 only when run() passes.
		Result result = JUnitCore.runClasses(Start.class);
		result.getFailures().forEach(f -> System.err.println(f.getTrace()));
		System.exit(result.wasSuccessful() ? 0 : 1);
	}

	/** Starts the manifest's launcher activity as Android would. */
	static ActivityController<? extends Activity> launch() {
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		// This needs a launcher activity in the manifest. With none, launcher is null and the next
		// line throws.
		ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
		return start(main.setClassName(launcher.activityInfo.packageName, launcher.activityInfo.name));
	}

	/** Starts the activity that the intent names and brings it to the front. */
	static ActivityController<? extends Activity> start(Intent intent) {
		// The host's part: Robolectric plays no audio, so each player gets plain media info.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		try {
			// The intent must name its component explicitly, and that class must be an Activity.
			Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
			// setup takes the activity through create, start, resume and making it visible.
			return Robolectric.buildActivity(type, intent).setup();
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The next activity that the app starts, waited for up to five seconds and then started. */
	static ActivityController<? extends Activity> next() throws InterruptedException {
		Intent intent = nextIntent();
		// The loop polls every 50 ms for up to 5000 ms, idling the main looper so that delayed
		// handovers can post. If nothing is started by then, start gets null and throws.
		for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; intent = nextIntent()) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
		return start(intent);
	}

	static Intent nextIntent() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	@Test
	public void run() throws Exception {
		launch();
		Activity screen = next().get();
		System.out.println(screen.getClass().getSimpleName() + " (" + screen.getTitle() + ")");
		View window = screen.getWindow().getDecorView();
		print(window);
		String png = "target/" + screen.getClass().getSimpleName() + ".png";
		try (FileOutputStream out = new FileOutputStream(png)) {
			// The PNG has real pixels only because the class runs in native graphics mode.
			MainActivity.loadBitmapFromView(window).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen written to " + png);
	}

	private static void print(View view) {
		// Hidden views are skipped along with all their children.
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView) {
			// Views without an id are printed without a name prefix.
			String id = view.getId() == View.NO_ID ? "" : view.getResources().getResourceEntryName(view.getId()) + ": ";
			System.out.println("  " + id + "\"" + ((TextView) view).getText() + "\"");
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
