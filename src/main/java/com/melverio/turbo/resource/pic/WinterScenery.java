/*
 * Fills public static fields with the winter roadside images, then builds the grouped arrays and
 * one WindMill from them. Trees, dead trees and snowmen are reached through arrays. The snowmen
 * are three two-frame sprites from SpringScenery.sprite. The single images are assigned first,
 * then the arrays that hold references to them, and the WindMill comes at the very end. Each call
 * to init replaces every field.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.maingame.road.MovingSprite;
import com.melverio.turbo.maingame.road.WindMill;

/**
 * Roadside scenery of winter races (WinterDraw, WindMill). init must run before a winter race draws.
 */
public class WinterScenery {
	public static Bitmap cask1;
	public static Bitmap cask2;
	public static Bitmap cask3;
	public static Bitmap dieTree1;
	public static Bitmap dieTree2;
	public static Bitmap dieTree3;
	public static Bitmap flower1;
	public static Bitmap flower2;
	public static Bitmap goodTree;
	public static Bitmap house1;
	public static Bitmap house2;
	public static Bitmap house3;
	public static Bitmap lamp;
	public static Bitmap railing1;
	public static Bitmap railing2;
	public static Bitmap roadSnow;
	public static Bitmap sign1;
	public static Bitmap sign2;
	/**
	 * A still image, kept apart from the animated snowMan array.
	 */
	public static Bitmap snowMan0;
	/**
	 * tree1, tree3 and tree4 have fields, but the tree between them does not; see the tree array.
	 */
	public static Bitmap tree1;
	public static Bitmap tree3;
	public static Bitmap tree4;
	public static Bitmap windMillHouse;
	public static Bitmap windMillLeaf;
	/**
	 * Holds dieTree1, dieTree2 and dieTree3 in that order.
	 */
	public static Bitmap[] dieTree;
	/**
	 * Four entries: tree1, a tree with no field of its own, tree3 and tree4. Index 1 is reachable
	 * only through this array.
	 */
	public static Bitmap[] tree;
	/**
	 * Three sprites, each over its own pair of frames.
	 */
	public static MovingSprite[] snowMan;
	public static WindMill windMill;

	public static void init(GLTextures textures) {
		cask1 = new Bitmap(textures, 605, ScaleType.KeepRatio);
		cask2 = new Bitmap(textures, 606, ScaleType.KeepRatio);
		cask3 = new Bitmap(textures, 607, ScaleType.KeepRatio);
		dieTree1 = new Bitmap(textures, 608, ScaleType.KeepRatio);
		dieTree2 = new Bitmap(textures, 609, ScaleType.KeepRatio);
		dieTree3 = new Bitmap(textures, 610, ScaleType.KeepRatio);
		flower1 = new Bitmap(textures, 611, ScaleType.KeepRatio);
		flower2 = new Bitmap(textures, 612, ScaleType.KeepRatio);
		goodTree = new Bitmap(textures, 613, ScaleType.KeepRatio);
		house1 = new Bitmap(textures, 614, ScaleType.KeepRatio);
		house2 = new Bitmap(textures, 615, ScaleType.KeepRatio);
		house3 = new Bitmap(textures, 616, ScaleType.KeepRatio);
		lamp = new Bitmap(textures, 617, ScaleType.KeepRatio);
		railing1 = new Bitmap(textures, 618, ScaleType.KeepRatio);
		railing2 = new Bitmap(textures, 619, ScaleType.KeepRatio);
		roadSnow = new Bitmap(textures, 620, ScaleType.KeepRatio);
		sign1 = new Bitmap(textures, 621, ScaleType.KeepRatio);
		sign2 = new Bitmap(textures, 622, ScaleType.KeepRatio);
		snowMan0 = new Bitmap(textures, 623, ScaleType.KeepRatio);
		// Numbers 630, 632 and 633 skip 631, which belongs to the tree made inside the tree array.
		tree1 = new Bitmap(textures, 630, ScaleType.KeepRatio);
		tree3 = new Bitmap(textures, 632, ScaleType.KeepRatio);
		tree4 = new Bitmap(textures, 633, ScaleType.KeepRatio);
		windMillHouse = new Bitmap(textures, 634, ScaleType.KeepRatio);
		windMillLeaf = new Bitmap(textures, 635, ScaleType.KeepRatio);
		dieTree = new Bitmap[] { dieTree1, dieTree2, dieTree3 };
		// The second Bitmap is created inline and stored nowhere else, so code that needs it must
		// read tree[1].
		tree = new Bitmap[] { tree1, new Bitmap(textures, 631, ScaleType.KeepRatio), tree3, tree4 };
		// Each snowman animates its own two consecutive frames, from 624 to 629 across the three.
		snowMan = new MovingSprite[] {
				SpringScenery.sprite(textures, 624, 625),
				SpringScenery.sprite(textures, 626, 627),
				SpringScenery.sprite(textures, 628, 629)
		};
		// WindMill reads windMillHouse and windMillLeaf, so it comes after them.
		windMill = new WindMill();
	}
}
