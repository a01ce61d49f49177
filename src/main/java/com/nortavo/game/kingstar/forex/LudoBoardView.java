package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Random;

/**
 * The Ludo game that the five Ludo views share: a 15 x 15 board, four tokens per seat, the dice
 * below the board, and a game tick that each subclass's handler calls. A subclass says its seats,
 * which of them the computer plays, its handlers, its comparator and its activity's flag.
 */
abstract class LudoBoardView extends View {
	/**
	 * A colour is the index into every per-colour array. It is also the number of quarter turns
	 * from red's side of the board, as cellAt and onDraw use it.
	 */
	static final int RED = 0;
	static final int GREEN = 1;
	static final int YELLOW = 2;
	static final int BLUE = 3;
	static final String[] COLOUR_NAMES = {"RED", "GREEN", "YELLOW", "BLUE"};
	/**
	 * Track index of each colour's start cell; no token is captured on a start cell.
	 */
	static final int[] START = {0, 13, 26, 39};
	/**
	 * Progress of a token at home. -1 is the yard, 0..50 the track from the start cell, 51..55
	 * the home column.
	 */
	static final int HOME = 56;
	/**
	 * The 52 track cells as (column, row), clockwise from red's start cell. Each quarter is the
	 * one before it turned a quarter clockwise about the centre (7, 7).
	 */
	static final int[][] TRACK = new int[52][];
	/**
	 * Red's four yard spots; the other colours' are turned like the track.
	 */
	static final int[][] YARD = {{1, 1}, {4, 1}, {1, 4}, {4, 4}};
	/**
	 * TINTS fill the yards, start cells and home columns. SHADES ring the dice in the colour to
	 * move.
	 */
	static final int[] TINTS = {0xFFFFCDD2, 0xFFC8E6C9, 0xFFFFF9C4, 0xFFBBDEFB};
	static final int[] SHADES = {0xFFD32F2F, 0xFF388E3C, 0xFFFBC02D, 0xFF1976D2};
	static final int[] TOKEN_IMAGES = {R.drawable.token_red, R.drawable.token_green,
			R.drawable.token_yellow, R.drawable.token_blue};
	// Tokens of different colours on one cell are offset by a few pixels, one way per colour.
	static final int[] OFFSET_X = {-4, 4, 4, -4};
	static final int[] OFFSET_Y = {-4, -4, 4, 4};

	/**
	 * FRAME_DELAY spaces redraws. The rest space game ticks: between dice faces, before a walk's
	 * first step, between steps, and before a computer's roll.
	 */
	static final long FRAME_DELAY = 100;
	static final long ROLL_DELAY = 200;
	static final long TURN_DELAY = 300;
	static final long STEP_DELAY = 400;
	static final long COMPUTER_DELAY = 1200;

	// phase values
	static final int WAITING = 0;	// a human seat is to tap the dice
	static final int ROLLING = 1;	// the dice face is changing
	static final int CHOOSING = 2;	// a human seat is to tap a movable token
	static final int WALKING = 3;	// a token moves one cell per tick
	static final int WON = 4;		// the banner shows until the next tap

	static {
		// Red's 13 cells run from its start (1, 6) round to (8, 0). The next one is (1, 6) turned
		// once, (14 - 6, 1) = (8, 1), which is green's start.
		int[][] firstQuarter = {{1, 6}, {2, 6}, {3, 6}, {4, 6}, {5, 6}, {6, 5}, {6, 4}, {6, 3},
				{6, 2}, {6, 1}, {6, 0}, {7, 0}, {8, 0}};
		for (int i = 0; i < TRACK.length; i++) {
			// Each cell is the one 13 before it turned once, so TRACK[26] is (8, 1) turned to (13,
			// 8), yellow's start.
			TRACK[i] = i < 13 ? firstQuarter[i] : turn(TRACK[i - 13], 1);
		}
	}

