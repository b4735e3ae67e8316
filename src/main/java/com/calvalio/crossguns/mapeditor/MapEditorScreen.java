package com.calvalio.crossguns.mapeditor;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.StringBuilder;
import com.calvalio.crossguns.Assets;
import com.calvalio.crossguns.CrossGuns3D;
import com.calvalio.crossguns.GameScreen;
import com.calvalio.crossguns.MainMenuScreen;
import com.calvalio.crossguns.Savings;
import com.calvalio.crossguns.zorythutils.LManager;

/**
 * The map editor (debug mode, M). The 64x64 cells are drawn with the me_* pictures under a map
 * camera that pans by dragging or with the arrow keys. Cell (x, z) reads index z*64+x of the three
 * layers that World.createLevel reads, and row z = 0 is drawn at the top, so the map shows as the
 * layer text reads. The bar at the bottom opens the palette (a tap there chooses what a tap on a
 * cell places), cycles the door lock and the item count, and saves, loads, plays or leaves.
 */
public class MapEditorScreen extends ScreenAdapter {
	public static final int STATE_MAP = 0;
	public static final int STATE_PALETTE = 1;

	/**
	 * Layer two wall codes by TYPE_WALLTEXTURE index (World.getWallTexture), layer three floor
	 * codes by TYPE_FLOORTEXTURE index (World.getFloorCielingTexture).
	 */
	private static final String WALLS = "aopqrstubcdefgvwhijklm";
	private static final String FLOORS = "abcdefghijklmn";
	/**
	 * Layer one codes by floor subtype, indexed by sub_subtype. 'E' and ',' take their
	 * sub_subtype from layer two. Treasure 'z' is type 0, 'p' type 10.
	 */
	private static final String[] CODES = {".", "@", "^", "I-*", "RGBY", "gmS", "E", ",", "abcd", "1234", "zyxwvutsrqp"};
	// Sub_subtypes by floor subtype (plain floors come by texture instead).
	private static final int[] VARIANTS = {0, 1, 1, 3, 4, 3, 4, 27, 4, 4, 11};
	// Layer two codes: door locks, enemy types, map object types 1 to 27 (sub_subtype + 1), counts.
	private static final String LOCKS = " RGBY";
	private static final String ENEMIES = "0123";
	private static final String OBJECTS = "0abcdefghijklmnopqrstuvwxyz";
	private static final String COUNTS = "01234";
	private static final Color[] LOCKCOLORS = {Color.LIGHT_GRAY, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW};

	public int state = STATE_MAP;

	CrossGuns3D game;
	SpriteBatch batch;
	BitmapFont fontsmall;
	GlyphLayout layout = new GlyphLayout();
	Vector3 touch = new Vector3();
	Vector3 touchdown = new Vector3();
	boolean dragged = false;

	public OrthographicCamera guicam;
	public OrthographicCamera mapcam;
	Rectangle view = new Rectangle();

	MyInputprocessor myInputprocessor;

	Rectangle choiceBounds = new Rectangle(0, 0, 40, 40);
	Rectangle lockBounds = new Rectangle(40, 0, 60, 40);
	Rectangle countBounds = new Rectangle(100, 0, 60, 40);
	Rectangle saveBounds = new Rectangle(160, 0, 80, 40);
	Rectangle loadBounds = new Rectangle(240, 0, 80, 40);
	Rectangle playBounds = new Rectangle(320, 0, 80, 40);
	Rectangle menuBounds = new Rectangle(400, 0, 80, 40);

	StringBuilder level, level2, level3;
	/**
	 * Cell z*64+x is at grid (x, z).
	 */
	public MEditorObject[] cells = new MEditorObject[64 * 64];
	/**
	 * Everything that can be placed, in 32-pixel tiles; choice is one of them. Door entries carry
	 * the lock and item entries the count set in the bar.
	 */
	public Array<MEditorObject> palette = new Array<MEditorObject>();
	public MEditorObject choice;
	int lock = 0;
	int num = 1;
	int floortex = MEditorObject.TYPE_FLOORTEXTURE_A;
	int walltex = MEditorObject.TYPE_WALLTEXTURE_A;

	TextureRegion[] walls;
	TextureRegion[] floors;
	TextureRegion[][] doors;
	TextureRegion[][] items;

