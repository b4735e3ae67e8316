package com.swarmconnect;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Swarm service (sign-in, achievements, leaderboards), which can't be had here.
 * It keeps the state it is told and logs it; nothing is sent anywhere.
 */
public class Swarm {
	public static boolean initialized = false;
	public static boolean active = false;
	public static boolean allowGuests = false;

	public static void preload(Activity activity, int appId, String appKey) {
		Log.i("Swarm", "preload " + appId);
	}

	public static void init(Activity activity, int appId, String appKey) {
		initialized = true;
		Log.i("Swarm", "init " + appId + (allowGuests ? " (guests allowed)" : ""));
	}

	public static void setAllowGuests(boolean allow) {
		allowGuests = allow;
	}

	public static void setActive(Activity activity) {
		active = true;
		Log.i("Swarm", "active");
	}

	public static void setInactive(Activity activity) {
		active = false;
		Log.i("Swarm", "inactive");
	}

	public static void showAchievements() {
		Log.i("Swarm", "achievements: " + SwarmAchievement.unlocked);
	}

	public static void showLeaderboards() {
		Log.i("Swarm", "leaderboards: " + SwarmLeaderboard.best);
	}
}
