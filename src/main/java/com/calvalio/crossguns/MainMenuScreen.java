/*
 * Runs the game's main menu: an 11 by 11 maze built from a character string orbits slowly behind a
 * 2D overlay, and the state field picks which overlay is shown (home buttons, scrolling credits,
 * the level picker for one chapter, that chapter's records, or the upgrade shop). Each frame,
 * render clamps delta and calls update, which polls asset loading, animates the current state and
 * turns the camera, then draw. draw renders the visible 3D cells first and then the overlay
 * through a fixed 480x320 orthographic camera. The inner input processor maps each touch release
 * into that same 480x320 space and tests it against the Rectangle fields the present methods draw
 * with, so one rectangle sets both where a button appears and where it reacts. Taps change state,
 * flip Savings flags, buy or refund shop tiers in Savings.pprogress, or start another screen.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.calvalio.crossguns.mapeditor.MapEditorScreen;
import com.calvalio.crossguns.objects.Plane;
import com.calvalio.crossguns.objects.Wall;
import com.calvalio.crossguns.zorythutils.LManager;

public class MainMenuScreen implements Screen{
	
	// Frustrum
	public static final float FRUSTRUM_WIDTH = 15;
	public static final float FRUSTRUM_HEIGHT = 10;
	
	// Constants
	public static final int STATE_NORMAL = 0;
	/**
	 * update, draw and touchUp each switch on these values; a state with no case in a switch draws
	 * only the 3D backdrop and ignores all taps, so a new state needs a branch in all three.
	 */
	public static final int STATE_ABOUT = 1;
	public static final int STATE_SELECTLEVEL = 2;
	public static final int STATE_CHAPTERRECORDS = 3;	
	public static final int STATE_THELAIR = 4;
	
	// Current screen state
	public int state = STATE_NORMAL;
	
	// helpers
	GlyphLayout layout = new GlyphLayout();
	
	// 3d objects
	Wall[][] walls;
	/**
	 * Indexed [column][row]. Cells with a floor also have a ceiling, wall cells have only
	 * walls[i][h], and any other cell is null in all three arrays.
	 */
	Plane[][] floors;
	Plane[][] cielings;
	/**
	 * These starting sizes are replaced with 11 in the constructor before any array is allocated,
	 * and draw loops over them, so they must match the array sizes.
	 */
	int mapgridwidth = 7;
	int mapgridheight = 7;
	
	// Chapter selection and Level selection helpers
	private float chaptertime = 0;
	/**
	 * Each animated item pairs an elapsed-time counter with a random length in seconds;
	 * updateBoundsSelectLevel uses time/duration as the alpha of its drop animation.
	 */
	private float chapterduration = 0;
	/**
	 * Baseline of the chapter title on the level picker, rewritten every frame in that state.
	 */
	private float chaptery = 0;
	/**
	 * Start height of every falling item; it lies above the 320-unit overlay, so titles and
	 * buttons drop in from off the top.
	 */
	private float slstarty = 370; 
	private float l1time = 0;
	private float l1duration = 0;
	private float l2time = 0;
	private float l2duration = 0;
	private float l3time = 0;
	private float l3duration = 0;
	private float l4time = 0;
	private float l4duration = 0;
	private float l5time = 0;
	private float l5duration = 0;
	private float l6time = 0;
	private float l6duration = 0;
	private float l7time = 0;
	private float l7duration = 0;
	private float l8time = 0;
	private float l8duration = 0;
	private float l9time = 0;
	private float l9duration = 0;
	private float l10time = 0;
	private float l10duration = 0;
	
	// Assets loading helpers
	boolean loaded = false;
	
	// Credits helpers
	float creditsy = 0;
	
	// Level Records helpers
	private float timex = 120, killsx = 188, secretsx = 245, treasurex = 350, totalx = 450, levely = 245, ygap = 20;
	
	// Libgdx
	CrossGuns3D game;
	/**
	 * Taken from the game object and not created here, so this screen only begins and ends it.
	 */
	SpriteBatch batch;
	BitmapFont font;
	BitmapFont fontsmall;
	/**
	 * Reused for every touch so touchUp creates no new vector per tap.
	 */
	Vector3 touch;
	/**
	 * Points at an element of Savings.chapters; the prev and next buttons move it through that
	 * list with wraparound, and its id goes into the chapter title and into each GameScreen that
	 * is started.
	 */
	public Chapter chapterselected;
	
	// Cameras
	OrthographicCamera guicam;	
	/**
	 * Orbits playerpos for the backdrop; the overlay uses guicam instead.
	 */
	PerspectiveCamera cam;
	/**
	 * Created in the constructor and released in hide, so draw must not run after hide.
	 */
	ModelBatch modelBatch;
	
	// Input
	MyInputprocessor myInputprocessor;
	
	// Bounds
	Rectangle soundBounds;
	Rectangle vibrateBounds;	
	Rectangle aboutBounds;
	Rectangle facebookBounds;
	Rectangle twitterBounds;
	Rectangle rateBounds;
	/**
	 * Home buttons are 160x40. Play, The Lair and the privacy button are stacked at y 120, 80 and
	 * 0 with touching edges, so a tap exactly on a shared edge goes to whichever button touchUp
	 * tests first.
	 */
	Rectangle playBounds;
	Rectangle thelairBounds;
	Rectangle achievBounds;
	Rectangle morefunBounds;
	Rectangle privacyBounds;	

	/**
	 * The y of these two credit logos is rewritten every frame in the about state, so the values
	 * set in the constructor are only starting points.
	 */
	Rectangle libgdxBounds;
	Rectangle calvalioBounds;
	
	/**
	 * Level buttons 1 to 5 form the left column at x 80 and 6 to 10 the right column at x 240;
	 * their y values are driven by updateBoundsSelectLevel.
	 */
	Rectangle l1Bounds;
	Rectangle l2Bounds;
	Rectangle l3Bounds;
	Rectangle l4Bounds;
	Rectangle l5Bounds;
	Rectangle l6Bounds;
	Rectangle l7Bounds;
	Rectangle l8Bounds;
	Rectangle l9Bounds;
	Rectangle l10Bounds;
	
	/**
	 * rBackBounds serves only the records view, while lBackBounds is the back button of both the
	 * level picker and the shop.
	 */
	Rectangle rBackBounds;
	Rectangle lBackBounds;
	Rectangle lRecordsBounds;
	Rectangle lprevBounds;
	Rectangle lnextBounds;
	
	/**
	 * Shop grid: seven 55-wide columns from x 95 to x 480, with the health row at y 200, ammo at y
	 * 160 and defense at y 120; the two weapon buttons sit lower at y 60.
	 */
	Rectangle tlh1Bounds;
	Rectangle tlh2Bounds;
	Rectangle tlh3Bounds;
	Rectangle tlh4Bounds;
	Rectangle tlh5Bounds;
	Rectangle tlh6Bounds;
	Rectangle tlh7Bounds;
	Rectangle tla1Bounds;
	Rectangle tla2Bounds;
	Rectangle tla3Bounds;
	Rectangle tla4Bounds;
	Rectangle tla5Bounds;
	Rectangle tla6Bounds;
	Rectangle tla7Bounds;
	Rectangle tld1Bounds;
	Rectangle tld2Bounds;
	Rectangle tld3Bounds;
	Rectangle tld4Bounds;
	Rectangle tld5Bounds;
	Rectangle tld6Bounds;
	Rectangle tld7Bounds;
	Rectangle tlweapMBounds;
	Rectangle tlweapSBounds;
	
	// Environment
	Environment environment;
	/**
	 * The only strong light in the scene, placed at the orbit centre; see the ambient setting in
	 * the constructor.
	 */
	PointLight pl;
	
	// Support
	Wall wallTmp;
	/**
	 * Scratch references for the draw loop; they hold no state between frames.
	 */
	Plane floorTmp;
	/**
	 * Orbit centre and light position, taken from the '@' cell of the map string.
	 */
	Vector3 playerpos;
	
	/**
	 * Builds the whole menu up front: fonts and batch from shared objects, both cameras, every hit
	 * rectangle, the backdrop geometry and its lighting. The order counts at the end, because the
	 * camera and light need playerpos, which only the map loop sets.
	 */
	public MainMenuScreen(final CrossGuns3D game){
		
		this.game = game;
		
		batch = game.batch;
		font = Assets.font;
		fontsmall = Assets.fontsmall;
		
		touch = new Vector3();
		
		// update later polls Assets.manager each frame, calling doneloadinall once it reports
		// done.
		Assets.loadall();
		
		// Starts on the first chapter, so Savings.chapters must hold at least one chapter before
		// this screen is built.
		chapterselected = Savings.chapters.first();
		
		// Centering a 480x320 orthographic camera at (240,160) makes the overlay's world space run
		// from 0 to 480 in x and 0 to 320 in y, whatever the window size; every bounds and text
		// position in this class uses that space.
		guicam = new OrthographicCamera(480, 320);
		guicam.position.set(480 / 2, 320 / 2, 0);
		
		// Ads are hidden here and again on every render call.
		game.ar.showAds(false);
		
		Assets.playMusic(Assets.musicmenu);
		
		// A 67-degree field of view on a 480x320 viewport; with near 0.1 and far 300, the whole
		// maze, which spans about 65 units, fits inside the depth range.
		cam = new PerspectiveCamera(67, 480, 320);
		cam.position.set(0, 0, 0);
		cam.near = 0.1F;
		cam.far = 300F;
		modelBatch = new ModelBatch();
		
		
		myInputprocessor = new MyInputprocessor();
		// Input goes to this screen from the moment it is built, not from show(), so building a
		// menu takes over input right away.
		Gdx.input.setInputProcessor(myInputprocessor);
		
		// Left icon column at x 0 and right column at x 432, with 48x48 squares stacked upward
		// from y 0.
		soundBounds = new Rectangle(0, 0, 48, 48);
		vibrateBounds = new Rectangle(0, 48, 48, 48);		
		aboutBounds = new Rectangle(0, 96, 48, 48);
		facebookBounds = new Rectangle(432, 0, 48, 48);
		twitterBounds = new Rectangle(432, 48, 48, 48);
		rateBounds = new Rectangle(432, 96, 48, 48);
		playBounds = new Rectangle(160, 120, 160, 40);
		thelairBounds = new Rectangle(160, 80, 160, 40);
		achievBounds = new Rectangle(80, 40, 160, 40);
		morefunBounds = new Rectangle(160, 40, 160, 40);
		privacyBounds = new Rectangle(160, 0, 160, 40);
		
		// The two credit logos sit at the left and right edges, 150 wide each, on the same moving
		// line.
		libgdxBounds = new Rectangle(0, 220, 150, 48);
		calvalioBounds = new Rectangle(330, 220, 150, 48);
		
		// The y of 400 is only a placeholder; the first update in the level-picker state
		// overwrites it with the animated value before anything is drawn.
		l1Bounds = new Rectangle(80, 400, 160, 40);
		l2Bounds = new Rectangle(80, 400, 160, 40);
		l3Bounds = new Rectangle(80, 400, 160, 40);
		l4Bounds = new Rectangle(80, 400, 160, 40);
		l5Bounds = new Rectangle(80, 400, 160, 40);		
		l6Bounds = new Rectangle(240, 400, 160, 40);		
		l7Bounds = new Rectangle(240, 400, 160, 40);		
		l8Bounds = new Rectangle(240, 400, 160, 40);		
		l9Bounds = new Rectangle(240, 400, 160, 40);		
		l10Bounds = new Rectangle(240, 400, 160, 40);
		
		// Back and records buttons sit in the top corners of the level picker; prev and next sit
		// at mid height on the left and right edges.
		rBackBounds = new Rectangle(5, 5, 80, 40);
		lBackBounds = new Rectangle(5, 270, 80, 40);
		lRecordsBounds = new Rectangle(395, 270, 80, 40);
		lprevBounds = new Rectangle(15, 110, 50, 40);
		lnextBounds = new Rectangle(415, 110, 50, 40);
		
		// Health tier k has x = 95 + 55*(k-1); for tier 4 that gives 95 + 165 = 260. The ammo and
		// defense rows use the same x values.
		tlh1Bounds = new Rectangle(95, 200, 55, 40);
		tlh2Bounds = new Rectangle(150, 200, 55, 40);
		tlh3Bounds = new Rectangle(205, 200, 55, 40);
		tlh4Bounds = new Rectangle(260, 200, 55, 40);
		tlh5Bounds = new Rectangle(315, 200, 55, 40);
		tlh6Bounds = new Rectangle(370, 200, 55, 40);
		tlh7Bounds = new Rectangle(425, 200, 55, 40);
		tla1Bounds = new Rectangle(95, 160, 55, 40);
		tla2Bounds = new Rectangle(150, 160, 55, 40);
		tla3Bounds = new Rectangle(205, 160, 55, 40);
		tla4Bounds = new Rectangle(260, 160, 55, 40);
		tla5Bounds = new Rectangle(315, 160, 55, 40);
		tla6Bounds = new Rectangle(370, 160, 55, 40);
		tla7Bounds = new Rectangle(425, 160, 55, 40);
		tld1Bounds = new Rectangle(95, 120, 55, 40);
		tld2Bounds = new Rectangle(150, 120, 55, 40);
		tld3Bounds = new Rectangle(205, 120, 55, 40);
		tld4Bounds = new Rectangle(260, 120, 55, 40);
		tld5Bounds = new Rectangle(315, 120, 55, 40);
		tld6Bounds = new Rectangle(370, 120, 55, 40);
		tld7Bounds = new Rectangle(425, 120, 55, 40);
		// The weapon buttons are 120 wide, side by side from x 105 to 345.
		tlweapMBounds = new Rectangle(105, 60, 120, 40);
		tlweapSBounds = new Rectangle(225, 60, 120, 40);
		
		// Gives the drop animation fresh random durations so the first visit to the level picker
		// animates.
		startchapterys();
		
		// Creates the 3d objects		
		mapgridwidth = 11;
		mapgridheight = 11;
				
		walls = new Wall[mapgridwidth][mapgridheight];
		floors = new Plane[mapgridwidth][mapgridheight];
		cielings = new Plane[mapgridwidth][mapgridheight];		
		
		// Background map: '#' wall, '.' floor, '@' camera pivot
		String level = "..# ## .#.##.# ..#.#.#...##...#.###..#.#...#..#....#   #....@.#..#..##......#.#...#...# #....#.##  #.#..#...   ##...###  ";
		// Flat index into the string; it advances once per inner step alongside i, so it always
		// equals h*mapgridwidth + i.
		int iaux = 0;
		for(int h = 0; h < mapgridheight; h++){
			for(int i = 0; i < mapgridwidth; i++, iaux++){
				// Example: iaux 25 gives row h 2 and column i 3, so anything built for that cell
				// is placed at x 19.5 and z 13, since cells are 6.5 units apart.
				switch(level.charAt(iaux)){
				case '.':
					// Floors sit 3.75 below the cell centre and ceilings 3.75 above it, 7.5 apart;
					// the last argument is true for floors and false for ceilings.
					floors[i][h] = new Plane(Assets.floor_c, i*6.5f, -3.75f, h*6.5f, true);
					cielings[i][h] = new Plane(Assets.wall_c, i*6.5f, 3.75f, h*6.5f, false);
					break;
				case '#':
					// Walls are centred at y 0 in their cell and get a model instance right away,
					// because draw renders modelinstance for every non-null wall.
					walls[i][h] = new Wall(Assets.wall_c, i*6.5f, 0, h*6.5f, false, false, false, false, 0, null);
					walls[i][h].createModelInstance(true, true, true, true);
					break;
				case '@':
					// The pivot cell is also walkable, so it gets a floor and ceiling too. If the
					// string held several '@', the last one would win; if it held none, playerpos
					// would stay null and the camera setup below would throw a
					// NullPointerException.
					playerpos = new Vector3(i*6.5f, 0, h*6.5f);
					floors[i][h] = new Plane(Assets.floor_c, i*6.5f, -3.75f, h*6.5f, true);
					cielings[i][h] = new Plane(Assets.wall_c, i*6.5f, 3.75f, h*6.5f, false);
					break;
				}				
			}				
		}
		
		// The camera starts 10 units along +z from the pivot, and rotateAround in update keeps
		// that 10-unit radius while it turns.
		cam.position.set(playerpos.x, playerpos.y, playerpos.z + 10);
		cam.update();
		
		// setup environment		
		environment = new Environment();
		// Ambient light of 0.05 leaves the scene almost black, so what shows depends on the point
		// light at the pivot and its intensity of 100.
		environment.set(new ColorAttribute(ColorAttribute.AmbientLight, 0.05f, 0.05f, 0.05f, 1f));
		pl = new PointLight().set(1F, 1F, 1F, playerpos, 100F);
		environment.add(pl);	
	}
	
	@Override
	public void show(){
		
	}

	@Override
	public void dispose(){
		
	}

	@Override
	public void pause(){
		
	}

	@Override
	public void resume(){
		
	}

	/**
	 * Each frame clamps the step, updates, then draws; draw reads the positions that update has
	 * just written.
	 */
	@Override
	public void render(float delta){
				
		// Clamping stops a long stall from skipping animations: after a 0.5 s hitch the camera
		// turns only 2 degrees and the credits move only 2 units.
		if(delta > 0.1f) delta = 0.1f;		
		
		// Hides the ad banner on every frame, so the banner stays hidden on this screen even if
		// something else shows it.
		game.ar.showAds(false);
		
		update(delta);
		
		draw();
		
	}	
	
	@Override
	public void hide(){
		// A menu is never shown again once replaced (a new one is built), so its batch goes here.
		modelBatch.dispose();
	}
	
	@Override
	public void resize(int width, int height){
		
	}
	
	/**
	 * Resets every drop timer and draws a new length for each from 0.5 up to but not including 1.5
	 * seconds, so the title and the ten buttons land at staggered moments. Called when entering
	 * the level picker, on chapter change and when returning from records.
	 */
	private void startchapterys(){
		chaptertime = 0;
		// nextFloat lies in [0,1), so the duration lies in [0.5, 1.5); the 0.5 floor avoids a
		// near-zero duration, which would make time/duration jump far past 1 on the first frame.
		chapterduration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l1time = 0;
		l1duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l2time = 0;
		l2duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l3time = 0;
		l3duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l4time = 0;
		l4duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l5time = 0;
		l5duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l6time = 0;
		l6duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l7time = 0;
		l7duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l8time = 0;
		l8duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l9time = 0;
		l9duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
		l10time = 0;
		l10duration = (MathUtils.random.nextFloat() * 1f) + 0.5f;
	}
	
	/**
	 * Moves the chapter title and all ten level buttons from slstarty down to their resting
	 * heights. Each uses its own time/duration as the alpha of a bounce-out curve between start
	 * and target.
	 */
	private void updateBoundsSelectLevel(float delta){
		// The counter stops once it reaches its duration, but the last step can pass it by up to
		// one clamped delta (0.1 s), so alpha can end slightly above 1.
		if(chaptertime < chapterduration) chaptertime += delta;
		// Interpolation.apply(start, end, a) returns start + (end - start) * curve(a); at alpha 0
		// the title sits at 370, and it settles at 300.
		chaptery = Interpolation.bounceOut.apply(slstarty, 300f, chaptertime/chapterduration);
		
		if(l1time < l1duration) l1time += delta;
		// Targets step down by 50 from 210 to 10 in each column; example: with l3duration 1.0 and
		// l3time 0.5, alpha is 0.5 and y is 370 - 260 * bounceOut(0.5).
		l1Bounds.y = Interpolation.bounceOut.apply(slstarty, 210f, l1time/l1duration);
		if(l2time < l2duration) l2time += delta;
		l2Bounds.y = Interpolation.bounceOut.apply(slstarty, 160f, l2time/l2duration);
		if(l3time < l3duration) l3time += delta;
		l3Bounds.y = Interpolation.bounceOut.apply(slstarty, 110f, l3time/l3duration);
		if(l4time < l4duration) l4time += delta;
		l4Bounds.y = Interpolation.bounceOut.apply(slstarty, 60f, l4time/l4duration);
		if(l5time < l5duration) l5time += delta;
		l5Bounds.y = Interpolation.bounceOut.apply(slstarty, 10f, l5time/l5duration);
		if(l6time < l6duration) l6time += delta;
		// The right column reuses the left column's targets so the two columns line up row by row.
		l6Bounds.y = Interpolation.bounceOut.apply(slstarty, 210f, l6time/l6duration);
		if(l7time < l7duration) l7time += delta;
		l7Bounds.y = Interpolation.bounceOut.apply(slstarty, 160f, l7time/l7duration);
		if(l8time < l8duration) l8time += delta;
		l8Bounds.y = Interpolation.bounceOut.apply(slstarty, 110f, l8time/l8duration);
		if(l9time < l9duration) l9time += delta;
		l9Bounds.y = Interpolation.bounceOut.apply(slstarty, 60f, l9time/l9duration);
		if(l10time < l10duration) l10time += delta;
		l10Bounds.y = Interpolation.bounceOut.apply(slstarty, 10f, l10time/l10duration);
	}
	
	/**
	 * Runs before each draw: polls asset loading, advances the animation of the current state,
	 * then turns the backdrop camera in every state.
	 */
	public void update(float delta){
		
		// loaded holds the value Assets.manager.update() returns this frame; doneloadinall is
		// called on every frame on which it is true, not only the first.
		loaded = Assets.manager.update();
		if(loaded) Assets.doneloadinall();
		
		// Only the about and level-picker states animate; the other states have static overlays.
		switch(state){
		
		case STATE_NORMAL:
			break;
			
		case STATE_ABOUT:
			// Credits rise 20 units per second.
			creditsy += delta * 20;
			// Wrapping at 800 restarts the scroll every 40 seconds; 800 is well past the 440
			// needed for the last credit line to clear the top.
			if(creditsy > 800) creditsy = 0;
			// Both logos ride 80 units below the first credit line, so touchUp tests them at their
			// current position.
			calvalioBounds.y = creditsy - 80;
			libgdxBounds.y = creditsy - 80;
			break;
			
		case STATE_SELECTLEVEL:
			// Drop timers are advanced only here, so leaving the picker freezes them until
			// startchapterys resets them.
			updateBoundsSelectLevel(delta);
			break;
			
		case STATE_CHAPTERRECORDS:
			break;
			
		case STATE_THELAIR:
			break;
		}
		// Turns 20 degrees per second around the vertical axis through the pivot, one full turn
		// every 18 seconds; this runs in every state, so the backdrop never stops moving.
		cam.rotateAround(playerpos, cam.up, 20 * delta);
		cam.update();
	}
	
	/**
	 * Renders the 3D backdrop, then the 2D overlay for the current state over it. The overlay uses
	 * the same bounds that touchUp tests.
	 */
	public void draw(){
		
		// Clear screen
		GL20 gl = Gdx.gl;
		// Setting the viewport to the full window each frame means the fixed 480x320 overlay is
		// stretched to the window, so windows with another aspect ratio distort it, but taps still
		// line up because unproject uses the same mapping.
		gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	    gl.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
	    // The depth buffer is cleared along with color so the 3D pass starts each frame with an
	    // empty depth test.
	    gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);

	    // guicam never moves, but update builds its combined matrix, which setProjectionMatrix
	    // reads below.
	    guicam.update();

	    // Every cell is visited and tested against the view frustum, so only cells whose bounding
	    // sphere is in view go to the model batch.
	    modelBatch.begin(cam);
	    for(int h = 0; h < mapgridheight; h++){
  			for(int i = 0; i < mapgridwidth; i++){
  				wallTmp = walls[i][h];
  				// The sphere test uses each object's own bounds centre and radius; a wall fully
  				// outside the view is skipped.
  				if(wallTmp != null && cam.frustum.sphereInFrustum(wallTmp.bounds.center, wallTmp.bounds.radius)){
  					modelBatch.render(wallTmp.modelinstance, environment);		
  				}
  				
  				floorTmp = floors[i][h];
  				// The ceiling piggybacks on the floor's visibility test; the constructor always
  				// creates the two together, so the cielings entry is not null whenever the floor
  				// passes.
  				if(floorTmp != null && cam.frustum.sphereInFrustum(floorTmp.bounds.center, floorTmp.bounds.radius)){
  					modelBatch.render(floorTmp.modelinstance, environment);		
  					
  					floorTmp = cielings[i][h];
  					modelBatch.render(floorTmp.modelinstance, environment);	
  				}
  				  				
  			}
  		}
  		modelBatch.end();
  		
  		// The 2D pass starts only after modelBatch.end, and the sprite batch uses the overlay
  		// camera so every present method draws in 480x320 units.
  		batch.setProjectionMatrix(guicam.combined);
  		
  		batch.begin();
  		
  		// Each present method assumes the batch has already begun and that batch.end follows it,
  		// so none of them calls begin or end.
  		switch(state){
  		
  		case STATE_NORMAL:
  			presentNormal();
  			break;
  		case STATE_ABOUT:
  			presentAbout();
  			break;
  		case STATE_SELECTLEVEL:
  			presentLevelSelection();
  			break;
  		case STATE_CHAPTERRECORDS:
  			presentChapterRecords();
  			break;
  		case STATE_THELAIR:
  			presentTheLair();
  			break;
  		}
  		
  		batch.end();
	}
	
	/**
	 * Home overlay: title art, four icon buttons showing the current Savings toggles, share
	 * buttons, and the tinted text buttons.
	 */
	private void presentNormal(){
		// The title art is 270x90 and sits at x 105, centred on the 480-wide overlay (105 + 135 =
		// 240).
		batch.draw(Assets.gsthemonster, 105, 200, 270, 90);
		batch.draw(Savings.soundEnabled ? Assets.gssoundon : Assets.gssoundoff, soundBounds.x, soundBounds.y, soundBounds.width, soundBounds.height);		
		batch.draw(Savings.vibrate ? Assets.gsvibrateon : Assets.gsvibrateoff, vibrateBounds.x, vibrateBounds.y, vibrateBounds.width, vibrateBounds.height);
  		batch.draw(Assets.gsabout, aboutBounds.x, aboutBounds.y, aboutBounds.width, aboutBounds.height);
  		batch.draw(Assets.gsfacebook, facebookBounds.x, facebookBounds.y, facebookBounds.width, facebookBounds.height);
  		batch.draw(Assets.gstwitter, twitterBounds.x, twitterBounds.y, twitterBounds.width, twitterBounds.height);
  		batch.draw(Assets.gsrate, rateBounds.x, rateBounds.y, rateBounds.width, rateBounds.height);
  		
  		// setColor tints every later draw until it is reset, so the green and red groups are drawn
  		// back to back and white is restored before the text.
  		batch.setColor(game.darkgreenC);
  		batch.draw(Assets.gsbutton, playBounds.x, playBounds.y, playBounds.width, playBounds.height);
  		batch.draw(Assets.gsbutton, thelairBounds.x, thelairBounds.y, thelairBounds.width, thelairBounds.height);
  		batch.draw(Assets.gsbutton, morefunBounds.x, morefunBounds.y, morefunBounds.width, morefunBounds.height);		
  		batch.setColor(game.darkredC);
  		batch.draw(Assets.gsbutton, privacyBounds.x, privacyBounds.y, privacyBounds.width, privacyBounds.height);
  		
  		// The batch goes back to white so the labels and later frames are not tinted; the font is
  		// set back to white at the end for the same reason.
  		batch.setColor(Color.WHITE);
  		fontsmall.setColor(game.lightyellow2C);
  		layout.setText(fontsmall, LManager.inst().string("play"));
  		// Text is centred by x + width/2 - textWidth/2 and its top is 10 below the button top; for
  		// play with a 40-wide label that is x 160 + 80 - 20 = 220 and y 120 + 40 - 10 = 150.
  		fontsmall.draw(batch, layout, playBounds.x + playBounds.width / 2 - layout.width / 2, playBounds.y + playBounds.height - 10);
  		layout.setText(fontsmall, LManager.inst().string("thelair"));
  		fontsmall.draw(batch, layout, thelairBounds.x + thelairBounds.width / 2 - layout.width / 2, thelairBounds.y + thelairBounds.height - 10);  		
  		layout.setText(fontsmall, "More Games");
  		fontsmall.draw(batch, layout, morefunBounds.x + morefunBounds.width / 2 - layout.width / 2, morefunBounds.y + morefunBounds.height - 10);  		
  		layout.setText(fontsmall, "Privacy Policy!");
  		fontsmall.draw(batch, layout, privacyBounds.x + privacyBounds.width / 2 - layout.width / 2, privacyBounds.y + privacyBounds.height - 10);  		
  		fontsmall.setColor(Color.WHITE);
  		
	}
	
	/**
	 * Credits block: every line is placed relative to creditsy, from the heading at creditsy down
	 * to the last line at creditsy - 440, so it scrolls as one piece.
	 */
	private void presentAbout(){		
		batch.draw(Assets.gslibgdx, libgdxBounds.x, libgdxBounds.y, libgdxBounds.width, libgdxBounds.height);
		batch.draw(Assets.gszoryth, calvalioBounds.x, calvalioBounds.y, calvalioBounds.width, calvalioBounds.height);
		
		fontsmall.setColor(game.lightyellow2C);		
		layout.setText(fontsmall, "Design & Programming");
		// The overlay is 480 wide, so 240 - width/2 centres each line; headings are yellow and
		// names white.
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy);
		layout.setText(fontsmall, "Art & Graphics");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 70);
		layout.setText(fontsmall, "Music & Sound");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 260);
		fontsmall.setColor(Color.WHITE);
		layout.setText(fontsmall, "Alex Example");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 30);
		layout.setText(fontsmall, "artist01, artist02, artist03, artist04,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 100);		
		layout.setText(fontsmall, "artist05, artist06, artist07,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 120);
		layout.setText(fontsmall, "artist08, artist09, artist10,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 140);
		layout.setText(fontsmall, "artist11, artist12, artist13,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 160);
		layout.setText(fontsmall, "artist14, artist15, artist16, artist17,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 180);
		layout.setText(fontsmall, "artist18, artist19, artist20, artist21, artist22,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 200);		
		layout.setText(fontsmall, "artist23, artist24");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 220);
		layout.setText(fontsmall, "composer01, composer02, composer03,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 290);
		layout.setText(fontsmall, "composer04, composer05, composer06, composer07,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 310);
		layout.setText(fontsmall, "composer08, composer09, composer10,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 330);
		layout.setText(fontsmall, "composer11, composer12, composer13,");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 350);
		layout.setText(fontsmall, "composer14, composer15");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 370);
		layout.setText(fontsmall, "Made with Libgdx");
		fontsmall.draw(batch, layout, 240 - layout.width / 2, creditsy - 410);
		// The closing line uses the large font in dark green and is the lowest line of the block,
		// so it shows only once creditsy passes about 440, roughly 22 seconds into each 40-second
		// loop.
		font.setColor(game.darkgreenC);		
		layout.setText(font, "** Nimbus Studio **");
		font.draw(batch, layout, 240 - layout.width / 2, creditsy - 440);
		font.setColor(Color.WHITE);
	}
	
	/**
	 * Level picker: buttons, the animated chapter title, level labels tied to the falling button
	 * positions, then the navigation buttons.
	 */
	private void presentLevelSelection(){
		
		// All ten level buttons are drawn whatever the chapter's progress; nothing here greys out
		// a level.
		batch.setColor(game.darkgreenC);
		batch.draw(Assets.gsbutton, l1Bounds.x, l1Bounds.y, l1Bounds.width, l1Bounds.height);
		batch.draw(Assets.gsbutton, l2Bounds.x, l2Bounds.y, l2Bounds.width, l2Bounds.height);
		batch.draw(Assets.gsbutton, l3Bounds.x, l3Bounds.y, l3Bounds.width, l3Bounds.height);
		batch.draw(Assets.gsbutton, l4Bounds.x, l4Bounds.y, l4Bounds.width, l4Bounds.height);
		batch.draw(Assets.gsbutton, l5Bounds.x, l5Bounds.y, l5Bounds.width, l5Bounds.height);
		batch.draw(Assets.gsbutton, l6Bounds.x, l6Bounds.y, l6Bounds.width, l6Bounds.height);
		batch.draw(Assets.gsbutton, l7Bounds.x, l7Bounds.y, l7Bounds.width, l7Bounds.height);
		batch.draw(Assets.gsbutton, l8Bounds.x, l8Bounds.y, l8Bounds.width, l8Bounds.height);
		batch.draw(Assets.gsbutton, l9Bounds.x, l9Bounds.y, l9Bounds.width, l9Bounds.height);
		batch.draw(Assets.gsbutton, l10Bounds.x, l10Bounds.y, l10Bounds.width, l10Bounds.height);
		
		batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, lBackBounds.x, lBackBounds.y, lBackBounds.width, lBackBounds.height);
		batch.draw(Assets.gsbutton, lRecordsBounds.x, lRecordsBounds.y, lRecordsBounds.width, lRecordsBounds.height);		
		batch.draw(Assets.gsbutton, lprevBounds.x, lprevBounds.y, lprevBounds.width, lprevBounds.height);
		batch.draw(Assets.gsbutton, lnextBounds.x, lnextBounds.y, lnextBounds.width, lnextBounds.height);
		
		batch.setColor(Color.WHITE);
		// The title is drawn at the animated chaptery, so it falls with the buttons; the chapter
		// id follows the localized chapter word.
		layout.setText(font, LManager.inst().string("chapter") + " " + chapterselected.id);
		font.draw(batch, layout, 240 - layout.width / 2, chaptery);		
		
		// Draw Levels Tittles
		fontsmall.setColor(game.lightyellow2C);
		// Each label is computed from its button's current y, so labels fall together with their
		// buttons.
		layout.setText(fontsmall, LManager.inst().string("level") + " 1");
		fontsmall.draw(batch, layout, l1Bounds.x + l1Bounds.width / 2 - layout.width / 2, l1Bounds.y + l1Bounds.height - 10);
		layout.setText(fontsmall, LManager.inst().string("level") + " 2");
		fontsmall.draw(batch, layout, l2Bounds.x + l2Bounds.width / 2 - layout.width / 2, l2Bounds.y + l2Bounds.height - 10);
		layout.setText(fontsmall, LManager.inst().string("level") + " 3");
		fontsmall.draw(batch, layout, l3Bounds.x + l3Bounds.width / 2 - layout.width / 2, l3Bounds.y + l3Bounds.height - 10);
		layout.setText(fontsmall, LManager.inst().string("level") + " 4");
		fontsmall.draw(batch, layout, l4Bounds.x + l4Bounds.width / 2 - layout.width / 2, l4Bounds.y + l4Bounds.height - 10);
		layout.setText(fontsmall, LManager.inst().string("level") + " 5");
		fontsmall.draw(batch, layout, l5Bounds.x + l5Bounds.width / 2 - layout.width / 2, l5Bounds.y + l5Bounds.height - 10);		
		layout.setText(fontsmall, LManager.inst().string("level") + " 6");
		fontsmall.draw(batch, layout, l6Bounds.x + l6Bounds.width / 2 - layout.width / 2, l6Bounds.y + l6Bounds.height - 10);		
		layout.setText(fontsmall, LManager.inst().string("level") + " 7");
		fontsmall.draw(batch, layout, l7Bounds.x + l7Bounds.width / 2 - layout.width / 2, l7Bounds.y + l7Bounds.height - 10);		
		layout.setText(fontsmall, LManager.inst().string("level") + " 8");
		fontsmall.draw(batch, layout, l8Bounds.x + l8Bounds.width / 2 - layout.width / 2, l8Bounds.y + l8Bounds.height - 10);		
		layout.setText(fontsmall, LManager.inst().string("level") + " 9");
		fontsmall.draw(batch, layout, l9Bounds.x + l9Bounds.width / 2 - layout.width / 2, l9Bounds.y + l9Bounds.height - 10);		
		layout.setText(fontsmall, LManager.inst().string("level") + " 10");
		fontsmall.draw(batch, layout, l10Bounds.x + l10Bounds.width / 2 - layout.width / 2, l10Bounds.y + l10Bounds.height - 10);	
		fontsmall.setColor(Color.WHITE);
		
		// Draw Buttons titles	
		layout.setText(fontsmall, "<---");
		// Navigation labels are plain glyph strings and not looked up through LManager.
		fontsmall.draw(batch, layout, lBackBounds.x + lBackBounds.width / 2 - layout.width / 2, lBackBounds.y + lBackBounds.height - 10);
		layout.setText(fontsmall, "R");
		fontsmall.draw(batch, layout, lRecordsBounds.x + lRecordsBounds.width / 2 - layout.width / 2, lRecordsBounds.y + lRecordsBounds.height - 10);		
		layout.setText(fontsmall, "<");
		fontsmall.draw(batch, layout, lprevBounds.x + lprevBounds.width / 2 - layout.width / 2, lprevBounds.y + lprevBounds.height - 10);		
		layout.setText(fontsmall, ">");
		fontsmall.draw(batch, layout, lnextBounds.x + lnextBounds.width / 2 - layout.width / 2, lnextBounds.y + lnextBounds.height - 10);		
	}
	
	/**
	 * Records view for chapterselected: a header row, one row per level 1 to 10 with each stat
	 * column centred on its fixed x, then chapter totals near the bottom.
	 */
	private void presentChapterRecords(){
		
		batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, rBackBounds.x, rBackBounds.y, rBackBounds.width, rBackBounds.height);
		
		batch.setColor(Color.WHITE);
		// The title is drawn with white as the batch color, since the back button above tinted the
		// batch red.
		layout.setText(font, "Records " + LManager.inst().string("chapter") + " " + chapterselected.id);
		font.draw(batch, layout, 240 - layout.width / 2, 310);
		
		// Header labels are centred on the same x values as the data below, so both stay in line
		// if a column moves.
		fontsmall.setColor(game.lightyellowC);
		layout.setText(fontsmall, "Time");
		fontsmall.draw(batch, layout, timex - layout.width / 2, 270);
		layout.setText(fontsmall, "Kills");
		fontsmall.draw(batch, layout, killsx - layout.width / 2, 270);
		layout.setText(fontsmall, "Scrts");
		fontsmall.draw(batch, layout, secretsx - layout.width / 2, 270);		
		layout.setText(fontsmall, "Loot");
		fontsmall.draw(batch, layout, treasurex - layout.width / 2, 270);
		layout.setText(fontsmall, "%");
		fontsmall.draw(batch, layout, totalx - layout.width / 2, 270);
		fontsmall.setColor(Color.WHITE);
		
		// Exactly ten levels are read, 1-based; getLevel is called with i from 1 to 10.
		for(int i = 1; i <=10; i++){
			Chapter.Level level = chapterselected.getLevel(i);
		
			layout.setText(fontsmall, LManager.inst().string("level") + " " + i);
			// Rows go down by ygap from levely; level 4, for example, sits at 245 - 3*20 = 185,
			// and level 10 at 65.
			fontsmall.draw(batch, layout, 5, levely + (i-1)*-ygap);
			
			fontsmall.setColor(game.playtimeC);			
			// Uncompleted levels show dash placeholders in the time, kills, secrets and loot
			// columns, while the percentage column below is shown for every level regardless.
			layout.setText(fontsmall, level.completed ? game.getFormattedTime(level.time) : "-:--:--");
			fontsmall.draw(batch, layout, timex - layout.width / 2, levely + (i-1)*-ygap);
			fontsmall.setColor(game.enekillsC);
			layout.setText(fontsmall, level.completed ? level.kills + "/" + level.maxkills : "--/--");
			fontsmall.draw(batch, layout, killsx - layout.width / 2, levely + (i-1)*-ygap);
			fontsmall.setColor(game.secretsC);			
			layout.setText(fontsmall, level.completed ? level.secrets + "/" + level.maxsecrets : "--/--");
			fontsmall.draw(batch, layout, secretsx - layout.width / 2, levely + (i-1)*-ygap);			
			fontsmall.setColor(game.treasureC);
			layout.setText(fontsmall,  level.completed ? level.loot + "/" + level.maxloot : "------/------");			
			fontsmall.draw(batch, layout, treasurex - layout.width / 2, levely + (i-1)*-ygap);
			fontsmall.setColor(Color.GREEN);
			// The total column prints level.total with a percent sign for every row.
			layout.setText(fontsmall, level.total + "%");
			fontsmall.draw(batch, layout, totalx - layout.width / 2, levely + (i-1)*-ygap);
			fontsmall.setColor(Color.WHITE);			
		}
		
		// total
		layout.setText(fontsmall, "Total");
		// The chapter totals sit in the strip from levely - 200 to levely - 220 (45 down to 25),
		// below the level 10 row at 65.
		fontsmall.draw(batch, layout, 100, levely - 210);
		
		fontsmall.setColor(game.lightyellow2C);
		layout.setText(fontsmall, "Loot");
		fontsmall.draw(batch, layout, 160, levely - 200);
		layout.setText(fontsmall, "%");
		fontsmall.draw(batch, layout, 320, levely - 200);
		
		fontsmall.setColor(game.treasureC);		
		// Chapter loot and overall progress come from Chapter methods on every frame, so they
		// follow any change in the saved levels.
		layout.setText(fontsmall, "" + chapterselected.getTotalLoot());
		fontsmall.draw(batch, layout, 200, levely - 220);
		fontsmall.setColor(Color.WHITE);
		
		font.setColor(Color.GREEN);		
		layout.setText(font, chapterselected.getTotalProgress() + "%");
		font.draw(batch, layout, 340, levely - 205);
		font.setColor(Color.WHITE);
		
		// Draw Buttons titles	
		layout.setText(fontsmall, "<---");
		fontsmall.draw(batch, layout, rBackBounds.x + rBackBounds.width / 2 - layout.width / 2, rBackBounds.y + rBackBounds.height - 10);
		
	}
	
	/**
	 * Shop view. Each upgrade line is a count of owned tiers from 0 to 7; button k is green when
	 * tier k is owned (count >= k), or when it is the next tier (count == k-1) and lootavailable
	 * covers its cost, and red otherwise. Example: with 2 health tiers owned and lootavailable
	 * below unlockcost3, health buttons 1 and 2 are green and buttons 3 to 7 are red.
	 */
	private void presentTheLair(){
					
		batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, lBackBounds.x, lBackBounds.y, lBackBounds.width, lBackBounds.height);
		
		batch.setColor(Color.WHITE);
				
		// Tier 1 shares unlockcost1 with the first ammo and first defense tier; tier k of each
		// line costs unlockcostk.
		if(Savings.pprogress.healthsunlocked >= 1 || (Savings.pprogress.healthsunlocked == 0 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost1))
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, tlh1Bounds.x, tlh1Bounds.y, tlh1Bounds.width, tlh1Bounds.height);
		
		if(Savings.pprogress.healthsunlocked >= 2 || (Savings.pprogress.healthsunlocked == 1 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost2))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, tlh2Bounds.x, tlh2Bounds.y, tlh2Bounds.width, tlh2Bounds.height);
		
		if(Savings.pprogress.healthsunlocked >= 3 || (Savings.pprogress.healthsunlocked == 2 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost3))
			batch.setColor(game.darkgreenC);
		else		
			batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, tlh3Bounds.x, tlh3Bounds.y, tlh3Bounds.width, tlh3Bounds.height);
		
		if(Savings.pprogress.healthsunlocked >= 4 || (Savings.pprogress.healthsunlocked == 3 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost4))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, tlh4Bounds.x, tlh4Bounds.y, tlh4Bounds.width, tlh4Bounds.height);
		
		if(Savings.pprogress.healthsunlocked >= 5 || (Savings.pprogress.healthsunlocked == 4 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost5))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);				
		batch.draw(Assets.gsbutton, tlh5Bounds.x, tlh5Bounds.y, tlh5Bounds.width, tlh5Bounds.height);
		
		if(Savings.pprogress.healthsunlocked >= 6 ||  (Savings.pprogress.healthsunlocked == 5 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost6))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tlh6Bounds.x, tlh6Bounds.y, tlh6Bounds.width, tlh6Bounds.height);
		
		if(Savings.pprogress.healthsunlocked >= 7 || (Savings.pprogress.healthsunlocked == 6 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost7))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tlh7Bounds.x, tlh7Bounds.y, tlh7Bounds.width, tlh7Bounds.height);
		
		// The ammo line applies the same owned-or-next-and-affordable rule to startammosunlocked.
		if(Savings.pprogress.startammosunlocked >= 1 || (Savings.pprogress.startammosunlocked == 0 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost1))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tla1Bounds.x, tla1Bounds.y, tla1Bounds.width, tla1Bounds.height);
		
		if(Savings.pprogress.startammosunlocked >= 2 || (Savings.pprogress.startammosunlocked == 1 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost2))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tla2Bounds.x, tla2Bounds.y, tla2Bounds.width, tla2Bounds.height);
		
		if(Savings.pprogress.startammosunlocked >= 3 || (Savings.pprogress.startammosunlocked == 2 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost3))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tla3Bounds.x, tla3Bounds.y, tla3Bounds.width, tla3Bounds.height);
		
		if(Savings.pprogress.startammosunlocked >= 4 ||  (Savings.pprogress.startammosunlocked == 3 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost4))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tla4Bounds.x, tla4Bounds.y, tla4Bounds.width, tla4Bounds.height);
		
		if(Savings.pprogress.startammosunlocked >= 5 ||  (Savings.pprogress.startammosunlocked == 4 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost5))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tla5Bounds.x, tla5Bounds.y, tla5Bounds.width, tla5Bounds.height);
		
		if(Savings.pprogress.startammosunlocked >= 6 ||  (Savings.pprogress.startammosunlocked == 5 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost6))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tla6Bounds.x, tla6Bounds.y, tla6Bounds.width, tla6Bounds.height);
		
		if(Savings.pprogress.startammosunlocked >= 7 ||  (Savings.pprogress.startammosunlocked == 6 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost7))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tla7Bounds.x, tla7Bounds.y, tla7Bounds.width, tla7Bounds.height);
		
		// The defense line applies the same rule to defensesunlocked.
		if(Savings.pprogress.defensesunlocked >= 1 || (Savings.pprogress.defensesunlocked == 0 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost1))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tld1Bounds.x, tld1Bounds.y, tld1Bounds.width, tld1Bounds.height);
		
		if(Savings.pprogress.defensesunlocked >= 2 || (Savings.pprogress.defensesunlocked == 1 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost2))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tld2Bounds.x, tld2Bounds.y, tld2Bounds.width, tld2Bounds.height);
		
		if(Savings.pprogress.defensesunlocked >= 3 || (Savings.pprogress.defensesunlocked == 2 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost3))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tld3Bounds.x, tld3Bounds.y, tld3Bounds.width, tld3Bounds.height);
		
		if(Savings.pprogress.defensesunlocked >= 4 || (Savings.pprogress.defensesunlocked == 3 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost4))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tld4Bounds.x, tld4Bounds.y, tld4Bounds.width, tld4Bounds.height);
		
		if(Savings.pprogress.defensesunlocked >= 5 || (Savings.pprogress.defensesunlocked == 4 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost5))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tld5Bounds.x, tld5Bounds.y, tld5Bounds.width, tld5Bounds.height);
		
		if(Savings.pprogress.defensesunlocked >= 6 || (Savings.pprogress.defensesunlocked == 5 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost6))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tld6Bounds.x, tld6Bounds.y, tld6Bounds.width, tld6Bounds.height);
		
		if(Savings.pprogress.defensesunlocked >= 7 || (Savings.pprogress.defensesunlocked == 6 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost7))		
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tld7Bounds.x, tld7Bounds.y, tld7Bounds.width, tld7Bounds.height);
		
		// Weapons are single toggles and not tiers: green when owned or when lootavailable covers
		// the weapon's own cost.
		if(Savings.pprogress.weapMGun || Savings.pprogress.lootavailable >= Savings.pprogress.mguncost)
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);
		batch.draw(Assets.gsbutton, tlweapMBounds.x, tlweapMBounds.y, tlweapMBounds.width, tlweapMBounds.height);
		
		if(Savings.pprogress.weapSGun || Savings.pprogress.lootavailable >= Savings.pprogress.shotguncost)
			batch.setColor(game.darkgreenC);
		else
			batch.setColor(game.darkredC);		
		batch.draw(Assets.gsbutton, tlweapSBounds.x, tlweapSBounds.y, tlweapSBounds.width, tlweapSBounds.height);
		
		batch.setColor(Color.WHITE);
		
		// Titles and Cost unlock
		layout.setText(font, LManager.inst().string("thelair"));
		// Title 305 high and centred on x 240; the back label reuses the level picker's back
		// button position.
		font.draw(batch, layout, 240 - layout.width / 2, 305);
		
		layout.setText(fontsmall, "<---");
		fontsmall.draw(batch, layout, lBackBounds.x + lBackBounds.width / 2 - layout.width / 2, lBackBounds.y + lBackBounds.height - 10);
		
		layout.setText(fontsmall, LManager.inst().string("health"));
		// Row labels at x 10 share their y with the matching button rows (health 230 in the 200 to
		// 240 row, ammo 190, defense 150, weapons 90).
		fontsmall.draw(batch, layout, 10, 230);
		layout.setText(fontsmall, LManager.inst().string("ammo"));
		fontsmall.draw(batch, layout, 10, 190);
		layout.setText(fontsmall, LManager.inst().string("defense"));
		fontsmall.draw(batch, layout, 10, 150);
		layout.setText(fontsmall, LManager.inst().string("weapons"));
		fontsmall.draw(batch, layout, 10, 90);
		
		fontsmall.setColor(game.lightyellowC);
		// Costs are shown divided by 1000 with a K suffix, drawn 27 above the label inside the
		// button; with a 40-high button that puts them 17 above the top edge.
		layout.setText(fontsmall, "" + Savings.pprogress.unlockcost1/1000 + "K");
		fontsmall.draw(batch, layout, tlh1Bounds.x + tlh1Bounds.width / 2 - layout.width / 2, tlh1Bounds.y + tlh1Bounds.height - 10 + 27);
		layout.setText(fontsmall, "" + Savings.pprogress.unlockcost2/1000 + "K");
		fontsmall.draw(batch, layout, tlh2Bounds.x + tlh2Bounds.width / 2 - layout.width / 2, tlh2Bounds.y + tlh2Bounds.height - 10 + 27);
		layout.setText(fontsmall, "" + Savings.pprogress.unlockcost3/1000 + "K");
		fontsmall.draw(batch, layout, tlh3Bounds.x + tlh3Bounds.width / 2 - layout.width / 2, tlh3Bounds.y + tlh3Bounds.height - 10 + 27);
		layout.setText(fontsmall, "" + Savings.pprogress.unlockcost4/1000 + "K");
		fontsmall.draw(batch, layout, tlh4Bounds.x + tlh4Bounds.width / 2 - layout.width / 2, tlh4Bounds.y + tlh4Bounds.height - 10 + 27);
		layout.setText(fontsmall, "" + Savings.pprogress.unlockcost5/1000 + "K");
		fontsmall.draw(batch, layout, tlh5Bounds.x + tlh5Bounds.width / 2 - layout.width / 2, tlh5Bounds.y + tlh5Bounds.height - 10 + 27);
		layout.setText(fontsmall, "" + Savings.pprogress.unlockcost6/1000 + "K");
		fontsmall.draw(batch, layout, tlh6Bounds.x + tlh6Bounds.width / 2 - layout.width / 2, tlh6Bounds.y + tlh6Bounds.height - 10 + 27);
		layout.setText(fontsmall, "" + Savings.pprogress.unlockcost7/1000 + "K");
		fontsmall.draw(batch, layout, tlh7Bounds.x + tlh7Bounds.width / 2 - layout.width / 2, tlh7Bounds.y + tlh7Bounds.height - 10 + 27);
		
		layout.setText(fontsmall, "" + Savings.pprogress.mguncost/1000 + "K");
		fontsmall.draw(batch, layout, tlweapMBounds.x + tlweapMBounds.width / 2 - layout.width / 2, tlweapMBounds.y + tlweapMBounds.height - 10 + 27);
		layout.setText(fontsmall, "" + Savings.pprogress.shotguncost/1000 + "K");
		fontsmall.draw(batch, layout, tlweapSBounds.x + tlweapSBounds.width / 2 - layout.width / 2, tlweapSBounds.y + tlweapSBounds.height - 10 + 27);
		fontsmall.setColor(Color.WHITE);
		
		// Texts
		if(Savings.pprogress.healthsunlocked >= 1){
			// Owned tiers get light yellow labels and the rest white; the same pattern repeats for
			// every health, ammo, defense and weapon label below.
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "+5");
		fontsmall.draw(batch, layout, tlh1Bounds.x + tlh1Bounds.width / 2 - layout.width / 2, tlh1Bounds.y + tlh1Bounds.height - 10);
		if(Savings.pprogress.healthsunlocked >= 2){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "+10");
		fontsmall.draw(batch, layout, tlh2Bounds.x + tlh2Bounds.width / 2 - layout.width / 2, tlh2Bounds.y + tlh2Bounds.height - 10);
		if(Savings.pprogress.healthsunlocked >= 3){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "+20");
		fontsmall.draw(batch, layout, tlh3Bounds.x + tlh3Bounds.width / 2 - layout.width / 2, tlh3Bounds.y + tlh3Bounds.height - 10);
		if(Savings.pprogress.healthsunlocked >= 4){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "+30");
		fontsmall.draw(batch, layout, tlh4Bounds.x + tlh4Bounds.width / 2 - layout.width / 2, tlh4Bounds.y + tlh4Bounds.height - 10);
		if(Savings.pprogress.healthsunlocked >= 5){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "+40");
		fontsmall.draw(batch, layout, tlh5Bounds.x + tlh5Bounds.width / 2 - layout.width / 2, tlh5Bounds.y + tlh5Bounds.height - 10);
		if(Savings.pprogress.healthsunlocked >= 6){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "+70");
		fontsmall.draw(batch, layout, tlh6Bounds.x + tlh6Bounds.width / 2 - layout.width / 2, tlh6Bounds.y + tlh6Bounds.height - 10);
		if(Savings.pprogress.healthsunlocked >= 7){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "+100");
		fontsmall.draw(batch, layout, tlh7Bounds.x + tlh7Bounds.width / 2 - layout.width / 2, tlh7Bounds.y + tlh7Bounds.height - 10);
		
		if(Savings.pprogress.startammosunlocked >= 1){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "10");
		fontsmall.draw(batch, layout, tla1Bounds.x + tla1Bounds.width / 2 - layout.width / 2, tla1Bounds.y + tla1Bounds.height - 10);
		if(Savings.pprogress.startammosunlocked >= 2){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "15");
		fontsmall.draw(batch, layout, tla2Bounds.x + tla2Bounds.width / 2 - layout.width / 2, tla2Bounds.y + tla2Bounds.height - 10);
		if(Savings.pprogress.startammosunlocked >= 3){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "20");
		fontsmall.draw(batch, layout, tla3Bounds.x + tla3Bounds.width / 2 - layout.width / 2, tla3Bounds.y + tla3Bounds.height - 10);
		if(Savings.pprogress.startammosunlocked >= 4){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "30");
		fontsmall.draw(batch, layout, tla4Bounds.x + tla4Bounds.width / 2 - layout.width / 2, tla4Bounds.y + tla4Bounds.height - 10);
		if(Savings.pprogress.startammosunlocked >= 5){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "40");
		fontsmall.draw(batch, layout, tla5Bounds.x + tla5Bounds.width / 2 - layout.width / 2, tla5Bounds.y + tla5Bounds.height - 10);
		if(Savings.pprogress.startammosunlocked >= 6){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "70");
		fontsmall.draw(batch, layout, tla6Bounds.x + tla6Bounds.width / 2 - layout.width / 2, tla6Bounds.y + tla6Bounds.height - 10);
		if(Savings.pprogress.startammosunlocked >= 7){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "100");
		fontsmall.draw(batch, layout, tla7Bounds.x + tla7Bounds.width / 2 - layout.width / 2, tla7Bounds.y + tla7Bounds.height - 10);
		
		if(Savings.pprogress.defensesunlocked >= 1){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "2.5%");
		fontsmall.draw(batch, layout, tld1Bounds.x + tld1Bounds.width / 2 - layout.width / 2, tld1Bounds.y + tld1Bounds.height - 10);
		if(Savings.pprogress.defensesunlocked >= 2){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "5%");
		fontsmall.draw(batch, layout, tld2Bounds.x + tld2Bounds.width / 2 - layout.width / 2, tld2Bounds.y + tld2Bounds.height - 10);
		if(Savings.pprogress.defensesunlocked >= 3){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "10%");
		fontsmall.draw(batch, layout, tld3Bounds.x + tld3Bounds.width / 2 - layout.width / 2, tld3Bounds.y + tld3Bounds.height - 10);
		if(Savings.pprogress.defensesunlocked >= 4){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "15%");
		fontsmall.draw(batch, layout, tld4Bounds.x + tld4Bounds.width / 2 - layout.width / 2, tld4Bounds.y + tld4Bounds.height - 10);
		if(Savings.pprogress.defensesunlocked >= 5){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "20%");
		fontsmall.draw(batch, layout, tld5Bounds.x + tld5Bounds.width / 2 - layout.width / 2, tld5Bounds.y + tld5Bounds.height - 10);
		if(Savings.pprogress.defensesunlocked >= 6){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "35%");
		fontsmall.draw(batch, layout, tld6Bounds.x + tld6Bounds.width / 2 - layout.width / 2, tld6Bounds.y + tld6Bounds.height - 10);
		if(Savings.pprogress.defensesunlocked >= 7){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "50%");
		fontsmall.draw(batch, layout, tld7Bounds.x + tld7Bounds.width / 2 - layout.width / 2, tld7Bounds.y + tld7Bounds.height - 10);
		
		if(Savings.pprogress.weapMGun){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "M. Gun");
		fontsmall.draw(batch, layout, tlweapMBounds.x + tlweapMBounds.width / 2 - layout.width / 2, tlweapMBounds.y + tlweapMBounds.height - 10);
		if(Savings.pprogress.weapSGun){
			fontsmall.setColor(game.lightyellowC);
		} else {
			fontsmall.setColor(Color.WHITE);
		}
		layout.setText(fontsmall, "ShotGun");
		fontsmall.draw(batch, layout, tlweapSBounds.x + tlweapSBounds.width / 2 - layout.width / 2, tlweapSBounds.y + tlweapSBounds.height - 10);
		
		// Draw Bottom info
		fontsmall.setColor(Color.WHITE);		
		// These two Savings calls run on every frame while the shop is shown, after the buttons
		// above have been coloured and before the totals below are printed.
		Savings.calculateTotalLoot();
		Savings.pprogress.calculateUnlocks();
		
		fontsmall.setColor(game.lightyellowC);
		layout.setText(fontsmall, LManager.inst().string("totalloot"));
		fontsmall.draw(batch, layout, 10, 50);
		layout.setText(fontsmall, LManager.inst().string("usedloot"));
		fontsmall.draw(batch, layout, 10, 25);		
		layout.setText(fontsmall, LManager.inst().string("availableloot"));
		fontsmall.draw(batch, layout, 230, 60);
		// Total and used loot are printed in the small font, and the available amount in the large
		// font on the right so it stands out.
		fontsmall.setColor(game.treasureC);
		layout.setText(fontsmall, "" + Savings.pprogress.loottotal);
		fontsmall.draw(batch, layout, 120, 50);
		layout.setText(fontsmall, "" + Savings.pprogress.lootused);
		fontsmall.draw(batch, layout, 120, 25);
		fontsmall.setColor(Color.WHITE);
		font.setColor(game.treasureC);		
		layout.setText(font, "" + Savings.pprogress.lootavailable);
		font.draw(batch, layout, 300, 40);
		font.setColor(Color.WHITE);
	}
	
	/**
	 * Inner class so it can read and change the menu's state, bounds and chapter selection
	 * directly. Only keyUp and touchUp react; every handler returns false, reporting the event as
	 * not handled.
	 */
	public class MyInputprocessor implements InputProcessor{

		@Override
		public boolean keyDown(int keycode) {
			return false;
		}

		@Override
		public boolean keyUp(int keycode) {
			switch(keycode){
			// Releasing M always plays the click, but only opens the map editor when
			// Savings.debugmode is set.
			case Keys.M:
				Assets.playSound(Assets.menuclick, 1, true);
				if(Savings.debugmode) game.setScreen(new MapEditorScreen(game, null, null, null));				
				break;
			}			
			return false;
		}

		@Override
		public boolean keyTyped(char character) {
			return false;
		}

		@Override
		public boolean touchDown(int screenX, int screenY, int pointer, int button) {
			return false;
		}

		@Override
		public boolean touchUp(int screenX, int screenY, int pointer, int button) {
			// The current pointer position is unprojected from window pixels, with y pointing
			// down, into the 480x320 overlay space. Example: on a 960x640 window, a release at
			// (480, 400) becomes x 480/960*480 = 240 and y (640-400)/640*320 = 120.
			guicam.unproject(touch.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			
			// Only the bounds of the current state are tested, so the hidden level buttons, which
			// stay at their last positions, cannot be hit from the home view.
			switch(state){
			
			case STATE_NORMAL:
				
				// The branches form an else-if chain, so a point inside two rectangles triggers
				// only the first; the (240, 120) example above lies on the edge shared by play and
				// The Lair, and play wins because it is tested first.
				if(soundBounds.contains(touch.x, touch.y)){
					Savings.soundEnabled = !Savings.soundEnabled;
					// Turning sound on resumes the menu music and turning it off pauses it; the
					// click is played after the change either way.
					if(Savings.soundEnabled)
						Assets.playMusic(Assets.musicmenu);
					else 
						Assets.pauseMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(vibrateBounds.contains(touch.x, touch.y)){
					Savings.vibrate = !Savings.vibrate;
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(aboutBounds.contains(touch.x, touch.y)){
					// Resetting creditsy restarts the scroll from the bottom each time the credits
					// are opened.
					creditsy = 0;
					state = STATE_ABOUT;
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(facebookBounds.contains(touch.x, touch.y)){
					Gdx.net.openURI("https://facebook.example/nimbusstudio");
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(twitterBounds.contains(touch.x, touch.y)){
					Gdx.net.openURI("https://twitter.example/nimbusstudio");
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(rateBounds.contains(touch.x, touch.y)){
					Gdx.net.openURI("https://store.example/apps/details?id=example.nimbus.game");
					Assets.playSound(Assets.menuclick, 1, true);				
				} else if(playBounds.contains(touch.x, touch.y)){
					// Timers are reset before entering the picker so the title and buttons drop in
					// again on every visit.
					startchapterys();
					state = STATE_SELECTLEVEL;
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(thelairBounds.contains(touch.x, touch.y)){
					state = STATE_THELAIR;
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(morefunBounds.contains(touch.x, touch.y)){
					Gdx.net.openURI("https://store.example/apps/developer?id=Nimbus+Studio");
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(privacyBounds.contains(touch.x, touch.y)){
					Gdx.net.openURI("https://nimbusstudio.example/privacy-policy.html");
					Assets.playSound(Assets.menuclick, 1, true);
				}
				
				break;
				
			case STATE_ABOUT:
				
				if(libgdxBounds.contains(touch.x, touch.y)){
					Gdx.net.openURI("https://libgdx.badlogicgames.com/");					
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(calvalioBounds.contains(touch.x, touch.y)){
					Gdx.net.openURI("https://store.example/apps/developer?id=Nimbus+Studio");
					Assets.playSound(Assets.menuclick, 1, true);
				} else {
					// Any tap in the credits that misses both logos returns to the home view.
					state = STATE_NORMAL;
					Assets.playSound(Assets.menuclick, 1, true);
				}
				
				break;
				
			case STATE_SELECTLEVEL:
				
				// Back and records are tested before the level buttons, so those corner buttons
				// win wherever they meet a falling level button.
				if(lBackBounds.contains(touch.x, touch.y)){
					state = STATE_NORMAL;
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(lRecordsBounds.contains(touch.x, touch.y)){
					state = STATE_CHAPTERRECORDS;
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l1Bounds.contains(touch.x, touch.y)){
					// Starts the chosen level of the selected chapter; the level number comes from
					// the tapped button, 1 to 10.
					game.setScreen(new GameScreen(game, chapterselected.id, 1, null, null, null));
					// Menu music is stopped after the new screen is set, and the click still
					// plays.
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l2Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 2, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l3Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 3, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l4Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 4, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l5Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 5, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l6Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 6, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l7Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 7, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l8Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 8, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l9Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 9, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(l10Bounds.contains(touch.x, touch.y)){
					game.setScreen(new GameScreen(game, chapterselected.id, 10, null, null, null));
					Assets.stopMusic(Assets.musicmenu);
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(lprevBounds.contains(touch.x, touch.y)){
					// Identity search in Savings.chapters, then a step back with wraparound: with
					// 3 chapters, index 0 moves to 2, and index 2 moves to 1.
					int index = Savings.chapters.indexOf(chapterselected, true);
					chapterselected = Savings.chapters.get(index == 0 ? Savings.chapters.size - 1 : index - 1);
					// Restarting the timers makes the title and buttons drop in again for the new
					// chapter.
					startchapterys();
					Assets.playSound(Assets.menuclick, 1, true);					
				} else if(lnextBounds.contains(touch.x, touch.y)){
					int index = Savings.chapters.indexOf(chapterselected, true);
					// Forward step with wraparound: with 3 chapters, index 2 moves to 0.
					chapterselected = Savings.chapters.get(index == Savings.chapters.size -1 ? 0 : index + 1);
					startchapterys();
					Assets.playSound(Assets.menuclick, 1, true);
				}
				
				break;
				
			case STATE_CHAPTERRECORDS:
							
				if(rBackBounds.contains(touch.x, touch.y)){
					// Coming back from records restarts the drop animation, just as entering from
					// the home view does.
					startchapterys();
					state = STATE_SELECTLEVEL;
					Assets.playSound(Assets.menuclick, 1, true);
				}
				
				break;
				
			case STATE_THELAIR:
				
				// Every shop button plays the click even when nothing can change. lootused rises
				// by the cost on a purchase and falls by the cost on a refund.
				if(lBackBounds.contains(touch.x, touch.y)){
					state = STATE_NORMAL;
					Assets.playSound(Assets.menuclick, 1, true);
				} else if(tlweapMBounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					// A weapon toggle refunds its cost when owned, and buys it when not owned and
					// lootavailable covers the cost; otherwise nothing changes.
					if(Savings.pprogress.weapMGun){
						Savings.pprogress.weapMGun = false;
						Savings.pprogress.lootused -= Savings.pprogress.mguncost;
					} else if(Savings.pprogress.lootavailable >= Savings.pprogress.mguncost){
						Savings.pprogress.weapMGun = true;						
						Savings.pprogress.lootused += Savings.pprogress.mguncost;
					}
				} else if(tlweapSBounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.weapSGun){
						Savings.pprogress.weapSGun = false;
						Savings.pprogress.lootused -= Savings.pprogress.shotguncost;
					} else if(Savings.pprogress.lootavailable >= Savings.pprogress.shotguncost){
						Savings.pprogress.weapSGun = true;
						Savings.pprogress.lootused += Savings.pprogress.shotguncost;
					}
				} else if(tlh1Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					// Only the top owned tier can be undone, and only the next tier can be bought.
					// Example with healthsunlocked at 3: tapping tier 3 refunds unlockcost3 and
					// drops to 2; tapping tier 4 buys it if lootavailable covers unlockcost4;
					// tapping tier 5 or tier 2 does nothing.
					if(Savings.pprogress.healthsunlocked == 1){
						Savings.pprogress.healthsunlocked = 0;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost1;
					} else if(Savings.pprogress.healthsunlocked == 0 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost1){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost1;
						Savings.pprogress.healthsunlocked = 1;
					}
				}  else if(tlh2Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.healthsunlocked == 2){
						Savings.pprogress.healthsunlocked = 1;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost2;
					} else if(Savings.pprogress.healthsunlocked == 1 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost2){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost2;
						Savings.pprogress.healthsunlocked = 2;
					}
				} else if(tlh3Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.healthsunlocked == 3){
						Savings.pprogress.healthsunlocked = 2;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost3;
					} else if(Savings.pprogress.healthsunlocked == 2 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost3){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost3;
						Savings.pprogress.healthsunlocked = 3;
					}
				} else if(tlh4Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.healthsunlocked == 4){
						Savings.pprogress.healthsunlocked = 3;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost4;
					} else if(Savings.pprogress.healthsunlocked == 3 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost4){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost4;
						Savings.pprogress.healthsunlocked = 4;
					}
				} else if(tlh5Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.healthsunlocked == 5){
						Savings.pprogress.healthsunlocked = 4;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost5;
					} else if(Savings.pprogress.healthsunlocked == 4 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost5){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost5;
						Savings.pprogress.healthsunlocked = 5;
					}
				} else if(tlh6Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.healthsunlocked == 6){
						Savings.pprogress.healthsunlocked = 5;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost6;
					} else if(Savings.pprogress.healthsunlocked == 5 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost6){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost6;
						Savings.pprogress.healthsunlocked = 6;
					}
				} else if(tlh7Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.healthsunlocked == 7){
						Savings.pprogress.healthsunlocked = 6;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost7;
					} else if(Savings.pprogress.healthsunlocked == 6 &&  Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost7){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost7;
						Savings.pprogress.healthsunlocked = 7;
					}
				} else if(tla1Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					// The first ammo tier is bought here only when no ammo tier is owned and
					// lootavailable covers unlockcost1.
					if(Savings.pprogress.startammosunlocked != 1 && Savings.pprogress.startammosunlocked == 0 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost1){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost1;
						Savings.pprogress.startammosunlocked = 1;
					}
				} else if(tla2Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					// Ammo tiers 2 to 7 follow the same undo-top-or-buy-next rule as health.
					if(Savings.pprogress.startammosunlocked == 2){
						Savings.pprogress.startammosunlocked = 1;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost2;
					} else if(Savings.pprogress.startammosunlocked == 1 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost2){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost2;
						Savings.pprogress.startammosunlocked = 2;
					}
				} else if(tla3Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.startammosunlocked == 3){
						Savings.pprogress.startammosunlocked = 2;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost3;
					} else if(Savings.pprogress.startammosunlocked == 2 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost3){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost3;
						Savings.pprogress.startammosunlocked = 3;
					}
				} else if(tla4Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.startammosunlocked == 4){
						Savings.pprogress.startammosunlocked = 3;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost4;
					} else if(Savings.pprogress.startammosunlocked == 3 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost4){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost4;
						Savings.pprogress.startammosunlocked = 4;
					}
				} else if(tla5Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.startammosunlocked == 5){
						Savings.pprogress.startammosunlocked = 4;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost5;
					} else if(Savings.pprogress.startammosunlocked == 4 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost5){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost5;
						Savings.pprogress.startammosunlocked = 5;
					}
				} else if(tla6Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.startammosunlocked == 6){
						Savings.pprogress.startammosunlocked = 5;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost6;
					} else if(Savings.pprogress.startammosunlocked == 5 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost6){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost6;
						Savings.pprogress.startammosunlocked = 6;
					}
				} else if(tla7Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.startammosunlocked == 7){
						Savings.pprogress.startammosunlocked = 6;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost7;
					} else if(Savings.pprogress.startammosunlocked == 6 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost7){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost7;
						Savings.pprogress.startammosunlocked = 7;
					}
				} else if(tld1Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					// Defense tiers 1 to 7 follow the same undo-top-or-buy-next rule as health.
					if(Savings.pprogress.defensesunlocked == 1){
						Savings.pprogress.defensesunlocked = 0;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost1;
					} else if(Savings.pprogress.defensesunlocked == 0 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost1){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost1;
						Savings.pprogress.defensesunlocked = 1;
					}
				} else if(tld2Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.defensesunlocked == 2){
						Savings.pprogress.defensesunlocked = 1;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost2;
					} else if(Savings.pprogress.defensesunlocked == 1 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost2){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost2;
						Savings.pprogress.defensesunlocked = 2;
					}
				} else if(tld3Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.defensesunlocked == 3){
						Savings.pprogress.defensesunlocked = 2;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost3;
					} else if(Savings.pprogress.defensesunlocked == 2 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost3){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost3;
						Savings.pprogress.defensesunlocked = 3;
					}
				} else if(tld4Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.defensesunlocked == 4){
						Savings.pprogress.defensesunlocked = 3;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost4;
					} else if(Savings.pprogress.defensesunlocked == 3 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost4){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost4;
						Savings.pprogress.defensesunlocked = 4;
					}
				} else if(tld5Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.defensesunlocked == 5){
						Savings.pprogress.defensesunlocked = 4;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost5;
					} else if(Savings.pprogress.defensesunlocked == 4 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost5){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost5;
						Savings.pprogress.defensesunlocked = 5;
					}
				} else if(tld6Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.defensesunlocked == 6){
						Savings.pprogress.defensesunlocked = 5;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost6;
					} else if(Savings.pprogress.defensesunlocked == 5 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost6){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost6;
						Savings.pprogress.defensesunlocked = 6;
					}
				} else if(tld7Bounds.contains(touch.x, touch.y)){
					Assets.playSound(Assets.menuclick, 1, true);
					if(Savings.pprogress.defensesunlocked == 7){
						Savings.pprogress.defensesunlocked = 6;
						Savings.pprogress.lootused -= Savings.pprogress.unlockcost7;
					} else if(Savings.pprogress.defensesunlocked == 6 && Savings.pprogress.lootavailable >= Savings.pprogress.unlockcost7){
						Savings.pprogress.lootused += Savings.pprogress.unlockcost7;
						Savings.pprogress.defensesunlocked = 7;
					}
				}
				break;
			}
			// The release is reported as not handled whatever happened.
			return false;
		}

		@Override
		public boolean touchDragged(int screenX, int screenY, int pointer) {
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
}