	public MapEditorScreen(CrossGuns3D game, StringBuilder level, StringBuilder level2, StringBuilder level3) {
		this.game = game;
		batch = game.batch;
		fontsmall = Assets.fontsmall;

		Assets.loadMapEditorStuff();
		Assets.stopMusic(Assets.musicmap);
		game.ar.showAds(false);

		walls = new TextureRegion[] {Assets.me_wall_a, Assets.me_wall_a1, Assets.me_wall_a2, Assets.me_wall_a3, Assets.me_wall_a4,
				Assets.me_wall_a5, Assets.me_wall_a6, Assets.me_wall_a7, Assets.me_wall_b, Assets.me_wall_c, Assets.me_wall_d,
				Assets.me_wall_e, Assets.me_wall_f, Assets.me_wall_g, Assets.me_wall_g1, Assets.me_wall_g2, Assets.me_wall_h,
				Assets.me_wall_i, Assets.me_wall_j, Assets.me_wall_k, Assets.me_wall_l, Assets.me_wall_m};
		floors = new TextureRegion[] {Assets.me_floor_a, Assets.me_floor_b, Assets.me_floor_c, Assets.me_floor_d, Assets.me_floor_e,
				Assets.me_floor_f, Assets.me_floor_g, Assets.me_floor_h, Assets.me_floor_i, Assets.me_floor_j, Assets.me_floor_k,
				Assets.me_floor_l, Assets.me_floor_m, Assets.me_floor_n};
		// By lock, then vertical and horizontal (SUB_SUBTYPE_FLOOR_DOORV, _DOORH).
		doors = new TextureRegion[][] {{Assets.me_doornolock_v, Assets.me_doornolock_h}, {Assets.me_doorred_v, Assets.me_doorred_h},
				{Assets.me_doorgreen_v, Assets.me_doorgreen_h}, {Assets.me_doorblue_v, Assets.me_doorblue_h},
				{Assets.me_dooryellow_v, Assets.me_dooryellow_h}};
		// By floor subtype, then sub_subtype; floor, player and door cells are drawn apart.
		items = new TextureRegion[][] {null, null, {Assets.me_mo_cielinglamp}, null,
				{Assets.me_keyr, Assets.me_keyg, Assets.me_keyb, Assets.me_keyy},
				{Assets.me_w_gun, Assets.me_w_mgun, Assets.me_w_shotgun},
				{Assets.me_ene_0zombie, Assets.me_ene_1firegolem, Assets.me_ene_2icegolem, Assets.me_ene_3skull},
				{Assets.me_mo_barrel1, Assets.me_mo_barrel2, Assets.me_mo_barrier, Assets.me_mo_bed1, Assets.me_mo_bed2,
						Assets.me_mo_bed3, Assets.me_mo_bookshelf, Assets.me_mo_buro1, Assets.me_mo_buro2, Assets.me_mo_cabinet,
						Assets.me_mo_chair1, Assets.me_mo_chair2, Assets.me_mo_chair3, Assets.me_mo_clock, Assets.me_mo_crates,
						Assets.me_mo_desk, Assets.me_mo_drawers, Assets.me_mo_fence, Assets.me_mo_pillars, Assets.me_mo_sawhorse,
						Assets.me_mo_stove, Assets.me_mo_table, Assets.me_mo_tools, Assets.me_mo_turbine, Assets.me_mo_vase,
						Assets.me_mo_wbox, Assets.me_mo_wboxes},
				{Assets.me_ammo1, Assets.me_ammo2, Assets.me_ammo3, Assets.me_ammo4},
				{Assets.me_health1, Assets.me_health2, Assets.me_health3, Assets.me_health4},
				{Assets.me_treasure1, Assets.me_treasure2, Assets.me_treasure3, Assets.me_treasure4, Assets.me_treasure5,
						Assets.me_treasure6, Assets.me_treasure7, Assets.me_treasure8, Assets.me_treasure9, Assets.me_treasure10,
						Assets.me_treasure11}};

		addEntry(MEditorObject.TYPE_NULL, 0, 0);
		addEntry(MEditorObject.TYPE_CLEANFLOOR, 0, 0);
		for (int i = 0; i < walls.length; i++) addEntry(MEditorObject.TYPE_WALL, 0, 0).texturewall = i;
		addEntry(MEditorObject.TYPE_EXIT, 0, 0);
		for (int i = 0; i < floors.length; i++) addEntry(MEditorObject.TYPE_FLOOR, MEditorObject.SUBTYPE_FLOOR_FLOOR, 0).texturefloor = i;
		for (int s = MEditorObject.SUBTYPE_FLOOR_PLAYER; s < VARIANTS.length; s++)
			for (int k = 0; k < VARIANTS[s]; k++) addEntry(MEditorObject.TYPE_FLOOR, s, k);
		setLockAndCount();
		// The first wall.
		choice = palette.get(2);

		for (int i = 0; i < cells.length; i++)
			cells[i] = new MEditorObject(i % 64 * MEditorObject.SIZE, (63 - i / 64) * MEditorObject.SIZE);
		if (level == null) {
			this.level = new StringBuilder(64 * 64);
			this.level2 = new StringBuilder(64 * 64);
			this.level3 = new StringBuilder(64 * 64);
		} else {
			this.level = level;
			this.level2 = level2;
			this.level3 = level3;
			layersToCells();
		}

		guicam = new OrthographicCamera(480, 320);
		guicam.position.set(240, 160, 0);
		// The map is 64*40 pixels square; the view starts on its top-left corner, row 0.
		mapcam = new OrthographicCamera(480, 320);
		mapcam.position.set(240, 64 * MEditorObject.SIZE - 160, 0);

		myInputprocessor = new MyInputprocessor();
		Gdx.input.setInputProcessor(myInputprocessor);
	}

