/*
 * Drives one grid-walking enemy drawn as a textured quad. The constructor picks animations, stats,
 * sounds and quad size by type, then update runs a state machine of idle, walking, attacking, hurt
 * and dead on each call. Walking follows the node queue in path and reserves cells through the
 * world's canwalk flags. It opens unlocked doors beside each reached cell, and it either takes a
 * straight-line shortcut to the player or, when the queue is empty, picks one neighbour. Attacks
 * and roars fire on random timers, dealDamage switches to hurt or dead, and death frees reserved
 * cells, may drop a pickup and counts the kill.
 */
package com.calvalio.crossguns.objects;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Sphere;
import com.badlogic.gdx.utils.Array;
import com.calvalio.crossguns.Assets;
import com.calvalio.crossguns.Savings;
import com.calvalio.crossguns.World;
import com.calvalio.crossguns.zorythutils.TextureAnimation;

public class Enemy extends Object3D{
	
	//Data:
	public static final float ENEMY_DEPTH = 1f;
	/**
	 * Side of the square collision rectangle on the XZ plane, centred on pos; it stays 7 whatever
	 * the type's quad width.
	 */
	public static final float RECBOUNDS_SIZE = 7f;
	public static final float MOVE_VElOCITY = 7.5f;
	
	/**
	 * The constructor needs one of these four values, because the animation durations are read
	 * right after its switch; dealDamage also uses them to pick which kill counter to raise.
	 */
	public static final int TYPE_0_ZOMBIE 		= 0;
	public static final int TYPE_1_FIREGOLEM 	= 1;
	public static final int TYPE_2_ICEGOLEM 	= 2;
	public static final int TYPE_3_SKULL		= 3;
	
	/**
	 * While idle, stateTime stays frozen. Most other transitions reset stateTime to 0 so the
	 * non-looping animations start at their first frame.
	 */
	public static final int STATE_IDLE = 0;
	public static final int STATE_WALKING = 1;
	public static final int STATE_ATTACKING = 2;
	public static final int STATE_HURT = 3;
	public static final int STATE_DEAD = 4;
	
	/**
	 * Wake-up distance in grid cells per axis: the player must be within 5 cells on both X and Z,
	 * an 11 by 11 cell square around the enemy.
	 */
	public static final int WAKEUP_GRIDRANGUE = 5;
	
	//Enemy:
	public float width = 6.5f;
	public float height = 6.5f;
	
	public int type = 0;
	public int state = STATE_IDLE;
	/**
	 * Queue of nodes to walk; the first entry is the node being approached, and move removes it
	 * once reached.
	 */
	public Array <Node> path = new Array <Node>();
	/**
	 * Scratch list reused by the shortcut and neighbour searches in move, cleared before each use.
	 */
	public Array <Node> pathaux = new Array <Node>();
	
	public float stateTime = 0;
	public int maxhealth = 100;
	public int health = 100;
	public boolean ischasingplayer = false;
	
	public boolean render = false;
	public boolean stealth = false;
	public float attacktime = 0;
	public float timetoattack = 0;
	public float roartime = 0;
	public float timetoroar = 0;
	public int damage = 0;
	public float reachinseconds = 0f;
	
	public float animtime_walk = 0f;
	public float animtime_attack = 0f;
	public float animtime_hurt = 0f;
	public float animtime_die = 0f;
	
	Array <Sound> sounds = new Array <Sound>();
	/**
	 * Distance at which roar and death sounds fade to silence; volume falls linearly from 1 at the
	 * enemy to 0 at this distance.
	 */
	public float distancelimittosound = 39f;
	public float distancetoplayer = 0;
	
	/**
	 * Seconds spent approaching the current node; it is reset only on arrival, and after 8 the
	 * node is treated as reached.
	 */
	private float stucktime = 0;
	float dx,dz;
	boolean nearX = false;
	boolean nearZ = false;
	float range;
	float volume = 0;
	Sound auxSound;
	/**
	 * Keeps the attack to a single bullet per attack animation; attack() clears it.
	 */
	private boolean shootalready = false;
	private float ranfloat = 0;
	/**
	 * Door this enemy waits on; while set, update does not call move.
	 */
	Wall openingdoor;
	private Wall adjacentWall;
	private Node nextNode;
	int loops;
	
	public World world;
	
	public Color color;
	
