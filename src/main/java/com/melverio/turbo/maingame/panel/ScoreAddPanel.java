/*
 * Shows animated score numbers using two alternating display slots and passes each score on to the
 * panel's total. Each new score takes over one slot while the previous one keeps finishing its
 * animation in the other. Each slot's number pops in, holds and shrinks away over timed phases
 * driven by update.
 */
package com.melverio.turbo.maingame.panel;

import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.maingame.Panel;
import com.melverio.turbo.maingame.TurboCamera;

import javax.microedition.khronos.opengles.GL10;

public class ScoreAddPanel {

	private SingleScore _fShow;
	private SingleScore _bShow;
	
	private static float x = 200;
	
	private Panel _panel;
	private TurboCamera _camera;
	
	public ScoreAddPanel(GLTextures textures, TurboCamera camera, Panel panel){
		_panel = panel;
		_fShow = new SingleScore(textures);
		_bShow = new SingleScore(textures);
		_camera = camera;
	}
	
	public void reset(){
		_fShow.clear();
		_bShow.clear();
	}
	
	/**
	 * Swapping first leaves the previous number animating in the back slot, and draw paints the
	 * front slot last so the newest score is on top.
	 */
	public void show(int score, int count, float y){
		SingleScore temp = _bShow;
		_bShow = _fShow;
		_fShow = temp;
		_fShow.show(score, count, y);
		_panel.addScore(score);
	}
	
	public void draw(GL10 gl){
		_bShow.draw(gl);
		_fShow.draw(gl);
	}
	
	public void update(){
		_fShow.update();
		_bShow.update();
	}
	
	public class SingleScore{
		
		private BitmapTiles _num;
		private int _showTime;
		private float _y;
		private float _scale;
		private float _basalScale;
		
		public SingleScore(GLTextures textures){
			_num = new BitmapTiles(textures, 305, 10);
			_showTime = 3000;
		}
		
		public void clear(){
			_showTime = 3000;
		}
		
		public void show(int score, int count, float y){
			// Subtracting the camera offset fixes the number's screen height at the moment it is
			// shown.
			_y = y - _camera.y;
			// Count is capped at 4: count 2 gives 1.2, and count 7 gives 4 * 0.15 + 0.9 = 1.5.
			_basalScale = (count > 4 ? 4 : count) * 0.15f + 0.9f;
			_num.setNumber(score);
			_showTime = 0;
			_scale = 0;
		}
		
		public void draw(GL10 gl){
			if (_showTime < 2000) {
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getX(x - 3), Scale.getMin(_y), 0);
				gl.glScalef(_scale * _basalScale, _scale * _basalScale, 0);
				gl.glTranslatef(-_num.getWidth() / 2f, 0, 0);
				_num.draw(gl);
				gl.glPopMatrix();
			}
		}
		
		public void update(){
			if (_showTime < 2000) {
				_showTime += Game.getLastSpanTime();
				// pop in, settle, hold, then shrink away
				if (_showTime < 200) {
					_scale = _showTime / 160f;
				} else if (_showTime < 280) {
					_scale = 1.25f - (_showTime - 200) / 320f;
				} else if (_showTime < 1500) {
					_scale = 1;
				} else {
					_scale = (1700 - _showTime) / 200f;
					if (_scale < 0) {
						_scale = 0;
					}
				}
			}
		}

	}
}
