/*
 * Shows the side panel for one avatar: its name image, a running animation and an intro text.
 * setType only stores the type and lock state and raises a flag; the next update loads the
 * matching resources and then advances the animation frame. draw positions each part around design
 * x 660.
 */
package com.melverio.turbo.status;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.Game;
import com.melverio.turbo.data.AvatarIntroTxt;
import com.melverio.turbo.resource.pic.NameRes;
import com.melverio.turbo.resource.pic.PlayerRes;

import javax.microedition.khronos.opengles.GL10;

public class AvatarInfoPanel extends AbstractInfoPanel {

	private BitmapSeriesDiff _runKid;
	private Bitmap _name;
	private GLText _info;
	/**
	 * Raised by setType and cleared once update has loaded the resources for the new type.
	 */
	private boolean _needSet = false;
	private boolean _isLock;

	public AvatarInfoPanel() {
		_info = new GLText(220, 190).setFont("normal.ttf").setFontSize(20)
				.setBold(true);
	}

	@Override
	public boolean touch(CustomMotionEvent ev) {

		// Ignores every touch; returning false reports that nothing changed.
		return false;
	}

	@Override
	public void setType(int type, boolean isLock) {
		_type = type;
		_isLock = isLock;
		_needSet = true;
	}

	private void setTypeInUpdate() {

			if (_needSet) {
			_name = NameRes.avatarName[_type];
			// Type 0 uses run picture 4, and every other type uses picture 2.
			if (_type == 0) {
				_runKid = PlayerRes.getRunPic(4);
			} else {
				_runKid = PlayerRes.getRunPic(2);
			}

			_info.resetText();
			_info.addText(AvatarIntroTxt.get(_type));
			_needSet = false;
		}

	}

	@Override
	public void draw(GL10 gl) {
		gl.glPushMatrix();

		gl.glTranslatef(Scale.getX(660) - (_name.getWidth()) / 2.0f,
				Scale.getY(365) - _name.getHeight() / 2.0f, 0.0f);
		_name.draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(660), Scale.getY(280), 0.0f);
		// Moves to the centre point, scales by 1.1, then shifts back by half the image size so the
		// enlarged image stays centred.
		gl.glScalef(1.1f, 1.1f, 0.0f);

		gl.glTranslatef(-_runKid.getWidth() / 2.0f, -_runKid.getHeight() / 2.0f, 0.0f);
		// A locked avatar is drawn as a black silhouette.
		if (_isLock) {
			gl.glColor4f(0.0f, 0.0f, 0.0f, 1.0f);
		}
		_runKid.draw(gl);
		// Restores white so later draws are not tinted black.
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(660) - _info.getWidth() / 2.0f,
				Scale.getY(200) - _info.getHeight(), 0.0f);
		_info.draw(gl);
		gl.glPopMatrix();
	}

	@Override
	public void update() {
		setTypeInUpdate();
		// The frame number steps once per 100 units of game time.
		_runKid.setFrame((int) (Game.getGameTime() / 100));
	}
}
