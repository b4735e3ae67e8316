/*
 * Models one square cell of the map editor, storing a type code, a subtype, a sub-subtype, floor
 * and wall texture indices and the num and lock values for a SIZE-by-SIZE pixel square. The
 * constructor turns a pixel position into a grid column and row, flipping y so that rows count
 * down from 63 as y grows, and builds a Rectangle at that pixel position. The copy constructor
 * recomputes the grid from the source position and then copies the codes through set. same
 * compares only grid cells, and update only advances stateTime.
 */
package com.calvalio.crossguns.mapeditor;

import com.badlogic.gdx.math.Rectangle;

public class MEditorObject {
	/**
	 * Values stored in type. A new object starts as TYPE_NULL until set is called.
	 */
	public static final int TYPE_NULL = 0;
	public static final int TYPE_EXIT = 1;
	public static final int TYPE_WALL = 2;
	public static final int TYPE_FLOOR = 3;
	public static final int TYPE_CLEANFLOOR = 4;
	
	/**
	 * Each SUB_SUBTYPE group is numbered from 0 inside its parent SUBTYPE, so values repeat across
	 * groups (DOORV, KCARDR and WEAPG are all 0). A sub_subtype is only meaningful when read
	 * together with subtype.
	 */
	public static final int SUBTYPE_FLOOR_FLOOR = 0;
	public static final int SUBTYPE_FLOOR_PLAYER = 1;
	public static final int SUBTYPE_FLOOR_CIELINGLAMP = 2;
	public static final int SUBTYPE_FLOOR_DOOR = 3;
	public static final int SUB_SUBTYPE_FLOOR_DOORV = 0;
	public static final int SUB_SUBTYPE_FLOOR_DOORH = 1;
	public static final int SUB_SUBTYPE_FLOOR_DOORSECRET = 2;
	public static final int SUBTYPE_FLOOR_KCARD = 4;
	public static final int SUB_SUBTYPE_FLOOR_KCARDR = 0;
	public static final int SUB_SUBTYPE_FLOOR_KCARDG = 1;
	public static final int SUB_SUBTYPE_FLOOR_KCARDB = 2;
	public static final int SUB_SUBTYPE_FLOOR_KCARDY = 3;
	public static final int SUBTYPE_FLOOR_WEAP = 5;
	public static final int SUB_SUBTYPE_FLOOR_WEAPG = 0;
	public static final int SUB_SUBTYPE_FLOOR_WEAPM = 1;
	public static final int SUB_SUBTYPE_FLOOR_WEAPS = 2;
	public static final int SUBTYPE_FLOOR_ENE = 6;
	public static final int SUB_SUBTYPE_FLOOR_ENEZOMBIE = 0;
	public static final int SUB_SUBTYPE_FLOOR_ENEFIREGOLEM = 1;
	public static final int SUB_SUBTYPE_FLOOR_ENEICEGOLEM = 2;
	public static final int SUB_SUBTYPE_FLOOR_ENESKULL = 3;
	public static final int SUBTYPE_FLOOR_MO = 7;
	/**
	 * These values are not declared in numeric order, but the 27 constants cover each of 0 to 26
	 * exactly once.
	 */
	public static final int SUB_SUBTYPE_FLOOR_MO_BED1 = 3;
	public static final int SUB_SUBTYPE_FLOOR_MO_BED2 = 4;
	public static final int SUB_SUBTYPE_FLOOR_MO_WBOX = 25;
	public static final int SUB_SUBTYPE_FLOOR_MO_DRAWERS = 16;
	public static final int SUB_SUBTYPE_FLOOR_MO_PILLARS = 18;
	public static final int SUB_SUBTYPE_FLOOR_MO_BOOKSHELF = 6;
	public static final int SUB_SUBTYPE_FLOOR_MO_FENCE = 17;
	public static final int SUB_SUBTYPE_FLOOR_MO_DESK = 15;
	public static final int SUB_SUBTYPE_FLOOR_MO_VASE = 24;
	public static final int SUB_SUBTYPE_FLOOR_MO_CRATES = 14;
	public static final int SUB_SUBTYPE_FLOOR_MO_CHAIR1 = 10;
	public static final int SUB_SUBTYPE_FLOOR_MO_CHAIR2 = 11;
	public static final int SUB_SUBTYPE_FLOOR_MO_TOOLS = 22;
	public static final int SUB_SUBTYPE_FLOOR_MO_BURO1 = 7;
	public static final int SUB_SUBTYPE_FLOOR_MO_TABLE = 21;
	public static final int SUB_SUBTYPE_FLOOR_MO_BED3 = 5;
	public static final int SUB_SUBTYPE_FLOOR_MO_CABINET = 9;
	public static final int SUB_SUBTYPE_FLOOR_MO_BARREL1 = 0;
	public static final int SUB_SUBTYPE_FLOOR_MO_CHAIR3 = 12;
	public static final int SUB_SUBTYPE_FLOOR_MO_TURBINE = 23;
	public static final int SUB_SUBTYPE_FLOOR_MO_BURO2 = 8;
	public static final int SUB_SUBTYPE_FLOOR_MO_BARRIER = 2;
	public static final int SUB_SUBTYPE_FLOOR_MO_WBOXES = 26;
	public static final int SUB_SUBTYPE_FLOOR_MO_BARREL2 = 1;
	public static final int SUB_SUBTYPE_FLOOR_MO_CLOCK = 13;
	public static final int SUB_SUBTYPE_FLOOR_MO_STOVE = 20;
	public static final int SUB_SUBTYPE_FLOOR_MO_SAWHORSE = 19;
	public static final int SUBTYPE_FLOOR_AMMO = 8;
	public static final int SUB_SUBTYPE_FLOOR_AMMO1 = 0;
	public static final int SUB_SUBTYPE_FLOOR_AMMO2 = 1;
	public static final int SUB_SUBTYPE_FLOOR_AMMO3 = 2;
	public static final int SUB_SUBTYPE_FLOOR_AMMO4 = 3;
	public static final int SUBTYPE_FLOOR_HEALTH = 9;
	public static final int SUB_SUBTYPE_FLOOR_HEALTH1 = 0;
	public static final int SUB_SUBTYPE_FLOOR_HEALTH2 = 1;
	public static final int SUB_SUBTYPE_FLOOR_HEALTH3 = 2;
	public static final int SUB_SUBTYPE_FLOOR_HEALTH4 = 3;
	public static final int SUBTYPE_FLOOR_TREASURE = 10;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE1 = 0;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE2 = 1;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE3 = 2;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE4 = 3;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE5 = 4;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE6 = 5;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE7 = 6;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE8 = 7;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE9 = 8;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE10 = 9;
	public static final int SUB_SUBTYPE_FLOOR_TREASURE11 = 10;
	