	private MEditorObject addEntry(int type, int subtype, int sub_subtype) {
		MEditorObject me = new MEditorObject(0, 0);
		me.set(type, subtype, sub_subtype, 0, 0, 0, 0);
		me.bounds.set(palette.size % 15 * 32, 288 - palette.size / 15 * 32, 32, 32);
		palette.add(me);
		return me;
	}

	private boolean locked(MEditorObject me) {
		return me.type == MEditorObject.TYPE_FLOOR && me.subtype == MEditorObject.SUBTYPE_FLOOR_DOOR
				&& me.sub_subtype != MEditorObject.SUB_SUBTYPE_FLOOR_DOORSECRET;
	}

	private boolean counted(MEditorObject me) {
		return me.type == MEditorObject.TYPE_FLOOR && me.subtype >= MEditorObject.SUBTYPE_FLOOR_AMMO;
	}

	private void setLockAndCount() {
		for (MEditorObject me : palette) {
			me.lock = locked(me) ? lock : 0;
			me.num = counted(me) ? num : 0;
		}
	}

	/**
	 * Writes the cells into the three layers. Layer two holds the wall texture wherever World
	 * reads nothing else there; layer three always holds the floor texture.
	 */
	private void cellsToLayers() {
		level.setLength(0);
		level2.setLength(0);
		level3.setLength(0);
		for (MEditorObject me : cells) {
			char c = ' ', c2 = WALLS.charAt(me.texturewall);
			if (me.type == MEditorObject.TYPE_WALL) c = '#';
			if (me.type == MEditorObject.TYPE_EXIT) c = '>';
			if (me.type == MEditorObject.TYPE_FLOOR) {
				String codes = CODES[me.subtype];
				c = codes.charAt(Math.min(me.sub_subtype, codes.length() - 1));
				if (me.lock > 0) c2 = LOCKS.charAt(me.lock);
				if (me.subtype == MEditorObject.SUBTYPE_FLOOR_ENE) c2 = ENEMIES.charAt(me.sub_subtype);
				if (me.subtype == MEditorObject.SUBTYPE_FLOOR_MO) c2 = OBJECTS.charAt(me.sub_subtype);
				if (counted(me)) c2 = COUNTS.charAt(me.num);
			}
			level.append(c);
			level2.append(c2);
			level3.append(FLOORS.charAt(me.texturefloor));
		}
	}

	/**
	 * Reads the three layers into the cells. A code World does not know gives an empty cell, and
	 * a layer-two or layer-three code it does not know gives what World falls back to.
	 */
	private void layersToCells() {
		for (int i = 0; i < cells.length; i++) {
			MEditorObject me = cells[i];
			char c = level.charAt(i), c2 = level2.charAt(i);
			me.set(MEditorObject.TYPE_NULL, 0, 0, Math.max(0, FLOORS.indexOf(level3.charAt(i))), Math.max(0, WALLS.indexOf(c2)), 0, 0);
			if (c == '#') me.type = MEditorObject.TYPE_WALL;
			if (c == '>') me.type = MEditorObject.TYPE_EXIT;
			for (int s = 0; s < CODES.length; s++) {
				if (CODES[s].indexOf(c) >= 0) me.set(MEditorObject.TYPE_FLOOR, s, CODES[s].indexOf(c), me.texturefloor, me.texturewall, 0, 0);
			}
			if (locked(me)) me.lock = Math.max(0, LOCKS.indexOf(c2));
			if (me.type == MEditorObject.TYPE_FLOOR && me.subtype == MEditorObject.SUBTYPE_FLOOR_ENE) me.sub_subtype = Math.max(0, ENEMIES.indexOf(c2));
			if (me.type == MEditorObject.TYPE_FLOOR && me.subtype == MEditorObject.SUBTYPE_FLOOR_MO) me.sub_subtype = Math.max(0, OBJECTS.indexOf(c2));
			if (counted(me)) me.num = Math.max(0, COUNTS.indexOf(c2));
		}
	}

