/*
 * Renders one career-goal row: logo, title, description, reward and a progress bar filled from
 * Param.carrerData. init must run once before any instance is built, because the constructor and
 * draw use the static textures and bitmaps it sets. The constructor fixes the texts and the target
 * total for a type and level. reset assigns the row's position and refreshes progress, lock state
 * and label, and draw places the row in a two-column grid by that position.
 */
package com.melverio.turbo.status;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.PieceBitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;
import com.melverio.turbo.data.CarrerData;
import com.melverio.turbo.data.CarrerIntro;

import javax.microedition.khronos.opengles.GL10;

public class SingleCareer {

	private static Bitmap star, coin;

	private static GLTextures _textures;
	private static Bitmap bonusBg;
	private static Bitmap pieceBg;

	private int _id = 0;

	private float _x;
	private float _y;

	private SingleItemButton _logo;

	private Bitmap _bonusFlag;
	private GLText _bonus;
	private GLText _title;
	private GLText _des;

	private GLText _per;

	private int _type;
	private int _level;
	private int _total;
	private int _cur;

	private PieceBitmap _piece;

	public static void init(GLTextures textures) {
		_textures = textures;
		bonusBg = new Bitmap(textures, 118, ScaleType.KeepRatio);
		star = new Bitmap(textures, 383, ScaleType.KeepRatio);
		coin = new Bitmap(textures, 161, ScaleType.KeepRatio);
		pieceBg = new Bitmap(textures, 122, ScaleType.KeepRatio);
	}

	public SingleCareer(int type, int level) {
		_type = type;
		_level = level;

		_piece = new PieceBitmap(_textures, 121, ScaleType.KeepRatio);
		_logo = new SingleItemButton(type, level, 0, 0, false, true);

		_title = new GLText(280, 31, ScaleType.KeepRatio)
				.setFont("spopa.ttf").setFontSize(22).setLineSpace(-3);
		_des = new GLText(300, 25, ScaleType.KeepRatio)
				.setFont("normal.ttf").setFontSize(18).setLineSpace(-2);
		_bonus = new GLText(60, 25, ScaleType.KeepRatio)
				.setFont("spopa.ttf").setFontSize(18)
				.setAligh(AlignType.CENTER).setLineSpace(-4);
		_per = new GLText(155, 23, ScaleType.KeepRatio)
				.setFont("normal.ttf").setFontSize(14)
				.setAligh(AlignType.CENTER);

		_title.resetText();
		_title.addText(CarrerIntro.getTitle(type, level));
		_des.resetText();
		_des.addText(CarrerIntro.getDes(type, level));
		_bonus.resetText();
		_bonus.addText(CarrerData.getReward(type, level) + "");

		// This is the target that the progress in Param.carrerData[type] is measured against.
		_total = CarrerData.getDate(type, level);
	}

	public SingleCareer reset(int id) {
		_id = id;

		_cur = Param.carrerData[_type];

		// Reaching the target unlocks the logo and shows "Complete"; progress is capped at _total,
		// so the bar fraction tops out at 1.
		if (_cur >= _total) {
			_logo.setLock(false);
			_per.resetText();
			_per.addText("Complete");

			_cur = _total;
		} else {
			_logo.setLock(true);
			_per.resetText();
			_per.addText(_cur + "/" + _total);
		}

		// The first two rows are always shown unlocked, whatever their progress; the label still
		// shows the count.
		if (id < 2) {
			_logo.setLock(false);
		}

		_bonusFlag = star;

		// Example: a progress of 3 against a total of 10 fills the bar to 0.3.
		_piece.setShowPer(_cur / (_total * 1f));

		return this;
	}

	public boolean isGet() {
		return _cur >= _total;
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();

		// Even ids sit in the left column and odd ids 375 units to the right; each pair of ids
		// moves down one 95-unit row, starting one row down. Example: id 3 lands at x 375, y -190.
		gl.glTranslatef(Scale.getX(_id % 2 * 375), -Scale.getY(95 * (_id / 2)
				+ 95), 0);

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(39), Scale.getMin(39), 0);
		_logo.draw(gl);

		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(85), Scale.getMin(53), 0);
		_title.draw(gl);

		gl.glTranslatef(0, -Scale.getMin(23), 0);
		_des.draw(gl);

		gl.glTranslatef(Scale.getMin(2), -Scale.getMin(30), 0);
		bonusBg.draw(gl);

		// The reward icon and number are placed relative to the bonus background, using the star
		// width for spacing.
		gl.glTranslatef(-star.getWidth() / 3f, -Scale.getMin(3), 0);
		_bonusFlag.draw(gl);

		gl.glTranslatef(star.getWidth() / 1.1f, Scale.getMin(3), 0);
		_bonus.draw(gl);

		gl.glPopMatrix();

		gl.glPushMatrix();

		gl.glTranslatef(Scale.getMin(190), 0, 0);
		pieceBg.draw(gl);

		_piece.draw(gl);
		_per.draw(gl);

		gl.glPopMatrix();

		gl.glPopMatrix();
	}
}
