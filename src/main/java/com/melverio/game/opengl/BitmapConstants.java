package com.melverio.game.opengl;

import java.nio.ByteBuffer;

/**
 * One quad as two triangles over its four corners: top-left, bottom-left, top-right,
 * bottom-right.
 */
public abstract class BitmapConstants {

	protected static final short[] INDEX_ARRAY = { 0, 1, 2, 2, 1, 3 };

	protected static final ByteBuffer indicesBytes = ByteUtil.byteBuffer(INDEX_ARRAY.length * 2);

	static {
		// The short view is written, so indicesBytes stays at position 0 for glDrawElements.
		ByteUtil.asShortBuffer(indicesBytes).put(INDEX_ARRAY);
	}
}
