/*
 * Checks that the high score only rises. After 50, a lower 40 and an equal 50, both the getter and
 * the highscore key in the MonsterLine preferences read 50.
 */
package com.lanmevo.monster.line98.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import phone.Phone;

/** The best score the game over dialog and the score label show (job 16). */
@RunWith(RobolectricTestRunner.class)
public class HighScoreControllerTest {

	@Test
	public void onlyAHigherScoreIsKept() {
		Phone.launch();
		HighScoreController scores = new HighScoreController();
		scores.setHighscore(50);
		scores.setHighscore(40);
		scores.setHighscore(50);
		assertEquals(50, scores.getHighscore());
		assertEquals(50, RuntimeEnvironment.getApplication().getSharedPreferences("MonsterLine", 0).getInt("highscore", 0));
	}
}
