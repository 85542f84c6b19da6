/*
 * Alignments: horizontal Left, CENTER, Right; vertical Top, Bottom.
 */
package com.melverio.game.util;

public enum AlignType {
	Left, Right, CENTER, Top, Bottom
}
