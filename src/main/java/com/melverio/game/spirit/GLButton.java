/*
 * A touchable image button. It holds an up and a down bitmap, shows the down one while pressed,
 * and keeps a hit rectangle in game units. Coordinates pass through Scale before they are stored.
 * Left alignment treats (x, y) as the corner with the smallest coordinates; any other alignment
 * treats it as the centre. A hidden button rejects hits and presses, keeps its pressed state and
 * is not drawn.
 */
package com.melverio.game.spirit;

import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;

import javax.microedition.khronos.opengles.GL10;

public class GLButton {

	private boolean _isPressed = false;
	private boolean _isVisitable = true;
	private RectF _rect = new RectF();
	private AlignType _align;

	private Bitmap _upImg, _downImg;
	private Bitmap _currentImg;
	private float _x, _y;
	private float _width,_height;
	private float _scale;

	public GLButton(GLTextures textures, int ImgID, ScaleType scaletype,
			float X, float Y) {
		this(textures, ImgID, ImgID, scaletype, X, Y);
	}

	public GLButton(GLTextures textures, int upImgID, int downImgID,
			ScaleType scaltype, float X, float Y) {
		this(textures, upImgID, downImgID, scaltype, AlignType.Left, X, Y);
	}

	public GLButton(GLTextures textures, int upImgID, int downImgID,
			ScaleType scaltype, AlignType align, float X, float Y) {

		this._align = align;
		
		_upImg = new Bitmap(textures, upImgID, scaltype);
		_downImg = new Bitmap(textures, downImgID, scaltype);
		_currentImg = _upImg;
		_x = Scale.getX(X);
		_y = Scale.getY(Y);
		// The hit rectangle uses these sizes from the up image; setImg and setScale do not change
		// it.
		_width = _upImg.getWidth();
		_height = _upImg.getHeight();
		_scale = 1f;
		updateRect();

	}

	public Bitmap getImg() {
		return _currentImg;
	}

	/**
	 * Uses one image for both the pressed and released states.
	 */
	public void setImg(Bitmap img) {
		_currentImg = img;
		_upImg = img;
		_downImg = img;
	}

	public void setImg(Bitmap upImg, Bitmap downImg) {
		_upImg = upImg;
		_downImg = downImg;
		_currentImg = upImg;
	}

	private void updateRect() {
		// With x 100, y 50, width 40 and height 20, Left gives a rectangle of 100 to 140 by 50 to
		// 70, and centred alignment gives 80 to 120 by 40 to 60.
		if (_align == AlignType.Left) {
			_rect.left = _x;
			_rect.right = _x + _width;
			_rect.top = _y;
			_rect.bottom = _y + _height;
		} else {
			_rect.left = _x - _width / 2f;
			_rect.right = _x + _width / 2f;
			_rect.top = _y - _height / 2f;
			_rect.bottom = _y + _height / 2f;
		}
	}

	public void setXY(float X, float Y) {
		_x = Scale.getX(X);
		_y = Scale.getY(Y);
		updateRect();
	}

	public void setY(float Y) {
		_y = Scale.getY(Y);
		updateRect();
	}
	
	public void setVisitable(boolean visitable) {
		_isVisitable = visitable;
	}

	public boolean contains(float X, float Y) {
		if(!_isVisitable){
			return false;
		}
		return _rect.contains(X, Y);
	}

	public void press() {
		if(_isVisitable){
			_isPressed = true;
			_currentImg = _downImg;
		}
	}

	public void release() {
		// While the button is hidden this does nothing, so a button hidden while pressed stays
		// pressed.
		if(_isVisitable){
			_isPressed = false;
			_currentImg = _upImg;
		}
	}

	public boolean isPressed() {
		return _isPressed;
	}

	public void setScale(float scale) {
		_scale = scale;
	}

	public void draw(GL10 gl) {
		if (_isVisitable) {
			gl.glPushMatrix();
			// Moves to the image centre, scales there, then shifts back by half the current image
			// size, so scaling grows the image about its centre.
			if (_align == AlignType.Left) {
				gl.glTranslatef(_x + _currentImg.getWidth() / 2f, _y
						+ _currentImg.getHeight() / 2f, 0f);
			} else {
				gl.glTranslatef(_x, _y, 0f);
			}
			gl.glScalef(_scale, _scale, 1f);
			gl.glTranslatef(-_currentImg.getWidth() / 2f, -_currentImg.getHeight() / 2f, 0f);
			_currentImg.draw(gl);
			gl.glPopMatrix();
		}

	}
}
