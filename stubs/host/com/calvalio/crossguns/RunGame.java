package com.calvalio.crossguns;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.calvalio.crossguns.mapeditor.MEditorObject;
import com.calvalio.crossguns.mapeditor.MapEditorScreen;

/**
 * The start: launches the game under Robolectric (the stand-in Android host) and plays a short
 * script, printing what the game shows after each step. Not a test (its name matches no test
 * pattern); README gives the command. Steps, separated by ';':
 * wait N (frames at 60 a second) | tap X,Y | hold X,Y SECONDS | key NAME | down NAME | up NAME |
 * back | yes | no | text WORDS | pause | restart. X,Y are in the game's 480x320 coordinates,
 * origin bottom left; NAME is a libGDX key name such as M, Up, Left, F12, Space.
 */
@RunWith(RobolectricTestRunner.class)
public class RunGame {
	GameHost host;

	@Test
	public void run() {
		host = GameHost.start();
		print("start");
		String script = System.getProperty("script", "wait 120");
		for (String step : script.split(";")) {
			step = step.trim();
			if (step.isEmpty()) continue;
			String[] w = step.split("\\s+", 2);
			String arg = w.length > 1 ? w[1] : "";
			switch (w[0]) {
			case "wait": host.run(Integer.parseInt(arg) / 60f); break;
			case "tap": { float[] xy = xy(arg); host.tap(xy[0], xy[1]); host.run(0.1f); break; }
			case "hold": { String[] a = arg.split("\\s+"); float[] xy = xy(a[0]); host.hold(xy[0], xy[1], Float.parseFloat(a[1])); break; }
			case "key": host.press(keycode(arg)); host.run(0.1f); break;
			case "down": host.key(keycode(arg), true); host.run(0.1f); break;
			case "up": host.key(keycode(arg), false); host.run(0.1f); break;
			case "back": host.back(); break;
			case "yes": host.answer(true); break;
			case "no": host.answer(false); break;
			case "text": host.text(arg); host.run(0.1f); break;
			case "pause": host.pause(); break;
			case "restart": host = GameHost.start(); break;
			default: throw new IllegalArgumentException("unknown step: " + step);
			}
			print(step);
		}
	}

	private static float[] xy(String s) {
		String[] p = s.split(",");
		return new float[] {Float.parseFloat(p[0]), Float.parseFloat(p[1])};
	}

	private static int keycode(String name) {
		int code = Input.Keys.valueOf(name);
		if (code < 0) throw new IllegalArgumentException("unknown key: " + name);
		return code;
	}

	private void print(String step) {
		StringBuilder out = new StringBuilder("> " + step + "\n  " + describe(host.game.getScreen()));
		AlertDialog dialog = host.dialog();
		if (dialog != null) {
			ShadowAlertDialog d = shadowOf(dialog);
			out.append("\n  dialog: ").append(d.getMessage() != null ? d.getMessage() : d.getTitle());
		}
		for (Intent i; (i = shadowOf(host.activity).getNextStartedActivity()) != null;)
			out.append("\n  opened: ").append(i.getAction()).append(' ').append(i.getData());
		if (host.activity.isFinishing()) out.append("\n  activity finished");
		System.out.println(out);
	}

	static String describe(Screen screen) {
		String music = "music " + (Assets.musicmenu != null && Assets.musicmenu.isPlaying() ? "menu"
				: Assets.musicmap != null && Assets.musicmap.isPlaying() ? "map"
				: Assets.musicwin1 != null && Assets.musicwin1.isPlaying() ? "win"
				: Assets.musiclose != null && Assets.musiclose.isPlaying() ? "lose" : "off")
				+ ", sound " + (Savings.soundEnabled ? "on" : "off") + ", vibrate " + (Savings.vibrate ? "on" : "off");
		if (screen instanceof LoadingScreen)
			return "LoadingScreen " + (int) (Assets.manager.getProgress() * 100) + "%";
		if (screen instanceof MainMenuScreen) {
			MainMenuScreen m = (MainMenuScreen) screen;
			PlayerProgress p = Savings.pprogress;
			String[] states = {"main", "about", "level selection", "records", "the lair"};
			return "MainMenuScreen " + states[m.state] + ", chapter " + m.chapterselected.id + ", " + music
					+ "\n  loot " + p.lootavailable + " available of " + p.loottotal + ", tiers health " + p.healthsunlocked
					+ " ammo " + p.startammosunlocked + " defense " + p.defensesunlocked + ", machine gun " + p.weapMGun
					+ ", shotgun " + p.weapSGun;
		}
		if (screen instanceof GameScreen) {
			World w = ((GameScreen) screen).world;
			String[] states = {"creating level " + w.worldcreation * 100 / 67 + "%", "running", "paused",
					"level end", "game over"};
			String s = "GameScreen chapter " + w.chapter + " map " + w.mapid + ", " + states[w.state] + ", " + music;
			if (w.player != null) {
				s += "\n  player at " + String.format("(%.1f, %.1f)", w.player.pos.x, w.player.pos.z) + " cell "
						+ w.player.gridposx + "," + w.player.gridposz + ", health " + w.player.health + "/"
						+ w.player.maxhealth + ", ammo " + w.player.ammo + ", weapon "
						+ (w.player.currentweapon == null ? "none" : w.player.currentweapon.type) + ", keycards "
						+ w.player.keycards.size + "\n  kills " + w.enemieskilled + "/" + w.enemiestotal + ", secrets "
						+ w.secretsfound + "/" + w.secretstotal + ", loot " + w.lootfound + "/" + w.loottotal;
			}
			for (InfoMessage m : w.infomessages) s += "\n  message: " + m.message;
			return s;
		}
		if (screen instanceof MapEditorScreen) {
			MapEditorScreen e = (MapEditorScreen) screen;
			MEditorObject c = e.choice;
			int filled = 0;
			for (MEditorObject m : e.cells) if (m.type != MEditorObject.TYPE_NULL) filled++;
			return "MapEditorScreen " + (e.state == MapEditorScreen.STATE_MAP ? "map" : "palette") + ", choice type " + c.type
					+ "/" + c.subtype + "/" + c.sub_subtype + " wall " + c.texturewall + " floor " + c.texturefloor + " lock " + c.lock
					+ " count " + c.num + ", view from cell "
					+ (int) (e.mapcam.position.x - 240) / 40 + "," + (63 - (int) (e.mapcam.position.y + 159) / 40) + ", "
					+ filled + " cells filled, " + music;
		}
		return screen == null ? "no screen" : screen.getClass().getSimpleName();
	}
}
