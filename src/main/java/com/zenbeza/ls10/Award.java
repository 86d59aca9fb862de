/*
 * Shows the player's award badges and current title from a star total, and offers to share that
 * title as text. howManyStar rebuilds fifty level records, overlays any that are saved as JSON in
 * the default shared preferences, sums their stars and adds the stored bonus count. onCreate and
 * shareprogressaward both call it and pick a tier in bands of ten stars, from 2–9 up to 100 and
 * above. onCreate also commits the chosen tier's short id under currentaward, and bonusstar is the
 * same key that BonusActivity increments.
 */
package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;

public class Award extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_award);
		
		//award
		ImageView  newbie = (ImageView) findViewById(R.id.newbieimage);
		ImageView  tiny = (ImageView) findViewById(R.id.tinyswifteraward);
		ImageView	young = (ImageView) findViewById(R.id.youngswifteraward);
		ImageView medium = (ImageView) findViewById(R.id.mediumswifteraward);
		ImageView experience = (ImageView) findViewById(R.id.experienceswifteraward);
		ImageView expert = (ImageView) findViewById(R.id.expertswifteraward);
		ImageView superaw = (ImageView) findViewById(R.id.superswifteraward);
		ImageView head = (ImageView) findViewById(R.id.headswifteraward);
		ImageView logicexpert = (ImageView) findViewById(R.id.logicexpertaward);
		ImageView logicboss = (ImageView) findViewById(R.id.logicbossaward);
		ImageView logicmaster = (ImageView) findViewById(R.id.logicmasteraward);
		
		// The large image and its caption repeat the highest tier reached.
		ImageView currentaward = (ImageView) findViewById(R.id.currentaward);
		TextView currentstring = (TextView) findViewById(R.id.stringcurrentaward);
		
		// The total is read from preferences once per creation, so stars earned elsewhere appear
		// only when this activity is created again.
		int numstars = howManyStar();
		
		// One editor serves whichever branch runs, and each branch commits synchronously right
		// after putting its value.
		SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
		
		// The ranges are contiguous and half-open, so exactly one branch matches any total of 2 or
		// more. A total of 0 or 1 matches none and leaves every slot, the caption and the stored
		// currentaward value untouched. Example: 45 stars fails the first four tests and enters
		// the 40–49 branch, which lights five badges and stores experience.
		if (numstars >= 2 && numstars < 10)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			currentaward.setImageResource(R.drawable.newmbieaward);
			currentstring.setText("Newbie");
			prefsEditor.putString("currentaward", "newbie");
			prefsEditor.commit();
		}else if (numstars >= 10 && numstars < 20)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			currentaward.setImageResource(R.drawable.tinyaward);
			currentstring.setText("Tiny Swifter");
			prefsEditor.putString("currentaward", "tiny");
			prefsEditor.commit();
		}else if (numstars >= 20 && numstars < 30)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			currentaward.setImageResource(R.drawable.youngaward);
			currentstring.setText("Young Swifter");
			prefsEditor.putString("currentaward", "young");
			prefsEditor.commit();
		}else if (numstars >= 30 && numstars < 40 )
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			medium.setImageResource(R.drawable.mediumaward);
			currentaward.setImageResource(R.drawable.mediumaward);
			currentstring.setText("Medium Swifter");
			prefsEditor.putString("currentaward", "medium");
			prefsEditor.commit();
		}else if (numstars >= 40 && numstars < 50)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			medium.setImageResource(R.drawable.mediumaward);
			experience.setImageResource(R.drawable.experienceaward);
			currentaward.setImageResource(R.drawable.experienceaward);
			currentstring.setText("Experience Swifter");
			prefsEditor.putString("currentaward", "experience");
			prefsEditor.commit();
		}else if (numstars >= 50 && numstars < 60)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			medium.setImageResource(R.drawable.mediumaward);
			experience.setImageResource(R.drawable.experienceaward);
			expert.setImageResource(R.drawable.expertaward);
			currentaward.setImageResource(R.drawable.expertaward);
			currentstring.setText("Expert Swifter");
			prefsEditor.putString("currentaward", "expert");
			prefsEditor.commit();
		}else if (numstars >= 60 && numstars < 70)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			medium.setImageResource(R.drawable.mediumaward);
			expert.setImageResource(R.drawable.expertaward);
			experience.setImageResource(R.drawable.experienceaward);
			superaw.setImageResource(R.drawable.superaward);
			currentaward.setImageResource(R.drawable.superaward);
			currentstring.setText("Super Swifter");
			prefsEditor.putString("currentaward", "super");
			prefsEditor.commit();
		}else if (numstars >= 70 && numstars < 80)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			medium.setImageResource(R.drawable.mediumaward);
			expert.setImageResource(R.drawable.expertaward);
			experience.setImageResource(R.drawable.experienceaward);
			superaw.setImageResource(R.drawable.superaward);
			head.setImageResource(R.drawable.headaward);
			currentaward.setImageResource(R.drawable.headaward);
			currentstring.setText("Head Swifter");
			prefsEditor.putString("currentaward", "head");
			prefsEditor.commit();
		}else if (numstars >= 80 && numstars < 90)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			medium.setImageResource(R.drawable.mediumaward);
			expert.setImageResource(R.drawable.expertaward);
			experience.setImageResource(R.drawable.experienceaward);
			superaw.setImageResource(R.drawable.superaward);
			head.setImageResource(R.drawable.headaward);
			logicexpert.setImageResource(R.drawable.logicexpertaward);
			currentaward.setImageResource(R.drawable.logicexpertaward);
			currentstring.setText("Logic Expert");
			prefsEditor.putString("currentaward", "logicexpert");
			prefsEditor.commit();
		}else if (numstars >= 90 && numstars < 100)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			medium.setImageResource(R.drawable.mediumaward);
			expert.setImageResource(R.drawable.expertaward);
			experience.setImageResource(R.drawable.experienceaward);
			superaw.setImageResource(R.drawable.superaward);
			head.setImageResource(R.drawable.headaward);
			logicexpert.setImageResource(R.drawable.logicexpertaward);
			logicboss.setImageResource(R.drawable.logicbossaward);
			currentaward.setImageResource(R.drawable.logicbossaward);
			currentstring.setText("Logic Boss");
			prefsEditor.putString("currentaward", "logicboss");
			prefsEditor.commit();
		}else if (numstars >= 100)
		{
			newbie.setImageResource(R.drawable.newmbieaward);
			tiny.setImageResource(R.drawable.tinyaward);
			young.setImageResource(R.drawable.youngaward);
			medium.setImageResource(R.drawable.mediumaward);
			expert.setImageResource(R.drawable.expertaward);
			experience.setImageResource(R.drawable.experienceaward);
			superaw.setImageResource(R.drawable.superaward);
			head.setImageResource(R.drawable.headaward);
			logicexpert.setImageResource(R.drawable.logicexpertaward);
			logicboss.setImageResource(R.drawable.logicbossaward);
			logicmaster.setImageResource(R.drawable.logicmasteraward);
			currentstring.setText("Logic Master");
			currentaward.setImageResource(R.drawable.logicmasteraward);
			prefsEditor.putString("currentaward", "logicmaster");
			prefsEditor.commit();
		}
	}
	/**
	 * Returns the sum of getStar over the fifty levels plus the bonus count. Levels without a
	 * saved entry keep the freshly built default record, so the result depends only on stored
	 * preferences.
	 */
	private int howManyStar()
	{
		SharedPreferences appSharedPrefs;
		Gson gson;
		
		// The size is fixed at fifty, and both loops below and the preference keys assume exactly
		// this count.
		Livello[] levels = new Livello[50];
		int star = 0;
		
		for ( int x = 0; x < 50; x ++)
		{
			// Display names and file names are one-based (Level 1, level1.txt), while the array
			// index x starts at 0.
			levels[x] = new Livello(false, "Level " + String.valueOf(x+1), "level" + String.valueOf(x+1)+".txt");
		}
			
		// These star thresholds are set only on the default records; a level loaded from JSON
		// below replaces its whole record, with whatever thresholds were serialized in it.
		levels[0].setStarsRequired(0);
		levels[1].setStarsRequired(2);
		levels[2].setStarsRequired(4);
		levels[3].setStarsRequired(6);
		levels[4].setStarsRequired(9);
		levels[5].setStarsRequired(11);
		levels[6].setStarsRequired(13);
		levels[7].setStarsRequired(15);
		levels[8].setStarsRequired(17);
		levels[9].setStarsRequired(20);
		levels[10].setStarsRequired(22);
		levels[11].setStarsRequired(24);
		levels[12].setStarsRequired(29);
		levels[13].setStarsRequired(32);
		levels[14].setStarsRequired(34);
		levels[15].setStarsRequired(36);
		levels[16].setStarsRequired(39);
		levels[17].setStarsRequired(41);
		levels[18].setStarsRequired(43);
		levels[19].setStarsRequired(45);

		levels[20].setStarsRequired(48);
		levels[21].setStarsRequired(50);
		levels[22].setStarsRequired(52);
		levels[23].setStarsRequired(54);
		levels[24].setStarsRequired(57);
		levels[25].setStarsRequired(60);
		levels[26].setStarsRequired(62);
		levels[27].setStarsRequired(65);
		levels[28].setStarsRequired(68);
		levels[29].setStarsRequired(70);
		levels[30].setStarsRequired(71);	
		levels[31].setStarsRequired(73);
		levels[32].setStarsRequired(76);
		levels[33].setStarsRequired(78);
		levels[34].setStarsRequired(80);
		levels[35].setStarsRequired(83);
		levels[36].setStarsRequired(85);
		levels[37].setStarsRequired(88);
		levels[38].setStarsRequired(90);
		levels[39].setStarsRequired(92);
		levels[40].setStarsRequired(94);
		levels[41].setStarsRequired(97);
		levels[42].setStarsRequired(99);
		levels[43].setStarsRequired(101);
		levels[44].setStarsRequired(103);
		levels[45].setStarsRequired(105);
		levels[46].setStarsRequired(108);
		levels[47].setStarsRequired(110);
		levels[48].setStarsRequired(112);
		levels[49].setStarsRequired(115);
		
		appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		gson = new Gson();
		
		for (int x = 0;x<50;x++)
		{
			// Saved levels are keyed by zero-based index, level0 through level49, unlike the
			// one-based names above; a missing key returns the empty default.
			String json = appSharedPrefs.getString("level"+x,"");
			
			if (json != null && json != "")
			{
				// Gson builds a new Livello from the stored JSON and replaces the default at this
				// index.
				levels[x] = gson.fromJson(json, Livello.class);
			}
			// Example: three saved levels worth 3, 2 and 3 stars, the rest reporting 0, plus a
			// bonusstar of 2 give 8 + 2 = 10, which both callers place in the Tiny Swifter tier.
			star = star + levels[x].getStar();
		}
		
		// bonusstar reads as 0 when it has never been written; BonusActivity raises it by one for
		// each rewarded video.
		int bonus = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext()).getInt("bonusstar",0);
		
		return star+bonus;
	}
	/**
	 * Takes the clicked View, as a click handler declared in a layout must. It recomputes the
	 * total instead of reading the stored currentaward value, then sends a plain-text ACTION_SEND
	 * intent whose message names the same tier that onCreate shows.
	 */
	public void shareprogressaward(View v)
	{   
		Intent sendIntent = new Intent();
		int numstars = 0;
		sendIntent.setAction(Intent.ACTION_SEND);
		
		 numstars = howManyStar();
		 
		 // Same bands as onCreate; only the title inside the message differs between branches.
		 if (numstars >= 2 && numstars < 10)
			{
			 sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Newbie su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 10 && numstars < 20)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Tiny Swifter su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 20 && numstars < 30)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Young Swifter su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 30 && numstars < 40 )
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Medium Swifter su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 40 && numstars < 50)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Experience Swifter su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 50 && numstars < 60)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Expert Swifter su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 60 && numstars < 70)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Super Swifter su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 70 && numstars < 80)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Head Swifter su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 80 && numstars < 90)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Logic Expert su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 90 && numstars < 100)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Logic Boss su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else if (numstars >= 100)
			{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Sono diventato Logic Master su Logic Swift! \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}else{
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Faccio progressi con Logic Swift Provalo" +
					" Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
			}
			 
		 // The MIME type lets the system match apps that accept plain text; startActivity throws
		 // ActivityNotFoundException if no app handles the intent.
		 sendIntent.setType("text/plain");
		 startActivity(sendIntent);
		   
	}
}
