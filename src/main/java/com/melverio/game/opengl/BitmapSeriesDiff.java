/*
 * Draws one frame of a texture series whose frames may differ in size, placing each frame inside a
 * shared bounding box. init first measures the largest width and height over all frames. It then
 * builds one vertex buffer per frame, offset according to the horizontal and vertical alignment,
 * and finally converts the box size to scaled units. draw renders only the frame at _curIndex,
 * pairing that frame's vertices with the inherited texture-coordinate and index buffers.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BitmapSeriesDiff extends BitmapSeries {

	protected FloatBuffer[] verticesBuffer;
	protected ByteBuffer[] verticesBytes;
	private ScaleType _scaleType;
	private AlignType _alignH;
	private AlignType _alignV;
	
	
	public BitmapSeriesDiff(AbstractGLTextures textures, int[] tid, ScaleType scaleType, AlignType alignH, AlignType alignV) {
		super(textures, tid);
		_scaleType = scaleType;
		_alignH = alignH;
		_alignV = alignV;
		init();	
	}
	
	public BitmapSeriesDiff(AbstractGLTextures textures, int[] tid, ScaleType scaleType) {
		this(textures, tid, scaleType, AlignType.CENTER, AlignType.CENTER);
	}
	
	@Override
	protected void init() {
		
		super.init();
		
		// _width and _height keep whatever super.init left in them, and each is raised to the
		// largest frame dimension, in unscaled texture pixels.
		int textureSize = _textures.length;
		Texture t;		
		for (int i = 0; i < textureSize; i++) {
			t = _textures[i];
			if (_height < t.height()) _height = t.height();
			if (_width < t.width()) _width = t.width();
		}
		
		verticesBuffer = new FloatBuffer[textureSize];
		verticesBytes = new ByteBuffer[textureSize];
		float[] buffer;
		float x, y;
		BmpScaler bmpScaler = BmpScaler.INSTANCE;
		for (int i = 0; i < _textures.length; i++) {
			// 48 bytes hold 12 floats, which are four vertices of three coordinates each.
			verticesBytes[i] = ByteUtil.byteBuffer(48);
			verticesBuffer[i] = ByteUtil.asFloatBuffer(verticesBytes[i]);
			
			t = _textures[i];
			// Example: a box width of 100 and a frame width of 60 give Right an x of scaled 40,
			// the default centring an x of scaled 20, and Left an x of 0.
			switch (_alignH) {
			case Left:
				x = 0;
				break;
			case Right:
				x = bmpScaler.scaleX((_width - t.width()), _scaleType);
				break;
			default:
				x = bmpScaler.scaleX((_width - t.width()) / 2, _scaleType);
				break;
			}
			
			// The vertical origin is at the bottom, so Top lifts the frame by the full height
			// difference and Bottom leaves it at 0.
			switch (_alignV) {
			case Top:
				y = bmpScaler.scaleY((_height - t.height()), _scaleType);
				break;
			case Bottom:
				y = 0;
				break;
			default:
				y = bmpScaler.scaleY((_height - t.height()) / 2, _scaleType);
				break;
			}			

			buffer = t.getVertexArray(x, y, _scaleType);
			
			verticesBuffer[i].put(buffer);
			// Rewinds the buffer so GL reads from the first float.
			verticesBuffer[i].position(0);
		}
		
		// The box size is scaled only after the loop because the alignment offsets above need the
		// unscaled sizes.
		_width = bmpScaler.scaleX(_width, _scaleType);
		_height = bmpScaler.scaleY(_height, _scaleType);
	}	

	
	@Override
	public void draw(GL10 gl) {
		int _idx = _curIndex;

		// The frame is loaded on demand before its id is bound, so the bind never uses a texture
		// that has not been uploaded.
		_textures[_idx].ensureLoad(gl);
		gl.glBindTexture(GL10.GL_TEXTURE_2D, _textures[_idx].getTextureId());

		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes[_idx]);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes[_idx]);
		gl.glDrawElements(GL10.GL_TRIANGLES, INDEX_ARRAY.length, GL10.GL_UNSIGNED_SHORT, indicesBytes);
	}

	@Override
	public float getCurrentHeight() {
		// Returns the current frame's own scaled height, not the shared box height held in
		// _height.
		Texture texture = _textures[_curIndex];
		return BmpScaler.INSTANCE.scaleY(texture.height(), _scaleType);
	}

	@Override
	public float getCurrentWidth() {
		Texture texture = _textures[_curIndex];
		return BmpScaler.INSTANCE.scaleX(texture.width(), _scaleType);
	}

}
