/*
 * Title screen that draws the background, the title bitmap and six buttons, and turns
 * first-pointer touches into actions. Start, rate, more and share live in _buttonList and act on
 * release, chosen by their index. The music and sound buttons toggle on press, save the global
 * flags and show them through their pressed look. reset re-applies the stored flags to those two
 * toggles.
 */
package com.melverio.turbo.scene;

import com.melverio.game.global.GlobalParam;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.HandlerID;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.Sounds;

import javax.microedition.khronos.opengles.GL10;

public class Cover extends Scene{
	private Bitmap _bg, _turboText;
	private GLButton _startButton, _rateButton, _moreButton;
	private GLButton _shareButton;
	private GLButton _musicBtn, _soundBtn;
	/**
	 * The array order must match the case numbers in touch: 0 is start, 1 rate, 2 more, 3 share.
	 */
	private GLButton[] _buttonList;
	/**
	 * Index of the list button hit by the last down event. It keeps its old value when a down hits
	 * no list button, and it starts at 0.
	 */
	private int _pressedID;

	
	public Cover(GLTextures textures){
		_bg = new Bitmap(textures, 165);
		_turboText = new Bitmap(textures, 512);
		
		//button
		_startButton = new GLButton(textures, 
				109, 108, ScaleType.KeepRatio,
				540 + 27, 236 + 25);
		_rateButton = new GLButton(textures, 
				89, 88, ScaleType.KeepRatio,
				540 + 27, 158 + 25);
		_moreButton = new GLButton(textures, 
				84, 83, ScaleType.KeepRatio,
				540 + 27, 80 + 25);
		_musicBtn = new GLButton(textures, 
				91, 92, ScaleType.KeepRatio,
				524, 26);
		_soundBtn = new GLButton(textures, 
				93, 94, ScaleType.KeepRatio,
				604, 26);
		_shareButton = new GLButton(textures,
				103, 102, ScaleType.KeepRatio,
				684, 26);
		_buttonList = new GLButton[]{
				_startButton, _rateButton, _moreButton, _shareButton
		};
		
	}
	
	/**
	 * A pressed toggle means on. Only the music button also starts or stops the current music; the
	 * sound button just changes its look.
	 */
	private void setMSBtn(boolean isON, GLButton btn){
		if(isON){
			btn.press();
			if(btn == _musicBtn){
				Game.sound.playSound(Param.currentMusic);
			}
		}else{
			btn.release();
			if(btn == _musicBtn){
				Game.sound.stopAll();
			}
		}
	}
	
	@Override
	public void draw(GL10 gl) {
		_bg.draw(gl);
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(335), Scale.getMin(360), 0);
		_turboText.draw(gl);
		
		gl.glPopMatrix();
		for(int i=0; i<_buttonList.length; ++i){
			_buttonList[i].draw(gl);
		}
		_musicBtn.draw(gl);
		_soundBtn.draw(gl);
	}

	@Override
	public void reset(){
		setMSBtn(GlobalParam.MUSIC_FLAG, _musicBtn);
		setMSBtn(GlobalParam.SOUND_FLAG, _soundBtn);
	}

	@Override
	public void touch(CustomMotionEvent ev) {
		
		switch (ev.getActionMasked()) {
		case 0: // down
			for(int i=0; i<_buttonList.length; ++i){
				if(_buttonList[i].contains(ev.getX(0), ev.getY(0))){
					_buttonList[i].press();
					_pressedID = i;
					break;
				}
			}
			// The toggles are not in _buttonList, so they act at once on press and return without
			// waiting for the up event.
			if(_musicBtn.contains(ev.getX(0), ev.getY(0))){
				GlobalParam.MUSIC_FLAG = !GlobalParam.MUSIC_FLAG;
				Save.storeSoundFlags();
				setMSBtn(GlobalParam.MUSIC_FLAG, _musicBtn);
				return;
			}
			
			if(_soundBtn.contains(ev.getX(0), ev.getY(0))){
				GlobalParam.SOUND_FLAG = !GlobalParam.SOUND_FLAG;
				Save.storeSoundFlags();
				setMSBtn(GlobalParam.SOUND_FLAG, _soundBtn);
				return;
			}
			
			break;
		case 1: // up
			
			// An action runs only if the remembered button is still pressed and the finger is
			// lifted inside it, so sliding off cancels the action.
			if(_buttonList[_pressedID].isPressed() && _buttonList[_pressedID].contains(ev.getX(0), ev.getY(0))){
				Game.sound.playSound(Sounds.CLICK);
				switch (_pressedID) {
				case 0:
					// The stage select opens when the start button is released over itself.
					SceneMng.tranScene(SceneMng.STAGESELECT);
					break;
				case 1:
					GameResourse.handlerMsg(HandlerID.SHOW_RATE, 0);
					break;
				case 2:
					GameResourse.handlerMsg(HandlerID.SHOW_MORE, 0);
					break;
				case 3:
					GameResourse.handlerMsg(HandlerID.SHOW_SHARE, 0);
					break;
				default:
					break;
				}
			}
			// The button is released whether or not the action ran, so a cancelled press does not
			// stay highlighted.
			_buttonList[_pressedID].release();
			break;
		default:
			break;
		}
	}
	@Override
	public void updata() {}
	
	@Override
	public void onPause(){	}

	@Override
	public boolean backKeyDown() {
		return false;
	}

}
