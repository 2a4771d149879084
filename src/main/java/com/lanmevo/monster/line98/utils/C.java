/*
 * Holds shared constants (screen-ratio values, ball type tables, preference keys, font paths,
 * achievement keys) and helpers that capture the framebuffer. saveScreenshot reads a region
 * through getScreenshot with rows flipped to y-down order, writes it as a PNG file, then frees the
 * pixmap.
 */
package com.lanmevo.monster.line98.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.moribitotech.mtx.settings.AppSettings;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class C {
	/**
	 * These ratios are read once when the class is first loaded, so later changes in AppSettings
	 * are not picked up here.
	 */
	public static float ratioX = AppSettings.getWorldPositionXRatio();
	public static float ratioY = AppSettings.getWorldPositionYRatio();
	public static float ratio = AppSettings.getWorldSizeRatio();
	
	public static int[] TYPE_STANDARD = { 1, 2, 3, 4, 5, 6, 7, 8 };
	public static int[] TYPE_JUNGLE = { 1, 2, 3, 4, 5, 6, 7, 8 };
	public static int[] TYPE_BLINK = { 1, 2, 3, 4, 5, 6, 7, 8 };
	/**
	 * Indexed by type group: each of the three entries is an array of eight values.
	 */
	public static int[][] TYPE_BALL = { TYPE_STANDARD, TYPE_JUNGLE, TYPE_BLINK };

	public static String DC_MUSIC = "music";
	public static String DC_SOUND = "sound";
	public static String DC_TYPE_EGG = "type";
	public static String DC_RATE = "rate";

	// fonts
	public static String FONT24_PATH = "font/UTMCookies24";
	public static String FONT35_PATH = "font/HLTMotionPicture35";
	public static String FONT35B_PATH = "font/HLTMotionPicture35";
	public static String FONT18_PATH = "font/ariaboild18";
	public static String FONT26_PATH = "font/UTMCookies26";
	public static String FONTScore_PATH = "font/Score";
	public static String Style40_PATH = "font/Style40";

	public static String Money = "Money";

	public static String GPGS_ACHIEVEMENTS_1 = "ACHIEVEMENT_ID_1";
	public static String GPGS_ACHIEVEMENTS_2 = "ACHIEVEMENT_ID_2";
	public static String GPGS_ACHIEVEMENTS_3 = "ACHIEVEMENT_ID_3";
	public static String GPGS_ACHIEVEMENTS_4 = "ACHIEVEMENT_ID_4";
	public static String GPGS_ACHIEVEMENTS_5 = "ACHIEVEMENT_ID_5";
	public static String GPGS_ACHIEVEMENTS_6 = "ACHIEVEMENT_ID_6";
	public static String GPGS_ACHIEVEMENTS_7 = "ACHIEVEMENT_ID_7";
	public static String GPGS_ACHIEVEMENTS_8 = "ACHIEVEMENT_ID_8";
	
	public static void saveScreenshot(FileHandle pFile, int pX, int pY, int pWidth, int pHeight){
		Pixmap pixmap = getScreenshot(pX,pY,pWidth,pHeight,true);
		PixmapIO.writePNG(pFile, pixmap);
		// The pixmap holds native memory, so it is disposed once the PNG is written.
		pixmap.dispose();
	}

	public static Pixmap getScreenshot(int x, int y, int w, int h, boolean yDown) {
		 // Pack alignment 1 makes the read rows tightly packed, so each row is exactly w * 4
		 // bytes, as the copy below assumes.
		 Gdx.gl.glPixelStorei(GL20.GL_PACK_ALIGNMENT, 1);

		 final Pixmap pixmap = new Pixmap(w, h, Pixmap.Format.RGBA8888);
		 final ByteBuffer pixels = pixmap.getPixels();
		 // OpenGL returns rows starting from the bottom of the region, which is why a flip is
		 // needed for y-down output.
		 Gdx.gl.glReadPixels(x, y, w, h, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE,pixels);
		 final int numBytes = w * h * 4;
		 byte[] lines = new byte[numBytes];

		 if (yDown) {
		 // Flips the read bytes to be y-down.
		 final int numBytesPerLine = w * 4;
		 for (int i = 0; i < h; i++) {
		 ((Buffer) pixels).position((h - i - 1) * numBytesPerLine);
		 pixels.get(lines, i * numBytesPerLine, numBytesPerLine);
		 }
		 ((Buffer) pixels).clear();
		 pixels.put(lines);
		 } else {
		 ((Buffer) pixels).clear();
		 pixels.get(lines);
		 }

		 return pixmap;
		}
	
}
