package com.swarmconnect;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

/** Stand-in for Swarm's leaderboards: it keeps the best score given to each one. */
public class SwarmLeaderboard {
	public static final Map<Integer, Float> best = new TreeMap<Integer, Float>();

	public static void submitScore(int leaderboardId, float score) {
		Float old = best.get(leaderboardId);
		if (old == null || score > old) best.put(leaderboardId, score);
		Log.i("Swarm", "leaderboard " + leaderboardId + " score " + score + ", best " + best.get(leaderboardId));
	}
}
