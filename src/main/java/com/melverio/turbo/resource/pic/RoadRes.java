/*
 * Supplies road pieces for each season: left and right cliff ends, random middle pieces, random
 * slabs and one finish line. It also holds constant offset tables for each season, read through
 * getCliffFix and getSlabFix. Season indices run 0 to 3 in every table. init must run before any
 * bitmap getter, but the offset tables are static constants and work without it.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;

public class RoadRes {
	/**
	 * These are column indices for the rows of _roadFixList and _slabFixList, passed as the type
	 * argument of getCliffFix and getSlabFix.
	 */
	public static final int LEFT = 0;
	public static final int BOTTOM = 1;
	public static final int RIGHT = 2;
	public static final int WIDTH = 3;
	
	/**
	 * Has one row per season, with columns LEFT, BOTTOM, RIGHT and WIDTH. For example,
	 * getCliffFix(2, RIGHT) reads row 2, column 2 and returns 82.
	 */
	private static final int[][] _roadFixList = {
		{49, 153, 53, 152},
		{37, 150, 37, 133},
		{45, 170, 82, 153},
		{77, 323, 59, 153},
		};
	
	/**
	 * Uses the same layout as _roadFixList; for example, getSlabFix(3, WIDTH) returns 189.
	 */
	private static final int[][] _slabFixList = {
		{32, 37, 20, 54},
		{32, 47, 18, 77},
		{38, 34, 16, 96},
		{28, 34, 27, 189},
		};

	private static Bitmap _finishLine;
	private static Bitmap[] _roadLeft;
	private static Bitmap[] _roadRight;
	private static Bitmap[][] _roadMid;
	private static Bitmap[][] _slab;

	public static void init(GLTextures textures){
		_finishLine = new Bitmap(textures, 195, ScaleType.KeepRatio);

		_roadLeft = new Bitmap[4];
		_roadRight = new Bitmap[4];
		_roadMid = new Bitmap[4][];
		_slab = new Bitmap[4][];
		
		_roadLeft[0] = new Bitmap(textures, 358, ScaleType.KeepRatio);
		_roadLeft[1] = new Bitmap(textures, 422, ScaleType.KeepRatio);
		_roadLeft[2] = new Bitmap(textures, 29, ScaleType.KeepRatio);
		_roadLeft[3] = new Bitmap(textures, 483, ScaleType.KeepRatio);
		
		_roadRight[0] = new Bitmap(textures, 362, ScaleType.KeepRatio);
		_roadRight[1] = new Bitmap(textures, 426, ScaleType.KeepRatio);
		_roadRight[2] = new Bitmap(textures, 33, ScaleType.KeepRatio);
		_roadRight[3] = new Bitmap(textures, 487, ScaleType.KeepRatio);
		
		_roadMid[0] = new Bitmap[]{ 
				new Bitmap(textures, 359, ScaleType.KeepRatio), 
				new Bitmap(textures, 360, ScaleType.KeepRatio), 
				new Bitmap(textures, 361, ScaleType.KeepRatio), 
			};
		_roadMid[1] = new Bitmap[]{ 
				new Bitmap(textures, 423, ScaleType.KeepRatio), 
				new Bitmap(textures, 424, ScaleType.KeepRatio), 
				new Bitmap(textures, 425, ScaleType.KeepRatio), 
			};
		_roadMid[2] = new Bitmap[]{ 
				new Bitmap(textures, 30, ScaleType.KeepRatio), 
				new Bitmap(textures, 31, ScaleType.KeepRatio), 
				new Bitmap(textures, 32, ScaleType.KeepRatio), 
			};
		_roadMid[3] = new Bitmap[]{ 
				new Bitmap(textures, 484, ScaleType.KeepRatio), 
				new Bitmap(textures, 485, ScaleType.KeepRatio), 
				new Bitmap(textures, 486, ScaleType.KeepRatio), 
			};
		
		_slab[0] = new Bitmap[]{ 
				new Bitmap(textures, 363, ScaleType.KeepRatio), 
			};
		_slab[1] = new Bitmap[]{ 
				new Bitmap(textures, 427, ScaleType.KeepRatio), 
			};
		_slab[2] = new Bitmap[]{ 
				new Bitmap(textures, 36, ScaleType.KeepRatio), 
			};
		_slab[3] = new Bitmap[]{ 
				new Bitmap(textures, 488, ScaleType.KeepRatio), 
			};
	}
	
	public static Bitmap getCliffLeft(int season){
		return _roadLeft[season];
	}

	public static Bitmap getCliffRight(int season){
		return _roadRight[season];
	}

	public static Bitmap getCliffMid(int season){
		// nextInt(length) yields 0 to length minus 1, so with three pieces per season each call
		// picks one of the three, and consecutive calls can repeat a piece.
		int type = Game.getRandom().nextInt(_roadMid[season].length);
		return _roadMid[season][type];
	}
	
	public static Bitmap getSlab(int season){
		// Every slab row holds one bitmap, so nextInt(1) always returns 0, yet each call still
		// draws from the random source returned by Game.getRandom().
		int type = Game.getRandom().nextInt(_slab[season].length);
		return _slab[season][type];
	}
	
	public static Bitmap getFinishLine(){
		return _finishLine;
	}
	

	public static int getCliffFix(int season, int type) {
		return _roadFixList[season][type];
	}
	
	public static int getSlabFix(int season, int type) {
		return _slabFixList[season][type];
	}

}
