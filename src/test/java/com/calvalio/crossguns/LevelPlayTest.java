/*
 * Plays levels from start to end under Robolectric. Each test starts the game with GameHost, waits
 * for the main menu, and then opens either chapter one from the menu or a small TestMap level. It
 * drives the level with taps at GUI points, keys that are pressed or held, and console commands,
 * then checks World, the player, Savings, the preferences and the Android shadows. The helpers all
 * use the host field, so start() must come first in a test. realRandom() puts back a fresh
 * generator after each test, because one test fixes MathUtils.random.
 */
package com.calvalio.crossguns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.RandomXS128;
import com.calvalio.crossguns.objects.Enemy;
import com.calvalio.crossguns.objects.Wall;
import com.calvalio.crossguns.objects.Weapon;
import com.wxslpsj.zkzterw153686.AdView;

/** The jobs of a level, played through the real screens with taps and keys. */
@RunWith(RobolectricTestRunner.class)
public class LevelPlayTest {
	GameHost host;

	@After
	public void realRandom() {
		// MathUtils.random is static, so the fixed generator from the enemy test would otherwise
		// be used by every test that runs after it.
		MathUtils.random = new RandomXS128();
	}

	GameScreen screen() {
		// The cast works only while a GameScreen is the current screen.
		return (GameScreen) host.game.getScreen();
	}

	/** Frames until the level on screen has been built, which takes one frame for each of its stages. */
	static World running(GameHost host) {
		GameScreen screen = host.until(GameScreen.class, 5);
		int frames = 0;
		// Frames are counted while the world is still in STATE_READY, up to 300. The assertion
		// needs more than 30 of them, so a level that never starts fails, and so does one that is
		// already running when this is called.
		for (; screen.world.state == World.STATE_READY && frames < 300; frames++) host.frame();
		assertTrue(frames > 30 && screen.world.state == World.STATE_RUNNING);
		return screen.world;
	}

	/** The game started and on its menu, its progress loaded. */
	void start() {
		host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
	}

	/** A plain room of one cell beside the start, opened as a level. */
	GameScreen room() {
		return new TestMap().rows(1, 1, "###", "#.#", "#@#", "###").play(host);
	}

	/** A key held down for the given real time. */
	static void hold(GameHost host, int key, float seconds) {
		// The key is released and one more frame runs, so the release is handled before the caller
		// checks anything.
		host.key(key, true);
		host.run(seconds);
		host.key(key, false);
		host.frame();
	}

	/** A command typed into the console that C opens. */
	static void console(GameHost host, String command) {
		// The command only reaches the console because C is pressed first to open it.
		host.press(Keys.C);
		host.text(command);
	}

	@Test
	public void levelOneFromTheMenuIsPlayedToItsExitThenNextAndMenu() {
		start();
		// Tapping (240, 140) and then, 1.6 seconds later, (160, 230) leads from the menu into map
		// 1, which running() waits for.
		host.tap(240, 140);
		host.run(1.6f);
		host.tap(160, 230);
		World w = running(host);
		assertEquals(1, w.mapid);

		hold(host, Keys.DPAD_UP, 0.5f);
		Wall door = w.walls[3][10]; // one cell ahead of the start
		// Space works the door one cell ahead, and two seconds are enough for it to reach
		// STATE_OPEN.
		host.press(Keys.SPACE);
		host.run(2);
		assertEquals(Wall.STATE_OPEN, door.state);
		hold(host, Keys.DPAD_UP, 1);
		assertTrue(w.lootfound > 0);
		// Fires until the first kill. The check at the top of the loop allows eight shots (0 to 7)
		// and fails on a ninth pass.
		for (int shots = 0; w.enemieskilled == 0; shots++) {
			assertTrue(shots < 8);
			host.press(Keys.X);
			host.run(0.4f);
		}
		assertTrue(w.player.ammo < 10);
		// Ammo is set to 50 before the walk to the exit, so that the check ammo >= 50 shows that
		// pickups on the way only added to it.
		console(host, "SET A 50");
		hold(host, Keys.DPAD_UP, 3);
		host.press(Keys.SPACE);
		assertEquals(World.STATE_LEVELEND, w.state);
		// By the time the level ends, Savings holds its record: completed, one kill and the loot
		// the world counted.
		Chapter.Level record = Savings.getChapter(1).getLevel(1);
		assertTrue(record.completed);
		assertEquals(1, record.kills);
		assertEquals(w.lootfound, record.loot);
		int ammo = w.player.ammo;
		assertTrue(ammo >= 50);

		// Tapping (320, 60) on the level-end view opens map 2, and the ammo count carries over
		// unchanged.
		host.tap(320, 60);
		w = running(host);
		assertEquals(2, w.mapid);
		assertEquals(ammo, w.player.ammo);
		// The console command W ends the level at once. The tap at (160, 60) then returns to the
		// menu.
		console(host, "W");
		assertEquals(World.STATE_LEVELEND, w.state);
		host.tap(160, 60);
		assertNotNull(host.until(MainMenuScreen.class, 1));
	}

