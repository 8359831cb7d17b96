package io.fabric.sdk.android;

import android.content.Context;

/** Stand-in for Fabric's start-up of its kits; the crash-report stand-in needs no set-up. */
public class Fabric {

    public static void with(Context context, Object... kits) {
    }
}
