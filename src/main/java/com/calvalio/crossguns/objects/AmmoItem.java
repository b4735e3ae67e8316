/*
 * Represents an ammo pickup in the 3D scene. The constructor picks a texture, a box size and a
 * bullet count from the type, then builds a textured, alpha-blended model. It places the item,
 * derives its grid cell and creates sphere and square bounds. reinit moves an existing item while
 * keeping its model, type and bullet count, and update copies pos into the bounds and model
 * transform each frame.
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

public class AmmoItem extends Object3D {
	
	public static final int TYPE_AMMO1 = 0;
	public static final int TYPE_AMMO2 = 1;
	public static final int TYPE_AMMO3 = 2;
	public static final int TYPE_AMMO4 = 3;
	/**
	 * Number of type codes, one more than the highest value.
	 */
	public static final int NUMTYPES = 4;

	public int 		type = TYPE_AMMO1;
	
	/**
	 * TYPE_AMMO1 keeps these 1-unit sizes. The other types widen the box to 2.
	 */
	public float	ammoitem_width = 1f,
					ammoitem_height = 1f,
					ammoitem_depth = 1f;
	
	public float 	stateTime = 0;
	public boolean 	render = false;


	public static final float	RECBOUNDS_SIZE = 3f;
	public int					bullets = 5;
	
	public AmmoItem(float x, float y, float z, int type) {
		this.type = type;
		
		// An unknown type matches no case, so it keeps this texture, the 1-unit size and 5
		// bullets.
		Texture texaux = Assets.ammo1;
		switch(type) {
			case TYPE_AMMO1:
				texaux = Assets.ammo1;
				break;
				
			case TYPE_AMMO2:
				texaux = Assets.ammo2;
				ammoitem_width = 2f;
				ammoitem_height = 1f;
				bullets = 10;
				break;
				
			case TYPE_AMMO3:
				texaux = Assets.ammo3;
				ammoitem_width = 2f;
				ammoitem_height = 2f;
				bullets = 20;
				break;
				
			case TYPE_AMMO4:
				texaux = Assets.ammo4;
				ammoitem_width = 2f;
				ammoitem_height = 2f;
				bullets = 50;
				break;
		}
		
		Model model = createRectangles(ammoitem_width,ammoitem_height,ammoitem_depth,true,false,false,false,false,false).end(); 
		modelinstance = new ModelInstance(model);

		
		this.textureAttribute = new TextureAttribute(TextureAttribute.Diffuse, texaux);
		blendingAttribute = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		// Blending and texture are set on the model's first material, the only one read here.
		material = modelinstance.materials.get(0);
		material.set(blendingAttribute);
		material.set(textureAttribute);
		
		//bounds
		pos = new Vector3(x, (y-3.25f+ammoitem_height/2), z);
		// Grid cells are 6.5 units wide and rounded to the nearest one. For example x=10 gives
		// 1.54, rounded to 2, while x=9.7 gives 1.49, rounded to 1.
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);

		// The transform and sphere start at the raw y, but pos holds y-3.25+h/2. The first update
		// moves both to pos, dropping the model by 2.75 for h=1 or 2.25 for h=2.
		modelinstance.transform.setToTranslation(x, y, z);
		bounds = new Sphere(new Vector3(x, y, z), 2f);
		// A 3-unit square on the x-z plane centred on pos. For example pos x=10, z=20 gives a
		// corner at (8.5, 18.5).
		recbounds = new Rectangle(pos.x - RECBOUNDS_SIZE/2, pos.z - RECBOUNDS_SIZE/2, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}	
	
	/**
	 * Reuses the model, texture, type and bullets, applying the same y offset and grid rounding as
	 * the constructor. It replaces recbounds with a new Rectangle but moves the existing sphere.
	 */
	public void reinit(float x, float y, float z) {
		pos.set(x, (y-3.25f+ammoitem_height/2), z);
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);

		modelinstance.transform.setToTranslation(x, y, z);
		bounds.center.set(x, y, z);
		recbounds = new Rectangle(pos.x - RECBOUNDS_SIZE/2, pos.z - RECBOUNDS_SIZE/2, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}
	
	public void update(float delta) {
		stateTime+=delta;

		bounds.center.set(pos); 
		// Only the position changes here, since the size was fixed when the square was created.
		recbounds.setPosition(pos.x - RECBOUNDS_SIZE/2, pos.z - RECBOUNDS_SIZE/2);
		modelinstance.transform.setToTranslation(pos);
	}
}
