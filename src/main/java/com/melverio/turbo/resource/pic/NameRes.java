/*
 * Loads seven name bitmaps and exposes them through two public lookup arrays: avatarName by avatar
 * index, and itemName by one of 21 indices, with several indices sharing one bitmap. Both arrays
 * are null until init runs.
 */
package com.melverio.turbo.resource.pic;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;

public class NameRes {
	private static Bitmap nemo;
	private static Bitmap winnie;
	
	private static Bitmap turbo;
	private static Bitmap dbJump;
	private static Bitmap rocket;
	private static Bitmap spaceStep;
	private static Bitmap booster;

	public static Bitmap[] avatarName;
	public static Bitmap[] itemName;

	public static void init(GLTextures textures) {
		nemo = new Bitmap(textures, 509, ScaleType.KeepRatio);
		winnie = new Bitmap(textures, 514, ScaleType.KeepRatio);
		turbo = new Bitmap(textures, 513, ScaleType.KeepRatio);
		dbJump = new Bitmap(textures, 507, ScaleType.KeepRatio);
		rocket = new Bitmap(textures, 510, ScaleType.KeepRatio);
		spaceStep = new Bitmap(textures, 511, ScaleType.KeepRatio);
		booster = new Bitmap(textures, 505, ScaleType.KeepRatio);
		
		
		avatarName = new Bitmap[2];
		avatarName[0] = nemo;
		avatarName[1] = winnie;
		
		// Index ranges map to shared bitmaps: 0–3 nemo, 4–7 winnie, 8–10 booster, 11–13 rocket, 14
		// dbJump, 15–17 spaceStep and 18–20 turbo. For example, itemName[12] is the rocket bitmap.
		itemName = new Bitmap[21];
		for(int i=0;i<21;i++){
			switch(i){
			case 0:
			case 1:
			case 2:
			case 3:
				itemName[i] = nemo;
				// Here continue leaves the switch and moves on to the next index, which is the
				// same effect break would have.
				continue;
			case 4:
			case 5:
			case 6:
			case 7:
				itemName[i] = winnie;
				continue;
			case 8:
			case 9:
			case 10:
				itemName[i] = booster;
				continue;
			case 11:
			case 12:
			case 13:
				itemName[i] = rocket;
				continue;
			case 14:
				itemName[i] = dbJump;
				continue;
			case 15:
			case 16:
			case 17:
				itemName[i] = spaceStep;
				continue;
			case 18:
			case 19:
			case 20:
				itemName[i] = turbo;
				continue;
			}
		}

	}

}
