package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

/**
 * Game-mode menu. It shows an ad banner and buttons for levels, survival and online, and counts
 * every star earned.
 */
public class GamePlayChooser extends Activity {


    private int numTotalStars;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_play_chooser);



        // The ad request is sent every time the activity is created.
        AdView mAdView = (AdView) findViewById(R.id.adView);  //barra pubblicitaria
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);



        //inizializzo variabili con attributi xml
        Button levels = (Button) findViewById(R.id.levels);
        Button survival = (Button) findViewById(R.id.survival);
        Button online = (Button) findViewById(R.id.onlineplay);

        final ImageView star = (ImageView) findViewById(R.id.star); //immagine stella
        Animation starpulse; //animazione pulsar stella
        starpulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulsestar);

        TextView nstar = (TextView) findViewById(R.id.nstar);  //contatore stelle

        //evento onclick di levels
        levels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GamePlayChooser.this, LevelSelector.class);  //faccio partire l'activity nuova
                startActivity(i);
            }
        });

        //eventi menu' Principale
        survival.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GamePlayChooser.this, FormActivity.class);  //faccio partire l'activity nuova
                startActivity(i);
            }
        });

        online.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(GamePlayChooser.this, OnlineStart.class);  //faccio partire l'activity nuova
                startActivity(i);
            }
        });
        //disabilito tasto ONLINE
        online.setClickable(false);
        online.setBackgroundResource(R.drawable.button_disabled);
        online.setText("Online - A BREVE");

        star.startAnimation(starpulse); //faccio partire l'animazione della stellina

        // calcolo delle stelle totali ottenute
        numTotalStars = howManyStar();

        nstar.setText(numTotalStars + " stelle"); //setto il numero di stelle presenti nella tabella

        //FINE CALCOLO STELLE

    }

    /**
     * conto quante stelle in totale sono presenti
     */
    private int howManyStar() {
        // Builds the same 50-level table with default values. Each entry is replaced by the saved
        // copy when one exists, so levels never played add their default star count.
        Livello[] l =new Livello[50]; //vettore livelli
        int k, numstar= 0;

        for (k=0; k<50; k++) {
            // Names and files are 1-based ("Level 1", "level1.txt"), while the preference keys
            // read below are 0-based ("level0" to "level49").
            l[k] =new Livello(false, "Level " + String.valueOf(k+1), "level" + String.valueOf(k+1) + ".txt");
        }

        //stelle richieste per sbloccare ogni livello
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

        /*I livelli salvati sono memorizzati come stringhe JSON tramite GSON*/
        SharedPreferences appSharedPrefs = PreferenceManager
                .getDefaultSharedPreferences(this.getApplicationContext());
        //preference manager serve x caricare i dati dallo storage
        Gson gson = new Gson();
        // DECODIFICA
        for (k = 0; k < 50; k++) {
            // Each level is stored as Gson JSON under the key "level" + k. The default "" means
            // that level has never been saved.
            String json = appSharedPrefs.getString("level" + k, "");  //salvando tutto in stringa bisogna ricaricarla
            if (json != null && json!="") //se la stringa non è vuota ricavo il livello
                l[k] = gson.fromJson(json, Livello.class);
            // A stored entry replaces the default object completely, so its star count, not the
            // default one, is what gets added.
            numstar += l[k].getStar();  //aggiorno il contatore di stelle
        }

        //conteggio stelle extra nel gioco
        SharedPreferences prefs =
                PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        // Stars earned outside the levels are kept as a separate int and added on top. Example: 30
        // from the levels plus 5 bonus shows "35 stelle".
        int starsToAdd = prefs.getInt("bonusstar", 0); // 0 is the default value
        numstar += starsToAdd;

        return numstar;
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

    /**
     * Metodo che attende la pressione di un bottone
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Here the result of the default handling is returned after MainActivity is started.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(GamePlayChooser.this, MainActivity.class);
            startActivity(i);
        }

        return super.onKeyDown(keyCode, event);
    }

}
