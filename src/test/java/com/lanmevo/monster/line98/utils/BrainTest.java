/*
 * Runs the path search on small maps where 2 blocks a cell and 1 does not. Also checks that
 * utils.Test's main prints true and then ten x-y steps ending at 5-5.
 */
package com.lanmevo.monster.line98.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/** The path search (Brain) and utils.Test's main (job 2). */
public class BrainTest {

	/**
	 * Steps are popped off brain.way and written as x and y digits side by side, which stays
	 * unambiguous on a 9 x 9 board; a failed search gives none.
	 */
	private static String way(int[][] map, int x1, int y1, int x2, int y2) {
		Brain brain = new Brain();
		brain.setupMap(map);
		if (!brain.search(new Node(x1, y1), new Node(x2, y2))) {
			return "none";
		}
		StringBuilder way = new StringBuilder();
		while (!brain.way.isEmpty()) {
			Node step = brain.way.pop();
			way.append(step.x).append(step.y).append(' ');
		}
		return way.toString().trim();
	}

	@Test
	public void shortestWayGoesAroundBigMonstersAndThroughSmallOnes() {
		int[][] map = new int[9][9];
		for (int y = 0; y < 8; y++) {
			map[1][y] = 2; // a wall with a gap at the top
		}
		// Around the wall: eight steps up x = 0, two across the top row, then eight down x = 2, 18
		// in all.
		assertEquals(16 + 2, way(map, 0, 0, 2, 0).split(" ").length);
		for (int y = 0; y < 8; y++) {
			map[1][y] = 1;
		}
		assertEquals("10 20", way(map, 0, 0, 2, 0));
		assertEquals("00", way(map, 0, 0, 0, 0));
	}

	@Test
	public void walledInCellIsUnreachable() {
		int[][] map = new int[9][9];
		map[7][8] = 2;
		map[8][7] = 2;
		assertEquals("none", way(map, 0, 0, 8, 8));
		assertFalse(way(map, 0, 0, 8, 6).equals("none"));
	}

	@Test
	public void testMainPrintsTrueAndTheTenSteps() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Restored in finally so that later tests print to the real output even if main throws.
		System.setOut(new PrintStream(printed, true));
		try {
			com.lanmevo.monster.line98.utils.Test.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		String[] lines = printed.toString().trim().split("\\R");
		assertEquals("true", lines[0]);
		assertEquals(11, lines.length);
		assertEquals("5-5", lines[10]);
		assertTrue(String.join(" ", lines).matches("true( \\d-\\d){10}"));
	}
}
