package com.zenbeza.ls10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import org.robolectric.Robolectric;

/** What a player does in the tests: follow the screen that opens, and tap an answer. */
final class Game {

    /**
     * The three answer buttons of the single-player screen.
     */
    static final int[] PLAY_BUTTONS = {R.id.selection1, R.id.selection2, R.id.selection3};

    private Game() {
    }

    /** The screen that {@code from} opened last, checked to be {@code type}, started as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Robolectric removes the intent it returns, so each call sees the next screen opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was opened", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // Built from the intent, so the new screen gets its extras.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Taps the button that holds the right (or a wrong) answer to the word shown. */
    static void answer(Activity screen, List<Word> words, int wordId, int[] buttonIds, boolean right) {
        String shown = text(screen, wordId);
        Word word = null;
        for (Word w : words) {
            // The screen shows the word in capitals. If more than one word matches, the last one
            // is kept.
            if (w.getWord().toUpperCase().equals(shown)) {
                word = w;
            }
        }
        assertNotNull("the word shown is not in the loaded words: " + shown, word);
        for (int id : buttonIds) {
            Button b = (Button) screen.findViewById(id);
            // Lowered to match the way the word's answers are stored.
            String text = b.getText().toString().toLowerCase();
            if ((right ? word.getRight() : word.getWrong()).contains(text)) {
                b.performClick();
                return;
            }
        }
        throw new AssertionError("no " + (right ? "right" : "wrong") + " answer on the buttons for " + shown);
    }

    /** The game's shared state back to a fresh start, as a new process would have it. */
    static void reset() {
        // Static fields outlive a single test, so each test sets them back here.
        PlayActivity.point = 0;
        LoadingRandom.words.clear();
        LoadingMultiplayer.wordsMultiplayer.clear();
        PlayActivityMultiplayer.pointPlayer1 = 0;
        PlayActivityMultiplayer.pointPlayer2 = 0;
        MainActivity.addForThisSession = false;
        FormActivity.nicknamesave = null;
    }

    /** What a text view on the screen says. */
    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The app's stored preferences. */
    static android.content.SharedPreferences prefs() {
        return android.preference.PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication());
    }

    /** The button that says {@code text}, for the buttons that have no id. */
    static Button button(Activity screen, String text) {
        java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, android.view.View.FIND_VIEWS_WITH_TEXT);
        for (android.view.View v : found) {
            // findViewsWithText also matches other letter case and partial text, hence the exact
            // comparison.
            if (v instanceof Button && text.equals(((Button) v).getText().toString())) {
                return (Button) v;
            }
        }
        throw new AssertionError("no button says " + text);
    }

    /** The drawable resource a view shows. */
    static int drawn(android.graphics.drawable.Drawable d) {
        return shadowOf(d).getCreatedFromResId();
    }

    /** A finger's tap: unlike performClick, it does nothing on a view that is not clickable. */
    static void tap(android.view.View v) {
        long t = android.os.SystemClock.uptimeMillis();
        // A down then an up at (1,1), inside the view, 50 ms apart.
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, 1, 1, 0));
        // The click is posted to the main looper, so it runs only once the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the game's clock run. */
    static void runClock(int seconds) {
        // Moves the looper's clock forward, which runs the countdown's delayed steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }
}
