/*
 * Builds a textured, alpha-blended quad for a health pickup whose texture, size and healing amount
 * depend on its type. The constructor and reinit place it, and update keeps its bounds, rectangle
 * and transform on pos.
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

public class HealthItem extends Object3D{
	
	//Data:
	public static final float RECBOUNDS_SIZE = 3f;
	
	/**
	 * Types 0 to 5 share a 1 by 1 quad and heal 4, differing only in texture; types 6 to 8 are
	 * larger and heal 10, 25 and 50.
	 */
	public static final int TYPE_HEALT1A = 0;
	public static final int TYPE_HEALT1B = 1;
	public static final int TYPE_HEALT1C = 2;
	public static final int TYPE_HEALT1D = 3;
	public static final int TYPE_HEALT1E = 4;
	public static final int TYPE_HEALT1F = 5;
	public static final int TYPE_HEALT2 = 6;
	public static final int TYPE_HEALT3 = 7;
	public static final int TYPE_HEALT4 = 8;
	
	//Object:
	public float healthitem_width = 1;
	public float healthitem_height = 1;
	public float healthitem_depth = 1;
	
	public int type = 0;
	public float stateTime = 0;
	
	public boolean render = false;
	public int healpower = 4;
	
	public HealthItem(float x, float y, float z, int type) {
		this.type = type;
	
		// Defaults to the first texture, so a type outside 0 to 8 still gets a 1 by 1 quad with
		// healpower 4.
		Texture tex = Assets.health1a;
		
		switch(type){
			case TYPE_HEALT1A:
				tex = Assets.health1a;
				break;
			case TYPE_HEALT1B:
				tex = Assets.health1b;
				break;
			case TYPE_HEALT1C:
				tex = Assets.health1c;
				break;
			case TYPE_HEALT1D:
				tex = Assets.health1d;
				break;
			case TYPE_HEALT1E:
				tex = Assets.health1e;
				break;
			case TYPE_HEALT1F:
				tex = Assets.health1f;
				break;
	
			case TYPE_HEALT2:
				tex = Assets.health2;
				healthitem_width = 2;
				healthitem_height = 1;
				healpower = 10;
				break;
			case TYPE_HEALT3:
				tex = Assets.health3;
				healthitem_width = 1.5f;
				healthitem_height = 1.5f;
				healpower = 25;
				break;
			case TYPE_HEALT4:
				tex = Assets.health4;
				healthitem_width = 2;
				healthitem_height = 2;
				healpower = 50;
				break;
		}

		Model model = createRectangles(healthitem_width,healthitem_height,healthitem_depth,true,false,false,false,false,false).end();
		modelinstance = new ModelInstance(model);
		textureAttribute = new TextureAttribute(TextureAttribute.Diffuse,tex);
		blendingAttribute = new BlendingAttribute(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);
		material = modelinstance.materials.get(0);
		material.set(blendingAttribute);
		material.set(textureAttribute);
		
		// pos sits 3.25 below y, raised by half the item's height; y 0 with height 2 gives -2.25.
		pos = new Vector3(x,y-3.25f + healthitem_height/2,z);
		
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);
		
		// The model starts at the given y; update moves it to pos on its first call.
		modelinstance.transform.setToTranslation(x,y,z);
		
		bounds = new Sphere(new Vector3(x,y,z), 2f);
		recbounds = new Rectangle(pos.x - RECBOUNDS_SIZE/2f, pos.z - RECBOUNDS_SIZE/2f, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}
	
	/**
	 * Only the position is reset; type, texture, size and healpower stay as the constructor set
	 * them.
	 */
	public void reinit(float x, float y, float z){
		pos.set(x,y-3.25f + healthitem_height/2,z);
		
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);
		
		modelinstance.transform.setToTranslation(x,y,z);
		
		bounds.center.set(x,y,z);
		recbounds.set(pos.x - RECBOUNDS_SIZE/2f, pos.z - RECBOUNDS_SIZE/2f, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}
	
	public void update(float delta){
		stateTime += delta;
		
		// Bounds, rectangle and transform follow pos on each update, so changing pos is enough to
		// move the item.
		bounds.center.set(pos);
		recbounds.setPosition(pos.x - RECBOUNDS_SIZE/2f, pos.z - RECBOUNDS_SIZE/2f);
		modelinstance.transform.setToTranslation(pos);
	}
}
