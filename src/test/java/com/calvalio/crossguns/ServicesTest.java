/*
 * Starts the game through GameHost and calls MainActivity's service methods directly, then reads
 * their effect from the static fields and logs kept by the Swarm classes and the ad objects. The
 * first test follows Swarm through pause and resume, scores, achievements, the smart wall and ad
 * visibility. The second checks which id getDeviceId_2 returns as its sources are removed one at a
 * time.
 */
package com.calvalio.crossguns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.util.List;
import java.util.stream.Collectors;

import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import com.swarmconnect.Swarm;
import com.swarmconnect.SwarmAchievement;
import com.swarmconnect.SwarmLeaderboard;

/** MainActivity's ActionResolver calls, each seen in the Swarm and ad stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ServicesTest {

	@Test
	public void serviceCallsReachTheirStandIns() throws InterruptedException {
		GameHost host = GameHost.start();
		MainActivity activity = host.activity;
		assertTrue(Swarm.active);
		host.pause();
		assertFalse(Swarm.active);
		// Cleared so that the assertion below can only pass if resume itself calls init again.
		Swarm.initialized = false;
		host.controller.resume();
		assertTrue(Swarm.active && Swarm.initialized);
		Swarm.initialized = false;
		activity.iniSwarm();
		assertTrue(Swarm.initialized && Swarm.allowGuests);

		activity.submitScore(7, 120);
		// A lower score for the same board must leave the best at 120, because SwarmLeaderboard
		// stores a score only when it is higher.
		activity.submitScore(7, 90);
		assertEquals(120f, SwarmLeaderboard.best.get(7), 0);
		activity.unlock(18000);
		// Cleared so that the lookup below sees only the two show calls, not the earlier unlock
		// and score messages.
		ShadowLog.clear();
		activity.showLeaderboards();
		activity.showAchievements();
		List<String> shown = ShadowLog.getLogsForTag("Swarm").stream().map(l -> l.msg).collect(Collectors.toList());
		assertEquals(List.of("leaderboards: " + SwarmLeaderboard.best, "achievements: " + SwarmAchievement.unlocked), shown);
		// Checks that the logged collections carry the values given above: board 7 at 120.0 and
		// achievement 18000.
		assertTrue(shown.get(0).contains("7=120.0") && shown.get(1).contains("18000"));

		// The game asks for the wall from its GL thread, which has no looper.
		Thread gl = new Thread(activity::startSmartWallAd);
		// Started and joined on a thread without a looper, so the request must work from there and
		// be counted before the assertion.
		gl.start();
		gl.join();
		assertEquals(1, activity.ma.smartWallRequests);

		// The menu hides the ads on each frame, so only the main thread's messages run here.
		activity.showAds(false);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, activity.adView.getVisibility());
		// showAds(true) takes effect only when the main looper runs its messages, so the view
		// stays GONE until idle() is called.
		activity.showAds(true);
		assertEquals(View.GONE, activity.adView.getVisibility());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, activity.adView.getVisibility());
	}

	@Test
	public void deviceIdIsTelephonyIdElseAndroidIdElseEmpty() {
		MainActivity activity = GameHost.start().activity;
		TelephonyManager tm = activity.getSystemService(TelephonyManager.class);
		shadowOf(tm).setDeviceId("tel-1");
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
		// Order of fallback: the telephony id while it is set, then ANDROID_ID once it is null,
		// then the empty string (not null) when both are null.
		assertEquals("tel-1", activity.getDeviceId_2());
		shadowOf(tm).setDeviceId(null);
		assertEquals("android-1", activity.getDeviceId_2());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, null);
		assertEquals("", activity.getDeviceId_2());
	}
}
