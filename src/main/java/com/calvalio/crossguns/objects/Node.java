/*
 * Holds one grid cell with a walkable flag, keeping its world position at y 0 and the grid indices
 * rounded from it over 6.5-unit cells.
 */
package com.calvalio.crossguns.objects;

import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;

/**
 * Node used for grid based walk-ways
 * 
 */
public class Node {

	public Vector3 pos;
	public int gridposx, gridposz;
	public boolean canwalk = false;

	public Node(float x, float z) {
		pos = new Vector3(x, 0, z);
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);
	}

}
