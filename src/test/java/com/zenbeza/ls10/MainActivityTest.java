/*
 * Checks the main screen under Robolectric. The launcher intent must reach it, and each of its
 * buttons must open the expected screen. It also checks what the screen keeps between starts: the
 * cookie notice shown once, the sound choice held in preferences, and the chart file created when
 * play begins. The two-press back behaviour that leaves for the home screen is covered too.
 */
package com.zenbeza.ls10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.ImageButton;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // The static session state is cleared before each test, so every test sees a first visit
        // to the main screen.
        Game.reset();
    }

    @Test
    public void startsFromTheLauncherAndOpensEveryScreen() {
        // A non-null launch intent shows the package declares a launcher entry, and building
        // MainActivity from it checks that the entry leads here.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.zenbeza.ls10");
        assertNotNull(launch);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();

        assertEquals(main.getString(R.string.app_name), ((TextView) main.findViewById(R.id.appName)).getText().toString());
        assertNotNull(((ImageButton) main.findViewById(R.id.sound)).getDrawable());

        // Buttons and screens are paired by index, and each click's started intent is checked in
        // turn.
        int[] buttons = {R.id.startButton, R.id.buttonstartmultiplayer, R.id.setting, R.id.instruction, R.id.chart};
        Class<?>[] screens = {GamePlayChooser.class, FormActivityMultiplayer.class, Award.class, Instruction.class, Classifica.class};
        for (int k = 0; k < buttons.length; k++) {
            main.findViewById(buttons[k]).performClick();
            assertEquals(screens[k].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
        // The bonus button has no id, so it is found by its label.
        Game.button(main, "Bonus").performClick();
        assertEquals(BonusActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cookieNoticeShowsOnlyOnTheFirstStart() {
        // On the first start a cookie notice titled "Uso dei cookie" is showing; its positive
        // button is pressed before the next start.
        Robolectric.buildActivity(MainActivity.class).setup();
        AlertDialog notice = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(notice.isShowing());
        assertEquals("Uso dei cookie", shadowOf(notice).getTitle().toString());
        notice.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // Clearing the recorded dialog makes a null result below mean the second start showed
        // none.
        ShadowAlertDialog.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void soundChoiceIsStoredAndReadAtTheNextStart() {
        // Sound is off by default. The choice is stored under "prefsound", and a new instance
        // shows it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ImageButton sound = (ImageButton) main.findViewById(R.id.sound);
        assertEquals(R.drawable.soundoff, Game.drawn(sound.getDrawable()));
        sound.performClick();
        assertEquals(R.drawable.soundon, Game.drawn(sound.getDrawable()));
        assertTrue(PreferenceManager.getDefaultSharedPreferences(main).getBoolean("prefsound", false));

        MainActivity next = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(R.drawable.soundon, Game.drawn(((ImageButton) next.findViewById(R.id.sound)).getDrawable()));
    }

    @Test
    public void playCreatesTheChartAndInstructionsExplainTheGame() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The chart file that Classifica reads does not exist until the start button is pressed.
        File chart = new File(main.getFilesDir(), "chart5top.txt");
        assertFalse(chart.exists());
        main.findViewById(R.id.startButton).performClick();
        assertTrue(chart.exists());

        main.findViewById(R.id.instruction).performClick();
        // The instruction text states the scoring rule and the 20-second limit.
        String howTo = ((TextView) Game.next(main, Instruction.class).findViewById(R.id.instructionText)).getText().toString();
        assertTrue(howTo.contains("Risposta giusta: +1 punto. Risposta sbagliata: -1 punto."));
        assertTrue(howTo.contains("20 secondi"));
    }

    @Test
    public void secondBackOpensTheHomeScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only shows a toast and opens nothing; the second sends a main
        // intent with the home category.
        main.onBackPressed();
        assertEquals("Premi nuovamente indietro per uscire.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        Intent home = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_MAIN, home.getAction());
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }
}
