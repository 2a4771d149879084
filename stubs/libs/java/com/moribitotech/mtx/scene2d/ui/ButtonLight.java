package com.moribitotech.mtx.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.moribitotech.mtx.settings.AppSettings;

/**
 * Stand-in for the MTX helpers' ButtonLight: an actor that draws one texture region over its
 * bounds. With dipActive the given size is scaled by the world size ratio.
 */
public class ButtonLight extends Actor {

	private TextureRegion textureRegion;
	private boolean textureRegionActive;

	public ButtonLight(float width, float height, TextureRegion textureRegion, boolean dipActive) {
		float ratio = dipActive ? AppSettings.getWorldSizeRatio() : 1f;
		setSize(width * ratio, height * ratio);
		setTextureRegion(textureRegion, true);
	}

	public void setTextureRegion(TextureRegion textureRegion, boolean textureRegionActive) {
		this.textureRegion = textureRegion;
		this.textureRegionActive = textureRegionActive;
	}

	public TextureRegion getTextureRegion() {
		return textureRegion;
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		if (textureRegionActive && textureRegion != null) {
			Color color = getColor();
			batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
			batch.draw(textureRegion, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(), getScaleX(),
					getScaleY(), getRotation());
			batch.setColor(Color.WHITE);
		}
	}
}
