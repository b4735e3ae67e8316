/*
 * Holds the state of one level and advances it each frame. The constructor loads three parallel
 * level strings (tile type, tile variant, floor and ceiling texture) either from Levels or from
 * the caller. createLevel must then be called repeatedly, and only after that may update run. Call
 * 0 allocates the 64×64 grids, calls 1–64 build one row each, call 65 prunes walls and builds
 * their models, and call 66 gives every floor cell its own lit Environment and sets the state to
 * running. update then moves the player, enemies and bullets, resolves bullet hits against
 * enemies, the player and solid walls, and ages the on-screen messages.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.environment.BaseLight;
import com.badlogic.gdx.graphics.g3d.environment.PointLight;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Array;
import com.calvalio.crossguns.objects.AmmoItem;
import com.calvalio.crossguns.objects.Bullet;
import com.calvalio.crossguns.objects.Enemy;
import com.calvalio.crossguns.objects.HealthItem;
import com.calvalio.crossguns.objects.Keycard;
import com.calvalio.crossguns.objects.MapObject;
import com.calvalio.crossguns.objects.Node;
import com.calvalio.crossguns.objects.Plane;
import com.calvalio.crossguns.objects.Player;
import com.calvalio.crossguns.objects.TreasureItem;
import com.calvalio.crossguns.objects.Wall;
import com.calvalio.crossguns.objects.Weapon;

/**
 * Grids are indexed [x][z] with 64 cells per side, and each cell is 6.5 world units wide. Every
 * per-cell array (walls, floors, cielings, nodes, mapopbjects, clamps, plights) shares that
 * indexing, so the same [i][h] refers to the same tile in all of them.
 */
public class World {
	public GameScreen gs;

/// Ambient Light Attributes
	public ColorAttribute ambientnolights;
	/**
	 * Two separate ambient attributes are built from the game's two ambient colours. update writes
	 * the game colours back into both when the hurt effect ends.
	 */
	public ColorAttribute ambientlights;
	
/// Environment
    public Environment environment; //ambient with lights
    /**
     * createLevel sets up its per-floor Environments separately, and each of them takes the lit
     * ambient attribute.
     */
    public Environment environmentnolights; //ambient without lights
	
    
///GAMESTATE
	public static final int STATE_READY = 0;
	/**
	 * Only READY (the initial value) and RUNNING (set at the last createLevel step) are assigned
	 * in this class.
	 */
	public static final int STATE_RUNNING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_LEVELEND = 3;
	public static final int STATE_GAMEOVER = 4;
	int state = STATE_READY;
	
	
////////////LEVEL  BLUEPRINT
	//Lists of all level blueprint items
	public MapObject[][] mapopbjects;
	/**
	 * Holds the ceiling-lamp objects created by '^' tiles, in the same cell as their point light
	 * in plights.
	 */
	public MapObject[][] clamps;
	public Wall[][] walls;
	public Plane[][] floors;
	public Plane[][] cielings;
	/**
	 * Gets every wall created from '*', '-' and 'I' tiles, and update calls update on each of them
	 * every frame.
	 */
	public Array<Wall> doors = new Array<Wall>();
	/**
	 * Exit walls come from '>' tiles. The pruning step removes an exit from this list when it has
	 * no floor next to it.
	 */
	public Array<Wall> exits = new Array<Wall>();
	/**
	 * Every cell gets a Node. canwalk is true only for tiles that set it so: floors, pickups,
	 * lamps, the player start and enemy starts.
	 */
	public Node[][] nodes;

////////////LEVEL  ENTITIES
	public Player player;
	/**
	 * Enemies from 'E' tiles. Player bullets test against them in list order and hit the first
	 * living, rendered one they overlap.
	 */
	public Array<Enemy> enemies = new Array<Enemy>();
	public Array<HealthItem> hitems = new Array<HealthItem>();
	public Array<AmmoItem> aitems = new Array<AmmoItem>();
	public Array<TreasureItem> titems = new Array<TreasureItem>();
	public Array<Keycard> keycards = new Array<Keycard>();
	public Array<Weapon> weapons = new Array<Weapon>();
	/**
	 * Player and enemy bullets are kept apart, so player bullets only damage enemies and enemy
	 * bullets only damage the player.
	 */
	public Array<Bullet> bulletsplayer = new Array<Bullet>();
	public Array<Bullet> bulletsenemies = new Array<Bullet>();
	/**
	 * Info messages are removed once their alpha reaches zero, and the list is trimmed from the
	 * front while it holds more than five.
	 */
	public Array<InfoMessage> infomessages = new Array<InfoMessage>();
	public Array<ItemMessage> itemmessages = new Array<ItemMessage>();
	
	
    
///MAP SIZE 
	public int mapgridwidth;
	/**
	 * Both are set to 64 at the first createLevel call. The level strings must therefore cover
	 * 64×64 = 4096 cells.
	 */
	public int mapgridheight;
	
	
/////Light grid bounds
	int startx;
	/**
	 * The inclusive cell window scanned for lights around one floor cell. It is clamped to the
	 * grid edges in createLevel.
	 */
	int startz;
	int endx;
	int endz;
	
//////GameLevelStats & vars
	public int chapter = 0;
	/**
	 * secretstotal, enemiestotal and loottotal are counted while the level is built. loottotal
	 * sums each treasure's points, not the number of items.
	 */
	public int mapid = 0;
	public int secretstotal = 0;
	public int secretsfound = 0;
	public int enemiestotal = 0;
	public int enemieskilled = 0;
	public int loottotal = 0;
	public int lootfound = 0;
	public float playtime = 0;
	
////World Attributes/////////
	public float hurteffect = 0;
	/**
	 * update counts hurteffect down by delta each frame. When it reaches zero or less, both
	 * ambient colours go back to the game defaults.
	 */
	public static final float HURTEFFECTTIME = 1f;
	
///GAMEOBJECTS GENERATING VARS////
/// for World creation
	public int worldcreation = 0;
	/**
	 * A radius of 12 cells gives a window of up to 25×25 cells to search for lights around a floor
	 * cell.
	 */
	public static final int LIGHTSTODRAWGRIDRADIUS = 12;
	
/// Wall neighbour flags
	boolean hasLeft = false;
	/**
	 * Set fresh for each wall during pruning. "Up" means the cell at h-1 and "down" the cell at
	 * h+1.
	 */
	boolean hasRight = false;
	boolean hasUp = false;
	boolean hasDown = false;

///Generic Temp Objects normal use
	public PointLight[][] plights;
    /**
     * Holds the element currently handled by update and createLevel loops. It is kept as a field
     * and overwritten on each iteration.
     */
    Bullet bullet;
    Enemy enemy;
    Wall wall;
    PointLight pointLight;
    InfoMessage infoMessage;
    ItemMessage itemMessage;
    float viewDistance = 50;
    
/// Create Lightlist per grid position
    Array<BaseLight> nearbyLights = new Array<BaseLight>();
    /**
     * This is the spacing used when 2–4 pickups share one cell. With a cell at x=13 and two items,
     * they are placed at 14.3 and 11.7.
     */
    float offset = 1.3f; /// offset for several items in one grid position

/////LEVEL FILE STRINGBUILDERS////////////
	com.badlogic.gdx.utils.StringBuilder level = new com.badlogic.gdx.utils.StringBuilder();
	/**
	 * level carries the tile type, level2 the tile variant (texture, lock, count or type), and
	 * level3 the floor and ceiling texture key. All three are read at the same index.
	 */
	com.badlogic.gdx.utils.StringBuilder level2 = new com.badlogic.gdx.utils.StringBuilder();
	com.badlogic.gdx.utils.StringBuilder level3 = new com.badlogic.gdx.utils.StringBuilder();

///Temp Objects for level creation (reuse method)
	private int levelIndex = 0;
	private float posX;
	private float posZ;
	private TreasureItem treasure;
	private float cielingY = 0;
	private float floorY = 0;
	/**
	 * Set when a bullet has already been removed this iteration, so later checks skip it.
	 */
	boolean dealt = false;

