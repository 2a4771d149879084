/*
 * Checks the in-game menu on a simulated phone. The menu group blocks board taps. Its buttons sign
 * in to games services, start the leaderboard and achievement intents, open the Facebook invite
 * activity and the theme dialog, and start a new game behind an interstitial ad. The camera button
 * writes a PNG screenshot and offers it through a share chooser.
 */
package com.lanmevo.monster.line98.screens;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.glutils.FileTextureData;
import com.facebook.Session;
import com.lanmevo.monster.line98.dialog.Theme;
import com.lanmevo.monster.line98.facebook.InviteFacebookActivity;
import com.lanmevo.monster.line98.objects.Monster;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import phone.Phone;

/** The menu and what it opens (jobs 11 and 12), and the camera button (job 14). */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/** The 2 lies under the menu's close button. */
	private static final String[] BOARD = { ".........", ".......2.", ".........", ".........", "....3....", ".........",
			".........", ".........", "1........" };

	@After
	public void signOutOfFacebook() {
		// The Facebook session is held statically and would otherwise stay open into the next
		// test.
		if (Session.getActiveSession() != null) {
			Session.getActiveSession().closeAndClearTokenInformation();
		}
	}

	private static String lastStarted(Phone phone) {
		Intent intent = phone.started.get(phone.started.size() - 1);
		// Explicit intents are named by their activity's short class name and implicit ones by
		// their action, which is how the games screens arrive.
		return intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction();
	}

	@Test
	public void menuLocksTheBoardAndEachButtonReachesItsScreen() {
		Boards.save(0, BOARD);
		Phone phone = Boards.started();
		PlayScreen screen = Boards.screen(phone);
		phone.tap(82, 661);
		assertNotNull(screen.menuGroup.getStage());
		phone.tapCell(0, 0);
		assertFalse(PlayScreen.controller.monsters[0][0].isSelected);

		phone.tap(240, 452); // Medals, signed out: sign-in is asked for instead
		// Sign-in finishes within the tap, so the next taps reach the games screens.
		assertTrue(phone.launcher.getSignedInGPGS());
		phone.tap(240, 302); // High score
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", lastStarted(phone));
		phone.tap(240, 452);
		assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", lastStarted(phone));
		phone.tap(240, 527); // Facebook
		assertTrue(phone.front() instanceof InviteFacebookActivity);
		phone.back();
		assertEquals(phone.launcher, phone.front());

		phone.tap(420, 137); // Close
		assertNull(screen.menuGroup.getStage());
		// The 2 under the Close button must stay unselected, which shows the close tap did not
		// fall through to the board.
		assertFalse(PlayScreen.controller.monsters[7][7].isSelected);
		phone.tapCell(0, 0);
		assertEquals(Monster.STATE.SELECTED, PlayScreen.controller.monsters[0][0].state);

		Monster old = PlayScreen.controller.monsters[4][4];
		phone.tap(82, 661);
		// Cleared so that the first Ads log read below is the one written by the New game tap.
		ShadowLog.clear();
		phone.tap(240, 227); // New game
		assertTrue(ShadowLog.getLogsForTag("Ads").get(0).msg.startsWith("interstitial shown"));
		assertNull(screen.menuGroup.getStage());
		// Nine monsters and a different Monster object on (4, 4) show the board was redealt;
		// waitFor allows the frames this takes.
		assertTrue(Boards.waitFor(phone, () -> PlayScreen.controller.getNumBalls() == 9
				&& PlayScreen.controller.monsters[4][4] != old));
		assertEquals(0, PlayScreen.controller.getScore());
	}

	@Test
	public void themeIsSavedAndUsedAtTheNextStart() {
		Boards.save(0, BOARD);
		Phone phone = Boards.started();
		phone.tap(82, 661);
		phone.tap(240, 377);
		Theme theme = null;
		// Keeps the last Theme among the stage's top-level actors, or null if there is none.
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : PlayScreen.stage.getActors()) {
			theme = actor instanceof Theme ? (Theme) actor : theme;
		}
		assertNotNull(theme);
		phone.tapCell(4, 4); // the board is locked behind the dialog
		assertFalse(PlayScreen.controller.monsters[4][4].isSelected);
		phone.tap(144, 454); // the square board
		assertEquals("square.png", ((FileTextureData) PlayScreen.board.getTextureData()).getFileHandle().name());
		phone.tap(437, 168); // close
		assertNull(theme.getStage());
		// Changing the theme must leave the monsters where BOARD put them.
		assertEquals(Boards.picture(BOARD), Boards.board());
		phone.tapCell(4, 4);
		assertEquals(Monster.STATE.SELECTED, PlayScreen.controller.monsters[4][4].state);

		// A fresh launch must read the saved theme back and load the square board again.
		Phone.launch().run(1.3);
		assertEquals("square.png", ((FileTextureData) PlayScreen.board.getTextureData()).getFileHandle().name());
	}

	@Test
	public void cameraSavesAScreenshotAndOffersToShareIt() throws Exception {
		Phone phone = Boards.started();
		// StartTest taps the start button at this spot before the game begins; with the game
		// running, the tap takes the screenshot.
		phone.tap(240, 661);
		String name = RuntimeEnvironment.getApplication().getString(com.lanmevo.monster.line98.R.string.app_name);
		// The shot is written under external storage, in a folder and a file both named after the
		// app.
		File shot = new File(Gdx.files.getExternalStoragePath(), name + "/" + name + ".png");
		byte[] png = Files.readAllBytes(shot.toPath());
		// The first four bytes of the PNG file signature.
		assertArrayEquals(new byte[] { (byte) 0x89, 'P', 'N', 'G' }, java.util.Arrays.copyOf(png, 4));
		Intent chooser = phone.started.get(phone.started.size() - 1);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser wraps the send intent, whose stream must point at the file just written.
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Uri.fromFile(shot), send.getParcelableExtra(Intent.EXTRA_STREAM));
	}
}
