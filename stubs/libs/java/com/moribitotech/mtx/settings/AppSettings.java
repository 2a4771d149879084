package com.moribitotech.mtx.settings;

import com.badlogic.gdx.Gdx;

/**
 * Stand-in for the MTX helpers' AppSettings: the screen size and its ratios to the 480 x 800
 * layout the game is drawn for.
 */
public class AppSettings {

	private static final float WORLD_WIDTH = 480f;
	private static final float WORLD_HEIGHT = 800f;

	public static float SCREEN_W = WORLD_WIDTH;
	public static float SCREEN_H = WORLD_HEIGHT;

	public static void setUp() {
		SCREEN_W = Gdx.graphics.getWidth();
		SCREEN_H = Gdx.graphics.getHeight();
	}

	public static float getWorldPositionXRatio() {
		return SCREEN_W / WORLD_WIDTH;
	}

	public static float getWorldPositionYRatio() {
		return SCREEN_H / WORLD_HEIGHT;
	}

	public static float getWorldSizeRatio() {
		return Math.min(getWorldPositionXRatio(), getWorldPositionYRatio());
	}
}