	/**
	 * Items keep the floor texture of a floor cell; anything else takes the last floor and wall
	 * textures chosen.
	 */
	private void place(MEditorObject cell) {
		if (choice.type == MEditorObject.TYPE_CLEANFLOOR) {
			cell.set(MEditorObject.TYPE_FLOOR, MEditorObject.SUBTYPE_FLOOR_FLOOR, 0, cell.texturefloor, cell.texturewall, 0, 0);
		} else {
			boolean keepfloor = choice.subtype != MEditorObject.SUBTYPE_FLOOR_FLOOR && cell.type == MEditorObject.TYPE_FLOOR;
			cell.set(choice.type, choice.subtype, choice.sub_subtype, keepfloor ? cell.texturefloor : floortex, walltex, choice.num, choice.lock);
		}
	}

	private void pan(float x, float y) {
		mapcam.position.x = MathUtils.clamp(mapcam.position.x + x, 240, 64 * MEditorObject.SIZE - 240);
		// The bar covers the bottom 40 pixels, so the view may go 40 below the map.
		mapcam.position.y = MathUtils.clamp(mapcam.position.y + y, 120, 64 * MEditorObject.SIZE - 160);
	}

	private void askName(final boolean save) {
		Gdx.input.getTextInput(new Input.TextInputListener() {
			@Override
			public void input(String text) {
				if (save) {
					// An empty name would name the maps folder itself.
					if (text.length() == 0) {
						CrossGuns3D.log("Couldn't save the Map.");
						return;
					}
					cellsToLayers();
					Savings.saveMap(text, level, level2, level3);
				} else {
					// A failed load leaves the layers empty or cut short; the cells then stay as
					// they were.
					Savings.loadMap(text, level, level2, level3);
					if (level.length() == 64 * 64 && level2.length() == 64 * 64 && level3.length() == 64 * 64) layersToCells();
				}
			}

			@Override
			public void canceled() {
			}
		}, LManager.inst().string(save ? "save" : "load"), "", LManager.inst().string("mapname"));
	}

	@Override
	public void render(float delta) {
		for (MEditorObject me : cells) me.update(delta);
		for (MEditorObject me : palette) me.update(delta);
		draw();
	}

	public void draw() {
		GL20 gl = Gdx.gl;
		gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		gl.glClearColor(0.3f, 0.3f, 0.3f, 1.0f);
		gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Only the cells in view are drawn.
		mapcam.update();
		view.set(mapcam.position.x - 240, mapcam.position.y - 160, 480, 320);
		batch.setProjectionMatrix(mapcam.combined);
		batch.begin();
		for (MEditorObject me : cells) {
			if (view.overlaps(me.bounds)) drawCell(me, me.posx, me.posy, MEditorObject.SIZE);
		}
		batch.end();

		guicam.update();
		batch.setProjectionMatrix(guicam.combined);
		batch.begin();
		if (state == STATE_PALETTE) {
			for (MEditorObject me : palette) drawCell(me, me.bounds.x, me.bounds.y, me.bounds.width);
		}
		drawCell(choice, choiceBounds.x, choiceBounds.y, choiceBounds.width);
		batch.setColor(LOCKCOLORS[lock]);
		drawButton(lockBounds, LManager.inst().string("lock"));
		batch.setColor(game.darkgreenC);
		drawButton(countBounds, LManager.inst().string("count") + num);
		drawButton(saveBounds, LManager.inst().string("save"));
		drawButton(loadBounds, LManager.inst().string("load"));
		drawButton(playBounds, LManager.inst().string("play"));
		batch.setColor(game.darkredC);
		drawButton(menuBounds, LManager.inst().string("menu"));
		batch.setColor(Color.WHITE);
		batch.end();
	}

	private void drawButton(Rectangle bounds, String text) {
		batch.draw(Assets.gsbutton, bounds.x, bounds.y, bounds.width, bounds.height);
		layout.setText(fontsmall, text);
		fontsmall.draw(batch, layout, bounds.x + bounds.width / 2 - layout.width / 2, bounds.y + bounds.height - 12);
	}

