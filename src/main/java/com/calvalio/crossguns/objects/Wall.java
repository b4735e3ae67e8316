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
import com.calvalio.crossguns.World;

/**
 * Walls and doors
 * 
 */
public class Wall extends Object3D
{
	public static final float WALL_WIDTH=6.5f;
	public static final float WALL_HEIGHT=6.5f;
	public static final float WALL_DEPTH=6.5f;
	public static final int LOCK_NOLOCK=0;
	public static final int LOCK_RED=1;
	public static final int LOCK_GREEN=2;
	public static final int LOCK_BLUE=3;
	public static final int LOCK_YELLOW=4;

	/** States **/
	public static final int STATE_NORMAL=0;
	public static final int STATE_OPENING=1;
	public static final int STATE_OPEN=2;
	public static final int STATE_CLOSING=3;

	/** Wall constants **/
	public float wallwidth=WALL_WIDTH;
	public float wallheight=WALL_HEIGHT;
	public float walldepth=WALL_DEPTH;
	public int state=STATE_NORMAL;
	public int lock=LOCK_NOLOCK;
	public boolean door=false;
	public boolean secret=false;
	public boolean secretdiscovered=false;
	public boolean doorhorz=false;
	public boolean exit=false;
	public float uplimit=WALL_HEIGHT;
	public float stateTime=0;

	public static final float OPEN_TIME=5f;
	/**
	 * This is in units per second. A normal door rises to uplimit 6.0 in about 6/3.75 = 1.6 s.
	 */
	public static final float OPENING_SPEED=3.75f;

	/** Texture **/
	public Texture texture;

	/** Links **/
	public World world;

	public Wall(Texture texture,float x,float y,float z,boolean door,boolean secret,boolean doorhorz,boolean exit,int lock,World world)
	{
		this.texture=texture;
		this.door=door;
		this.secret=secret;
		this.doorhorz=doorhorz;
		this.exit=exit;
		this.lock=lock;
		this.world=world;

		// Non-secret doors are made 2 units thin, in depth when doorhorz and in width otherwise.
		// They also stop 0.5 short of the full height when open.
		if(this.door&&!this.secret)
		{
			/** Fix the door model **/
			uplimit-=0.5f;
			if(doorhorz) this.walldepth=2;
			else this.wallwidth=2;
		}

		/** 3d position **/
		pos=new Vector3(x,y,z);

		/** Grid position **/
		gridposx=MathUtils.round(pos.x/WALL_WIDTH);
		// These indices address world.nodes, so pos must lie on the 6.5 grid. For example, x=19.5
		// gives column 3.
		gridposz=MathUtils.round(pos.z/WALL_DEPTH);

		/** Sphere to collision **/
		bounds=new Sphere(new Vector3(x,y,z),WALL_WIDTH*0.75f);

		/** Rectangle to collision **/
		recbounds=new Rectangle(pos.x-wallwidth/2,pos.z-walldepth/2,wallwidth,walldepth);
	}