	/**
	 * Colours in turn order. seat indexes this array, so seat 1 is YELLOW in the two-player games.
	 */
	final int[] seats;
	final boolean[] computer = new boolean[4];
	/**
	 * progress[colour][token] runs from -1 in the yard up to HOME. Unseated colours stay at -1.
	 */
	final int[][] progress = new int[4][4];
	final Drawable[][] tokenImages = new Drawable[4][4];
	/**
	 * faces[i] shows the value i + 1.
	 */
	final DiceFace[] faces = new DiceFace[6];
	/**
	 * Sorts the token drawables top to bottom before they are drawn; set by each subclass.
	 */
	Comparator yOrder;

	/**
	 * An index into seats, not a colour; colour() maps it.
	 */
	int seat;
	int phase;
	DiceFace face;
	int diceValue = 1;
	int rollsDone;
	int rollsTotal;
	int movingToken;
	int stepsLeft;
	int winner;
	int blinkPhase = 0;
	/**
	 * The side of a board square in pixels, taken from the screen width: a 1080-pixel-wide screen
	 * gives 72.
	 */
	float cell;

	Paint boardPaint;
	Paint centrePaint;
	Paint gridPaint;
	Paint dicePaint;
	Paint diceBlinkPaint;
	Paint bannerPaint;
	Paint textPaint;
	Paint[] tintPaints = new Paint[4];
	Paint[] ringPaints = new Paint[4];

	/**
	 * computerSeats lists colours, not seat indexes. A colour absent from seats is never drawn or
	 * checked for capture.
	 */
	LudoBoardView(Context context, AttributeSet attrs, int[] seats, int... computerSeats) {
		super(context, attrs);
		this.seats = seats;
		for (int colour : computerSeats) {
			computer[colour] = true;
		}
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		cell = dm.widthPixels / 15f;

		int[] diceImages = {R.drawable.dice1, R.drawable.dice2, R.drawable.dice3, R.drawable.dice4,
				R.drawable.dice5, R.drawable.dice6};
		for (int i = 0; i < 6; i++) {
			Drawable d = context.getResources().getDrawable(diceImages[i]);
			// The dice image is the 2 x 2 cell square centred on (7.5, 17) cells, inside the
			// 1.5-cell circle drawn there.
			d.setBounds((int) (6.5f * cell), (int) (16 * cell), (int) (8.5f * cell), (int) (18 * cell));
			faces[i] = new DiceFace(d, i + 1);
		}
		face = faces[0];
		// Each token has its own drawable, so each keeps its own bounds for the sort.
		for (int c = 0; c < 4; c++) {
			for (int t = 0; t < 4; t++) {
				tokenImages[c][t] = context.getResources().getDrawable(TOKEN_IMAGES[c]);
			}
			tintPaints[c] = paint(TINTS[c], Paint.Style.FILL);
			ringPaints[c] = paint(SHADES[c], Paint.Style.STROKE);
			ringPaints[c].setStrokeWidth(6);
		}
		boardPaint = paint(Color.WHITE, Paint.Style.FILL);
		centrePaint = paint(Color.parseColor("#E0E0E0"), Paint.Style.FILL);
		gridPaint = paint(Color.BLACK, Paint.Style.STROKE);
		dicePaint = paint(Color.parseColor("#feca00"), Paint.Style.FILL);
		diceBlinkPaint = paint(Color.YELLOW, Paint.Style.FILL);
		bannerPaint = paint(Color.YELLOW, Paint.Style.FILL);
		textPaint = paint(Color.BLACK, Paint.Style.FILL);
		textPaint.setTextSize(cell * 0.8f);
		newGame();
	}

	private static Paint paint(int colour, Paint.Style style) {
		Paint p = new Paint();
		p.setColor(colour);
		p.setStyle(style);
		p.setFlags(Paint.ANTI_ALIAS_FLAG);
		return p;
	}

