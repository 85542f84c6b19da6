/*
 * One cliff or slab piece: a rect in road units, the bitmaps drawn across it, fix offsets and its
 * scenery. Fill it with setFixInfo, setRect and addRoadPart before draw, which picks the cliff or
 * slab routine by type.
 */
package com.melverio.turbo.maingame.road;

import android.graphics.Rect;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class RoadUnit {

	public static final int CLIFF = 0;
	public static final int SLAB = 1;

	private ArrayList<Bitmap> _drawList;
	private Rect _rect;
	private int _type;
	private int _fixLeft;
	private int _fixRight;
	private int _fixBottom;
	private int _width;

	private RoadSceneryUnit _scenery;

	public RoadUnit(int type) {
		_type = type;
		_drawList = new ArrayList<Bitmap>();
	}

	public void setRect(Rect rect, int season, int length) {
		_rect = rect;
		_scenery = new RoadSceneryUnit(season, length, rect);
	}

	public Rect getRect() {
		return _rect;
	}

	public void addRoadPart(Bitmap part) {

		_drawList.add(part);
	}

	public void setFixInfo(int left, int right, int bottom, int width) {
		_fixLeft = left;
		_fixRight = right;
		_fixBottom = bottom;
		_width = width;
	}

	public void draw(GL10 gl) {
		if (_type == CLIFF) {
			drawCliff(gl);
		} else {
			drawSlab(gl);
		}
	}

	/**
	 * Starts at the rect's right edge less _fixLeft and steps left one tile width before drawing
	 * each part, last to first, then draws the slab scenery.
	 */
	private void drawSlab(GL10 gl) {

		_scenery.setDrawDate();

		gl.glPushMatrix();

		float fixRight = Scale.getMin(_rect.right - _fixLeft);
		float fixBottom = Scale.getMin(_rect.bottom - _fixBottom);
		gl.glTranslatef(fixRight, fixBottom, 0.0f);

		float everyStep = -Scale.getMin(_width);

		int size = _drawList.size();
		for (int i = size - 1; i >= 0; i--) {
			gl.glTranslatef(everyStep, 0.0f, 0.0f);
			_drawList.get(i).draw(gl);
		}

		gl.glPopMatrix();

		_scenery.drawSlab(gl);

	}

	/**
	 * Scenery back layer first, then parts from the right cap leftward, each shifted by its own
	 * bitmap width less 1 so neighbours overlap by one unit; needs at least one part.
	 */
	private void drawCliff(GL10 gl) {

		_scenery.setDrawDate();

		_scenery.drawBack(gl);// we draw scenery behind the cliff

		gl.glPushMatrix();

		float fixRight = Scale.getMin(_rect.right - _fixRight);
		float fixBottom = Scale.getMin(_rect.bottom - _fixBottom);
		gl.glTranslatef(fixRight, fixBottom, 0.0f);

		int size = _drawList.size();

		_drawList.get(size - 1).draw(gl);

		float everyStep = 1.0f;
		for (int i = size - 2; i >= 0; i--) {
			gl.glTranslatef(-_drawList.get(i).getWidth() + everyStep, 0.0f,
					0.0f);
			_drawList.get(i).draw(gl);
		}

		gl.glPopMatrix();

		_scenery.drawFront(gl);
	}

}
