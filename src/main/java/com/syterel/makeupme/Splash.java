/*
 * Shows a splash layout with two animated images, then opens Details after about splashtime
 * milliseconds. The wait runs on its own thread, so onCreate returns at once and the animations
 * play. The thread sleeps in 100 ms steps and checks active at each step. Clearing active ends the
 * wait early.
 */
package com.syterel.makeupme;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splash extends Activity {
    protected boolean active = true;
    /**
     * Counted in milliseconds; at 100 ms per step, 1500 means 15 sleeps.
     */
    protected int splashtime = 1500; 
    ImageView imv,imv2;
    Animation anim,anim2;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        imv=(ImageView) findViewById(R.id.im);
        imv2=(ImageView) findViewById(R.id.im1);
        anim = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_side);
        anim2=AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate_center);
        imv.startAnimation(anim);
        imv2.startAnimation(anim2);
        // Waits for splashtime ms, then opens Details
        Thread splashThread = new Thread() 
    	{
        	@Override
        	public void run() 
        	{                
        		try
        		{
        			int waited = 0;
        			while (active && (waited < splashtime))
            		{
        				sleep(100);
        				// The count only grows while active is true, so the loop ends at its next
        				// check instead of counting more time.
        				if(active)
        				{
        					waited += 100;
            			}
            		}
        		}
        		catch(InterruptedException e)
        		{
        			// The finally block still runs after this return, so an interrupted wait still
        			// opens Details.
        			return;
                }
                finally 
                {
                	Intent i=new Intent(Splash.this,Details.class);
                	Splash.this.startActivity(i);
                	finish();
                }
        	}
         };
         splashThread.start();
    }
}
