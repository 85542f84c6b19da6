/*
 * Energy gauge for one player. update() reads the player's energy or turbo percent and rolls the
 * displayed value toward it a step per frame. It also moves _breakAlpha between -1 and 1 depending
 * on whether turbo is available. draw() uses the sign of _breakAlpha to choose a face: negative
 * draws the bar and number squashed vertically by -_breakAlpha, otherwise the break button
 * stretched by _breakAlpha. So the gauge collapses to nothing before the button unfolds.
 * contains() hit-tests the button area.
 */
package com.melverio.turbo.maingame.panel;

import android.graphics.Color;
import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.PieceBitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.maingame.player.Player;

import javax.microedition.khronos.opengles.GL10;

public class EnergyPanel {
	private Bitmap _bg;
	private Bitmap _break;
	private PieceBitmap _enPiece;
	private GLText _num;

	private float _x;
	private float _y;

	private int _curEn; //最终需要达到的能量值
	private int _showEn; //当前显示的能量值
	private Player _p;
	private float _breakAlpha;
	private float _turboAlhpa;
	private float _lowAlpha;
	private boolean _breakFlag;

	private RectF _rect;

	public EnergyPanel(GLTextures tex, Player p, int x, int y) {
		_x = Scale.getX(x);
		_y = Scale.getY(y);

		_p = p;

		_bg = new Bitmap(tex, 191, ScaleType.KeepRatio);

		_break = new Bitmap(tex, 74, ScaleType.KeepRatio);

		_enPiece = new PieceBitmap(tex, 192, ScaleType.KeepRatio);

		_num = new GLText(100, 30, ScaleType.KeepRatio).setFont("spopa.ttf")
				.setFontSize(16).setAligh(AlignType.CENTER)
				.setShadowLayer(1, 0, 0, Color.BLACK);

		// The hit area is the break image's size centred on the panel position, fixed at
		// construction.
		_rect = new RectF(_x - _break.getWidth() / 2f, _y - _break.getHeight()
				/ 2f, _x + _break.getWidth() / 2f, _y + _break.getHeight() / 2f);

	}

	public void reset() {
		_showEn = 0;
		// Clears the last game's bar and number, which update() redraws only on a change.
		_enPiece.setShowPer(0);
		_num.resetText();
		_breakFlag = false;
		// -1 starts on the gauge face at full height.
		_breakAlpha = -1f;
	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	private void setEnergy(int en) {
		_curEn = en;
	}

	private void setBreak(boolean isEnough) {
		_breakFlag = isEnough;
	}

	public void turbo() {
		// Jumps the display to full, so entering turbo rolls down from 100 toward the turbo
		// percent.
		_showEn = 100;
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		if (_breakAlpha < 0) {
			gl.glScalef(1, -_breakAlpha, 0);
			gl.glTranslatef(-_bg.getWidth() / 2f, -_bg.getHeight() / 2f, 0);
			if (_p.inTurboMode()) {
				gl.glColor4f(1f, 1f, 1f, _turboAlhpa); //turbo时能量胀入效果动画
			} else if (_p.getEnergy() < 10) {
				gl.glColor4f(1f, _lowAlpha, _lowAlpha, 1); //能量低于10时，动画也要提示
			}
			gl.glPushMatrix();
			_bg.draw(gl);
			gl.glTranslatef(Scale.getMin(48), Scale.getMin(6), 0);
			_enPiece.draw(gl);
			gl.glPopMatrix();
			gl.glTranslatef(Scale.getX(145) - _num.getWidth() / 2f, -Scale
					.getMin(1), 0);
			gl.glColor4f(1f, 1f, 1f, 1f);
			_num.draw(gl);
		} else {
			gl.glScalef(1, _breakAlpha, 0);
			gl.glTranslatef(-_break.getWidth() / 2f, -_break.getHeight() / 2f,
					0);
			gl.glColor4f(1f, 1f, 1f, _turboAlhpa); //能量够时的提示效果
			_break.draw(gl);
			gl.glColor4f(1f, 1f, 1f, 1f);
		}
		gl.glPopMatrix();
	}

	public void update() {
		// Triangle-wave pulse with a 1 s period, ranging from 0.5 to 1.0. For example, game time
		// 1250 gives |250-500|/1000+0.5 = 0.75.
		_turboAlhpa = Math.abs(Game.getGameTime() % 1000 - 500L) / 1000f + 0.5f;
		// Rescales the pulse to 0–1 for the red-only low-energy blink.
		_lowAlpha = (_turboAlhpa - 0.5f) * 2f;

		setEnergy(_p.getEnergy());
		setBreak(_p.turboEnough());

		if (_p.inTurboMode()) {
			// In turbo mode the bar tracks the remaining turbo percent instead of energy.
			_curEn = _p.getTurboPer();
		}
		if (_showEn != _curEn) {
			int temp1 = _curEn - _showEn;
			// The step is a tenth of the gap plus one, and never exceeds the gap, so the value
			// lands exactly on target. A gap of 45 moves 5; a gap of -3 moves -1.
			int temp2 = Math.abs(temp1) / 10 + 1;
			_showEn += temp2 * temp1 / Math.abs(temp1); //按差值大小逐步向目标值滚动
			// The displayed value is treated as a percent of 0–100.
			_enPiece.setShowPer(_showEn / 100f); //设置能量的图片显示多大，一是更改图片的显示信息，二是显示数字
			_num.resetText();
			_num.addText(_showEn + "");
		}

		if (_breakFlag) {
			//能量够时逐渐展开按钮
			_breakAlpha += Game.getLastSpanTime() / 100f;
			if (_breakAlpha > 1) {
				_breakAlpha = 1;
			}
		} else {
			_breakAlpha -= Game.getLastSpanTime() / 100f;
			if (_breakAlpha < -1) {
				_breakAlpha = -1;
			}
		}

	}
}