	public TextureAnimation animwalk;
	public TextureAnimation animattack;
	public TextureAnimation animhurt;
	public TextureAnimation animdie;
	Sound sdie;
	
	public Enemy(float x, float y, float z, int type, World world) {
		this.type = type;
		this.world = world;
		
		// nextInt(3) gives 0 to 2, so the first attack comes after 2, 3 or 4 seconds of walking.
		timetoattack = MathUtils.random.nextInt(3) +2;
		color = new Color(1,1,1,1);
		
		switch(type){	
			case TYPE_0_ZOMBIE:
				animwalk = Assets.ene_0zombie_walk;
				animattack = Assets.ene_0zombie_attack;
				animhurt = Assets.ene_0zombie_hurt;
				animdie = Assets.ene_0zombie_die;
				
				health = 100;
				width = 6.5f;
				height = 6.5f;
				
				damage = 20;
				
				reachinseconds = 1f;
				
				sdie = Assets.mons_0z_die;
				
				sounds.add(Assets.mons_0z_01);
				sounds.add(Assets.mons_0z_02);
				sounds.add(Assets.mons_0z_03);
				
			break;
			case TYPE_1_FIREGOLEM:
				animwalk = Assets.ene_1firegolem_walk;
				animattack = Assets.ene_1firegolem_attack;
				animhurt = Assets.ene_1firegolem_hurt;
				animdie = Assets.ene_1firegolem_die;
				
				health = 150;
				width = 8f;
				height = 8f;
				
				damage = 30;
				
				reachinseconds = 3f;
				
				sdie = Assets.mons_1f_die;
				
				sounds.add(Assets.mons_1f_01);
				sounds.add(Assets.mons_1f_02);
				
			break;
			case TYPE_2_ICEGOLEM:
				animwalk = Assets.ene_2icegolem_walk;
				animattack = Assets.ene_2icegolem_attack;
				animhurt = Assets.ene_2icegolem_hurt;
				animdie = Assets.ene_2icegolem_die;
				
				health = 150;
				width = 9f;
				height = 9f;			
				
				damage = 30;
				
				reachinseconds = 3f;
				
				sdie = Assets.mons_2i_die;
				
				sounds.add(Assets.mons_2i_01);
				sounds.add(Assets.mons_2i_02);
				break;
			case TYPE_3_SKULL:
				animwalk = Assets.ene_3skull_walk;
				animattack = Assets.ene_3skull_attack;
				animhurt = Assets.ene_3skull_hurt;
				animdie = Assets.ene_3skull_die;
				
				health = 75;
				width = 7f;
				height = 7f;			
				
				damage = 10;
				
				reachinseconds = 1f;
				
				sdie = Assets.mons_3s_die;
				
				sounds.add(Assets.mons_3s_01);
				
				// Lowers the skull's quad by 9% of its height, 7 * 0.09 = 0.63 units.
				y -= height * 0.09f;
				break;
		}
		
		// Cached so update can compare stateTime against them to end the attack and hurt states.
		animtime_walk = animwalk.animationDuration;
		animtime_attack = animattack.animationDuration;
		animtime_hurt = animhurt.animationDuration;
		animtime_die = animdie.animationDuration;

		Model model = createRectangles(width,height,ENEMY_DEPTH,true,false,false,false,false,false).end();
		modelinstance = new ModelInstance(model);
		// The first texture is the zombie walk frame for every type; each branch of update sets
		// this type's frame on the first call.
		textureAttribute = new TextureAttribute(TextureAttribute.Diffuse,Assets.ene_0zombie_walk.getKeyFrame(stateTime, true));
		colorAttribute = new ColorAttribute(ColorAttribute.Diffuse,color);
		blendingAttribute = new BlendingAttribute(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
		material = modelinstance.materials.get(0);
		material.set(blendingAttribute);
		material.set(textureAttribute);
		material.set(colorAttribute);
		
		// About one enemy in ten is stealthy and starts at 30% opacity.
		if(MathUtils.random.nextFloat() < 0.1f){
			stealth = true;
			blendingAttribute.opacity = 0.3f;
		}
		
		pos = new Vector3(x,y,z);
		
		// Grid cells are 6.5 units wide, so x = 13 maps to cell 2 and x = 16.25 rounds up to cell
		// 3.
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);
		
		modelinstance.transform.setToTranslation(x,y,z);
		
		bounds = new Sphere(new Vector3(x,y,z), 3f);
		recbounds = new Rectangle(pos.x - RECBOUNDS_SIZE/2f, pos.z - RECBOUNDS_SIZE/2f, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}
	
	/**
	 * Reuses an existing enemy: state, timer, health and position are reset, while the animations,
	 * size, sounds and stealth set by the constructor are left as they were.
	 */
	public void reinit(float x, float y, float z, int type, World world){
		this.type = type;
		this.world = world;
		state = STATE_IDLE;
		stateTime = 0;
		
		health = 100;
		
		modelinstance.transform.setToTranslation(x,y,z);
		
		pos.set(x,y,z);
		
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);
		
		bounds.center.set(x,y,z);
		recbounds.set(pos.x - RECBOUNDS_SIZE/2f, pos.z - RECBOUNDS_SIZE/2f, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}
	
	public void update(float delta){
		// Idle keeps stateTime at 0, so the walk animation shows its first frame until the enemy
		// wakes.
		if(state != STATE_IDLE)stateTime += delta;
		switch(state){
			case STATE_IDLE:
				textureAttribute.textureDescription.texture = animwalk.getKeyFrame(stateTime, true);
				
				//Checking for player in range:
				nearZ = false;
				nearX = false;
				// Each axis is compared both ways to get the absolute gap; enemy x 10 and player x
				// 14 give 4, which is within range.
				if(gridposx > world.player.gridposx){
					if(gridposx - world.player.gridposx <= WAKEUP_GRIDRANGUE){
						nearX = true;
					}
				}
				else{
					if(world.player.gridposx - gridposx <= WAKEUP_GRIDRANGUE){
						nearX = true;
					}
				}
				if(gridposz > world.player.gridposz){
					if(gridposz - world.player.gridposz <= WAKEUP_GRIDRANGUE){
						nearZ = true;
					}
				}
				else{
					if(world.player.gridposz - gridposz <= WAKEUP_GRIDRANGUE){
						nearZ = true;
					}
				}
				if(nearX && nearZ){
					state = STATE_WALKING;
				}
				
			break;
			case STATE_WALKING:
				// These timers run in the walking state even while the enemy waits on a door, so
				// it can still attack and roar then.
				attacktime += delta;
				if(attacktime > timetoattack){
					attack();
				}
				
				roartime += delta;
				if(roartime > timetoroar){
					roar();
				}
				
				textureAttribute.textureDescription.texture = animwalk.getKeyFrame(stateTime, true);
				
				if(openingdoor == null){
					move(delta);
				}
				else{
					// open() is called on every update while the door reports normal; once it
					// reports open, the reference is dropped and movement resumes on the next
					// update.
					if(openingdoor.state == Wall.STATE_NORMAL){
						openingdoor.open();
					}
					else if(openingdoor.state == Wall.STATE_OPEN){
						openingdoor = null;
					}
				}
				
			break;
			case STATE_ATTACKING:
				textureAttribute.textureDescription.texture = animattack.getKeyFrame(stateTime, false);
				// The bullet leaves halfway through the attack animation, and only once.
				if(!shootalready && stateTime >= animtime_attack / 2){
					world.gs.shootEnemyBullet(this,damage,reachinseconds);
					shootalready = true;
				}
				// When the animation ends, a new 2 to 4 second delay is drawn and the enemy walks
				// again.
				if(stateTime >= animtime_attack){
					timetoattack = MathUtils.random.nextInt(3) +2;
					attacktime = 0;
					state = STATE_WALKING;
					stateTime = 0;
				}
				
			break;
			case STATE_HURT:
				textureAttribute.textureDescription.texture = animhurt.getKeyFrame(stateTime, false);
				// Health is checked again on leaving, so an enemy with no health left goes to dead
				// instead of walking.
				if(stateTime >= animtime_hurt){
					if(health > 0){
						state = STATE_WALKING;
						stateTime = 0;
					}
					else{
						state = STATE_DEAD;
						stateTime = 0;
					}
				}
				
			break;
			case STATE_DEAD:
				textureAttribute.textureDescription.texture = animdie.getKeyFrame(stateTime, false);
				
			break;
		}
		
		// Stealthy enemies fade back toward 0.3 opacity at 0.4 per second after a hit sets them to
		// 1; from 1 that takes about 1.75 seconds, and the last step can end slightly below 0.3.
		if(stealth && health > 0 && state != STATE_HURT){
			 if(blendingAttribute.opacity > 0.3f)blendingAttribute.opacity -= 0.4f * delta;
		}
		
		// Only these states update the bounds, rectangle and transform from pos.
		if(state == STATE_WALKING || state == STATE_HURT){
			bounds.center.set(pos);
			recbounds.setPosition(pos.x - RECBOUNDS_SIZE/2f, pos.z - RECBOUNDS_SIZE/2f);
			modelinstance.transform.setToTranslation(pos);
		}
		
	}
	
	public void roar(){
		// At 19.5 units the volume is 1 - 19.5 / 39 = 0.5; beyond 39 it is 0.
		distancetoplayer = pos.dst(world.player.pos);
		if(distancetoplayer > distancelimittosound)volume = 0;
		else volume = 1 - distancetoplayer / distancelimittosound;
		
		Assets.playSound(sounds.get(MathUtils.random.nextInt(sounds.size)), volume, false);
		
		roartime = 0;
		// The next roar comes 2 to 4 seconds later.
		timetoroar = MathUtils.random.nextInt(3) +2;
	}
	
	public void attack(){
		shootalready = false;
		state = STATE_ATTACKING;
		stateTime = 0;
	}
	
	/**
	 * Every hit sets opacity to 1, revealing a stealthy enemy, and restarts the state timer in
	 * hurt or dead.
	 */
	public void dealDamage(int damage){
		health -= damage;
		if(health <= 0){
			health = 0;
			state = STATE_DEAD;
			stateTime = 0;
			
			// One draw decides the drop: below 0.3 a health item of type 0 to 5, from 0.3 to 0.6
			// an ammo item, otherwise nothing, giving 30%, 30% and 40%.
			ranfloat = MathUtils.random.nextFloat();
			if(ranfloat < 0.3f){
				world.hitems.add(world.gs.game.pools.newHealthItem(pos.x+1, 0, pos.z, MathUtils.random.nextInt(6)));
			}
			else if(ranfloat < 0.6f){
				world.aitems.add(world.gs.game.pools.newAmmoItem(pos.x+1, 0, pos.z, AmmoItem.TYPE_AMMO1));
			}
			
			distancetoplayer = pos.dst(world.player.pos);
			if(distancetoplayer > distancelimittosound)volume = 0;
			else volume = 1 - distancetoplayer / distancelimittosound;
			
			// Frees the cell the enemy stood on and the node it had reserved ahead, so other
			// enemies can path through.
			world.nodes[gridposx][gridposz].canwalk = true;
			if(path.size > 0){
				nextNode = path.first();
				world.nodes[nextNode.gridposx][nextNode.gridposz].canwalk = true;
			}
			
			world.enemieskilled++;
			Assets.playSound(sdie, volume, true);
			
			// Both golem types raise the same counter.
			switch(type){
				case TYPE_0_ZOMBIE:
					Savings.pprogress.zombieskilled++;
					world.gs.game.achiev.achievZombies(Savings.pprogress.zombieskilled);
					break;
				case TYPE_1_FIREGOLEM:
				case TYPE_2_ICEGOLEM:
					Savings.pprogress.golemskilled++;
					world.gs.game.achiev.achievGolems(Savings.pprogress.golemskilled);
					break;
				case TYPE_3_SKULL:
					Savings.pprogress.skullskilled++;
					world.gs.game.achiev.achievSkulls(Savings.pprogress.skullskilled);
					break;
			}
		}
		else{
			state = STATE_HURT;
			stateTime = 0;
		}
		blendingAttribute.opacity = 1f;
	}
	
	/**
	 * Health is capped at maxhealth, which is 100 unless changed elsewhere.
	 */
	public void addHealth(int h){
		health += h;
		if(health > maxhealth)health = maxhealth;
	}
	
	public void move(float delta){
		// Reserving the target node on every call stops other enemies from choosing it as a
		// neighbour.
		if(path.size > 0){
			nextNode = path.first();
			world.nodes[nextNode.gridposx][nextNode.gridposz].canwalk = false;
			
			// Each axis steps 7.5 units per second toward the node and stops once within 0.3; at
			// 60 frames a step is 0.125, smaller than that window.
			if(pos.x > nextNode.pos.x){
				if(pos.x - nextNode.pos.x < 0.3f){
					dx = 0;
				}
				else dx = -1;
			}
			else{
				if(nextNode.pos.x - pos.x < 0.3f){
					dx = 0;
				}
				else dx = 1;
			}
			pos.x += dx * delta * MOVE_VElOCITY;
			
			if(pos.z > nextNode.pos.z){
				if(pos.z - nextNode.pos.z < 0.3f){
					dz = 0;
				}
				else dz = -1;
			}
			else{
				if(nextNode.pos.z - pos.z < 0.3f){
					dz = 0;
				}
				else dz = 1;
			}
			pos.z += dz * delta * MOVE_VElOCITY;
			
			//POSITIVE NODE REACHING:
			stucktime += delta;
			// After more than 8 seconds without arriving, both steps are zeroed so the arrival
			// code runs and the grid position jumps forward.
			if(stucktime > 8){
				dx = 0;
				dz = 0;
			}
			// The old cell is freed only if it has no wall or its wall is open, so a door cell
			// stays blocked until opened; then the grid position moves to the node and that cell
			// is reserved.
			if(dx == 0 && dz == 0){
				stucktime = 0;
				if(world.walls[gridposx][gridposz] == null
				|| world.walls[gridposx][gridposz].state == Wall.STATE_OPEN){
					world.nodes[gridposx][gridposz].canwalk = true;
				}
				
				gridposx = nextNode.gridposx;
				gridposz = nextNode.gridposz;
				
				world.nodes[gridposx][gridposz].canwalk = false;
				
				//Activate adjacent doors:
				if(gridposx-1 >= 0){
					adjacentWall = world.walls[gridposx-1][gridposz];
					if(adjacentWall != null && adjacentWall.door && !adjacentWall.secret && adjacentWall.lock == Wall.LOCK_NOLOCK){
						openingdoor = adjacentWall;
						adjacentWall.open();
					}
				}
				if(gridposx+1 < world.mapgridwidth){
					adjacentWall = world.walls[gridposx+1][gridposz];
					if(adjacentWall != null && adjacentWall.door && !adjacentWall.secret && adjacentWall.lock == Wall.LOCK_NOLOCK){
						openingdoor = adjacentWall;
						adjacentWall.open();
					}
				}
				if(gridposz-1 >= 0){
					adjacentWall = world.walls[gridposx][gridposz-1];
					if(adjacentWall != null && adjacentWall.door && !adjacentWall.secret && adjacentWall.lock == Wall.LOCK_NOLOCK){
						openingdoor = adjacentWall;
						adjacentWall.open();
					}
				}
				if(gridposz+1 < world.mapgridheight){
					adjacentWall = world.walls[gridposx][gridposz+1];
					if(adjacentWall != null && adjacentWall.door && !adjacentWall.secret && adjacentWall.lock == Wall.LOCK_NOLOCK){
						openingdoor = adjacentWall;
						adjacentWall.open();
					}
				}
				
	            // The next update heads for the new first entry or, if the queue is empty, picks a
	            // neighbour.
	            path.removeIndex(0);
	            
	            //Chase the player in a straight line when on the same row or column:
	            if(!ischasingplayer){
		            // Row first, then column. Each needs every node between the enemy's cell and
		            // the player's to be walkable, otherwise pathaux is emptied and the current path
		            // is kept. Nothing here clears ischasingplayer, so the shortcut can be taken
		            // at most once per enemy.
		            if(gridposz == world.player.gridposz){
		            	pathaux.clear();
		            	if(gridposx > world.player.gridposx){
		            		range = gridposx - world.player.gridposx;
		            		dx = -1;
		            	}
		            	else{
		            		range = world.player.gridposx - gridposx;
		            		dx = 1;
		            	}
	            		// Collects only the cells strictly between enemy and player: enemy x 3 and
	            		// player x 7 give range 4 and nodes 4, 5 and 6; an adjacent player gives
	            		// range 1 and no nodes, so the current path is kept.
	            		for(int i = 1, j = gridposx + (int)dx; i < range; i++, j += dx){
	            			if(!world.nodes[j][gridposz].canwalk){
	            				pathaux.clear();
	            				break;
	            			}
	            			pathaux.add(world.nodes[j][gridposz]);
	            		}
	            		if(pathaux.size > 0){
	            			ischasingplayer = true;
	            			path.clear();
		            		path.addAll(pathaux);
	            		}
	            	}
	            	
	            	if(gridposx == world.player.gridposx){
		            	pathaux.clear();
		            	if(gridposz > world.player.gridposz){
		            		range = gridposz - world.player.gridposz;
		            		dz = -1;
		            	}
		            	else{
		            		range = world.player.gridposz - gridposz;
		            		dz = 1;
		            	}
		            	for(int i = 1, j = gridposz + (int)dz; i < range; i++, j += dz){
	            			if(!world.nodes[gridposx][j].canwalk){
	            				pathaux.clear();
	            				break;
	            			}
	            			pathaux.add(world.nodes[gridposx][j]);
	            		}
		            	if(pathaux.size > 0){
		            		ischasingplayer = true;
	            			path.clear();
		            		path.addAll(pathaux);
	            		}
		            	return;
	            	}
	            	
	            }
			}
		}
		else{
			//No path: collect the walkable neighbours that the player is not standing on
			
			pathaux.clear();
		
			// A neighbour is kept only if walkable and not the player's own cell, so the enemy
			// never steps onto the player.
			nextNode = world.nodes[gridposx-1][gridposz];
			if(nextNode.canwalk && (world.player.gridposx != nextNode.gridposx || world.player.gridposz != nextNode.gridposz)){
				pathaux.add(nextNode);
			}
			nextNode = world.nodes[gridposx+1][gridposz];
			if(nextNode.canwalk && (world.player.gridposx != nextNode.gridposx || world.player.gridposz != nextNode.gridposz)){
				pathaux.add(nextNode);
			}
			nextNode = world.nodes[gridposx][gridposz-1];
			if(nextNode.canwalk && (world.player.gridposx != nextNode.gridposx || world.player.gridposz != nextNode.gridposz)){
				pathaux.add(nextNode);
			}
			nextNode = world.nodes[gridposx][gridposz+1];
			if(nextNode.canwalk && (world.player.gridposx != nextNode.gridposx || world.player.gridposz != nextNode.gridposz)){
				pathaux.add(nextNode);
			}
			
			//Diagonals also need both adjacent straight nodes to be walkable:
				nextNode = world.nodes[gridposx+1][gridposz+1];
				if(nextNode.canwalk 
				&& world.nodes[gridposx][gridposz+1].canwalk 
				&& world.nodes[gridposx+1][gridposz].canwalk
				&& (world.player.gridposx != nextNode.gridposx || world.player.gridposz != nextNode.gridposz)){
					pathaux.add(nextNode);
				}
				
				nextNode = world.nodes[gridposx-1][gridposz-1];
				if(nextNode.canwalk
				&& world.nodes[gridposx-1][gridposz].canwalk
				&& world.nodes[gridposx][gridposz-1].canwalk
				&& (world.player.gridposx != nextNode.gridposx || world.player.gridposz != nextNode.gridposz)){
					pathaux.add(nextNode);
				}
				
				nextNode = world.nodes[gridposx-1][gridposz+1];
				if(nextNode.canwalk
				&& world.nodes[gridposx-1][gridposz].canwalk
				&& world.nodes[gridposx][gridposz+1].canwalk
				&& (world.player.gridposx != nextNode.gridposx || world.player.gridposz != nextNode.gridposz)){
					pathaux.add(nextNode);
				}
				
				nextNode = world.nodes[gridposx+1][gridposz-1];
				if(nextNode.canwalk
				&& world.nodes[gridposx][gridposz-1].canwalk
				&& world.nodes[gridposx+1][gridposz].canwalk
				&& (world.player.gridposx != nextNode.gridposx || world.player.gridposz != nextNode.gridposz)){
					pathaux.add(nextNode);
				}
			
			//Mostly take the neighbour closest to the player, otherwise a random one:
			if(pathaux.size > 0){
				// Reads only the front of the list: the first candidate is taken, then each next
				// one replaces it only if strictly closer to the player, so ties keep the earlier
				// one; distances 5, 3 and 4 pick the 3. The list ends empty.
				if(MathUtils.random.nextFloat() < 0.9f){
					loops = pathaux.size - 1;
					nextNode = pathaux.removeIndex(0);
					for(int i = 0; i < loops; i++){
						if(pathaux.first().pos.dst(world.player.pos) < nextNode.pos.dst(world.player.pos)){
							nextNode = pathaux.removeIndex(0);
						}
						else{
							pathaux.removeIndex(0);
						}
					}
					path.add(nextNode);
				}
				else path.add(pathaux.removeIndex(MathUtils.random.nextInt(pathaux.size)));
			}
		}
	}
}
