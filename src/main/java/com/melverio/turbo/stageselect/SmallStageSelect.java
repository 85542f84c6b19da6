/*
 * Runs one stage-select screen for a mode chosen by reset(id): the race board, one of four 15-tile
 * season grids, or the single marathon tile. _stageID picks which tile set touch, update and draw
 * work on. A touch records the tile or button pressed on finger-down in _pressedID or _sysPressID,
 * and acts on finger-up only if that same item is still pressed and under the finger. update moves
 * the clouds, applies the display-mode toggle that touch queued, and advances a pop-in animation
 * whose scale and angle draw pushes into the tiles each frame.
 */
package com.melverio.turbo.stageselect;

import android.graphics.PointF;
import android.util.Log;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.HandlerID;
import com.melverio.turbo.Param;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.scene.SceneMng;
import com.melverio.turbo.scene.StageSelect;

import javax.microedition.khronos.opengles.GL10;

public class SmallStageSelect {
	private static final String TAG = "SmallStageSelect";
	/**
	 * Mode ids index _bgList and are compared with _stageID; for the four seasons, _stageID - 1
	 * gives the season index 0..3.
	 */
	public final static int RACE = 0;
	public final static int SPRING = 1;
	public final static int SUMMER = 2;
	public final static int AUTUMN = 3;
	public final static int WINTER = 4;
	public final static int MARATHON = 5;

	private static final int BACK_BTN = 0;

	private int _stageID;
	/**
	 * Elapsed intro-animation time; it starts negative so the tiles stay hidden briefly, and
	 * update stops advancing it at 5000.
	 */
	private int _showTime;
	/**
	 * Display mode handed to every season tile through setShowType; the time-place button flips
	 * it.
	 */
	private boolean _isTime;
	/**
	 * Set by touch and consumed by update, so the 15 tiles change display mode in update rather
	 * than inside the touch handler.
	 */
	private boolean _needResetShow;
	private float _stageScale;
	private float _angle;

	private Bitmap[] _bgList;
	private SingleSmallStage[] _stageList;
	private SingleRaceStage[] _raceList;
	private SingleMarathonStage _maraStage;
	private GLButton[] _sysBtnList;
	private GLButton _back;
	private GLButton _timePlace;

	private Bitmap[] _cloudPic;
	private PointF[] _cloud;

	/**
	 * Indexes are recorded on finger-down and read on finger-up; a finger-up with no matching
	 * finger-down checks whatever index was stored last.
	 */
	private int _sysPressID;
	private int _pressedID;

	private StageSelect _ss;

	public SmallStageSelect(GLTextures textures, StageSelect ss) {
		_ss = ss;
		SingleSmallStage.init(textures);
		SingleRaceStage.init(textures);
		SingleMarathonStage.init(textures);

		_bgList = new Bitmap[6];
		_bgList[RACE] = new Bitmap(textures, 490);
		_bgList[SPRING] = new Bitmap(textures, 515);
		_bgList[SUMMER] = new Bitmap(textures, 516);
		_bgList[AUTUMN] = new Bitmap(textures, 517);
		_bgList[WINTER] = new Bitmap(textures, 518);
		_bgList[MARATHON] = new Bitmap(textures, 490);

		// Three rows of five tiles: x runs 100 to 700 in steps of 150, and the rows sit at y 360,
		// 260 and 160.
		_stageList = new SingleSmallStage[15];
		_stageList[0] = new SingleSmallStage(100, 360);
		_stageList[1] = new SingleSmallStage(250, 360);
		_stageList[2] = new SingleSmallStage(400, 360);
		_stageList[3] = new SingleSmallStage(550, 360);
		_stageList[4] = new SingleSmallStage(700, 360);
		_stageList[5] = new SingleSmallStage(100, 260);
		_stageList[6] = new SingleSmallStage(250, 260);
		_stageList[7] = new SingleSmallStage(400, 260);
		_stageList[8] = new SingleSmallStage(550, 260);
		_stageList[9] = new SingleSmallStage(700, 260);
		_stageList[10] = new SingleSmallStage(100, 160);
		_stageList[11] = new SingleSmallStage(250, 160);
		_stageList[12] = new SingleSmallStage(400, 160);
		_stageList[13] = new SingleSmallStage(550, 160);
		_stageList[14] = new SingleSmallStage(700, 160);

		// The first argument is the race index, which touch later turns into the season and the
		// game mode.
		_raceList = new SingleRaceStage[4];
		_raceList[0] = new SingleRaceStage(0, 130, 245);
		_raceList[1] = new SingleRaceStage(1, 310, 245);
		_raceList[2] = new SingleRaceStage(2, 490, 245);
		_raceList[3] = new SingleRaceStage(3, 670, 245);

		_maraStage = new SingleMarathonStage();

		_back = new GLButton(textures, 73, 72,
				ScaleType.KeepRatio, 30, 410);

		_timePlace = new GLButton(textures, 112, 95,
				ScaleType.KeepRatio, AlignType.CENTER, 701, 443);

		// Position in this array must match the button ids; BACK_BTN is 0, so _back is first.
		_sysBtnList = new GLButton[] { _back };

		_cloudPic = new Bitmap[] {
				new Bitmap(textures, 158, ScaleType.KeepRatio),
				new Bitmap(textures, 159, ScaleType.KeepRatio),
				new Bitmap(textures, 160, ScaleType.KeepRatio),
				new Bitmap(textures, 158, ScaleType.KeepRatio),
				new Bitmap(textures, 159, ScaleType.KeepRatio) };

		// Cloud start positions in design coordinates; update slides them left and wraps them
		// around.
		_cloud = new PointF[] { new PointF(0, 0), new PointF(300, 300),
				new PointF(600, 100), new PointF(1050, 300),
				new PointF(1200, 100), };
	}

