/*
 * Bitmap that shows only a fraction of its image. setShowPer records a new fraction and marks the
 * buffers dirty only when the value changes. Each draw rebuilds the texture and vertex buffers
 * from the texture's arrays if they are dirty, then draws as a plain Bitmap.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class PieceBitmap extends Bitmap {

	public static final int LEFT = 0;
	public static final int RIGHT = 1;
	public static final int TOP = 2;
	public static final int BOTTOM = 3;

	private float _showPersent = 1.0f;

	private boolean _needReset = false;


	public PieceBitmap(AbstractGLTextures textures, int tid){
		this(textures, tid, ScaleType.FitScreen);
	}

	private  int  _pieceType= 0;

	public PieceBitmap(AbstractGLTextures textures, int tid, ScaleType scaletype) {
		super(textures, tid, scaletype);
	}

	public void setShowPer(float per){
		if(_showPersent != per){
			_showPersent = per;
			_needReset = true;
		}
	}

	private void changePerInDraw(){
		if(_needReset){
			float[] array = _texture.getTextureArray();
			// Scales one coordinate of each of two corners by the fraction, in both arrays. For
			// example, 0.5 with a vertex coordinate of 200 gives 100, so half the image appears
			// over half the extent.
			array[4] *= _showPersent;
			array[6] *= _showPersent;
			textureBuffer.put(array);
			textureBuffer.position(0);
			array = _texture.getVertexArray(_scaleType);
			array[6] *= _showPersent;
			array[9] *= _showPersent;
			verticesBuffer.put(array);
			verticesBuffer.position(0);
			_needReset = false;
		}
	}
	
	public void setShowType(int pieceType){
		_pieceType = pieceType;
	}



	public void draw(GL10 gl) {
		changePerInDraw();
		super.draw(gl);
	}
}
