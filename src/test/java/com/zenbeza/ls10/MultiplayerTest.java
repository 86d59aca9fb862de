/*
 * Plays the two-player mode under Robolectric, through the name form, LoadingMultiplayer,
 * PlayActivityMultiplayer and FinishMultiplayer. Each player has a row of three answer buttons,
 * and both players see the same word. Whichever player taps scores that round, and twelve rounds
 * end the game. Scores live in static fields of PlayActivityMultiplayer, which Game.reset clears;
 * the tests check they are set back to zero when play returns to the main screen.
 */
package com.zenbeza.ls10;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiplayerTest {

    /**
     * Rows are indexed by player number minus one; columns match across rows, since both players
     * see the same choices.
     */
    private static final int[][] BUTTONS = {
            {R.id.player1sel1, R.id.player1sel2, R.id.player1sel3},
            {R.id.player2sel1, R.id.player2sel2, R.id.player2sel3}};

    /**
     * Copy of the loaded multiplayer words, set by startGame and used by tap to find answers.
     */
    private List<Word> words;

    @Before
    public void setUp() {
        // The static scores and word list are cleared before each test.
        Game.reset();
    }

    private static FormActivityMultiplayer openForm() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.buttonstartmultiplayer).performClick();
        return Game.next(main, FormActivityMultiplayer.class);
    }

    /**
     * Both names are written and start is pressed; a missing name shows up as a toast, with no
     * screen opened.
     */
    private static void type(FormActivityMultiplayer form, String player1, String player2) {
        ((EditText) form.findViewById(R.id.player1name)).setText(player1);
        ((EditText) form.findViewById(R.id.player2name)).setText(player2);
        form.findViewById(R.id.buttonStartPlayMultiplayer).performClick();
    }

    private PlayActivityMultiplayer startGame() {
        FormActivityMultiplayer form = openForm();
        type(form, "Ada", "Bea");
        // The loading screen fills wordsMultiplayer and opens the game screen by itself.
        LoadingMultiplayer loading = Game.next(form, LoadingMultiplayer.class);
        words = new ArrayList<>(LoadingMultiplayer.wordsMultiplayer);
        return Game.next(loading, PlayActivityMultiplayer.class);
    }

    private void tap(PlayActivityMultiplayer game, int player, boolean right) {
        // Player 1 answers on the wordplayer1 view and its button row, player 2 on wordplayer2 and
        // the second row.
        Game.answer(game, words, player == 1 ? R.id.wordplayer1 : R.id.wordplayer2, BUTTONS[player - 1], right);
    }

    /** Twelve rounds: player 1 answers the first ones, player 2 the rest. */
    private FinishMultiplayer play(int rightOf1, int wrongOf1, int rightOf2, int wrongOf2) {
        PlayActivityMultiplayer game = startGame();
        // The first rightOf1 + wrongOf1 rounds go to player 1, with the first rightOf1 of them
        // right. The rest go to player 2, right while k < rightOf1 + wrongOf1 + rightOf2. For
        // example, (7, 0, 3, 2) gives 7 right to player 1, then 3 right and 2 wrong to player 2.
        // The four counts should add up to 12.
        for (int k = 0; k < 12; k++) {
            int player = k < rightOf1 + wrongOf1 ? 1 : 2;
            tap(game, player, player == 1 ? k < rightOf1 : k < rightOf1 + wrongOf1 + rightOf2);
        }
        return Game.next(game, FinishMultiplayer.class);
    }

    @Test
    public void formWithBothNamesLoadsTheWordsAndStartsTheGame() {
        FormActivityMultiplayer form = openForm();
        type(form, "Ada", "Bea");
        LoadingMultiplayer loading = Game.next(form, LoadingMultiplayer.class);
        // Starting with both names loads 490 words.
        assertEquals(490, LoadingMultiplayer.wordsMultiplayer.size());
        Game.next(loading, PlayActivityMultiplayer.class);
    }

    @Test
    public void formSaysWhichNameIsMissingAndStays() {
        FormActivityMultiplayer form = openForm();
        // An empty or blank name counts as missing. When both are missing a separate message is
        // shown, and the form stays open.
        String[][] cases = {{"", "Bea", "Manca il nome del Giocatore 1"}, {"Ada", "   ", "Manca il nome del Giocatore 2"},
                {" ", "", "Mancano i nomi dei giocatori"}};
        for (String[] c : cases) {
            type(form, c[0], c[1]);
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(form).getNextStartedActivity());
        }
    }

    @Test
    public void bothPlayersSeeTheSameRoundAndTheOneWhoTapsScores() {
        PlayActivityMultiplayer game = startGame();
        // Both players see the same word and the same three choices.
        assertEquals(Game.text(game, R.id.wordplayer1), Game.text(game, R.id.wordplayer2));
        for (int k = 0; k < 3; k++) {
            assertEquals(Game.text(game, BUTTONS[0][k]), Game.text(game, BUTTONS[1][k]));
        }
        // Only the tapping player's score changes: Ada goes to 1, then Bea goes to -1 while Ada
        // stays at 1.
        tap(game, 1, true);
        assertEquals("Ada: 1", Game.text(game, R.id.scorePlayer1));
        tap(game, 2, false);
        assertEquals("Bea: -1", Game.text(game, R.id.scorePlayer2));
        assertEquals("Ada: 1", Game.text(game, R.id.scorePlayer1));
        // After eleven rounds the game is still running, and the twelfth tap by either player ends
        // it.
        for (int k = 0; k < 9; k++) {
            tap(game, 2, true);
        }
        assertNull(shadowOf(game).getNextStartedActivity());
        tap(game, 1, true);
        Game.next(game, FinishMultiplayer.class);
    }

    @Test
    public void homeFromTheGameSetsBothScoresBack() {
        PlayActivityMultiplayer game = startGame();
        tap(game, 1, true);
        tap(game, 2, false);
        // Leaving mid-game for the main screen sets both static scores back to zero.
        game.findViewById(R.id.returnMain).performClick();
        Game.next(game, MainActivity.class);
        assertEquals(0, PlayActivityMultiplayer.pointPlayer1);
        assertEquals(0, PlayActivityMultiplayer.pointPlayer2);
    }

    @Test
    public void endScreenNamesTheWinnerAndGoesHome() {
        // Ada has 7 and Bea has 3 - 2 = 1, so Ada wins with 7.
        FinishMultiplayer end = play(7, 0, 3, 2);
        assertEquals("Ha vinto Ada (Giocatore 1) \ncon 7 punti", Game.text(end, R.id.winner));
        end.findViewById(R.id.returnMain).performClick();
        Game.next(end, MainActivity.class);
        assertEquals(0, PlayActivityMultiplayer.pointPlayer1);
        assertEquals(0, PlayActivityMultiplayer.pointPlayer2);
    }

    @Test
    public void winnerOnePointAgainstSeveralAndDraw() {
        // Ada has -3 and Bea has 5 - 4 = 1, so Bea wins with the singular "punto". Six points each
        // is reported as a draw.
        FinishMultiplayer end = play(0, 3, 5, 4);
        assertEquals("Ha vinto Bea (Giocatore 2) \ncon 1 punto", Game.text(end, R.id.winner));
        end.findViewById(R.id.returnMain).performClick();
        assertEquals("Pareggio con: 6 punti ciascuno", Game.text(play(6, 0, 6, 0), R.id.winner));
    }
}
