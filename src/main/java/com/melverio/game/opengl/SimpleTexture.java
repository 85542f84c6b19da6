/*
 * Holds one image asset as an OpenGL texture. The constructors record its logical size, its padded
 * wrap size and optional column widths. ensureLoad decodes the image from assets through the
 * parent's folder lookup, uploads it to the id given by setTextureId, and sets the loaded flag.
 * Texture coordinates use the unscaled sizes, while width(), height() and the vertex array apply
 * the factors from setScale. delTextures and resetLoadFlag clear the flag so that the next
 * ensureLoad uploads the image again.
 */
package com.melverio.game.opengl;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.opengl.GLUtils;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.khronos.opengles.GL10;

public class SimpleTexture extends AbstractTexture {

	/**
	 * Chooses the filtering applied on upload: true gives GL_LINEAR and false gives GL_NEAREST.
	 */
	private boolean _type = true;
	private final String fileName;

	public int _textureId;
	public boolean _isLoaded = false;

	private int _width;
	private int _height;
	/**
	 * Passed with the real width and height when texture coordinates are built.
	 */
	private final int _wrapWidth;
	private final int _wrapHeight;

	public float[] _colWidths;

	public SimpleTexture(int resolutionId, int folderId, String fileName,
			int width, int height, int wrapWidth, int wrapHeight) {
		super(resolutionId, folderId);
		this.fileName = fileName;
		_width = width;
		_height = height;
		_wrapWidth = wrapWidth;
		_wrapHeight = wrapHeight;
	}

	public SimpleTexture(int resolutionId, int folderId, String fileName,
			int width, int height, int wrapWidth, int wrapHeight,
			boolean type) {
		this(resolutionId, folderId, fileName, width, height, wrapWidth, wrapHeight);
		_type = type;
	}

	public SimpleTexture(int resolutionId, int folderId, String fileName,
			int width, int height, int wrapWidth, int wrapHeight,
			float[] colWidths) {
		this(resolutionId, folderId, fileName, width, height, wrapWidth, wrapHeight);
		_colWidths = colWidths;
	}

	/**
	 * Splits the width evenly, for example width 300 with cols 4 gives four columns of 75.0;
	 * multiplying by 1.0f keeps the division in float.
	 */
	public SimpleTexture(int resolutionId, int folderId, String fileName,
			int width, int height, int wrapWidth, int wrapHeight,
			int cols) {
		this(resolutionId, folderId, fileName, width, height, wrapWidth, wrapHeight);
		_colWidths = new float[cols];
		for (int i = 0; i < cols; i++) {
			_colWidths[i] = width * 1.0f / cols;
		}
	}

	@Override
	public void setTextureId(int id) {
		_textureId = id;
	}

	@Override
	public int width() {
		// Truncates toward zero, so _width 101 with _scaleX 0.5 gives 50.
		return (int) (_width * _scaleX);
	}

	@Override
	public int height() {
		return (int) (_height * _scaleY);
	}

	public int wrapWidth() {
		return (int) (_wrapWidth * _scaleX);
	}

	public int wrapHeight() {
		return (int) (_wrapHeight * _scaleY);
	}

	private int[] _exclusiveSet;

	public void setExclusiveSet(int[] set) {
		_exclusiveSet = set;
	}

	/**
	 * 按图片的原尺寸算(_width, _height)就可以了
	 */
	@Override
	public float[] getTextureArray() {
		return BoundUtil.setTextureArray(0, _width, 0, _height, _wrapWidth, _wrapHeight);
	}
	
	@Override
	public float[] getVertexArray(float x, float y, ScaleType scaleType) {
		BmpScaler bmpScaler = BmpScaler.INSTANCE;
		// The size is first scaled for the scale type and then by this texture's own factors; the
		// quad spans x to x + w and y to y + h.
		float w = bmpScaler.scaleX(_width, scaleType);
		float h = bmpScaler.scaleY(_height, scaleType);

		w = w * _scaleX;
		h = h * _scaleY;
		
		return BoundUtil.setVertexArray(x, x + w, y + h, y);
	}
	
	@Override
	public void delTextures(GL10 gl) {
		if (_isLoaded) {
			int[] temp = new int[] { _textureId };
			gl.glDeleteTextures(1, temp, 0);
			_isLoaded = false;
		}
	}

	@Override
	public int getTextureId() {
		return _textureId;
	}

	@Override
	public void ensureLoad(GL10 gl) {
		// A negative resolution id makes loading a no-op, and the flag stays false.
		if (_resolutionId < 0) {
			return;
		}
		try {
			if (!_isLoaded) {
				// The other textures in the exclusive set are freed before this one is uploaded.
				delExclusives(gl);
				loadInternal(gl);
				_isLoaded = true;
			}
		} catch (IOException e) {
			// Wraps asset I/O failure in an unchecked Error.
			throw new Error(e);
		}
	}

	private void delExclusives(GL10 gl) {
		if (_exclusiveSet != null) {
			for (int i = 0; i < _exclusiveSet.length; i++) {
				Texture t = _parent.getGLTexture(_exclusiveSet[i]);
				// Skips this texture so that listing it in its own set does not delete it.
				if (t != this) {
					t.delTextures(gl);
				}
			}
		}
	}

	@Override
	public void resetLoadFlag() {
		_isLoaded = false;
	}

	private void loadInternal(GL10 gl) throws IOException, Error {
		AssetManager am = GlobalSession.getAssetMgr();

		String imgFile = _parent.getFolder(_resolutionId, _folderId) + fileName;
		InputStream is = am.open(imgFile);

		android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(is);
		// The stream is closed before the null check, so the decode-failure path below does not
		// leave it open.
		is.close();
		if (bitmap == null) {
			throw new Error("Bitmap decode failed " + imgFile);
		}
		// Binding first makes the filter settings and the image upload apply to _textureId.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textureId);
		if (_type) {
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
		} else {
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_NEAREST);
			gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_NEAREST);
		}
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);

		// Reads and clears any pending GL error; the value is discarded.
		gl.glGetError();
		// texImage2D has already copied the pixels to GL, so the bitmap's memory can be freed.
		bitmap.recycle();
	}

	float _scaleX = 1f, _scaleY = 1f;

	public SimpleTexture setScale(float scaleX, float scaleY) {
		_scaleX = scaleX;
		_scaleY = scaleY;
		return this;
	}

}