	@Test
	public void touchAndKeysMoveStrafeAndTurnAndWallsStop() {
		start();
		// A 3x3 floor inside walls, with the start at grid (3, 3) in the middle.
		World w = new TestMap().rows(1, 1, "#####", "#...#", "#.@.#", "#...#", "#####").play(host).world;
		GameScreen s = screen();
		// Holding (128, 120) for a second leaves x at 19.5 and moves z to about 10.75. Holding
		// (185, 64) then moves x to about 28.25. The 0.3 tolerances allow for frame timing.
		host.hold(128, 120, 1);
		assertEquals(19.5f, w.player.pos.x, 0.01f);
		assertEquals(10.75f, w.player.pos.z, 0.3f);
		host.hold(185, 64, 1);
		assertEquals(28.25f, w.player.pos.x, 0.3f);
		// Q and E move sideways in opposite directions and DPAD_DOWN moves back. Holding (440, 32)
		// turns the camera one way and DPAD_LEFT turns it the other. Each move is only compared
		// with a bound.
		hold(host, Keys.Q, 0.3f);
		assertTrue(w.player.pos.x < 25);
		hold(host, Keys.DPAD_DOWN, 0.3f);
		assertTrue(w.player.pos.z > 13);
		host.hold(440, 32, 0.3f);
		assertTrue(s.worldrenderer.cam.direction.x > 0.2f);
		hold(host, Keys.DPAD_LEFT, 0.6f);
		assertTrue(s.worldrenderer.cam.direction.x < -0.2f);
		hold(host, Keys.E, 0.3f);
		assertTrue(w.player.pos.z < 13);
	}

	@Test
	public void knifePistolMachineGunAndShotgunUseTheirAmmo() {
		start();
		// The machine gun and shotgun can only be chosen because these flags are set before the
		// level starts.
		Savings.pprogress.weapMGun = Savings.pprogress.weapSGun = true;
		World w = new TestMap().rows(1, 1, "###", "#.#", "#.#", "#@#", "###").play(host).world;
		// Keys 1 to 4 choose weapon types 0 to 3. used is the ammo one shot costs: none for the
		// knife, one each for pistol and machine gun, three for the shotgun.
		int[] keys = {Keys.NUM_1, Keys.NUM_2, Keys.NUM_3, Keys.NUM_4}, used = {0, 1, 1, 3};
		for (int i = 0; i < 4; i++) {
			host.press(keys[i]);
			assertEquals(i, w.player.currentweapon.type);
			int ammo = w.player.ammo;
			host.press(Keys.X);
			assertNotEquals(Weapon.STATE_IDLE, w.player.currentweapon.state);
			host.run(0.3f);
			assertEquals(ammo - used[i], w.player.ammo);
		}
		// With 2 ammo the shotgun, which needs 3, does not fire. Ammo stays at 2, the message is
		// shown and the player is left holding the knife.
		console(host, "SET A 2");
		host.press(Keys.X);
		assertEquals(2, w.player.ammo);
		assertEquals("Not enough bullets!", w.infomessages.peek().message);
		assertSame(w.player.knife, w.player.currentweapon);
	}