	/**
	 * The same cell turned the given number of quarters clockwise about the centre of the board.
	 */
	static int[] turn(int[] at, int quarters) {
		for (int k = 0; k < quarters; k++) {
			// (x, y) becomes (14 - y, x), so (1, 6) goes to (8, 1). Four turns bring a cell back
			// to itself.
			at = new int[] {14 - at[1], at[0]};
		}
		return at;
	}

	/**
	 * The flag of this view's activity; the game tick does nothing while it is false.
	 */
	abstract boolean running();

	/**
	 * Asks this view's tick handler for one game tick after the delay.
	 */
	abstract void scheduleTick(long delay);

	/**
	 * Every token back in its yard, and the first seat, red, a human in every game, to roll.
	 */
	void newGame() {
		// Only progress, seat and phase are reset; the last dice face and winner stay as they
		// were.
		for (int[] tokens : progress) {
			Arrays.fill(tokens, -1);
		}
		seat = 0;
		phase = WAITING;
	}

	int colour() {
		return seats[seat];
	}

	/**
	 * Hands the dice to a seat: a human taps to roll, a computer rolls by itself after a pause.
	 */
	void beginTurn(int nextSeat) {
		seat = nextSeat;
		phase = WAITING;
		// A computer's roll starts by itself after COMPUTER_DELAY. A human's roll waits for a tap
		// on the dice.
		if (computer[colour()]) {
			prepareRoll();
			scheduleTick(COMPUTER_DELAY);
		}
	}

	private void prepareRoll() {
		phase = ROLLING;
		rollsDone = 0;
		// Between 5 and 9 face changes happen before the roll stops.
		rollsTotal = new Random().nextInt(5) + 5;
	}

	/**
	 * The game tick: one change of the dice face, or one step of the moving token.
	 */
	final void tick() {
		// Returning here schedules nothing, so the chain of ticks ends while the flag is false.
		if (!running()) {
			return;
		}
		if (phase == ROLLING) {
			if (rollsDone < rollsTotal) {
				rollsDone++;
				Random random = new Random();
				DiceFace next = faces[random.nextInt(6)];
				// Drawn again until it differs, so each tick shows a new face.
				while (next == face) {
					next = faces[random.nextInt(6)];
				}
				face = next;
				SoundManager.player.play(1, 1);
				scheduleTick(ROLL_DELAY);
			} else {
				SoundManager.player.play(2, 1);
				// The roll is the last face shown.
				diceValue = face.getFaceValue();
				afterRoll();
			}
		} else if (phase == WALKING) {
			int c = colour();
			// The step comes first, so a yard token at -1 reaches 0, its start cell, in one tick.
			progress[c][movingToken]++;
			SoundManager.player.play(3, 1);
			if (--stepsLeft > 0) {
				scheduleTick(STEP_DELAY);
			} else {
				land();
			}
		}
	}

	/**
	 * With no token to move the turn passes; a computer picks its token, a human taps one.
	 */
	void afterRoll() {
		int c = colour();
		boolean any = false;
		for (int t = 0; t < 4; t++) {
			any |= canMove(c, t);
		}
		if (!any) {
			// With no move the turn passes, even on a 6.
			beginTurn((seat + 1) % seats.length);
		} else if (computer[c]) {
			startWalk(computerChoice());
		} else {
			phase = CHOOSING;
		}
	}

	/**
	 * A yard token leaves only on a 6; a token out moves unless it would pass home.
	 */
	boolean canMove(int c, int t) {
		int p = progress[c][t];
		// Only an exact count reaches HOME: from 53 a 3 moves (to 56), a 4 does not (57).
		return p < 0 ? diceValue == 6 : p + diceValue <= HOME;
	}

	/**
	 * A move that captures if there is one, else the movable token furthest along.
	 */
	int computerChoice() {
		int c = colour();
		int best = -1;
		for (int t = 0; t < 4; t++) {
			if (canMove(c, t)) {
				int p = progress[c][t];
				// A yard token's target is progress 0, a start cell, which never captures. apply
				// is false, so nothing is sent back yet.
				if (capture(c, p < 0 ? 0 : p + diceValue, false) > 0) {
					return t;
				}
				// Ties keep the lower token index. A yard token at -1 is picked only when no token
				// out can move.
				if (best < 0 || p > progress[c][best]) {
					best = t;
				}
			}
		}
		return best;
	}

