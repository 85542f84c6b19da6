package com.melverio.turbo.status;

import com.melverio.game.spirit.CustomMotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * The information pane of the avatar tab, for the avatar or one of its items.
 */
public abstract class AbstractInfoPanel {

	protected int _type;

	public abstract void setType(int type, boolean isLock);

	/**
	 * Returns whether the pane took the touch, as backKeyDown does for the back key.
	 */
	public abstract boolean touch(CustomMotionEvent ev);

	public abstract void draw(GL10 gl);

	public abstract void update();
}
