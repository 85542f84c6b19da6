/*
 * Builds and draws one stage button of the stage-select grid, with shared static pictures that
 * init must load before any constructor runs, since the constructor reads the tile size.
 * reset(stage) pulls the stage's time, place and star bits from Param, locks the button when the
 * stage is past stagePro, and switches the text to time display. setShowType formats either the
 * time or the place and decides from _place whether the stage counts as new. draw shows a light,
 * dark or lock tile, three star slots with filled stars turned by _rotate, and the stage number
 * with either the time or place line, or the number alone for new stages.
 */
package com.melverio.turbo.stageselect;

import android.graphics.Color;
import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;

import javax.microedition.khronos.opengles.GL10;

public class SingleSmallStage {

	private int _stage;
	private boolean _isTime;
	private boolean _isNew;

	private GLText _tpNum;

	private static GLText wordStage;
	private static GLText wordTime;
	private static BitmapTiles stageNum;
	private static Bitmap stageLight;
	private static Bitmap stageDark;
	private static Bitmap stageLock;
	private static Bitmap starEmpty;
	private static Bitmap starFull;

	private float _x;
	private float _y;
	private float _rotate;
	private float _scale;
	private RectF _rect;

	private int _time;
	private int _star;
	private int _place;
	private int _sec;
	private int _mSec;

	private boolean _isPressed;

	private boolean _isLocked;

	public SingleSmallStage(int x, int y) {
		_tpNum = new GLText(55, 20, ScaleType.KeepRatio);
		_tpNum.setFontSize(16).setFontColor(Color.rgb(22, 50, 1)).setAligh(AlignType.Right).setLineSpace(-1);
		_x = Scale.getX(x);
		_y = Scale.getY(y);
		_scale = 1;
		// Centred on the button at unscaled tile size, so setScale does not change the touch area.
		_rect = new RectF(_x - stageLight.getWidth() / 2, _y - stageLight.getHeight() / 2, _x + stageLight.getWidth() / 2, _y + stageLight.getHeight() / 2);
	}

	public static void init(GLTextures textures) {
		stageLight = new Bitmap(textures, 370, ScaleType.KeepRatio);
		stageDark = new Bitmap(textures, 368, ScaleType.KeepRatio);
		stageLock = new Bitmap(textures, 369, ScaleType.KeepRatio);
		starFull = new Bitmap(textures, 383, ScaleType.KeepRatio);
		starEmpty = new Bitmap(textures, 382, ScaleType.KeepRatio);

		wordStage = new GLText(60, 22, ScaleType.KeepRatio);
		wordStage.setFont("spopa.ttf").setFontSize(15).setLineSpace(-1).addText("关卡.");
		wordTime = new GLText(60, 22, ScaleType.KeepRatio);
		wordTime.setFont("spopa.ttf").setFontSize(15).setLineSpace(-1).addText("时间");

		// Shared by all buttons, which is why draw sets its number again before each use.
		stageNum = new BitmapTiles(textures, 252, 10);
	}

