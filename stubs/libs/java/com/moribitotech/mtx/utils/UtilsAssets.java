package com.moribitotech.mtx.utils;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Stand-in for the MTX helpers' UtilsAssets: loads the bitmap font <path>.fnt from the internal
 * files and filters its pages.
 */
public class UtilsAssets {

	public enum Filter {
		Linear_Linear(TextureFilter.Linear, TextureFilter.Linear);

		final TextureFilter minFilter, magFilter;

		Filter(TextureFilter minFilter, TextureFilter magFilter) {
			this.minFilter = minFilter;
			this.magFilter = magFilter;
		}
	}

	public static BitmapFont loadFont(String path, boolean flip, Filter filter) {
		BitmapFont font = new BitmapFont(Gdx.files.internal(path + ".fnt"), flip);
		for (TextureRegion page : font.getRegions()) {
			page.getTexture().setFilter(filter.minFilter, filter.magFilter);
		}
		return font;
	}
}
