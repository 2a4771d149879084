/*
 * Follows a fresh launch through the loading screen and the two tutorial pages to the first deal.
 * The deal puts six big and three small monsters on the board, whether the tutorial is paged
 * through, closed on page two or skipped with the start button.
 */
package com.lanmevo.monster.line98.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Game;
import com.lanmevo.monster.line98.objects.Tutorial;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import phone.Phone;

/** The start, the tutorial and the start button (jobs 1, 3, 4 and the deal of job 5). */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** How many monsters on the board are of these kinds, a range of picture characters. */
	private static int count(String kinds) {
		// Every character outside the range is deleted, so the length left is the count; a board
		// holding 3, a and 1 gives 2 for "1-7".
		return Boards.board().replaceAll("[^" + kinds + "]", "").length();
	}

	private static Tutorial tutorial() {
		for (com.badlogic.gdx.scenes.scene2d.Actor actor : PlayScreen.stage.getActors()) {
			if (actor instanceof Tutorial) {
				return (Tutorial) actor;
			}
		}
		return null;
	}

	@Test
	public void splashThenTutorialThenSecondTouchDealsSixBigAndThreeSmall() {
		Phone phone = Phone.launch();
		// A single frame leaves the loading screen still up.
		phone.frame();
		assertTrue(((Game) phone.launcher.getApplicationListener()).getScreen() instanceof LoadingScreen);
		phone.run(1.3);
		assertTrue(((Game) phone.launcher.getApplicationListener()).getScreen() instanceof PlayScreen);
		assertNotNull(tutorial());
		phone.tap(240, 400);
		assertEquals("page two shows its close button", 1, tutorial().getChildren().size);
		// Reaching page two deals nothing yet.
		assertEquals(0, PlayScreen.controller.getNumBalls());
		phone.tap(240, 400);
		phone.run(0.5);
		assertNull(tutorial());
		assertEquals(6, count("1-7"));
		assertEquals(3, count("a-g"));
	}

	@Test
	public void closeOnPageTwoStartsTheGame() {
		Phone phone = Phone.launch();
		phone.run(1.3);
		phone.tap(240, 400);
		phone.tap(435, 128);
		phone.run(0.5);
		assertNull(tutorial());
		// Nine is the six big and three small monsters of the first deal.
		assertEquals(9, PlayScreen.controller.getNumBalls());
	}

	@Test
	public void startButtonDropsTheTutorialAndStarts() {
		Phone phone = Phone.launch();
		phone.run(1.3);
		phone.tap(240, 661);
		phone.run(0.5);
		assertNull(tutorial());
		assertEquals(6, count("1-7"));
	}
}
