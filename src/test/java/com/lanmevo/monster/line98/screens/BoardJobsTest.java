/*
 * Tests PlayScreen's board rules on games seeded in the "Map" preference with Boards.save, then
 * launched past the tutorial with Boards.started. Cells are tapped by column and row, row 0 at the
 * bottom. Results are read back as pictures from Boards.board or bigOnly, or from PlayScreen's
 * static preview arrays. Each move is followed by enough frames for its animation and the spawn to
 * finish before checking.
 */
package com.lanmevo.monster.line98.screens;

import static com.lanmevo.monster.line98.screens.Boards.bigOnly;
import static com.lanmevo.monster.line98.screens.Boards.board;
import static com.lanmevo.monster.line98.screens.Boards.picture;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.SharedPreferences;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.google.android.gms.games.Games;
import com.lanmevo.monster.line98.dialog.GameOver;
import com.lanmevo.monster.line98.objects.Monster;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

import phone.Phone;

/** Jobs 5 to 10 and 16 on boards saved in the game's own "Map" preference. */
@RunWith(RobolectricTestRunner.class)
public class BoardJobsTest {

	/**
	 * A big 5 in the centre, with small a, b and c in three corners: (0,8), (0,0) and (8,0).
	 */
	private static final String[] SPAWN = { "a........", ".........", ".........", ".........", "....5....", ".........",
			".........", ".........", "b.......c" };

	private static Monster at(int c, int r) {
		// Monsters are indexed [column][row], with row 0 at the bottom.
		return PlayScreen.controller.monsters[c][r];
	}

	private static int[] sorted(int[] values) {
		int[] copy = values.clone();
		Arrays.sort(copy);
		return copy;
	}

	private static int[] smallTypes() {
		String board = board();
		// Small cells 'a' to 'g' become types 1 to 7, sorted so comparisons ignore where they sit.
		return board.chars().filter(cell -> cell >= 'a' && cell <= 'g').map(cell -> cell - 'a' + 1).sorted().toArray();
	}

	@Test
	public void savedBoardComesBackWithItsScoreAndPreview() {
		String[] rows = { "....1....", ".........", "..c......", ".........", "....2....", ".........", "a.......e",
				".........", "3........" };
		Boards.save(12, rows);
		Phone phone = Boards.started();
		assertEquals(picture(rows), board());
		assertEquals("12", Boards.screen(phone).score.getText().toString());
		// The small a, c and e, read column by column, become the preview 1, 3, 5.
		assertArrayEquals(new int[] { 1, 3, 5 }, PlayScreen.nextMonsterNumber);
	}

	@Test
	public void boardSavedWhileSmallOnesGrewComesBack() {
		String[] rows = { "a.......d", ".........", ".........", ".........", "....5....", ".........", ".........",
				".........", "b...f...c" };
		Boards.save(0, rows);
		Boards.started();
		assertEquals(picture(rows), board());
		// Five small monsters are on the board, but the preview restores exactly three types.
		assertArrayEquals(new int[] { 2, 1, 4 }, PlayScreen.nextMonsterNumber);
	}

	@Test
	public void selectMoveSelectionAndWalkOnlyWhereReachable() {
		// The 2 sits at (8,8), the small a at (0,4), and the 1 at (0,0). The 5 at (7,0) and the 4
		// at (8,1) shut in (8,0).
		Boards.save(0, "........2", ".........", ".........", ".........", "a........", ".........", ".........",
				"........4", "1......5.");
		Phone phone = Boards.started();
		phone.tapCell(0, 0);
		assertEquals(Monster.STATE.SELECTED, at(0, 0).state);
		phone.tapCell(8, 8);
		// Selecting another monster drops the first selection.
		assertFalse(at(0, 0).isSelected);
		assertEquals(Monster.STATE.SELECTED, at(8, 8).state);
		phone.tapCell(8, 0); // walled in by the 5 and the 4
		phone.run(0.2);
		// An unreachable target drops the selection and the monster stays where it was.
		assertFalse(at(8, 8).isSelected);
		assertEquals(2, at(8, 8).type);
		phone.tapCell(8, 8);
		// A big monster may move onto a small monster's cell.
		phone.tapCell(0, 4); // the small monster's cell
		phone.run(0.6);
		// replaceFirst empties the top-left cell, so the expected board is the start board with
		// the 2 moved from (8,8) to (0,4).
		assertEquals(picture("1........", ".........", ".........", ".........", "2........", ".........", ".........",
				"........4", "1......5.").replaceFirst("1", "."), bigOnly());
	}

