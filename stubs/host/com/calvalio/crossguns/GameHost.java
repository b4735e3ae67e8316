package com.calvalio.crossguns;

import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.EditText;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

/**
 * Stand-in for the part of the device that starts the app and draws its frames. Robolectric
 * creates MainActivity as Android would; its GL view never renders there, so this hands the
 * renderer a stub GL and calls its callbacks, one onDrawFrame per frame. Touches are given in the
 * game's 480x320 coordinates (origin bottom left) on a 960x640 screen.
 */
public final class GameHost {
	public static final int WIDTH = 960, HEIGHT = 640;

	public final ActivityController<MainActivity> controller;
	public final MainActivity activity;
	public final AndroidGraphics graphics;
	public final CrossGuns3D game;
	private final Object gl = StubGL.create();

	private GameHost() {
		// The media player stand-in refuses unknown data sources: each asset is one second long.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(MainActivity.class).setup();
		activity = controller.get();
		graphics = (AndroidGraphics) activity.getGraphics();
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceCreated((GL10) gl, null);
		graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
		game = (CrossGuns3D) activity.getApplicationListener();
		idle();
	}

	/** Starts the app as the launcher does; the first frame shows the loading screen. */
	public static GameHost start() {
		return new GameHost();
	}

	/** One frame: posted runnables, queued input, render(); then the main thread's messages. */
	public void frame() {
		graphics.onDrawFrame((GL10) gl);
		idle();
	}

	/** Frames at about 60 per second for the given real time, so game time passes. */
	public void run(float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (System.nanoTime() < end) {
			frame();
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	/** Frames until the game shows a screen of the given class, at most the given real time. */
	public <S> S until(Class<S> screen, float seconds) {
		long end = System.nanoTime() + (long) (seconds * 1e9);
		while (!screen.isInstance(game.getScreen()) && System.nanoTime() < end) frame();
		return screen.cast(game.getScreen());
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** A touch event at game coordinates; it reaches the game on the next frame. */
	public void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(now, now, action, x * WIDTH / 480f, (320 - y) * HEIGHT / 320f, 0);
		graphics.getView().dispatchTouchEvent(e);
		e.recycle();
	}

	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frame();
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** A touch held still for the given real time, then released. */
	public void hold(float x, float y, float seconds) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		run(seconds);
		touch(MotionEvent.ACTION_UP, x, y);
		frame();
	}

	/** An Android key code (libGDX's Input.Keys use the same numbers) going down or up. */
	public void key(int keycode, boolean down) {
		graphics.getView().dispatchKeyEvent(new KeyEvent(down ? KeyEvent.ACTION_DOWN : KeyEvent.ACTION_UP, keycode));
	}

	public void press(int keycode) {
		key(keycode, true);
		frame();
		key(keycode, false);
		frame();
	}

	public void back() {
		activity.onBackPressed();
		idle();
	}

	/** The dialog on top, or null. */
	public AlertDialog dialog() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		return d != null && d.isShowing() ? d : null;
	}

	/** Answers the dialog on top with its positive or negative button. */
	public void answer(boolean yes) {
		dialog().getButton(yes ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		frame();
	}

	/** Types text into the text-input dialog on top and confirms it. */
	public void text(String text) {
		EditText input = (EditText) shadowOf(dialog()).getView();
		input.setText(text);
		answer(true);
	}

	/** The app goes to the background, as with the home button. */
	public void pause() {
		controller.pause();
		// The game's pause (which saves) runs on the GL view's thread: wait until it is done.
		CountDownLatch done = new CountDownLatch(1);
		((GLSurfaceView) graphics.getView()).queueEvent(done::countDown);
		try {
			done.await(10, TimeUnit.SECONDS);
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		idle();
	}
}
