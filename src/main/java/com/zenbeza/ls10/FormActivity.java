package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Survival-mode entry form. It asks for one nickname, writes it to a private file and then opens
 * LoadingRandom.
 */
public class FormActivity extends Activity implements View.OnClickListener {

    private Button nextname;
    private EditText name, nickname;
    private String filename="data.txt";

    /**
     * Static, so the last nickname outlives this activity and onResume can put it back into the
     * field when the form is shown again.
     */
    public static String nicknamesave;  //uso con "public static" perchè mi serve nella onResume()


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form); //carico il LAYOUT Form
        initViews(); //inizializzo i campi e il bottone avanti


    }


    /**
     * Binds the views and registers this activity as the click listener. It must run after
     * setContentView, or findViewById finds nothing.
     */
    private void initViews() {
        name=(EditText) findViewById(R.id.nameEdit);
        nickname=(EditText) findViewById(R.id.nicknameEdit);
        nextname=(Button) findViewById(R.id.buttonNextname);

        nextname.setOnClickListener(this);
    }

    /**
     * metodo per mostrare un messaggio toast breve
     */
    private void showToast(String constS) {
        Toast.makeText(getApplicationContext(), ""+constS, Toast.LENGTH_SHORT).show();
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
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.buttonNextname:
                // A nickname of only spaces passes this check, because length counts every
                // character and nothing is trimmed.
                if (nickname.length()>0){
                    //LOGICA NICKNAME DEL BOTTONE AVANTI

                    nicknamesave=nickname.getText().toString();
                    showToast("Identificato con: " + nicknamesave);


                    try{
                    FileOutputStream fos;
                    // MODE_PRIVATE replaces the whole file, so data.txt only ever holds the latest
                    // nickname.
                    fos = openFileOutput(filename, Context.MODE_PRIVATE);
                    fos.write(nicknamesave.getBytes());
                    fos.close();

                        //vai ad avviare il countdown
                        Intent i = new Intent (FormActivity.this, LoadingRandom.class);
                        // false is passed as "typeLevel" so that LoadingRandom starts in survival
                        // mode rather than level mode.
                        i.putExtra("typeLevel",false);
                        startActivity(i);



                    }catch (IOException e){
                        // If the write fails, no activity is started and the user stays on the
                        // form with the error shown.
                        showToast("IOException" + e);
                    }




                }
                else{
                    showToast("Non hai inserito il nickname!");
                }

                break;
        }
    }

    /**
     * Metodo che attende la pressione di un bottone
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back opens MainActivity and returns true to consume the key, so the default back
        // handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent i = new Intent(FormActivity.this, MainActivity.class);
            startActivity(i);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onResume(){
        super.onResume();

        // Stays null until a nickname has been confirmed at least once, so a fresh form is left
        // empty.
        if (nicknamesave != null) {
            nickname.setText(nicknamesave);

        }


    }



}
