/*
 * Plays each Snakes & Ladders board through its own view: it builds the activity, takes the game
 * view out of the content tree, taps the dice and advances the virtual clock. Later steps write
 * the view's fields directly to put a token just before a snake, a ladder, an overshoot or the
 * last cell, then call the view's step method and let the animation run out. landing works out
 * where a token on a given cell should end up, so each first random roll can be checked whatever
 * number it produced.
 */
package com.nortavo.game.kingstar.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The four Snakes & Ladders games, each run from its activity: a roll, a snake or ladder, a throw
 * past 99, and a win with the restart.
 */
@RunWith(RobolectricTestRunner.class)
public class SnakesGamesTest {
	/**
	 * The content frame's first child is taken as a ViewGroup whose first child is the game view;
	 * the cast to T is unchecked, so a different layout shows up as a ClassCastException at the
	 * caller.
	 */
	@SuppressWarnings("unchecked")
	static <T extends View> T gameView(Class<? extends Activity> screen) {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ViewGroup content = activity.findViewById(android.R.id.content);
		return (T) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
	}

	static void tap(View view, float x, float y) {
		// Down time, event time and meta state are all 0; a DOWN followed by an UP at the same
		// point acts as one tap.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
	}

	static void run(long millis) {
		// Only the virtual clock moves, so posted and delayed animation steps up to millis run at
		// once, with no real waiting.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/**
	 * Where a token that stops on the cell ends: the last cell of its snake or ladder, or the cell.
	 */
	static int landing(ArrayList cells, int position) {
		// A snake head is checked before a ladder foot, and the last entry of the chosen list is
		// the destination; for example, a ladder stored as 22 … 76 sends a token stopping on 22 to
		// 76.
		Token cell = (Token) cells.get(position);
		ArrayList jump = cell.isSnakeHead() ? cell.getSnake() : cell.isLadderFoot() ? cell.getLadder() : null;
		return jump == null ? position : (Integer) jump.get(jump.size() - 1);
	}

	@Test
	public void soloGame() {
		SolitaireView view = gameView(GameActivity.class);
		// (5 × cellWidth, 13 × cellHeight) is the point these tests use as the dice on every
		// board.
		tap(view, 5 * view.cellWidth, 13 * view.cellHeight);
		run(30000);
		// From the start at 0, the first roll stops on the cell numbered by the dice value, so
		// landing is asked about that cell.
		assertEquals(landing(view.squares, view.diceValue), (int) view.position);
		assertTrue(view.inputEnabled);

		// a ladder from 22 to 76
		view.position = view.lastPosition = 20;
		view.diceValue = 2;
		view.rollStep = 0;
		view.inputEnabled = false;
		view.advancePosition();
		run(5000);
		assertEquals(76, (int) view.position);

		// Ninety-seven plus 5 is 102, beyond 99, so the token must stay where it is and input must
		// come back on.
		view.position = view.lastPosition = 97;
		view.diceValue = 5;
		view.inputEnabled = false;
		view.advancePosition();
		run(5000);
		assertEquals(97, (int) view.position);
		assertTrue(view.inputEnabled);

		// The position is still 97 from the step above; adding 2 reaches 99 and wins.
		view.diceValue = 2;
		view.rollStep = 0;
		view.advancePosition();
		run(5000);
		assertTrue(view.gameWon);
		// Once a game is won, a tap anywhere, here at (1, 1), starts a new game.
		tap(view, 1, 1);
		assertEquals(0, (int) view.position);
		assertFalse(view.gameWon);
	}

	@Test
	public void fourPlayerGame() {
		MultiPlayerView view = gameView(MultiPlayerGameActivity.class);
		tap(view, 5 * view.cellWidth, 13 * view.cellHeight);
		run(30000);
		assertEquals(landing(view.cells, view.diceValue), (int) view.positions[0]);
		assertEquals(1, (int) view.currentPlayer);
		assertTrue(view.canRoll);

		// player 2: a snake from 98 to 11
		view.position = view.positions[1] = 96;
		view.diceValue = 2;
		view.steps = 0;
		view.turnState = 2;
		view.canRoll = false;
		view.stepMove();
		run(5000);
		// Ninety-six plus 2 lands on 98, the snake head, and the token ends on 11; the turn then
		// passes to the index 2.
		assertEquals(11, (int) view.positions[1]);
		assertEquals(2, (int) view.currentPlayer);

		// player 3 throws past 99: the token stays and the turn passes
		view.position = view.positions[2] = 97;
		view.diceValue = 5;
		view.turnState = 2;
		view.canRoll = false;
		view.stepMove();
		run(5000);
		assertEquals(97, (int) view.positions[2]);
		assertEquals(3, (int) view.currentPlayer);
		assertTrue(view.canRoll);

		// Ninety-seven plus 2 reaches 99, so the player at index 3 wins; after the restart tap
		// every slot, including 2 and 3, is back to 0.
		view.position = view.positions[3] = 97;
		view.diceValue = 2;
		view.steps = 0;
		view.turnState = 2;
		view.stepMove();
		run(5000);
		assertTrue(view.gameOver);
		assertEquals(3, (int) view.winner);
		tap(view, 1, 1);
		assertFalse(view.gameOver);
		assertEquals(0, (int) view.positions[2]);
		assertEquals(0, (int) view.positions[3]);
	}

	@Test
	public void twoPlayerGame() {
		TwoPlayerView view = gameView(TwoPlayerGameActivity.class);
		tap(view, 5 * view.cellWidth, 13 * view.cellHeight);
		run(30000);
		assertEquals(landing(view.cells, view.diceValue), (int) view.player1Pos);
		// player 2 is to tap the dice
		assertEquals(5, (int) view.state);
		assertTrue(view.ready);

		// player 1 on a ladder from 51 to 87
		view.rollStartPos = view.player1Pos = 49;
		view.diceValue = 2;
		view.stepsDone = 0;
		view.state = 2;
		view.ready = false;
		view.advanceTurn();
		run(5000);
		assertEquals(87, (int) view.player1Pos);
		assertEquals(5, (int) view.state);

		// Ninety-seven plus 5 would go past 99, so player 1 stays on 97 and the turn still passes
		// to player 2.
		view.rollStartPos = view.player1Pos = 97;
		view.diceValue = 5;
		view.state = 2;
		view.ready = false;
		view.advanceTurn();
		run(5000);
		assertEquals(97, (int) view.player1Pos);
		assertEquals(5, (int) view.state);
		assertTrue(view.ready);

		view.diceValue = 2;
		view.stepsDone = 0;
		view.state = 2;
		view.advanceTurn();
		run(5000);
		assertTrue(view.gameOver);
		assertTrue(view.player1Won);
		// the restart tap on the dice starts player 1's roll
		tap(view, 5 * view.cellWidth, 13 * view.cellHeight);
		assertFalse(view.gameOver);
		assertEquals(0, (int) view.player1Pos);
		// State 1 after the restart tap shows that player 1's roll has begun.
		assertEquals(1, (int) view.state);
	}

	@Test
	public void gameAgainstComputer() {
		VsCompView view = gameView(VsCompGameActivity.class);
		tap(view, 5 * view.cellWidth, 13 * view.cellHeight);
		// The wait goes in 100 ms steps until turnState becomes 4, which this test treats as the
		// point after the player's move and before the computer's.
		while (view.turnState != 4) {
			run(100);
		}
		assertEquals(landing(view.boardCells, view.diceValue), (int) view.playerPos);
		// idle is still false here because the computer's turn is still to come.
		assertFalse(view.idle);
		// the computer rolls and moves with no tap
		run(30000);
		// diceValue now holds the computer's throw, so landing is checked against the computer's
		// position.
		assertEquals(landing(view.boardCells, view.diceValue), (int) view.comPos);
		assertTrue(view.idle);

		// a snake from 41 to 20
		view.rollStartPos = view.playerPos = 39;
		view.diceValue = 2;
		view.stepIndex = 0;
		view.turnState = 2;
		view.idle = false;
		view.advanceTurn();
		run(30000);
		assertEquals(20, (int) view.playerPos);

		view.rollStartPos = view.playerPos = 97;
		view.diceValue = 5;
		view.turnState = 2;
		view.idle = false;
		view.advanceTurn();
		run(30000);
		assertEquals(97, (int) view.playerPos);
		assertTrue(view.idle);

		// playerPos is still 97 from the overshoot above, so only the start of the roll has to be
		// set.
		view.rollStartPos = 97;
		view.diceValue = 2;
		view.stepIndex = 0;
		view.turnState = 2;
		view.idle = false;
		view.advanceTurn();
		run(5000);
		assertTrue(view.resultShown);
		assertTrue(view.playerWon);
		tap(view, 1, 1);
		assertFalse(view.resultShown);
		assertEquals(0, (int) view.playerPos);
	}
}
