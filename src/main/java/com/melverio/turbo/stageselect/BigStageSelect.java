/*
 * Shows three large stage pages side by side that the player swipes between, with drifting clouds,
 * a cross-fading background, page dots, a back button and an avatar button. reset picks the
 * starting page and snaps the scroll to it. touch records a drag and, on release, either opens the
 * page under a tap or moves the target page by one. update eases _curX toward _targetX, fades in
 * the target background and resizes the dots. draw renders everything from the shared scroll state
 * _curX, _targetX and _deltaX.
 */
package com.melverio.turbo.stageselect;

import android.graphics.PointF;
import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.HandlerID;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.scene.HelpPanel;
import com.melverio.turbo.scene.SceneMng;
import com.melverio.turbo.scene.StageSelect;

import javax.microedition.khronos.opengles.GL10;

public class BigStageSelect {
	/**
	 * Arguments for reset(int): RACE starts on page 0, and any other value starts on page 1 or 2.
	 */
	public static final int RACE = 0;
	public static final int SEASON = 1;
	public static final int MARATHON = 2;

	private StageSelect _ss;

	/**
	 * Tap area in scaled pixels; a tap released inside it opens the current target page if it is
	 * unlocked.
	 */
	private RectF _showSmallRect;

	private GLButton _back;
	private AvatarSelect _avatarFrame;
	private GLButton _avaSlct;

	private Bitmap _dotBg;
	private Bitmap _dot;
	/**
	 * Scale of each page dot; update grows the target page's dot toward 1.1 and shrinks the others
	 * toward 0.
	 */
	private float[] _dotScale;

	private Bitmap[] _bg;
	private Bitmap[] _cloudPic;
	/**
	 * Cloud positions in unscaled units, converted with Scale when drawn and wrapped from -480
	 * back to 1200 by update.
	 */
	private PointF[] _cloud;

	private SingleBigStage[] _bigStageList;

	/**
	 * _curStage picks the background drawn at full opacity, and _targetStage is the page being
	 * moved to; they differ only while a background fade is running.
	 */
	private int _curStage;
	private int _targetStage;

	private float _downX;
	private float _upX;
	/**
	 * Live drag offset while the finger is down; while it is nonzero, update does not ease the
	 * scroll.
	 */
	private float _deltaX;

	/**
	 * Scroll offset in scaled pixels; page i rests at i * Scale.getX(800).
	 */
	private float _curX;
	private float _targetX;

	/**
	 * Opacity of the target background fading in over the current one; 1 means no fade is running.
	 */
	private float _bgAlpha;

	/**
	 * Milliseconds added up since reset; the unlock help is shown only once this passes 200.
	 */
	private int _helpTimeFlag;

	public BigStageSelect(GLTextures textures, StageSelect ss) {

		_ss = ss;

		SingleBigStage
				.initPic(textures);

		_showSmallRect = new RectF();
		_showSmallRect.left = Scale.getX(175);
		_showSmallRect.right = Scale.getX(625);
		_showSmallRect.top = Scale.getY(40);
		_showSmallRect.bottom = Scale.getY(380);

		_back = new GLButton(textures, 73, 72, ScaleType.KeepRatio, 30, 400);
		_avaSlct = new GLButton(textures, 85, 117, ScaleType.KeepRatio, 620, 400);

		_avatarFrame = new AvatarSelect(textures, this);

		_bg = new Bitmap[3];

		_bg[0] = new Bitmap(textures, 490);
		_bg[1] = new Bitmap(textures, 364);
		_bg[2] = new Bitmap(textures, 35);

		_bigStageList = new SingleBigStage[3];

		_bigStageList[0] = new SingleBigStage(0);
		_bigStageList[1] = new SingleBigStage(1);
		_bigStageList[2] = new SingleBigStage(2);

		_cloudPic = new Bitmap[5];

		_cloudPic[0] = new Bitmap(textures, 158, ScaleType.KeepRatio);
		_cloudPic[1] = new Bitmap(textures, 159, ScaleType.KeepRatio);
		_cloudPic[2] = new Bitmap(textures, 160, ScaleType.KeepRatio);
		_cloudPic[3] = new Bitmap(textures, 158, ScaleType.KeepRatio);
		_cloudPic[4] = new Bitmap(textures, 159, ScaleType.KeepRatio);

		_cloud = new PointF[5];

		_cloud[0] = new PointF(0, 0);
		_cloud[1] = new PointF(300, 300);
		_cloud[2] = new PointF(600, 100);
		_cloud[3] = new PointF(1050, 300);
		_cloud[4] = new PointF(1200, 100);

		_dot = new Bitmap(textures, 306, ScaleType.KeepRatio);
		_dotBg = new Bitmap(textures, 307, ScaleType.KeepRatio);

		// All dots start at 0 until setShowStage sets the starting page's dot to 1.
		_dotScale = new float[3];

	}

