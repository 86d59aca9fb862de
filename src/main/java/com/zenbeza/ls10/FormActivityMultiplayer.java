package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Two-player entry form. The names are kept in static fields for the activities started after it.
 */
public class FormActivityMultiplayer extends Activity {

    /**
     * Set on every press of the start button, before validation, so they can hold empty or
     * untrimmed text.
     */
    public static String player1;
    public static String player2;
    TextView nameplayer1, nameplayer2;
    Button startMultiplayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form_activity_multiplayer);

        //inizializzo variabili con attributi xml
        nameplayer1 = (EditText) findViewById(R.id.player1name);
        nameplayer2 = (EditText) findViewById(R.id.player2name);
        startMultiplayer = (Button) findViewById(R.id.buttonStartPlayMultiplayer);


        //evento onclick di start game
        startMultiplayer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The raw text is stored in the shared fields. Only the trimmed copies are used
                // for the empty check.
                player1 = nameplayer1.getText().toString();
                player2 = nameplayer2.getText().toString();

                String userplayer1 = player1.trim();
                String userplayer2 = player2.trim();

                //Controllo se è vuoto il campo di testo
                if (userplayer1.length() == 0 && userplayer2.length() !=0) {
                    showToast("Manca il nome del Giocatore 1");
                    } else if(userplayer2.length() == 0 && userplayer1.length() != 0){
                    showToast("Manca il nome del Giocatore 2");
                } else if (userplayer2.length() == 0 && userplayer2.length() == 0) {
                    showToast("Mancano i nomi dei giocatori");

                } else {



                    //passo alla attivity LoadingMultiplayer
                    Intent  i = new Intent(FormActivityMultiplayer.this, LoadingMultiplayer.class);
                    startActivity(i);

                }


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

    /**
     * Metodo che attende la pressione di un bottone
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to MainActivity and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(FormActivityMultiplayer.this, MainActivity.class);
            startActivity(i);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Visualizza un Toast breve
     */
    private void showToast(String constS) {
        Toast.makeText(getApplicationContext(), ""+constS , Toast.LENGTH_SHORT).show();
    }


}
