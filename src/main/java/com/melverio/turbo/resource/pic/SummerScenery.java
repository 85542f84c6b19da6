/*
 * Fills public static fields with the summer roadside images; each field is replaced whenever init
 * runs. Single images are KeepRatio Bitmaps over textures. octups1 and octups2 are made by
 * SpringScenery.sprite, so they animate through the same MovingSprite and BitmapSeriesDiff
 * wrapping as the spring cat. Unlike the spring and winter holders, it groups nothing into arrays,
 * so callers name each field.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.maingame.road.MovingSprite;

/**
 * Roadside scenery of summer races (SummerDraw). init must run before a summer race draws.
 */
public class SummerScenery {
	public static Bitmap chair;
	public static Bitmap clothShelf;
	public static Bitmap fishShelf;
	public static Bitmap house1;
	public static Bitmap house2;
	public static Bitmap house3;
	public static Bitmap lamp;
	/**
	 * A MovingSprite, not a Bitmap, as is octups2; each animates two frames.
	 */
	public static MovingSprite octups1;
	public static MovingSprite octups2;
	public static Bitmap paperBox1;
	public static Bitmap paperBox2;
	public static Bitmap pipe;
	public static Bitmap sign1;
	public static Bitmap sign2;
	public static Bitmap sign3;
	public static Bitmap starFish1;
	public static Bitmap starFish2;
	public static Bitmap tree1;
	public static Bitmap tree2;
	public static Bitmap tree3;
	public static Bitmap umbrella;
	public static Bitmap woodBox;

	/**
	 * No field here reads another, so the order of these assignments carries no meaning. A second
	 * call leaves the earlier objects unreferenced by these fields.
	 */
	public static void init(GLTextures textures) {
		chair = new Bitmap(textures, 557, ScaleType.KeepRatio);
		clothShelf = new Bitmap(textures, 558, ScaleType.KeepRatio);
		fishShelf = new Bitmap(textures, 559, ScaleType.KeepRatio);
		house1 = new Bitmap(textures, 560, ScaleType.KeepRatio);
		house2 = new Bitmap(textures, 561, ScaleType.KeepRatio);
		house3 = new Bitmap(textures, 562, ScaleType.KeepRatio);
		lamp = new Bitmap(textures, 563, ScaleType.KeepRatio);
		// Built by the spring holder's helper, so any change to its scaling or wrapping changes
		// these two sprites as well.
		octups1 = SpringScenery.sprite(textures, 564, 565);
		octups2 = SpringScenery.sprite(textures, 566, 567);
		paperBox1 = new Bitmap(textures, 568, ScaleType.KeepRatio);
		paperBox2 = new Bitmap(textures, 569, ScaleType.KeepRatio);
		pipe = new Bitmap(textures, 570, ScaleType.KeepRatio);
		sign1 = new Bitmap(textures, 571, ScaleType.KeepRatio);
		sign2 = new Bitmap(textures, 572, ScaleType.KeepRatio);
		sign3 = new Bitmap(textures, 573, ScaleType.KeepRatio);
		starFish1 = new Bitmap(textures, 574, ScaleType.KeepRatio);
		starFish2 = new Bitmap(textures, 575, ScaleType.KeepRatio);
		tree1 = new Bitmap(textures, 576, ScaleType.KeepRatio);
		tree2 = new Bitmap(textures, 577, ScaleType.KeepRatio);
		tree3 = new Bitmap(textures, 578, ScaleType.KeepRatio);
		umbrella = new Bitmap(textures, 579, ScaleType.KeepRatio);
		woodBox = new Bitmap(textures, 580, ScaleType.KeepRatio);
	}
}
