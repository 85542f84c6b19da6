/*
 * Shows the pause overlay and handles its touches, but only while MainGame.isPaused() is true;
 * otherwise draw() does nothing and touch() returns false. reset() refreshes the stage label and
 * the music and sound toggles, so it should run before the overlay is shown. A touch-down flips
 * and saves a toggle at once, or presses any action button under the finger. A touch-up fires a
 * button only if it was pressed on the down and the finger is still on it. The caller supplies the
 * ObjList, which is drawn inside the panel.
 */
package com.melverio.turbo.maingame.panel;

import com.melverio.game.global.GlobalParam;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.EventT;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.HandlerID;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.resource.pic.BgRes;
import com.melverio.turbo.scene.MainGame;
import com.melverio.turbo.scene.SceneMng;

import javax.microedition.khronos.opengles.GL10;

public class PausePanel {

	private ObjList _objList;
	private Bitmap _panelBg;
	private Bitmap _title;

	private GLText _bg;
	private GLText _stage;

	private GLButton _music;
	private GLButton _sound;

	private GLButton _menu;
	private GLButton _resume;
	private GLButton _retry;

	private GLButton[] _btList;

	private final static int MENU = 0;
	private final static int RESUME = 1;
	private final static int RETRY = 2;

	public PausePanel(GLTextures textures, ObjList obj) {
		_objList = obj;

		_panelBg = new Bitmap(textures, 270,
				ScaleType.KeepRatio);

		_title = new Bitmap(textures, 271,
				ScaleType.KeepRatio);

		_bg = BgRes.getWhiteBg();

		_music = new GLButton(textures, 91, 92,
				ScaleType.KeepRatio, AlignType.CENTER, 580, 375);
		_sound = new GLButton(textures, 93, 94,
				ScaleType.KeepRatio, AlignType.CENTER, 645, 375);

		_menu = new GLButton(textures, 82, 81,
				ScaleType.KeepRatio, AlignType.CENTER, 220, 110);
		_resume = new GLButton(textures, 99, 98,
				ScaleType.KeepRatio, AlignType.CENTER, 595, 110);
		_retry = new GLButton(textures, 101, 100,
				ScaleType.KeepRatio, AlignType.CENTER, 410, 110);

		_stage = new GLText(250, 50, ScaleType.KeepRatio).setFont("spopa.ttf")
				.setFontSize(35).setFontColor(0xff393000).setLineSpace(-4)
				.setAligh(AlignType.CENTER);

		// The order must match MENU, RESUME and RETRY, because touch() picks the action by array
		// index.
		_btList = new GLButton[] { _menu, _resume, _retry };

	}

	/**
	 * Mode 0 shows a one-based stage number, so Param.stage 2 shows 3. A mode outside 0 to 5
	 * leaves the label empty. Syncing the toggles also starts or stops the music.
	 */
	public void reset() {
		_stage.resetText();
		switch (Param.gameMode) {
		case 0:
			_stage.addText("关卡." + (Param.stage + 1));
			break;
		case 1:
			_stage.addText("常规赛");
			break;
		case 2:
			_stage.addText("接力赛");
			break;
		case 3:
			_stage.addText("计时赛");
			break;
		case 4:
			_stage.addText("追逐赛");
			break;
		case 5:
			_stage.addText("Marathon");
			break;

		}
		setMSBtn(GlobalParam.MUSIC_FLAG, _music);
		setMSBtn(GlobalParam.SOUND_FLAG, _sound);
	}

	/**
	 * A pressed look means on. Only the music button changes playback: on plays Param.currentMusic
	 * and off stops all sounds.
	 */
	private void setMSBtn(boolean isON, GLButton btn) {
		if (isON) {
			btn.press();
			if (btn == _music) {
				Game.sound.playSound(Param.currentMusic);
			}
		} else {
			btn.release();
			if (btn == _music) {
				Game.sound.stopAll();
			}
		}
	}

	/**
	 * Returns true for every event while paused, so nothing reaches the game underneath.
	 */
	public boolean touch(CustomMotionEvent ev) {
		boolean flag = false;
		if (MainGame.isPaused()) {
			switch (ev.getActionMasked()) {
			case 0:
				// Toggles act on the press itself and are saved right away, with no matching
				// release step.
				if (_music.contains(ev.getX(0), ev.getY(0))) {
					GlobalParam.MUSIC_FLAG = !GlobalParam.MUSIC_FLAG;
					Save.storeSoundFlags();
					setMSBtn(GlobalParam.MUSIC_FLAG, _music);
				} else if (_sound.contains(ev.getX(0), ev.getY(0))) {
					GlobalParam.SOUND_FLAG = !GlobalParam.SOUND_FLAG;
					Save.storeSoundFlags();
					setMSBtn(GlobalParam.SOUND_FLAG, _sound);
				} else {
					// Presses each action button that contains the point.
					for (int i = 0; i < _btList.length; i++) {
						if (_btList[i].contains(ev.getX(0), ev.getY(0))) {
							_btList[i].press();
						}
					}
				}
				break;
			case 1:
				for (int i = 0; i < _btList.length; i++) {
					// A press that slides off its button is cancelled rather than fired.
					if (_btList[i].isPressed()
							&& _btList[i].contains(ev.getX(0), ev.getY(0))) {
						_btList[i].release();
						switch (i) {
						case MENU:
							// Saves career progress before leaving the game scene.
							Save.careerSave();
							SceneMng.tranScene(SceneMng.STAGESELECT);
							break;

						case RESUME:
							MainGame.resume();
							GameResourse.handlerMsg(HandlerID.AD_HIDE, 0);
							break;

						case RETRY:
							Save.careerSave();
							if(Param.gameMode == 0)
								EventT.stageClear(Param.stage, 0);
							MainGame.retry();
							break;
						}
					}
					// Every button is released on any up event, so a cancelled press doesn't stay
					// down.
					_btList[i].release();
				}
				break;
			}
			flag = true;
		}
		return flag;
	}

	public void draw(GL10 gl) {
		if (MainGame.isPaused()) {
			// A 0.7-alpha black tint over the white background dims the game. The colour is then
			// reset to opaque white so later bitmaps draw untinted.
			gl.glColor4f(0.0f, 0.0f, 0.0f, 0.7f);
			_bg.draw(gl);

			gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
			gl.glPushMatrix();
			// Centres the panel on the scaled point (400, 200). The list, title and stage label
			// below are placed relative to the panel's corner.
			gl.glTranslatef(Scale.getX(400) - _panelBg.getWidth() / 2.0f,
					Scale.getY(200) - _panelBg.getHeight() / 2.0f, 0);

			// This extra level lets the title's offset be dropped before the stage label is
			// placed.
			gl.glPushMatrix();
			_panelBg.draw(gl);

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(60), Scale.getMin(110), 0);
			_objList.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(0, Scale.getMin(300), 0);
			_title.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(Scale.getMin(155), Scale.getMin(225), 0);
			_stage.draw(gl);
			
			gl.glPopMatrix();
			// Back in screen space. The buttons carry their own absolute positions from the
			// constructor.
			_music.draw(gl);
			_sound.draw(gl);

			_resume.draw(gl);
			_retry.draw(gl);
			_menu.draw(gl);

		}
	}

}
