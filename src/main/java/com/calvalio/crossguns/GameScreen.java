/*
 * Runs one playable level as a libGDX Screen. The constructor builds the World, its WorldRenderer
 * and the fixed 480×320 GUI layout. Each frame render caps the time step, calls update and then
 * draw, and both dispatch on world.state. While running, setGoings polls the fingers and keys into
 * the three speed fields, which then move the camera one axis at a time, undoing any step that
 * hits a wall or map object. Taps and keys arrive through the inner input processor. endLevel and
 * loseLevel write results into Savings, and getOut returns world objects to the shared pools
 * before switching screen.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.calvalio.crossguns.mapeditor.MapEditorScreen;
import com.calvalio.crossguns.objects.AmmoItem;
import com.calvalio.crossguns.objects.Bullet;
import com.calvalio.crossguns.objects.Enemy;
import com.calvalio.crossguns.objects.HealthItem;
import com.calvalio.crossguns.objects.Keycard;
import com.calvalio.crossguns.objects.MapObject;
import com.calvalio.crossguns.objects.Player;
import com.calvalio.crossguns.objects.TreasureItem;
import com.calvalio.crossguns.objects.Wall;
import com.calvalio.crossguns.objects.Weapon;
import com.calvalio.crossguns.zorythutils.LManager;
import com.calvalio.crossguns.zorythutils.ScreenshotFactory;

/**
 * Many fields below are scratch values reused across frames and methods, so the per-frame loops
 * allocate less. Their values carry no meaning between calls unless a comment says otherwise.
 */
public class GameScreen implements Screen {

	public static final float FRUSTRUM_WIDTH = 15.0f;
	public static final float FRUSTRUM_HEIGHT = 10.0f;

	/**
	 * Codes for getOut, choosing which screen follows this one.
	 */
	public static final int HOW_GOTOMENU = 0;
	public static final int HOW_RETRY = 1;
	public static final int HOW_NEXTLEVEL = 2;

	public static final float TIMEFORWALKSOUND = .5f;

	public float timeforwalksound = TIMEFORWALKSOUND;

	/**
	 * Set by setGoings while a finger holds the joystick or turn strip. presentRunning reads them
	 * to choose the selected or normal knob texture.
	 */
	public boolean bigcircleselected = false;
	public boolean horizontalelipseselected = false;

	/**
	 * Flipped every 30 seconds of loaded play by update and passed on to game.ar.showAds. The
	 * showadstime field counts seconds since the last flip.
	 */
	public boolean showads = false;
	public float showadstime = 0;

	/**
	 * True only in frames where movespeed is nonzero, so strafing or turning alone does not start
	 * the camera bob. drawdistancetime counts seconds toward the next automatic draw-distance
	 * adjustment.
	 */
	public boolean playerwalking = false;
	public float drawdistancetime = 0;

	public CrossGuns3D game;

	public SpriteBatch batch;
	BitmapFont font;
	BitmapFont fontsmall;

	/**
	 * Reused for every unprojected touch, both in setGoings and in touchUp, so it holds only the
	 * most recent point.
	 */
	public Vector3 touch;
	/**
	 * Works in a fixed 480×320 space with the origin at bottom left, whatever the real screen size
	 * is. All the bounds rectangles below use these units.
	 */
	public OrthographicCamera guicam;
	public World world;
	public WorldRenderer worldrenderer;

	MyInputprocessor myInputprocessor;

	/**
	 * The joystick circle and its knob, and the turn strip and its knob. Each knob rectangle is
	 * moved under the finger and re-centred when released.
	 */
	public Rectangle	bigcircle;
	public Rectangle	horizontalelipse;
	public Rectangle	bigcirclelilcircle;
	public Rectangle	horizontalelipselilcircle;

	public Rectangle	attackBounds;
	public Rectangle	useBounds;
	public Rectangle	godeclineBounds;
	public Rectangle	goretryBounds;
	public Rectangle	pauseBounds;
	public Rectangle	presumeBounds;
	public Rectangle	psoundBounds;
	public Rectangle	pvibrateBounds;
	public Rectangle	plightsBounds;
	public Rectangle	ppickwBounds;
	public Rectangle	pautoddistBounds;
	public Rectangle	pddistprevBounds;
	public Rectangle	pddistnextBounds;
	public Rectangle	pmenuBounds;
	public Rectangle	pselw1Bounds;
	public Rectangle	pselw2Bounds;
	public Rectangle	pselw3Bounds;
	public Rectangle	pselw4Bounds;

	/**
	 * Holds the scaled camera direction for each trial step in updateRunning.
	 */
	private Vector3 v3aux;
	/**
	 * Progress from 0 to 1 through the current half of a camera bob. It resets to 0 each time the
	 * bob state changes.
	 */
	private float camytime;

	private boolean 		movecollided;

	/**
	 * The clamped 3×3 cell window for checkMoveCollisions. The ip-prefixed fields further down
	 * hold the same kind of window for use(), so the two scans keep separate values.
	 */
	private int 		xaux;
	private int 		zaux;
	private int 		startx;
	private int 		endx;
	private int 		startz;
	private int 		endz;
	private Wall		waux;

	private int 		ipxaux;
	private int 		ipzaux;
	private int 		ipstartx;
	private int 		ipendx;
	private int 		ipstartz;
	private int 		ipendz;
	private Wall		ipwaux;
	
	private Keycard 	kcaux;
	private Weapon 		weaaux;
	Weapon 			weaaux2;
	Weapon 			weaux;
	private HealthItem	hiaux;
	private AmmoItem	aiaux;
	private TreasureItem	tiaux;
	MapObject maux;

	private Color caux;

	Texture texaux;
	Texture texaux2;

	/**
	 * During game over, faux holds the rising camera direction.y. presentGameOver also waits for
	 * it to reach 5 before drawing the menu.
	 */
	float faux;
	float faux2;

	TextureRegion texlife;
	TextureRegion texlifeback;
	TextureRegion texammo;
	TextureRegion texammoback;

	Vector2 v2aux;
	Vector2 velaux;
	InfoMessage imaux;
	ItemMessage itmaux;
	
	boolean loaded;

	GlyphLayout layout;
	GlyphLayout layoutIM;
	
	
	Vector3 plapos;
	
	/**
	 * HUD anchors in GUI units. numy is the height of the health and ammo numbers and icons, and
	 * imy is the base height of the info message stack.
	 */
	float lbarposx;
	float lbarposy;
	float playerlifepercent;

	float abarposx;
	float abarposy;
	float playerammopercent;

	float numy;
	
	float imy;
	float goy;


	/**
	 * The x of the "/" in each level-end statistics row. Each found count is right-aligned to end
	 * 5 units before it, and each total starts 10 units after it.
	 */
	private float slashx;

	/**
	 * Rewritten each running frame by setGoings. For touch input each lies in about -1..1;
	 * negative means left or back, positive right or forward.
	 */
	public float strafespeed;
	public float turnspeed;
	public float movespeed;

	String saux;



	/**
	 * On retry and next level the three level strings are passed as null, and World receives them
	 * unchanged. The constructor also picks music and installs this screen's input processor,
	 * replacing any previous one.
	 */
	public GameScreen(CrossGuns3D game, int chapter, int mapid, com.badlogic.gdx.utils.StringBuilder level, com.badlogic.gdx.utils.StringBuilder level2, com.badlogic.gdx.utils.StringBuilder level3) {

		loaded = false;

		v3aux = new Vector3();

		camytime = 0;
		movecollided = false;

		faux = 0;
		faux2 = 0;

		v2aux = new Vector2(-40,-40);
		velaux = new Vector2();

		layout = new GlyphLayout();
		layoutIM = new GlyphLayout();

		lbarposx = 20;
		lbarposy = 60;
		playerlifepercent = 0;
		abarposx = 20;
		abarposy = 60;
		playerammopercent = 0;
		numy = 160;
		imy = 160;
		slashx = 290;
		goy = 230;

		strafespeed = 0;
		turnspeed = 0;
		movespeed = 0;

		saux = "";
		this.game = game;
		this.batch = game.batch;

		font = Assets.font;
		fontsmall = Assets.fontsmall;

		touch = new Vector3();
		// The camera is centred at (240,160), so unprojected touches land in 0..480 by 0..320.
		guicam 				= new OrthographicCamera(480, 320);
		guicam.position.set(240, 160, 0);

		game.ar.showAds(showads);

		// World gets this screen so it can call back into it, for example for bullets and level
		// end. The renderer shares the game's batch.
		world 	= new World(this, chapter, mapid, level, level2, level3);
		worldrenderer  = new WorldRenderer(batch, world);

		// nextInt gives an index in 0..nummapmusics-1, so each level starts with a randomly chosen
		// map track.
		int iaux = MathUtils.random.nextInt(Assets.nummapmusics);
		Assets.loadmapmusic(iaux);
		Assets.playMusic(Assets.musicmap);

		// Only taps and key events go through this processor; the joystick and turn strip are read
		// by polling in setGoings.
		myInputprocessor = new MyInputprocessor();
		Gdx.input.setInputProcessor(myInputprocessor);

		// The joystick is a 128×128 circle spanning x 64..192. Its 64×64 knob starts centred, at
		// an offset of 32. The turn strip spans x 320..448 and y 0..64, and its knob keeps the
		// strip's y.
		bigcircle 				= new Rectangle(64, 0, 128, 128);
		horizontalelipse 		= new Rectangle(320, 0, 128, 64);
		bigcirclelilcircle 		= new Rectangle(bigcircle.x + 32, bigcircle.y + 32, 64, 64);
		horizontalelipselilcircle = new Rectangle(horizontalelipse.x + 32, horizontalelipse.y, 64, 64);

		// Attack and use sit directly above the turn strip. The pause-menu column sits at x 310,
		// and the weapon-choice rows on the left are 30 apart but 40 tall, so neighbouring rows
		// overlap.
		attackBounds 		= new Rectangle(320, 64, 64, 64);
		useBounds 			= new Rectangle(384, 64, 64, 64);
		godeclineBounds 	= new Rectangle(80, 40, 160, 40);
		goretryBounds 		= new Rectangle(240, 40, 160, 40);
		pauseBounds 		= new Rectangle(260, 0, 40, 40);
		presumeBounds 		= new Rectangle(310, 260, 160, 40);
		psoundBounds 		= new Rectangle(310, 210, 160, 40);
		pvibrateBounds 		= new Rectangle(310, 160, 160, 40);
		plightsBounds 		= new Rectangle(310, 110, 160, 40);
		ppickwBounds 		= new Rectangle(310, 60, 160, 40);
		pautoddistBounds 	= new Rectangle(15, 45, 160, 40);
		pddistprevBounds 	= new Rectangle(40, 10, 40, 40);
		pddistnextBounds 	= new Rectangle(112, 10, 40, 40);
		pmenuBounds 		= new Rectangle(310, 10, 160, 40);
		pselw1Bounds 		= new Rectangle(40, 230, 120, 40);
		pselw2Bounds 		= new Rectangle(40, 200, 120, 40);
		pselw3Bounds 		= new Rectangle(40, 170, 120, 40);
		pselw4Bounds 		= new Rectangle(40, 140, 120, 40);
	}

