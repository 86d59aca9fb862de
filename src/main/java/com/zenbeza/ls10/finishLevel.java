/*
 * Shows the result screen after a round of play and records a passed level. It reads whether the
 * round was a numbered level and checks PlayActivity's static score. On a pass it marks the level
 * passed in LevelSelector's shared array, keeps the best star count, saves all levels as JSON to
 * the default shared preferences, animates the stars and may post a badge notification. The static
 * score is reset to 0 once read, so the result is judged a single time per round. Home and next
 * show an interstitial ad when one is loaded; the ad's close listener then opens the screen chosen
 * by nextlevelpressed.
 */
package com.zenbeza.ls10;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.NotificationCompat;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;

public class finishLevel extends Activity {

    private ImageButton home;
    private ImageButton share;
    private ImageButton next;
    private ImageButton retry;
    private TextView result;
    private Button gotoStar;
    /**
     * One-based level number from the intent; the matching LevelSelector.l entry is at numberLevel
     * - 1.
     */
    private int numberLevel;
    /**
     * Stars earned this round, 1 to 3 on a pass; it stays 0 after a failed round.
     */
    private int numStar;
    private Boolean typeLevel;
    /**
     * Only used as the loop counter in saveLevelProgress.
     */
    private int levelIndex;
    /**
     * Set by the home and next click handlers just before the ad is shown, and read in onAdClosed
     * to pick the screen to open.
     */
    private boolean nextlevelpressed = false;


