package com.lanmevo.monster.line98.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.InputMultiplexer;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.lanmevo.monster.line98.MainStarter;
import com.lanmevo.monster.line98.dialog.Exit;
import com.lanmevo.monster.line98.dialog.GameOver;
import com.lanmevo.monster.line98.dialog.Theme;
import com.lanmevo.monster.line98.interfaces.ConnectInterface;
import com.lanmevo.monster.line98.objects.Monster;
import com.lanmevo.monster.line98.objects.NextMonster;
import com.lanmevo.monster.line98.objects.Tutorial;
import com.lanmevo.monster.line98.objects.WorldController;
import com.lanmevo.monster.line98.utils.C;
import com.lanmevo.monster.line98.utils.HighScoreController;
import com.moribitotech.mtx.settings.AppSettings;
import com.moribitotech.mtx.utils.UtilsAssets;

public class PlayScreen extends AbstractGameScreen {

	/**
	 * The board is a 9 x 9 grid spanning the full screen width, so one cell is a ninth of
	 * gameWidth (480 wide gives 53.33).
	 */
	private final float unitSize = gameWidth / 9;
	float scaleX = gameWidth / 320f;
	float scaleY = gameHeight / 480f;
	/**
	 * Uses the smaller of the two axis scales so uniformly scaled groups fit both ways; 480 x 800
	 * gives scaleX 1.5, scaleY 1.667, scaleXY 1.5.
	 */
	float scaleXY = scaleX < scaleY ? scaleX : scaleY;
	public static WorldController controller;
	static TextureAtlas atlas;
	public static Stage stage;
	public static Texture board;
	Texture ground;
	Texture background, background1;
	Button.ButtonStyle undoOn, undoOff, soundOn, soundOff, musicOn, musicOff;
	Button cameraButton;
	Button leftButton, rightButton, startButton;
	Vector2 boardPosition;
	static NextMonster[] nextMonster;
	BitmapFont font;
	Label.LabelStyle style;
	Label score, lbScore;
	Label bestScore, lbBestScore;
	Monster testBall;
	public static boolean isgameover;

	public static boolean isgameloaded;
	boolean sound;
	boolean music;
	Group boardGroup;
	Tutorial tutorial;
	Button newgameButton, medalsButton, highscoreButton, howToButton,
			themeButton, faceBookButton, closeButton;
	Image menuBackground;
	Skin skin;
	TextureAtlas buttonAtlas;
	Group menuGroup, themeGroup;
	Button soundButton;
	HighScoreController highScoreController;
	public static boolean cancheckgameover = true;
	boolean undo;
	public static Group gameoverGroup;
	public static int[] nextMonsterNumber, pastMonsterNumber;
	Label lblexit;
	private boolean isexit;
	Image shadow;

	Table tblButton;
	Group buttonGroup;

	public PlayScreen(MainStarter game) {
		super(game);
		atlas = new TextureAtlas(Gdx.files.internal("playscreen/monster.pack"));
		nextMonster = new NextMonster[3];
		stage = new Stage();
		nextMonsterNumber = new int[3];
		pastMonsterNumber = new int[3];
		sound = true;
		music = true;
		isgameloaded = false;
		boardGroup = new Group();
		tutorial = new Tutorial(this);

		highScoreController = new HighScoreController();
		controller = new WorldController(boardGroup);
		background1 = new Texture(
				Gdx.files.internal("playscreen/background2.png"));
		background1.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		background = new Texture(Gdx.files.internal("playscreen/background.png"));
		background.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		if (!(controller.prefs.getBoolean("theme")))
			board = new Texture(Gdx.files.internal("playscreen/main_board.png"));
		else
			board = new Texture(Gdx.files.internal("playscreen/square.png"));
		board.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

		// Puts the board's top edge at 430 of the 480 design units; on 480 x 800, y = 716.67 - 480
		// = 236.67.
		boardPosition = new Vector2(-((2) * scaleX), (430 * scaleY)
				- gameWidth);
		boardGroup.setPosition(boardPosition.x, boardPosition.y
				+ (3 * C.ratioY));
		stage.addActor(boardGroup);
		shadow = new Image(new Texture(Gdx.files.internal("shadow.png")));
		shadow.setSize(gameWidth, gameHeight);

		stage.addListener(new ClickListener() {

			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (controller.canClick && isgameloaded) {
					// Maps a stage touch to a grid cell from the board's bottom-left corner; x =
					// 100 with unitSize 53.33 gives column 1.
					int posx = (int) (x / unitSize);
					int posy = (int) ((y - boardPosition.y) / unitSize);
					controller.click(posx, posy);
				}

				// Returns the superclass result so ClickListener keeps tracking the press.
				return super.touchDown(event, x, y, pointer, button);
			}

			@Override
			public boolean keyDown(InputEvent event, int keycode) {

				return super.keyDown(event, keycode);
			}

		});

