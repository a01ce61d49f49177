/*
 * Draws and runs a snakes-and-ladders match between the player and the computer on a custom
 * Android view. init lays out 100 board cells in rows of ten that alternate direction, attaches
 * snake and ladder routes to chosen cells, builds the paints and the six dice faces, and starts
 * the frame timer. A touch on the dice while idle sets turnState to 0 and calls advanceTurn.
 * advanceTurn is a state machine whose cases each schedule a delayed tick on moveScheduler,
 * covering the player's roll, steps and jump and then the computer's. onDraw reads the shared
 * positions, dice value and flags to paint the score strip, board, snakes, ladders, pawns, dice
 * and result box.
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

/**
 * Touch handling and the turn state machine change the same fields that onDraw reads. Positions
 * are list indices into boardCells, so playerPos, comPos and rollStartPos + diceValue must lie in
 * 0 to 99 whenever the view redraws.
 */
public class VsCompView extends View{


    /**
     * Thin black outline, drawn after a fill to edge cells, pawns, the dice circle and the score
     * strip.
     */
    Paint gridPaint;

    /**
     * Reused for every snake: reset before each one, filled with cubic segments and end dots, then
     * stroked in three layers.
     */
    Path trailPath;
    /**
     * Kept so init can read display metrics, dimensions and dice drawables.
     */
    private Context context;

    Paint startLinePaint;
    Paint snakeGreenPaint;
    Paint snakeBorderPaint;
    Paint snakeBodyPaint;
    Paint snakeTrailPaint;
    Paint ladderFillPaint;
    Paint highlightPaint;
    Paint highlightRedPaint;
    Paint numberTextPaint;
    Paint labelTextPaint;
    Paint evenCellPaint;
    Paint oddCellPaint;
    Paint playerPawnPaint;
    Paint comPawnPaint;
    Paint ladderShadowPaint;
    Paint diceFillPaint;
    Paint scoreBoxPaint;
    Paint frameStrokePaint;
    Paint winBoxFillPaint;


    /**
     * Index into boardCells of the player's pawn. Reaching 99 ends the game, because case 2 then
     * sets resultShown.
     */
    Integer      playerPos = 0;
    /**
     * rollStartPos is the mover's position at the start of its roll. Steps and the highlight are
     * measured from it, so rollStartPos + diceValue is the landing cell.
     */
    Integer       rollStartPos = 0;
    /**
     * Index into boardCells of the computer's pawn, moved by cases 6 and 7 in the same way
     * playerPos is moved by cases 2 and 3.
     */
    Integer       comPos = 0;

    /**
     * Snake or ladder route found on the landing cell in cases 3 and 7, or null when that cell has
     * neither.
     */
    ArrayList                             routeList;
    /**
     * Holds the same curves as trailPath but without the dots. It is stroked last with the thin
     * trail paint, so a line runs along the middle of the snake.
     */
    Path                                  trailHighlightPath;

    /**
     * Cell size in pixels, set by init by splitting the screen width into 11 columns and its
     * height into 18 rows. A 1080 by 1920 screen gives cells about 98.2 wide and 106.7 tall.
     */
    float        cellHeight = 0;
    float        cellWidth = 0;
    /**
     * Steps already taken in the current move. It is reset to 0 when the roll settles, and the
     * move ends once it reaches diceValue - 1.
     */
    Integer      stepIndex = 0;
    Integer      pathIndex = 0;
    /**
     * rollCount counts the face changes of the current roll animation from 0 up to rollTotal,
     * which is chosen from 5 to 9.
     */
    Integer      rollCount = 0;
    Integer      rollTotal = 0;
    /**
     * The face shown and the number of cells moved. It starts at 1 so diceDrawables has a face for
     * the first draw.
     */
    Integer      diceValue = 1;
    /**
     * Delays in milliseconds: frameDelay for the frame timer, moveDelay between steps, pauseDelay
     * between phases, rollDelay between dice flips, and longPauseDelay before the computer starts
     * rolling.
     */
    long         frameDelay = 100L;
    long         moveDelay = 400L;
    long         pauseDelay = 300L;
    long         rollDelay = 200L;
    long         longPauseDelay = 1200L;
    /**
     * Picks which score-strip icon gets the black ring: the computer's when true, the player's
     * otherwise.
     */
    boolean      comTurn = false;
    /**
     * Toggled between 0 and 1 on each draw while idle, which alternates the dice backdrop colour.
     */
    int          blinkPhase = 0;
    /**
     * Dice face drawables keyed by the values 1 to 6, so diceValue selects the face directly.
     */
    HashMap      diceDrawables = new HashMap();
    /**
     * True while waiting for the player's touch. Touches are accepted only then, and onDraw blinks
     * the dice instead of outlining a target cell.
     */
    Boolean      idle = true;
    /**
     * When true, onDraw shows the win or loss box, and the next touch while idle resets both pawns
     * to 0.
     */
    Boolean      resultShown = false;
    Boolean      playerWon = false;

