/*
 * All instances share one static clock: updateTime adds the last frame span, wraps it at 1000 and
 * sets the frame to time / 250, so 1100 wraps to 100, giving frame 0.
 */
package com.melverio.turbo.maingame.road;

import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.turbo.Game;

import javax.microedition.khronos.opengles.GL10;

public class MovingSprite {

	private BitmapSeriesDiff _pic;
	private static int time = 0;
	private static int frameNum = 0;

	public MovingSprite(BitmapSeriesDiff bitmap) {
		_pic = bitmap;
	}

	public void draw(GL10 gl) {
		_pic.setFrame(frameNum);
		_pic.draw(gl);
	}

	public static void updateTime() {
		time += Game.getLastSpanTime();
		time %= 1000;
		frameNum = time / 250;
	}

}
