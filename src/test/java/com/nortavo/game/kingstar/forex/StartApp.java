/*
 * Starts the app under Robolectric's native graphics mode, the way its host would open it, and
 * saves an image of each screen. The splash is shown after a short real wait and captured; then
 * the virtual clock is moved on until it asks for the Ludo menu, which is built from that same
 * intent and captured.
 */
package com.nortavo.game.kingstar.forex;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host would: the splash, then the screen that the splash asks for. Each
 * screen is written as a PNG to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(WaterBirdActivity.class).setup().get();
		// Let the progress thread fill part of the bar.
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();
		screenshot(splash, "1-splash.png");

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(LudoMainActivity.class.getName(), next.getComponent().getClassName());
		// Building the menu from the splash's own intent passes on any extras the splash put in
		// it.
		Activity menu = Robolectric.buildActivity(LudoMainActivity.class, next).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		screenshot(menu, "2-ludo-menu.png");
	}

	/**
	 * The decor view is drawn into an ARGB_8888 bitmap of its own size; a width or height of 0
	 * makes createBitmap throw. The quality of 100 has no effect for lossless PNG, and
	 * try-with-resources closes the file even if compress fails.
	 */
	static void screenshot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name))) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