	/***
	 * Create model instance
	 */
	public void createModelInstance(boolean hasLeft,boolean hasRight,boolean hasUp,boolean hasDown)
	{
		/** Create the rectangle model **/
		Model model=createRectangles(wallwidth,wallheight,walldepth,hasUp,hasDown,hasLeft,hasRight,false,door).end();

		// Disposing this model also disposes the texture it was given.
		model.manageDisposable(texture);

		modelinstance=new ModelInstance(model);

		/** Texture **/
		textureAttribute=new TextureAttribute(textureAttribute.Diffuse,texture);
		/** Texture effects **/
		blendingAttribute=new BlendingAttribute(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
		/** Assign material and texture **/
		material=modelinstance.materials.get(0);
		material.set(blendingAttribute);
		material.set(textureAttribute);

		/** Update model instance position **/
		modelinstance.transform.setToTranslation(pos);
	}

	public void update(float delta)
	{
		stateTime+=delta;

		/** Update textures (only exit animation) **/
		if(exit)
		{
			// Exit walls only cycle their animation texture. The door state machine never runs for
			// them.
			textureAttribute.textureDescription.texture=Assets.exit.getKeyFrame(stateTime,true);
		}
		else
		{
			/** Door state **/
			switch(state)
			{
				case STATE_NORMAL:

					break;

				case STATE_OPENING:
					/** Open the door **/
					modelinstance.transform.translate(0,OPENING_SPEED*delta,0);
					// pos is read back from the transform so that it follows the moving door.
					modelinstance.transform.getTranslation(pos);
					//Check if the door is fully open
					if(pos.y>=uplimit)
					{
						pos.y=uplimit;
						//Update model;
						modelinstance.transform.setToTranslation(pos);
						//Update door state
						state=STATE_OPEN;
						// Resetting the timer here starts the OPEN_TIME countdown for closing
						// automatically.
						stateTime=0;
						//Let the ai see the open door as a normal node;
						world.nodes[gridposx][gridposz].canwalk=true;
						//Stop the door sounds if not more doors open or closing
						stopDoorSounds();
					}
					break;

				// A door closes automatically only if it is not secret, has been open more than 5
				// s, and the player differs from it in both grid x and grid z. Secret doors stay
				// open.
				case STATE_OPEN:
					//If more than OPEN_TIME close automatically
					if(!secret&&stateTime>OPEN_TIME&&world.player.gridposx!=gridposx&&world.player.gridposz!=gridposz)close();
					break;

				case STATE_CLOSING:
					/** Close the door **/
					//Update door
					modelinstance.transform.translate(0,-OPENING_SPEED*delta,0);
					// The closed height is always y=0, whatever y the wall was built with.
					modelinstance.transform.getTranslation(pos);
					//Check if the door is fully close
					if(pos.y<=0)
					{
						pos.y=0;
						//Update model
						modelinstance.transform.setToTranslation(pos);
						//Update door state
						state=STATE_NORMAL;
						stateTime=0;
						//Stop the door sounds if not more doors open or closing
						stopDoorSounds();
					}
					break;
			}
		}
	}

	/**
	 * Open door
	 */
	public void open()
	{
		state=STATE_OPENING;
		stateTime=0;
		//Play the door sound
		playDoorSound();
	}

	/**
	 * Close door
	 */
	public void close()
	{
		// The node is blocked as soon as closing starts. It becomes walkable again only once the
		// door is fully open.
		state=STATE_CLOSING;
		stateTime=0;
		//Not can walk at the node
		world.nodes[gridposx][gridposz].canwalk=false;
		//Play the door sound
		playDoorSound();
	}
	
	private Wall otherDoor;
	public float distancelimittosound=39;
	public float distancetoplayer=0;
	private float soundVolume=0;
	private boolean doorActive=false;	
	
	/**
	 * Play door sound
	 */
	public void playDoorSound()
	{
		if(!secret)
		{					
			//Set the sound between 0-1
			distancetoplayer=pos.dst(world.player.pos);
			// The volume falls linearly to 0 at the limit. At a distance of 13 with limit 39, it
			// is 1-13/39 ≈ 0.67.
			soundVolume=distancetoplayer>distancelimittosound?0f:1-distancetoplayer/distancelimittosound;
			Assets.playSound(Assets.door,soundVolume,true);					
		}
	}
	
	/**
	 * Stop door sounds
	 */
	public void stopDoorSounds()
	{
		// All doors share one door sound, so it stops only when no door in world.doors is opening
		// or closing. The caller has already moved this door out of its moving state.
		doorActive=false;
		int len = world.doors.size;
        for (int i = 0; i < len; i++)
        {
        	otherDoor=world.doors.get(i);
            if(otherDoor.state==STATE_CLOSING||otherDoor.state==STATE_OPENING)
           	 doorActive=true;
        }  
        if(!doorActive)Assets.door.stop();	
	}
}
