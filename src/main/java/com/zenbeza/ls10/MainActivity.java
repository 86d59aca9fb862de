package com.zenbeza.ls10;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The purpose of this activity is to introduce the player in the game.
 * This activity start as first activity when the user launch the application.
 * From this activity we could start almost of the other activities.
 * We use the adv in this activity.
 * For storing preferences we use getDefaultSharedPreferences and we edit the global preferences manually and we commit the changes
 *
 */
public class MainActivity extends Activity {

    /**
     * Counter for back button press.
     */
    private int backButtonCount = 0;

    /**
     * Text of main activity title.
     */
    private TextView appName;

    /**
     * Get info about sound preference.
     */
    public static boolean soundOn = true;

    /**
     * Used to check if we show the coockie policy.
     */
    private boolean cookieshown = false;

    /**
     * Used to check if we show adv in this session.
     */
    public static boolean addForThisSession = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        appName = (TextView) findViewById(R.id.appName);
        Typeface type = Typeface.createFromAsset(getAssets(), "fonts/Railway.ttf");
        appName.setTypeface(type);

        loadSoundPreferences();

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // Reset on every create and resume, so each return to this screen counts as a new session
        // for the ad check.
        addForThisSession = false;

        setButtons();

    }

    @Override
    public void onResume() {
        super.onResume();
        addForThisSession = false;
    }

    /**
     * Loads the sound preference and updates the sound button image.
     * Shows the cookie notice once and stores that it was shown.
     */
    private void loadSoundPreferences() {
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // With no stored value the sound starts off, and the button image is made to match.
        soundOn = appSharedPrefs.getBoolean("prefsound", false);
        ImageButton sound = (ImageButton) findViewById(R.id.sound);
        if (soundOn == false) {
            sound.setImageResource(R.drawable.soundoff);
        } else {
            sound.setImageResource(R.drawable.soundon);
        }

        // The notice is shown only while the stored flag is false; the flag is written right after
        // the dialog is shown, not when Okey is pressed.
        cookieshown = appSharedPrefs.getBoolean("disclamercookie", false);
        if (!cookieshown) {
            // The dialog cannot be cancelled, so the user has to press Okey to close it.
            new AlertDialog.Builder(this)
                    .setTitle("Uso dei cookie")
                    .setMessage("Cliccando su okey si accetta l’uso dei cookie.")
                    .setCancelable(false)
                    .setIcon(R.drawable.orangealert)
                    .setPositiveButton("Okey", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                        }
                    })
                    .show();
            // commit writes the flag synchronously, so it is stored before the activity can be
            // left.
            appSharedPrefs.edit().putBoolean("disclamercookie", true).commit();
        }
    }

    /**
     * This method defines the actions to be done under each item.
     * For each command of the main activity there is a button, a event listener and
     * an action.
     *
     */
    private void setButtons() {

        Button play = (Button) findViewById(R.id.startButton);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Opening in append mode and writing nothing creates chart5top.txt in app
                    // storage when it does not exist and leaves any scores already in it
                    // untouched.
                    FileOutputStream fos = MainActivity.this.openFileOutput("chart5top.txt", MODE_APPEND);
                    fos.write("".getBytes());
                    fos.close();
                } catch (FileNotFoundException e) {
                    File fileToCreate = new File("chart5top.txt");
                    try {
                        fileToCreate.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // The game chooser opens whether or not the file step above succeeded.
                Intent i = new Intent(MainActivity.this, GamePlayChooser.class);
                startActivity(i);
            }
        });

        Button multiplayer = (Button) findViewById(R.id.buttonstartmultiplayer);
        multiplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, FormActivityMultiplayer.class);
                startActivity(i);
            }
        });

        ImageButton award = (ImageButton) findViewById(R.id.setting);
        award.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Award.class);
                startActivity(i);
            }
        });

        Button instruction = (Button) findViewById(R.id.instruction);
        instruction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Instruction.class);
                startActivity(i);
            }
        });

        ImageButton chart = (ImageButton) findViewById(R.id.chart);
        chart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(MainActivity.this, Classifica.class);
                startActivity(i);
            }
        });
    }

    /**
     * Display toast on the bottom of the screen for a brief period of time.
     *
     * @param text the phrase contained in the toast.
     */
    private void showToast(String text) {
        Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Go to home when the user press two times on backbutton.
     * We return to home screen from this point.
     */
    public void onBackPressed() {
        // The first press only shows a toast; the second one opens the home screen instead of
        // closing this activity, and the counter goes back to zero.
        if (backButtonCount >= 1) {
            backButtonCount = 0;

            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

        } else {
            Toast.makeText(getApplicationContext(), "Premi nuovamente indietro per uscire.",
                    Toast.LENGTH_SHORT).show();
            backButtonCount++;
        }

    }

    /**
     * Refer to the sound button for change the sound and also access to persistent
     * memory for store the change.
     * We used the image Button for the sound button.
     *
     * @param v view where turn off or light on the volume.
     */
    public void sound(View v) {
        ImageButton sound = (ImageButton) findViewById(R.id.sound);
        // The state flips on each press and is stored at once under prefsound, the same key read
        // at startup.
        if (soundOn == false) {
            sound.setImageResource(R.drawable.soundon);
            soundOn = true;
        } else {
            sound.setImageResource(R.drawable.soundoff);
            soundOn = false;
        }
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putBoolean("prefsound", soundOn);
        prefsEditor.commit();
    }

    /**
     * Intent to the bonus activity when you press the bonus button on the main activity.
     *
     * @param v view where press the bonus start
     */
    public void bonusStart(View v) {

        Intent i = new Intent(this, BonusActivity.class);
        startActivity(i);
    }

}