	public void reset() {
		reset(SEASON);
	}

	/**
	 * Sets the starting dot to full size straight away, so it does not grow in from 0.
	 */
	private void setShowStage(int stage) {
		_dotScale[stage] = 1.0f;
		_curStage = stage;
	}

	/**
	 * Starts on page 2 when Param.stagePro is 60 and on page 1 otherwise, unless RACE asks for
	 * page 0. _curX and _targetX are both set to the page position, so nothing slides; page 2
	 * gives 2 * Scale.getX(800).
	 */
	public void reset(int bigStageIndex) {
		_curX = 0;
		_downX = 0;
		_upX = 0;
		_deltaX = 0;
		_helpTimeFlag = 0;

		if (bigStageIndex == RACE) {
			setShowStage(0);
		} else {
			if (Param.stagePro == 60) {
				setShowStage(2);
			} else {
				setShowStage(1);
			}
		}

		_bgAlpha = 1;
		_targetStage = _curStage;
		_curX = _curStage * Scale.getX(800);
		_targetX = _curX;
		resetData();

		_avatarFrame.setShow(false);
		// The flag is cleared and the save is written, so the avatar picker opens by itself only
		// once.
		if (Param.needSelectAvatar) {
			Param.needSelectAvatar = false;
			Save.saveData("G", 1);
			_avatarFrame.setShow(true);
		}

	}

	public void resetData() {
		for (int i = 0; i <= 2; i++) {
			_bigStageList[i].init();
		}
		GameResourse.handlerMsg(HandlerID.AD_HIDE, 0);
	}

	public void touch(CustomMotionEvent ev) {
		// The avatar picker takes the event first when it handles it; cases 0, 2 and 1 are handled
		// as press, drag and release.
		if (_avatarFrame.touch(ev)) {
			return;
		}
		switch (ev.getActionMasked()) {
		case 0:
			if (_back.contains(ev.getX(0), ev.getY(0))) {
				_back.press();
			} else if (_avaSlct.contains(ev.getX(0), ev.getY(0))) {
				_avatarFrame.setShow(true);
			} else {
				_downX = ev.getX(0);
			}
			break;
		case 2:
			if (_back.isPressed()) {
			} else {
				_deltaX = ev.getX(0) - _downX;
			}
			break;
		case 1:
			if (_back.isPressed()) {
				if (_back.contains(ev.getX(0), ev.getY(0))) {
					SceneMng.tranScene(SceneMng.COVER);
					Game.sound.playSound(Sounds.CLICK);
				}
				_back.release();
			} else {
				// A drag under 10 px counts as a tap. One over 100 px moves the target by one
				// page, kept within 0..2, so a +150 drag on page 1 targets page 0. A drag from 10
				// to 100 px leaves the target unchanged, so the scroll eases back.
				if (Math.abs(_deltaX) < 10) {
					if (_showSmallRect.contains(ev.getX(0), ev.getY(0))
							&& !_bigStageList[_targetStage].isLocked()) {
						if (_targetStage == 1) {
							_ss.showMid();
						} else if (_targetStage == 0) {
							_ss.showSmall(0);
						} else {
							// Page 2 goes straight to the status scene instead of opening a
							// smaller selector.
							Param.season = 2;
							Param.gameMode = 5;
							SceneMng.tranScene(SceneMng.STATUS);

						}
					}
					
				} else if (Math.abs(_deltaX) > 100) {
					if (_deltaX > 0 && _targetStage > 0) {
						_targetStage = _targetStage - 1;
					} else if (_deltaX < 0 && _targetStage < 2) {
						_targetStage = _targetStage + 1;
					}
					_targetX = _targetStage * Scale.getX(800);
					// Starting at 0 begins the background cross-fade toward the new target page.
					_bgAlpha = 0;
				}
				// Adds the drag into _curX so the pages stay where the finger left them, and
				// update then eases from there; _curX 800 with _deltaX -150 becomes 950.
				_curX = _curX - _deltaX;
				_deltaX = 0;
			}
			break;
		default:
			break;
		}

	}

