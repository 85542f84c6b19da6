/*
 * Builds and draws one season panel of the stage-select screen, where _type 0 to 3 picks the
 * season and indexes every static picture array. initPic must run before init or draw because it
 * loads all the textures and the four shared effects. init totals the bit-counted stars of the
 * season's fifteen stages into a "n / 45" label and locks the panel when stage progress has not
 * reached the season. draw shows either the locked thumbnail with a lock icon or the live
 * thumbnail with its season effect, then the frame, star total, star icon and name. update
 * advances only the matching shared effect.
 */
package com.melverio.turbo.stageselect;

import android.graphics.Color;
import android.util.Log;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;

import javax.microedition.khronos.opengles.GL10;

public class SingleMidStage {

	private GLText _starNum;
	private int _type;
	private boolean _isLock;
	private static Bitmap _bg;
	private static Bitmap _lockPic;
	private static Bitmap[] _smallPic;
	private static Bitmap[] _smallPicLock;
	private static Bitmap[] _name;
	public static MidStageEffect summerRain;
	public static MidStageEffect winterSnow;
	public static MidStageEffect autumnLeaf;
	public static MidStageEffect springFlower;
	private static Bitmap _star;
	private static final String TAG = "SingleMidStage";

	public SingleMidStage(int type) {
		_starNum = new GLText(100, 40).setFontSize(28).setFontColor(Color.rgb(51, 0, 0));
		_type = type;
		_isLock = false;
	}

	public boolean isLocked() {
		return _isLock;
	}

	public void init() {
		_starNum.resetText();
		_isLock = false;

		int totalStar = 0;
		// Covers the season's fifteen stage indices, for example type 2 sums stages 30 to 44;
		// three star bits per stage gives the fixed 45 maximum.
		for (int i = _type * 15; i < (_type + 1) * 15; i++) {
			totalStar += getStageStar(i);
		}
		_starNum.addText(totalStar + " / 45");
		switch (_type) {
		case 0:
			break;
		case 1:
		case 2:
		case 3:
			// Integer division turns progress into a season count, for example stagePro 29 gives
			// 1, so types 2 and 3 lock and type 1 stays open; type 0 never locks.
			if (Param.stagePro / 15 < _type) {
				_isLock = true;
			}
			break;
		}
	}

	private int getStageStar(int stage) {
		Log.e(TAG, "getStageStar " + stage);
		int star = 0;
		// Counts set bits, so stageStar 5 (binary 101) gives 2 stars; zero or negative values give
		// 0 because the loop needs temp above zero.
		for (int temp = Param.stageStar[stage]; temp > 0; temp /= 2) {
			if (temp % 2 == 1) {
				star++;
			}
		}
		return star;
	}

	public static void initPic(GLTextures textures) {
		_bg = new Bitmap(textures, 53, ScaleType.KeepRatio);
		_star = new Bitmap(textures, 54, ScaleType.KeepRatio);
		_lockPic = new Bitmap(textures, 374, ScaleType.KeepRatio);
		_smallPic = new Bitmap[] { new Bitmap(textures, 168, ScaleType.KeepRatio),
				new Bitmap(textures, 169, ScaleType.KeepRatio),
				new Bitmap(textures, 166, ScaleType.KeepRatio),
				new Bitmap(textures, 171, ScaleType.KeepRatio) };
		_smallPicLock = new Bitmap[] { new Bitmap(textures, 170, ScaleType.KeepRatio),
				new Bitmap(textures, 170, ScaleType.KeepRatio),
				new Bitmap(textures, 167, ScaleType.KeepRatio),
				new Bitmap(textures, 172, ScaleType.KeepRatio) };
		_name = new Bitmap[] { new Bitmap(textures, 445, ScaleType.KeepRatio),
				new Bitmap(textures, 446, ScaleType.KeepRatio),
				new Bitmap(textures, 444, ScaleType.KeepRatio),
				new Bitmap(textures, 448, ScaleType.KeepRatio) };
		// The effects are static and shared by every panel; the draw and update switches use
		// spring for type 0, summer 1, autumn 2 and winter 3.
		summerRain = new MidStageEffect(1);
		winterSnow = new MidStageEffect(3);
		autumnLeaf = new MidStageEffect(2);
		springFlower = new MidStageEffect(0);
		Log.e(TAG, "initPic");
		summerRain.init();
		winterSnow.init();
		autumnLeaf.init();
		springFlower.init();
	}

	/*
	 * 原点在左下角
	 */
	public void draw(GL10 gl) {
		gl.glPushMatrix();
		// Shifts the origin so the lock icon, placed at the same offsets plus half its size, ends
		// up centred on the caller's origin.
		gl.glTranslatef(-Scale.getMin(210), -Scale.getMin(120), 0);
		gl.glPushMatrix();
		if (_isLock) {
			_smallPicLock[_type].draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(210) - _lockPic.getWidth() / 2, Scale.getMin(120) - _lockPic.getHeight() / 2, 0);
			_lockPic.draw(gl);
			gl.glPopMatrix();
		} else {
			_smallPic[_type].draw(gl);
			// The half-size scale for the effect stays inside the inner push, so the pop below
			// restores full size before the frame is drawn.
			gl.glScalef(0.5f, 0.5f, 0);
			switch (_type) {
			case 0:
				springFlower.draw(gl);
				break;
			case 1:
				summerRain.draw(gl);
				break;
			case 2:
				autumnLeaf.draw(gl);
				break;
			case 3:
				winterSnow.draw(gl);
				break;
			}
		}
		gl.glPopMatrix();
		// Translations from here accumulate without pops, so the star icon and name positions are
		// offsets from the frame origin plus each earlier shift.
		gl.glTranslatef(-Scale.getMin(30), -Scale.getMin(75), 0);
		_bg.draw(gl);

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(82), Scale.getMin(48), 0);
		_starNum.draw(gl);
		gl.glPopMatrix();

		gl.glTranslatef(Scale.getMin(32), Scale.getMin(43), 0);
		_star.draw(gl);

		gl.glTranslatef(Scale.getMin(420), Scale.getMin(22), 0);
		// Moving back by the full width right-aligns the name at that point and centres it
		// vertically.
		gl.glTranslatef(-_name[_type].getWidth(), -_name[_type].getHeight() / 2, 0);
		_name[_type].draw(gl);
		gl.glPopMatrix();
	}

	public void update() {
		switch (_type) {
		case 0:
			springFlower.update();
			break;
		case 1:
			summerRain.update();
			break;
		case 2:
			autumnLeaf.update();
			break;
		case 3:
			winterSnow.update();
			break;
		}
	}

}
