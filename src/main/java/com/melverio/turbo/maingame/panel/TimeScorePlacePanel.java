/*
 * Drives the race heads-up display: labels, place, distance, speed, time and score digits, laid
 * out by Param.gameMode. Game code pushes values in through setSpeed, setDis, setPlace and
 * addScore. update runs each frame before draw. It eases the shown speed toward its target and
 * adds a small random jitter. It reads the game time, and in modes 2 and 3 it briefly enlarges the
 * time when it rises and pulses it red under ten seconds. Score, place and time are also written
 * into TaskJudge.jgList.
 */
package com.melverio.turbo.maingame.panel;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLTime;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.data.CarrerData;
import com.melverio.turbo.maingame.TaskJudge;
import com.melverio.turbo.scene.MainGame;

import javax.microedition.khronos.opengles.GL10;

public class TimeScorePlacePanel {
	private Bitmap _timeWord, _itemWord, _spdWord, _cpWord, _distanceWord,
			_mphWord, _scoreWord, _placeWord;

	private BitmapTiles _place, _speed, _dis, _score;

	private GLTime _time;

	/**
	 * Green and blue level for the time digits, recomputed each update as a triangle wave over
	 * every second: 1 at the start of a second, 0 at its middle.
	 */
	private float _timeAlpha;

	/**
	 * Scale factor for the time digits; update sets it to 1.5 and shrinks it back to 1 at 1/500
	 * per millisecond, so it recovers in 250 ms.
	 */
	private float _timeScale;

	/**
	 * Game time from the previous update, compared with the new value to spot a rise.
	 */
	private long _timeNum;

	private boolean _needShowRedTime;

	/**
	 * Speed currently displayed, moved toward _speedNum a step per update rather than jumping.
	 */
	private int _showSpeed;

	private int _speedNum;

	/**
	 * Milliseconds since the speed jitter was last re-rolled.
	 */
	private int _randTime;

	private int _randNum;

	private int _scoreNum;

	private int _placeNum;

	public TimeScorePlacePanel(GLTextures textures) {
		// word
		_timeWord = new Bitmap(textures, 269, ScaleType.KeepRatio);
		_itemWord = new Bitmap(textures, 264, ScaleType.KeepRatio);
		_spdWord = new Bitmap(textures, 268, ScaleType.KeepRatio);

		_cpWord = new Bitmap(textures, 262, ScaleType.KeepRatio);
		_distanceWord = new Bitmap(textures, 263, ScaleType.KeepRatio);
		_mphWord = new Bitmap(textures, 265, ScaleType.KeepRatio);
		_scoreWord = new Bitmap(textures, 267, ScaleType.KeepRatio);
		_placeWord = new Bitmap(textures, 266, ScaleType.KeepRatio);

		// num
		_place = new BitmapTiles(textures, 272, 10);

		_time = new GLTime(textures, 305, 443, 442);
		_time.setMSecDigits(1);

		_speed = new BitmapTiles(textures, 305, 10);
		_dis = new BitmapTiles(textures, 305, 10);
		_speed.setMinDigits(1);
		_dis.setMinDigits(1);

		_score = new BitmapTiles(textures, 305, 10);
	}

	/**
	 * Zeroes both the shown and target speed so update has no easing left to do after a restart.
	 */
	public void reset() {
		_place.setNumber(0);
		_score.setNumber(0);
		_speed.setNumber(0);
		_dis.setNumber(0);
		
		_showSpeed=0;
		_speedNum=0;
		setSpeed(0);
		_randTime = 0;
		_randNum = 0;
		_scoreNum = 0;
		_placeNum = 0;
		_timeNum = 0;
		_needShowRedTime = false;
		_timeScale = 1;
	}

	public void setSpeed(int speed) {
		if (_speedNum != speed) {
			_speedNum = speed;
		}
	}

	/**
	 * The task judge receives the running total, while career counters 9 and 11 receive only the
	 * increment, each followed by its own judgeInGame check.
	 */
	public void addScore(int score) {
		_scoreNum += score;
		_score.setNumber(_scoreNum);
		TaskJudge.jgList[TaskJudge.SCORE] = _scoreNum;
		Param.carrerData[9] += score;
		Param.carrerData[11] += score;
		CarrerData.judgeInGame(9);
		CarrerData.judgeInGame(11);
	}

	public int getScore() {
		return _scoreNum;
	}

	public void setDis(int dis) {
		_dis.setNumber(dis);
	}

	public void setPlace(int place) {
		_placeNum = place;
		_place.setNumber(_placeNum);
		TaskJudge.jgList[TaskJudge.PLACE] = _placeNum;
	}

	public int getPlace() {
		return _placeNum;
	}

	/**
	 * A stopped car reads exactly 0; any other speed gets the 0 or 1 jitter added.
	 */
	private void setSpeedShow() {
		if (_showSpeed == 0) {
			_speed.setNumber(0);
		} else {
			_speed.setNumber(_showSpeed + _randNum);
		}
	}

