/*
 * Runs and draws a four-player snakes-and-ladders game inside one custom view. initBoard sizes a
 * grid from the display, builds 100 cells in serpentine order, marks the jump cells, prepares
 * paints and dice faces, and ends by calling scheduleFrame. A tap on the dice calls stepMove, a
 * four-state turn machine: the dice face changes several times, the token steps one cell per call,
 * and a snake or ladder jump ends the turn. Each later step is requested from moveHandler with a
 * delay. onDraw reads the shared fields (positions, currentPlayer, diceValue, canRoll, gameOver)
 * on each redraw, so turn logic and drawing meet through them.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Random;

/**
 * All game state lives in this view's fields. Each of the three constructors creates both
 * handlers, keeps the context and calls initBoard, so every field below is set before the first
 * draw.
 */
public class MultiPlayerView extends View {
	Path trailPath;
	Path trailCenterPath;
	/**
	 * The snake or ladder list of the cell a token just landed on, set and read within state 3 of
	 * stepMove.
	 */
	ArrayList pendingLinks;
	/**
	 * Holds 100 cells. List index k is the cell created with number k + 1, and every position
	 * value is such a list index, from 0 to 99.
	 */
	public ArrayList cells;
	Paint cellBorder;
	Paint redFill;
	Paint greenFill;
	Paint blueFill;
	Paint yellowFill;
	Paint redRing;
	Paint greenRing;
	Paint blueRing;
	Paint yellowRing;
	Paint winBackground;
	Paint footerBackground;
	Paint tokenHighlight;
	Paint textPaint;
	Paint smallTextPaint;
	Paint trailGreen;
	Paint startLine;
	Paint trailBorder;
	Paint trailCenter;
	Paint trailHighlight;
	Paint linkFill;
	Paint linkDark;
	Paint evenCellFill;
	Paint oddCellFill;
	Paint yellowLabel;
	Paint redLabel;
	Paint activeTokenPaint;

	/**
	 * moveHandler receives the delayed requests stepMove makes between its states, and ticker
	 * receives the tickDelay request from scheduleFrame.
	 */
	private MultiPlayerViewTickHandler moveHandler;
	private MultiPlayerViewFrameHandler ticker;

	private Context context;
        
	/**
	 * Board position of each player as a list index into cells, in player order yellow, green,
	 * blue, red. playerNames, playerFills, playerRings and the footer circles in onDraw use the
	 * same order.
	 */
	Integer[] positions = {0, 0, 0, 0};
	String[] playerNames = {"YELLOW", "GREEN", "BLUE", "RED"};
	Paint[] playerFills = new Paint[4];
	Paint[] playerRings = new Paint[4];

	/**
	 * playerCount bounds the token drawing and reset loops, while stepMove picks the next player
	 * with % 4.
	 */
	Integer playerCount = 4;
	Integer currentPlayer = 0;

	/**
	 * Copy of the current player's position, taken when a turn starts. State 2 and onDraw add
	 * diceValue to it to test for passing 99 and to ring the landing cell, so it does not follow
	 * the token as it steps.
	 */
	Integer position = 0;
	Integer winner = 0;

	float cellHeight = 0;
	float cellWidth = 0;

	/**
	 * steps counts the single-cell steps already taken in state 2. rollTarget is how many times
	 * the dice face changes this turn (5 to 9), and movesMade counts those changes. diceValue
	 * stays within 1 to 6, so it is always a key of diceDrawables.
	 */
	Integer steps = 0;
	Integer moveIndex = 0;
	Integer movesMade = 0;
	Integer rollTarget = 0;
	Integer diceValue = 1;

	/**
	 * Current stepMove state, 0 to 3. At 0, the next call begins a new turn.
	 */
	public Integer turnState = 0;
	/**
	 * Delays handed to the handlers: tickDelay to the ticker, turnDelay between states, diceDelay
	 * between dice faces and stepDelay between token steps.
	 */
	long tickDelay = 100;
	long stepDelay = 400;
	long turnDelay = 300;
	long diceDelay = 200;
	long restartDelay = 1200;
	/**
	 * Flips on every onDraw while canRoll is true, so the dice background alternates between two
	 * paints from one redraw to the next.
	 */
	int blinkPhase = 0;

	HashMap diceDrawables = new HashMap();

	/**
	 * canRoll is true while the game waits for a tap on the dice. A tap clears it, and state 3 or
	 * a win sets it again. gameOver is set when a token reaches index 99 and is cleared by the
	 * next touch.
	 */
	Boolean canRoll = true;
	Boolean gameOver = false;

	public MultiPlayerView(Context context) {
		super(context);
		moveHandler = new MultiPlayerViewTickHandler(this);
		ticker = new MultiPlayerViewFrameHandler(this);
		this.context = context;
		initBoard();
	}

