/*
 * Checks achievements in two ways. Two tests play small TestMap levels through GameHost and check
 * what lands in SwarmAchievement.unlocked after a level is finished without a hit and after a
 * golem is killed. thresholdsGiveTheirIds instead drives an AchievHandler whose ActionResolver is
 * a proxy that records the first argument of every call, and compares those ids with each
 * threshold. clear() runs before each test so that a test sees only its own unlocks.
 */
package com.calvalio.crossguns;

import static org.junit.Assert.*;

import java.lang.reflect.Proxy;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.IntConsumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calvalio.crossguns.objects.Enemy;
import com.calvalio.crossguns.zorythutils.AchievHandler;
import com.calvalio.crossguns.zorythutils.ActionResolver;
import com.calvalio.crossguns.zorythutils.SwarmC;
import com.swarmconnect.SwarmAchievement;

/** Achievements: reached in play they reach Swarm; AchievHandler's thresholds give the right ids. */
@RunWith(RobolectricTestRunner.class)
public class AchievementsTest {

	@Before
	public void clear() {
		// unlocked is a static set on SwarmAchievement, so unlocks from an earlier test would
		// otherwise still be there.
		SwarmAchievement.unlocked.clear();
	}

	@Test
	public void levelWonWithNoHitUnlocksFlawless() {
		GameHost host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
		// The camera starts facing -z, so the exit is the wall just ahead.
		GameScreen screen = new TestMap().rows(5, 4, ">", "@").play(host);
		// Not unlocked yet when the level starts, so the unlock checked below must come from the
		// tap that finishes it.
		assertFalse(SwarmAchievement.unlocked.contains(SwarmC.FLAWLESS_MONSTER_ID));
		host.tap(416, 96);
		assertEquals(3, screen.world.state);
		assertTrue(SwarmAchievement.unlocked.contains(SwarmC.FLAWLESS_MONSTER_ID));
	}

	@Test
	public void golemKilledUnlocksFirstGolemTier() {
		GameHost host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
		// Layer one 'E' is an enemy, and its layer-two code '1' is index 1 of the editor's enemy
		// codes, the fire golem. The cell at (5, 3) lies just beyond the floor at (5, 4), two
		// cells ahead of the start at (5, 5).
		GameScreen screen = new TestMap().rows(5, 4, ".", "@").cell(5, 3, 'E', '1', 'a').play(host);
		Enemy golem = screen.world.enemies.first();
		// At most 20 taps, half a second apart. The loop stops as soon as the golem's health is no
		// longer above zero.
		for (int i = 0; i < 20 && golem.health > 0; i++) {
			host.tap(352, 96);
			host.run(0.5f);
		}
		assertEquals(1, Savings.pprogress.golemskilled);
		// Exactly one id: the golem thresholds start at 1, so this one kill reaches the first tier
		// and no other.
		assertEquals(Set.of(SwarmC.GOLEM_DESTROYER_1_ID), SwarmAchievement.unlocked);
	}

	private final TreeSet<Integer> ids = new TreeSet<>();
	/**
	 * Each call the handler makes on its ActionResolver goes to the proxy's handler, which adds
	 * the call's first argument to ids as an Integer.
	 */
	private final AchievHandler achiev = new AchievHandler((ActionResolver) Proxy.newProxyInstance(
			getClass().getClassLoader(), new Class<?>[] { ActionResolver.class }, (p, m, a) -> ids.add((Integer) a[0])));

	/** The ids that one call unlocks. */
	private Set<Integer> unlocked(Runnable call) {
		// Cleared first so that only this call's ids are counted. A copy is returned because the
		// next call reuses ids.
		ids.clear();
		call.run();
		return new TreeSet<>(ids);
	}

	/** Each threshold unlocks its tier and those below it; one less does not reach it. */
	private void tiers(IntConsumer call, int firstId, int... thresholds) {
		// Tier ids step by two from firstId. For zombies with first id Z, 9 unlocks nothing and 10
		// unlocks {Z}; 49 still gives {Z} and 50 gives {Z, Z+2}. The pattern goes on up to 1000.
		Set<Integer> expected = new TreeSet<>();
		for (int i = 0; i < thresholds.length; i++) {
			int count = thresholds[i];
			assertEquals(expected, unlocked(() -> call.accept(count - 1)));
			expected.add(firstId + 2 * i);
			assertEquals(expected, unlocked(() -> call.accept(count)));
		}
	}

	@Test
	public void thresholdsGiveTheirIds() {
		tiers(achiev::achievZombies, SwarmC.ZOMBIE_SLAYER_1_ID, 10, 50, 200, 500, 1000);
		tiers(achiev::achievSkulls, SwarmC.SKULL_CRUSHER_1_ID, 1, 10, 50, 100, 200);
		tiers(achiev::achievGolems, SwarmC.GOLEM_DESTROYER_1_ID, 1, 5, 20, 50, 100);
		tiers(achiev::achievTime, SwarmC.ENTERTAINED_1_ID, 600, 1800, 7200, 18000, 36000);
		tiers(achiev::achievMonstersNightmare, SwarmC.MONSTER_NIGHTMARE_1_ID, 1, 3, 5, 10);
		tiers(achiev::achievSecrets, SwarmC.ARCHEOLOGIST_1_ID, 1, 3, 5, 10);
		tiers(achiev::achievLoot, SwarmC.GOLDEN_EYE_1_ID, 1, 3, 5, 10);

		// One-off achievements. Peaceful unlocks at 5 but not at 6, AintNobody at 0 but not at 1,
		// and Flawless on false but not on true.
		assertEquals(Set.of(SwarmC.PEACEFUL_ID), unlocked(() -> achiev.achievPeaceful(5)));
		assertEquals(Set.of(), unlocked(() -> achiev.achievPeaceful(6)));
		assertEquals(Set.of(SwarmC.AINT_NOBODY_GOT_TIME_FOR_THAT_ID), unlocked(() -> achiev.achievAintNobody(0)));
		assertEquals(Set.of(), unlocked(() -> achiev.achievAintNobody(1)));
		assertEquals(Set.of(SwarmC.FLAWLESS_MONSTER_ID), unlocked(() -> achiev.achievFlawless(false)));
		assertEquals(Set.of(), unlocked(() -> achiev.achievFlawless(true)));
		// Special Op depends on all three arguments. With (1, 1) the limit is 180 and with (1, 5)
		// it is 300. One above either limit gives nothing, and a first argument of 2 gives nothing
		// even at 100.
		assertEquals(Set.of(SwarmC.SPECIAL_OP_1_ID), unlocked(() -> achiev.achievSpecialOp(1, 1, 180)));
		assertEquals(Set.of(SwarmC.SPECIAL_OP_2_ID), unlocked(() -> achiev.achievSpecialOp(1, 5, 300)));
		assertEquals(Set.of(), unlocked(() -> achiev.achievSpecialOp(1, 1, 181)));
		assertEquals(Set.of(), unlocked(() -> achiev.achievSpecialOp(1, 5, 301)));
		assertEquals(Set.of(), unlocked(() -> achiev.achievSpecialOp(2, 1, 100)));
	}
}