	public static final int SIZE = 40;	//all editor object are fit into a grid of SIZE,SIZE
		
	/**
	 * Indices stored in texturefloor, contiguous from 0 to 13.
	 */
	public static final int TYPE_FLOORTEXTURE_A = 0;
	public static final int TYPE_FLOORTEXTURE_B = 1;
	public static final int TYPE_FLOORTEXTURE_C = 2;
	public static final int TYPE_FLOORTEXTURE_D = 3;
	public static final int TYPE_FLOORTEXTURE_E = 4;
	public static final int TYPE_FLOORTEXTURE_F = 5;
	public static final int TYPE_FLOORTEXTURE_G = 6;
	public static final int TYPE_FLOORTEXTURE_H = 7;
	public static final int TYPE_FLOORTEXTURE_I = 8;
	public static final int TYPE_FLOORTEXTURE_J = 9;
	public static final int TYPE_FLOORTEXTURE_K = 10;
	public static final int TYPE_FLOORTEXTURE_L = 11;
	public static final int TYPE_FLOORTEXTURE_M = 12;
	public static final int TYPE_FLOORTEXTURE_N = 13;
	
	/**
	 * Indices stored in texturewall, contiguous from 0 to 21. Variants such as A1 to A7 and G1 to
	 * G2 sit between the lettered ones, so the letters do not map to consecutive numbers.
	 */
	public static final int TYPE_WALLTEXTURE_A = 0;
	public static final int TYPE_WALLTEXTURE_A1 = 1;
	public static final int TYPE_WALLTEXTURE_A2 = 2;
	public static final int TYPE_WALLTEXTURE_A3 = 3;
	public static final int TYPE_WALLTEXTURE_A4 = 4;
	public static final int TYPE_WALLTEXTURE_A5 = 5;
	public static final int TYPE_WALLTEXTURE_A6 = 6;
	public static final int TYPE_WALLTEXTURE_A7 = 7;
	public static final int TYPE_WALLTEXTURE_B = 8;
	public static final int TYPE_WALLTEXTURE_C = 9;
	public static final int TYPE_WALLTEXTURE_D = 10;
	public static final int TYPE_WALLTEXTURE_E = 11;
	public static final int TYPE_WALLTEXTURE_F = 12;
	public static final int TYPE_WALLTEXTURE_G = 13;
	public static final int TYPE_WALLTEXTURE_G1 = 14;
	public static final int TYPE_WALLTEXTURE_G2 = 15;
	public static final int TYPE_WALLTEXTURE_H = 16;
	public static final int TYPE_WALLTEXTURE_I= 17;
	public static final int TYPE_WALLTEXTURE_J = 18;
	public static final int TYPE_WALLTEXTURE_K = 19;
	public static final int TYPE_WALLTEXTURE_L = 20;
	public static final int TYPE_WALLTEXTURE_M = 21;

