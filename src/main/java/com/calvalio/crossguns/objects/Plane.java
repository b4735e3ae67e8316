/*
 * Builds one 6.5 by 6.5 horizontal tile for a floor or ceiling, textured and alpha-blended, and
 * positions it on the grid; reinit points the same model at a new texture and position.
 */
package com.calvalio.crossguns.objects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g3d.Environment;
import com.badlogic.gdx.graphics.g3d.Model;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Sphere;

public class Plane extends Object3D {

	public static final float PLANE_HEIGHT = 1f;
	
	public Environment environment;
	
	public Plane(Texture texture, float x, float y, float z, boolean isfloor) {
		Model model;
		
		// A floor builds only the top face (normal +y) and a ceiling only the bottom face (normal
		// -y), so each faces into the room; height 1 puts the face 0.5 from y.
		model = createRectangles(6.5f, PLANE_HEIGHT, 6.5f, false, false, false, false, isfloor, !isfloor).end();
		// The model takes over disposal of the texture, so disposing the model also disposes it.
		model.manageDisposable(texture);
		modelinstance = new ModelInstance(model);
		
		textureAttribute = new TextureAttribute(TextureAttribute.Diffuse, texture);
		blendingAttribute = new BlendingAttribute(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA);

		material = modelinstance.materials.get(0);
		material.set(blendingAttribute);
		material.set(textureAttribute);

		pos = new Vector3(x, y, z);
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);
		
		// bounds
		bounds = new Sphere(new Vector3(x, y, z), 7.5f);
		
		modelinstance.transform.setToTranslation(x, y, z); // translate to object x,y,z
	}
	
	// reinitialize plane (reuse)
	public void reinit(Texture texture, float x, float y, float z, boolean isfloor) {
		environment = null;
		
		// Only the texture reference inside the existing attribute is swapped; the model and
		// material are kept.
		textureAttribute.textureDescription.texture = texture;

		pos.set(x, y, z);
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);

		bounds.center.set(x,y,z);
		
		modelinstance.transform.setToTranslation(x, y, z); // translate to object x,y,z	
	}
	
	public void update(float delta) {

	}

}