	@Test
	public void lineOfFiveClearsScoresFiveAndSpawnsNothing() {
		// Four 1s lie along the bottom row and one more 1 is at (4,5); moving it to (4,0)
		// completes five in a row.
		Boards.save(0, ".........", ".........", ".........", "....1....", ".........", ".........", "......b..",
				".........", "1111.3...");
		Phone phone = Boards.started();
		phone.tapCell(4, 5);
		phone.tapCell(4, 0);
		phone.run(1.2);
		// The line is gone, the 3 stays, and b is still small, so nothing grew or spawned.
		assertEquals(picture(".........", ".........", ".........", ".........", ".........", ".........", "......b..",
				".........", ".....3..."), board());
		assertEquals(5, PlayScreen.controller.getScore());
	}

	@Test
	public void moveWithoutLineGrowsTheSmallOnesAndAddsThreeShownInThePreview() {
		Boards.save(0, SPAWN);
		Phone phone = Boards.started();
		phone.tapCell(4, 4);
		phone.tapCell(4, 0);
		// Without a line, the small a, b and c grow into big 1, 2 and 3 on their cells, and three
		// new small monsters appear.
		phone.run(0.6);
		assertEquals(picture("1........", ".........", ".........", ".........", ".........", ".........", ".........",
				".........", "2...5...3"), bigOnly());
		assertEquals(3, smallTypes().length);
		// The new small monsters' types match the preview shown for them.
		assertArrayEquals(smallTypes(), sorted(PlayScreen.nextMonsterNumber));
	}

	@Test
	public void undoBringsBackBoardScoreAndPreview() {
		Boards.save(7, SPAWN);
		Phone phone = Boards.started();
		PlayScreen screen = Boards.screen(phone);
		phone.tapCell(4, 4);
		phone.tapCell(4, 0);
		phone.run(0.6);
		// After a move, the undo button switches to its enabled style.
		assertSame(screen.undoOn, screen.rightButton.getStyle());
		// Tap on the undo button.
		phone.tap(397, 661);
		phone.run(0.1);
		assertEquals(picture(SPAWN), board());
		assertEquals("7", screen.score.getText().toString());
		// The preview saved for undo is SPAWN's small types read column by column: 2, 1, 3.
		assertArrayEquals(new int[] { 2, 1, 3 }, PlayScreen.pastMonsterNumber);
		assertSame(screen.undoOff, screen.rightButton.getStyle());
	}

	@Test
	public void gameOverAtOneFreeCellClearsSavesBestAndSendsScoreThenNewGameDeals() {
		// Every cell except (0,0) is filled, so the move from (1,0) to (0,0) leaves a single free
		// cell, which ends the game.
		String[] full = new String[9];
		for (int r = 0; r < 9; r++) {
			StringBuilder row = new StringBuilder();
			for (int c = 0; c < 9; c++) {
				row.append(c == 0 && r == 0 ? '.' : (char) ('1' + (c + 3 * r) % 7));
			}
			full[8 - r] = row.toString();
		}
		Boards.save(160, full);
		Games.Leaderboards.scores.clear();
		Games.Achievements.unlocked.clear();
		Phone phone = Boards.started();
		PlayScreen screen = Boards.screen(phone);
		// Signs in so the final score also reaches the leaderboard.
		phone.launcher.loginGPGS();
		phone.tapCell(1, 0);
		phone.tapCell(0, 0);
		phone.run(0.3);

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MonsterLine", 0);
		// Game over empties the saved board, resets the current score to 0 and stores 160 as the
		// high score.
		assertEquals("", prefs.getString("Map", null));
		assertEquals(0, prefs.getInt("currentScore", -1));
		assertEquals(160, prefs.getInt("highscore", 0));
		assertEquals("160", screen.bestScore.getText().toString());
		GameOver dialog = null;
		for (Actor actor : PlayScreen.stage.getActors()) {
			dialog = actor instanceof GameOver ? (GameOver) actor : dialog;
		}
		assertNotNull(dialog);
		StringBuilder labels = new StringBuilder();
		for (Actor child : ((Group) dialog).getChildren()) {
			labels.append(child instanceof Label ? ((Label) child).getText() + ";" : "");
		}
		assertEquals("Your Score: 160;Best Score: 160;", labels.toString());
		assertEquals(Long.valueOf(160), Games.Leaderboards.scores.get("LEADERBOARD_ID"));
		assertEquals(2, Games.Achievements.unlocked.size());

		// The board empties once the game-over handling has run.
		assertTrue(Boards.waitFor(phone, () -> PlayScreen.controller.getNumBalls() == 0));
		// Tap on the dialog's leaderboard button.
		phone.tap(240, 389);
		Intent leaderboard = phone.started.get(phone.started.size() - 1);
		assertEquals("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES", leaderboard.getAction());
		// Tap on the dialog's new-game button, which deals nine monsters and takes the dialog off
		// the stage.
		phone.tap(240, 298);
		assertTrue(Boards.waitFor(phone, () -> PlayScreen.controller.getNumBalls() == 9));
		assertEquals(null, dialog.getStage());
	}
}
