/*
 * Drives the map editor with menu keys and screen taps, and checks its grid of 64 by 64
 * MEditorObject cells, its camera and the world a map becomes. tapCell turns a cell into a tap
 * point through the camera's position, cell reads the flat array row by row, and choose opens the
 * palette and taps the entry that later cell taps place. Several tests start a level, open the
 * editor with M and tap its play button, then compare the three level layers before and after to
 * show conversion keeps them.
 */
package com.calvalio.crossguns;

import static org.junit.Assert.*;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.files.FileHandle;
import com.calvalio.crossguns.mapeditor.MEditorObject;
import com.calvalio.crossguns.mapeditor.MapEditorScreen;

/** The map editor: open, see, choose, edit, convert, save and load, play and leave. */
@RunWith(RobolectricTestRunner.class)
public class MapEditorTest {
	GameHost host;
	MapEditorScreen editor;

	private void openFromMenu() {
		host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
		// M on the main menu makes the editor the current screen.
		host.press(Input.Keys.M);
		editor = (MapEditorScreen) host.game.getScreen();
	}

	/** Opens the palette and taps the entry; tex is the entry's wall or floor texture. */
	private void choose(int type, int subtype, int sub, int tex) {
		host.tap(20, 20);
		for (MEditorObject me : editor.palette)
			if (me.type == type && me.subtype == subtype && me.sub_subtype == sub && me.texturewall + me.texturefloor == tex) {
				host.tap(me.bounds.x + 16, me.bounds.y + 16);
				return;
			}
		fail("no palette entry " + type + "/" + subtype + "/" + sub);
	}

	/** Taps cell (x, z) where the view shows it. */
	private void tapCell(int x, int z) {
		// Cells are 40 pixels and row 63 is lowest in the world, so the world point is (x * 40 +
		// 20, (63 - z) * 40 + 20), shifted by the camera's offset from (240, 160); e.g. with the
		// camera at (240, 160), cell (0, 63) is tapped at (20, 20).
		host.tap(x * 40 + 20 - (editor.mapcam.position.x - 240), (63 - z) * 40 + 20 - (editor.mapcam.position.y - 160));
	}

	private MEditorObject cell(int x, int z) {
		return editor.cells[z * 64 + x];
	}

	private int filled() {
		int n = 0;
		// TYPE_NULL marks an empty cell.
		for (MEditorObject me : editor.cells) if (me.type != MEditorObject.TYPE_NULL) n++;
		return n;
	}

