package com.calvalio.crossguns.zorythutils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.utils.BufferUtils;
import com.badlogic.gdx.utils.ScreenUtils;
import com.calvalio.crossguns.CrossGuns3D;

/**
 * Writes the current frame as a PNG to external storage, under CrossGuns3D/screenshots, with the
 * next free number.
 */
public class ScreenshotFactory {
	private static int counter = 1;

	public static void saveScreenshot() {
		try {
			FileHandle file;
			do {
				file = Gdx.files.external("CrossGuns3D/screenshots/screenshot" + counter++ + ".png");
			} while (file.exists());
			int w = Gdx.graphics.getBackBufferWidth();
			int h = Gdx.graphics.getBackBufferHeight();
			// GL reads rows bottom up; a PNG is written top down, so the rows are read flipped.
			byte[] pixels = ScreenUtils.getFrameBufferPixels(0, 0, w, h, true);
			Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
			BufferUtils.copy(pixels, 0, pixmap.getPixels(), pixels.length);
			PixmapIO.writePNG(file, pixmap);
			pixmap.dispose();
			CrossGuns3D.log("Screenshot saved: " + file.path());
		} catch (Exception e) {
			CrossGuns3D.log("Couldn't save the screenshot.");
		}
	}
}
