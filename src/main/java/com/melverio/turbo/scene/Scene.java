package com.melverio.turbo.scene;

import com.melverio.game.spirit.CustomMotionEvent;

import javax.microedition.khronos.opengles.GL10;

/**
 * One screen of the game, run by SceneMng.
 */
public abstract class Scene {

	public abstract void draw(GL10 gl);

	public abstract void updata();

	/**
	 * Unlike backKeyDown, this returns nothing, so a scene cannot report that it left a touch
	 * unhandled.
	 */
	public abstract void touch(CustomMotionEvent ev);

	/** Called each time the scene is entered. */
	public abstract void reset();

	/** Returns true when the scene handled the back key. */
	public abstract boolean backKeyDown();

	public abstract void onPause();
}