	/**
	 * If any of the three builders is null, all three are filled by Levels.getLevel into this
	 * object's own builders. Otherwise the given builders are used as they are.
	 */
	public World(GameScreen gs, int chapter, int mapid, com.badlogic.gdx.utils.StringBuilder level, com.badlogic.gdx.utils.StringBuilder level2, com.badlogic.gdx.utils.StringBuilder level3){
		this.gs = gs;
		
		this.chapter = chapter;
		this.mapid = mapid;
		
		// The ambient attributes must exist before setAmbientLight is called, because it installs
		// them into the environments.
		ambientnolights = new ColorAttribute(ColorAttribute.AmbientLight,  gs.game.ambientnolightC);
		ambientlights = new ColorAttribute(ColorAttribute.AmbientLight,  gs.game.ambientlightC);
		environment = new Environment();
		setAmbientLight(environment, true);
		environmentnolights = new Environment();
		setAmbientLight(environmentnolights, false);
		
		// One null argument is enough to load from Levels, so the caller's other non-null builders
		// are ignored in that case.
		if(level == null || level2 == null || level3 == null){//load from levels
			Levels.getLevel(chapter, mapid, this.level, this.level2, this.level3);
		}else{ //use the given level data
			this.level = level;
			this.level2 = level2;
			this.level3 = level3;
		}
	}
	
	/**
	 * Installs the lit or unlit ambient attribute into the target environment.
	 */
	private void setAmbientLight(Environment target, boolean lights){
		if(lights){
			target.set(ambientlights);
		}else{
			target.set(ambientnolights);
		}
	}



