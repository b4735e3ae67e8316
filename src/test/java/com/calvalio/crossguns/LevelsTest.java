/*
 * Checks chapter 1's built-in maps first as layer data and then as played worlds. For each map,
 * layers fetches three 64 by 64 layers from Levels, and the cell loop checks the border, the
 * single start, the enclosure and the lamps while gathering every code it sees into one set. reach
 * then floods from the start to prove the exit and every floor cell can be reached. Each map is
 * next opened in a GameScreen to check its counts, and the gathered set is checked last against
 * the full list of codes.
 */
package com.calvalio.crossguns;

import static org.junit.Assert.*;

import java.util.ArrayDeque;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.utils.StringBuilder;

/** Chapter 1's ten maps: each builds a level that can be played to its exit; together they use every code World reads. */
@RunWith(RobolectricTestRunner.class)
public class LevelsTest {
	/**
	 * Item codes whose count sits in the second layer; TREASURES are counted under "t", digits
	 * under "h" and the rest under "a".
	 */
	static final String ITEMS = "abcd1234pqrstuvwxyz", TREASURES = "pqrstuvwxyz";

	@Test
	public void tenPlayableMapsUseEveryCode() {
		GameHost host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
		Set<String> codes = new HashSet<>();
		String[] map1 = layers(1, 1);
		// An unknown chapter or map falls back to the layers of chapter 1, map 1.
		assertArrayEquals("unknown chapter", map1, layers(2, 1));
		assertArrayEquals("unknown map", map1, layers(1, 11));
		for (int m = 1; m <= 10; m++) {
			String[] l = layers(1, m);
			String a = l[0], b = l[1], c = l[2], map = "map " + m;
			// Each layer is row-major, 4096 = 64 * 64 cells, with cell i at x = i % 64 and z = i /
			// 64.
			assertTrue(map, a.length() == 4096 && b.length() == 4096 && c.length() == 4096);
			// Equal first and last index means '@' appears at most once.
			assertEquals(map, a.indexOf('@'), a.lastIndexOf('@'));
			for (int i = 0; i < 4096; i++) {
				char k = a.charAt(i);
				int x = i % 64, z = i / 64;
				// Blanks lie outside the map and carry no codes.
				if (k == ' ') continue;
				if (x == 0 || z == 0 || x == 63 || z == 63) assertEquals(map + " ring", '#', k);
				// Walls record their second-layer texture and floors their third; an exit records
				// neither.
				if (k == '#' || k == '*') codes.add("wall " + b.charAt(i));
				else if (k != '>') codes.add("floor " + c.charAt(i));
				// e.g. a 'q' with '2' in the second layer records "count t2".
				if (ITEMS.indexOf(k) >= 0) codes.add("count " + (TREASURES.indexOf(k) >= 0 ? "t" : Character.isDigit(k) ? "h" : "a") + b.charAt(i));
				codes.add("" + k);
				if (k == 'E' || k == ',') codes.add("" + k + b.charAt(i));
				if (k == '-' || k == 'I') codes.add("door " + b.charAt(i));
				if (k == '#' || k == '>') continue;
				// No blank may touch a non-wall cell in its 3 by 3 square: j / 3 - 1 gives dz and
				// j % 3 - 1 gives dx, so j = 5 checks i + 1. Border cells are '#' and skip this,
				// which keeps the offsets inside the layer.
				for (int j = 0; j < 9; j++) assertNotEquals(map + " walls around " + x + "," + z, ' ', a.charAt(i + (j / 3 - 1) * 64 + j % 3 - 1));
				if (k == '*' || k == ',') continue;
				boolean lit = false;
				// Any '^' within a 9 by 9 square counts, with the flat index clamped into 0..4095.
				for (int dz = -4; dz <= 4; dz++) for (int dx = -4; dx <= 4; dx++) lit |= a.charAt(Math.max(0, Math.min(4095, i + dz * 64 + dx))) == '^';
				assertTrue(map + " lamp near " + x + "," + z, lit);
			}
			Set<Integer> open = reach(a, b, false);
			boolean exit = false;
			// reach never enters an exit, so the test looks for one beside a reached cell.
			for (int i : open) for (int d : new int[] {-64, 64, -1, 1}) exit |= a.charAt(i + d) == '>';
			assertTrue(map + " exit reached", exit);
			open = reach(a, b, true);
			// With secret walls passable, every cell but walls, exits, secret walls, objects and
			// blanks must be reached.
			for (int i = 0; i < 4096; i++) if ("#>*, ".indexOf(a.charAt(i)) < 0) assertTrue(map + " reach " + i % 64 + "," + i / 64, open.contains(i));

			GameScreen screen = new GameScreen(host.game, 1, m, null, null, null);
			host.game.setScreen(screen);
			// Up to 200 frames let the new world leave STATE_READY before its counts are read.
			for (int f = 0; f < 200 && screen.world.state == World.STATE_READY; f++) host.frame();
			World w = screen.world;
			assertTrue(map, w.enemiestotal > 0 && w.secretstotal > 0 && w.loottotal > 0 && w.exits.size == 1);
		}
		for (char k : ("RGBYgmS-I*^" + ITEMS).toCharArray()) assertTrue("" + k, codes.contains("" + k));
		for (char k : "0123".toCharArray()) assertTrue("E" + k, codes.contains("E" + k));
		for (char k : "RGBY".toCharArray()) assertTrue("door " + k, codes.contains("door " + k));
		for (char k : "0abcdefghijklmnopqrstuvwxyz".toCharArray()) assertTrue("," + k, codes.contains("," + k));
		for (String t : new String[] {"a", "h", "t"}) for (char n = '1'; n <= '4'; n++) assertTrue(t + n, codes.contains("count " + t + n));
		// At least three different wall textures and three floor textures are in use.
		assertTrue(codes.stream().filter(s -> s.startsWith("wall ")).count() >= 3 && codes.stream().filter(s -> s.startsWith("floor ")).count() >= 3);
	}

