/*
 * Checks navigation between screens under Robolectric: the splash starting the Ludo menu and
 * finishing, each menu button starting its own activity, and the Back key on every game asking
 * before it leaves. assertOpens and assertBackAsks each take the screen to check, so one test can
 * cover a whole menu or every game. Work that handlers post runs only when a test idles the shadow
 * main looper, so each action is followed by an idle before its effects are checked.
 */
package com.nortavo.game.kingstar.forex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.KeyEvent;

import java.time.Duration;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The splash, the two menus, and leaving a game through the Back dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
	@Test
	public void splashOpensLudoMenuAndFinishes() {
		Activity splash = Robolectric.buildActivity(WaterBirdActivity.class).setup().get();
		// Advances the paused main looper by five seconds of virtual time, so delayed work that
		// the splash posted runs; the test expects the menu to have been started by then.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertEquals(LudoMainActivity.class.getName(),
				shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	/**
	 * getNextStartedActivity removes the intent from the shadow's queue, so each call in a row
	 * sees the intent from its own click and not one left over from an earlier button.
	 */
	private static void assertOpens(Activity menu, int buttonId, Class<?> screen) {
		menu.findViewById(buttonId).performClick();
		assertEquals(screen.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuButtonsOpenTheirScreens() {
		Activity ludo = Robolectric.buildActivity(LudoMainActivity.class).setup().get();
		assertOpens(ludo, R.id.snakesButton, MainActivity.class);
		assertOpens(ludo, R.id.twoPlayerButton, LudoTwoplayerActivity.class);
		assertOpens(ludo, R.id.threePlayerButton, LudoThreeplayerActivity.class);
		assertOpens(ludo, R.id.fourPlayerButton, LudoMultiplayerActivity.class);
		assertOpens(ludo, R.id.vsCompButton, LudoVsCompActivity.class);
		assertOpens(ludo, R.id.vsCompTwoPlayerButton, LudoVsCompTwoplayerActivity.class);

		// The Snakes menu links back to the Ludo menu through ludoButton, just as the Ludo menu
		// reaches MainActivity through snakesButton.
		Activity snakes = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertOpens(snakes, R.id.soloButton, GameActivity.class);
		assertOpens(snakes, R.id.vsCompButton, VsCompGameActivity.class);
		assertOpens(snakes, R.id.twoPlayerButton, TwoPlayerGameActivity.class);
		assertOpens(snakes, R.id.fourPlayerButton, MultiPlayerGameActivity.class);
		assertOpens(snakes, R.id.ludoButton, LudoMainActivity.class);
	}

	/**
	 * The flag is a Supplier so that the static field is read again after each step; a plain
	 * boolean argument would keep only the value it had when the call was made.
	 */
	private static void assertBackAsks(Class<? extends Activity> screen, Supplier<Boolean> flag) {
		Activity game = Robolectric.buildActivity(screen).setup().get();
		// The flag must already be true right after setup, which shows the game set it while
		// starting.
		assertTrue(flag.get());
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(game.isFinishing());
		assertTrue(flag.get());

		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(game.isFinishing());
		assertFalse(flag.get());
	}

	@Test
	public void backAsksBeforeLeavingEachGame() {
		// The games do not share one flag name: some expose initialized and others gameRunning, so
		// each call passes its own field.
		assertBackAsks(GameActivity.class, () -> GameActivity.initialized);
		assertBackAsks(VsCompGameActivity.class, () -> VsCompGameActivity.gameRunning);
		assertBackAsks(TwoPlayerGameActivity.class, () -> TwoPlayerGameActivity.gameRunning);
		assertBackAsks(MultiPlayerGameActivity.class, () -> MultiPlayerGameActivity.initialized);
		assertBackAsks(LudoTwoplayerActivity.class, () -> LudoTwoplayerActivity.initialized);
		assertBackAsks(LudoThreeplayerActivity.class, () -> LudoThreeplayerActivity.initialized);
		assertBackAsks(LudoMultiplayerActivity.class, () -> LudoMultiplayerActivity.initialized);
		assertBackAsks(LudoVsCompActivity.class, () -> LudoVsCompActivity.initialized);
		assertBackAsks(LudoVsCompTwoplayerActivity.class, () -> LudoVsCompTwoplayerActivity.initialized);
	}
}
