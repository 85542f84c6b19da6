/*
 * GLSurfaceView that acts as its own renderer for a 2D game. bindGame stores the game and texture
 * set and starts continuous rendering, so the game and textures exist before any callback runs.
 * onSurfaceCreated sets fixed GL state and initialises textures, and onSurfaceChanged records the
 * size that onDrawFrame uses for a pixel-unit orthographic projection. Each frame clears the
 * surface, draws the game and then calls loadInIdle on the texture set.
 */
package com.melverio.game.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.melverio.game.global.GlobalParam;
import com.melverio.game.layout.Screen;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GameActivity;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class GL2DView extends GLSurfaceView implements GLSurfaceView.Renderer {
	private AbstractGame _game;
	private AbstractGLTextures _textures;
	private float _width;
	private float _height;

	public GL2DView(Context context) {
		super(context);
	}

	

	public GL2DView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void bindGame(AbstractGame game, AbstractGLTextures textures) {
		_game = game;
		_textures = textures;
		setRenderer(this);
		setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);

	}

	/**
	 * Replaces the game and textures without calling setRenderer again, which GLSurfaceView allows
	 * only once per view.
	 */
	public void rebindGame(AbstractGame game, AbstractGLTextures textures) {
		_game = game;
		_textures = textures;
	}

	public void onDrawFrame(GL10 gl) {
		gl.glClearDepthf(1.0f);
		gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

		gl.glMatrixMode(GL10.GL_PROJECTION);
		gl.glLoadIdentity();

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		gl.glLoadIdentity();
		// Maps x from 0 to width and y from 0 at the bottom to height at the top, so one unit
		// equals one pixel.
		gl.glOrthof(0, _width, 0, _height, -1, 1);

		_game.drawFrame(gl);
		_textures.loadInIdle(gl);
	}

	public void onSurfaceChanged(GL10 gl, int w, int h) {
		_width = w;
		_height = h;
		gl.glViewport(0, 0, w, h);
		// Screen bounds update only for landscape sizes. A reset follows only when setBounds
		// reports a change and GlobalParam.GLResetFlag is set.
		if (w > h) {
			if (Screen.CURRENT_SCREEN.setBounds(w, h)) {
				if (GlobalParam.GLResetFlag) {
					GameActivity.resetGame();
				}
			}
		}
	}

	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glClearDepthf(1.0f);
		gl.glDisable(GL10.GL_DEPTH_TEST);

		gl.glEnable(GL10.GL_BLEND);
		// Source ONE with ONE_MINUS_SRC_ALPHA is the blend mode for colours with premultiplied
		// alpha.
		gl.glBlendFunc(GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glShadeModel(GL10.GL_SMOOTH);
		gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
		gl.glEnable(GL10.GL_POLYGON_SMOOTH_HINT);
		gl.glHint(GL10.GL_POLYGON_SMOOTH_HINT, GL10.GL_NICEST);
		gl.glEnable(GL10.GL_TEXTURE_2D);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);

		// A new surface comes with a new GL context, so textures are initialised again and every
		// GLText has its load state reset.
		_textures.initTextures(getResources(), gl);

		GLText.resetAllLoadState();
	}
}