	public MultiPlayerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		moveHandler = new MultiPlayerViewTickHandler(this);
		ticker = new MultiPlayerViewFrameHandler(this);
		this.context = context;
		initBoard();
	}

	public MultiPlayerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		moveHandler = new MultiPlayerViewTickHandler(this);
		ticker = new MultiPlayerViewFrameHandler(this);
		this.context = context;
		initBoard();
	}

	/**
	 * Draws each ladder as two rails from its first cell to its last. The rails sit at 1/4 and 3/4
	 * of the cell width, with rungs between them.
	 */
	private void drawLadders(Canvas canvas) {
		Iterator it = this.cells.iterator();
		while (it.hasNext()) {
			Token d = (Token) it.next();
			ArrayList ladder = d.getLadder();
			if (ladder != null) {
				// Each ladder is drawn twice: first with linkDark (stroke 8), then with the
				// narrower linkFill (stroke 6) on top, so the dark pass shows as an edge around
				// the rails and rungs.
				for (int j = 0; j < 2; j++) {
					Paint style = null;
					if (j == 0)
						style = this.linkDark;
					else if (j == 1)
						style = this.linkFill;
					// Only the first and last entries fix the rail ends. The entries between
					// affect only the number of rungs.
					Token start = ((Token) this.cells.get((Integer) ladder.get(0)));
					Token end = ((Token) this.cells.get((Integer) ladder.get(ladder.size() - 1)));
					canvas.drawLine((start.getX() * this.cellWidth) + ((this.cellWidth * 3) / 4), (start.getY() * this.cellHeight) + (this.cellHeight / 2), (end.getX() * this.cellWidth) + ((this.cellWidth * 3) / 4), (end.getY() * this.cellHeight) + (this.cellHeight / 2), style);
					canvas.drawLine((start.getX() * this.cellWidth) + (this.cellWidth / 4), (start.getY() * this.cellHeight) + (this.cellHeight / 2), (end.getX() * this.cellWidth) + (this.cellWidth / 4), (end.getY() * this.cellHeight) + (this.cellHeight / 2), style);
					// Both rails differ only by a fixed horizontal offset, so the direction taken
					// from the right rail also serves the left one.
					float dirY = (end.getY() * this.cellHeight) + (this.cellHeight / 2) - ((start.getY() * this.cellHeight) + (this.cellHeight / 2));
					float dirX = (end.getX() * this.cellWidth) + ((this.cellWidth * 3) / 4) - ((start.getX() * this.cellWidth) + ((this.cellWidth * 3) / 4));
					// This local shadows the steps field, which is left unchanged. Rungs sit at
					// fractions i/size of the rail length for i from 1 to size - 1. A 4-entry list
					// gives rungs at a quarter, a half and three quarters, with none at either
					// end.
					Integer steps = ladder.size();
					float lineStepY = dirY / steps;
					float lineStepX = dirX / steps;
					for (int i = 1; i < steps; i++) {
						float stepX2 = (start.getX() * this.cellWidth) + ((this.cellWidth * 3) / 4) + (i * lineStepX);
						float stepY2 = (start.getY() * this.cellHeight) + (this.cellHeight / 2) + (i * lineStepY);
						canvas.drawLine((i * lineStepX + ((start.getX() * this.cellWidth) + (this.cellWidth / 4))), (i * lineStepY + ((start.getY() * this.cellHeight) + (this.cellHeight / 2))), stepX2, stepY2, style);
					}
				}
			}
		}

	}

	/**
	 * Hands tickDelay to the ticker. initBoard calls this once, at the end of setup.
	 */
	final void scheduleFrame() {
		ticker.scheduleDelayed(tickDelay);
	}

	/**
	 * Draws each snake as cubic curves, taking three list entries per segment. The loop condition
	 * keeps i + 2 within the list. A list shorter than 3 draws nothing.
	 */
	private void drawSnakes(Canvas canvas) {
		//draw snakes
		Iterator it = this.cells.iterator();
		while (it.hasNext()) {
			Token d = (Token) it.next();
			ArrayList snake = d.getSnake();
			if (snake != null) {
				// The two shared paths are cleared for each snake, so the drawPath calls below
				// draw only the current snake.
				trailPath.reset();
				trailCenterPath.reset();
				// Entries are taken in groups of three, and each group becomes one cubic curve
				// ending at its third cell. With 6 entries, groups start at 0 and 3. Entries after
				// the last full group are not drawn: with 7 entries, the seventh is skipped.
				for (int i = 0; i < snake.size() - 2; ) {
					Token d1 = ((Token) this.cells.get((Integer) snake.get(i)));
					Token d2 = ((Token) this.cells.get((Integer) snake.get(i + 1)));
					Token d3 = ((Token) this.cells.get((Integer) snake.get(i + 2)));

					// Every curve point sits three quarters across and three quarters down its
					// cell, away from the cell number and below the ladders' mid-height rails.
					float stepX1 = (d1.getX() * this.cellWidth) + ((this.cellWidth * 3) / 4);
					float stepY1 = (d1.getY() * this.cellHeight) + ((this.cellHeight * 3) / 4);

					float stepX2 = (d2.getX() * this.cellWidth) + ((this.cellWidth * 3) / 4);
					float stepY2 = (d2.getY() * this.cellHeight) + ((this.cellHeight * 3) / 4);

					float stepX3 = (d3.getX() * this.cellWidth) + ((this.cellWidth * 3) / 4);
					float stepY3 = (d3.getY() * this.cellHeight) + ((this.cellHeight * 3) / 4);

					float stepX4 = stepX3;
					float stepY4 = stepY3;

					// The first group starts both paths at the head cell, adds a radius-8 circle
					// there, and draws a short startLine stroke into the head from a quarter cell
					// up and to the left.
					if (i == 0) {
						trailPath.moveTo(stepX1, stepY1);
						trailCenterPath.moveTo(stepX1, stepY1);
						trailPath.addCircle(stepX1, stepY1, 8, Path.Direction.CW);
						canvas.drawLine((stepX1 - ((this.cellWidth * 1) / 4)), (stepY1 - ((this.cellHeight * 1) / 4)), stepX1, stepY1, this.startLine);

					}

					// The control points are the group's first and second cells. The curve runs
					// from the path's current point to the third cell, so the next group joins at
					// this group's end.
					trailPath.cubicTo(stepX1, stepY1, stepX2, stepY2, stepX3, stepY3);
					trailCenterPath.cubicTo(stepX1, stepY1, stepX2, stepY2, stepX3, stepY3);

					// The tail dot is added only when the last group ends exactly at the final
					// entry, which happens when the size is a multiple of three.
					if (i == snake.size() - 3) {
						trailPath.addCircle(stepX4, stepY4, 1, Path.Direction.CW);
					}

					i += 3;
				}

				// The strokes go from widest to narrowest over the same path (border 15, green 12,
				// highlight 8), so each one shows as a band around the next. The border width set
				// here replaces the 2 set in initBoard.
				trailBorder.setStrokeWidth(15);
				canvas.drawPath(trailPath, trailBorder);
				canvas.drawPath(trailPath, trailGreen);
				canvas.drawPath(trailPath, trailHighlight);
				canvas.drawPath(trailCenterPath, trailCenter);

			}
		}


	}

	/**
	 * Advances the turn by one state per call. A tap calls it in state 0. States 0 to 2 each
	 * request the following call from moveHandler with a delay. State 3 requests none and leaves
	 * turnState at 0 with canRoll true, so the next player's turn waits for a tap. Nothing happens
	 * until MultiPlayerGameActivity.initialized is set.
	 */
	final void stepMove() {
		if (!MultiPlayerGameActivity.initialized)
			return;
		// 0: start turn, 1: roll dice, 2: move token, 3: follow path or trail
		switch (turnState) {
			case 0:
				// nextInt(5) + 5 gives 5 to 9 face changes for this roll.
				rollTarget = (new Random().nextInt(5)) + 5;
				position = positions[currentPlayer];
				turnState = 1;
				movesMade = 0;
				moveHandler.scheduleDelayed(turnDelay);
				break;
			case 1:
				// Each pass shows one new face. With rollTarget 7, the face changes seven times,
				// diceDelay apart, and the seventh face is the roll that state 2 uses.
				if (movesMade < rollTarget) {
					movesMade++;
					Random dicex = new Random();

					Integer next = dicex.nextInt(6) + 1;
					// Drawing again until the value differs from the face on screen makes every
					// change visible.
					while (next == diceValue) {
						next = dicex.nextInt(6) + 1;
					}
					diceValue = next;
					SoundManager.player.play(1, 1);

					moveHandler.scheduleDelayed(diceDelay);
				} else {
					SoundManager.player.play(2, 1);
					// steps restarts at 0 so that state 2 counts only this roll's cells.
					steps = 0;
					turnState = 2;
					moveHandler.scheduleDelayed(turnDelay);
				}
				break;
			case 2:
				// 99 is the last cell index, so a roll that would overshoot it leaves the token
				// where it is; state 3 finds no jump on its cell and passes the turn.
				if ((position + diceValue) > 99) {
					turnState = 3;
					moveHandler.scheduleDelayed(stepDelay);
				} else {
					// One cell per call. steps runs from 0 to diceValue - 1: with diceValue 3, the
					// calls see steps 0, 1 and 2, the token moves three cells, and the third call
					// switches to state 3.
					positions[currentPlayer]++;
					if (this.steps < (this.diceValue - 1)) {
						steps++;
						SoundManager.player.play(3, 1);
						moveHandler.scheduleDelayed(stepDelay);
					} else {
						SoundManager.player.play(3, 1);
						turnState = 3;
						moveHandler.scheduleDelayed(stepDelay);
					}
					// Rolls that would pass 99 were refused above, so a token reaches 99 only on
					// the last step of an exact roll, such as position 95 with diceValue 4.
					// canRoll turns true so that a touch can reset the board, and state 3 is still
					// requested next.
					if (positions[currentPlayer] >= 99) {
						gameOver = true;
						winner = currentPlayer;
						canRoll = true;
					}
				}
				break;
			case 3:
				Token d = ((Token) this.cells.get(this.positions[currentPlayer]));
				this.pendingLinks = null;
				// A cell whose getIndex is 100 is skipped. The turn does not pass and no further
				// step is requested, so play halts there until a touch resets it.
				if (d.getIndex() != 100) {
					if (d.isSnakeHead()) {
						// A snake takes the token down to its tail, a ladder up to its top. In
						// both cases the token jumps to the last entry of the list.
						this.pendingLinks = d.getSnake();
					} else if (d.isLadderFoot()) {
						this.pendingLinks = d.getLadder();
					}
					if (this.pendingLinks != null) {
						// The token jumps straight to the list's last entry without visiting the
						// entries in between.
						this.moveIndex = this.pendingLinks.size() - 1;
						this.positions[currentPlayer] = (Integer) this.pendingLinks.get(this.moveIndex);
						if (moveIndex <= (this.pendingLinks.size() - 1)) {
							this.moveIndex++;
						}

						SoundManager.player.play(4, 1);
						// Both branches end the turn the same way: state 0, the next player by % 4
						// (3 wraps to 0), and canRoll true.
						this.turnState = 0;
						this.currentPlayer = (this.currentPlayer + 1) % 4;
						canRoll = true;
					} else {
						this.turnState = 0;
						this.currentPlayer = (this.currentPlayer + 1) % 4;
						canRoll = true;
					}

				}
				break;
		}

	}

	/**
	 * Paints each cell with a fill chosen by list index parity, an outline, and its getIndex
	 * number placed a quarter width across and half a height down. Because rows reverse direction,
	 * parity gives a checkerboard: index 9 sits at column 9 of row 11 and index 10 directly above
	 * it, with opposite fills.
	 */
	private void drawBoard(Canvas canvas) {
		for (int i = 0; i < this.cells.size(); i++) {
			Token d = (Token) this.cells.get(i);
			Paint cellFill = i % 2 == 0 ? evenCellFill : oddCellFill;
			canvas.drawRect((d.getX() * this.cellWidth), (d.getY() * this.cellHeight), (d.getX() * this.cellWidth) + this.cellWidth, (d.getY() * this.cellHeight) + this.cellHeight, cellFill);
			canvas.drawRect((d.getX() * this.cellWidth), (d.getY() * this.cellHeight), (d.getX() * this.cellWidth) + this.cellWidth, (d.getY() * this.cellHeight) + this.cellHeight, cellBorder);
			canvas.drawText(d.getIndex().toString(), ((d.getX() * this.cellWidth) + (this.cellWidth / 4)), ((d.getY() * this.cellHeight) + (this.cellHeight / 2)), textPaint);
		}
	}

	/**
	 * Sizes the grid, builds the cells, marks the jumps, creates the paints and dice faces, then
	 * calls scheduleFrame. Calling it again replaces cells and both paths.
	 */
	public void initBoard() {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		float screenHeight = dm.heightPixels;
		float screenWidth = dm.widthPixels;

		// Cells are sized from the whole display, not the view's measured size, as 11 column
		// widths and 18 row heights. The board uses columns 0 to 9 and rows 2 to 11. The footer
		// with the dice uses rows 12 to 14.
		this.cellHeight = screenHeight / 18;
		this.cellWidth = screenWidth / 11;

		float strokeWidth = getResources().getDimension(com.nortavo.game.kingstar.forex.R.dimen.snk_lad_stroke_width);
		int textSize = getResources().getDimensionPixelSize(com.nortavo.game.kingstar.forex.R.dimen.snk_lad_number_size);

		this.trailPath = new Path();
		this.trailCenterPath = new Path();
		this.cells = new ArrayList();

		// The number given to the next cell created, running from 1 to 100.
		Integer i = 1;
		Token d;

		// Ten rows, from y = 11 up to y = 2, alternate left to right and right to left, so
		// consecutive numbers stay on neighbouring cells. Row 11 holds 1 to 10 from x = 0, row 10
		// holds 11 to 20 from x = 9, and the top row holds 91 to 100 with 100 at x = 0. For
		// example, list index 41 falls in the fifth row (indices 40 to 49, y = 7, left to right)
		// at x = 1.
		for (int j = 0; j < 10; j++) {
			d = new Token(j, 11, i);
			this.cells.add(d);
			i++;
		}


		for (int j = 9; j >= 0; j--) {
			d = new Token(j, 10, i);
			this.cells.add(d);
			i++;
		}

		for (int j = 0; j < 10; j++) {
			d = new Token(j, 9, i);
			this.cells.add(d);
			i++;
		}

		for (int j = 9; j >= 0; j--) {
			d = new Token(j, 8, i);
			this.cells.add(d);
			i++;
		}

		for (int j = 0; j < 10; j++) {
			d = new Token(j, 7, i);
			this.cells.add(d);
			i++;
		}

		for (int j = 9; j >= 0; j--) {
			d = new Token(j, 6, i);
			this.cells.add(d);
			i++;
		}

		for (int j = 0; j < 10; j++) {
			d = new Token(j, 5, i);
			this.cells.add(d);
			i++;
		}

		for (int j = 9; j >= 0; j--) {
			d = new Token(j, 4, i);
			this.cells.add(d);
			i++;
		}

		for (int j = 0; j < 10; j++) {
			d = new Token(j, 3, i);
			this.cells.add(d);
			i++;
		}

		for (int j = 9; j >= 0; j--) {
			d = new Token(j, 2, i);
			this.cells.add(d);
			i++;
		}


		// The arguments to cells.get are list indices, so cell 98 shows the number 99. Each jump
		// cell gets an end index and a list of cell indices that the drawing code and stepMove
		// read.
		d = ((Token) this.cells.get(98));
		d.setSnakeHead(true);
		d.setEndIndex(11);
		d.setSnake(BoardSlotTable.slot1);

		d = ((Token) this.cells.get(41));
		d.setSnakeHead(true);
		d.setEndIndex(20);
		d.setSnake(BoardSlotTable.slot2);

		d = ((Token) this.cells.get(91));
		d.setSnakeHead(true);
		d.setEndIndex(52);
		d.setSnake(BoardSlotTable.slot3);

		d = ((Token) this.cells.get(23));
		d.setSnakeHead(true);
		d.setEndIndex(1);
		d.setSnake(BoardSlotTable.slot4);

		d = ((Token) this.cells.get(70));
		d.setSnakeHead(true);
		d.setEndIndex(48);
		d.setSnake(BoardSlotTable.slot5);

		d = ((Token) this.cells.get(79));
		d.setSnakeHead(true);
		d.setEndIndex(44);
		d.setSnake(BoardSlotTable.slot6);

		d = ((Token) this.cells.get(36));
		d.setSnakeHead(true);
		d.setEndIndex(14);
		d.setSnake(BoardSlotTable.slot7);

		d = ((Token) this.cells.get(22));
		d.setLadderFoot(true);
		d.setEndIndex(76);
		d.setLadder(BoardIndexTable.bank1);

		d = ((Token) this.cells.get(66));
		d.setLadderFoot(true);
		d.setEndIndex(94);
		d.setLadder(BoardIndexTable.bank2);

		d = ((Token) this.cells.get(32));
		d.setLadderFoot(true);
		d.setEndIndex(53);
		d.setLadder(BoardIndexTable.bank3);

		d = ((Token) this.cells.get(6));
		d.setLadderFoot(true);
		d.setEndIndex(27);
		d.setLadder(BoardIndexTable.bank4);

		d = ((Token) this.cells.get(51));
		d.setLadderFoot(true);
		d.setEndIndex(87);
		d.setLadder(BoardIndexTable.bank5);

		cellBorder = new Paint();
		cellBorder.setStrokeWidth(1);
		cellBorder.setStyle(Paint.Style.STROKE);
		cellBorder.setColor(Color.BLACK);
		cellBorder.setFlags(Paint.ANTI_ALIAS_FLAG);

		yellowFill = new Paint();
		yellowFill.setStrokeWidth(6);
		yellowFill.setStyle(Paint.Style.FILL);
		yellowFill.setColor(Color.YELLOW);
		yellowFill.setFlags(Paint.ANTI_ALIAS_FLAG);

		greenFill = new Paint();
		greenFill.setStrokeWidth(6);
		greenFill.setStyle(Paint.Style.FILL);
		greenFill.setColor(Color.GREEN);
		greenFill.setFlags(Paint.ANTI_ALIAS_FLAG);

		blueFill = new Paint();
		blueFill.setStrokeWidth(6);
		blueFill.setStyle(Paint.Style.FILL);
		blueFill.setColor(Color.BLUE);
		blueFill.setFlags(Paint.ANTI_ALIAS_FLAG);

		redFill = new Paint();
		redFill.setStrokeWidth(6);
		redFill.setStyle(Paint.Style.FILL);
		redFill.setColor(Color.RED);
		redFill.setFlags(Paint.ANTI_ALIAS_FLAG);

		// Fill paints are indexed by player number, in the same order as playerNames.
		playerFills[0] = yellowFill;
		playerFills[1] = greenFill;
		playerFills[2] = blueFill;
		playerFills[3] = redFill;

		yellowRing = new Paint();
		yellowRing.setStrokeWidth(6);
		yellowRing.setStyle(Paint.Style.STROKE);
		yellowRing.setColor(Color.YELLOW);
		yellowRing.setFlags(Paint.ANTI_ALIAS_FLAG);

		greenRing = new Paint();
		greenRing.setStrokeWidth(6);
		greenRing.setStyle(Paint.Style.STROKE);
		greenRing.setColor(Color.GREEN);
		greenRing.setFlags(Paint.ANTI_ALIAS_FLAG);

		blueRing = new Paint();
		blueRing.setStrokeWidth(6);
		blueRing.setStyle(Paint.Style.STROKE);
		blueRing.setColor(Color.BLUE);
		blueRing.setFlags(Paint.ANTI_ALIAS_FLAG);

		redRing = new Paint();
		redRing.setStrokeWidth(6);
		redRing.setStyle(Paint.Style.STROKE);
		redRing.setColor(Color.RED);
		redRing.setFlags(Paint.ANTI_ALIAS_FLAG);

		// The rings are stroke-only, so onDraw can outline the landing cell in the current
		// player's colour without hiding its number.
		playerRings[0] = yellowRing;
		playerRings[1] = greenRing;
		playerRings[2] = blueRing;
		playerRings[3] = redRing;

		evenCellFill = new Paint();
		evenCellFill.setStyle(Paint.Style.FILL);
		evenCellFill.setColor(Color.parseColor("#FCE4EC"));
		evenCellFill.setFlags(Paint.ANTI_ALIAS_FLAG);

		oddCellFill = new Paint();
		oddCellFill.setStyle(Paint.Style.FILL);
		oddCellFill.setColor(Color.parseColor("#F48FB1"));
		oddCellFill.setFlags(Paint.ANTI_ALIAS_FLAG);

		yellowLabel = new Paint();
		yellowLabel.setStrokeWidth(4);
		yellowLabel.setColor(Color.YELLOW);
		yellowLabel.setStyle(Paint.Style.FILL_AND_STROKE);
		yellowLabel.setTextSize(24);
		yellowLabel.setFlags(Paint.ANTI_ALIAS_FLAG);

		redLabel = new Paint();
		redLabel.setStrokeWidth(4);
		redLabel.setColor(Color.RED);
		redLabel.setStyle(Paint.Style.FILL_AND_STROKE);
		redLabel.setTextSize(24);
		redLabel.setFlags(Paint.ANTI_ALIAS_FLAG);

		// textPaint draws both the cell numbers and the win message, sized from dimension
		// resources.
		textPaint = new Paint();
		textPaint.setStrokeWidth(strokeWidth);
		textPaint.setColor(Color.parseColor("#424242"));
		textPaint.setStyle(Paint.Style.STROKE);
		textPaint.setTextSize(textSize);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		smallTextPaint = new Paint();
		smallTextPaint.setStrokeWidth(3);
		smallTextPaint.setColor(Color.BLACK);
		smallTextPaint.setStyle(Paint.Style.STROKE);
		smallTextPaint.setTextSize(20);
		smallTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		trailGreen = new Paint();
		trailGreen.setStrokeWidth(12);
		trailGreen.setColor(Color.parseColor("#8BC34A"));
		trailGreen.setStyle(Paint.Style.STROKE);
		trailGreen.setFlags(Paint.ANTI_ALIAS_FLAG);

		startLine = new Paint();
		startLine.setStrokeWidth(6);
		startLine.setColor(Color.RED);
		startLine.setStyle(Paint.Style.STROKE);
		startLine.setFlags(Paint.ANTI_ALIAS_FLAG);

		trailBorder = new Paint();
		trailBorder.setStrokeWidth(2);
		trailBorder.setColor(Color.BLACK);
		trailBorder.setStyle(Paint.Style.STROKE);
		trailBorder.setFlags(Paint.ANTI_ALIAS_FLAG);

		trailCenter = new Paint();
		trailCenter.setStrokeWidth(2);
		trailCenter.setColor(Color.parseColor("#fec611"));
		trailCenter.setStyle(Paint.Style.STROKE);
		trailCenter.setFlags(Paint.ANTI_ALIAS_FLAG);

		trailHighlight = new Paint();
		trailHighlight.setStrokeWidth(8);
		trailHighlight.setColor(Color.parseColor("#ff582d"));
		trailHighlight.setStyle(Paint.Style.STROKE);
		trailHighlight.setFlags(Paint.ANTI_ALIAS_FLAG);

		// linkFill and linkDark are the two ladder passes. linkDark is wider, so it shows as an
		// edge.
		linkFill = new Paint();
		linkFill.setStrokeWidth(6);
		linkFill.setColor(Color.parseColor("#feca00"));
		linkFill.setStyle(Paint.Style.FILL);
		linkFill.setFlags(Paint.ANTI_ALIAS_FLAG);

		linkDark = new Paint();
		linkDark.setStrokeWidth(8);
		linkDark.setColor(Color.BLACK);
		linkDark.setStyle(Paint.Style.FILL);
		linkDark.setFlags(Paint.ANTI_ALIAS_FLAG);

		winBackground = new Paint();
		winBackground.setStrokeWidth(6);
		winBackground.setColor(Color.YELLOW);
		winBackground.setStyle(Paint.Style.FILL);
		winBackground.setFlags(Paint.ANTI_ALIAS_FLAG);

		tokenHighlight = new Paint();
		tokenHighlight.setStrokeWidth(6);
		tokenHighlight.setColor(Color.BLACK);
		tokenHighlight.setStyle(Paint.Style.STROKE);
		tokenHighlight.setFlags(Paint.ANTI_ALIAS_FLAG);

		activeTokenPaint = new Paint();
		activeTokenPaint.setStrokeWidth(4);
		activeTokenPaint.setColor(Color.parseColor("#feca00"));
		activeTokenPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		activeTokenPaint.setTextSize(24);
		activeTokenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		footerBackground = new Paint();
		footerBackground.setStrokeWidth(4);
		footerBackground.setColor(Color.parseColor("#b6fcd5"));
		footerBackground.setStyle(Paint.Style.FILL_AND_STROKE);
		footerBackground.setTextSize(24);
		footerBackground.setFlags(Paint.ANTI_ALIAS_FLAG);

		// Create rectangle to draw the dice in
		int diceStartX = (int) ((5 * this.cellWidth) - ((this.cellWidth * 7) / 10));
		int diceStartY = (int) ((13 * this.cellHeight) - ((this.cellHeight * 7) / 10));
		int diceEndX = (int) ((5 * this.cellWidth) + ((this.cellWidth * 7) / 10));
		int diceEndY = (int) ((13 * this.cellHeight) + ((this.cellHeight * 7) / 10));

		// Load the dice faces and fit them into the rectangle

		Drawable dice1 = context.getResources().getDrawable((com.nortavo.game.kingstar.forex.R.drawable.dice1));
		Drawable dice2 = context.getResources().getDrawable((com.nortavo.game.kingstar.forex.R.drawable.dice2));
		Drawable dice3 = context.getResources().getDrawable((com.nortavo.game.kingstar.forex.R.drawable.dice3));
		Drawable dice4 = context.getResources().getDrawable((com.nortavo.game.kingstar.forex.R.drawable.dice4));
		Drawable dice5 = context.getResources().getDrawable((com.nortavo.game.kingstar.forex.R.drawable.dice5));
		Drawable dice6 = context.getResources().getDrawable((com.nortavo.game.kingstar.forex.R.drawable.dice6));

		dice1.setBounds(diceStartX, diceStartY, diceEndX, diceEndY);
		dice2.setBounds(diceStartX, diceStartY, diceEndX, diceEndY);
		dice3.setBounds(diceStartX, diceStartY, diceEndX, diceEndY);
		dice4.setBounds(diceStartX, diceStartY, diceEndX, diceEndY);
		dice5.setBounds(diceStartX, diceStartY, diceEndX, diceEndY);
		dice6.setBounds(diceStartX, diceStartY, diceEndX, diceEndY);

		// Faces are keyed 1 to 6 to match diceValue. All six share one set of bounds, so any face
		// draws in the same place.
		diceDrawables.put(1, dice1);
		diceDrawables.put(2, dice2);
		diceDrawables.put(3, dice3);
		diceDrawables.put(4, dice4);
		diceDrawables.put(5, dice5);
		diceDrawables.put(6, dice6);

		scheduleFrame();
	}


	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		// Footer band over rows 12 to 14, with one circle per player at 1.5, 3, 7 and 8.5 cell
		// widths, leaving the middle free for the dice at 5.
		canvas.drawRect(0, this.cellHeight * 12, this.cellWidth * 10, this.cellHeight * 14, footerBackground);
		canvas.drawRect(0, this.cellHeight * 12, this.cellWidth * 10, this.cellHeight * 14, this.cellBorder);

		canvas.drawCircle((float) (1.5 * this.cellWidth), this.cellHeight * 13, this.cellWidth / 2, playerFills[0]);
		canvas.drawCircle(this.cellWidth * 3, this.cellHeight * 13, this.cellWidth / 2, playerFills[1]);
		canvas.drawCircle(this.cellWidth * 7, this.cellHeight * 13, this.cellWidth / 2, playerFills[2]);
		canvas.drawCircle((float) (8.5 * this.cellWidth), this.cellHeight * 13, this.cellWidth / 2, playerFills[3]);

		// A black ring marks whose turn it is.
		if (this.currentPlayer == 0) {
			canvas.drawCircle((float) (1.5 * this.cellWidth), this.cellHeight * 13, this.cellWidth / 2, this.tokenHighlight);
		} else if (this.currentPlayer == 1) {
			canvas.drawCircle(this.cellWidth * 3, this.cellHeight * 13, this.cellWidth / 2, this.tokenHighlight);
		} else if (this.currentPlayer == 2) {
			canvas.drawCircle(this.cellWidth * 7, this.cellHeight * 13, this.cellWidth / 2, this.tokenHighlight);
		} else if (this.currentPlayer == 3) {
			canvas.drawCircle((float) (8.5 * this.cellWidth), this.cellHeight * 13, this.cellWidth / 2, this.tokenHighlight);
		}

		// Order matters: cells first, then snakes and ladders over them, then the tokens on top.
		drawBoard(canvas);
		drawSnakes(canvas);
		drawLadders(canvas);

		int i;

		// Each token is nudged 5 pixels in its own direction so that tokens sharing a cell stay
		// partly visible: player 0 left, 1 right, 2 left and up, 3 right and down.
		for (i = 0; i < this.playerCount; i++) {
			if (i == 0) {
				Token dest = (Token) this.cells.get(this.positions[i]);
				canvas.drawCircle((dest.getX() * this.cellWidth) + (this.cellWidth / 2) - 5, (dest.getY() * this.cellHeight) + (this.cellHeight / 2), this.cellWidth / 4, this.playerFills[i]);
				canvas.drawCircle((dest.getX() * this.cellWidth) + (this.cellWidth / 2) - 5, (dest.getY() * this.cellHeight) + (this.cellHeight / 2), this.cellWidth / 4, this.cellBorder);
			}
			if (i == 1) {
				Token dest = (Token) this.cells.get(this.positions[i]);
				canvas.drawCircle((dest.getX() * this.cellWidth) + (this.cellWidth / 2) + 5, (dest.getY() * this.cellHeight) + (this.cellHeight / 2), this.cellWidth / 4, this.playerFills[i]);
				canvas.drawCircle((dest.getX() * this.cellWidth) + (this.cellWidth / 2) + 5, (dest.getY() * this.cellHeight) + (this.cellHeight / 2), this.cellWidth / 4, this.cellBorder);
			}
			if (i == 2) {
				Token dest = (Token) this.cells.get(this.positions[i]);
				canvas.drawCircle((dest.getX() * this.cellWidth) + (this.cellWidth / 2) - 5, (dest.getY() * this.cellHeight) + (this.cellHeight / 2) - 5, this.cellWidth / 4, this.playerFills[i]);
				canvas.drawCircle((dest.getX() * this.cellWidth) + (this.cellWidth / 2) - 5, (dest.getY() * this.cellHeight) + (this.cellHeight / 2) - 5, this.cellWidth / 4, this.cellBorder);
			}
			if (i == 3) {
				Token dest = (Token) this.cells.get(this.positions[i]);
				canvas.drawCircle((dest.getX() * this.cellWidth) + (this.cellWidth / 2) + 5, (dest.getY() * this.cellHeight) + (this.cellHeight / 2) + 5, this.cellWidth / 4, this.playerFills[i]);
				canvas.drawCircle((dest.getX() * this.cellWidth) + (this.cellWidth / 2) + 5, (dest.getY() * this.cellHeight) + (this.cellHeight / 2) + 5, this.cellWidth / 4, this.cellBorder);
			}
		}

		float diceX = this.cellWidth * 5;
		float diceY = this.cellHeight * 13;

		// While the game waits for a tap, the dice background alternates between activeTokenPaint
		// and yellowLabel on each redraw, and the current face is drawn over it.
		if (canRoll) {
			if (blinkPhase == 0) {
				blinkPhase = 1;
				canvas.drawCircle(diceX, diceY, this.cellWidth, this.activeTokenPaint);
			} else {
				blinkPhase = 0;
				canvas.drawCircle(diceX, diceY, this.cellWidth, this.yellowLabel);
			}
			canvas.drawCircle(diceX, diceY, this.cellWidth, this.cellBorder);
			((Drawable) this.diceDrawables.get(this.diceValue)).draw(canvas);
		} else {
			canvas.drawCircle(diceX, diceY, this.cellWidth, this.activeTokenPaint);
			canvas.drawCircle(diceX, diceY, this.cellWidth, this.cellBorder);
			((Drawable) this.diceDrawables.get(this.diceValue)).draw(canvas);
			// During a roll, the cell at position + diceValue is outlined in the current player's
			// ring colour. The outline follows the face as it changes and is not drawn when the
			// roll would pass 99.
			if ((position + diceValue) <= 99) {

				Token next = ((Token) this.cells.get(position + diceValue));
				canvas.drawRect((next.getX() * this.cellWidth), (next.getY() * this.cellHeight), (next.getX() * this.cellWidth) + this.cellWidth, (next.getY() * this.cellHeight) + this.cellHeight, playerRings[currentPlayer]);
			}
		}

		// The win banner covers columns 3 to 7 and rows 4 to 6 and names the winner from
		// playerNames.
		if (gameOver) {
			canvas.drawRect(this.cellWidth * 3, this.cellHeight * 4, this.cellWidth * 7, this.cellHeight * 6, this.winBackground);
			canvas.drawRect(this.cellWidth * 3, this.cellHeight * 4, this.cellWidth * 7, this.cellHeight * 6, this.tokenHighlight);
			canvas.drawText("Player " + this.playerNames[this.winner] + " wins!!", (this.cellWidth * 4) - (this.cellWidth / 4), (this.cellHeight * 5), this.textPaint);
			canvas.drawText("Click to restart.", (this.cellWidth * 4), (this.cellHeight * 5) + (this.cellHeight / 2), this.textPaint);
		}

	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {

		final float x = event.getX();
		final float y = event.getY();

		// Calculate the centre of the dice
		float diceX = this.cellWidth * 5;
		float diceY = this.cellHeight * 13;

		// Touches are handled only while canRoll is true. Returning false otherwise also refuses
		// the ACTION_DOWN, so Android delivers no further events of that gesture to this view.
		if (canRoll) {
			// The reset runs before the hit test, on any touch event, so a touch anywhere on the
			// view clears a finished game.
			if (gameOver) {
				gameOver = false;
				position = 0;
				canRoll = true;
				// Touching the dice while the game is over first resets every token to cell 0,
				// clears the winner and gives player 1 the turn, so the same tap can also start the
				// next game's first roll.
				winner = 0;
				turnState = 0;
				currentPlayer = 0;
				for (int i = 0; i < this.playerCount; i++) {
					this.positions[i] = 0;
				}
			}
			// 1936 is 44 squared, so the test accepts touches within 44 pixels of the dice centre.
			// This is a fixed pixel size that does not scale with cellWidth.
			float radius = 1936.0F; // Squared radius of the dice touch area

			// Find out if the user's finger is in the dice circle
			if ((((x - diceX) * (x - diceX)) + ((y - diceY) * (y - diceY))) < radius) {
				// Only ACTION_UP rolls. ACTION_DOWN and moves inside the circle are consumed
				// without effect.
				switch (event.getAction()) {
					case MotionEvent.ACTION_UP:
						// Roll when the user releases a finger on the dice
						synchronized (this.canRoll) {
							// Clearing canRoll before stepMove stops further taps until state 3 or
							// a win sets it again.
							canRoll = false;
						}
						stepMove();


						break;
				}
			}
			// true is returned for every event while canRoll holds, inside the circle or not, so
			// the later ACTION_UP reaches this view.
			return true;
		}
		return false;
	}
}
