package com.melverio.game.layout;

/**
 * The size of the drawing surface in pixels.
 */
public class Screen {

	/**
	 * Holds the 800x480 layout size until GlobalSession.init sets the real screen bounds.
	 */
	public static final Screen CURRENT_SCREEN = new Screen(800, 480);

	private int _width;
	private int _height;

	public Screen(int width, int height) {
		_width = width;
		_height = height;
	}

	public int getWidth() {
		return _width;
	}

	public int getHeight() {
		return _height;
	}

	/**
	 * Returns true when the size changed.
	 */
	public boolean setBounds(int width, int height) {
		if (_width == width && _height == height) {
			return false;
		}
		_width = width;
		_height = height;
		return true;
	}
}
