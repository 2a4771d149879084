package com.lanmevo.monster.line98.objects;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * One slot of the next-turn preview: a display-only Monster whose picture can be swapped.
 */
public class NextMonster extends Monster {

	public NextMonster(TextureRegion region) {
		super(region, null, 0, 0);
	}

	public void changeTextureRegion(TextureRegion region) {
		ChangeTextureRegion(region);
	}
}
