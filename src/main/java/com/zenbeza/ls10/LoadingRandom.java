package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * The purpose of this activity is to start the beat game and load the necessary resources.
 * Provide the random list of words. The list will be used inside the PlayActivity.
 *
 */
public class LoadingRandom extends Activity {

    /**
     * The list of words to use.
     */
    public static List<Word> words = new ArrayList<>();

    /**
     * The Collection of right words.
     */
    private Collection<String> right = new ArrayList<>();

    /**
     * The Collection of wrong words.
     */
    private Collection<String> wrong = new ArrayList<>();

    /**
     * Actual word to insert into list.
     */
    private Word toAdd;

    /**
     * Actual initial english word.
     */
    private String word;

    /**
     * Actual flag.
     */
    private int flag = 0;

    /**
     * Loads the words and starts the game without a level.
     */
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        ScanningFile();

        // levelType false and numberLevel -1 tell PlayActivity to run the endless mode with no
        // level number.
        Intent i = new Intent(LoadingRandom.this, PlayActivity.class);
        i.putExtra("levelType", false);
        i.putExtra("numberLevel", -1);
        startActivity(i);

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
     * Reads the level files from the assets and fills the list of words,
     * stopping at the first file that cannot be opened.
     */
    public void ScanningFile() {
        // Files are tried as level1.txt, level2.txt and so on up to level49.txt; the first name
        // that fails to open ends the scan, so numbering must have no gaps.
        words.clear();
        int i = 1;
        while (i < 50) {
            try {
                String nameFile = "level" + String.valueOf(i) + ".txt";
                InputStream is = this.getAssets().open(nameFile);
                String currentLine;
                if (is != null) {
                    InputStreamReader inputreader = new InputStreamReader(is);
                    BufferedReader br = new BufferedReader(inputreader);

                    // The words list is static, so it is cleared above before each run fills it.
                    while ((currentLine = br.readLine()) != null) {

                        // A CODENEW marker is followed on the next line by the word itself, which
                        // is kept until the block's CODEEND.
                        if (currentLine.contains("CODENEW")) {
                            currentLine = br.readLine();
                            word = currentLine;
                        }

                        // Every line after CODERIGHT up to the CODEWRONG marker is a right answer;
                        // the loop leaves currentLine on CODEWRONG so the next check picks it up.
                        if (currentLine.contains("CODERIGHT")) {
                            flag = 0;
                            while (flag != 1) {
                                currentLine = br.readLine();
                                if (currentLine.contains("CODEWRONG")) {
                                    flag = 1;
                                } else {
                                    right.add(currentLine);
                                }

                            }

                        }

                        // Wrong answers run until CODEEND, which closes the block and adds one
                        // Word built from the word, wrong and right collections gathered so far.
                        if (currentLine.contains("CODEWRONG")) {
                            flag = 0;
                            while (flag == 0) {
                                currentLine = br.readLine();
                                if (currentLine.contains("CODEEND")) {
                                    toAdd = new Word(word, wrong, right);
                                    words.add(toAdd);
                                    // New collections are made rather than cleared, so the Word
                                    // just added keeps its own answers.
                                    wrong = new ArrayList<>();
                                    right = new ArrayList<>();
                                    flag = 1;
                                } else {
                                    wrong.add(currentLine);
                                }

                            }

                        }

                    }
                    br.close();
                }
                i++;
            } catch (IOException e) {
                System.err.println("Error input file");
                break;
            }
        }
    }

}