	@Override
	public void render (float delta) {

		// Caps a long frame (after a stall, for example) at 0.1 s, so movement, bobbing and timers
		// never jump further than one tenth of a second of play.
		if (delta > 0.1f) delta = 0.1f;

		// With automatic draw distance on, game.adjustDrawDistance runs about once per second of
		// frame time, not every frame.
		if (Savings.autodrawdistance) {
			drawdistancetime += delta;
			if (drawdistancetime >= 1) {
				game.adjustDrawDistance();
				drawdistancetime = 0;
			}
		}

		// The state is updated before drawing, so a state change made in update is drawn in the
		// same frame.
		update(delta);

		draw();
	}

	public void update(float delta) {

		// Assets.manager.update is pumped one step per frame until it reports done. Until then
		// nothing in the world updates, although draw still runs.
		if (!loaded && Assets.manager.update()) {
			Assets.doneloadinall();
			loaded = true;
		}

		if (loaded) {
			// The ad timer only counts after loading, and it flips showads on each 30 second
			// crossing.
			showadstime += delta;
			if (showadstime > 30) {
				showadstime = 0;
				showads=!showads;
				game.ar.showAds(showads);
			}
			// PAUSED and LEVELEND have empty handlers, so in those states only input and drawing
			// change anything.
			switch (world.state) {
			case World.STATE_READY:
				updateReady(delta);
				break;
			case World.STATE_RUNNING:
				updateRunning(delta);
				break;
			case World.STATE_PAUSED:
				updatePaused(delta);
				break;
			case World.STATE_LEVELEND:
				updateLevelEnd(delta);
				break;
			case World.STATE_GAMEOVER:
				updateGameOver(delta);
				break;
			}
		}
	}

	/**
	 * Calls world.createLevel once per frame while the state is READY; the progress counter
	 * world.worldcreation drives both this check and presentReady.
	 */
	private void updateReady(float delta) {
		world.createLevel();
		// Once creation passes mapgridwidth+1, the camera is placed on the player and the player
		// is equipped from saved progress.
		if (world.worldcreation > world.mapgridwidth+1) {

			worldrenderer.inicameraonplayer();
			world.player.maxhealth = Savings.pprogress.maxhealth;
			world.player.health = Savings.pprogress.maxhealth;
			world.player.ammo = Savings.pprogress.startammo;
			world.player.defense = Savings.pprogress.defense;
			// Ammo is the larger of the saved start ammo and the ammo carried over by endLevel.
			// For example, startammo 20 with provAmmo 35 gives 35.
			if (Savings.provAmmo > world.player.ammo) {
				world.player.ammo = Savings.provAmmo;
			}
			// A weapon is granted if it is unlocked in saved progress or was carried from the
			// previous level. loseLevel clears the carried flags.
			if (Savings.pprogress.weapMGun || Savings.provweapMGun) {
				world.player.mgun = new Weapon(0, 0, 0, this, Weapon.TYPE_MGUN);
			}
			if (Savings.pprogress.weapSGun || Savings.provweapSGun) {
				world.player.shotgun = new Weapon(0, 0, 0, this, Weapon.TYPE_SHOTGUN);
			}
			// equipBestWeapon runs after all weapons are granted, so a carried shotgun can be
			// chosen at once.
			world.player.equipBestWeapon();
		}
	}

