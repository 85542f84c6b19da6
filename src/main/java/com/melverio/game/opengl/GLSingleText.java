package com.melverio.game.opengl;

import android.graphics.Paint;

/**
 * One run of text on one line of a GLText, with its own copy of the paint it is drawn in.
 */
public class GLSingleText {

	private String _text;
	private Paint _paint;
	public float sWidth;
	public float sHeight;
	public int lineID;

	public GLSingleText(Paint paint, String text, float width, float height, int lineNum) {
		reset(paint, text, width, height, lineNum);
	}

	public void reset(Paint paint, String text, float width, float height, int lineNum) {
		// The paint is copied, so later changes to the caller's paint do not alter this run.
		_paint = new Paint(paint);
		_text = text;
		sWidth = width;
		sHeight = height;
		lineID = lineNum;
	}

	public String getText() {
		return _text;
	}

	public Paint getPaint() {
		return _paint;
	}
}
