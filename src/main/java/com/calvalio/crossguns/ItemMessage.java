/*
 * A pickup message that starts at a random x from 65 to 414, rises 150 units per second and fades
 * from alpha 1 to 0 in about 1.33 seconds, changing the Color that was passed in.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

public class ItemMessage {
	float stateTime=0, dissapearingspeed=0.75f, movingspeed = 150f;
	String message;
	Color color;
	Vector2 pos;

	public ItemMessage(String message,Color c) {
		this.message = message;
		color = c;
		pos = new Vector2(MathUtils.random.nextInt(350)+65,0);
	}

	public void update(float delta) {
		stateTime += delta;
		pos.y += movingspeed*delta;
		color.a -= dissapearingspeed*delta;
		if(color.a<0)
			color.a=0;
	}
}
