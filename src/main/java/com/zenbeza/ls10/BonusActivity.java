/*
 * Offers two rewarded videos through the AdColony SDK: one adds a bonus star and the other adds a
 * time booster, each kept as a counter in the default shared preferences. A button click records
 * the chosen reward in typeStarReward and shows the video. The SDK's start callback then calls
 * setBonus, which reads that flag, increments the matching counter and disables both buttons. The
 * static MainActivity.addForThisSession flag, set when a video is shown, keeps both buttons
 * disabled on create, on resume and on availability changes.
 */
package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.jirbo.adcolony.AdColony;
import com.jirbo.adcolony.AdColonyAd;
import com.jirbo.adcolony.AdColonyAdAvailabilityListener;
import com.jirbo.adcolony.AdColonyAdListener;
import com.jirbo.adcolony.AdColonyVideoAd;

public class BonusActivity extends Activity implements AdColonyAdAvailabilityListener, AdColonyAdListener {

	private final String app_id = "YOUR_ADCOLONY_APP_ID";
	private final String	zone_id	= "YOUR_ADCOLONY_ZONE_ID";
	
	/**
	 * setBonus reads this when the ad starts, so each click handler must set it before calling
	 * show.
	 */
	private boolean typeStarReward =  true;
	
	Button star1, timeb;
	
	/**
	 * Increments bonusstar or bonusNumber by one and commits synchronously; a missing key counts
	 * as 0, so the first reward stores 1. star1 and timeb must already be bound, and onCreate
	 * binds them before any ad can start.
	 */
	private void setBonus()
	{
		 if ( typeStarReward )
		 {
			 SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			 SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
			 
			 
			 int numberStar = appSharedPrefs.getInt("bonusstar", 0);
			 
			 numberStar++;
			 
			 prefsEditor.putInt("bonusstar", numberStar);
			 prefsEditor.commit();
			 
			 showToast("Bonus Ottenuto");
		 }
		 else
		 {
			 SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
			 SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
			 
			 int numberTimeBooster =  appSharedPrefs.getInt("bonusNumber", 0);
			 
			 numberTimeBooster++;
			 
			 prefsEditor.putInt("bonusNumber", numberTimeBooster);
			 prefsEditor.commit();
			 
			 showToast("Bonus Ottenuto");
	    }
			 star1.setClickable(false);
			 star1.setBackgroundResource(R.drawable.button_disabled);
		     
		     timeb.setClickable(false);
		     timeb.setBackgroundResource(R.drawable.button_disabled);
		     
	}
	
	
	@Override
	public void onAdColonyAdAttemptFinished(AdColonyAd ad) {
		
	}

	/**
	 * The reward is granted when playback starts, not when it finishes.
	 */
	@Override
	public void onAdColonyAdStarted(AdColonyAd ad) {
		setBonus();
		
	}
	@Override
	public void onResume(){
	  super.onResume();
	  
	  // Notify AdColony that the activity has been resumed.
	  AdColony.resume(this);
	  
	  // The flag is static, so once a video has been shown in this process, both buttons stay
	  // disabled every time this screen resumes.
	  if (MainActivity.addForThisSession){
			 star1.setClickable(false);
			 star1.setBackgroundResource(R.drawable.button_disabled);
		
		     
		     timeb.setClickable(false);
		     timeb.setBackgroundResource(R.drawable.button_disabled);
		
		}
	  
	}

	@Override
	protected void onDestroy() {
		// The service keeps its listeners statically, so this screen takes itself off when it closes.
		AdColony.removeAdAvailabilityListener(this);
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bonus);
		
		AdColony.configure( this, "version:1.0,store:google", app_id, zone_id);
		
		AdColony.addAdAvailabilityListener( this );
		
		
		star1 = (Button) findViewById(R.id.star1);
		timeb = (Button) findViewById(R.id.rewardtime);
		
		// Must run after both findViewById calls, because the listeners and the disabling below
		// use star1 and timeb.
		setListeners();
		
		if (MainActivity.addForThisSession){
			 star1.setClickable(false);
			 star1.setBackgroundResource(R.drawable.button_disabled);
		     
		     timeb.setClickable(false);
		     timeb.setBackgroundResource(R.drawable.button_disabled);
		
		}

		
	}
	private void setListeners() {
		star1.setOnClickListener( new Button.OnClickListener()
		{
			public void onClick( View v )
			{
				typeStarReward = true;
				AdColonyVideoAd ad = new AdColonyVideoAd(zone_id).withListener( BonusActivity.this);
				if ( ad.isReady() )
				{
					ad.show();
					// Set only when a video actually shows, so a video that is not ready leaves
					// both buttons usable.
					MainActivity.addForThisSession =  true;
				}
				else
					// The video may simply not be loaded yet.
				showToast("Stiamo caricando il video per te...\nAssicurati di essere connesso :)");
			}
		});
		
		timeb.setOnClickListener( new Button.OnClickListener()
		{
			public void onClick( View v )
			{
				typeStarReward = false;
				AdColonyVideoAd ad = new AdColonyVideoAd(zone_id).withListener( BonusActivity.this);
				if ( ad.isReady() )
				{
					ad.show();
					MainActivity.addForThisSession = true;
				}
				else
					// The video may simply not be loaded yet.
					showToast("Stiamo caricando il video per te...\nAssicurati di essere connesso :)");
			}
		});
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
       // Starts MainActivity and still passes the event on to the default key handling.
       if (keyCode == KeyEvent.KEYCODE_BACK){
    	   Intent intent = new Intent(BonusActivity.this, MainActivity.class);
           startActivity(intent);
       }
            return super.onKeyDown(keyCode, event);        
    }
	
	private void showToast(final String message) { 
		 
		Toast.makeText(this.getApplicationContext(), message +"", Toast.LENGTH_LONG).show(); 
 
	} 
	@Override
	public void onAdColonyAdAvailabilityChange(final boolean available, final String zoneId) {
		
		// The button changes are posted with runOnUiThread, so they run on the main thread
		// whichever thread delivers the callback.
		this.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// A video that becomes available again brings the buttons back, unless this
				// session's video has already been used.
				if (available && !MainActivity.addForThisSession)
				{
				star1.setClickable(true);
				star1.setBackgroundResource(android.R.drawable.btn_default);
				timeb.setClickable(true);
				timeb.setBackgroundResource(android.R.drawable.btn_default);
				}
				else{
				 star1.setClickable(false);
				 star1.setBackgroundResource(R.drawable.button_disabled);
			     
			     timeb.setClickable(false);
			     timeb.setBackgroundResource(R.drawable.button_disabled);
				}
			}
		});
		
	}
}
