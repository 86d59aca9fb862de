/*
 * Drives the survival mode through its screens as a player would: main screen, Play, Survival,
 * nickname form, word loading, the game, then the end screen. Each step clicks a button and takes
 * the next screen with Game.next, typed as the class passed in. The tests check the nickname saved
 * in data.txt, the 490 loaded words, scoring, and the end screen's share, retry and home buttons.
 * They also check the top-five chart kept in chart5top.txt. Static fields such as
 * PlayActivity.point and LoadingRandom.words are read directly, so every test begins with
 * Game.reset.
 */
package com.zenbeza.ls10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SurvivalTest {

    @Before
    public void setUp() {
        // Runs before each test, because state left by an earlier game would otherwise show up in
        // the next test's score, words or chart.
        Game.reset();
    }

    private static String savedFile(String name) throws Exception {
        // Reads a file from the app's files directory as UTF-8 text; Files.readAllBytes throws if
        // the file was never written.
        return new String(Files.readAllBytes(new File(RuntimeEnvironment.getApplication().getFilesDir(), name).toPath()), "UTF-8");
    }

    /** Main screen, Play, Survival: the nickname form, as the player reaches it. */
    private static FormActivity openForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.startButton).performClick();
        // Game.next hands back the screen the last click opened, so the click has to come before
        // it.
        GamePlayChooser chooser = Game.next(main, GamePlayChooser.class);
        chooser.findViewById(R.id.survival).performClick();
        return Game.next(chooser, FormActivity.class);
    }

    private static PlayActivity startSurvival(String nickname) {
        // The nickname must be non-empty: an empty one only raises a toast and opens nothing, so
        // Game.next would have no screen to take.
        FormActivity form = openForm();
        ((EditText) form.findViewById(R.id.nicknameEdit)).setText(nickname);
        form.findViewById(R.id.buttonNextname).performClick();
        LoadingRandom loading = Game.next(form, LoadingRandom.class);
        return Game.next(loading, PlayActivity.class);
    }

    /** A survival game with so many right answers, ended by the clock, then home. */
    private static finishSurvivor survival(String nickname, int right) {
        PlayActivity play = startSurvival(nickname);
        // Game.answer gets its own copy, so LoadingRandom.words itself stays as loaded.
        List<Word> words = new ArrayList<>(LoadingRandom.words);
        for (int k = 0; k < right; k++) {
            Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        }
        // Ends the game by the clock rather than by running out of words.
        Game.runClock(21);
        finishSurvivor end = Game.next(play, finishSurvivor.class);
        // Home resets PlayActivity.point and empties LoadingRandom.words, so the next call to
        // survival starts from zero.
        end.findViewById(R.id.homeB).performClick();
        return end;
    }

    @Test
    public void formAsksForANicknameThenLoadsTheWords() throws Exception {
        FormActivity form = openForm();
        form.findViewById(R.id.buttonNextname).performClick();
        // An empty nickname is refused with this toast, and nothing is started.
        assertEquals("Non hai inserito il nickname!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.nicknameEdit)).setText("Ada");
        form.findViewById(R.id.buttonNextname).performClick();
        // The nickname is saved as it was typed, with nothing around it.
        assertEquals("Ada", savedFile("data.txt"));
        LoadingRandom loading = Game.next(form, LoadingRandom.class);
        assertEquals(490, LoadingRandom.words.size());
        Intent play = shadowOf(loading).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The extra defaults to true here, so reading false proves the form really sent false for
        // survival.
        assertFalse(play.getBooleanExtra("levelType", true));
    }

    @Test
    public void survivalGameScoresUntilTheClockEnds() {
        PlayActivity play = startSurvival("Ada");
        List<Word> words = new ArrayList<>(LoadingRandom.words);
        Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, false);
        Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        // Two right answers and one wrong one give 1, not 2.
        assertEquals("Score: 1", Game.text(play, R.id.scoreText));
        Game.runClock(21);
        finishSurvivor end = Game.next(play, finishSurvivor.class);
        assertEquals("Punteggio: 1", Game.text(end, R.id.score));
        // Each chart row reads name, two spaces, a dash, two spaces, the score and " punti ".
        assertEquals("CLASSIFICA \n\nAda  -  1 punti \n", Game.text(end, R.id.chart));
    }

    @Test
    public void survivalGameEndsWhenTheWordsRunOut() {
        PlayActivity play = startSurvival("Ada");
        List<Word> words = new ArrayList<>(LoadingRandom.words);
        // Every loaded word is answered right, and the end screen opens without the clock, scoring
        // 490, one point for each word.
        for (int k = 0; k < words.size(); k++) {
            Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        }
        finishSurvivor end = Game.next(play, finishSurvivor.class);
        assertEquals("Punteggio: 490", Game.text(end, R.id.score));
    }

    @Test
    public void endScreenSharesRetriesAndGoesHome() {
        PlayActivity play = startSurvival("Ada");
        Game.answer(play, new ArrayList<>(LoadingRandom.words), R.id.initWord, Game.PLAY_BUTTONS, true);
        Game.runClock(21);
        finishSurvivor end = Game.next(play, finishSurvivor.class);

        // Both share buttons send plain text with ACTION_SEND: first the result line, then the
        // chart followed by a message.
        end.findViewById(R.id.shareResult).performClick();
        Intent share = shadowOf(end).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(" è di 1punti (Ada)"));
        end.findViewById(R.id.shareChart).performClick();
        assertTrue(shadowOf(end).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT)
                .startsWith("CLASSIFICA \n\nAda  -  1 punti \n\n\nQuesta è la mia classifica su "));

        end.findViewById(R.id.tryAgain).performClick();
        FormActivity form = Game.next(end, FormActivity.class);
        // Retry sets the score back to 0 and opens the form with the last nickname already filled
        // in.
        assertEquals(0, PlayActivity.point);
        assertEquals("Ada", ((EditText) form.findViewById(R.id.nicknameEdit)).getText().toString());

        // The score is set to 1 so that the reset done by home can be seen.
        PlayActivity.point = 1;
        end.findViewById(R.id.homeB).performClick();
        Game.next(end, MainActivity.class);
        assertEquals(0, PlayActivity.point);
        assertTrue(LoadingRandom.words.isEmpty());
    }

    @Test
    public void chartKeepsTheBestFiveInOrder() throws Exception {
        // Five games fill the chart, which always lists its rows from the highest score down.
        assertEquals("CLASSIFICA \n\nAda  -  3 punti \n", Game.text(survival("Ada", 3), R.id.chart));
        survival("Bea", 5);
        survival("Cloe", 1);
        survival("Dino", 4);
        String five = "CLASSIFICA \n\nBea  -  5 punti \nDino  -  4 punti \nAda  -  3 punti \nEzio  -  2 punti \nCloe  -  1 punti \n";
        assertEquals(five, Game.text(survival("Ezio", 2), R.id.chart));
        String full = savedFile("chart5top.txt");

        // Equal to the last of a full chart beats nobody: the chart stays as it was.
        assertEquals(five, Game.text(survival("Fede", 1), R.id.chart));
        assertEquals(full, savedFile("chart5top.txt"));

        // Six beats the last entry, so Gino goes on top and Cloe, with 1, drops out.
        assertEquals("CLASSIFICA \n\nGino  -  6 punti \nBea  -  5 punti \nDino  -  4 punti \nAda  -  3 punti \nEzio  -  2 punti \n",
                Game.text(survival("Gino", 6), R.id.chart));
        // The file stores each place as three lines: "k POSIZIONE", then the name, then the score.
        assertEquals("1 POSIZIONE\nGino\n6\n2 POSIZIONE\nBea\n5\n3 POSIZIONE\nDino\n4\n4 POSIZIONE\nAda\n3\n5 POSIZIONE\nEzio\n2\n",
                savedFile("chart5top.txt"));
    }

    @Test
    public void classificaShowsTheSavedChart() {
        Classifica empty = Robolectric.buildActivity(Classifica.class).setup().get();
        // With no chart saved yet, only the heading is shown.
        assertEquals("CLASSIFICA \n\n", Game.text(empty, R.id.chartText));

        survival("Ada", 3);
        survival("Bea", 5);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.chart).performClick();
        Classifica chart = Game.next(main, Classifica.class);
        assertEquals("CLASSIFICA \n\nBea  -  5 punti \nAda  -  3 punti \n", Game.text(chart, R.id.chartText));
    }
}
