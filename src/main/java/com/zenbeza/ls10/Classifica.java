package com.zenbeza.ls10;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Shows the top-five chart that finishSurvivor keeps in chart5top.txt, one line a player, in the
 * order it was saved. With no file or no entry yet only the heading is shown.
 */
public class Classifica extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classifica);

        // The heading and its blank line are shown even when no entry follows.
        String chartText = "CLASSIFICA \n\n";
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(openFileInput("chart5top.txt")));
            String currentLine;
            // Each entry is a block of "N POSIZIONE", the name, the points.
            while ((currentLine = br.readLine()) != null) {
                if (currentLine.contains("POSIZIONE")) {
                    // The two extra reads take the name and the points lines, so the loop goes on
                    // at the next block.
                    chartText = chartText + br.readLine() + "  -  " + br.readLine() + " punti \n";
                }
            }
            br.close();
        } catch (IOException e) {
            // No chart saved yet: the heading alone.
        }
        ((TextView) findViewById(R.id.chartText)).setText(chartText);
    }
}
