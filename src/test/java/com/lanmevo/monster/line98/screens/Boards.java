package com.lanmevo.monster.line98.screens;

import android.content.Context;

import com.lanmevo.monster.line98.objects.Monster;

import org.robolectric.RuntimeEnvironment;

import phone.Phone;

/**
 * Boards as pictures: nine rows from the top (r8) down to r0, nine cells each, '.' empty, '1'-'7' a
 * big monster of that type, 'a'-'g' a small one of type 1-7.
 */
public final class Boards {

	private Boards() {
	}

	/** The picture as PlayScreen.savemap stores it in the "Map" preference. */
	public static String map(String... rows) {
		StringBuilder index = new StringBuilder("#"), types = new StringBuilder("#");
		for (int c = 0; c < 9; c++) {
			for (int r = 0; r < 9; r++) {
				char cell = rows[8 - r].charAt(c);
				index.append(',').append(cell == '.' ? 0 : cell <= '7' ? 2 : 1);
				types.append(',').append(cell == '.' ? 0 : cell <= '7' ? cell - '0' : cell - 'a' + 1);
			}
		}
		return index.append(types).toString();
	}

	/** A saved game, as the last session left it. */
	public static void save(int score, String... rows) {
		RuntimeEnvironment.getApplication().getSharedPreferences("MonsterLine", Context.MODE_PRIVATE).edit()
				.putString("Map", map(rows)).putInt("currentScore", score).commit();
	}

	/** Launches the app and touches through the tutorial's two pages. */
	public static Phone started() {
		Phone phone = Phone.launch();
		phone.run(1.3);
		phone.tap(240, 400);
		phone.tap(240, 400);
		phone.run(0.5);
		return phone;
	}

	/** The board now, as a picture. */
	public static String board() {
		StringBuilder picture = new StringBuilder();
		for (int r = 8; r >= 0; r--) {
			for (int c = 0; c < 9; c++) {
				Monster m = PlayScreen.controller.monsters[c][r];
				picture.append(m == null ? '.' : (char) (PlayScreen.controller.indexMap[c][r] == 1 ? 'a' - 1 + m.type : '0' + m.type));
			}
			picture.append(r > 0 ? "\n" : "");
		}
		return picture.toString();
	}

	public static String picture(String... rows) {
		return String.join("\n", rows);
	}

	/** The board without its small monsters. */
	public static String bigOnly() {
		return board().replaceAll("[a-g]", ".");
	}

	/** Frames until the condition holds, for at most five seconds. */
	public static boolean waitFor(Phone phone, java.util.function.BooleanSupplier condition) {
		long end = System.nanoTime() + 5_000_000_000L;
		while (!condition.getAsBoolean() && System.nanoTime() < end) {
			phone.run(0.05);
		}
		return condition.getAsBoolean();
	}

	public static PlayScreen screen(Phone phone) {
		return (PlayScreen) ((com.badlogic.gdx.Game) phone.launcher.getApplicationListener()).getScreen();
	}
}
