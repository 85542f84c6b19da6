package com.a.a.ugba;

import android.app.Activity;

/**
 * Stand-in for an outside, obfuscated library that GameActivity.onCreate calls first. Nothing in
 * the project tells what it does, so this stand-in does nothing.
 */
public class vufxy {

	public static void s(Activity activity) {
	}
}
