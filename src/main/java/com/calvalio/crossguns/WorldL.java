/*
 * Holds the state of one playable level: the tile grids, the lists of live entities, the lighting
 * environments and the score counters, and advances them every frame. The constructor only
 * prepares ambient lighting and the three parallel level strings. createLevel must then be called
 * repeatedly, one stage per call: it allocates the 64 by 64 grids, parses one grid row per call,
 * shapes the walls, and gives every floor tile its own set of nearby point lights, after which
 * state becomes running. update then moves the player, enemies, exits, doors, keycards and
 * messages, and resolves bullets against enemies, the player and walls. Pooled objects come from
 * gs.game.pools and textures from gs.assets.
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
import com.badlogic.gdx.utils.StringBuilder;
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

public class WorldL {
	
	/**
	 * Values for state. In this class the field starts at STATE_READY and only the final
	 * createLevel stage moves it to STATE_RUNNING.
	 */
	public static final int STATE_READY = 0;
	public static final int STATE_RUNNING = 1;
	public static final int STATE_PAUSED = 2;
	public static final int STATE_LEVELEND = 3;
	public static final int STATE_GAMEOVER = 4;
	/**
	 * Half-width, in grid cells, of the square searched for point lights around each floor tile in
	 * the last createLevel stage. With 12, a tile can see lights in up to a 25 by 25 block,
	 * clipped at the map edge.
	 */
	public static final int LIGHTSTODRAWGRIDRADIUS = 12;
	public static final float HURTEFFECTTIME = 1.0f;
	int state = STATE_READY;
	public GameScreen gs;
	
	public Player player;
	/**
	 * Doors, secret walls ('*') and exits are Wall objects that also sit in the walls grid. These
	 * lists let update tick them without scanning the grid.
	 */
	public Array<Wall> doors = new Array<Wall>();
	public Array<Wall> exits = new Array<Wall>();
	/**
	 * Filled while parsing. hitems, aitems and titems hold the health, ammo and treasure items
	 * placed from the level strings.
	 */
	public Array<Enemy> enemies = new Array<Enemy>();
	public Array<HealthItem> hitems = new Array<HealthItem>();
	public Array<AmmoItem> aitems = new Array<AmmoItem>();
	public Array<TreasureItem> titems = new Array<TreasureItem>();
	public Array<Keycard> keycards = new Array<Keycard>();
	public Array<Weapon> weapons = new Array<Weapon>();
	/**
	 * Bullets are split by owner. In update, player bullets can only hit enemies and walls, and
	 * enemy bullets can only hit the player and walls.
	 */
	public Array<Bullet> bulletsplayer = new Array<Bullet>();
	public Array<Bullet> bulletsenemies = new Array<Bullet>();
	public Array<InfoMessage> infomessages = new Array<InfoMessage>();
	public Array<ItemMessage> itemmessages = new Array<ItemMessage>();
	
	/**
	 * Built from the game's two configured ambient colours. update writes those defaults back into
	 * these same attribute objects when the hurt timer runs out.
	 */
	public ColorAttribute ambientlights;
	public ColorAttribute ambientnolights;
	/**
	 * environment gets ambientlights and environmentnolights gets ambientnolights. Each floor tile
	 * later gets its own Environment that also starts from ambientlights.
	 */
	public Environment environment; 
	public Environment environmentnolights;
	
	/**
	 * Grids indexed [x][z], each 64 by 64 once createLevel stage 0 has run. A cell is null when
	 * the level strings put nothing of that kind there. plights holds the point lights placed by
	 * lamp cells and feeds the per-tile lighting stage.
	 */
	public Wall[][] walls;
	public Plane[][] floors;
	public Plane[][] cielings;
	public MapObject[][] mapopbjects;
	public MapObject[][] clamps;
	/**
	 * One Node per parsed cell. canwalk is set true for open floor cells and false for walls,
	 * doors, exits, secret walls and object cells.
	 */
	public Node[][] nodes;
	public PointLight[][] plights;
	/**
	 * Both are set to 64 by createLevel, and update also uses them to bound its wall scans.
	 */
	public int mapgridwidth, mapgridheight;
	public int chapter = 0;
	public int mapid = 0;
	
	
	/**
	 * secretstotal, enemiestotal and loottotal are summed while parsing: '*' cells, 'E' cells and
	 * treasure points. The found and killed counters start at zero here.
	 */
	public int secretstotal = 0;
	public int secretsfound = 0;
	public int enemiestotal = 0;
	public int enemieskilled = 0;
	public int loottotal = 0;
	public int lootfound = 0;
	public float playtime = 0;
	/**
	 * Countdown in seconds. While it is positive, update subtracts delta, and on the frame it
	 * drops to zero or below it restores both ambient colours to the game defaults.
	 */
	public float hurteffect = 0;
	
	/**
	 * Stage counter for createLevel. Stage 0 allocates, stages 1 to 64 parse rows, 65 shapes
	 * walls, and 66 builds per-tile lighting. It is incremented at the end of every call.
	 */
	public int worldcreation = 0;
	
	/**
	 * Scratch references reused by update's loops. dealt marks that the current bullet has already
	 * been removed this frame, so it is not tested again.
	 */
	Bullet bullet;
	Wall wall;
	InfoMessage infoMessage;
	ItemMessage itemMessage;
	Enemy enemy;
	float de = 50;
	boolean dealt = false;

	/**
	 * The three overrides replace the level data only when all three are non-null. Otherwise
	 * Levels.getLevel fills the builders created by the field initializers further down. Java runs
	 * those initializers before this body, so the builders already exist here.
	 */
	public WorldL(GameScreen gs, int chapter, int mapid, StringBuilder leveloverride, StringBuilder leveloverride2, StringBuilder leveloverride3) {
		this.gs = gs;
		this.chapter = chapter;
		this.mapid = mapid;
		// Both attributes must exist before setAmbientLight below puts them into the two
		// environments.
		this.ambientlights = new ColorAttribute(ColorAttribute.AmbientLight, gs.game.ambientlightC);
		this.ambientnolights = new ColorAttribute(ColorAttribute.AmbientLight, gs.game.ambientnolightC);
		environment = new Environment();
		this.setAmbientLight(environment,true);
		environmentnolights = new Environment();
		this.setAmbientLight(environmentnolights,false);
		// A single null override is enough to fall back to the stored level for chapter and mapid.
		if(leveloverride!=null && leveloverride2!=null && leveloverride3!=null) {
			level = leveloverride;
			level2 = leveloverride2;
			level3 = leveloverride3;
		} else {
			Levels.getLevel(chapter, mapid, level, level2, level3);
		}
		
	}
	
	/**
	 * Puts either the lit or the unlit ambient attribute into the given environment.
	 */
	private void setAmbientLight(Environment e,boolean lights) {
		if(lights) e.set(this.ambientlights);
		else e.set(this.ambientnolights);
	}
	
	/**
	 * Advances one frame by delta seconds. It dereferences player, which is only set when
	 * createLevel has read an '@' cell.
	 */
	public void update(float delta) {
		this.playtime += delta;
		this.player.update(delta);
		if(this.player.currentweapon!=null) this.player.currentweapon.updateAsCurrentWeapon(delta);
		// loseLevel is called, but the rest of this frame's update still runs.
		if(this.player.health<=0) gs.loseLevel();
		
		// For example, with hurteffect 0.05 and delta 0.016, after three frames it is still 0.002.
		// The fourth frame takes it to -0.014, and only then are the colours reset.
		if(hurteffect>0) {
			hurteffect -= delta;
			if(hurteffect<=0) {
				this.ambientlights.color.set(gs.game.ambientlightC);
				this.ambientnolights.color.set(gs.game.ambientnolightC);
			}
		}
		
		// len is cached, so the loop walks the enemy count as it stood at the start.
		int len = this.enemies.size;
		for (int i = 0; i < len; i++) {
			this.enemy = this.enemies.get(i);
			this.enemy.update(delta);
		}
		
		len = this.exits.size;
		for (int i = 0; i < len; i++) {
			this.exits.get(i).update(delta);
		}
		
		// The same removal pattern is used in every bullet and message loop. After removeIndex(i)
		// the next element shifts into slot i, so len is refreshed and i is decremented to revisit
		// that slot instead of skipping it. For example, with three bullets and bullet 0 expiring,
		// bullet 1 moves to index 0, len becomes 2, and i-- followed by i++ rechecks index 0.
		len = this.bulletsplayer.size;
		for (int i = 0; i < len; i++) {
			this.bullet = this.bulletsplayer.get(i);
			this.bullet.update(delta);
			dealt = false;
			
			// A bullet older than its travel time is dropped before any hit test.
			if(this.bullet.stateTime>this.bullet.reachinseconds) {
				this.bulletsplayer.removeIndex(i);
				len = this.bulletsplayer.size;
				i--;
				dealt = true;
			}
			
			if(!dealt) {
				// Only enemies that are rendered and still alive can be hit. The first overlapping
				// enemy takes the whole damage and the bullet is removed, so one bullet never
				// damages two enemies.
				for (int j = 0; j < this.enemies.size; j++) {
					this.enemy = this.enemies.get(j);
					if(this.enemy.render && this.enemy.health>0)
					if(this.bullet.recbounds.overlaps(this.enemy.recbounds)) {
						this.enemy.dealDamage(this.bullet.damage);
						this.bulletsplayer.removeIndex(i);
						len = this.bulletsplayer.size;
						i--;
						dealt = true;
						break;
					}
				}
				
				// Scans the whole wall grid, 64 by 64 cells per bullet, and only walls whose state
				// is 0 stop the bullet. The inner break leaves the k loop, and the check on dealt
				// then leaves the j loop.
				if(!dealt) {
					for (int j = 0; j < mapgridwidth; j++) {
						for (int k = 0; k < mapgridheight; k++) {
							this.wall = this.walls[j][k];
							if(this.wall!=null)
							if(this.bullet.recbounds.overlaps(this.wall.recbounds))
								if(this.wall.state==0) {
									this.bulletsplayer.removeIndex(i);
									len = this.bulletsplayer.size;
									i--;
									dealt = true;
									break;
								}
						}
						if(dealt) break;
					}
				}
			}
		}
		
		// Enemy bullets use the same expiry and removal pattern, but test the player instead of
		// enemies. The bullet is removed before the player's damage is applied.
		len = this.bulletsenemies.size;
		for (int i = 0; i < len; i++) {
			this.bullet = this.bulletsenemies.get(i);
			this.bullet.update(delta);
			dealt = false;
			if(this.bullet.stateTime>this.bullet.reachinseconds) {
				this.bulletsenemies.removeIndex(i);
				len = this.bulletsenemies.size;
				i--;
				dealt = true;
			}
			
			if(!dealt) {
				if(this.bullet.recbounds.overlaps(this.player.recbounds)) {
					this.bulletsenemies.removeIndex(i);
					len = this.bulletsenemies.size;
					i--;
					player.dealDamage(this.bullet.damage);
					dealt = true;
				}
				
				// Same wall test as for player bullets.
				if(!dealt) {
					for (int j = 0; j < mapgridwidth; j++) {
						for (int k = 0; k < mapgridheight; k++) {
							this.wall = this.walls[j][k];
							if(this.wall!=null)
							if(this.bullet.recbounds.overlaps(this.wall.recbounds))
								if(this.wall.state==0) {
									this.bulletsenemies.removeIndex(i);
									len = this.bulletsenemies.size;
									i--;
									dealt = true;
									break;
								}
						}
						if(dealt) break;
					}
				}
			}
		}
		
		// doors also includes the secret walls added for '*' cells, so they are updated here too.
		len = this.doors.size;
		for (int i = 0; i < len; i++) {
			this.doors.get(i).update(delta);
		}
		
		len = this.keycards.size;
		for (int i = 0; i < len; i++) {
			this.keycards.get(i).update(delta);
		}
		
		// Each message is updated, then dropped once its alpha has faded to zero or below.
		len = this.infomessages.size;
		for (int i = 0; i < len; i++) {
			this.infoMessage = this.infomessages.get(i);
			this.infoMessage.update(delta);
			if(this.infoMessage.color.a<=0) {
				this.infomessages.removeIndex(i);
				len = this.infomessages.size;
				i--;
			}
		}
		// After the loop, len equals the remaining count, so when more than five remain the oldest
		// message at index 0 is dropped. Only one is dropped per frame, so seven leftover messages
		// take two frames to get back to five.
		if(len>5) this.infomessages.removeIndex(0);
		
		// Item messages fade and are removed the same way, but have no cap.
		len = this.itemmessages.size;
		for (int i = 0; i < len; i++) {
			this.itemMessage = this.itemmessages.get(i);
			this.itemMessage.update(delta);
			if(this.itemMessage.color.a<=0) {
				this.itemmessages.removeIndex(i);
				len = this.itemmessages.size;
				i--;
			}
		}
		
	}
	
	/**
	 * Scratch flags for the wall-shaping stage of createLevel. They record whether the cell to the
	 * left, right, up (z-1) or down (z+1) has a floor plane.
	 */
	boolean hasLeft = false;
	boolean hasRight = false;
	boolean hasUp = false;
	boolean hasDown = false;
	
	/**
	 * Read cursor into the three level strings. It persists across createLevel calls and advances
	 * once per cell, so the strings are read row by row, 64 characters per row.
	 */
	private int levelIndex = 0;
	/**
	 * Position of the cell being parsed. Floor planes sit at y -3.75 and ceiling planes at 3.75.
	 */
	private float posX = 0.0f;
	private float posZ = 0.0f;
	private float ceilingY = 0.0f;
	private float floorY = 0.0f;
	/**
	 * Reused list of candidate lights for the tile currently being lit.
	 */
	Array<BaseLight> pointLights = new Array<BaseLight>();
	private TreasureItem treasure;
	/**
	 * Scratch values for the lighting stage: the tile's grid position, the clipped search bounds,
	 * and the light being examined.
	 */
	int gridX; int gridZ; int startx; int endx; int startz; int endz; PointLight pointLight;
	/**
	 * Three parallel level strings read at the same levelIndex. level picks the cell kind. level2
	 * picks a variant: wall texture, door lock, enemy type, item count or object kind. level3
	 * picks the floor and ceiling texture.
	 */
	StringBuilder level = new StringBuilder();
	StringBuilder level2 = new StringBuilder();
	StringBuilder level3 = new StringBuilder();

	
	// DIFFERENT ITEMS
	float itemOffset = 1.3f;
	
	
	// Builds the level step by step: one grid row per call, then wall models, then per-floor lights.
	public void createLevel() {
		
		// Stage 0 allocates every grid at 64 by 64 and rewinds the string cursor. It only runs
		// again if worldcreation is set back to 0.
		if(worldcreation==0) {
			mapgridwidth = 64;
			mapgridheight = 64;
			walls = new Wall[mapgridwidth][mapgridheight];
			floors = new Plane[mapgridwidth][mapgridheight];
			cielings = new Plane[mapgridwidth][mapgridheight];
			nodes = new Node[mapgridwidth][mapgridheight];
			mapopbjects = new MapObject[mapgridwidth][mapgridheight];
			clamps = new MapObject[mapgridwidth][mapgridheight];
			plights = new PointLight[mapgridwidth][mapgridheight];
			levelIndex = 0;
		}
		
		// Stages 1 to 64 each parse one row z = worldcreation-1 across all 64 columns. Cell (i, z)
		// is centred at (i*6.5, z*6.5); for example, column 3 during stage 3 sits at x 19.5, z
		// 13.0. Every cell gets a Node, and most kinds also get a floor and a ceiling plane.
		if(worldcreation>0 && worldcreation<mapgridwidth+1) {
			for (int i = 0; i < mapgridwidth; i++) {
				posX = i*6.5f;
				posZ = (worldcreation-1)*6.5f;
				ceilingY = 3.75f;
				floorY = -3.75f;
				nodes[i][worldcreation-1] = new Node(posX,posZ);
				// Characters not listed fall to default and get only the Node. levelIndex still
				// advances, so row alignment holds.
				switch (level.charAt(levelIndex)) {
				case '.':
					Texture[] textures = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				// Solid wall: it gets no floor or ceiling and is not walkable. level2 picks its
				// texture.
				case '#':
					walls[i][worldcreation-1] = new Wall(getWallTexture(level2.charAt(levelIndex)), posX,0.0f,posZ,false,false,false,false,0,this);
					nodes[i][worldcreation-1].canwalk = false;
				break;
				// Blocking map object standing on a floor tile. level2 picks its kind through
				// addMapObject.
				case ',':
					mapopbjects[i][worldcreation-1] = addMapObject(level2.charAt(levelIndex),posX,posZ);
					Texture[] textures1 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures1[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures1[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = false;
				break;
				// Door. level2 picks both the colour texture and the lock number. The lock number
				// uses the same 1 to 4 order for R, G, B, Y as the keycards created below.
				case '-':
					walls[i][worldcreation-1] = new Wall(getDoorTexture(level2.charAt(levelIndex),gs.assets), posX,0.0f,posZ,true,false,true,false,getDoorLock(level2.charAt(levelIndex)),this);
					doors.add(walls[i][worldcreation-1]);
					Texture[] textures2 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures2[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures2[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = false;
				break;
				// Keycards get types 1 to 4 for R, G, B, Y and stand on walkable floor.
				case 'R':
					keycards.add(gs.game.pools.newKeycard(posX, 0.0f, posZ, 1,gs.assets));
					Texture[] textures3 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures3[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures3[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'G':
					keycards.add(gs.game.pools.newKeycard(posX, 0.0f, posZ, 2,gs.assets));
					Texture[] textures4 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures4[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures4[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'B':
					keycards.add(gs.game.pools.newKeycard(posX, 0.0f, posZ, 3,gs.assets));
					Texture[] textures5 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures5[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures5[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'Y':
					keycards.add(gs.game.pools.newKeycard(posX, 0.0f, posZ, 4,gs.assets));
					Texture[] textures6 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures6[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures6[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				// Player start. If several '@' cells exist the last one parsed wins; with none,
				// player stays null.
				case '@':
					this.player = new Player(new Vector3(posX, 0.0f, posZ),gs);
					Texture[] textures7 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures7[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures7[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				// Same as '-' except for the third boolean passed to Wall.
				case 'I':
					walls[i][worldcreation-1] = new Wall(getDoorTexture(level2.charAt(levelIndex),gs.assets), posX,0.0f,posZ,true,false,false,false,getDoorLock(level2.charAt(levelIndex)),this);
					doors.add(walls[i][worldcreation-1]);
					Texture[] textures8 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures8[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures8[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = false;
				break;
				// Secret wall: a Wall added to doors and counted in secretstotal. It gets a floor
				// plane but no ceiling plane.
				case '*':
					walls[i][worldcreation-1] = new Wall(getWallTexture(level2.charAt(levelIndex)), posX,0.0f,posZ,true,true,false,false,0,this);
					doors.add(walls[i][worldcreation-1]);
					Texture[] textures9 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures9[0], posX, floorY, posZ, true);
					secretstotal++;
					nodes[i][worldcreation-1].canwalk = false;
				break;
				// Exit: textured with the first frame of the exit animation and kept in exits. It
				// has no floor or ceiling of its own.
				case '>':
					walls[i][worldcreation-1] = new Wall(gs.assets.exit.getKeyFrame(0.0f, true), posX,0.0f,posZ,false,false,false,true,0,this);
					exits.add(walls[i][worldcreation-1]);
					nodes[i][worldcreation-1].canwalk = false;
				break;
				// The enemy type comes from level2 via getEnemyType, and each enemy counts toward
				// enemiestotal.
				case 'E':
					enemies.add(gs.game.pools.newEnemy(posX, 0.0f, posZ,getEnemyType(level2.charAt(levelIndex)),this));
					Texture[] textures10 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures10[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures10[1], posX, ceilingY, posZ, false);
					enemiestotal++;
					nodes[i][worldcreation-1].canwalk = true;
				break;
				// Lamp cell: a pooled point light at the cell centre, y 0, stored in plights for
				// the lighting stage, plus the lamp object stored in clamps.
				case '^':
					plights[i][worldcreation-1] = gs.game.pools.newPointLight(1.0f, 1.0f, 1.0f, posX, 0.0f, posZ, 100.0f);
					clamps[i][worldcreation-1] = gs.game.pools.newCielingLamp(posX, 0.0f, posZ, gs.assets);
					Texture[] textures11 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures11[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures11[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				// The health type is chosen at random per cell from 0 to 5, since nextInt(6)
				// excludes 6. Cells '2', '3' and '4' use the fixed types 6, 7 and 8, and level2
				// gives the item count.
				case '1':
					int randomType = MathUtils.random.nextInt(6);
					addHealthItems(level2.charAt(levelIndex),posX,posZ,randomType);
					Texture[] textures12 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures12[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures12[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case '2':
					addHealthItems(level2.charAt(levelIndex),posX,posZ,6);
					Texture[] textures13 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures13[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures13[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case '3':
					addHealthItems(level2.charAt(levelIndex),posX,posZ,7);
					Texture[] textures14 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures14[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures14[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case '4':
					addHealthItems(level2.charAt(levelIndex),posX,posZ,8);
					Texture[] textures15 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures15[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures15[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				// 'a' to 'd' give ammo types 0 to 3, and level2 gives the count.
				case 'a':
					addAmmoItems(level2.charAt(levelIndex),posX,posZ,0);
					Texture[] textures16 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures16[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures16[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'b':
					addAmmoItems(level2.charAt(levelIndex),posX,posZ,1);
					Texture[] textures17 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures17[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures17[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'c':
					addAmmoItems(level2.charAt(levelIndex),posX,posZ,2);
					Texture[] textures18 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures18[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures18[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'd':
					addAmmoItems(level2.charAt(levelIndex),posX,posZ,3);
					Texture[] textures19 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures19[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures19[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				// Treasure letters map in reverse: 's' is 7 down to 'z' at 0, then 'p' is 10, 'q'
				// 9 and 'r' 8. Each placed item adds its points to loottotal.
				case 's':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,7);
					Texture[] textures20 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures20[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures20[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 't':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,6);
					Texture[] textures21 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures21[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures21[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'u':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,5);
					Texture[] textures22 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures22[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures22[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'v':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,4);
					Texture[] textures23 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures23[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures23[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'w':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,3);
					Texture[] textures24 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures24[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures24[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'x':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,2);
					Texture[] textures25 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures25[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures25[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'y':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,1);
					Texture[] textures26 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures26[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures26[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'z':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,0);
					Texture[] textures27 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures27[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures27[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'p':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,10);
					Texture[] textures28 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures28[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures28[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'q':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,9);
					Texture[] textures29 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures29[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures29[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'r':
					addTreasureItems(level2.charAt(levelIndex),posX,posZ,8);
					Texture[] textures30 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures30[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures30[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				// Weapon pickups: 'g' is type 1, 'm' type 2 and 'S' type 3.
				case 'm':
					weapons.add(gs.game.pools.newWeapon(posX,0.0f,posZ,gs,2));
					Texture[] textures31 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures31[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures31[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'g':
					weapons.add(gs.game.pools.newWeapon(posX,0.0f,posZ,gs,1));
					Texture[] textures32 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures32[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures32[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				case 'S':
					weapons.add(gs.game.pools.newWeapon(posX,0.0f,posZ,gs,3));
					Texture[] textures33 = getFloorCielingTexture(level3.charAt(levelIndex));
					floors[i][worldcreation-1] = gs.game.pools.newPlane(textures33[0], posX, floorY, posZ, true);
					cielings[i][worldcreation-1] = gs.game.pools.newPlane(textures33[1], posX, ceilingY, posZ, false);
					nodes[i][worldcreation-1].canwalk = true;
				break;
				default:
					break;
				}
				// Advances for every cell, including unknown characters.
				levelIndex++;
			}
		}
		
		// Stage 65 runs after all rows exist. Each wall checks which of its four neighbours has a
		// floor plane and builds its model from those flags; for example, a wall at (5,5) with
		// floors at (4,5) and (5,6) gets left and down. Walls with no floor neighbour are removed
		// from the grid and from exits.
		if(worldcreation==mapgridwidth+1) {
			for (int i = 0; i < mapgridheight; i++) {
				for (int j = 0; j < mapgridwidth; j++) {
					if(walls[j][i] != null) {
						hasDown = false;
						hasUp = false;
						hasRight = false;
						hasLeft = false;
						// The bounds test runs first so edge cells never index outside the grid. A
						// neighbour past the edge counts as having no floor.
						if( (j-1)>=0 && floors[j-1][i]!=null) hasLeft = true;
						if( (j+1)<mapgridwidth && floors[j+1][i]!=null ) hasRight = true;
						if( (i-1)>=0 && floors[j][i-1]!=null) hasUp = true;
						if( (i+1)<mapgridheight && floors[j][i+1]!=null) hasDown = true;
						if(!hasLeft && !hasRight && !hasUp && !hasDown) {
							// removeValue compares by identity, so only this exact Wall instance
							// is taken out of exits.
							this.exits.removeValue(walls[j][i], true);
							walls[j][i] = null;
						} else {
							walls[j][i].createModelInstance(hasLeft, hasRight, hasUp, hasDown);
						}
					}
				}	
			}
		}
		
		// Stage 66 gives every floor tile its own Environment, holding the ambient attribute and
		// at most eight nearby point lights.
		if(worldcreation==mapgridwidth+2) {
			for (int i = 0; i < mapgridheight; i++) {
				for (int j = 0; j < mapgridwidth; j++) {
					if(floors[j][i] != null) {
						gridX = floors[j][i].gridposx;
						gridZ = floors[j][i].gridposz;
						// The search bounds are clipped to the grid. For gridX 5 this gives startx
						// 0 and endx 17; for gridX 60 it gives startx 48 and endx 63.
						startx = (gridX-LIGHTSTODRAWGRIDRADIUS)<0?0:(gridX-LIGHTSTODRAWGRIDRADIUS);
						endx = (gridX+LIGHTSTODRAWGRIDRADIUS)>(mapgridwidth-1)?(mapgridwidth-1):(gridX+LIGHTSTODRAWGRIDRADIUS);
						startz = (gridZ-LIGHTSTODRAWGRIDRADIUS)<0?0:(gridZ-LIGHTSTODRAWGRIDRADIUS);
						endz = (gridZ+LIGHTSTODRAWGRIDRADIUS)>(mapgridheight-1)?(mapgridheight-1):(gridZ+LIGHTSTODRAWGRIDRADIUS);
						// Each tile gets a fresh Environment, so the lights added below belong to
						// that tile only.
						floors[j][i].environment = new Environment();
						this.setAmbientLight(floors[j][i].environment,true);
						// Cleared per tile because the list is shared across all tiles.
						pointLights.clear();
						for (int k = startz; k <= endz; k++) {
							for (int k2 = startx; k2 <= endx; k2++) {
								pointLight = this.plights[k2][k];
								if(pointLight!=null) pointLights.add(pointLight);
							}
						}
						// sort the nearby lights by distance to this floor tile and keep the nearest 8
						boolean issorted = false;
						int lightCount = pointLights.size;
						while(!issorted) {
							issorted = true;
							// A bubble sort by distance to the tile's position. A swap removes
							// both lights by identity and reinserts them in reversed order at k
							// and k+1, so the size stays at lightCount; for example, [far, near]
							// becomes [near], then [], then [near, far]. Passes repeat until one
							// makes no swap.
							for (int k = 0; k < lightCount-1; k++) {
								PointLight pl = (PointLight)pointLights.get(k);
								PointLight pl2 = (PointLight)pointLights.get(k+1);
								if(pl.position.dst(floors[j][i].pos)>pl2.position.dst(floors[j][i].pos)) {
									pointLights.removeValue(pl, true);
									pointLights.removeValue(pl2, true);
									pointLights.insert(k, pl2);
									pointLights.insert(k+1, pl);
									issorted = false;
								}
							}
						}
						while(pointLights.size>8) pointLights.removeIndex(pointLights.size-1);
						floors[j][i].environment.add(pointLights);
					}
				}	
			}
			// state leaves STATE_READY only here, after the last stage.
			state = STATE_RUNNING;
		}
		// Runs on every call, so calls after stage 66 do nothing but raise the counter.
		worldcreation++;
	}
	
	/**
	 * Maps the level2 character of an 'E' cell to an enemy type: '1' to '3' give 1 to 3, and
	 * anything else gives 0.
	 */
	private int getEnemyType(char code) {
		int i;
		switch (code) {
		case '1':
			i = 1;
			break;
		case '2':
			i = 2;
			break;
		case '3':
			i = 3;
			break;
		default:
			i = 0;
			break;
		}
		return i;
	}
	
	/**
	 * Gives a door's lock number from its level2 character: R 1, G 2, B 3, Y 4, and anything else
	 * 0. These numbers match the keycard types.
	 */
	private int getDoorLock(char code) {
		int i;
		switch (code) {
		case 'R':
			i = 1;
			break;
		case 'G':
			i = 2;
			break;
		case 'B':
			i = 3;
			break;
		case 'Y':
			i = 4;
			break;
		default:
			i = 0;
			break;
		}
		return i;
	}
	
	/**
	 * Picks the wall texture from a level2 letter. Unlisted letters, 'n' among them, fall back to
	 * wall_a.
	 */
	private Texture getWallTexture(char code) { 
		Texture texture = gs.assets.wall_a;
		switch (code) {
		case 'a': texture = gs.assets.wall_a; break;
		case 'b': texture = gs.assets.wall_b; break;
		case 'c': texture = gs.assets.wall_c; break;
		case 'd': texture = gs.assets.wall_d; break;
		case 'e': texture = gs.assets.wall_e; break;
		case 'f': texture = gs.assets.wall_f; break;
		case 'g': texture = gs.assets.wall_g; break;
		case 'h': texture = gs.assets.wall_h; break;
		case 'i': texture = gs.assets.wall_i; break;
		case 'j': texture = gs.assets.wall_j; break;
		case 'k': texture = gs.assets.wall_k; break;
		case 'l': texture = gs.assets.wall_l; break;
		case 'm': texture = gs.assets.wall_m; break;
		case 'o': texture = gs.assets.wall_a1; break;
		case 'p': texture = gs.assets.wall_a2; break;
		case 'q': texture = gs.assets.wall_a3; break;
		case 'r': texture = gs.assets.wall_a4; break;
		case 's': texture = gs.assets.wall_a5; break;
		case 't': texture = gs.assets.wall_a6; break;
		case 'u': texture = gs.assets.wall_a7; break;
		case 'v': texture = gs.assets.wall_g1; break;
		case 'w': texture = gs.assets.wall_g2; break;
		default:
			break;
		}
		return texture;
	}
	
	/**
	 * Returns a new two-element array: the floor texture at index 0 and the ceiling texture at
	 * index 1, which createLevel passes to the floor and ceiling planes. Unlisted codes give
	 * floor_a with wall_a. 'l' uses wall_l for both, and 'n' uses floor_n for both.
	 */
	public Texture[] getFloorCielingTexture(char code) { 
		Texture floortexture = gs.assets.floor_a;
		Texture cielingexture = gs.assets.wall_a;
		switch (code) {
		case 'a': floortexture = gs.assets.floor_a; cielingexture = gs.assets.wall_a; break;
		case 'b': floortexture = gs.assets.floor_b; cielingexture = gs.assets.wall_b; break;
		case 'c': floortexture = gs.assets.floor_c; cielingexture = gs.assets.wall_c; break;
		case 'd': floortexture = gs.assets.floor_d; cielingexture = gs.assets.wall_d; break;
		case 'e': floortexture = gs.assets.floor_e; cielingexture = gs.assets.wall_e; break;
		case 'f': floortexture = gs.assets.floor_f; cielingexture = gs.assets.wall_f; break;
		case 'g': floortexture = gs.assets.floor_g; cielingexture = gs.assets.wall_g; break;
		case 'h': floortexture = gs.assets.floor_h; cielingexture = gs.assets.wall_h; break;
		case 'i': floortexture = gs.assets.floor_i; cielingexture = gs.assets.wall_i; break;
		case 'j': floortexture = gs.assets.floor_j; cielingexture = gs.assets.wall_j; break;
		case 'k': floortexture = gs.assets.floor_k; cielingexture = gs.assets.wall_k; break;
		case 'l': floortexture = gs.assets.wall_l; cielingexture = gs.assets.wall_l; break;
		case 'm': floortexture = gs.assets.floor_m; cielingexture = gs.assets.wall_m; break;
		case 'n': floortexture = gs.assets.floor_n; cielingexture = gs.assets.floor_n; break;
		default:
			break;
		}
		return new Texture[] {floortexture,cielingexture};
	}
	
	/**
	 * Picks the door texture by lock colour letter. Any other character gives the unlocked door
	 * texture.
	 */
	private Texture getDoorTexture(char code, Assets assets) { 
		Texture tex = assets.doornolock;
		switch (code) {
		case 'R': tex = assets.doorred; break;
		case 'G': tex = assets.doorgreen; break;
		case 'B': tex = assets.doorblue; break;
		case 'Y': tex = assets.dooryellow; break;
		default:
			break;
		}
		return tex;
	}
	
	/**
	 * Picks the map object kind from a level2 character. '0' and any unlisted character give kind
	 * 1, and 'a' to 'z' give kinds 2 to 27.
	 */
	private MapObject addMapObject(char code,float posX,float posZ) { 
		MapObject mapObject;
		switch (code) {
		case '0': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 1, gs.assets); break;
		case 'a': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 2, gs.assets); break;
		case 'b': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 3, gs.assets); break;
		case 'c': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 4, gs.assets); break;
		case 'd': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 5, gs.assets); break;
		case 'e': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 6, gs.assets); break;
		case 'f': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 7, gs.assets); break;
		case 'g': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 8, gs.assets); break;
		case 'h': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 9, gs.assets); break;
		case 'i': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 10, gs.assets); break;
		case 'j': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 11, gs.assets); break;
		case 'k': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 12, gs.assets); break;
		case 'l': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 13, gs.assets); break;
		case 'm': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 14, gs.assets); break;
		case 'n': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 15, gs.assets); break;
		case 'o': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 16, gs.assets); break;
		case 'p': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 17, gs.assets); break;
		case 'q': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 18, gs.assets); break;
		case 'r': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 19, gs.assets); break;
		case 's': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 20, gs.assets); break;
		case 't': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 21, gs.assets); break;
		case 'u': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 22, gs.assets); break;
		case 'v': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 23, gs.assets); break;
		case 'w': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 24, gs.assets); break;
		case 'x': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 25, gs.assets); break;
		case 'y': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 26, gs.assets); break;
		case 'z': mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 27, gs.assets); break;
		default:
			mapObject = gs.game.pools.newMapObject(posX, 0.0f, posZ, 1, gs.assets);
			break;
		}
		return mapObject;
	}
	
	/**
	 * Places one to four health items for codes '1' to '4'; other codes place none, though the
	 * cell still gets its floor. Items are offset by itemOffset; for example, code '2' at posX
	 * 13.0 puts items at x 14.3 and 11.7. Code '3' uses three corners of the square, leaving out
	 * (-, +), and code '4' uses all four.
	 */
	private void addHealthItems(char code, float posX, float posZ, int type) {
		switch (code) {
		case '1':
			this.hitems.add(gs.game.pools.newHealthItem(posX, 0.0f, posZ, type,gs.assets));
		break;
		case '2':
			this.hitems.add(gs.game.pools.newHealthItem(posX+itemOffset, 0.0f, posZ, type,gs.assets));
			this.hitems.add(gs.game.pools.newHealthItem(posX-itemOffset, 0.0f, posZ, type,gs.assets));
		break;
		case '3':
			this.hitems.add(gs.game.pools.newHealthItem(posX+itemOffset, 0.0f, posZ+itemOffset, type,gs.assets));
			this.hitems.add(gs.game.pools.newHealthItem(posX+itemOffset, 0.0f, posZ-itemOffset, type,gs.assets));
			this.hitems.add(gs.game.pools.newHealthItem(posX-itemOffset, 0.0f, posZ-itemOffset, type,gs.assets));
		break;
		case '4':
			this.hitems.add(gs.game.pools.newHealthItem(posX+itemOffset, 0.0f, posZ+itemOffset, type,gs.assets));
			this.hitems.add(gs.game.pools.newHealthItem(posX-itemOffset, 0.0f, posZ-itemOffset, type,gs.assets));
			this.hitems.add(gs.game.pools.newHealthItem(posX+itemOffset, 0.0f, posZ-itemOffset, type,gs.assets));
			this.hitems.add(gs.game.pools.newHealthItem(posX-itemOffset, 0.0f, posZ+itemOffset, type,gs.assets));
		break;
		default:
		break;
		}
	}
	
	/**
	 * Same cluster layout as addHealthItems, filling aitems.
	 */
	private void addAmmoItems(char code, float posX, float posZ, int type) {
		switch (code) {
		case '1':
			this.aitems.add(gs.game.pools.newAmmoItem(posX, 0.0f, posZ, type,gs.assets));
		break;
		case '2':
			this.aitems.add(gs.game.pools.newAmmoItem(posX+itemOffset, 0.0f, posZ, type,gs.assets));
			this.aitems.add(gs.game.pools.newAmmoItem(posX-itemOffset, 0.0f, posZ, type,gs.assets));
		break;
		case '3':
			this.aitems.add(gs.game.pools.newAmmoItem(posX+itemOffset, 0.0f, posZ+itemOffset, type,gs.assets));
			this.aitems.add(gs.game.pools.newAmmoItem(posX+itemOffset, 0.0f, posZ-itemOffset, type,gs.assets));
			this.aitems.add(gs.game.pools.newAmmoItem(posX-itemOffset, 0.0f, posZ-itemOffset, type,gs.assets));
		break;
		case '4':
			this.aitems.add(gs.game.pools.newAmmoItem(posX+itemOffset, 0.0f, posZ+itemOffset, type,gs.assets));
			this.aitems.add(gs.game.pools.newAmmoItem(posX-itemOffset, 0.0f, posZ-itemOffset, type,gs.assets));
			this.aitems.add(gs.game.pools.newAmmoItem(posX+itemOffset, 0.0f, posZ-itemOffset, type,gs.assets));
			this.aitems.add(gs.game.pools.newAmmoItem(posX-itemOffset, 0.0f, posZ+itemOffset, type,gs.assets));
		break;
		default:
		break;
		}
	}
	
	/**
	 * Same cluster layout as addHealthItems, filling titems. treasure holds the item just made so
	 * its points can be added to loottotal, once per placed item.
	 */
	private void addTreasureItems(char code, float posX, float posZ, int type) {
		switch (code) {
		case '1':
			this.treasure = gs.game.pools.newTreasureItem(posX, 0.0f, posZ, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
		break;
		case '2':
			this.treasure = gs.game.pools.newTreasureItem(posX+itemOffset, 0.0f, posZ, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
			this.treasure = gs.game.pools.newTreasureItem(posX-itemOffset, 0.0f, posZ, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
		break;
		case '3':
			this.treasure = gs.game.pools.newTreasureItem(posX+itemOffset, 0.0f, posZ+itemOffset, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
			this.treasure = gs.game.pools.newTreasureItem(posX+itemOffset, 0.0f, posZ-itemOffset, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
			this.treasure = gs.game.pools.newTreasureItem(posX-itemOffset, 0.0f, posZ-itemOffset, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
		break;
		case '4':
			this.treasure = gs.game.pools.newTreasureItem(posX+itemOffset, 0.0f, posZ+itemOffset, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
			this.treasure = gs.game.pools.newTreasureItem(posX-itemOffset, 0.0f, posZ-itemOffset, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
			this.treasure = gs.game.pools.newTreasureItem(posX+itemOffset, 0.0f, posZ-itemOffset, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
			this.treasure = gs.game.pools.newTreasureItem(posX-itemOffset, 0.0f, posZ+itemOffset, type,gs.assets);
			this.titems.add(treasure);
			loottotal += this.treasure.points;
		break;
		default:
		break;
		}
	}

}