	/**
	 * With these defaults a fresh object is TYPE_NULL, with floor subtype 0, sub-subtype 0 and
	 * textures A.
	 */
	public int type = TYPE_NULL;
	public int subtype = SUBTYPE_FLOOR_FLOOR;
	public int sub_subtype = 0;
	public int texturefloor = TYPE_FLOORTEXTURE_A; 
	public int texturewall = TYPE_WALLTEXTURE_A; 

	/**
	 * Grows only through update. The copy constructor does not carry it over, so a copy starts at
	 * 0.
	 */
	public float stateTime = 0;
	/**
	 * Carried unchanged by set and by the copy constructor. Nothing else in this class reads them.
	 */
	public int num = 0;
	public int lock = 0;

	/**
	 * Derived from posx and posy only in the constructor. These fields are public, so changing
	 * posx or posy later does not update the grid or the bounds.
	 */
	public int gridx = 0;
	public int gridy = 0;
	public int posx = 0;
	public int posy = 0;

	public Rectangle bounds;

	/**
	 * Integer division truncates toward zero. For example x=85, y=100 gives gridx=2 and
	 * gridy=63-2=61, while any x from -39 to 39 falls in column 0.
	 */
	public MEditorObject(int x, int y) {
		posx = x;
		posy = y;
		gridx = x/SIZE;
		// y from 0 to 39 maps to row 63 and y from 2520 to 2559 maps to row 0. A y of 2560 or more
		// gives a negative row.
		gridy = ((64-1)-(y/SIZE));
		// The rectangle starts at the raw pixel position, not the snapped cell corner, so x=85
		// gives a rectangle starting at 85 rather than 80.
		bounds = new Rectangle(posx, posy, SIZE, SIZE);
	}
	
	/**
	 * The delegated constructor recomputes the grid and creates a new bounds Rectangle from the
	 * copied position. stateTime is not copied.
	 */
	public MEditorObject(MEditorObject me) {
		this(me.posx, me.posy);
		set(me.type, me.subtype, me.sub_subtype, me.texturefloor, me.texturewall, me.num, me.lock);
	}
	
	/**
	 * Overwrites all seven codes at once and leaves position, grid, bounds and stateTime
	 * untouched.
	 */
	public void set(int type, int subtype, int sub_subtype, int texturefloor, int texturewall, int num, int lock) {
		this.type = type;
		this.subtype = subtype;
		this.sub_subtype = sub_subtype;
		this.texturefloor = texturefloor;
		this.texturewall = texturewall;
		this.num = num;
		this.lock = lock;
	}
	
	public void update(float delta) {
		stateTime+=delta;
	}

	/**
	 * Two objects match when they share a cell, whatever their types. Pixel x values 85 and 100
	 * both give column 2, so they count as the same.
	 */
	public boolean same(MEditorObject me) {
		return (me.gridx == this.gridx && me.gridy == this.gridy);
	}
}
