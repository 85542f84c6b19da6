/*
 * One visual effect attached to a player, reused by switching its type. addEffect records the
 * player's position and picks the sprite for the type. update advances frames or fades and sets
 * the type back to NULL when done, which marks the slot free. Born, shot and land play once at 60
 * ms per frame and follow the player. Phantoms freeze the player's frame and position and fade
 * out, while turbo fire loops on global time and tracks the player.
 */
package com.melverio.turbo.maingame.player;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.Game;
import com.melverio.turbo.resource.pic.PlayerRes;

import javax.microedition.khronos.opengles.GL10;

public class SinglePlayerEffect {
	public static final int NULL = 0;
	public static final int BORN = 1;
	public static final int SHOT = 2;
	public static final int PHANTOM = 3;
	public static final int LAND = 4;
	public static final int RUSH_PHANTOM = 5;
	public static final int TURBO_FIRE = 6;
	public static final int G = 1000;
	private Player _p;
	private int _type;
	private int _time;
	private Bitmap _jumpPic;
	private BitmapSeriesDiff _effectPic;
	private float _x;
	private float _y;
	private int _frame;
	private float _alpha;
	private float _speedY;
	private float _scale;

	public SinglePlayerEffect(Player p) {
		_p = p;
		_type = NULL;
		_time = 0;
	}

	public int getType() {
		return _type;
	}

	public SinglePlayerEffect addEffect(int type) {
		_time = 0;
		_frame = 0;
		_speedY = 0;
		_alpha = 1;
		_scale = 1;
		_x = _p.getPositionX();
		_y = _p.getPositionY();
		switch (type) {
		case BORN:
			_effectPic = PlayerRes.getBornPic();
			break;
		case SHOT:
			_effectPic = PlayerRes.getShotPic();
			break;
		case PHANTOM:
		case RUSH_PHANTOM:
			_alpha = 1;
			_scale = 0.9f;
			// Freezes the player's current frame; -1 makes draw use the jump picture instead of
			// the run series.
			_frame = _p.getCurrentFrame();
			_jumpPic = _p.getJumpPic();
			_effectPic = _p.getRunPic();
			break;
		case LAND:
			_effectPic = PlayerRes.getLandPic();
			break;
		case TURBO_FIRE:
			_effectPic=PlayerRes.getTurboPic();
			break;
		}
		_type = type;
		return this;
	}

	public void draw(GL10 gl) {
		if (_type != NULL) {
			int curX = 0;
			switch (_type) {
			case BORN:
			case LAND:
				break;
			case SHOT:
				curX = 6;
				break;
			case PHANTOM:
			case RUSH_PHANTOM:
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(_x), Scale.getMin(_y), 0);
				gl.glTranslatef(-_effectPic.getWidth() / 2, 0, 0);
				if (_type == PHANTOM) {
					gl.glColor4f(_alpha, _alpha, _alpha, _alpha / 1.5f);
				} else {
					// Rush phantoms are tinted green by cutting red and blue to a fifth; both
					// kinds draw at two thirds of their alpha.
					gl.glColor4f(_alpha / 5, _alpha, _alpha / 5, _alpha / 1.5f);
				}
				if (_frame == -1) {
					_jumpPic.draw(gl);
				} else {
					_effectPic.setFrame(_frame);
					_effectPic.draw(gl);
				}
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
				return;
			case TURBO_FIRE:
				_x=_p.getPositionX()+25;
				_y=_p.getPositionY()-5;
				gl.glPushMatrix();
				// Shifting left by the full width puts the flame's right edge at the player x +
				// 25, 5 below the player y.
				gl.glTranslatef(Scale.getMin(_x)-_effectPic.getWidth(), Scale.getMin(_y), 0);
				_effectPic.setFrame(_frame);
				_effectPic.draw(gl);
				gl.glPopMatrix();
				return;
			default:
				return;
			}
			// Born, shot and land follow the player each frame, centred horizontally, the shot
			// sprite offset by 6.
			_x = _p.getPositionX() + curX;
			_y = _p.getPositionY();
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(_x) - _effectPic.getWidth() / 2,
					Scale.getMin(_y), 0);
			_effectPic.setFrame(_frame);
			_effectPic.draw(gl);
			gl.glPopMatrix();
		}
	}

	public void update() {
		if (_type != NULL) {
			_time += Game.getLastSpanTime();
			switch (_type) {
			case BORN:
			case SHOT:
			case LAND:
				// One frame per 60 ms: an 8-frame sprite ends and frees the slot at 480 ms.
				_frame = _time / 60;
				if (_frame >= _effectPic.getLength()) {
					_type = NULL;
				}
				break;
			case PHANTOM:
			case RUSH_PHANTOM:
				// Per millisecond a plain phantom fades by 1/400 and a rush phantom by 1/600, so a
				// master's reach the 0.1 cut-off after 360 ms and 540 ms.
				if (_type == PHANTOM) {
					_alpha -= Game.getLastSpanTime() / 1200f;
				}
				_alpha -= Game.getLastSpanTime() / 600f;
				// Non-master phantoms fade 1/800 faster: a plain one goes in 240 ms.
				if(!_p.isMaster()){
					_alpha -= Game.getLastSpanTime() / 800f;	
				}
				_scale -= Game.getLastSpanTime() / 1000f;
				if (_alpha <= 0.1f) {
					_type = NULL;
				}
				break;
			case TURBO_FIRE:
				// Frame from global game time rather than _time keeps the flame looping and in
				// step across players.
				_frame=(int)(Game.getGameTime()/60);
				break;
			}
		}
	}
}
