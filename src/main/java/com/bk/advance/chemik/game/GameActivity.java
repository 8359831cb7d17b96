/*
 * Runs the element-finding game on an 18 by 9 periodic-table grid: a controls fragment shows an
 * element, and the player must tap its cell before an 8-second countdown ends. onCreate sizes the
 * grid, creates the fragments, shows the main menu, loads the sounds and binds every fragment to
 * this presenter. onRoundStarted switches to a running GameState, asks ElementGenerator for an
 * element based on the score, and restarts the timer. Each tick of the timer stores the time left
 * in timeUntill, which handleItemClick reads to score a correct tap. A timeout, pause or
 * leaderboard request ends the game through onTimeOut, which saves a new high score to shared
 * preferences, submits it to the leaderboard and shows the game-over fragment.
 */
package com.bk.advance.chemik.game;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.ElementUI;
import com.bk.advance.chemik.app.IsView;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.app.model.ComponentElement;
import com.bk.advance.chemik.game.fragment.BonusFragment;
import com.bk.advance.chemik.game.fragment.BonusFragmentImpl;
import com.bk.advance.chemik.game.fragment.ElementFragment;
import com.bk.advance.chemik.game.fragment.ElementFragmentImpl;
import com.bk.advance.chemik.game.fragment.GameOverFragment;
import com.bk.advance.chemik.game.fragment.GameOverFragmentImpl;
import com.bk.advance.chemik.game.fragment.MainMenuFragment;
import com.bk.advance.chemik.game.fragment.MainMenuFragmentImpl;
import com.bk.advance.chemik.game.state.GameState;
import com.bk.advance.chemik.game.state.GameStateFactory;
import com.bk.advance.chemik.util.ElementsHelper;
import com.bk.advance.chemik.util.Util;
import com.google.android.gms.common.SignInButton;
import com.google.android.gms.games.Games;
import com.rey.material.widget.ProgressView;

import java.text.NumberFormat;
import java.util.Date;

