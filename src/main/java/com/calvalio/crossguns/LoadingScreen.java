/*
 * Splash screen that queues assets when it is built, moves the asset manager forward one step each
 * frame and draws a progress bar over the logo. When loading finishes it completes the first asset
 * set and switches to the main menu. It draws in a fixed 480 by 320 camera space whatever the
 * window size.
 */
package com.calvalio.crossguns;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadingScreen implements Screen {
	float time=0;
	boolean loadin=false;
	CrossGuns3D game;
	SpriteBatch batch;
	OrthographicCamera cam;
	
	public LoadingScreen(CrossGuns3D game) {
		this.game = game;
		batch = game.batch;
		game.ar.showAds(false);
		// Shifting by half the viewport puts the origin at the bottom-left, so drawing coordinates
		// run 0..480 and 0..320.
		cam = new OrthographicCamera(480, 320);
		cam.translate(cam.viewportWidth/2, cam.viewportHeight/2);
		cam.update();
		Assets.loadloadin();
		Assets.load1st();
		loadin=true;
	}

	@Override
	public void render(float delta) {
		time+=delta;
		// update() loads one slice and returns true once everything queued is done; the rest of
		// that frame still draws after the screen switch.
		if (loadin && Assets.manager.update()) {
			Assets.doneloadin1st();
			game.setScreen(new MainMenuScreen(game));
		}
		Gdx.gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT | GL20.GL_DEPTH_BUFFER_BIT);
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();

		//SPLASH SCREEN
		batch.draw(Assets.loadinlogo, 0, 0, 480, 320);
		//BAR border
		batch.setColor(Color.BLACK);
		batch.draw(Assets.loadinbarlimit, 10, 280, 20, 30);
		batch.draw(Assets.loadinbarmiddle, 30, 280, 420, 30);
		// A negative width mirrors the cap, so the same texture closes the right end.
		batch.draw(Assets.loadinbarlimit, 480-13, 280, -20, 30);
		//LOAD BAR
		batch.setColor(Color.WHITE);
		// Scales progress from 0..1 to the 420-pixel fill; at 50% that is 210, so the fill ends at
		// 240 and the mirrored cap is drawn from x = 247 back to 237.
		int progresspixels=(int) (Assets.manager.getProgress()*420);
		batch.draw(Assets.loadinbarlimit, 20, 285, 10, 20);
		batch.draw(Assets.loadinbarmiddle, 30, 285, progresspixels, 20);
		batch.draw(Assets.loadinbarlimit, progresspixels+30+10-3, 285, -10, 20);
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void show() {
	}

	@Override
	public void hide() {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
	}

}
