package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.Path.Direction;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

/**
 * Custom board view: lays out 100 numbered squares, animates a dice throw, then moves one token
 * square by square, following a snake or ladder when it lands on one.
 */
public class SolitaireView extends View {

	/**
	 * Index into squares, 0..99. Reaching 99 or beyond sets gameWon in advancePosition.
	 */
	Integer position = 0; //player position from 0 to 99
	/**
	 * Position before the current throw; throwDice copies position into it, so
	 * lastPosition+diceValue is the target square drawn in onDraw.
	 */
	Integer lastPosition = 0; //used to figure out where to show ladder highlight from
	float cellHeight = 0;
	float cellWidth = 0;
	//for the roll animation
	Integer rollStep = 0; //current step
	/**
	 * Index into pathIndices; followPath jumps it straight to the last entry, so a path takes at
	 * most two moves.
	 */
	Integer pathStep = 0; //current step
	Integer moveCount = 0; //current step
	/**
	 * Drawn as 5..9 in startRoll, so the dice changes face 6..10 times before the token moves.
	 */
	Integer maxMoves = 0; //total number of steps to roll for
	Integer diceValue = 1; //current value on dice
	//these all set up in initBoard
	public ArrayList squares; //stores list of square positions
	/**
	 * Null unless the last landing square had a snake or ladder; resolveSquare clears it first on
	 * every landing.
	 */
	ArrayList pathIndices; //squares the token follows after landing on a snake or ladder
	Paint outlinePaint,yellowStroke,evenTilePaint,oddTilePaint,highlightPaint,textPaint; //paints for board
	Paint greenStroke,redStroke,blackThinStroke,yellowSnakePaint,orangeSnakePaint,yellowFillPaint,snakeBodyPaint,winBoxFill,winBoxStroke;
	Paint diceHighlightPaint,bottomBandPaint; //paint for dice highlighting
	Path snakePath,snakeEdgePath; //used to draw curved snake trail
	//animation constants
	long turnEndDelay = 1200; //time to wait after the last roll before moving the token
	long redrawDelay = 100; //wait before redrawing after the board is set up
	long moveDelay = 400; //time to spend per single square jump move, or multi-square move
	long rollStepDelay = 300; //time to spend per throw of the dice
	/**
	 * Flipped on every onDraw while input is enabled, so it both flashes the dice circle and picks
	 * the snake colour.
	 */
	int snakeColorIndex = 0; //toggles colors of snake[0]/ladder[1]
	HashMap diceDrawables = new HashMap(); //stores each dice picture with its throw value

	//guarded by synchronized blocks
	Boolean inputEnabled = true; //whether user can throw dice on their turn
	Boolean gameWon = false; //decide whether or not to display You Win message
	private Context context;

