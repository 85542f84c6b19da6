/*
 * Draws a time value as minutes, separator, two-digit seconds, separator and a configurable number
 * of fractional digits. One BitmapTiles is used for all numbers, plus two separator bitmaps.
 * setTime splits milliseconds into the three fields, and draw lays them out from the current
 * origin: growing right for Left alignment, and ending at the origin for any other alignment.
 */
package com.melverio.game.spirit;

import com.melverio.game.opengl.AbstractGLTextures;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import javax.microedition.khronos.opengles.GL10;

public class GLTime {
	private BitmapTiles _number;
	private Bitmap _minSep;
	private Bitmap _secSep;
	private int _mSec;
	private int _min;
	private int _sec;
	private int _mSecDigits;
	private AlignType _align;

	public GLTime(AbstractGLTextures textures, int numberID, int secSepID,
			int minSepID) {
		_number = new BitmapTiles(textures, numberID, 10, 3);
		_secSep = new Bitmap(textures, secSepID, ScaleType.KeepRatio);
		_minSep = new Bitmap(textures, minSepID, ScaleType.KeepRatio);
		_mSecDigits = 3;
		_align = AlignType.Right;
	}
    
	public void setAlign(AlignType align){
		_align = align;
	}
	
	public void setMSecDigits(int mSecDigits){
		_mSecDigits = mSecDigits;
	}
	
	public float getHeight() {
		return _number.getHeight();
	}

	/**
	 * Example: 125432 ms gives min 2, sec 5 and mSec 432. With _mSecDigits 2 the loop divides
	 * once, giving 43; with 0 it divides three times, giving 0. Minutes are not wrapped.
	 * setMSecDigits must come before this call, since the truncation happens here.
	 */
	public void setTime(long mSec) {
		_mSec = (int) (mSec % 1000);
		_sec = (int) ((mSec / 1000) % 60);
		_min = (int) (mSec / (1000 * 60));

		for (int temp = 3; temp - _mSecDigits > 0; temp--) {
			_mSec /= 10;
		}
	}

	/**
	 * Minutes and their separator appear only when minutes are above 0. Left alignment draws each
	 * piece and then moves right by its width. The other branch moves left by a piece's width
	 * first and draws from the fractional digits back to the minutes.
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		if (_align == AlignType.Left) {
			if (_min > 0) {
				_number.setMinDigits(1);
				_number.setNumber(_min);
				_number.draw(gl);
				
				gl.glTranslatef(_number.getWidth(), 0, 0);
				_minSep.draw(gl);
				
				gl.glTranslatef(_minSep.getWidth(), 0, 0);
			}

			_number.setMinDigits(2);
			_number.setNumber(_sec);
			_number.draw(gl);
			
			gl.glTranslatef(_number.getWidth(), 0, 0);
			_secSep.draw(gl);
			
			gl.glTranslatef(_secSep.getWidth(), 0, 0);
			if(_mSecDigits > 0){
				_number.setMinDigits(_mSecDigits);
				_number.setNumber(_mSec);
				_number.draw(gl);
			}

		} else {
			if (_mSecDigits > 0) {
				_number.setMinDigits(_mSecDigits);
				_number.setNumber(_mSec);
				gl.glTranslatef(-_number.getWidth(), 0, 0);
				_number.draw(gl);
			}
			gl.glTranslatef(-_secSep.getWidth(), 0, 0);
			_secSep.draw(gl);

			_number.setMinDigits(2);
			_number.setNumber(_sec);
			gl.glTranslatef(-_number.getWidth(), 0, 0);
			_number.draw(gl);

			if (_min > 0) {
				gl.glTranslatef(-_minSep.getWidth(), 0, 0);
				_minSep.draw(gl);
				
				_number.setMinDigits(1);
				_number.setNumber(_min);
				gl.glTranslatef(-_number.getWidth(), 0, 0);
				_number.draw(gl);
			}
		}
		gl.glPopMatrix();
	}
}
