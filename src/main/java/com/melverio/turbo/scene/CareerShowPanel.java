/*
 * Queues career announcements and shows them one at a time. addCareer appends to the queue.
 * Whenever no banner is showing, update takes the head, loads its logo and title and starts a 2500
 * ms timer. draw renders only while that timer is positive. The timer gives a 200 ms fade-in and a
 * 200 ms fade-out, and the same alpha slides the banner in from the left. The bitmaps and the
 * title are static, so they are shared by every instance.
 */
package com.melverio.turbo.scene;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.data.CarrerIntro;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class CareerShowPanel {
	/**
	 * _logo stays null until update picks the first career; draw cannot reach it before then
	 * because _showTime is still zero.
	 */
	private static Bitmap _bg, _logo;
	private static GLText _title;
	
	private ArrayList<SingleShowCareer> _showList;
	private SingleShowCareer _cur;
	private float _alpha;
	private int _showTime;
	private int _showType;
	
	public final static int IN_GAME = 0;
	public final static int FINISH_GAME = 1;
	public final static int UPGRADE = 2;
	
	public CareerShowPanel(GLTextures textures){
		_bg = new Bitmap(textures, 125, ScaleType.KeepRatio);
		_title = new GLText(275, 25, ScaleType.KeepRatio)
		.setFont("spopa.ttf").setFontSize(20).setBold(true).setLineSpace(-3);
		_showList = new ArrayList<CareerShowPanel.SingleShowCareer>();
		_showTime = 0;
	}
	
	public void addCareer(int type, int level, int showType){
		_showList.add(new SingleShowCareer(type, level, showType));
	}
	
	public void draw(GL10 gl){
		if(_showTime > 0){
			gl.glPushMatrix();
			// The horizontal offset shrinks to zero as alpha reaches 1; at alpha 0.5 the banner
			// sits 5% of its width left of its resting place.
			gl.glTranslatef(-_bg.getWidth() * (1.0f-_alpha) * 0.1f, Scale.getMin(360), 0);
			gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
			_bg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(20), Scale.getMin(22), 0);
			gl.glScalef(0.6f, 0.6f, 0);
			gl.glTranslatef(-_logo.getWidth() / 2.0f, -_logo.getHeight() / 2.0f, 0);
			_logo.draw(gl);
			gl.glPopMatrix();
			gl.glTranslatef(Scale.getMin(40), Scale.getMin(10), 0);
			_title.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
		}
	}
	
	public void update(){
		if(_showTime > 0){
			_showTime -= Game.getLastSpanTime();
			// For example, 2400 ms left gives alpha (2500-2400)/200 = 0.5. A negative timer after
			// the last frame is never drawn, since draw needs a positive timer.
			if(_showTime > 2300){
				_alpha = (2500 - _showTime) / 200.0f;
			}else if(_showTime < 200){
				_alpha = _showTime / 200.0f;
			}else{
				_alpha = 1.0f;
			}
		}else{
			// Only one career is taken off the queue per call, and its timer starts counting down
			// on the next update.
			if(_showList.size() > 0){
				_cur = _showList.get(0);
				_showList.remove(0);
				_logo = CarrerIntro.getLogo(_cur.type, _cur.level);
				_title.resetText();
				_title.addText(CarrerIntro.getTitle(_cur.type, _cur.level));
				_showType = _cur.showType;
				_showTime = 2500;
			}
		}
	}
	
	public class SingleShowCareer{
		public int type, level;
		public int showType;
		public SingleShowCareer(int t, int l, int s){
			type = t;
			level = l;
			showType = s;
		}
	}
}
