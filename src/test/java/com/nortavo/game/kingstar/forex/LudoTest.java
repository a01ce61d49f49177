/*
 * Runs each Ludo screen under Robolectric, taking its view from the activity through gameView and
 * using the tap and run helpers. Tests set progress, seat and diceValue directly, call afterRoll,
 * startWalk, canMove or computerChoice, and then check phase, the seat's colour and progress.
 */
package com.nortavo.game.kingstar.forex;

import static com.nortavo.game.kingstar.forex.LudoBoardView.BLUE;
import static com.nortavo.game.kingstar.forex.LudoBoardView.GREEN;
import static com.nortavo.game.kingstar.forex.LudoBoardView.RED;
import static com.nortavo.game.kingstar.forex.LudoBoardView.YELLOW;
import static com.nortavo.game.kingstar.forex.SnakesGamesTest.gameView;
import static com.nortavo.game.kingstar.forex.SnakesGamesTest.run;
import static com.nortavo.game.kingstar.forex.SnakesGamesTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Ludo screens, each run from its activity, and the rules they share.
 */
@RunWith(RobolectricTestRunner.class)
public class LudoTest {
	/**
	 * Skips the roll by setting the dice value straight, so a test picks the exact number of
	 * steps.
	 */
	private static void walk(LudoBoardView view, int token, int roll) {
		view.diceValue = roll;
		view.startWalk(token);
		run(10000);
	}

	@Test
	public void twoPlayerRollAndTokenTap() {
		LudoTwoplayerView view = gameView(LudoTwoplayerActivity.class);
		// A token on the start cell can move on any roll, from 1 to 6, so the roll must end in
		// CHOOSING.
		view.progress[RED][0] = 0;
		tap(view, 7.5f * view.cell, 17 * view.cell);
		run(10000);
		assertEquals(LudoBoardView.CHOOSING, view.phase);
		// red's start cell is (1, 6)
		tap(view, 1.5f * view.cell, 6.5f * view.cell);
		run(10000);
		// The token started at 0 and walks diceValue steps, so its progress equals the roll.
		assertEquals(view.diceValue, view.progress[RED][0]);
	}

	@Test
	public void leavingTheYardOnlyOnSixAndRollingAgain() {
		LudoBoardView view = gameView(LudoTwoplayerActivity.class);
		// With every token in the yard, a 5 moves nothing, so afterRoll passes the turn to seat 1,
		// yellow.
		view.diceValue = 5;
		view.afterRoll();
		assertEquals(YELLOW, view.colour());
		assertEquals(LudoBoardView.WAITING, view.phase);

		view.seat = 0;
		view.diceValue = 6;
		view.afterRoll();
		assertEquals(LudoBoardView.CHOOSING, view.phase);
		// Leaving the yard is one step to progress 0, and the 6 keeps the turn with red.
		walk(view, 0, 6);
		assertEquals(0, view.progress[RED][0]);
		assertEquals(RED, view.colour());
	}

	@Test
	public void onlyAnExactRollReachesHome() {
		LudoBoardView view = gameView(LudoTwoplayerActivity.class);
		// 53 + 4 = 57 passes HOME (56), so the token cannot move; 53 + 3 lands on 56 exactly. The
		// roll of 3 then passes the turn to yellow.
		view.progress[RED][0] = 53;
		view.diceValue = 4;
		assertFalse(view.canMove(RED, 0));
		walk(view, 0, 3);
		assertEquals(LudoBoardView.HOME, view.progress[RED][0]);
		assertEquals(YELLOW, view.colour());
	}

