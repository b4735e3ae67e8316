package com.calvalio.crossguns;

import com.badlogic.gdx.utils.StringBuilder;

/**
 * A small map for tests, in the three 64x64 layers that World.createLevel reads: empty (' ') but
 * for the cells given. Layer two defaults to 'a' (wall texture, or count 'a' = none) and layer
 * three to 'a' (floor texture).
 */
final class TestMap {
	final StringBuilder level = blank(' '), level2 = blank('a'), level3 = blank('a');

	private static StringBuilder blank(char c) {
		StringBuilder s = new StringBuilder(4096);
		for (int i = 0; i < 4096; i++) s.append(c);
		return s;
	}

	/** Rows of layer-one codes, the first at cell (x, z), the next at z + 1. */
	TestMap rows(int x, int z, String... rows) {
		for (int r = 0; r < rows.length; r++)
			for (int i = 0; i < rows[r].length(); i++) level.setCharAt((z + r) * 64 + x + i, rows[r].charAt(i));
		return this;
	}

	/** One cell's three codes. */
	TestMap cell(int x, int z, char c1, char c2, char c3) {
		level.setCharAt(z * 64 + x, c1);
		level2.setCharAt(z * 64 + x, c2);
		level3.setCharAt(z * 64 + x, c3);
		return this;
	}

	/** Opens the map in a level, as the map editor's Play does, and runs it until it has started. */
	GameScreen play(GameHost host) {
		GameScreen screen = new GameScreen(host.game, 1, 1, level, level2, level3);
		host.game.setScreen(screen);
		long end = System.nanoTime() + 30_000_000_000L;
		while (screen.world.state == World.STATE_READY && System.nanoTime() < end) host.frame();
		return screen;
	}
}
