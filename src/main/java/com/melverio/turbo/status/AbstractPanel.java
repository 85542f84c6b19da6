package com.melverio.turbo.status;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.turbo.GLTextures;

import javax.microedition.khronos.opengles.GL10;

/**
 * One tab of the Status scene, drawn over its panel background.
 */
public abstract class AbstractPanel {

	protected Bitmap _bg;

	public AbstractPanel(GLTextures textures) {
		// Every tab shares texture 386 as its background. The Status tests look for it under each
		// tab.
		_bg = new Bitmap(textures, 386);
	}

	/**
	 * A subclass that overrides draw should call this first, so its content is drawn over the
	 * background.
	 */
	public void draw(GL10 gl) {
		_bg.draw(gl);
	}

	public abstract void reset();

	public abstract boolean touch(CustomMotionEvent ev);

	public abstract void update();
}