	public void reset(int id) {
		_stageID = id;
		_pressedID = 0;
		_sysPressID = 0;
		// Starting at -150 keeps the tiles at scale 0 for the first 150 time units after the
		// screen opens.
		_showTime = -150;
		_needResetShow = false;
		_isTime = true;
		// Released is the look that matches _isTime being true; touch presses the button when time
		// mode is off.
		_timePlace.release();

		if (_stageID == RACE) {
			// Every lock is cleared first and then reapplied from the thresholds below; for
			// example, stagePro 35 locks races 2 and 3 only.
			for (int i = 0; i < _raceList.length; i++) {
				_raceList[i].setLock(false);
				_raceList[i].reset();
			}
			// race stages unlock with overall stage progress
			if (Param.stagePro < 60) {
				_raceList[3].setLock(true);
			}
			if (Param.stagePro < 45) {
				_raceList[2].setLock(true);
			}
			if (Param.stagePro < 30) {
				_raceList[1].setLock(true);
			}
			if (Param.stagePro < 15) {
				_raceList[0].setLock(true);
			}

			return;
		}
		if (_stageID != 5) {
			for (int i = 0; i < _stageList.length; i++) {
				// Season id 1..4 maps to global stage numbers 0-14, 15-29, 30-44 and 45-59; AUTUMN
				// (3), tile 4 gives 2*15+4 = 34.
				_stageList[i].reset((id - 1) * 15 + i);
			}
			GameResourse.handlerMsg(HandlerID.AD_SHOW, 0);
		}else{
			_maraStage.reset();
		}

	}