	static String[] layers(int chapter, int mapid) {
		StringBuilder l1 = new StringBuilder(), l2 = new StringBuilder(), l3 = new StringBuilder();
		Levels.getLevel(chapter, mapid, l1, l2, l3);
		return new String[] {l1.toString(), l2.toString(), l3.toString()};
	}

	/** The cells the player can walk to from '@': locked doors once their keycard is reached, secret walls if asked. */
	static Set<Integer> reach(String a, String b, boolean secrets) {
		Set<Integer> seen = new HashSet<>();
		Set<Character> keys = new HashSet<>();
		// Floods again until a pass finds no new keycard, because a key found late opens doors
		// passed earlier; e.g. a 'G' reached behind an unkeyed door lets the next pass through 'G'
		// doors.
		for (int before = -1; before != keys.size();) {
			before = keys.size();
			seen.clear();
			ArrayDeque<Integer> todo = new ArrayDeque<>();
			todo.add(a.indexOf('@'));
			while (!todo.isEmpty()) {
				int i = todo.poll();
				char k = a.charAt(i);
				// Cells can be queued more than once and are dropped here after the first visit.
				if (!seen.add(i)) continue;
				if ("RGBY".indexOf(k) >= 0) keys.add(k);
				for (int d : new int[] {-64, 64, -1, 1}) {
					char n = a.charAt(i + d);
					boolean door = n == '-' || n == 'I';
					// Blocks walls, exits, objects and blanks, secret walls unless asked, and
					// doors whose second-layer code is a colour not yet collected; any other door
					// lets the player through.
					if ("#>, ".indexOf(n) < 0 && (n != '*' || secrets) && (!door || "RGBY".indexOf(b.charAt(i + d)) < 0 || keys.contains(b.charAt(i + d))))
						todo.add(i + d);
				}
			}
		}
		return seen;
	}
}
