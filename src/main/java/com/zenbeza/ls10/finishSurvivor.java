/*
 * Shows the final score of a round from PlayActivity's static score. When the intent's "levelType"
 * is false, the score is merged into a top-five chart kept in the private file chart5top.txt.
 * createChart reads the saved entries, adds the current player under FormActivity's nickname,
 * sorts descending when the player places, shows the first five and rewrites the file with them.
 * Retry and home clear LoadingRandom.words and reset the static score, and the share buttons send
 * the score or the chart text.
 */
package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public class finishSurvivor extends Activity {


    private TextView score;
    private TextView chart;
    private ImageButton retry;
    private Button shareResult;
    private Button shareChart;
    /**
     * Filled by createChart; when no chart is built it stays empty, and sharing the chart sends
     * only the closing lines.
     */
    private String chartText = "";
    /**
     * Becomes true if any saved score is lower than this round's score.
     */
    private boolean inChart = false;
    private ImageButton homeB;
    /**
     * Must stay an ArrayList, because createChart casts it to one for sorting.
     */
    private Collection<PersonScore> personChart = new ArrayList<PersonScore>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish_survival);

        setDisplay();

        chart = (TextView) findViewById(R.id.chart);

        Intent intent = getIntent();
        // The chart is built only when "levelType" is false; with true it is hidden and the saved
        // file is left untouched.
        if (!intent.getExtras().getBoolean("levelType")) {
            createChart();
        } else {
            chart.setVisibility(View.INVISIBLE);
        }

        retry = (ImageButton) findViewById(R.id.tryAgain);
        shareResult = (Button) findViewById(R.id.shareResult);
        shareChart = (Button) findViewById(R.id.shareChart);
        score = (TextView) findViewById(R.id.score);
        // Shows the score before it is reset; only the retry and home handlers reset it, so
        // sharing still sends this value.
        score.setText("Punteggio: " + PlayActivity.point);

        setButtons();
    }

    private void setButtons() {
        retry.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoadingRandom.words.clear();
                Intent i = new Intent(finishSurvivor.this, FormActivity.class);
                startActivity(i);
                PlayActivity.point = 0;
            }
        });

        shareResult.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, " Il mio punteggio su Logic Swift è di "
                        + String.valueOf(PlayActivity.point)
                        + "punti ("
                        + FormActivity.nicknamesave
                        + ")" + "\n\n Vai a provarlo su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        shareChart.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, chartText + "\n\n"
                        + "Questa è la mia classifica su Logic Swift!"
                        + " \n\nProvalo Anche tu! su https://play.google.com/store/apps/details?id=com.zenbeza.ls10");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        homeB = (ImageButton) findViewById(R.id.homeB);

        homeB.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                LoadingRandom.words.clear();
                PlayActivity.point = 0;

                Intent i = new Intent(finishSurvivor.this, MainActivity.class);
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
        // Back opens MainActivity without finishing this screen and without clearing the words or
        // the score, unlike home.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Intent i = new Intent(finishSurvivor.this, MainActivity.class);
            startActivity(i);
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each saved entry takes three lines: "N POSIZIONE", the name and the score. When the file
     * does not exist yet, the chart starts with only the current player.
     */
    public void createChart() {
        String currentLine, name;
        int points;


        try {
            // On the first run the file is absent: the chart starts empty and is written below.
            BufferedReader br;
            try {
                br = new BufferedReader(new InputStreamReader(openFileInput("chart5top.txt")));
            } catch (FileNotFoundException e) {
                br = null;
            }
            if (br != null) {
                while ((currentLine = br.readLine()) != null) {
                    if (currentLine.contains("POSIZIONE")) {
                        name = br.readLine();
                        points = Integer.parseInt(br.readLine());
                        personChart.add(new PersonScore(name, points, false));
                    }
                }
                br.close();

                for (PersonScore p : personChart) {
                    if (p.getScore() < PlayActivity.point) {
                        inChart = true;
                    }
                }
            }

            // With five saved entries and no lower score, the player is added at the end unsorted
            // and falls past rank five, so it is neither shown nor saved. Saved 50, 40, 30, 20, 10
            // with 5 points leaves the chart as it was. With 15 points, 10 is lower, so sorting
            // gives 50, 40, 30, 20, 15, 10 and 15 is kept. With fewer than five entries the player
            // is always sorted in.
            if (!inChart && personChart.size() >= 5) {
                //YOU'RE NOT IN THE CHART
                personChart.add(new PersonScore(FormActivity.nicknamesave, PlayActivity.point, true));
            } else {
                personChart.add(new PersonScore(FormActivity.nicknamesave, PlayActivity.point, true));

                Collections.sort((ArrayList<PersonScore>) personChart, new Comparator<PersonScore>() {
                    @Override
                    public int compare(PersonScore lhs, PersonScore rhs) {
                        // Sorts in descending order. Collections.sort is stable, so a tie keeps
                        // the saved entry ahead of the new one added after it.
                        return lhs.getScore() == rhs.getScore() ? 0 : lhs.getScore() > rhs.getScore() ? -1 : 1;
                    }
                });
            }

            int rank = 0;
            chartText = "CLASSIFICA \n\n";

            Iterator<PersonScore> iterator = personChart.iterator();
            PersonScore p;
            while (iterator.hasNext()) {
                p = iterator.next();
                // Only the first five entries are shown; any sixth one is dropped.
                if (rank == 5) {
                    break;
                } else {
                    chartText = chartText + p.getPerson() + "  -  " + p.getScore() + " punti \n";
                    rank++;
                }
            }


            chart.setText(chartText);

            String saveData = "";
            int position = 0;
            Iterator<PersonScore> iterator1 = personChart.iterator();
            while (iterator1.hasNext()) {
                p = iterator1.next();
                if (position == 5) {
                    break;
                }
                // Numbered 1 to 5 with "POSIZIONE", the marker the read loop above looks for.
                saveData = saveData + String.valueOf(position+1) + " POSIZIONE\n";
                saveData = saveData + p.getPerson() + "\n";
                saveData = saveData + String.valueOf(p.getScore()) + "\n";
                ++position;
            }

            // MODE_PRIVATE replaces the whole file with the top five just built.
            FileOutputStream fos = openFileOutput("chart5top.txt", MODE_PRIVATE);
            fos.write(saveData.getBytes());
            fos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private void setDisplay() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        // The window is stretched to the full screen size.
        getWindow().setLayout(width, height);
    }

}
