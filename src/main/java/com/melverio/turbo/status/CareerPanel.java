/*
 * Shows a scrollable list of career entries with a scroll indicator that fades in and out. The
 * constructor builds a fixed pool of entries. reset picks which of them are visible and sets the
 * scroll range. touch turns a vertical drag into a pending offset that is added to the scroll
 * position on release. update applies fling inertia, clamping and the indicator fade each frame,
 * and draw renders the list at the committed plus pending offset.
 */
package com.melverio.turbo.status;

import android.view.MotionEvent;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class CareerPanel extends AbstractPanel {

	private Bitmap _rollBg;
	private Bitmap _roll;
	/**
	 * Distance the thumb can travel inside the scroll bar background; draw scales it by _persent.
	 */
	private float _rollLength;
	private float _rollAlpha;
	private Bitmap _line;
	private float _startY;
	private float _lastY;
	/**
	 * Offset of the current drag, not yet added to _showY; draw and update use _showY + _deltaY so
	 * the list follows the finger before release.
	 */
	private float _deltaY;
	private float _showY;
	private float _totalLength;
	private boolean _isMoving;
	/**
	 * Fling speed in units per second, measured during the drag and consumed by update.
	 */
	private float _speedY;
	
	private long _preTime;
	private long _curTime;
	
	private ArrayList<SingleCareer> _showList;
	private SingleCareer[] _careerList;
	
	public CareerPanel(GLTextures textures) {
		super(textures);

		SingleCareer.init(textures);

		_showList = new ArrayList<SingleCareer>();
		
		_line = new Bitmap(textures, 388, ScaleType.KeepRatio);
		_rollBg = new Bitmap(textures, 123, ScaleType.KeepRatio);
		_roll = new Bitmap(textures, 124, ScaleType.KeepRatio);
		
		// Pool of 32 entries: two single entries first, then ten careers with three levels each,
		// so level j of career i sits at index i * 3 + 2 + j.
		_careerList = new SingleCareer[32];
		_careerList[0] = new SingleCareer(10, 0);
		_careerList[1] = new SingleCareer(11, 0);
		int index = 2;
		// index advances three times per pass (two post-increments plus the loop step), e.g. pass
		// 0 fills 2, 3 and 4 and the next pass starts at 5.
		for(int i = 0; i < 10; i++, index++){
			_careerList[index++] = new SingleCareer(i, 0);
			_careerList[index++] = new SingleCareer(i, 1);
			_careerList[index] = new SingleCareer(i, 2);
		}
		_rollLength = _rollBg.getHeight() - _roll.getHeight();
	}

	@Override
	public void reset(){
		_showList.clear();
		_showList.add(_careerList[0].reset(0));
		_showList.add(_careerList[1].reset(1));
		// id counts the entries added to _showList and is handed to each entry as its position.
		int id = 2;
		SingleCareer tempCareer;
		for(int i = 0; i < 10; i++){
			for(int j = 0; j < 3; j++){
				tempCareer = _careerList[i * 3 + 2 + j].reset(id);
				_showList.add(_careerList[i * 3 + 2 + j]);
				id++;
				// later levels of a career are shown only once the previous one is earned
				if (!tempCareer.isGet()) {
					break ;
				}
			}
		}
		_rollAlpha = 0;
		
		// Integer division grows the range once per pair of entries: with id = 17, (17 - 7) / 2 *
		// 95 = 475 unscaled units.
		_totalLength = Scale.getY((id - 7) / 2 * 95);
	}

	/**
	 * Handles drag scrolling of the career list.
	 */
	@Override
	public boolean touch(CustomMotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Presses at or below this height do not start a drag.
			if (ev.getY(0) >= Scale.getY(405)) {
				break;
			}
			_isMoving = true;
			_startY = ev.getY(0);
			_lastY = _startY;
			_preTime = System.currentTimeMillis();
			_curTime = _preTime;
			_speedY = 0;
			break;

		case MotionEvent.ACTION_UP:
			if (_isMoving) {
				_showY += _deltaY;
				_deltaY = 0;
			}
			_isMoving = false;
			break;

		case MotionEvent.ACTION_MOVE:
			if (_isMoving) {
				_curTime = System.currentTimeMillis();
				float tempY = ev.getY(0) - _startY;
				// Clamps the pending offset so _showY + _deltaY stays between 0 and _totalLength.
				if(_showY + tempY < 0){
					_deltaY = -_showY;
				}
				else if(_showY + tempY > _totalLength){
					_deltaY = _totalLength - _showY;
				}
				else{
					_deltaY = tempY;
				}
				// Speed comes from the motion since the previous event, e.g. 20 units over 16 ms
				// gives 1250, which is capped to 1000 with its sign kept.
				_speedY = (ev.getY(0) - _lastY) * 1000 / (_curTime - _preTime);
				if(Math.abs(_speedY) > 1000){
					_speedY = _speedY * 1000 / Math.abs(_speedY);
				}
				_lastY = ev.getY(0);
				_preTime = _curTime;
			}
			break;
		}
		// Always returns false, so scrolling never reports a change to the caller.
		return false;
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(378), Scale.getY(205), 0);
		gl.glTranslatef(-_line.getWidth() / 2, -_line.getHeight() / 2, 0);
		_line.draw(gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(15), Scale.getY(400) + _showY + _deltaY, 0);
		for(int i = 0; i < _showList.size(); i++){
			_showList.get(i).draw(gl);
		}
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glColor4f(_rollAlpha, _rollAlpha, _rollAlpha, _rollAlpha);
		gl.glTranslatef(Scale.getX(770) - _rollBg.getWidth() / 2, Scale.getY(383) - _rollBg.getHeight(), 0);
		_rollBg.draw(gl);
		// The thumb offset is proportional to 1 - _persent, so at 0 it sits _rollLength from the
		// background origin and at 1 it sits at the origin.
		gl.glTranslatef(_rollBg.getWidth() / 2 - _roll.getWidth() / 2, _rollLength * (1.0f - _persent), 0);
		_roll.draw(gl);
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glPopMatrix();
	}
	
	/**
	 * Scroll fraction, set in update and read in draw.
	 */
	private float _persent;
	
	@Override
	public void update() {
		_persent = (_showY + _deltaY) / _totalLength;
		if (_speedY == 0 && !_isMoving) {
			// The indicator fades in while dragging or flinging and fades out otherwise, taking
			// 300 ms for a full change.
			_rollAlpha -= Game.getLastSpanTime() / 300.0f;
			if (_rollAlpha <= 0.0f) {
				_rollAlpha = 0.0f;
			}
		} else {
			_rollAlpha += Game.getLastSpanTime() / 300.0f;
			if (_rollAlpha >= 1.0f) {
				_rollAlpha = 1.0f;
			}
		}
		
		if(!_isMoving){
			if(Math.abs(_speedY) > 30){
				// Lowers the speed's magnitude by one unit per second for each elapsed millisecond
				// and stops it below 30, e.g. 1000 with a 16 ms frame becomes 984 and moves the
				// list about 15.7 units.
				_speedY -= (_speedY * Game.getLastSpanTime()) / Math.abs(_speedY);
			}
			else{
				_speedY = 0;
			}
			_showY += _speedY * (Game.getLastSpanTime()) / 1000;
			
			// Reaching either end stops the fling.
			if(_showY < 0){
				_showY = 0;
				_speedY = 0;
			}
			else if(_showY > _totalLength){
				_showY = _totalLength;
				_speedY = 0;
			}
		}
	}
}