	/**
	 * Input is applied to the camera first, then pickups are checked against the player's bounds,
	 * and world.update runs last.
	 */
	private void updateRunning(float delta) {

		// Rebuilds strafespeed, turnspeed and movespeed from scratch for this frame.
		setGoings();

		// set new positions for player cam with turn and moves
		if (turnspeed != 0) worldrenderer.cam.rotate(worldrenderer.cam.up, Player.PLAYER_TURN_VElOCITY*delta*-turnspeed);
		// Each axis is tried on its own. The camera steps, recbounds is centred on the trial spot,
		// and the camera steps back; checkMoveCollisions then keeps or drops the step. A step into
		// a wall on one axis can still slide along the other.
		if (movespeed > 0) {
			//x axis
			worldrenderer.cam.translate(v3aux.set(worldrenderer.cam.direction).scl(delta * Player.PLAYER_MOVE_VElOCITY * movespeed).x, 0, 0);
			// recbounds is a 2D rectangle in the x–z plane, so its y is the world z.
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
			// The camera goes back to its old spot; only the bounds hold the trial position while
			// the check runs.
			worldrenderer.cam.translate(v3aux.set(worldrenderer.cam.direction).scl(delta * -Player.PLAYER_MOVE_VElOCITY * movespeed).x, 0, 0);
			checkMoveCollisions();

			//z axis
			worldrenderer.cam.translate(0, 0, v3aux.set(worldrenderer.cam.direction).scl(delta * Player.PLAYER_MOVE_VElOCITY * movespeed).z);
			// Z is tried after the X result is settled, so the Z trial starts from the accepted X.
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
			worldrenderer.cam.translate(0, 0, v3aux.set(worldrenderer.cam.direction).scl(delta * -Player.PLAYER_MOVE_VElOCITY * movespeed).z);
			checkMoveCollisions();

		} else if (movespeed < 0) {

			//x axis
			worldrenderer.cam.translate(v3aux.set(worldrenderer.cam.direction).scl(delta * (-Player.PLAYER_MOVE_VElOCITY) * (-movespeed)).x, 0, 0);
			// Backward movement uses the same trial, step-back and check pattern with the
			// direction negated; -movespeed is positive here, so the step length scales with the
			// stick.
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
			worldrenderer.cam.translate(v3aux.set(worldrenderer.cam.direction).scl(delta * Player.PLAYER_MOVE_VElOCITY * (-movespeed)).x, 0, 0);
			checkMoveCollisions();

			//z axis
			worldrenderer.cam.translate(0, 0, v3aux.set(worldrenderer.cam.direction).scl(delta * (-Player.PLAYER_MOVE_VElOCITY) * (-movespeed)).z);
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
			worldrenderer.cam.translate(0, 0, v3aux.set(worldrenderer.cam.direction).scl(delta * Player.PLAYER_MOVE_VElOCITY * (-movespeed)).z);
			checkMoveCollisions();

		}
		// direction×up, normalised, is the camera's right-hand vector. A camera looking down -z
		// with up +y gives (1,0,0), so negative strafespeed steps left along its negation.
		if (strafespeed < 0) {
			//x axis
			worldrenderer.cam.translate(v3aux.set(worldrenderer.cam.direction).crs(worldrenderer.cam.up).nor().scl(delta * (-Player.PLAYER_MOVE_VElOCITY) * (-strafespeed)).x, 0, 0);
			// Same trial, step-back and check pattern as forward movement.
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
			worldrenderer.cam.translate(v3aux.set(worldrenderer.cam.direction).crs(worldrenderer.cam.up).nor().scl(delta * Player.PLAYER_MOVE_VElOCITY * (-strafespeed)).x, 0, 0);
			checkMoveCollisions();

			//z axis
			worldrenderer.cam.translate(0, 0, v3aux.set(worldrenderer.cam.direction).crs(worldrenderer.cam.up).nor().scl(delta * (-Player.PLAYER_MOVE_VElOCITY) * (-strafespeed)).z);
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
			worldrenderer.cam.translate(0, 0, v3aux.set(worldrenderer.cam.direction).crs(worldrenderer.cam.up).nor().scl(delta * Player.PLAYER_MOVE_VElOCITY * (-strafespeed)).z);
			checkMoveCollisions();

		} else if (strafespeed > 0) {
			//x axis
			worldrenderer.cam.translate(v3aux.set(worldrenderer.cam.direction).crs(worldrenderer.cam.up).nor().scl(delta * Player.PLAYER_MOVE_VElOCITY * strafespeed).x, 0, 0);
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
			worldrenderer.cam.translate(v3aux.set(worldrenderer.cam.direction).crs(worldrenderer.cam.up).nor().scl(delta * (-Player.PLAYER_MOVE_VElOCITY) * (strafespeed)).x, 0, 0);
			checkMoveCollisions();

			//z axis
			worldrenderer.cam.translate(0, 0, v3aux.set(worldrenderer.cam.direction).crs(worldrenderer.cam.up).nor().scl(delta * Player.PLAYER_MOVE_VElOCITY * strafespeed).z);
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
			worldrenderer.cam.translate(0, 0, v3aux.set(worldrenderer.cam.direction).crs(worldrenderer.cam.up).nor().scl(delta * (-Player.PLAYER_MOVE_VElOCITY) * (strafespeed)).z);
			checkMoveCollisions();

		}

		// Only forward or backward motion counts as walking for the bob.
		if (movespeed != 0) {
			playerwalking = true;
		} else {
			playerwalking = false;
		}


		// camera bobbing while walking
		switch(worldrenderer.camstate) {
		// A bob starts only from IDLE. Once started it runs through down and up even if the player
		// stops, so it never freezes halfway.
		case WorldRenderer.CAMSTATE_IDLE:
			if (playerwalking) worldrenderer.camstate = WorldRenderer.CAMSTATE_GDOWN;
			break;
		case WorldRenderer.CAMSTATE_GDOWN:
			// At 4 units of progress per second each half takes 0.25 s, so a full bob takes 0.5 s.
			camytime += delta * 4;
			if (camytime >= 1) camytime = 1;
			// Moves the camera height from 0 down to -0.5 across the down half; the up half
			// mirrors it.
			worldrenderer.cam.position.y = Interpolation.linear.apply(0, -0.5f, camytime);
			// The exact 1 comparison is reached because the value is clamped to 1 just above.
			if (camytime == 1) {
				worldrenderer.camstate = WorldRenderer.CAMSTATE_GUP;
				camytime = 0;
			}
			break;
		case WorldRenderer.CAMSTATE_GUP:
			camytime += delta * 4;
			if (camytime >= 1) camytime = 1;
			worldrenderer.cam.position.y = Interpolation.linear.apply(-0.5f, 0, camytime);
			if (camytime == 1) {
				worldrenderer.camstate = WorldRenderer.CAMSTATE_IDLE;
				camytime = 0;
			}
			break;
		}

		//Item pick handle
		int len = world.hitems.size;
		// After removeIndex shifts later items down, both len and i are decremented, so the item
		// that moved into slot i is checked next and the loop bound stays correct.
		for (int i = 0; i < len; i++) {
			hiaux = world.hitems.get(i);
			if (world.player.recbounds.overlaps(hiaux.recbounds)) {
				// Health items are left on the floor while health is full; ammo items below follow
				// the same rule with maxammo.
				if (world.player.health < world.player.maxhealth) {
					// The removed item goes to the game's pool, but hiaux still points to it, so
					// its healpower is read after removal.
					game.pools.hitems.add(world.hitems.removeIndex(i)); // put item on pool
					len--;
					i--;
					world.player.addHealth(hiaux.healpower); // add health
					Assets.playSound(Assets.pickhealth, 1 , false); // play sound
					world.itemmessages.add(new ItemMessage(""+hiaux.healpower, new Color(Color.PINK))); //add a message
				}
			}
		}
		// The same removal pattern applies, using count instead of len.
		int count = world.aitems.size;
		for (int i = 0; i < count; i++) {
			aiaux = world.aitems.get(i);
			if (world.player.recbounds.overlaps(aiaux.recbounds)) {
				if (world.player.ammo < world.player.maxammo) {
					game.pools.aitems.add(world.aitems.removeIndex(i)); // put item on pool
					count--;
					i--;
					world.player.addAmmo(aiaux.bullets); // add ammo
					Assets.playSound(Assets.pickammo, 1 , false); // play sound
					world.itemmessages.add(new ItemMessage(""+aiaux.bullets, new Color(Color.GREEN))); //add a message
				}
			}
		}
		// Treasure is always picked up; its points add to lootfound, which the level-end screen
		// and endLevel read.
		count = world.titems.size;
		for (int i = 0; i < count; i++) {
			tiaux = world.titems.get(i);
			if (world.player.recbounds.overlaps(tiaux.recbounds)) {
				// Returned to the pool immediately; fillPools later covers only treasure still
				// lying in the world.
				game.pools.titems.add(world.titems.removeIndex(i)); // put item on pool
				count--;
				i--;
				world.lootfound += tiaux.points; // add loot
				Assets.playSound(Assets.picktreasure, 1 , false); // play sound
				world.itemmessages.add(new ItemMessage(""+tiaux.points, new Color(game.treasureC))); //add a message
			}
		}
		// Keycards are not pooled here. They move into the player's list, which canOpen searches
		// and fillPools later returns.
		count = world.keycards.size;
		for (int i = 0; i < count; i++) {
			kcaux = world.keycards.get(i);
			if (world.player.recbounds.overlaps(kcaux.recbounds)) {
				// The pickup plays the health sound.
				world.player.keycards.add(world.keycards.removeIndex(i)); // give keycard to player
				count--;
				i--;
				Assets.playSound(Assets.pickhealth, 1 , false); // play sound
			}
		}
		// A weapon the player already owns is still removed and pooled, and it still grants its
		// ammo bonus.
		count = world.weapons.size;
		for (int i = 0; i < count; i++) {
			weaaux = world.weapons.get(i);
			if (world.player.recbounds.overlaps(weaaux.recbounds)) {
				// weaaux keeps the removed weapon, so the type checks and the pick-up setting
				// below can still use it.
				world.weapons.removeIndex(i); // remove from world

				// The type checks are separate ifs, but a weapon has one type, so exactly one
				// branch runs when the type is one of these four.
				if (weaaux.type == Weapon.TYPE_KNIFE) { // if knife
					if (world.player.knife == null) {
						world.player.knife = weaaux;
					} else {
						game.pools.weapons.add(weaaux);
					}
				} if (weaaux.type == Weapon.TYPE_GUN) {
					// The first pistol becomes the player's; any later one goes to the pool.
					if (world.player.gun == null) {
						world.player.gun = weaaux;
					} else {
						game.pools.weapons.add(weaaux);
					}
					// Ammo bonuses are 5 for a pistol, 10 for a machine gun and 20 for a shotgun;
					// the knife gives none.
					world.player.addAmmo(5);
				} if (weaaux.type == Weapon.TYPE_MGUN) {
					if (world.player.mgun == null) {
						world.player.mgun = weaaux;
					} else {
						game.pools.weapons.add(weaaux);
					}
					world.player.addAmmo(10);
				} if (weaaux.type == Weapon.TYPE_SHOTGUN) {
					if (world.player.shotgun == null) {
						world.player.shotgun = weaaux;
					} else {
						game.pools.weapons.add(weaaux);
					}
					world.player.addAmmo(20);
				}

				// Keeps the loop index and bound in step with the removed entry, as in the item
				// loops above.
				count--;
				i--;
				Assets.playSound(Assets.pickammo, 1 , false); // play sound

				// The saved pick-weapon setting chooses among leaving the current weapon,
				// switching to the new type, or choosing the best held weapon.
				if (Savings.pickweapon == Savings.NOAUTO) {

					//Nothing

				} else if (Savings.pickweapon == Savings.AUTONEW) {

					//Equip this new weapon, or the one of its type already held if it went to the pool
					world.player.currentweapon = weaaux.type == Weapon.TYPE_KNIFE ? world.player.knife : weaaux.type == Weapon.TYPE_GUN ? world.player.gun
							: weaaux.type == Weapon.TYPE_MGUN ? world.player.mgun : world.player.shotgun;

				} else if (Savings.pickweapon == Savings.AUTOBEST) {

					//Equip best
					world.player.equipBestWeapon();
				}
			}
		}

		// Update world stuff
		world.update(delta);
	}

	/**
	 * Tests the player's trial bounds against blockers in the 3×3 cells around the player's grid
	 * cell. It then either snaps the bounds back to the camera or moves the camera to the bounds.
	 */
	private void checkMoveCollisions() {


/////////////////Move Collision: lets check the collisions for the new movement

		//Non passable walls
		xaux = world.player.gridposx;
		// The window uses the player's stored grid cell, not one computed from the trial position.
		zaux = world.player.gridposz;
		// Clamps the window to the grid. For example, at gridposx 0 on a 20-wide map, startx is 0
		// and endx is 1; at 19, it is 18 to 19.
		startx = xaux - 1 < 0 ? 0 : xaux - 1;
		endx = xaux + 1 > world.mapgridwidth-1 ? world.mapgridwidth-1 : xaux + 1;
		startz = zaux - 1 < 0 ? 0 : zaux - 1;
		endz = zaux + 1 > world.mapgridheight-1 ? world.mapgridheight-1 : zaux + 1;

		// Cleared here so that any single overlap in either scan below blocks the step.
		movecollided = false;

		// walls is indexed [x][z]. Any wall in a state other than STATE_OPEN blocks, including one
		// that is still opening or closing.
		for (int h=startz; h<=endz; ++h)
	    	for (int i=startx; i<=endx; ++i) {
	    		waux = world.walls[i][h];
	    		if (waux!=null) {
	    			if (waux.state != Wall.STATE_OPEN) {
	    				if (world.player.recbounds.overlaps(waux.recbounds)) {
	    					movecollided = true;
	    				}
	    			}
	    		}
	    	}
		//Map objects
		for (int h=startz; h<=endz; ++h)
	    	for (int i=startx; i<=endx; ++i) {
	    		// Every map object in the window blocks, with no state check.
	    		maux = world.mapopbjects[i][h];
	    		if (maux!=null) {
	    			if (world.player.recbounds.overlaps(maux.recbounds)) {
	    				movecollided = true;
	    			}
	    		}
	    	}


		// On a hit the bounds return to the camera's unchanged position. Otherwise the camera
		// takes the trial position.
		if (movecollided) {
			world.player.recbounds.setCenter(worldrenderer.cam.position.x, worldrenderer.cam.position.z);
		} else {
			// Adding 1 to the lower corner gives back the centre set before the check when the
			// bounds are 2 units wide and tall.
			worldrenderer.cam.position.x = world.player.recbounds.x + 1;
			worldrenderer.cam.position.z = world.player.recbounds.y + 1;
		}
	}

	/**
	 * Nothing changes while paused; the touchUp resume button brings the state back to running.
	 */
	private void updatePaused(float delta) {
	}

	private void updateLevelEnd(float delta) {
	}

	/**
	 * Makes the death effect: the camera sinks at 4 units per second down to -6 while direction.y
	 * rises at 3 per second up to 5. presentGameOver waits for both to finish.
	 */
	private void updateGameOver(float delta) {
		// With the time step capped at 0.1, the sink moves at most 0.4 units per frame, so y can
		// end slightly below -6.
		if (worldrenderer.cam.position.y > -6) {
			worldrenderer.cam.position.y -= delta * 4;
		}
		if (faux < 5) {
			faux += delta * 3;
			worldrenderer.cam.direction.y = faux;
		}
	}

