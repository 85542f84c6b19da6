/*
 * Animates a weather particle overlay for one season: seasons 0 and 2 drift and spin a flower or
 * leaf picture, 1 draws slanted rain and 3 draws swaying snow. Particles sit in three depth layers
 * whose sizes depend on the season, inside an 840x480 unscaled field converted with Scale.getMin.
 * Layers are drawn far to near with growing scale, and update moves each particle by frame time
 * and wraps it at the edges. initPic must run before any instance is built, because init copies a
 * static bitmap into _drawPic.
 */
package com.melverio.turbo.stageselect;

import android.graphics.Point;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;

import javax.microedition.khronos.opengles.GL10;

public class MidStageEffect {

	/**
	 * Bitmaps shared by every instance, loaded by initPic.
	 */
	private static Bitmap rain;
	private static Bitmap snow;
	private static Bitmap flower1;
	private static Bitmap leaf;

	private static final int WIDTH = 840;
	private static final int HEIGHT = 480;

	/**
	 * Static, so the tilt angle and the speeds are shared by every instance; each update call
	 * rewrites _rainAngle.
	 */
	private static int _rainAngle;
	private static int _rainSpeed;
	private static int _snowSpeed;
	private static int _leafSpeed;

	private int _season;

	private Point[] _list;
	private Point[] _list2;
	private Point[] _list3;
	/**
	 * Per-particle rotation in degrees and spin rate in degrees per second; both start from the
	 * same random value in -360..359.
	 */
	private int[][] _leafAngle;
	private int[][] _leafAngleSpd;

	/**
	 * Layer 0 is the nearest: it is drawn largest and moves fastest, while layer 2 is the
	 * farthest.
	 */
	private Point[][] _listList;

	private Bitmap _drawPic;

	public MidStageEffect(int season) {
		_season = season;
		init();
	}

	/**
	 * Seasons 0 and 2 get 2, 3 and 5 particles per layer, and seasons 1 and 3 get 15, 25 and 40;
	 * any other season gets empty layers and draws nothing.
	 */
	public void init() {
		int num = 0;
		int num2 = 0;
		int num3 = 0;

		switch (_season) {
		case 0:
			num = 2;
			num2 = 3;
			num3 = 5;
			break;
		case 1:
			num = 15;
			num2 = 25;
			num3 = 40;
			break;
		case 2:
			num = 2;
			num2 = 3;
			num3 = 5;
			break;
		case 3:
			num = 15;
			num2 = 25;
			num3 = 40;
			break;
		default:
			break;
		}

		_list = new Point[num];
		_list2 = new Point[num2];
		_list3 = new Point[num3];
		_leafAngle = new int[][] { new int[num], new int[num2],
				new int[num3] };
		_leafAngleSpd = new int[][] { new int[num], new int[num2],
				new int[num3] };
		_listList = new Point[][] { _list, _list2, _list3 };

		for (int i = 0; i < _listList.length; i++) {
			for (int j = 0; j < _listList[i].length; j++) {
				int tempX = Game.getRandom().nextInt(WIDTH);
				int tempY = Game.getRandom().nextInt(HEIGHT);
				int tempAngle = Game.getRandom().nextInt(720) - 360;
				_listList[i][j] = new Point(tempX, tempY);
				_leafAngle[i][j] = tempAngle;
				_leafAngleSpd[i][j] = tempAngle;
			}
		}
		// Only seasons 0 and 2 use _drawPic; rain and snow draw their static bitmaps directly.
		if (_season == 0) {
			_drawPic = flower1;
		}else if (_season == 2) {
			_drawPic = leaf;
		}
	}

	public static void initPic(GLTextures pool) {
		rain = new Bitmap(pool, 421, ScaleType.KeepRatio);
		snow = new Bitmap(pool, 491, ScaleType.KeepRatio);

		flower1 = new Bitmap(pool, 347, ScaleType.KeepRatio);
		leaf = new Bitmap(pool, 15, ScaleType.KeepRatio);

		// Speeds are in field units per second, scaled down further per layer in update.
		_rainAngle = 30;
		_rainSpeed = 900;
		_snowSpeed = 200;
		_leafSpeed = 300;
	}

