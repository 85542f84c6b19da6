/*
 * Draws a meter button that has an unavailable look and an available look, with a coin icon on it,
 * and plays the ready sound when its meter fills. Callers set the available and enough flags and
 * the meter progress, call update once per frame, then draw, and use contains for touch tests.
 * While unavailable, the background is always drawn at half brightness and neither the glow nor
 * the rings appear. While available, it behaves like a meter button that dims its background only
 * when enough is false. A press starts its own fade timer, which update advances.
 */
package com.melverio.turbo.maingame.panel;

import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.Pieslice;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Sounds;

import javax.microedition.khronos.opengles.GL10;

public class ThunderButton {

	private Bitmap _bg;
	private Pieslice _circle;
	private Bitmap _light;
	private Bitmap _word;
	private Bitmap _minus;
	private Bitmap _coin_5k;
	
	private float _x;
	private float _y;
	private float _a;
	private float[] _alist;
	
	private RectF _rect;
	
	private int _per;
	private boolean _flashFlag;
	private long _flashTime;
	private boolean _enoughFlag;
	
	private boolean _isAvailable;
	private float _alpha;
	private float _poY;
	private boolean _pressed;
	
	public ThunderButton(GLTextures textures, float x, float y){
		_bg = new Bitmap(textures, 526, ScaleType.KeepRatio);
		_circle = new Pieslice(textures, 302, 360);
		_light = new Bitmap(textures, 304, ScaleType.KeepRatio);
		_word = new Bitmap(textures, 535, ScaleType.KeepRatio);
		_minus = new Bitmap(textures, 300, ScaleType.KeepRatio);
		_coin_5k = new Bitmap(textures, 527, ScaleType.KeepRatio);
		
		_circle.setShowPersent(0);
		
		_x = x;
		_y = y;
		_alist = new float[4];
		// The hit box is the light sprite's size centred on the scaled position, and it is
		// computed only once here.
		_rect = new RectF(Scale.getX(x) - _light.getWidth() / 2f, Scale.getY(y) - _light.getHeight() / 2f, Scale.getX(x) + _light.getWidth() / 2f, Scale.getY(y) + _light.getHeight() / 2f);
	}
	
	/**
	 * Clears availability and the press state; setting _flashTime to 1000 stops the ring
	 * animation.
	 */
	public void reset(){
		_isAvailable = false;
		_flashFlag = false;
		_flashTime = 1000;
		
		_pressed = false;
	}
	
	public boolean getAvailable(){
		return _isAvailable;
	}
	
	public void setAvailable(boolean avail){
		_isAvailable = avail;
	}
	
	public void setEnough(boolean en){
		_enoughFlag = en;
	}
	
	/**
	 * Below 1000 arms the ready trigger, and the first call at 1000 or more after that starts the
	 * rings and plays the sound just once.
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
	
	/**
	 * Restarts the press animation at full alpha and zero offset, which update then advances.
	 */
	public void press(){
		_pressed = true;
		_alpha = 1.0f;
		_poY = 0;
	}
	
	public void draw(GL10 gl){
		gl.glPushMatrix();
		
		gl.glTranslatef(Scale.getX(_x), Scale.getY(_y), 0);
		
		if(_alpha > 0){
			gl.glPushMatrix();
			gl.glTranslatef(0, _poY, 0);
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			
			gl.glColor4f(1, 1, 1, 1.f);
			gl.glPopMatrix();
		}
		
		
		// Unavailable look: the greyed background, the meter circle, the blinking word when enough
		// is false, and the coin icon.
		if(!_isAvailable){
			gl.glPushMatrix();
			gl.glTranslatef(-_bg.getWidth() / 2f, -_bg.getHeight() / 2f, 0);
			gl.glColor4f(0.5f, 0.5f, 0.5f, 1.f);
			_bg.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			_circle.draw(gl);
			gl.glPopMatrix();
			
			if(!_enoughFlag){
				gl.glPushMatrix();
				gl.glTranslatef(-_word.getWidth() / 2f, -_word.getHeight() / 2f, 0);
				gl.glColor4f(1, _a, _a, 1.f);
				_word.draw(gl);
				gl.glColor4f(1, 1, 1, 1.f);
				gl.glPopMatrix();			
			}

			gl.glPushMatrix();
			gl.glTranslatef(-_bg.getWidth() / 2f, -_bg.getHeight() / 2f, 0);
			// The coin is placed relative to the background's lower-left corner, offset by 54 and
			// -8 in scaled units.
			gl.glTranslatef(Scale.getMin(54), Scale.getMin(-8), 0);
			_coin_5k.draw(gl);
			gl.glColor4f(1, 1, 1, 1.f);
			gl.glPopMatrix();
		} else {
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
			
			// The steady glow appears only at exactly 1000, its alpha pulsing with _a.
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
				gl.glColor4f(1, _a, _a, 1.f);
				_word.draw(gl);
				gl.glColor4f(1, 1, 1, 1.f);
				gl.glPopMatrix();			
			}
			
			// expanding light rings after the button becomes ready
			if (_flashTime < 1000) {
				// Each ring scales from 0.9 to 1.2 while fading out as its _alist value rises from
				// 0 to 1.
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
			
			gl.glPushMatrix();
			gl.glTranslatef(-_bg.getWidth() / 2f, -_bg.getHeight() / 2f, 0);
			gl.glTranslatef(Scale.getMin(54), Scale.getMin(-8), 0);
			_coin_5k.draw(gl);
			gl.glPopMatrix();
		}
		
		gl.glPopMatrix();
	}
	
	public void update(){
		// _a is a triangle wave with a 1000 ms period, running 1 to 0 and back to 1.
		_a = Math.abs((Game.getGameTime() % 1000) - 500) / 500f;
		
		if (_flashTime < 1000) {
			_flashTime += Game.getLastSpanTime();
			for (int i = 0; i < _alist.length; i++) {
				// Ring i begins 160 * i ms after the start and spans 500 ms, so at _flashTime 500
				// the values are 1, 0.68, 0.36 and 0.04.
				_alist[i] = (_flashTime - i * 160) / 500f;
				if (_alist[i] < 0) {
					_alist[i] = 0;
				} else if (_alist[i] > 1) {
					_alist[i] = 1;
				}
			}
		}
		
		if(_pressed){
			// Alpha falls by 1 per second while _poY rises by 30 per second, so after 500 ms they
			// are 0.5 and 15. Once alpha goes below zero it is clamped to 0 and the press ends.
			_alpha -= Game.getLastSpanTime() / 1000f;
			_poY += (30 * Game.getLastSpanTime()) / 1000f;
			
			if(_alpha < 0){
				_alpha = 0;
				_pressed = false;
			}
		}
	}
}
