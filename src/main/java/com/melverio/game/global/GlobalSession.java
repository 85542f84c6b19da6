package com.melverio.game.global;

import android.app.Activity;
import android.content.res.AssetManager;
import android.util.DisplayMetrics;

import com.melverio.game.layout.Screen;

/**
 * What the engine keeps of the running activity: its assets and its screen.
 */
public class GlobalSession {

	private static AssetManager _assetMgr;

	/**
	 * Until this runs, getAssetMgr returns null and CURRENT_SCREEN keeps its 800x480 default.
	 */
	public static void init(Activity activity) {
		_assetMgr = activity.getAssets();

		// Width and height are sorted so the bounds are the same in either device orientation.
		DisplayMetrics dm = activity.getResources().getDisplayMetrics();
		// The game runs in landscape, so the longer side is the width.
		Screen.CURRENT_SCREEN.setBounds(Math.max(dm.widthPixels, dm.heightPixels),
				Math.min(dm.widthPixels, dm.heightPixels));
	}

	public static AssetManager getAssetMgr() {
		return _assetMgr;
	}
}
