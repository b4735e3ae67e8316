package com.calvalio.crossguns;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.calvalio.crossguns.zorythutils.MazeGenLestat;

/** MazeGenLestat: a maze as a string with one start, one monster, one exit and one key. */
@RunWith(RobolectricTestRunner.class)
public class MazeGenTest {

	@Test
	public void mazeHasItsSizeAndOneOfEachPiece() {
		// The generator logs each row through Gdx.app, so it runs inside a started game.
		GameHost.start();
		// The pieces are placed at random; 300 small mazes show a misplaced one almost surely.
		for (int i = 0; i < 300; i++) {
			String maze = MazeGenLestat.generateMaze(3, 3);
			assertEquals(7 * 7, maze.length());
			for (String piece : new String[] { "@", "M", ">", "k" })
				assertEquals(maze, 1, maze.length() - maze.replace(piece, "").length());
		}
	}
}
