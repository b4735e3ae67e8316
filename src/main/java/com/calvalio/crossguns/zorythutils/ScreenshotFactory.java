package com.calvalio.crossguns.zorythutils;

import java.nio.ByteBuffer;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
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
			Pixmap pixmap = ScreenUtils.getFrameBufferPixmap(0, 0, w, h);
			// GL reads rows bottom up; a PNG is written top down.
			ByteBuffer pixels = pixmap.getPixels();
			byte[] lines = new byte[w * h * 4];
			for (int i = 0; i < h; i++) {
				pixels.position((h - i - 1) * w * 4);
				pixels.get(lines, i * w * 4, w * 4);
			}
			pixels.clear();
			pixels.put(lines);
			pixels.clear();
			PixmapIO.writePNG(file, pixmap);
			pixmap.dispose();
			CrossGuns3D.log("Screenshot saved: " + file.path());
		} catch (Exception e) {
			CrossGuns3D.log("Couldn't save the screenshot.");
		}
	}
}
