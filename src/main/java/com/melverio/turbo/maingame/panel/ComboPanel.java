/*
 * Shows a combo badge: a background, the skill-type icon and the combo count. show() arms a 5000
 * ms timer. update() fades the badge in over 200 ms and out once the timer ends or cancelShow()
 * matches the type. draw() renders only while _alpha > 0, which can only rise after show() has set
 * _flag.
 */
package com.melverio.turbo.maingame.panel;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.resource.pic.ItemRes;

import javax.microedition.khronos.opengles.GL10;

public class ComboPanel {
	
	private BitmapTiles _num; //连击数
	private Bitmap _bg;
	private Bitmap _flag; //牌子
	
	
	private float _alpha;
	private float _numAlpha;
	private float _scale;

	
	private boolean _showFlag;
	
	private int _showTime;
	private int _type;
	private int _level; //连击多少次
	
	public ComboPanel(GLTextures tex){
		_num = new BitmapTiles(tex, 272, 10);
		_bg = new Bitmap(tex, 162, ScaleType.KeepRatio);
	}
	
	public void reset(){
		_showFlag = false;
		_alpha = 0;
	}
	
	public void show(int type, int level){
		if(level < 2){ //低于2不显示
			return;
		}
		_level = level;
		_num.setNumber(level);
		_type = type;
		_flag = ItemRes.getPic(type);
		// The fading copy of the number only restarts when the badge is already mostly visible. On
		// a first showing, _numAlpha keeps whatever value it had.
		if(_alpha > 0.5f){  //在已经显示的基础上，渐隐显衬托效果
			_numAlpha = 1f;
		}
		// Level is capped at 5, so the count grows from 0.7 at level 2 up to 1.0. For example,
		// level 3 gives 0.8 and level 9 gives 1.0.
		_scale = 0.5f + (level>5?5:level) * 0.1f;
		_showFlag = true;
		_showTime = 5000;
	}
	
	public void cancelShow(int type){ //某个技能用完的说，就隐藏
		if(_type == type){
			_showFlag = false;
		}
	}
	
	public void draw(GL10 gl){
		if(_alpha > 0){
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(800), Scale.getY(325), 0);
			// Slides in from the right edge as alpha rises. At alpha 0 it is shifted left by 0.9
			// widths; at alpha 1, by a full width.
			gl.glTranslatef(-_bg.getWidth() * (0.9f + 0.1f * _alpha), 0 , 0);		
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			_bg.draw(gl);
			gl.glPushMatrix(); 
			gl.glTranslatef(Scale.getMin(33)-_flag.getWidth()/2f, Scale.getMin(34)-_flag.getHeight()/2f, 0);
			_flag.draw(gl); //绘制类型的图片
			gl.glPopMatrix();
			gl.glTranslatef(Scale.getMin(100), Scale.getMin(7), 0);
			gl.glPushMatrix();
			gl.glScalef(_scale, _scale, 0);
			gl.glTranslatef(-_num.getWidth()/2f, 0, 0);
			_num.draw(gl);
			gl.glPopMatrix();
			
			// The copy grows as it fades. At _numAlpha 1 it matches the base scale; at 0 it is
			// half a unit larger.
			gl.glScalef(_scale + (1f-_numAlpha)/2f, _scale + (1f-_numAlpha)/2f, 0);
			gl.glColor4f(_numAlpha, _numAlpha, _numAlpha, _numAlpha);
			gl.glTranslatef(-_num.getWidth()/2f, 0, 0);
			_num.draw(gl);  //绘制比数的衬托数字
			
			gl.glColor4f(1f, 1f, 1f, 1f);  //恢复颜色
			gl.glPopMatrix();
		}
	}
	
	public void update(){
		if(_showFlag){
			if(_showTime > 0){
				_showTime -= Game.getLastSpanTime();
				if(_showTime <= 0){
					_showTime = 0;
					_showFlag = false;
				}				
			}
			if(_alpha <1f){
				// Alpha rises 1 per 200 ms and is clamped at 1. Fade-out below is not clamped, but
				// draw() treats any value at or below 0 as hidden.
				_alpha += Game.getLastSpanTime()/200f;
				if(_alpha > 1f){
					_alpha = 1f;
				}
			}
			if(_numAlpha > 0){
				_numAlpha -= Game.getLastSpanTime()/300f;
			}
		}else{
			if(_alpha > 0){
				_alpha -= Game.getLastSpanTime()/200f;
			}
		}
	}
}
