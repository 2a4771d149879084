/*
 * Drives the game on a simulated phone to check BACK and the Exit dialog. One BACK opens the
 * dialog, or only a hint when rate is set. A second BACK or Quit saves the board and score and
 * finishes the launcher. More and Rate open store pages, and Close deals a fresh board. The tests
 * seed the board with Boards.save and read PlayScreen's static stage and controller.
 */
package com.lanmevo.monster.line98.screens;

import static com.lanmevo.monster.line98.screens.Boards.board;
import static com.lanmevo.monster.line98.screens.Boards.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.lanmevo.monster.line98.dialog.Exit;
import com.lanmevo.monster.line98.objects.Monster;
import com.moribitotech.mtx.scene2d.ui.ButtonLight;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

/** The BACK key and the Exit dialog (job 15). */
@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Picture rows run from y = 8 at the top down to y = 0, so the 3 sits on cell (4, 4), the a on
	 * (2, 2) and the 1 on (0, 0), the cells the tests tap and compare.
	 */
	private static final String[] BOARD = { ".........", ".........", ".........", ".........", "....3....", ".........",
			"..a......", ".........", "1........" };

	private static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("MonsterLine", 0);
	}

	/**
	 * Only the stage's top-level actors are searched, so null means the dialog was taken off the
	 * stage.
	 */
	private static Exit exitDialog() {
		for (Actor actor : PlayScreen.stage.getActors()) {
			if (actor instanceof Exit) {
				return (Exit) actor;
			}
		}
		return null;
	}

	/** Taps the first big monster from the top left and checks that it is selected. */
	private static void assertFirstBigOneSelects(Phone phone) {
		// Newlines are dropped so the index counts cells nine to a row, and every big kind becomes
		// B so indexOf finds the first of any kind; index 13 gives x = 13 % 9 = 4 and y = 8 - 13 /
		// 9 = 7.
		int c = Boards.bigOnly().replace("\n", "").replaceAll("[1-7]", "B").indexOf('B');
		phone.tapCell(c % 9, 8 - c / 9);
		assertEquals(Monster.STATE.SELECTED, PlayScreen.controller.monsters[c % 9][8 - c / 9].state);
	}

	@Test
	public void backOpensExitThenSecondBackSavesAndExitsAndTheBoardComesBack() {
		Boards.save(9, BOARD);
		Phone phone = Boards.started();
		phone.back();
		assertNotNull(exitDialog());
		// Removing Map here makes the map checked below come from the second BACK alone.
		prefs().edit().remove("Map").commit();
		phone.back();
		assertTrue(phone.launcher.isFinishing());
		assertEquals(Boards.map(BOARD), prefs().getString("Map", ""));
		assertEquals(9, prefs().getInt("currentScore", 0));

		Boards.started();
		assertEquals(picture(BOARD), board());
	}

	/** The picture the button at screen pixel (x, y) shows. */
	private static TextureRegion shown(float x, float y) {
		// Screen pixels count y from the top, so they are mapped into the stage first; hit then
		// picks the topmost touchable actor, which must be a ButtonLight or the cast fails.
		Vector2 at = PlayScreen.stage.screenToStageCoordinates(new Vector2(x, y));
		return ((ButtonLight) PlayScreen.stage.hit(at.x, at.y, true)).getTextureRegion();
	}

	@Test
	public void exitDialogMoreAndRateOpenPagesAndCloseDealsAPlayableBoard() {
		Boards.save(9, BOARD);
		Phone phone = Boards.started();
		Monster old = PlayScreen.controller.monsters[4][4];
		phone.back();
		phone.tapCell(0, 0); // the board is locked behind the dialog
		assertFalse(PlayScreen.controller.monsters[0][0].isSelected);
		phone.tap(240, 262); // More games
		assertEquals("https://play.google.com/store/apps/developer?id=LanmeVo", phone.started.get(0).getDataString());
		assertSame(Boards.screen(phone).buttonAtlas.findRegion("btn-more"), shown(240, 262));
		phone.tap(240, 464); // Rate
		assertEquals("market://details?id=com.lanmevo.monster.line98", phone.started.get(1).getDataString());
		assertSame(Boards.screen(phone).buttonAtlas.findRegion("btn-rate"), shown(240, 464));
		phone.tap(437, 160); // Close
		assertNull(exitDialog());
		// The deal can take frames. Nine monsters and a different Monster object on (4, 4) show
		// the board was redealt rather than kept.
		assertTrue(Boards.waitFor(phone, () -> PlayScreen.controller.getNumBalls() == 9
				&& PlayScreen.controller.monsters[4][4] != old));
		assertEquals(0, PlayScreen.controller.getScore());
		phone.run(0.4);
		assertFirstBigOneSelects(phone);
	}

	@Test
	public void closeBeforeTheGameStartsLeavesTheTutorialWorking() {
		Phone phone = Phone.launch();
		// 1.3 s of game time gets past the loading screen, so the tutorial is up when BACK is
		// pressed.
		phone.run(1.3);
		phone.back();
		phone.tap(437, 160);
		assertNull(exitDialog());
		assertNotNull(Boards.screen(phone).tutorial.getStage());
		phone.tap(240, 400);
		phone.tap(240, 400);
		phone.run(0.5);
		assertFirstBigOneSelects(phone);
	}

	@Test
	public void quitSavesAndExits() {
		Boards.save(4, BOARD);
		Phone phone = Boards.started();
		prefs().edit().remove("Map").commit();
		phone.back();
		phone.tap(240, 363);
		assertTrue(phone.launcher.isFinishing());
		assertEquals(Boards.map(BOARD), prefs().getString("Map", ""));
	}

	@Test
	public void withRateSetTheFirstBackShowsTheHint() {
		// With rate set, the first BACK shows the hint label instead of the dialog.
		prefs().edit().putBoolean("rate", true).commit();
		Phone phone = Boards.started();
		phone.back();
		assertNull(exitDialog());
		assertEquals("Press BACK one more time to exit.", Boards.screen(phone).lblexit.getText().toString());
		phone.back();
		assertTrue(phone.launcher.isFinishing());
	}
}
