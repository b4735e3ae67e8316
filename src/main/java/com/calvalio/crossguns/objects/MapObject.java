/*
 * Creates a flat textured sprite for one of 28 furniture-like map types, sizing the quad and its
 * square x-z collision area from a per-type table. The constructor resolves texture and sizes
 * first, because createRectangles needs them, then builds the model, material and positions.
 * reinit moves an existing instance using its stored type and sizes, and update re-syncs the
 * sphere, rectangle and transform from pos, so code that changes pos only needs to call update.
 */
package com.calvalio.crossguns.objects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Sphere;
import com.calvalio.crossguns.Assets;

/**
 * Basic map object
 * 
 */
public class MapObject extends Object3D {

	// re-sizable recbounds for general MapObjects
	public float recbounds_size = 2f;

	// Base MapObjects
	public static final int TYPE00_CIELINGLAMP = 0, TYPE01_BARREL1 = 1, TYPE02_BARREL2 = 2, TYPE03_BARRIER = 3, TYPE04_BED1 = 4, TYPE05_BED2 = 5, TYPE06_BED3 = 6, TYPE07_BOOKSHELF = 7, TYPE08_BURO1 = 8,
			TYPE09_BURO2 = 9, TYPE10_CABINET = 10, TYPE11_CHAIR1 = 11, TYPE12_CHAIR2 = 12, TYPE13_CHAIR3 = 13, TYPE14_CLOCK = 14, TYPE15_CRATES = 15, TYPE16_DESK = 16, TYPE17_DRAWERS = 17, TYPE18_FENCE = 18,
			TYPE19_PILLARS = 19, TYPE20_SAWHORSE = 20, TYPE21_STOVE = 21, TYPE22_TABLE = 22, TYPE23_TOOLS = 23, TYPE24_TURBINE = 24, TYPE25_VASE = 25, TYPE26_WBOX = 26, TYPE27_WBOXES = 27;

	// one of the TYPE constants
	public int type = 1;

	/**
	 * Width and height are overwritten per type in the constructor; depth stays 1 and only offsets
	 * the single built face from the centre.
	 */
	public float mapobject_width = 1f, mapobject_height = 1f, mapobject_depth = 1f, stateTime = 0f;
	public boolean render = false;