	@Test
	public void enemyWalksShootsThroughDefenceIsHurtDiesAndDrops() {
		// For this test every nextFloat returns 0.1. realRandom() replaces the generator after the
		// test.
		MathUtils.random = new RandomXS128() {
			@Override
			public float nextFloat() {
				return 0.1f; // no stealth, nearest step, a health drop
			}
		};
		start();
		// With defense at 50, the enemy's first hit leaves 85 health. The loop waits for health to
		// drop, for at most six seconds.
		Savings.pprogress.defense = 50;
		World w = new TestMap().rows(1, 1, "###", "#E#", "#.#", "#.#", "#@#", "###").play(host).world;
		Enemy e = w.enemies.first();
		float z = e.pos.z;
		for (float t = 0; w.player.health == 100 && t < 6; t += 0.1f) host.run(0.1f);
		assertTrue(e.pos.z > z);
		assertTrue(e.ischasingplayer);
		assertEquals(85, w.player.health);
		assertTrue(w.hurteffect > 0);
		// Being hit turns the ambient light's red to full and starts a 500 ms vibration, which is
		// read from Robolectric's Vibrator shadow.
		assertEquals(1, w.ambientlights.color.r, 0);
		assertEquals(500, shadowOf(host.activity.getSystemService(Vibrator.class)).getMilliseconds());
		host.press(Keys.X);
		host.run(0.4f);
		// The first shot leaves the enemy in STATE_HURT. The loop then allows up to seven more
		// shots, 0.4 s apart, to kill it.
		assertEquals(Enemy.STATE_HURT, e.state);
		for (int shots = 1; w.enemieskilled == 0; shots++) {
			assertTrue(shots < 8);
			host.run(0.4f);
			host.press(Keys.X);
		}
		// 0.2 s more lets the enemy reach STATE_DEAD and its health drop appear in hitems.
		host.run(0.2f);
		assertEquals(Enemy.STATE_DEAD, e.state);
		assertEquals(1, w.hitems.size);
	}

	@Test
	public void doorsOpenAndCloseLockedDoorsAskForTheirKeycardSecretsAndExit() {
		// Ahead of the start at (2, 7) are a door at (2, 6), a second door at (2, 4) and the exit
		// at (2, 2). Behind the start are a red keycard at (2, 8), a secret door at (2, 9) and a
		// treasure at (2, 10).
		TestMap map = new TestMap().rows(1, 1, "###", "#>#", "#.#", "#-#", "#.#", "#-#", "#@#", "#R#", "#*#", "#p#", "###");
		start();
		// Layer-two 'R' locks the door at (2, 4) red, and '1' gives the treasure a count of one.
		World w = map.cell(2, 4, '-', 'R', 'a').cell(2, 10, 'p', '1', 'a').play(host).world;
		Wall door = w.walls[2][6], red = w.walls[2][4];
		// Space opens the near door, closes it, then opens it again, each time with 1.7 s for the
		// door to move.
		host.press(Keys.SPACE);
		host.run(1.7f);
		assertEquals(Wall.STATE_OPEN, door.state);
		host.press(Keys.SPACE);
		host.run(1.7f);
		assertEquals(Wall.STATE_NORMAL, door.state);
		host.press(Keys.SPACE);
		host.run(1.7f);
		hold(host, Keys.DPAD_UP, 1);
		// The player has no keycard yet, so the red door refuses and stays STATE_NORMAL.
		host.press(Keys.SPACE);
		assertEquals("This door needs the Red Keycard.", w.infomessages.peek().message);
		assertEquals(Wall.STATE_NORMAL, red.state);

		// Walking back for two seconds picks up the keycard at (2, 8). After DPAD_RIGHT is held
		// for 1.2 s, Space finds the secret.
		hold(host, Keys.DPAD_DOWN, 2);
		assertEquals(1, w.player.keycards.size);
		hold(host, Keys.DPAD_RIGHT, 1.2f);
		host.press(Keys.SPACE);
		assertEquals("You found a secret!", w.infomessages.peek().message);
		assertEquals(1, w.secretsfound);
		hold(host, Keys.DPAD_LEFT, 1.2f);
		hold(host, Keys.DPAD_UP, 2);
		// With the keycard the red door opens, and Space at the exit ends the level.
		host.press(Keys.SPACE);
		host.run(1.7f);
		assertEquals(Wall.STATE_OPEN, red.state);
		hold(host, Keys.DPAD_UP, 1.5f);
		host.press(Keys.SPACE);
		assertEquals(World.STATE_LEVELEND, w.state);
	}

