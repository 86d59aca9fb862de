package com.zenbeza.ls10;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.preference.PreferenceManager;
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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * The purpose of this activity is to start the game in the survivor and in the level mode.
 */
public class PlayActivity extends Activity {

    /**
     * The actual word shown in the center.
     */
    private Word w;

    /**
     * Static reference to the running game so other screens can close it.
     */
    public static Activity toFinish;

    /**
     * The button used to choose the answer.
     */
    private Button[] buttons;

    /**
     * The TextView in the center displaing the word.
     */
    private TextView initWord;

    /**
     * Shows the current score.
     */
    private TextView scoreText;

    /**
     * The home button used to return to main activity.
     */
    private ImageButton homeB;

    /**
     * The image used to display the right or wrong image.
     */
    private ImageView imageAnswer;

    /**
     * The string contains the answer chosen by the user for compare with the text of the buttons.
     */
    private String userAnswer;

    /**
     * The Media player allows to add music on the screen.
     */
    private MediaPlayer answer = new MediaPlayer();

    /**
     * The boolean information that tell us if the sounds are on or off. We choose the sounds play or not.
     */
    public static boolean soundOn = true;

    /**
     * The current score.
     */
    public static int point = 0;

    /**
     * Number of bonus to add 5 seconds to the timer.
     */
    private int bonusNumber = 0;

    public static long time = 0;

    private boolean add5 = false;

    /**
     * The time displayed on the screen.
     */
    private TextView countDown;

    /**
     * The timer declaration.
     */
    private CountDownTimer timer;

    /**
     * The type of level, true for the level activity, false for endless length activity.
     */
    private Boolean typeLevel;

    /**
     * Number of level, for increment level.
     */
    private int numberLevel;

    /**
     * Remaining milliseconds of the timer, used when we add bonus time.
     */
    public long secondPublic = 0;

    /**
     * The list of the words for play.
     */
    private List<Word> playWords = new ArrayList<>();

    /**
     * Generate a random number to select the right position to select in the answer array.
     */
    private Random randomGenerator = new Random();

