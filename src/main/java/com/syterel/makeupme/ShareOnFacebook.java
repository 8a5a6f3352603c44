package com.syterel.makeupme;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Shares the app's store link on Facebook through Facebook's web share page, then closes.
 */
public class ShareOnFacebook extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The store link is encoded because its own '?' and '=' would otherwise become part of the
		// sharer's query.
		Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/sharer/sharer.php?u="
				+ Uri.encode("https://play.google.com/store/apps/details?id=com.syterel.makeupme")));
		startActivity(share);
		finish();
	}
}
