/*
 * Runs a dress-up screen where a figure is built from stacked image views whose backgrounds change
 * as the user picks items. A tap in the first grid stores the category position in itemno, and
 * Items() then swaps the second grid's adapter and click listener so later taps restyle the
 * matching layer. The hair style position is kept in forcolor so the hair colour picker can choose
 * that style's colour variants. The done button captures the bg layout into bmp for the wallpaper
 * button, while share and save write a timestamped JPEG through saveandforward. Looping background
 * music follows the activity lifecycle, and the close button toggles it through pausedState.
 */
package com.syterel.makeupme;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.startapp.android.publish.StartAppAd;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Every grid adapter is a non-static inner class, so each one reads the icon arrays below directly
 * from the activity instance.
 */
public class MainActivity extends FragmentActivity {
	/**
	 * Used only when the user confirms leaving with the back key, where showAd is called and then
	 * loadAd.
	 */
	private StartAppAd startAppAd = new StartAppAd(this);
        /**
         * Evaluated once, when the class is loaded, from the external storage path plus the MakeUp
         * folder. onCreate creates the folder, saveandforward writes into it and the share button
         * builds its file Uri from it, so all three point at the same place.
         */
        private static File APP_FILE_PATH = new File(Environment.getExternalStorageDirectory().getPath()+"/MakeUp/");
	GridView itemgrid,scndgrd;
	FrameLayout body,fl1,fl2;
	LinearLayout bacc;
	RelativeLayout bg;
	ImageButton slide,face,share,wall,save,done,close;
	TextView nameView,ageView,lookView;
	ImageView ivh,ivhs,ivd,ive,ivj,ivlip,il;
	ImageView ivir,ivnr,iver,ivlr;
	/**
	 * Category icons for the first grid. A cell's position becomes itemno, and Items() reads it as
	 * 0 hair style, 1 hair colour, 2 iris, 3 eyeless, 4 lips, 5 dress, 6 background, 7 body skin
	 * and 8 jewellery, so reordering this array means reordering those branches too.
	 */
	int[] item = {R.drawable.hi,R.drawable.hci,R.drawable.ei,R.drawable.eli,R.drawable.li,R.drawable.di,R.drawable.bi,R.drawable.skinicn,R.drawable.jewicn};
	/**
	 * Ten style icons. Position n selects hair(n+1) with its shadow and is also kept in forcolor,
	 * so the hair colour branch depends on this order.
	 */
	int[] hair = {R.drawable.hicn1,R.drawable.hicn2,R.drawable.hicn3,R.drawable.hicn4,R.drawable.hicn5,R.drawable.hicn6,R.drawable.hicn7,R.drawable.hicn8,R.drawable.hicn9,R.drawable.hicn10};
	/**
	 * Five colour icons, where position n selects the c(n+1) variant of whichever hair style
	 * forcolor holds.
	 */
	int[] hairc = {R.drawable.hcicn1,R.drawable.hcicn2,R.drawable.hcicn3,R.drawable.hcicn4,R.drawable.hcicn5};
	int[] elicn = {R.drawable.elicn1,R.drawable.elicn2,R.drawable.elicn3,R.drawable.elicn4,R.drawable.elicn5,R.drawable.elicn6,R.drawable.elicn7};
	/**
	 * Eighteen icons, so the lips grid offers positions 0 to 17, which reach lip1 to lip18.
	 */
	int[] lipicn = {R.drawable.lipicn1,R.drawable.lipicn2,R.drawable.lipicn3,R.drawable.lipicn4,R.drawable.lipicn5,R.drawable.lipicn6,R.drawable.lipicn7,R.drawable.lipicn8,R.drawable.lipicn9,R.drawable.lipicn10,R.drawable.lipicn11,R.drawable.lipicn12,R.drawable.lipicn13,R.drawable.lipicn14,R.drawable.lipicn15,R.drawable.lipicn16,R.drawable.lipicn17,R.drawable.lipicn18};
	int[] bgicn = {R.drawable.bgicn1,R.drawable.bgicn2,R.drawable.bgicn3,R.drawable.bgicn4};
	int[] dicn = {R.drawable.dicn1,R.drawable.dicn2,R.drawable.dicn3,R.drawable.dicn4,R.drawable.dicn5,R.drawable.dicn6,R.drawable.dicn7,R.drawable.dicn8,R.drawable.dicn9,R.drawable.dicn10};
	int[] iicn = {R.drawable.iicn1,R.drawable.iicn2,R.drawable.iicn3,R.drawable.iicn4,R.drawable.iicn5,R.drawable.iicn6,R.drawable.iicn7,R.drawable.iicn8,R.drawable.iicn9,R.drawable.iicn10,R.drawable.iicn11};
	/**
	 * Body skins that are cycled by repeated taps on category 7. They never appear in the second
	 * grid.
	 */
	int[] bod = {R.drawable.body1,R.drawable.body2,R.drawable.body3,R.drawable.body4};
	/**
	 * Ten icons arranged in pairs, one pair per layer: positions 0 and 1 set ivj, 2 and 3 iver, 4
	 * and 5 ivir, 6 and 7 ivnr, 8 and 9 ivlr. Picking the other icon of a pair replaces the first.
	 */
	int[] jew = {R.drawable.jew1icn,R.drawable.jew2icn,R.drawable.ear1icn,R.drawable.ear2icn,R.drawable.eyering1icn,R.drawable.eyering2icn,R.drawable.nosering1icn,R.drawable.nosering2icn,R.drawable.lipring1icn,R.drawable.lipring2icn};
	/**
	 * Index of the next skin to show. It ranges from 0 to bod.length and wraps to 0 once it
	 * reaches the length.
	 */
	int bodyIndex = 0;
	/**
	 * itemno holds the last category tapped in the first grid. forcolor holds the last hair style
	 * position and starts at 0, so choosing a colour before any style uses the style 1 variants.
	 */
	int itemno,j,k,forcolor;
	/**
	 * 0 while the music is meant to be playing and 1 after the close button paused it. onPause
	 * resets it to 0 because onResume restarts playback.
	 */
	int pausedState=0; 
	/**
	 * Filled from the launching intent's extras under the keys Im, age and look, then shown in the
	 * three text views.
	 */
	String userName,age,look;
        /**
         * Shown by the save button and dismissed from the helper thread after its sleep.
         */
        private ProgressDialog m_ProgressDialog = null;
        private Runnable viewOrders;
        private File currentDir;
        /**
         * Timestamp base name without extension. saveandforward sets it and the share button reads
         * it right afterwards to find the file it wrote.
         */
        String filename;
    /**
     * Snapshot of the bg layout. The done and share buttons replace it, and the wallpaper button
     * uses whatever was captured last.
     */
    Bitmap bmp;
	MediaPlayer mp;

	
	/**
	 * Loaded from the asset win.ttf and applied to the name, age and look views.
	 */
	Typeface type;
	/**
	 * anim1 plays on the wall and save buttons when the done button reveals them.
	 */
	Animation anim,anim1;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
 	{
		super.onCreate(savedInstanceState);
                StartAppAd.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		setContentView(R.layout.activity_main);
		// Fixed folder path, assigned separately from APP_FILE_PATH.
		currentDir = new File("/sdcard/MakeUp/");
        viewOrders=new Runnable(){
                    @Override
		    public void run() {
		    }  
		};
		// Created before anything can be saved, because saveandforward opens files in this folder
		// without creating it; if creation fails, each save ends in its error toast instead.
		APP_FILE_PATH.mkdirs();
		type = Typeface.createFromAsset(getAssets(), "win.ttf");
        // The launching intent must carry extras, because getExtras returns null when there are
        // none and the next line would then throw.
        Bundle extras = getIntent().getExtras();
		userName = extras.getString("Im");
		age = extras.getString("age");
		look =  extras.getString("look");
		
		anim = AnimationUtils.loadAnimation(MainActivity.this,R.anim.accelerate_decelerate); 
		anim1 = AnimationUtils.loadAnimation(MainActivity.this,R.anim.baa); 
        
		// Starts the music right away. onResume runs straight after onCreate and calls start again
		// on the player that is already playing.
		mp = MediaPlayer.create(getApplicationContext(), R.raw.background);
	    mp.start();
	    mp.setLooping(true);
	    
		fl1 =(FrameLayout) findViewById(R.id.fl1);
		fl2 =(FrameLayout) findViewById(R.id.fl2);
		itemgrid =(GridView) findViewById(R.id.gridView1);
		scndgrd =(GridView) findViewById(R.id.gridView2);
		ivh=(ImageView)findViewById(R.id.imageView14);
		ivhs=(ImageView)findViewById(R.id.imageView15);
		il=(ImageView)findViewById(R.id.imageView16);
		ivlip=(ImageView)findViewById(R.id.imageView4);
		bg=(RelativeLayout)findViewById(R.id.bg);
		ivd=(ImageView)findViewById(R.id.imageView1);
		ive=(ImageView)findViewById(R.id.imageView3);
		iver=(ImageView)findViewById(R.id.imageView10);
		ivnr=(ImageView)findViewById(R.id.imageView13);
		ivir=(ImageView)findViewById(R.id.imageView11);
		ivlr=(ImageView)findViewById(R.id.imageView12);
		ivj=(ImageView)findViewById(R.id.imageView9);
		body=(FrameLayout)findViewById(R.id.body);
		done =(ImageButton) findViewById(R.id.done);
		slide=(ImageButton) findViewById(R.id.slide);
		face =(ImageButton) findViewById(R.id.facebook);
		share =(ImageButton) findViewById(R.id.share);
		wall =(ImageButton) findViewById(R.id.wall);
		save =(ImageButton) findViewById(R.id.save);
		close =(ImageButton) findViewById(R.id.close);
		bacc =(LinearLayout) findViewById(R.id.lll);
        nameView=(TextView) findViewById(R.id.name);
		ageView=(TextView) findViewById(R.id.age);
		lookView=(TextView) findViewById(R.id.looking);
        nameView.setText(userName);
		ageView.setText(age);
		lookView.setText(look);
		nameView.setTypeface(type);
        ageView.setTypeface(type);
        lookView.setTypeface(type);
        // Starts in editing mode: the grids and done are visible, while the result buttons stay
        // hidden until done is pressed.
        bacc.setVisibility(View.INVISIBLE);
		slide.setVisibility(View.INVISIBLE);
		face.setVisibility(View.INVISIBLE);
		share.setVisibility(View.INVISIBLE);
		wall.setVisibility(View.INVISIBLE);
		save.setVisibility(View.INVISIBLE);
		close.setVisibility(View.VISIBLE);
		// Only the first grid gets an adapter here. The second grid stays empty until a category
		// is tapped.
		itemgrid.setAdapter(new ImageAdapterItem(this));
				
		itemgrid.setOnItemClickListener(new OnItemClickListener(){
		   @Override
		   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
		    
			  // Records the category before Items() reads it to rebind the second grid.
			  itemno = position; 
			  Items();
		   }
		});
		