	/**
	 * Finger-down (action 0) only marks items as pressed; finger-up (action 1) confirms an item
	 * and then releases it, so dragging off an item cancels it.
	 */
	public void touch(CustomMotionEvent ev) {
		switch (ev.getActionMasked()) {
		case 0:
			if (_stageID == RACE) {
				for (int i = 0; i < _raceList.length; i++) {

					if (_raceList[i].contains(ev.getX(0),
							ev.getY(0))) {
						_raceList[i].press();
						_pressedID = i;
						break;
					}
				}
			} else {
				if (_stageID != 5) {
					// The loop stops at the first hit; if nothing is hit, _pressedID keeps its
					// previous value.
					for (int i = 0; i < _stageList.length; i++) {
						if (_stageList[i].contains(ev.getX(0), ev.getY(0))) {
							_stageList[i].press();
							_pressedID = i;
							break;
						}
					}
					// Toggles the display mode and defers the tile update to update(); the button
					// shows as pressed while time mode is off.
					if (_timePlace.contains(ev.getX(0), ev.getY(0))) {
						_isTime = !_isTime;
						_needResetShow = true;
						if (_isTime) {
							_timePlace.release();
						} else {
							_timePlace.press();
						}
					}
				}else{
					if(_maraStage.contains(ev.getX(0), ev.getY(0))){
						_maraStage.press();
					}
				}

			}
			// There is no break here, so the last matching button wins.
			for (int i = 0; i < _sysBtnList.length; i++) {
				if (_sysBtnList[i].contains(ev.getX(0), ev.getY(0))) {
					_sysPressID = i;
					_sysBtnList[i].press();
				}
			}
			break;
		case 1:
			if (_sysBtnList[_sysPressID].isPressed()
					&& _sysBtnList[_sysPressID].contains(ev.getX(0),
							ev.getY(0))) {
				Game.sound.playSound(Sounds.CLICK);
				switch (_sysPressID) {
				case BACK_BTN:
					// 在这里需要向中间地图界面返回并且显示特定关卡区域
					if (_stageID == RACE || _stageID == MARATHON) {
						_ss.showBig();
					} else {
						// Season id 1..4 becomes middle-map area 0..3.
						_ss.showMid(_stageID - 1);
					}

					break;
				}
			}
			// Released whether or not the tap was confirmed, so a press always ends on finger-up.
			_sysBtnList[_sysPressID].release();

			if (_stageID == RACE) {
				if (_raceList[_pressedID].isPressed()
						&& _raceList[_pressedID].contains(ev.getX(0),
								ev.getY(0))) {
					// The race index becomes both season and mode: race 2 gives season 2 and
					// gameMode 3, keeping clear of 0 (season grid) and 5 (marathon).
					Param.season = _pressedID;
					Param.gameMode = _pressedID + 1;
					SceneMng.tranScene(SceneMng.STATUS);
				}
				_raceList[_pressedID].release();
			} else {
				if(_stageID == 5){
					if(_maraStage.isPressed() && _maraStage.contains(ev.getX(0),
							ev.getY(0))){
						Param.season = 2;
						Param.gameMode = 5;
						SceneMng.tranScene(SceneMng.STATUS);
					}
					_maraStage.release();
				}else{
					if (_stageList[_pressedID].isPressed()
							&& _stageList[_pressedID].contains(ev.getX(0),
									ev.getY(0))) {

						Param.season = _stageID - 1;
						Log.e(TAG, "Param.season " + Param.season);
						Param.gameMode = 0;
						Param.stage = _stageList[_pressedID].getStage();
						// The game starts directly only for stage 0 when stagePro is 0; every
						// other case goes through the status scene.
						if (Param.stage != 0 || Param.stagePro != 0) {
							SceneMng.tranScene(SceneMng.STATUS);
						} else {
							SceneMng.tranScene(SceneMng.MAIN_GAME);
						}
					}
					_stageList[_pressedID].release();
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Navigates the same way as the on-screen back button; returns true so the caller treats the
	 * key as handled.
	 */
	public boolean backKeyDown() {
		if (_stageID == RACE || _stageID == MARATHON) {
			_ss.showBig();
		} else {
			_ss.showMid(_stageID - 1);
		}
		return true;
	}

	public void update() {
		for (int i = 0; i < _cloud.length; i++) {
			// Clouds drift left by one design unit per 100 units of frame time and wrap from below
			// -480 back to 1200.
			_cloud[i].x -= Game.getLastSpanTime() / 100.0f;
			if (_cloud[i].x < -480) {
				_cloud[i].x = 1200;
			}
		}

		if (_needResetShow) {
			for (int i = 0; i < _stageList.length; i++) {
				_stageList[i].setShowType(_isTime);
			}
			_needResetShow = false;
		}

		if (_showTime < 5000) {
			_showTime += Game.getLastSpanTime();

			if (_showTime > 0) {
				// Scale rises to 1.25 at 200 (200/160), falls to 1.25 - 80/320 = 1.0 at 280, then
				// stays at 1.0.
				if (_showTime < 200) {
					_stageScale = _showTime / 160.0f;
				} else if (_showTime < 280) {
					_stageScale = (_showTime - 200);
					_stageScale = 1.25f - _stageScale / 320.0f;
				} else {
					_stageScale = 1.0f;
				}
				if (_showTime > 200 && _showTime < 700) {
					// Between 200 and 700 the angle falls from 360000/500 = 720 to 360000/1000 =
					// 360, so the tiles spin down to rest at one full turn.
					_angle = 360000.0f / (_showTime + 300);
				} else {
					_angle = 360.0f;
				}
			} else {
				_stageScale = 0.0f;
				_angle = 0.0f;
			}
		}
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();

		// Centres the background on design point (400, 240).
		gl.glTranslatef(Scale.getX(400) - _bgList[_stageID].getWidth() / 2.0f,
				Scale.getY(240) - _bgList[_stageID].getHeight() / 2.0f, 0.0f);
		_bgList[_stageID].draw(gl);

		gl.glPopMatrix();

		// Clouds appear only on the race and marathon backgrounds.
		if (_stageID == RACE || _stageID == MARATHON) {
			for (int i = 0; i < _cloud.length; i++) {
				gl.glPushMatrix();

				gl.glTranslatef(Scale.getX(_cloud[i].x),
						Scale.getY(_cloud[i].y), 0.0f);
				_cloudPic[i].draw(gl);
				gl.glPopMatrix();
			}
		}

		if (_stageID == RACE) {
			for (int i = 0; i < _raceList.length; i++) {
				// Scale and angle are pushed into the tiles every frame because update recomputes
				// them only while the animation runs.
				_raceList[i].setScale(_stageScale);
				_raceList[i].draw(gl);
			}
		} else {
			if (_stageID != 5) {
				for (int i = 0; i < _stageList.length; i++) {
					_stageList[i].setScale(_stageScale);
					_stageList[i].setRotate(_angle);
					_stageList[i].draw(gl);
				}
				_timePlace.draw(gl);
			}else{
				_maraStage.setScale(_stageScale);
				_maraStage.draw(gl);
			}
		}

		// Drawn last so the back button sits above the tiles.
		_back.draw(gl);
	}
}
