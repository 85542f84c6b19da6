/*
 * A short-lived particle launched from a shell's position with random speed and size, then pulled
 * back by a constant G. It is pooled: add revives it and isNone reports when its 500 ms lifetime
 * is spent.
 */
package com.melverio.turbo.maingame;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.Game;
import com.melverio.turbo.resource.pic.ShellRes;

import javax.microedition.khronos.opengles.GL10;

public class ShellEffect {
	private float _x;
	private float _y;
	
	private float _speedX;
	private float _speedY;
	
	private float _scale;	
	
	private int _type;
	
	private int _showTime = 0;
	
	private Bitmap _pic;
	
	private static final int G = 1000;
	
	public ShellEffect(){

	}
	
	public ShellEffect add(int x, int y, int type){
		_x = x;
		_y = y;
		
		_pic = ShellRes.getPic(type);
		
		if(type == SingleShell.ENLACE){
			_speedX = Game.getRandom().nextInt(200) - 100;
		}
		else{
			_speedX = Game.getRandom().nextInt(100) + 200;
		}
		
		_speedY = Game.getRandom().nextInt(200);
		
		// Scale is random between 0.20 and 0.49 of the shell picture.
		_scale = Game.getRandom().nextInt(30) + 20;
		_scale = _scale / 100;

		_showTime = 500;

		return this;
		
	}
	
	public boolean isNone(){
		return _showTime <= 0;
	}
	
	public void draw(GL10 gl){
		float tempAlpha;
		
		if(TurboCamera.needDraw(_x) && _showTime > 0){
			// Brightness stays at 1 until the last 100 ms of life, then fades linearly; e.g. 50 ms
			// left gives 0.5 with alpha 0.25.
			tempAlpha = _showTime / 100.0f;
			
			if(tempAlpha > 1){
				tempAlpha = 1;
			}
			
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(_x), Scale.getMin(_y), 0);
			gl.glScalef(_scale, _scale, 0);
			gl.glColor4f(tempAlpha, tempAlpha, tempAlpha, tempAlpha/2);
			gl.glTranslatef( -1 * _pic.getWidth()/2.0f,  -1 * _pic.getHeight()/2.0f, 0);
			_pic.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
			
		}
		
	}
	
	public void update(){
		if(_showTime > 0){
			_x += _speedX * Game.getLastSpanTime() / 1000; 
			_y += _speedY * Game.getLastSpanTime() / 1000; 
			
			// Vertical speed loses G units per second each second, so an upward launch of 199
			// slows to 0 in about 0.2 s.
			_speedY -= G * Game.getLastSpanTime() / 1000.0f;
			
			_showTime -= Game.getLastSpanTime();
			
		}
		
	}

}
