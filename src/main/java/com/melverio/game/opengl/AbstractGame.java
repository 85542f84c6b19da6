package com.melverio.game.opengl;

import android.os.SystemClock;

import javax.microedition.khronos.opengles.GL10;

/**
 * The engine's side of a game: the frame clock that all timing reads.
 */
public abstract class AbstractGame {

	private static long _lastFrameTime = -1;
	private static long _lastSpanTime = 0;
	private static long _gameTime = 0;
	private static boolean _isPaused = false;

	/** A new game's first frame starts its frame clock. */
	protected AbstractGame() {
		// The frame clock is static, so a new game's first span is 0 rather than the time since
		// the last game.
		_lastFrameTime = -1;
	}

	public abstract void drawFrame(GL10 gl);

	public void updateFrame() {
		long now = SystemClock.uptimeMillis();
		// The first frame has a span of 0.
		_lastSpanTime = _lastFrameTime < 0 ? 0 : now - _lastFrameTime;
		_lastFrameTime = now;
		// The span is still measured while paused, but game time does not advance.
		if (!_isPaused) {
			_gameTime += _lastSpanTime;
		}
	}

	/** Milliseconds between the last two frames. */
	public static long getLastSpanTime() {
		return _lastSpanTime;
	}

	/** Milliseconds since the start or the last resetGameTime. */
	public static long getGameTime() {
		return _gameTime;
	}

	public static void resetGameTime() {
		_gameTime = 0;
	}

	public static boolean isPaused() {
		return _isPaused;
	}

	/** The app's pause, from the activity's onPause until its onResume. */
	public static void setPaused(boolean paused) {
		_isPaused = paused;
	}
}
