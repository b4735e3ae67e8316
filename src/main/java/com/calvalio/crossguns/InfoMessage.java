/*
 * A coloured text message that stays at full alpha for three seconds, then fades at one alpha unit
 * per second until it reaches zero.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.graphics.Color;

public class InfoMessage {
	public static final int STATE_NORMAL=0,STATE_DISSAPEARING=1;
	public static final float TIME_TO_DISSAPEAR = 3f;
	float stateTime=0, dissapearingspeed=1f;
	int state = STATE_NORMAL;
	String message;
	Color color;

	public InfoMessage(String message,Color c) {
		this.message = message;
		color = c;
	}

	public void update(float delta) {
		stateTime+=delta;
		switch (state) {
			case STATE_NORMAL:
				if(stateTime>=TIME_TO_DISSAPEAR) {
					state=STATE_DISSAPEARING;
					stateTime = 0;
				}
				break;
			case STATE_DISSAPEARING:
				// Changes the alpha of the Color object passed to the constructor, not of a copy.
				color.a-=dissapearingspeed*delta;
				if(color.a<0) color.a=0;
				break;
		}
	}
}
