/*
 * Checks the settings menu, the instruction dialog and the timing of full-screen ads. Menu items
 * either start screens (the store link, a web page, the launcher, a restarted main screen) or open
 * dialogs. The ad tests write "last_ad_closed" into the "prefs" preferences, start the main
 * screen, and let the main looper run ten seconds of delayed work. They then read the time back,
 * and a time near now means an ad was shown and closed.
 */
package com.bk.advance.chemik.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bk.advance.chemik.R;
import com.bk.advance.chemik.TestApp;
import com.bk.advance.chemik.util.LanguageUtil;
import com.bk.advance.chemik.util.PreferencesHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySettingsTest {

    @Test
    public void settingsMenuItemsAndTheAddButtonOpenTheirScreens() {
        MainScreen main = MainScreen.start();
        MainActivity activity = main.activity;
        // The buy item points at this same link with ".pro" added to the package name.
        String market = "market://details?id=" + activity.getPackageName();

        main.menu(R.id.settings, activity.getString(R.string.settings_menu_language));
        RecyclerView languages = (RecyclerView) TestApp.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                v -> v instanceof RecyclerView);
        TestApp.waitFor(() -> languages.getChildCount() > 0);
        // Six languages are offered, and row 1 is English.
        assertEquals(6, languages.getAdapter().getItemCount());
        languages.getChildAt(1).performClick();
        assertEquals(LanguageUtil.ENGLISH, LanguageUtil.getSelectedLanguage(activity));
        // Choosing a language restarts the main screen, which started() asserts without keeping
        // the intent.
        MainScreen.started(activity, MainActivity.class);

        main.menu(R.id.settings, activity.getString(R.string.settings_menu_buy));
        // Passing null skips the class check, because these intents carry a link rather than
        // naming one of this app's screens.
        assertEquals(market + ".pro", MainScreen.started(activity, null).getDataString());
        main.menu(R.id.settings, activity.getString(R.string.settings_menu_rate));
        assertEquals(market, MainScreen.started(activity, null).getDataString());
        main.menu(R.id.settings, activity.getString(R.string.settings_menu_share));
        Intent share = MainScreen.started(activity, null);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // The share chooser wraps an intent whose text is the store link.
        assertEquals(market, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
        main.menu(R.id.settings, activity.getString(R.string.settings_menu_add));
        MainScreen.started(activity, WebViewActivity.class);
        activity.findViewById(R.id.add_compound).performClick();
        // The add button on the screen opens the same web screen as the menu's add item.
        MainScreen.started(activity, WebViewActivity.class);
        main.menu(R.id.settings, activity.getString(R.string.settings_menu_start_screen));
        MainScreen.started(activity, LoadingActivity.class);
        // The start-screen item goes back to the launcher and finishes the main screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void instructionShowsAtEachStartAndOnHelpUntilTurnedOff() {
        MainScreen main = MainScreen.start();
        // With the preference at its default, the instruction dialog opens at start.
        Dialog atStart = ShadowDialog.getLatestDialog();
        assertTrue(atStart.isShowing());
        atStart.dismiss();
        main.menu(R.id.settings, main.activity.getString(R.string.settings_menu_help));
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());

        // Ticking the box turns the instruction off, and the try-it button then closes the dialog.
        help.findViewById(R.id.instruction_checkbox_container).performClick();
        TestApp.find(help.getWindow().getDecorView(), v -> v instanceof TextView
                && main.activity.getString(R.string.try_it).equalsIgnoreCase(((TextView) v).getText().toString())).performClick();
        assertFalse(help.isShowing());
        assertFalse(PreferencesHelper.showInstruction(main.activity));
        MainScreen.start();
        // A fresh start opens no new dialog, so the latest dialog is still the dismissed help one.
        assertEquals(help, ShadowDialog.getLatestDialog());
    }

    @Test
    public void interstitialAdShowsOnceTheWaitSinceTheLastAdIsOver() {
        Context context = RuntimeEnvironment.getApplication();
        // A last ad four minutes back is long enough ago for a new ad to be due at start.
        long fourMinutesAgo = System.currentTimeMillis() - 4 * 60 * 1000;
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putLong("last_ad_closed", fourMinutesAgo).commit();
        MainScreen.start();
        // Idling the main looper for ten seconds runs any ad work the start scheduled with a
        // delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        long closed = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getLong("last_ad_closed", 0);
        // The stored time is now within the last minute, which shows an ad was shown and closed.
        assertTrue(System.currentTimeMillis() - closed < 60 * 1000);
    }

    @Test
    public void aScreenStoppedWithinTenSecondsLoadsNoAd() {
        Context context = RuntimeEnvironment.getApplication();
        long fourMinutesAgo = System.currentTimeMillis() - 4 * 60 * 1000;
        context.getSharedPreferences("prefs", Context.MODE_PRIVATE).edit().putLong("last_ad_closed", fourMinutesAgo).commit();
        LoadingActivity start = TestApp.start();
        start.findViewById(R.id.balance_reactions).performClick();
        // The main screen is paused and stopped right after setup, before the ten seconds pass.
        Robolectric.buildActivity(MainActivity.class, MainScreen.started(start, MainActivity.class)).setup().pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // The stored time is unchanged, so no ad was shown once the screen had stopped.
        assertEquals(fourMinutesAgo, context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getLong("last_ad_closed", 0));
    }

    @Test
    public void firstRunStoresAnAdTimeAMinuteBackAndShowsNoAd() {
        Context context = RuntimeEnvironment.getApplication();
        MainScreen.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // With no stored time, the first run writes one between 60 and 90 seconds in the past.
        // That puts it about a minute back, not at now as a shown ad would.
        long stored = context.getSharedPreferences("prefs", Context.MODE_PRIVATE).getLong("last_ad_closed", 0);
        long ago = System.currentTimeMillis() - stored;
        assertTrue(String.valueOf(ago), ago >= 60 * 1000 && ago < 90 * 1000);
    }
}
