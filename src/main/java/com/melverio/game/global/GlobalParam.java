package com.melverio.game.global;

/**
 * Flags shared by the engine and the game.
 */
public class GlobalParam {

	/**
	 * Set in onCreate and cleared on pause: a new surface size then rebuilds the game.
	 */
	public static boolean GLResetFlag = false;

	/**
	 * Music and sound effects each have their own switch, and both start on.
	 */
	public static boolean MUSIC_FLAG = true;

	public static boolean SOUND_FLAG = true;

	/**
	 * True until something is purchased (saved key N).
	 */
	public static boolean needShowAd = true;

	public static boolean needShowHeighBright = true;
}
