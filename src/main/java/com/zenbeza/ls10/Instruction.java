package com.zenbeza.ls10;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows how the game is played; the text is the string resource "instruction".
 */
public class Instruction extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout holds the instruction text, so nothing is set here.
        setContentView(R.layout.activity_instruction);
    }
}