	@Test
	public void menuOpensAnEmptyGridAndMenuLeaves() {
		openFromMenu();
		assertNotNull(editor);
		assertEquals(0, filled());
		host.tap(440, 20);
		assertTrue(host.game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void levelOneOpensItsMapWhichConvertsBackEqualAndItsMusicStops() {
		host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
		host.tap(240, 140);
		host.run(1.6f);
		host.tap(160, 230);
		World world = LevelPlayTest.running(host);
		// The world's layers before editing, compared after the round trip through the editor.
		String l1 = world.level.toString(), l2 = world.level2.toString(), l3 = world.level3.toString();
		assertTrue(Assets.musicmap.isPlaying());
		host.press(Input.Keys.M);
		editor = (MapEditorScreen) host.game.getScreen();
		assertFalse(Assets.musicmap.isPlaying());
		// Level 1 is a corridor from the start at (3,12) up to the exit at (3,3), with a zombie at
		// (3,5); row 0 is at the top of the map and of the first view.
		assertEquals(MEditorObject.SUBTYPE_FLOOR_PLAYER, cell(3, 12).subtype);
		assertEquals(MEditorObject.TYPE_EXIT, cell(3, 3).type);
		assertEquals(MEditorObject.SUBTYPE_FLOOR_ENE, cell(3, 5).subtype);
		assertEquals(MEditorObject.SUB_SUBTYPE_FLOOR_ENEZOMBIE, cell(3, 5).sub_subtype);
		// posy falls as the row number rises.
		assertTrue(cell(3, 3).posy > cell(3, 12).posy);
		// The play button turns the grid back into a level and plays it.
		host.tap(360, 20);
		world = ((GameScreen) host.game.getScreen()).world;
		assertEquals(l1, world.level.toString());
		assertEquals(l2, world.level2.toString());
		assertEquals(l3, world.level3.toString());
	}

	@Test
	public void conversionKeepsEveryCodeWorldReads() {
		// Each pair lists first-layer codes and the second-layer codes paired with them, so every
		// combination gets a cell of its own.
		String[][] codes = {{"#*", "abcdefghijklmopqrstuvw"}, {"-I", "RGBYa"}, {".@^>gmSRGBY", "a"},
				{",", "0abcdefghijklmnopqrstuvwxyz"}, {"1234abcdpqrstuvwxyz", "1234"}, {"E", "0123"}};
		TestMap map = new TestMap();
		int i = 0;
		for (String[] c : codes)
			for (char c1 : c[0].toCharArray())
				for (char c2 : c[1].toCharArray()) {
					// i fills row 0 and then carries on into row 1, e.g. i = 70 lands at (6, 1);
					// third-layer textures cycle through 14 letters.
					map.cell(i % 64, i / 64, c1, c2, (char) ('a' + i % 14));
					i++;
				}
		String l1 = map.level.toString(), l2 = map.level2.toString(), l3 = map.level3.toString();
		host = GameHost.start();
		host.until(MainMenuScreen.class, 30);
		map.play(host);
		// Opens the editor over the running level and plays it again straight away.
		host.press(Input.Keys.M);
		host.tap(360, 20);
		World world = ((GameScreen) host.game.getScreen()).world;
		assertEquals(l1, world.level.toString());
		assertEquals(l2, world.level2.toString());
		assertEquals(l3, world.level3.toString());
	}

	@Test
	public void viewPansOverTheWholeMapAndTapsFollowIt() {
		openFromMenu();
		for (int i = 0; i < 20; i++) host.press(Input.Keys.RIGHT);
		for (int i = 0; i < 20; i++) host.press(Input.Keys.DOWN);
		// The view stops at the map's bottom-right corner, with row 63 above the bar.
		assertEquals(64 * 40 - 240, editor.mapcam.position.x, 0.01f);
		// The bar keeps the lowest camera y at 120, not 160.
		assertEquals(120, editor.mapcam.position.y, 0.01f);
		// No choice has been made yet, and the tap still places a wall.
		host.tap(460, 60);
		assertEquals(MEditorObject.TYPE_WALL, cell(63, 63).type);
		// A drag pans and places nothing.
		host.touch(MotionEvent.ACTION_DOWN, 300, 200);
		host.frame();
		host.touch(MotionEvent.ACTION_MOVE, 380, 160);
		host.frame();
		host.touch(MotionEvent.ACTION_UP, 380, 160);
		host.frame();
		// Dragging 80 right and 40 up moves the camera x by -80 and its y by +40.
		assertEquals(64 * 40 - 240 - 80, editor.mapcam.position.x, 0.01f);
		assertEquals(160, editor.mapcam.position.y, 0.01f);
		// Only the wall from the earlier tap is on the grid.
		assertEquals(1, filled());
	}

	@Test
	public void tapsPlaceChoicesWithLockAndCountAndClearThem() {
		openFromMenu();
		choose(MEditorObject.TYPE_FLOOR, MEditorObject.SUBTYPE_FLOOR_FLOOR, 0, MEditorObject.TYPE_FLOORTEXTURE_E);
		tapCell(0, 0);
		choose(MEditorObject.TYPE_FLOOR, MEditorObject.SUBTYPE_FLOOR_DOOR, MEditorObject.SUB_SUBTYPE_FLOOR_DOORH, 0);
		host.tap(70, 20);
		// Two taps on the lock button give lock 2.
		host.tap(70, 20);
		tapCell(1, 0);
		choose(MEditorObject.TYPE_FLOOR, MEditorObject.SUBTYPE_FLOOR_TREASURE, MEditorObject.SUB_SUBTYPE_FLOOR_TREASURE3, 0);
		// One tap on the count button raises the count to 2.
		host.tap(130, 20);
		tapCell(0, 0);
		MEditorObject door = cell(1, 0), treasure = cell(0, 0);
		assertEquals(MEditorObject.SUB_SUBTYPE_FLOOR_DOORH, door.sub_subtype);
		assertEquals(2, door.lock);
		assertEquals(MEditorObject.SUB_SUBTYPE_FLOOR_TREASURE3, treasure.sub_subtype);
		assertEquals(2, treasure.num);
		// An item keeps the floor it is put on.
		assertEquals(MEditorObject.TYPE_FLOORTEXTURE_E, treasure.texturefloor);

		// A clean floor removes the item but keeps its floor texture, while TYPE_NULL erases the
		// cell.
		choose(MEditorObject.TYPE_CLEANFLOOR, 0, 0, 0);
		tapCell(0, 0);
		assertEquals(MEditorObject.TYPE_FLOOR, treasure.type);
		assertEquals(MEditorObject.SUBTYPE_FLOOR_FLOOR, treasure.subtype);
		assertEquals(MEditorObject.TYPE_FLOORTEXTURE_E, treasure.texturefloor);
		choose(MEditorObject.TYPE_NULL, 0, 0, 0);
		tapCell(1, 0);
		assertEquals(MEditorObject.TYPE_NULL, door.type);
		assertEquals(1, filled());
	}

	@Test
	public void aMapPlacedByTapsPlays() {
		openFromMenu();
		for (int z = 0; z < 4; z++) {
			// No choice is made before these taps, so they place walls on columns 0 and 2.
			tapCell(0, z);
			tapCell(2, z);
		}
		choose(MEditorObject.TYPE_FLOOR, MEditorObject.SUBTYPE_FLOOR_PLAYER, 0, 0);
		tapCell(1, 0);
		choose(MEditorObject.TYPE_FLOOR, MEditorObject.SUBTYPE_FLOOR_DOOR, MEditorObject.SUB_SUBTYPE_FLOOR_DOORV, 0);
		tapCell(1, 1);
		choose(MEditorObject.TYPE_FLOOR, MEditorObject.SUBTYPE_FLOOR_ENE, MEditorObject.SUB_SUBTYPE_FLOOR_ENESKULL, 0);
		tapCell(1, 2);
		choose(MEditorObject.TYPE_EXIT, 0, 0, 0);
		tapCell(1, 3);
		host.tap(360, 20);
		GameScreen level = (GameScreen) host.game.getScreen();
		long end = System.nanoTime() + 30_000_000_000L;
		while (level.world.state == World.STATE_READY && System.nanoTime() < end) host.frame();
		assertEquals(World.STATE_RUNNING, level.world.state);
		// The player starts on the cell where the start was tapped.
		assertEquals(1, level.world.player.gridposx);
		assertEquals(0, level.world.player.gridposz);
		assertEquals(1, level.world.enemiestotal);
		assertEquals(1, level.world.doors.size);
		assertEquals(1, level.world.exits.size);
	}

	@Test
	public void aMapIsSavedClearedAndLoadedBackAndAnEmptyNameIsCaught() {
		// The absolute folder the save writes into; the test checks it and deletes it at the end.
		FileHandle maps = Gdx.files.absolute("C:/Users/devuser/Documents/Graphics/crossguns/maps");
		openFromMenu();
		tapCell(5, 5);
		// An empty name writes nothing (not even a file in place of the maps folder).
		host.tap(200, 20);
		host.text("");
		assertTrue(maps.isDirectory() || !maps.exists());
		host.tap(200, 20);
		host.text("testmap");
		assertTrue(maps.child("testmap").exists());
		choose(MEditorObject.TYPE_NULL, 0, 0, 0);
		tapCell(5, 5);
		assertEquals(0, filled());
		// The load button asks for a name and loads that map in place of the cleared grid.
		host.tap(280, 20);
		host.text("testmap");
		assertEquals(MEditorObject.TYPE_WALL, cell(5, 5).type);
		// A failed load keeps the map.
		host.tap(280, 20);
		host.text("");
		assertEquals(1, filled());
		// Removes the saved file and then the folder, so later runs start without them.
		assertTrue(maps.child("testmap").delete());
		maps.delete();
	}
}
