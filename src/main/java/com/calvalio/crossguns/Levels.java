package com.calvalio.crossguns;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * The game's maps. Filled by the levels issue.
 */
public class Levels {
	public static void getLevel(int chapter, int mapid, StringBuilder level, StringBuilder level2, StringBuilder level3) {
	}
}
