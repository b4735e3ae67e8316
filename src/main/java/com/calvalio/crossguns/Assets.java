/*
 * Keeps every texture, region, font, animation, music track and sound of the game in public static
 * fields, all drawn from one shared libGDX AssetManager. Loading runs in phases. loadloadin blocks
 * for the splash image and fonts. load1st and loadall only queue files. doneloadin1st and
 * doneloadinall then copy the finished assets into fields, set linear filtering, cut atlas regions
 * and build frame animations. Each done method must run only after its files have finished, and
 * doneloadinall also reads files that load1st queued. Map music and the editor atlas load
 * synchronously on demand, and small helpers play, pause and stop audio behind the
 * Savings.soundEnabled flag.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.calvalio.crossguns.zorythutils.TextureAnimation;

/**
 * Every member is static, so the class works as one global asset table. Each field stays null
 * until the load or done method that fills it has run. Reading a field too early gives null rather
 * than an exception, so screens must respect the phase order described at the top of the file.
 */
public class Assets {

	/**
	 * A single manager holds every file used below. Queue methods add a path with its class, and
	 * done methods look the asset up with the same path string and class. A path spelled
	 * differently in the two places makes manager.get throw for that asset. The manager is created
	 * when the class is first initialised.
	 */
	public static AssetManager manager = new AssetManager();

	// loadin screen static instances
	public static Texture loadin;
	/**
	 * Regions cut from the splash texture by loadloadin. They share that Texture object rather
	 * than holding pixels of their own, so they draw correctly only while the texture stays
	 * loaded.
	 */
	public static TextureRegion loadinlogo;
	/**
	 * Both bar pieces come from a 70-pixel-tall strip under the logo. loadinbarlimit is the
	 * 20-pixel-wide piece at x 0, and loadinbarmiddle is the 50-pixel-wide piece starting at x 20.
	 */
	public static TextureRegion loadinbarlimit;
	public static TextureRegion loadinbarmiddle;
	/**
	 * Both fonts are built directly from .fnt and .png files in loadloadin, not queued in the
	 * manager, so manager.get never returns them and they exist as soon as loadloadin returns.
	 */
	public static BitmapFont font;
	public static BitmapFont fontsmall;

	// gamescreen static instances
	public static Texture gsatlas;
	/**
	 * Regions of the gamescreen.png atlas, cut in doneloadin1st. The comment in that method gives
	 * their layout, and all of them share the atlas's linear filter.
	 */
	public static TextureRegion gsthemonster;
	public static TextureRegion gsbutton;
	public static TextureRegion gsfacebook;
	public static TextureRegion gstwitter;
	public static TextureRegion gsrate;
	public static TextureRegion gsabout;
	public static TextureRegion gssoundon;
	public static TextureRegion gssoundoff;
	public static TextureRegion gsvibrateon;
	public static TextureRegion gsvibrateoff;
	public static TextureRegion gspause;
	public static TextureRegion gsresume;
	public static TextureRegion gsreturn;
	public static TextureRegion gslibgdx;
	public static TextureRegion gszoryth;

	// hud static instances
	public static Texture hud;
	/**
	 * Regions of hud.png, cut in doneloadinall. hud.png itself is queued in load1st, so these
	 * fields need the first queue to be loaded and the final done phase to have run.
	 */
	public static TextureRegion hudcontrolbigcircle;
	public static TextureRegion hudcontrollilcirclenormal;
	public static TextureRegion hudcontrollilcircleselected;
	public static TextureRegion hudcontrolhorizontalelipse;
	public static TextureRegion hudcontroluse;
	public static TextureRegion hudcontrolattack;
	/**
	 * Life bar pieces are one 20x228 outline plus eight 20x20 squares. There is a back and a front
	 * square for each of four colours, all cut from one column of hud.png.
	 */
	public static TextureRegion hudlifeoutline;
	public static TextureRegion hudlifegreenback;
	public static TextureRegion hudlifeyellowback;
	public static TextureRegion hudlifeorangeback;
	public static TextureRegion hudliferedback;
	public static TextureRegion hudlifegreen;
	public static TextureRegion hudlifeyellow;
	public static TextureRegion hudlifeorange;
	public static TextureRegion hudlifered;
	/**
	 * The two HUD icons are 24x24, smaller than the 64-pixel control images, and sit side by side
	 * in the column at x 104.
	 */
	public static TextureRegion hudiconlife;
	public static TextureRegion hudiconammo;

	// doors static instances
	public static Texture doornolock;
	/**
	 * Each door colour is its own texture file from data/textures, unlike the editor, where every
	 * door colour is a pair of 40x40 atlas cells.
	 */
	public static Texture doorred;
	public static Texture doorgreen;
	public static Texture doorblue;
	public static Texture dooryellow;
	/**
	 * Two-frame animation built from exit1.png and exit2.png with the value 0.5f. That is the same
	 * number me_exit gives libGDX Animation as seconds per frame.
	 */
	public static TextureAnimation exit;

	// enemies (e0 zombie | e1 firegolem | e2 icegolem | e3 skull)
	public static TextureAnimation ene_0zombie_walk;
	/**
	 * Each enemy has four animations, walk, attack, die and hurt, built in doneloadinall from
	 * single-image files. Frame counts per enemy are zombie 16, 20, 11, 20; fire golem 17, 5, 6,
	 * 5; ice golem 17, 5, 6, 5; skull 20, 11, 6, 14, in that order.
	 */
	public static TextureAnimation ene_0zombie_attack;
	public static TextureAnimation ene_0zombie_die;
	public static TextureAnimation ene_0zombie_hurt;
	/**
	 * The two golem sets use matching frame counts and values. Walk and hurt use 0.05f, while
	 * attack and die use 0.1f.
	 */
	public static TextureAnimation ene_1firegolem_walk;
	public static TextureAnimation ene_1firegolem_attack;
	public static TextureAnimation ene_1firegolem_die;
	public static TextureAnimation ene_1firegolem_hurt;
	public static TextureAnimation ene_2icegolem_walk;
	public static TextureAnimation ene_2icegolem_attack;
	public static TextureAnimation ene_2icegolem_die;
	public static TextureAnimation ene_2icegolem_hurt;
	/**
	 * Skull animations use four different values: 0.05f for walk and attack, 0.075f for die and
	 * 0.0375f for hurt, the shortest in the file.
	 */
	public static TextureAnimation ene_3skull_walk;
	public static TextureAnimation ene_3skull_attack;
	public static TextureAnimation ene_3skull_die;
	public static TextureAnimation ene_3skull_hurt;

	// items
	public static TextureAnimation keycard;
	/**
	 * Six health1 textures, health1a to health1f, are loaded as separate files. The map editor has
	 * a single me_health1 cell standing for that group.
	 */
	public static Texture health1a;
	public static Texture health1b;
	public static Texture health1c;
	public static Texture health1d;
	public static Texture health1e;
	public static Texture health1f;
	public static Texture health2;
	public static Texture health3;
	public static Texture health4;
	/**
	 * Each firearm has three textures: the bare name, an item variant and a fire variant. w_knife
	 * has only the bare texture.
	 */
	public static Texture w_knife;
	public static Texture w_gun;
	public static Texture w_gunitem;
	public static Texture w_gunfire;
	public static Texture w_mgun;
	public static Texture w_mgunitem;
	public static Texture w_mgunfire;
	public static Texture w_shotgun;
	public static Texture w_shotgunitem;
	public static Texture w_shotgunfire;
	/**
	 * Four ammo textures, loaded from data/items/ammo1.png to ammo4.png with the same number in
	 * field and file name.
	 */
	public static Texture ammo1;
	public static Texture ammo2;
	public static Texture ammo3;
	public static Texture ammo4;
	/**
	 * Field names drop the zero padding that the file names keep. For example, treasure3 is read
	 * from data/items/treasure03.png, while treasure10 and treasure11 match their files directly.
	 */
	public static Texture treasure1;
	public static Texture treasure2;
	public static Texture treasure3;
	public static Texture treasure4;
	public static Texture treasure5;
	public static Texture treasure6;
	public static Texture treasure7;
	public static Texture treasure8;
	public static Texture treasure9;
	public static Texture treasure10;
	public static Texture treasure11;

	// mapobjects
	public static Texture mo_type00_cielinglamp;
	/**
	 * The number in each name runs from 00 to 27. cielinglamp takes 00 and the rest follow
	 * alphabetical order, from barrel1 at 01 to wboxes at 27. The load order and the editor atlas
	 * instead place cielinglamp alphabetically, between chair3 and clock.
	 */
	public static Texture mo_type01_barrel1;
	public static Texture mo_type02_barrel2;
	public static Texture mo_type03_barrier;
	public static Texture mo_type04_bed1;
	public static Texture mo_type05_bed2;
	public static Texture mo_type06_bed3;
	public static Texture mo_type07_bookshelf;
	public static Texture mo_type08_buro1;
	public static Texture mo_type09_buro2;
	public static Texture mo_type10_cabinet;
	public static Texture mo_type11_chair1;
	public static Texture mo_type12_chair2;
	public static Texture mo_type13_chair3;
	public static Texture mo_type14_clock;
	public static Texture mo_type15_crates;
	public static Texture mo_type16_desk;
	public static Texture mo_type17_drawers;
	public static Texture mo_type18_fence;
	public static Texture mo_type19_pillars;
	public static Texture mo_type20_sawhorse;
	public static Texture mo_type21_stove;
	public static Texture mo_type22_table;
	public static Texture mo_type23_tools;
	public static Texture mo_type24_turbine;
	public static Texture mo_type25_vase;
	public static Texture mo_type26_wbox;
	public static Texture mo_type27_wboxes;

	// textures
	public static Texture wall_a;
	/**
	 * Wall and floor textures are queued in load1st, not loadall. wall_c and floor_c are taken out
	 * early in doneloadin1st, and every other one is taken out in doneloadinall.
	 */
	public static Texture wall_a1;
	public static Texture wall_a2;
	public static Texture wall_a3;
	public static Texture wall_a4;
	public static Texture wall_a5;
	public static Texture wall_a6;
	public static Texture wall_a7;
	public static Texture wall_b;
	public static Texture wall_c;
	public static Texture wall_d;
	public static Texture wall_e;
	public static Texture wall_f;
	public static Texture wall_g;
	public static Texture wall_g1;
	public static Texture wall_g2;
	public static Texture wall_h;
	public static Texture wall_i;
	public static Texture wall_j;
	public static Texture wall_k;
	public static Texture wall_l;
	public static Texture wall_m;
	public static Texture floor_a;
	public static Texture floor_b;
	public static Texture floor_c;
	public static Texture floor_d;
	public static Texture floor_e;
	public static Texture floor_f;
	public static Texture floor_g;
	public static Texture floor_h;
	public static Texture floor_i;
	public static Texture floor_j;
	public static Texture floor_k;
	public static Texture floor_m;
	public static Texture floor_n;

	// music
	public static int nummapmusics = 5;
	/**
	 * nummapmusics matches the five tracks that loadmapmusic can pick, ids 0 to 4. musicmenu,
	 * musicwin1 and musiclose are set in doneloadin1st, and musicmap in loadmapmusic. Each track
	 * loops at volume 0.5 once assigned.
	 */
	public static Music musicmenu;
	public static Music musicmap;
	public static Music musicwin1;
	public static Music musiclose;

	// sounds
	public static Sound door;
	/**
	 * All sound effects are queued in load1st and assigned in doneloadin1st, so they are usable
	 * before the large second batch finishes. playSound is the shown way to play them.
	 */
	public static Sound error;
	public static Sound gunshotg;
	public static Sound gunshotm;
	public static Sound gunshots;
	public static Sound gunshotnoammo;
	public static Sound menuclick;
	public static Sound pickammo;
	public static Sound pickhealth;
	public static Sound picktreasure;
	public static Sound secretfound;
	/**
	 * Monster sounds per enemy are a die sound plus others: three for the zombie, two for each
	 * golem and one for the skull.
	 */
	public static Sound mons_0z_die;
	public static Sound mons_0z_01;
	public static Sound mons_0z_02;
	public static Sound mons_0z_03;
	public static Sound mons_1f_die;
	public static Sound mons_1f_01;
	public static Sound mons_1f_02;
	public static Sound mons_2i_die;
	public static Sound mons_2i_01;
	public static Sound mons_2i_02;
	public static Sound mons_3s_die;
	public static Sound mons_3s_01;

	// MAP EDITOR ASSETS
	public static Texture mapeditoratlas;

