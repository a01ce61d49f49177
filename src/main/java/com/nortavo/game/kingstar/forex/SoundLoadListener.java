/*
 * Sets the shared SoundManager.loaded flag to true whenever the pool reports a completed load.
 */
package com.nortavo.game.kingstar.forex;

import android.media.SoundPool;

class SoundLoadListener implements SoundPool.OnLoadCompleteListener
{
	@Override
	public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
	  SoundManager.loaded = true;
	}
}