	/**
	 * The 3D world is drawn first. The 2D overlay for the current state then goes on top in one
	 * batch pass with the GUI camera.
	 */
	public void draw() {

		// Resets the viewport to the whole window before clearing, so the GUI fills the screen
		// whatever the previous pass set.
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight()); 
		Gdx.gl.glClear(Gdx.gl.GL_COLOR_BUFFER_BIT | Gdx.gl.GL_DEPTH_BUFFER_BIT);

		guicam.update(); // set the projection based on the camera
		// While READY the level is still being built, so only the progress overlay is shown.
		if (world.state != World.STATE_READY) {
			worldrenderer.render(); // render the world
		}
		
		// All present methods run between this begin and the end below, so none of them may begin
		// or end the batch itself.
		batch.setProjectionMatrix(guicam.combined);
		batch.begin();
		switch (world.state) {
		case World.STATE_READY:
			presentReady();
			break;
		case World.STATE_RUNNING:
			presentRunning();
			break;
		case World.STATE_PAUSED:
			presentPaused();
			break;
		case World.STATE_LEVELEND:
			presentLevelEnd();
			break;
		case World.STATE_GAMEOVER:
			presentGameOver();
			break;
		}

		// The lights warning is drawn in every state, after the state overlay, at the top left.
		if (Savings.disablelightsmsg) {
			fontsmall.setColor(Color.RED);
			layout.setText(fontsmall, "Disable Lights for more performance");
			fontsmall.draw(batch, layout, 10, 315);
			fontsmall.setColor(Color.WHITE);
		}