	@Test
	public void healthAmmoTreasureKeycardAndWeaponArePickedUp() {
		start();
		// From the start at (2, 7) upward: health '1', ammo 'a', treasure 'p', blue keycard 'B'
		// and machine gun 'm'. The cell calls give the first three a count of one.
		TestMap map = new TestMap().rows(1, 1, "###", "#m#", "#B#", "#p#", "#a#", "#1#", "#@#", "###");
		World w = map.cell(2, 4, 'p', '1', 'a').cell(2, 5, 'a', '1', 'a').cell(2, 6, '1', '1', 'a').play(host).world;
		console(host, "SET H 50");
		console(host, "SET A 5");
		hold(host, Keys.DPAD_UP, 3);
		// Health 54 and ammo 5 + 5 + 10 are the values set in the console plus what the pickups on
		// the way add.
		assertEquals(54, w.player.health);
		assertEquals(5 + 5 + 10, w.player.ammo);
		assertEquals(w.loottotal, w.lootfound);
		assertEquals(3, w.player.keycards.first().type);
		assertSame(w.player.mgun, w.player.currentweapon);
		// Each item picked up is removed from its list in World.
		assertTrue(w.hitems.isEmpty() && w.aitems.isEmpty() && w.titems.isEmpty() && w.keycards.isEmpty() && w.weapons.isEmpty());
	}

	@Test
	public void consoleSetsHealthAmmoAndLootAndLoses() {
		start();
		World w = room().world;
		console(host, "SET H 7");
		// Lower case is accepted as well as upper case.
		console(host, "set a 9");
		console(host, "SET L 3");
		assertEquals(7, w.player.health);
		assertEquals(9, w.player.ammo);
		assertEquals(3, w.lootfound);
		// L alone makes the level lost and sets STATE_GAMEOVER.
		console(host, "L");
		assertEquals(World.STATE_GAMEOVER, w.state);
	}

	@Test
	public void deathShowsTheDeathViewThenRetryAndMenu() {
		start();
		World w = room().world;
		// Health set to 0 ends the game, and P does not pause it afterwards. Two seconds later the
		// death view has lowered the camera to y = -6.
		console(host, "SET H 0");
		assertEquals(World.STATE_GAMEOVER, w.state);
		host.press(Keys.P);
		assertEquals(World.STATE_GAMEOVER, w.state);
		host.run(2);
		assertEquals(-6, screen().worldrenderer.cam.position.y, 0.2f);
		// Retry at (320, 60) rebuilds map 1 with full health. X and P pressed during the build
		// must not keep it from reaching STATE_RUNNING.
		host.tap(320, 60);
		host.press(Keys.X); // while the level is built
		host.press(Keys.P);
		w = running(host);
		assertEquals(1, w.mapid);
		assertEquals(w.player.maxhealth, w.player.health);
		console(host, "L");
		host.run(2);
		host.tap(160, 60);
		assertNotNull(host.until(MainMenuScreen.class, 1));
	}

