/*
 * Runs and draws a two-player snakes-and-ladders game on a custom View: a 10×10 board of Token
 * cells, snakes drawn as layered Bezier paths, ladders as two rails with rungs, two counters, and
 * a dice panel below the board. Turns run as a numbered state machine in advanceTurn, where each
 * step queues the next through the tick handler with a delay. The field ready is the handoff
 * between the two sides: a tap on the dice while ready is true clears it and runs the current
 * state, and the machine sets it true again when it needs the next tap. onDraw reads the same
 * positions, dice value and state to draw each frame, including the cell the mover is heading for.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public class TwoPlayerView extends View {

	Paint player2HighlightPaint;	
	Paint outlinePaint; 
	Paint trailShadowPaint; 
	
	Paint trailFillPaint;
	Paint diceFlashPaint; 
	Paint panelPaint;
	
	Paint numberPaint; 
	
	Paint player1Paint; 
	Paint player2Paint; 
	Paint pathTailPaint; 
	
	Paint gridPaint; 
	Paint darkCellPaint; 
	Paint lightCellPaint; 
	
	Paint labelPaint;
	Paint pathOutlinePaint; 
	
	Paint bannerFillPaint; 
	Paint pathStripePaint; 	
	
    Paint player1HighlightPaint; 
    Paint pathBodyPaint; 
	Paint pathLinePaint;
	
	/**
	 * Board cells in play order: list position p holds the Token labelled p + 1, so positions run
	 * 0..99 and every position field below indexes this list directly.
	 */
	public ArrayList cells; 
	Path pathShape; 
	Path pathCenterLine;
	
    /**
     * Counter positions are list positions in cells, not the printed cell labels; 99 is the last
     * cell and means a win.
     */
    Integer player1Pos = 0; 
    /**
     * Position of the current mover when its roll began. The overshoot test, the landing highlight
     * in onDraw and the step loop all measure from it, because the live position changes during
     * stepping.
     */
    Integer rollStartPos = 0;
    Integer player2Pos = 0;
    
	float cellHeight = 0;
	float cellWidth = 0;
	
	/**
	 * Counts steps already taken in the stepping states, so the counter advances by exactly
	 * diceValue cells.
	 */
	Integer stepsDone = 0;
	Integer lastIndex = 0;
	/**
	 * rollsDone counts dice faces shown during the spin, and rollsTotal is how many to show before
	 * the spin stops.
	 */
	Integer rollsDone = 0;
	Integer rollsTotal = 0;
	/**
	 * Current dice face, 1 to 6. It is also the key used in diceDrawables, so it must stay in that
	 * range.
	 */
	Integer diceValue = 1;
		
	/**
	 * Tick delays in milliseconds: short starts the frame timer, medium paces each counter step,
	 * long separates phases, roll paces the dice spin, and win is not read in this class.
	 */
	long delayShort = 100; 
	long delayMedium = 400; 
	long delayLong = 300; 
	long delayRoll = 200; 
	long delayWin = 1200;
	
	/**
	 * Chooses which player's panel circle gets the black outline in onDraw.
	 */
	boolean isPlayer2Turn = false; 
	
	/**
	 * Toggled on every onDraw while ready is true, so the dice background alternates colour from
	 * one redraw to the next.
	 */
	int flashPhase = 0; 
	
	/**
	 * Maps each dice face 1 to 6 to its Drawable. All six share the same bounds around the dice
	 * circle.
	 */
	HashMap diceDrawables = new HashMap(); 
	
	/**
	 * True while the game waits for a tap on the dice, or after a win. onTouchEvent ignores
	 * touches while it is false, and onDraw uses it to pick the waiting or rolling dice look.
	 */
	Boolean ready = true; 	
	Boolean gameOver = false; 
	Boolean player1Won = false; 
		
	/**
	 * Two timers: handler paces advanceTurn steps, and moveTimer is started once by
	 * startAnimation.
	 */
	private TwoPlayerViewTickHandler handler = new TwoPlayerViewTickHandler(this);
	private TwoPlayerViewFrameHandler moveTimer = new TwoPlayerViewFrameHandler(this);
	private Context context;
	/**
	 * Snake or ladder list found at the cell just landed on; its last entry is the destination
	 * position.
	 */
	ArrayList path;
	
	/**
	 * Turn state: 0 to 3 are player 1's start, spin, stepping and landing, and 4 to 7 are the same
	 * for player 2. onDraw treats a value of 5 or more as player 2 when it colours the landing
	 * highlight.
	 */
	public Integer state = 0;  
		
	/**
	 * Called once, at the end of setupBoard.
	 */
	final void startAnimation() { 
		moveTimer.scheduleDelayed(delayShort); 
	}
	
	// Turn state machine: states 0-3 handle player 1 (start, dice spin, stepping, path jump), 4-7 player 2.
	final void advanceTurn() {
		// Does nothing while the activity flag is false. Any pending step then stops the chain,
		// because no further delay is queued.
		if (TwoPlayerGameActivity.gameRunning) {
			switch (state) {
			case 0: 
				// nextInt(5) gives 0..4, so each spin shows 5 to 9 faces.
				rollsTotal = new Random().nextInt(5) + 5;
				// The tap that runs this state arrives through onTouchEvent. Nothing is queued
				// after player 2's turn, so player 1 must also tap to roll.
				rollStartPos = player1Pos; 
				
				state = 1;
				rollsDone = 0; 
				isPlayer2Turn = false; 
				handler.scheduleDelayed(delayLong); 
				
				break;
			case 1: 
				if (rollsDone < rollsTotal) {
					rollsDone++; 
					
					Random gen = new Random(); 
					Integer nextNumber = gen.nextInt(6) + 1; 
					// Redraws until the face differs from the previous one, so each spin tick
					// visibly changes the dice. For example, if diceValue is 4, another 4 is
					// rejected and drawn again.
					while (nextNumber == diceValue) {
						nextNumber = gen.nextInt(6) + 1; 
					}
					
					diceValue = nextNumber;
					SoundManager.player.play(1, 1); 
					handler.scheduleDelayed(delayRoll);
				} else { 
					SoundManager.player.play(2, 1); 
	
					stepsDone = 0; 
					state = 2; 
					handler.scheduleDelayed(delayLong); 
				}
				break;
			case 2: 
				// A roll that would pass the last cell is forfeited. For example, from position 97
				// a roll of 3 gives 100 > 99, so play passes to player 2 without a move.
				if (rollStartPos + diceValue > 99) {
					state = 4;  
					handler.scheduleDelayed(delayMedium); 
				} else { 
					// One cell per tick. With a roll of 3, stepsDone goes 0→1, then 1→2, and on
					// the third tick 2 < 2 fails and the state moves to 3, so the counter has
					// moved three cells.
					player1Pos = player1Pos + 1; 
					
					if (stepsDone < diceValue - 1) { 
						stepsDone++; 
						SoundManager.player.play(3, 1); 
						handler.scheduleDelayed(delayMedium); 
					} else {   
						SoundManager.player.play(3, 1); 
						state = 3; 	
						handler.scheduleDelayed(delayMedium); 
					} 
					
					// The overshoot test above means 99 can only be reached on the last step.
					// State 3 then finds the cell labelled 100 and queues nothing more, which
					// freezes play until a touch resets it.
					if (player1Pos >= 99) { 
						gameOver = true; 
						player1Won = true; 
						ready = true; 
					}
				}
				break; 
			case 3: 
				
				// cells is indexed by position, and each Token's own index is position + 1. The
				// check below on 100 therefore excludes the final cell at position 99.
				Token movedCell = (Token)cells.get(player1Pos); 
				
				 
				path = null; 
				
				if (movedCell.getIndex() != 100) {
					// A cell has either a snake or a ladder assigned in setupBoard. In both cases
					// the counter moves to the list's last entry, which must be a valid cell
					// position.
					if (movedCell.isSnakeHead()) {
						path = movedCell.getSnake(); 
					} else if (movedCell.isLadderFoot()) { 
						path = movedCell.getLadder(); 
					}
				
					if (path != null) { // Jump to the last cell of the path
						lastIndex = path.size() - 1;
						// The counter jumps straight to the final entry of the snake or ladder
						// list, with no animation along its cells.
						player1Pos = (Integer)path.get(lastIndex); 
						
						if (lastIndex <= path.size() - 1) { 
							lastIndex++; 
							handler.scheduleDelayed(delayMedium); 
						}
						
						SoundManager.player.play(4, 1); 
						state = 4; 
						handler.scheduleDelayed(delayLong); 
					} else { 
						state = 4; 
						handler.scheduleDelayed(delayLong); 
					}
				}
				
				break; 
				
			// Sets player 2 up but queues no tick. The game stops here with ready true until a tap
			// on the dice runs state 5.
			case 4: 
				rollsTotal = new Random().nextInt(5) + 5;
				// Set now, before the tap, so onDraw highlights player 2's landing cell from the
				// right starting point once the spin begins.
				rollStartPos = player2Pos; 
			
				state = 5;
				rollsDone = 0; 
				isPlayer2Turn = true; 

				synchronized(ready) { 
					ready  = true;
				} 
				
				break; 
			case 5:
				if (rollsDone < rollsTotal) {
					rollsDone++; 
					
					Random gen = new Random(); 
					Integer nextNumber = gen.nextInt(6) + 1; 
					while (nextNumber == diceValue) {
						nextNumber = gen.nextInt(6) + 1; 
					}
					
					diceValue = nextNumber;
					SoundManager.player.play(1, 1); 
					handler.scheduleDelayed(delayRoll);
				} else { 
					SoundManager.player.play(2, 1); 
	
					stepsDone = 0; 
					state = 6; 
					handler.scheduleDelayed(delayLong); 
				}
	
				break;
			case 6: 
				// Player 2's overshoot goes back to state 0 and waits for player 1's tap, with no
				// delay queued.
				if (rollStartPos + diceValue > 99) {
					synchronized(ready) { 
						ready  = true;
					} 
					state = 0; 
				} else { 
					// Same stepping as state 2, for player 2.
					player2Pos = player2Pos + 1; 
					
					if (stepsDone < diceValue - 1) { 
						stepsDone++; 
						SoundManager.player.play(3, 1); 
						handler.scheduleDelayed(delayMedium); 
					} else {   
						SoundManager.player.play(3, 1); 
						state = 7; 	
						handler.scheduleDelayed(delayMedium); 
					} 
					
					if (player2Pos >= 99) { 
						gameOver = true; 
						player1Won = false; 
						ready = true; 
					}
				}
				break; 
			case 7: 
				// Same landing check as state 3, but every finishing branch returns control to
				// player 1 by setting state 0 and ready to true, instead of queuing another state.
				movedCell = (Token)cells.get(player2Pos); 
				
				 
				path = null; 
				
				if (movedCell.getIndex() != 100) {
					if (movedCell.isSnakeHead()) {
						path = movedCell.getSnake(); 
					} else if (movedCell.isLadderFoot()) { 
						path = movedCell.getLadder(); 
					}
				
					if (path != null) { // Jump to the last cell of the path
						lastIndex = path.size() - 1;
						player2Pos = (Integer)path.get(lastIndex); 
						
						if (lastIndex <= path.size() - 1) { 
							lastIndex++; 
							handler.scheduleDelayed(delayMedium); 
						} else { 
							synchronized(ready) { 
								ready  = true;
							} 
							isPlayer2Turn = false; 
							state = 0; 
						}
						
						SoundManager.player.play(4, 1); 
					} else { 
						synchronized(ready) { 
							ready  = true;
						} 
						isPlayer2Turn = false; 
						state = 0; 
					}
				}
			// Case 7 has no break and falls into default, which only breaks.
			default: 
				break;
			}
		}
	}
	
	
	
	
	 /**
	  * All three constructors build the board the same way, so inflating the view from a layout
	  * and creating it in code give the same game.
	  */
	 public TwoPlayerView(Context context) { 
		super(context);
		this.context = context; 
		setupBoard();
	}
	
	public TwoPlayerView(Context context, AttributeSet attrs) { 
		super(context,attrs); 
		this.context = context; 
		setupBoard();
	}
	
	
	
	
 public TwoPlayerView(Context context, AttributeSet attrs, int defStyle) { 
		super(context,attrs,defStyle);
		this.context = context; 
		setupBoard();
	}
	
	
	public void setupBoard() {
		
		// Cell size comes from the whole display, not from the view's measured size. For example,
		// a 1080×1800 display gives cellWidth ≈ 98.2 and cellHeight = 100.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics(); 
		
		float height = metrics.heightPixels; 
		float width = metrics.widthPixels;
		// The board fills rows 2 to 11 and the dice panel rows 12 to 13, out of 18 rows. There are
		// 11 columns for 10 board cells.
		cellHeight = height / 18;
		cellWidth = width / 11; 
		
		float strokeWidth = getResources().getDimension(R.dimen.snk_lad_stroke_width);
		int labelSize = getResources().getDimensionPixelSize(R.dimen.snk_lad_number_size); 
		
		pathShape = new Path();
		pathCenterLine = new Path();
		
		cells = new ArrayList(); 
		
		// Printed label, one more than the list position each Token gets.
		int itemIndex = 1; 
		
		
		// The rows alternate direction, from y = 11 at the bottom to y = 2 at the top. Labels 1 to
		// 10 run left to right, 11 to 20 run right to left on the row above, and so on, so
		// consecutive positions are always adjacent cells.
		for (int xc = 0; xc < 10; xc += 1) { 
			cells.add(new Token(xc, 11, itemIndex)); 
			itemIndex++; 
		}
		for (int xc = 9; xc >= 0; xc -= 1) { 
			cells.add(new Token(xc, 10, itemIndex)); 
			itemIndex++; 
		}
		
		for (int xc = 0; xc < 10; xc += 1) { 
			cells.add(new Token(xc, 9, itemIndex)); 
			itemIndex++; 
		}
		for (int xc = 9; xc >= 0; xc -= 1) { 
			cells.add(new Token(xc, 8, itemIndex)); 
			itemIndex++; 
		}
		
		for (int xc = 0; xc < 10; xc += 1) { 
			cells.add(new Token(xc, 7, itemIndex)); 
			itemIndex++; 
		}
		for (int xc = 9; xc >= 0; xc -= 1) { 
			cells.add(new Token(xc, 6, itemIndex)); 
			itemIndex++; 
		}
		for (int xc = 0; xc < 10; xc += 1) { 
			cells.add(new Token(xc, 5, itemIndex)); 
			itemIndex++; 
		}
		for (int xc = 9; xc >= 0; xc -= 1) { 
			cells.add(new Token(xc, 4, itemIndex)); 
			itemIndex++; 
		}
		for (int xc = 0; xc < 10; xc += 1) { 
			cells.add(new Token(xc, 3, itemIndex)); 
			itemIndex++; 
		}
		for (int xc = 9; xc >= 0; xc -= 1) { 
			cells.add(new Token(xc, 2, itemIndex)); 
			itemIndex++; 
		}
		// These list positions get a snake from BoardSlotTable. Entries in that table are cell
		// positions, and the mover lands on the last one.
		Token snakeHead = (Token)cells.get(98);
		// Each snake Token gets a flag, an end index and a path list. advanceTurn moves by the
		// list's last entry, not by the end index.
		snakeHead.setSnakeHead(true);
		snakeHead.setEndIndex(11);
		snakeHead.setSnake(BoardSlotTable.slot1); 
		
		snakeHead = (Token)cells.get(41);
		snakeHead.setSnakeHead(true);
		snakeHead.setEndIndex(20);
		snakeHead.setSnake(BoardSlotTable.slot2); 
		
		snakeHead = (Token)cells.get(91);
		snakeHead.setSnakeHead(true);
		snakeHead.setEndIndex(52);
		snakeHead.setSnake(BoardSlotTable.slot3); 
		
		snakeHead = (Token)cells.get(23);
		snakeHead.setSnakeHead(true);
		snakeHead.setEndIndex(1);
		snakeHead.setSnake(BoardSlotTable.slot4); 
		
		snakeHead = (Token)cells.get(70);
		snakeHead.setSnakeHead(true);
		snakeHead.setEndIndex(48);
		snakeHead.setSnake(BoardSlotTable.slot5); 
		
		snakeHead = (Token)cells.get(79);
		snakeHead.setSnakeHead(true);
		snakeHead.setEndIndex(44);
		snakeHead.setSnake(BoardSlotTable.slot6); 
		
		snakeHead = (Token)cells.get(36);
		snakeHead.setSnakeHead(true);
		snakeHead.setEndIndex(14);
		snakeHead.setSnake(BoardSlotTable.slot7); 
		
		// These positions get a ladder from BoardIndexTable. onDraw draws it as two rails with rungs between
		// the first and last entry.
		Token ladderFoot = (Token)cells.get(22); 
		ladderFoot.setLadderFoot(true);
		ladderFoot.setEndIndex(76); 
		ladderFoot.setLadder(BoardIndexTable.bank1); 
		
		ladderFoot = (Token)cells.get(66); 
		ladderFoot.setLadderFoot(true);
		ladderFoot.setEndIndex(94); 
		ladderFoot.setLadder(BoardIndexTable.bank2); 
		
		ladderFoot = (Token)cells.get(32); 
		ladderFoot.setLadderFoot(true);
		ladderFoot.setEndIndex(53); 
		ladderFoot.setLadder(BoardIndexTable.bank3); 
		
		ladderFoot = (Token)cells.get(6); 
		ladderFoot.setLadderFoot(true);
		ladderFoot.setEndIndex(27); 
		ladderFoot.setLadder(BoardIndexTable.bank4); 
 
		ladderFoot = (Token)cells.get(51); 
		ladderFoot.setLadderFoot(true);
		ladderFoot.setEndIndex(87); 
		ladderFoot.setLadder(BoardIndexTable.bank5); 
  
		// Paint set-up. Stroke widths and colours decide the layering used in onDraw: wider
		// strokes are drawn first and narrower ones on top.
		gridPaint = new Paint(); 
		gridPaint.setStrokeWidth(1); 
		gridPaint.setStyle(Style.STROKE);
		gridPaint.setColor(Color.BLACK);
		gridPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		
		player1HighlightPaint = new Paint(); 
		player1HighlightPaint.setStrokeWidth(6);
		player1HighlightPaint.setStyle(Style.STROKE);
		player1HighlightPaint.setColor(Color.YELLOW);
		player1HighlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		player2HighlightPaint = new Paint(); 
		player2HighlightPaint.setStrokeWidth(6);
		player2HighlightPaint.setStyle(Style.STROKE);
		player2HighlightPaint.setColor(Color.RED);
		player2HighlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		lightCellPaint = new Paint(); 
		lightCellPaint.setStyle(Style.FILL);
		lightCellPaint.setColor(Color.parseColor("#FCE4EC"));
		lightCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		darkCellPaint = new Paint(); 
		darkCellPaint.setStyle(Style.FILL);
		darkCellPaint.setColor(Color.parseColor("#F48FB1"));
		darkCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		player1Paint = new Paint();
		player1Paint.setStrokeWidth(4);
		player1Paint.setColor(Color.YELLOW);
		player1Paint.setStyle(Style.FILL_AND_STROKE);
		player1Paint.setTextSize(24);
		player1Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		player2Paint = new Paint();
		player2Paint.setStrokeWidth(4);
		player2Paint.setColor(Color.RED);
		player2Paint.setStyle(Style.FILL_AND_STROKE);
		player2Paint.setTextSize(24);
		player2Paint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		numberPaint = new Paint(); 
		numberPaint.setStrokeWidth(strokeWidth); 
		numberPaint.setColor(Color.parseColor("#424242"));
		numberPaint.setStyle(Style.STROKE);
		numberPaint.setTextSize(labelSize);
		numberPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		labelPaint = new Paint();
		labelPaint.setStrokeWidth(3);
		labelPaint.setColor(Color.BLACK);
		labelPaint.setStyle(Style.STROKE);
		labelPaint.setTextSize(20);
		labelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		pathBodyPaint = new Paint(); 
		pathBodyPaint.setStrokeWidth(12); 
		pathBodyPaint.setColor(Color.parseColor("#8BC34A"));
		pathBodyPaint.setStyle(Style.STROKE);
		pathBodyPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		 
		pathTailPaint = new Paint();
		pathTailPaint.setStrokeWidth(6);
		pathTailPaint.setColor(Color.RED);
		pathTailPaint.setStyle(Style.STROKE);
		pathTailPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		pathOutlinePaint = new Paint();
		pathOutlinePaint.setStrokeWidth(2);
		pathOutlinePaint.setColor(Color.BLACK);
		pathOutlinePaint.setStyle(Style.STROKE);
		pathOutlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		pathLinePaint = new Paint();
		pathLinePaint.setStrokeWidth(2);
		pathLinePaint.setColor(Color.parseColor("#fec611"));
		pathLinePaint.setStyle(Style.STROKE);
		pathLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		pathStripePaint = new Paint();
		pathStripePaint.setStrokeWidth(8);
		pathStripePaint.setColor(Color.parseColor("#ff582d"));
		pathStripePaint.setStyle(Style.STROKE);
		pathStripePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		trailFillPaint = new Paint();
		trailFillPaint.setStrokeWidth(6);
		trailFillPaint.setColor(Color.parseColor("#feca00"));
		trailFillPaint.setStyle(Style.FILL);
		trailFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		 
		trailShadowPaint = new Paint();
		trailShadowPaint.setStrokeWidth(8);
		trailShadowPaint.setColor(Color.BLACK);
		trailShadowPaint.setStyle(Style.FILL);
		trailShadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		bannerFillPaint = new Paint();
		bannerFillPaint.setStrokeWidth(6);
		bannerFillPaint.setColor(Color.YELLOW);
		bannerFillPaint.setStyle(Style.FILL);
		bannerFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		outlinePaint = new Paint();
		outlinePaint.setStrokeWidth(6);
		outlinePaint.setColor(Color.BLACK);
		outlinePaint.setStyle(Style.STROKE);
		outlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		diceFlashPaint = new Paint();
		diceFlashPaint.setStrokeWidth(4);
		diceFlashPaint.setColor(Color.parseColor("#feca00"));
		diceFlashPaint.setStyle(Style.FILL_AND_STROKE);
		diceFlashPaint.setTextSize(24);
		diceFlashPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		panelPaint = new Paint();
		panelPaint.setStrokeWidth(4);
		panelPaint.setColor(Color.parseColor("#b6fcd5"));
		panelPaint.setStyle(Style.FILL_AND_STROKE);
		panelPaint.setTextSize(24);
		panelPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		
		
		// The dice image is a square 0.7 cell out from the panel centre at (5, 13) cells. For
		// example, with 100 px cells its bounds are 430,1230 to 570,1370, inside the dice circle
		// of radius cellWidth.
		int diceLeft = (int) (5 * cellWidth - (7*cellWidth/10)); 
		int diceTop = (int) (13 * cellHeight - (7*cellHeight/10)); 
		int diceRight = (int) (5 * cellWidth + (7*cellWidth/10));
		int diceBottom = (int) (13 * cellHeight + (7*cellHeight/10));
		
		
		Drawable dice1 = context.getResources().getDrawable(R.drawable.dice1); 
		Drawable dice2 = context.getResources().getDrawable(R.drawable.dice2); 
		Drawable dice3 = context.getResources().getDrawable(R.drawable.dice3); 
		Drawable dice4 = context.getResources().getDrawable(R.drawable.dice4); 
		Drawable dice5 = context.getResources().getDrawable(R.drawable.dice5); 
		Drawable dice6 = context.getResources().getDrawable(R.drawable.dice6); 

		
		dice1.setBounds(diceLeft, diceTop, diceRight, diceBottom); 
		dice2.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		dice3.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		dice4.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		dice5.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		dice6.setBounds(diceLeft, diceTop, diceRight, diceBottom);
		
		
		// Keys are Integer faces 1 to 6, matching diceValue so onDraw can look up the current
		// image.
		diceDrawables.put(1, dice1); 
		diceDrawables.put(2, dice2);
		diceDrawables.put(3, dice3);
		diceDrawables.put(4, dice4);
		diceDrawables.put(5, dice5);
		diceDrawables.put(6, dice6);
		
		// The frame timer starts as soon as the board exists, before any touch.
		startAnimation();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas); 
		

		// Dice panel strip under the board, filled and then outlined.
		canvas.drawRect(0, 12*cellHeight, 10*cellWidth, 14*cellHeight, panelPaint);		
		canvas.drawRect(0, 12*cellHeight, 10*cellWidth, 14*cellHeight, gridPaint);
		
		canvas.drawCircle(2*cellWidth, 13*cellHeight, cellWidth/2, player1Paint);
		canvas.drawCircle(8*cellWidth, 13*cellHeight, cellWidth/2, player2Paint);
		
		// The current player's panel circle gets a thick black ring.
		if (isPlayer2Turn) { 
			canvas.drawCircle(8*cellWidth, 13*cellHeight, cellWidth/2, outlinePaint);
		} else { 
			canvas.drawCircle(2*cellWidth, 13*cellHeight, cellWidth/2, outlinePaint);
		}
		
		canvas.drawText("P1", 3*cellWidth, 13*cellHeight, labelPaint);
		canvas.drawText("P2", 6*cellWidth + 1 * cellWidth / 4, 13*cellHeight, labelPaint);
		 
		for (Integer xc = 0; xc < cells.size(); xc++) { 
			Token drawCell = (Token)cells.get(xc); 
			Paint p;
 
			// Colours by list position. Because each row holds 10 cells and reverses direction,
			// this gives a checkerboard. For example, position 0 (x = 0, y = 11) is light and
			// position 19 (x = 0, y = 10) is dark.
			if (xc % 2 == 0) { 
				p = lightCellPaint;
			} else { 
				p = darkCellPaint;
			}
		
			canvas.drawRect(drawCell.getX() * cellWidth, drawCell.getY() * cellHeight, 
					(drawCell.getX() * cellWidth)  + cellWidth , (drawCell.getY()*cellHeight) + cellHeight  , p); 
			
			canvas.drawRect(drawCell.getX() * cellWidth, drawCell.getY() * cellHeight, 
					(drawCell.getX() * cellWidth)  + cellWidth , (drawCell.getY()*cellHeight) + cellHeight , gridPaint); 

						
			
			canvas.drawText(drawCell.getIndex().toString(), (drawCell.getX() * cellWidth) + (cellWidth / 4), 
					(drawCell.getY() * cellHeight)  + (cellHeight / 2), numberPaint); 
			
		}
		
		// Draws every snake. Its list is read in groups of three positions, each becoming one
		// cubic curve through points set at three quarters of each cell.
		for (Token p : (ArrayList<Token>)cells) {
			ArrayList cellPath = p.getSnake(); 
 
			if (cellPath != null) { 
				pathShape.reset(); 
				pathCenterLine.reset(); 
				// Only full triples are drawn. For example, a 7-entry list runs index 0 and 3 and
				// leaves entry 6 undrawn, because 6 < 5 fails.
				for (int index = 0; index < cellPath.size() - 2; index += 3) { 
					Token startCell = (Token)cells.get((Integer)cellPath.get(index)); 
					Token midCell = (Token)cells.get((Integer)cellPath.get(index + 1)); 
					Token endCell = (Token)cells.get((Integer)cellPath.get(index + 2)); 
					float x1 = (startCell.getX() * cellWidth)  + (3 * cellWidth / 4); 
					float y1 = (startCell.getY() * cellHeight) + (3 * cellHeight / 4); 
					float x2 = (midCell.getX() * cellWidth)  + (3 * cellWidth / 4); 
					float y2 = (midCell.getY() * cellHeight) + (3 * cellHeight / 4);
					float x3 = (endCell.getX() * cellWidth)  + (3 * cellWidth / 4); 
					float y3 = (endCell.getY() * cellHeight) + (3 * cellHeight / 4);

					// Only the first triple moves the pen, so later curves start from the previous
					// curve's end and form one continuous body. The head gets a small circle and a
					// short line from a quarter cell up and left.
					if (index == 0) { 
						pathShape.moveTo(x1, y1);
						pathCenterLine.moveTo(x1, y1);
						pathShape.addCircle(x1, y1, 8, Path.Direction.CW);
						canvas.drawLine((x1) - cellWidth * 1/4, (y1) - cellHeight * 1/4, x1, y1, pathTailPaint);
					} 
					
					// The start point is also the first control point, and the middle cell is the
					// second control point.
					pathShape.cubicTo(x1, y1, x2, y2, x3, y3); 
					pathCenterLine.cubicTo(x1, y1, x2, y2, x3, y3); 
					
					// Matches only when the list length is a multiple of three, and then adds a
					// tiny end circle.
					if (index == cellPath.size() - 3) { 
						pathShape.addCircle(x3, y3, 1, Path.Direction.CW);
					}
				}
  
				 
				// Set on every snake because the same Paint is shared. The 15 px black outline,
				// then the 12 px body, the 8 px stripe and the 2 px centre line stack from widest
				// to narrowest.
				pathOutlinePaint.setStrokeWidth(15);
				canvas.drawPath(pathShape, pathOutlinePaint);
				
				
				canvas.drawPath(pathShape, pathBodyPaint);

				canvas.drawPath(pathShape, pathStripePaint);
				
				canvas.drawPath(pathCenterLine, pathLinePaint);
			} 
		} 
		
		// Ladders are drawn after snakes, so they sit on top wherever the two cross.
		for (Token p : (ArrayList<Token>)cells) {
			ArrayList cellPath = p.getLadder(); 

			if (cellPath != null) { 
				// Two passes over the same lines: the 8 px black pass, then the 6 px yellow pass
				// on top, which leaves a dark edge around each rail and rung.
				for (int index = 0; index < 2; index++) {
					Paint trailPaint = null;
		
					if (index == 0) { 
						trailPaint = trailShadowPaint;
					} else if (index == 1) { 
						trailPaint = trailFillPaint;
					}
					
					// Only the first and last entries fix the rails. Their count sets the number
					// of rungs.
					Token fromCell = (Token)cells.get((Integer)cellPath.get(0)); 
					Token toCell = (Token)cells.get((Integer)cellPath.get(cellPath.size() - 1)); 
					
					// Right rail at three quarters of the cell width, left rail at one quarter,
					// both at mid-height of the cells.
					canvas.drawLine((fromCell.getX() * cellWidth) + (3 * cellWidth / 4), (fromCell.getY() * cellHeight) + cellHeight / 2, 
							(toCell.getX() * cellWidth) + (3 * cellWidth / 4), (toCell.getY() * cellHeight) + cellHeight / 2, trailPaint);

					canvas.drawLine((fromCell.getX() * cellWidth) + (cellWidth / 4), (fromCell.getY() * cellHeight) + cellHeight / 2, 
							(toCell.getX() * cellWidth) + (cellWidth / 4), (toCell.getY() * cellHeight) + cellHeight / 2, trailPaint);
					
					// Vector along the right rail. It is divided by the list size so the rungs are
					// evenly spaced.
					float dy = (toCell.getY() * cellHeight) + cellHeight / 2 - (fromCell.getY() * cellHeight + cellHeight / 2);
					float dx = (toCell.getX() * cellWidth) + (3 * cellWidth / 4) - ((fromCell.getX() * cellWidth) + (3 * cellWidth / 4));
					 
					Integer divisions = cellPath.size(); 
					
					dy = dy / divisions;  
					dx = dx / divisions; 
					 
					
					// Rungs join matching points on the two rails. For example, a 5-entry list
					// gives rungs at 1/5 to 4/5 of the span, four in all, with none at either end.
					for (int xc = 1; xc < divisions; xc++) { 
						
						float xN2 = fromCell.getX()*cellWidth + (3 * cellWidth / 4) + (xc) * dx;
						float yN2 = fromCell.getY()*cellHeight + (cellHeight / 2) + (xc)*dy;
						float xN = fromCell.getX()*cellWidth + (cellWidth / 4) + (xc) * dx;
						float yN = fromCell.getY()*cellHeight + (cellHeight / 2) + (xc)*dy;
						
						canvas.drawLine(xN, yN, xN2, yN2, trailPaint);
					}
				}
			}  
		}
		
		// Counters are drawn last among board items, so they sit above snakes and ladders.
		Token player1Cell = (Token)cells.get(player1Pos); 
		
		// Player 1 is shifted 5 px right and player 2 5 px left, so both stay visible when they
		// share a cell.
		canvas.drawCircle((player1Cell.getX() * cellWidth) + (cellWidth / 2) + 5, (player1Cell.getY() * cellHeight) 
				+ cellHeight / 2, cellWidth / 4, player1Paint ); 

		canvas.drawCircle((player1Cell.getX() * cellWidth) + (cellWidth / 2) + 5, (player1Cell.getY() * cellHeight) 
				+ cellHeight / 2, cellWidth / 4, gridPaint ); 

		
		Token player2Cell = (Token)cells.get(player2Pos); 
		
		canvas.drawCircle((player2Cell.getX() * cellWidth) + (cellWidth / 2) - 5, (player2Cell.getY() * cellHeight) 
				+ cellHeight / 2, cellWidth / 4, player2Paint ); 

		canvas.drawCircle((player2Cell.getX() * cellWidth) + (cellWidth / 2) - 5, (player2Cell.getY() * cellHeight) 
				+ cellHeight / 2, cellWidth / 4, gridPaint );
		
		float x = 5 * cellWidth; 
		float y = 13 * cellHeight;  
		
		// While waiting for a tap, the dice background flashes between two colours on each redraw.
		// While rolling it stays one colour.
		if (ready) { 
			if (flashPhase == 0) { 
				flashPhase = 1; 
				canvas.drawCircle(x, y, cellWidth ,diceFlashPaint); 
			} else { 
				flashPhase = 0; 
				canvas.drawCircle(x, y, cellWidth ,player1Paint); 
			} 
			canvas.drawCircle(x, y, cellWidth ,gridPaint); 
			((Drawable)diceDrawables.get(diceValue)).draw(canvas); 
		} else { 
			canvas.drawCircle(x, y, cellWidth ,diceFlashPaint); 
			canvas.drawCircle(x, y, cellWidth ,gridPaint); 
			((Drawable)diceDrawables.get(diceValue)).draw(canvas);
			
			// During a roll, the cell rollStartPos + diceValue is outlined as the landing cell,
			// and it moves as the spin changes faces. An overshooting roll draws no outline.
			if (rollStartPos + diceValue <= 99) {   
				Paint p; 
				
				// State 4 is player 2's waiting state, but ready is true then, so this branch only
				// sees 5 to 7 for player 2.
				if (state >= 5) 
					p = player2HighlightPaint;
				else 
					p = player1HighlightPaint;
				Token targetCell = (Token)cells.get(rollStartPos + diceValue); 
				canvas.drawRect(targetCell.getX() * cellWidth, targetCell.getY() * cellHeight, 
							(targetCell.getX() * cellWidth) + cellWidth , targetCell.getY() * cellHeight + cellHeight , p);
			}
		}
		 
		// The win banner covers columns 3 to 7 and rows 4 to 6 of the board. It stays until a
		// touch clears gameOver.
		if (gameOver) {
			canvas.drawRect(3 * cellWidth, 4 * cellHeight, 7 * cellWidth, 6 * cellHeight, bannerFillPaint);
			canvas.drawRect(3 * cellWidth, 4 * cellHeight, 7 * cellWidth, 6 * cellHeight, outlinePaint);
			if (player1Won) { 
				canvas.drawText("Player 1 wins!!", (4 * cellWidth) - (cellWidth / 4), 5*cellHeight, numberPaint); 
			} else {
				canvas.drawText("Player 2 wins!!", (4 * cellWidth) - (cellWidth / 4), 5*cellHeight, numberPaint); 
			}
			
			canvas.drawText("Click to restart.", 4 * cellWidth, 5*cellHeight + cellHeight/2, numberPaint); 
		} 
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		// Returns false while a roll is animating, so touches during a turn are not consumed.
		boolean consumed = false;
		
		float x = ev.getX();  
		float y = ev.getY();  
		
		float diceX = 5 * cellWidth; 
		float diceY = 13 * cellHeight;
		
		float player1X = 2*cellWidth; 
		float player1Y = 13*cellHeight; 
		
		// The touch is only handled while ready is true.
		if (ready) { 
			// Any touch after a win resets both counters and hands the turn to player 1 before the
			// dice test below, so the same touch can also start player 1's roll.
			if (gameOver) { 
				gameOver = false; 
				player1Pos = 0; 
				player2Pos = 0; 
				rollStartPos = 0; 
				state = 0; 
				ready = true; 
				player1Won = false; 
			} 

			// Touch must land within 44 px of the dice centre
			if ((x - diceX)*(x - diceX) + (y - diceY)*(y - diceY) < 1936) {
				// Only the finger lifting near the dice starts a step. ready is cleared first, so
				// further taps are ignored until the state machine sets it again.
				switch (ev.getAction()) {    
				case MotionEvent.ACTION_UP:   
					synchronized(ready) { 
						ready  = false;
					} 
					advanceTurn(); 
					break; 
				}
			} 
			
			// Every touch while ready is consumed, even away from the dice, so the view keeps
			// receiving the gesture through to ACTION_UP.
			consumed = true; 
		}
	
		
		return consumed;
	}
}