		batch.end(); 
	}

	/**
	 * Shows level-building progress as text and a bar drawn from the same percent value.
	 */
	private void presentReady() {
		// Integer truncation of worldcreation/67×100; for example, 30 gives 44%.
		int percent = (int) (world.worldcreation/67f*100);
		layout.setText(fontsmall, "Creating Level... "+percent+"%");
		fontsmall.draw(batch, layout, 240-layout.width/2, 160);

		// Bar width is percent/100 × 480, with the rotation origin at half that width; at 50% it
		// is 240 units wide.
		batch.draw(Assets.hudlifegreen, 0, 100, (percent/100f)*480/2, 10, (percent/100f)*480, 20, 1, 1, 0);

	}

	/**
	 * Draws the held weapon, then the touch controls at half alpha, keycards, the health and ammo
	 * bars, and the message lists.
	 */
	private void presentRunning() { 

		weaaux2 = world.player.currentweapon;
		// Only firearms set a muzzle texture; the knife leaves it null, so no flash is drawn for
		// it.
		texaux2 = null;
		if (weaaux2 != null) {
			switch(weaaux2.type) {
			case Weapon.TYPE_KNIFE:
				texaux = Assets.w_knife;
				break;
			case Weapon.TYPE_GUN:
				texaux = Assets.w_gun;
				texaux2 = Assets.w_gunfire;
				break;
			case Weapon.TYPE_MGUN:
				texaux = Assets.w_mgun;
				texaux2 = Assets.w_mgunfire;
				break;
			case Weapon.TYPE_SHOTGUN:
				texaux = Assets.w_shotgun;
				texaux2 = Assets.w_shotgunfire;
				break;
			}
			// The muzzle flash is drawn before the weapon, so the weapon sprite covers part of it,
			// and only while the weapon is attacking.
			if (weaaux2.state == Weapon.STATE_ATTACKING) {
				if (texaux2 != null) {
					batch.draw(texaux2, 176, weaaux2.firetexy, 128, 128);
				}
			}
			// currentypos and firetexy come from the Weapon, letting it animate the sprite heights
			// during an attack.
			batch.draw(texaux, 160, weaaux2.currentypos, 160, 160);

		}

		// The half alpha applies to the controls and buttons; each keycard then sets its own tint.
		batch.setColor(1,1,1,.5f);
		//Draw touch hud elements
		batch.draw(Assets.hudcontrolbigcircle, bigcircle.x, bigcircle.y, bigcircle.width, bigcircle.height);
		batch.draw(Assets.hudcontrolhorizontalelipse, horizontalelipse.x, horizontalelipse.y, horizontalelipse.width, horizontalelipse.height);
		batch.draw(bigcircleselected ? Assets.hudcontrollilcircleselected : Assets.hudcontrollilcirclenormal, bigcirclelilcircle.x, bigcirclelilcircle.y, bigcirclelilcircle.width, bigcirclelilcircle.height);
		batch.draw(horizontalelipseselected ? Assets.hudcontrollilcircleselected : Assets.hudcontrollilcirclenormal, horizontalelipselilcircle.x, horizontalelipselilcircle.y, horizontalelipselilcircle.width, horizontalelipselilcircle.height);

		//pause
		batch.draw(Assets.gspause, pauseBounds.x, pauseBounds.y, pauseBounds.width, pauseBounds.height);

		//Draw button elements
		batch.draw(Assets.hudcontrolattack, attackBounds.x, attackBounds.y, attackBounds.width, attackBounds.height);
		batch.draw(Assets.hudcontroluse, useBounds.x, useBounds.y, useBounds.width, useBounds.height);

		//draw keycards
		int len = world.player.keycards.size;
		// Keycards stack upward from y 60, 25 apart, tinted by their colour.
		for (int i = 0; i<len; ++i) {
			kcaux = world.player.keycards.get(i);
			batch.setColor(kcaux.kcolor);
			batch.draw(Assets.keycard.getKeyFrame(kcaux.stateTime, true), 45, 60+25*i, 40, 20);
		}
		// Resets the tint so later drawing is not coloured by the last keycard.
		batch.setColor(Color.WHITE);
		//Draw information elements
		playerlifepercent = world.player.health/(float)world.player.maxhealth*100f;
		// Starts with red, then upgrades through orange, yellow and green as the health percent
		// passes each threshold.
		texlifeback = Assets.hudliferedback;
		texlife = Assets.hudlifered;
		// Thresholds are strictly greater than 25, 50 and 75. For example, 60 of 100 health is
		// yellow and 75 exactly is yellow, not green.
		if (playerlifepercent > 25) {
			texlifeback = Assets.hudlifeorangeback;
			texlife = Assets.hudlifeorange;
			if (playerlifepercent > 50) {
				texlifeback = Assets.hudlifeyellowback;
				texlife = Assets.hudlifeyellow;
				if (playerlifepercent > 75) {
					texlifeback = Assets.hudlifegreenback;
					texlife = Assets.hudlifegreen;
				}
			}
		}
		batch.setColor(.85f, .85f, .85f, 1);
		batch.draw(texlifeback, lbarposx, lbarposy, 20, 228);
		// The fill height scales the 228-unit bar; at 60% it is 136.8 units tall.
		batch.draw(texlife, lbarposx, lbarposy, 20, 228*playerlifepercent/100f);

		batch.setColor(1, 1, 1, 1);
		batch.draw(Assets.hudlifeoutline, lbarposx, lbarposy, 20, 228);

		layout.setText(fontsmall, ""+world.player.health);
		fontsmall.draw(batch, layout, lbarposx+10-layout.width/2, numy);
		batch.draw(Assets.hudiconlife, lbarposx-2, numy, 24, 24);

		// The ammo bar reuses the green life textures tinted magenta by the colour below.
		playerammopercent = world.player.ammo/(float)world.player.maxammo*100f;
		texammoback = Assets.hudlifegreenback;
		texammo = Assets.hudlifegreen;
		// The tint multiplies the texture colour, removing its green channel.
		batch.setColor(1, 0, 1, 1);
		batch.draw(texammoback, 455, abarposy, 20, 228);
		batch.draw(texammo, 455, abarposy, 20, 228*playerammopercent/100f);

		batch.setColor(1, 1, 1, 1);
		batch.draw(Assets.hudlifeoutline, 455, abarposy, 20, 228);
		
		layout.setText(fontsmall, ""+world.player.ammo);
		fontsmall.draw(batch, layout, 463-layout.width/2, numy);
		batch.draw(Assets.hudiconammo, 453, numy, 24, 24);

		//render info messages
		int count = world.infomessages.size;
		// Messages stack upward from imy, with the oldest (index 0) on top. For example, with 3
		// messages, index 0 is at imy+60 and index 2 at imy+20.
		for (int i = 0; i<count; ++i) {
			imaux = world.infomessages.get(i);
			fontsmall.setColor(imaux.color);
			layoutIM.setText(fontsmall, imaux.message);
			// layoutIM is used here so the shared layout is not overwritten inside the loop.
			fontsmall.draw(batch, layoutIM, 240-layoutIM.width/2, imy+(count-i)*20);
		}
		fontsmall.setColor(Color.WHITE);

		//render item messages
		count = world.itemmessages.size;
		// Item messages are drawn at their own positions, which are not changed here.
		for (int i = 0; i<count; ++i) {
			itmaux = world.itemmessages.get(i);
			fontsmall.setColor(itmaux.color);
			fontsmall.draw(batch, itmaux.message, itmaux.pos.x, itmaux.pos.y);
		}
		fontsmall.setColor(Color.WHITE);

	}

	/**
	 * Draws the pause menu: tinted button backgrounds first, then their labels, the weapon choice
	 * list and the current settings.
	 */
	private void presentPaused() {

		batch.setColor(game.darkgreenC);
		batch.draw(Assets.gsbutton, presumeBounds.x, presumeBounds.y, presumeBounds.width, presumeBounds.height);
		batch.draw(Assets.gsbutton, psoundBounds.x, psoundBounds.y, psoundBounds.width, psoundBounds.height);
		batch.draw(Assets.gsbutton, pvibrateBounds.x, pvibrateBounds.y, pvibrateBounds.width, pvibrateBounds.height);
		batch.draw(Assets.gsbutton, ppickwBounds.x, ppickwBounds.y, ppickwBounds.width, ppickwBounds.height);
		batch.draw(Assets.gsbutton, plightsBounds.x, plightsBounds.y, plightsBounds.width, plightsBounds.height);
		batch.draw(Assets.gsbutton, pautoddistBounds.x, pautoddistBounds.y, pautoddistBounds.width, pautoddistBounds.height);
		batch.draw(Assets.gsbutton, pddistprevBounds.x, pddistprevBounds.y, pddistprevBounds.width, pddistprevBounds.height);
		batch.draw(Assets.gsbutton, pddistnextBounds.x, pddistnextBounds.y, pddistnextBounds.width, pddistnextBounds.height);

		batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, pmenuBounds.x, pmenuBounds.y, pmenuBounds.width, pmenuBounds.height);
		batch.setColor(Color.WHITE);

		//Select Weapon
		layout.setText(fontsmall, LManager.inst().string("selectweapon"));
		fontsmall.draw(batch, layout, 20, 300);

		// A weapon the player lacks is drawn grey; the current weapon's label is then turned
		// green, overriding the grey.
		if (world.player.knife == null) fontsmall.setColor(Color.GRAY);
		layout.setText(fontsmall, "Knife");
		if (world.player.currentweapon.type == Weapon.TYPE_KNIFE) fontsmall.setColor(Color.GREEN);
		fontsmall.draw(batch, layout, pselw1Bounds.x, pselw1Bounds.y+pselw1Bounds.height-10);
		fontsmall.setColor(Color.WHITE);

		if (world.player.gun == null) fontsmall.setColor(Color.GRAY);
		layout.setText(fontsmall, "Pistol");
		if (world.player.currentweapon.type == Weapon.TYPE_GUN) fontsmall.setColor(Color.GREEN);
		fontsmall.draw(batch, layout, pselw2Bounds.x, pselw2Bounds.y+pselw2Bounds.height-10);
		fontsmall.setColor(Color.WHITE);

		if (world.player.mgun == null) fontsmall.setColor(Color.GRAY);
		layout.setText(fontsmall, "M. Gun");
		if (world.player.currentweapon.type == Weapon.TYPE_MGUN) fontsmall.setColor(Color.GREEN);
		fontsmall.draw(batch, layout, pselw3Bounds.x, pselw3Bounds.y+pselw3Bounds.height-10);
		fontsmall.setColor(Color.WHITE);

		if (world.player.shotgun == null) fontsmall.setColor(Color.GRAY);
		layout.setText(fontsmall, "Shotgun");
		if (world.player.currentweapon.type == Weapon.TYPE_SHOTGUN) fontsmall.setColor(Color.GREEN);
		fontsmall.draw(batch, layout, pselw4Bounds.x, pselw4Bounds.y+pselw4Bounds.height-10);
		fontsmall.setColor(Color.WHITE);
		
		//Treasures found
		layout.setText(fontsmall, LManager.inst().string("points")+" "+world.lootfound);
		// The loot line uses the third weapon row's x but a fixed height of 120.
		fontsmall.setColor(game.treasureC);
		fontsmall.draw(batch, layout, pselw3Bounds.x, 120);
		
		fontsmall.setColor(game.lightyellow2C);
		layout.setText(fontsmall, LManager.inst().string("resume"));
		fontsmall.draw(batch, layout, presumeBounds.x+presumeBounds.width/2-layout.width/2, presumeBounds.y+presumeBounds.height-10);

		// Each setting label adds ON or OFF to the localised name from the current Savings flag.
		layout.setText(fontsmall, LManager.inst().string("sound")+(Savings.soundEnabled?"ON":"OFF"));
		fontsmall.draw(batch, layout, psoundBounds.x+psoundBounds.width/2-layout.width/2, psoundBounds.y+psoundBounds.height-10);

		layout.setText(fontsmall, LManager.inst().string("vibrate")+(Savings.vibrate?"ON":"OFF"));
		fontsmall.draw(batch, layout, pvibrateBounds.x+pvibrateBounds.width/2-layout.width/2, pvibrateBounds.y+pvibrateBounds.height-10);

		layout.setText(fontsmall, LManager.inst().string("menu"));
		fontsmall.draw(batch, layout, pmenuBounds.x+pmenuBounds.width/2-layout.width/2, pmenuBounds.y+pmenuBounds.height-10);

		//Disable Lights
		layout.setText(fontsmall, LManager.inst().string("lights")+(Savings.lights?"ON":"OFF"));
		fontsmall.draw(batch, layout, plightsBounds.x+plightsBounds.width/2-layout.width/2, plightsBounds.y+plightsBounds.height-10);

		//AUTO DRAW DISTANCE
		layout.setText(fontsmall, Savings.autodrawdistance?LManager.inst().string("autodrawd"):LManager.inst().string("manualdrawd"));
		fontsmall.draw(batch, layout, pautoddistBounds.x+pautoddistBounds.width/2-layout.width/2, pautoddistBounds.y+pautoddistBounds.height-10);
		layout.setText(fontsmall, "<");
		fontsmall.draw(batch, layout, pddistprevBounds.x+pddistprevBounds.width/2-layout.width/2, pddistprevBounds.y+pddistprevBounds.height-10);
		layout.setText(fontsmall, ""+Savings.drawdistance);
		// The draw distance number sits just right of the "<" button, between it and ">".
		fontsmall.draw(batch, layout, pddistprevBounds.x+pddistprevBounds.width+5, pddistprevBounds.y+pddistprevBounds.height-10);
		layout.setText(fontsmall, ">");
		fontsmall.draw(batch, layout, pddistnextBounds.x+pddistnextBounds.width/2-layout.width/2, pddistnextBounds.y+pddistnextBounds.height-10);

		//PICK WEAPON BEHAVE
		layout.setText(fontsmall, LManager.inst().string("pickweapon"));
		// The caption is right-aligned to end at the pick-weapon button's left edge, and the
		// current mode is centred inside the button.
		fontsmall.draw(batch, layout, ppickwBounds.x-layout.width, ppickwBounds.y+ppickwBounds.height-10);
		// Only the three known modes set a label; any other value leaves the caption text in the
		// layout.
		switch (Savings.pickweapon) {
		case Savings.AUTOBEST: layout.setText(fontsmall, LManager.inst().string("autobest")); break;
		case Savings.AUTONEW: layout.setText(fontsmall, LManager.inst().string("autonew")); break;
		case Savings.NOAUTO: layout.setText(fontsmall, LManager.inst().string("noauto")); break;
		}
		fontsmall.draw(batch, layout, ppickwBounds.x+ppickwBounds.width/2-layout.width/2, ppickwBounds.y+ppickwBounds.height-10);

		fontsmall.setColor(Color.WHITE);
	}

	/**
	 * Shows the results screen. The menu button is always shown, and the next button only when
	 * another level exists.
	 */
	private void presentLevelEnd() {

		batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, godeclineBounds.x, godeclineBounds.y, godeclineBounds.width, godeclineBounds.height);
		batch.setColor(Color.WHITE);
		// Levels above 9 get no next button; touchUp applies the same mapid test to the button.
		if (world.mapid < 10) { // only show the next button if there is a next level

			batch.setColor(game.darkgreenC);
			batch.draw(Assets.gsbutton, goretryBounds.x, goretryBounds.y, goretryBounds.width, goretryBounds.height);
			batch.setColor(Color.WHITE);

			fontsmall.setColor(game.lightyellow2C);
			layout.setText(fontsmall, LManager.inst().string("next"));
			fontsmall.draw(batch, layout, goretryBounds.x+goretryBounds.width/2-layout.width/2, goretryBounds.y+goretryBounds.height-10);

			fontsmall.setColor(Color.WHITE);
		}

		font.setColor(Color.GREEN);
		layout.setText(font, LManager.inst().string("levelcomplete"));
		font.draw(batch, layout, 240-layout.width/2, 290);
		font.setColor(Color.WHITE);

		fontsmall.setColor(game.playtimeC);
		layout.setText(fontsmall, LManager.inst().string("playtime")+" "+game.getFormattedTime((int)world.playtime));
		fontsmall.draw(batch, layout, 240-layout.width/2, 240);

		fontsmall.setColor(game.lightyellowC);
		layout.setText(fontsmall, LManager.inst().string("secrets"));
		fontsmall.draw(batch, layout, 80, 210);
		//first number
		fontsmall.setColor(game.secretsC);
		font.setColor(game.secretsC);
		// The found count is right-aligned to end 5 units before the slash by subtracting its
		// measured width.
		layout.setText(font, ""+world.secretsfound);
		font.draw(batch, layout, slashx-5-layout.width, 210);
		fontsmall.draw(batch, "/", slashx, 210);
		//second number
		font.draw(batch, ""+world.secretstotal, slashx+10, 210);
		//percentage
		fontsmall.setColor(Color.GREEN);
		// Measures the total only to place the percentage 15 units past its end.
		layout.setText(font, ""+world.secretstotal);
		// The percent is truncated to an int; for example, 2 of 3 secrets gives 66 and shows as
		// "-66%".
		fontsmall.draw(batch, "-" + ((int)((float)world.secretsfound/(float)world.secretstotal*100))+"%", slashx+15+layout.width, 210);
		font.setColor(Color.WHITE);

		fontsmall.setColor(game.lightyellowC);
		layout.setText(fontsmall, LManager.inst().string("enemies"));
		fontsmall.draw(batch, layout, 80, 170);
		//first number
		fontsmall.setColor(game.enekillsC);
		font.setColor(game.enekillsC);
		layout.setText(font, ""+world.enemieskilled);
		font.draw(batch, layout, slashx-5-layout.width, 170);
		fontsmall.draw(batch, "/", slashx, 170);
		//second number
		font.draw(batch, ""+world.enemiestotal, slashx+10, 170);
		//percentage
		fontsmall.setColor(Color.GREEN);
		layout.setText(font, ""+world.enemiestotal);
		fontsmall.draw(batch, "-" + ((int)((float)world.enemieskilled/(float)world.enemiestotal*100))+"%", slashx+15+layout.width, 170);
		font.setColor(Color.WHITE);

		fontsmall.setColor(game.lightyellowC);
		layout.setText(fontsmall, LManager.inst().string("loot"));
		fontsmall.draw(batch, layout, 80, 130);
		//first number
		fontsmall.setColor(game.treasureC);
		font.setColor(game.treasureC);
		layout.setText(font, ""+world.lootfound);
		font.draw(batch, layout, slashx-5-layout.width, 130);
		fontsmall.draw(batch, "/", slashx, 130);
		//second number
		font.draw(batch, ""+world.loottotal, slashx+10, 130);
		//percentage
		fontsmall.setColor(Color.GREEN);
		layout.setText(font, ""+world.loottotal);
		fontsmall.draw(batch, "-" + ((int)((float)world.lootfound/(float)world.loottotal*100))+"%", slashx+15+layout.width, 130);
		fontsmall.setColor(Color.WHITE);

		font.setColor(Color.WHITE);
		fontsmall.setColor(game.lightyellow2C);
		layout.setText(fontsmall, LManager.inst().string("menu"));
		fontsmall.draw(batch, layout, godeclineBounds.x+godeclineBounds.width/2-layout.width/2, godeclineBounds.y+godeclineBounds.height-10);
		fontsmall.setColor(Color.WHITE);
	}

	/**
	 * Shows the game-over menu only after updateGameOver has finished the death effect.
	 */
	private void presentGameOver() {
		// Returns while the camera is above -6 or the tilt is below 5, so no buttons are drawn,
		// even though touchUp already accepts taps on them.
		if (worldrenderer.cam.position.y > -6 || faux < 5) return;

		batch.setColor(game.darkgreenC);
		batch.draw(Assets.gsbutton, goretryBounds.x, goretryBounds.y, goretryBounds.width, goretryBounds.height);
		batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, godeclineBounds.x, godeclineBounds.y, godeclineBounds.width, godeclineBounds.height);
		batch.setColor(Color.WHITE);

		fontsmall.setColor(game.lightyellow2C);
		layout.setText(fontsmall, LManager.inst().string("retry"));
		fontsmall.draw(batch, layout, goretryBounds.x+goretryBounds.width/2-layout.width/2, goretryBounds.y+goretryBounds.height-10);
		layout.setText(fontsmall, LManager.inst().string("menu"));
		fontsmall.draw(batch, layout, godeclineBounds.x+godeclineBounds.width/2-layout.width/2, godeclineBounds.y+godeclineBounds.height-10);
		fontsmall.setColor(Color.WHITE);

		font.setColor(game.darkredC);
		layout.setText(font, "Game Over");
		font.draw(batch, layout, 240-layout.width/2, 290);
		font.setColor(Color.WHITE);
		layout.setText(fontsmall, LManager.inst().string("youhavedied"));
		fontsmall.draw(batch, layout, 240-layout.width/2, goy);
		layout.setText(fontsmall, LManager.inst().string("wanttoreenter"));
		fontsmall.draw(batch, layout, 240-layout.width/2, goy-30);
		fontsmall.setColor(Color.GREEN);
		layout.setText(fontsmall, LManager.inst().string("choose")+LManager.inst().string("retry")+LManager.inst().string("toplayagain"));
		fontsmall.draw(batch, layout, 240-layout.width/2, goy-70);
		fontsmall.setColor(Color.RED);
		layout.setText(fontsmall, LManager.inst().string("choose")+LManager.inst().string("menu")+LManager.inst().string("tochickenout"));
		fontsmall.draw(batch, layout, 240-layout.width/2, goy-100);
		fontsmall.setColor(Color.WHITE);
	}

	/**
	 * Straight-line distance between two points, used to test whether a touch is inside the round
	 * joystick.
	 */
	private float db2points(float x1, float y1, float x2, float y2) {
		return (float)Math.sqrt((x2-x1)*(x2-x1) + (y2-y1)*(y2-y1));
	}
	/**
	 * Derives this frame's speeds from up to five touches and the arrow, Q and E keys. It also
	 * moves or re-centres the on-screen knobs.
	 */
	private void setGoings() {
		strafespeed = 0;	// min -1 left, max 1 right
		turnspeed = 0;		// min -1 left, max 1 right
		movespeed = 0;		// min -1 back, max 1 front

		// Pointers are checked in order, so when two fingers are on the same control, the later
		// pointer's values win.
		for (int i=0; i<5; ++i) { // for 5 fingers

			if ( Gdx.input.isTouched(i) ) {
				// Screen pixels have y pointing down; unprojecting turns them into GUI units with
				// y up.
				guicam.unproject(touch.set(Gdx.input.getX(i), Gdx.input.getY(i), 0));

				//big circle
				float distance = db2points(touch.x, touch.y, bigcircle.x+bigcircle.width/2, bigcircle.y+bigcircle.height/2);
				// A finger counts only inside the circle's radius, not its square bounds.
				if (distance <= bigcircle.width/2) {

					bigcircleselected = true;

					//speed and direction
					if (touch.x > bigcircle.x+bigcircle.width/2) { //right positive
						// Precedence makes this dx/width/2×4, that is 2·dx/width. At the rim (dx
						// 64, width 128) it is 1, and a touch at x 160 (dx 32) gives 0.5.
						strafespeed = (touch.x-(bigcircle.x+bigcircle.width/2))/bigcircle.width/2*4;
					} else { //left negative
						strafespeed = -(((bigcircle.x+bigcircle.width/2)-touch.x)/bigcircle.width/2*4);
					}
					if (touch.y > bigcircle.y+bigcircle.height/2) { //up positive
						movespeed = (touch.y-(bigcircle.y+bigcircle.height/2))/bigcircle.height/2*4;
					} else { //down negative
						movespeed = -(((bigcircle.y+bigcircle.height/2)-touch.y)/bigcircle.height/2*4);
					}

					// The knob follows the finger and may slightly overlap the circle's edge.
					bigcirclelilcircle.setPosition(touch.x - bigcirclelilcircle.width/2, touch.y - bigcirclelilcircle.height/2);
				}

				//horizontal elipse
				if (horizontalelipse.contains(touch.x, touch.y)) {
					// Unlike the circle, the turn strip uses a rectangle test over its whole box.
					horizontalelipseselected = true;
					//speed and direction
					if (touch.x > horizontalelipse.x+horizontalelipse.width/2) { //right positive
						// The same 2·dx/width scaling applies; for example, a touch at x 416 (dx
						// 32 from centre 384) gives 0.5.
						turnspeed = (touch.x-(horizontalelipse.x+horizontalelipse.width/2))/horizontalelipse.width/2*4;
					} else { //left negative
						turnspeed = -(((horizontalelipse.x+horizontalelipse.width/2)-touch.x)/horizontalelipse.width/2*4);
					}
					// The knob slides horizontally only; its y stays on the strip.
					horizontalelipselilcircle.setPosition(touch.x - horizontalelipselilcircle.width/2, horizontalelipse.y);
				}

			} //end first if
		} // end for

		//Reset circles
		if (movespeed == 0 && strafespeed == 0) {
			// The joystick counts as released when both its axes are zero, which also happens for
			// a touch exactly at its centre.
			bigcircleselected = false;
			bigcirclelilcircle.setPosition(bigcircle.x+bigcircle.width/2-bigcirclelilcircle.width/2, bigcircle.y+bigcircle.height/2-bigcirclelilcircle.height/2);
		}
		if (turnspeed == 0) {
			horizontalelipseselected = false;
			horizontalelipselilcircle.setPosition(horizontalelipse.x+horizontalelipse.width/2-horizontalelipselilcircle.width/2, horizontalelipse.y);
		}

		// Keys are read after touches and replace any touch value with full speed on that axis.
		// When both keys of a pair are held, the later check wins.
		if (Gdx.input.isKeyPressed(Input.Keys.DPAD_LEFT)) turnspeed = -1;
		if (Gdx.input.isKeyPressed(Input.Keys.DPAD_RIGHT)) turnspeed = 1;
		if (Gdx.input.isKeyPressed(Input.Keys.Q)) strafespeed = -1;
		if (Gdx.input.isKeyPressed(Input.Keys.E)) strafespeed = 1;

		if (Gdx.input.isKeyPressed(Input.Keys.DPAD_UP)) movespeed = 1;
		if (Gdx.input.isKeyPressed(Input.Keys.DPAD_DOWN)) movespeed = -1;

	}

	/**
	 * A door with no lock always opens. A locked door opens when any held keycard's type matches
	 * its lock value.
	 */
	private boolean canOpen(Wall door, Player player) {
		if (door.lock == Wall.LOCK_NOLOCK) return true;
		boolean openable = false;

	    int len = player.keycards.size;
	    for (int i = 0; i < len; ++i) {
	    	if (door.lock == player.keycards.get(i).type) {
	    		openable = true;
				return openable;
	    	}
	    }
		return openable;
	}

	/**
	 * Stops all music and returns the level's objects to the pools before the new screen is
	 * created.
	 */
	public void getOut(int how) {
		Assets.stopAllMusic();
		// Pools are filled from this world before a new GameScreen is constructed.
		fillPools();
		switch (how) {
			case HOW_GOTOMENU:
				game.setScreen(new MainMenuScreen(game));
				break;
			case HOW_RETRY:
				// Retry builds the same chapter and map again with null level strings.
				game.setScreen(new GameScreen(game, world.chapter, world.mapid, null, null, null));
				break;
			case HOW_NEXTLEVEL:
				// The level-end button only calls this when mapid < 10, so from there a next
				// screen is always created.
				if (world.mapid < 10) {
					game.setScreen(new GameScreen(game, world.chapter, world.mapid+1, null, null, null));
				}
				break;
		}
	}

	/**
	 * Hands the level's grid objects and any remaining loose items back to the game's pools.
	 */
	public void fillPools() {
		//floors cielings clamps plights mapobjects
		for (int i = 0; i<world.mapgridwidth; ++i) {
			for (int j = 0; j<world.mapgridheight; ++j) {
				if (world.floors[i][j] != null) {
					game.pools.floors.add(world.floors[i][j]);
				}
				if (world.cielings[i][j] != null) {
					game.pools.cielings.add(world.cielings[i][j]);
				}
				if (world.mapopbjects[i][j] != null) {
					game.pools.mapobjects.add(world.mapopbjects[i][j]);
				}
				if (world.clamps[i][j] != null) {
					game.pools.clamps.add(world.clamps[i][j]);
				}
				if (world.plights[i][j] != null) {
					game.pools.plights.add(world.plights[i][j]);
				}
			}
		}
		//hitems aitems titems keycards weapons
		game.pools.hitems.addAll(world.hitems);
		// Items picked up during play were pooled at pickup, so only those still in the world
		// lists are added here.
		game.pools.aitems.addAll(world.aitems);
		game.pools.titems.addAll(world.titems);
		game.pools.keycards.addAll(world.keycards);
		// The player's keycards are pooled as well as those left on the map.
		game.pools.keycards.addAll(world.player.keycards);
		game.pools.weapons.addAll(world.weapons);
	}

	/**
	 * Debug console commands are case-insensitive. "W" wins the level, "L" loses it, and "SET
	 * H|A|L n" sets health, ammo or loot.
	 */
	private void handleConsoleCommands(String s) {
		s = s.toUpperCase();
		if (s.equals("W")) {
			endLevel();
		} else if (s.equals("L")) {
			loseLevel();
		} else if (s.startsWith("SET ")) {
			// Splits on single spaces, so "set h 50" gives ["SET","H","50"].
			String[] words = s.split(" ");
			int iaux = 0;
			try {
				// A value that is not a number logs a message and leaves iaux at 0, so the chosen
				// field is then set to 0.
				iaux = Integer.parseInt(words[2]);
			}catch (NumberFormatException e) {
				CrossGuns3D.log("Incorrect Ammount");
			}

			// Any field letter other than H, A or L changes nothing.
			if (words[1].equals("H")) {
				world.player.health = iaux;
			} else if (words[1].equals("A")) {
				world.player.ammo = iaux;
			} else if (words[1].equals("L")) {
				world.lootfound = iaux;
			}

		}
	}

	/**
	 * Handles discrete key and tap events. Each handler returns false, so no event is marked as
	 * consumed.
	 */
	public class MyInputprocessor implements InputProcessor {
		@Override
		public boolean keyDown (int keycode) {
			// Number keys switch weapon only if it is owned and the level is built, but the click
			// plays either way. Pause, attack and use act only while running, as their buttons do.
			// Returning false leaves every key unconsumed.
			switch(keycode) {
			case Input.Keys.NUM_1: //knife
				Assets.playSound(Assets.menuclick, 1, true);
				if (world.state != World.STATE_READY && world.player.knife != null) {
					world.player.currentweapon = world.player.knife;
				}
				break;
			case Input.Keys.NUM_2: //gun
				Assets.playSound(Assets.menuclick, 1, true);
				if (world.state != World.STATE_READY && world.player.gun != null) {
					world.player.currentweapon = world.player.gun;
				}
				break;
			case Input.Keys.NUM_3: //mgun
				Assets.playSound(Assets.menuclick, 1, true);
				if (world.state != World.STATE_READY && world.player.mgun != null) {
					world.player.currentweapon = world.player.mgun;
				}
				break;
			case Input.Keys.NUM_4: //sgun
				Assets.playSound(Assets.menuclick, 1, true);
				if (world.state != World.STATE_READY && world.player.shotgun != null) {
					world.player.currentweapon = world.player.shotgun;
				}
				break;

			case Input.Keys.P:
				if (world.state == World.STATE_RUNNING) setPause();
				break;
			case Input.Keys.X:
				if (world.state == World.STATE_RUNNING) attack();
				break;
			case Input.Keys.SPACE:
				if (world.state == World.STATE_RUNNING) use();
				break;
			// The console only opens in debug mode; its text goes to handleConsoleCommands through
			// the text input callback.
			case Input.Keys.C:
				if (Savings.debugmode) {
					Assets.playSound(Assets.menuclick, 1, true);
					Gdx.input.getTextInput(new Input.TextInputListener() {
						@Override
						public void input(String text) {
							handleConsoleCommands(text);
						}

						@Override
						public void canceled() {
						}
					}, "Console:", "command", "");
				}
				break;
			// F12 saves a screenshot in any state.
			case Input.Keys.F12:
				Assets.playSound(Assets.menuclick, 1, true);
				ScreenshotFactory.saveScreenshot();
				break;
			}
			return false;
		}

		/**
		 * M opens the map editor in debug mode, passing the current level's three strings.
		 */
		@Override
		public boolean keyUp(int keycode) {
			switch(keycode) {
			case Input.Keys.M:
				if (Savings.debugmode) {
					Assets.playSound(Assets.menuclick, 1, true);
					game.setScreen(new MapEditorScreen(game, world.level, world.level2, world.level3));
				}
				break;
			}
			return false;
		}

		@Override
		public boolean keyTyped(char character) {

			return false;
		}

		/**
		 * Touch presses are read by polling in setGoings rather than through this event.
		 */
		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			//No usado, todo lo hago por polling
			return false;
		}

		/**
		 * Buttons react on release. Each branch checks the buttons of the current state and
		 * returns at the first hit.
		 */
		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			
			// Same conversion as in setGoings, from screen pixels to GUI units.
			guicam.unproject(touch.set(screenX, screenY, 0));

			switch (world.state) {
			case World.STATE_RUNNING:

				// Pause is checked before attack and use; the rectangles do not overlap, so the
				// order only saves tests.
				if (pauseBounds.contains(touch.x, touch.y)) {
					game.ar.startInterstitial();
					setPause();
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}
				if (attackBounds.contains(touch.x, touch.y)) {
					attack();
					return false;
				}
				if (useBounds.contains(touch.x, touch.y)) {
					use();
					return false;
				}
				break;

			case World.STATE_PAUSED:
				// Resume only changes the state; nothing else is restored.
				if (presumeBounds.contains(touch.x, touch.y)) {
					world.state = World.STATE_RUNNING;
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}
				// Turning sound on restarts the map music and turning it off pauses it, so the
				// track keeps its place.
				if (psoundBounds.contains(touch.x, touch.y)) {
					Savings.soundEnabled =! Savings.soundEnabled;
					if (Savings.soundEnabled) {
						Assets.playMusic(Assets.musicmap);
					} else {
						Assets.pauseMusic(Assets.musicmap);
					}
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}
				if (pvibrateBounds.contains(touch.x, touch.y)) {
					Savings.vibrate =! Savings.vibrate;
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}
				if (pmenuBounds.contains(touch.x, touch.y)) {
					Assets.playSound(Assets.menuclick, 1, true);
					game.ar.startInterstitial();
					getOut(HOW_GOTOMENU);
					return false;
				}
				// Cycles the setting and wraps to AUTOBEST once it passes NOAUTO.
				if (ppickwBounds.contains(touch.x, touch.y)) {
					Savings.pickweapon++;
					if (Savings.pickweapon > Savings.NOAUTO) Savings.pickweapon = Savings.AUTOBEST;
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}
				if (pautoddistBounds.contains(touch.x, touch.y)) {
					Savings.autodrawdistance =! Savings.autodrawdistance;
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}
				// The draw distance steps by one and is clamped to MINDRAWDIST..MAXDRAWDIST.
				if (pddistprevBounds.contains(touch.x, touch.y)) {
					Savings.drawdistance--;
					if (Savings.drawdistance < Savings.MINDRAWDIST) Savings.drawdistance = Savings.MINDRAWDIST;
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}
				if (pddistnextBounds.contains(touch.x, touch.y)) {
					Savings.drawdistance++;
					if (Savings.drawdistance > Savings.MAXDRAWDIST) Savings.drawdistance = Savings.MAXDRAWDIST;
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}
				if (plightsBounds.contains(touch.x, touch.y)) {
					Savings.lights =! Savings.lights;
					Assets.playSound(Assets.menuclick, 1, true);
					return false;
				}

				// A tap on a weapon the player does not own falls through the remaining checks and
				// does nothing.
				if (pselw1Bounds.contains(touch.x, touch.y)) {
					if (world.player.knife != null) {
						world.player.currentweapon = world.player.knife;
						Assets.playSound(Assets.menuclick, 1, true);
						return false;
					}
				}
				if (pselw2Bounds.contains(touch.x, touch.y)) {
					if (world.player.gun != null) {
						world.player.currentweapon = world.player.gun;
						Assets.playSound(Assets.menuclick, 1, true);
						return false;
					}
				}
				if (pselw3Bounds.contains(touch.x, touch.y)) {
					if (world.player.mgun != null) {
						world.player.currentweapon = world.player.mgun;
						Assets.playSound(Assets.menuclick, 1, true);
						return false;
					}
				}
				if (pselw4Bounds.contains(touch.x, touch.y)) {
					if (world.player.shotgun != null) {
						world.player.currentweapon = world.player.shotgun;
						Assets.playSound(Assets.menuclick, 1, true);
						return false;
					}
				}

				break;

			case World.STATE_LEVELEND:
				// Next level is accepted only when the button was drawn, that is when mapid < 10.
				if (goretryBounds.contains(touch.x, touch.y) && world.mapid < 10) {
					Assets.playSound(Assets.menuclick, 1, true);
					game.ar.startInterstitial();
					getOut(HOW_NEXTLEVEL);
					return false;
				}
				if (godeclineBounds.contains(touch.x, touch.y)) {
					Assets.playSound(Assets.menuclick, 1, true);
					game.ar.startInterstitial();
					getOut(HOW_GOTOMENU);
					return false;
				}
				break;

			case World.STATE_GAMEOVER:
				// Retry restarts this chapter and map through getOut.
				if (goretryBounds.contains(touch.x, touch.y)) {
					Assets.playSound(Assets.menuclick, 1, true);
					game.ar.startInterstitial();
					getOut(HOW_RETRY);
					return false;
				}
				if (godeclineBounds.contains(touch.x, touch.y)) {
					Assets.playSound(Assets.menuclick, 1, true);
					game.ar.startInterstitial();
					getOut(HOW_GOTOMENU);
					return false;
				}
				break;
			}

			return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
			//polling
			return false;
		}

		@Override
		public boolean mouseMoved(int screenX, int screenY) {
			return false;
		}

		@Override
		public boolean scrolled(float amountX, float amountY) {
			return false;
		}

	}

	@Override
	public void resize(int width, int height) {


	}

	/**
	 * Pausing only changes the state; update and draw switch to the pause handlers from the next
	 * frame.
	 */
	private void setPause() {
		world.state=World.STATE_PAUSED;
	}

	@Override
	public void show() {
	}

	/**
	 * libGDX calls pause when the app loses focus, so a running level goes into the pause menu.
	 */
	@Override
	public void pause() {
		if ( world.state == World.STATE_RUNNING) setPause();
	}

	@Override
	public void resume() {
	}

	/**
	 * Only the renderer's model batch is disposed here; the SpriteBatch belongs to the game.
	 */
	@Override
	public void dispose() {
		worldrenderer.modelBatch.dispose();
	}

	@Override
	public void hide() {
	}

	/**
	 * Fires the current weapon only when it is idle and enough ammo remains; otherwise it warns
	 * and falls back to the knife.
	 */
	private void attack() {
		weaux = world.player.currentweapon;
		// A weapon still attacking ignores the press, so holding the button cannot fire faster
		// than the weapon's cycle.
		if (weaux != null && weaux.state == Weapon.STATE_IDLE) {

			//check if bullets needed are right
			if (world.player.ammo >= weaux.usebullets) {
				// The attack starts before ammo is taken; the clamp below keeps ammo from dropping
				// below zero.
				weaux.startAttack();
				world.player.ammo -= weaux.usebullets;
				if (world.player.ammo < 0) world.player.ammo = 0;
			} else {
				// The warning goes to the info message stack drawn by presentRunning.
				saux = LManager.inst().string("notenoughbullets");
				world.infomessages.add(new InfoMessage(saux, new Color(Color.WHITE)));
				Assets.playSound(Assets.gunshotnoammo, 1, false);
				// After a failed shot the player switches to the knife if it is held, so the next
				// attack press uses the knife.
				if (world.player.knife != null) {
					world.player.currentweapon = world.player.knife;
				}
			}

		}
	}

	Vector3 vaux;

	/**
	 * The bullet starts at a copy of the enemy's position. Its direction is the enemy-to-player
	 * vector, not normalised, so its length equals their distance.
	 */
	public void shootEnemyBullet(Enemy e, int damage, float reach) {
		plapos = world.player.pos;
		// player minus enemy would be the same vector; here it is built as enemy minus player and
		// flipped by scl(-1).
		vaux = new Vector3(e.pos.x - plapos.x, e.pos.y- plapos.y, e.pos.z- plapos.z);
		world.bulletsenemies.add(new Bullet( new Vector3(e.pos), vaux.scl(-1), damage, reach, e.type));
	}

	/**
	 * The player's bullet starts at the player and follows a copy of the camera's view direction,
	 * so later camera turns do not bend it.
	 */
	public void shootBullet(int damage, float reach) {
		world.bulletsplayer.add(new Bullet( new Vector3(world.player.pos), new Vector3(worldrenderer.cam.direction), damage, reach, 0));
	}

	/**
	 * Acts on walls in the player's own cell or the four cells beside it, and only on those in
	 * view.
	 */
	private void use() {
		//depending on the direction the player is looking and if he is near a door
		//open or close it, or finish the level at an exit
		ipxaux = world.player.gridposx;
		ipzaux = world.player.gridposz;
		// Clamps the window to the grid, as in checkMoveCollisions.
		ipstartx = ipxaux - 1 < 0 ? 0 : ipxaux - 1;
		ipendx = ipxaux + 1 > world.mapgridwidth-1 ? world.mapgridwidth-1 : ipxaux + 1;
		ipstartz = ipzaux - 1 < 0 ? 0 : ipzaux - 1;
		ipendz = ipzaux + 1 > world.mapgridheight-1 ? world.mapgridheight-1 : ipzaux + 1;

		for (int h=ipstartz; h<=ipendz; ++h)
	    	for (int i=ipstartx; i<=ipendx; ++i) {
	    		// Skips the four diagonal cells; the player's own cell passes this test and is
	    		// checked.
	    		if (i != ipxaux && h != ipzaux) continue; //only check directly adjacent walls, discard other corners
	    		ipwaux = world.walls[i][h];
	    		if (ipwaux!=null) {
		    		// Only walls whose bounding sphere is in the camera frustum count, so the
		    		// player has to be looking toward the door or exit.
		    		if (worldrenderer.cam.frustum.sphereInFrustum(ipwaux.bounds.center, ipwaux.bounds.radius)) { //only check frustrum walls
		    			if (ipwaux.door) {
		    				// With the right key, a closed or closing door opens; an open or
		    				// opening one closes.
		    				if (canOpen(ipwaux, world.player)) {
		    					if (ipwaux.state == Wall.STATE_NORMAL || ipwaux.state == Wall.STATE_CLOSING) {
		    						ipwaux.open();
		    						// A secret door counts toward secretsfound only the first time
		    						// it is opened.
		    						if (ipwaux.secret && !ipwaux.secretdiscovered) {
		    							ipwaux.secretdiscovered = true;
		    							saux = LManager.inst().string("foundasecret");
		    							world.infomessages.add(new InfoMessage(saux, new Color(Color.PINK)));
		    							world.secretsfound++;
		    							Assets.playSound(Assets.secretfound, .7f, false);
		    						}
			    				} else {
				    				// A door does not close while the player's bounds overlap it.
				    				if (!world.player.recbounds.overlaps(ipwaux.recbounds)) {
				    					ipwaux.close();
									}
		    					}
		    				} else {
		    					// Builds the missing-key message in the lock's colour. Only the
		    					// four coloured locks are handled.
		    					switch(ipwaux.lock) {
		    					case Wall.LOCK_RED:
		    						saux = LManager.inst().string("thisdoorneeds")+"Red Keycard.";
		    						caux = new Color(Color.RED);
		    						break;
		    					case Wall.LOCK_GREEN:
		    						saux = LManager.inst().string("thisdoorneeds")+"Green Keycard.";
		    						caux = new Color(Color.GREEN);
		    						break;
		    					case Wall.LOCK_BLUE:
		    						saux = LManager.inst().string("thisdoorneeds")+"Blue Keycard.";
		    						caux = new Color(Color.BLUE);
		    						break;
		    					case Wall.LOCK_YELLOW:
		    						saux = LManager.inst().string("thisdoorneeds")+"Yellow Keycard.";
		    						caux = new Color(Color.YELLOW);
		    						break;
		    					}
		    					world.infomessages.add(new InfoMessage(saux, caux));
		    					Assets.playSound(Assets.error, 1, false);
		    				}
			    		}
		    			// Exit walls end the level whether or not they are doors. The method
		    			// returns at once, so no further walls are checked.
		    			if (ipwaux.exit) {
		    				endLevel();
		    				return;
		    			}
		    		}
	    		}
	    	}
	}

	/**
	 * Switches to game over and adds the time played to this level's saved total.
	 */
	public void loseLevel() {
		game.ar.showAds(false);
		world.state = World.STATE_GAMEOVER;
		Assets.stopMusic(Assets.musicmap);
		Assets.playMusic(Assets.musiclose);
		// Clears the ammo and weapons carried to the next level, so a retry starts only from saved
		// progress.
		Savings.provAmmo = 0;
		Savings.provweapMGun = false;
		Savings.provweapSGun = false;

		// Time played accumulates on the level record even after a loss.
		Chapter.Level lvl = Savings.getChapter(world.chapter).getLevel(world.mapid);
		lvl.time += (int)world.playtime;
	}

	/**
	 * Records the level's results, runs the achievement checks and stores what the player carries
	 * into the next level.
	 */
	public void endLevel() {
		game.ar.showAds(false);
		world.state = World.STATE_LEVELEND;
		Assets.stopMusic(Assets.musicmap);
		Assets.playMusic(Assets.musicwin1);

		// Time accumulates. Kills, secrets and loot keep the best result so far, while the max
		// values are simply overwritten with this level's totals.
		Chapter.Level lvl = Savings.getChapter(world.chapter).getLevel(world.mapid);
		lvl.completed = true;
		lvl.time += (int)world.playtime;
		if (world.enemieskilled > lvl.kills) lvl.kills = world.enemieskilled;
		lvl.maxkills = world.enemiestotal;
		if (world.secretsfound > lvl.secrets) lvl.secrets = world.secretsfound;
		lvl.maxsecrets = world.secretstotal;
		if (world.lootfound > lvl.loot) lvl.loot = world.lootfound;
		lvl.maxloot = world.loottotal;
		// calcTotal runs after every field is updated, so it sees this level's results.
		lvl.calcTotal();
		// Achievements run after the level record above, so the Savings totals count this level.
		game.achiev.achievTime(Savings.getTotalTime());
		game.achiev.achievSpecialOp(world.chapter, world.mapid, (int)world.playtime);
		game.achiev.achievFlawless(world.player.hit);
		game.achiev.achievPeaceful(world.enemieskilled);
		game.achiev.achievAintNobody(world.secretsfound);
		game.achiev.achievMonstersNightmare(Savings.getLevelsAllKills());
		game.achiev.achievSecrets(Savings.getLevelsAllSecrets());
		game.achiev.achievLoot(Savings.getLevelsAllLoots());
		// updateReady reads these carried values at the start of the next level.
		Savings.provAmmo = world.player.ammo;
		if (world.player.mgun != null) Savings.provweapMGun = true;
		if (world.player.shotgun != null) Savings.provweapSGun = true;
	}

}
