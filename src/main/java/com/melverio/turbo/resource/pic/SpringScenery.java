/*
 * Fills public static fields with the spring roadside images, which drawing code then reads
 * directly. Until init runs with a GLTextures, every field is null. Each plain image is a Bitmap
 * built from textures and a number with KeepRatio scaling. The animated cat goes through sprite,
 * which wraps a BitmapSeriesDiff of its frame numbers in a MovingSprite. The summer and winter
 * holders call that same helper. treeList groups the three trees so a caller can choose one by
 * index.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.maingame.road.MovingSprite;

/**
 * Roadside scenery of spring races (SpringDraw). init must run before a spring race draws.
 */
public class SpringScenery {
	/**
	 * Animated: a MovingSprite over two frames, unlike the single images below it.
	 */
	public static MovingSprite cat;
	public static Bitmap cat2;
	public static Bitmap dog;
	public static Bitmap dogHouse;
	public static Bitmap flower;
	public static Bitmap flwRlgLeft;
	public static Bitmap flwRlgMid;
	public static Bitmap flwRlgRight;
	public static Bitmap grass1;
	public static Bitmap grass2;
	public static Bitmap guidePost;
	public static Bitmap house1;
	public static Bitmap house2;
	public static Bitmap lamp;
	public static Bitmap railing1;
	public static Bitmap railing2;
	public static Bitmap roadFlw;
	public static Bitmap tree1;
	public static Bitmap tree2;
	public static Bitmap tree3;
	/**
	 * Holds the same three objects as tree1, tree2 and tree3, in that order, at indexes 0 to 2.
	 */
	public static Bitmap[] treeList;

	/**
	 * Replaces every field on each call with new objects built from textures. treeList is assigned
	 * last because its array literal reads tree1 to tree3. Built any earlier, it would hold nulls
	 * on a first call, or the previous call's trees on a later one.
	 */
	public static void init(GLTextures textures) {
		// Both numbers go to one BitmapSeriesDiff as its frames.
		cat = sprite(textures, 536, 537);
		cat2 = new Bitmap(textures, 538, ScaleType.KeepRatio);
		dog = new Bitmap(textures, 539, ScaleType.KeepRatio);
		dogHouse = new Bitmap(textures, 540, ScaleType.KeepRatio);
		flower = new Bitmap(textures, 541, ScaleType.KeepRatio);
		flwRlgLeft = new Bitmap(textures, 542, ScaleType.KeepRatio);
		flwRlgMid = new Bitmap(textures, 543, ScaleType.KeepRatio);
		flwRlgRight = new Bitmap(textures, 544, ScaleType.KeepRatio);
		grass1 = new Bitmap(textures, 545, ScaleType.KeepRatio);
		grass2 = new Bitmap(textures, 546, ScaleType.KeepRatio);
		guidePost = new Bitmap(textures, 547, ScaleType.KeepRatio);
		house1 = new Bitmap(textures, 548, ScaleType.KeepRatio);
		house2 = new Bitmap(textures, 549, ScaleType.KeepRatio);
		lamp = new Bitmap(textures, 550, ScaleType.KeepRatio);
		railing1 = new Bitmap(textures, 551, ScaleType.KeepRatio);
		railing2 = new Bitmap(textures, 552, ScaleType.KeepRatio);
		roadFlw = new Bitmap(textures, 553, ScaleType.KeepRatio);
		tree1 = new Bitmap(textures, 554, ScaleType.KeepRatio);
		tree2 = new Bitmap(textures, 555, ScaleType.KeepRatio);
		tree3 = new Bitmap(textures, 556, ScaleType.KeepRatio);
		treeList = new Bitmap[] { tree1, tree2, tree3 };
	}

	/**
	 * An animal or figure whose frames MovingSprite steps through; every season's holder makes
	 * its sprites here.
	 */
	static MovingSprite sprite(GLTextures textures, int... frames) {
		// Every frame gets the same KeepRatio scaling as the single images. frames is a varargs
		// array, so callers pass as many numbers as the figure has frames.
		return new MovingSprite(new BitmapSeriesDiff(textures, frames, ScaleType.KeepRatio));
	}
}
