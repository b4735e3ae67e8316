package com.calvalio.crossguns.mapeditor;

import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.utils.StringBuilder;
import com.calvalio.crossguns.CrossGuns3D;

/**
 * The map editor. Filled by the map editor issue.
 */
public class MapEditorScreen extends ScreenAdapter {
	public MapEditorScreen(CrossGuns3D game, StringBuilder level, StringBuilder level2, StringBuilder level3) {
	}
}
