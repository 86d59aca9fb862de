/*
 * Drives the award screen, the game-mode chooser and the bonus screen under Robolectric, opening
 * each from MainActivity as a player would and reading back the stored preferences. Game.reset
 * runs before every test and clears the static session state, such as
 * MainActivity.addForThisSession. Preferences written earlier in a test carry over to the screens
 * opened later in the same test. The lit helper reads the badge row and requires the lit badges to
 * form an unbroken run from the lowest tier, so each tier-boundary case can be stated as a single
 * count.
 */
package com.zenbeza.ls10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AwardBonusTest {

    /** The badges from the lowest tier up, and the image each shows when lit. */
    private static final int[][] BADGES = {{R.id.newbieimage, R.drawable.newmbieaward}, {R.id.tinyswifteraward, R.drawable.tinyaward},
            {R.id.youngswifteraward, R.drawable.youngaward}, {R.id.mediumswifteraward, R.drawable.mediumaward},
            {R.id.experienceswifteraward, R.drawable.experienceaward}, {R.id.expertswifteraward, R.drawable.expertaward},
            {R.id.superswifteraward, R.drawable.superaward}, {R.id.headswifteraward, R.drawable.headaward},
            {R.id.logicexpertaward, R.drawable.logicexpertaward}, {R.id.logicbossaward, R.drawable.logicbossaward},
            {R.id.logicmasteraward, R.drawable.logicmasteraward}};
    /**
     * Label shown under the current award, indexed like BADGES: with t badges lit, the name is
     * NAMES[t - 1].
     */
    private static final String[] NAMES = {"Newbie", "Tiny Swifter", "Young Swifter", "Medium Swifter", "Experience Swifter",
            "Expert Swifter", "Super Swifter", "Head Swifter", "Logic Expert", "Logic Boss", "Logic Master"};
    /**
     * Value stored under "currentaward" for each tier, with the same index as NAMES; with no tier
     * the stored value stays "none".
     */
    private static final String[] KEYS = {"newbie", "tiny", "young", "medium", "experience", "expert", "super", "head",
            "logicexpert", "logicboss", "logicmaster"};

    /**
     * Static scores, word lists and the per-session bonus flag would otherwise leak from one test
     * into the next.
     */
    @Before
    public void setUp() {
        Game.reset();
    }

    /**
     * Every call builds a new main screen through the full lifecycle; the bonus test relies on
     * this to begin a new reward session.
     */
    private static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The award screen is reached through the main screen's setting button, so it shows whatever
     * stars are stored before this call.
     */
    private static Award openAward() {
        MainActivity main = main();
        main.findViewById(R.id.setting).performClick();
        return Game.next(main, Award.class);
    }

    /**
     * The bonus button has no id, so it is found by its label.
     */
    private static BonusActivity openBonus(MainActivity main) {
        Game.button(main, "Bonus").performClick();
        return Game.next(main, BonusActivity.class);
    }

    /** How many badges are lit, checking that they are the lowest ones. */
    private static int lit(Award award) {
        // Counting starts at the lowest tier and stops at the first badge that does not show its
        // own image.
        int n = 0;
        while (n < BADGES.length && Game.drawn(((ImageView) award.findViewById(BADGES[n][0])).getDrawable()) == BADGES[n][1]) {
            n++;
        }
        // Every badge past the counted run must show the disabled image, so a higher badge lit
        // above a dark one fails here instead of being miscounted.
        for (int k = n; k < BADGES.length; k++) {
            assertEquals(R.drawable.button_disabled, Game.drawn(((ImageView) award.findViewById(BADGES[k][0])).getDrawable()));
        }
        return n;
    }

    @Test
    public void chooserCountsLevelStarsAndBonusStarsAndKeepsOnlineOff() {
        // Nine right answers give three level stars; with one bonus star the chooser must report
        // four, so it counts both kinds.
        LevelGameTest.play(1, 9, 0);
        MainActivity main = main();
        openBonus(main).findViewById(R.id.star1).performClick();
        main.findViewById(R.id.startButton).performClick();
        GamePlayChooser chooser = Game.next(main, GamePlayChooser.class);
        assertEquals("4 stelle", ((TextView) chooser.findViewById(R.id.nstar)).getText().toString());

        Button online = (Button) chooser.findViewById(R.id.onlineplay);
        assertEquals("Online - A BREVE", online.getText().toString());
        // A finger-style tap, which does nothing on a view that is not clickable; the button must
        // open no screen.
        Game.tap(online);
        assertNull(shadowOf(chooser).getNextStartedActivity());
    }

    @Test
    public void awardLightsTheTierOfTheStarsAndSharesIt() {
        Award none = openAward();
        assertEquals(0, lit(none));
        // Seven right answers give two level stars, and one bonus star makes three, which falls in
        // the 2 to 9 range of the first tier, Newbie.
        LevelGameTest.play(1, 7, 0);
        MainActivity main = main();
        openBonus(main).findViewById(R.id.star1).performClick();

        Award award = openAward();
        assertEquals(1, lit(award));
        assertEquals("Newbie", ((TextView) award.findViewById(R.id.stringcurrentaward)).getText().toString());
        assertEquals(R.drawable.newmbieaward, Game.drawn(((ImageView) award.findViewById(R.id.currentaward)).getDrawable()));
        assertEquals("newbie", Game.prefs().getString("currentaward", ""));

        // The shared text names the award that is currently lit.
        Game.button(award, "Condividi").performClick();
        Intent share = shadowOf(award).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Sono diventato Newbie su "));
    }

    @Test
    public void awardTierBoundaries() {
        // Each pair is total stars and expected lit badges. Tiers start at 2 and 10, then every
        // ten stars up to 100. One star is still below the first tier, and 150 lights the same
        // eleven badges as 100.
        int[][] starsToTier = {{1, 0}, {2, 1}, {9, 1}, {10, 2}, {19, 2}, {20, 3}, {30, 4}, {40, 5}, {50, 6}, {60, 7}, {70, 8},
                {80, 9}, {89, 9}, {90, 10}, {99, 10}, {100, 11}, {150, 11}};
        for (int[] c : starsToTier) {
            // No level is played here, so the bonus stars are the whole total; resetting
            // "currentaward" to "none" makes every case start with no saved award.
            Game.prefs().edit().putInt("bonusstar", c[0]).putString("currentaward", "none").commit();
            Award award = openAward();
            assertEquals(c[0] + " stars", c[1], lit(award));
            String shown = ((TextView) award.findViewById(R.id.stringcurrentaward)).getText().toString();
            assertEquals(c[1] == 0 ? "" : NAMES[c[1] - 1], shown);
            assertEquals(c[1] == 0 ? "none" : KEYS[c[1] - 1], Game.prefs().getString("currentaward", ""));
            Game.button(award, "Condividi").performClick();
            String text = shadowOf(award).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
            // Below the first tier the text begins "Faccio progressi con "; from the first tier up
            // it names the award.
            assertTrue(text, text.startsWith(c[1] == 0 ? "Faccio progressi con " : "Sono diventato " + shown + " su "));
        }
    }

    @Test
    public void bonusGivesOneRewardASessionUntilTheMainScreenIsVisitedAgain() {
        MainActivity main = main();
        BonusActivity bonus = openBonus(main);
        // The time reward adds one to bonusNumber, the count of time boosters.
        Game.tap(bonus.findViewById(R.id.rewardtime));
        assertEquals("Bonus Ottenuto", ShadowToast.getTextOfLatestToast());
        assertEquals(1, Game.prefs().getInt("bonusNumber", 0));
        // Once one reward is taken in the session, neither a star tap nor a second time tap adds
        // anything.
        Game.tap(bonus.findViewById(R.id.star1));
        Game.tap(bonus.findViewById(R.id.rewardtime));
        assertEquals(0, Game.prefs().getInt("bonusstar", 0));
        assertEquals(1, Game.prefs().getInt("bonusNumber", 0));

        // Reopening the bonus screen from the same main screen keeps the session, so the star
        // button comes up disabled and unclickable.
        BonusActivity again = openBonus(main);
        assertFalse(again.findViewById(R.id.star1).isClickable());
        assertEquals(R.drawable.button_disabled, Game.drawn(again.findViewById(R.id.star1).getBackground()));
        Game.tap(again.findViewById(R.id.star1));
        assertEquals(0, Game.prefs().getInt("bonusstar", 0));

        // A newly built main screen starts a new session, and one reward is available again;
        // taking the star makes the time button unclickable.
        BonusActivity nextSession = openBonus(main());
        Game.tap(nextSession.findViewById(R.id.star1));
        assertEquals(1, Game.prefs().getInt("bonusstar", 0));
        assertFalse(nextSession.findViewById(R.id.rewardtime).isClickable());
    }

    @Test
    public void bonusButtonsWorkAgainWhenAVideoIsAvailableAgain() {
        BonusActivity bonus = openBonus(main());
        // While no video is available, a star tap adds nothing.
        bonus.onAdColonyAdAvailabilityChange(false, "zone");
        Game.tap(bonus.findViewById(R.id.star1));
        assertEquals(0, Game.prefs().getInt("bonusstar", 0));

        // When availability returns the buttons are re-enabled, and one star is given.
        bonus.onAdColonyAdAvailabilityChange(true, "zone");
        assertNotEquals(R.drawable.button_disabled, Game.drawn(bonus.findViewById(R.id.star1).getBackground()));
        Game.tap(bonus.findViewById(R.id.star1));
        assertEquals(1, Game.prefs().getInt("bonusstar", 0));

        // The session's video is used: a video that comes back gives no second reward.
        bonus.onAdColonyAdAvailabilityChange(true, "zone");
        Game.tap(bonus.findViewById(R.id.rewardtime));
        assertEquals(0, Game.prefs().getInt("bonusNumber", 0));
    }
}