	/**
	 * A floor cell shows its floor with the item on it. The player start, a secret door and the
	 * counts have no picture of their own and are marked with small text.
	 */
	private void drawCell(MEditorObject me, float x, float y, float size) {
		TextureRegion picture = null;
		String text = null;
		switch (me.type) {
		case MEditorObject.TYPE_NULL:
			batch.draw(Assets.me_black, x + 1, y + 1, size - 2, size - 2);
			break;
		case MEditorObject.TYPE_EXIT:
			picture = Assets.me_exit.getKeyFrame(me.stateTime, true);
			break;
		case MEditorObject.TYPE_WALL:
			picture = walls[me.texturewall];
			break;
		case MEditorObject.TYPE_CLEANFLOOR:
			picture = floors[me.texturefloor];
			text = "C";
			break;
		case MEditorObject.TYPE_FLOOR:
			batch.draw(floors[me.texturefloor], x, y, size, size);
			if (me.subtype == MEditorObject.SUBTYPE_FLOOR_PLAYER) text = "@";
			if (me.subtype == MEditorObject.SUBTYPE_FLOOR_DOOR) {
				if (me.sub_subtype == MEditorObject.SUB_SUBTYPE_FLOOR_DOORSECRET) {
					picture = walls[me.texturewall];
					text = "*";
				} else {
					picture = doors[me.lock][me.sub_subtype];
				}
			} else if (items[me.subtype] != null) {
				picture = items[me.subtype][me.sub_subtype];
			}
			if (counted(me)) text = COUNTS.substring(me.num, me.num + 1);
			break;
		}
		if (picture != null) batch.draw(picture, x, y, size, size);
		if (text != null) fontsmall.draw(batch, text, x + 2, y + size - 2);
	}

	/**
	 * A drag pans the map; a tap that did not drag hits the bar, the palette or a cell. The arrow
	 * keys pan by four cells.
	 */
	public class MyInputprocessor extends InputAdapter {
		@Override
		public boolean keyDown(int keycode) {
			switch (keycode) {
			case Input.Keys.LEFT:
				pan(-4 * MEditorObject.SIZE, 0);
				break;
			case Input.Keys.RIGHT:
				pan(4 * MEditorObject.SIZE, 0);
				break;
			case Input.Keys.UP:
				pan(0, 4 * MEditorObject.SIZE);
				break;
			case Input.Keys.DOWN:
				pan(0, -4 * MEditorObject.SIZE);
				break;
			}
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			guicam.unproject(touchdown.set(screenX, screenY, 0));
			dragged = false;
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			if (dragged) return false;
			guicam.unproject(touch.set(screenX, screenY, 0));

			if (choiceBounds.contains(touch.x, touch.y)) {
				state = state == STATE_MAP ? STATE_PALETTE : STATE_MAP;
			} else if (lockBounds.contains(touch.x, touch.y)) {
				lock = (lock + 1) % LOCKS.length();
				setLockAndCount();
			} else if (countBounds.contains(touch.x, touch.y)) {
				num = num % 4 + 1;
				setLockAndCount();
			} else if (saveBounds.contains(touch.x, touch.y)) {
				askName(true);
			} else if (loadBounds.contains(touch.x, touch.y)) {
				askName(false);
			} else if (playBounds.contains(touch.x, touch.y)) {
				cellsToLayers();
				Assets.stopMusic(Assets.musicmenu);
				game.setScreen(new GameScreen(game, 1, 1, level, level2, level3));
			} else if (menuBounds.contains(touch.x, touch.y)) {
				game.setScreen(new MainMenuScreen(game));
			} else if (state == STATE_PALETTE) {
				for (MEditorObject me : palette) {
					if (me.bounds.contains(touch.x, touch.y)) {
						choice = me;
						if (me.type == MEditorObject.TYPE_WALL) walltex = me.texturewall;
						if (me.type == MEditorObject.TYPE_FLOOR && me.subtype == MEditorObject.SUBTYPE_FLOOR_FLOOR) floortex = me.texturefloor;
					}
				}
				state = STATE_MAP;
			} else {
				mapcam.unproject(touch.set(screenX, screenY, 0));
				for (MEditorObject me : cells) {
					if (me.bounds.contains(touch.x, touch.y)) {
						place(me);
						break;
					}
				}
			}
			Assets.playSound(Assets.menuclick, 1, true);
			return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			guicam.unproject(touch.set(screenX, screenY, 0));
			if (touchdown.dst(touch) > 8) dragged = true;
			if (dragged) {
				pan(touchdown.x - touch.x, touchdown.y - touch.y);
				touchdown.set(touch);
			}
			return false;
		}
	}
}
