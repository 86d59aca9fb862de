/*
 * Shows fifty level buttons, each with a star image, and starts play of the level the user picks.
 * onCreate builds default Livello records with star thresholds and replaces any that have JSON
 * saved in the default shared preferences. It then sums earned and bonus stars into numTotalStars
 * and labels, wires and disables the buttons against that sum. The static fields l, numTotalStars
 * and lastPassedLevel are filled in that order, so the calls in onCreate depend on their sequence.
 * Clicking a button parses that level's asset text file into LoadingRandom.words before
 * PlayActivity starts.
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
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;

public class LevelSelector extends Activity{

	/**
	 * Index of the highest passed level; written by setPassedLevels and read by scrollview to pick
	 * the scroll position.
	 */
	public static int lastPassedLevel;
	/**
	 * Level records indexed 0 to 49; index n belongs to the button and star image of level n+1.
	 */
	public static Livello[] l;
	/**
	 * Stars earned over all levels plus the bonus stars; compared with each level's threshold to
	 * lock or unlock it.
	 */
	public static int numTotalStars;
	/**
	 * Shared loop counter for readFilePassedLevels, initLevels and enableButtons.
	 */
	private int i;
	/**
	 * Buttons indexed like l; filled by assignIdButtons, which must run before any method that
	 * touches them.
	 */
	private Button[] buttonsLevels = new Button[50];
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_level_selector);
		
		//load new banner Ad
		AdView mAdView = (AdView) findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    mAdView.loadAd(adRequest);
		
		// numTotalStars is reset on each creation because setPassedLevels only adds to it; without
		// the reset, a second visit would count stars again.
		l = new Livello[50];
		numTotalStars = 0;
		
		initLevels();
		
		assignIdButtons();
		
		// Must follow initLevels. A saved entry replaces the whole Livello object, so its
		// threshold also comes from the JSON, while levels with no saved entry keep their
		// defaults.
		readFilePassedLevels();
		
		// Computes numTotalStars, which setListenersToButtons and enableButtons compare against,
		// so it must run before both.
		setPassedLevels();
		
		setListenersToButtons();
		
		enableButtons();
		
		// Scrolls to lastPassedLevel, which setPassedLevels has just set.
		scrollview();

		
	}
	
	private void scrollview(){   
		final ScrollView sv = (ScrollView) findViewById(R.id.horizontalScrollView);
		sv.setSmoothScrollingEnabled(true);
		sv.post(new Runnable() { 
		        public void run() { 
		        	// Posted so it runs after layout, when the child's height is known. The child
		        	// height is split into fifty equal rows with integer division: a height of
		        	// 5000 and lastPassedLevel 7 give 100 * 7 = 700.
		        	sv.scrollTo(0, sv.getChildAt(0).getHeight()/50 * lastPassedLevel);
		        } 
		    });
	
		
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();
		// The settings item is consumed here with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //on Back changes the view to "GamePlayChooser.java " view
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back opens GamePlayChooser, and the event is still passed on to the default key
            // handling.
            Intent i = new Intent(this, GamePlayChooser.class);
            startActivity(i);
        }
        return super.onKeyDown(keyCode, event);
    }

	
	/**
	 * Marks passed levels, sets every star image and then totals the stars. Each image follows the
	 * same rule: 1, 2 or 3 stars select the images with one, two or three yellow stars, and a null
	 * record or 0 stars selects the all-black one.
	 */
	public void setPassedLevels(){
		
		for(int i = 0; i < 50; i++){
			// Later passed levels overwrite lastPassedLevel, so it ends as the highest passed
			// index; if none is passed, it keeps its earlier value.
			if(l[i] != null)
				if(l[i].isPassed()){
					buttonsLevels[i].setBackgroundResource(R.drawable.levelfinishedbutton);
					lastPassedLevel = i;
				}
		}
		//1st 
		
		ImageView star = (ImageView) findViewById(R.id.starLevel1);
		
		// A nonzero count outside 1 to 3 matches no branch and leaves the image as it was.
		if(l[0] != null && l[0].getStar() != 0){
			if(l[0].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[0].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[0].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//2nd 
		
		star = (ImageView) findViewById(R.id.starLevel2);
		
		if(l[1] != null && l[1].getStar() != 0){
			if(l[1].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[1].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[1].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//3rd 
		
		star = (ImageView) findViewById(R.id.starLevel3);
		
		if(l[2] != null && l[2].getStar() != 0){
			if(l[2].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[2].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[2].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//4th
		
		star = (ImageView) findViewById(R.id.starLevel4);
		
		if(l[3] != null && l[3].getStar() != 0){
			if(l[3].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[3].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[3].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//5th
		
		star = (ImageView) findViewById(R.id.starLevel5);
		
		if(l[4] != null && l[4].getStar() != 0){
			if(l[4].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[4].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[4].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//6th
		
		star = (ImageView) findViewById(R.id.starLevel6);
		
		if(l[5] != null && l[5].getStar() != 0){
			if(l[5].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[5].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[5].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//7th
		
		star = (ImageView) findViewById(R.id.starLevel7);
		
		if(l[6] != null && l[6].getStar() != 0){
			if(l[6].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[6].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[6].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//8th
		
		star = (ImageView) findViewById(R.id.starLevel8);
		
		if(l[7] != null && l[7].getStar() != 0){
			if(l[7].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[7].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[7].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//9th
		
		star = (ImageView) findViewById(R.id.starLevel9);
		
		if(l[8] != null && l[8].getStar() != 0){
			if(l[8].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[8].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[8].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//10th
		
		star = (ImageView) findViewById(R.id.starLevel10);
		
		if(l[9] != null && l[9].getStar() != 0){
			if(l[9].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[9].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[9].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//11th
		
		star = (ImageView) findViewById(R.id.starLevel11);
		
		if(l[10] != null && l[10].getStar() != 0){
			if(l[10].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[10].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[10].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		//12th
		
		star = (ImageView) findViewById(R.id.starLevel12);
		
		if(l[11] != null && l[11].getStar() != 0){
			if(l[11].getStar() == 1){
				star.setImageResource(R.drawable.star2black1yellow);
			}else if(l[11].getStar() == 2){
				star.setImageResource(R.drawable.star1black2yellow);
			}else if(l[11].getStar() == 3){
				star.setImageResource(R.drawable.star3yellow);
			}
		}else{
			star.setImageResource(R.drawable.star3black);
		}
		
		
		//13th to 50th
		for(int i = 12; i < 50; i++){
			// Index i maps to the image of level i+1, so index 12 uses starLevel13.
			if(i == 12){
				star = (ImageView) findViewById(R.id.starLevel13);
			}else if(i == 13){
				star = (ImageView) findViewById(R.id.starLevel14);
			}else if(i == 14){
				star = (ImageView) findViewById(R.id.starLevel15);
			}else if(i == 15){
				star = (ImageView) findViewById(R.id.starLevel16);
			}else if(i == 16){
				star = (ImageView) findViewById(R.id.starLevel17);
			}else if(i == 17){
				star = (ImageView) findViewById(R.id.starLevel18);
			}else if(i == 18){
				star = (ImageView) findViewById(R.id.starLevel19);
			}else if(i == 19){
				star = (ImageView) findViewById(R.id.starLevel20);
			}else if(i == 20){
				star = (ImageView) findViewById(R.id.starLevel21);
			}else if(i == 21){
				star = (ImageView) findViewById(R.id.starLevel22);
			}else if(i == 22){
				star = (ImageView) findViewById(R.id.starLevel23);
			}else if(i == 23){
				star = (ImageView) findViewById(R.id.starLevel24);
			}else if(i == 24){
				star = (ImageView) findViewById(R.id.starLevel25);
			}else if(i == 25){
				star = (ImageView) findViewById(R.id.starLevel26);
			}else if(i == 26){
				star = (ImageView) findViewById(R.id.starLevel27);
			}else if(i == 27){
				star = (ImageView) findViewById(R.id.starLevel28);
			}else if(i == 28){
				star = (ImageView) findViewById(R.id.starLevel29);
			}else if(i == 29){
				star = (ImageView) findViewById(R.id.starLevel30);
			}else if(i == 30){
				star = (ImageView) findViewById(R.id.starLevel31);
			}else if(i == 31){
				star = (ImageView) findViewById(R.id.starLevel32);
			}else if(i == 32){
				star = (ImageView) findViewById(R.id.starLevel33);
			}else if(i == 33){
				star = (ImageView) findViewById(R.id.starLevel34);
			}else if(i == 34){
				star = (ImageView) findViewById(R.id.starLevel35);
			}else if(i == 35){
				star = (ImageView) findViewById(R.id.starLevel36);
			}else if(i == 36){
				star = (ImageView) findViewById(R.id.starLevel37);
			}else if(i == 37){
				star = (ImageView) findViewById(R.id.starLevel38);
			}else if(i == 38){
				star = (ImageView) findViewById(R.id.starLevel39);
			}else if(i == 39){
				star = (ImageView) findViewById(R.id.starLevel40);
			}else if(i == 40){
				star = (ImageView) findViewById(R.id.starLevel41);
			}else if(i == 41){
				star = (ImageView) findViewById(R.id.starLevel42);
			}else if(i == 42){
				star = (ImageView) findViewById(R.id.starLevel43);
			}else if(i == 43){
				star = (ImageView) findViewById(R.id.starLevel44);
			}else if(i == 44){
				star = (ImageView) findViewById(R.id.starLevel45);
			}else if(i == 45){
				star = (ImageView) findViewById(R.id.starLevel46);
			}else if(i == 46){
				star = (ImageView) findViewById(R.id.starLevel47);
			}else if(i == 47){
				star = (ImageView) findViewById(R.id.starLevel48);
			}else if(i == 48){
				star = (ImageView) findViewById(R.id.starLevel49);
			}else if(i == 49){
				star = (ImageView) findViewById(R.id.starLevel50);
			}
			if(l[i] != null && l[i].getStar() != 0){
				if(l[i].getStar() == 1){
					star.setImageResource(R.drawable.star2black1yellow);
				}else if(l[i].getStar() == 2){
					star.setImageResource(R.drawable.star1black2yellow);
				}else if(l[i].getStar() == 3){
					star.setImageResource(R.drawable.star3yellow);
				}
			}else{
				star.setImageResource(R.drawable.star3black);
			}
		}
		
		// I get the stars earned from the levels
		for(int i = 0; i < 50; i++){
			// Adds every level's stars: levels with 3, 2 and 1 stars and 47 with 0 give 6.
			numTotalStars = numTotalStars + l[i].getStar();
		}
		
		//I add the bonus stars
		SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		// Bonus stars are stored under their own key, default 0; with the example above and 2
		// bonus stars, numTotalStars becomes 8.
		int starsToAdd = appSharedPrefs.getInt("bonusstar",0);
		numTotalStars = numTotalStars + starsToAdd;
		
	}
	
	/**
	 * Replaces entries of l with levels saved as JSON in the default shared preferences.
	 */
	public void readFilePassedLevels(){
		
		SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
		Gson gson = new Gson();
		for(i = 0; i < 50; i++){
			// Keys count from 0 ("level0" for level 1), while asset file names count from 1.
			String json = appSharedPrefs.getString("level" + i, "");
			// A missing key yields the default "", and that entry keeps the record built by
			// initLevels.
			if(json != null && json != "")
			{
				l[i] = gson.fromJson(json, Livello.class);
			}
		}
		
	}
	
	/**
	 * Gives each button a click action and a label that reflects whether it is unlocked.
	 */
	public void setListenersToButtons(){
		
		for(int n = 0; n < 50; n++){
			// Copied to a final local so each listener keeps its own index rather than the loop
			// variable.
			final int nn = n;
			buttonsLevels[n].setOnClickListener(new View.OnClickListener(){
				public void onClick(View v){
					// Word data is loaded before PlayActivity starts, so it can be read once that
					// activity opens.
					scanFileLevel(l[nn].getNameFile());
					Intent i = new Intent(LevelSelector.this, PlayActivity.class);
					i.putExtra("levelType", true);
					// The level number sent is 1-based.
					i.putExtra("numberLevel", nn+1);
					startActivity(i);
				}
			});
			
			// Unlocked levels show only their number. A locked one shows progress: with 5 stars
			// and a threshold of 9, level 5 reads "Livello  5 - 5/9 stelle".
			if(numTotalStars >= l[n].getStarsRequired()){
				buttonsLevels[n].setText("Livello " + String.valueOf(n+1));
			}
			else
			{
				buttonsLevels[n].setText("Livello "+" " + String.valueOf(n+1) + " - " + String.valueOf(numTotalStars) + "/" + String.valueOf(l[n].getStarsRequired())+" stelle");
			}
		}
	}
	
	/**
	 * Parses an asset file into Word objects appended to LoadingRandom.words, which is emptied
	 * first. Expected blocks: a CODENEW line, the word on the next line, CODERIGHT, right answers,
	 * CODEWRONG, wrong answers, and CODEEND. For example,
	 * CODENEW/casa/CODERIGHT/house/CODEWRONG/car/CODEEND adds Word("casa", [car], [house]).
	 */
	public void scanFileLevel(String nameFile){
		
		Collection<String> right = new ArrayList<String>();
		Collection<String> wrong = new ArrayList<String>();
		String word = null;
		if(LoadingRandom.words != null)
			LoadingRandom.words.clear();
		
		try{
			InputStream is = this.getAssets().open(nameFile);
			if (is != null) {
				InputStreamReader inputreader = new InputStreamReader(is);
				BufferedReader br = new BufferedReader(inputreader);
				String currentLine;
				while ((currentLine = br.readLine()) != null) {
					
					// After this step currentLine holds the word itself, and the checks below then
					// run on that line.
					if(currentLine.contains("CODENEW")){
						
						//it is assumed that every list of right answers is followed by a list of wrong ones
						currentLine = br.readLine();	//read the new word
						word = currentLine;

					}
					
					// Collects lines until one equal to CODEWRONG. currentLine is left as that
					// marker, so the next check fires in the same pass.
					if(currentLine.contains("CODERIGHT")){
						int flag = 0;
						while(flag != 1){
							
							currentLine = br.readLine();
							if(currentLine.equals("CODEWRONG")){
								flag = 1;
							}else{
								right.add(currentLine);
							}
						
						}
					}
					
					// Collects wrong answers until a line containing CODEEND, then builds the Word
					// from the latest word and both lists.
					if(currentLine.contains("CODEWRONG")){
						int flag = 0;
						while(flag == 0){
							currentLine = br.readLine();
							if(currentLine.contains("CODEEND")){
								Word toAdd = new Word(word, wrong, right);
								LoadingRandom.words.add(toAdd);
								// New lists are made instead of clearing, so the collections
								// already passed to that Word stay as they are.
								wrong = new ArrayList<String>();
								right = new ArrayList<String>();
								flag = 1;
							}else{
								wrong.add(currentLine);
							}
						}
						
					}
				}
				br.close();
				
			}
		}catch(IOException e){
			// On a read failure only a message is printed, and LoadingRandom.words keeps whatever
			// was added before the error.
			System.err.println("Error input file");
		}
	}
	
	
	/**
	 * Button at index n is view level(n+1).
	 */
	public void assignIdButtons(){
		buttonsLevels[0] = (Button) findViewById(R.id.level1);
		buttonsLevels[1] = (Button) findViewById(R.id.level2);
		buttonsLevels[2] = (Button) findViewById(R.id.level3);
		buttonsLevels[3] = (Button) findViewById(R.id.level4);
		buttonsLevels[4] = (Button) findViewById(R.id.level5);
		buttonsLevels[5] = (Button) findViewById(R.id.level6);
		buttonsLevels[6] = (Button) findViewById(R.id.level7);
		buttonsLevels[7] = (Button) findViewById(R.id.level8);
		buttonsLevels[8] = (Button) findViewById(R.id.level9);
		buttonsLevels[9] = (Button) findViewById(R.id.level10);
		buttonsLevels[10] = (Button) findViewById(R.id.level11);
		buttonsLevels[11] = (Button) findViewById(R.id.level12);
		buttonsLevels[12] = (Button) findViewById(R.id.level13);
		buttonsLevels[13] = (Button) findViewById(R.id.level14);
		buttonsLevels[14] = (Button) findViewById(R.id.level15);
		buttonsLevels[15] = (Button) findViewById(R.id.level16);
		buttonsLevels[16] = (Button) findViewById(R.id.level17);
		buttonsLevels[17] = (Button) findViewById(R.id.level18);
		buttonsLevels[18] = (Button) findViewById(R.id.level19);
		buttonsLevels[19] = (Button) findViewById(R.id.level20);
		buttonsLevels[20] = (Button) findViewById(R.id.level21);
		buttonsLevels[21] = (Button) findViewById(R.id.level22);
		buttonsLevels[22] = (Button) findViewById(R.id.level23);
		buttonsLevels[23] = (Button) findViewById(R.id.level24);
		buttonsLevels[24] = (Button) findViewById(R.id.level25);
		buttonsLevels[25] = (Button) findViewById(R.id.level26);
		buttonsLevels[26] = (Button) findViewById(R.id.level27);
		buttonsLevels[27] = (Button) findViewById(R.id.level28);
		buttonsLevels[28] = (Button) findViewById(R.id.level29);
		buttonsLevels[29] = (Button) findViewById(R.id.level30);
		buttonsLevels[30] = (Button) findViewById(R.id.level31);
		buttonsLevels[31] = (Button) findViewById(R.id.level32);
		buttonsLevels[32] = (Button) findViewById(R.id.level33);
		buttonsLevels[33] = (Button) findViewById(R.id.level34);
		buttonsLevels[34] = (Button) findViewById(R.id.level35);
		buttonsLevels[35] = (Button) findViewById(R.id.level36);
		buttonsLevels[36] = (Button) findViewById(R.id.level37);
		buttonsLevels[37] = (Button) findViewById(R.id.level38);
		buttonsLevels[38] = (Button) findViewById(R.id.level39);
		buttonsLevels[39] = (Button) findViewById(R.id.level40);
		buttonsLevels[40] = (Button) findViewById(R.id.level41);
		buttonsLevels[41] = (Button) findViewById(R.id.level42);
		buttonsLevels[42] = (Button) findViewById(R.id.level43);
		buttonsLevels[43] = (Button) findViewById(R.id.level44);
		buttonsLevels[44] = (Button) findViewById(R.id.level45);
		buttonsLevels[45] = (Button) findViewById(R.id.level46);
		buttonsLevels[46] = (Button) findViewById(R.id.level47);
		buttonsLevels[47] = (Button) findViewById(R.id.level48);
		buttonsLevels[48] = (Button) findViewById(R.id.level49);
		buttonsLevels[49] = (Button) findViewById(R.id.level50);
	}
	
	/**
	 * Creates a fresh record for each level, not passed and with 0 stars, whose asset file is
	 * "levelN.txt" with N = index+1.
	 */
	public void initLevels(){
		
		for(i = 0; i < 50; i++){
			l[i] = new Livello(false, "Level "+ String.valueOf(i+1), "level"+String.valueOf(i+1)+".txt");
		}
		
		// Thresholds rise with the level: level 1 needs 0 stars, so it is unlocked by default, and
		// level 50 needs 115.
		l[0].setStarsRequired(0);
		l[1].setStarsRequired(2);
		l[2].setStarsRequired(4);
		l[3].setStarsRequired(6);
		l[4].setStarsRequired(9);
		l[5].setStarsRequired(11);
		l[6].setStarsRequired(13);
		l[7].setStarsRequired(15);
		l[8].setStarsRequired(17);
		l[9].setStarsRequired(20);
		l[10].setStarsRequired(22);
		l[11].setStarsRequired(24);
		l[12].setStarsRequired(29);
		l[13].setStarsRequired(32);
		l[14].setStarsRequired(34);
		l[15].setStarsRequired(36);
		l[16].setStarsRequired(39);
		l[17].setStarsRequired(41);
		l[18].setStarsRequired(43);
		l[19].setStarsRequired(45);
		l[20].setStarsRequired(48);
		l[21].setStarsRequired(50);
		l[22].setStarsRequired(52);
		l[23].setStarsRequired(54);
		l[24].setStarsRequired(57);
		l[25].setStarsRequired(60);
		l[26].setStarsRequired(62);
		l[27].setStarsRequired(65);
		l[28].setStarsRequired(68);
		l[29].setStarsRequired(70);
		l[30].setStarsRequired(71);
		l[31].setStarsRequired(73);
		l[32].setStarsRequired(76);
		l[33].setStarsRequired(78);
		l[34].setStarsRequired(80);
		l[35].setStarsRequired(83);
		l[36].setStarsRequired(85);
		l[37].setStarsRequired(88);
		l[38].setStarsRequired(90);
		l[39].setStarsRequired(92);
		l[40].setStarsRequired(94);
		l[41].setStarsRequired(97);
		l[42].setStarsRequired(99);
		l[43].setStarsRequired(101);
		l[44].setStarsRequired(103);
		l[45].setStarsRequired(105);
		l[46].setStarsRequired(108);
		l[47].setStarsRequired(110);
		l[48].setStarsRequired(112);
		l[49].setStarsRequired(115);
		
	}
	
	//Disable Button if StarsRequired > numtotStars 
	public void enableButtons(){
		// Only levels above the total are changed. Their disabled background replaces the finished
		// background set earlier, and levels at or below the total keep their enabled state.
		for(i = 0; i < 50; i++){
			if(l[i].getStarsRequired() > numTotalStars){
				buttonsLevels[i].setEnabled(false);
				buttonsLevels[i].setBackgroundResource(R.drawable.button_disabled);
			}
		}
	}
}
