package com.bk.advance.chemik;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.bk.advance.chemik.activity.LoadingActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/**
 * Starts the app as Android does: the launcher intent opens the start screen, which copies the
 * database; later screens are started from the intents the earlier ones send.
 */
public final class TestApp {

    private TestApp() {
    }

    public static LoadingActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        LoadingActivity activity = Robolectric.buildActivity(LoadingActivity.class, launcher).setup().get();
        // The file is there as soon as the copy begins; the buttons show once it has ended.
        View buttons = activity.findViewById(R.id.action_panel);
        waitFor(() -> context.getDatabasePath("chemik_new.db").length() > 0 && buttons.getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Starts the screen that the given one asked for last. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertTrue(intent.getComponent().getClassName(), intent.getComponent().getClassName().equals(type.getName()));
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main thread's work until the condition holds, background work included. */
    public static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }
}