	/**
	 * The left label follows the mode: place for 0, 1 and 4, _cpWord for 2, distance word and
	 * digits for 5, none for 3.
	 */
	public void draw(GL10 gl) {
		switch (Param.gameMode) {
		case 0:
		case 1:
		case 4:
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(53f)
					- _placeWord.getWidth() / 2,
					Scale.getY(455f) - _placeWord.getHeight() / 2, 0);
			_placeWord.draw(gl);
			gl.glPopMatrix();
			break;
		case 2:
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(53f) - _cpWord.getWidth() / 2,
					Scale.getY(455f) - _cpWord.getHeight() / 2, 0);
			_cpWord.draw(gl);
			gl.glPopMatrix();
			break;
		case 5:
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(23f), Scale.getY(455f)
					- _distanceWord.getHeight() / 2, 0);
			_distanceWord.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(30f), Scale.getY(432f),
					0);
			gl.glScalef(0.8f, 0.8f, 0);
			gl.glTranslatef(0, -_dis.getHeight() / 2, 0);
			_dis.draw(gl);
			gl.glPopMatrix();
			break;
		}
		// Mode 3 shows distance where the other modes show the item label.
		if (Param.gameMode == 3) {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(135f),
					Scale.getY(433f) - _distanceWord.getHeight() / 2, 0);
			_distanceWord.draw(gl);
			gl.glPopMatrix();
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(135f), Scale.getY(410f), 0);
			gl.glScalef(0.8f, 0.8f, 0);
			gl.glTranslatef(0, -_dis.getHeight() / 2, 0);
			_dis.draw(gl);
			gl.glPopMatrix();
		} else {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(135f), Scale.getY(433f)
					- _itemWord.getHeight() / 2, 0);
			_itemWord.draw(gl);
			gl.glPopMatrix();
		}
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(515f) - _timeWord.getWidth() / 2,
				Scale.getY(433f) - _timeWord.getHeight() / 2, 0);
		_timeWord.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(395f) - _spdWord.getWidth() / 2,
				Scale.getY(433f) - _spdWord.getHeight() / 2, 0);
		_spdWord.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(645f)
				- _scoreWord.getWidth() / 2, Scale.getY(433f)
				- _scoreWord.getHeight() / 2, 0);
		_scoreWord.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(675f), Scale.getY(410f), 0);
		gl.glScalef(0.8f, 0.8f, 0);
		// Moving left by the full width right-aligns the score at x 675 whatever its digit count.
		gl.glTranslatef(-_score.getWidth(), -_score.getHeight() / 2, 0);
		_score.draw(gl);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(540f), Scale.getY(410f), 0);
		gl.glScalef(0.8f * _timeScale, 0.8f * _timeScale, 0);
		gl.glTranslatef(0, -_time.getHeight() / 2, 0);
		if (_needShowRedTime) {
			// Red stays 1 while green and blue follow _timeAlpha, so the digits pulse between
			// white and red.
			gl.glColor4f(1, _timeAlpha, _timeAlpha, 1);
		}
		_time.draw(gl);
		// Resets the colour so later draws are not tinted.
		gl.glColor4f(1, 1, 1, 1);
		gl.glPopMatrix();
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(425f), Scale.getY(410f),
				0);
		gl.glScalef(0.8f, 0.8f, 0);
		// The mph word is right-aligned at x 425; the next two shifts return to the centre line
		// and move left by the speed width, so the digits end where the word begins.
		gl.glTranslatef(-_mphWord.getWidth(), -_mphWord.getHeight() / 2, 0);
		_mphWord.draw(gl);
		gl.glTranslatef(0, _mphWord.getHeight() / 2, 0);
		gl.glTranslatef(-_speed.getWidth(), -_speed.getHeight() / 2, 0);
		_speed.draw(gl);
		gl.glPopMatrix();

		// Mode 2 also shows place digits, under _cpWord rather than the place label.
		switch (Param.gameMode) {
		case 0:
		case 2:
		case 1:
		case 4:
			// place
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(50f),
					Scale.getY(410f), 0);
			gl.glScalef(0.8f, 0.8f, 0);
			gl.glTranslatef(-_place.getWidth() / 2, -_place.getHeight() / 2, 0);
			_place.draw(gl);
			gl.glPopMatrix();
			break;
		}
	}

	public void update() {
		// For example, game time 1250 gives 1250 % 1000 - 500 = -250, so alpha 250 / 500 = 0.5.
		_timeAlpha = (float) Math.abs(Game.getGameTime() % 1000 - 500) / 500;
		if (_timeScale > 1) {
			_timeScale -= (float) Game.getLastSpanTime() / 500;
			if (_timeScale < 1) {
				_timeScale = 1;
			}
		}

		if (_showSpeed != _speedNum) {
			// Step is a tenth of the gap plus one, never past the target: from 0 toward 100 it
			// moves 11, then 9 (gap 89), and ends with steps of 1.
			int temp = Math.abs(_speedNum - _showSpeed) / 10 + 1;
			_showSpeed += temp * (_speedNum - _showSpeed)
					/ Math.abs(_speedNum - _showSpeed);
			setSpeedShow();
		}
		_randTime += Game.getLastSpanTime();
		// Every half second the jitter is re-rolled and the display refreshed, even when the speed
		// is steady.
		if (_randTime > 500) {
			_randTime = 0;
			_randNum = Game.getRandom().nextInt(2);
			setSpeedShow();
		}

		if (Param.gameMode == 2 || Param.gameMode == 3) {
			// In modes 2 and 3 a rise in game time since the last update pops the time up to 1.5
			// scale.
			if (_timeNum > 0 && _timeNum < MainGame.getGameTime()) {
				_timeScale = 1.5f;
			}
		}
		_timeNum = MainGame.getGameTime();
		_time.setTime(_timeNum);
		if ((Param.gameMode == 2 || Param.gameMode == 3)
				&& _timeNum < 10000) {
			_needShowRedTime = true;
		} else {
			_needShowRedTime = false;
		}
		// Stored in tenths of a second: 12345 ms becomes 123.
		TaskJudge.jgList[TaskJudge.TIME] = (int) (MainGame.getGameTime() / 100);
	}
}
