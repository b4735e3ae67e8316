/*
 * Keeps the game's texts in one map keyed by short names. The map is filled once, when inst()
 * first builds the only instance, and string(key) looks a text up. Screens add numbers or other
 * texts to several of them, so the leading and trailing spaces in those values are what separate
 * the parts.
 */
package com.calvalio.crossguns.zorythutils;

import com.badlogic.gdx.utils.ObjectMap;

/**
 * The game's texts by key, in English. Several are joined with other text by the screens, so
 * their spaces are part of them ("Sound: " + "ON").
 */
public class LManager {
	/**
	 * Set on the first call to inst() and reused after that, so the constructor runs once.
	 */
	private static LManager instance;
	private final ObjectMap<String, String> strings = new ObjectMap<String, String>();

	public static LManager inst() {
		if (instance == null) instance = new LManager();
		return instance;
	}

	/**
	 * Private, so inst() is the only way in. Each key is put once; putting the same key again
	 * would replace its text.
	 */
	private LManager() {
		strings.put("play", "Play");
		strings.put("thelair", "The Lair");
		strings.put("chapter", "Chapter");
		strings.put("level", "Level");
		strings.put("health", "Health");
		strings.put("ammo", "Ammo");
		strings.put("defense", "Defense");
		strings.put("weapons", "Weapons");
		strings.put("totalloot", "Total Loot");
		strings.put("usedloot", "Used Loot");
		strings.put("availableloot", "Available Loot");
		strings.put("selectweapon", "Select Weapon");
		strings.put("points", "Points");
		strings.put("resume", "Resume");
		strings.put("sound", "Sound: ");
		strings.put("vibrate", "Vibrate: ");
		strings.put("lights", "Lights: ");
		strings.put("menu", "Menu");
		strings.put("autodrawd", "Auto Draw Dist.");
		strings.put("manualdrawd", "Manual Draw Dist.");
		strings.put("pickweapon", "Pick Weapon ");
		strings.put("autobest", "Auto Best");
		strings.put("autonew", "Auto New");
		strings.put("noauto", "No Auto");
		strings.put("next", "Next");
		strings.put("levelcomplete", "Level Complete");
		strings.put("playtime", "Play Time");
		strings.put("secrets", "Secrets");
		strings.put("enemies", "Enemies");
		strings.put("loot", "Loot");
		strings.put("retry", "Retry");
		strings.put("youhavedied", "You have died.");
		strings.put("wanttoreenter", "Do you want to go in again?");
		// "choose", "toplayagain" and "tochickenout" are pieces of one sentence with other text
		// placed between them, which is why the first ends with a space and the other two start
		// with one.
		strings.put("choose", "Choose ");
		strings.put("toplayagain", " to play again.");
		strings.put("tochickenout", " to chicken out.");
		strings.put("notenoughbullets", "Not enough bullets!");
		strings.put("foundasecret", "You found a secret!");
		// Followed by the keycard's name and a full stop, this gives "This door needs the Red
		// Keycard.", the text the door test expects.
		strings.put("thisdoorneeds", "This door needs the ");
		strings.put("save", "Save");
		strings.put("load", "Load");
		strings.put("lock", "Lock");
		// The map editor's bar adds the current count to this, giving "Count 1" to "Count 4".
		strings.put("count", "Count ");
		strings.put("mapname", "Map name");
	}

	/**
	 * For a key not put in the constructor this returns null, as ObjectMap.get does for a missing
	 * key.
	 */
	public String string(String key) {
		return strings.get(key);
	}
}
