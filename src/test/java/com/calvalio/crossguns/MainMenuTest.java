/*
 * Drives the main menu with screen taps on a fresh GameHost for each test and checks the menu
 * state, the Savings settings, the music and the view intents it fires. savedProgress writes a
 * chapter record and a player progress file to external storage before start is called, so the
 * game loads them. lair builds on this to open The Lair with a chosen amount of loot. opened reads
 * the next activity started from the Robolectric shadow, so it has to follow the tap that should
 * have started that activity.
 */
package com.calvalio.crossguns;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.file.Files;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.badlogic.gdx.utils.Base64Coder;

/** The main menu's jobs, tapped as a player does, then the rules of The Lair. */
@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	GameHost host;
	/**
	 * Set by start; eachLevelButtonStartsItsLevel replaces it with each new menu it shows.
	 */
	MainMenuScreen menu;

	private void start() {
		host = GameHost.start();
		menu = host.until(MainMenuScreen.class, 30);
	}

	/** Progress as this device saved it after level 1 of chapter 1 was finished with the given loot. */
	private static void savedProgress(int loot) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// The same id is written into progress.id below.
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device");
		Chapter chapter = new Chapter(1);
		Chapter.Level level = chapter.getLevel(1);
		level.completed = true;
		level.time = 125;
		level.kills = level.maxkills = 4;
		level.secrets = level.maxsecrets = 1;
		level.loot = level.maxloot = loot;
		// Works the total out from the fields set above before the chapter is written.
		level.calcTotal();
		PlayerProgress progress = new PlayerProgress();
		progress.id = "device";
		for (Object o : new Object[] {chapter, progress}) {
			// The test picks each object's path under the app's external files folder.
			File file = new File(app.getExternalFilesDir(null), o == chapter ? "CrossGuns3D/Chapters/chapter1" : "CrossGuns3D/pprogress");
			file.getParentFile().mkdirs();
			// Each object is pretty-printed as JSON, then Base64-encoded before it is written.
			Files.writeString(file.toPath(), Base64Coder.encodeString(Savings.json.prettyPrint(o)));
		}
	}

	private void opened(String address) {
		// getNextStartedActivity takes the intent off the queue, so each tap is checked against
		// its own intent.
		Intent intent = shadowOf(host.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals(address, intent.getDataString());
	}

	@Test
	public void soundTogglesTheSettingAndTheMenuMusic() {
		start();
		// The first tap turns sound and menu music off, and the second turns them back on.
		host.tap(24, 24);
		assertFalse(Savings.soundEnabled);
		assertFalse(Assets.musicmenu.isPlaying());
		host.tap(24, 24);
		assertTrue(Savings.soundEnabled);
		assertTrue(Assets.musicmenu.isPlaying());
	}

	@Test
	public void vibrateTogglesTheSetting() {
		start();
		host.tap(24, 72);
		assertFalse(Savings.vibrate);
		host.tap(24, 72);
		assertTrue(Savings.vibrate);
	}

	@Test
	public void aboutScrollsTheCreditsWhoseLogosOpenTheirLinks() {
		start();
		host.tap(24, 120);
		assertEquals(MainMenuScreen.STATE_ABOUT, menu.state);
		// The logos ride 80 pixels below the top credit line; wait until they are on screen.
		long end = System.nanoTime() + 10_000_000_000L;
		while (menu.creditsy < 60 && System.nanoTime() < end) host.frame();
		float logoy = menu.creditsy - 50;
		host.tap(75, logoy);
		opened("https://libgdx.badlogicgames.com/");
		host.tap(405, logoy);
		opened("https://store.example/apps/developer?id=Nimbus+Studio");
		// Opening a link keeps the About screen; a tap elsewhere returns to the menu.
		assertEquals(MainMenuScreen.STATE_ABOUT, menu.state);
		host.tap(240, 300);
		assertEquals(MainMenuScreen.STATE_NORMAL, menu.state);
	}

	@Test
	public void linksOpenTheirAddresses() {
		start();
		host.tap(456, 24);
		opened("https://facebook.example/nimbusstudio");
		host.tap(456, 72);
		opened("https://twitter.example/nimbusstudio");
		host.tap(456, 120);
		opened("https://store.example/apps/details?id=example.nimbus.game");
		host.tap(240, 60);
		opened("https://store.example/apps/developer?id=Nimbus+Studio");
		host.tap(240, 20);
		opened("https://nimbusstudio.example/privacy-policy.html");
	}

	@Test
	public void playOpensLevelSelectionWhoseChaptersCycleAndBackReturns() {
		start();
		host.tap(240, 140);
		assertEquals(MainMenuScreen.STATE_SELECTLEVEL, menu.state);
		// The arrows cycle: right lands on the first chapter, and left from there wraps to the
		// last.
		host.tap(440, 130);
		assertSame(Savings.chapters.get(0), menu.chapterselected);
		host.tap(40, 130);
		assertSame(Savings.chapters.get(Savings.chapters.size - 1), menu.chapterselected);
		host.tap(45, 290);
		assertEquals(MainMenuScreen.STATE_NORMAL, menu.state);
	}

	@Test
	public void eachLevelButtonStartsItsLevel() {
		start();
		for (int n = 1; n <= 10; n++) {
			host.tap(240, 140);
			host.run(1.5f); // the buttons drop in
			// Buttons stand in two columns of five, 50 pixels apart going down from y 230; e.g.
			// level 7 is at (320, 180).
			host.tap(n <= 5 ? 160 : 320, 230 - (n - 1) % 5 * 50);
			World world = ((GameScreen) host.game.getScreen()).world;
			assertEquals(1, world.chapter);
			assertEquals(n, world.mapid);
			// The level's own way back to the menu (its level data comes with the levels).
			host.game.setScreen(menu = new MainMenuScreen(host.game));
		}
	}

	@Test
	public void recordsShowTheChapterAndBackReturnsToLevelSelection() throws Exception {
		savedProgress(500);
		start();
		host.tap(240, 140);
		host.tap(435, 290);
		assertEquals(MainMenuScreen.STATE_CHAPTERRECORDS, menu.state);
		host.tap(45, 25);
		assertEquals(MainMenuScreen.STATE_SELECTLEVEL, menu.state);
	}

	// The Lair: tier n of a row sits at x = 122 + 55 (n - 1); health at y 220, ammo 180, defence 140.

	/** Opens The Lair from the menu of a start with the given loot saved. */
	private PlayerProgress lair(int loot) throws Exception {
		savedProgress(loot);
		start();
		host.tap(240, 100);
		return Savings.pprogress;
	}

	@Test
	public void lairSpendsLootOnTiersAndWeaponsAndTheProgressKeepsThem() throws Exception {
		PlayerProgress p = lair(150000);
		assertEquals(MainMenuScreen.STATE_THELAIR, menu.state);
		assertEquals(150000, p.lootavailable);
		host.tap(122, 220); // health +5
		host.tap(177, 180); // ammo 15
		host.tap(122, 140); // defence 2.5%
		// Health 1, ammo 2 and defence 1 cost 40000 together, leaving 110000 of the 150000.
		assertEquals(110000, p.lootavailable);
		host.tap(165, 80); // machine gun
		assertTrue(p.weapMGun);
		assertEquals(10000, p.lootavailable);
		// Only 10000 is left after the machine gun, so this tier is refused.
		host.tap(177, 220); // health +10 costs 20000
		assertEquals(1, p.healthsunlocked);
		host.tap(165, 80);
		assertFalse(p.weapMGun);
		// A second tap on the machine gun refunds it in full.
		assertEquals(110000, p.lootavailable);
		host.pause();
		// Pausing and starting again reloads the progress, so the bought tiers must have been
		// saved.
		start();
		p = Savings.pprogress;
		assertEquals(105, p.maxhealth);
		assertEquals(15, p.startammo);
		assertEquals(5, p.defense);
		assertEquals(40000, p.lootused);
		assertFalse(p.weapMGun);
	}

	@Test
	public void lairTiersGoInOrderOnlyWhenLootCoversThem() throws Exception {
		PlayerProgress p = lair(30000);
		// Health 2 costs 20000 and health 1 costs 10000, so the 30000 covers both, but only in
		// order.
		host.tap(177, 220); // health 2 before 1
		assertEquals(0, p.healthsunlocked);
		host.tap(122, 220);
		host.tap(177, 220); // costs exactly what is left
		assertEquals(2, p.healthsunlocked);
		assertEquals(0, p.lootavailable);
		host.tap(122, 140); // defence 1 with no loot left
		assertEquals(0, p.defensesunlocked);
		// A lower tier cannot be refunded while a higher one is owned; refunding 2 and then 1
		// gives all the loot back.
		host.tap(122, 220); // refund 1 while 2 is owned
		assertEquals(2, p.healthsunlocked);
		host.tap(177, 220);
		host.tap(122, 220);
		assertEquals(0, p.healthsunlocked);
		assertEquals(30000, p.lootavailable);
	}

	@Test
	public void lairFirstAmmoTierIsOwnedFromTheStartAndShotgunIsRefunded() throws Exception {
		PlayerProgress p = lair(320000);
		// Ammo 1 counts as owned from the start, so a tap neither buys nor refunds it.
		host.tap(122, 180); // owned, and its branch never refunds
		assertEquals(1, p.startammosunlocked);
		assertEquals(320000, p.lootavailable);
		host.tap(177, 180);
		host.tap(122, 180);
		assertEquals(2, p.startammosunlocked);
		host.tap(285, 80); // shotgun
		assertTrue(p.weapSGun);
		// Ammo 2 cost 20000, so the shotgun takes the remaining 300000, which the refund below
		// returns.
		assertEquals(0, p.lootavailable);
		host.tap(285, 80);
		assertFalse(p.weapSGun);
		assertEquals(300000, p.lootavailable);
	}
}
