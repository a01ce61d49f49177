/*
 * Plays preloaded samples at the device's current music volume. play maps a key to the pool's
 * sample id and plays it once at equal left and right volume.
 */
package com.nortavo.game.kingstar.forex;

import android.media.AudioManager;
import android.media.SoundPool;

import java.util.HashMap;

public class SoundPlayer
{
	private SoundPool pool;
	private HashMap soundIds;
	
	AudioManager audio;
	
	public SoundPlayer (SoundPool pool, HashMap soundIds, AudioManager audio)
	{
		this.pool = pool;
		this.soundIds = soundIds;
		this.audio = audio;
	}
	
	public void play (int key, int repeat)
	{
		float streamVolumeCurrent = audio.getStreamVolume(AudioManager.STREAM_MUSIC);
		float streamVolumeMax = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
		// Scales the volume to the range 0 to 1: at volume 6 out of a maximum of 15, the sample
		// plays at 0.4.
		float streamVolume = streamVolumeCurrent / streamVolumeMax;
		
		if (pool != null) 
		{
			// If a key is not in the map, get returns null and unboxing it throws
			// NullPointerException.
			pool.play((Integer)soundIds.get(key), streamVolume, streamVolume, 1, 0, 1f);
		}

	}
	
}
