/*
 * Builds the game-over dialog as a scene2d Group. At construction it reads the current score once
 * from PlayScreen.controller. If the connect interface is signed in, it submits that score and
 * unlocks the achievements whose thresholds it reaches; otherwise it asks the interface to log in.
 * It then lays out a shadow and a centred panel, with a title image resting on the panel's top
 * edge. Below the title come labels for the current score and the stored best score, then a column
 * of new-game, high-score, share and more buttons. The new-game button deselects any selected
 * monster, starts a fresh game through PlayScreen, re-enables game-over checks and removes the
 * dialog.
 */
package com.lanmevo.monster.line98.dialog;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanmevo.monster.line98.MainStarter;
import com.lanmevo.monster.line98.interfaces.ConnectInterface;
import com.lanmevo.monster.line98.objects.WorldController;
import com.lanmevo.monster.line98.screens.PlayScreen;
import com.lanmevo.monster.line98.utils.C;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsAssets;

public class GameOver extends Group {

	private ButtonLight background, moreButton, shadow, newGame,
			shareButton, highscoreButton, gameover;

	private TextureAtlas atlas;
	
	private BitmapFont font;
	private Label.LabelStyle style;

	private Label score, highscore;

	WorldController controller;
	
	private int currentScore;

	public GameOver(TextureAtlas atlas, WorldController controller) {
		this.atlas = atlas;
		this.controller = controller;
		setup();
	}

