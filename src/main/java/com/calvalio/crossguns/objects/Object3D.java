/*
 * Base class holding the render model, position, grid cell, collision shapes and material
 * attributes shared by map objects, plus a helper that builds axis-aligned faces of a box.
 * Subclasses call createRectangles, call end on the returned builder to get a Model, then fetch
 * its first material and set their attributes on it. Corner and temporary vectors are instance
 * fields overwritten on every call and for every face pair.
 */
package com.calvalio.crossguns.objects;

import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.VertexAttributes.Usage;
import com.badlogic.gdx.graphics.g3d.Material;
import com.badlogic.gdx.graphics.g3d.ModelInstance;
import com.badlogic.gdx.graphics.g3d.attributes.BlendingAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.ColorAttribute;
import com.badlogic.gdx.graphics.g3d.attributes.TextureAttribute;
import com.badlogic.gdx.graphics.g3d.utils.MeshPartBuilder;
import com.badlogic.gdx.graphics.g3d.utils.ModelBuilder;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.math.collision.Sphere;

public class Object3D {

	/**
	 * Subclasses fill these fields; bounds is a 3D sphere, while recbounds is a 2D rectangle whose
	 * y stands for world z.
	 */
	public ModelInstance modelinstance;
	public Vector3 pos;
	public int gridposx, gridposz; // map grid position
	public Sphere bounds;
	public Rectangle recbounds;

	public TextureAttribute textureAttribute;
	public BlendingAttribute blendingAttribute;
	public ColorAttribute colorAttribute;
	public Material material; 
	
	// reusable corner vectors for building faces
	private Vector3 cornerA = new Vector3();
	private Vector3 cornerB = new Vector3();
	private Vector3 cornerC = new Vector3();
	private Vector3 cornerD = new Vector3();

	private Vector3 oppositeCornerA = new Vector3();
	private Vector3 oppositeCornerB = new Vector3();
	private Vector3 oppositeCornerC = new Vector3();
	private Vector3 oppositeCornerD = new Vector3();

	private Vector3 tempV1 = new Vector3();
	private Vector3 tempV2 = new Vector3();

	/**
	 * Each flag adds one face of a box centred on the origin: up/down are the -z and +z faces,
	 * left/right the -x and +x faces, bottom/top the -y and +y faces. The builder is returned
	 * without end, so callers finish it; all faces share one part and one new Material.
	 */
	public ModelBuilder createRectangles(float width, float height, float depth, boolean up, boolean down, boolean left, boolean right, boolean top, boolean bottom) {
		ModelBuilder modelBuilder = new ModelBuilder();
		modelBuilder.begin();
		MeshPartBuilder builder = modelBuilder.part("rect", GL20.GL_TRIANGLES, Usage.Position | Usage.Normal | Usage.TextureCoordinates, new Material());

		Vector3 normal = new Vector3();

		// faces along the z axis
		if (up || down) {
			cornerA.set(+width / 2, -height / 2, -depth / 2);
			cornerB.set(-width / 2, -height / 2, -depth / 2);
			cornerC.set(-width / 2, height / 2, -depth / 2);
			cornerD.set(+width / 2, height / 2, -depth / 2);

			oppositeCornerA.set(-width / 2, -height / 2, +depth / 2);
			oppositeCornerB.set(+width / 2, -height / 2, +depth / 2);
			oppositeCornerC.set(+width / 2, height / 2, +depth / 2);
			oppositeCornerD.set(-width / 2, height / 2, +depth / 2);

			// The normal is the centre of the first face minus the centre of the opposite face,
			// normalised: here (0,0,-d/2) - (0,0,+d/2) gives (0,0,-1).
			normal = tempV1.set(cornerA).lerp(cornerC, 0.5f).sub(tempV2.set(oppositeCornerB).lerp(oppositeCornerD, 0.5f)).nor();
			if (up)
				builder.rect(cornerA, cornerB, cornerC, cornerD, normal);
			// scl(-1) flips the shared temp vector in place, giving (0,0,1) for the +z face; it is
			// recomputed before the next pair, so the flip does not carry over.
			if (down)
				builder.rect(oppositeCornerA, oppositeCornerB, oppositeCornerC, oppositeCornerD, normal.scl(-1));
		}

		// left and right should face left and right.
		if (left || right) {
			cornerA.set(-width / 2, -height / 2, -depth / 2);
			cornerB.set(-width / 2, -height / 2, +depth / 2);
			cornerC.set(-width / 2, height / 2, +depth / 2);
			cornerD.set(-width / 2, height / 2, -depth / 2);

			oppositeCornerA.set(+width / 2, -height / 2, +depth / 2);
			oppositeCornerB.set(+width / 2, -height / 2, -depth / 2);
			oppositeCornerC.set(+width / 2, height / 2, -depth / 2);
			oppositeCornerD.set(+width / 2, height / 2, +depth / 2);

			// Same construction along x: the -x face gets (-1,0,0) and the +x face (1,0,0).
			normal = tempV1.set(cornerA).lerp(cornerC, 0.5f).sub(tempV2.set(oppositeCornerB).lerp(oppositeCornerD, 0.5f)).nor();
			if (left)
				builder.rect(cornerA, cornerB, cornerC, cornerD, normal);
			if (right)
				builder.rect(oppositeCornerA, oppositeCornerB, oppositeCornerC, oppositeCornerD, normal.scl(-1));
		}

		// bottom and top faces along the y axis
		if (top || bottom) {
			cornerA.set(-width / 2, -height / 2, -depth / 2);
			cornerB.set(+width / 2, -height / 2, -depth / 2);
			cornerC.set(+width / 2, -height / 2, +depth / 2);
			cornerD.set(-width / 2, -height / 2, +depth / 2);

			oppositeCornerA.set(-width / 2, height / 2, +depth / 2);
			oppositeCornerB.set(+width / 2, height / 2, +depth / 2);
			oppositeCornerC.set(+width / 2, height / 2, -depth / 2);
			oppositeCornerD.set(-width / 2, height / 2, -depth / 2);
			// Along y the bottom face gets (0,-1,0) and, after the flip, the top face gets
			// (0,1,0).
			normal = tempV1.set(cornerA).lerp(cornerC, 0.5f).sub(tempV2.set(oppositeCornerB).lerp(oppositeCornerD, 0.5f)).nor();
			if (bottom)
				builder.rect(cornerA, cornerB, cornerC, cornerD, normal);
			if (top)
				builder.rect(oppositeCornerA, oppositeCornerB, oppositeCornerC, oppositeCornerD, normal.scl(-1));
		}

		return modelBuilder;
	}

}
