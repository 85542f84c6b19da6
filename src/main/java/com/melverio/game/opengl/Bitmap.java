/*
 * Draws one texture as a quad: the constructor copies the texture's coordinate and vertex arrays
 * once into direct buffers, and draw makes sure the texture is loaded, binds it and draws the
 * shared index list.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

/**
 * One texture drawn as a quad with its bottom-left corner at the current origin.
 */
public class Bitmap extends BitmapConstants {

	protected Texture _texture;
	protected ScaleType _scaleType;

	/**
	 * 32 bytes hold the eight texture-coordinate floats (four corners, two each); 48 bytes hold
	 * the twelve vertex floats (four corners, three each).
	 */
	protected ByteBuffer textureBytes = ByteUtil.byteBuffer(32);
	protected ByteBuffer verticesBytes = ByteUtil.byteBuffer(48);
	protected FloatBuffer textureBuffer = ByteUtil.asFloatBuffer(textureBytes);
	protected FloatBuffer verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);

	public Bitmap(AbstractGLTextures textures, int tid) {
		this(textures, tid, ScaleType.FitScreen);
	}

	public Bitmap(AbstractGLTextures textures, int tid, ScaleType scaleType) {
		_texture = textures.getGLTexture(tid);
		_scaleType = scaleType;
		float[] array = _texture.getTextureArray();
		// A MockTexture has no arrays and draws nothing.
		if (array != null) {
			// position(0) rewinds each float view after put; the floats land in textureBytes and
			// verticesBytes, which draw hands to GL.
			textureBuffer.put(array).position(0);
			verticesBuffer.put(_texture.getVertexArray(scaleType)).position(0);
		}
	}

	public float getWidth() {
		// The texture's pixel width, scaled by BmpScaler for this bitmap's ScaleType.
		return BmpScaler.INSTANCE.scaleX(_texture.width(), _scaleType);
	}

	public float getHeight() {
		return BmpScaler.INSTANCE.scaleY(_texture.height(), _scaleType);
	}

	public void draw(GL10 gl) {
		if (_texture instanceof MockTexture) {
			return;
		}
		_texture.ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture.getTextureId());
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		gl.glDrawElements(GL10.GL_TRIANGLES, INDEX_ARRAY.length, GL10.GL_UNSIGNED_SHORT, indicesBytes);
	}
}