	void startWalk(int t) {
		movingToken = t;
		// Leaving the yard is a single step onto the start cell.
		stepsLeft = progress[colour()][t] < 0 ? 1 : diceValue;
		phase = WALKING;
		scheduleTick(TURN_DELAY);
	}

	/**
	 * Counts, and when told to, sends back to their yards, the other colours' tokens on the track
	 * cell that colour c's progress p stands on. Start cells and the home column capture nothing.
	 */
	int capture(int c, int p, boolean apply) {
		// The track cell under the target: yellow at 36 is (26 + 36) % 52 = 10, the same cell as
		// red at 10.
		int at = (START[c] + p) % 52;
		// at % 13 == 0 is any colour's start cell. p above 50 is the home column or home.
		if (p > 50 || at % 13 == 0) {
			return 0;
		}
		int count = 0;
		for (int other : seats) {
			// other != c skips c's own tokens, so a colour never captures itself.
			for (int t = 0; t < 4 && other != c; t++) {
				int q = progress[other][t];
				// Only tokens on the track count; yard, home column and home tokens are never hit.
				if (q >= 0 && q <= 50 && (START[other] + q) % 52 == at) {
					count++;
					if (apply) {
						progress[other][t] = -1;
					}
				}
			}
		}
		return count;
	}

	private void land() {
		int c = colour();
		int p = progress[c][movingToken];
		// Only the landing cell captures; cells passed on the way do not.
		if (capture(c, p, true) > 0) {
			SoundManager.player.play(4, 1);
		}
		if (p == HOME) {
			SoundManager.player.play(5, 1);
		}
		int home = 0;
		for (int q : progress[c]) {
			home += q == HOME ? 1 : 0;
		}
		// A win needs all four tokens at HOME, and then the turn does not pass.
		if (home == 4) {
			winner = c;
			phase = WON;
		} else {
			// A 6 gives the same seat another turn, also after leaving the yard. Any other roll
			// passes to the next seat.
			beginTurn(diceValue == 6 ? seat : (seat + 1) % seats.length);
		}
	}

	/**
	 * The cell, as (column, row), that a token stands on.
	 */
	int[] cellOf(int c, int t) {
		return cellAt(c, progress[c][t], t);
	}

	/**
	 * The cell of colour c's progress p; in the yard, the spot of the given token.
	 */
	static int[] cellAt(int c, int p, int spot) {
		if (p < 0) {
			// Each yard token has its own spot, chosen by token index.
			return turn(YARD[spot], c);
		} else if (p <= 50) {
			return TRACK[(START[c] + p) % 52];
		} else if (p < HOME) {
			// Red's 51..55 are (1, 7)..(5, 7), turned for the other colours. HOME is the centre
			// square.
			return turn(new int[] {p - 50, 7}, c);
		}
		return new int[] {7, 7};
	}

