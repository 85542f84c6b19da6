/*
 * Shows a countdown panel for a timed effect. show() picks the icon for the effect kind and sets
 * both the total and remaining time. update() subtracts each frame's time and rewrites the text as
 * seconds with one decimal. draw() renders the background, the icon, a bar scaled by the remaining
 * fraction and, except for JUMP, the time text. The panel is visible only while the remaining time
 * is positive.
 */
package com.melverio.turbo.maingame.panel;

import android.graphics.Color;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.resource.pic.ItemRes;

import javax.microedition.khronos.opengles.GL10;

public class EffectTimePanel {
	
	/**
	 * Effect kinds passed to show(). They select the icon; JUMP also hides the time text.
	 */
	public static final int SPEED = 0;
	public static final int FREEZE = 1;
	public static final int SLOW = 2;
	public static final int JUMP = 3;
	public static final int FALL = 4;
	
	
	private Bitmap _bg;
	private Bitmap _piece;
	private Bitmap _flag;
	private Bitmap boy;
	private Bitmap girl;
	private GLText _timeText;
	
	private float _panelX;
	private float _panelY;
	
	private int _showTime;
	private int _totalTime;
	private int _type;
	
	public EffectTimePanel(GLTextures tex){
		_bg = new Bitmap(tex, 440, ScaleType.KeepRatio);
		_piece = new Bitmap(tex, 441, ScaleType.KeepRatio);
		
		_panelX = Scale.getX(400);
		_panelY = Scale.getY(100);
		
		_timeText = new GLText(220, 16, ScaleType.KeepRatio);
		_timeText.setAligh(AlignType.CENTER).setFontSize(12).setFontColor(Color.BLACK);
		boy = new Bitmap(tex,193,ScaleType.KeepRatio);
		girl = new Bitmap(tex,194,ScaleType.KeepRatio);
	}
	
	/**
	 * Hides the panel; draw() and update() both do nothing until the next show().
	 */
	public void reset(){
		_showTime = 0;
	}
	
	public void show(int type, int time){
		_type = type;
		switch(_type){
		case SPEED:
			_flag = ItemRes.getPic(0);
			break;
		case FREEZE:
			_flag = ItemRes.getPic(1);
			break;
		case SLOW:
			_flag = ItemRes.getPic(3);
			break;
		case JUMP:
			_flag = ItemRes.getPic(2);
			break;
		case FALL:
			// FALL shows the player's avatar picture instead of an item picture. A type outside
			// 0–4 leaves the previous _flag in place.
			_flag = Param.avatar == 0 ? boy : girl;
			break;
		}
		_totalTime = time;
		// A time of 0 or less keeps the panel hidden, so draw() never divides by a zero total.
		_showTime = time;
	}
	
	public void draw(GL10 gl){
		if(_showTime > 0){
			gl.glPushMatrix();
			gl.glTranslatef(_panelX, _panelY, 0);
			gl.glTranslatef(-_bg.getWidth()/2f, -_bg.getHeight()/2f, 0);
			_bg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(32), Scale.getMin(30), 0);
			gl.glTranslatef(-_flag.getWidth()/2f, -_flag.getHeight()/2f, 0);
			_flag.draw(gl);
			gl.glPopMatrix();
			gl.glTranslatef(Scale.getMin(65), Scale.getMin(24), 0);
			gl.glPushMatrix();
			// The fraction of time left sets the bar width. For example, total 5000 and remaining
			// 2500 give 0.5, stretching the piece 55 times horizontally.
			float tempScale = _showTime/(_totalTime*1.0f);
			gl.glScalef(110*tempScale, 1f, 0);
			_piece.draw(gl);
			gl.glPopMatrix();
			if(_type != JUMP){ //跳跃效果不显示时间
				_timeText.draw(gl);
			}
			gl.glPopMatrix();
		}
		
	}
	
	public void update(){
		if(_showTime > 0){
			_showTime -= Game.getLastSpanTime();
			
			_timeText.resetText();
			// Whole seconds, then tenths. For example, 2350 ms becomes "2.3"; the text lags the
			// countdown by one subtraction.
			_timeText.addText(_showTime/1000 + "." +((_showTime%1000)/100));
		}
	}
}