	public void setup() {
		
		// The score is read once here. Later changes to the controller's score are not reflected
		// in the label or in what was submitted.
		currentScore = PlayScreen.controller.getScore();
		
		ConnectInterface connectInterface= MainStarter.getConnectInterfaceListener();
		if(connectInterface != null){
			// The thresholds are independent ifs, not else-ifs, so every lower achievement is
			// unlocked again along with the highest one reached. For example, 600 meets 50, 150,
			// 250 and 500, unlocking achievements 1 to 4 but not 5. A score below 50 only submits.
			if(connectInterface.getSignedInGPGS()) {
				connectInterface.submitScoreGPGS(currentScore);
				if(currentScore>=50) connectInterface.unlockAchievementGPGS(C.GPGS_ACHIEVEMENTS_1);
				if(currentScore>=150) connectInterface.unlockAchievementGPGS(C.GPGS_ACHIEVEMENTS_2);
				if(currentScore>=250) connectInterface.unlockAchievementGPGS(C.GPGS_ACHIEVEMENTS_3);
				if(currentScore>=500) connectInterface.unlockAchievementGPGS(C.GPGS_ACHIEVEMENTS_4);
				if(currentScore>=1000) connectInterface.unlockAchievementGPGS(C.GPGS_ACHIEVEMENTS_5);
				if(currentScore>=1500) connectInterface.unlockAchievementGPGS(C.GPGS_ACHIEVEMENTS_6);
				if(currentScore>=3000) connectInterface.unlockAchievementGPGS(C.GPGS_ACHIEVEMENTS_7);
				if(currentScore>=5000) connectInterface.unlockAchievementGPGS(C.GPGS_ACHIEVEMENTS_8);
			}else{
				// When not signed in, the interface is asked to log in, and this game's score is
				// neither submitted nor used for achievements by this class.
				connectInterface.loginGPGS();
			}
		}
		
		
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
		background.setPosition(
				AppSettings.SCREEN_W / 2 - background.getWidth() / 2,
				AppSettings.SCREEN_H / 2 - background.getHeight() / 2);

		gameover = new ButtonLight(100, 100, new TextureRegion(
				new Texture("text-gameover.png")), true);
		gameover.setSize(314 * C.ratioX, 50 * C.ratioY);
		gameover.setOrigin(gameover.getWidth() / 2,
				gameover.getHeight() / 2);
		addActor(gameover);
		// The title's y is the panel's top edge, so the image rests on top of the panel rather
		// than inside it.
		gameover.setPosition(background.getX() + background.getWidth() / 2
				- gameover.getWidth() / 2, background.getY() + background.getHeight());

		
		Label.LabelStyle stylefont = new Label.LabelStyle();
		stylefont.font = UtilsAssets.loadFont("font", false, UtilsAssets.Filter.Linear_Linear);
		// The scale is set before the labels are built because a Label takes its initial size from
		// its text and font at construction. The getWidth calls used for centring depend on that
		// size.
		stylefont.font.getData().setScale(AppSettings.getWorldSizeRatio());
		
		score = new Label("Your Score: " + currentScore, stylefont);
		score.setColor(Color.RED);
		// The score label is centred on the title's centre and placed 40 scaled units below the
		// panel's top. The best-score label is then centred on the score label and placed 30 units
		// lower.
		score.setPosition(gameover.getX()+gameover.getWidth()/2-score.getWidth()/2,
				background.getY()+background.getHeight()-score.getHeight()-40*C.ratioY);
		addActor(score);
		
		Preferences preferences = Gdx.app.getPreferences("MonsterLine");
		// libGDX getInteger returns 0 when the key is absent, so a first game shows a best score
		// of 0. This class only reads the best score and never writes it.
		int highScore = preferences.getInteger("highscore");
		highscore = new Label("Best Score: "+ highScore, stylefont);
		highscore.setColor(Color.RED);
		highscore.setPosition(score.getX()+score.getWidth()/2-highscore.getWidth()/2,
				score.getY()-highscore.getHeight()-30*C.ratioY);
		addActor(highscore);
		
		newGame = new ButtonLight(100, 100, atlas.findRegion("btn-new-game"),
				true);
		newGame.setSize(195 * C.ratioX, 61 * C.ratioY);
		newGame.setOrigin(newGame.getWidth() / 2,
				newGame.getHeight() / 2);
		addActor(newGame);
		// The buttons form a column with 30 scaled units between each one, starting under the
		// best-score label. With ratioY at 1, new game's y is the label's y - 61 - 30, and each
		// following button repeats the same step from the one above it.
		newGame.setPosition(background.getX() + background.getWidth() / 2
				- newGame.getWidth() / 2, highscore.getY()
				- newGame.getHeight()- 30*C.ratioY);

		highscoreButton = new ButtonLight(100, 100, atlas.findRegion("btn-high-score"),
				true);
		highscoreButton.setSize(195 * C.ratioX, 61 * C.ratioY);
		highscoreButton.setOrigin(highscoreButton.getWidth() / 2,
				highscoreButton.getHeight() / 2);
		addActor(highscoreButton);
		highscoreButton.setPosition(background.getX() + background.getWidth() / 2
				- highscoreButton.getWidth() / 2, newGame.getY()
				- highscoreButton.getHeight()- 30*C.ratioY);
		
		shareButton = new ButtonLight(100, 100, atlas.findRegion("btn-shareG"),
				true);
		shareButton.setSize(195 * C.ratioX, 61 * C.ratioY);
		shareButton.setOrigin(shareButton.getWidth() / 2,
				shareButton.getHeight() / 2);
		addActor(shareButton);
		shareButton.setPosition(background.getX()  + background.getWidth() / 2
				- shareButton.getWidth() / 2, highscoreButton.getY()
				- shareButton.getHeight() - 30 * C.ratioY);


		moreButton = new ButtonLight(100, 100, atlas.findRegion("btn-more"),
				true);
		moreButton.setSize(195 * C.ratioX, 61 * C.ratioY);
		moreButton.setOrigin(moreButton.getWidth() / 2,
				moreButton.getHeight() / 2);
		addActor(moreButton);
		moreButton.setPosition(background.getX() + background.getWidth() / 2
				- moreButton.getWidth() / 2, shareButton.getY()
				- moreButton.getHeight() - 30 * C.ratioY);

		
		// Touches on the share button only swap its image and call controller.click() on both
		// press and release.
		shareButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				shareButton.setTextureRegion(atlas.findRegion("btn-shareG-press"),
						true);
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				controller.click();
				shareButton.setTextureRegion(
						atlas.findRegion("btn-shareG"), true);
			}
		});
		

		moreButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				moreButton.setTextureRegion(atlas.findRegion("btn-more-press"),
						true);
				if (MainStarter.getConnectInterfaceListener() != null)
					MainStarter.getConnectInterfaceListener().showMoregames();
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				controller.click();
				moreButton.setTextureRegion(atlas.findRegion("btn-more"), true);

			}
		});
		
		// The leaderboard or login request fires on press. Returning true keeps this listener
		// receiving the matching touchUp that restores the image.
		highscoreButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				highscoreButton.setTextureRegion(atlas.findRegion("btn-high-score-press"),
						true);
				ConnectInterface connectInterface= MainStarter.getConnectInterfaceListener();
				if(connectInterface != null){
					if(connectInterface.getSignedInGPGS()) {
						connectInterface.getLeaderboardGPGS();
					}else{
						connectInterface.loginGPGS();
					}
				}
				
				return true;
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				highscoreButton.setTextureRegion(atlas.findRegion("btn-high-score"), true);
			}
		});

		// As a ClickListener, the reset runs in clicked, only when the touch is released over the
		// button. touchDown defers to super so the ClickListener can register the press.
		newGame.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				newGame.setTextureRegion(
						atlas.findRegion("btn-new-game-press"), true);
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				super.touchUp(event, x, y, pointer, button);
				newGame.setTextureRegion(atlas.findRegion("btn-new-game"), true);
			}

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// If a connect listener exists, showAdInters is requested before the board is
				// reset.
				PlayScreen.controller.click();
				if (MainStarter.getConnectInterfaceListener() != null)
					MainStarter.getConnectInterfaceListener().showAdInters();
				// The monster at the controller's selectX/selectY is deselected only when that
				// cell is non-null, and this happens before PlayScreen.newGame().
				if (PlayScreen.controller.monsters[PlayScreen.controller.selectX][PlayScreen.controller.selectY] != null) {
					PlayScreen.controller.monsters[PlayScreen.controller.selectX][PlayScreen.controller.selectY]
							.deSelect();
				}
				PlayScreen.newGame();
				// Game-over checks are switched back on for the new game, and then the dialog
				// detaches itself from its parent.
				PlayScreen.cancheckgameover = true;
				remove();
			}
		});
	}

}
