package com.melverio.game.opengl;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * A series of textures shown one frame at a time.
 */
public abstract class BitmapSeries extends BitmapConstants {

	protected Texture[] _textures;
	protected float _width;
	protected float _height;
	protected int _curIndex = 0;
	protected ByteBuffer[] textureBytes;

	public BitmapSeries(AbstractGLTextures textures, int[] tid) {
		_textures = new Texture[tid.length];
		for (int i = 0; i < tid.length; i++) {
			_textures[i] = textures.getGLTexture(tid[i]);
		}
	}

	/**
	 * Builds each frame's texture coordinates; the subclass calls it once its own fields are set.
	 */
	protected void init() {
		// The arrays stay null until a subclass calls this.
		textureBytes = new ByteBuffer[_textures.length];
		for (int i = 0; i < _textures.length; i++) {
			// 8 floats of 4 bytes: one s, t pair per corner.
			textureBytes[i] = ByteUtil.byteBuffer(32);
			ByteUtil.asFloatBuffer(textureBytes[i]).put(_textures[i].getTextureArray());
		}
	}

	public float getWidth() {
		return _width;
	}

	public float getHeight() {
		return _height;
	}

	public abstract float getCurrentWidth();

	public abstract float getCurrentHeight();

	/**
	 * Frame numbers past the last wrap around to the first.
	 */
	public void setFrame(int frame) {
		// For example, frame 7 of 5 shows index 2. An empty series divides by zero, and a negative
		// frame gives a negative index.
		_curIndex = frame % _textures.length;
	}

	public int getLength() {
		return _textures.length;
	}

	public abstract void draw(GL10 gl);
}
