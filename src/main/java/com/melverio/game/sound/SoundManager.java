package com.melverio.game.sound;

/**
 * Plays the game's effects and background music.
 */
public interface SoundManager {

	void ensureAllLoaded();

	void playSound(SoundType type);

	void releaseSoundpool();

	void stopBackground(SoundType type);

	void resetBackground(SoundType type);

	void stopAll();

	void update();
}
