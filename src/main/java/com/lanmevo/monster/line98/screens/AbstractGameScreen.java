/*
 * Each screen gets the game, its own SpriteBatch and the screen size read once at construction.
 * render only clears to opaque black, so a subclass calls super.render before drawing. dispose
 * frees the batch, and every other lifecycle hook does nothing.
 */
package com.lanmevo.monster.line98.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.lanmevo.monster.line98.MainStarter;

/**
 * Base of the game's screens: a batch and the screen size, taken when the screen is built.
 */
public abstract class AbstractGameScreen implements Screen {

	protected MainStarter game;
	protected SpriteBatch batch;
	protected float gameWidth;
	protected float gameHeight;

	public AbstractGameScreen(MainStarter game) {
		this.game = game;
		batch = new SpriteBatch();
		// Read once here; resize does nothing, so these keep their first values after a resize.
		gameWidth = Gdx.graphics.getWidth();
		gameHeight = Gdx.graphics.getHeight();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
	}

	@Override
	public void dispose() {
		// The batch belongs to this screen and is freed only here.
		batch.dispose();
	}

	@Override
	public void show() {
	}

	@Override
	public void resize(int width, int height) {
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {
	}

	@Override
	public void hide() {
	}
}