    /**
     * Number of answered words.
     */
    private int count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play);
        toFinish = PlayActivity.this;
        loadSoundPreferences();
        loadBonusTime();
        Intent intent = getIntent();

        // Both extras are required; a missing extras bundle throws here, and a missing key reads
        // as false or 0.
        typeLevel = intent.getExtras().getBoolean("levelType");
        numberLevel = intent.getExtras().getInt("numberLevel");

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        homeB = (ImageButton) findViewById(R.id.returnMain);
        homeB.setImageResource(R.drawable.homebutton);

        countDown = (TextView) findViewById(R.id.countDown);

        imageAnswer = (ImageView) findViewById(R.id.imageAnswer);
        imageAnswer.setVisibility(View.INVISIBLE);
        count = 0;

        buttons = new Button[3];
        buttons[0] = (Button) findViewById(R.id.selection1);
        buttons[1] = (Button) findViewById(R.id.selection2);
        buttons[2] = (Button) findViewById(R.id.selection3);
        // 21000 ms gives about 20 shown seconds, since the first tick shows 20 after integer
        // division by 1000.
        createTimer(21000);

        initWord = (TextView) findViewById(R.id.initWord);
        scoreText = (TextView) findViewById(R.id.scoreText);

        // playWords is the same list as LoadingRandom.words, so removing or clearing words here
        // changes that shared list too.
        playWords = LoadingRandom.words;
        // point is static, so the score carries over between games until it is set back to 0.
        scoreText.setText("Score: " + String.valueOf(point));
        play();

    }


    /**
     * Used to initiate the Timer.
     *
     * @param time the time used for create the timer.
     */
    public void createTimer(long time) {
        timer = new CountDownTimer(time, 1000) {

            public void onTick(long millisUntilFinished) {
                // Kept so the bonus button can restart the timer from the time left.
                secondPublic = millisUntilFinished;
                countDown.setText(String.valueOf(millisUntilFinished / 1000));
                Animation pulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
                // Below 5 seconds every tick pulses the counter and turns it red.
                if (millisUntilFinished < 5000) {
                    countDown.startAnimation(pulse);
                    countDown.setTextColor(Color.parseColor("#FF0000"));
                }

            }

            public void onFinish() {

                // Level games go to the level end screen with their number; endless games go to
                // the survivor end screen.
                if (typeLevel == true) {
                    Intent i = new Intent(PlayActivity.this, finishLevel.class);
                    i.putExtra("levelType", typeLevel);
                    i.putExtra("numberLevel", numberLevel);
                    startActivity(i);
                } else {
                    Intent i = new Intent(PlayActivity.this, finishSurvivor.class);
                    i.putExtra("levelType", typeLevel);
                    startActivity(i);
                }

            }

        }.start();
    }

    /**
     * Start the game with the recall of assign text.
     */
    public void play() {

        // A level ends after 10 answered words or when no words are left; the endless mode ends
        // only when the list is empty.
        if ((typeLevel == true) && (playWords.isEmpty() || count >= 10)) {
            timer.cancel();
            Intent i = new Intent(PlayActivity.this, finishLevel.class);
            i.putExtra("numberLevel", numberLevel);
            i.putExtra("levelType", typeLevel);
            // Clearing empties the shared static list too, so the words must be loaded again
            // before the next game.
            playWords.clear();
            startActivity(i);

        } else if (playWords.isEmpty() && typeLevel == false) {
            timer.cancel();

            Intent i = new Intent(PlayActivity.this, finishSurvivor.class);
            i.putExtra("levelType", typeLevel);
            playWords.clear();
            startActivity(i);

        } else {
            userAnswer = null;
            assignText();

        }
    }

    /**
     * Compares the user's answer with the right and wrong answers of the actual word.
     *
     * @param s answer for compare with the user.
     */
    public void compareAnswer(String s) {
        // Each click counts as an answered word, whether it was right or wrong.
        count++;
        // Answers are stored in lower case while the buttons show upper case, so the button text
        // is lowered before looking it up.
        if (w.getRight().contains(userAnswer.toLowerCase())) {
            if (soundOn) {
                // The previous answer's player is released before a new one is made.
                answer.release();
                answer = MediaPlayer.create(this, R.raw.correct);
                answer.start();

            }
            Animation answerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
            imageAnswer.setImageResource(R.drawable.right);
            imageAnswer.setVisibility(View.VISIBLE);
            imageAnswer.startAnimation(answerAnimation);

            Animation buttonPlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_popup_enter);
            buttons[0].startAnimation(buttonPlayAnimation);
            buttons[1].startAnimation(buttonPlayAnimation);
            buttons[2].startAnimation(buttonPlayAnimation);
            initWord.startAnimation(buttonPlayAnimation);

            // The word is removed before play is called so it cannot be picked again, and so an
            // empty list ends the game.
            playWords.remove(w);
            play();
            // The score is raised after play has already shown the next word or started the end
            // screen.
            point++;
            scoreText.setText("Score: " + String.valueOf(point));

        } else if (w.getWrong().contains(userAnswer.toLowerCase())) {
            if (soundOn) {
                answer.release();
                answer = MediaPlayer.create(this, R.raw.wrong);
                answer.start();

            }
            Animation answerAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulse);
            imageAnswer.setImageResource(R.drawable.wrong);
            imageAnswer.setVisibility(View.VISIBLE);
            imageAnswer.startAnimation(answerAnimation);
            Animation buttonPlayAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.abc_fade_out);
            buttons[0].startAnimation(buttonPlayAnimation);
            buttons[1].startAnimation(buttonPlayAnimation);
            buttons[2].startAnimation(buttonPlayAnimation);
            initWord.startAnimation(buttonPlayAnimation);

            if (typeLevel == false) {
                // A wrong answer costs one point, so the score can fall below zero.
                point--;
                playWords.remove(w);
                play();
                scoreText.setText("Score: " + String.valueOf(point));
            } else {
                point--;
                playWords.remove(w);
                play();
                scoreText.setText("Score: " + String.valueOf(point));
            }
        }

    }

    /**
     * Picks a random word and puts one right and two wrong answers on the buttons in random order.
     */
    public void assignText() {

        // The list must not be empty here; play makes sure of that before calling this.
        int indexWord = randomGenerator.nextInt(playWords.size());


        w = playWords.get(indexWord);

        // Each word needs at least one right and one wrong answer, or nextInt throws on a size of
        // 0.
        int indexWrong = randomGenerator.nextInt(w.getWrong().size());
        int indexRight = randomGenerator.nextInt(w.getRight().size());
        // The right answer goes on a random button and the two wrong ones go on the next two
        // buttons in turn; for example with 1 the right answer is on button 1 and the wrong ones
        // on 2 and 0.
        int indexButtons = randomGenerator.nextInt(buttons.length);


        buttons[(indexButtons) % 3].setText(w.getRight().get(indexRight).toUpperCase());
        // Wrong answers are taken at indexWrong and the next index, wrapping round; with only one
        // wrong answer both buttons show the same word.
        buttons[(indexButtons + 1) % 3].setText(w.getWrong().get((indexWrong) % w.getWrong().size()).toUpperCase());
        buttons[(indexButtons + 2) % 3].setText(w.getWrong().get((indexWrong + 1) % w.getWrong().size()).toUpperCase());
        initWord.setText(w.getWord().toUpperCase());
        // Listeners are set again for every new word, replacing the ones set before.
        setListeners();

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

    private void showToast(String text) {
        Toast.makeText(getApplicationContext(), "" + text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Set listener in the 3 answer buttons and in the button to return to home.
     */
    public void setListeners() {
        buttons[0].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAnswer = buttons[0].getText().toString();
                compareAnswer(userAnswer);
            }
        });

        buttons[1].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAnswer = buttons[1].getText().toString();
                compareAnswer(userAnswer);
            }
        });

        buttons[2].setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                userAnswer = buttons[2].getText().toString();
                compareAnswer(userAnswer);
            }
        });

        homeB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving the game resets the static score and stops the timer so it cannot open
                // an end screen later.
                point = 0;
                timer.cancel();
                playWords.clear();
                playWords = LoadingRandom.words;
                Intent i = new Intent(PlayActivity.this, MainActivity.class);
                startActivity(i);
            }
        });

    }

    /**
     * Blocked event on the keypad for avoid to exit when press on the back button.
     *
     * @param keyCode the id of the keypad button.
     * @param event   the event of the back button.
     */

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {

        // Returning false for back keeps the user in the game; other keys are handled as usual.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            return false;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Refer to the sound button for change the sound and also access to persistent
     * memory for store the change.
     * We used the image Button for the sound button.
     *
     * @param v view where press the sound button
     */
    public void sound(View v) {
        ImageButton sound = (ImageButton) findViewById(R.id.sound);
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
     * Loads the sound preference from persistent memory and updates the sound button image.
     */
    private void loadSoundPreferences() {
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        soundOn = appSharedPrefs.getBoolean("prefsound", false);
        ImageButton sound = (ImageButton) findViewById(R.id.sound);
        if (soundOn == false) {
            sound.setImageResource(R.drawable.soundoff);
        } else {
            sound.setImageResource(R.drawable.soundon);
        }
    }

    /**
     * Load the number of bonus available.
     */
    private void loadBonusTime() {
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        bonusNumber = appSharedPrefs.getInt("bonusNumber", 0);
        ImageButton moreTimeButton = (ImageButton) findViewById(R.id.timeButton);
        if (bonusNumber <= 0) {
            moreTimeButton.setImageResource(R.drawable.nomoretime);
        } else {
            moreTimeButton.setImageResource(R.drawable.moretime);
        }
    }

    /**
     * Refer to the time button press, if there is the bonus we add more time in the countDown.
     *
     * @param v view where press the timer button
     */

    public void moreTime(View v) {
        ImageButton moreTimeButton = (ImageButton) findViewById(R.id.timeButton);
        Animation pulse = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.pulsebuttontime);
        moreTimeButton.setAnimation(pulse);
        // One bonus restarts the timer from the time left plus 5200 ms; for example 3000 ms left
        // becomes 8200 ms.
        if (bonusNumber > 0) {
            timer.cancel();
            createTimer(secondPublic+5200);
            bonusNumber--;
        } else {

            showToast("Non hai Time Booster, vai su Bonus per ottenerli");

        }
        if (bonusNumber <= 0) {
            moreTimeButton.setImageResource(R.drawable.nomoretime);
        }
        // The count is stored after every press, even when no bonus was used.
        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        prefsEditor.putInt("bonusNumber", bonusNumber);
        prefsEditor.commit();

    }

}