		// Moves from editing to the result view, capturing the figure between hiding and showing
		// the controls.
		done.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// These visibility changes come before the capture, and View.draw skips children
				// that are not VISIBLE, so any of these that sit inside bg are left out of the
				// snapshot.
				fl1.setVisibility(View.INVISIBLE);
				fl2.setVisibility(View.INVISIBLE);
				done.setVisibility(View.INVISIBLE);
				face.setVisibility(View.INVISIBLE);
				share.setVisibility(View.INVISIBLE);
				bacc.setVisibility(View.VISIBLE);
				wall.setVisibility(View.INVISIBLE);
				save.setVisibility(View.INVISIBLE);
				View v = findViewById(R.id.bg);
			    // Taken while face, share, wall and save are still hidden, so they are hidden for
			    // the capture and shown again right after it.
			    bmp = loadBitmapFromView(v);

				// The wall button becomes reachable only from here, so bmp is always a done
				// capture or a later share capture by the time wall can be tapped.
				slide.setVisibility(View.VISIBLE);
				face.setVisibility(View.VISIBLE);
				share.setVisibility(View.VISIBLE);
				wall.setVisibility(View.VISIBLE);
				wall.startAnimation(anim1);
				save.setVisibility(View.VISIBLE);
				save.startAnimation(anim1);
			}
		});
		
      // Goes back to editing by undoing the done handler's visibility changes. bmp is kept as it
      // was.
      slide.setOnClickListener(new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			slide.setVisibility(View.INVISIBLE);
			done.setVisibility(View.VISIBLE);
			fl1.setVisibility(View.VISIBLE);
			fl2.setVisibility(View.VISIBLE);
			bacc.setVisibility(View.INVISIBLE);
			face.setVisibility(View.INVISIBLE);
			share.setVisibility(View.INVISIBLE);
			wall.setVisibility(View.INVISIBLE);
			save.setVisibility(View.INVISIBLE);
		}
	  });
      
      face.setOnClickListener(new View.OnClickListener() {
  		
  		@Override
  		public void onClick(View arg0) {
		  // Starts ShareOnFacebook with no extras, so neither bmp nor filename is passed to it.
		  Intent intent = new Intent(MainActivity.this,ShareOnFacebook.class); 
		  startActivity(intent);
  		}
  	});
      
      share.setOnClickListener(new View.OnClickListener() {

    	  @Override
    	  public void onClick(View arg0) {
    		  // Sends a JPEG of the current figure to another app through a chooser.
    		  Intent share = new Intent(android.content.Intent.ACTION_SEND);

    		  share.setType("image/jpg");
    		  
    		  View v = findViewById(R.id.bg);

      		  // Captures bg again instead of reusing the done snapshot, so the shared image
      		  // matches the screen at the time of the tap.
      		  bmp = loadBitmapFromView(v);
    		  
    		  // saveandforward writes the file and sets filename. On false it has already shown
    		  // its error toast, so no share intent is sent.
    		  if(!saveandforward()) return;
    		  // Built from the same folder and filename that saveandforward has just written, so
    		  // the stream points at that fresh file as a file Uri.
    		  Uri uri = Uri.fromFile(new File(APP_FILE_PATH, filename+".jpg"));
    	   	  share.putExtra(android.content.Intent.EXTRA_STREAM, uri);

    		  share.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});

    		  share.putExtra(android.content.Intent.EXTRA_SUBJECT, "See This Cool Android App");

    		  share.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,\n I found this really cool app on android market. A really Awesome app to enjoy with MakeUp. Download this app for free at: https://play.google.com/store/apps/details?id=com.syterel.makeupme");
    		  // The chooser lets the user pick the receiving app on each share.
    		  startActivity(Intent.createChooser(share, "Share Via"));

    	  }

    	  });
      
      wall.setOnClickListener(new View.OnClickListener() {
  		
  		@Override
  		public void onClick(View v) {
  			
  			// Uses bmp as captured by the done button, or by a later share tap. setBitmap's
  			// IOException becomes the error toast.
  			WallpaperManager wapm = WallpaperManager.getInstance(MainActivity.this);
  			try {
  				wapm.setBitmap(bmp);
  				Toast.makeText(getApplicationContext(), "Wallpaper set successfully", Toast.LENGTH_SHORT).show();
  			} catch (IOException e) {
  				Toast.makeText(getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
  			}
  		}
  	});
      
      save.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Anything thrown while saving or setting up the dialog is caught here and only
				// printed.
				try{
				// Writes the JPEG on the UI thread before any dialog appears. On false the error
				// toast has already been shown.
				if(!saveandforward()) return;
                Thread thread =  new Thread(null, viewOrders, "MagentoBackground");
                        thread.start();
                // The last argument makes the dialog indeterminate, so it shows a spinner with no
                // percentage.
                m_ProgressDialog = ProgressDialog.show(MainActivity.this,    
                    "Please wait...", "Saving...", true);
                // Keep the progress dialog up for two seconds
                new Thread(){ 
                       
                    public void run() {
                        try{
                            // The dialog is closed after a fixed two seconds, once the save has
                            // written the file. The finally block dismisses it even if the sleep is
                            // interrupted.
                            sleep(2000);

                        } catch (InterruptedException e) {
                        	e.printStackTrace();
                        } finally {
                            m_ProgressDialog.dismiss();

                        }
                    }
                }.start();
                }
                catch(Exception e){
                	e.printStackTrace();
                }
			}
		});
      
      close.setOnClickListener(new View.OnClickListener() {
    	
    		@Override
    		public void onClick(View v) {
    			// Toggles playback. From a fresh start, the first tap pauses and sets 1, and the
    			// second tap resumes and sets 0.
    			if(pausedState == 0) 
                {
    		     mp.pause();
    		     pausedState = 1;
    		    }
    		    else 
    		    {
    		     mp.start();
    		     pausedState = 0;
    		    }
    			
    		}
    	});
      
	}
	
	/**
	 * Rebinds the second grid for the category in itemno, replacing both its adapter and its click
	 * listener, so a tap there always restyles the layer of the last chosen category. The branches
	 * test separate values, so at most one runs. Category 7 sets neither an adapter nor a
	 * listener, and the grid keeps serving the category chosen before it. Positions with no
	 * matching branch change nothing.
	 */
	public void Items() 
  	{
	   if(itemno == 0)
	   {
		   scndgrd.setAdapter(new ImageAdapterHair(this));
		   
		   scndgrd.setOnItemClickListener(new OnItemClickListener(){
			   @Override
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				   
			    // Saved for the hair colour branch, which picks colour variants for this style. It
			    // holds a value from 0 to 9.
			    forcolor = position;
                // Each style sets both the hair layer and its matching shadow, so the two views
                // stay paired.
                if(position==0){
                	ivh.setBackgroundResource(R.drawable.hair1);
                	ivhs.setBackgroundResource(R.drawable.hairsh1);
                	}
                if(position==1){
                	ivh.setBackgroundResource(R.drawable.hair2);
                	ivhs.setBackgroundResource(R.drawable.hairsh2);
                	}
                if(position==2){
                	ivh.setBackgroundResource(R.drawable.hair3);
                	ivhs.setBackgroundResource(R.drawable.hairsh3);
                	}
                if(position==3){
                	ivh.setBackgroundResource(R.drawable.hair4);
                	ivhs.setBackgroundResource(R.drawable.hairsh4);
                	}
                if(position==4){
                	ivh.setBackgroundResource(R.drawable.hair5);
                	ivhs.setBackgroundResource(R.drawable.hairsh5);
                	}
                if(position==5){
                	ivh.setBackgroundResource(R.drawable.hair6);
                	ivhs.setBackgroundResource(R.drawable.hairsh6);
                	}
                if(position==6){
                	ivh.setBackgroundResource(R.drawable.hair7);
                	ivhs.setBackgroundResource(R.drawable.hairsh7);
                	}
                if(position==7){
                	ivh.setBackgroundResource(R.drawable.hair8);
                	ivhs.setBackgroundResource(R.drawable.hairsh8);
                	}
                if(position==8){
                	ivh.setBackgroundResource(R.drawable.hair9);
                	ivhs.setBackgroundResource(R.drawable.hairsh9);
                	}
                if(position==9){
                	ivh.setBackgroundResource(R.drawable.hair10);
                	ivhs.setBackgroundResource(R.drawable.hairsh10);
                	}
                }
		});
	   }
	   if(itemno == 1)
	   {
		   scndgrd.setAdapter(new ImageAdapterHColor(this));
		   
		   scndgrd.setOnItemClickListener(new OnItemClickListener(){
			   @Override
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				   
				   // forcolor chooses the style and position chooses the variant, and the shadow
				   // is reset to that style's own. For example, forcolor 2 with position 4 gives
				   // hair3c5 over hairsh3.
				   if(forcolor==0)
				   {
					   ivhs.setBackgroundResource(R.drawable.hairsh1);
					if(position==0)
					{
						ivh.setBackgroundResource(R.drawable.hair1c1);
					}	
					if(position==1)
					{
						ivh.setBackgroundResource(R.drawable.hair1c2);
					}	
					if(position==2)
					{
						ivh.setBackgroundResource(R.drawable.hair1c3);
					}	
					if(position==3)
					{
						ivh.setBackgroundResource(R.drawable.hair1c4);
					}	
					if(position==4)
					{
						ivh.setBackgroundResource(R.drawable.hair1c5);
					}		
				}
				   if(forcolor==1)
				   {
					   ivhs.setBackgroundResource(R.drawable.hairsh2);
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair2c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair2c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair2c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair2c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair2c5);
						}	
				   }
				   if(forcolor==2)
				   {
					   ivhs.setBackgroundResource(R.drawable.hairsh3);
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair3c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair3c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair3c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair3c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair3c5);
						}	
				   }
				   // In this branch and the ones after it, the shadow is set after the colour. The
				   // order does not matter because the two calls touch different views.
				   if(forcolor==3)
				   {
					   
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair4c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair4c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair4c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair4c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair4c5);
						}
					ivhs.setBackgroundResource(R.drawable.hairsh4);
				   }
				   if(forcolor==4)
				   {
					   
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair5c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair5c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair5c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair5c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair5c5);
						}	
						
					ivhs.setBackgroundResource(R.drawable.hairsh5);
				   }
				   if(forcolor==5)
				   {
					   
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair6c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair6c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair6c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair6c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair6c5);
						}	
							
					ivhs.setBackgroundResource(R.drawable.hairsh6);	
				   }
				   if(forcolor==6)
				   {
					   
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair7c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair7c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair7c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair7c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair7c5);
						}	
							
					ivhs.setBackgroundResource(R.drawable.hairsh7);
				   }
				   if(forcolor==7)
				   {
					   
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair8c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair8c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair8c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair8c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair8c5);
						}	
					
					ivhs.setBackgroundResource(R.drawable.hairsh8);
				   }
				   if(forcolor==8)
				   {
					   
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair9c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair9c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair9c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair9c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair9c5);
						}	
							
					ivhs.setBackgroundResource(R.drawable.hairsh9);
				   }
				   if(forcolor==9)
				   {
					   
						if(position==0)
						{
							ivh.setBackgroundResource(R.drawable.hair10c1);
						}	
						if(position==1)
						{
							ivh.setBackgroundResource(R.drawable.hair10c2);
						}	
						if(position==2)
						{
							ivh.setBackgroundResource(R.drawable.hair10c3);
						}	
						if(position==3)
						{
							ivh.setBackgroundResource(R.drawable.hair10c4);
						}	
						if(position==4)
						{
							ivh.setBackgroundResource(R.drawable.hair10c5);
						}	
						
					ivhs.setBackgroundResource(R.drawable.hairsh10);
				   }	
			}
		});

	   }
	   // Eyeless positions 0 to 6 map to eyeless1 to eyeless7 on the il layer.
	   if(itemno == 3)
	   {
		   scndgrd.setAdapter(new ImageAdapterEyeless(this));
		   
		   scndgrd.setOnItemClickListener(new OnItemClickListener(){
			   @Override
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				   
			         if(position==0){
			        	il.setBackgroundResource(R.drawable.eyeless1);
			        	}
			        if(position==1){
			           	il.setBackgroundResource(R.drawable.eyeless2);
			           	}
			        if(position==2){
			        	il.setBackgroundResource(R.drawable.eyeless3);
			        	}
			        if(position==3){
			        	il.setBackgroundResource(R.drawable.eyeless4);
			        	}
			        if(position==4){
			        	il.setBackgroundResource(R.drawable.eyeless5);
			        	}
			        if(position==5){
			        	il.setBackgroundResource(R.drawable.eyeless6);
			        	}
			        if(position==6){
			        	il.setBackgroundResource(R.drawable.eyeless7);
			        	}
			   }
			});		   

	   }
	   // Lip position n shows lip(n+1) on ivlip. For example, position 17 shows lip18.
	   if(itemno == 4)
	   {
		   scndgrd.setAdapter(new ImageAdapterLips(this));
		   
		   scndgrd.setOnItemClickListener(new OnItemClickListener(){
			   @Override
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				   
			         if(position==0){
			        	 ivlip.setBackgroundResource(R.drawable.lip1);
			        	}
			        if(position==1){
			        	 ivlip.setBackgroundResource(R.drawable.lip2);
			           	}
			        if(position==2){
			        	 ivlip.setBackgroundResource(R.drawable.lip3);
			        	}
			        if(position==3){
			        	 ivlip.setBackgroundResource(R.drawable.lip4);
			        	}
			        if(position==4){
			        	 ivlip.setBackgroundResource(R.drawable.lip5);
			        	}
			        if(position==5){
			        	 ivlip.setBackgroundResource(R.drawable.lip6);
			        	}
			        if(position==6){
			        	 ivlip.setBackgroundResource(R.drawable.lip7);
			        	}
			        if(position==7){
			        	 ivlip.setBackgroundResource(R.drawable.lip8);
			        	}
			        if(position==8){
			        	 ivlip.setBackgroundResource(R.drawable.lip9);
			        	}
			        if(position==9){
			        	 ivlip.setBackgroundResource(R.drawable.lip10);
			        	}
			        if(position==10){
			        	 ivlip.setBackgroundResource(R.drawable.lip11);
			        	}
			        if(position==11){
			        	 ivlip.setBackgroundResource(R.drawable.lip12);
			        	}
			        if(position==12){
			        	 ivlip.setBackgroundResource(R.drawable.lip13);
			        	}
			        if(position==13){
			        	 ivlip.setBackgroundResource(R.drawable.lip14);
			        	}
			        if(position==14){
			        	 ivlip.setBackgroundResource(R.drawable.lip15);
			        	}
			        if(position==15){
			        	 ivlip.setBackgroundResource(R.drawable.lip16);
			        	}
			        if(position==16){
			        	 ivlip.setBackgroundResource(R.drawable.lip17);
			        	}
			        if(position==17){
			        	 ivlip.setBackgroundResource(R.drawable.lip18);
			        	}
			        if(position==18){
			        	 ivlip.setBackgroundResource(R.drawable.lip19);
			        	}
			   }
			});		   

	   }
	   // Changes the bg layout itself, which is the view that the done and share buttons capture,
	   // so the chosen background ends up in the image.
	   if(itemno == 6)
	   {
		   scndgrd.setAdapter(new ImageAdapterBack(this));
		   
		   scndgrd.setOnItemClickListener(new OnItemClickListener(){
			   @Override
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				   
			         if(position==0){
			        	 bg.setBackgroundResource(R.drawable.bg1);
			        	}
			        if(position==1){
			        	bg.setBackgroundResource(R.drawable.bg2);
			           	}
			        if(position==2){
			        	bg.setBackgroundResource(R.drawable.bg3);
			        	}
			        if(position==3){
			        	bg.setBackgroundResource(R.drawable.bg4);
			        	}
			   }
			});		   

	   }
	   // Dress position n shows dress(n+1) on ivd.
	   if(itemno == 5)
	   {
		   scndgrd.setAdapter(new ImageAdapterDress(this));
		   
		   scndgrd.setOnItemClickListener(new OnItemClickListener(){
			   @Override
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				   
			         if(position==0){
			        	 ivd.setBackgroundResource(R.drawable.dress1);
			        	}
			        if(position==1){
			        	 ivd.setBackgroundResource(R.drawable.dress2);
			           	}
			        if(position==2){
			        	 ivd.setBackgroundResource(R.drawable.dress3);
			        	}
			        if(position==3){
			        	 ivd.setBackgroundResource(R.drawable.dress4);
			        	}
			        if(position==4){
			        	 ivd.setBackgroundResource(R.drawable.dress5);
			        	}
			        if(position==5){
			        	 ivd.setBackgroundResource(R.drawable.dress6);
			        	}
			        if(position==6){
			        	 ivd.setBackgroundResource(R.drawable.dress7);
			        	}
			        if(position==7){
			        	 ivd.setBackgroundResource(R.drawable.dress8);
			        	}
			        if(position==8){
			        	 ivd.setBackgroundResource(R.drawable.dress9);
			        	}
			        if(position==9){
			        	 ivd.setBackgroundResource(R.drawable.dress10);
			        	}
			   }
			});		   

	   }
	   // Iris position n shows iris(n+1) on ive. The grid shows one cell per iicn entry.
	   if(itemno == 2)
	   {
		   scndgrd.setAdapter(new ImageAdapterEye(this));
		   
		   scndgrd.setOnItemClickListener(new OnItemClickListener(){
			   @Override
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				   
			         if(position==0){
			        	 ive.setBackgroundResource(R.drawable.iris1);
			        	}
			        if(position==1){
			        	 ive.setBackgroundResource(R.drawable.iris2);
			           	}
			        if(position==2){
			        	 ive.setBackgroundResource(R.drawable.iris3);
			        	}
			        if(position==3){
			        	 ive.setBackgroundResource(R.drawable.iris4);
			        	}
			        if(position==4){
			        	 ive.setBackgroundResource(R.drawable.iris5);
			        	}
			        if(position==5){
			        	 ive.setBackgroundResource(R.drawable.iris6);
			        	}
			        if(position==6){
			        	 ive.setBackgroundResource(R.drawable.iris7);
			        	}
			        if(position==7){
			        	 ive.setBackgroundResource(R.drawable.iris8);
			        	}
			        if(position==8){
			        	 ive.setBackgroundResource(R.drawable.iris9);
			        	}
			        if(position==9){
			        	 ive.setBackgroundResource(R.drawable.iris10);
			        	}
			        if(position==10){
			        	 ive.setBackgroundResource(R.drawable.iris11);
			        	}
			        if(position==11){
			        	 ive.setBackgroundResource(R.drawable.iris12);
			        	}
			   }
			});		   

	   }
	   // Each tap on the body skin icon in the first grid advances the skin directly; no second
	   // grid is involved.
	   if(itemno == 7)
	   {
		   // Cycle through the body skins on each tap
			   if(bodyIndex<bod.length)
			   {   
                   // With four skins, taps 1 to 4 show bod[0] to bod[3] and leave bodyIndex at 4.
                   // Tap 5 starts the cycle again at bod[0], so tap 6 shows bod[1].
                   body.setBackgroundResource(bod[bodyIndex]);
				   bodyIndex++;
			   }
			   else if(bodyIndex==bod.length)
		       {
					// bodyIndex only grows while it is below bod.length and is reset here once it
					// reaches the length, so these two branches cover every value it can take.
					bodyIndex = 0;
					body.setBackgroundResource(bod[bodyIndex]);
					bodyIndex++;
			   }
		   
	   }
	   // Jewellery positions go in pairs onto five separate layers, so items from different pairs
	   // can be worn together.
	   if(itemno == 8)
	   {
		   scndgrd.setAdapter(new ImageAdapterJew(this));
		   
		   scndgrd.setOnItemClickListener(new OnItemClickListener(){
			   @Override
			   public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				   
			         if(position==0){
			        	 ivj.setBackgroundResource(R.drawable.jew1);
			        	}
			        if(position==1){
			        	 ivj.setBackgroundResource(R.drawable.jew2);
			           	}
			        if(position==2){
			        	 iver.setBackgroundResource(R.drawable.ear1);
			        	}
			        if(position==3){
			        	 iver.setBackgroundResource(R.drawable.ear2);
			        	}
			        if(position==4){
			        	 ivir.setBackgroundResource(R.drawable.eyering1);
			        	}
			        if(position==5){
			        	 ivir.setBackgroundResource(R.drawable.eyering2);
			        	}
			        if(position==6){
			        	 ivnr.setBackgroundResource(R.drawable.nosering1);
			        	}
			        if(position==7){
			        	 ivnr.setBackgroundResource(R.drawable.nosering2);
			        	}
			        if(position==8){
			        	 ivlr.setBackgroundResource(R.drawable.lipring1);
			        	}
			        if(position==9){
			        	 ivlr.setBackgroundResource(R.drawable.lipring2);
			        	}
			   }
			});		   

	   }
	   
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Returning true lets the menu inflated from R.menu.main be shown.
		return true;
	}
	/**
	 * Draws the view tree into a new bitmap sized to the view's current width and height. The view
	 * must already be laid out, because a zero width or height makes createBitmap throw. RGB_565
	 * uses 2 bytes per pixel and has no alpha, so a 480 by 800 capture takes 768000 bytes.
	 */
	public static Bitmap loadBitmapFromView(View v) {
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.RGB_565);
		Canvas c = new Canvas(b);
		v.draw(c);
		return b;
		}
	/**
	 * Writes bmp to APP_FILE_PATH as <timestamp>.jpg and leaves the name in filename for callers.
	 * Any failure, such as a null bmp or unwritable storage, is caught and printed, shown as the
	 * error toast and returned as false, so filename may still be updated while no file is written.
	 */
	boolean saveandforward()
    {
       // Declared outside the try so that the catch block can close a stream that is already open.
       FileOutputStream out = null;
       try
            {
             Calendar cal = Calendar.getInstance();
	         // The pattern gives a 14-digit name that only changes once a second. Two saves within
	         // the same second get the same name, and the second file overwrites the first.
	         SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
	          filename = sdf.format(cal.getTime());
            // Creates the file or truncates an existing one, and throws if the folder does not
            // exist, which leads to the error toast.
            out = new FileOutputStream(new File(APP_FILE_PATH,filename+".jpg"));
    
 // Quality 90 on the 0 to 100 JPEG scale. compress returns false when it could not write.
 boolean written = bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
    // The stream is flushed and closed before the result is checked, so it is closed whether
    // compress succeeded or not.
    out.flush();
    out.close();
    // A false result falls through to the same toast and false return that the exception path
    // reaches.
    if(written) return true;
            }
            catch(Exception e)
            {
                   e.printStackTrace();    
                   // The stream is closed here too when compress or flush throws.
                   if(out != null) try { out.close(); } catch(IOException closing) { }
            }                          
            // Reached both after a caught exception and after compress returns false.
            Toast.makeText(getApplicationContext(), "Sorry! An error occurred.", Toast.LENGTH_SHORT).show();
            return false;
    }
	/**
	 * Adapter for the category grid. Like every adapter in this class, it builds a fresh ImageView
	 * on each getView call, returns the icon's resource id from getItem and reports 0 as every
	 * item id.
	 */
	public class ImageAdapterItem extends BaseAdapter {
        private Context mContext;

        public ImageAdapterItem(Context c) {
            mContext = c;
        }

        /**
         * Gives one cell per array entry, so a position that reaches the click listener is always
         * a valid index into item.
         */
        public int getCount() {
        	
            return item.length;
        }

        public Object getItem(int position) {
            return item[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        /**
         * Ignores convertView and always inflates a new ImageView with 5 pixels of padding on each
         * side.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(item[position]);
            // The breaker background is set by no other adapter here, so it appears only on the
            // category grid.
            imageView.setBackgroundResource(R.drawable.breaker);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
	/**
	 * Backs the hair style grid. Its positions become forcolor in Items().
	 */
	public class ImageAdapterHair extends BaseAdapter {
        private Context mContext;

        public ImageAdapterHair(Context c) {
            mContext = c;
        }

        public int getCount() {
            return hair.length;
        }

        public Object getItem(int position) {
            return hair[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(hair[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
	/**
	 * Backs the hair colour grid with hairc's five entries, matching the five c1 to c5 variants of
	 * each style.
	 */
	public class ImageAdapterHColor extends BaseAdapter {
        private Context mContext;

        public ImageAdapterHColor(Context c) {
            mContext = c;
        }

        public int getCount() {
            return hairc.length;
        }

        public Object getItem(int position) {
            return hairc[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(hairc[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
	/**
	 * Backs the eyeless grid with elicn's seven entries, matching eyeless1 to eyeless7.
	 */
	public class ImageAdapterEyeless extends BaseAdapter {
        private Context mContext;

        public ImageAdapterEyeless(Context c) {
            mContext = c;
        }

        public int getCount() {
            return elicn.length;
        }

        public Object getItem(int position) {
            return elicn[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(elicn[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
	/**
	 * Backs the lips grid with one cell per lipicn entry.
	 */
	public class ImageAdapterLips extends BaseAdapter {
        private Context mContext;

        public ImageAdapterLips(Context c) {
            mContext = c;
        }

        public int getCount() {
            return lipicn.length;
        }

        public Object getItem(int position) {
            return lipicn[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(lipicn[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
	/**
	 * Backs the dress grid with dicn's ten entries, matching dress1 to dress10.
	 */
	public class ImageAdapterDress extends BaseAdapter {
        private Context mContext;

        public ImageAdapterDress(Context c) {
            mContext = c;
        }

        public int getCount() {
            return dicn.length;
        }

        public Object getItem(int position) {
            return dicn[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(dicn[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
	/**
	 * Backs the iris grid with iicn's eleven entries.
	 */
	public class ImageAdapterEye extends BaseAdapter {
        private Context mContext;

        public ImageAdapterEye(Context c) {
            mContext = c;
        }

        public int getCount() {
            return iicn.length;
        }

        public Object getItem(int position) {
            return iicn[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(iicn[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
	/**
	 * Backs the jewellery grid. Cell order follows jew, whose pairs line up with the layers set in
	 * Items().
	 */
	public class ImageAdapterJew extends BaseAdapter {
        private Context mContext;
       
        public ImageAdapterJew(Context c) {
            mContext = c;
        }

        public int getCount() {
            return jew.length;
        }

        public Object getItem(int position) {
             return jew[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(jew[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
	/**
	 * Backs the background grid with bgicn's four entries, matching bg1 to bg4.
	 */
	public class ImageAdapterBack extends BaseAdapter {
        private Context mContext;
       
        public ImageAdapterBack(Context c) {
            mContext = c;
        }

        public int getCount() {
            return bgicn.length;
        }

        public Object getItem(int position) {
             return bgicn[position];
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView = new ImageView(mContext);
            imageView.setImageResource(bgicn[position]);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setPadding(5, 5, 5, 5);
            return imageView;
        }
    }
    @Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// The back key opens a confirmation dialog and returns true, which consumes the key so the
		// activity does not close straight away. No has a null listener, so that button only
		// closes the dialog.
		if(keyCode == KeyEvent.KEYCODE_BACK)
		{
		    new AlertDialog.Builder(this)
              .setIcon(android.R.drawable.ic_dialog_alert)
              .setTitle("Exit")
              .setMessage("Are You Sure?")
              .setPositiveButton("Yes", new DialogInterface.OnClickListener() { 
                  @Override
				public void onClick(DialogInterface dialog, int which) {

                      // Music stops before the ad is shown and the activity finishes. onDestroy
                      // later calls stop once more and then releases the player.
                      mp.stop();
      			   startAppAd.showAd();
      	           startAppAd.loadAd();
                      finish();
                  }

              })
              .setNegativeButton("No", null)
               .show();
		      
		    return true;

		}
		else
		{
		    // Keys other than back get the default handling.
		    return super.onKeyDown(keyCode, event);
		}
	}
  @Override
    public void onResume() 
    {
        super.onResume();
        // Restarts the music on every resume, even if the close button had paused it. That is why
        // onPause resets pausedState to match playback.
        mp.start();
    }
    
  @Override
    public void onDestroy() 
    {
        // After release the player cannot be used, so this has to be the last call on mp.
        mp.stop();
        mp.release();
        super.onDestroy();
    }

  @Override
    public void onPause() 
    {        
        // Pauses when the activity leaves the foreground. Setting pausedState to 0 matches the
        // restart in onResume, so the next close tap pauses rather than starting a player that is
        // already playing.
        mp.pause(); 
        super.onPause();
        pausedState = 0;
    }
}
