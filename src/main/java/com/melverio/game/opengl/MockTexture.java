/*
 * Texture that does nothing: it reports zero size, id and folder, returns null arrays, and ignores
 * load, delete and parent calls. The shared PLACE_HOLDER instance can fill a slot that requires a
 * Texture.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

public class MockTexture implements Texture {

	public static MockTexture PLACE_HOLDER = new MockTexture();
	@Override
	public int width() {
		return 0;
	}

	@Override
	public float[] getTextureArray() {
		// Callers that copy this result into a buffer must check for null first.
		return null;
	}

	@Override
	public float[] getVertexArray(ScaleType scaletype) {
		return null;
	}

	@Override
	public float[] getVertexArray(float xoffset, float yoffset,
			ScaleType scaletype) {
		return null;
	}

	@Override
	public int height() {
		return 0;
	}

	@Override
	public void ensureLoad(GL10 gl) {
		
	}

	@Override
	public int getTextureId() {
		return 0;
	}

	@Override
	public void setParent(AbstractGLTextures abstractGLTextures) {
		
	}

	@Override
	public int getFolderId() {
		return 0;
	}

	@Override
	public void setTextureId(int texid) {
		
	}

	@Override
	public void delTextures(GL10 gl) {
		
	}

	@Override
	public void resetLoadFlag() {
		
	}

}