	public void setShowType(boolean isTime) {
		_isTime = isTime;
		String temp;
		if (isTime) {
			temp = "时间";
			_tpNum.resetText();
			// _sec and _mSec come from reset, for example a stored time of 1426 shows as "142.6".
			_tpNum.setAligh(AlignType.Right).addText(_sec + "." + _mSec + "秒");
		} else {
			temp = "地点";
			_tpNum.resetText();
			_tpNum.setAligh(AlignType.CENTER).addText(_place + "");
		}
		// A place of 0 marks the stage as new whatever the display type, and new stages show the
		// number without the time or place line.
		if (_place == 0) {
			_isNew = true;
		} else {
			_isNew = false;
		}
		// wordTime is static, so this rewrites the label for every button and the last call wins.
		wordTime.resetText();
		wordTime.addText(temp);
	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	public void setScale(float scale) {
		_scale = scale;
	}

	public void setRotate(float rotate) {
		_rotate = rotate;
	}

	public void press() {
		if (!_isLocked) {
			_isPressed = true;
		}
	}

	public void release() {
		_isPressed = false;
	}

	public boolean isPressed() {
		return _isPressed;
	}

	public int getStage() {
		return _stage;
	}

	public void reset(int stage) {
		_stage = stage;
		_time = Param.stageTime[_stage];
		_place = Param.stagePlace[_stage];
		_star = getStar();

		_sec = _time / 10;
		_mSec = _time % 10;
		// Unlocked up to and including the progress index, for example stagePro 5 leaves stage 5
		// open and locks stage 6.
		_isLocked = Param.stagePro < _stage;
		_isPressed = false;
		// Each reset returns the button to time display.
		setShowType(true);
	}

	private int getStar() {
		int star = 0;
		// Counts set bits, for example 6 (binary 110) gives 2 stars; zero or negative gives 0.
		for (int temp = Param.stageStar[_stage]; temp > 0; temp /= 2) {
			if (temp % 2 == 1) {
				star++;
			}
		}
		return star;
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		gl.glScalef(_scale, _scale, 0);
		/*
		 * 原点为左下角
		 */
		gl.glPushMatrix();
		// Steps to the tile's bottom-left corner; this inner push is popped inside each branch
		// below.
		gl.glTranslatef(-stageLight.getWidth() / 2, -stageLight.getHeight() / 2, 0);
		if (!_isLocked) {
			if (_isPressed) {
				stageDark.draw(gl);
			} else {
				stageLight.draw(gl);
			}

			// Moves to the centre of the first star slot so filled stars can be rotated about
			// their own centre.
			gl.glTranslatef(Scale.getMin(18) + starFull.getWidth() / 2, Scale.getMin(63) + starFull.getHeight() / 2, 0);
			int tempStar = _star;
			// Always three slots, so star counts above 3 still fill only three, and each pass
			// advances one star width.
			for (int i = 0; i < 3; i++) {
				if (tempStar > 0) {
					tempStar--;

					gl.glPushMatrix();
					gl.glRotatef(_rotate, 0, 0, 1);
					gl.glTranslatef(-starFull.getWidth() / 2, -starFull.getHeight() / 2, 0);
					starFull.draw(gl);
					gl.glPopMatrix();
				} else {
					gl.glPushMatrix();
					gl.glTranslatef(-starFull.getWidth() / 2, -starFull.getHeight() / 2, 0);
					starEmpty.draw(gl);
					gl.glPopMatrix();
				}

				gl.glTranslatef(starFull.getWidth(), 0, 0);
			}
			// Returns to the button centre, so the text offsets below are measured from the middle
			// of the tile.
			gl.glPopMatrix();

			if (_isNew) {
				gl.glPushMatrix();
				gl.glTranslatef(-Scale.getMin(50), -Scale.getMin(14), 0);
				wordStage.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(28), -Scale.getMin(3), 0);
				// Set on every draw because the tiles are shared with other buttons that hold
				// other stage numbers, and shown 1-based.
				stageNum.setNumber(_stage + 1);
				gl.glTranslatef(-stageNum.getWidth() / 2, -stageNum.getHeight() / 2, 0);
				stageNum.draw(gl);
				gl.glPopMatrix();
			} else {
				gl.glPushMatrix();
				gl.glTranslatef(-Scale.getMin(50), -Scale.getMin(3), 0);
				wordStage.draw(gl);
				gl.glTranslatef(0, -Scale.getMin(25), 0);
				wordTime.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(28), Scale.getMin(8), 0);
				stageNum.setNumber(_stage + 1);
				gl.glTranslatef(-stageNum.getWidth() / 2, -stageNum.getHeight() / 2, 0);
				stageNum.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				gl.glTranslatef(-Scale.getMin(5), -Scale.getMin(27), 0);
				_tpNum.draw(gl);
				gl.glPopMatrix();
			}
		} else {
			// Locked buttons draw only the lock tile, with no stars or text.
			stageLock.draw(gl);

			gl.glPopMatrix();
		}
		gl.glPopMatrix();
	}
}
