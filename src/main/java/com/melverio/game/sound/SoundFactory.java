/*
 * Returns SoundManagerImpl's instance for the given context and sound types.
 */
package com.melverio.game.sound;

import android.content.Context;

public class SoundFactory {

	public static SoundManager getInstance(Context ctx, SoundType[] types) {
		return SoundManagerImpl.getInstance(ctx, types);
	}
}
