/*
 * Draws a round meter button at a fixed scaled position and plays a sound the moment its meter
 * fills. The owner calls reset to pick the avatar background, feeds progress through setPersent
 * and the enough flag through setEnough, calls update each frame to advance the pulse and ring
 * timers, then draw, and uses contains for touch tests.
 */
package com.melverio.turbo.maingame.panel;

import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.Pieslice;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Sounds;

import javax.microedition.khronos.opengles.GL10;

public class RushButton {

	private static final String TAG = "RushButton";
	
	private Bitmap _bg;
	private Bitmap _boy;
	private Bitmap _girl;
	private Pieslice _circle;
	private Bitmap _light;
	private Bitmap _word;
	
	private float _x;
	private float _y;
	private float _a;
	private float[] _alist;
	
	private RectF _rect;
	
	private int _per;
	private boolean _flashFlag;
	private long _flashTime;
	private boolean _enoughFlag;
	
	public RushButton(GLTextures textures, float x, float y){
		_boy = new Bitmap(textures, 300, ScaleType.KeepRatio);
		_girl = new Bitmap(textures, 301, ScaleType.KeepRatio);
		_circle = new Pieslice(textures, 302, 360);
		_light = new Bitmap(textures, 304, ScaleType.KeepRatio);
		_word = new Bitmap(textures, 303, ScaleType.KeepRatio);
		_circle.setShowPersent(0);
		
		_x = x;
		_y = y;
		_alist = new float[4];
		_rect = new RectF(Scale.getX(x) - _light.getWidth() / 2f, Scale.getY(y) - _light.getHeight() / 2f, Scale.getX(x) + _light.getWidth() / 2f, Scale.getY(y) + _light.getHeight() / 2f);
	}
	
	/**
	 * Must run before draw, because _bg is assigned only here: avatar 0 picks the boy image and
	 * any other value the girl image. Setting _flashTime to 1000 stops the rings.
	 */
	public void reset(){
		_flashFlag = false;
		_flashTime = 1000;
		if(Param.avatar == 0){
			_bg = _boy;
		} else {
			_bg = _girl;
		}
	}
	
	public void setEnough(boolean en){
		_enoughFlag = en;
	}
	
	/**
	 * Progress is in thousandths. Any value below 1000 arms _flashFlag, and the first call at 1000
	 * or more after that restarts the ring timer and plays the ready sound once. Further full
	 * calls do not replay it.
	 */
	public void setPersent(int per){
		_per = per;
		if(per < 1000){
			_flashFlag = true;
		} else if (_flashFlag) {
			_flashFlag = false;			
			_flashTime = 0;
			Game.sound.playSound(Sounds.RUSH_READY);
		}
		_circle.setShowPersent(per);
	}
	
	public boolean contains(float x, float y){
		return _rect.contains(x, y);
	}
	
	public void draw(GL10 gl){
		gl.glPushMatrix();
		
		gl.glTranslatef(Scale.getX(_x), Scale.getY(_y), 0);
		if(!_enoughFlag){
			gl.glColor4f(0.5f, 0.5f, 0.5f, 1.f);
		}
		
		gl.glPushMatrix();
		gl.glTranslatef(-_bg.getWidth() / 2f, -_bg.getHeight() / 2f, 0);
		_bg.draw(gl);
		gl.glPopMatrix();
		
		gl.glColor4f(1, 1, 1, 1.f);
		
		gl.glPushMatrix();
		_circle.draw(gl);
		gl.glPopMatrix();
		
		if (_per == 1000) {
			gl.glPushMatrix();
			gl.glScalef(0.9f, 0.9f, 0);
			gl.glTranslatef(-_light.getWidth() / 2f, -_light.getHeight() / 2f, 0);
			gl.glColor4f(_a, _a, _a, _a);
			_light.draw(gl);
			gl.glColor4f(1, 1, 1, 1.f);
			gl.glPopMatrix();
		}
		
		if(!_enoughFlag){
			gl.glPushMatrix();
			gl.glTranslatef(-_word.getWidth() / 2f, -_word.getHeight() / 2f, 0);
			// Red stays full while green and blue follow _a, so the word blinks between white and
			// red once per second.
			gl.glColor4f(1, _a, _a, 1.f);
			_word.draw(gl);
			gl.glColor4f(1, 1, 1, 1.f);
			gl.glPopMatrix();			
		}
		
		// expanding light rings after the button becomes ready
		if (_flashTime < 1000) {
			for (int i = 0; i < _alist.length; i++) {
				gl.glPushMatrix();
				gl.glScalef(0.9f + _alist[i] * 0.3f, 0.9f + _alist[i] * 0.3f, 0);
				gl.glTranslatef(-_light.getWidth() / 2f, -_light.getHeight() / 2f, 0);
				gl.glColor4f(1 - _alist[i], 1 - _alist[i], 1 - _alist[i], 1 - _alist[i]);
				_light.draw(gl);
				gl.glColor4f(1, 1, 1, 1.f);
				gl.glPopMatrix();
			}
		}

		
		gl.glPopMatrix();
	}
	
	public void update(){
		// Triangle wave over each 1000 ms of game time: 0 ms gives 1, 500 ms gives 0, and 750 ms
		// gives 0.5.
		_a = Math.abs((Game.getGameTime() % 1000) - 500) / 500f;
		
		if (_flashTime < 1000) {
			_flashTime += Game.getLastSpanTime();
			for (int i = 0; i < _alist.length; i++) {
				// Each ring starts 160 ms after the one before and takes 500 ms to finish. At
				// _flashTime 320 the values are 0.64, 0.32, 0 and 0 after clamping, and the last
				// ring reaches 1 at 980 ms, just before the timer stops.
				_alist[i] = (_flashTime - i * 160) / 500f;
				if (_alist[i] < 0) {
					_alist[i] = 0;
				} else if (_alist[i] > 1) {
					_alist[i] = 1;
				}
			}
			return;
		}
	}
}