	public MapObject(float x, float y, float z, int t) {
		type = t;

		// Fallback texture: a type outside 0..27 keeps this texture, the 1x1 default size and
		// recbounds_size 2.
		Texture texaux = Assets.mo_type01_barrel1;

		// Each case sets texture, quad size and collision square side; for example TYPE03_BARRIER
		// gives a 6.5x6.5 quad, matching one grid cell, with a 5x5 collision square.
		switch (t) {
		case TYPE00_CIELINGLAMP: texaux = Assets.mo_type00_cielinglamp; mapobject_width = 2f;  mapobject_height = 2f;  recbounds_size = 2f;  break;
		case TYPE01_BARREL1:     texaux = Assets.mo_type01_barrel1;     mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 2f;  break;
		case TYPE02_BARREL2:     texaux = Assets.mo_type02_barrel2;     mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 2f;  break;
		case TYPE03_BARRIER:     texaux = Assets.mo_type03_barrier;     mapobject_width = 6.5f;  mapobject_height = 6.5f;  recbounds_size = 5f;  break;
		case TYPE04_BED1:        texaux = Assets.mo_type04_bed1;        mapobject_width = 5f;  mapobject_height = 4f;   recbounds_size = 4f;  break;
		case TYPE05_BED2:        texaux = Assets.mo_type05_bed2;        mapobject_width = 5f;  mapobject_height = 5f;   recbounds_size = 4f;  break;
		case TYPE06_BED3:        texaux = Assets.mo_type06_bed3;        mapobject_width = 5f;  mapobject_height = 5f;   recbounds_size = 4f;  break;
		case TYPE07_BOOKSHELF:   texaux = Assets.mo_type07_bookshelf;   mapobject_width = 6.5f;  mapobject_height = 6.5f; recbounds_size = 3f;  break;
		case TYPE08_BURO1:       texaux = Assets.mo_type08_buro1;       mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 3f;  break;
		case TYPE09_BURO2:       texaux = Assets.mo_type09_buro2;       mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 3f;  break;
		case TYPE10_CABINET:     texaux = Assets.mo_type10_cabinet;     mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 2f;  break;
		case TYPE11_CHAIR1:      texaux = Assets.mo_type11_chair1;      mapobject_width = 3f;  mapobject_height = 3f;  recbounds_size = 2f;  break;
		case TYPE12_CHAIR2:      texaux = Assets.mo_type12_chair2;      mapobject_width = 3f;  mapobject_height = 3f;  recbounds_size = 2f;  break;
		case TYPE13_CHAIR3:      texaux = Assets.mo_type13_chair3;      mapobject_width = 3.5f;  mapobject_height = 3.5f;recbounds_size = 2f;  break;
		case TYPE14_CLOCK:       texaux = Assets.mo_type14_clock;       mapobject_width = 6.5f;  mapobject_height = 6.5f;recbounds_size = 1f;  break;
		case TYPE15_CRATES:      texaux = Assets.mo_type15_crates;      mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 4f;  break;
		case TYPE16_DESK:        texaux = Assets.mo_type16_desk;        mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 4f;  break;
		case TYPE17_DRAWERS:     texaux = Assets.mo_type17_drawers;     mapobject_width = 6.5f;  mapobject_height = 6.5f;recbounds_size = 4f;  break;
		case TYPE18_FENCE:       texaux = Assets.mo_type18_fence;       mapobject_width = 6.5f;  mapobject_height = 6.5f;recbounds_size = 5f;  break;
		case TYPE19_PILLARS:     texaux = Assets.mo_type19_pillars;     mapobject_width = 6.5f;  mapobject_height = 6.5f;recbounds_size = 5f;  break;
		case TYPE20_SAWHORSE:    texaux = Assets.mo_type20_sawhorse;    mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 4f;  break;
		case TYPE21_STOVE:       texaux = Assets.mo_type21_stove;       mapobject_width = 6.5f;  mapobject_height = 6.5f;recbounds_size = 3f;  break;
		case TYPE22_TABLE:       texaux = Assets.mo_type22_table;       mapobject_width = 4f;  mapobject_height = 4f;  recbounds_size = 2f;  break;
		case TYPE23_TOOLS:       texaux = Assets.mo_type23_tools;       mapobject_width = 5f;  mapobject_height = 5f;  recbounds_size = 3f;  break;
		case TYPE24_TURBINE:     texaux = Assets.mo_type24_turbine;     mapobject_width = 6.5f;  mapobject_height = 6.5f;recbounds_size = 2f;  break;
		case TYPE25_VASE:        texaux = Assets.mo_type25_vase;        mapobject_width = 3f;  mapobject_height = 3f;  recbounds_size = 1f;  break;
		case TYPE26_WBOX:        texaux = Assets.mo_type26_wbox;        mapobject_width = 4f;  mapobject_height = 4f;  recbounds_size = 2f;  break;
		case TYPE27_WBOXES:      texaux = Assets.mo_type27_wboxes;      mapobject_width = 4f;  mapobject_height = 4f;  recbounds_size = 2f;  break;
		}

		// Only the up face is built, so the object is one quad facing along -z rather than a box.
		Model model = createRectangles(mapobject_width, mapobject_height,
				mapobject_depth, true, false, false, false, false, false).end();

		modelinstance = new ModelInstance(model);
		textureAttribute = new TextureAttribute(TextureAttribute.Diffuse, texaux);
		blendingAttribute = new BlendingAttribute(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

		// The model's first material is the one createRectangles attached to its part; blending by
		// source alpha lets transparent texture pixels show what is behind.
		material = modelinstance.materials.get(0);
		material.set(blendingAttribute);
		material.set(textureAttribute);

		// ceiling lamps hang from the top, everything else stands on the floor
		float yPos;
		// Cells are 6.5 high and centred on y: a lamp of height 2 at y=0 goes to 2.25 so its top
		// meets 3.25, while a barrel of height 5 goes to -0.75 so its bottom meets -3.25.
		if (t == TYPE00_CIELINGLAMP) {
			yPos = y + 3.25f - mapobject_height / 2;
		} else { 
			yPos = y - 3.25f + mapobject_height / 2;
		}

		pos = new Vector3(x, yPos, z);
		// Grid indices are world position over the 6.5 cell size, rounded, so z=9.75 gives 1.5,
		// which rounds up to 2.
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);

		// modelinstance
		modelinstance.transform.setToTranslation(x, yPos, z); // translate to object x,y,z

		// The sphere radius is a fixed 2 for every type, independent of the size table.
		bounds = new Sphere(new Vector3(x, yPos, z), 2f);
		// recbounds lies in the x-z plane centred on pos; for a barrier at x=0, z=0 it spans
		// -2.5..2.5 on both axes.
		recbounds = new Rectangle(pos.x - (recbounds_size / 2), pos.z - (recbounds_size / 2), recbounds_size, recbounds_size);

	}

	// reinitialize object (reuse)
	public void reinit(float x, float y, float z) {
		// Repeats the constructor's placement using the stored type and mapobject_height, so the
		// model and sizes are kept and only positions change.
		float yPos;
		if (type == TYPE00_CIELINGLAMP) {
			yPos = y + 3.25f - mapobject_height / 2;
		} else { 
			yPos = y - 3.25f + mapobject_height / 2;
		}

		pos.set(x, yPos, z);
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);

		modelinstance.transform.setToTranslation(x, yPos, z); // translate to object x,y,z

		bounds.center.set(x,yPos,z);
		recbounds.set(pos.x - (recbounds_size / 2), pos.z - (recbounds_size / 2), recbounds_size, recbounds_size);
	}

	/**
	 * Recomputes the collision sphere, rectangle corner and model transform from pos on every
	 * call, so moving an object only requires changing pos; the rectangle keeps its size.
	 */
	public void update(float delta) {
		stateTime += delta;

		// these collision positions aren't relative.
		bounds.center.set(pos);
		recbounds.setPosition(pos.x - (recbounds_size / 2), pos.z - (recbounds_size / 2));
		// Uses pos directly, so the model follows the already height-adjusted y.
		modelinstance.transform.setToTranslation(pos);
	}

}
