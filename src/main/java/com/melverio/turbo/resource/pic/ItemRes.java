/*
 * Builds a five-entry table of item bitmaps in init, and getPic returns one of them by an item
 * type index from 0 to 4.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;

public class ItemRes {
	private static Bitmap[] _itemList;
	
	public static void init(GLTextures textures){
		_itemList = new Bitmap[5];
		
		_itemList[0] = new Bitmap(textures, 238, ScaleType.KeepRatio);
		_itemList[1] = new Bitmap(textures, 237, ScaleType.KeepRatio);
		_itemList[2] = new Bitmap(textures, 235, ScaleType.KeepRatio);
		_itemList[4] = new Bitmap(textures, 239, ScaleType.KeepRatio);
		// Slot 3 is filled after slot 4, but each slot is written once, so the order of these
		// assignments does not matter.
		_itemList[3] = new Bitmap(textures, 236, ScaleType.KeepRatio);
	}
	
	public static Bitmap getPic(int type){
		return _itemList[type];
	}

}
