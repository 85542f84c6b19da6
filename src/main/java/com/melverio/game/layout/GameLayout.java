/*
 * Builds the activity's content view: a FrameLayout whose only child is a GL2DView stretched to
 * fill it on both axes.
 */
package com.melverio.game.layout;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.melverio.game.opengl.GL2DView;
import com.melverio.turbo.R;

/**
 * Builds the content view: one full-size GL2DView.
 */
public class GameLayout {

	private Activity _activity;

	public GameLayout(Activity activity) {
		_activity = activity;
	}

	public View gen() {
		FrameLayout root = new FrameLayout(_activity);
		GL2DView view = new GL2DView(_activity);
		// The fixed id lets the GL view be looked up again through R.id.game_view.
		view.setId(R.id.game_view);
		root.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		return root;
	}
}
