package com.swarmconnect;

import android.util.Log;

import java.util.Set;
import java.util.TreeSet;

/** Stand-in for Swarm's achievements: it keeps the ids unlocked so far. */
public class SwarmAchievement {
	public static final Set<Integer> unlocked = new TreeSet<Integer>();

	public static void unlock(int id) {
		if (unlocked.add(id)) Log.i("Swarm", "achievement unlocked " + id);
	}
}
