/*
 * Creates every autumn roadside Bitmap and sprite from fixed texture ids 581 to 604, all Bitmaps
 * with KeepRatio, so they scale by the smaller screen factor and keep their shape. The tree and
 * house arrays group the variants so one can be picked by index. Every field stays null until init
 * runs.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.maingame.road.MovingSprite;

/**
 * Roadside scenery of autumn races (AutumnDraw). init must run before an autumn race draws.
 */
public class AutumnScenery {
	public static Bitmap dieTree1;
	public static Bitmap dieTree2;
	public static Bitmap house1;
	public static Bitmap house2;
	public static Bitmap house3;
	public static Bitmap lamp;
	public static Bitmap leaf;
	public static Bitmap mushRoom1;
	public static Bitmap mushRoom2;
	public static MovingSprite rabbit1;
	public static MovingSprite rabbit2;
	public static Bitmap railing;
	public static Bitmap reed1;
	public static Bitmap reed2;
	public static Bitmap sign;
	public static MovingSprite squirrel;
	public static Bitmap tree1;
	public static Bitmap tree2;
	public static Bitmap tree3;
	public static Bitmap treeStump1;
	public static Bitmap treeStump2;
	public static Bitmap[] tree;
	public static Bitmap[] house;

	/**
	 * Constructing each Bitmap copies its texture's coordinate arrays at once, with KeepRatio
	 * vertices; calling init again replaces every field with new objects.
	 */
	public static void init(GLTextures textures) {
		dieTree1 = new Bitmap(textures, 581, ScaleType.KeepRatio);
		dieTree2 = new Bitmap(textures, 582, ScaleType.KeepRatio);
		house1 = new Bitmap(textures, 583, ScaleType.KeepRatio);
		house2 = new Bitmap(textures, 584, ScaleType.KeepRatio);
		house3 = new Bitmap(textures, 585, ScaleType.KeepRatio);
		lamp = new Bitmap(textures, 586, ScaleType.KeepRatio);
		leaf = new Bitmap(textures, 587, ScaleType.KeepRatio);
		mushRoom1 = new Bitmap(textures, 588, ScaleType.KeepRatio);
		mushRoom2 = new Bitmap(textures, 589, ScaleType.KeepRatio);
		// The animals are MovingSprites built by SpringScenery.sprite from two consecutive texture
		// ids each.
		rabbit1 = SpringScenery.sprite(textures, 590, 591);
		rabbit2 = SpringScenery.sprite(textures, 592, 593);
		railing = new Bitmap(textures, 594, ScaleType.KeepRatio);
		reed1 = new Bitmap(textures, 595, ScaleType.KeepRatio);
		reed2 = new Bitmap(textures, 596, ScaleType.KeepRatio);
		sign = new Bitmap(textures, 597, ScaleType.KeepRatio);
		squirrel = SpringScenery.sprite(textures, 598, 599);
		tree1 = new Bitmap(textures, 600, ScaleType.KeepRatio);
		tree2 = new Bitmap(textures, 601, ScaleType.KeepRatio);
		tree3 = new Bitmap(textures, 602, ScaleType.KeepRatio);
		treeStump1 = new Bitmap(textures, 603, ScaleType.KeepRatio);
		treeStump2 = new Bitmap(textures, 604, ScaleType.KeepRatio);
		// The arrays are built after the single fields, so they hold the same Bitmap objects:
		// tree[0] is tree1 and house[2] is house3.
		tree = new Bitmap[] { tree1, tree2, tree3 };
		house = new Bitmap[] { house1, house2, house3 };
	}
}
