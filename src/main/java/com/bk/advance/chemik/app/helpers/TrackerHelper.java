/*
 * Sends Google Analytics events and screen views through the application's APP_TRACKER, and skips
 * sending whenever the package name ends with "dev". track reports any Throwable to Crashlytics,
 * and the three wrappers after it only fix the category. trackScreen has no such catch, so its
 * errors reach the caller. Both methods cast the application context to TrackedApplication.
 */
package com.bk.advance.chemik.app.helpers;

import com.bk.advance.chemik.app.TrackedApplication;
import com.crashlytics.android.Crashlytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class TrackerHelper {

	public static void track(String category, String action, String label){
		if (!TrackedApplication.getContext().getPackageName().endsWith("dev")) {
			try {
				TrackedApplication application = (TrackedApplication) TrackedApplication.getContext();
				Tracker tracker = application.getTracker(TrackedApplication.TrackerName.APP_TRACKER);
				tracker.send(new HitBuilders.EventBuilder()
			    	.setCategory(category)
			    	.setAction(action)
			    	.setLabel(label)
			    	.setValue(1L)
			    	.build());
			} catch (Throwable e){
				Crashlytics.getInstance();
				Crashlytics.logException(e);
			}
		}
	}
	
	public static void trackCore(String action, String label){
		track("Application core", action, label);
	}
	
	public static void trackUtil(String action, String label){
		track("Application util", action, label);
	}

	/**
	 * The level becomes the decimal label; for example, 3 is sent as "3".
	 */
	public static void trackGame(String action, long level){
		track("Game category", action, String.valueOf(level));
	}

	
	public static void trackScreen(String screen){
		if (!TrackedApplication.getContext().getPackageName().endsWith("dev")) {
			TrackedApplication application = (TrackedApplication) TrackedApplication.getContext();
			Tracker tracker = application.getTracker(TrackedApplication.TrackerName.APP_TRACKER);
			// The screen name stays on the shared tracker, so later hits from it carry this screen
			// too.
			tracker.setScreenName(screen);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}		
	}
}
