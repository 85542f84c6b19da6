/*
 * Loads shell bitmaps into slots 1 to 3 of a four-slot table, and getPic returns one by type; slot
 * 0 is never filled, so getPic(0) returns null.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;

public class ShellRes {

	private static Bitmap[] shellList;
	public static void init(GLTextures textures){
		shellList = new Bitmap[4];
		shellList[1] = new Bitmap(textures, 324, ScaleType.KeepRatio);
		shellList[2] = new Bitmap(textures, 439, ScaleType.KeepRatio);
		shellList[3] = new Bitmap(textures, 323, ScaleType.KeepRatio);
	}
	
	public static Bitmap getPic(int type){
		return shellList[type];
	}
}