	public void draw(GL10 gl) {
		switch (_season) {
		case 0:
		case 2:
			drawLeaf(gl, _drawPic);
			break;
		case 1:
			drawRain(gl);
			break;
		case 3:
			drawSnow(gl);
			break;
		default:
			break;
		}
	}

	private void drawLeaf(GL10 gl, Bitmap pic) {
		// Layers run from 2 down to 0, so nearer, larger particles are drawn over farther ones;
		// each picture is rotated and scaled about its own centre.
		for (int i = _listList.length - 1; i >= 0; i--) {
			float tempScale = 0.8f;
			if (i == 1) {
				tempScale = 1.0f;
			} else if (i == 0) {
				tempScale = 1.2f;
			}
			for (int j = 0; j < _listList[i].length; j++) {
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(_listList[i][j].x),
						Scale.getMin(_listList[i][j].y), 0);
				gl.glRotatef(_leafAngle[i][j], 0, 0, 1);
				gl.glScalef(tempScale, tempScale, 1);
				gl.glTranslatef(-pic.getWidth() / 2.0f,
						-pic.getHeight() / 2.0f, 0);
				pic.draw(gl);
				gl.glPopMatrix();
			}
		}
	}

	private void drawRain(GL10 gl) {
		for (int i = _listList.length - 1; i >= 0; i--) {
			float tempScale = 0.8f;
			if (i == 1) {
				tempScale = 1.0f;
			} else if (i == 0) {
				tempScale = 1.2f;
			}
			for (int j = 0; j < _listList[i].length; j++) {
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(_listList[i][j].x),
						Scale.getMin(_listList[i][j].y), 0);
				// Every drop is tilted by the shared _rainAngle, so it lines up with its direction
				// of travel in update.
				gl.glRotatef(_rainAngle, 0, 0, 1);
				gl.glScalef(tempScale, tempScale, 1);
				gl.glTranslatef(-rain.getWidth() / 2.0f,
						-rain.getHeight() / 2.0f, 0);
				rain.draw(gl);
				gl.glPopMatrix();
			}
		}
	}

	private void drawSnow(GL10 gl) {
		for (int i = _listList.length - 1; i >= 0; i--) {
			float tempScale = 0.66f;
			if (i == 1) {
				tempScale = 1.0f;
			} else if (i == 0) {
				tempScale = 1.5f;
			}
			// The colour is 1/scale, which OpenGL clamps to 1. The near layer at 1.5 is tinted
			// about 0.67, so it draws dimmer and more transparent, while the far layer at 0.66
			// stays at full colour.
			gl.glColor4f(1 / tempScale, 1 / tempScale, 1 / tempScale,
					1 / tempScale);
			for (int j = 0; j < _listList[i].length; j++) {
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(_listList[i][j].x),
						Scale.getMin(_listList[i][j].y), 0);
				gl.glScalef(tempScale, tempScale, 0);
				gl.glTranslatef(-snow.getWidth() / 2.0f,
						-snow.getHeight() / 2.0f, 0);
				snow.draw(gl);
				gl.glPopMatrix();
			}
		}
		// Resets the colour to white so later drawing is not tinted.
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);

	}

	public void update() {
		// Turns Game.gX into a tilt in degrees; a value outside -1..1 gives NaN, which the int
		// cast turns into 0. Seasons 0 and 2 then replace it with 30.
		_rainAngle = (int) (Math.asin(Game.gX) * 180 / Math.PI);
		switch (_season) {
		case 0:
		case 2:
			_rainAngle = 30;
			for (int i = 0; i < _listList.length; i++) {
				int tempSpeedPam = 1200;
				if (i == 1) {
					tempSpeedPam = 1500;
				} else if (i == 2) {
					tempSpeedPam = 2000;
				}
				for (int j = 0; j < _listList[i].length; j++) {
					// Divisors of 1200, 1500 and 2000 slow the farther layers, so a 16 ms frame
					// moves a layer-0 leaf 300*16/1200 = 4 units. Sideways drift uses the sine of
					// half the spin angle, so it swings as the leaf turns.
					_listList[i][j].y = (int) (_listList[i][j].y - _leafSpeed
							* Game.getLastSpanTime() / tempSpeedPam);
					_listList[i][j].x = (int) (_listList[i][j].x - _leafSpeed
							* Math.sin(_leafAngle[i][j] * Math.PI / 360)
							* Game.getLastSpanTime() / tempSpeedPam);

					// A particle that passes y 0 respawns at HEIGHT - 5 with a random x, and one
					// leaving a side reappears at the other side with a random y.
					if (_listList[i][j].y < 0) {
						_listList[i][j].y = HEIGHT - 5;
						_listList[i][j].x = Game.getRandom().nextInt(WIDTH);
					}
					if (_listList[i][j].x < 0) {
						_listList[i][j].x = WIDTH;
						_listList[i][j].y = Game.getRandom().nextInt(HEIGHT);
					}
					if (_listList[i][j].x > WIDTH) {
						_listList[i][j].x = 0;
						_listList[i][j].y = Game.getRandom().nextInt(HEIGHT);
					}
					_leafAngle[i][j] += _leafAngleSpd[i][j]
							* Game.getLastSpanTime() / 1000.0f;
					// The modulo keeps the angle within -359..359.
					_leafAngle[i][j] %= 360;
				}
			}
			break;
		case 1:
			for (int i = 0; i < _listList.length; i++) {
				int tempSpeedPam = 800;
				if (i == 1) {
					tempSpeedPam = 1000;
				} else if (i == 2) {
					tempSpeedPam = 1500;
				}
				for (int j = 0; j < _listList[i].length; j++) {
					// Rain moves along the tilt: at 30 degrees on layer 0, a 16 ms frame adds
					// 900*0.5*16/800 = 9 to x and takes about 15 from y.
					_listList[i][j].x = (int) (_listList[i][j].x + _rainSpeed
							* Math.sin(_rainAngle * Math.PI / 180)
							* Game.getLastSpanTime() / tempSpeedPam);
					_listList[i][j].y = (int) (_listList[i][j].y - _rainSpeed
							* Math.cos(_rainAngle * Math.PI / 180)
							* Game.getLastSpanTime() / tempSpeedPam);

					if (_listList[i][j].y < 0) {
						_listList[i][j].y = HEIGHT - 5;
						_listList[i][j].x = Game.getRandom().nextInt(WIDTH);
					}
					if (_listList[i][j].x < 0) {
						_listList[i][j].x = WIDTH;
						_listList[i][j].y = Game.getRandom().nextInt(HEIGHT);
					}
					if (_listList[i][j].x > WIDTH) {
						_listList[i][j].x = 0;
						_listList[i][j].y = Game.getRandom().nextInt(HEIGHT);
					}
				}
			}
			break;
		case 3:
			for (int i = 0; i < _listList.length; i++) {
				int tempSpeedPam = 1500;
				if (i == 1) {
					tempSpeedPam = 2000;
				} else if (i == 2) {
					tempSpeedPam = 3000;
				}
				for (int j = 0; j < _listList[i].length; j++) {
					// Snow always spins forward, and tempFixAngle sways between +30 at angle 0, 0
					// at 90 and -30 at 180; it is added to the tilt so flakes drift from side to
					// side as they fall.
					_leafAngle[i][j] += Math.abs(_leafAngleSpd[i][j])
							* Game.getLastSpanTime() / 1000.0f;
					_leafAngle[i][j] %= 360;
					int tempFixAngle = ((Math.abs(Math.abs(_leafAngle[i][j]) - 180) - 90) / 3);
					_listList[i][j].y = (int) (_listList[i][j].y - _snowSpeed
							* Math.cos(_rainAngle * Math.PI / 180)
							* Game.getLastSpanTime() / tempSpeedPam);
					_listList[i][j].x = (int) (_listList[i][j].x + _snowSpeed
							* Math.sin((_rainAngle + tempFixAngle) * Math.PI / 180)
							* Game.getLastSpanTime() / tempSpeedPam);

					if (_listList[i][j].y < 0) {
						_listList[i][j].y = HEIGHT - 5;
						_listList[i][j].x = Game.getRandom().nextInt(WIDTH);
					}
					if (_listList[i][j].x < 0) {
						_listList[i][j].x = WIDTH;
						_listList[i][j].y = Game.getRandom().nextInt(HEIGHT);
					}
					if (_listList[i][j].x > WIDTH) {
						_listList[i][j].x = 0;
						_listList[i][j].y = Game.getRandom().nextInt(HEIGHT);
					}
				}
			}
			break;
		}

	}

}
