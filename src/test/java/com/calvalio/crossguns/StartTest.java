/*
 * Starts the app through GameHost and checks the first screens and what a pause keeps. The loading
 * screen gives way to the menu with its music. Back opens an exit dialog that only a yes answer
 * finishes. A sound switch-off is saved, and progress saved under another device id is dropped on
 * the next start.
 */
package com.calvalio.crossguns;

import static org.junit.Assert.*;

import android.provider.Settings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.utils.Base64Coder;

/** The start: the activity, the loading screen, the menu, the exit dialog and saved settings. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startShowsLoadingThenMenuWithMusic() {
		GameHost host = GameHost.start();
		assertTrue(host.game.getScreen() instanceof LoadingScreen);
		assertNotNull(host.activity.adView.getParent());
		// until() renders frames for up to 30 seconds of real time and returns null if the menu
		// never appears, which the next line catches.
		MainMenuScreen menu = host.until(MainMenuScreen.class, 30);
		assertNotNull(menu);
		assertTrue(Assets.musicmenu.isPlaying());
	}

	@Test
	public void backAsksBeforeExiting() {
		GameHost host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
		host.back();
		assertEquals("Do you want to Exit?", org.robolectric.Shadows.shadowOf(host.dialog()).getMessage().toString());
		host.answer(false);
		assertFalse(host.activity.isFinishing());
		assertNull(host.dialog());
		host.back();
		host.answer(true);
		assertTrue(host.activity.isFinishing());
	}

	@Test
	public void soundTurnedOffIsReadBackAfterPauseAndNewStart() {
		GameHost host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
		// A tap at game coordinates (24, 24) on the menu turns sound off, as the two assertions
		// below show.
		host.tap(24, 24);
		assertFalse(Savings.soundEnabled);
		assertFalse(Assets.musicmenu.isPlaying());
		host.pause();
		// Set back to true so the new start must read false from what the pause saved.
		Savings.soundEnabled = true;
		host = GameHost.start();
		assertFalse(Savings.soundEnabled);
	}

	@Test
	public void progressSavedUnderAnotherDeviceIdIsIgnored() {
		Settings.Secure.putString(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver(),
				Settings.Secure.ANDROID_ID, "this-device");
		GameHost host = GameHost.start();
		assertEquals("this-device", Savings.deviceId);
		Savings.pprogress.lootused = 500;
		host.pause();
		host = GameHost.start();
		assertEquals(500, Savings.pprogress.lootused);

		// The save file is Base64 text that contains the device id; rewriting that id makes the
		// next start find another device's progress and leave lootused at 0.
		String saved = Base64Coder.decodeString(Gdx.files.external("CrossGuns3D/pprogress").readString());
		Gdx.files.external("CrossGuns3D/pprogress").writeString(Base64Coder.encodeString(
				saved.replace("this-device", "other-device")), false);
		GameHost.start();
		assertEquals(0, Savings.pprogress.lootused);
	}
}