    public ArrayList boardCells; // will store the x,y coordinates of all of the tiles.
    /**
     * Receives the delayed ticks that advanceTurn schedules; frameScheduler below takes the frame
     * timer ticks started by scheduleFrame.
     */
    private VsCompViewTickHandler moveScheduler = new VsCompViewTickHandler(this);
    private VsCompViewFrameHandler frameScheduler = new VsCompViewFrameHandler(this);
    /**
     * State read by advanceTurn. Values 0 to 3 are the player's setup, roll, steps and jump, and 4
     * to 7 are the computer's. onDraw treats 5 and above as the computer's move when choosing the
     * highlight colour.
     */
    public Integer        turnState = 0;

    /**
     * Each constructor stores context before calling init, because init reads display metrics,
     * dimensions and drawables through it.
     */
    public VsCompView(Context context) {

        super(context);
        this.context = context;
        init();
    }


    public VsCompView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public VsCompView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Asks frameScheduler for a tick after frameDelay, 100 ms. init calls this once, after the
     * view is built.
     */
    final void scheduleFrame() {

       frameScheduler.scheduleDelayed(frameDelay);

    }

    /**
     * Runs one step of the current turn and schedules the next tick. While
     * VsCompGameActivity.gameRunning is false it changes nothing and schedules nothing, so the
     * sequence stops there.
     */
    final void advanceTurn() {
        Random                  random;
        Token                   token;
        Integer                 next;

        if (VsCompGameActivity.gameRunning) {
            switch (turnState) {
                case 0:
                    random = new Random();
                    // nextInt(5) gives 0 to 4, so the roll animation shows 5 to 9 face changes.
                    rollTotal = 5 + random.nextInt(5);
                    // The move is counted from this position, and onDraw outlines rollStartPos +
                    // diceValue as the landing cell.
                    rollStartPos = playerPos;
                    turnState = 1;
                    rollCount = 0;
                    comTurn = false;
                    moveScheduler.scheduleDelayed(pauseDelay);
                    break;
                case 1:
                    // Each tick shows one new face until rollTotal is reached. The face left
                    // showing at the end is the move distance.
                    if (rollCount < rollTotal) {
                        rollCount ++;
                        random = new Random();
                        next = 1 + random.nextInt(6);
                        // Draws again until the face differs from the last one, so the face
                        // visibly changes on every flip. For example, after a 4 the next face is
                        // one of 1, 2, 3, 5 or 6.
                        while (next == diceValue) {
                            next = 1 + random.nextInt(6);
                        }
                        diceValue = next;
                        SoundManager.player.play(1,1);
                        moveScheduler.scheduleDelayed(rollDelay);
                    }
                    else {
                        SoundManager.player.play(2,1);
                        // stepIndex restarts so that case 2 takes exactly diceValue steps.
                        stepIndex = 0;
                        turnState = 2;
                        moveScheduler.scheduleDelayed(pauseDelay);
                    }
                    break;
                // Same roll animation as case 1, for the computer, and it ends by entering case 6.
                case 5:
                    if (rollCount < rollTotal) {
                        rollCount ++;
                        random = new Random();
                        next = 1 + random.nextInt(6);
                        while (next == diceValue) {
                            next = 1 + random.nextInt(6);
                        }
                        diceValue = next;
                        SoundManager.player.play(1,1);
                        moveScheduler.scheduleDelayed(rollDelay);
                    }
                    else {
                        SoundManager.player.play(2,1);
                        stepIndex = 0;
                        turnState = 6;
                        moveScheduler.scheduleDelayed(pauseDelay);
                    }
                    break;
                case 2:
                    // A roll that would pass the last cell forfeits the move. From 96 a roll of 5
                    // gives 101, so the player stays put and the turn passes to the computer.
                    // Landing exactly on 99 is allowed.
                    if ((rollStartPos + diceValue) > 99) { // These cover the offboard cases
                        turnState = 4;
                        moveScheduler.scheduleDelayed(moveDelay);
                    }
                    else {
                        // Moves one cell per tick so the pawn visibly walks. With rollStartPos 10
                        // and diceValue 4, the ticks run with stepIndex 0, 1, 2 and 3 and move the
                        // pawn to 11, 12, 13 and 14. At stepIndex 3 the test 3 < 3 fails, so state
                        // 3 checks cell 14.
                        playerPos += 1;
                        if (stepIndex < diceValue - 1) {
                            stepIndex += 1;
                            SoundManager.player.play(3,1);
                            moveScheduler.scheduleDelayed(moveDelay);
                        }
                        else {
                            SoundManager.player.play(3,1);
                            turnState = 3;
                            moveScheduler.scheduleDelayed(moveDelay);
                        }
                        // Reaching 99 shows the win box and sets idle, so the next touch restarts
                        // the game.
                        if (playerPos >= 99) {
                            resultShown = true;
                            playerWon = true;
                            idle = true;
                        }
                    }
                    break;
                case 3:
                    // Looks at the cell where the player stopped. A snake's head carries the
                    // snake and a ladder's foot carries the ladder. The last element of either
                    // list is the destination index.
                    token = (Token) boardCells.get(playerPos);
                    // Cleared first so that a route from an earlier jump is not reused.
                    routeList = null;
                    // When getIndex returns 100, this case changes no state and schedules no tick.
                    if (!(token.getIndex() == 100)) {
                        if (token.isSnakeHead())  {
                            routeList = token.getSnake();
                        }
                        else if (token.isLadderFoot()) {
                            routeList = token.getLadder();
                        }
                        if (routeList != null) {
                            // The pawn jumps straight to the route's final entry. The other
                            // entries only shape how the route is drawn.
                            pathIndex = routeList.size() - 1;
                            playerPos = (Integer) routeList.get(pathIndex);
                            // This condition is always true right after pathIndex = size - 1. The
                            // tick it schedules is dropped by the pauseDelay one below, because
                            // scheduleDelayed removes the pending tick first.
                            if (pathIndex <= routeList.size() - 1) {
                                pathIndex += 1;
                                moveScheduler.scheduleDelayed(moveDelay);
                            }
                            SoundManager.player.play(4,1);
                            // The turn passes to the computer whether or not a jump happened.
                            turnState = 4;
                            moveScheduler.scheduleDelayed(pauseDelay);
                        }
                        else {
                            turnState = 4;
                            moveScheduler.scheduleDelayed(pauseDelay);
                        }
                    }
                    break;
                case 4:
                    // Computer setup, the same as case 0 but starting from comPos. It sets comTurn
                    // so the strip ring moves, and waits longPauseDelay before the first flip.
                    random = new Random();
                    rollTotal = 5 + random.nextInt(5);
                    rollStartPos = comPos;
                    turnState = 5;
                    rollCount = 0;
                    comTurn = true;
                    moveScheduler.scheduleDelayed(longPauseDelay);
                    break;
                case 6:
                    // Overshooting ends the computer's turn without a move. idle hands control
                    // back to the player's touch, and no further tick is scheduled.
                    if ((rollStartPos + diceValue) > 99) { // These cover the offboard cases
                        synchronized (idle) {
                            idle = true;
                        }
                        comTurn = false;
                    }
                    else {
                        // Steps one cell per tick, in the same way as case 2.
                        comPos += 1;
                        if (stepIndex < diceValue - 1) {
                            stepIndex += 1;
                            SoundManager.player.play(3,1);
                            moveScheduler.scheduleDelayed(moveDelay);
                        }
                        else {
                            SoundManager.player.play(3,1);
                            turnState = 7;
                            moveScheduler.scheduleDelayed(moveDelay);
                        }
                        // The computer reaching 99 shows the loss box.
                        if (comPos >= 99) {
                            resultShown = true;
                            playerWon = false;
                            idle = true;
                        }
                    }
                    break;
                case 7:
                    // Same jump lookup as case 3, done for the computer's position.
                    token = (Token) boardCells.get(comPos);
                    routeList = null;
                    if (! (token.getIndex() == 100)) {
                        if (token.isSnakeHead())  {
                            routeList = token.getSnake();
                        }
                        else if (token.isLadderFoot()) {
                            routeList = token.getLadder();
                        }
                        if (routeList != null)
                        {
                            pathIndex = routeList.size() - 1;
                            comPos = (Integer) routeList.get(pathIndex);
                            // As in case 3, this test holds right after pathIndex is set, so a
                            // moveDelay tick is scheduled while turnState stays 7.
                            if (pathIndex <= routeList.size() - 1) {
                                pathIndex += 1;
                                moveScheduler.scheduleDelayed(moveDelay);
                            } else {
                                synchronized (idle) {
                                    idle = true;
                                }
                                invalidate();
                            }
                            SoundManager.player.play(4,1);
                        } else {
                            synchronized (idle) {
                                idle = true;
                            }
                        }
                        // Clears the computer's ring and redraws once the lookup has run.
                        comTurn = false;
                        invalidate();
                    }
                    break;
            }
        }
     }

