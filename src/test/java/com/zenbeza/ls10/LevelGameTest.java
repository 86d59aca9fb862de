/*
 * Plays the level mode end to end under Robolectric. A level is opened from the chooser and the
 * level list, played in PlayActivity through ten answers or until the clock runs out, and finished
 * on finishLevel. Answers are found by matching the shown word against a copy of
 * LoadingRandom.words taken when the level starts. The static play helper lets other test classes
 * reach the finish screen with a chosen score. Results are checked on screen and in preferences,
 * where a level is stored as Gson JSON under "level" plus its zero-based index, and in the star
 * images and lock state the level list draws from that data.
 */
package com.zenbeza.ls10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LevelGameTest {

    @Before
    public void setUp() {
        // The static score and word list are cleared before each test, so one level's words cannot
        // mix into the next test.
        Game.reset();
    }

    /**
     * The level list is reached as a player reaches it, through the chooser's levels button.
     */
    private static LevelSelector openLevels() {
        GamePlayChooser chooser = Robolectric.buildActivity(GamePlayChooser.class).setup().get();
        chooser.findViewById(R.id.levels).performClick();
        return Game.next(chooser, LevelSelector.class);
    }

    private static Button levelButton(LevelSelector selector, int n) {
        // Buttons are found by the resource name "level" + n, so n is the 1-based level number
        // shown on the button; it is one higher than the index in the "level" preference key.
        return (Button) selector.findViewById(selector.getResources().getIdentifier("level" + n, "id", "com.zenbeza.ls10"));
    }

    private static int starImage(LevelSelector selector, int n) {
        // Star images follow the same 1-based naming, "starLevel" + n.
        ImageView star = (ImageView) selector.findViewById(selector.getResources().getIdentifier("starLevel" + n, "id", "com.zenbeza.ls10"));
        return Game.drawn(star.getDrawable());
    }

    /**
     * Clicking a level button fills LoadingRandom.words with that level's ten words before
     * PlayActivity is built.
     */
    private static PlayActivity startLevel(int n) {
        LevelSelector selector = openLevels();
        levelButton(selector, n).performClick();
        return Game.next(selector, PlayActivity.class);
    }

    /** Plays level n with so many right, then wrong answers; below ten answers the clock runs out. */
    static finishLevel play(int n, int right, int wrong) {
        PlayActivity play = startLevel(n);
        // This copy of the level's words, as loaded at the start, is what each answer is looked up
        // in.
        List<Word> words = new ArrayList<>(LoadingRandom.words);
        for (int k = 0; k < right; k++) {
            Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        }
        for (int k = 0; k < wrong; k++) {
            Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, false);
        }
        // Ten answers end the level on their own. With fewer, 21 seconds of clock run just past
        // the 20-second limit given in the instructions.
        if (right + wrong < 10) {
            Game.runClock(21);
        }
        return Game.next(play, finishLevel.class);
    }

    @Test
    public void levelSelectorLocksLevelsByStarsAndOpensOne() {
        LevelSelector selector = openLevels();
        // Level 1 is open and shows no star count. A locked level shows the stars it needs: 2 for
        // level 2 and 115 for level 50.
        assertEquals("Livello 1", levelButton(selector, 1).getText().toString());
        assertTrue(levelButton(selector, 1).isEnabled());
        assertEquals("Livello  2 - 0/2 stelle", levelButton(selector, 2).getText().toString());
        assertFalse(levelButton(selector, 2).isEnabled());
        assertEquals("Livello  50 - 0/115 stelle", levelButton(selector, 50).getText().toString());
        assertEquals(R.drawable.star3black, starImage(selector, 1));

        // Opening a level passes levelType true and the 1-based numberLevel, and loads ten words.
        levelButton(selector, 1).performClick();
        Intent intent = shadowOf(selector).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("levelType", false));
        assertEquals(1, intent.getIntExtra("numberLevel", 0));
        assertEquals(10, LoadingRandom.words.size());
    }

    @Test
    public void levelGameScoresEachAnswerAndEndsAfterTen() {
        PlayActivity play = startLevel(3);
        List<Word> words = new ArrayList<>(LoadingRandom.words);
        HashSet<String> choices = new HashSet<>();
        for (int id : Game.PLAY_BUTTONS) {
            choices.add(Game.text(play, id));
        }
        // The three answer buttons must show three different choices.
        assertEquals(3, choices.size());
        assertFalse(Game.text(play, R.id.initWord).isEmpty());

        // A right answer adds one point and a wrong one takes one away: 0 + 1 = 1, then 1 - 1 = 0.
        Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        assertEquals("Score: 1", Game.text(play, R.id.scoreText));
        Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, false);
        assertEquals("Score: 0", Game.text(play, R.id.scoreText));
        // After nine answers the level must still be running; the tenth ends it with 8 points and
        // a pass.
        for (int k = 0; k < 7; k++) {
            Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        }
        assertEquals(null, shadowOf(play).getNextStartedActivity());
        Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        finishLevel end = Game.next(play, finishLevel.class);
        assertEquals("Livello 3 Completato", Game.text(end, R.id.result));
    }

    @Test
    public void clockEndsTheLevelAndAFailedLevelOffersStars() {
        // Five right answers and an expired clock fail the level. Share and next are hidden, and
        // nothing is stored under "level0".
        finishLevel end = play(1, 5, 0);
        assertEquals("Livello non superato", Game.text(end, R.id.result));
        assertEquals(View.INVISIBLE, end.findViewById(R.id.share).getVisibility());
        assertEquals(View.INVISIBLE, end.findViewById(R.id.nextButton).getVisibility());
        assertEquals("", Game.prefs().getString("level0", ""));
        end.findViewById(R.id.gotostar).performClick();
        Game.next(end, BonusActivity.class);
    }

    @Test
    public void timeBoosterAddsTimeWhileThereIsOne() {
        // One time booster is stored before the level opens, so the booster image starts as
        // available.
        Game.prefs().edit().putInt("bonusNumber", 1).commit();
        PlayActivity play = startLevel(1);
        ImageView booster = (ImageView) play.findViewById(R.id.timeButton);
        assertEquals(R.drawable.moretime, Game.drawn(booster.getDrawable()));
        Game.runClock(10);
        int before = Integer.parseInt(Game.text(play, R.id.countDown));

        // Even after one more second has run, the count must be at least three above its earlier
        // value. The stored booster is used up and the image switches to empty.
        booster.performClick();
        Game.runClock(1);
        assertTrue(Integer.parseInt(Game.text(play, R.id.countDown)) >= before + 3);
        assertEquals(0, Game.prefs().getInt("bonusNumber", -1));
        assertEquals(R.drawable.nomoretime, Game.drawn(booster.getDrawable()));

        // With no booster left, a tap only shows a toast pointing to the bonus screen.
        booster.performClick();
        assertEquals("Non hai Time Booster, vai su Bonus per ottenerli", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void soundButtonSwitchesTheSoundAndStoresIt() {
        // Every media source gets an empty media info so the shadow players accept it, and the
        // create listener collects every player the screen makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        List<ShadowMediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        PlayActivity play = startLevel(1);
        ImageView sound = (ImageView) play.findViewById(R.id.sound);
        // Sound starts off on fresh preferences; the first tap turns it on and stores prefsound as
        // true.
        assertEquals(R.drawable.soundoff, Game.drawn(sound.getDrawable()));
        sound.performClick();
        assertEquals(R.drawable.soundon, Game.drawn(sound.getDrawable()));
        assertTrue(Game.prefs().getBoolean("prefsound", false));
        List<Word> words = new ArrayList<>(LoadingRandom.words);
        Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, true);
        Game.answer(play, words, R.id.initWord, Game.PLAY_BUTTONS, false);
        assertEquals("Score: 0", Game.text(play, R.id.scoreText));
        // Each answer's sound releases the one before it.
        ShadowMediaPlayer last = players.remove(players.size() - 1);
        // The newest player must still be live while every earlier one has reached the end state.
        assertTrue(last.getState() != ShadowMediaPlayer.State.END);
        for (ShadowMediaPlayer before : players) {
            assertEquals(ShadowMediaPlayer.State.END, before.getState());
        }
        // Turning sound off stores false, read with a default of true so that a missing value
        // would fail.
        sound.performClick();
        assertFalse(Game.prefs().getBoolean("prefsound", true));
    }

    @Test
    public void passedLevelIsSavedWithItsStarsAndABadge() {
        // Nine right answers give three stars. The level is stored as passed with 3 stars, and
        // reaching the first badge tier posts one notification and stores "newbie".
        finishLevel end = play(1, 9, 0);
        assertEquals("Livello 1 Completato", Game.text(end, R.id.result));
        assertEquals(R.drawable.star3yellow, Game.drawn(((ImageView) end.findViewById(R.id.starLevel)).getDrawable()));
        Livello saved = new Gson().fromJson(Game.prefs().getString("level0", ""), Livello.class);
        assertTrue(saved.isPassed());
        assertEquals(3, saved.getStar());
        NotificationManager nm = (NotificationManager) end.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(nm).size());
        assertEquals("newbie", Game.prefs().getString("currentaward", ""));

        // Level 1 shows as finished. Its three stars meet level 2's requirement of two, so level 2
        // unlocks, while level 3 stays locked.
        end.findViewById(R.id.nextButton).performClick();
        LevelSelector selector = Game.next(end, LevelSelector.class);
        assertEquals(R.drawable.levelfinishedbutton, Game.drawn(levelButton(selector, 1).getBackground()));
        assertEquals(R.drawable.star3yellow, starImage(selector, 1));
        assertEquals("Livello 2", levelButton(selector, 2).getText().toString());
        assertTrue(levelButton(selector, 2).isEnabled());
        assertFalse(levelButton(selector, 3).isEnabled());

        // Level 2 passed in the same tier: no second badge; the list scrolls to it.
        nm.cancelAll();
        // Six right answers give one more star, which makes four in all, still inside the 2 to 9
        // tier, so no new notification is posted.
        play(2, 6, 0).findViewById(R.id.homeButton).performClick();
        assertEquals(0, shadowOf(nm).size());
        LevelSelector after = openLevels();
        // The list scrolls after layout, so one second of clock runs first. The height check stops
        // the comparison from passing at zero.
        Game.runClock(1);
        ScrollView list = (ScrollView) after.findViewById(R.id.horizontalScrollView);
        assertTrue(list.getChildAt(0).getHeight() > 0);
        assertEquals(list.getChildAt(0).getHeight() / 50, list.getScrollY());
    }

    @Test
    public void finishLevelButtonsRetryShareAndGoHome() {
        finishLevel end = play(1, 8, 0);
        end.findViewById(R.id.share).performClick();
        Intent share = shadowOf(end).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The share text names the finished level by its 1-based number.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Ho finito il Livello 1 di "));

        // Retry reloads ten words and restarts the score at zero; the answer lookup uses a new
        // copy of the reloaded list.
        end.findViewById(R.id.retryButton).performClick();
        PlayActivity again = Game.next(end, PlayActivity.class);
        assertEquals(10, LoadingRandom.words.size());
        assertEquals("Score: 0", Game.text(again, R.id.scoreText));
        Game.answer(again, new ArrayList<>(LoadingRandom.words), R.id.initWord, Game.PLAY_BUTTONS, true);
        assertEquals("Score: 1", Game.text(again, R.id.scoreText));

        // Home still works from the same finish screen after a retry was opened from it.
        end.findViewById(R.id.homeButton).performClick();
        Game.next(end, MainActivity.class);
    }

    @Test
    public void starsFollowThePointsOfTheGame() {
        // Points to star image on a pass: 6 gives one star, 7 and 8 give two, 9 gives three.
        int[][] pointsToImage = {{6, R.drawable.star2black1yellow}, {7, R.drawable.star1black2yellow},
                {8, R.drawable.star1black2yellow}, {9, R.drawable.star3yellow}};
        for (int[] p : pointsToImage) {
            finishLevel end = play(1, p[0], 0);
            assertEquals("Livello 1 Completato", Game.text(end, R.id.result));
            assertEquals("points " + p[0], p[1], Game.drawn(((ImageView) end.findViewById(R.id.starLevel)).getDrawable()));
        }
    }

    @Test
    public void replayKeepsTheBestStarsAndUnlocksExactlyAtTheRequiredStars() {
        // One star leaves level 2 at "1/2" and locked. Replaying with two stars unlocks it exactly
        // at the requirement, and a later one-star replay keeps the stored best of 2.
        play(1, 6, 0);
        LevelSelector selector = openLevels();
        assertEquals("Livello  2 - 1/2 stelle", levelButton(selector, 2).getText().toString());
        assertFalse(levelButton(selector, 2).isEnabled());

        play(1, 7, 0);
        selector = openLevels();
        assertEquals("Livello 2", levelButton(selector, 2).getText().toString());
        assertTrue(levelButton(selector, 2).isEnabled());

        play(1, 6, 0);
        assertEquals(2, new Gson().fromJson(Game.prefs().getString("level0", ""), Livello.class).getStar());
        assertEquals(R.drawable.star1black2yellow, starImage(openLevels(), 1));
    }
}
