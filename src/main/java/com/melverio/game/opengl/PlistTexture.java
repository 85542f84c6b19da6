/*
 * Texture for one named frame of a packed sprite sheet, looked up in PlistCache when the parent is
 * set, so setParent must come before any size, coordinate or GL call. The texture id and loaded
 * flag live in the item's ImageInfo, so frames that reach the same ImageInfo share them.
 * ensureLoad uploads the sheet image once, and delTextures or resetLoadFlag make the next
 * ensureLoad upload it again. Sizes report the untrimmed original frame, while the vertices place
 * the trimmed region at its offset within it.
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

public class PlistTexture extends AbstractTexture {

	private PlistCache.PlistItemInfo _itemInfo;
	private PlistCache.ImageInfo _imageInfo;
	private String _itemName;
	private boolean _type= true;
	
	public PlistTexture(String itemname) {
		super(-1,-1);
		_itemName = itemname;
	}

	@Override
	public int width() {
		return _itemInfo.originalWidth;
	}

	@Override
	public int height() {
		return _itemInfo.originalHeight;
	}

	@Override
	public void setParent(AbstractGLTextures abstractGLTextures) {
		super.setParent(abstractGLTextures);

		_itemInfo = PlistCache.INSTANCE.get(_itemName);
		// A missing name is only logged, and the next line then throws a NullPointerException.
		if(_itemInfo == null)
			System.err.println("get " + _itemName + " is null");
		_imageInfo = _itemInfo.imageInfo;

	}

	public float[] getTextureArray() {
		return BoundUtil.setTextureArray(_itemInfo.x, _itemInfo.x + _itemInfo.width,
				_itemInfo.y, _itemInfo.y + _itemInfo.height, _imageInfo.totalWidth, _imageInfo.totalHeight);
	}

	@Override
	public int getFolderId() {
		return _imageInfo.folderId;
	}

	@Override
	public void ensureLoad(GL10 gl) {
		// A negative resolutionId skips loading entirely.
		if(_imageInfo.resolutionId < 0) return;
		try {
			if (!_imageInfo.isLoaded) {
				AssetManager am = GlobalSession.getAssetMgr();
				// load
				InputStream is = am.open(_imageInfo.fileFullPath);
				android.graphics.Bitmap bitmap = BitmapFactory.decodeStream(is);
				is.close();
				// decodeStream returns null for data it cannot decode, and that case is turned
				// into an Error.
				if(bitmap == null){
					throw new Error("Bitmap decode failed " +_imageInfo.fileFullPath );
				}
				gl.glBindTexture(GL10.GL_TEXTURE_2D, _imageInfo.textureId);
				// _type starts true and selects linear filtering, while false would select
				// nearest-neighbour sampling.
				if(_type){
					gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					         GL10.GL_LINEAR);
					gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					         GL10.GL_LINEAR);
				}else{
					gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					         GL10.GL_NEAREST);
					gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					         GL10.GL_NEAREST);
				}
				GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
				// The returned code is discarded, but the call clears GL's pending error flag.
				gl.glGetError();
				// The pixels now live in the GL texture, so the Android bitmap's memory can be
				// freed.
				bitmap.recycle();
				_imageInfo.isLoaded = true;
			}
		} catch (IOException e) {
			throw new Error(e);
		}
	}

	@Override
	public int getTextureId() {
		return _imageInfo.textureId;
	}

	public void setTextureId(int textureid) {
		// Only the first non-zero id is kept, and later calls on the same ImageInfo are ignored.
		if (_imageInfo.textureId == 0) {
			_imageInfo.textureId = textureid;
		}
	}

	@Override
	public void delTextures(GL10 gl) {
		if (_imageInfo.isLoaded) {
			int[] temp = new int[] { _imageInfo.textureId };
			gl.glDeleteTextures(1, temp, 0);
			// textureId is kept, so a later ensureLoad binds that same id and uploads into it
			// again.
			_imageInfo.isLoaded = false;
		}
	}

	@Override
	public void resetLoadFlag() {
		// Clears the flag without any GL call, so the next ensureLoad uploads the image again.
		_imageInfo.isLoaded = false;
	}

	@Override
	public float[] getVertexArray(float x, float y, ScaleType scaleType) {
		BmpScaler bmpScaler = BmpScaler.INSTANCE;
		float cx = bmpScaler.scaleX(_itemInfo.width, scaleType);
		float cy = bmpScaler.scaleY(_itemInfo.height, scaleType);
		// Example: originalWidth 100, width 60 and offsetX 5 give 5 + 50 - 30 = 25, so the trimmed
		// region starts 25 pixels in from the original frame's left edge.
		float xoff = (_itemInfo.offsetX + _itemInfo.originalWidth / 2.0f -_itemInfo.width / 2.0f);// center offset to left edge
		float yoff = _itemInfo.offsetY + _itemInfo.originalHeight / 2.0f -_itemInfo.height / 2.0f; // center offset to bottom edge

		xoff = bmpScaler.scaleX(xoff, scaleType);
		yoff = bmpScaler.scaleY(yoff, scaleType);
		// The arguments are passed as left, right, top and bottom, with y increasing upward.
		return BoundUtil.setVertexArray(x + xoff, x + xoff + cx, y + yoff + cy, y + yoff);
	}

}
