/*
 * Supplies display data for the 12 career types. init fills a 12×3 table of logo bitmaps from
 * texture indices; getTitle and getDes build localized strings by replacing the "**" placeholder
 * in string resources. init must run before getLogo, which otherwise fails on a null table. Types
 * 10 and 11 have a logo only at level 0, and their other slots stay null. Descriptions show the
 * threshold from CarrerData.getDate, divided by 1000 for types 8 and 10.
 */
package com.melverio.turbo.data;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.R;

public class CarrerIntro {
	
	/**
	 * Rows are career types and columns are levels 0–2.
	 */
	private static Bitmap[][] logo;
	
	public static void init(GLTextures textures){
		// Each slot names its texture index explicitly, and the indices do not follow type order,
		// so a changed slot needs its matching texture.
		logo = new Bitmap[12][3];
		logo[9][0]=new Bitmap(textures, 130, ScaleType.KeepRatio);
		logo[9][1]=new Bitmap(textures, 131, ScaleType.KeepRatio);
		logo[9][2]=new Bitmap(textures, 132, ScaleType.KeepRatio);
		logo[8][0]=new Bitmap(textures, 134, ScaleType.KeepRatio);
		logo[8][1]=new Bitmap(textures, 135, ScaleType.KeepRatio);
		logo[8][2]=new Bitmap(textures, 136, ScaleType.KeepRatio);
		logo[3][0]=new Bitmap(textures, 137, ScaleType.KeepRatio);
		logo[3][1]=new Bitmap(textures, 138, ScaleType.KeepRatio);
		logo[3][2]=new Bitmap(textures, 139, ScaleType.KeepRatio);
		logo[4][0]=new Bitmap(textures, 140, ScaleType.KeepRatio);
		logo[4][1]=new Bitmap(textures, 141, ScaleType.KeepRatio);
		logo[4][2]=new Bitmap(textures, 142, ScaleType.KeepRatio);
		logo[0][0]=new Bitmap(textures, 149, ScaleType.KeepRatio);
		logo[0][1]=new Bitmap(textures, 150, ScaleType.KeepRatio);
		logo[0][2]=new Bitmap(textures, 151, ScaleType.KeepRatio);
		logo[2][0]=new Bitmap(textures, 126, ScaleType.KeepRatio);
		logo[2][1]=new Bitmap(textures, 127, ScaleType.KeepRatio);
		logo[2][2]=new Bitmap(textures, 128, ScaleType.KeepRatio);
		logo[5][0]=new Bitmap(textures, 146, ScaleType.KeepRatio);
		logo[5][1]=new Bitmap(textures, 147, ScaleType.KeepRatio);
		logo[5][2]=new Bitmap(textures, 148, ScaleType.KeepRatio);
		logo[6][0]=new Bitmap(textures, 152, ScaleType.KeepRatio);
		logo[6][1]=new Bitmap(textures, 153, ScaleType.KeepRatio);
		logo[6][2]=new Bitmap(textures, 154, ScaleType.KeepRatio);
		logo[7][0]=new Bitmap(textures, 155, ScaleType.KeepRatio);
		logo[7][1]=new Bitmap(textures, 156, ScaleType.KeepRatio);
		logo[7][2]=new Bitmap(textures, 157, ScaleType.KeepRatio);
		logo[1][0]=new Bitmap(textures, 143, ScaleType.KeepRatio);
		logo[1][1]=new Bitmap(textures, 144, ScaleType.KeepRatio);
		logo[1][2]=new Bitmap(textures, 145, ScaleType.KeepRatio);
		logo[10][0]=new Bitmap(textures, 133, ScaleType.KeepRatio);
		logo[11][0]=new Bitmap(textures, 129, ScaleType.KeepRatio);
	}
	
	
	/**
	 * No bounds check is done: level 3 throws, and levels 1–2 of types 10 and 11 return null.
	 */
	public static Bitmap getLogo(int type,int level){
		return logo[type][level];
	}
	
	/**
	 * Shows level+1, so levels 0–2 read as 1–3. Types 10 and 11 replace the placeholder with
	 * nothing, and an unknown type returns an empty string.
	 */
	public static String getTitle(int type,int level){
		String txt = "";
		switch (type) {
		case 0:
			txt = getString(R.string.cr_wk_name, level+1+"");
			break;
		case 1:
			txt = getString(R.string.cr_s_name, level+1+"");
			break;
		case 2:
			txt = getString(R.string.cr_ts_name, level+1+"");
			break;
		case 3:
			txt = getString(R.string.cr_nfe_name, level+1+"");
			break;
		case 4:
			txt = getString(R.string.cr_gc_name, level+1+"");
			break;
		case 5:
			txt = getString(R.string.cr_c_name, level+1+"");
			break;
		case 6:
			txt = getString(R.string.cr_sc_name, level+1+"");
			break;
		case 7:
			txt = getString(R.string.cr_cs_name, level+1+"");
			break;
		case 8:
			txt = getString(R.string.cr_tk_name, level+1+"");
			break;
		case 9:
			txt = getString(R.string.cr_bh_name, level+1+"");
			break;
		case 10:
			txt = getString(R.string.cr_tkx_name, "");
			break;
		case 11:
			txt = getString(R.string.cr_bhx_name, "");
			break;
		}
		return txt;
	}
	
	/**
	 * Inserts the threshold for the given level. A level above 0 for types 10 or 11 shows 0,
	 * because getDate leaves those slots empty.
	 */
	public static String getDes(int type,int level){
		String txt = "";
		switch (type) {
		case 0:
			txt = getString(R.string.cr_wk_des, ""+CarrerData.getDate(type,level));
			break;
		case 1:
			txt = getString(R.string.cr_s_des, ""+CarrerData.getDate(type,level));
			break;
		case 2:
			txt = getString(R.string.cr_ts_des, ""+CarrerData.getDate(type,level));
			break;
		case 3:
			txt = getString(R.string.cr_nfe_des, ""+CarrerData.getDate(type,level));
			break;
		case 4:
			txt = getString(R.string.cr_gc_des, ""+CarrerData.getDate(type,level));
			break;
		case 5:
			txt = getString(R.string.cr_c_des, ""+CarrerData.getDate(type,level));
			break;
		case 6:
			txt = getString(R.string.cr_sc_des, ""+CarrerData.getDate(type,level));
			break;
		case 7:
			txt = getString(R.string.cr_cs_des, ""+CarrerData.getDate(type,level));
			break;
		case 8:
			// Integer division truncates, e.g. 150000 for level 1 is shown as "150".
			txt = getString(R.string.cr_tk_des, ""+CarrerData.getDate(type,level)/1000);
			break;
		case 9:
			txt = getString(R.string.cr_bh_des, ""+CarrerData.getDate(type,level));
			break;
		case 10:
			txt = getString(R.string.cr_tkx_des, ""+CarrerData.getDate(type,level)/1000);
			break;
		case 11:
			txt = getString(R.string.cr_bhx_des, ""+CarrerData.getDate(type,level));
			break;
		}
		return txt;
	}
	
	
	
	/**
	 * String.replace substitutes every literal "**" in the resource text, not only the first.
	 */
	private static String getString(int id, String replace) {
		return GameResourse.getContext().getString(id).replace("**", replace);
	}

	

}