	/**
	 * Editor regions are 40x40 cells of mapeditor.png on a grid twelve columns wide, at x = 40 ×
	 * column and y = 40 × row. Twelve walls fill row 0, so me_wall_f wraps to column 0 of row 1 at
	 * (0, 40).
	 */
	public static TextureRegion me_wall_a; // 0x0
	public static TextureRegion me_wall_a1; // 40x0
	public static TextureRegion me_wall_a2; // 80x0
	public static TextureRegion me_wall_a3; // 120x0
	public static TextureRegion me_wall_a4; // 160x0
	public static TextureRegion me_wall_a5; // 200x0
	public static TextureRegion me_wall_a6; // 240x0
	public static TextureRegion me_wall_a7; // 280x0
	public static TextureRegion me_wall_b; // 320x0
	public static TextureRegion me_wall_c; // 360x0
	public static TextureRegion me_wall_d; // 400x0
	public static TextureRegion me_wall_e; // 440x0
	public static TextureRegion me_wall_f; // 0x40
	public static TextureRegion me_wall_g; // 40x40
	public static TextureRegion me_wall_g1; // 80x40
	public static TextureRegion me_wall_g2; // 120x40
	public static TextureRegion me_wall_h; // 160x40
	public static TextureRegion me_wall_i; // 200x40
	public static TextureRegion me_wall_j; // 240x40
	public static TextureRegion me_wall_k; // 280x40
	public static TextureRegion me_wall_l; // 320x40
	public static TextureRegion me_wall_m; // 360x40

	/**
	 * The only editor animation uses libGDX's generic Animation rather than TextureAnimation. It
	 * has two 40x40 frames taken from the last two cells of row 1.
	 */
	public static Animation<TextureRegion> me_exit; // (400,40),(440,40)

	/**
	 * The only cell that is not 40x40 is a 20x20 patch placed right of the twelfth column. It
	 * makes the atlas at least 500 pixels wide.
	 */
	public static TextureRegion me_black; // 480x0 20x20

	/**
	 * Floors fill row 2, a to l, and continue on row 3 with m and n. The doors then start on row 3
	 * at x 80.
	 */
	public static TextureRegion me_floor_a; // 0x80
	public static TextureRegion me_floor_b; // 40x80
	public static TextureRegion me_floor_c; // 80x80
	public static TextureRegion me_floor_d; // 120x80
	public static TextureRegion me_floor_e; // 160x80
	public static TextureRegion me_floor_f; // 200x80
	public static TextureRegion me_floor_g; // 240x80
	public static TextureRegion me_floor_h; // 280x80
	public static TextureRegion me_floor_i; // 320x80
	public static TextureRegion me_floor_j; // 360x80
	public static TextureRegion me_floor_k; // 400x80
	public static TextureRegion me_floor_l; // 440x80
	public static TextureRegion me_floor_m; // 0x120
	public static TextureRegion me_floor_n; // 40x120

	/**
	 * Each door colour owns two adjacent cells, _v then _h. For example, the red pair starts at x
	 * 160 and ends at x 240.
	 */
	public static TextureRegion me_doornolock_v; // 80x120 40x40
	public static TextureRegion me_doornolock_h; // 120x120 40x40
	public static TextureRegion me_doorred_v; // 160x120 40x40
	public static TextureRegion me_doorred_h; // 200x120 40x40
	public static TextureRegion me_doorgreen_v; // 240x120 40x40
	public static TextureRegion me_doorgreen_h; // 280x120 40x40
	public static TextureRegion me_doorblue_v; // 320x120 40x40
	public static TextureRegion me_doorblue_h; // 360x120 40x40
	public static TextureRegion me_dooryellow_v; // 400x120 40x40
	public static TextureRegion me_dooryellow_h; // 440x120 40x40

	/**
	 * Map object cells run across rows 4 and 5 and the first four cells of row 6. They are in
	 * alphabetical order, unlike the numbering of the mo_type fields.
	 */
	public static TextureRegion me_mo_barrel1; // 0x160 40x40
	public static TextureRegion me_mo_barrel2; // 40x160 40x40
	public static TextureRegion me_mo_barrier; // 80x160 40x40
	public static TextureRegion me_mo_bed1; // 120x160 40x40
	public static TextureRegion me_mo_bed2; // 160x160 40x40
	public static TextureRegion me_mo_bed3; // 200x160 40x40
	public static TextureRegion me_mo_bookshelf; // 240x160 40x40
	public static TextureRegion me_mo_buro1; // 280x160 40x40
	public static TextureRegion me_mo_buro2; // 320x160 40x40
	public static TextureRegion me_mo_cabinet; // 360x160 40x40
	public static TextureRegion me_mo_chair1; // 400x160 40x40
	public static TextureRegion me_mo_chair2; // 440x160 40x40
	public static TextureRegion me_mo_chair3; // 0x200 40x40
	public static TextureRegion me_mo_cielinglamp; // 40x200 40x40
	public static TextureRegion me_mo_clock; // 80x200 40x40
	public static TextureRegion me_mo_crates; // 120x200 40x40
	public static TextureRegion me_mo_desk; // 160x200 40x40
	public static TextureRegion me_mo_drawers; // 200x200 40x40
	public static TextureRegion me_mo_fence; // 240x200 40x40
	public static TextureRegion me_mo_pillars; // 280x200 40x40
	public static TextureRegion me_mo_sawhorse; // 320x200 40x40
	public static TextureRegion me_mo_stove; // 360x200 40x40
	public static TextureRegion me_mo_table; // 400x200 40x40
	public static TextureRegion me_mo_tools; // 440x200 40x40
	public static TextureRegion me_mo_turbine; // 0x240 40x40
	public static TextureRegion me_mo_vase; // 40x240 40x40
	public static TextureRegion me_mo_wbox; // 80x240 40x40
	public static TextureRegion me_mo_wboxes; // 120x240 40x40

	/**
	 * Four key cells share row 6 with the last map objects, spanning x 200 to 360.
	 */
	public static TextureRegion me_keyr; // 200x240 40x40
	public static TextureRegion me_keyg; // 240x240 40x40
	public static TextureRegion me_keyb; // 280x240 40x40
	public static TextureRegion me_keyy; // 320x240 40x40

	/**
	 * Eleven treasure cells fill row 7 from x 0 to x 440.
	 */
	public static TextureRegion me_treasure1; // 0x280 40x40
	public static TextureRegion me_treasure2; // 40x280 40x40
	public static TextureRegion me_treasure3; // 80x280 40x40
	public static TextureRegion me_treasure4; // 120x280 40x40
	public static TextureRegion me_treasure5; // 160x280 40x40
	public static TextureRegion me_treasure6; // 200x280 40x40
	public static TextureRegion me_treasure7; // 240x280 40x40
	public static TextureRegion me_treasure8; // 280x280 40x40
	public static TextureRegion me_treasure9; // 320x280 40x40
	public static TextureRegion me_treasure10; // 360x280 40x40
	public static TextureRegion me_treasure11; // 400x280 40x40

	/**
	 * Row 8 holds ammo in cells 0 to 3, health in 4 to 7 and weapons in 8 to 10.
	 */
	public static TextureRegion me_ammo1; // 0x320 40x40
	public static TextureRegion me_ammo2; // 40x320 40x40
	public static TextureRegion me_ammo3; // 80x320 40x40
	public static TextureRegion me_ammo4; // 120x320 40x40

	public static TextureRegion me_health1; // 160x320 40x40
	public static TextureRegion me_health2; // 200x320 40x40
	public static TextureRegion me_health3; // 240x320 40x40
	public static TextureRegion me_health4; // 280x320 40x40

	public static TextureRegion me_w_gun; // 320x320 40x40
	public static TextureRegion me_w_mgun; // 360x320 40x40
	public static TextureRegion me_w_shotgun; // 400x320 40x40

	/**
	 * The enemy cells on row 9 end at y 400, so the editor atlas is at least 400 pixels tall.
	 */
	public static TextureRegion me_ene_0zombie; // 0x360 40x40
	public static TextureRegion me_ene_1firegolem; // 40x360 40x40
	public static TextureRegion me_ene_2icegolem; // 80x360 40x40
	public static TextureRegion me_ene_3skull; // 120x360 40x40