	@Test
	public void captureSendsBackButNotOnAStartCell() {
		LudoBoardView view = gameView(LudoTwoplayerActivity.class);
		// yellow 36 and red 10 are both track cell 10
		view.progress[YELLOW][0] = 36;
		view.progress[RED][0] = 8;
		// Red walks from 8 to 10, and capture finds yellow at (26 + 36) % 52 = 10, so it sends
		// that token back to -1.
		walk(view, 0, 2);
		assertEquals(-1, view.progress[YELLOW][0]);

		// yellow's start cell is track cell 26, red's 26th
		view.seat = 0;
		view.progress[YELLOW][1] = 0;
		view.progress[RED][1] = 24;
		// Red lands on (0 + 24 + 2) % 52 = 26, and 26 % 13 == 0, so capture returns 0.
		walk(view, 1, 2);
		assertEquals(0, view.progress[YELLOW][1]);
	}

	@Test
	public void winAndRestart() {
		LudoBoardView view = gameView(LudoTwoplayerActivity.class);
		// A roll of 1 brings the fourth token home, so land sets WON instead of passing the turn.
		view.progress[RED] = new int[] {56, 56, 56, 55};
		walk(view, 3, 1);
		assertEquals(LudoBoardView.WON, view.phase);
		assertEquals(RED, view.winner);
		// Where the tap lands does not matter, since in WON any release calls newGame.
		tap(view, 1, 1);
		assertArrayEquals(new int[] {-1, -1, -1, -1}, view.progress[RED]);
		assertEquals(RED, view.colour());
		assertEquals(LudoBoardView.WAITING, view.phase);
	}

	@Test
	public void humanSeatsTakeTurnsInOrder() {
		LudoBoardView three = gameView(LudoThreeplayerActivity.class);
		LudoBoardView four = gameView(LudoMultiplayerActivity.class);
		for (LudoBoardView view : new LudoBoardView[] {three, four}) {
			// A 3 moves no yard token, so each afterRoll passes the turn, and after seats.length
			// passes it is red's turn again.
			view.diceValue = 3;
			for (int colour : view.seats) {
				assertEquals(colour, view.colour());
				view.afterRoll();
			}
			assertEquals(RED, view.colour());
		}
		assertArrayEquals(new int[] {RED, GREEN, YELLOW}, three.seats);
		assertArrayEquals(new int[] {RED, GREEN, YELLOW, BLUE}, four.seats);
	}

	private static void assertComputerSeatsPlay(LudoBoardView view, int... computerSeats) {
		for (int c : computerSeats) {
			// Token 0 one cell out can move on a 3. A sum of -2, from 1 + 3 × -1, would mean the
			// seat never moved it.
			view.progress[c][0] = 1;
		}
		view.diceValue = 3;
		view.afterRoll();
		// The longer run covers, for each computer seat, COMPUTER_DELAY, up to nine 200 ms roll
		// ticks and the walk's delays.
		run(120000);
		for (int c : computerSeats) {
			int sum = 0;
			for (int p : view.progress[c]) {
				sum += p;
			}
			assertNotEquals(-2, sum);
		}
		assertEquals(RED, view.colour());
		assertEquals(LudoBoardView.WAITING, view.phase);
	}

	@Test
	public void computerSeatsRollAndMoveAfterTheHuman() {
		assertComputerSeatsPlay(gameView(LudoVsCompActivity.class), GREEN, YELLOW, BLUE);
		assertComputerSeatsPlay(gameView(LudoVsCompTwoplayerActivity.class), YELLOW);
	}

	@Test
	public void computerPrefersACaptureToTheFurthestToken() {
		LudoBoardView view = gameView(LudoVsCompActivity.class);
		view.seat = 1;
		view.diceValue = 2;
		// With nothing to capture, green picks the token furthest along: 40 beats 2.
		view.progress[GREEN][0] = 40;
		view.progress[GREEN][1] = 2;
		assertEquals(0, view.computerChoice());
		// green 4 and red 17 are both track cell 17
		view.progress[RED][0] = 17;
		// Token 0's landing, (13 + 42) % 52 = 3, captures nothing, but token 1's does, and the
		// loop returns on the first capture.
		assertEquals(1, view.computerChoice());
	}
}
