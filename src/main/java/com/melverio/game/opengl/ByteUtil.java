/*
 * Makes the direct, native-order buffers that GL pointer calls read; the float and short views
 * write into the bytes of the ByteBuffer they wrap.
 */
package com.melverio.game.opengl;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

/**
 * Direct buffers in native order, as GL wants them.
 */
public class ByteUtil {

	public static ByteBuffer byteBuffer(int byteCount) {
		return ByteBuffer.allocateDirect(byteCount).order(ByteOrder.nativeOrder());
	}

	public static FloatBuffer asFloatBuffer(ByteBuffer bytes) {
		return bytes.asFloatBuffer();
	}

	public static ShortBuffer asShortBuffer(ByteBuffer bytes) {
		return bytes.asShortBuffer();
	}

	public static FloatBuffer floatBuffer(int floatCount) {
		// Four bytes per float, so eight floats take a 32-byte buffer.
		return asFloatBuffer(byteBuffer(floatCount * 4));
	}
}
