/*
 * Pre-race objectives overlay. reset() sets the title from the game mode and marks the panel to
 * show. update() fades it in to about 0.8 once game time passes 500 ms. While shown, touch()
 * swallows every event. A press and release both inside the start button hides the panel, resumes
 * the game and starts the music. On the frame the fade-out reaches zero, update() offers help
 * hints once.
 */
package com.melverio.turbo.maingame.panel;

import android.graphics.Color;
import android.view.MotionEvent;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.scene.HelpPanel;
import com.melverio.turbo.scene.MainGame;

import javax.microedition.khronos.opengles.GL10;

public class ObjPanel {

	private Bitmap _bg;
	private GLButton _startBtn;
	private GLText _stage;
	private ObjList _objList;
	
	/**
	 * Records that the mode-5 hint was shown; reset() clears it so the hint can appear again in
	 * the next cycle.
	 */
	private boolean _show;
	
	private float _alpha;
	
	/**
	 * Target visibility; _alpha follows it over time.
	 */
	private boolean _isShow;

	public ObjPanel(GLTextures tex, ObjList objList){
		_objList = objList;
		_bg = new Bitmap(tex, 253);
		_startBtn = new GLButton(tex,
				80, 79,
				ScaleType.FitScreen, 322, 110);
		_stage = new GLText(210, 45, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(32).setFontColor(Color.BLACK).setLineSpace(-4).setAligh(AlignType.CENTER);
	}
	
	public void reset(){
		_isShow = true;
		_alpha = 0;
		_stage.resetText();
		switch(Param.gameMode){
		case 0:{
			_stage.addText("关卡."+(Param.stage + 1));
			break;
		}
		case 1:{
			_stage.addText("常规赛");
			break;
		}
		case 2:{
			_stage.addText("接力赛");
			break;
		}
		case 3:{
			_stage.addText("计时赛");
			break;
		}
		case 4:{
			_stage.addText("追逐赛");
			break;
		}
		case 5:{
			_stage.addText("Marathon");
			break;
		}
		}
		_show = false;
	}
	
	public boolean touch(CustomMotionEvent ev) {
		boolean consumed = false;
		if (_isShow) {
			// Input is blocked while the panel is still fading in.
			if (_alpha < 0.8f) { //未完全显示时，也记为消费了
				consumed = true;
			} else {
				switch (ev.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					if (_startBtn.contains(ev.getX(0), ev.getY(0))) {
						_startBtn.press();
						Game.sound.playSound(Sounds.START);
					}
					break;
				case MotionEvent.ACTION_UP:
					// Only a release inside the button after a press counts, so dragging onto the
					// button does not start the race.
					if (_startBtn.contains(ev.getX(0), ev.getY(0))
							&& _startBtn.isPressed()) {
						_isShow = false;
						MainGame.resume();
						Game.sound.playSound(Sounds.SPRING_BGM);
					}
					// Any release clears the pressed state, even outside the button.
					_startBtn.release();
					break;
				}
				consumed = true;
			}

		}
		return consumed;
	}	
	
	public void draw(GL10 gl){
		if (_alpha <= 0) {
			return;
		}
		// Colour is scaled by alpha so the whole panel fades together; the last line restores
		// white.
		gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(400)-_bg.getWidth()/2f,Scale.getY(240)-_bg.getHeight()/2f,0);
		_bg.draw(gl);
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(157), Scale.getMin(233), 0);
		_stage.draw(gl);
		gl.glPopMatrix();
		gl.glTranslatef(Scale.getMin(47), Scale.getMin(110), 0);
		_objList.draw(gl);
		gl.glPopMatrix();
		// The button is drawn after the pop, at its own screen position rather than relative to
		// the background.
		_startBtn.draw(gl);
		gl.glColor4f(1f, 1f, 1f, 1f);
	}

	public void update(){
		// Nothing animates before 500 ms of game time, which delays the fade-in.
		if(Game.getGameTime() >= 500){
			if(_isShow){
				if(_alpha < 0.8f){
					// Stops once it reaches 0.8; the last step can overshoot slightly, for example
					// 0.79 + 16/500 = 0.822.
					_alpha += Game.getLastSpanTime()/500f;
				}
			}else{
				if(_alpha > 0){
					_alpha -= Game.getLastSpanTime()/200f;
					// Runs once per fade-out, because on later frames _alpha is no longer above 0.
					if(_alpha <= 0){ //面板隐藏完成后，弹出需要显示的新手引导
						if(Param.stage == 0 && Param.gameMode == 0){
							HelpPanel.showHelp(HelpPanel.BEGIN);
						}
                        if (Param.skillList[15] > 0) {
                            // When hint 3 is shown, hints 4 and 9 would replace it; they wait for
                            // a later race, since this block runs only on the frame _alpha first
                            // drops to zero.
                            if (HelpPanel.showHelp(HelpPanel.MOONWALK))
                                return;
                        }

                        // Reached only when the moonwalk hint was not shown this time.
                        if (Param.skillList[18] > 0) {
                            HelpPanel.showHelp(HelpPanel.TURBO);
                        }

                        if (Param.gameMode == 5 && !_show) {
                            HelpPanel.showHelp(HelpPanel.THUNDER);
                            _show = true;
                        }
					}
				}

			}
		}
	}
}
