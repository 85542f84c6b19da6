/*
 * Shared base of textures: keeps each texture's resolution and folder ids and the table that owns
 * it, which AbstractGLTextures sets through setParent when it is built.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.ScaleType;

public abstract class AbstractTexture implements Texture {

	protected int _resolutionId;
	protected int _folderId;
	protected AbstractGLTextures _parent;

	public AbstractTexture(int resolutionId, int folderId) {
		_resolutionId = resolutionId;
		_folderId = folderId;
	}

	@Override
	public void setParent(AbstractGLTextures abstractGLTextures) {
		_parent = abstractGLTextures;
	}

	@Override
	public int getFolderId() {
		return _folderId;
	}

	@Override
	public float[] getVertexArray(ScaleType scaleType) {
		// Zero offsets put the quad at the origin.
		return getVertexArray(0, 0, scaleType);
	}
}
