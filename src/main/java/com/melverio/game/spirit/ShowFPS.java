/*
 * Counts frames and, once at least a second has passed, rewrites a GLText label with the count.
 * The label is drawn every frame at a fixed scaled position.
 */
package com.melverio.game.spirit;

import android.graphics.Color;

import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class ShowFPS {
	private GLText _txt = new GLText(200, 30,ScaleType.KeepRatio)
			.setFontSize(25).setFontColor(Color.WHITE).setShadow(true).setFont(null);

	private long _time;
	private int _frameNum;
	private int _fps;

	public ShowFPS() {
		_time = System.currentTimeMillis();
		_frameNum = 0;
		_fps = 0;
	}

	public void draw(GL10 gl) {
		long current = System.currentTimeMillis();
		_frameNum++;

		// Because the text is rebuilt only here, the label is re-rendered and re-uploaded about
		// once per second rather than every frame.
		if (current - _time >= 1000) {
			_fps = _frameNum;
			_frameNum = 0;
			_time = current;

			_txt.resetText();
			_txt.addText("FPS:"+ _fps);
		}

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(10f), Scale.getMin(400f), 0);
		_txt.draw(gl);
		gl.glPopMatrix();

	}
}
