/*
 * Turns a bitmap's pixel size into screen pixels: FitScreen scales each axis by its own factor,
 * any other type by the smaller factor of both axes.
 */
package com.melverio.game.opengl.scale;

/**
 * Scales bitmap sizes the way Scale maps layout lengths.
 */
public class BmpScaler {

	public static final BmpScaler INSTANCE = new BmpScaler();

	private final CoordinateMapper _mapper = CoordinateMapper.INSTANCE;

	public float scaleX(float value, ScaleType type) {
		return type == ScaleType.FitScreen ? _mapper.genGameLengthX(value) : _mapper.genGameLength(value);
	}

	public float scaleY(float value, ScaleType type) {
		return type == ScaleType.FitScreen ? _mapper.genGameLengthY(value) : _mapper.genGameLength(value);
	}
}
