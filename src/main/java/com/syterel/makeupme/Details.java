/*
 * Collects a name, an age and a spinner choice, then sends them as the extras "Im", "age" and
 * "look" to MainActivity and finishes this screen. It also runs StartApp ads and loops a
 * background track. The lifecycle callbacks pass each event on to the ad object and pause, restart
 * or release the player. A second button opens a Play Store developer page.
 */
package com.syterel.makeupme;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;

import com.startapp.android.publish.StartAppAd;

public class Details extends Activity {
	String userName,age,look;
	EditText name,ageyear;
@SuppressWarnings("unused")
private Spinner  spinner1;
/**
 * One ad instance is shared by the click handler and the lifecycle callbacks, so each of them acts
 * on the same ad state.
 */
private StartAppAd startAppAd = new StartAppAd(this );

	Animation anim;
	ImageButton ib,more;
	MediaPlayer mp;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The ad SDK is set up first, so the splash and slider ads that follow have an initialized
		// SDK.
		StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		StartAppAd.showSplash(this, savedInstanceState);
		setContentView(R.layout.details);
		StartAppAd.showSlider(this);
		name=(EditText)findViewById(R.id.editText1);
		ageyear=(EditText)findViewById(R.id.editText2);
		ib=(ImageButton)findViewById(R.id.makeup);
		more=(ImageButton)findViewById(R.id.more);
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		addListenerOnButton();
		addListenerOnSpinnerItemSelection();
		
		// Plays the raw track on a loop while this screen is visible; onPause pauses it and
		// onResume starts it again.
		mp=MediaPlayer.create(getApplicationContext(), R.raw.a); 
		mp.setLooping(true);
		mp.start();
		anim = AnimationUtils.loadAnimation(this, R.anim.button);
		ib.startAnimation(anim);
		ib.setOnClickListener(new View.OnClickListener() {

			@Override
			@SuppressLint("DefaultLocale")
			public void onClick(View arg0) {
				userName=name.getText().toString();
				age=ageyear.getText().toString();
				// String.valueOf turns a null selection, as from an empty spinner, into the text
				// "null" instead of throwing.
				look=String.valueOf(spinner1.getSelectedItem());
				startAppAd.showAd();
				// Shows the current ad, then requests the next one for a later click.
				startAppAd.loadAd();
				Intent ii=new Intent(Details.this,MainActivity.class);
				ii.putExtra("Im", userName);
				ii.putExtra("age", age);
				ii.putExtra("look", look);
				Details.this.startActivity(ii);
				// The music is stopped before finish so it does not play over MainActivity;
				// onDestroy then releases the player.
				mp.stop();
				finish();
			}
		});
		more.setOnClickListener(new View.OnClickListener(){


			@Override
			public void onClick(View v) {
				Intent rate=new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/developer?id=ExampleStudio"));
				startActivity(rate);
			}
			
		});
		
		}
		

	public void addListenerOnSpinnerItemSelection(){
		spinner1 = (Spinner) findViewById(R.id.spinner1);
		spinner1.setOnItemSelectedListener(new CustomOnItemSelectedListener());
	}
	public void addListenerOnButton() {

	
		spinner1 = (Spinner) findViewById(R.id.spinner1);

	}
	

	@Override
	public void onBackPressed() {
		// The ad gets the back event first, then the default handling finishes the activity.
		startAppAd.onBackPressed();
		super.onBackPressed();
		mp.stop();
	}
	@Override
	public void onResume() {
		super.onResume();
		startAppAd.onResume();
		mp.start();
	}
	@Override
	public void onPause() {
		super.onPause();
		startAppAd.onPause();
		mp.pause();
	}
	@Override
	public void onDestroy() {
		mp.stop();
		// After release the player cannot be restarted, so no later callback may use mp.
		mp.release();
		super.onDestroy();
		
	}
	}
