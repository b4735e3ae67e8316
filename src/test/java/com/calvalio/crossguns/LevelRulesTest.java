/*
 * Plays small hand-drawn maps on one shared GameHost, drives its input and checks the level rules
 * through the resulting World and Player fields. Each test builds a TestMap and hands it to play,
 * which boots the host and waits for the main menu only on its first call. The helpers hold,
 * console and running come statically from LevelPlayTest. Tests also set static Savings fields,
 * and these stay in effect for the rest of the test, so where in a test they are set matters.
 */
package com.calvalio.crossguns;

import static com.calvalio.crossguns.LevelPlayTest.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Input.Keys;
import com.calvalio.crossguns.objects.Player;
import com.calvalio.crossguns.objects.Wall;

/** The rules a level's jobs rest on, on small test maps. */
@RunWith(RobolectricTestRunner.class)
public class LevelRulesTest {
	/**
	 * Created lazily by play and then reused, so every map played within one test runs on the same
	 * host and game.
	 */
	GameHost host;

	World play(TestMap map) {
		if (host == null) {
			host = GameHost.start();
			host.until(MainMenuScreen.class, 30);
		}
		// Each call plays the map again and returns that run's World, which is why the pick-weapon
		// test can replay one map per mode.
		return map.play(host).world;
	}

	@Test
	public void wallsClosedDoorsAndObjectsStopThePlayerWhoSlidesAlongWalls() {
		World w = play(new TestMap().rows(1, 1, "#####", "#...#", "##-##", "#.@.#", "#.,.#", "#####"));
		// Down is stopped by the ',' object under the player, and up by the closed door until
		// SPACE opens it.
		hold(host, Keys.DPAD_DOWN, 0.5f);
		assertEquals(30.5f, w.player.pos.z, 0.3f);
		hold(host, Keys.DPAD_UP, 0.8f);
		assertEquals(21.5f, w.player.pos.z, 0.3f);
		host.press(Keys.SPACE);
		host.run(2);
		hold(host, Keys.DPAD_UP, 1);
		assertEquals(10.75f, w.player.pos.z, 0.3f);
		// A screen hold pushes the player into the top wall: z stays put while x still grows,
		// which is the slide.
		host.hold(170, 100, 0.3f);
		assertEquals(10.75f, w.player.pos.z, 0.3f);
		assertTrue(w.player.pos.x > 21);
		// E carries the player along the row until the right wall stops it.
		hold(host, Keys.E, 1);
		assertEquals(28.25f, w.player.pos.x, 0.3f);
	}

	@Test
	public void defenceLowersTheSecondHalfOfTheDamage() {
		Player p = play(new TestMap().rows(1, 1, "###", "#@#", "###")).player;
		Vibrator vibrator = host.activity.getSystemService(Vibrator.class);
		// Each case is {defence, damage, health left from 100}; e.g. defence 50 with damage 20
		// takes the first 10 in full and half of the second 10, leaving 85, and 250 damage at full
		// defence still empties health.
		int[][] cases = {{0, 20, 80}, {50, 20, 85}, {100, 20, 90}, {100, 250, 0}};
		for (int[] c : cases) {
			p.health = 100;
			p.defense = c[0];
			p.dealDamage(c[1]);
			assertEquals(c[2], p.health);
			// Read from the Robolectric shadow of the system Vibrator: a hit lasts 500 ms and a
			// lethal one 2000 ms.
			assertEquals(c[2] == 0 ? 2000 : 500, shadowOf(vibrator).getMilliseconds());
		}
		Savings.vibrate = false;
		p.health = 100;
		p.dealDamage(10);
		// The duration stays at the 2000 left by the lethal case, so with vibration off no new
		// vibration was recorded.
		assertEquals(2000, shadowOf(vibrator).getMilliseconds());
	}