	/**
	 * Loads the splash image synchronously, then builds the loading-screen regions and both fonts.
	 * finishLoading blocks until everything queued in the manager is done. If other files were
	 * queued first, this call also waits for all of them.
	 */
	public static void loadloadin() {
		manager.load("data/studiologo.png", Texture.class);
		// Blocks the calling thread. Without it, the get on the next line would throw, because
		// load only queues the file.
		manager.finishLoading();
		loadin = manager.get("data/studiologo.png", Texture.class);
		// The logo fills the top 960x640, and the bar pieces lie in the 70-pixel strip below it.
		// studiologo.png must therefore be at least 960 pixels wide and 710 tall.
		loadinlogo = new TextureRegion(loadin, 0, 0, 960, 640);
		loadinbarlimit = new TextureRegion(loadin, 0, 640, 20, 70);
		loadinbarmiddle = new TextureRegion(loadin, 20, 640, 50, 70);
		// The third argument false leaves the font unflipped, keeping libGDX's usual y-up text
		// drawing.
		font = new BitmapFont(Gdx.files.internal("data/font.fnt"),
		 Gdx.files.internal("data/font.png"), false);
		// Turning integer positions off lets glyphs be placed at fractional coordinates, which
		// keeps scaled or moving text from snapping to whole pixels.
		font.setUseIntegerPositions(false);
		// Linear filtering on the glyph page smooths text drawn at a scale other than 1.
		font.getRegion().getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);
		// Same setup as the main font, from the smallfont files, with the same fractional
		// positions and linear filtering.
		fontsmall = new BitmapFont(Gdx.files.internal("data/smallfont.fnt"),
		 Gdx.files.internal("data/smallfont.png"), false);
		fontsmall.setUseIntegerPositions(false);
		fontsmall.getRegion().getTexture().setFilter(TextureFilter.Linear,TextureFilter.Linear);

	}

	/**
	 * Picks one of five map tracks by id, loads it synchronously and stores it in musicmap,
	 * looping at volume 0.5. Any id outside 0 to 4 goes through the default branch and keeps the
	 * initial path. For example, id 7 or -1 gives the same track as id 0.
	 */
	public static void loadmapmusic(int musicid) {
		// The initial value is also the fallback for ids that no case matches, so sauxmusic always
		// holds a path when load runs.
		String sauxmusic = "data/audio/m1_seattle-song_cut.ogg";
		switch (musicid) {
		case 0:
			sauxmusic = "data/audio/m1_seattle-song_cut.ogg";
			break;
		case 1:
			sauxmusic = "data/audio/m2_aggressor_cut.ogg";
			break;
		case 2:
			sauxmusic = "data/audio/m3_flash-of-green_cut.ogg";
			break;
		case 3:
			sauxmusic = "data/audio/m4_bulletproof_cut.ogg";
			break;
		case 4:
			sauxmusic = "data/audio/m5_dominator_cut.ogg";
			break;
		default:
			break;
		}
		// finishLoading also completes anything else still queued. Calling this while a load1st or
		// loadall batch is pending blocks until that batch finishes too.
		manager.load(sauxmusic, Music.class);
		manager.finishLoading();
		// Overwrites musicmap without stopping the earlier reference. A track that is still
		// playing keeps playing unless stopMusic(musicmap) or stopAllMusic runs before this call.
		musicmap = manager.get(sauxmusic, Music.class);
		musicmap.setLooping(true);
		musicmap.setVolume(0.5f);
	}

	/**
	 * Queues the first batch and returns without waiting: two atlases, three music tracks, 23
	 * sounds and the 35 wall and floor textures. None of them can be read until the manager
	 * finishes, through repeated update() calls or finishLoading(). doneloadin1st and later
	 * doneloadinall read them.
	 */
	public static void load1st() {
		// textures
		manager.load("data/hud.png", Texture.class);
		manager.load("data/gamescreen.png", Texture.class);
		// sounds
		manager.load("data/audio/m_menu_rip-and-tear_cut.ogg", Music.class);
		manager.load("data/audio/m_lose_valley-of-kings_cut.ogg", Music.class);
		manager.load("data/audio/m_win_legacy_cut.ogg", Music.class);
		// These 23 paths must match the strings in doneloadin1st exactly, because the manager
		// looks assets up by path and class.
		manager.load("data/audio/__click_key.ogg", Sound.class);
		manager.load("data/audio/__door_creatorA.ogg", Sound.class);
		manager.load("data/audio/__error_creatorB.ogg", Sound.class);
		manager.load("data/audio/__gung_creatorC.ogg", Sound.class);
		manager.load("data/audio/__gunm_creatorD2.ogg", Sound.class);
		manager.load("data/audio/__guns_creatorD.ogg", Sound.class);
		manager.load("data/audio/__gunnoammo_creatorE.ogg", Sound.class);
		manager.load("data/audio/__itema_creatorF.ogg", Sound.class); // pick ammo
		manager.load("data/audio/__itemh_creatorG.ogg", Sound.class); // pick health
		manager.load("data/audio/__itemt_creatorH.ogg", Sound.class); // pick treasure
		manager.load("data/audio/__secret_creatorI.ogg", Sound.class);
		manager.load("data/audio/__monszombiedie_creatorJ.ogg", Sound.class);
		manager.load("data/audio/__monszombie_creatorK.ogg", Sound.class);
		manager.load("data/audio/__monszombie_creatorL.ogg", Sound.class);
		manager.load("data/audio/__monszombie_creatorA.ogg", Sound.class);
		manager.load("data/audio/__monsfiredie_creatorM.ogg", Sound.class);
		manager.load("data/audio/__monsfire_creatorN.ogg", Sound.class);
		manager.load("data/audio/__monsfire_creatorO.ogg", Sound.class);
		manager.load("data/audio/__monsicedie_creatorA2.ogg", Sound.class);
		manager.load("data/audio/__monsice_creatorP.ogg", Sound.class);
		manager.load("data/audio/__monsice_creatorM2.ogg", Sound.class);
		manager.load("data/audio/__monsskulldie_creatorM3.ogg", Sound.class);
		manager.load("data/audio/__monsskull_creatorQ.ogg", Sound.class);

		// wall textures

		manager.load("data/textures/wall_a.png", Texture.class);
		manager.load("data/textures/wall_a1.png", Texture.class);
		manager.load("data/textures/wall_a2.png", Texture.class);
		manager.load("data/textures/wall_a3.png", Texture.class);
		manager.load("data/textures/wall_a4.png", Texture.class);
		manager.load("data/textures/wall_a5.png", Texture.class);
		manager.load("data/textures/wall_a6.png", Texture.class);
		manager.load("data/textures/wall_a7.png", Texture.class);
		manager.load("data/textures/wall_b.png", Texture.class);
		manager.load("data/textures/wall_c.png", Texture.class);
		manager.load("data/textures/wall_d.png", Texture.class);
		manager.load("data/textures/wall_e.png", Texture.class);
		manager.load("data/textures/wall_f.png", Texture.class);
		manager.load("data/textures/wall_g.png", Texture.class);
		manager.load("data/textures/wall_g1.png", Texture.class);
		manager.load("data/textures/wall_g2.png", Texture.class);
		manager.load("data/textures/wall_h.png", Texture.class);
		manager.load("data/textures/wall_i.png", Texture.class);
		manager.load("data/textures/wall_j.png", Texture.class);
		manager.load("data/textures/wall_k.png", Texture.class);
		manager.load("data/textures/wall_l.png", Texture.class);
		manager.load("data/textures/wall_m.png", Texture.class);
		manager.load("data/textures/floor_a.png", Texture.class);
		manager.load("data/textures/floor_b.png", Texture.class);
		manager.load("data/textures/floor_c.png", Texture.class);
		manager.load("data/textures/floor_d.png", Texture.class);
		manager.load("data/textures/floor_e.png", Texture.class);
		manager.load("data/textures/floor_f.png", Texture.class);
		manager.load("data/textures/floor_g.png", Texture.class);
		manager.load("data/textures/floor_h.png", Texture.class);
		manager.load("data/textures/floor_i.png", Texture.class);
		manager.load("data/textures/floor_j.png", Texture.class);
		manager.load("data/textures/floor_k.png", Texture.class);
		manager.load("data/textures/floor_m.png", Texture.class);
		manager.load("data/textures/floor_n.png", Texture.class);
	}

	/**
	 * Queues the second, larger batch and returns at once: 7 door and exit textures, 184 enemy
	 * frames, 40 item textures and 28 map objects. doneloadinall needs this batch and load1st's to
	 * be fully loaded before it runs.
	 */
	public static void loadall() {
		// doors
		manager.load("data/textures/doornolock.png", Texture.class);
		manager.load("data/textures/doorred.png", Texture.class);
		manager.load("data/textures/doorgreen.png", Texture.class);
		manager.load("data/textures/doorblue.png", Texture.class);
		manager.load("data/textures/dooryellow.png", Texture.class);
		// exit1 and exit2 are not kept as fields. doneloadinall combines them into the exit
		// animation.
		manager.load("data/textures/exit1.png", Texture.class);
		manager.load("data/textures/exit2.png", Texture.class);
		// enemies
		// zombies
		manager.load("data/enemies/e0_01.png", Texture.class);
		manager.load("data/enemies/e0_02.png", Texture.class);
		manager.load("data/enemies/e0_03.png", Texture.class);
		manager.load("data/enemies/e0_04.png", Texture.class);
		manager.load("data/enemies/e0_05.png", Texture.class);
		manager.load("data/enemies/e0_06.png", Texture.class);
		manager.load("data/enemies/e0_07.png", Texture.class);
		manager.load("data/enemies/e0_08.png", Texture.class);
		manager.load("data/enemies/e0_09.png", Texture.class);
		manager.load("data/enemies/e0_10.png", Texture.class);
		manager.load("data/enemies/e0_11.png", Texture.class);
		manager.load("data/enemies/e0_12.png", Texture.class);
		manager.load("data/enemies/e0_13.png", Texture.class);
		manager.load("data/enemies/e0_14.png", Texture.class);
		manager.load("data/enemies/e0_15.png", Texture.class);
		manager.load("data/enemies/e0_16.png", Texture.class);

		manager.load("data/enemies/e0a_01.png", Texture.class);
		manager.load("data/enemies/e0a_02.png", Texture.class);
		manager.load("data/enemies/e0a_03.png", Texture.class);
		manager.load("data/enemies/e0a_04.png", Texture.class);
		manager.load("data/enemies/e0a_05.png", Texture.class);
		manager.load("data/enemies/e0a_06.png", Texture.class);
		manager.load("data/enemies/e0a_07.png", Texture.class);
		manager.load("data/enemies/e0a_08.png", Texture.class);
		manager.load("data/enemies/e0a_09.png", Texture.class);
		manager.load("data/enemies/e0a_10.png", Texture.class);
		manager.load("data/enemies/e0a_11.png", Texture.class);
		manager.load("data/enemies/e0a_12.png", Texture.class);
		manager.load("data/enemies/e0a_13.png", Texture.class);
		manager.load("data/enemies/e0a_14.png", Texture.class);
		manager.load("data/enemies/e0a_15.png", Texture.class);
		manager.load("data/enemies/e0a_16.png", Texture.class);
		manager.load("data/enemies/e0a_17.png", Texture.class);
		manager.load("data/enemies/e0a_18.png", Texture.class);
		manager.load("data/enemies/e0a_19.png", Texture.class);
		manager.load("data/enemies/e0a_20.png", Texture.class);

		manager.load("data/enemies/e0d_01.png", Texture.class);
		manager.load("data/enemies/e0d_02.png", Texture.class);
		manager.load("data/enemies/e0d_03.png", Texture.class);
		manager.load("data/enemies/e0d_04.png", Texture.class);
		manager.load("data/enemies/e0d_05.png", Texture.class);
		manager.load("data/enemies/e0d_06.png", Texture.class);
		manager.load("data/enemies/e0d_07.png", Texture.class);
		manager.load("data/enemies/e0d_08.png", Texture.class);
		manager.load("data/enemies/e0d_09.png", Texture.class);
		manager.load("data/enemies/e0d_10.png", Texture.class);
		manager.load("data/enemies/e0d_11.png", Texture.class);

		manager.load("data/enemies/e0h_01.png", Texture.class);
		manager.load("data/enemies/e0h_02.png", Texture.class);
		manager.load("data/enemies/e0h_03.png", Texture.class);
		manager.load("data/enemies/e0h_04.png", Texture.class);
		manager.load("data/enemies/e0h_05.png", Texture.class);
		manager.load("data/enemies/e0h_06.png", Texture.class);
		manager.load("data/enemies/e0h_07.png", Texture.class);
		manager.load("data/enemies/e0h_08.png", Texture.class);
		manager.load("data/enemies/e0h_09.png", Texture.class);
		manager.load("data/enemies/e0h_10.png", Texture.class);
		manager.load("data/enemies/e0h_11.png", Texture.class);
		manager.load("data/enemies/e0h_12.png", Texture.class);
		manager.load("data/enemies/e0h_13.png", Texture.class);
		manager.load("data/enemies/e0h_14.png", Texture.class);
		manager.load("data/enemies/e0h_15.png", Texture.class);
		manager.load("data/enemies/e0h_16.png", Texture.class);
		manager.load("data/enemies/e0h_17.png", Texture.class);
		manager.load("data/enemies/e0h_18.png", Texture.class);
		manager.load("data/enemies/e0h_19.png", Texture.class);
		manager.load("data/enemies/e0h_20.png", Texture.class);
		// firegolems
		manager.load("data/enemies/e1_01.png", Texture.class);
		manager.load("data/enemies/e1_02.png", Texture.class);
		manager.load("data/enemies/e1_03.png", Texture.class);
		manager.load("data/enemies/e1_04.png", Texture.class);
		manager.load("data/enemies/e1_05.png", Texture.class);
		manager.load("data/enemies/e1_06.png", Texture.class);
		manager.load("data/enemies/e1_07.png", Texture.class);
		manager.load("data/enemies/e1_08.png", Texture.class);
		manager.load("data/enemies/e1_09.png", Texture.class);
		manager.load("data/enemies/e1_10.png", Texture.class);
		manager.load("data/enemies/e1_11.png", Texture.class);
		manager.load("data/enemies/e1_12.png", Texture.class);
		manager.load("data/enemies/e1_13.png", Texture.class);
		manager.load("data/enemies/e1_14.png", Texture.class);
		manager.load("data/enemies/e1_15.png", Texture.class);
		manager.load("data/enemies/e1_16.png", Texture.class);
		manager.load("data/enemies/e1_17.png", Texture.class);

		manager.load("data/enemies/e1a_01.png", Texture.class);
		manager.load("data/enemies/e1a_02.png", Texture.class);
		manager.load("data/enemies/e1a_03.png", Texture.class);
		manager.load("data/enemies/e1a_04.png", Texture.class);
		manager.load("data/enemies/e1a_05.png", Texture.class);

		manager.load("data/enemies/e1d_01.png", Texture.class);
		manager.load("data/enemies/e1d_02.png", Texture.class);
		manager.load("data/enemies/e1d_03.png", Texture.class);
		manager.load("data/enemies/e1d_04.png", Texture.class);
		manager.load("data/enemies/e1d_05.png", Texture.class);
		manager.load("data/enemies/e1d_06.png", Texture.class);

		manager.load("data/enemies/e1h_01.png", Texture.class);
		manager.load("data/enemies/e1h_02.png", Texture.class);
		manager.load("data/enemies/e1h_03.png", Texture.class);
		manager.load("data/enemies/e1h_04.png", Texture.class);
		manager.load("data/enemies/e1h_05.png", Texture.class);
		// icegolems
		manager.load("data/enemies/e2_01.png", Texture.class);
		manager.load("data/enemies/e2_02.png", Texture.class);
		manager.load("data/enemies/e2_03.png", Texture.class);
		manager.load("data/enemies/e2_04.png", Texture.class);
		manager.load("data/enemies/e2_05.png", Texture.class);
		manager.load("data/enemies/e2_06.png", Texture.class);
		manager.load("data/enemies/e2_07.png", Texture.class);
		manager.load("data/enemies/e2_08.png", Texture.class);
		manager.load("data/enemies/e2_09.png", Texture.class);
		manager.load("data/enemies/e2_10.png", Texture.class);
		manager.load("data/enemies/e2_11.png", Texture.class);
		manager.load("data/enemies/e2_12.png", Texture.class);
		manager.load("data/enemies/e2_13.png", Texture.class);
		manager.load("data/enemies/e2_14.png", Texture.class);
		manager.load("data/enemies/e2_15.png", Texture.class);
		manager.load("data/enemies/e2_16.png", Texture.class);
		manager.load("data/enemies/e2_17.png", Texture.class);

		manager.load("data/enemies/e2a_01.png", Texture.class);
		manager.load("data/enemies/e2a_02.png", Texture.class);
		manager.load("data/enemies/e2a_03.png", Texture.class);
		manager.load("data/enemies/e2a_04.png", Texture.class);
		manager.load("data/enemies/e2a_05.png", Texture.class);

		manager.load("data/enemies/e2d_01.png", Texture.class);
		manager.load("data/enemies/e2d_02.png", Texture.class);
		manager.load("data/enemies/e2d_03.png", Texture.class);
		manager.load("data/enemies/e2d_04.png", Texture.class);
		manager.load("data/enemies/e2d_05.png", Texture.class);
		manager.load("data/enemies/e2d_06.png", Texture.class);

		manager.load("data/enemies/e2h_01.png", Texture.class);
		manager.load("data/enemies/e2h_02.png", Texture.class);
		manager.load("data/enemies/e2h_03.png", Texture.class);
		manager.load("data/enemies/e2h_04.png", Texture.class);
		manager.load("data/enemies/e2h_05.png", Texture.class);
		// skulls
		manager.load("data/enemies/e3_01.png", Texture.class);
		manager.load("data/enemies/e3_02.png", Texture.class);
		manager.load("data/enemies/e3_03.png", Texture.class);
		manager.load("data/enemies/e3_04.png", Texture.class);
		manager.load("data/enemies/e3_05.png", Texture.class);
		manager.load("data/enemies/e3_06.png", Texture.class);
		manager.load("data/enemies/e3_07.png", Texture.class);
		manager.load("data/enemies/e3_08.png", Texture.class);
		manager.load("data/enemies/e3_09.png", Texture.class);
		manager.load("data/enemies/e3_10.png", Texture.class);
		manager.load("data/enemies/e3_11.png", Texture.class);
		manager.load("data/enemies/e3_12.png", Texture.class);
		manager.load("data/enemies/e3_13.png", Texture.class);
		manager.load("data/enemies/e3_14.png", Texture.class);
		manager.load("data/enemies/e3_15.png", Texture.class);
		manager.load("data/enemies/e3_16.png", Texture.class);
		manager.load("data/enemies/e3_17.png", Texture.class);
		manager.load("data/enemies/e3_18.png", Texture.class);
		manager.load("data/enemies/e3_19.png", Texture.class);
		manager.load("data/enemies/e3_20.png", Texture.class);

		manager.load("data/enemies/e3a_01.png", Texture.class);
		manager.load("data/enemies/e3a_02.png", Texture.class);
		manager.load("data/enemies/e3a_03.png", Texture.class);
		manager.load("data/enemies/e3a_04.png", Texture.class);
		manager.load("data/enemies/e3a_05.png", Texture.class);
		manager.load("data/enemies/e3a_06.png", Texture.class);
		manager.load("data/enemies/e3a_07.png", Texture.class);
		manager.load("data/enemies/e3a_08.png", Texture.class);
		manager.load("data/enemies/e3a_09.png", Texture.class);
		manager.load("data/enemies/e3a_10.png", Texture.class);
		manager.load("data/enemies/e3a_11.png", Texture.class);

		manager.load("data/enemies/e3d_01.png", Texture.class);
		manager.load("data/enemies/e3d_02.png", Texture.class);
		manager.load("data/enemies/e3d_03.png", Texture.class);
		manager.load("data/enemies/e3d_04.png", Texture.class);
		manager.load("data/enemies/e3d_05.png", Texture.class);
		manager.load("data/enemies/e3d_06.png", Texture.class);

		manager.load("data/enemies/e3h_01.png", Texture.class);
		manager.load("data/enemies/e3h_02.png", Texture.class);
		manager.load("data/enemies/e3h_03.png", Texture.class);
		manager.load("data/enemies/e3h_04.png", Texture.class);
		manager.load("data/enemies/e3h_05.png", Texture.class);
		manager.load("data/enemies/e3h_06.png", Texture.class);
		manager.load("data/enemies/e3h_07.png", Texture.class);
		manager.load("data/enemies/e3h_08.png", Texture.class);
		manager.load("data/enemies/e3h_09.png", Texture.class);
		manager.load("data/enemies/e3h_10.png", Texture.class);
		manager.load("data/enemies/e3h_11.png", Texture.class);
		manager.load("data/enemies/e3h_12.png", Texture.class);
		manager.load("data/enemies/e3h_13.png", Texture.class);
		manager.load("data/enemies/e3h_14.png", Texture.class);

		// equipment
		// keycards
		manager.load("data/items/keycard1.png", Texture.class);
		manager.load("data/items/keycard2.png", Texture.class);
		manager.load("data/items/keycard3.png", Texture.class);
		manager.load("data/items/keycard4.png", Texture.class);
		manager.load("data/items/keycard5.png", Texture.class);
		manager.load("data/items/keycard6.png", Texture.class);
		// health items
		manager.load("data/items/health1a.png", Texture.class);
		manager.load("data/items/health1b.png", Texture.class);
		manager.load("data/items/health1c.png", Texture.class);
		manager.load("data/items/health1d.png", Texture.class);
		manager.load("data/items/health1e.png", Texture.class);
		manager.load("data/items/health1f.png", Texture.class);
		manager.load("data/items/health2.png", Texture.class);
		manager.load("data/items/health3.png", Texture.class);
		manager.load("data/items/health4.png", Texture.class);
		// weapons
		manager.load("data/items/w_knife.png", Texture.class);
		manager.load("data/items/w_gun.png", Texture.class);
		manager.load("data/items/w_gunitem.png", Texture.class);
		manager.load("data/items/w_gunfire.png", Texture.class);
		manager.load("data/items/w_mgun.png", Texture.class);
		manager.load("data/items/w_mgunitem.png", Texture.class);
		manager.load("data/items/w_mgunfire.png", Texture.class);
		manager.load("data/items/w_shotgun.png", Texture.class);
		manager.load("data/items/w_shotgunitem.png", Texture.class);
		manager.load("data/items/w_shotgunfire.png", Texture.class);
		// ammounitions
		manager.load("data/items/ammo1.png", Texture.class);
		manager.load("data/items/ammo2.png", Texture.class);
		manager.load("data/items/ammo3.png", Texture.class);
		manager.load("data/items/ammo4.png", Texture.class);
		// treasures
		manager.load("data/items/treasure01.png", Texture.class);
		manager.load("data/items/treasure02.png", Texture.class);
		manager.load("data/items/treasure03.png", Texture.class);
		manager.load("data/items/treasure04.png", Texture.class);
		manager.load("data/items/treasure05.png", Texture.class);
		manager.load("data/items/treasure06.png", Texture.class);
		manager.load("data/items/treasure07.png", Texture.class);
		manager.load("data/items/treasure08.png", Texture.class);
		manager.load("data/items/treasure09.png", Texture.class);
		manager.load("data/items/treasure10.png", Texture.class);
		manager.load("data/items/treasure11.png", Texture.class);
		// mapobjects
		manager.load("data/mapobjects/barrel1.png", Texture.class);
		manager.load("data/mapobjects/barrel2.png", Texture.class);
		manager.load("data/mapobjects/barrier.png", Texture.class);
		manager.load("data/mapobjects/bed1.png", Texture.class);
		manager.load("data/mapobjects/bed2.png", Texture.class);
		manager.load("data/mapobjects/bed3.png", Texture.class);
		manager.load("data/mapobjects/bookshelf.png", Texture.class);
		manager.load("data/mapobjects/buro1.png", Texture.class);
		manager.load("data/mapobjects/buro2.png", Texture.class);
		manager.load("data/mapobjects/cabinet.png", Texture.class);
		manager.load("data/mapobjects/chair1.png", Texture.class);
		manager.load("data/mapobjects/chair2.png", Texture.class);
		manager.load("data/mapobjects/chair3.png", Texture.class);
		manager.load("data/mapobjects/cielinglamp.png", Texture.class);
		manager.load("data/mapobjects/clock.png", Texture.class);
		manager.load("data/mapobjects/crates.png", Texture.class);
		manager.load("data/mapobjects/desk.png", Texture.class);
		manager.load("data/mapobjects/drawers.png", Texture.class);
		manager.load("data/mapobjects/fence.png", Texture.class);
		manager.load("data/mapobjects/pillars.png", Texture.class);
		manager.load("data/mapobjects/sawhorse.png", Texture.class);
		manager.load("data/mapobjects/stove.png", Texture.class);
		manager.load("data/mapobjects/table.png", Texture.class);
		manager.load("data/mapobjects/tools.png", Texture.class);
		manager.load("data/mapobjects/turbine.png", Texture.class);
		manager.load("data/mapobjects/vase.png", Texture.class);
		manager.load("data/mapobjects/wbox.png", Texture.class);
		manager.load("data/mapobjects/wboxes.png", Texture.class);
	}

	/**
	 * Pulls the first batch out of the manager once load1st's files have finished; manager.get
	 * throws for any path not yet loaded. It filters and cuts the gamescreen atlas, takes wall_c
	 * and floor_c, and sets the three fixed tracks to loop at half volume. It also assigns all 23
	 * sounds.
	 */
	public static void doneloadin1st() {
		// The filter is set on the shared Texture, so every gs region cut from it below draws with
		// linear filtering too.
		gsatlas = manager.get("data/gamescreen.png",Texture.class);
		gsatlas.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		// gamescreen.png layout: six 48x48 icons along the top at x 0 to 240 end at x=288.
		// gsbutton covers x 288 to 448 at the top, and gspause is 40x40 from x 448 to 488.
		// gsthemonster sits under the icons at y=48. At x=288, gsresume and gsreturn are 64x64 at
		// y=40, gsvibrateon and gsvibrateoff are 48x48 at y=48 from x 416 to 512, and the two
		// 150x48 logos are at y=104 and y=152, so the atlas is at least 512x200.
		gsthemonster = new TextureRegion(gsatlas, 0, 48, 270, 90);
		// gsbutton is 160x40 at the top. gspause is the 40x40 square that follows it at x 448.
		gsbutton = new TextureRegion(gsatlas, 288, 0, 160, 40);
		// The six icons sit 48 pixels apart at x = 48 × index. For example, gssoundoff at index 5
		// starts at 240 and ends at 288, where gsbutton begins.
		gsfacebook = new TextureRegion(gsatlas, 0, 0, 48, 48);
		gstwitter = new TextureRegion(gsatlas, 48, 0, 48, 48);
		gsrate = new TextureRegion(gsatlas, 96, 0, 48, 48);
		gsabout = new TextureRegion(gsatlas, 144, 0, 48, 48);
		gssoundon = new TextureRegion(gsatlas, 192, 0, 48, 48);
		gssoundoff = new TextureRegion(gsatlas, 240, 0, 48, 48);
		// The vibrate pair sits to the right of the two 64x64 regions. gsvibrateoff ends at x 512,
		// the right edge implied by the layout.
		gsvibrateon = new TextureRegion(gsatlas, 416, 48, 48, 48);
		gsvibrateoff = new TextureRegion(gsatlas, 464, 48, 48, 48);
		gspause = new TextureRegion(gsatlas, 448, 0, 40, 40);
		// gsresume and gsreturn are the 64x64 pair under gsbutton, at x 288 and 352.
		gsresume = new TextureRegion(gsatlas, 288, 40, 64, 64);
		gsreturn = new TextureRegion(gsatlas, 352, 40, 64, 64);
		// The two 150x48 logo regions stack directly below the 64x64 pair, at y 104 and y 152.
		gslibgdx = new TextureRegion(gsatlas, 288, 104, 150, 48);
		gszoryth = new TextureRegion(gsatlas, 288, 152, 150, 48);
		// wall_c and floor_c are the only wall and floor textures taken here. doneloadinall fills
		// the others, so these two are usable from the first phase on.
		floor_c = manager.get("data/textures/floor_c.png", Texture.class);
		floor_c.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_c = manager.get("data/textures/wall_c.png", Texture.class);
		wall_c.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Each fixed track loops at half volume. Setting volume does not start playback; playMusic
		// does that when sound is enabled.
		musicmenu = manager.get("data/audio/m_menu_rip-and-tear_cut.ogg", Music.class);
		musicmenu.setLooping(true);
		musicmenu.setVolume(0.5f);
		musiclose = manager.get("data/audio/m_lose_valley-of-kings_cut.ogg", Music.class);
		musiclose.setLooping(true);
		musiclose.setVolume(0.5f);
		musicwin1 = manager.get("data/audio/m_win_legacy_cut.ogg", Music.class);
		musicwin1.setLooping(true);
		musicwin1.setVolume(0.5f);
		// Sounds get no volume here, because playSound passes a volume on every play. The trailing
		// comments name what each sound is used for.
		menuclick = manager.get("data/audio/__click_key.ogg", Sound.class);
		door = manager.get("data/audio/__door_creatorA.ogg", Sound.class);
		error = manager.get("data/audio/__error_creatorB.ogg", Sound.class);
		gunshotg = manager.get("data/audio/__gung_creatorC.ogg", Sound.class);
		gunshotm = manager.get("data/audio/__gunm_creatorD2.ogg", Sound.class);
		gunshots = manager.get("data/audio/__guns_creatorD.ogg", Sound.class);
		gunshotnoammo = manager.get("data/audio/__gunnoammo_creatorE.ogg", Sound.class); // gun no ammo sound
		pickammo = manager.get("data/audio/__itema_creatorF.ogg", Sound.class); // get ammo sound
		pickhealth = manager.get("data/audio/__itemh_creatorG.ogg", Sound.class); // get health sound
		picktreasure = manager.get("data/audio/__itemt_creatorH.ogg", Sound.class); // get treasure sound
		secretfound = manager.get("data/audio/__secret_creatorI.ogg", Sound.class); // a secret is found sound
		mons_0z_die = manager.get("data/audio/__monszombiedie_creatorJ.ogg", Sound.class); // zombie monster die
		mons_0z_01 = manager.get("data/audio/__monszombie_creatorK.ogg", Sound.class); // zombie monster sound 1
		mons_0z_02 = manager.get("data/audio/__monszombie_creatorL.ogg", Sound.class); // zombie monster sound 2
		mons_0z_03 = manager.get("data/audio/__monszombie_creatorA.ogg", Sound.class); // zombie monster sound 3
		mons_1f_die = manager.get("data/audio/__monsfiredie_creatorM.ogg", Sound.class); // firegolem monster die
		mons_1f_01 = manager.get("data/audio/__monsfire_creatorN.ogg", Sound.class); // firegolem monster sound 1
		mons_1f_02 = manager.get("data/audio/__monsfire_creatorO.ogg", Sound.class); // firegolem monster sound 2
		mons_2i_die = manager.get("data/audio/__monsicedie_creatorA2.ogg", Sound.class); // icegolem monster die
		mons_2i_01 = manager.get("data/audio/__monsice_creatorP.ogg", Sound.class); // icegolem monster sound 1
		mons_2i_02 = manager.get("data/audio/__monsice_creatorM2.ogg", Sound.class); // icegolem monster sound 2
		mons_3s_die = manager.get("data/audio/__monsskulldie_creatorM3.ogg", Sound.class); // skull monster die
		mons_3s_01 = manager.get("data/audio/__monsskull_creatorQ.ogg", Sound.class); // skull monster sound 1
	}

	/**
	 * Second done phase. It reads hud.png and the wall and floor textures queued by load1st,
	 * together with everything from loadall, so both batches must be fully loaded. Each texture
	 * gets linear filtering right after it is fetched. Enemy and keycard frames are grouped into
	 * TextureAnimation objects, and the rest are assigned to fields directly.
	 */
	public static void doneloadinall() {
		hud = manager.get("data/hud.png",Texture.class);
		// Linear filtering is set once on the HUD texture and applies to all seventeen regions cut
		// from it below.
		hud.setFilter(TextureFilter.Linear,TextureFilter.Linear);
		// The left column of hud.png holds, top down, attack at y 0, use at 64, the small circles
		// at 128 and 192, the ellipse at 256 and the 128x128 big circle at 320. hud.png is
		// therefore at least 448 pixels tall.
		hudcontrolbigcircle = new TextureRegion(hud, 0, 320, 128, 128);
		hudcontrollilcirclenormal = new TextureRegion(hud, 0, 128, 64, 64);
		hudcontrollilcircleselected = new TextureRegion(hud, 0, 192, 64, 64);
		hudcontrolhorizontalelipse = new TextureRegion(hud, 0, 256, 128, 64);
		hudcontroluse = new TextureRegion(hud, 0, 64, 64, 64);
		hudcontrolattack = new TextureRegion(hud, 0, 0, 64, 64);
		// The 20x228 outline fills the column at x 64, just right of the 64-pixel control images.
		hudlifeoutline = new TextureRegion(hud, 64, 0, 20, 228);
		// Eight 20x20 squares are stacked at x 84, 20 pixels apart. Four backs sit at y 0 to 60
		// and four fronts at 80 to 140, each set ordered green, yellow, orange, red.
		hudlifegreenback = new TextureRegion(hud, 84, 0, 20, 20);
		hudlifeyellowback = new TextureRegion(hud, 84, 20, 20, 20);
		hudlifeorangeback = new TextureRegion(hud, 84, 40, 20, 20);
		hudliferedback = new TextureRegion(hud, 84, 60, 20, 20);
		hudlifegreen = new TextureRegion(hud, 84, 80, 20, 20);
		hudlifeyellow = new TextureRegion(hud, 84, 100, 20, 20);
		hudlifeorange = new TextureRegion(hud, 84, 120, 20, 20);
		hudlifered = new TextureRegion(hud, 84, 140, 20, 20);
		// Two 24x24 icons at x 104, life above ammo, so hud.png is at least 128 pixels wide.
		hudiconlife = new TextureRegion(hud, 104, 0, 24, 24);
		hudiconammo = new TextureRegion(hud, 104, 24, 24, 24);

		// doors
		doornolock = manager.get("data/textures/doornolock.png", Texture.class);
		doornolock.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		doorred = manager.get("data/textures/doorred.png", Texture.class);
		doorred.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		doorgreen = manager.get("data/textures/doorgreen.png", Texture.class);
		doorgreen.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		doorblue = manager.get("data/textures/doorblue.png", Texture.class);
		doorblue.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		dooryellow = manager.get("data/textures/dooryellow.png", Texture.class);
		dooryellow.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The two exit frames are local variables: only the combined animation is stored in a
		// field. The frame textures stay owned by the manager.
		Texture texi_01 = manager.get("data/textures/exit1.png", Texture.class);
		texi_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture texi_02 = manager.get("data/textures/exit2.png", Texture.class);
		texi_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// 0.5f matches me_exit's libGDX Animation, where the value is seconds per frame. Read the
		// same way, two frames give a 1-second cycle.
		exit = new TextureAnimation(0.5f, texi_01, texi_02);

		// enemies
		// zombies walk
		Texture tene0_01 = manager.get("data/enemies/e0_01.png", Texture.class);
		tene0_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_02 = manager.get("data/enemies/e0_02.png", Texture.class);
		tene0_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_03 = manager.get("data/enemies/e0_03.png", Texture.class);
		tene0_03.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_04 = manager.get("data/enemies/e0_04.png", Texture.class);
		tene0_04.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_05 = manager.get("data/enemies/e0_05.png", Texture.class);
		tene0_05.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_06 = manager.get("data/enemies/e0_06.png", Texture.class);
		tene0_06.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_07 = manager.get("data/enemies/e0_07.png", Texture.class);
		tene0_07.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_08 = manager.get("data/enemies/e0_08.png", Texture.class);
		tene0_08.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_09 = manager.get("data/enemies/e0_09.png", Texture.class);
		tene0_09.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_10 = manager.get("data/enemies/e0_10.png", Texture.class);
		tene0_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_11 = manager.get("data/enemies/e0_11.png", Texture.class);
		tene0_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_12 = manager.get("data/enemies/e0_12.png", Texture.class);
		tene0_12.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_13 = manager.get("data/enemies/e0_13.png", Texture.class);
		tene0_13.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_14 = manager.get("data/enemies/e0_14.png", Texture.class);
		tene0_14.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_15 = manager.get("data/enemies/e0_15.png", Texture.class);
		tene0_15.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0_16 = manager.get("data/enemies/e0_16.png", Texture.class);
		tene0_16.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Sixteen frames at 0.05f each. Read as seconds per frame, one walk cycle lasts 16 × 0.05
		// = 0.8 s.
		ene_0zombie_walk = new TextureAnimation(0.05f, tene0_01, tene0_02, tene0_03, tene0_04, tene0_05, tene0_06,
				tene0_07, tene0_08, tene0_09, tene0_10, tene0_11, tene0_12, tene0_13, tene0_14, tene0_15, tene0_16);
		// zombies attack
		Texture tene0a_01 = manager.get("data/enemies/e0a_01.png", Texture.class);
		tene0a_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_02 = manager.get("data/enemies/e0a_02.png", Texture.class);
		tene0a_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_03 = manager.get("data/enemies/e0a_03.png", Texture.class);
		tene0a_03.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_04 = manager.get("data/enemies/e0a_04.png", Texture.class);
		tene0a_04.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_05 = manager.get("data/enemies/e0a_05.png", Texture.class);
		tene0a_05.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_06 = manager.get("data/enemies/e0a_06.png", Texture.class);
		tene0a_06.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_07 = manager.get("data/enemies/e0a_07.png", Texture.class);
		tene0a_07.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_08 = manager.get("data/enemies/e0a_08.png", Texture.class);
		tene0a_08.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_09 = manager.get("data/enemies/e0a_09.png", Texture.class);
		tene0a_09.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_10 = manager.get("data/enemies/e0a_10.png", Texture.class);
		tene0a_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_11 = manager.get("data/enemies/e0a_11.png", Texture.class);
		tene0a_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_12 = manager.get("data/enemies/e0a_12.png", Texture.class);
		tene0a_12.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_13 = manager.get("data/enemies/e0a_13.png", Texture.class);
		tene0a_13.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_14 = manager.get("data/enemies/e0a_14.png", Texture.class);
		tene0a_14.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_15 = manager.get("data/enemies/e0a_15.png", Texture.class);
		tene0a_15.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_16 = manager.get("data/enemies/e0a_16.png", Texture.class);
		tene0a_16.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_17 = manager.get("data/enemies/e0a_17.png", Texture.class);
		tene0a_17.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_18 = manager.get("data/enemies/e0a_18.png", Texture.class);
		tene0a_18.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_19 = manager.get("data/enemies/e0a_19.png", Texture.class);
		tene0a_19.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0a_20 = manager.get("data/enemies/e0a_20.png", Texture.class);
		tene0a_20.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Twenty frames at 0.05f give 20 × 0.05 = 1.0 s per attack pass, the longest zombie set
		// alongside hurt.
		ene_0zombie_attack = new TextureAnimation(0.05f, tene0a_01, tene0a_02, tene0a_03, tene0a_04, tene0a_05,
				tene0a_06, tene0a_07, tene0a_08, tene0a_09, tene0a_10, tene0a_11, tene0a_12, tene0a_13, tene0a_14,
				tene0a_15, tene0a_16, tene0a_17, tene0a_18, tene0a_19, tene0a_20);
		// zombies die
		Texture tene0d_01 = manager.get("data/enemies/e0d_01.png", Texture.class);
		tene0d_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_02 = manager.get("data/enemies/e0d_02.png", Texture.class);
		tene0d_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_03 = manager.get("data/enemies/e0d_03.png", Texture.class);
		tene0d_03.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_04 = manager.get("data/enemies/e0d_04.png", Texture.class);
		tene0d_04.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_05 = manager.get("data/enemies/e0d_05.png", Texture.class);
		tene0d_05.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_06 = manager.get("data/enemies/e0d_06.png", Texture.class);
		tene0d_06.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_07 = manager.get("data/enemies/e0d_07.png", Texture.class);
		tene0d_07.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_08 = manager.get("data/enemies/e0d_08.png", Texture.class);
		tene0d_08.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_09 = manager.get("data/enemies/e0d_09.png", Texture.class);
		tene0d_09.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_10 = manager.get("data/enemies/e0d_10.png", Texture.class);
		tene0d_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0d_11 = manager.get("data/enemies/e0d_11.png", Texture.class);
		tene0d_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The die animation uses 0.075f, slower than the zombie's other sets: 11 × 0.075 = 0.825
		// s.
		ene_0zombie_die = new TextureAnimation(0.075f, tene0d_01, tene0d_02, tene0d_03, tene0d_04, tene0d_05, tene0d_06,
				tene0d_07, tene0d_08, tene0d_09, tene0d_10, tene0d_11);
		// zombies hurt
		Texture tene0h_01 = manager.get("data/enemies/e0h_01.png", Texture.class);
		tene0h_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_02 = manager.get("data/enemies/e0h_02.png", Texture.class);
		tene0h_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_03 = manager.get("data/enemies/e0h_03.png", Texture.class);
		tene0h_03.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_04 = manager.get("data/enemies/e0h_04.png", Texture.class);
		tene0h_04.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_05 = manager.get("data/enemies/e0h_05.png", Texture.class);
		tene0h_05.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_06 = manager.get("data/enemies/e0h_06.png", Texture.class);
		tene0h_06.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_07 = manager.get("data/enemies/e0h_07.png", Texture.class);
		tene0h_07.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_08 = manager.get("data/enemies/e0h_08.png", Texture.class);
		tene0h_08.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_09 = manager.get("data/enemies/e0h_09.png", Texture.class);
		tene0h_09.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_10 = manager.get("data/enemies/e0h_10.png", Texture.class);
		tene0h_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_11 = manager.get("data/enemies/e0h_11.png", Texture.class);
		tene0h_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_12 = manager.get("data/enemies/e0h_12.png", Texture.class);
		tene0h_12.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_13 = manager.get("data/enemies/e0h_13.png", Texture.class);
		tene0h_13.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_14 = manager.get("data/enemies/e0h_14.png", Texture.class);
		tene0h_14.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_15 = manager.get("data/enemies/e0h_15.png", Texture.class);
		tene0h_15.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_16 = manager.get("data/enemies/e0h_16.png", Texture.class);
		tene0h_16.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_17 = manager.get("data/enemies/e0h_17.png", Texture.class);
		tene0h_17.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_18 = manager.get("data/enemies/e0h_18.png", Texture.class);
		tene0h_18.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_19 = manager.get("data/enemies/e0h_19.png", Texture.class);
		tene0h_19.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene0h_20 = manager.get("data/enemies/e0h_20.png", Texture.class);
		tene0h_20.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Twenty frames at 0.05f, so 1.0 s per hurt pass, the same length as the attack.
		ene_0zombie_hurt = new TextureAnimation(0.05f, tene0h_01, tene0h_02, tene0h_03, tene0h_04, tene0h_05, tene0h_06,
				tene0h_07, tene0h_08, tene0h_09, tene0h_10, tene0h_11, tene0h_12, tene0h_13, tene0h_14, tene0h_15,
				tene0h_16, tene0h_17, tene0h_18, tene0h_19, tene0h_20);
		// firegolems walk
		Texture tene1_1 = manager.get("data/enemies/e1_01.png", Texture.class);
		tene1_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_2 = manager.get("data/enemies/e1_02.png", Texture.class);
		tene1_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_3 = manager.get("data/enemies/e1_03.png", Texture.class);
		tene1_3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_4 = manager.get("data/enemies/e1_04.png", Texture.class);
		tene1_4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_5 = manager.get("data/enemies/e1_05.png", Texture.class);
		tene1_5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_6 = manager.get("data/enemies/e1_06.png", Texture.class);
		tene1_6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_7 = manager.get("data/enemies/e1_07.png", Texture.class);
		tene1_7.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_8 = manager.get("data/enemies/e1_08.png", Texture.class);
		tene1_8.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_9 = manager.get("data/enemies/e1_09.png", Texture.class);
		tene1_9.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_10 = manager.get("data/enemies/e1_10.png", Texture.class);
		tene1_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_11 = manager.get("data/enemies/e1_11.png", Texture.class);
		tene1_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_12 = manager.get("data/enemies/e1_12.png", Texture.class);
		tene1_12.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_13 = manager.get("data/enemies/e1_13.png", Texture.class);
		tene1_13.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_14 = manager.get("data/enemies/e1_14.png", Texture.class);
		tene1_14.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_15 = manager.get("data/enemies/e1_15.png", Texture.class);
		tene1_15.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_16 = manager.get("data/enemies/e1_16.png", Texture.class);
		tene1_16.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1_17 = manager.get("data/enemies/e1_17.png", Texture.class);
		tene1_17.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Seventeen frames at 0.05f give 17 × 0.05 = 0.85 s per walk cycle.
		ene_1firegolem_walk = new TextureAnimation(0.05f, tene1_1, tene1_2, tene1_3, tene1_4, tene1_5, tene1_6, tene1_7,
				tene1_8, tene1_9, tene1_10, tene1_11, tene1_12, tene1_13, tene1_14, tene1_15, tene1_16, tene1_17);
		// firegolems attack
		Texture tene1a_1 = manager.get("data/enemies/e1a_01.png", Texture.class);
		tene1a_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1a_2 = manager.get("data/enemies/e1a_02.png", Texture.class);
		tene1a_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1a_3 = manager.get("data/enemies/e1a_03.png", Texture.class);
		tene1a_3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1a_4 = manager.get("data/enemies/e1a_04.png", Texture.class);
		tene1a_4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1a_5 = manager.get("data/enemies/e1a_05.png", Texture.class);
		tene1a_5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Attack uses 0.1f, twice the walk value, so five frames last 5 × 0.1 = 0.5 s.
		ene_1firegolem_attack = new TextureAnimation(0.1f, tene1a_1, tene1a_2, tene1a_3, tene1a_4, tene1a_5);
		// firegolem die
		Texture tene1d_1 = manager.get("data/enemies/e1d_01.png", Texture.class);
		tene1d_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1d_2 = manager.get("data/enemies/e1d_02.png", Texture.class);
		tene1d_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1d_3 = manager.get("data/enemies/e1d_03.png", Texture.class);
		tene1d_3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1d_4 = manager.get("data/enemies/e1d_04.png", Texture.class);
		tene1d_4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1d_5 = manager.get("data/enemies/e1d_05.png", Texture.class);
		tene1d_5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1d_6 = manager.get("data/enemies/e1d_06.png", Texture.class);
		tene1d_6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Six die frames at 0.1f give 0.6 s.
		ene_1firegolem_die = new TextureAnimation(0.1f, tene1d_1, tene1d_2, tene1d_3, tene1d_4, tene1d_5, tene1d_6);
		// firegolem hurt
		Texture tene1h_1 = manager.get("data/enemies/e1h_01.png", Texture.class);
		tene1h_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1h_2 = manager.get("data/enemies/e1h_02.png", Texture.class);
		tene1h_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1h_3 = manager.get("data/enemies/e1h_03.png", Texture.class);
		tene1h_3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1h_4 = manager.get("data/enemies/e1h_04.png", Texture.class);
		tene1h_4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene1h_5 = manager.get("data/enemies/e1h_05.png", Texture.class);
		tene1h_5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Hurt goes back to 0.05f: five frames give a short 0.25 s pass.
		ene_1firegolem_hurt = new TextureAnimation(0.05f, tene1h_1, tene1h_2, tene1h_3, tene1h_4, tene1h_5);
		// icegolems walk
		Texture tene2_1 = manager.get("data/enemies/e2_01.png", Texture.class);
		tene2_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_2 = manager.get("data/enemies/e2_02.png", Texture.class);
		tene2_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_3 = manager.get("data/enemies/e2_03.png", Texture.class);
		tene2_3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_4 = manager.get("data/enemies/e2_04.png", Texture.class);
		tene2_4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_5 = manager.get("data/enemies/e2_05.png", Texture.class);
		tene2_5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_6 = manager.get("data/enemies/e2_06.png", Texture.class);
		tene2_6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_7 = manager.get("data/enemies/e2_07.png", Texture.class);
		tene2_7.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_8 = manager.get("data/enemies/e2_08.png", Texture.class);
		tene2_8.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_9 = manager.get("data/enemies/e2_09.png", Texture.class);
		tene2_9.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_10 = manager.get("data/enemies/e2_10.png", Texture.class);
		tene2_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_11 = manager.get("data/enemies/e2_11.png", Texture.class);
		tene2_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_12 = manager.get("data/enemies/e2_12.png", Texture.class);
		tene2_12.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_13 = manager.get("data/enemies/e2_13.png", Texture.class);
		tene2_13.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_14 = manager.get("data/enemies/e2_14.png", Texture.class);
		tene2_14.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_15 = manager.get("data/enemies/e2_15.png", Texture.class);
		tene2_15.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_16 = manager.get("data/enemies/e2_16.png", Texture.class);
		tene2_16.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2_17 = manager.get("data/enemies/e2_17.png", Texture.class);
		tene2_17.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Seventeen frames at 0.05f, 0.85 s per walk cycle, matching the fire golem.
		ene_2icegolem_walk = new TextureAnimation(0.05f, tene2_1, tene2_2, tene2_3, tene2_4, tene2_5, tene2_6, tene2_7,
				tene2_8, tene2_9, tene2_10, tene2_11, tene2_12, tene2_13, tene2_14, tene2_15, tene2_16, tene2_17);
		// icegolems attack
		Texture tene2a_1 = manager.get("data/enemies/e2a_01.png", Texture.class);
		tene2a_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2a_2 = manager.get("data/enemies/e2a_02.png", Texture.class);
		tene2a_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2a_3 = manager.get("data/enemies/e2a_03.png", Texture.class);
		tene2a_3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2a_4 = manager.get("data/enemies/e2a_04.png", Texture.class);
		tene2a_4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2a_5 = manager.get("data/enemies/e2a_05.png", Texture.class);
		tene2a_5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Five attack frames at 0.1f give 0.5 s.
		ene_2icegolem_attack = new TextureAnimation(0.1f, tene2a_1, tene2a_2, tene2a_3, tene2a_4, tene2a_5);
		// icegolems die
		Texture tene2d_1 = manager.get("data/enemies/e2d_01.png", Texture.class);
		tene2d_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2d_2 = manager.get("data/enemies/e2d_02.png", Texture.class);
		tene2d_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2d_3 = manager.get("data/enemies/e2d_03.png", Texture.class);
		tene2d_3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2d_4 = manager.get("data/enemies/e2d_04.png", Texture.class);
		tene2d_4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2d_5 = manager.get("data/enemies/e2d_05.png", Texture.class);
		tene2d_5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2d_6 = manager.get("data/enemies/e2d_06.png", Texture.class);
		tene2d_6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Six die frames at 0.1f give 0.6 s.
		ene_2icegolem_die = new TextureAnimation(0.1f, tene2d_1, tene2d_2, tene2d_3, tene2d_4, tene2d_5, tene2d_6);
		// icegolems hurt
		Texture tene2h_1 = manager.get("data/enemies/e2h_01.png", Texture.class);
		tene2h_1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2h_2 = manager.get("data/enemies/e2h_02.png", Texture.class);
		tene2h_2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2h_3 = manager.get("data/enemies/e2h_03.png", Texture.class);
		tene2h_3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2h_4 = manager.get("data/enemies/e2h_04.png", Texture.class);
		tene2h_4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene2h_5 = manager.get("data/enemies/e2h_05.png", Texture.class);
		tene2h_5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Five hurt frames at 0.05f give 0.25 s.
		ene_2icegolem_hurt = new TextureAnimation(0.05f, tene2h_1, tene2h_2, tene2h_3, tene2h_4, tene2h_5);
		// skull walk
		Texture tene3_01 = manager.get("data/enemies/e3_01.png", Texture.class);
		tene3_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_02 = manager.get("data/enemies/e3_02.png", Texture.class);
		tene3_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_03 = manager.get("data/enemies/e3_03.png", Texture.class);
		tene3_03.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_04 = manager.get("data/enemies/e3_04.png", Texture.class);
		tene3_04.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_05 = manager.get("data/enemies/e3_05.png", Texture.class);
		tene3_05.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_06 = manager.get("data/enemies/e3_06.png", Texture.class);
		tene3_06.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_07 = manager.get("data/enemies/e3_07.png", Texture.class);
		tene3_07.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_08 = manager.get("data/enemies/e3_08.png", Texture.class);
		tene3_08.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_09 = manager.get("data/enemies/e3_09.png", Texture.class);
		tene3_09.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_10 = manager.get("data/enemies/e3_10.png", Texture.class);
		tene3_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_11 = manager.get("data/enemies/e3_11.png", Texture.class);
		tene3_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_12 = manager.get("data/enemies/e3_12.png", Texture.class);
		tene3_12.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_13 = manager.get("data/enemies/e3_13.png", Texture.class);
		tene3_13.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_14 = manager.get("data/enemies/e3_14.png", Texture.class);
		tene3_14.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_15 = manager.get("data/enemies/e3_15.png", Texture.class);
		tene3_15.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_16 = manager.get("data/enemies/e3_16.png", Texture.class);
		tene3_16.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_17 = manager.get("data/enemies/e3_17.png", Texture.class);
		tene3_17.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_18 = manager.get("data/enemies/e3_18.png", Texture.class);
		tene3_18.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_19 = manager.get("data/enemies/e3_19.png", Texture.class);
		tene3_19.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3_20 = manager.get("data/enemies/e3_20.png", Texture.class);
		tene3_20.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Twenty walk frames at 0.05f give 1.0 s per cycle, the longest walk of the four enemies.
		ene_3skull_walk = new TextureAnimation(0.05f, tene3_01, tene3_02, tene3_03, tene3_04, tene3_05, tene3_06,
				tene3_07, tene3_08, tene3_09, tene3_10, tene3_11, tene3_12, tene3_13, tene3_14, tene3_15, tene3_16,
				tene3_17, tene3_18, tene3_19, tene3_20);
		// skull attack
		Texture tene3a_01 = manager.get("data/enemies/e3a_01.png", Texture.class);
		tene3a_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_02 = manager.get("data/enemies/e3a_02.png", Texture.class);
		tene3a_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_03 = manager.get("data/enemies/e3a_03.png", Texture.class);
		tene3a_03.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_04 = manager.get("data/enemies/e3a_04.png", Texture.class);
		tene3a_04.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_05 = manager.get("data/enemies/e3a_05.png", Texture.class);
		tene3a_05.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_06 = manager.get("data/enemies/e3a_06.png", Texture.class);
		tene3a_06.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_07 = manager.get("data/enemies/e3a_07.png", Texture.class);
		tene3a_07.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_08 = manager.get("data/enemies/e3a_08.png", Texture.class);
		tene3a_08.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_09 = manager.get("data/enemies/e3a_09.png", Texture.class);
		tene3a_09.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_10 = manager.get("data/enemies/e3a_10.png", Texture.class);
		tene3a_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3a_11 = manager.get("data/enemies/e3a_11.png", Texture.class);
		tene3a_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Eleven attack frames at 0.05f give 0.55 s.
		ene_3skull_attack = new TextureAnimation(0.05f, tene3a_01, tene3a_02, tene3a_03, tene3a_04, tene3a_05,
				tene3a_06, tene3a_07, tene3a_08, tene3a_09, tene3a_10, tene3a_11);
		// skulls die
		Texture tene3d_01 = manager.get("data/enemies/e3d_01.png", Texture.class);
		tene3d_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3d_02 = manager.get("data/enemies/e3d_02.png", Texture.class);
		tene3d_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3d_03 = manager.get("data/enemies/e3d_03.png", Texture.class);
		tene3d_03.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3d_04 = manager.get("data/enemies/e3d_04.png", Texture.class);
		tene3d_04.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3d_05 = manager.get("data/enemies/e3d_05.png", Texture.class);
		tene3d_05.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3d_06 = manager.get("data/enemies/e3d_06.png", Texture.class);
		tene3d_06.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Six die frames at 0.075f give 0.45 s, the same value the zombie death uses.
		ene_3skull_die = new TextureAnimation(0.075f, tene3d_01, tene3d_02, tene3d_03, tene3d_04, tene3d_05, tene3d_06);
		// skull hurt
		Texture tene3h_01 = manager.get("data/enemies/e3h_01.png", Texture.class);
		tene3h_01.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_02 = manager.get("data/enemies/e3h_02.png", Texture.class);
		tene3h_02.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_03 = manager.get("data/enemies/e3h_03.png", Texture.class);
		tene3h_03.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_04 = manager.get("data/enemies/e3h_04.png", Texture.class);
		tene3h_04.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_05 = manager.get("data/enemies/e3h_05.png", Texture.class);
		tene3h_05.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_06 = manager.get("data/enemies/e3h_06.png", Texture.class);
		tene3h_06.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_07 = manager.get("data/enemies/e3h_07.png", Texture.class);
		tene3h_07.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_08 = manager.get("data/enemies/e3h_08.png", Texture.class);
		tene3h_08.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_09 = manager.get("data/enemies/e3h_09.png", Texture.class);
		tene3h_09.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_10 = manager.get("data/enemies/e3h_10.png", Texture.class);
		tene3h_10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_11 = manager.get("data/enemies/e3h_11.png", Texture.class);
		tene3h_11.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_12 = manager.get("data/enemies/e3h_12.png", Texture.class);
		tene3h_12.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_13 = manager.get("data/enemies/e3h_13.png", Texture.class);
		tene3h_13.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tene3h_14 = manager.get("data/enemies/e3h_14.png", Texture.class);
		tene3h_14.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// 0.0375f is the smallest value in the file. Fourteen hurt frames still add up to 14 ×
		// 0.0375 = 0.525 s.
		ene_3skull_hurt = new TextureAnimation(0.0375f, tene3h_01, tene3h_02, tene3h_03, tene3h_04, tene3h_05, tene3h_06,
				tene3h_07, tene3h_08, tene3h_09, tene3h_10, tene3h_11, tene3h_12, tene3h_13, tene3h_14);

		// equipment
		// keycards

		Texture tkcaux1 = manager.get("data/items/keycard1.png", Texture.class);
		tkcaux1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tkcaux2 = manager.get("data/items/keycard2.png", Texture.class);
		tkcaux2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tkcaux3 = manager.get("data/items/keycard3.png", Texture.class);
		tkcaux3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tkcaux4 = manager.get("data/items/keycard4.png", Texture.class);
		tkcaux4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tkcaux5 = manager.get("data/items/keycard5.png", Texture.class);
		tkcaux5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		Texture tkcaux6 = manager.get("data/items/keycard6.png", Texture.class);
		tkcaux6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// The first frame is listed eleven times, followed by frames 2 to 6 once each, sixteen
		// entries in all. At 0.1 per entry, the card holds still for 1.1 of every 1.6 before the
		// five other frames play.
		keycard = new TextureAnimation(0.1f, tkcaux1, tkcaux1, tkcaux1, tkcaux1, tkcaux1, tkcaux1, tkcaux1, tkcaux1,
				tkcaux1, tkcaux1, tkcaux1, tkcaux2, tkcaux3, tkcaux4, tkcaux5, tkcaux6);
		// health items
		health1a = manager.get("data/items/health1a.png", Texture.class);
		health1a.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		health1b = manager.get("data/items/health1b.png", Texture.class);
		health1b.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		health1c = manager.get("data/items/health1c.png", Texture.class);
		health1c.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		health1d = manager.get("data/items/health1d.png", Texture.class);
		health1d.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		health1e = manager.get("data/items/health1e.png", Texture.class);
		health1e.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		health1f = manager.get("data/items/health1f.png", Texture.class);
		health1f.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		health2 = manager.get("data/items/health2.png", Texture.class);
		health2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		health3 = manager.get("data/items/health3.png", Texture.class);
		health3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		health4 = manager.get("data/items/health4.png", Texture.class);
		health4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// weapons
		w_knife = manager.get("data/items/w_knife.png", Texture.class);
		w_knife.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_gun = manager.get("data/items/w_gun.png", Texture.class);
		w_gun.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_gunitem = manager.get("data/items/w_gunitem.png", Texture.class);
		w_gunitem.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_gunfire = manager.get("data/items/w_gunfire.png", Texture.class);
		w_gunfire.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_mgun = manager.get("data/items/w_mgun.png", Texture.class);
		w_mgun.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_mgunitem = manager.get("data/items/w_mgunitem.png", Texture.class);
		w_mgunitem.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_mgunfire = manager.get("data/items/w_mgunfire.png", Texture.class);
		w_mgunfire.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_shotgun = manager.get("data/items/w_shotgun.png", Texture.class);
		w_shotgun.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_shotgunitem = manager.get("data/items/w_shotgunitem.png", Texture.class);
		w_shotgunitem.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		w_shotgunfire = manager.get("data/items/w_shotgunfire.png", Texture.class);
		w_shotgunfire.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// ammounitions
		ammo1 = manager.get("data/items/ammo1.png", Texture.class);
		ammo1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ammo2 = manager.get("data/items/ammo2.png", Texture.class);
		ammo2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ammo3 = manager.get("data/items/ammo3.png", Texture.class);
		ammo3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		ammo4 = manager.get("data/items/ammo4.png", Texture.class);
		ammo4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// treasures
		treasure1 = manager.get("data/items/treasure01.png", Texture.class);
		treasure1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure2 = manager.get("data/items/treasure02.png", Texture.class);
		treasure2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure3 = manager.get("data/items/treasure03.png", Texture.class);
		treasure3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure4 = manager.get("data/items/treasure04.png", Texture.class);
		treasure4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure5 = manager.get("data/items/treasure05.png", Texture.class);
		treasure5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure6 = manager.get("data/items/treasure06.png", Texture.class);
		treasure6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure7 = manager.get("data/items/treasure07.png", Texture.class);
		treasure7.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure8 = manager.get("data/items/treasure08.png", Texture.class);
		treasure8.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure9 = manager.get("data/items/treasure09.png", Texture.class);
		treasure9.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure10 = manager.get("data/items/treasure10.png", Texture.class);
		treasure10.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		treasure11 = manager.get("data/items/treasure11.png", Texture.class);
		treasure11.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// mapobjects
		mo_type01_barrel1 = manager.get("data/mapobjects/barrel1.png", Texture.class);
		mo_type01_barrel1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type02_barrel2 = manager.get("data/mapobjects/barrel2.png", Texture.class);
		mo_type02_barrel2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type03_barrier = manager.get("data/mapobjects/barrier.png", Texture.class);
		mo_type03_barrier.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type04_bed1 = manager.get("data/mapobjects/bed1.png", Texture.class);
		mo_type04_bed1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type05_bed2 = manager.get("data/mapobjects/bed2.png", Texture.class);
		mo_type05_bed2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type06_bed3 = manager.get("data/mapobjects/bed3.png", Texture.class);
		mo_type06_bed3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type07_bookshelf = manager.get("data/mapobjects/bookshelf.png", Texture.class);
		mo_type07_bookshelf.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type08_buro1 = manager.get("data/mapobjects/buro1.png", Texture.class);
		mo_type08_buro1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type09_buro2 = manager.get("data/mapobjects/buro2.png", Texture.class);
		mo_type09_buro2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type10_cabinet = manager.get("data/mapobjects/cabinet.png", Texture.class);
		mo_type10_cabinet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type11_chair1 = manager.get("data/mapobjects/chair1.png", Texture.class);
		mo_type11_chair1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type12_chair2 = manager.get("data/mapobjects/chair2.png", Texture.class);
		mo_type12_chair2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type13_chair3 = manager.get("data/mapobjects/chair3.png", Texture.class);
		mo_type13_chair3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// Type 00 is assigned here, between chair3 and clock, because its file sorts there
		// alphabetically.
		mo_type00_cielinglamp = manager.get("data/mapobjects/cielinglamp.png", Texture.class);
		mo_type00_cielinglamp.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type14_clock = manager.get("data/mapobjects/clock.png", Texture.class);
		mo_type14_clock.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type15_crates = manager.get("data/mapobjects/crates.png", Texture.class);
		mo_type15_crates.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type16_desk = manager.get("data/mapobjects/desk.png", Texture.class);
		mo_type16_desk.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type17_drawers = manager.get("data/mapobjects/drawers.png", Texture.class);
		mo_type17_drawers.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type18_fence = manager.get("data/mapobjects/fence.png", Texture.class);
		mo_type18_fence.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type19_pillars = manager.get("data/mapobjects/pillars.png", Texture.class);
		mo_type19_pillars.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type20_sawhorse = manager.get("data/mapobjects/sawhorse.png", Texture.class);
		mo_type20_sawhorse.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type21_stove = manager.get("data/mapobjects/stove.png", Texture.class);
		mo_type21_stove.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type22_table = manager.get("data/mapobjects/table.png", Texture.class);
		mo_type22_table.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type23_tools = manager.get("data/mapobjects/tools.png", Texture.class);
		mo_type23_tools.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type24_turbine = manager.get("data/mapobjects/turbine.png", Texture.class);
		mo_type24_turbine.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type25_vase = manager.get("data/mapobjects/vase.png", Texture.class);
		mo_type25_vase.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type26_wbox = manager.get("data/mapobjects/wbox.png", Texture.class);
		mo_type26_wbox.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		mo_type27_wboxes = manager.get("data/mapobjects/wboxes.png", Texture.class);
		mo_type27_wboxes.setFilter(TextureFilter.Linear, TextureFilter.Linear);

		// wall textures
		wall_a = manager.get("data/textures/wall_a.png", Texture.class);
		wall_a.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_a1 = manager.get("data/textures/wall_a1.png", Texture.class);
		wall_a1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_a2 = manager.get("data/textures/wall_a2.png", Texture.class);
		wall_a2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_a3 = manager.get("data/textures/wall_a3.png", Texture.class);
		wall_a3.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_a4 = manager.get("data/textures/wall_a4.png", Texture.class);
		wall_a4.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_a5 = manager.get("data/textures/wall_a5.png", Texture.class);
		wall_a5.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_a6 = manager.get("data/textures/wall_a6.png", Texture.class);
		wall_a6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_a7 = manager.get("data/textures/wall_a7.png", Texture.class);
		wall_a7.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_b = manager.get("data/textures/wall_b.png", Texture.class);
		wall_b.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_d = manager.get("data/textures/wall_d.png", Texture.class);
		wall_d.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_e = manager.get("data/textures/wall_e.png", Texture.class);
		wall_e.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_f = manager.get("data/textures/wall_f.png", Texture.class);
		wall_f.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_g = manager.get("data/textures/wall_g.png", Texture.class);
		wall_g.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_g1 = manager.get("data/textures/wall_g1.png", Texture.class);
		wall_g1.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_g2 = manager.get("data/textures/wall_g2.png", Texture.class);
		wall_g2.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_h = manager.get("data/textures/wall_h.png", Texture.class);
		wall_h.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_i = manager.get("data/textures/wall_i.png", Texture.class);
		wall_i.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_j = manager.get("data/textures/wall_j.png", Texture.class);
		wall_j.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_k = manager.get("data/textures/wall_k.png", Texture.class);
		wall_k.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_l = manager.get("data/textures/wall_l.png", Texture.class);
		wall_l.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		wall_m = manager.get("data/textures/wall_m.png", Texture.class);
		wall_m.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		// floor textures
		floor_a = manager.get("data/textures/floor_a.png", Texture.class);
		floor_a.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_b = manager.get("data/textures/floor_b.png", Texture.class);
		floor_b.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_d = manager.get("data/textures/floor_d.png", Texture.class);
		floor_d.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_e = manager.get("data/textures/floor_e.png", Texture.class);
		floor_e.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_f = manager.get("data/textures/floor_f.png", Texture.class);
		floor_f.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_g = manager.get("data/textures/floor_g.png", Texture.class);
		floor_g.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_h = manager.get("data/textures/floor_h.png", Texture.class);
		floor_h.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_i = manager.get("data/textures/floor_i.png", Texture.class);
		floor_i.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_j = manager.get("data/textures/floor_j.png", Texture.class);
		floor_j.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_k = manager.get("data/textures/floor_k.png", Texture.class);
		floor_k.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_m = manager.get("data/textures/floor_m.png", Texture.class);
		floor_m.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		floor_n = manager.get("data/textures/floor_n.png", Texture.class);
		floor_n.setFilter(TextureFilter.Linear, TextureFilter.Linear);

	}

	/**
	 * With concurrent false, the method first stops every playing instance of this sound, so
	 * repeated calls restart it instead of layering copies. With true, instances overlap. The stop
	 * runs even when sound is disabled, while play happens only when Savings.soundEnabled is true.
	 * volume is passed straight to Sound.play, which expects 0 to 1.
	 */
	public static void playSound(Sound sound, float volume, boolean concurrent) {
		if (!concurrent)
			sound.stop();
		// Checked on every call, so turning the flag off silences later plays without touching
		// sounds that are already playing.
		if (Savings.soundEnabled)
			sound.play(volume);
	}

	/**
	 * Starts the track only when sound is enabled, the reference is not null and the track is not
	 * already playing. Calling it every frame therefore never restarts a running track. A paused
	 * track resumes from where it stopped, since Music.play continues after pause.
	 */
	public static void playMusic(Music music) {
		if (Savings.soundEnabled)
			if (music != null)
				if (!music.isPlaying())
					music.play();
	}

	/**
	 * Stopping rewinds, so the next playMusic starts from the beginning. Null tracks, such as
	 * musicmap before any loadmapmusic call, are ignored. isPlaying is false while paused, so a
	 * paused track is left as it is and keeps its position.
	 */
	public static void stopMusic(Music music) {
		if (music != null)
			if (music.isPlaying())
				music.stop();
	}
	/**
	 * Keeps the position for the next playMusic. As with stopMusic, null or not-playing tracks are
	 * skipped.
	 */
	public static void pauseMusic(Music music) {
		if (music != null)
			if (music.isPlaying())
				music.pause();
	}

	/**
	 * Covers the four music fields. Each goes through stopMusic, so null and paused tracks are
	 * passed over without error.
	 */
	public static void stopAllMusic() {
		stopMusic(musicmenu);
		stopMusic(musicmap);
		stopMusic(musicwin1);
		stopMusic(musiclose);
	}

	/**
	 * Loads the editor atlas synchronously and cuts every me_ region from it; finishLoading also
	 * completes any other pending queue first. Cells are 40x40 at (40 × column, 40 × row) on a
	 * twelve-column grid, apart from the 20x20 me_black.
	 */
	public static void loadMapEditorStuff() {
		/* ***** IMAGES ***** */
		manager.load("data/mapeditor.png", Texture.class);
		manager.finishLoading();
		// Unlike the game textures, no filter is set, so the atlas keeps libGDX's default nearest
		// filtering and the 40-pixel cells stay sharp when scaled.
		mapeditoratlas = manager.get("data/mapeditor.png", Texture.class);

		// Row 0 holds twelve walls, a to e, in columns 0 to 11.
		me_wall_a = new TextureRegion(mapeditoratlas, 0, 0, 40, 40);
		me_wall_a1 = new TextureRegion(mapeditoratlas, 40, 0, 40, 40);
		me_wall_a2 = new TextureRegion(mapeditoratlas, 80, 0, 40, 40);
		me_wall_a3 = new TextureRegion(mapeditoratlas, 120, 0, 40, 40);
		me_wall_a4 = new TextureRegion(mapeditoratlas, 160, 0, 40, 40);
		me_wall_a5 = new TextureRegion(mapeditoratlas, 200, 0, 40, 40);
		me_wall_a6 = new TextureRegion(mapeditoratlas, 240, 0, 40, 40);
		me_wall_a7 = new TextureRegion(mapeditoratlas, 280, 0, 40, 40);
		me_wall_b = new TextureRegion(mapeditoratlas, 320, 0, 40, 40);
		me_wall_c = new TextureRegion(mapeditoratlas, 360, 0, 40, 40);
		me_wall_d = new TextureRegion(mapeditoratlas, 400, 0, 40, 40);
		me_wall_e = new TextureRegion(mapeditoratlas, 440, 0, 40, 40);
		// Row 1 continues the walls from column 0. Its last two cells, x 400 and 440, are the exit
		// frames below.
		me_wall_f = new TextureRegion(mapeditoratlas, 0, 40, 40, 40);
		me_wall_g = new TextureRegion(mapeditoratlas, 40, 40, 40, 40);
		me_wall_g1 = new TextureRegion(mapeditoratlas, 80, 40, 40, 40);
		me_wall_g2 = new TextureRegion(mapeditoratlas, 120, 40, 40, 40);
		me_wall_h = new TextureRegion(mapeditoratlas, 160, 40, 40, 40);
		me_wall_i = new TextureRegion(mapeditoratlas, 200, 40, 40, 40);
		me_wall_j = new TextureRegion(mapeditoratlas, 240, 40, 40, 40);
		me_wall_k = new TextureRegion(mapeditoratlas, 280, 40, 40, 40);
		me_wall_l = new TextureRegion(mapeditoratlas, 320, 40, 40, 40);
		me_wall_m = new TextureRegion(mapeditoratlas, 360, 40, 40, 40);

		// Frame duration 0.5 s with two frames gives a 1 s cycle. The frames are new regions, not
		// fields, so they are reachable only through me_exit.
		me_exit = new Animation<TextureRegion>(0.5f, new TextureRegion(mapeditoratlas, 400, 40, 40, 40),
				new TextureRegion(mapeditoratlas, 440, 40, 40, 40));
		// The 20x20 patch at x 480 lies outside the twelve-column grid.
		me_black = new TextureRegion(mapeditoratlas, 480, 0, 20, 20);
		// Row 2 is twelve floors, a to l.
		me_floor_a = new TextureRegion(mapeditoratlas, 0, 80, 40, 40);
		me_floor_b = new TextureRegion(mapeditoratlas, 40, 80, 40, 40);
		me_floor_c = new TextureRegion(mapeditoratlas, 80, 80, 40, 40);
		me_floor_d = new TextureRegion(mapeditoratlas, 120, 80, 40, 40);
		me_floor_e = new TextureRegion(mapeditoratlas, 160, 80, 40, 40);
		me_floor_f = new TextureRegion(mapeditoratlas, 200, 80, 40, 40);
		me_floor_g = new TextureRegion(mapeditoratlas, 240, 80, 40, 40);
		me_floor_h = new TextureRegion(mapeditoratlas, 280, 80, 40, 40);
		me_floor_i = new TextureRegion(mapeditoratlas, 320, 80, 40, 40);
		me_floor_j = new TextureRegion(mapeditoratlas, 360, 80, 40, 40);
		me_floor_k = new TextureRegion(mapeditoratlas, 400, 80, 40, 40);
		me_floor_l = new TextureRegion(mapeditoratlas, 440, 80, 40, 40);
		// The last two floors open row 3, with the door pairs following from column 2.
		me_floor_m = new TextureRegion(mapeditoratlas, 0, 120, 40, 40);
		me_floor_n = new TextureRegion(mapeditoratlas, 40, 120, 40, 40);

		// Door pairs: column 2 + 2 × colour index for _v and one cell further for _h. For example,
		// yellow is index 4, so its _v cell starts at x 400.
		me_doornolock_v = new TextureRegion(mapeditoratlas, 80, 120, 40, 40);
		me_doornolock_h = new TextureRegion(mapeditoratlas, 120, 120, 40, 40);
		me_doorred_v = new TextureRegion(mapeditoratlas, 160, 120, 40, 40);
		me_doorred_h = new TextureRegion(mapeditoratlas, 200, 120, 40, 40);
		me_doorgreen_v = new TextureRegion(mapeditoratlas, 240, 120, 40, 40);
		me_doorgreen_h = new TextureRegion(mapeditoratlas, 280, 120, 40, 40);
		me_doorblue_v = new TextureRegion(mapeditoratlas, 320, 120, 40, 40);
		me_doorblue_h = new TextureRegion(mapeditoratlas, 360, 120, 40, 40);
		me_dooryellow_v = new TextureRegion(mapeditoratlas, 400, 120, 40, 40);
		me_dooryellow_h = new TextureRegion(mapeditoratlas, 440, 120, 40, 40);

		// Map objects begin on row 4 and fill it: twelve cells from barrel1 to chair2.
		me_mo_barrel1 = new TextureRegion(mapeditoratlas, 0, 160, 40, 40);
		me_mo_barrel2 = new TextureRegion(mapeditoratlas, 40, 160, 40, 40);
		me_mo_barrier = new TextureRegion(mapeditoratlas, 80, 160, 40, 40);
		me_mo_bed1 = new TextureRegion(mapeditoratlas, 120, 160, 40, 40);
		me_mo_bed2 = new TextureRegion(mapeditoratlas, 160, 160, 40, 40);
		me_mo_bed3 = new TextureRegion(mapeditoratlas, 200, 160, 40, 40);
		me_mo_bookshelf = new TextureRegion(mapeditoratlas, 240, 160, 40, 40);
		me_mo_buro1 = new TextureRegion(mapeditoratlas, 280, 160, 40, 40);
		me_mo_buro2 = new TextureRegion(mapeditoratlas, 320, 160, 40, 40);
		me_mo_cabinet = new TextureRegion(mapeditoratlas, 360, 160, 40, 40);
		me_mo_chair1 = new TextureRegion(mapeditoratlas, 400, 160, 40, 40);
		me_mo_chair2 = new TextureRegion(mapeditoratlas, 440, 160, 40, 40);

		// Row 5 continues the alphabetical list, from chair3 to tools.
		me_mo_chair3 = new TextureRegion(mapeditoratlas, 0, 200, 40, 40);
		me_mo_cielinglamp = new TextureRegion(mapeditoratlas, 40, 200, 40, 40);
		me_mo_clock = new TextureRegion(mapeditoratlas, 80, 200, 40, 40);
		me_mo_crates = new TextureRegion(mapeditoratlas, 120, 200, 40, 40);
		me_mo_desk = new TextureRegion(mapeditoratlas, 160, 200, 40, 40);
		me_mo_drawers = new TextureRegion(mapeditoratlas, 200, 200, 40, 40);
		me_mo_fence = new TextureRegion(mapeditoratlas, 240, 200, 40, 40);
		me_mo_pillars = new TextureRegion(mapeditoratlas, 280, 200, 40, 40);
		me_mo_sawhorse = new TextureRegion(mapeditoratlas, 320, 200, 40, 40);
		me_mo_stove = new TextureRegion(mapeditoratlas, 360, 200, 40, 40);
		me_mo_table = new TextureRegion(mapeditoratlas, 400, 200, 40, 40);
		me_mo_tools = new TextureRegion(mapeditoratlas, 440, 200, 40, 40);

		// The last four map objects fill columns 0 to 3 of row 6.
		me_mo_turbine = new TextureRegion(mapeditoratlas, 0, 240, 40, 40);
		me_mo_vase = new TextureRegion(mapeditoratlas, 40, 240, 40, 40);
		me_mo_wbox = new TextureRegion(mapeditoratlas, 80, 240, 40, 40);
		me_mo_wboxes = new TextureRegion(mapeditoratlas, 120, 240, 40, 40);

		// Keys take columns 5 to 8 of row 6.
		me_keyr = new TextureRegion(mapeditoratlas, 200, 240, 40, 40);
		me_keyg = new TextureRegion(mapeditoratlas, 240, 240, 40, 40);
		me_keyb = new TextureRegion(mapeditoratlas, 280, 240, 40, 40);
		me_keyy = new TextureRegion(mapeditoratlas, 320, 240, 40, 40);

		// Row 7 holds the eleven treasures in columns 0 to 10.
		me_treasure1 = new TextureRegion(mapeditoratlas, 0, 280, 40, 40);
		me_treasure2 = new TextureRegion(mapeditoratlas, 40, 280, 40, 40);
		me_treasure3 = new TextureRegion(mapeditoratlas, 80, 280, 40, 40);
		me_treasure4 = new TextureRegion(mapeditoratlas, 120, 280, 40, 40);
		me_treasure5 = new TextureRegion(mapeditoratlas, 160, 280, 40, 40);
		me_treasure6 = new TextureRegion(mapeditoratlas, 200, 280, 40, 40);
		me_treasure7 = new TextureRegion(mapeditoratlas, 240, 280, 40, 40);
		me_treasure8 = new TextureRegion(mapeditoratlas, 280, 280, 40, 40);
		me_treasure9 = new TextureRegion(mapeditoratlas, 320, 280, 40, 40);
		me_treasure10 = new TextureRegion(mapeditoratlas, 360, 280, 40, 40);
		me_treasure11 = new TextureRegion(mapeditoratlas, 400, 280, 40, 40);

		// Row 8 starts with four ammo cells.
		me_ammo1 = new TextureRegion(mapeditoratlas, 0, 320, 40, 40);
		me_ammo2 = new TextureRegion(mapeditoratlas, 40, 320, 40, 40);
		me_ammo3 = new TextureRegion(mapeditoratlas, 80, 320, 40, 40);
		me_ammo4 = new TextureRegion(mapeditoratlas, 120, 320, 40, 40);

		// Health takes columns 4 to 7 of row 8, with one cell per health level.
		me_health1 = new TextureRegion(mapeditoratlas, 160, 320, 40, 40);
		me_health2 = new TextureRegion(mapeditoratlas, 200, 320, 40, 40);
		me_health3 = new TextureRegion(mapeditoratlas, 240, 320, 40, 40);
		me_health4 = new TextureRegion(mapeditoratlas, 280, 320, 40, 40);

		// The three weapon cells end row 8 at column 10. There is no knife cell.
		me_w_gun = new TextureRegion(mapeditoratlas, 320, 320, 40, 40);
		me_w_mgun = new TextureRegion(mapeditoratlas, 360, 320, 40, 40);
		me_w_shotgun = new TextureRegion(mapeditoratlas, 400, 320, 40, 40);

		// Row 9 holds the four enemy cells in the same 0 to 3 order as the ene_ animation fields.
		me_ene_0zombie = new TextureRegion(mapeditoratlas, 0, 360, 40, 40);
		me_ene_1firegolem = new TextureRegion(mapeditoratlas, 40, 360, 40, 40);
		me_ene_2icegolem = new TextureRegion(mapeditoratlas, 80, 360, 40, 40);
		me_ene_3skull = new TextureRegion(mapeditoratlas, 120, 360, 40, 40);
	}

}
