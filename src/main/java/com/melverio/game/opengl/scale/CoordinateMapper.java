/*
 * Reads Screen.CURRENT_SCREEN on every call, so results follow any setBounds change.
 */
package com.melverio.game.opengl.scale;

import com.melverio.game.layout.Screen;

/**
 * Maps lengths of the 800x480 layout to screen pixels.
 */
public class CoordinateMapper {

	public static final float GAME_WIDTH = 800f;
	public static final float GAME_HEIGHT = 480f;

	public static final CoordinateMapper INSTANCE = new CoordinateMapper();

	public float genGameLengthX(float x) {
		return x * Screen.CURRENT_SCREEN.getWidth() / GAME_WIDTH;
	}

	public float genGameLengthY(float y) {
		return y * Screen.CURRENT_SCREEN.getHeight() / GAME_HEIGHT;
	}

	public float genGameLength(float l) {
		// On 1280x800 the X factor is 1.6 (1280/800) and Y about 1.67 (800/480), so
		// genGameLength(100) returns 160, the smaller.
		return Math.min(genGameLengthX(l), genGameLengthY(l));
	}
}
