/*
 * Tests WorldController's scoring rules directly on PlayScreen's shared controller, then checks
 * the sound toggle through taps. check clears the board, places big monsters and asks canGetScore
 * about one cell. It returns "scored score clearing", where clearing is the number of monsters put
 * into the EFFECT state. Boards.started must run first so the controller exists.
 */
package com.lanmevo.monster.line98.objects;

import static com.lanmevo.monster.line98.screens.Boards.board;
import static com.lanmevo.monster.line98.screens.Boards.picture;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanmevo.monster.line98.screens.Boards;
import com.lanmevo.monster.line98.screens.PlayScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** The rules the board jobs rest on, and the sound button (job 13). */
@RunWith(RobolectricTestRunner.class)
public class WorldControllerTest {

	/** Score gained and monsters set clearing by checking (x, y) among these monsters of one type. */
	private static String check(int x, int y, int[]... cells) {
		// The static controller of the running game, reused by every call.
		WorldController world = PlayScreen.controller;
		world.clearCurrentState();
		world.setScore(0);
		for (int[] cell : cells) {
			// An optional third value is the type, and it defaults to 1.
			world.addBigMonster(cell[0], cell[1], cell.length > 2 ? cell[2] : 1);
		}
		boolean scored = world.canGetScore(x, y);
		int clearing = 0;
		for (Monster[] column : world.monsters) {
			for (Monster m : column) {
				clearing += m != null && m.state == Monster.STATE.EFFECT ? 1 : 0;
			}
		}
		return scored + " " + world.getScore() + " " + clearing;
	}

	/**
	 * Cells stepping from (x, y) by (dx, dy); for example, line(2, 4, 1, 0, 5) gives (2,4) through
	 * (6,4).
	 */
	private static int[][] line(int x, int y, int dx, int dy, int length) {
		int[][] cells = new int[length][];
		for (int i = 0; i < length; i++) {
			cells[i] = new int[] { x + i * dx, y + i * dy };
		}
		return cells;
	}

	@Test
	public void runsOfFiveOrMoreScoreInEachDirectionWithTheBonus() {
		Boards.started();
		// A horizontal run of five scores 5 and clears all five.
		assertEquals("true 5 5", check(4, 4, line(2, 4, 1, 0, 5)));
		// A vertical run of six scores 7; with seven below it scoring 9, each monster past five
		// adds 2.
		assertEquals("true 7 6", check(3, 1, line(3, 1, 0, 1, 6)));
		// A diagonal run from (0,4) up to (4,8).
		assertEquals("true 5 5", check(0, 4, line(0, 4, 1, 1, 5)));
		// An anti-diagonal run of seven from (1,7) down to (7,1), checked at its middle cell
		// (4,4).
		assertEquals("true 9 7", check(4, 4, line(1, 7, 1, -1, 7)));
		// The fifth monster is type 2, so there are only four of type 1 and nothing scores or
		// clears.
		assertEquals("false 0 0", check(0, 0, new int[] { 0, 0 }, new int[] { 1, 0 }, new int[] { 2, 0 },
				new int[] { 3, 0 }, new int[] { 4, 0, 2 }));
	}

	@Test
	public void withTwoFreeCellsAMoveSpawnsTwoAndTheGameGoesOn() {
		// Fills every cell except (0,0) and (8,8) with types cycling through 1 to 7. rows[8 - r]
		// is needed because pictures list the top row first.
		String[] rows = new String[9];
		for (int r = 0; r < 9; r++) {
			StringBuilder row = new StringBuilder();
			for (int c = 0; c < 9; c++) {
				row.append((c == 0 && r == 0) || (c == 8 && r == 8) ? '.' : (char) ('1' + (c + 3 * r) % 7));
			}
			rows[8 - r] = row.toString();
		}
		Boards.save(0, rows);
		Phone phone = Boards.started();
		// The move frees (1,0) and leaves (8,8) empty, so both free cells take new small monsters
		// and the count reaches 81.
		phone.tapCell(1, 0);
		phone.tapCell(0, 0);
		phone.run(0.2);
		assertEquals(81, PlayScreen.controller.getNumBalls());
		assertEquals(2, board().replaceAll("[^a-g]", "").length());
		assertFalse(PlayScreen.controller.isGameOver());
	}

	@Test
	public void undoAfterEatingASmallMonsterBringsItBack() {
		// A big 5 in the centre, with small b, a and c along the bottom row; the move below lands
		// on the small a at (4,0).
		String[] rows = { ".........", ".........", ".........", ".........", "....5....", ".........", ".........",
				".........", "b...a...c" };
		Boards.save(3, rows);
		Phone phone = Boards.started();
		phone.tapCell(4, 4);
		phone.tapCell(4, 0);
		phone.run(0.5);
		// Row r0 is the last picture line, and each line is 9 cells plus a newline, so column 4 of
		// r0 is at offset 80 + 4.
		assertEquals('5', board().charAt(8 * 10 + 4));
		// Tap on the undo button.
		phone.tap(397, 661);
		phone.run(0.1);
		// Undo restores the eaten small monster along with the board and the score of 3.
		assertEquals(picture(rows), board());
		assertEquals(3, PlayScreen.controller.getScore());
	}

	@Test
	public void soundButtonSilencesEveryMonsterAndTheNewOnes() {
		Boards.save(0, ".........", ".........", ".........", ".........", "....5....", ".........", ".........",
				".........", "b.......c");
		Phone phone = Boards.started();
		// The first two taps switch sound off, as the same pair does later to switch it back on;
		// the move after them adds new monsters that must also start silent.
		phone.tap(82, 661);
		phone.tap(244, 591);
		phone.tap(420, 137);
		phone.tapCell(4, 4);
		phone.tapCell(4, 0);
		phone.run(0.5);
		assertFalse(PlayScreen.controller.soundOn);
		for (Monster[] column : PlayScreen.controller.monsters) {
			for (Monster m : column) {
				assertTrue(m == null || !m.soundOn);
			}
		}
		phone.tap(82, 661);
		phone.tap(244, 591);
		assertTrue(PlayScreen.controller.soundOn);
		// The monster moved to (4,0) is switched back on too.
		assertTrue(PlayScreen.controller.monsters[4][0].soundOn);
	}
}
