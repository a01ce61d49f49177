/*
 * Sets up app-wide sound: init creates a SoundPool that plays up to two streams at once on the
 * music stream. It starts loading five raw sounds and stores a SoundPlayer in the static player
 * field for callers to use. Loading runs asynchronously, and SoundLoadListener raises loaded when
 * a load completes.
 */
package com.nortavo.game.kingstar.forex;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundManager
{
	public static SoundPlayer player;
	/**
	 * Becomes true after the first completed load, not necessarily after all five.
	 */
	public static boolean loaded;
	
	public static void init(Context context)
	{
		SoundPool soundPool;
		HashMap soundIds = new HashMap();
		AudioManager audioManager;
		
		// Load the sounds
		soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 100);
		audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		
		SoundPool.OnLoadCompleteListener loadListener = new SoundLoadListener();
		soundPool.setOnLoadCompleteListener(loadListener);
		
		if (soundPool != null) 
		{
			// The map links keys 1 to 5, which SoundPlayer.play accepts, to the sample ids the
			// pool returns.
			soundIds.put(1, soundPool.load(context, R.raw.tic_1, 1));
			soundIds.put(2, soundPool.load(context, R.raw.toc_1, 1));
			soundIds.put(3, soundPool.load(context, R.raw.drop_1, 1));
			soundIds.put(4, soundPool.load(context, R.raw.ladup, 1));
			soundIds.put(5, soundPool.load(context, R.raw.success_1, 1));
		}
		
		player = new SoundPlayer (soundPool, soundIds, audioManager);

	}
}
