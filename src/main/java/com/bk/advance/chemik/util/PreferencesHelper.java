/*
 * Keeps two app settings in the "prefs" shared preferences file: whether the instruction screen
 * should be shown, and the stored database version number. Every setter uses commit, which writes
 * synchronously on the calling thread.
 */
package com.bk.advance.chemik.util;

import android.content.Context;

public class PreferencesHelper {

    private static final String PREFERENCES = "prefs";
    private static final String SHOW_INSTRUCTION = "instruction";
    private static final String DATABASE_VERSION = "dbVersion";


    public static void setShowInstruction(Context context, boolean check) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putBoolean(SHOW_INSTRUCTION, check).commit();
    }

    public static boolean showInstruction(Context context) {
        // Defaults to true, so the instruction shows until setShowInstruction(false) has been
        // stored.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getBoolean(SHOW_INSTRUCTION, true);
    }

    public static int getDatabaseVersion(Context context) {
        // Returns 0 when no version has ever been stored.
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
                .getInt(DATABASE_VERSION, 0);
    }

    public static void setDatabaseVersion(Context context, int version) {
        context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE).edit()
                .putInt(DATABASE_VERSION, version).commit();
    }
}