		// The first back or escape press only arms isexit, showing a hint or the Exit dialog; the
		// next press saves and quits.
		InputProcessor backProcessor = new InputAdapter() {
			@Override
			public boolean keyDown(int keycode) {
				if (keycode == Input.Keys.ESCAPE || keycode == Input.Keys.BACK) {
					if (isexit) {
						stage.clear();
						controller.manager.clear();
						// After game over, render() has already cleared the stored map, so it is
						// only written while a game is still in progress.
						if (!isgameover)
							savemap();
						controller.prefs.putInteger("currentScore",
								controller.getScore());
						// Flushes before Gdx.app.exit() so the score reaches storage.
						controller.prefs.flush();

						Gdx.app.exit();
					} else {
						// The "rate" preference chooses between the fading hint label and the full
						// Exit dialog.
						if (controller.prefs.getBoolean("rate")) {
							Label.LabelStyle exitStyle = new Label.LabelStyle();
							exitStyle.font = UtilsAssets.loadFont(
									"font/UTMCookies26", false,
									UtilsAssets.Filter.Linear_Linear);
							exitStyle.font.getData().setScale(AppSettings
									.getWorldSizeRatio());
							lblexit = new Label("Press BACK one more time to exit.",
									exitStyle);
							lblexit.setColor(Color.WHITE);
							lblexit.setPosition(30 * C.ratioX, 205 * C.ratioY);
							stage.addActor(lblexit);
							// Holds the hint for 1.5 s, then fades it over 0.5 s; isexit stays
							// true after the fade.
							lblexit.addAction(Actions.sequence(
									Actions.alpha(1), Actions.delay(1.5f),
									Actions.alpha(0, .5f)));
							isexit = true;
						} else {
							// After showExit, whose removeMenuPopUp turns board input back on.
							showExit();
							controller.canClick = false;
							controller.canSelect = false;
							isexit = true;
						}
					}
				}

				// Always consumes the key, whichever key it is.
				return true;
			}
		};

		// The stage sees input first; the stage listener's keyDown does not handle keys, so back
		// and escape reach backProcessor.
		InputMultiplexer multiplexer = new InputMultiplexer(stage, backProcessor);
		Gdx.input.setInputProcessor(multiplexer);
		// Keeps the Android back key from closing the app so it arrives in keyDown.
		Gdx.input.setCatchBackKey(true);
		initButton();
		initMenuGroup();

		initLabel();
		// The first layout is menu, start, undo; ready() swaps start for the camera button.
		tblButton = new Table();
		tblButton.add(leftButton).size(60).padLeft(20).padRight(20);
		tblButton.add(startButton).size(70).padLeft(10).padRight(10);
		tblButton.add(rightButton).size(60).padLeft(20).padRight(20);
		tblButton.pack();
		buttonGroup = new Group();
		buttonGroup.addActor(tblButton);
		buttonGroup.setScale(scaleXY);
		// Centres the table on x = 160, the midline of the 320-wide design layout.
		buttonGroup.setPosition((160f - (tblButton.getWidth() / 2)) * scaleX, 
				boardPosition.y - 150f*C.ratioY);
		stage.addActor(buttonGroup);
		tutorial.setPosition(0, boardPosition.y);
		tutorial.setSize(gameWidth, gameWidth);
		tutorial.setScale(Gdx.graphics.getWidth() / 320f);
		stage.addActor(tutorial);

