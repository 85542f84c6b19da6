/*
 * Holds ad configuration constants, placement codes and one shared instance, while the init, show
 * and hide entry points return at once without doing anything.
 */
package com.melverio.turbo;

import android.app.Activity;

import java.util.HashSet;
import java.util.Set;

public class AdController {
	
	public static final String AD_UNIT_ID = "a1503c9c09c854d";

	public static final Set<String> KEYWORDS = new HashSet<String>();
	
	/**
	 * Placement codes meant for the type argument of showAd, which ignores it.
	 */
	public static final int DOWN_MID = 0;
	public static final int DOWN_LEFT = 1;
	public static final int DOWN_RIGHT = 2;
	public static final int TOP_MID = 3;

	public static final AdController INSTANCE;
	
	private static final long serialVersionUID = 1L;
	
	static {
		KEYWORDS.add("sport");
		KEYWORDS.add("adventure");

		INSTANCE = new AdController();
	}

	public static void initAd(Activity activity){return;}

	public static void showAd(int type){return;}

	public static void hideAd(){return;}

}
