/*
 * Builds a collectible pickup: the constructor picks a texture, a size and a point value from the
 * type, then makes an alpha-blended textured quad model and places it with collision shapes on the
 * 6.5-unit grid. reinit moves an existing instance to a new spot and keeps its type, look and
 * points. update keeps the collision shapes and model transform aligned with pos every frame.
 */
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

/**
 * Item to collect in levels
 * 
 *
 */

public class TreasureItem extends Object3D
{
	//Recbounds size
	public static final float RECBOUNDS_SIZE=3f;
	
	/**Treasures **/
	public static final int TYPE_TREASURE1=0;
	public static final int TYPE_TREASURE2=1;
	public static final int TYPE_TREASURE3=2;
	public static final int TYPE_TREASURE4=3;
	public static final int TYPE_TREASURE5=4;
	public static final int TYPE_TREASURE6=5;
	public static final int TYPE_TREASURE7=6;
	public static final int TYPE_TREASURE8=7;
	public static final int TYPE_TREASURE9=8;
	public static final int TYPE_TREASURE10=9;
	public static final int TYPE_TREASURE11=10;

	
	public int type=TYPE_TREASURE1;
	
	//Size
	public float treasureitem_width=1f;
	public float treasureitem_height=1f;
	public float treasureitem_depth=1f;
	
	public float stateTime=0;
	/**
	 * Defaults to false and is not set in this class.
	 */
	public boolean render=false;//If not collected render it
	
	/**
	 * Stays 5 only for a type outside the switch, which also keeps the treasure1 texture and 1x1
	 * size.
	 */
	public int points=5;
		
	
	/**
	 * TreasureItem constructor
	 * 
	 * @param x
	 * @param y
	 * @param z
	 * @param type
	 */
	@SuppressWarnings("static-access")
	public TreasureItem(float x, float y, float z, int type)
	{
		this.type=type;
		Texture texture = Assets.treasure1;
		
		// Point values and sizes rise together, from 100 points at 1.2 units for the first type to
		// 2000 points at 3.0 units for the last.
		switch(type)
		{
			case TYPE_TREASURE1:
				texture  = Assets.treasure1;
				treasureitem_width=1.2f;
				treasureitem_height=1.2f;
				points=100;
				break;
			
			case TYPE_TREASURE2:	
				texture  = Assets.treasure2;
				treasureitem_width=1.2f;
				treasureitem_height=1.2f;
				points=150;
				break;
				
			case TYPE_TREASURE3:	
				texture  = Assets.treasure3;
				treasureitem_width=1.2f;
				treasureitem_height=1.2f;
				points=200;
				break;
			case TYPE_TREASURE4:	
				texture  = Assets.treasure4;
				treasureitem_width=1.5f;
				treasureitem_height=1.5f;
				points=300;
				break;
				
			case TYPE_TREASURE5:	
				texture  = Assets.treasure5;
				treasureitem_width=1.5f;
				treasureitem_height=1.5f;
				points=400;
				break;
				
			case TYPE_TREASURE6:
				texture  = Assets.treasure6;
				treasureitem_width=1.5f;
				treasureitem_height=1.5f;
				points=500;
			break;
			
			case TYPE_TREASURE7:
				texture  = Assets.treasure7;
				treasureitem_width=1.7f;
				treasureitem_height=1.7f;
				points=700;
			break;
			
			case TYPE_TREASURE8:
				texture  = Assets.treasure8;
				treasureitem_width=1.8f;
				treasureitem_height=1.8f;
				points=900;
			break;
			
			case TYPE_TREASURE9:
				texture  = Assets.treasure9;
				treasureitem_width=1.9f;
				treasureitem_height=1.9f;
				points=1100;
			break;
			case TYPE_TREASURE10:
				texture  = Assets.treasure10;
				treasureitem_width=2f;
				treasureitem_height=2f;
				points=1300;
			break;
			
			case TYPE_TREASURE11:
				texture  = Assets.treasure11;
				treasureitem_width=3.0f;
				treasureitem_height=3.0f;
				points=2000;
			break;
				
		}
		
		// Built after the switch so the chosen width and height shape the model; depth stays 1.
		Model model = createRectangles(treasureitem_width,treasureitem_height,treasureitem_depth,
				true, false, false, false, false, false).end();
		
		modelinstance = new ModelInstance(model);
		//Texture
				textureAttribute=new TextureAttribute(textureAttribute.Diffuse, texture);
				//Texture effects
				blendingAttribute=new BlendingAttribute(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

				//Assign material and texture
				material=modelinstance.materials.get(0);
				// Blending lets transparent texels of the texture show through the quad.
				material.set(blendingAttribute);
				material.set(textureAttribute);
				
				
		//3d Position
		pos=new Vector3(x,y-3.25f+(treasureitem_height/2), z);
		
		//Grid position
		gridposx=MathUtils.round(pos.x/6.5f);
		gridposz=MathUtils.round(pos.z/6.5f);
		
		//Update invisible cube position
		modelinstance.transform.setToTranslation(x,y,z);
				
		//Sphere to collision
		bounds=new Sphere(new Vector3(x,y,z),2f);
				
		//Rectangle to collision		
		recbounds=new Rectangle(pos.x-RECBOUNDS_SIZE/2, pos.z-RECBOUNDS_SIZE/2, RECBOUNDS_SIZE, RECBOUNDS_SIZE);	
		
	
	}
	
	/**
	 * Reinit the treasureitem on the grid with a existing instance in memory
	 * @param x
	 * @param y
	 * @param z
	 */
	public void reinit(float x, float y, float z)
	{
		//3d position
		pos.set(x, y-3.25f+(treasureitem_height/2), z);
	
		//Grid position
		gridposx=MathUtils.round(pos.x/6.5f);
		gridposz=MathUtils.round(pos.z/6.5f);
		
	    // Only position-derived state changes, so a reused instance keeps the type, texture and
	    // points it was built with.
	    modelinstance.transform.setToTranslation(x, y, z);
	    
	    // The sphere's radius of 2 stays as constructed; only its centre moves.
	    bounds.center.set(x,y,z);
	    recbounds.set(pos.x-RECBOUNDS_SIZE/2, pos.z-RECBOUNDS_SIZE/2, RECBOUNDS_SIZE, RECBOUNDS_SIZE);	
	    
	}
	
	/**
	 * Update treasure item
	 * 
	 * @param delta
	 */
	public void update(float delta)
	{
		// Accumulates time since construction; nothing in this class reads it.
		stateTime+=delta;
		
		//Update bounds positions
		bounds.center.set(pos);		
		// The 1.5 offset is half of RECBOUNDS_SIZE, keeping the square centred on pos as in the
		// constructor and reinit.
		recbounds.setPosition(pos.x-1.5f, pos.z-1.5f);
		
		//Update invisible cube position
		modelinstance.transform.setToTranslation(pos);
	}
}
