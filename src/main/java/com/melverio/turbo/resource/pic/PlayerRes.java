/*
 * Holds the player sprite bitmaps and animation frame series, keyed by six player-type constants,
 * plus rectangle values for each body type. init builds every static field from GLTextures and
 * must run before any getter. The player-type constants 0 to 5 index both _Jump and _Run, so the
 * entries in those arrays must stay in the same order as the constants. The landing, birth, shot,
 * turbo, freeze and enlace getters take no player type and return one shared object each.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;

public class PlayerRes {
	public static final int BOY_RED1 = 0;
	public static final int BOY_RED2 = 1;
	public static final int GIRL_RED = 2;
	public static final int GIRL_BLUE = 3;
	public static final int BOY_BLUE = 4;
	public static final int BOY_BLUE2 = 5;
	
	/**
	 * These are column indices into GIRL_RECT and BOY_RECT, passed to getRect as rectType.
	 */
	public static final int LEFT = 0;
	public static final int TOP = 1;
	public static final int RIGHT = 2;
	public static final int WIDTH = 3;

	private static final int[] GIRL_BLUE_RUN_ID = new int[]{ 
		66, 67, 68, 69
		};
	private static final int[] GIRL_RED_RUN_ID = new int[]{
		288, 289, 290, 291
		};

	private static final int[] BOY_RED1_RUN_ID = new int[]{
		278, 279, 280, 281
		};
	private static final int[] BOY_RED2_RUN_ID = new int[]{
		283, 284, 285, 286
		};
	
	private static final int[] BOY_BLUE_RUN_ID = new int[]{
		56, 57, 58, 59
		};
	private static final int[] BOY_BLUE2_RUN_ID = new int[]{
		61, 62, 63, 64
		};
	
	private static final int[] LAND_ID = new int[] { 181,
			182, 183,
			184, 185, 186 };
	private static final int[] BORN_ID = new int[] { 173,
			174, 175,
			176, 177,
			178, 179,
			180, };
	private static final int[] SHOT_ID = new int[] { 187,
			188, 189,
			190, };
	/**
	 * Index 450 appears twice, so the series has four frames, and the second and fourth are built
	 * from the same texture index.
	 */
	private static final int[] TURBO_ID = new int[] { 449,
			450, 451,
			450,};
	
	private static BitmapSeriesDiff[] _Run;
	private static Bitmap[] _Jump;
	private static Bitmap _Freeze;
	private static Bitmap _Enlace;
	private static BitmapSeriesDiff _Land;
	private static BitmapSeriesDiff _Born;
	private static BitmapSeriesDiff _Shot;
	private static BitmapSeriesDiff _turbo;


	/**
	 * Columns follow LEFT, TOP, RIGHT and WIDTH; the WIDTH column is 0 in both tables.
	 */
	private static final int[] GIRL_RECT = new int[]{
		13, 66, 20, 0
	};
	private static final int[] BOY_RECT = new int[]{
		12, 64, 13, 0
	};
	
	public static void init(GLTextures textures){
		// Entry order matches the player-type constants, from index 0 for BOY_RED1 through index 5
		// for BOY_BLUE2.
		_Jump = new Bitmap[] {
			new Bitmap(textures, 277, ScaleType.KeepRatio),
			new Bitmap(textures, 282, ScaleType.KeepRatio),
			new Bitmap(textures, 287, ScaleType.KeepRatio),
			new Bitmap(textures, 65, ScaleType.KeepRatio),
			new Bitmap(textures, 55, ScaleType.KeepRatio),
			new Bitmap(textures, 60, ScaleType.KeepRatio),
		};
		
		_Run = new BitmapSeriesDiff[]{
				new BitmapSeriesDiff(textures, BOY_RED1_RUN_ID, ScaleType.KeepRatio),
				new BitmapSeriesDiff(textures, BOY_RED2_RUN_ID, ScaleType.KeepRatio),
				new BitmapSeriesDiff(textures, GIRL_RED_RUN_ID, ScaleType.KeepRatio),
				new BitmapSeriesDiff(textures, GIRL_BLUE_RUN_ID, ScaleType.KeepRatio),
				new BitmapSeriesDiff(textures, BOY_BLUE_RUN_ID, ScaleType.KeepRatio),
				new BitmapSeriesDiff(textures, BOY_BLUE2_RUN_ID, ScaleType.KeepRatio),
		};
		
		_Land = new BitmapSeriesDiff(textures, LAND_ID, ScaleType.KeepRatio);
		_Born = new BitmapSeriesDiff(textures, BORN_ID, ScaleType.KeepRatio);
		_Shot = new BitmapSeriesDiff(textures, SHOT_ID, ScaleType.KeepRatio);
		_turbo = new BitmapSeriesDiff(textures, TURBO_ID, ScaleType.KeepRatio);
		_Freeze = new Bitmap(textures, 387, ScaleType.KeepRatio);
		_Enlace = new Bitmap(textures, 390, ScaleType.KeepRatio);
	}

	
	public static Bitmap getFreezePic() {
		return _Freeze;
	}
	
	public static Bitmap getEnlacePic() {
		return _Enlace;
	}
	
	public static BitmapSeriesDiff getLandPic() {
		return _Land;
	}

	public static BitmapSeriesDiff getBornPic() {
		return _Born;
	}
	
	public static BitmapSeriesDiff getTurboPic() {
		return _turbo;
	}

	public static BitmapSeriesDiff getShotPic() {
		return _Shot;
	}

	public static Bitmap getJumpPic(int type) {
		return _Jump[type];
	}

	/**
	 * Only the two girl types read GIRL_RECT; every other value, including one outside 0 to 5,
	 * falls through to BOY_RECT. For example, getRect(GIRL_BLUE, TOP) returns 66 and
	 * getRect(BOY_BLUE, RIGHT) returns 13. A rectType outside 0 to 3 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static int getRect(int playerType, int rectType) {
		switch(playerType){
		case GIRL_RED:
		case GIRL_BLUE:
			return GIRL_RECT[rectType];
		case BOY_RED1:
		case BOY_RED2:
		case BOY_BLUE:
		case BOY_BLUE2:
			return BOY_RECT[rectType];
		default:
			return BOY_RECT[rectType];
		}
	}
	/**
	 * 奔跑人物
	 * 
	 * @param type
	 * @return
	 */
	public static BitmapSeriesDiff getRunPic(int type) {
		// type must be one of the player-type constants, 0 to 5; the returned series is the stored
		// object, not a copy.
		return _Run[type];
	}
}
