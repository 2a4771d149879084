/*
 * Shows a splash image for about one second and then replaces itself with the play screen. The
 * constructor queues a delayed action on a private Stage, and render both draws the background and
 * advances that stage, so the switch happens only while render keeps being called.
 */
package com.lanmevo.monster.line98.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.lanmevo.monster.line98.MainStarter;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;

public class LoadingScreen extends AbstractGameScreen {

	ButtonLight loading;
	Stage stage;
	
	Texture background;
	
	ButtonLight gear;
	public LoadingScreen(final MainStarter game) {
		super(game);
		stage = new Stage();
		
		// after a short delay, switch to the play screen
		stage.addAction(Actions.sequence(Actions.delay(1f), new Action(){

			@Override
			public boolean act(float delta) {
				game.setScreen(new PlayScreen(game));
				game.getScreen().hide();
				// Returning true marks the action finished, so the sequence does not run it again.
				return true;
			}
			
		}));
		
		gear = new ButtonLight(100, 100, new TextureRegion(
				new Texture(Gdx.files.internal("img_loading_gear.png"))), true);

		background = new Texture(Gdx.files.internal("splashscreen.png"));
		
		// Linear filtering smooths the image when render stretches it to the full game size.
		background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);	
		
	}
	@Override
	public void render(float delta) {
		super.render(delta);
		batch.begin();
		
		batch.draw(background, 0, 0, gameWidth, gameHeight);
		batch.end();
		stage.act(delta);
		stage.draw();
	}

}
