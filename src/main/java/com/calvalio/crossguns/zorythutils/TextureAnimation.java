package com.calvalio.crossguns.zorythutils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;

/**
 * A libGDX Animation of whole textures. animationDuration is frames x frameDuration.
 */
public class TextureAnimation extends Animation<Texture> {
	public float animationDuration;

	public TextureAnimation(float frameDuration, Texture... keyFrames) {
		super(frameDuration, keyFrames);
		animationDuration = getAnimationDuration();
	}
}
