package com.melverio.game.opengl;

/**
 * Corner arrays of a quad in the order of BitmapConstants.INDEX_ARRAY: top-left, bottom-left,
 * top-right, bottom-right.
 */
public class BoundUtil {

	/**
	 * Texture coordinates of the image rectangle (in pixels, top above bottom in the image) inside
	 * a wrapWidth x wrapHeight texture.
	 */
	public static float[] setTextureArray(float left, float right, float top, float bottom,
			float wrapWidth, float wrapHeight) {
		return setTextureArray(left, right, top, bottom, wrapWidth, wrapHeight, new float[8]);
	}

	public static float[] setTextureArray(float left, float right, float top, float bottom,
			float wrapWidth, float wrapHeight, float[] array) {
		// Pixel edges become 0-1 coordinates: a right edge of 100 in a 128-wide texture gives
		// 0.78125.
		float l = left / wrapWidth, r = right / wrapWidth;
		float t = top / wrapHeight, b = bottom / wrapHeight;
		array[0] = l;
		array[1] = t;
		array[2] = l;
		array[3] = b;
		array[4] = r;
		array[5] = t;
		array[6] = r;
		array[7] = b;
		return array;
	}

	public static float[] setVertexArray(float left, float right, float top, float bottom) {
		return setVertexArray(left, right, top, bottom, new float[12]);
	}

	public static float[] setVertexArray(float left, float right, float top, float bottom,
			float[] array) {
		// Only x and y are set. The z slots 2, 5, 8 and 11 keep what the array held, which is 0 in
		// a new array.
		array[0] = left;
		array[1] = top;
		array[3] = left;
		array[4] = bottom;
		array[6] = right;
		array[7] = top;
		array[9] = right;
		array[10] = bottom;
		return array;
	}
}