 	/**
 	 * Needs player to be set, so a '@' tile must have been built by createLevel. Objects are
 	 * updated first and collisions are resolved afterwards.
 	 */
 	public void update(float delta){
 		
 		playtime += delta;
 		
 		//update objects
 		player.update(delta);
 		// Only the held weapon gets the current-weapon update.
 		if(player.currentweapon != null){
 			player.currentweapon.updateAsCurrentWeapon(delta);
 		}
 	 		
 		// Checked every frame after the player update. loseLevel is called again on each later
 		// update while health stays at or below zero.
 		if(player.health <= 0){
 			gs.loseLevel();
 		}
 		
 		// For example, with hurteffect at 0.1 and delta at 0.016, the restore happens on the
 		// seventh frame, when the value first drops to zero or below.
 		if(hurteffect > 0){
 			hurteffect -= delta;
 			if(hurteffect <= 0){
 				ambientlights.color.set(gs.game.ambientlightC);
 				ambientnolights.color.set(gs.game.ambientnolightC);
 			}
 		}

 		// len is cached from the size, which is safe here because this loop removes nothing.
 		int len = enemies.size;
 		for(int i =0; i < len; i++){
 			enemy = enemies.get(i);
 			enemy.update(delta);
 		}
 		
 		len = exits.size;
 		for(int i =0; i < len; i++){
 			exits.get(i).update(delta);
 		}
 		
 		// Bullets are removed by index during the loop. Each removal refreshes len and steps i
 		// back, so the element that shifts into slot i is handled next.
 		len = bulletsplayer.size;
 		for(int i =0; i < len; i++){
 			bullet = bulletsplayer.get(i);
 			bullet.update(delta);
 			dealt = false;
 			// A bullet expires once its own stateTime passes reachinseconds, and it is dropped
 			// before any hit tests.
 			if(bullet.stateTime > bullet.reachinseconds){
 				bulletsplayer.removeIndex(i);
 				len = bulletsplayer.size;
 				i--;
 				dealt = true;
 			}
 			if(!dealt){
 				int elen = enemies.size;
 				for(int h =0; h < elen; h++){
 					enemy = enemies.get(h);
 					
 		 			// Hidden or dead enemies are skipped, so bullets pass through them.
 		 			if(enemy.render && enemy.health > 0){
 		 				// One bullet damages at most one enemy. The break stops at the first
 		 				// overlap in list order.
 		 				if(bullet.recbounds.overlaps(enemy.recbounds)){
 		 					enemy.dealDamage(bullet.damage);
 		 					bulletsplayer.removeIndex(i);
 		 					len = bulletsplayer.size;
 		 					i--;
 		 					dealt = true;
 		 					break;
 		 				}
 		 			}
 				}
 				// Every wall cell in the grid is tested for each bullet still alive, which is up
 				// to 4096 overlap checks per bullet.
 				if(!dealt){
 					for(int j = 0; j < mapgridwidth; j++){
 						for(int h =0; h < mapgridheight; h++){
 							wall = walls[j][h];
 				    		if(wall != null){
 				    			if(bullet.recbounds.overlaps(wall.recbounds)){
 				    				// Only walls in STATE_NORMAL stop a bullet. Walls in any other
 				    				// state let it through.
 				    				if(wall.state == Wall.STATE_NORMAL){
 				    					bulletsplayer.removeIndex(i);
 				    					len = bulletsplayer.size;
 				    					i--;
 				    					dealt = true;
 				    					break;
 				    				}
 				    			}
 				    		}
 				    	}
 						// The inner break only leaves the h loop, so this second break is needed
 						// to stop the j loop as well.
 						if(dealt){
 							break;
 						}
 					}
 				}
 			}
 		}
 		
 		
 		// This pass follows the same removal pattern as the player bullets, but the player is the
 		// only damage target.
 		len = bulletsenemies.size;
 		for(int i =0; i < len; i++){
 			bullet = bulletsenemies.get(i);
 			bullet.update(delta);
 			dealt = false;
 			if(bullet.stateTime > bullet.reachinseconds){
 				bulletsenemies.removeIndex(i);
 				len = bulletsenemies.size;
 				i--;
 				dealt = true;
 			}
 			if(!dealt){
 				// The player is tested before walls, so a bullet that touches the player and a
 				// wall in the same frame deals its damage.
 				if(bullet.recbounds.overlaps(player.recbounds)){
 					bulletsenemies.removeIndex(i);
 					len = bulletsenemies.size;
 					i--;
 					player.dealDamage(bullet.damage);
 					dealt = true;
 				}
 				if(!dealt){
 					for(int j = 0; j < mapgridwidth; j++){
 						for(int h =0; h < mapgridheight; h++){
 							wall = walls[j][h];
 				    		if(wall != null){
 				    			if(bullet.recbounds.overlaps(wall.recbounds)){
 				    				if(wall.state == Wall.STATE_NORMAL){
 				    					bulletsenemies.removeIndex(i);
 				    					len = bulletsenemies.size;
 				    					i--;
 				    					dealt = true;
 				    					break;
 				    				}
 				    			}
 				    		}
 				    	}
 						if(dealt){
 							break;
 						}
 					}
 				}
 			}
 		}
 		
 		// Doors also include secret walls, and each updates itself every frame.
 		len = doors.size;
 		for(int i =0; i < len; i++){
 			doors.get(i).update(delta);
 		}
 		
 		len = keycards.size;
 		for(int i =0; i < len; i++){
 			keycards.get(i).update(delta);
 		}
 	 
 	 	// Messages that have faded to zero alpha or below are dropped. The index steps back so
 	 	// none are skipped.
 	 	len = infomessages.size;
 	 	for(int i =0; i < len; i++){
 	 		infoMessage = infomessages.get(i);
 	 		infoMessage.update(delta);
 	 		if(infoMessage.color.a <= 0){
 	 			infomessages.removeIndex(i);
 	 			len = infomessages.size;
 	 			i--;
 	 		}
 	 	}
 	 	
 	 	// After the loop, len holds the list size. At most one oldest message is dropped per
 	 	// frame, so a longer backlog shrinks by one each frame.
 	 	if(len > 5){
 	 		infomessages.removeIndex(0);
 	 	}
 	 	
 	 	// Item messages fade out the same way but have no count cap.
 	 	len = itemmessages.size;
 	 	for(int i =0; i < len; i++){
 	 		itemMessage = itemmessages.get(i);
 	 		itemMessage.update(delta);
 	 		if(itemMessage.color.a <= 0){
 	 			itemmessages.removeIndex(i);
 	 			len = itemmessages.size;
 	 			i--;
 	 		}
 	 	}
 	}
 	