public class GameActivity extends BaseGameActivity implements GamePresenter {
    private static final String HIGHSCORE_VALUE = "vHs";
    private static final String MUTE_VALUE = "mute";
    /**
     * Name of the shared-preferences file that holds both the stored high score and the mute flag.
     */
    private static final String HIGHSCORE = "HSx";
    /**
     * Compared with the milliseconds still left on the timer. With TIME_TO_MOVE at 8000, a tap
     * with more than 5000 ms left, i.e. within the first 3 seconds, counts as quick.
     */
    private static final int QUICK_ANWSER = 5000;
    private static final int TIME_TO_MOVE = 8000;
    /**
     * Tick interval in ms; each tick updates timeUntill and the progress bar.
     */
    private static final int TIMER_REFRESH_RATE = 10;
    public static final String LEADERBOARD_ID = "YOUR_LEADERBOARD_ID";
    public static final int GRID_COLUMNS = 18;
    public static final int GRID_ROWS = 9;
    public static final String HIGHSCORE_NAME = "Highscore";
    private static NumberFormat numberFormat = NumberFormat.getNumberInstance();
    /**
     * Request code passed with the leaderboard intent.
     */
    final int RC_RESOLVE = 5000;
    final int RC_UNUSED = 5001;
    private GameState gameState;
    private ElementGenerator elementGenerator;
    private GridView gridView;
    private TextView points;
    private ProgressView progress;
    private long gameStartTime;
    private MainMenuFragment mainMenuFragment;
    private SignInButton signInButton;
    private TextView highscore;
    private LinearLayout bonusContainer;
    private View rank;
    private FrameLayout gameControlsContainer;
    private BonusFragment bonusFragment;
    private GameGridAdapter adapter;
    private SignupDialog dialog;
    private GameOverFragment gameOverFragment;
    private ElementFragment elementFragment;
    private View backButton;
    private CheckBox muteCheckBox;
    /**
     * Last millisUntilFinished reported by the countdown. It is written in onTick and read in
     * handleItemClick.
     */
    private volatile long timeUntill;
    private CountDownTimer timer;
    /**
     * Cell edge in pixels. calculateScreenSize sets it during allocateFields, and setupGrid uses
     * it afterwards.
     */
    private int gridChildSize;
    private MediaPlayer mediaPlayerElementClicked;
    private MediaPlayer mediaPlayerElementQuickClicked;
    private MediaPlayer mediaPlayerGameOver;
    private MediaPlayer mediaPlayerMissclick;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.game);

        getSupportActionBar().hide();

        // Each round and each game over swaps in a fresh state from the factory; the game starts
        // in the paused state.
        gameState = GameStateFactory.getPausedGameState();
        // The order matters. allocateFields finds the views and computes gridChildSize, and
        // setupGrid needs both. createFragments must come before setupBonusArea, pushView and
        // bind, because all three use the fragments.
        allocateFields();
        setupGrid();
        createFragments();
        setupBonusArea();
        publishHighscore();
        pushView(mainMenuFragment);
        setupSounds();
        bind();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        // The players are created in setupSounds during onCreate and are released here.
        mediaPlayerElementClicked.release();
        mediaPlayerElementQuickClicked.release();
        mediaPlayerGameOver.release();
        mediaPlayerMissclick.release();
    }

    private void setupSounds() {
        mediaPlayerElementClicked = MediaPlayer.create(this, R.raw.sound_element_clicked);
        mediaPlayerElementQuickClicked = MediaPlayer.create(this, R.raw.sound_quick_answer);
        mediaPlayerGameOver = MediaPlayer.create(this, R.raw.sound_game_over);
        mediaPlayerMissclick = MediaPlayer.create(this, R.raw.sound_missclick);
    }

    private void setupBonusArea() {
        FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
        trans.replace(R.id.game_bonus_area, bonusFragment.asFragment());
        trans.commit();
        // Runs the transaction at once, so the bonus fragment is attached before it is asked to
        // animate.
        getSupportFragmentManager().executePendingTransactions();
    }

    /**
     * Replaces whatever fills the controls container (menu, element card or game over). Any
     * exception from the transaction is printed and swallowed, so a failed swap leaves the
     * previous fragment on screen.
     */
    private void pushView(IsView isView) {
        try {
            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            trans.replace(R.id.game_controls_container, isView.asFragment());
            trans.commit();
            getSupportFragmentManager().executePendingTransactions();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void createFragments() {
        elementFragment = new ElementFragmentImpl();
        mainMenuFragment = new MainMenuFragmentImpl();
        gameOverFragment = new GameOverFragmentImpl();
        bonusFragment = new BonusFragmentImpl();
    }

    private void allocateFields() {
        gridView = (GridView) findViewById(R.id.game_grid);
        points = (TextView) findViewById(R.id.game_points);
        highscore = (TextView) findViewById(R.id.game_highscore);
        backButton = findViewById(R.id.game_back_button);
        progress = (ProgressView) findViewById(R.id.game_progress_bar);
        progress.setVisibility(View.INVISIBLE);
        signInButton = (SignInButton) findViewById(R.id.game_main_google_button);
        signInButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                beginUserInitiatedSignIn();
            }
        });
        rank = findViewById(R.id.game_rank);
        rank.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHighscore();
            }
        });
        gameControlsContainer = (FrameLayout) findViewById(R.id.game_controls_container);
        bonusContainer = (LinearLayout) findViewById(R.id.game_bonus_area);

        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        muteCheckBox = (CheckBox) findViewById(R.id.game_mute_check);
        // The checkbox starts from the persisted mute flag, and every change is written straight
        // back to preferences.
        muteCheckBox.setChecked(isMute());
        muteCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GameActivity.this.setMute(isChecked);
            }
        });

        // Runs here because it needs gridView and gameControlsContainer, which are looked up
        // above.
        calculateScreenSize();
        dialog = new SignupDialog(this);
        dialog.setOnSignupDialogButtonClickedListener(new SignupDialog.OnSignupDialogButtonClickedListener() {
            @Override
            public void onSignupButtonClicked(Dialog dialog) {
                beginUserInitiatedSignIn();
                dialog.dismiss();
            }

            @Override
            public void onCancelButtonClicked(Dialog dialog) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Treats the shorter screen side as the height, subtracts 71 dp and divides by 9 rows. If 18
     * cells of that size would not fit in the longer side minus 15 dp, it uses the width-bound
     * size instead. Example: on a 1920x1080 screen where 71 dp is 213 px and 15 dp is 45 px,
     * (1080-213)/9 = 96, and 96*18 = 1728 fits in 1875, so cells are 96 px. The grid is 882 px
     * tall and has a left padding of (1920-1746)/2 = 87 px.
     */
    private void calculateScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        final double usedSpace = Util.dpToPixels(71, this);

        int screenHeight = Math.min(metrics.widthPixels, metrics.heightPixels);
        int availaibleHeightSpace = (int) (screenHeight - usedSpace);
        gridChildSize = availaibleHeightSpace / GRID_ROWS;
        int availableWidthSpace = (int) (Math.max(metrics.widthPixels, metrics.heightPixels) - Util.dpToPixels(15, this));
        if (gridChildSize * GRID_COLUMNS > availableWidthSpace) {
            gridChildSize = availableWidthSpace / GRID_COLUMNS;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, gridChildSize * GRID_ROWS + 18);
        gridView.setPadding((Math.max(metrics.widthPixels, metrics.heightPixels) - (gridChildSize * GRID_COLUMNS + 18)) / 2, 0, 0, 0);
        gridView.setLayoutParams(params);

        // The controls area is 5 cells wide and 3 tall, centred at the top. The bonus area is 3 by
        // 3 cells, placed to its left.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(gridChildSize * 5, gridChildSize * 3);
        containerParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        containerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        gameControlsContainer.setLayoutParams(containerParams);

        RelativeLayout.LayoutParams bonusParams = new RelativeLayout.LayoutParams(gridChildSize * 3, gridChildSize * 3);
        bonusParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        bonusParams.addRule(RelativeLayout.LEFT_OF, R.id.game_controls_container);
        bonusContainer.setLayoutParams(bonusParams);
    }

    private void showHighscore() {
        // Opening the leaderboard ends any running game first: the countdown is stopped and the
        // game-over path runs.
        if (timer != null) {
            timer.cancel();
        }
        onTimeOut();
        try {
            Intent intent = Games.Leaderboards.getLeaderboardIntent(getApiClient(), LEADERBOARD_ID);
            startActivityForResult(intent, RC_RESOLVE);
        } catch (Exception ex) {
            ex.printStackTrace();
            Toast.makeText(this, getResources().getString(R.string.game_not_logged_highscore), Toast.LENGTH_SHORT).show();
        }
    }

    private void setupGrid() {
        gridView.setNumColumns(GRID_COLUMNS);
        gridView.setColumnWidth(gridChildSize);
        gridView.setClipChildren(true);
        adapter = new GameGridAdapter(gridChildSize, this, new ElementsHelper(this).getElements());
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            private int lastSelectedItem;

            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                // Taps are handled only when the current state allows grid clicks; otherwise they
                // are ignored silently.
                if (gameState.isGridClickable()) {

                    view.startAnimation(new TranslateAnimation(1.0f, 1.5f, 1.0f, 1.5f));

                    lastSelectedItem = position;
                    onElementClicked((ComponentElement) adapter.getItem(position));
                }
            }

        });
        // The generator indexes the same element objects that the adapter displays, so a drawn
        // element can later be highlighted through the adapter.
        elementGenerator = new ElementGenerator(adapter.getElements());
    }

    @Override
    public void bind() {
        mainMenuFragment.setPresenter(this);
        elementFragment.setPresenter(this);
        gameOverFragment.setPresenter(this);
        bonusFragment.setPresenter(this);
    }

    /**
     * Stops the countdown and ends the current game through onTimeOut.
     */
    @Override
    public void onPaused() {
        super.onPause();
        timer.cancel();
        onTimeOut();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // gameStartTime is set in onStart, so this reports the time the activity was visible.
        long timeSpend = new Date().getTime() - gameStartTime;
        TrackerHelper.trackGame("Time spent in game in ms", timeSpend);
    }

    @Override
    public void onElementClicked(ComponentElement element) {
        // A tap counts as a miss if the cell is empty (null), the id is not positive, or the id
        // differs from the element being asked. A miss only plays a sound; the round and its timer
        // keep running.
        if (element == null || element.getId() <= 0 || element.getId() != gameState.getCurrentElement().getId()) {
            playSound(mediaPlayerMissclick);
        } else {
            handleItemClick();
        }
    }

    private void playSound(MediaPlayer mediaPlayer) {
        try {
            if (!isMute()) {
                mediaPlayer.start();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A quick tap (more than 5000 ms left) adds to the in-a-row count. When that count qualifies,
     * the streak bonus is awarded and the count resets (shown in blue); otherwise the quick-answer
     * bonus is awarded (green). A slower tap breaks the streak and earns the normal points. Either
     * way the score is shown and the next round starts at once. Example: a tap 2.5 s in leaves
     * about 5500 ms, so it is quick.
     */
    private void handleItemClick() {
        if (timeUntill > QUICK_ANWSER) {
            gameState.incrementInRowBonusCount();
            playSound(mediaPlayerElementQuickClicked);
            if (gameState.isInRowBonusAvailiable()) {
                gameState.inRowBonusEarned();
                gameState.resetInRowBonus();
                bonusFragment.showBonusAnimation(gameState.getInRowBonus(), Color.BLUE);
            } else {
                gameState.bonusEarned();
                bonusFragment.showBonusAnimation(gameState.getQuickAnwserBonus(), Color.GREEN);
            }
        } else {
            gameState.resetInRowBonus();
            gameState.correctAnwserSelected();
            bonusFragment.showScoreAnimation(gameState.getCorrectAnswerPoints());
            playSound(mediaPlayerElementClicked);
        }
        publishScore();
        onRoundStarted();
    }

    public boolean isMute() {
        return getSharedPreferences(HIGHSCORE, Context.MODE_PRIVATE).getBoolean(MUTE_VALUE, false);
    }

    public void setMute(boolean mute) {
        // commit writes synchronously, so the flag is stored before the listener returns.
        getSharedPreferences(HIGHSCORE, Context.MODE_PRIVATE).edit().putBoolean(MUTE_VALUE, mute).commit();
    }

    private void publishScore() {
        points.setText(numberFormat.format(gameState.getScore()));
    }

    private void publishHighscore() {
        highscore.setText(numberFormat.format(getHighScore()));
    }

    private long getHighScore() {
        return getSharedPreferences(HIGHSCORE, Context.MODE_PRIVATE).getLong(HIGHSCORE_VALUE, 0);
    }

    private void setHighScore(long value) {
        getSharedPreferences(HIGHSCORE, Context.MODE_PRIVATE).edit().putLong(HIGHSCORE_VALUE, value).commit();
    }

    /**
     * The game-over sound plays and the missed element is highlighted in green before the state
     * switches to paused.
     */
    @Override
    public void onTimeOut() {
        playSound(mediaPlayerGameOver);
        showCurrentElementAfterFailure();
        gameState = GameStateFactory.getPausedGameState();
        // A new best is saved, announced in red in the bonus area, shown in the header and
        // submitted to the leaderboard; then the score is reset.
        if (gameState.getScore() > getHighScore()) {
            setHighScore(gameState.getScore());
            bonusFragment.showBonusText(getResources().getString(R.string.game_new_highscore), Color.RED);
            publishHighscore();
            submitScore(gameState.getScore());
        }
        gameState.resetScore();
        try {
            pushView(gameOverFragment);
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    private void showCurrentElementAfterFailure() {
        if (gameState.getCurrentElement() != null) {
            // The cast holds because the current element comes from the generator, which holds the
            // adapter's ElementUI objects.
            adapter.showElement((ElementUI) gameState.getCurrentElement());
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        TrackerHelper.trackScreen("Game view");
        gameStartTime = new Date().getTime();
    }

    @Override
    public void onRoundStarted() {
        // Restores the normal colour of the cell highlighted after the last failure before the new
        // round begins.
        adapter.clearFailedElement();
        gameState = GameStateFactory.getRunningGameState();
        progress.setVisibility(View.VISIBLE);
        gameState.setCurrentElement(elementGenerator.getRandomElement(gameState.getScore()));
        // The bar starts full; onTick then shrinks it as the fraction of time left.
        progress.setProgress(1);
        pushView(ElementFragmentImpl.newInstance(gameState.getCurrentElement()));
        restartTimer();
    }


    private void restartTimer() {
        // The previous countdown is cancelled first, so a stale timer cannot fire onTimeOut during
        // the new round.
        if (timer != null) {
            timer.cancel();
        }
        timer = new CountDownTimer(TIME_TO_MOVE, TIMER_REFRESH_RATE) {

            @Override
            public void onTick(long millisUntilFinished) {
                timeUntill = millisUntilFinished;
                // Fraction of the round left: for example 6000 ms left out of 8000 gives 0.75.
                progress.setProgress(millisUntilFinished / (float) TIME_TO_MOVE);
            }

            @Override
            public void onFinish() {
                progress.setProgress(0);
                onTimeOut();
            }
        };
        timer.start();
    }

    @Override
    public void onSignInFailed() {

    }

    @Override
    public void onSignInSucceeded() {
        // A signed-in player no longer needs the sign-in button; onSignOut shows it again.
        signInButton.setVisibility(View.GONE);
    }

    /**
     * Submission errors, such as having no connected client, are printed and ignored, so the high
     * score stays saved in preferences.
     */
    private void submitScore(long score) {
        try {
            Games.Leaderboards.submitScore(getApiClient(), LEADERBOARD_ID, score);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onSignOut() {
        signInButton.setVisibility(View.VISIBLE);
    }

}