		undo = false;
	}

	/**
	 * Removes the theme, game over and menu popups first so the Exit dialog is the only one on
	 * screen.
	 */
	public void showExit() {
		if (themeGroup != null)
			themeGroup.remove();
		if (gameoverGroup != null)
			gameoverGroup.remove();
		if (menuGroup != null)
			removeMenuPopUp();
		if (shadow.isVisible())
			shadow.setVisible(true);
		stage.addActor(new Exit(buttonAtlas, controller));
	}

	// Stores the board as "#,<index map>#,<monster types>", or "" when the board is empty
	public static void savemap() {
		controller.prefs.putInteger("currentScore", controller.getScore());
		controller.prefs.flush();
		String value = "#";
		boolean check = false;
		// Each section holds 81 comma-prefixed values in row-major order, e.g. "#,0,0,..." then
		// "#,0,3,...".
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				value += "," + controller.indexMap[i][j];
				if (controller.indexMap[i][j] != 0)
					check = true;
			}
		}
		value += "#";
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (controller.monsters[i][j] != null) {
					value += ("," + controller.monsters[i][j].type);
					check = true;
				} else {
					value += ",0";
				}
			}
		}

		// An empty string makes ready() start a fresh board instead of calling setupMap().
		if (check) {
			controller.WriteMap(value);
		} else
			controller.WriteMap("");
	}

	/**
	 * Creates the three preview slots side by side from (160, 732) design units; each shows the
	 * bare "monster-" region until updateNextMonster runs.
	 */
	public void initNextMonster() {
		for (int i = 0; i < 3; i++) {
			nextMonster[i] = new NextMonster(atlas.findRegion("monster-"));
			nextMonster[i].setSize(unitSize, unitSize);
			nextMonster[i].setOrigin(nextMonster[i].getWidth() / 2,
					nextMonster[i].getHeight() / 2);
			stage.addActor(nextMonster[i]);
		}
		nextMonster[0].setPosition(160 * C.ratioX, 732 * C.ratioY);
		nextMonster[1].setPosition(nextMonster[0].getX() + unitSize,
				nextMonster[0].getY());
		nextMonster[2].setPosition(nextMonster[1].getX() + unitSize,
				nextMonster[0].getY());
	}

	/**
	 * Needs initNextMonster to have run, and array may hold at most 3 entries, one per slot; each
	 * entry picks region "monster-<n>".
	 */
	public static void updateNextMonster(int[] array) {
		for (int i = 0; i < array.length; i++) {
			nextMonster[i].changeTextureRegion(atlas.findRegion("monster-"
					+ array[i]));
		}
	}

	public void initButton() {
		skin = new Skin();
		buttonAtlas = new TextureAtlas(Gdx.files.internal("buttons.pack"));
		for (Texture t : buttonAtlas.getTextures())
			t.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
		skin.addRegions(buttonAtlas);

		undoOn = new Button.ButtonStyle(skin.getDrawable("btn-undo"),
				skin.getDrawable("btn-undo"), skin.getDrawable("btn-undo"));
		undoOff = new Button.ButtonStyle(skin.getDrawable("btn-undo-off"),
				skin.getDrawable("btn-undo-off"),
				skin.getDrawable("btn-undo-off"));

		soundOn = new Button.ButtonStyle(skin.getDrawable("btn-sound"),
				skin.getDrawable("btn-sound"), skin.getDrawable("btn-sound"));
		soundOff = new Button.ButtonStyle(skin.getDrawable("btn-sound-off"),
				skin.getDrawable("btn-sound-off"),
				skin.getDrawable("btn-sound-off"));

		musicOn = new Button.ButtonStyle(skin.getDrawable("btn-music"),
				skin.getDrawable("btn-music"), skin.getDrawable("btn-music"));
		musicOff = new Button.ButtonStyle(skin.getDrawable("btn-music-off"),
				skin.getDrawable("btn-music-off"),
				skin.getDrawable("btn-music-off"));

		leftButton = createButton("btn-menu", "btn-menu-press");
		leftButton.setSize(50, 50);
		howToButton = createButton("btn-tutorial", "btn-tutorial-press");
		howToButton.setSize(50, 50);
		startButton = createButton("btn-start", "btn-start-press");
		startButton.setSize(50, 50);
		cameraButton = createButton("btn-camera", "btn-camera-press");
		cameraButton.setSize(50, 50);
		rightButton = createButton("btn-undo", "btn-undo-press");
		rightButton.setSize(50, 50);

		// The start button drops the tutorial overlay and starts or restores the game.
		startButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				tutorial.remove();
				ready();
				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}

	public static boolean getisgameover() {
		return isgameover;
	}

	/**
	 * Swaps the start button for the camera button before play begins.
	 */
	public void ready() {
		tblButton.clearChildren();
		tblButton.add(leftButton).size(60).padLeft(20).padRight(20);
		tblButton.add(cameraButton).size(70).padLeft(20).padRight(20);
		tblButton.add(rightButton).size(60).padLeft(20).padRight(20);

		initNextMonster();
		isgameover = false;
		// An empty "Map" preference means no saved board, so a new one is dealt; otherwise the
		// saved board is restored.
		if (controller.prefs.getString("Map").equals("")) {
			controller.ready();
		} else {
			controller.setupMap();
		}
		highScoreController.setFirstTimePlay(false);
		// The menu button gets its listener only here, so it does nothing before the game starts.
		addButtonListener();
	}

	/**
	 * Lays out the menu in 240 x 325 design units with buttons 50 apart, then scales the whole
	 * group by scaleXY.
	 */
	public void initMenuGroup() {
		menuGroup = new Group();
		menuBackground = new Image(new Texture(
				Gdx.files.internal("menu-background.png")));
		menuBackground.setSize(240, 325);
		menuBackground.setPosition(0, -50);

		newgameButton = createButton("btn-new-game", "btn-new-game-press");
		newgameButton.setSize(140, 40);
		newgameButton.setPosition(50, menuBackground.getY()
				+ menuBackground.getHeight() - newgameButton.getHeight() - 40);

		highscoreButton = createButton("btn-high-score", "btn-high-score-press");
		highscoreButton.setSize(140, 40);
		highscoreButton.setPosition(50, newgameButton.getY() - 50);

		themeButton = createButton("btn-theme", "btn-theme-press");
		themeButton.setSize(140, 40);
		themeButton.setPosition(50, highscoreButton.getY() - 50);

		medalsButton = createButton("btn-medal", "btn-medal-press");
		medalsButton.setSize(140, 40);
		medalsButton.setPosition(50, themeButton.getY() - 50);

		faceBookButton = createButton("btn-facebook", "btn-facebook");
		faceBookButton.setSize(140, 40);
		faceBookButton.setPosition(50, medalsButton.getY() - 50);

		soundButton = createButton("btn-sound", "btn-sound-off");
		soundButton.setSize(35, 35);
		soundButton.setPosition(105, faceBookButton.getY() - 40);

		closeButton = createButton("btn-close", "btn-close");
		closeButton.setSize(35, 35);
		// Centres the close button on the background's top-right corner.
		closeButton
				.setPosition(menuBackground.getX() + menuBackground.getWidth()
						- closeButton.getWidth() / 2, menuBackground.getY()
						+ menuBackground.getHeight() - closeButton.getHeight()
						/ 2);

		menuGroup.addActor(menuBackground);
		menuGroup.addActor(newgameButton);
		menuGroup.addActor(highscoreButton);
		menuGroup.addActor(themeButton);
		menuGroup.addActor(medalsButton);
		menuGroup.addActor(faceBookButton);
		menuGroup.addActor(soundButton);
		menuGroup.addActor(closeButton);
		menuGroup.setPosition(scaleX * 40, 150 * scaleY);
		menuGroup.setScale(scaleXY);

		medalsButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				if (MainStarter.getConnectInterfaceListener() != null) {
					MainStarter.getConnectInterfaceListener()
							.getAchievementsGPGS();
				}
				return true;
			}
		});
		closeButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				removeMenuPopUp();
				// Stopped, or the touch would go on to the board under the button.
				event.stop();
				return true;
			}
		});
		newgameButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				if (MainStarter.getConnectInterfaceListener() != null) {
					MainStarter.getConnectInterfaceListener().showAdInters();
				}

				// Clearing isgameloaded first makes board touches ignored while the board is
				// reset.
				isgameloaded = false;
				removeMenuPopUp();
				controller.clearmap();
				newGame();
				removeMenuPopUp();
				return true;
			}
		});

		cameraButton.addListener(new ClickListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				if (MainStarter.getConnectInterfaceListener() != null) {
					String fileFolder = MainStarter
							.getConnectInterfaceListener().creatPath();
					// Saves to <external storage>/<folder>/<folder>.png, capturing a 480 x 800
					// design area scaled by C.ratio.
					FileHandle fh = new FileHandle(Gdx.files.getExternalStoragePath()
							+ "/" + fileFolder + "/" + fileFolder + ".png");
					C.saveScreenshot(fh, 0, 0, (int) (480 * C.ratioX),
							(int) (800 * C.ratioY));
					MainStarter.getConnectInterfaceListener().shareImg();
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});

		highscoreButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				ConnectInterface connectInterface = MainStarter
						.getConnectInterfaceListener();
				if (connectInterface != null) {
					// Opens the leaderboard only when signed in; otherwise it asks to sign in.
					if (connectInterface.getSignedInGPGS()) {
						connectInterface.getLeaderboardGPGS();
					} else {
						connectInterface.loginGPGS();
					}
				}
				return super.touchDown(event, x, y, pointer, button);
			}
		});
		themeButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				removeMenuPopUp();
				// The board stays locked until the Theme dialog closes.
				controller.canClick = false;
				controller.canSelect = false;
				themeGroup = new Theme(buttonAtlas, controller);
				stage.addActor(themeGroup);
				event.stop();

				return super.touchDown(event, x, y, pointer, button);
			}
		});
		faceBookButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				controller.click();
				if (MainStarter.getConnectInterfaceListener() != null) {
					MainStarter.getConnectInterfaceListener()
							.inviteFacebookFriend();
				}
			}
		});
		soundButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				// Keeps controller.soundOn and every monster on the board in step with the toggle.
				if (sound) {
					soundButton.setStyle(soundOff);
					sound = false;
					controller.soundOn = sound;
					turnOffSoundMonster();
				} else {
					sound = true;
					soundButton.setStyle(soundOn);
					controller.soundOn = sound;
					turnOnSoundMonster();
				}
				return true;
			}

			private void turnOnSoundMonster() {
				for (int i = 0; i < 9; i++) {
					for (int j = 0; j < 9; j++) {
						if (controller.monsters[i][j] != null) {
							controller.monsters[i][j].turnOnSound();
						}
					}
				}
			}

			private void turnOffSoundMonster() {
				for (int i = 0; i < 9; i++) {
					for (int j = 0; j < 9; j++) {
						if (controller.monsters[i][j] != null) {
							controller.monsters[i][j].turnOffSound();
						}
					}
				}
			}

		});

		// keeps the undo button's look in sync with whether undo is available
		rightButton.addAction(Actions.forever(new Action() {
			@Override
			public boolean act(float delta) {
				if (controller.undo) {
					rightButton.setStyle(undoOn);
				} else {
					rightButton.setStyle(undoOff);
				}
				// Returning true ends the action each frame; Actions.forever restarts it, so the
				// check runs every frame.
				return true;
			}
		}));
		rightButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				controller.click();
				// Undo also restores the previous preview from pastMonsterNumber and refreshes the
				// score label.
				if (controller.undo) {
					undo = false;
					controller.undo();
					updateNextMonster(pastMonsterNumber);
					score.setText(Integer.toString(controller.state.getScore()));
				}

				return super.touchDown(event, x, y, pointer, button);
			}
		});
	}

	public void initLabel() {

		font = new BitmapFont(Gdx.files.internal("font.fnt"));
		font.getData().setScale(0.5f * scaleXY);
		style = new Label.LabelStyle(font, Color.WHITE);
		lbScore = new Label("SCORE", style);
		lbScore.setPosition(10 * scaleX, 460 * scaleY);

		score = new Label("0", style);
		score.setPosition(20 * scaleX, 440 * scaleY);

		lbBestScore = new Label("BEST SCORE", style);
		lbBestScore.setPosition(235 * scaleX, 460 * scaleY);
		bestScore = new Label("0", style);
		bestScore.setPosition(270 * scaleX, 440 * scaleY);

		stage.addActor(lbScore);
		stage.addActor(score);
		stage.addActor(lbBestScore);
		stage.addActor(bestScore);
	}

	@Override
	public void render(float delta) {
		super.render(delta);
		score.setText(Integer.toString(controller.getScore()));
		bestScore
				.setText(Integer.toString(highScoreController.getHighscore()));

		switch (controller.getGameState()) {
		case 4:
			controller.setNewGame();
			break;
		default:
			break;
		}

		stage.act();
		// cancheckgameover makes this block run once per game over.
		if (controller.isGameOver() && cancheckgameover) {

			// Clears the stored map and score first so a relaunch after game over starts fresh.
			controller.prefs.putString("Map", "");
			controller.prefs.putInteger("currentScore", 0);
			controller.prefs.flush();

			cancheckgameover = false;

			controller.canClick = false;
			isgameover = true;
			// The high score is recorded before clearmap() runs.
			highScoreController.setHighscore(controller.getScore());
			controller.clearmap();

			gameoverGroup = new GameOver(buttonAtlas, controller);
			stage.addActor(gameoverGroup);
		}

		// The backgrounds and board are drawn before stage.draw() so all actors appear on top of
		// them.
		batch.begin();
		batch.draw(background, 0, 0, gameWidth, gameHeight);
		// Fills the strip from the screen bottom up to the board's bottom edge.
		batch.draw(background1, 0, 0, gameWidth, (430 * scaleY) - gameWidth);
		batch.draw(board, 0, (432.5f * scaleY) - gameWidth, gameWidth,
				gameWidth);

		batch.end();

		stage.draw();

	}

	/**
	 * Both drawables must exist in the skin, so initButton() has to run first.
	 */
	public Button createButton(String up, String down) {
		return new Button(skin.getDrawable(up), skin.getDrawable(down));
	}

	@Override
	public void dispose() {
		super.dispose();
		stage.dispose();
		controller.manager.dispose();
		atlas.dispose();
	}

	/**
	 * Resets the preview arrays to zeros before the controller replays.
	 */
	public static void newGame() {
		nextMonsterNumber = new int[3];
		pastMonsterNumber = new int[3];
		controller.replay();
	}

	/**
	 * Blocks board input while the menu is open; adding the shadow first keeps the menu above it.
	 */
	public void addMenuPopUp() {

		controller.canSelect = false;
		controller.canClick = false;
		shadow.setVisible(true);
		stage.addActor(shadow);
		stage.addActor(menuGroup);
	}

	/**
	 * Turns board input back on; callers rely on this even when the menu was not showing.
	 */
	public void removeMenuPopUp() {

		shadow.remove();
		menuGroup.remove();
		controller.canSelect = true;
		controller.canClick = true;
	}

	/**
	 * Opens the menu only while the game is not over, and always consumes the touch.
	 */
	public void addButtonListener() {
		leftButton.addListener(new InputListener() {
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				if (!isgameover) {
					controller.click();
					deSelected();
					controller.canClick = false;
					stage.addActor(shadow);
					stage.addActor(menuGroup);

				}
				return true;
			}

		});

	}

	/**
	 * Clears any selected monster so no selection stays active behind the menu.
	 */
	public void deSelected() {
		for (int i = 0; i < 9; i++) {
			for (int j = 0; j < 9; j++) {
				if (controller.monsters[i][j] != null
						&& controller.monsters[i][j].isSelected)
					controller.monsters[i][j].deSelect();
			}
		}
	}

}
