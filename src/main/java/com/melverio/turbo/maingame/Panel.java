/*
 * Owns the in-race HUD: it builds the panels and buttons, resets them, forwards score, distance
 * and place to the time/score/place panel, routes touches, and draws and updates everything each
 * frame. The constructor hands the effect-time, score-add and combo panels to the player, so the
 * player can feed them directly. The thunder button, arrow and coin display are drawn only in game
 * mode 5, and the shown coin count eases down toward Param.coin.
 */
package com.melverio.turbo.maingame;

import android.view.MotionEvent;

import com.melverio.game.layout.Screen;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.maingame.monster.Witch;
import com.melverio.turbo.maingame.panel.ClipPanel;
import com.melverio.turbo.maingame.panel.ComboPanel;
import com.melverio.turbo.maingame.panel.EffectTimePanel;
import com.melverio.turbo.maingame.panel.EnergyPanel;
import com.melverio.turbo.maingame.panel.ObjList;
import com.melverio.turbo.maingame.panel.ObjPanel;
import com.melverio.turbo.maingame.panel.PausePanel;
import com.melverio.turbo.maingame.panel.ProgressLine;
import com.melverio.turbo.maingame.panel.ResultPanel;
import com.melverio.turbo.maingame.panel.RushButton;
import com.melverio.turbo.maingame.panel.ScoreAddPanel;
import com.melverio.turbo.maingame.panel.ThunderButton;
import com.melverio.turbo.maingame.panel.TimeScorePlacePanel;
import com.melverio.turbo.maingame.player.Player;
import com.melverio.turbo.scene.HelpPanel;
import com.melverio.turbo.scene.MainGame;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Panel {
	
	private Witch _witch;
	private Player _player;
	
	private ProgressLine _progressLine;
	private ScoreAddPanel _scoreAddPanel;
	private EffectTimePanel _effectTimePanel;
	private ClipPanel _clipPanel;
	private GLButton _pauseBtn;
	private EnergyPanel _enPanel;
	private TimeScorePlacePanel _tspPanel;
	
	private ComboPanel _comboPanel;
	
	private ObjList _objList;
	
	private RushButton _rushBtn;
	private ThunderButton _thunderBtn;
	
	private BitmapTiles _coin;
	private Bitmap _coin_single;
	private Bitmap _arrow;
	
	private int _showCoin;
	
	private PausePanel _pausePanel;
	
	private ObjPanel _objPanel;
	
	private boolean _isShow;
	
	/**
	 * _v and _deltaY drive the bouncing arrow near the thunder button.
	 */
	private float _v;
	private float _deltaY;
	
	private ResultPanel _resultPanel;

	public Panel(GLTextures textures, Player master, ArrayList<Player> npcList,
			TurboCamera camera, Witch magician, ThunderButton thunderBtn) {
		_isShow = false;
		
		_witch = magician;
		_player = master;
		
		_objList = new ObjList(textures);
		
		_progressLine = new ProgressLine(textures, master, npcList ,magician);
		_scoreAddPanel = new ScoreAddPanel(textures, camera, this);
		_clipPanel = new ClipPanel(textures, master);
		_effectTimePanel = new EffectTimePanel(textures);
		
		_pauseBtn = new GLButton(textures, 0x5A,ScaleType.KeepRatio, 720, 420);
		
		_enPanel = new EnergyPanel(textures, master, 400, 30);
		
		_tspPanel = new TimeScorePlacePanel(textures);
		
		_comboPanel = new ComboPanel(textures);

		_rushBtn = new RushButton(textures, 600, 45);
		_thunderBtn = thunderBtn;

		_coin = new BitmapTiles(textures, 305, 10);
		_coin_single = new Bitmap(textures, 528, ScaleType.KeepRatio);
		_arrow = new Bitmap(textures, 534, ScaleType.KeepRatio);
		
		_pausePanel = new PausePanel(textures, _objList);
		
		_objPanel = new ObjPanel(textures,_objList);
		
		_resultPanel = new ResultPanel(textures, _objList, _tspPanel);
		
		master.setPanel(_effectTimePanel, _scoreAddPanel, _comboPanel);
	}

	/**
	 * Restarts the arrow bounce at offset 31.25 (125/4) with zero speed, allows the thunder help
	 * to show again, and syncs the shown coin count to Param.coin.
	 */
	public void reset(int totalDistance) {
		_objList.reset();
		
		_progressLine.reset(totalDistance);
		_resultPanel.reset();
		_effectTimePanel.reset();
		_enPanel.reset();
		_tspPanel.reset();
		_scoreAddPanel.reset();
		_objPanel.reset();
		_pausePanel.reset();
		_comboPanel.reset();
		_rushBtn.reset();
		_thunderBtn.reset();
		_showCoin=Param.coin;
		
		_isShow = false;
		_deltaY = 125/4f;
		_v=0;
		
	}

	public void addScore(int score) {
		_tspPanel.addScore(score);
	}

	public void setDistance(int dis) {
		_tspPanel.setDis(dis);
	}

	public void setPlace(int place) {
		_tspPanel.setPlace(place);
	}

	public void updatePgLine(int newPoint) {
		_progressLine.resetPro(newPoint);
	}

	public void showResult() {
		_resultPanel.showResult();
	}

	public boolean touch(CustomMotionEvent ev) {
		// Once the race is finished, only the result panel receives touches.
		if(MainGame.isFinished()){
			return  _resultPanel.touch(ev);
		}
		
		// The pause panel and the item panel get the touch first; if either reports handling it,
		// nothing else reacts.
		if (_pausePanel.touch(ev)) {
			return true;
		}
		
		if (_objPanel.touch(ev)){
			return true;
		}
		
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN: {
			float x = ev.getX(ev.getActionIndex());
			float y = ev.getY(ev.getActionIndex());
			// The checks run in order, so a point inside several areas triggers only the first
			// match: pause, rush, thunder, energy, then the screen halves.
			if(_pauseBtn.contains(x, y)){
				_objList.refreshIntro();
				MainGame.pause();
			}else if (_rushBtn.contains(x, y) && Param.skillList[15]>0) {
				_player.rush();
			} else if (_thunderBtn.contains(x, y)) {
				if(Param.gameMode==5){
					// press() is called only when shock returns true.
					if(_witch.shock(_thunderBtn)){
						_thunderBtn.press();
					}
				}
			} else if (_enPanel.contains(x, y)) {
				if(_player.turboEnough()){
					_player.turbo();
					_enPanel.turbo();
				}else{
					// Without enough energy the touch ends here, instead of going on to jump or
					// shoot.
					break;
				}	
			} else {
				// Any other touch jumps on the left half of the screen and shoots on the right
				// half.
				if(ev.getX(ev.getActionIndex())<Screen.CURRENT_SCREEN.getWidth()/2){
					_player.jump();  
				}else{
					_player.shotShell();
				}
			}
		}
			break;

		default:
			break;
		}

		// touches handled here never consume the event
		return false;
	}

	public void draw(GL10 gl) {
		// Later calls draw on top, so the result and pause panels cover the rest of the HUD.
		_scoreAddPanel.draw(gl);
		_progressLine.draw(gl);
		_pauseBtn.draw(gl);
		_clipPanel.draw(gl);
		_effectTimePanel.draw(gl);
		_enPanel.draw(gl);
		_tspPanel.draw(gl);
		
		if (Param.skillList[15]>0) {
			_rushBtn.draw(gl);
		}
		
		if(Param.gameMode==5){
			_thunderBtn.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(650), Scale.getY(82), 0);
			// The arrow appears only when thunder is affordable, off cooldown, and the player is
			// less than 200 ahead of the witch.
			if(_witch.thunderEnough()&&_witch.getThunderCD() == 0 && _player.getPositionX()-_witch.getPositionX()<200){
				// Velocity falls by 10 per second of frame time and the offset moves with it; at
				// 16 ms per frame, _v drops by 0.16 each frame. When the offset goes below zero it
				// is clamped to 0 and _v is set to 3.3, so the arrow bounces.
				_v-=10*Game.getLastSpanTime()/1000f;
				_deltaY+=_v;
				if(_deltaY<0){
					_deltaY=0;
					_v=3.3f;
				}
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(36), Scale.getMin(23+_deltaY), 0);
				_arrow.draw(gl);
				gl.glPopMatrix();
			}
			// The nested scales of 0.65 and then 1.5 leave the single coin at 0.975 size, placed
			// to the left of the coin number and centred on its vertical middle.
			gl.glTranslatef(Scale.getMin(60), Scale.getMin(15), 0);
			gl.glScalef(0.65f, 0.65f, 0);
			gl.glTranslatef(-_coin.getWidth() / 2f, -_coin.getHeight() / 2f, 0);
			_coin.draw(gl);
			gl.glTranslatef(0, _coin.getHeight() / 2f, 0);
			gl.glScalef(1.5f, 1.5f, 0);
			gl.glTranslatef(-_coin_single.getWidth(), -_coin_single.getHeight()/2f, 0);	
			_coin_single.draw(gl);
			gl.glPopMatrix();
		}
		
		_comboPanel.draw(gl);
		
		_objPanel.draw(gl);
		
		_resultPanel.draw(gl);
		
		_pausePanel.draw(gl);
	}

	public void update() {
		_scoreAddPanel.update();
		_progressLine.update();
		_effectTimePanel.update();
		_resultPanel.update();
		_enPanel.update();
		
		_tspPanel.setSpeed( _player.getSpeedX() / 10);
		_tspPanel.update();
		
		_objPanel.update();
		
		// Both cooldown buttons get their fill percentage and affordability every frame, even
		// outside game mode 5.
		_rushBtn.setPersent(_player.getRushCDPer());
		_rushBtn.setEnough(_player.rushEnough());
		_rushBtn.update();
		_thunderBtn.setPersent(_witch.getThunderCDPer());
		_thunderBtn.setEnough(_witch.thunderEnough());
		_thunderBtn.update();
		
		_coin.setNumber(_showCoin);
		
		_comboPanel.update();
		
		// The shown coin count only moves down toward Param.coin, by a fifth of the gap but at
		// least 1 per frame. For example, 100 toward 50 gives 90, then 82, and so on, clamped so
		// it never drops below Param.coin.
		if(_showCoin>Param.coin){
			int temp=(_showCoin-Param.coin);
			_showCoin-=Math.max(1, temp/5);
			if(_showCoin<Param.coin){
				_showCoin=Param.coin;
			}
		}
		
		if(Param.gameMode==5){
			// Thunder is usable when the player is less than 800 ahead of the witch and is past x
			// 500.
			if(_player.getPositionX()-_witch.getPositionX()<800 && _player.getPositionX()>500){
				_thunderBtn.setAvailable(true);
			}else{
				_thunderBtn.setAvailable(false);
			}
			// _isShow limits the thunder help to once per reset: it shows on the first frame when
			// thunder is affordable, off cooldown and available.
			if(!_isShow&&_witch.thunderEnough() && _witch.getThunderCD() == 0 && _thunderBtn.getAvailable()){
				HelpPanel.showHelp(HelpPanel.THUNDER_BUTTON);
				_isShow = true;
			}
		}
	}
}
