/*
 * Keeps the game's settings and saved progress in static fields and reads and writes them from
 * disk. load() must run before any other method: it fills the settings from libGDX Preferences,
 * builds the chapter list, and replaces the defaults with the saved player progress and chapter
 * files only when that progress carries the current device id. save() writes all three back. The
 * counting methods walk every chapter's ten levels to derive totals for time, secrets, loot and
 * kills. saveMap and loadMap move three text rows of a level map to and from a file in a fixed
 * maps directory.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;

public class Savings {
	public static final int MINDRAWDIST = 4;
	public static final int MAXDRAWDIST = 15;
	/**
	 * The values pickweapon can hold; AUTOBEST is the default used by load when no value is
	 * stored.
	 */
	public static final int AUTOBEST = 0;
	public static final int AUTONEW = 1;
	public static final int NOAUTO = 2;
	
	public static boolean soundEnabled = true;
	public static boolean vibrate = true;
	public static boolean lights = true;
	
	public static int pickweapon = AUTOBEST;
	/**
	 * Stored under the preference key "drawradius", not "drawdistance"; changing that key in
	 * either load or save makes saved values unreadable.
	 */
	public static int drawdistance = 8;
	public static boolean autodrawdistance = true;
	public static boolean provweapMGun = false;
	public static boolean provweapSGun = false;
	public static int provAmmo = 0;
	
	public static boolean debugmode = true;
	public static boolean disablelightsmsg = false;
	
	public static Array<Chapter> chapters;
	public static PlayerProgress pprogress;
	public static String deviceId = "";
	
	/**
	 * One Json instance serves both the pretty-printed output of the save helpers and the parsing
	 * in the load helpers.
	 */
	public static Json json = new Json();
	
	/**
	 * Stays null until load runs, so calling save before load fails on the first put.
	 */
	public static Preferences prefs;
	
	public static void load(String deviceId) {
		Savings.deviceId = deviceId;
		prefs = Gdx.app.getPreferences("CrossGuns");
		soundEnabled = prefs.getBoolean("soundEnabled", true);
		vibrate = prefs.getBoolean("vibrate", true);
		lights = prefs.getBoolean("lights", true);
		pickweapon = prefs.getInteger("pickweapon", AUTOBEST);
		drawdistance = prefs.getInteger("drawradius", 8);
		autodrawdistance = prefs.getBoolean("autodrawdistance", true);
		provweapMGun = prefs.getBoolean("provweapMGun", false);
		provweapSGun = prefs.getBoolean("provweapSGun", false);
		provAmmo = prefs.getInteger("provAmmo", 0);
		
		// Only chapter 1 exists; its freshly built Chapter acts as the default when its saved file
		// is missing or rejected.
		chapters = new Array<Chapter>();
		chapters.add(new Chapter(1));
		
		pprogress = new PlayerProgress();
		// read progresses; saved data is only used if it belongs to this device
		PlayerProgress pp = loadPProgress();
		// Stays false when no progress file could be read, so in that case saved chapter files are
		// ignored too.
		boolean devicematch = false;
		if (pp != null) devicematch = pp.id.equals(deviceId);
		if (pp != null && devicematch) {
			pprogress = pp;
		}
		
		// Each chapter is removed and put back at the same index, which keeps the list's order and
		// size. Example: if the progress file holds another device's id, chapter 1 gets its
		// default object back even if its own file reads correctly.
		int len = chapters.size;
		for (int i=0; i < len; i++) {
			Chapter chaux = chapters.removeIndex(i);
			Chapter ch = loadChapter(chaux.id);
			chapters.insert(i, (ch != null && devicematch) ? ch : chaux);
		}
	}
	
	/**
	 * Settings are flushed first, then each chapter file is written, and last the progress file.
	 */
	public static void save() {
		prefs.putBoolean("soundEnabled", soundEnabled);
		prefs.putBoolean("vibrate", vibrate);
		prefs.putBoolean("lights", lights);
		prefs.putInteger("pickweapon", pickweapon);
		prefs.putInteger("drawradius", drawdistance);
		prefs.putBoolean("autodrawdistance", autodrawdistance);
		prefs.putBoolean("provweapMGun", provweapMGun);
		prefs.putBoolean("provweapSGun", provweapSGun);
		prefs.putInteger("provAmmo", provAmmo);
		prefs.flush();
		
		int len = chapters.size;
		for (int i=0; i < len; i++)
			saveChapter(chapters.get(i));
		
		// The progress is stamped with this device's id before writing, so the next load on this
		// device accepts the saved chapters and progress.
		pprogress.id = deviceId;
		savePProgress();
	}
	
	/**
	 * Adds the time of all ten levels in every chapter.
	 */
	public static int getTotalTime() {
		int res = 0;
		int len = chapters.size;
		for (int i=0; i < len; i++) {
			Chapter ch = chapters.get(i);
			res += ch.level1.time + ch.level2.time + ch.level3.time + ch.level4.time + ch.level5.time + ch.level6.time + ch.level7.time + ch.level8.time + ch.level9.time + ch.level10.time;
		}
		return res;
	}
	
	/**
	 * Counts levels whose found secrets equal their maximum. A level with a maximum of zero never
	 * counts: 3 of 3 adds one, but 0 of 0 adds nothing.
	 */
	public static int getLevelsAllSecrets() {
		int res = 0;
		int len = chapters.size;
		for (int i=0; i < len; i++) {
			Chapter ch = chapters.get(i);
			res = (ch.level1.secrets == ch.level1.maxsecrets && ch.level1.maxsecrets>0) ? res+1 : res;
			res = (ch.level2.secrets == ch.level2.maxsecrets && ch.level2.maxsecrets>0) ? res+1 : res;
			res = (ch.level3.secrets == ch.level3.maxsecrets && ch.level3.maxsecrets>0) ? res+1 : res;
			res = (ch.level4.secrets == ch.level4.maxsecrets && ch.level4.maxsecrets>0) ? res+1 : res;
			res = (ch.level5.secrets == ch.level5.maxsecrets && ch.level5.maxsecrets>0) ? res+1 : res;
			res = (ch.level6.secrets == ch.level6.maxsecrets && ch.level6.maxsecrets>0) ? res+1 : res;
			res = (ch.level7.secrets == ch.level7.maxsecrets && ch.level7.maxsecrets>0) ? res+1 : res;
			res = (ch.level8.secrets == ch.level8.maxsecrets && ch.level8.maxsecrets>0) ? res+1 : res;
			res = (ch.level9.secrets == ch.level9.maxsecrets && ch.level9.maxsecrets>0) ? res+1 : res;
			res = (ch.level10.secrets == ch.level10.maxsecrets && ch.level10.maxsecrets>0) ? res+1 : res;
		}
		return res;
	}
	
	/**
	 * Same rule as getLevelsAllSecrets, applied to loot and maxloot.
	 */
	public static int getLevelsAllLoots() {
		int res = 0;
		int len = chapters.size;
		for (int i=0; i < len; i++) {
			Chapter ch = chapters.get(i);
			res = (ch.level1.loot == ch.level1.maxloot && ch.level1.maxloot>0) ? res+1 : res;
			res = (ch.level2.loot == ch.level2.maxloot && ch.level2.maxloot>0) ? res+1 : res;
			res = (ch.level3.loot == ch.level3.maxloot && ch.level3.maxloot>0) ? res+1 : res;
			res = (ch.level4.loot == ch.level4.maxloot && ch.level4.maxloot>0) ? res+1 : res;
			res = (ch.level5.loot == ch.level5.maxloot && ch.level5.maxloot>0) ? res+1 : res;
			res = (ch.level6.loot == ch.level6.maxloot && ch.level6.maxloot>0) ? res+1 : res;
			res = (ch.level7.loot == ch.level7.maxloot && ch.level7.maxloot>0) ? res+1 : res;
			res = (ch.level8.loot == ch.level8.maxloot && ch.level8.maxloot>0) ? res+1 : res;
			res = (ch.level9.loot == ch.level9.maxloot && ch.level9.maxloot>0) ? res+1 : res;
			res = (ch.level10.loot == ch.level10.maxloot && ch.level10.maxloot>0) ? res+1 : res;
		}
		return res;
	}
	
	/**
	 * Same rule as getLevelsAllSecrets, applied to kills and maxkills.
	 */
	public static int getLevelsAllKills() {
		int res = 0;
		int len = chapters.size;
		for (int i=0; i < len; i++) {
			Chapter ch = chapters.get(i);
			res = (ch.level1.kills == ch.level1.maxkills && ch.level1.maxkills>0) ? res+1 : res;
			res = (ch.level2.kills == ch.level2.maxkills && ch.level2.maxkills>0) ? res+1 : res;
			res = (ch.level3.kills == ch.level3.maxkills && ch.level3.maxkills>0) ? res+1 : res;
			res = (ch.level4.kills == ch.level4.maxkills && ch.level4.maxkills>0) ? res+1 : res;
			res = (ch.level5.kills == ch.level5.maxkills && ch.level5.maxkills>0) ? res+1 : res;
			res = (ch.level6.kills == ch.level6.maxkills && ch.level6.maxkills>0) ? res+1 : res;
			res = (ch.level7.kills == ch.level7.maxkills && ch.level7.maxkills>0) ? res+1 : res;
			res = (ch.level8.kills == ch.level8.maxkills && ch.level8.maxkills>0) ? res+1 : res;
			res = (ch.level9.kills == ch.level9.maxkills && ch.level9.maxkills>0) ? res+1 : res;
			res = (ch.level10.kills == ch.level10.maxkills && ch.level10.maxkills>0) ? res+1 : res;
		}
		return res;
	}
	
	/**
	 * Recomputes the loot total from all levels and derives what can still be spent. Example:
	 * levels holding 12 and 8 loot with 5 already used give loottotal 20 and lootavailable 15.
	 */
	public static void calculateTotalLoot() {
		int res = 0;
		int len = chapters.size;
		for (int i=0; i < len; i++) {
			Chapter ch = chapters.get(i);
			res += ch.level1.loot + ch.level2.loot + ch.level3.loot + ch.level4.loot + ch.level5.loot + ch.level6.loot + ch.level7.loot + ch.level8.loot + ch.level9.loot + ch.level10.loot;
		}
		pprogress.loottotal = res;
		pprogress.lootavailable = pprogress.loottotal - pprogress.lootused;
	}
	
	/**
	 * Falls back to the first chapter when no id matches, so a caller never gets null while the
	 * list has entries.
	 */
	public static Chapter getChapter(int id) {
		int len = chapters.size;
		for (int i=0; i < len; i++)
			if (chapters.get(i).id == id) return chapters.get(i);
		return chapters.first();
	}
	
	/**
	 * Writes the progress as pretty-printed JSON wrapped in Base64, replacing the whole file. Any
	 * failure is only logged, so save() carries on.
	 */
	private static void savePProgress() {
		try {
			FileHandle file = Gdx.files.external("CrossGuns3D/pprogress");
			file.writeString(Base64Coder.encodeString(json.prettyPrint(pprogress)), false);
		} catch (Throwable e) {
			CrossGuns3D.log("Couldn't save Player progress.");
		}
	}
	
	/**
	 * Returns null when the file is missing, the Base64 is invalid or the JSON does not parse;
	 * load treats null as having no saved progress.
	 */
	private static PlayerProgress loadPProgress() {
		PlayerProgress progress;
		try {
			FileHandle file = Gdx.files.external("CrossGuns3D/pprogress");
			String text = Base64Coder.decodeString(file.readString());
			progress = json.fromJson(PlayerProgress.class, text);
		} catch (Throwable e) {
			CrossGuns3D.log("Couldn't load Player progress, defaults will be used.");
			progress = null;
		}
		return progress;
	}
	
	private static void saveChapter(Chapter chapter) {
		try {
			// Each chapter has its own file, named by its id, so chapter 1 goes to
			// Chapters/chapter1.
			FileHandle file = Gdx.files.external("CrossGuns3D/Chapters/chapter"+chapter.id);
			file.writeString(Base64Coder.encodeString(json.prettyPrint(chapter)), false);
		} catch (Throwable e) {
			CrossGuns3D.log("Couldn't save Chapter"+chapter.id+" progress.");
		}
	}
	
	/**
	 * Reads the file written by saveChapter for the same id and undoes both the Base64 and the
	 * JSON steps. It returns null on any failure, and load then keeps the default chapter.
	 */
	private static Chapter loadChapter(int id) {
		Chapter chapter;
		try {
			FileHandle file = Gdx.files.external("CrossGuns3D/Chapters/chapter"+id);
			String text = Base64Coder.decodeString(file.readString());
			chapter = json.fromJson(Chapter.class, text);
		} catch (Throwable e) {
			CrossGuns3D.log("Couldn't load Chapter"+id+" progress, defaults will be used.");
			chapter = null;
		}
		return chapter;
	}
	
	/**
	 * Writes the three builders as three newline-terminated lines in that order, overwriting the
	 * named file.
	 */
	public static void saveMap(String file, com.badlogic.gdx.utils.StringBuilder level, com.badlogic.gdx.utils.StringBuilder level2, com.badlogic.gdx.utils.StringBuilder level3) {
		String s = "C:/Users/devuser/Documents/Graphics/crossguns/maps/" + file;
		try {
			FileHandle fileh = Gdx.files.absolute(s);
			fileh.writeString(level.toString()+"\n"+level2.toString()+"\n"+level3.toString()+"\n", false);
		} catch (Throwable e) {
			CrossGuns3D.log("Couldn't save the Map.");
			e.printStackTrace();
		}
	}
	
	public static void loadMap(String file, com.badlogic.gdx.utils.StringBuilder level, com.badlogic.gdx.utils.StringBuilder level2, com.badlogic.gdx.utils.StringBuilder level3) {
		String s = "C:/Users/devuser/Documents/Graphics/crossguns/maps/" + file;
		try {
			FileHandle fileh = Gdx.files.absolute(s);
			// The builders are emptied before reading, so they never mix old and new rows.
			level.delete(0, level.length());
			level2.delete(0, level2.length());
			level3.delete(0, level3.length());
			
			// A file with fewer than three lines throws at the missing index, which the catch
			// below logs. Example: with two lines, level and level2 are filled and level3 stays
			// empty.
			String[] strings = fileh.readString().split("\n");
			level.append(strings[0]);
			level2.append(strings[1]);
			level3.append(strings[2]);
		} catch (Throwable e) {
			CrossGuns3D.log("Couldn't load the Map.");
			e.printStackTrace();
		}
	}
}
