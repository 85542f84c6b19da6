package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.ScaleType;

import javax.microedition.khronos.opengles.GL10;

/**
 * One image the game can draw, named by an id in an AbstractGLTextures table.
 */
public interface Texture {

	int width();

	int height();

	float[] getTextureArray();

	float[] getVertexArray(ScaleType scaletype);

	float[] getVertexArray(float xoffset, float yoffset, ScaleType scaletype);

	void ensureLoad(GL10 gl);

	int getTextureId();

	/**
	 * initTextures gives every texture a new GL name on each surface, then calls resetLoadFlag.
	 */
	void setTextureId(int texid);

	void setParent(AbstractGLTextures abstractGLTextures);

	int getFolderId();

	void delTextures(GL10 gl);

	void resetLoadFlag();
}