 	/**
 	 * Builds the level in 67 steps across repeated calls, one step per call. Calls after step 66
 	 * only increment worldcreation. The order matters: pruning needs all floors to exist, and
 	 * lighting needs every lamp light in plights.
 	 */
 	public void createLevel(){
		// Step 0 allocates fresh grids and resets the string index. It builds no tiles, because
		// the row branch requires worldcreation > 0.
		if(worldcreation == 0){//Init
			mapgridwidth = 64;
			mapgridheight = 64;
			
			////////////LEVEL  BLUEPRINT
			//Lists of all level blueprint items
			walls = new Wall[mapgridwidth][mapgridheight];
			floors = new Plane[mapgridwidth][mapgridheight];
			cielings = new Plane[mapgridwidth][mapgridheight];
			nodes = new Node[mapgridwidth][mapgridheight];
			mapopbjects = new MapObject[mapgridwidth][mapgridheight];
			clamps = new MapObject[mapgridwidth][mapgridheight];
			plights = new PointLight[mapgridwidth][mapgridheight];
			levelIndex = 0;
		}
		// Steps 1 to 64 each build the row at h = worldcreation-1. For example, step 1 builds row
		// 0 and step 64 builds row 63.
		if(worldcreation > 0){
			if(worldcreation < mapgridwidth+1){	
				int h = worldcreation-1;
				for(int i = 0 ; i < mapgridwidth; i++){
						// Each cell is 6.5 units, so cell i=3 sits at x=19.5 and row h=10 at z=65.
						posX = i*6.5f;
						posZ = h*6.5f;
						/////////////////////////////////
						//////Generate Blueprint/////////
						///////////////////////////////
						
						cielingY = 3.75f;
						floorY = -3.75f;
						
						// A Node is made for every cell whatever its tile. A tile character not
						// handled below leaves only that node, with no floor, wall or ceiling.
						nodes[i][h] = new Node(posX, posZ);
						
						//level: tile type, level2: tile variant, level3: floor/cieling textures
						switch(level.charAt(levelIndex)){
						// Plain walls get no floor. This matters in the pruning step, which only
						// looks at floors in neighbouring cells.
						case '#':
							walls[i][h] = new Wall(getWallTexture(level2.charAt(levelIndex)), posX, 0, posZ, false, false, false, false, Wall.LOCK_NOLOCK, this);
							nodes[i][h].canwalk = false;
						break;
						case '*':{//secret wall
							// A secret wall is the only wall type that also gets a floor plane,
							// and it has no ceiling. It is listed with doors and counts toward
							// secretstotal.
							walls[i][h] = new Wall(getWallTexture(level2.charAt(levelIndex)), posX, 0, posZ, true, true, false, false, Wall.LOCK_NOLOCK, this);
							doors.add(walls[i][h]);
							// Element 0 of the returned pair is the floor texture and element 1
							// the ceiling texture.
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							secretstotal++;
							nodes[i][h].canwalk = false;
						break;
						}
						case ',':{
							// Map objects have floor and ceiling but block walking. Their kind
							// comes from level2.
							mapopbjects[i][h] = addMapObject(level2.charAt(levelIndex), posX, posZ);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = false;
						break;
						}
						case '-':{
							// The same level2 character selects both the door texture and its
							// lock. Because of this, a red door always carries the red lock.
							walls[i][h] = new Wall(getDoorTexture(level2.charAt(levelIndex)), posX, 0, posZ, true, false, true, false, getDoorLock(level2.charAt(levelIndex)), this);
							doors.add(walls[i][h]);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = false;
						break;
						}
						case '.':{
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case '1':{
							// nextInt(6) returns 0–5, and that value is passed straight through as
							// the health item type.
							int randomType = MathUtils.random.nextInt(6);
							addHealthItems(level2.charAt(levelIndex), posX, posZ, randomType);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case '2':{
							// For all pickup tiles, the level2 digit ('1'–'4') sets how many items
							// are placed in the cell.
							addHealthItems(level2.charAt(levelIndex), posX, posZ, HealthItem.TYPE_HEALT2);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case '3':{
							addHealthItems(level2.charAt(levelIndex), posX, posZ, HealthItem.TYPE_HEALT3);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case '4':{
							addHealthItems(level2.charAt(levelIndex), posX, posZ, HealthItem.TYPE_HEALT4);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case '>':
							// Exits take frame 0 of the looping exit animation. Like plain walls,
							// they have no floor or ceiling.
							walls[i][h] = new Wall(Assets.exit.getKeyFrame(0, true), posX, 0, posZ, false, false, false, true, Wall.LOCK_NOLOCK, this);
							exits.add(walls[i][h]);
							nodes[i][h].canwalk = false;
						break;
						case '@':{
							// A new Player is created for each '@' tile. If there are several, the
							// last one in reading order is the one kept.
							player = new Player(new Vector3(posX, 0, posZ), gs);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'B':{
							// Keycard ids differ by tile: 'R' gives 1, 'G' gives 2, 'B' gives 3
							// and 'Y' gives 4.
							keycards.add(gs.game.pools.newKeycard(posX, 0, posZ, 3));
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'E':{
							// Each enemy increases enemiestotal. The enemy type comes from the
							// level2 character.
							enemies.add(gs.game.pools.newEnemy(posX, 0, posZ, getEnemyType(level2.charAt(levelIndex)), this));
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							enemiestotal++;
							nodes[i][h].canwalk = true;
						break;
						}
						case 'G':{
							keycards.add(gs.game.pools.newKeycard(posX, 0, posZ, 2));
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'I':{
							// This call differs from the '-' door only in the seventh constructor
							// flag, which is false here.
							walls[i][h] = new Wall(getDoorTexture(level2.charAt(levelIndex)), posX, 0, posZ, true, false, false, false, getDoorLock(level2.charAt(levelIndex)), this);
							doors.add(walls[i][h]);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = false;
						break;
						}
						case 'R':{
							keycards.add(gs.game.pools.newKeycard(posX, 0, posZ, 1));
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'S':{
							weapons.add(gs.game.pools.newWeapon(posX, 0, posZ, gs, Weapon.TYPE_SHOTGUN));
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'Y':{
							keycards.add(gs.game.pools.newKeycard(posX, 0, posZ, 4));
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case '^':{//cieling lamp with point light
							// The lamp's point light is put at y=0 in its cell with intensity 25.
							// Step 66 collects these lights from plights.
							plights[i][h] = gs.game.pools.newPointLight(1, 1, 1, posX, 0, posZ, 25);
							clamps[i][h] = gs.game.pools.newCielingLamp(posX, 0, posZ);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'a':{
							addAmmoItems(level2.charAt(levelIndex), posX, posZ, AmmoItem.TYPE_AMMO1);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'b':{
							addAmmoItems(level2.charAt(levelIndex), posX, posZ, AmmoItem.TYPE_AMMO2);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'c':{
							addAmmoItems(level2.charAt(levelIndex), posX, posZ, AmmoItem.TYPE_AMMO3);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'd':{
							addAmmoItems(level2.charAt(levelIndex), posX, posZ, AmmoItem.TYPE_AMMO4);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'g':{
							weapons.add(gs.game.pools.newWeapon(posX, 0, posZ, gs, Weapon.TYPE_GUN));
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'm':{
							weapons.add(gs.game.pools.newWeapon(posX, 0, posZ, gs, Weapon.TYPE_MGUN));
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'p':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE11);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'q':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE10);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'r':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE9);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 's':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE8);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 't':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE7);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'u':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE6);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'v':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE5);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'w':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE4);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'x':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE3);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'y':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE2);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						case 'z':{
							addTreasureItems(level2.charAt(levelIndex), posX, posZ, TreasureItem.TYPE_TREASURE1);
							Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
							floors[i][h] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
							cielings[i][h] = gs.game.pools.newPlane(textures[1], posX, cielingY, posZ, false);
							nodes[i][h].canwalk = true;
						break;
						}
						}
						// The index moves on for every cell, including ones whose character
						// matches no case, which keeps all three strings aligned.
						levelIndex++;
				}
			}
		}
		
		// Step 65 checks each wall's four neighbours. A wall with no floor in any of them is
		// removed from the grid and from exits, and the others build their model using the
		// neighbour flags.
		if(worldcreation == mapgridwidth+1){
			for(int h = 0; h < mapgridheight; h++){
				for(int i = 0; i < mapgridwidth; i++){
					if(walls[i][h] != null){
						hasDown = false;
						hasUp = false;
						hasRight = false;
						hasLeft = false;
						// Bounds checks keep edge cells from reading outside the grid. Beyond the
						// edge counts as having no floor.
						if(i-1 >= 0){
							if(floors[i-1][h] != null){
								hasLeft = true;
							}
						}
						if(i+1 < mapgridwidth){
							if(floors[i+1][h] != null){
								hasRight = true;
							}
						}
						if(h-1 >= 0){
							if(floors[i][h-1] != null){
								hasUp = true;
							}
						}
						if(h+1 < mapgridheight){
							if(floors[i][h+1] != null){
								hasDown = true;
							}
						}
						// For example, a '#' cell surrounded only by other '#' cells has no floors
						// next to it, so it is deleted.
						if(!hasLeft && !hasRight && !hasUp && !hasDown){
							exits.removeValue(walls[i][h], true);
							walls[i][h] = null;
						}else{
							walls[i][h].createModelInstance(hasLeft, hasRight, hasUp, hasDown);
						}
					}
				}
			}
		}
		
		// Step 66 gives each floor its own Environment, made of the lit ambient light plus up to
		// five of the nearest point lights inside the clamped window.
		if(worldcreation == mapgridwidth+2){//create Environment from the point of view of each floor position
			for(int h = 0; h < mapgridheight; h++){
				for(int i = 0; i < mapgridwidth; i++){
					if(floors[i][h] != null){
						// The window centre comes from the floor's own stored grid position.
						gridX = floors[i][h].gridposx; //starting grid x to check
						gridZ = floors[i][h].gridposz;
						// Clamping keeps the window inside the grid. For example, gridX=5 gives
						// startx=0 and endx=17, and gridX=60 gives startx=48 and endx=63.
						startx = gridX-LIGHTSTODRAWGRIDRADIUS < 0 ? 0 : gridX-LIGHTSTODRAWGRIDRADIUS;
						endx = gridX+LIGHTSTODRAWGRIDRADIUS > mapgridwidth-1 ? mapgridwidth-1 : gridX+LIGHTSTODRAWGRIDRADIUS;				
						startz = gridZ-LIGHTSTODRAWGRIDRADIUS < 0 ? 0 : gridZ-LIGHTSTODRAWGRIDRADIUS;
						endz = gridZ+LIGHTSTODRAWGRIDRADIUS > mapgridheight-1 ? mapgridheight-1 : gridZ+LIGHTSTODRAWGRIDRADIUS;
						
						floors[i][h].environment = new Environment();
						setAmbientLight(floors[i][h].environment, true);
						
						// The list is shared across cells, so it must be cleared before each floor
						// gathers its lights.
						nearbyLights.clear();
						

						for(int l = startz; l <= endz; l++){	
							for(int k = startx; k <= endx; k++){
								pointLight = plights[k][l];
								if(pointLight != null){
									nearbyLights.add(pointLight);
								}
							}
						}
						
						//get five closest lights in order
						boolean issorted = false;
						int len = nearbyLights.size;
						// This is a bubble sort by distance to the floor position. Passes repeat
						// until a full pass makes no swap.
						while(!issorted){//check if already sorted
							issorted = true;
							for(int j = 0; j < len-1; j++){
								PointLight pl = (PointLight)nearbyLights.get(j);
								PointLight pl2 = (PointLight)nearbyLights.get(j+1);
								// The strict comparison means lights at equal distance keep their
								// scan order.
								if(pl.position.dst(floors[i][h].pos) > pl2.position.dst(floors[i][h].pos)){
									// The swap removes both lights by identity and reinserts them
									// in reversed order at positions j and j+1. The list size does
									// not change.
									nearbyLights.removeValue(pl, true);
									nearbyLights.removeValue(pl2, true);
									nearbyLights.insert(j, pl2);
									nearbyLights.insert(j+1, pl);
									issorted = false;
								}
							}
						}

								
						// Only the five nearest lights are kept. For example, if eight lights are
						// in range, the three farthest are dropped.
						while(nearbyLights.size > 5){
							nearbyLights.removeIndex(nearbyLights.size-1);
						}
						
						floors[i][h].environment.add(nearbyLights);
					}
				}
			}
		
		// The state becomes RUNNING only once every floor has its lighting.
		state = STATE_RUNNING;
		}
		// The increment runs on every call, step 0 included, which is how the next call reaches
		// the next step.
		worldcreation++;
 	}
 	
	/**
	 * Hold the centre cell of the light window in step 66 of createLevel.
	 */
	int gridX;
	int gridZ;
    
    //Texture Fetching
	private Texture getWallTexture(char fID){
		Texture texture = Assets.wall_a;
		switch(fID){
		case 'a':texture = Assets.wall_a;
		break;
		case 'b':texture = Assets.wall_b;
		break;
		case 'c':texture = Assets.wall_c;			
		break;
		case 'd':texture = Assets.wall_d;			
		break;
		case 'e':texture = Assets.wall_e;			
		break;
		case 'f':texture = Assets.wall_f;			
		break;
		case 'g':texture = Assets.wall_g;			
		break;
		case 'h':texture = Assets.wall_h;			
		break;
		case 'i':texture = Assets.wall_i;			
		break;
		case 'j':texture = Assets.wall_j;			
		break;
		case 'k':texture = Assets.wall_k;			
		break;
		case 'l':texture = Assets.wall_l;			
		break;
		case 'm':texture = Assets.wall_m;			
		break;
		case 'o':texture = Assets.wall_a1;			
		break;
		case 'p':texture = Assets.wall_a2;			
		break;
		case 'q':texture = Assets.wall_a3;			
		break;
		case 'r':texture = Assets.wall_a4;			
		break;
		case 's':texture = Assets.wall_a5;			
		break;
		case 't':texture = Assets.wall_a6;			
		break;
		case 'u':texture = Assets.wall_a7;			
		break;
		case 'v':texture = Assets.wall_g1;			
		break;
		case 'w':texture = Assets.wall_g2;
		
		break;
		}
		return texture;
		}
	
	/**
	 * 'R', 'B', 'Y' and 'G' choose coloured door textures. Any other character gives the unlocked
	 * door texture, matching getDoorLock.
	 */
	private Texture getDoorTexture(char fID){
		Texture texture = Assets.doornolock;
		switch(fID){
		case 'R':texture = Assets.doorred;
		break;
		case 'B':texture = Assets.doorblue;
		break;
		case 'Y':texture = Assets.dooryellow;			
		break;
		case 'G':texture = Assets.doorgreen;			
		break;
		
		}
		return texture;
		}
	
	/**
	 * Returns a new two-element array, floor first and ceiling second. Unknown characters give
	 * floor_a and wall_a.
	 */
	public Texture[] getFloorCielingTexture(char fID){
		Texture floorTexture = Assets.floor_a;
		Texture cielingTexture = Assets.wall_a;
		switch(fID){
		case 'a':floorTexture = Assets.floor_a; cielingTexture = Assets.wall_a;
		break;
		case 'b':floorTexture = Assets.floor_b;cielingTexture = Assets.wall_b;			
		break;
		case 'c':floorTexture = Assets.floor_c;cielingTexture = Assets.wall_c;			
		break;
		case 'd':floorTexture = Assets.floor_d;cielingTexture = Assets.wall_d;			
		break;
		case 'e':floorTexture = Assets.floor_e;cielingTexture = Assets.wall_e;			
		break;
		case 'f':floorTexture = Assets.floor_f;cielingTexture = Assets.wall_f;			
		break;
		case 'g':floorTexture = Assets.floor_g;cielingTexture = Assets.wall_g;			
		break;
		case 'h':floorTexture = Assets.floor_h;cielingTexture = Assets.wall_h;			
		break;
		case 'i':floorTexture = Assets.floor_i;cielingTexture = Assets.wall_i;			
		break;
		case 'j':floorTexture = Assets.floor_j;cielingTexture = Assets.wall_j;			
		break;
		case 'k':floorTexture = Assets.floor_k;cielingTexture = Assets.wall_k;			
		break;
		// For 'l' the floor uses the wall texture, and for 'n' the ceiling uses the floor texture.
		case 'l':floorTexture = Assets.wall_l;cielingTexture = Assets.wall_l;			
		break;
		case 'm':floorTexture = Assets.floor_m;cielingTexture = Assets.wall_m;			
		break;
		case 'n':floorTexture = Assets.floor_n;cielingTexture = Assets.floor_n;			
		break;
		}
		Texture[] textures = {floorTexture, cielingTexture};
		return textures;
		}
	
	
	/**
	 * Characters other than '1', '2' and '3' give the zombie type.
	 */
	private int getEnemyType(char fID){
		int type = Enemy.TYPE_0_ZOMBIE;
		switch(fID){
		case '1':type = Enemy.TYPE_1_FIREGOLEM;
		break;
		case '2':type = Enemy.TYPE_2_ICEGOLEM;
		break;
		case '3':type = Enemy.TYPE_3_SKULL;
		break;
		
		}
		return type;
		}
	
	/**
	 * Returns the lock for a door character. Any character other than 'R', 'G', 'B' or 'Y' means
	 * no lock.
	 */
	private int getDoorLock(char fID){
		int doorlock = Wall.LOCK_NOLOCK;
		switch(fID){
		case 'R':doorlock = Wall.LOCK_RED;
		break;
		case 'G':doorlock = Wall.LOCK_GREEN;
		break;
		case 'B':doorlock = Wall.LOCK_BLUE;			
		break;
		case 'Y':doorlock = Wall.LOCK_YELLOW;			
		break;
		
		}
		return doorlock;
		}
	
	/**
	 * Every character yields a pooled map object at floor height in the cell centre.
	 */
	private MapObject addMapObject(char fID, float posx, float posz){
		MapObject object;
		switch(fID){
		case '0':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE01_BARREL1);
		break;
		case 'a':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE02_BARREL2);
		break;
		case 'b':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE03_BARRIER);
		break;
		case 'c':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE04_BED1);
		break;
		case 'd':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE05_BED2);
		break;
		case 'e':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE06_BED3);
		break;
		case 'f':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE07_BOOKSHELF);
		break;
		case 'g':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE08_BURO1);
		break;
		case 'h':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE09_BURO2);
		break;
		case 'i':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE10_CABINET);
		break;
		case 'j':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE11_CHAIR1);
		break;
		case 'k':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE12_CHAIR2);
		break;
		case 'l':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE13_CHAIR3);
		break;
		case 'm':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE14_CLOCK);
		break;
		case 'n':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE15_CRATES);
		break;
		case 'o':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE16_DESK);
		break;
		case 'p':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE17_DRAWERS);
		break;
		case 'q':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE18_FENCE);
		break;
		case 'r':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE19_PILLARS);
		break;
		case 's':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE20_SAWHORSE);
		break;
		case 't':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE21_STOVE);
		break;
		case 'u':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE22_TABLE);
		break;
		case 'v':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE23_TOOLS);
		break;
		case 'w':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE24_TURBINE);
		break;
		case 'x':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE25_VASE);
		break;
		case 'y':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE26_WBOX);
		break;
		case 'z':object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE27_WBOXES);
		break;
		// Unknown characters, like '0', give the first barrel type.
		default:object = gs.game.pools.newMapObject(posx, 0, posz, MapObject.TYPE01_BARREL1);
		}
		return object;
	}
	
	/**
	 * Places 1 to 4 identical health items around the cell centre. Any other character places
	 * none.
	 */
	private void addHealthItems(char fID, float posx, float posz, int type){
		switch(fID){
		case '1':hitems.add(gs.game.pools.newHealthItem(posx, 0, posz, type));
		break;
		case '2':
			hitems.add(gs.game.pools.newHealthItem(posx+offset, 0, posz, type));
			hitems.add(gs.game.pools.newHealthItem(posx-offset, 0, posz, type));
		break;
		// Three items take three corners of the square: (+,+), (+,-) and (-,-). The (-,+) corner
		// is only used when there are four.
		case '3':
			hitems.add(gs.game.pools.newHealthItem(posx+offset, 0, posz+offset, type));
			hitems.add(gs.game.pools.newHealthItem(posx+offset, 0, posz-offset, type));
			hitems.add(gs.game.pools.newHealthItem(posx-offset, 0, posz-offset, type));
		break;
		case '4':
			hitems.add(gs.game.pools.newHealthItem(posx+offset, 0, posz+offset, type));
			hitems.add(gs.game.pools.newHealthItem(posx-offset, 0, posz-offset, type));			
			hitems.add(gs.game.pools.newHealthItem(posx+offset, 0, posz-offset, type));
			hitems.add(gs.game.pools.newHealthItem(posx-offset, 0, posz+offset, type));
		break;
		}
	}
	
	/**
	 * Ammo uses the same 1–4 layout as health items.
	 */
	private void addAmmoItems(char fID, float posx, float posz, int type){
		switch(fID){
		case '1':aitems.add(gs.game.pools.newAmmoItem(posx, 0, posz, type));
		break;
		case '2':
			aitems.add(gs.game.pools.newAmmoItem(posx+offset, 0, posz, type));
			aitems.add(gs.game.pools.newAmmoItem(posx-offset, 0, posz, type));
		break;
		case '3':
			aitems.add(gs.game.pools.newAmmoItem(posx+offset, 0, posz+offset, type));
			aitems.add(gs.game.pools.newAmmoItem(posx+offset, 0, posz-offset, type));
			aitems.add(gs.game.pools.newAmmoItem(posx-offset, 0, posz-offset, type));
		break;
		case '4':
			aitems.add(gs.game.pools.newAmmoItem(posx+offset, 0, posz+offset, type));
			aitems.add(gs.game.pools.newAmmoItem(posx-offset, 0, posz-offset, type));			
			aitems.add(gs.game.pools.newAmmoItem(posx+offset, 0, posz-offset, type));
			aitems.add(gs.game.pools.newAmmoItem(posx-offset, 0, posz+offset, type));
		break;
		}
	}
	
	/**
	 * Treasure uses the same layout and adds each item's points to loottotal.
	 */
	private void addTreasureItems(char fID, float posx, float posz, int type){
		switch(fID){
		case '1':
			treasure = gs.game.pools.newTreasureItem(posx, 0, posz, type);
			titems.add(treasure);
			// For example, a '3' tile whose treasure is worth 10 points adds 30 to loottotal.
			loottotal += treasure.points;
		break;
		case '2': 
			treasure = gs.game.pools.newTreasureItem(posx+offset, 0, posz, type); 
			titems.add(treasure); 
			loottotal += treasure.points;
			
			treasure = gs.game.pools.newTreasureItem(posx-offset, 0, posz, type);
			titems.add(treasure);
			loottotal += treasure.points;
		break;
		case '3': 
			treasure = gs.game.pools.newTreasureItem(posx+offset, 0, posz+offset, type);
			titems.add(treasure);
			loottotal += treasure.points;
			
			treasure = gs.game.pools.newTreasureItem(posx+offset, 0, posz-offset, type);
			titems.add(treasure);
			loottotal += treasure.points;

			treasure = gs.game.pools.newTreasureItem(posx-offset, 0, posz-offset, type);
			titems.add(treasure);
			loottotal += treasure.points;

		break;
		case '4': 
			treasure = gs.game.pools.newTreasureItem(posx+offset, 0, posz+offset, type);
			titems.add(treasure);
			loottotal += treasure.points;

			treasure = gs.game.pools.newTreasureItem(posx-offset, 0, posz-offset, type);
			titems.add(treasure);
			loottotal += treasure.points;
			
			treasure = gs.game.pools.newTreasureItem(posx+offset, 0, posz-offset, type);
			titems.add(treasure);
			loottotal += treasure.points;
			
			treasure = gs.game.pools.newTreasureItem(posx-offset, 0, posz+offset, type);
			titems.add(treasure);
			loottotal += treasure.points;
		break;
		}
	}


}