    /**
     * Builds everything the view needs before its first draw, in order: the cell size from the
     * display, the 100 board cells, the snake and ladder routes, the paints, the dice faces and
     * finally the frame timer.
     */
    public void init() {

        int                     currentX;
        Integer                 index;
        Token                   token;
        DisplayMetrics          metrics;
        float                   screenWidth;
        float                   screenHeight;
        float                   strokeWidth;
        float                   freeWidth;
        float                   freeHeight;
        int                     diceLeft;
        int                     diceTop;
        int                     diceRight;
        int                     diceBottom;
        int                     strokeDim;
        int                     numSize;

        metrics = context.getResources().getDisplayMetrics();
        screenHeight = metrics.heightPixels;
        screenWidth= metrics.widthPixels;
        // The board occupies rows 2 to 11 and the score strip rows 12 to 14 of the 18 rows.
        cellHeight = screenHeight / 18;
        cellWidth = screenWidth / 11;
        strokeDim = R.dimen.snk_lad_stroke_width;
        strokeWidth = getResources().getDimension(strokeDim);
        numSize = R.dimen.snk_lad_number_size;
        numSize = getResources().getDimensionPixelSize(numSize);

        trailPath = new Path();
        trailHighlightPath = new Path();

        // Ten runs of ten cells build the board. The first argument goes 0 to 9 on one run and 9
        // to 0 on the next, the second falls by one per run from 11 to 2, and currentX counts 1 to
        // 100. List position 0 is the first cell of the first run and 99 the last cell of the
        // final run.
        boardCells = new ArrayList();
        currentX = 1;
        for (int i = 0; i < 10; i++) {
            boardCells.add(new Token(i, 11, currentX));
            currentX += 1;
        }
        for (int i = 9; i >= 0; i--) {
            boardCells.add(new Token(i,10,currentX));
            currentX += 1;
        }
        for (int i = 0; i < 10; i++) {
            boardCells.add(new Token(i,9,currentX));
            currentX += 1;
        }
        for (int i = 9; i >= 0; i--) {
            boardCells.add(new Token(i,8,currentX));
            currentX += 1;
        }
        for (int i = 0; i < 10; i++) {
            boardCells.add(new Token(i,7,currentX));
            currentX += 1;
        }
        for (int i = 9; i >= 0; i--) {
            boardCells.add(new Token(i,6,currentX));
            currentX += 1;
        }
        for (int i = 0; i < 10; i++) {
            boardCells.add(new Token(i,5,currentX));
            currentX += 1;
        }
        for (int i = 9; i >= 0; i--) {
            boardCells.add(new Token(i,4,currentX));
            currentX += 1;
        }
        for (int i = 0; i < 10; i++) {
            boardCells.add(new Token(i, 3, currentX));
            currentX += 1;
        }
        for (int i = 9; i >= 0; i--){
            boardCells.add(new Token(i,2,currentX));
            currentX += 1;
        }
        // Positions here are list indices. Snakes are marked at their head and ladders at their
        // foot, each with an end index and a route list. For example, the snake at 98 has end
        // index 11.
        index = 98;  // board is 0 based
        token = (Token) boardCells.get(index);
        token.setSnakeHead(true);
        token.setEndIndex(11);
        token.setSnake(BoardSlotTable.slot1);
        index = 41;
        token = (Token) boardCells.get(index);
        token.setSnakeHead(true);
        token.setEndIndex(20);
        token.setSnake(BoardSlotTable.slot2);
        index = 91;
        token = (Token) boardCells.get(index);
        token.setSnakeHead(true);
        token.setEndIndex(52);
        token.setSnake(BoardSlotTable.slot3);
        index = 23;
        token = (Token) boardCells.get(index);
        token.setSnakeHead(true);
        token.setEndIndex(1);
        token.setSnake(BoardSlotTable.slot4);
        index = 70;
        token = (Token) boardCells.get(index);
        token.setSnakeHead(true);
        token.setEndIndex(48);
        token.setSnake(BoardSlotTable.slot5);
        index = 79;
        token = (Token) boardCells.get(index);
        token.setSnakeHead(true);
        token.setEndIndex(44);
        token.setSnake(BoardSlotTable.slot6);
        index = 36;
        token = (Token) boardCells.get(index);
        token.setSnakeHead(true);
        token.setEndIndex(14);
        token.setSnake(BoardSlotTable.slot7);
        // Ladders are marked on their foot cell, so cases 3 and 7 find them only when a pawn stops
        // there.
        index = 22;
        token = (Token) boardCells.get(index);
        token.setLadderFoot(true);
        token.setEndIndex(76);
        token.setLadder(BoardIndexTable.bank1);
        index = 66;
        token = (Token) boardCells.get(index);
        token.setLadderFoot(true);
        token.setEndIndex(94);
        token.setLadder(BoardIndexTable.bank2);
        index = 32;
        token = (Token) boardCells.get(index);
        token.setLadderFoot(true);
        token.setEndIndex(53);
        token.setLadder(BoardIndexTable.bank3);
        index = 6;
        token = (Token) boardCells.get(index);
        token.setLadderFoot(true);
        token.setEndIndex(27);
        token.setLadder(BoardIndexTable.bank4);
        index = 51;
        token = (Token) boardCells.get(index);
        token.setLadderFoot(true);
        token.setEndIndex(87);
        token.setLadder(BoardIndexTable.bank5);
        // Paints are created once here rather than on every draw.
        gridPaint = new Paint();
        gridPaint.setStrokeWidth(1f);
        gridPaint.setStyle(Style.STROKE);
        gridPaint.setColor(Color.BLACK);
        gridPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        highlightPaint = new Paint();
        highlightPaint.setStrokeWidth(6f);
        highlightPaint.setStyle(Style.STROKE);
        highlightPaint.setColor(Color.YELLOW);
        highlightPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        highlightRedPaint = new Paint();
        highlightRedPaint.setStrokeWidth(6f);
        highlightRedPaint.setStyle(Style.STROKE);
        highlightRedPaint.setColor(Color.RED);
        highlightRedPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        evenCellPaint = new Paint();
        evenCellPaint.setStyle(Style.FILL);
        evenCellPaint.setColor(Color.parseColor("#FCE4EC"));
        evenCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        oddCellPaint = new Paint();
        oddCellPaint.setStyle(Style.FILL);
        oddCellPaint.setColor(Color.parseColor("#F48FB1"));
        oddCellPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        playerPawnPaint = new Paint();
        playerPawnPaint.setStrokeWidth(4f);
        playerPawnPaint.setColor(Color.YELLOW);
        playerPawnPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        playerPawnPaint.setTextSize(24);
        playerPawnPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        comPawnPaint = new Paint();
        comPawnPaint.setStrokeWidth(4f);
        comPawnPaint.setColor(Color.RED);
        comPawnPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        comPawnPaint.setTextSize(24);
        comPawnPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // Stroke width and text size come from dimension resources, so the cell numbers follow the
        // device density.
        numberTextPaint = new Paint();
        numberTextPaint.setStrokeWidth(strokeWidth);
        numberTextPaint.setColor(Color.parseColor("#424242"));
        numberTextPaint.setStyle(Paint.Style.STROKE);
        numberTextPaint.setTextSize(numSize);
        numberTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        labelTextPaint = new Paint();
        labelTextPaint.setStrokeWidth(3f);
        labelTextPaint.setColor(Color.BLACK);
        labelTextPaint.setStyle(Paint.Style.STROKE);
        labelTextPaint.setTextSize(20);
        labelTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The green, border and body paints are stroked over the same snake path. The body colour
        // is drawn on top of the green, and the border width is set again in onDraw.
        snakeGreenPaint = new Paint();
        snakeGreenPaint.setStrokeWidth(12f);
        snakeGreenPaint.setColor(Color.parseColor("#8BC34A"));
        snakeGreenPaint.setStyle(Paint.Style.STROKE);
        snakeGreenPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        startLinePaint = new Paint();
        startLinePaint.setStrokeWidth(6f);
        startLinePaint.setColor(Color.RED);
        startLinePaint.setStyle(Paint.Style.STROKE);
        startLinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        snakeBorderPaint = new Paint();
        snakeBorderPaint.setStrokeWidth(2f);
        snakeBorderPaint.setColor(Color.BLACK);
        snakeBorderPaint.setStyle(Paint.Style.STROKE);
        snakeBorderPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        snakeTrailPaint = new Paint();
        snakeTrailPaint.setStrokeWidth(2f);
        snakeTrailPaint.setColor(Color.parseColor("#fec611"));
        snakeTrailPaint.setStyle(Paint.Style.STROKE);
        snakeTrailPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        snakeBodyPaint = new Paint();
        snakeBodyPaint.setStrokeWidth(8f);
        snakeBodyPaint.setColor(Color.parseColor("#ff582d"));
        snakeBodyPaint.setStyle(Paint.Style.STROKE);
        snakeBodyPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        // The ladder rails are drawn first with the black paint at width 8 and then with the
        // yellow paint at width 6, which leaves a thin dark edge around each rail.
        ladderFillPaint = new Paint();
        ladderFillPaint.setStrokeWidth(6f);
        ladderFillPaint.setColor(Color.parseColor("#feca00"));
        ladderFillPaint.setStyle(Paint.Style.FILL);
        ladderFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        ladderShadowPaint = new Paint();
        ladderShadowPaint.setStrokeWidth(8f);
        ladderShadowPaint.setColor(Color.BLACK);
        ladderShadowPaint.setStyle(Paint.Style.FILL);
        ladderShadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        winBoxFillPaint = new Paint();
        winBoxFillPaint.setStrokeWidth(6f);
        winBoxFillPaint.setColor(Color.YELLOW);
        winBoxFillPaint.setStyle(Paint.Style.FILL);
        winBoxFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        frameStrokePaint = new Paint();
        frameStrokePaint.setStrokeWidth(6f);
        frameStrokePaint.setColor(Color.BLACK);
        frameStrokePaint.setStyle(Style.STROKE);
        frameStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        diceFillPaint = new Paint();
        diceFillPaint.setStrokeWidth(4f);
        diceFillPaint.setColor(Color.parseColor("#feca00"));
        diceFillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        diceFillPaint.setTextSize(24);
        diceFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
        scoreBoxPaint = new Paint();
        scoreBoxPaint.setStrokeWidth(4f);
        scoreBoxPaint.setColor(Color.parseColor("#b6fcd5"));
        scoreBoxPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        scoreBoxPaint.setTextSize(24);
        scoreBoxPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // The dice face spans 0.7 of a cell on each side of the dice centre at (5, 13) cells. With
        // 98.2 by 106.7 pixel cells, the face is about 137 by 149 pixels after the int casts
        // truncate.
        freeWidth = cellWidth*7/10;
        freeHeight = cellHeight*7/10;
        diceLeft = (int) (cellWidth*5 - freeWidth);
        diceTop = (int) (cellHeight*13 - freeHeight);
        diceRight = (int) (cellWidth*5 + freeWidth);
        diceBottom = (int) (cellHeight*13 + freeHeight);

        Drawable one = context.getResources().getDrawable(R.drawable.dice1);
        Drawable two = context.getResources().getDrawable(R.drawable.dice2);
        Drawable three = context.getResources().getDrawable(R.drawable.dice3);
        Drawable four = context.getResources().getDrawable(R.drawable.dice4);
        Drawable five = context.getResources().getDrawable(R.drawable.dice5);
        Drawable six = context.getResources().getDrawable(R.drawable.dice6);

        // All six faces share the same bounds, so onDraw only has to choose which face to draw.
        one.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        two.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        three.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        four.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        five.setBounds(diceLeft, diceTop, diceRight, diceBottom);
        six.setBounds(diceLeft, diceTop, diceRight, diceBottom);

        // The Integer keys match the autoboxed diceValue used in the lookups in onDraw.
        diceDrawables.put(1, one);
        diceDrawables.put(2, two);
        diceDrawables.put(3, three);
        diceDrawables.put(4, four);
        diceDrawables.put(5, five);
        diceDrawables.put(6, six);

        // Started last, once every field the drawing depends on exists.
        scheduleFrame();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint                   paint;
        ArrayList               path;
        Token                   routePoint;
        float                   x0;
        float                   y0;
        float                   x1;
        float                   y1;
        float                   x3;
        float                   y3;
        float                   mid1x;
        float                   mid1y;
        float                   endX;
        float                   endY;
        float                   firstX;
        float                   firstY;
        float                   lastX;
        float                   lastY;
        float                   incrementX;
        float                   incrementY;
        Integer                 index;
        Integer                 segment;
        int                     rung;
        ArrayList               ladder;
        Token                   token;

        // The drawing order sets the layering: score strip, cells, snakes, ladders, pawns, dice,
        // and finally the result box on top.
        super.onDraw(canvas);
        canvas.drawRect(0, cellHeight * 12, cellWidth * 10, cellHeight * 14, scoreBoxPaint);
        canvas.drawRect(0, cellHeight * 12, cellWidth * 10, cellHeight * 14, gridPaint);
        canvas.drawCircle(cellWidth*2, cellHeight*13, cellWidth/2, playerPawnPaint);
        canvas.drawCircle(cellWidth*8, cellHeight*13, cellWidth/2, comPawnPaint);
        // A black ring around the player's or the computer's strip icon marks whose turn it is.
        if (comTurn) {
            canvas.drawCircle(cellWidth*8, cellHeight*13, cellWidth/2, frameStrokePaint);
        }
        else {
            canvas.drawCircle(cellWidth*2, cellHeight*13, cellWidth/2, frameStrokePaint);
        }
        canvas.drawText("you", cellWidth*3, cellHeight*13, labelTextPaint);
        canvas.drawText("com", cellWidth*6 + cellWidth*1/4, cellHeight*13, labelTextPaint);
        index = 0;
        while (index < boardCells.size()) {
            token = (Token) boardCells.get(index);
            // Cells alternate fill by list parity, so neighbouring cells along the path differ in
            // colour.
            if (index % 2 == 0) {
                paint = evenCellPaint;
            }
            else {
                paint = oddCellPaint;
            }
            canvas.drawRect(token.getX()*cellWidth, token.getY()*cellHeight, token.getX()*cellWidth+cellWidth, token.getY()*cellHeight+cellHeight, paint);
            canvas.drawRect(token.getX()*cellWidth, token.getY()*cellHeight, token.getX()*cellWidth+cellWidth, token.getY()*cellHeight+cellHeight, gridPaint);
            // Each cell is labelled with getIndex, drawn a quarter cell in and half a cell down.
            canvas.drawText(token.getIndex().toString(), token.getX()*cellWidth + cellWidth/4, token.getY()*cellHeight + cellHeight/2, numberTextPaint);
            index += 1;
        }
        // Only cells that carry a snake route draw anything in this loop.
        index = 0;
        while (index < boardCells.size()) {
            token = (Token) boardCells.get(index);
            path = token.getSnake();
            if (path != null) {
                trailPath.reset();
                trailHighlightPath.reset();
                segment = 0;
                // The route is read three entries at a time. Each cubic uses the first two entries
                // as control points and ends on the third, so the curve passes through the first
                // entry and every third one after that. With 9 entries, segments 0, 3 and 6 pass
                // through entries 0, 2, 5 and 8. Points sit three quarters of the way into each
                // cell.
                while (segment < path.size() - 2) {
                    routePoint = (Token) boardCells.get((Integer) path.get(segment));
                    x0 = routePoint.getX()*cellWidth + 3*cellWidth/4;
                    y0 = routePoint.getY()*cellHeight+3*cellHeight/4;
                    routePoint = (Token) boardCells.get((Integer) path.get(segment+1));
                    x1 = routePoint.getX()*cellWidth + 3*cellWidth/4;
                    y1 = routePoint.getY()*cellHeight + 3*cellHeight/4;
                    routePoint = (Token) boardCells.get((Integer) path.get(segment+2));
                    x3 = routePoint.getX()*cellWidth + 3*cellWidth/4;
                    y3 = routePoint.getY()*cellHeight + 3*cellHeight/4;
                    // The first triple starts both paths at the head, adds a dot of radius 8 there
                    // and draws a short red line toward the upper left.
                    if (segment == 0) {
                        trailPath.moveTo(x0, y0);
                        trailHighlightPath.moveTo(x0, y0);
                        trailPath.addCircle(x0, y0, 8, Path.Direction.CW);
                        canvas.drawLine(x0-cellWidth*1/4, y0-cellHeight*1/4, x0, y0, startLinePaint);
                    }
                    trailPath.cubicTo(x0, y0, x1, y1, x3, y3);
                    trailHighlightPath.cubicTo(x0, y0, x1, y1, x3, y3);
                    // The end dot is added only when a triple ends on the last entry, which means
                    // the list size is a multiple of three.
                    if (segment == path.size() - 3) {
                        trailPath.addCircle(x3, y3, 1, Path.Direction.CW);
                    }
                    segment += 3;
                }
                // Width 15 is set on every draw. Layering the 15 black, 12 green and 8 body
                // strokes gives the snake an outline, and the thin trail line goes on top.
                snakeBorderPaint.setStrokeWidth(15f);
                canvas.drawPath(trailPath, snakeBorderPaint);
                canvas.drawPath(trailPath, snakeGreenPaint);
                canvas.drawPath(trailPath, snakeBodyPaint);
                canvas.drawPath(trailHighlightPath, snakeTrailPaint);
            }
            index += 1;
        }
        index = 0;
        while (index < boardCells.size()) {
            token = (Token) boardCells.get(index);
            ladder = token.getLadder();
            if (ladder != null) {
                segment = 0;
                // Pass 0 draws the shadow and pass 1 the fill over the same geometry.
                while (segment < 2) {
                    paint = null;
                    if (segment == 0) {
                        paint = ladderShadowPaint;
                    }
                    else if (segment == 1){
                        paint = ladderFillPaint;
                    }
                    // Ladders are drawn as two parallel rails from the first to the last cell,
                    // offset a quarter and three quarters across the cell. The rungs are spaced by
                    // the list length. Only the first and last entries set the geometry, and the
                    // list must be non-empty.
                    firstX = ((Token) (boardCells.get((Integer) ladder.get(0)))).getX();
                    firstY = ((Token) (boardCells.get((Integer) ladder.get(0)))).getY();
                    lastX = ((Token) (boardCells.get((Integer) ladder.get(ladder.size()-1)))).getX();
                    lastY = ((Token) (boardCells.get((Integer) ladder.get(ladder.size()-1)))).getY();
                    // draw lines
                    canvas.drawLine(firstX*cellWidth + 3*cellWidth/4, firstY*cellHeight + cellHeight/2, lastX*cellWidth+3*cellWidth/4, lastY*cellHeight+cellHeight/2, paint);
                    canvas.drawLine(firstX*cellWidth + cellWidth/4, firstY*cellHeight + cellHeight/2, lastX*cellWidth+cellWidth/4, lastY*cellHeight+cellHeight/2, paint);
                    // draw rungs between the two lines
                    incrementY = ((lastY*cellHeight + cellHeight/2) - (firstY*cellHeight + cellHeight/2)) / ladder.size();
                    incrementX = ((lastX*cellWidth + 3*cellWidth/4) - (firstX*cellWidth + 3*cellWidth/4)) / ladder.size();
                    rung = 1;
                    while (rung < ladder.size()) {
                        endX = firstX*cellWidth + 3*cellWidth/4 + rung * incrementX;
                        endY = firstY*cellHeight + cellHeight/2 + rung * incrementY;
                        canvas.drawLine(rung * incrementX + (firstX*cellWidth + cellWidth/4), rung * incrementY + (firstY*cellHeight + cellHeight/2), endX, endY, paint);
                        rung += 1;
                    }
                    segment += 1;
                }
            }
            index += 1;
        }
        // Pawns are drawn 5 pixels right for the player and 5 pixels left for the computer, so
        // both stay visible when they share a cell.
        token = (Token) (boardCells.get(playerPos));
        canvas.drawCircle(token.getX()*cellWidth + cellWidth/2 + 5, token.getY()*cellHeight + cellHeight/2, cellWidth/4, playerPawnPaint);
        canvas.drawCircle(token.getX()*cellWidth + cellWidth/2 + 5, token.getY()*cellHeight + cellHeight/2, cellWidth/4, gridPaint);
        token = (Token) (boardCells.get(comPos));
        canvas.drawCircle(token.getX()*cellWidth + cellWidth/2 - 5, token.getY()*cellHeight + cellHeight/2, cellWidth/4, comPawnPaint);
        canvas.drawCircle(token.getX()*cellWidth + cellWidth/2 - 5, token.getY()*cellHeight + cellHeight/2, cellWidth/4, gridPaint);
        mid1x = cellWidth*5;
        mid1y = cellHeight*13;
        // While idle, each draw flips blinkPhase and alternates the dice backdrop colour, and the
        // current face is drawn over it.
        if (idle) { // draw blinking dice
            if (blinkPhase == 0) {
                blinkPhase = 1;
                canvas.drawCircle(mid1x, mid1y, cellWidth, diceFillPaint);
            }
            else {
                blinkPhase = 0;
                canvas.drawCircle(mid1x, mid1y, cellWidth, playerPawnPaint);
            }
            canvas.drawCircle(mid1x, mid1y, cellWidth, gridPaint);
            ((Drawable) (diceDrawables.get(diceValue))).draw(canvas);  // draw the dice face
        }
        else {
            // draw current dice
            canvas.drawCircle(mid1x, mid1y, cellWidth, diceFillPaint);
            canvas.drawCircle(mid1x, mid1y, cellWidth, gridPaint);
            ((Drawable) (diceDrawables.get(diceValue))).draw(canvas);
            // While a turn runs, the landing cell is outlined unless the roll overshoots: yellow
            // for the player and red once turnState is 5 or more.
            if (!((rollStartPos + diceValue) > 99)) {
                if (turnState >= 5) {
                    paint = highlightRedPaint;
                }
                else {
                    paint = highlightPaint;
                }
                token = (Token) (boardCells.get(rollStartPos + diceValue));
                canvas.drawRect(token.getX()*cellWidth, token.getY()*cellHeight, token.getX()*cellWidth + cellWidth, token.getY()*cellHeight + cellHeight, paint);
            }
        }
        // The result box covers columns 3 to 7 and rows 4 to 6, on top of everything else.
        if (resultShown) { // show results box
            canvas.drawRect(cellWidth*3, cellHeight*4, cellWidth*7, cellHeight*6, winBoxFillPaint);
            canvas.drawRect(cellWidth*3, cellHeight*4, cellWidth*7, cellHeight*6, frameStrokePaint);
            if (playerWon) {displayMessage(canvas, "You Win!!");  }
            else {displayMessage(canvas, "You Lose!!");}
            canvas.drawText("Click to restart.", cellWidth*4, cellHeight*5 + cellHeight/2, numberTextPaint);
        }
    }
    /**
     * Writes the result line at row 5, a quarter cell into column 4, above the restart hint that
     * is drawn half a row lower.
     */
    private void displayMessage(Canvas canvas, String result)
    {
        canvas.drawText(result, cellWidth*4 + cellWidth/4, cellHeight*5, numberTextPaint);
        return;
    }