	@Test
	public void aLockedDoorOpensOnlyWithItsOwnKeycard() {
		// cell sets the door's second-layer code to 'G', which the message ties to the Green
		// Keycard.
		World w = play(new TestMap().rows(1, 1, "###", "#.#", "#-#", "#@#", "###").cell(2, 3, '-', 'G', 'a'));
		Wall door = w.walls[2][3];
		// A keycard built with 1 does not match, so SPACE only posts a message and the door stays
		// normal; the keycard built with 2 opens it.
		w.player.keycards.add(host.game.pools.newKeycard(0, 0, 0, 1));
		host.press(Keys.SPACE);
		assertEquals("This door needs the Green Keycard.", w.infomessages.peek().message);
		host.run(0.2f);
		assertEquals(Wall.STATE_NORMAL, door.state);
		w.player.keycards.add(host.game.pools.newKeycard(0, 0, 0, 2));
		host.press(Keys.SPACE);
		host.run(0.2f);
		assertEquals(Wall.STATE_OPENING, door.state);
	}

	@Test
	public void aPickedWeaponIsTakenUpByThePickWeaponMode() {
		TestMap map = new TestMap().rows(1, 1, "###", "#.#", "#g#", "#m#", "#@#", "###");
		// Indexed by mode, so the modes from AUTOBEST to NOAUTO must run from 0 to 2.
		int[] afterMachineGun = {2, 2, 1}, afterPistol = {2, 1, 1};
		for (int mode = Savings.AUTOBEST; mode <= Savings.NOAUTO; mode++) {
			World w = play(map);
			// Set after play, so it applies to the pickups of this run.
			Savings.pickweapon = mode;
			hold(host, Keys.DPAD_UP, 0.45f);
			assertNotNull(w.player.mgun);
			assertEquals(1, w.weapons.size);
			assertEquals(afterMachineGun[mode], w.player.currentweapon.type);
			hold(host, Keys.DPAD_UP, 0.5f);
			assertEquals(afterPistol[mode], w.player.currentweapon.type);
			assertTrue(w.player.currentweapon == w.player.gun || w.player.currentweapon == w.player.mgun);
			assertEquals(10 + 10 + 5, w.player.ammo);
		}
	}

	@Test
	public void aLevelWithNothingToFindIsWhollyDone() {
		play(new TestMap().rows(1, 1, "###", "#@#", "###"));
		console(host, "W");
		// With no enemies, secrets or loot on the map, finishing with W gives the full total of
		// 100.
		assertEquals(100, Savings.getChapter(1).getLevel(1).total);
	}

	@Test
	public void theChapterKeepsTheBestRunAndTheNextMapGetsTheAmmoAndWeapons() {
		TestMap map = new TestMap().rows(1, 1, "#####", "#@mp#", "#*###", "#.E##", "#####").cell(4, 2, 'p', '1', 'a');
		World w = play(map);
		console(host, "SET L 1000");
		console(host, "W");
		Chapter.Level record = Savings.getChapter(1).getLevel(1);
		assertTrue(record.completed);
		assertEquals(1000, record.loot);
		assertEquals(1, record.maxkills);
		assertEquals(1, record.maxsecrets);
		assertEquals(w.loottotal, record.maxloot);
		// Only the loot ratio counts here, since no kill or secret was made, and the result is
		// truncated; e.g. with 2000 loot on the map, 0.5 / 3 * 100 gives 16.
		assertEquals((int) (1000f / w.loottotal / 3 * 100), record.total);
		int time = (int) w.playtime;
		// A second run of the same map, moved around before finishing with less loot.
		w = play(map);
		host.run(1.1f);
		hold(host, Keys.DPAD_RIGHT, 0.6f);
		hold(host, Keys.DPAD_UP, 0.5f);
		console(host, "SET L 500");
		console(host, "W");
		// The record keeps the better loot and total, but its time adds up both runs.
		assertEquals(1000, record.loot);
		assertEquals((int) (1000f / w.loottotal / 3 * 100), record.total);
		assertEquals(time + (int) w.playtime, record.time);
		// Tapping on from the results starts map 2, which inherits the machine gun and the ammo.
		host.tap(320, 60);
		w = running(host);
		assertEquals(2, w.mapid);
		assertNotNull(w.player.mgun);
		assertEquals(20, w.player.ammo);
	}
}
