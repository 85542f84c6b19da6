/*
 * Follows a target point; its static position is read by needDraw to cull off-screen sprites. The
 * start offset shrinks to 0 before the race begins, and x either jumps to the target or eases in
 * when inching is set.
 */
package com.melverio.turbo.maingame;

import com.melverio.turbo.Game;
import com.melverio.turbo.scene.MainGame;

public class TurboCamera {


	public static int x;
	public static int y;
	public static int deltaX;
	
	private int _targetY;
	private int _targetX;
	
	private boolean _isInching;
	
	private boolean _beginning;
	private int _beginDeltaX;
	
	public TurboCamera(){
		
	}
	
	public void reset(){
		x = 0;
		y = 0;
		_targetX = 0;
		_targetY = 0;
		_isInching = false;	
		_beginning = true;
		_beginDeltaX = 200;
	}
	
	public void setTarget(int targetX, int targetY){
		_targetX = _beginDeltaX + targetX;
		_targetY = targetY;
		
		if(_targetY < 0){
			_targetY = 0;
		}
		else if(_targetY < 400){
			// Target heights below 400 are divided by 2.5 and those above shifted down 240,
			// meeting near the boundary: 399 gives 159 and 400 gives 160.
			_targetY /= 2.5f;
		}
		else{
			_targetY -= 240;
		}
		
	}
	
	public static boolean needDraw(float targetX){
		// Visible span runs from 100 behind the camera to 900 ahead.
		return (targetX > x - 100 && targetX < x + 900);
		
	}
	
	public void setInching(boolean setInching){
		_isInching = setInching;
	}
	
	public void update(){
		if(MainGame.isStart()){
			_beginning = false;
			_beginDeltaX = 0;
		}
		
		if(_beginning){
			if(_beginDeltaX > 0){
				_beginDeltaX -= (int)(Game.getLastSpanTime() / 10);
			}
			else{
				_beginDeltaX = 0;
			}
		}
		
		deltaX = _targetX - x;
		if(_isInching){
			if(Math.abs(deltaX) < 30){
				_isInching = false;
			}
			// Moves a fraction of the gap scaled by frame time, with a minimum step of 10; e.g.
			// gap 40 at 16 ms gives 6, raised to 10.
			deltaX *= Game.getLastSpanTime()/100f;
			if(Math.abs(deltaX) < 10 && Math.abs(deltaX) > 0){
				deltaX = 10 * Math.abs(deltaX)/deltaX;
			}
		}

		int tempY = (int)((_targetY - y) * Game.getLastSpanTime() / 150);
		x += deltaX;
		y += tempY;
	}

}
