/*
 * Scenery for one road piece: a random 0..99 rate chosen once, plus season, length and rect. The
 * four SeasonDraw instances are static and shared, so init must run first and setDrawDate must
 * precede each draw call to load this unit's data.
 */
package com.melverio.turbo.maingame.road;

import android.graphics.Rect;

import com.melverio.turbo.Game;

import javax.microedition.khronos.opengles.GL10;

public class RoadSceneryUnit {

	private static SeasonDraw[] drawList = new SeasonDraw[4];

	public static void init() {
		drawList[0] = new SpringDraw();
		drawList[1] = new SummerDraw();
		drawList[2] = new AutumnDraw();
		drawList[3] = new WinterDraw();
	}

	private int _season;
	private int _typeRate;
	private int _length;
	private Rect _rect;

	public RoadSceneryUnit(int season, int length, Rect rect) {
		_season = season;
		_typeRate = Game.getRandom().nextInt(100);
		_length = length;
		_rect = rect;
	}

	public void setDrawDate(){
		drawList[_season].setData(_typeRate, _length, _rect);
	}

	public void drawBack(GL10 gl) {
		drawList[_season].drawBack(gl);
	}

	public void drawFront(GL10 gl) {
		drawList[_season].drawFront(gl);
	}

	public void drawSlab(GL10 gl) {
		drawList[_season].drawSlab(gl);
	}

}
