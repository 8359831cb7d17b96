/*
 * Application class that installs MultiDex as soon as a base context is attached, keeps the
 * application context in a static field for code without its own Context, and hands out Google
 * Analytics trackers. Trackers are created lazily per TrackerName and cached in mTrackers, with
 * getTracker synchronized so concurrent callers get one shared instance per name. The string
 * constants are action, category and source labels for analytics events.
 */
package com.bk.advance.chemik.app;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;
import android.util.Log;

import com.bk.advance.chemik.R;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class TrackedApplication extends MultiDexApplication {
    /**
     * Set in onCreate; getContext returns null until that has run.
     */
    private static Context context;

    public static final String ACTION_RATE_REQUESTED = "Rate requested";
    public static final String ACTION_SHARE_REQUESTED = "Share requested";
    public static final String ACTION_CONTENT_SEND = "Content send";
    public static final String ACTION_LANGUAGE_CHANGED = "Language changed";
    public static final String ACTION_CONTRIBUTE = "Contribute from launch screen";
    public static final String ACTION_SHOW_AD = "Ad showed";
    public static final String ACTION_EQUATION_BALANCED = "Equation balanced";
    public static final String ACTION_ELEMENT_CLICKED = "Element clicked";
    public static final String ACTION_OPERATION_CLICKED = "Operation clicked";
    public static final String ACTION_ELEMENT_LONG_CLICKED = "Element long clicked";
    public static final String ACTION_DELETE_CLICKED = "Delete clicked";
    public static final String ACTION_ADD_CLICKED = "Add content clicked";
    public static final String ACTION_TEXT_SEARCH_HELPER_SELECTED = "Helper selected from text-search";
    public static final String ACTION_HELPER_CLICKED = "Helper clicked";
    public static final String ACTION_EQUATION_HELPED = "Equation suggested for user";
    public static final String ACTION_HELP_CLICKED = "Help popup displayed";
    public static final String ACTION_MENU_CLICKED = "Menu clicked";
    public static final String ACTION_BALANCE_CLICKED = "Balanced clicked";
    public static final String ACTION_CLEARED = "Formula cleared";
    public static final String ACTION_BUY_CLICKED = "Buy clicked from app";
    public static final String ACTION_MORE_CLICKED = "More clicked";
    public static final String ACTION_EQUATION_FROM_MORE_CLICKED = "Equation from more clicked";
    public static final String ACTION_HELPER_FROM_MORE_CLICKED = "Helper from more clicked";
    public static final String ACTION_PLAY_CLICKED = "Play clicked";
    public static final String ACTION_GAME_SELECTED = "Game clicked";
    public static final String ACTION_APP_SELECTED = "App clicked";
    public static final String ACTION_MENU_ITEM_CLICKED = "Menu option clicked";
    public static final String CATEGORY_CORE = "Application core";
    public static final String CATEGORY_UTIL = "Application util";
    public static final String CATEGORY_GAME = "Game category";
    public static final String SOURCE_MAIN_BUTTON = "Helper not found button";
    public static final String SOURCE_HELPER_BUTTON = "Helper not found button";
    public static final String SOURCE_CONTEXT = "Context menu";

    /**
     * Holds at most one tracker per TrackerName; read and written only inside the synchronized
     * getTracker.
     */
    HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Enum used to identify the tracker that needs to be used for tracking.
     */
    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Log.e("TAG","App created");
    }

    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker t = null;
            // All three branches use the same ga_trackingId string, so the names differ only in
            // being separately cached Tracker instances.
            if (trackerId == TrackerName.APP_TRACKER) {
                t = analytics.newTracker(getString(R.string.ga_trackingId));
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                t = analytics.newTracker(getString(R.string.ga_trackingId));
            } else {
                t = analytics.newTracker(getString(R.string.ga_trackingId));
            }
            mTrackers.put(trackerId, t);
        }

        Tracker t = mTrackers.get(trackerId);
        // Advertising-id collection is switched on at every call, whether the tracker was just
        // created or came from the cache.
        t.enableAdvertisingIdCollection(true);
        return t;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing here, before onCreate, makes classes in secondary dex files loadable from
        // application startup.
        MultiDex.install(this);
    }
}