	private void drawCell(Canvas canvas, int[] at, Paint fill) {
		canvas.drawRect(at[0] * cell, at[1] * cell, (at[0] + 1) * cell, (at[1] + 1) * cell, fill);
		canvas.drawRect(at[0] * cell, at[1] * cell, (at[0] + 1) * cell, (at[1] + 1) * cell, gridPaint);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawRect(0, 0, 15 * cell, 15 * cell, boardPaint);
		canvas.drawRect(6 * cell, 6 * cell, 9 * cell, 9 * cell, centrePaint);
		for (int[] at : TRACK) {
			drawCell(canvas, at, boardPaint);
		}
		for (int c = 0; c < 4; c++) {
			// The yard is the 6 x 6 block at the turned corner (0, 0).
			int[] corner = turn(new int[] {0, 0}, c);
			// Green's turned corner is (14, 0). The min with 9 starts its yard at column 9, so all
			// 6 cells fit on the board.
			float left = Math.min(corner[0], 9) * cell;
			float top = Math.min(corner[1], 9) * cell;
			canvas.drawRect(left, top, left + 6 * cell, top + 6 * cell, tintPaints[c]);
			canvas.drawRect(left, top, left + 6 * cell, top + 6 * cell, gridPaint);
			drawCell(canvas, TRACK[START[c]], tintPaints[c]);
			for (int p = 51; p < HOME; p++) {
				drawCell(canvas, cellAt(c, p, 0), tintPaints[c]);
			}
		}

		ArrayList tokens = new ArrayList();
		for (int c : seats) {
			for (int t = 0; t < 4; t++) {
				int[] at = cellOf(c, t);
				// A 3-pixel margin on each side, shifted by the colour's offset so that colours
				// sharing a cell stay visible.
				int left = (int) (at[0] * cell) + 3 + OFFSET_X[c];
				int top = (int) (at[1] * cell) + 3 + OFFSET_Y[c];
				tokenImages[c][t].setBounds(left, top, left + (int) cell - 6, top + (int) cell - 6);
				tokens.add(tokenImages[c][t]);
			}
		}
		// Sorted only after the bounds are set, since the order comes from those bounds.
		Collections.sort(tokens, yOrder);
		for (Object d : tokens) {
			((Drawable) d).draw(canvas);
		}

		float diceX = 7.5f * cell;
		float diceY = 17 * cell;
		Paint diceFill = dicePaint;
		// The dice blinks while it waits for a human roll.
		if (phase == WAITING && !computer[colour()]) {
			// Toggled once per frame, so the blink rate follows the redraw rate.
			blinkPhase = 1 - blinkPhase;
			diceFill = blinkPhase == 0 ? diceBlinkPaint : dicePaint;
		}
		canvas.drawCircle(diceX, diceY, 1.5f * cell, diceFill);
		canvas.drawCircle(diceX, diceY, 1.5f * cell, ringPaints[colour()]);
		face.getDrawable().draw(canvas);

		if (phase == WON) {
			canvas.drawRect(3 * cell, 5 * cell, 12 * cell, 10 * cell, bannerPaint);
			canvas.drawRect(3 * cell, 5 * cell, 12 * cell, 10 * cell, gridPaint);
			canvas.drawText(COLOUR_NAMES[winner] + " wins!!", 4 * cell, 7 * cell, textPaint);
			canvas.drawText("Click to restart.", 4 * cell, 9 * cell, textPaint);
		}
	}

	/**
	 * A human taps the dice to roll, then one of its movable tokens; after a win the next tap
	 * starts a new game. Taps during a roll, a walk or a computer's turn are not taken.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean human = !computer[colour()];
		if (phase != WON && !(human && (phase == WAITING || phase == CHOOSING))) {
			return false;
		}
		// Only the lift acts. Returning true for the press is what lets the lift arrive here.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			float x = event.getX();
			float y = event.getY();
			if (phase == WON) {
				// After a win, a tap anywhere restarts.
				newGame();
			} else if (phase == WAITING) {
				float dx = x - 7.5f * cell;
				float dy = y - 17 * cell;
				// Inside the dice circle: radius 1.5 cells, so the squared distance must be under
				// 2.25 cells squared.
				if (dx * dx + dy * dy < 2.25f * cell * cell) {
					prepareRoll();
					// The first face change happens at once; tick schedules the rest.
					tick();
				}
			} else {
				int c = colour();
				for (int t = 0; t < 4; t++) {
					int[] at = cellOf(c, t);
					// A token is chosen by the square tapped; a yard token by its own yard spot.
					// If two movable tokens share a square, the lower index moves.
					if (canMove(c, t) && (int) (x / cell) == at[0] && (int) (y / cell) == at[1]) {
						startWalk(t);
						break;
					}
				}
			}
		}
		return true;
	}
}
