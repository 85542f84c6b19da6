/*
 * Wraps an Android MotionEvent and copies each pointer's coordinates into arrays. x is kept as
 * given, but y is flipped to count up from the bottom of the game area as Scale.getY(GAME_HEIGHT)
 * minus the raw y, so a scaled height of 800 and a raw y of 100 give 700. transform must run
 * before the action getters, which read the stored event.
 */
package com.melverio.game.spirit;

import android.os.Build;
import android.view.MotionEvent;

import com.melverio.game.opengl.scale.CoordinateMapper;
import com.melverio.game.opengl.scale.Scale;

public class CustomMotionEvent {

	/**
	 * 记录当前触屏坐标
	 */
	private float[] _curX;

	private float[] _curY;
	
	private MotionEvent _ev;
	
	public CustomMotionEvent() {
		this._curX = new float[10];
		this._curY = new float[10];
	}

	public void transform(MotionEvent ev) {
		_ev = ev;
		leftDownTrans(_ev);
	}

	private void leftDownTrans(MotionEvent ev) {
		for (int i = 0; i < ev.getPointerCount(); i++) {
			_curX[i] = ev.getX(i);
			_curY[i] = Scale.getY(CoordinateMapper.GAME_HEIGHT) - ev.getY(i);
		}
	}
	
	public int getActionMasked(){
		// Before Froyo, the masked action is decoded from the packed action value.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			return _ev.getAction() & MotionEvent.ACTION_MASK;
		} else {
			return _ev.getActionMasked();
		}
	}
	
	/**
	 * 多点触屏手势目前在这里取
	 */
	public int getActionIndex() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO) {
			// The pointer index is kept in the high bits of the action, so it is masked out and
			// shifted down.
			return (_ev.getAction() & MotionEvent.ACTION_POINTER_ID_MASK) >> MotionEvent.ACTION_POINTER_ID_SHIFT;
		} else {
			return _ev.getActionIndex();
		}

	}

	public float getX(int index) {
		return _curX[index];
	}

	public float getY(int index) {
		return _curY[index];
	}
}
