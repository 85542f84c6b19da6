package com.melverio.turbo;

import android.app.Activity;

import com.melverio.turbo.data.StageData;

/**
 * Loads the game data tables that nothing else sets up.
 */
public class DataProvider {

	/**
	 * Must run before StageData.getList or getNpcAbility reads its tables.
	 */
	public static void init(Activity activity) {
		StageData.init();
	}
}
