/*
 * Loads the background layer bitmaps for each season once and hands them out by a season index
 * from 0 to 3. init builds every static table from the shared GLTextures and must run before any
 * getter, because the getters only index fields that stay null until then. Each season has one sky
 * bitmap and one array per layer: clouds, the bg layers and the foreground. A single 800 by 480
 * GLText sits beside them.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;

public class BgRes {

	/**
	 * Holds one bitmap per season; unlike the layered tables, these are built without a ScaleType
	 * argument.
	 */
	private static Bitmap[] sky;
	/**
	 * Indexed as [season][variant]. Row lengths differ between tables and seasons, so callers
	 * should read a row's length rather than assume a count.
	 */
	private static Bitmap[][] cloud;
	private static Bitmap[][] bg1;
	/**
	 * The four season rows hold two, two, four and two bitmaps.
	 */
	private static Bitmap[][] fg;
	private static Bitmap[][] bg2;
	private static Bitmap[][] bg3;
	
	/**
	 * The stored value is whatever setBgColor returns on a new 800 by 480 GLText given the colour
	 * 0xffffffff.
	 */
	private static GLText whiteBg;
	/**
	 * A second call builds new Bitmap objects and replaces every table, so arrays handed out
	 * earlier keep their old contents.
	 */
	public static void init(GLTextures textures){
		sky = new Bitmap[]{
				new Bitmap(textures, 364),
				new Bitmap(textures, 431),
				new Bitmap(textures, 35),
				new Bitmap(textures, 490),
		};
				
		whiteBg = new GLText(800, 480).setBgColor(0xffffffff);
		// The outer arrays have room for four seasons; each row stays null until it is assigned
		// below.
		bg1 = new Bitmap[4][];
		bg2 = new Bitmap[4][];
		bg3 = new Bitmap[4][];
		fg = new Bitmap[4][];
		
		cloud = new Bitmap[4][];
		cloud[0] = new Bitmap[]{
				new Bitmap(textures, 339, ScaleType.KeepRatio),
				new Bitmap(textures, 340, ScaleType.KeepRatio),
				new Bitmap(textures, 341, ScaleType.KeepRatio),
			};
		cloud[1] = new Bitmap[]{
				new Bitmap(textures, 400, ScaleType.KeepRatio),
				new Bitmap(textures, 401, ScaleType.KeepRatio),
				new Bitmap(textures, 402, ScaleType.KeepRatio),
		};
		cloud[2] = new Bitmap[]{
				new Bitmap(textures, 6, ScaleType.KeepRatio),
				new Bitmap(textures, 7, ScaleType.KeepRatio),
				new Bitmap(textures, 8, ScaleType.KeepRatio),
		};
		cloud[3] = new Bitmap[]{
				new Bitmap(textures, 467, ScaleType.KeepRatio),
				new Bitmap(textures, 468, ScaleType.KeepRatio),
				new Bitmap(textures, 469, ScaleType.KeepRatio),
		};
		
		// Season 0 gets five base-layer bitmaps, while seasons 1 to 3 get two, three and three.
		bg1[0] = new Bitmap[]{
				new Bitmap(textures, 325, ScaleType.KeepRatio),
				new Bitmap(textures, 326, ScaleType.KeepRatio),
				new Bitmap(textures, 327, ScaleType.KeepRatio),
				new Bitmap(textures, 328, ScaleType.KeepRatio),
				new Bitmap(textures, 329, ScaleType.KeepRatio),
		};
		
		bg1[1] = new Bitmap[]{
				new Bitmap(textures, 391, ScaleType.KeepRatio),
				new Bitmap(textures, 392, ScaleType.KeepRatio),
		};
		
		bg1[2] = new Bitmap[]{
				new Bitmap(textures, 0, ScaleType.KeepRatio),
				new Bitmap(textures, 1, ScaleType.KeepRatio),
				new Bitmap(textures, 2, ScaleType.KeepRatio),
		};
		bg1[3] = new Bitmap[]{
				new Bitmap(textures, 456, ScaleType.KeepRatio),
				new Bitmap(textures, 457, ScaleType.KeepRatio),
				new Bitmap(textures, 458, ScaleType.KeepRatio),
		};
		
		bg3[0] = new Bitmap[]{
				new Bitmap(textures, 330, ScaleType.KeepRatio),
				new Bitmap(textures, 331, ScaleType.KeepRatio),
				new Bitmap(textures, 332, ScaleType.KeepRatio),
			};

		bg3[1] = new Bitmap[]{
				new Bitmap(textures, 393, ScaleType.KeepRatio),
				new Bitmap(textures, 394, ScaleType.KeepRatio),
				new Bitmap(textures, 395, ScaleType.KeepRatio),
			};
		
		bg3[2] = new Bitmap[]{
				new Bitmap(textures, 3, ScaleType.KeepRatio),
				new Bitmap(textures, 4, ScaleType.KeepRatio),
				new Bitmap(textures, 5, ScaleType.KeepRatio),
			};
		
		bg3[3] = new Bitmap[]{
				new Bitmap(textures, 459, ScaleType.KeepRatio),
				new Bitmap(textures, 460, ScaleType.KeepRatio),
				new Bitmap(textures, 461, ScaleType.KeepRatio),
			};

		fg[0] = new Bitmap[]{
				new Bitmap(textures, 344, ScaleType.KeepRatio),
				new Bitmap(textures, 345, ScaleType.KeepRatio),
			};
		
		fg[1] = new Bitmap[]{
				new Bitmap(textures, 403, ScaleType.KeepRatio),
				new Bitmap(textures, 404, ScaleType.KeepRatio),
			};
		
		fg[2] = new Bitmap[]{
				new Bitmap(textures, 27, ScaleType.KeepRatio),
				new Bitmap(textures, 28, ScaleType.KeepRatio),
				new Bitmap(textures, 16, ScaleType.KeepRatio),
				new Bitmap(textures, 17, ScaleType.KeepRatio),
			};
		
		fg[3] = new Bitmap[]{
				new Bitmap(textures, 473, ScaleType.KeepRatio),
				new Bitmap(textures, 474, ScaleType.KeepRatio),
			};
	}
	
	public static GLText getWhiteBg(){
		return whiteBg;
	}
	
	public static Bitmap getSky(int season){
		// A season outside 0 to 3 throws ArrayIndexOutOfBoundsException, and a call before init
		// throws NullPointerException.
		return sky[season];
	}
	
	public static Bitmap[] getCloud(int season) {
		// Returns the stored array itself, not a copy, so writing into it changes what every later
		// caller sees; the other array getters below work the same way.
		return cloud[season];
	}

	public static Bitmap[] getBG1(int season) {
		return bg1[season];
	}
	
	public static Bitmap[] getBG2(int season) {
		return bg2[season];
	}
	
	public static Bitmap[] getBG3(int season) {
		return bg3[season];
	}
	
	public static Bitmap[] getFG(int season) {
		return fg[season];
	}
	
}
