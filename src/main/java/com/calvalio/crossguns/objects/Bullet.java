/*
 * Represents a projectile drawn as a coloured, blended sphere that moves along a velocity capped
 * at unit length, scaled by SPEED. The constructor builds a new sphere model and keeps the
 * caller's pos and velocity vectors themselves, so update's in-place changes are seen by the
 * caller. reinit reuses the model and copies new values into the existing vectors, so a bullet can
 * be recycled. Each update syncs the sphere bounds, the x-z square and the model transform to pos.
 */
package com.calvalio.crossguns.objects;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Sphere;

public class Bullet {
	
	public static final float RECBOUNDS_SIZE = 2f;
	
	/**
	 * Units per second at full velocity length. Since update clamps velocity to length 1, this is
	 * the top speed.
	 */
	public static final float SPEED = 100f;

	public float stateTime = 0;
	
	public int damage = 0;
	
	/**
	 * Stored by both the constructor and reinit alongside damage.
	 */
	public float reachinseconds = 0;

	//3D Representation	
	public float radius = 1f;
	
	public ModelInstance modelinstance;
	Material material;
	BlendingAttribute blendingAttribute;
	Color color;
	ColorAttribute colorAttribute;

	public Vector3 pos;
	public Vector3 velocity;
	public Sphere bounds;
	public Rectangle recbounds;
	
	public Bullet(Vector3 pos, Vector3 velocity, int damage, float reachinseconds, int type) {
		this.damage = damage;
		this.reachinseconds = reachinseconds;
		
		ModelBuilder modelBuilder = new ModelBuilder();
		// The radius value is passed as width, height and depth, with 20 by 20 divisions. The
		// model keeps only position and normal attributes.
		Model model = modelBuilder.createSphere(radius, radius, radius, 20, 20, new Material(), Usage.Position | Usage.Normal);
		
		modelinstance = new ModelInstance(model);
		modelinstance.transform.setToTranslation(pos);	//set to pos
		
		blendingAttribute = new BlendingAttribute(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);
		color = new Color();
		// Types 0 to 3 pick black, red, light cyan or white. Any other type leaves the new Color
		// at all-zero components.
		switch(type) {
			case 0:
				color.set(Color.BLACK);
				blendingAttribute.opacity=1f;
				break;

			case 1:
				color.set(Color.RED);
				blendingAttribute.opacity=1f;
				break;

			case 2:
				color.set(0.5f, 1f, 1f, 1f);
				blendingAttribute.opacity=1f;
				break;

			case 3:
				color.set(Color.WHITE);
				blendingAttribute.opacity=1f;
				break;
		}
		colorAttribute = new ColorAttribute(ColorAttribute.Diffuse, color); 
		material = modelinstance.materials.get(0);
		material.set(colorAttribute);
		material.set(blendingAttribute);
		
		// Stores references, not copies, so update's pos.add and velocity.clamp change the
		// caller's vectors.
		this.pos = pos;
		this.velocity = velocity;
		bounds = new Sphere(pos, 1f);
		recbounds = new Rectangle(pos.x-RECBOUNDS_SIZE/2, pos.z-RECBOUNDS_SIZE/2, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}
	
	/**
	 * Copies into the vectors the bullet already holds and reuses the model. A type outside 0 to 3
	 * keeps the previous colour.
	 */
	public void reinit(Vector3 pos, Vector3 velocity, int damage, float reachinseconds, int type) {
		this.damage = damage;
		this.reachinseconds = reachinseconds;

		switch(type) {
		case 0:
			color.set(Color.BLACK);
			blendingAttribute.opacity=1f;
			break;

		case 1:
			color.set(Color.RED);
			blendingAttribute.opacity=1f;
			break;

		case 2:
			color.set(0.5f, 1f, 1f, 1f);
			blendingAttribute.opacity=1f;
			break;

		case 3:
			color.set(Color.WHITE);
			blendingAttribute.opacity=1f;
			break;
		}
		
		this.pos.set(pos);
		this.velocity.set(velocity);
		bounds.center.set(pos);
		// Resets the whole square, the same 2 by 2 shape centred on the new x and z.
		recbounds.set(pos.x-RECBOUNDS_SIZE/2, pos.z-RECBOUNDS_SIZE/2, RECBOUNDS_SIZE, RECBOUNDS_SIZE);
		
		modelinstance.transform.setToTranslation(pos);	//set to pos
	}
	
	public void update(float delta) {
		// Clamps length into the range 0 to 1 while keeping direction. For example (3,0,4), length
		// 5, becomes (0.6,0,0.8), and shorter vectors stay as they are.
		velocity.clamp(0,1);
		stateTime+=delta;
		// Movement is velocity times delta times SPEED. For example a delta of 0.016 at x velocity
		// 1 moves 1.6 units.
		pos.add(velocity.x*delta*SPEED, velocity.y*delta*SPEED, velocity.z*delta*SPEED);
	
		bounds.center.set(pos); 
		// The offset of 1 is RECBOUNDS_SIZE/2, which keeps the 2-unit square centred on pos.
		recbounds.setPosition(pos.x-1, pos.z-1);
		modelinstance.transform.setToTranslation(pos);
	}
}
