/*
 * Builds the exit dialog as a scene2d Group that sits on top of the play screen. It adds a
 * full-screen shadow, a centred panel, and three buttons stacked down the panel's middle (more,
 * quit, rate), plus a close button at the panel's top-right corner. The constructor stores the
 * atlas and controller before calling setup, because the button regions and the listeners both
 * depend on them. Each button swaps to a "-press" image on touch down and back on touch up. Quit
 * persists the game and exits the app. Close reads and writes static PlayScreen flags to hand
 * control back to the board.
 */
package com.lanmevo.monster.line98.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanmevo.monster.line98.MainStarter;
import com.lanmevo.monster.line98.objects.WorldController;
import com.lanmevo.monster.line98.screens.PlayScreen;
import com.lanmevo.monster.line98.utils.C;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.settings.AppSettings;

public class Exit extends Group {

	private ButtonLight background, rateButton, moreButton, closeButton, shadow, quitButton;

	private TextureAtlas atlas;

	WorldController controller;

	public Exit(TextureAtlas atlas, WorldController controller) {
		this.atlas = atlas;
		this.controller = controller;
		setup();
	}

	public void setup() {
		// The shadow is added first because a Group draws its children in the order they were
		// added, so this full-screen layer lies under the panel and buttons.
		shadow = new ButtonLight(100, 100, new TextureRegion(
				new Texture("shadow.png")), true);
		shadow.setSize(AppSettings.SCREEN_W, AppSettings.SCREEN_H);
		shadow.setOrigin(shadow.getWidth() / 2, shadow.getHeight() / 2);
		addActor(shadow);

		background = new ButtonLight(100, 100, new TextureRegion(new Texture(
				"menu-background.png")), true);
		background.setSize(394 * C.ratioX, 537 * C.ratioY);
		background.setOrigin(background.getWidth() / 2,
				background.getHeight() / 2);
		addActor(background);
		// Centring on screen uses x = SCREEN_W/2 - width/2. The same half-width subtraction
		// centres every button on the panel below.
		background.setPosition(AppSettings.SCREEN_W / 2 - background.getWidth() / 2,
				AppSettings.SCREEN_H / 2 - background.getHeight() / 2);
		
		moreButton = new ButtonLight(100, 100,
				atlas.findRegion("btn-more"), true);
		moreButton.setSize(195 * C.ratioX, 61 * C.ratioY);
		moreButton.setOrigin(moreButton.getWidth() / 2,
				moreButton.getHeight() / 2);
		addActor(moreButton);
		// Horizontal centring on the panel uses panelX + panelW/2 - buttonW/2. With both ratios at
		// 1 that is 197 - 97.5 = 99.5 from the panel's left edge. The top of the button sits 100
		// scaled units below the panel's top edge.
		moreButton.setPosition(background.getX()  + background.getWidth() / 2
				- moreButton.getWidth() / 2, background.getY()
					+background.getHeight() - moreButton.getHeight()
				- 100 * C.ratioY);
		
		quitButton = new ButtonLight(100, 100, atlas.findRegion("btn-quit"), true);
		quitButton.setSize(195 * C.ratioX, 61 * C.ratioY);
		quitButton.setOrigin(quitButton.getWidth() / 2,
				quitButton.getHeight() / 2);
		addActor(quitButton);
		// Quit and rate are each placed relative to the button above them, 40 scaled units lower.
		// Moving the more button therefore shifts the whole column.
		quitButton.setPosition(background.getX()  + background.getWidth() / 2
				- quitButton.getWidth() / 2, moreButton.getY() - quitButton.getHeight()
				- 40 * C.ratioY);
		
		rateButton = new ButtonLight(100, 100, atlas.findRegion("btn-rate"),
				true);
		rateButton.setSize(195 * C.ratioX, 61 * C.ratioY);
		rateButton.setOrigin(rateButton.getWidth() / 2,
				rateButton.getHeight() / 2);
		addActor(rateButton);
		rateButton.setPosition(background.getX()  + background.getWidth() / 2
				- rateButton.getWidth() / 2, quitButton.getY() - rateButton.getHeight()
				- 40 * C.ratioY);
		
		closeButton = new ButtonLight(100, 100, atlas.findRegion("btn-close"),
				true);
		closeButton.setSize(55 * C.ratioX, 58 * C.ratioY);
		closeButton.setOrigin(closeButton.getWidth() / 2,
				closeButton.getHeight() / 2);
		addActor(closeButton);
		// The x value is the panel's right edge minus half the button width, so the close button
		// straddles that edge with half of it outside the panel. Its top lines up with the panel's
		// top.
		closeButton.setPosition(background.getX() + background.getWidth()
				- closeButton.getWidth() / 2,
				background.getY() + background.getHeight()
				- closeButton.getHeight());
		
		// When isgameloaded is set, closing also clears the board and starts a new game, ignoring
		// board touches until it is dealt, and turns game-over checks back on. In every case board
		// input, blocked while the dialog is open, comes back and the dialog detaches itself.
		closeButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				 PlayScreen.controller.click();
				 if(PlayScreen.isgameloaded){
					 PlayScreen.isgameloaded = false;
					 controller.clearmap();
					 PlayScreen.newGame();
					 PlayScreen.cancheckgameover =true;
				 }
				controller.canClick = true;
				controller.canSelect = true;
				remove();
			}
		});
		
		// A ClickListener is used so that quitting happens only in clicked, which fires when the
		// touch is released over the button. touchDown returns super's result so the ClickListener
		// can track the press.
		quitButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				controller.click();
				quitButton.setTextureRegion(atlas.findRegion("btn-quit-press"), true);
				return super.touchDown(event, x, y, pointer, button);
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				controller.click();
				quitButton.setTextureRegion(atlas.findRegion("btn-quit"), true);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
	
					// The stage and the controller's manager are emptied first. The map is saved
					// only while PlayScreen does not report game over.
					PlayScreen.stage.clear();
					controller.manager.clear();
					if(!PlayScreen.getisgameover()){
					PlayScreen.savemap();
					}
					controller.prefs.putInteger("currentScore", controller.getScore());
					// libGDX Preferences hold values in memory until flush writes them out. The
					// flush therefore has to come before Gdx.app.exit() or the stored score may be
					// lost.
					controller.prefs.flush();
					Gdx.app.exit();
			}
		});
		
		// This is a plain InputListener, so returning true from touchDown claims the pointer and
		// lets touchUp reach this listener. The rate action runs on press, not on release, even if
		// the finger then slides off the button.
		rateButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				controller.click();
				rateButton.setTextureRegion(atlas.findRegion("btn-rate-press"), true);
			  // When MainStarter has no connect listener, the press only swaps the image and calls
			  // controller.click().
			  if(MainStarter.getConnectInterfaceListener() != null)MainStarter.getConnectInterfaceListener().rateApp();
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				controller.click();
				rateButton.setTextureRegion(atlas.findRegion("btn-rate"), true);
			}
		});
		
		moreButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y, int pointer,
					int button) {
				controller.click();
				moreButton.setTextureRegion(atlas.findRegion("btn-more-press"), true);
				if(MainStarter.getConnectInterfaceListener() != null)MainStarter.getConnectInterfaceListener().showMoregames();
				return true;
			}
			
			@Override
			public void touchUp(InputEvent event, float x, float y, int pointer,
					int button) {
				super.touchUp(event, x, y, pointer, button);
				// Releasing this button restores its normal image. Unlike the rate button, the
				// release here does not call controller.click().
				moreButton.setTextureRegion(atlas.findRegion("btn-more"), true);

			}
		});
	}

}
