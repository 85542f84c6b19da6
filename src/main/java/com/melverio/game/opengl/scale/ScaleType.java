package com.melverio.game.opengl.scale;

/**
 * FitScreen stretches each axis to the screen; KeepRatio uses the smaller of the two factors.
 */
public enum ScaleType {
	/**
	 * Bitmap uses FitScreen unless it is given another type.
	 */
	KeepRatio, FitScreen
}
