package com.calvalio.crossguns;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.StringBuilder;

/**
 * The game's maps, one file each under data/levels/chapterN/mapM, in the form Savings.saveMap
 * writes: the three layers World.createLevel reads, one a line. An unknown chapter or map gives
 * map 1 of chapter 1, as Chapter.getLevel and Savings.getChapter fall back to the first.
 */
public class Levels {
	public static void getLevel(int chapter, int mapid, StringBuilder level, StringBuilder level2, StringBuilder level3) {
		FileHandle file = Gdx.files.internal("data/levels/chapter"+chapter+"/map"+mapid);
		if (!file.exists()) file = Gdx.files.internal("data/levels/chapter1/map1");
		String[] strings = file.readString().split("\n");
		level.setLength(0);
		level2.setLength(0);
		level3.setLength(0);
		level.append(strings[0]);
		level2.append(strings[1]);
		level3.append(strings[2]);
	}
}
