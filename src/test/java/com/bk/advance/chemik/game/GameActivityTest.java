/*
 * Drives the game screen under Robolectric. Each test opens the screen from the loading screen,
 * starts a round, and taps the grid cell of the asked element or of another one, advancing the
 * main looper's clock by set amounts between taps. Score, bonus text, high score, sounds, the
 * missed cell's colour, and the sign-in and leaderboard results are then read back from the views,
 * the recorded media players, the toasts and the started intents. The clock moves only in idle and
 * snap, so the millisecond gaps between taps decide which bonus a tap earns.
 */
package com.bk.advance.chemik.game;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.activity.LoadingActivity;
import com.bk.advance.chemik.game.state.GameStateFactory;
import com.rey.material.widget.ProgressView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameActivityTest {

    /**
     * Each MediaPlayer the game creates is added here by the create listener set in setUp, so
     * playing() can see which sound is started. JUnit makes a new instance per test, so the list
     * starts empty each time.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    @Before
    public void setUp() {
        // The score lives in static fields shared by the game states.
        GameStateFactory.getPausedGameState().resetScore();
        // Every sound source reports a length of 1000 ms and no prepare delay, so shadow players
        // start without real media. A started sound also completes after 1000 ms of looper time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    @Test
    public void playStartsARoundThatAsksAnElementWhileTheTimerBarRuns() throws Exception {
        GameActivity game = open();
        game.findViewById(R.id.game_start_button).performClick();
        idle(2000);
        assertTrue(text(game, R.id.game_element_symbol).length() > 0);
        ProgressView bar = (ProgressView) game.findViewById(R.id.game_progress_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        // Progress is read 2000 ms into the round. The tests below let a question lapse by idling
        // 8000 ms or more.
        assertEquals(0.75f, bar.getProgress(), 0.01f);
        snap(game, "game-round");
    }

    @Test
    public void rightTapScores10QuickOne30AndTheThirdQuickInARow100WithTheBonusText() throws Exception {
        GameActivity game = open();
        game.findViewById(R.id.game_start_button).performClick();
        // The 4000 ms wait makes the first tap slow, so it is worth the plain 10. The later taps
        // come 100 ms apart and count as quick.
        idle(4000);
        tap(game, true);
        assertEquals("10", text(game, R.id.game_points));
        assertEquals("+10 points", text(game, R.id.game_bonus_area_text));
        idle(100);
        tap(game, true);
        assertEquals("40", text(game, R.id.game_points));
        assertEquals("Quick Bonus: +30 points", text(game, R.id.game_bonus_area_text));
        idle(100);
        tap(game, true);
        idle(100);
        // Trace: slow 10, quick +30 gives 40, quick +30 gives 70, and this third quick tap in a
        // row adds 100, for the 170 checked below.
        tap(game, true);
        // snap idles 300 ms, so it is called only after the last tap, where the extra time cannot
        // change a bonus.
        snap(game, "game-row-bonus");
        assertEquals("170", text(game, R.id.game_points));
        TextView bonus = (TextView) game.findViewById(R.id.game_bonus_area_text);
        assertEquals("Quick Bonus: +100 points", bonus.getText().toString());
        assertEquals(Color.BLUE, bonus.getCurrentTextColor());
    }

    @Test
    public void wrongTapOnlySounds() {
        GameActivity game = open();
        game.findViewById(R.id.game_start_button).performClick();
        idle(100);
        String asked = text(game, R.id.game_element_symbol);
        tap(game, false);
        idle(100);
        assertEquals("0", text(game, R.id.game_points));
        assertEquals(asked, text(game, R.id.game_element_symbol));
        assertEquals(R.raw.sound_missclick, playing());
        // About 200 ms into the round, the right tap is still quick and earns 30.
        tap(game, true);
        assertEquals("30", text(game, R.id.game_points));
    }

    @Test
    public void timeOutEndsTheGameShowsTheMissedElementAndStoresTheHighScoreShownOnTheNextStart() throws Exception {
        GameActivity game = open();
        game.findViewById(R.id.game_start_button).performClick();
        idle(100);
        // A quick right tap 100 ms in scores 30, which becomes the high score checked below.
        tap(game, true);
        idle(100);
        // The element asked after that tap is the one left unanswered when the 8000 ms pass.
        int missed = asked(game);
        idle(8000);
        snap(game, "game-over");
        assertTrue(game.findViewById(R.id.game_restart_button).isShown());
        assertEquals(R.raw.sound_game_over, playing());
        assertEquals(Color.GREEN, cell(game, missed).getCardBackgroundColor().getDefaultColor());
        assertEquals("30", text(game, R.id.game_highscore));
        assertEquals(game.getString(R.string.game_new_highscore), text(game, R.id.game_bonus_area_text));
        // open() builds a fresh activity, so showing 30 there means the high score was stored, not
        // just held in this screen's views.
        assertEquals("30", text(open(), R.id.game_highscore));
    }

    @Test
    public void restartStartsANewRoundFromZero() throws Exception {
        GameActivity game = open();
        game.findViewById(R.id.game_start_button).performClick();
        idle(100);
        tap(game, true);
        // Idling past 8000 ms lets the round run out before restart is clicked.
        idle(8100);
        game.findViewById(R.id.game_restart_button).performClick();
        idle(100);
        snap(game, "game-restart");
        assertTrue(game.findViewById(R.id.game_element_symbol).isShown());
        // This first tap comes 100 ms after restart and scores a quick 30, counted from zero.
        tap(game, true);
        assertEquals("30", text(game, R.id.game_points));
    }

    @Test
    public void muteSilencesTheGameAndIsKept() {
        GameActivity game = open();
        game.findViewById(R.id.game_mute_check).performClick();
        game.findViewById(R.id.game_start_button).performClick();
        idle(100);
        // Unmuted, this wrong tap would start the miss sound, so playing() must find nothing
        // started.
        tap(game, false);
        assertEquals(0, playing());
        // A fresh open() still shows the box checked, so the mute choice is stored.
        assertTrue(((CheckBox) open().findViewById(R.id.game_mute_check)).isChecked());
    }

    @Test
    public void backLeavesTheGame() {
        GameActivity game = open();
        game.findViewById(R.id.game_back_button).performClick();
        assertTrue(game.isFinishing());
    }

    @Test
    public void rankWithoutSignInSaysSo() {
        GameActivity game = open();
        game.findViewById(R.id.game_rank).performClick();
        assertEquals(game.getString(R.string.game_not_logged_highscore), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(game).getNextStartedActivity());
    }

    @Test
    public void signInHidesTheButtonAndRankOpensTheLeaderboard() throws Exception {
        GameActivity game = open();
        game.findViewById(R.id.game_main_google_button).performClick();
        assertEquals(View.GONE, game.findViewById(R.id.game_main_google_button).getVisibility());
        game.findViewById(R.id.game_rank).performClick();
        snap(game, "game-signed-in");
        Intent leaderboard = shadowOf(game).getNextStartedActivity();
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", leaderboard.getAction());
        assertEquals(GameActivity.LEADERBOARD_ID, leaderboard.getStringExtra("leaderboardId"));
    }

    @Test
    public void theRowBonusNeedsThreeQuickTapsInARowAndThenStartsOver() {
        GameActivity game = open();
        game.findViewById(R.id.game_start_button).performClick();
        // Trace: quick 30, quick 60, third quick +100 gives 160. The row then starts over, so the
        // fourth quick tap is +30 (190). The 4000 ms wait gives a plain +10 (200), and the next
        // quick taps add 30 each.
        int[] waits = {100, 100, 100, 100, 4000, 100, 100};
        String[] scores = {"30", "60", "160", "190", "200", "230", "260"};
        for (int i = 0; i < waits.length; i++) {
            idle(waits[i]);
            tap(game, true);
            assertEquals(scores[i], text(game, R.id.game_points));
        }
    }

    @Test
    public void timeOutStartsScoreAndRowOverStopsTapsAndKeepsAHigherHighScore() {
        GameActivity game = open();
        game.findViewById(R.id.game_start_button).performClick();
        // Three quick taps make 30 + 30 + 100 = 160, the high score to beat.
        for (int i = 0; i < 3; i++) {
            idle(100);
            tap(game, true);
        }
        idle(8100);
        game.findViewById(R.id.game_restart_button).performClick();
        idle(100);
        // After restart, two quick taps give 30 each and no +100, so both the score and the row
        // start from zero.
        tap(game, true);
        idle(100);
        tap(game, true);
        int missed = asked(game);
        idle(8100);
        assertEquals("60", text(game, R.id.game_points));
        assertEquals("160", text(game, R.id.game_highscore));
        // 60 is below the stored 160, so the new-high-score text must not appear.
        assertNotEquals(game.getString(R.string.game_new_highscore), text(game, R.id.game_bonus_area_text));
        // The game-over sound lasts 1000 ms here (see setUp), so after this wait it has ended. A 0
        // from playing() below therefore means the tap started no new sound.
        idle(1000);
        tap(game, missed);
        assertEquals("60", text(game, R.id.game_points));
        assertEquals(0, playing());
    }

    private GameActivity open() {
        LoadingActivity start = TestApp.start();
        start.findViewById(R.id.play_game).performClick();
        return TestApp.next(start, GameActivity.class);
    }

    private static void idle(long ms) {
        // Runs the paused main looper forward by ms, carrying out every task posted to run within
        // that time.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Taps the cell of the asked element, or of another element. */
    private static void tap(GameActivity game, boolean right) {
        int asked = asked(game);
        // A wrong tap uses id 1, or 8 when 1 is the asked id, so it never lands on the asked cell.
        tap(game, right ? asked : asked == 1 ? 8 : 1);
    }

    private static int asked(GameActivity game) {
        // Reads the asked element's atomic number from the screen. tap and cell use that number as
        // the grid item id.
        return Integer.parseInt(text(game, R.id.game_element_atomic));
    }

    private static void tap(GameActivity game, int id) {
        GridView grid = (GridView) game.findViewById(R.id.game_grid);
        View cell = cell(game, id);
        // The adapter position is the first visible position plus the cell's child index, the
        // inverse of the lookup in cell(). The id goes along as the item id.
        int pos = grid.getFirstVisiblePosition() + grid.indexOfChild(cell);
        grid.performItemClick(cell, pos, id);
    }

    /** The sound now playing (its resource), 0 for none. */
    private int playing() {
        int playing = 0;
        for (ShadowMediaPlayer player : players) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) {
                // At most one player may be started at a time. A second started player fails the
                // test here.
                assertEquals(0, playing);
                playing = player.getSourceResId();
            }
        }
        return playing;
    }

    private static CardView cell(GameActivity game, int id) {
        GridView grid = (GridView) game.findViewById(R.id.game_grid);
        for (int pos = 0; pos < grid.getCount(); pos++) {
            // Matches by adapter item id, then turns the position into a child index by
            // subtracting the first visible position.
            if (grid.getItemIdAtPosition(pos) == id) {
                return (CardView) grid.getChildAt(pos - grid.getFirstVisiblePosition());
            }
        }
        // An id with no grid position fails with that id as the message.
        throw new AssertionError(id);
    }

    private static void snap(Activity activity, String name) throws Exception {
        // These 300 ms also advance the game clock, just as idle does.
        idle(300);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // In native graphics mode the decor view draws real pixels into the bitmap.
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target folder must already exist
        // for the file to open.
        try (FileOutputStream out = new FileOutputStream("target/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