	public boolean backKeyDown() {
		SceneMng.tranScene(SceneMng.COVER);
		return true;
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();

		_bg[_curStage].draw(gl);

		if (_bgAlpha<1) {
			// The colour is multiplied by the fade value, so the target background blends in over
			// the current one.
			gl.glColor4f(_bgAlpha, _bgAlpha, _bgAlpha, _bgAlpha);
			_bg[_targetStage].draw(gl);
			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		}

		for (int i = 0; i < _cloud.length; i++) {
			gl.glPushMatrix();
			// Clouds scroll at a tenth of the page scroll, which gives a parallax effect.
			gl.glTranslatef(Scale.getX(_cloud[i].x) - (_curX - _deltaX) / 10,
					Scale.getY(_cloud[i].y), 0);
			_cloudPic[i].draw(gl);
			gl.glPopMatrix();
		}

		// Puts the origin at page 0's centre minus the scroll and plus the live drag; each later
		// page is drawn 800 scaled units further right.
		gl.glTranslatef(Scale.getX(400) - _curX + _deltaX, Scale.getY(240), 0);

		for (int i = 0; i <= 2; i++) {
			_bigStageList[i].draw(gl);
			gl.glTranslatef(Scale.getX(800), 0, 0);
		}

		gl.glPopMatrix();

		gl.glPushMatrix();
		// Draws three dots starting at (350, 430), 50 units apart, each backing centred on its dot
		// and each dot scaled about its centre.
		gl.glTranslatef(Scale.getX(350), Scale.getY(430), 0);
		for (int i = 0; i < _dotScale.length; i++) {

			gl.glPushMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(-_dotBg.getWidth() / 2.0f, -_dotBg.getHeight() / 2.0f, 0);
			_dotBg.draw(gl);
			gl.glPopMatrix();

			gl.glScalef(_dotScale[i], _dotScale[i], 0);
			gl.glTranslatef(-_dot.getWidth() / 2.0f, -_dot.getHeight() / 2.0f, 0);
			_dot.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(Scale.getX(50), 0, 0);
		}
		gl.glPopMatrix();

		_back.draw(gl);
		_avaSlct.draw(gl);
		_avatarFrame.draw(gl);
	}

	public void update() {
		if (Param.avatar == 0) {
			// The avatar button looks pressed whenever an avatar other than 0 is chosen.
			_avaSlct.release();
		} else {
			_avaSlct.press();
		}

		_helpTimeFlag += Game.getLastSpanTime();
		// For each multiple of 15 there is a help page: stagePro 30 gives num 2 and panel UNLOCK1
		// + 1. It is requested on every update once 200 ms have passed.
		if (Param.stagePro % 15 == 0 && Param.stagePro > 0) {
			int num = Param.stagePro / 15;
			if (_helpTimeFlag > 200) {
				HelpPanel.showHelp(num + HelpPanel.UNLOCK1 - 1);
			}
		}

		for (int i = 0; i <= 2; i++) {
			_bigStageList[i].update();
		}

		for (int i = 0; i < _cloud.length; i++) {
			// Clouds drift left by one unit every 100 ms.
			_cloud[i].x -= (Game.getLastSpanTime() / 100.0f);
			if (_cloud[i].x < -480) {
				_cloud[i].x = 1200;
			}
		}

		// Eases only while no drag is active. Each step covers a fifth of the remaining distance,
		// at least 5 px, and snaps when within 5; a distance of 800 steps by 160, then 128, and so
		// on.
		if (_targetX != _curX && _deltaX == 0) {
			float tempX = Math.abs(_targetX - _curX) / 5.0f;
			if (tempX < 5) {
				tempX = 5;
			}
			if (_targetX < _curX) {
				tempX = -tempX;
			}
			_curX += tempX;
			if (Math.abs(_targetX - _curX) < 5) {
				_curX = _targetX;
			}
		}

		if (_bgAlpha < 1) {
			// The fade takes 300 ms, and when it is done the target page becomes the current
			// background.
			_bgAlpha += Game.getLastSpanTime() / 300.0f;
			if (_bgAlpha >= 1) {
				_curStage = _targetStage;
			}
		}

		for (int i = 0; i < _dotScale.length; i++) {
			if (i == _targetStage) {
				// Dots change scale by 1 every 200 ms, so the target dot reaches 1.1 in about 220
				// ms.
				_dotScale[i] += Game.getLastSpanTime()/200.0f;
				if (_dotScale[i] > 1.1f) {
					_dotScale[i] = 1.1f;
				}
			} else {
				_dotScale[i] -= Game.getLastSpanTime()/200.0f;
				if (_dotScale[i]<0) {
					_dotScale[i] = 0;
				}
			}
		}

	}

}
