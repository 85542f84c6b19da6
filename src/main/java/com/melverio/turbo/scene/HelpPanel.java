/*
 * Shows each help screen only once: showHelp opens a type only while its Param.helpShow flag is 0,
 * then sets and saves that flag. A static 30000 ms timer, counted down by update, decides whether
 * a screen is visible, how BEGIN fades in and when touches may close a screen. BEGIN is a
 * full-screen image. The other types are a centered panel over a dimmed screen, with a close
 * button. init must run before the other methods because it builds the bitmaps and the close hit
 * area.
 */
package com.melverio.turbo.scene;

import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.resource.pic.BgRes;

import javax.microedition.khronos.opengles.GL10;

public class HelpPanel {
	public final static int BEGIN = 0;
	public final static int EQUIP = 1;
	public final static int SKILL = 2;
	public final static int MOONWALK = 3;
	public final static int TURBO = 4;
	public final static int UNLOCK1 = 5;
	public final static int UNLOCK2 = 6;
	public final static int UNLOCK3 = 7;
	public final static int UNLOCK4 = 8;	
	public final static int THUNDER = 9;
	public final static int THUNDER_BUTTON = 10;
	
	/**
	 * Indexed by the type constants, so the order must match BEGIN=0 through THUNDER_BUTTON=10.
	 */
	private static Bitmap[] _helpList;
	private static Bitmap _bg, _closeBtn;
	private static GLText _black;
	
	private static int _type;
	private static int _showTime;
	private static RectF _rect;
	
	private static float _alpha;
	
	public static void init(GLTextures textures){
		_bg = new Bitmap(textures, 201, ScaleType.KeepRatio);
		_closeBtn = new Bitmap(textures, 204, ScaleType.KeepRatio);
		_black = BgRes.getWhiteBg();
		
		_helpList = new Bitmap[]{
				new Bitmap(textures, 196),
				new Bitmap(textures, 197, ScaleType.KeepRatio),
				new Bitmap(textures, 198, ScaleType.KeepRatio),
				new Bitmap(textures, 199, ScaleType.KeepRatio),
				new Bitmap(textures, 200, ScaleType.KeepRatio),
				new Bitmap(textures, 452, ScaleType.KeepRatio),
				new Bitmap(textures, 453, ScaleType.KeepRatio),
				new Bitmap(textures, 454, ScaleType.KeepRatio),
				new Bitmap(textures, 455, ScaleType.KeepRatio),
				new Bitmap(textures, 529, ScaleType.KeepRatio),
				new Bitmap(textures, 530, ScaleType.KeepRatio)
		};
		
		_rect = new RectF();
		// The hit square spans 585 to 665 by 315 to 395 scaled units from the panel's corner, an
		// 80-unit box for the close area.
		_rect.left = Scale.getX(400) - _bg.getWidth() / 2.0f + Scale.getMin(585);
		_rect.right = Scale.getX(400) - _bg.getWidth() / 2.0f + Scale.getMin(665);
		_rect.top = Scale.getY(240) - _bg.getHeight() / 2.0f + Scale.getMin(315);
		_rect.bottom = Scale.getY(240) - _bg.getHeight() / 2.0f + Scale.getMin(395);
	}
	
	public static boolean isShow(){
		return _showTime > 0;
	}
	
	public static boolean touch(CustomMotionEvent event){
		if(event.getActionMasked() == 0){ // down
			if(_type == BEGIN){
				// Any press dismisses BEGIN, but only after its 2.5 s blink phase has ended.
				if(_showTime > 0 && _showTime < 27500){
					_showTime = 0;
				}
			}else{
				// Other panels ignore presses during their first 500 ms and their last 200 ms. A
				// hit sets the timer to 50 ms, so the panel vanishes after the next few updates.
				if(_showTime < 29500 && _showTime > 200){
					if(_rect.contains(event.getX(0), event.getY(0))){
						_showTime = 50;
					}
				}
			}
			
		}
		// Returns whether a help screen is still showing after this event.
		return _showTime > 0;
	}
	
	public static boolean showHelp(int type){
		boolean ret = false;
		if(Param.helpShow[type] == 0){
			Param.helpShow[type] = 1;
			// Saved under the key "M" plus the type, so SKILL is stored as "M2".
			Save.saveData("M"+type, 1);
			_alpha = 0;
			_type = type;
			_showTime = 30000;
			ret = true;
		}
		return ret;
	}
	
	public static void draw(GL10 gl){
		if(_showTime > 0){
			if(_type == BEGIN){
				gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
				_helpList[_type].draw(gl);
				gl.glColor4f(1, 1, 1, 1);
			}else{
				gl.glColor4f(0, 0, 0, 0.7f);
				_black.draw(gl);
				gl.glColor4f(1, 1, 1, 1);
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getX(400), Scale.getY(240), 0);
				gl.glPushMatrix();
				gl.glTranslatef(-_bg.getWidth() / 2.0f, -_bg.getHeight() / 2.0f, 0);
				_bg.draw(gl);
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(-_helpList[_type].getWidth() / 2.0f, -_helpList[_type].getHeight() / 2.0f, 0);
				_helpList[_type].draw(gl);
				gl.glPopMatrix();
				
				gl.glTranslatef(Scale.getMin(296) - _closeBtn.getWidth() / 2.0f, Scale.getMin(406-240) - _closeBtn.getHeight() / 2.0f, 0);
				_closeBtn.draw(gl);
				
				gl.glPopMatrix();
			}
		}
	}
	
	public static void update(){
		if(_showTime > 0){
			_showTime -= Game.getLastSpanTime();

			if(_type == BEGIN){
				if(_showTime > 27500){
					// A triangle wave with a 1 s period: 30000 gives 0, 29500 gives 1 and 29000
					// gives 0. The image blinks until 27500 and then stays fully opaque.
					_alpha = (500 - Math.abs((_showTime % 1000) - 500)) / 500.0f;
				}else{
					_alpha = 1.0f;
				}
			}

		}
	}
}
