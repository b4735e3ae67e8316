/*
 * Draws the grid-based 3D world each frame from a perspective camera that also drives the player's
 * position. render picks a window of grid cells around the player's cell, stretched toward the way
 * the camera faces. It draws walls, floors and ceilings in that window with frustum culling and
 * records which cells had a visible floor. Enemies, items and map objects are shown only when
 * their grid cell is in that record, and are turned to face the camera before a second batch pass
 * draws them along with enemy bullets. inicameraonplayer should run before the first render, since
 * render copies the camera position onto the player.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.graphics.PerspectiveCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g3d.ModelBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.calvalio.crossguns.objects.AmmoItem;
import com.calvalio.crossguns.objects.Enemy;
import com.calvalio.crossguns.objects.HealthItem;
import com.calvalio.crossguns.objects.Keycard;
import com.calvalio.crossguns.objects.MapObject;
import com.calvalio.crossguns.objects.Plane;
import com.calvalio.crossguns.objects.TreasureItem;
import com.calvalio.crossguns.objects.Wall;
import com.calvalio.crossguns.objects.Weapon;

public class WorldRenderer {
	public int camstate= CAMSTATE_IDLE;
	public static final int CAMSTATE_IDLE=0, 
							CAMSTATE_GDOWN=1, 
							CAMSTATE_GUP=2;
	public World world;
	public SpriteBatch batcher;
	public PerspectiveCamera cam;
	public ModelBatch modelBatch;
	
	int xaux, zaux;
	/**
	 * Inclusive cell bounds of the draw window, recomputed and clamped to the map on every render.
	 */
	int startx, startz; // rango de dibujado, x, z
	int endx, endz;
	/**
	 * Cell radius of the draw window; render overwrites it from Savings.drawdistance each frame,
	 * so 8 holds only before the first frame.
	 */
	public int posibletodrawgridradius=8;
	
	//main objects-----------------------------
	Wall waux;
	Plane faux;
	MapObject maux;
	//-----------------------------
	
	//enemies ---------------------------
	Enemy eaux;
	//-----------------------------------
	//item ---------------------------------
	HealthItem hiaux;
	AmmoItem aiaux;
	Keycard kcaux;
	Weapon weaaux;
	TreasureItem tiaux;
	/**
	 * Parallel lists where entry j of each holds the x and z of one cell whose floor passed the
	 * frustum test this frame; they are cleared and refilled in the first pass of render.
	 */
	Array <Float> drawobjsx= new Array<>();
	Array <Float> drawobjsz= new Array<>();
	//---------------------------------
	
	//aux-----------------------------------
	boolean toputaux=false;	
	int countaux=0;
	int newstartauxleft=0, newstartauxright=0;
	//------------------------------------------
	
	public WorldRenderer(SpriteBatch batcher, World world) {
		this.world = world;
		this.batcher = batcher;
		// 67-degree field of view on a 480 by 320 viewport; anything nearer than 0.1 or farther
		// than 100 units is clipped.
		cam= new PerspectiveCamera(67, 480, 320);
		cam.near = 0.1f;
		cam.far = 100;
		cam.update();
		modelBatch = new ModelBatch();
	}

	
	public void inicameraonplayer(){
		// Puts the camera on the player; render later copies the camera back onto the player, so
		// from then on the camera is the source of the position.
		cam.position.set(world.player.pos);
	}
	
	public void render(){
		// Whatever moved the camera since the last frame now becomes the player position, and only
		// then are the view matrices refreshed.
		world.player.pos.set(cam.position);
		cam.update();
		
		posibletodrawgridradius=Savings.drawdistance;
		xaux = world.player.gridposx; // rango de dibujo según la ubicación del jugador
		zaux = world.player.gridposz;
		
		// With lights on, the environment follows the floor tile under the player; if that tile is
		// null, the previous environment stays in use.
		if (Savings.lights){
			if (world.floors[xaux][zaux]!=null)
				world.environment=world.floors[xaux][zaux].environment;
			
		}else{
			world.environment=world.environmentnolights;
		}
		
		// The x tests run first, so any direction with x beyond 0.5 either way takes an x branch
		// whatever its z is. The window reaches the full radius ahead and sideways but only one
		// cell behind. Example: xaux 10, radius 8, width 64, facing -x gives startx 2 and endx 11;
		// with xaux 3, startx clamps to 0.
		if (cam.direction.x<-0.5f){ 
			startx=xaux-posibletodrawgridradius<0 ? 0:xaux-posibletodrawgridradius;//siempre muestro de a poco de lo q puede venir por atras
			endx=xaux+1>world.mapgridwidth-1 ? world.mapgridwidth-1:xaux+1;	//mas o menos un cuadrante y mio
			startz=zaux-posibletodrawgridradius<0 ? 0:zaux-posibletodrawgridradius;
			endz=zaux+posibletodrawgridradius>world.mapgridheight-1 ? world.mapgridheight-1:zaux+posibletodrawgridradius;
			
		}else if(cam.direction.x>0.5f){
			startx=xaux-1<0 ? 0:xaux-1;
			endx=xaux+posibletodrawgridradius>world.mapgridwidth-1 ? world.mapgridwidth-1:xaux+posibletodrawgridradius;
			startz=zaux-posibletodrawgridradius<0 ? 0:zaux-posibletodrawgridradius;
			endz=zaux+posibletodrawgridradius>world.mapgridheight-1 ? world.mapgridheight-1:zaux+posibletodrawgridradius;
			
		}else if(cam.direction.z<0.0f){		
			startx=xaux-posibletodrawgridradius<0 ? 0:xaux-posibletodrawgridradius;
			endx=xaux+posibletodrawgridradius>world.mapgridwidth-1 ? world.mapgridwidth-1:xaux+posibletodrawgridradius;
			startz=zaux-posibletodrawgridradius<0 ? 0:zaux-posibletodrawgridradius;
			endz=zaux+1>world.mapgridheight-1 ? world.mapgridheight-1:zaux+1;
			
		}else if(cam.direction.z>=0.0f){			
			startx=xaux-posibletodrawgridradius<0 ? 0:xaux-posibletodrawgridradius;
			endx=xaux+posibletodrawgridradius>world.mapgridwidth-1 ? world.mapgridwidth-1:xaux+posibletodrawgridradius;
			startz=zaux-1<0 ? 0:zaux-1;
			endz=zaux+posibletodrawgridradius>world.mapgridheight-1 ? world.mapgridheight-1:zaux+posibletodrawgridradius;
		}
		
		modelBatch.begin(cam);
		
		drawobjsx.clear(); //cada objeto que necesito agregl
		drawobjsz.clear(); //cada objeto que necesito agregl
		
		// z is the outer loop, so cells enter drawobjsx and drawobjsz row by row.
		for(int h=startz; h<=endz; h++)
			for (int i=startx; i<=endx; i++){
				//drawn or not walls--------------------------------------
				waux=world.walls[i][h];
				if(waux!=null && cam.frustum.sphereInFrustum(waux.bounds.center, waux.bounds.radius))
					modelBatch.render(waux.modelinstance, world.environment);					
				
				//floors-----------------------------------------				
					faux=world.floors[i][h];		
					// A ceiling is drawn only when its cell's floor passes the frustum test, using
					// the floor's bounds. Only such cells mark their map object and clamp for
					// drawing and go into the visible-cell lists.
					if(faux!=null && cam.frustum.sphereInFrustum(faux.bounds.center, faux.bounds.radius)){				
						modelBatch.render(faux.modelinstance, world.environment);		
						faux=world.cielings[i][h];		
						if(faux!=null) modelBatch.render(faux.modelinstance, world.environment);
					
					
							
							maux=world.mapopbjects[i][h];
							if(maux!=null) maux.render=true;
							maux=world.clamps[i][h];
							if(maux!=null) maux.render=true;
								
						drawobjsx.add(world.gs.game.pools.newFloat(i));
						drawobjsz.add(new Float(h));
					}
			}
		modelBatch.end();
		
		//enems--------------------------------------------------------------------------
		int len=world.enemies.size;
		// Each enemy is hidden first, then shown only if its grid cell matches a visible cell. The
		// search is linear over the list and stops at the first match. Float equality with the int
		// grid position is exact for indices below 2^24.
		for (int i=0; i<len; i++){
			eaux=world.enemies.get(i);
			eaux.render=false;
			int lan=drawobjsx.size;
			for (int j=0; j<lan; j++){
				if( drawobjsx.get(j).floatValue()==eaux.gridposx && 
					drawobjsz.get(j).floatValue()==eaux.gridposz){
					//controlloa su direccion basandose en la camara (billboard) (siempre mirandola)------------					
					eaux.modelinstance.transform.setToRotation(cam.up, -(MathUtils.atan2(eaux.pos.z-cam.position.z, eaux.pos.x-cam.position.x)*360f/2f/(float)Math.PI)+90f);
					eaux.modelinstance.transform.setTranslation(eaux.pos);
					
					eaux.render = true;
					break;
				}
				
			}
		}		
		//items-------------------------------------------------------------------------
		len=world.hitems.size;
		for (int i=0; i<len; i++){
			hiaux=world.hitems.get(i);
			hiaux.render=false;
			int lan=drawobjsx.size;
			for (int j=0; j<lan; j++)
				if( drawobjsx.get(j).floatValue()==hiaux.gridposx && 
					drawobjsz.get(j).floatValue()==hiaux.gridposz){
					hiaux.modelinstance.transform.setToRotation(cam.up, -(MathUtils.atan2(hiaux.pos.z-cam.position.z, hiaux.pos.x-cam.position.x)*360f/2f/(float)Math.PI)+90f);
					hiaux.modelinstance.transform.setTranslation(hiaux.pos);										
					hiaux.render = true;
					
					break;
				}
		}
		
		len=world.aitems.size;
		for (int i=0; i<len; i++){
			aiaux=world.aitems.get(i);
			aiaux.render=false;
			int lan=drawobjsx.size;
			for (int j=0; j<lan; j++)
				if( drawobjsx.get(j).floatValue()==aiaux.gridposx && 
					drawobjsz.get(j).floatValue()==aiaux.gridposz){
					aiaux.modelinstance.transform.setToRotation(cam.up, -(MathUtils.atan2(aiaux.pos.z-cam.position.z, aiaux.pos.x-cam.position.x)*360f/2f/(float)Math.PI)+90f);
					aiaux.modelinstance.transform.setTranslation(aiaux.pos);
					aiaux.render = true;
					
					break;
				}
		}
		
		len=world.titems.size;
		for (int i=0; i<len; i++){
			tiaux=world.titems.get(i);
			tiaux.render=false;
			int lan=drawobjsx.size;
			for (int j=0; j<lan; j++)
				if( drawobjsx.get(j).floatValue()==tiaux.gridposx && 
					drawobjsz.get(j).floatValue()==tiaux.gridposz){
					tiaux.modelinstance.transform.setToRotation(cam.up, -(MathUtils.atan2(tiaux.pos.z-cam.position.z, tiaux.pos.x-cam.position.x)*360f/2f/(float)Math.PI)+90f);
					tiaux.modelinstance.transform.setTranslation(tiaux.pos);
					tiaux.render = true;
					
					break;
				}
		}
		
		len=world.keycards.size;
		for (int i=0; i<len; i++){
			kcaux=world.keycards.get(i);
			kcaux.render=false;
			int lan=drawobjsx.size;
			for (int j=0; j<lan; j++)
				if( drawobjsx.get(j).floatValue()==kcaux.gridposx && 
					drawobjsz.get(j).floatValue()==kcaux.gridposz){
					kcaux.modelinstance.transform.setToRotation(cam.up, -(MathUtils.atan2(kcaux.pos.z-cam.position.z, kcaux.pos.x-cam.position.x)*360f/2f/(float)Math.PI)+90f);
					kcaux.modelinstance.transform.setTranslation(kcaux.pos);
					kcaux.render = true;
					
					break;
				}
		}
		
		len=world.weapons.size;
		for (int i=0; i<len; i++){
			weaaux=world.weapons.get(i);
			weaaux.render=false;
			int lan=drawobjsx.size;
			for (int j=0; j<lan; j++)
				if( drawobjsx.get(j).floatValue()==weaaux.gridposx && 
					drawobjsz.get(j).floatValue()==weaaux.gridposz){
					weaaux.modelinstance.transform.setToRotation(cam.up, -(MathUtils.atan2(weaaux.pos.z-cam.position.z, weaaux.pos.x-cam.position.x)*360f/2f/(float)Math.PI)+90f);
					weaaux.modelinstance.transform.setTranslation(weaaux.pos);
					weaaux.render = true;
					
					break;
				}
		}
		
		//-----------------------------------------------------------------
		modelBatch.begin(cam);
		len=world.hitems.size;
		for (int i=0; i<len; i++){
			hiaux=world.hitems.get(i);
			if (hiaux.render)
				modelBatch.render(hiaux.modelinstance, world.environment);
		}
		
		len=world.aitems.size;
		for (int i=0; i<len; i++){
			aiaux=world.aitems.get(i);
			if (aiaux.render)
				modelBatch.render(aiaux.modelinstance, world.environment);
		}
		
		len=world.titems.size;
		for (int i=0; i<len; i++){
			tiaux=world.titems.get(i);
			if (tiaux.render)
				modelBatch.render(tiaux.modelinstance, world.environment);
		}
		
		len=world.keycards.size;
		for (int i=0; i<len; i++){
			kcaux=world.keycards.get(i);
			if (kcaux.render)
				modelBatch.render(kcaux.modelinstance, world.environment);
		}
		
		len=world.weapons.size;
		for (int i=0; i<len; i++){
			weaaux=world.weapons.get(i);
			if (weaaux.render)
				modelBatch.render(weaaux.modelinstance, world.environment);
		}
		
		// Map objects and clamps are turned toward the camera here, at draw time, after the item
		// flag loops.
		for(int h=startz; h<=endz; h++)
			for (int i=startx; i<=endx; i++){
				maux=world.mapopbjects[i][h];
				if( maux!=null && maux.render){
					//controlloa su direccion basandose en la camara (billboard) (siempre mirandola)------------					
					maux.modelinstance.transform.setToRotation(cam.up, -(MathUtils.atan2(maux.pos.z-cam.position.z, maux.pos.x-cam.position.x)*360f/2f/(float)Math.PI)+90f);
					maux.modelinstance.transform.setTranslation(maux.pos);
					modelBatch.render(maux.modelinstance, world.environment);
				}
			}		
		
		for(int h=startz; h<=endz; h++)
			for (int i=startx; i<=endx; i++){
				maux=world.clamps[i][h];
				if(maux!=null && maux.render){					
					//controlloa su direccion basandose en la camara (billboard) (siempre mirandola)------------					
					maux.modelinstance.transform.setToRotation(cam.up, -(MathUtils.atan2(maux.pos.z-cam.position.z, maux.pos.x-cam.position.x)*360f/2f/(float)Math.PI)+90f);
					maux.modelinstance.transform.setTranslation(maux.pos);
					// Clamps are drawn without an environment argument, so world.environment's
					// lighting is not applied to them.
					modelBatch.render(maux.modelinstance);
				}
			}
		
		len=world.enemies.size;
		for (int i=0; i<len; i++){
			eaux=world.enemies.get(i);
			if (eaux.render)
				modelBatch.render(eaux.modelinstance, world.environment);
		}		
		
		
		// Enemy bullets skip the window and frustum checks; every bullet in the list is drawn.
		len=world.bulletsenemies.size;
		for (int i=0; i<len; i++)
			modelBatch.render(world.bulletsenemies.get(i).modelinstance, world.environment);
		
		

		modelBatch.end();
	}	
}
