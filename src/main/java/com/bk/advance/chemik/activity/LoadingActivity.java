/*
 * Start screen that shows a progress bar while the bundled database is made ready, then fades and
 * slides in buttons for the game, the reaction balancer and a web page. onCreate binds views and
 * builds the animation set, then animateProgress starts a background task. The task checks the
 * stored database version, deletes an old file, copies the asset when no file is left, and reports
 * progress. When the task ends, showButtons plays the set. dbPath is shared between the task and
 * deleteDatabase, and the task sets it.
 */
package com.bk.advance.chemik.activity;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.app.helpers.TrackerHelper;
import com.bk.advance.chemik.game.GameActivity;
import com.bk.advance.chemik.util.LanguageUtil;
import com.bk.advance.chemik.util.PreferencesHelper;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;
import io.fabric.sdk.android.services.concurrency.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class LoadingActivity extends FragmentActivity {

    @Bind(R.id.progress)
    protected ProgressBar progress;

    @Bind(R.id.pro_suffix)
    protected View proSuffix;

    @Bind(R.id.action_panel)
    protected View actionPanel;

    @Bind(R.id.contribute)
    protected View contributeView;

    /**
     * Absolute path of chemik_new.db. It stays null until the background task sets it, so
     * deleteDatabase can only work after that.
     */
    private String dbPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        setContentView(R.layout.start_screen);
        ButterKnife.bind(this);
        String packageName = getPackageName();
        // The suffix view is shown only when the package name ends in "pro". Any other name hides
        // it with GONE, which frees its space.
        proSuffix.setVisibility(packageName.endsWith("pro") ? View.VISIBLE : View.GONE);

        // The order matters: set must exist before the task can finish and call showButtons.
        setupAnimations();
        animateProgress();
    }

    /**
     * Holds the fade-in and slide-up played on actionPanel after loading. Fill before and fill
     * after hold the first frame before the start and the last frame after the end.
     */
    private AnimationSet set;

    private void setupAnimations() {
        set = new AnimationSet(true);
        set.setFillBefore(true);
        set.setFillAfter(true);

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(400);
        // Both callbacks make the panel visible, which undoes the INVISIBLE set in animateProgress
        // so the animated buttons can be seen.
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                actionPanel.setVisibility(View.VISIBLE);
                Log.e("tag", "Animation start");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                actionPanel.setVisibility(View.VISIBLE);
                Log.e("tag", "Animation end");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        set.addAnimation(anim);
        set.addAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_up));
    }

    @OnClick(R.id.play_game)
    protected void playGame() {
        Intent intent = new Intent(this, GameActivity.class);
        startActivity(intent);

        TrackerHelper.trackCore("Game clicked", "game");
    }

    @OnClick(R.id.balance_reactions)
    protected void balanceReactions() {
        Intent intent = new Intent(this, MainActivity.class);
        int currentLocale = LanguageUtil.getCurrentLocale(this);
        // The intent is passed to LanguageUtil.setCurrentLanguage together with the current locale
        // rather than being started here.
        LanguageUtil.setCurrentLanguage(this, intent, currentLocale);

        TrackerHelper.trackCore("App clicked", "app");
    }

    @OnClick(R.id.contribute)
    protected void onContribute() {
        TrackerHelper.trackCore("Contribute from launch screen", "app");
        Intent intent = new Intent(this, WebViewActivity.class);
        startActivity(intent);
    }

    /**
     * Removes the file at dbPath if it is present. The result of delete is not checked.
     */
    private void deleteDatabase() {
        try {
            File dbfile = new File(this.dbPath);
            if (dbfile.exists()) {
                dbfile.delete();
            }
        } catch (SQLiteException e) {
            e.printStackTrace();
            System.out.println("Cannot delete, Database doesn't exist");
        }
    }

    private void animateProgress() {
        progress.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the panel's space in the layout while loading runs.
        actionPanel.setVisibility(View.INVISIBLE);

        new AsyncTask<Void, Integer, Boolean>() {

            @Override
            protected void onProgressUpdate(Integer... values) {
                super.onProgressUpdate(values);
                // Values are percentages, which match the bar's default maximum of 100.
                progress.setProgress(values[0]);
            }

            @Override
            protected void onPostExecute(Boolean aBoolean) {
                // Runs on the UI thread whatever the result, including null after an IOException,
                // so the buttons appear even when the copy failed.
                showButtons();
            }

            @Override
            protected Boolean doInBackground(Void[] objects) {
                Boolean databaseExists = null;
                try {
                    databaseExists = checkDataBase();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return databaseExists;
            }

            private boolean checkDataBase() throws IOException {
                // dbPath is set here, on the background thread, before any delete or copy reads
                // it.
                LoadingActivity.this.dbPath = getDatabasePath("chemik_new.db").toString();
                // A stored version below 24 causes the file to be deleted, so the check below
                // finds no file and the asset is copied again. recreateDatabase then stores 24, so
                // this happens once.
                if (PreferencesHelper.getDatabaseVersion(LoadingActivity.this) < 24) {
                    LoadingActivity.this.deleteDatabase();
                }

                boolean dbexist = checkdatabase();
                if (dbexist) {
                    System.out.println("starting: Database exists");
                    // An existing file skips the copy, so the bar jumps straight to full.
                    publishProgress(100);
                } else {
                    System.out.println("starting: Database doesn't exist");
                    recreateDatabase();
                }
                // Reports whether the file existed before any copy, not whether a copy succeeded.
                return dbexist;
            }

            private boolean checkdatabase() {
                boolean checkdb = false;
                try {
                    File dbfile = new File(LoadingActivity.this.dbPath);
                    checkdb = dbfile.exists();
                } catch (SQLiteException e) {
                    e.printStackTrace();
                    System.out.println("check: Database doesn't exist");
                }
                return checkdb;
            }

            private void recreateDatabase() {
                try {
                    copydatabase();
                    System.out.println("Database installation success");
                    // The version is saved only after a copy that threw no IOException, so a
                    // failed copy is tried again on the next start.
                    PreferencesHelper.setDatabaseVersion(LoadingActivity.this, 24);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            private void copydatabase() throws IOException {
                try (InputStream myinput = getAssets().open("chemik_new.db")) {
                    // Deletes any database of that name through the context, then opens and closes
                    // an empty one so that its file and folder exist before the raw write replaces
                    // the contents.
                    deleteDatabase("chemik_new.db");
                    openOrCreateDatabase("chemik_new.db", Context.MODE_PRIVATE, null).close();

                    try (OutputStream myoutput = new FileOutputStream(LoadingActivity.this.dbPath)) {
                        // available() is taken as the total size. For example, with 2048 bytes the
                        // first 1024-byte chunk publishes (1024/2048)*100 = 50 and the second
                        // publishes 100.
                        float size = myinput.available();
                        float copied = 0;

                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = myinput.read(buffer)) > 0) {
                            myoutput.write(buffer, 0, length);
                            copied += length;
                            publishProgress((int) (((copied / size) * 100)));
                        }
                        myoutput.flush();
                    }
                }
            }
        }.execute();
    }

    private void showButtons() {
        Log.e("tag", "Showing buttons");
        // Starts the fade and slide built in setupAnimations. Its listener turns the panel
        // visible.
        actionPanel.startAnimation(set);
    }
}
