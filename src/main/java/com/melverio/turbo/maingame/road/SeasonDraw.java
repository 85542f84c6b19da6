/*
 * Base for per-season scenery painters; setData stores what the draw methods read. RoadUnit calls
 * drawBack before cliff tiles, drawFront after them and drawSlab after slabs.
 */
package com.melverio.turbo.maingame.road;

import android.graphics.Rect;

import javax.microedition.khronos.opengles.GL10;

public abstract class SeasonDraw {

	protected int _typeRate;
	protected Rect _rect;
	protected int _length;

	public void setData(int typeRate, int length, Rect rect) {
		_typeRate = typeRate;
		_rect = rect;
		_length = length;
	}

	public abstract void drawBack(GL10 gl);

	public abstract void drawFront(GL10 gl);

	public abstract void drawSlab(GL10 gl);

}
