package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;

/**
 * Item icons and the panels behind them on the avatar and skill tabs. itemIcon holds the 21 item
 * types, then from 21 the girl's icons of types 14-20 (type + 7).
 */
public class IconRes {
	public static Bitmap iconBg;
	public static Bitmap lPanelDark;
	public static Bitmap lPanelLight;
	public static Bitmap lPanelSelect;
	public static Bitmap sPanelDark;
	public static Bitmap sPanelLight;
	public static Bitmap sPanelSelect;
	public static Bitmap lvBg;
	public static Bitmap[] itemIcon;

	public static void init(GLTextures textures) {
		iconBg = new Bitmap(textures, 636, ScaleType.KeepRatio);
		lPanelDark = new Bitmap(textures, 637, ScaleType.KeepRatio);
		lPanelLight = new Bitmap(textures, 638, ScaleType.KeepRatio);
		lPanelSelect = new Bitmap(textures, 639, ScaleType.KeepRatio);
		sPanelDark = new Bitmap(textures, 640, ScaleType.KeepRatio);
		sPanelLight = new Bitmap(textures, 641, ScaleType.KeepRatio);
		sPanelSelect = new Bitmap(textures, 642, ScaleType.KeepRatio);
		lvBg = new Bitmap(textures, 643, ScaleType.KeepRatio);
		// 28 icons: the 21 item types plus 7 girl icons. Their ids run from 644 to 671.
		itemIcon = new Bitmap[28];
		for (int i = 0; i < itemIcon.length; i++) {
			// The ids are consecutive, so icon i is always texture 644 + i.
			itemIcon[i] = new Bitmap(textures, 644 + i, ScaleType.KeepRatio);
		}
	}
}