    /**
     * Starts the player's turn when the finger lifts on the dice circle or on the player's strip
     * icon, and resets the board first if a result is showing.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        float       touchX;
        float       touchY;
        float       targX;
        float       targY;
        float       diceX;
        float       diceY;

        touchX = event.getX();
        touchY = event.getY();
        targX = cellWidth*5;
        targY = cellHeight*13;
        diceX = cellWidth*2;
        diceY = cellHeight*13;
        // Touches are handled only while idle, so a turn in progress cannot be restarted.
        if (idle) {
            // Any touch while the result box is showing resets both pawns and the roll base, even
            // outside the hit areas, and the same touch can start a new turn at once.
            if (resultShown) {
                resultShown = false;
                playerPos = 0;
                comPos = 0;
                rollStartPos = 0;
                idle = true;
                playerWon = false;
            }

            // The hit test accepts a touch within 44 pixels of the dice centre or within half a
            // cell of the player's icon at (2, 13) cells. Both use squared distances to avoid a
            // square root.
            if ( ((touchX - targX) * (touchX - targX) + (touchY - targY) * (touchY - targY)) < (44*44) ||
                    ((touchX - diceX) * (touchX - diceX) + (touchY - diceY) * (touchY - diceY)) < (cellWidth/2)*(cellWidth/2)) {
                switch (event.getAction()) {
                    // The turn begins only on ACTION_UP, so a press alone does not roll.
                    case MotionEvent.ACTION_UP:
                        synchronized(idle) {
                            idle = false;
                        }
                        turnState = 0;
                        advanceTurn();
                        break;
                }
            }
            // Returning true while idle keeps the gesture, so the ACTION_UP that follows a DOWN
            // reaches this view.
            return true;
        }
        else {
            // Touches are refused while a turn is in progress.
            return false;
        }
    }

}