	@Test
	public void pauseMenuChangesReachSavings() {
		start();
		World w = room().world;
		// (280, 20) opens the pause menu.
		host.tap(280, 20);
		assertEquals(World.STATE_PAUSED, w.state);
		int dist = Savings.drawdistance;
		// Together these nine taps turn off sound, vibration and lights, set the weapon choice to
		// AUTONEW, turn auto draw distance off, lower the draw distance by one and leave the knife
		// selected.
		for (int[] xy : new int[][] {{390, 230}, {390, 180}, {390, 130}, {390, 80}, {95, 65}, {60, 30}, {60, 30}, {132, 30}, {100, 255}})
			host.tap(xy[0], xy[1]);
		assertFalse(Savings.soundEnabled);
		assertFalse(Assets.musicmap.isPlaying());
		assertFalse(Savings.vibrate);
		assertFalse(Savings.lights);
		assertEquals(Savings.AUTONEW, Savings.pickweapon);
		assertFalse(Savings.autodrawdistance);
		assertEquals(dist - 1, Savings.drawdistance);
		assertSame(w.player.knife, w.player.currentweapon);
		host.tap(100, 215);
		assertSame(w.player.gun, w.player.currentweapon);
		host.tap(390, 280);
		assertEquals(World.STATE_RUNNING, w.state);
		host.tap(280, 20);
		host.tap(390, 30);
		assertNotNull(host.until(MainMenuScreen.class, 1));
		// After the app is paused the settings are read back from the CrossGuns preferences, so
		// they must have been written there.
		host.pause();
		Preferences prefs = Gdx.app.getPreferences("CrossGuns");
		assertFalse(prefs.getBoolean("lights", true));
		assertEquals(Savings.AUTONEW, prefs.getInteger("pickweapon"));
		assertEquals(dist - 1, prefs.getInteger("drawradius"));
	}

	@Test
	public void f12WritesAScreenshot() {
		start();
		room();
		host.press(Keys.F12);
		// The first free name is screenshot1.png. Byte 1 of any PNG file is 'P', from the format's
		// signature.
		assertTrue(Gdx.files.external("CrossGuns3D/screenshots/screenshot1.png").readBytes()[1] == 'P');
	}

	@Test
	public void adsShowAndHideDuringPlayAndInterstitialsAtPauseMenuNextAndRetry() {
		start();
		AdView ad = host.activity.adView;
		GameScreen s = room();
		assertEquals(View.GONE, ad.getVisibility());
		// With showadstime at 30, one frame shows the banner, and the same again hides it.
		s.showadstime = 30;
		host.frame();
		assertEquals(View.VISIBLE, ad.getVisibility());
		s.showadstime = 30;
		host.frame();
		assertEquals(View.GONE, ad.getVisibility());
		// Opening the pause menu, leaving it for the menu, Next after W and Retry after L each add
		// one ad request.
		int asked = ad.adRequests;
		host.tap(280, 20);
		assertEquals(asked + 1, ad.adRequests);
		host.tap(390, 30);
		assertEquals(asked + 2, ad.adRequests);
		room();
		console(host, "W");
		host.tap(320, 60);
		assertEquals(asked + 3, ad.adRequests);
		running(host);
		console(host, "L");
		host.run(2);
		host.tap(320, 60);
		assertEquals(asked + 4, ad.adRequests);
	}

	@Test
	public void autoDrawDistanceFollowsTheFrameRateWithinItsBounds() throws InterruptedException {
		start();
		room();
		// Frames as fast as they come: above 40 a second the distance grows, to 15 and no further.
		Savings.drawdistance = 14;
		for (long end = System.nanoTime() + 3_500_000_000L; System.nanoTime() < end;) host.frame();
		assertEquals(Savings.MAXDRAWDIST, Savings.drawdistance);
		// The renderer's grid radius follows Savings.drawdistance.
		assertEquals(Savings.MAXDRAWDIST, screen().worldrenderer.posibletodrawgridradius);
		// About 12 frames a second: below 20 it shrinks (once the frame rate measured over a second
		// has dropped), to 4 and no further.
		Savings.drawdistance = 5;
		long end = System.nanoTime() + 8_000_000_000L;
		while (System.nanoTime() < end) {
			host.frame();
			Thread.sleep(80);
			// Once the minimum is reached, the loop runs at most 1.5 s more to show the value
			// stays there. Otherwise it stops after eight seconds.
			if (Savings.drawdistance == Savings.MINDRAWDIST) end = Math.min(end, System.nanoTime() + 1_500_000_000L);
		}
		assertEquals(Savings.MINDRAWDIST, Savings.drawdistance);
	}
}