	public SolitaireView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context=context;
		initBoard();
	}	
	
	public SolitaireView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		initBoard();		
	}

	public SolitaireView(Context context) {
		super(context);
		this.context=context;
		initBoard();		
	}

	/**
	 * The delayed message replaces any pending one in the frame handler, so repeated calls within
	 * redrawDelay collapse into one.
	 */
	final void requestRedraw() {
		frameHandler.scheduleDelayed(redrawDelay);
	}
	
	//begin dice throw animation
	private void startRoll(){
		//start off randomly make it roll between 5 and 9 times
		moveCount = 0;//reset the counter for this turn so far
		maxMoves = new Random().nextInt(5)+5;
		throwDice();		
	}	

	/**
	 * Runs once a move ends. It starts path animation or gives input back to the player.
	 */
	private void resolveSquare(){
		if(GameActivity.initialized){
			Token t = (Token) squares.get(position);
			pathIndices = null;
			// Square 100 (the last one) never starts a path.
			if(t.getIndex()!=100){
				//if a snake's head is on this square, follow the snake down to its tail
			    if(t.isSnakeHead()){
				    	pathIndices = t.getSnake();
				    }
				//if a ladder's foot is on this square, follow the ladder up to its top
				 else if(t.isLadderFoot()){
				    	pathIndices = t.getLadder();
				    }
				//if there is a pathIndices
				if(pathIndices!=null){
					pathStep = 0;
					followPath();//start the animation off
				}
				else{
					//resume accepting clicks
					synchronized(inputEnabled){
						inputEnabled = true;
					}
				}
			}
		}
	}
	
	 /**
	  * Builds the grid from screen pixels, not from view size: each cell is 1/11 of the screen
	  * width and 1/18 of the height. Example: 1080x1920 gives 98.2x106.7 px cells.
	  */
	 public void initBoard() {

		 DisplayMetrics dm = context.getResources().getDisplayMetrics();
		    float screenHeight = dm.heightPixels;
		    float screenWidth = dm.widthPixels;
		    
		    cellHeight=screenHeight/18;
		    cellWidth=screenWidth/11;
			float thickLine = getResources().getDimension(R.dimen.snk_lad_stroke_width);
			int textSize = getResources().getDimensionPixelSize(R.dimen.snk_lad_number_size);
			
			snakePath = new Path();
		 	snakeEdgePath = new Path();
		 	
			squares = new ArrayList(); //stores list of square positions
			
			// Serial is the number shown on the square; it runs 1..100 and is one more than the
			// list index.
			Integer serial = 1;
			
			// Rows alternate direction so the board snakes: row 11 runs left to right, row 10
			// right to left, and so on up to row 2. The list order is the order the token walks.
			for(int i=0;i<10;i++){//x
				squares.add(new Token(i,11, serial));
				serial++;
			}
			for(int i=9;i>=0;i--){
				squares.add(new Token(i,10, serial));
				serial++;
			}
			for(int i=0;i<10;i++){
				squares.add(new Token(i,9, serial));
				serial++;
			}
			for(int i=9;i>=0;i--){
				squares.add(new Token(i,8, serial));
				serial++;
			}
			
			for(int i=0;i<10;i++){
				squares.add(new Token(i,7, serial));
				serial++;
			}
			for(int i=9;i>=0;i--){
				squares.add(new Token(i,6, serial));
				serial++;
			}
			for(int i=0;i<10;i++){
				squares.add(new Token(i,5, serial));
				serial++;
			}
			for(int i=9;i>=0;i--){
				squares.add(new Token(i,4, serial));
				serial++;
			}
			for(int i=0;i<10;i++){
				squares.add(new Token(i,3, serial));
				serial++;
			}
			for(int i=9;i>=0;i--){
				squares.add(new Token(i,2, serial));
				serial++;
			}
			 
			// Snake heads are picked by list index, so 98 is the square labelled 99. Each snake
			// holds list indices of squares.
			Token temp=(Token)squares.get(98);
			temp.setSnakeHead(true);
			temp.setEndIndex(11);	
			temp.setSnake(BoardSlotTable.slot1);
			
			temp=(Token) squares.get(41);
			temp.setSnakeHead(true);
			temp.setEndIndex(20);		
			temp.setSnake(BoardSlotTable.slot2);

			temp=(Token) squares.get(91);
			temp.setSnakeHead(true);
			temp.setEndIndex(52);			
			temp.setSnake(BoardSlotTable.slot3);
			
			temp=(Token) squares.get(23);
			temp.setSnakeHead(true);
			temp.setEndIndex(1);	
			temp.setSnake(BoardSlotTable.slot4);
			
			temp=(Token) squares.get(70);
			temp.setSnakeHead(true);
			temp.setEndIndex(48);
			temp.setSnake(BoardSlotTable.slot5);
			
			temp=(Token) squares.get(79);
			temp.setSnakeHead(true);
			temp.setEndIndex(44);	
			temp.setSnake(BoardSlotTable.slot6);
			
			temp=(Token) squares.get(36);
			temp.setSnakeHead(true);
			temp.setEndIndex(14);			
			temp.setSnake(BoardSlotTable.slot7);

			//ladders

			temp=(Token)squares.get(22);
			temp.setLadderFoot(true);
			temp.setEndIndex(76);
			temp.setLadder(BoardIndexTable.bank1);
			
			temp=(Token)squares.get(66);
			temp.setLadderFoot(true);
			temp.setEndIndex(94);
			temp.setLadder(BoardIndexTable.bank2);
			
			temp=(Token)squares.get(32);
			temp.setLadderFoot(true);
			temp.setEndIndex(53);
			temp.setLadder(BoardIndexTable.bank3);
			
			temp=(Token)squares.get(6);
			temp.setLadderFoot(true);
			temp.setEndIndex(27);
			temp.setLadder(BoardIndexTable.bank4);
			
			temp=(Token)squares.get(51);
			temp.setLadderFoot(true);
			temp.setEndIndex(87);
			temp.setLadder(BoardIndexTable.bank5);

			outlinePaint=new Paint();
			outlinePaint.setStrokeWidth(2f);
			outlinePaint.setStyle(Style.STROKE);
			outlinePaint.setColor(Color.BLACK);
			outlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			yellowStroke=new Paint();
			yellowStroke.setStrokeWidth(6f);
			yellowStroke.setStyle(Style.STROKE);
			yellowStroke.setColor(Color.YELLOW);
			yellowStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			
			evenTilePaint=new Paint();
			evenTilePaint.setStyle(Style.FILL);
			evenTilePaint.setColor(Color.parseColor("#FCE4EC"));
			evenTilePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			oddTilePaint=new Paint();
			oddTilePaint.setStyle(Style.FILL);
			oddTilePaint.setColor(Color.parseColor("#F48FB1"));
			oddTilePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			

			highlightPaint = new Paint();
			highlightPaint.setStrokeWidth(4f);
			highlightPaint.setColor(Color.YELLOW);
			highlightPaint.setStyle(Style.FILL_AND_STROKE);
			highlightPaint.setTextSize(24);
			highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			textPaint = new Paint();
			textPaint.setStrokeWidth(thickLine);
			textPaint.setColor(Color.parseColor("#424242"));
			textPaint.setStyle(Style.STROKE);
			textPaint.setTextSize(textSize);
			textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			

			greenStroke=new Paint();
			greenStroke.setStrokeWidth(12f);
			greenStroke.setColor(Color.parseColor("#8BC34A"));
			greenStroke.setStyle(Style.STROKE);
			greenStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			redStroke=new Paint();
			redStroke.setStrokeWidth(6f);
			redStroke.setColor(Color.RED);
			redStroke.setStyle(Style.STROKE);
			redStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
						
			
			blackThinStroke=new Paint();
			blackThinStroke.setStrokeWidth(2f);
			blackThinStroke.setColor(Color.BLACK);
			blackThinStroke.setStyle(Style.STROKE);
			blackThinStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
			

			yellowSnakePaint = new Paint();
			yellowSnakePaint.setStrokeWidth(8f);
			yellowSnakePaint.setColor(Color.parseColor("#feca00"));
			yellowSnakePaint.setStyle(Style.STROKE);
			yellowSnakePaint.setTextSize(24);
			yellowSnakePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			
			orangeSnakePaint = new Paint();
			orangeSnakePaint.setStrokeWidth(8f);
			orangeSnakePaint.setColor(Color.parseColor("#ff582d"));
			orangeSnakePaint.setStyle(Style.STROKE);
			orangeSnakePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

			yellowFillPaint = new Paint();
			yellowFillPaint.setStrokeWidth(6f);
			yellowFillPaint.setColor(Color.parseColor("#feca00"));
			yellowFillPaint.setStyle(Style.FILL);
			yellowFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
	    	 
	    	 snakeBodyPaint = new Paint();
			 snakeBodyPaint.setStrokeWidth(8f);
			 snakeBodyPaint.setColor(Color.BLACK);
			 snakeBodyPaint.setStyle(Style.FILL);
			 snakeBodyPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			 
			 winBoxFill = new Paint();
			 winBoxFill.setStrokeWidth(6f);
			 winBoxFill.setColor(Color.YELLOW);
			 winBoxFill.setStyle(Style.FILL);
			 winBoxFill.setFlags(Paint.ANTI_ALIAS_FLAG);
			 
			 winBoxStroke = new Paint();
			 winBoxStroke.setStrokeWidth(6f);
			 winBoxStroke.setColor(Color.BLACK);
			 winBoxStroke.setStyle(Style.STROKE);
			 winBoxStroke.setFlags(Paint.ANTI_ALIAS_FLAG);
			 
			 
			 diceHighlightPaint = new Paint();
			 diceHighlightPaint.setStrokeWidth(4f);
			 diceHighlightPaint.setColor(Color.parseColor("#feca00"));
			 diceHighlightPaint.setStyle(Style.FILL_AND_STROKE);
			 diceHighlightPaint.setTextSize(24);
			 diceHighlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
			 
			 bottomBandPaint = new Paint();
			 bottomBandPaint.setStrokeWidth(4f);
			 bottomBandPaint.setColor(Color.parseColor("#b6fcd5"));
			 bottomBandPaint.setStyle(Style.FILL_AND_STROKE);
			 bottomBandPaint.setTextSize(24);
			 bottomBandPaint.setFlags(Paint.ANTI_ALIAS_FLAG);


				// Dice bounds are a box 1.4 cells wide and 1.4 cells tall, centred on (5,13)
				// cells, which is inside the bottom band drawn at rows 12..14.
				int left = (int) (5*cellWidth-7*cellWidth/10);
				int top = (int) (13*cellHeight - 7*cellHeight/10);
				int right = (int) (5*cellWidth+7*cellWidth/10);
				int bottom = (int) (13*cellHeight+7*cellHeight/10);

				Drawable d = context.getResources().getDrawable(R.drawable.dice1);
				Drawable d2 = context.getResources().getDrawable(R.drawable.dice2);
				Drawable d3 = context.getResources().getDrawable(R.drawable.dice3);
				Drawable d4 = context.getResources().getDrawable(R.drawable.dice4);
				Drawable d5 = context.getResources().getDrawable(R.drawable.dice5);
				Drawable d6 = context.getResources().getDrawable(R.drawable.dice6);
			 
			 d.setBounds( left, top, right, bottom );
			 d2.setBounds( left, top, right, bottom );
			 d3.setBounds( left, top, right, bottom );
			 d4.setBounds( left, top, right, bottom );
			 d5.setBounds( left, top, right, bottom );
			 d6.setBounds( left, top, right, bottom );
			 
			 // Keys are autoboxed Integer 1..6, matching the Integer diceValue lookup in onDraw.
			 diceDrawables.put(1,d);
			 diceDrawables.put(2,d2);
			 diceDrawables.put(3,d3);
			 diceDrawables.put(4,d4);
			 diceDrawables.put(5,d5);
			 diceDrawables.put(6,d6);
			 
		 requestRedraw();
	}
	
	//advance position in path by 1, depending on rollStep
	public void advancePosition(){
		if(GameActivity.initialized){
			// A throw that would pass square 99 is thrown away: the token stays and input opens
			// again.
			if(lastPosition+diceValue>99){
				synchronized(inputEnabled){
					inputEnabled = true;
				}
			}
			else {
			position++;
			if(rollStep<(diceValue-1)){
				rollStep++;
				SoundManager.player.play(3,1);
				moveHandler.scheduleDelayed(moveDelay);//do it again until counter runs out
			}
			else{
				//rollStep counter has been satisfied, resolve the landing square
				SoundManager.player.play(3,1);
				resolveSquare();
			}
			//checking winner
			if(position>=99){
			gameWon = true;
			inputEnabled = true;
			}
		}
		}
	}
		
	//move the token along pathIndices
	public void followPath(){	
		if(GameActivity.initialized){
			position = (Integer) pathIndices.get(pathStep);
			if(pathStep<(pathIndices.size()-1)){
				pathStep = pathIndices.size()-1; //just go to the end of the list
			pathHandler.scheduleDelayed(moveDelay);//do it again until counter runs out
			}
			else{			
				//finished moving
				SoundManager.player.play(4,1);
				// resume accepting clicks
				synchronized(inputEnabled){
					inputEnabled = true;
				}
				}
			
		}
	}
	
	//simply pick a new face for the dice to show on
	public void throwDice(){
		if(GameActivity.initialized){
		// Rerolls until the face differs from the one shown, so every animation frame visibly
		// changes.
		Random rand = new Random();
		Integer newFace = rand.nextInt(6)+1;//pick a number between 1 and 6
		while(newFace== diceValue){//get a new number if it matches the current one- must be different
			newFace = rand.nextInt(6)+1;
		}
		diceValue = newFace;
		// Recorded on every throw; only the value after the final throw matters for the move.
		lastPosition = position;
		//check if it's time to stop and move
		if(moveCount<maxMoves){
			moveCount++;
			SoundManager.player.play(1,1);
			rollHandler.scheduleDelayed(rollStepDelay);//do it again until counter runs out
		}
		else{//ready to start moving
				SoundManager.player.play(2,1);
			rollStep = 0;//reset the counter
			turnHandler.scheduleDelayed(turnEndDelay);//pause before displaying the results to user
		}
		}
	}
	
	/**
	 * Each animation stage has its own handler. Their scheduleDelayed methods clear pending
	 * messages, so stages don't cancel each other.
	 */
	private SolitaireTimerHandler moveHandler = new SolitaireTimerHandler(this); //use if single token moves
	private SolitaireRedrawHandler pathHandler = new SolitaireRedrawHandler(this); //use that if path moves
	private SolitaireDelayHandler rollHandler = new SolitaireDelayHandler(this); //use this one for animation
	private SolitaireTickHandler turnHandler = new SolitaireTickHandler(this); //use this one to actually move the token once dice have stopped
	private SolitaireFrameHandler frameHandler = new SolitaireFrameHandler(this); //use this one to force a redraw once the board is set up
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	    // Bottom band, rows 12..14, holds the dice.
	    canvas.drawRect(0, 12*cellHeight, 10*cellWidth, 14*cellHeight, bottomBandPaint);
		canvas.drawRect( 0, 12*cellHeight, 10*cellWidth, 14*cellHeight, outlinePaint);

			for(Integer i=0;i<squares.size();i++){
			Token t =(Token) squares.get(i);
			Paint p;
			// Colours alternate by list index, so, because rows snake, neighbours along the walk
			// always differ.
			if(i%2==0){
				p= evenTilePaint;
			}
			else{
				p= oddTilePaint;
			}
			canvas.drawRect(t.getX()*cellWidth,t.getY()*cellHeight, t.getX()*cellWidth+cellWidth,t.getY()*cellHeight+cellHeight, p);
			canvas.drawRect(t.getX()*cellWidth,t.getY()*cellHeight, t.getX()*cellWidth+cellWidth ,t.getY()*cellHeight+cellHeight, outlinePaint);
			canvas.drawText(t.getIndex().toString(), t.getX()*cellWidth+(cellWidth/4), t.getY()*cellHeight+(cellHeight/2), textPaint);
			}
			//now draw the snakes
			Token t;
			for(Integer i=0 ;i<squares.size();i++){
				t=(Token) squares.get(i);
				ArrayList path = t.getSnake();
				if(path!=null){
				Token x, y, z;
				//reset both paths
				snakePath.reset();
				snakeEdgePath.reset();
					// Takes path entries three at a time as start, control and end of a cubic
					// curve. Leftover entries past a multiple of 3 are not drawn; a path shorter
					// than 3 draws nothing.
					for(int u=0;u<(path.size()-2);u=u+3){
						x = (Token) squares.get((Integer) path.get(u));
						y = (Token) squares.get((Integer) path.get(u+1));
						z = (Token) squares.get((Integer)path.get(u+2));
						float startX = x.getX()*cellWidth+(cellWidth*3/4);
						float startY = x.getY()*cellHeight+(cellHeight*3/4);
						float ctrl1x = y.getX()*cellWidth+(cellWidth*3/4);
						float ctrl1y = y.getY()*cellHeight+(cellHeight*3/4);
						float ctrl2x = z.getX()*cellWidth+(cellWidth*3/4);
						float ctrl2y = z.getY()*cellHeight+(cellHeight*3/4);
							//on the first point, start both paths and draw the head
							if(u==0){
								snakePath
				            	.moveTo(startX, startY);
								snakeEdgePath
				            	.moveTo(startX, startY);
								snakePath
								.addCircle(startX,startY, 8, Direction.CW);
								canvas.drawLine(startX-(cellWidth*(1f/4)), startY-(cellHeight*(1f/4)), startX, startY, redStroke);
							}
				            	snakePath
								.cubicTo(startX, startY, ctrl1x, ctrl1y, ctrl2x, ctrl2y);
				            	snakeEdgePath
								.cubicTo(startX, startY, ctrl1x, ctrl1y, ctrl2x, ctrl2y);
						 //Draw the "curled" tip
						 if(u==(path.size()-3)){
						 	snakePath.addCircle(ctrl2x,ctrl2y, 1, Direction.CW);
						 }
					 }

					 // The shared stroke is widened for the outline pass and set back to 2 below;
					 // the two must stay paired or the edge line changes.
					 blackThinStroke.setStrokeWidth(15);

					 canvas.drawPath(snakePath, blackThinStroke);
					 canvas.drawPath(snakePath, greenStroke);
				 if(snakeColorIndex==0){
					 canvas.drawPath(snakePath, yellowSnakePaint);
				 }else{
					 canvas.drawPath(snakePath, orangeSnakePaint);
				 }

					 blackThinStroke.setStrokeWidth(2);
					 canvas.drawPath(snakeEdgePath, blackThinStroke);
					}
				}
			//now draw the ladders, black first and then yellow on top
			for(int i=0;i<squares.size();i++){
				t=(Token) squares.get(i);
				ArrayList trail = t.getLadder();
				if(trail!=null){
				    // Two passes: black body first, then yellow on top with the same geometry.
				    for(int c=0;c<2;c++){
					Paint linePaint = null;
					if(c==0){
						linePaint = snakeBodyPaint;
					}									
					else if(c==1){
						linePaint = yellowFillPaint;
					}
						Token x = (Token) squares.get((Integer) trail.get(0));
					 Token y = (Token) squares.get((Integer) trail.get(trail.size()-1));
					 float x2;
					 float y2;
					 float x3;
					 float y3;
					float startX = x.getX()*cellWidth+(cellWidth*3/4);
					float startY = x.getY()*cellHeight+(cellHeight/2);
					float endX = y.getX()*cellWidth+(cellWidth*3/4);
					float endY = y.getY()*cellHeight+(cellHeight/2);
					
					
					//connect the edges of the two target squares
							canvas.drawLine(startX, startY, endX, endY, linePaint);
					//now draw the other rail, inset slightly
							startX = x.getX()*cellWidth+(cellWidth/4);
							startY = x.getY()*cellHeight+(cellHeight/2);
							endX = y.getX()*cellWidth+(cellWidth/4);
							endY = y.getY()*cellHeight+(cellHeight/2);
							canvas.drawLine(startX, startY, endX, endY, linePaint);
							float totalChangeY = (y.getY()*cellHeight+(cellHeight/2))-(x.getY()*cellHeight+(cellHeight/2));
							float totalChangeX = (y.getX()*cellWidth+(cellWidth*3/4))-(x.getX()*cellWidth+(cellWidth*3/4));
							//split the trail length into one section per trail square
							int sections = trail.size();
							float changeYperSection = totalChangeY/sections;
							float changeXperSection = totalChangeX/sections;
							//draw a rung between the rails for each section
							for(int e=1;e<sections;e++){
								x2 = x.getX()*cellWidth+(cellWidth*3/4)+(e*(changeXperSection));
								y2 = x.getY()*cellHeight+(cellHeight/2)+(e*(changeYperSection));
								endX = e*(changeXperSection)+(x.getX()*cellWidth+(cellWidth/4));
								endY = e*(changeYperSection)+(x.getY()*cellHeight+(cellHeight/2));
								canvas.drawLine(endX, endY, x2, y2, linePaint);
					    	}
					    }
					}
				}
			//now draw the token at the current position
				t = (Token) squares.get(position);				
				canvas.drawCircle(t.getX()*cellWidth+(cellWidth/2), t.getY()*cellHeight+(cellHeight/2), cellWidth/4, highlightPaint);
				canvas.drawCircle(t.getX()*cellWidth+(cellWidth/2), t.getY()*cellHeight+(cellHeight/2), cellWidth/4, outlinePaint);
				
				
				//draw the dice
				float diceX = 5*cellWidth;
				float diceY = 13*cellHeight;
				
				if(inputEnabled){//flash the dice circle while waiting
					if(snakeColorIndex==0){
						snakeColorIndex = 1;
					canvas.drawCircle(diceX,diceY, cellWidth, diceHighlightPaint);
					}
					else{
						snakeColorIndex = 0;
					canvas.drawCircle(diceX,diceY, cellWidth, highlightPaint);
					}
					canvas.drawCircle(diceX,diceY, cellWidth, outlinePaint);
					// Assumes diceValue is 1..6; any other value finds no face and draw throws.
					((Drawable) diceDrawables.get(diceValue)).draw(canvas);
				}
				else{//otherwise keep it steady while rolling
					canvas.drawCircle(diceX,diceY, cellWidth, diceHighlightPaint);
					canvas.drawCircle(diceX,diceY, cellWidth, outlinePaint);
					((Drawable) diceDrawables.get(diceValue)).draw(canvas);

					// Highlights the target square while the dice roll; it is skipped when the
					// target would be past square 99.
					if((lastPosition+diceValue)<=99){//don't draw it if it's off the end of the board

						Token target = (Token) squares.get(lastPosition+diceValue);
						float startX = target.getX()*cellWidth;
						float startY = target.getY()*cellHeight;
						float endX = target.getX()*cellWidth+cellWidth;
						float endY = target.getY()*cellHeight;
						canvas.drawRect(startX, startY,endX, endY+cellHeight, yellowStroke);
					}
				}
				
				//draw message when won
				if(gameWon){
					canvas.drawRect(cellWidth*3, cellHeight*4,cellWidth*7, cellHeight*6, winBoxFill);
					canvas.drawRect(cellWidth*3, cellHeight*4,cellWidth*7, cellHeight*6, winBoxStroke);
					canvas.drawText("You Win!!", 4*cellWidth+cellWidth/4, 5*cellHeight, textPaint);
					canvas.drawText("Click to restart.", 4*cellWidth, 5*cellHeight+cellHeight/2, textPaint);
				}

	}
		
	//handles taps on the dice and restarting after a win
	@Override
     public boolean onTouchEvent(MotionEvent e){
		float x = e.getX();
		float y = e.getY();
		float diceX = 5*cellWidth;
		float diceY = 13*cellHeight;
		
		
			//if waiting on dice, check if it's on dice or reset button 
			if(inputEnabled){	
				//if game is won, any click resets it
				if(gameWon){
					// After a win, any touch resets the game; a touch on the dice also starts a
					// new roll at once.
					gameWon = false;
					position=0;
					lastPosition=0;
					inputEnabled = true;	
				}
				//check if it's on dice (within 44 pixels of its centre)
				if(((x-diceX)*(x-diceX) + (y-diceY)*(y-diceY))<1936f){
					switch (e.getAction()){
					// Rolls only on finger lift, so one tap starts exactly one roll.
					case MotionEvent.ACTION_UP:
						synchronized(inputEnabled){
						inputEnabled = false;
						}
						startRoll();
						break;
					} 
				}		
			}
			else{
				//still animating, ignore the touch
			return false;
			}
			return true;
     }
}
