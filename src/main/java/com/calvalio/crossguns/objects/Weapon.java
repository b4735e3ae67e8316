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
import com.calvalio.crossguns.GameScreen;

/**
 * Weapon
 * 
 */
public class Weapon extends Object3D
{	
	//Weapon size
	public static final float RECBOUNDS_SIZE=2f;
	
	/**Weapons **/
	public static final int TYPE_KNIFE=0;
	public static final int TYPE_GUN=1;//Light gun
	public static final int TYPE_MGUN=2;//Machinegun 
	public static final int TYPE_SHOTGUN=3;//ShotGun

	
	/**States**/
	public static final int STATE_IDLE=0;
	public static final int STATE_STARTATTACK=1;
	public static final int STATE_ATTACKING=2;
	public static final int STATE_STOPATTACK=3;

	
	/**Weapon model **/
	public float weaponwidth=RECBOUNDS_SIZE;
	public float weaponheight=RECBOUNDS_SIZE;
	public float weapondepth=1f;
	public int type=TYPE_KNIFE;
	public int state=STATE_IDLE;
	public int usebullets=1;
	public float stateTime=0;
	public boolean render=false;//If not collected render it
	public float firetexy=16f;
	public int damage=0;
	public float reachinseconds=0;
	
	/**
	 * The swing runs from -20 to 0 at 240 units per second, about 0.083 s up, and just as long
	 * down.
	 */
	float startattackspeed=240;
	float attackingtime=0.125f;
	float stopattackspeed=240;
	public float currentypos=-20f;//The position in screen


	GameScreen gs;//gamescreen
	
	/**
	 * Weapon constructor
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @param type
	 */
	@SuppressWarnings("static-access")
	public Weapon(float x, float y, float z, GameScreen gs, int type)
	{
		this.type=type;
		this.gs=gs;
		// The knife sets no texture, so its material gets a null texture.
		Texture texture=null;
		
		switch(type)
		{
			case TYPE_KNIFE:
				
				// The knife uses no bullets and keeps a 1-unit depth and a 2x2 size.
				usebullets=0;
				damage=10;
				reachinseconds=0.1f;
				break;
			case TYPE_GUN:

				texture=Assets.w_gunitem;
				weaponwidth=2f;
				weaponheight=2f;
				usebullets=1;
				firetexy=16f;
				damage=25;
				reachinseconds=5f;

				break;
			case TYPE_MGUN:
				
				weaponwidth=4f;
				weaponheight=2f;
				texture=Assets.w_mgunitem;
				usebullets=1;
				firetexy=50f;
				damage=40;
				reachinseconds=5f;
	
				break;
			case TYPE_SHOTGUN:
				
				weaponwidth=4f;
				weaponheight=2f;
				texture=Assets.w_shotgunitem;
				usebullets=3;
				firetexy=60f;
				damage=100;
				reachinseconds=5f;

				break;
				
		}
		
		Model model = createRectangles(weaponwidth,weaponheight,weapondepth,
				true, false, false, false, false, false).end();
		
		modelinstance = new ModelInstance(model);
		//Texture
				textureAttribute=new TextureAttribute(textureAttribute.Diffuse, texture);
				//Texture effects
				blendingAttribute=new BlendingAttribute(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

				//Assign material and texture
				material=modelinstance.materials.get(0);
				material.set(blendingAttribute);
				material.set(textureAttribute);
				
				
		//3d Position
		pos=new Vector3(x,y-3.25f+(weaponheight/2),z);
	
		//Grid position
		gridposx=MathUtils.round(pos.x/6.5f);
		gridposz=MathUtils.round(pos.z/6.5f);
	
		
		//Update invisible cube position
		modelinstance.transform.setToTranslation(x,y,z);
		
		//Sphere to collision
		bounds=new Sphere(new Vector3(x,y,z),RECBOUNDS_SIZE);
		
		//Rectangle to collision		
		recbounds=new Rectangle(pos.x-RECBOUNDS_SIZE/2, pos.z-RECBOUNDS_SIZE/2, RECBOUNDS_SIZE, RECBOUNDS_SIZE);	
		
	
	}
	
	/**
	 * Reinit the weapon on the grid with a existing instance in memory
	 * @param x
	 * @param y
	 * @param z
	 */
	public void reinit(float x, float y, float z, GameScreen gs)
	{
		this.gs=gs;
		
		//3d position
		pos.set(x, y-3.25f+(weaponheight/2), z);
	
		//Grid position
		gridposx=MathUtils.round(pos.x/6.5f);
		// Like treasures, pos.y is lowered by 3.25 and then raised by half the weapon height. With
		// y=0 and height 2, pos.y is -2.25.
		gridposz=MathUtils.round(pos.z/6.5f);
		
	    modelinstance.transform.setToTranslation(x, y, z);
	    
	    bounds.center.set(x,y,z);
	    // The sphere and the model use the raw y here, while pos does not. update() later moves
	    // both to pos.
	    recbounds.set(pos.x-RECBOUNDS_SIZE/2, pos.z-RECBOUNDS_SIZE/2, RECBOUNDS_SIZE, RECBOUNDS_SIZE);	
	    
	}
	
	/**
	 * Update weapon
	 * 
	 * @param delta
	 */
	public void update(float delta)
	{
		stateTime+=delta;
		
		//Update bounds positions
		bounds.center.set(pos);		
		// This keeps the rectangle centred on pos on the x/z plane.
		recbounds.setPosition(pos.x-RECBOUNDS_SIZE/2, pos.z-RECBOUNDS_SIZE/2);
		
		//Update invisible cube position
		modelinstance.transform.setToTranslation(pos);
	}
	
	/**
	 * Start attack mode
	 */
	public void startAttack()
	{
		// currentypos is not reset, so calling this mid-swing continues from the current height.
		state=STATE_STARTATTACK;stateTime=0;
	}

	/**
	 * Update weapon as current weapon FPS 
	 */
	public void updateAsCurrentWeapon(float delta)
	{
		stateTime+=delta;
		//Update weapon state
		switch(state)
		{
			case STATE_IDLE:
				
			break;
			
			case STATE_STARTATTACK:
				// Swing the weapon up
				currentypos+=startattackspeed*delta;
				//Check if the weapon is good position
				if(currentypos>=0)
				{
					// The bullet is fired only once per attack, when the swing reaches the top.
					// The knife fires too, but it plays no sound here.
					currentypos=0;
					state=STATE_ATTACKING;
					stateTime=0;
					// When the weapon is up attack 
					gs.shootBullet(damage,reachinseconds);
					switch(type)
					{
						case TYPE_GUN:
							Assets.playSound(Assets.gunshotg,1,false);
						break;
						
						case TYPE_MGUN:
							Assets.playSound(Assets.gunshotm,1,false);
						break;	
						
						case TYPE_SHOTGUN:
							Assets.playSound(Assets.gunshots,1,false);
						break;	 	
					}
				}
			break;
			// The knife skips the 0.125 s hold and starts lowering on the next update.
			case STATE_ATTACKING:
				//Wait
				if(stateTime>attackingtime||type==TYPE_KNIFE)
				{
					state=STATE_STOPATTACK;
					stateTime=0;
				}
			break;
			// The swing ends at exactly -20, the same height the next attack starts rising from.
			case STATE_STOPATTACK:
				//Swing the weapon down
				currentypos-=stopattackspeed*delta;
				//Check if the weapon is good position
				if(currentypos<=-20)
				{
					currentypos=-20;
					state=STATE_IDLE;
					stateTime=0;
					
				}
			break;
			
		}
	}
	
}
