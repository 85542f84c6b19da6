/*
 * Builds and draws one special-race card of the stage-select screen, with _season 0 to 3 indexing
 * the shared logo and title arrays. The static init must run before any constructor, because the
 * constructor reads the panel size to build its hit rectangle. The constructor styles the label
 * texts, and reset refills the score and star texts from Param.raceResult and Param.raceStar at
 * index season + 1. press, release and contains serve touch handling, and draw renders the card
 * dimmed when pressed and shows either the unlock hint or the stored result, depending on the lock
 * flag.
 */
package com.melverio.turbo.stageselect;

import android.graphics.Color;
import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;

import javax.microedition.khronos.opengles.GL10;

public class SingleRaceStage {

	private static Bitmap panel;
	private static Bitmap logo[];
	private static Bitmap title[];
	private static Bitmap star;
	private static GLText wordGet;

	private GLText _resultWord;
	private GLText _scoreNum;
	private GLText _starNum;
	private GLText _unlockWord;

	private static Bitmap time_logo;
	private static Bitmap time_word;
	private static Bitmap relay_logo;
	private static Bitmap relay_word;
	private static Bitmap chase_logo;
	private static Bitmap chase_word;
	private static Bitmap regular_logo;
	private static Bitmap regular_word;
	private static Bitmap lock_logo;
	private int _season;
	private float _x;
	private float _y;
	private float _scale;
	private RectF _rect;

	private boolean _isPressed;
	private boolean _isLock;