    InterstitialAd mInterstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_level);

        result = (TextView) findViewById(R.id.result);
        home = (ImageButton) findViewById(R.id.homeButton);
        share = (ImageButton) findViewById(R.id.share);
        next = (ImageButton) findViewById(R.id.nextButton);
        retry = (ImageButton) findViewById(R.id.retryButton);
        gotoStar = (Button) findViewById(R.id.gotostar);


        Intent intent = getIntent();
        // getExtras() is dereferenced directly, so this activity must always be started with
        // extras; numberLevel is only read for typed levels and otherwise stays 0, so only a typed
        // level can be passed below.
        typeLevel = intent.getExtras().getBoolean("levelType");
        if (typeLevel) {
            numberLevel = intent.getExtras().getInt("numberLevel");
        }

        setDisplay();

        // A score of 6 or more passes a typed level; a game without a level has none to record.
        if (typeLevel && PlayActivity.point > 5) {
            result.setText("Livello " + String.valueOf(numberLevel) + " Completato");
            // Level 1 is stored at l[0]; a numberLevel outside 1 to the array length throws here.
            LevelSelector.l[numberLevel - 1].setPassed(true);

            // number of stars from the points
            if (PlayActivity.point <= 6) {
                // Since a pass needs more than 5 points, this branch only catches 6. For example,
                // 7 or 8 points give 2 stars, and 9 or more give 3.
                numStar = 1;
            } else if ((PlayActivity.point <= 8) && PlayActivity.point > 6) {
                numStar = 2;
            } else if (PlayActivity.point > 8) {
                numStar = 3;
            }
            // The bonus button is hidden on a pass, so it is only offered after a failed round.
            gotoStar.setVisibility(View.INVISIBLE);

            // Stars are only ever raised: replaying with 2 stars after an earlier 3 keeps 3.
            if (LevelSelector.l[numberLevel - 1].getStar() < numStar) {
                LevelSelector.l[numberLevel - 1].setStar(numStar);
            }

            // Runs after setPassed and setStar so that the saved JSON already holds this round's
            // result.
            saveLevelProgress();
            setStarView();

            // Needs numStar set above, because it adds this round's stars to
            // LevelSelector.numTotalStars.
            notifyAward();

        } else {
            // On a failed round share and next are hidden, leaving home, retry and the bonus
            // button.
            result.setText("Livello non superato");
            share.setVisibility(View.INVISIBLE);
            next.setVisibility(View.INVISIBLE);
        }

        // Reset only after the pass check and star count above have read the score.
        PlayActivity.point = 0;

        setListeners();

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");

        // The first load starts now; isLoaded stays false until it finishes, and the click
        // handlers then navigate without an ad.
        requestNewInterstitial();

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdClosed() {

                // Starts loading another ad so that a later click can show one. It then opens
                // LevelSelector after next or MainActivity after home, the same targets as the
                // no-ad path.
                requestNewInterstitial();
                if (nextlevelpressed) {
                    Intent i = new Intent(finishLevel.this, LevelSelector.class);
                    startActivity(i);
                } else {
                    Intent i = new Intent(finishLevel.this, MainActivity.class);
                    startActivity(i);
                }
            }
        });

    }

    /**
     * Maps the star total into bands of 10 named badges; a total under 2 keeps "00". For example,
     * 23 stars fall in 20 to 29 and give "young". The name is stored under "currentaward", and a
     * notification is posted only when it differs from the stored one, so each change of badge is
     * announced once.
     */
    private void notifyAward() {
        int newtotalstar = LevelSelector.numTotalStars + numStar;

        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();

        // The default "00" equals the name for totals under 2, so a first total below 2 posts
        // nothing.
        String currentStringAward = appSharedPrefs.getString("currentaward", "00");
        String newStringAward = "00";

        if (newtotalstar >= 2 && newtotalstar < 10) {
            newStringAward = "newbie";
        } else if (newtotalstar >= 10 && newtotalstar < 20) {
            newStringAward = "tiny";
        } else if (newtotalstar >= 20 && newtotalstar < 30) {
            newStringAward = "young";
        } else if (newtotalstar >= 30 && newtotalstar < 40) {
            newStringAward = "medium";
        } else if (newtotalstar >= 40 && newtotalstar < 50) {
            newStringAward = "experience";
        } else if (newtotalstar >= 50 && newtotalstar < 60) {
            newStringAward = "expert";
        } else if (newtotalstar >= 60 && newtotalstar < 70) {
            newStringAward = "super";
        } else if (newtotalstar >= 70 && newtotalstar < 80) {
            newStringAward = "head";
        } else if (newtotalstar >= 80 && newtotalstar < 90) {
            newStringAward = "logicexpert";
        } else if (newtotalstar >= 90 && newtotalstar < 100) {
            newStringAward = "logicboss";
        } else if (newtotalstar >= 100) {
            newStringAward = "logicmaster";
        }

        // perform re-notification
        prefsEditor.putString("currentaward", newStringAward);
        // commit writes synchronously, so the new badge is stored before the notification is
        // built.
        prefsEditor.commit();

        // notify!
        if (currentStringAward.equals(newStringAward)) {
        } else {
            Intent newintent = new Intent(this, Award.class);
            // With request code 2 and FLAG_UPDATE_CURRENT, the same pending intent is reused for
            // every badge.
            PendingIntent resultPendingIntent = PendingIntent.getActivity(this, 2, newintent, PendingIntent.FLAG_UPDATE_CURRENT);

            NotificationCompat.Builder nBuilder = new NotificationCompat.Builder(this)
                    .setContentTitle("Logic Swift - Badge Sbloccato")
                    .setContentText("Clicca per vederlo subito")
                    .setSmallIcon(R.drawable.starfull1)
                    .setContentIntent(resultPendingIntent)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setShowWhen(true)
                    .setTicker("Nuovo Badge")
                    .setAutoCancel(true);

            NotificationManager notificationManager =
                    (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // The fixed id 15 makes a new badge replace the previous notification instead of
            // adding another.
            notificationManager.notify(15, nBuilder.build());
        }

    }

    private void requestNewInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("SEE_YOUR_LOGCAT_TO_GET_YOUR_DEVICE_ID")
                .build();


        mInterstitialAd.loadAd(adRequest);
    }

    private void setListeners() {
        home.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // False sends onAdClosed to MainActivity.
                nextlevelpressed = false;

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Intent i = new Intent(finishLevel.this, MainActivity.class);
                    startActivity(i);
                }
            }
        });

        share.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // The share button is only visible after a pass, so numberLevel is set whenever
                // this text is built.
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Ho finito il Livello "
                        + String.valueOf(numberLevel) + " di Logic Swift!"
                        + " \n\nProvalo Anche tu su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // True sends onAdClosed to LevelSelector.
                nextlevelpressed = true;

                Intent i = new Intent(finishLevel.this, LevelSelector.class);


                if (typeLevel) {
                    i.putExtra("numberLevel", numberLevel);
                    i.putExtra("levelType", true);
                    // Closes the play screen held in PlayActivity.toFinish so it is not left
                    // behind the level selector.
                    PlayActivity.toFinish.finish();
                } else {
                    i.putExtra("levelType", false);
                }

                // The activity is finished before the ad is shown; the ad's close listener still
                // opens the next screen.
                finish();

                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    startActivity(i);
                }

            }
        });


        retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                Intent i = new Intent(finishLevel.this, PlayActivity.class);

                if (typeLevel) {
                    i.putExtra("numberLevel", numberLevel);
                    // Refills LoadingRandom.words from the level's asset before play restarts;
                    // level 3 reads level3.txt. A non-numbered round loads no words here.
                    scanningLevel("level" + String.valueOf(numberLevel) + ".txt");
                    i.putExtra("levelType", true);
                } else {
                    i.putExtra("levelType", false);
                }
                finish();
                startActivity(i);
            }
        });

        gotoStar.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(finishLevel.this, BonusActivity.class);
                startActivity(i);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here. The action bar will
        // automatically handle clicks on the Home/Up button, so long
        // as you specify a parent activity in AndroidManifest.xml.
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back always opens MainActivity and finishes this screen, and the event is still passed
        // on to the superclass.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent i = new Intent(finishLevel.this, MainActivity.class);
            finish();
            startActivity(i);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Writes each of the first 50 levels as JSON under keys "level0" to "level49", so
     * LevelSelector.l must hold at least 50 entries. The keys are zero-based while level numbers
     * start at 1.
     */
    public void saveLevelProgress() {
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        Gson gson = new Gson();

        for (levelIndex = 0; levelIndex < 50; levelIndex++) {
            Livello level = LevelSelector.l[levelIndex];

            String json = gson.toJson(level);
            prefsEditor.putString("level" + levelIndex, json);
        }
        prefsEditor.commit();
    }

    public void setStarView() {
        //LOAD ANIMATION STAR
        Animation starAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse5times);
        ImageView star = (ImageView) findViewById(R.id.starLevel);
        // numStar is 0 only after a failed round, and onCreate calls this method only after a
        // pass.
        if (numStar == 0) {
            star.setImageResource(R.drawable.star3black);
        } else if (numStar == 1) {
            star.setImageResource(R.drawable.star2black1yellow);
        } else if (numStar == 2) {
            star.setImageResource(R.drawable.star1black2yellow);
        } else if (numStar == 3) {
            star.setImageResource(R.drawable.star3yellow);
        }
        star.startAnimation(starAnimation);
    }

    private void setDisplay() {


        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The window is stretched to the full screen size.
        getWindow().setLayout(width, height);

    }

    //SCANNING AND LOADING THE WORDS OF THE LEVEL FILE
    public void scanningLevel(String nameFile) {
        String currentLine;
        String word = null;
        Collection<String> right = new ArrayList<String>();
        Collection<String> wrong = new ArrayList<String>();
        LoadingRandom.words.clear();
        int done;

        try {
            InputStream is = getAssets().open(nameFile);
            if (is != null) {
                InputStreamReader inputreader = new InputStreamReader(is);
                BufferedReader br = new BufferedReader(inputreader);
                while ((currentLine = br.readLine()) != null) {
                    if (currentLine.contains("CODENEW")) {
                        // currentLine now holds the word line, so the checks below test the word
                        // line and not the marker.
                        word = currentLine = br.readLine();
                    }

                    if (currentLine.contains("CODERIGHT")) {
                        done = 0;
                        while (done != 1) {
                            currentLine = br.readLine();
                            if (currentLine.equals("CODEWRONG")) {
                                done = 1;
                            } else {
                                right.add(currentLine);
                            }
                        }
                    }
                    // After the right loop currentLine equals CODEWRONG, so this check runs on the
                    // same pass and reads the wrong lines.
                    if (currentLine.contains("CODEWRONG")) {
                        done = 0;
                        while (done == 0) {

                            currentLine = br.readLine();
                            if (currentLine.contains("CODEEND")) {

                                // The constructor takes the wrong list before the right list.
                                Word toAdd = new Word(word, wrong, right);
                                LoadingRandom.words.add(toAdd);
                                // New lists are needed because the added Word holds the old list
                                // objects.
                                wrong = new ArrayList<String>();
                                right = new ArrayList<String>();
                                done = 1;
                            } else {
                                wrong.add(currentLine);
                            }
                        }

                    }
                }
                br.close();
                return;
            }
        } catch (IOException e) {
            System.err.println("Error input file");
        }
        return;
    }
}
