/*
 * Builds one flat textured quad for a keycard, tints it by a type number, places it on the map
 * grid and animates its texture over time. The constructor creates the model and material
 * attributes once, reinit moves the same instance for reuse, and update must be called each frame
 * to advance the looping animation frame.
 */
package com.calvalio.crossguns.objects;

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
import com.calvalio.crossguns.Assets;

/**
 * Keycard object, tinted by its type
 * 
 */
public class Keycard extends Object3D {

	/**
	 * The first three sizes shape the quad; RECBOUNDS_SIZE is the side of the square x-z collision
	 * rectangle, so a keycard at x=10, z=20 covers 8.5..11.5 by 18.5..21.5.
	 */
	public static final float KEYCARD_WIDTH = 2f, KEYCARD_HEIGHT = 1f, KEYCARD_DEPTH = 1f, RECBOUNDS_SIZE = 3f;

	// keycard type
	public int type = 1;

	public float stateTime = 0f;
	public boolean render = false;

	public Color kcolor; 

	public Keycard(float x, float y, float z, int t) {
		type = t;

		Model model = createRectangles(KEYCARD_WIDTH, KEYCARD_HEIGHT,
				KEYCARD_DEPTH, true, false, false, false, false, false).end();
		modelinstance = new ModelInstance(model);

		kcolor = new Color();

		// Types 1 to 4 pick red, green, blue or yellow; any other value leaves kcolor as it was
		// freshly constructed.
		switch (t) {
		case 1: kcolor.set(Color.RED);     break;
		case 2: kcolor.set(Color.GREEN);   break;
		case 3: kcolor.set(Color.BLUE);    break;
		case 4: kcolor.set(Color.YELLOW);  break;
		}

		textureAttribute = new TextureAttribute(TextureAttribute.Diffuse,
				Assets.keycard.getKeyFrame(stateTime, true));
		colorAttribute = new ColorAttribute(ColorAttribute.Diffuse, kcolor);
		blendingAttribute = new BlendingAttribute(GL20.GL_SRC_ALPHA,
				GL20.GL_ONE_MINUS_SRC_ALPHA);

		material = modelinstance.materials.get(0);
		material.set(blendingAttribute);
		material.set(textureAttribute);
		material.set(colorAttribute);

		// Rests the card near the cell floor: with y=0 the centre goes to 0 - 3.25 + 0.5 = -2.75.
		// Grid cells are 6.5 units wide, so x=13 gives gridposx 2.
		pos = new Vector3(x, y-3.25f+(KEYCARD_HEIGHT/2), z);
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);

		// modelinstance
		modelinstance.transform.setToTranslation(x, y, z); // translate to object x,y,z

		bounds = new Sphere(new Vector3(x, y, z), 2f);
		recbounds = new Rectangle(pos.x - (RECBOUNDS_SIZE / 2), pos.z - (RECBOUNDS_SIZE / 2), RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}

	// reinitialize object (reuse)
	public void reinit(float x, float y, float z) {
		pos.set(x, y-3.25f+(KEYCARD_HEIGHT/2), z);
		gridposx = MathUtils.round(pos.x / 6.5f);
		gridposz = MathUtils.round(pos.z / 6.5f);

		modelinstance.transform.setToTranslation(x, y, z); // translate to object x,y,z

		bounds.center.set(x,y,z);
		recbounds.set(pos.x - (RECBOUNDS_SIZE / 2), pos.z - (RECBOUNDS_SIZE / 2), RECBOUNDS_SIZE, RECBOUNDS_SIZE);
	}

	public void update(float delta) {
		// stateTime is never reset, but the frame lookup loops, so the animation wraps around.
		stateTime += delta;

		// cycle through an animation
		textureAttribute.textureDescription.texture = Assets.keycard.getKeyFrame(stateTime, true);
	}

}
