/*
 * Opens the system share chooser with a store link to this app.
 */
package com.bk.advance.chemik.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Shares a link to the app's store page.
 */
public class Sharer {

    public static void share(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The link is built from the running package name, so it follows the id the app is
        // installed under.
        intent.putExtra(Intent.EXTRA_TEXT, "market://details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }
}
