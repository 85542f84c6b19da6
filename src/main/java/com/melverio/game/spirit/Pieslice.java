/*
 * Draws a circular texture as a triangle-fan pie that fills in wedge by wedge. The constructor
 * builds parts+2 vertices: the centre, parts points on a circle of half the picture width starting
 * at the top, and a closing point back at the top. Texture coordinates are then derived from the
 * same positions. setShowPersent picks how many wedges draw renders.
 */
package com.melverio.game.spirit;

import android.util.FloatMath;

import com.melverio.game.opengl.AbstractGLTextures;
import com.melverio.game.opengl.ByteUtil;
import com.melverio.game.opengl.SimpleTexture;
import com.melverio.game.opengl.Texture;
import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;

import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class Pieslice extends AbstractDrawable {

	private SimpleTexture _texture = null;
	public static final int CW = 1;
	public static final int CCW = 0;
	public int parts = 0;
	public int showparts = 0;
	private FloatBuffer verticesBuffer = null;
	private FloatBuffer textureBuffer = null;

	private float _width;
	private float _height;

	public Pieslice(AbstractGLTextures textures, int textureId, int parts) {
		this(textures, textureId, parts, CW);
	}

	public Pieslice(AbstractGLTextures textures, int textureId, int parts,
			int direction) {
		Texture pic = textures.getGLTexture(textureId);

		this.parts = parts;

		_texture = (SimpleTexture) pic;

		float orix = pic.width() / 2;
		float oriy = pic.height() / 2;

		// The radius is half the width only, so the picture height does not affect the circle.
		float redus = pic.width() / 2;

		float uvx = (float) pic.width() / _texture.wrapWidth();
		float uvy = (float) pic.height() / _texture.wrapHeight();

		// Three floats per vertex, for the centre, the ring and the closing point. index starts at
		// 3 because the centre stays at the zero the array starts with.
		float[] data = new float[3 * parts + 6];
		int index = 3;
		double start = Math.PI / 2;
		double delta_f = Math.PI * 2 / parts;
		
		
		
		for (int i = 0; i < parts; i++) {
			
			float value = (float) (i * delta_f + start);
			
			// CCW uses plain cos and sin starting from the top; CW negates x, mirroring the sweep
			// to the other side.
			if (direction == CCW) {
				data[index] = FloatMath.cos(value) * redus;
				data[index + 1] = FloatMath.sin(value) * redus;
			} else {
				data[index] = -FloatMath.cos(value) * redus;
				data[index + 1] = FloatMath.sin(value) * redus;
			}
			index += 3;
		}
		data[index] = 0;
		data[index + 1] = redus;

		verticesBuffer = ByteUtil.floatBuffer(data.length);
		verticesBuffer.put(data);
		verticesBuffer.position(0);

		double delta_x = 1.0f / pic.width();
		double delta_y = 1.0f / pic.height();

		float picHeight = pic.height();
		index = 0;

		// Two texture floats per vertex, written over data in place. The write position 2k never
		// passes the read position 3k, so no unread vertex is overwritten. For parts 4, 18 vertex
		// floats give 12 texture floats.
		int textLength = data.length / 3 * 2;

		for (int i = 0; i < textLength; i += 2) {
			float vx = data[index] + orix;
			float vy = data[index + 1] + oriy;

			// u and v are the vertex offset from the picture centre, mapped into the used fraction
			// of the wrapped texture, with v flipped. The centre maps to half of uvx and half of
			// uvy.
			data[i] = (float) (vx * delta_x * uvx);
			data[i + 1] = (float) ((picHeight - vy) * delta_y * uvy);

			index += 3;
		}
		
		textureBuffer = ByteUtil.floatBuffer(textLength);
		textureBuffer.put(data, 0, textLength);
		textureBuffer.position(0);
		
		showparts = 0;

		BmpScaler bmpScaler = BmpScaler.INSTANCE;
		_width = bmpScaler.scaleX(pic.width(), ScaleType.KeepRatio);
		_height = bmpScaler.scaleY(pic.height(), ScaleType.KeepRatio);
	}

	@Override
	public float getWidth() {
		return _width;
	}

	@Override
	public float getHeight() {
		return _height;
	}

	/**
	 * one thousand as 100%
	 */
	public void setShowPersent(int part) {
		if (part > 1000) {
			part = 1000;
		} else if (part < 0) {
			part = 0;
		}

		// Uses integer scaling: with parts 36, a value of 500 gives 18 wedges and 999 gives 35.
		showparts = parts * part / 1000;
	}

	public void draw(GL10 gl) {
		// The count is the centre, plus the first ring point, plus one point per wedge; with 0
		// wedges it is 2 and nothing is drawn. The glScalef call has no push or pop around it, so
		// the scale stays on the caller's matrix.
		int length = showparts + 2;

		if (length >= 3) {
			_texture.ensureLoad(gl);
			gl.glScalef(Scale.getMin(1f), Scale.getMin(1f), 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture._textureId);

			gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBuffer);
			gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBuffer);
			gl.glDrawArrays(GL10.GL_TRIANGLE_FAN, 0, length);
		}
	}

}
