/*
 * Runs a two-player word quiz on one screen, where each player has a row of three buttons showing
 * the same answer choices for a randomly picked word. onCreate binds the views and calls play,
 * which either ends the game or advances the round and calls assignText. assignText fills both
 * rows and attaches listeners through setListeners. A tap calls compareAnswer, which adjusts that
 * player's score, removes the word from the pool and calls play again, so control loops through
 * these methods on the UI thread. Scores live in static fields, and the word pool is the list held
 * by LoadingMultiplayer.wordsMultiplayer.
 */
package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PlayActivityMultiplayer extends Activity{


    private ImageButton homeB;

    /**
     * Static, so the totals persist across instances of this activity; the home button resets them
     * to zero.
     */
    public static int pointPlayer1= 0;
    public static int pointPlayer2= 0;
    /**
     * Per-player verdict image, hidden until the first answer; compareAnswer shows the answering
     * player's image and hides the other one.
     */
    private ImageView imageAnswerPlayer1;
    private ImageView imageAnswerPlayer2;


    /**
     * Index i in both arrays is the same screen position; assignText relies on each holding
     * exactly three buttons because it places choices with % 3.
     */
    private Button[] buttonsPlayer1 = new Button[3];private Button[] buttonsPlayer2 = new Button[3];
    private TextView initWordPlayer1;private TextView initWordPlayer2;
    private TextView scoreTextPlayer1;private TextView scoreTextPlayer2;
    /**
     * Text of the button last tapped by either player; compareAnswer reads this field rather than
     * its parameter, and play clears it at the start of each round.
     */
    private String userAnswer;
    /**
     * Count of rounds started; play ends the game once it exceeds 11, giving at most 12 words per
     * game.
     */
    private int round = 0;
    private Word currentWord;
    private List<Word> playWords=new ArrayList<Word>();
    private Random randomGenerator = new Random();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_activity_multiplayer);
        // Assignment shares the list reference rather than copying it, so words removed during
        // play leave that same list object.
        playWords = LoadingMultiplayer.wordsMultiplayer;
        homeB = (ImageButton) findViewById(R.id.returnMain);
        homeB.setImageResource(R.drawable.homebutton);
        imageAnswerPlayer1 = (ImageView) findViewById(R.id.imageAnswerplayer1);
        imageAnswerPlayer2 = (ImageView) findViewById(R.id.imageAnswerplayer2);
        imageAnswerPlayer1.setVisibility(View.INVISIBLE);
        imageAnswerPlayer2.setVisibility(View.INVISIBLE);

        buttonsPlayer1[0] = (Button) findViewById(R.id.player1sel1);
        buttonsPlayer1[1] = (Button) findViewById(R.id.player1sel2);
        buttonsPlayer1[2] = (Button) findViewById(R.id.player1sel3);
        buttonsPlayer2[0] = (Button) findViewById(R.id.player2sel1);
        buttonsPlayer2[1] = (Button) findViewById(R.id.player2sel2);
        buttonsPlayer2[2] = (Button) findViewById(R.id.player2sel3);
        initWordPlayer1 = (TextView) findViewById(R.id.wordplayer1);
        initWordPlayer2 = (TextView) findViewById(R.id.wordplayer2);
        scoreTextPlayer1 = (TextView) findViewById(R.id.scorePlayer1);
        scoreTextPlayer2 = (TextView) findViewById(R.id.scorePlayer2);
        scoreTextPlayer1.setText("");
        scoreTextPlayer2.setText("");
        try {
            play();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

    }

    /**
     * Ends the game when the pool is empty or after the twelfth round, otherwise starts the next
     * round. Trace: onCreate's call takes round from 0 to 1, and each answered word calls play
     * again, so the call after the twelfth answer sees round 12 and opens FinishMultiplayer.
     */
    public void play() throws InterruptedException {

        if (playWords.isEmpty() || round > 11) {
            Intent i = new Intent(this, FinishMultiplayer.class);
            startActivity(i);
            // round is reset after starting the finish screen; this activity itself is not
            // finished here.
            round = 0;
        } else {
            userAnswer = null;
            round++;
            try {
                // Blocks the calling UI thread for 300 ms before the next word is drawn.
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            assignText();
        }
    }

    /**
     * Picks a random word from the pool, refreshes both score lines, and writes the same choices
     * in the same positions into both players' rows, uppercased.
     */
    public void assignText() {
        // nextInt throws IllegalArgumentException for a size of 0, so play must check isEmpty
        // before calling here; the right and wrong lists below need at least one entry each for
        // the same reason.
        int indexWord = randomGenerator.nextInt(playWords.size());
        currentWord = playWords.get(indexWord);
        scoreTextPlayer1.setText(Html.fromHtml("<b>" + FormActivityMultiplayer.player1 + "</b>: " + String.valueOf(pointPlayer1)));
        scoreTextPlayer2.setText(Html.fromHtml("<b>" + FormActivityMultiplayer.player2 + "</b>: " + String.valueOf(pointPlayer2)));
        int indexWrong = randomGenerator.nextInt(currentWord.getWrong().size());
        int indexRight = randomGenerator.nextInt(currentWord.getRight().size());
        // right answer goes on a random button, the two following buttons get wrong answers
        int indexButtons = randomGenerator.nextInt(buttonsPlayer1.length);
        // Example: indexButtons 2, four wrong answers and indexWrong 3 give button 2 the right
        // answer, button 0 wrong[3] and button 1 wrong[(3+1)%4] = wrong[0]. With only one wrong
        // answer, both wrong buttons show the same text.
        buttonsPlayer1[indexButtons % 3].setText(currentWord.getRight().get(indexRight).toUpperCase());
        buttonsPlayer1[(indexButtons + 1) % 3].setText(currentWord.getWrong().get((indexWrong) % currentWord.getWrong().size()).toUpperCase());
        buttonsPlayer1[(indexButtons + 2) % 3].setText(currentWord.getWrong().get((indexWrong + 1) % currentWord.getWrong().size()).toUpperCase());
        buttonsPlayer2[indexButtons % 3].setText(currentWord.getRight().get(indexRight).toUpperCase());
        buttonsPlayer2[(indexButtons + 1) % 3].setText(currentWord.getWrong().get((indexWrong) % currentWord.getWrong().size()).toUpperCase());
        buttonsPlayer2[(indexButtons + 2) % 3].setText(currentWord.getWrong().get((indexWrong + 1) % currentWord.getWrong().size()).toUpperCase());
        initWordPlayer1.setText(currentWord.getWord().toUpperCase());
        initWordPlayer2.setText(currentWord.getWord().toUpperCase());
        // Listeners are attached anew each round, and each new listener replaces the previous one
        // on the same button.
        setListeners();
    }

    public void setListeners() {

        // Each choice listener copies its button text into userAnswer and passes the player
        // number, 1 or 2, so compareAnswer knows whose score to change.
        buttonsPlayer1[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userAnswer = buttonsPlayer1[0].getText().toString();
                compareAnswer(userAnswer,1);
            }

        });

        buttonsPlayer1[1].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userAnswer = buttonsPlayer1[1].getText().toString();
                compareAnswer(userAnswer,1);
            }

        });

        buttonsPlayer1[2].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userAnswer = buttonsPlayer1[2].getText().toString();
                compareAnswer(userAnswer,1);
            }

        });

        buttonsPlayer2[0].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userAnswer = buttonsPlayer2[0].getText().toString();
                compareAnswer(userAnswer,2);
            }

        });

        buttonsPlayer2[1].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userAnswer = buttonsPlayer2[1].getText().toString();
                compareAnswer(userAnswer,2);
            }

        });

        buttonsPlayer2[2].setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                userAnswer = buttonsPlayer2[2].getText().toString();
                compareAnswer(userAnswer,2);
            }

        });

        // Resets both scores to zero and clears the word pool, then opens MainActivity.
        homeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View vie) {
                pointPlayer1 = 0;
                pointPlayer2 = 0;
                playWords.clear();
                playWords = LoadingMultiplayer.wordsMultiplayer;
                Intent i = new Intent(PlayActivityMultiplayer.this, MainActivity.class);
                startActivity(i);

            }

        });


    }

    /**
     * Scores one tap. An answer found in the word's right list adds a point to that player, and
     * one found in the wrong list subtracts a point, so scores can go below zero. Either way both
     * rows pop, the player's image shows the verdict, the other player's image is hidden, the word
     * leaves the pool and the next round starts.
     */
    public void compareAnswer(String s, int player) {
        Animation answerAnimation;
        // Button text is uppercase, so it is lowercased here and matches only stored answers
        // written in lowercase. Text found in neither list changes nothing, and the round does not
        // advance.
        if (currentWord.getRight().contains(userAnswer.toLowerCase())) {
            // One Animation instance drives all eight views so both rows pop together.
            Animation buttonPlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_popup_enter);
            buttonsPlayer1[0].startAnimation(buttonPlayAnimation);
            buttonsPlayer1[1].startAnimation(buttonPlayAnimation);
            buttonsPlayer1[2].startAnimation(buttonPlayAnimation);
            initWordPlayer1.startAnimation(buttonPlayAnimation);
            buttonsPlayer2[0].startAnimation(buttonPlayAnimation);
            buttonsPlayer2[1].startAnimation(buttonPlayAnimation);
            buttonsPlayer2[2].startAnimation(buttonPlayAnimation);
            initWordPlayer2.startAnimation(buttonPlayAnimation);
            if (player == 1) {
                pointPlayer1++;
                answerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
                imageAnswerPlayer1.setImageResource(R.drawable.right);
                imageAnswerPlayer1.setVisibility(View.VISIBLE);
                imageAnswerPlayer1.startAnimation(answerAnimation);
                imageAnswerPlayer2.setVisibility(View.INVISIBLE);
            }
            if (player == 2) {
                pointPlayer2++;
                answerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
                imageAnswerPlayer2.setImageResource(R.drawable.right);
                imageAnswerPlayer2.setVisibility(View.VISIBLE);
                imageAnswerPlayer2.startAnimation(answerAnimation);
                imageAnswerPlayer1.setVisibility(View.INVISIBLE);
            }
            scoreTextPlayer1.setText(Html.fromHtml("<b>" + FormActivityMultiplayer.player1 + "</b>: " + String.valueOf(pointPlayer1)));
            scoreTextPlayer2.setText(Html.fromHtml("<b>" + FormActivityMultiplayer.player2 + "</b>: " + String.valueOf(pointPlayer2)));
            // Removing the word keeps it from being drawn again in this game, whichever player
            // answered.
            playWords.remove(currentWord);
            try {
                play();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        } else if (currentWord.getWrong().contains(userAnswer.toLowerCase())) {
            Animation buttonPlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_popup_enter);
            buttonsPlayer1[0].startAnimation(buttonPlayAnimation);
            buttonsPlayer1[1].startAnimation(buttonPlayAnimation);
            buttonsPlayer1[2].startAnimation(buttonPlayAnimation);
            initWordPlayer1.startAnimation(buttonPlayAnimation);
            buttonsPlayer2[0].startAnimation(buttonPlayAnimation);
            buttonsPlayer2[1].startAnimation(buttonPlayAnimation);
            buttonsPlayer2[2].startAnimation(buttonPlayAnimation);
            initWordPlayer2.startAnimation(buttonPlayAnimation);
            if (player == 1) {
                pointPlayer1--;
                answerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
                imageAnswerPlayer1.setImageResource(R.drawable.wrong);
                imageAnswerPlayer1.setVisibility(View.VISIBLE);
                imageAnswerPlayer1.startAnimation(answerAnimation);
                imageAnswerPlayer2.setVisibility(View.INVISIBLE);
            }
            if (player == 2) {
                pointPlayer2--;
                answerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_in);
                imageAnswerPlayer2.setImageResource(R.drawable.wrong);
                imageAnswerPlayer2.setVisibility(View.VISIBLE);
                imageAnswerPlayer2.startAnimation(answerAnimation);
                imageAnswerPlayer1.setVisibility(View.INVISIBLE);
            }
            scoreTextPlayer1.setText(Html.fromHtml("<b>" + FormActivityMultiplayer.player1 + "</b>:  " + String.valueOf(pointPlayer1)));
            scoreTextPlayer2.setText(Html.fromHtml("<b>" + FormActivityMultiplayer.player2 + "</b>:  " + String.valueOf(pointPlayer2)));
            playWords.remove(currentWord);
            try {
                play();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Consumes the settings item without any action; other items go to the default handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_settings) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning false without calling super skips Activity's default back handling, so the
        // back key does not close the game; the home button is the way out.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows a short toast; concatenating with "" turns a null argument into the text "null".
     */
    private void showToast(String text) {
        Context context = getApplicationContext();
        Toast toast = Toast.makeText(context, "" + text, Toast.LENGTH_SHORT);
        toast.show();
    }

}
