/*
 * Decodes drawable resources once and keeps each bitmap in a static map keyed by resource ID, so
 * later requests for that ID return the same object. The array helpers fill caller-owned bitmap
 * arrays from matching resource-ID arrays, loading each slot through that map.
 */
package com.melverio.game.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.HashMap;

public class BitmapRes {
	
	private static HashMap<Integer, Bitmap> _cache = new HashMap<Integer, Bitmap>();
	
	
	public static Bitmap load(Resources res, int resID){
		Bitmap bitmap = _cache.get(resID);
		if(bitmap == null){
			bitmap = BitmapFactory.decodeResource(res, resID);
			_cache.put(resID, bitmap);
		}
		return bitmap;
	}
	
	public static Bitmap getBitmap(Resources res, Bitmap[] bitmaps, int[] resIDs,int index, boolean isCycle){
		Bitmap result;
		
		if(isCycle){
			// Cycling wraps the index, so index 7 over 5 frames gives slot 2; otherwise an index
			// past the end is clamped to the last frame.
			index = index%bitmaps.length;
		}else{
			if(index>=bitmaps.length){
				index = bitmaps.length-1;
			}
		}
		
		result = bitmaps[index];
		if(result == null){
			result = load(res, resIDs[index]);
			bitmaps[index] = result;
		}
		return result;
	}
	
	public static Bitmap[] getBitmapAll(Resources res, Bitmap[] bitmaps, int[] resIDs){
		for(int i=0;i<resIDs.length;i++){
			bitmaps[i] = load(res, resIDs[i]);
		}
		return bitmaps;
	}
	public static Bitmap getBitmapAll(Resources res, Bitmap bitmap, int resIDs){
		bitmap = load(res,resIDs);
		return bitmap;
	}

}
