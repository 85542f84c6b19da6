/*
 * Maps an avatar type to intro text: 0 gets one line, every other value gets the other.
 */
package com.melverio.turbo.data;

public class AvatarIntroTxt {
	
	public static String get(int type) {
		String txt = "";
		if (type == 0) {
			txt = "尼尔拥有更多能量并且跑得更快.";
		} else {
			txt = "温妮携带更多弹药并且受伤后恢复更快.";
		}
		return txt;
	}
}
