/*
 * Holds one on-screen control's hit rectangle, rotation angle and current texture frame. Each
 * update adds the frame delta to an elapsed time and picks a frame from the arrow animation when
 * unselected or from the circle animation when selected.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Rectangle;

public class Control {
	public static final int STATE_UNSELECTED = 0;
	public static final int STATE_SELECTED = 1;		
	int state = STATE_UNSELECTED;
	float stateTime = 0;
	Rectangle bounds;
	Assets assets;
	float angle;
	TextureRegion region;	
		
	public Control (Rectangle bounds, Assets assets, float angle) {
		this.bounds = bounds;
		this.assets = assets;
		this.angle = angle;		
		region = assets.hudcontrolsarrow.getKeyFrame(0, false);
	}		
		
	/**
	 * Changing state does not reset stateTime here, so the newly chosen animation is sampled at
	 * the time already built up.
	 */
	public void update (float delta) {		
		stateTime = stateTime + delta;		
		switch (state) {		
		case STATE_UNSELECTED:		
			region = assets.hudcontrolsarrow.getKeyFrame(stateTime, false);
			break;			
		case STATE_SELECTED:			
			region = assets.hudcontrolscircle.getKeyFrame(stateTime, false);			
			break;			
		}		
	}	
}