	public SingleRaceStage(int season, int x, int y) {
		_x = Scale.getX(x);
		_y = Scale.getY(y);
		// The hit rectangle is centred on the card position at unscaled panel size, so later
		// setScale calls do not change the touch area.
		_rect = new RectF(_x - panel.getWidth() / 2, _y - panel.getHeight() / 2, _x + panel.getWidth() / 2, _y + panel.getHeight() / 2);
		_season = season;
		// _resultWord is filled only in the constructor, while the score and star texts set below
		// stay visible until reset clears and replaces them.
		_resultWord = new GLText(130, 25, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(0xff555555).setFontSize(20);
		_scoreNum = new GLText(130, 25, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(Color.rgb(50, 0, 0)).setFontSize(24).setBold(true).setLineSpace(-4);
		_starNum = new GLText(130, 30, ScaleType.KeepRatio).setFont("spopa.ttf").setFontColor(Color.rgb(50, 0, 0)).setFontSize(24).setLineSpace(-4);
		_unlockWord = new GLText(130, 100, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(Color.rgb(50, 0, 0)).setAligh(AlignType.CENTER);
		// _unlockWord is built in segments, and each addText uses the style current at that
		// moment, so the size, colour and shadow changes below apply only to later text.
		_unlockWord.setBold(true).setFontSize(22).addText("完成\n");
		_unlockWord.setFontSize(28);
		switch (_season) {
		case 0:
			_unlockWord.setShadowLayer(3, 0, 0, 0xff000000).setFontColor(0xff00ff00).addText("\"春天\"\n");
			_resultWord.addText("最佳名次:");
			_scoreNum.addText("2nd");
			_starNum.addText("8");
			break;
		case 1:
			_unlockWord.setShadowLayer(3, 0, 0, 0xffffffff).setFontColor(Color.rgb(254, 84, 87)).addText("\"夏天\"\n");
			_resultWord.addText("最佳接棒次数:");
			_scoreNum.addText("接棒 5 次");
			_starNum.addText("3");
			break;
		case 2:
			_unlockWord.setShadowLayer(3, 0, 0, Color.rgb(87, 41, 5)).setFontColor(Color.rgb(250, 198, 0)).addText("\"秋天\"\n");
			_resultWord.addText("最远距离:");
			_scoreNum.addText("1253米");
			_starNum.addText("15");
			break;
		case 3:
			_unlockWord.setShadowLayer(3, 0, 0, 0xffffffff).setFontColor(Color.rgb(50, 160, 217)).addText("\"冬天\"\n");
			_resultWord.addText("最佳时间:");
			_scoreNum.addText("142.6秒");
			_starNum.addText("27");
			break;

		}
		// setShadow(false) ends the season shadow, so the closing word uses the plain dark style.
		_unlockWord.setBold(false).setFontSize(20).setFontColor(Color.rgb(50, 0, 0)).setShadow(false).setLineSpace(2).addText("解锁");

	}

	public void reset() {
		_scoreNum.resetText();
		_starNum.resetText();
		switch (_season) {
		case 0:
			String place;
			// Maps the best place to a label: 0 gives "None", 1 to 3 get ordinals, and any other
			// value gets "th", for example 4 gives "4th".
			switch (Param.raceResult[1]) {
			case 0:
				place = "None";
				break;
			case 1:
				place = "1st";
				break;
			case 2:
				place = "2nd";
				break;
			case 3:
				place = "3rd";
				break;
			default:
				place = Param.raceResult[1] + "th";
				break;
			}
			_scoreNum.addText(place);
			// Integer division halves the stored value, for example 7 gives 3.
			_starNum.addText("" + Param.raceStar[1] / 2);
			break;
		case 1:
			_scoreNum.addText(Param.raceResult[2] + " Check");
			_starNum.addText("" + Param.raceStar[2] / 2);
			break;
		case 2:
			_scoreNum.addText(Param.raceResult[3] + "m");
			_starNum.addText("" + Param.raceStar[3] / 2);
			break;
		case 3:
			int time = Param.raceResult[4];
			// The time is held in tenths of a second, so 1426 becomes "142.6s".
			_scoreNum.addText(time / 10 + "." + time % 10 + "s");
			_starNum.addText("" + Param.raceStar[4] / 2);
			break;

		}

	}

	/**
	 * Must run before any constructor; the logo and title arrays are ordered so that season 0 uses
	 * the regular pictures, 1 relay, 2 time and 3 chase.
	 */
	public static void init(GLTextures textures) {
		panel = new Bitmap(textures, 375, ScaleType.KeepRatio);
		time_logo = new Bitmap(textures, 380, ScaleType.KeepRatio);
		time_word = new Bitmap(textures, 381, ScaleType.KeepRatio);
		relay_logo = new Bitmap(textures, 378, ScaleType.KeepRatio);
		relay_word = new Bitmap(textures, 379, ScaleType.KeepRatio);
		chase_logo = new Bitmap(textures, 372, ScaleType.KeepRatio);
		chase_word = new Bitmap(textures, 373, ScaleType.KeepRatio);
		regular_logo = new Bitmap(textures, 376, ScaleType.KeepRatio);
		regular_word = new Bitmap(textures, 377, ScaleType.KeepRatio);
		lock_logo = new Bitmap(textures, 374, ScaleType.KeepRatio);
		logo = new Bitmap[] { regular_logo, relay_logo, time_logo, chase_logo };
		title = new Bitmap[] { regular_word, relay_word, time_word, chase_word };
		wordGet = new GLText(130, 25, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(0xff555555).setFontSize(20).addText("Get:");
		star = new Bitmap(textures, 383);
	}

	public void press() {
		// Locked cards ignore presses, so isPressed stays false for them.
		if (!_isLock) {
			_isPressed = true;
		}
	}

	public void release() {
		_isPressed = false;
	}

	public boolean isPressed() {
		return _isPressed;
	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	/**
	 * _scale starts at 0, and draw scales by it, so nothing is visible until this is set to a
	 * nonzero value.
	 */
	public void setScale(float scale) {
		_scale = scale;
	}

	public void setLock(boolean isLock) {
		_isLock = isLock;
	}

	public void draw(GL10 gl) {

		gl.glPushMatrix();
		// Moves to the card centre, scales about that centre and then steps to the panel's
		// bottom-left corner, so every offset below is measured from that corner at the scaled
		// size.
		gl.glTranslatef(_x, _y, 0);
		gl.glScalef(_scale, _scale, 0);
		gl.glTranslatef(-panel.getWidth() / 2, -panel.getHeight() / 2, 0);
		// Half alpha fades the panel while pressed, and the colour is reset right after so the
		// rest of the card draws at full strength.
		if (_isPressed)
			gl.glColor4f(1, 1, 1, 0.5f);
		panel.draw(gl);
		gl.glColor4f(1, 1, 1, 1);

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(85) - logo[_season].getWidth() / 2, Scale.getMin(260) - logo[_season].getHeight() / 2, 0);
		if (_isLock) {
			// A locked logo draws greyed and half transparent, then the lock icon draws on top
			// from the same corner at full colour.
			gl.glColor4f(0.5f, 0.5f, 0.5f, 0.5f);
			logo[_season].draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			lock_logo.draw(gl);
		} else
			logo[_season].draw(gl);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(85) - title[_season].getWidth() / 2, Scale.getMin(175) - title[_season].getHeight() / 2, 0);
		title[_season].draw(gl);
		gl.glPopMatrix();

		// Locked cards show only the unlock hint; unlocked ones show the result label, score, star
		// icon and star count instead.
		if (_isLock) {

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(85) - _unlockWord.getWidth() / 2, Scale.getMin(70) - _unlockWord.getHeight() / 2, 0);
			_unlockWord.draw(gl);
			gl.glPopMatrix();
		} else {

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(85) - _resultWord.getWidth() / 2, Scale.getMin(70) - _resultWord.getHeight() / 2, 0);
			_resultWord.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(86) - _scoreNum.getWidth() / 2, Scale.getMin(40) - _scoreNum.getHeight() / 2, 0);
			_scoreNum.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(20), Scale.getMin(80), 0);
			star.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(70), Scale.getMin(83), 0);
			_starNum.draw(gl);
			gl.glPopMatrix();
		}

		gl.glPopMatrix();

	}

}
