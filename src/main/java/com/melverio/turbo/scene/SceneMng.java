/*
 * Holds every scene in static fields and runs one active scene, switching between scenes by fading
 * through a black overlay. Construction installs only the intro scene; startCreat, called from the
 * intro's loading step, builds the rest of the scenes and the overlay. tranScene chooses a target
 * and sets texture folders, ad visibility and music. update then fades the overlay in, swaps
 * _currentScene at full black and fades back out, and touch and per-frame updates reach only a
 * settled scene.
 */
package com.melverio.turbo.scene;

import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.HandlerID;
import com.melverio.turbo.Param;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.resource.pic.BgRes;

import javax.microedition.khronos.opengles.GL10;

public class SceneMng {
	public static final int COVER = 0;
	public static final int MAIN_GAME = 1;
	public static final int LOGO = 2;
	public static final int STAGESELECT = 3;
	public static final int STATUS = 4;
	
	
	private static Scene _currentScene; 
	private static Scene _targetScene;
	/**
	 * Until startCreat runs, this holds only the intro scene, so the scene ID constants index it
	 * correctly only afterwards.
	 */
	private static Scene[] _sceneList;
	
	private static GLTextures _textures;
	
	private static Cover _cover;
	private static MainGame _mainGame;
	private static PreLogo _logo;
	private static StageSelect _stageSelect;
	private static Status _status;
	
	private static boolean _needTranScene;
	/**
	 * Overlay opacity from 0 to 1; touches are passed on only while it is exactly 0.
	 */
	private float _alpha;
	
	private GLText _black;
	
    private Game _game;
	
	public SceneMng(Game game, GLTextures textures) {
	    _game = game;
		_textures = textures;
		_logo = new PreLogo(_textures, this);
		_alpha = 0;
		_needTranScene = false;
		_currentScene = _logo;
		_targetScene = _currentScene;
		_sceneList = new Scene[] {_logo};
		_textures = textures;
	}
	
	public boolean backKeyDown(){
	    if(!_needTranScene){
	        // During a transition the back key is consumed without reaching any scene.
	        return _currentScene.backKeyDown();
	    }
	    return true;
	}
	
	public void startCreat() {
        _game.lazyload();
	    
		_cover = new Cover(_textures);
		_mainGame = new MainGame(_textures);
		_stageSelect = new StageSelect(_textures);
		_status = new Status(_textures);
		
		// indexed by the scene ID constants
		_sceneList = new Scene[] {_cover, _mainGame, _logo, _stageSelect, _status};
		
		HelpPanel.init(_textures);
		
		// draw tints this black, so a white image serves as the dark overlay.
		_black = BgRes.getWhiteBg();
	}
	
    public boolean touch(CustomMotionEvent ev) {
	    if (_alpha == 0) {
	        _currentScene.touch(ev);
	    }
		return false;
	}
	
	public void onPause() {
	    // Pause reaches the scene only when no switch is half done.
	    if (_currentScene == _targetScene) {
	        _currentScene.onPause();
	    }
	}
	
	public void draw(GL10 gl) {
        _currentScene.draw(gl);
    
        if(_alpha > 0){
            gl.glColor4f(0, 0, 0, _alpha);
            _black.draw(gl);
            gl.glColor4f(1, 1, 1, 1);
        }
	}
	
	public void update() {
        if (_needTranScene) {
            if (_currentScene != _targetScene) {
                // Fades to black over 150 span units, then swaps scenes while the screen is fully
                // covered.
                _alpha += Game.getLastSpanTime() / 150f;
                if (_alpha > 1) {
                    _alpha = 1;
                    _currentScene = _targetScene;                    
                }
            } else {
                // Fades back out; the transition flag clears only here, so new switches are
                // refused until the overlay is gone.
                _alpha -= Game.getLastSpanTime() / 150f;
                if (_alpha < 0) {
                    _alpha = 0;
                    _needTranScene = false;
                }
            }
        }
        
		// The outgoing scene stops updating once the fade starts, and the incoming one starts at
		// the swap.
		if (_currentScene == _targetScene) {
			_currentScene.updata();
		}
	    
	}
	
	/**
	 * Leaving the main game loads folder -1; entering it loads folder 3 plus the season for
	 * seasons 0 to 3, and any other season loads nothing.
	 */
	private static void clearupMem(int targetSceneID) {
	    if((_currentScene == _mainGame) && (targetSceneID != SceneMng.MAIN_GAME)) {
	        _textures.loadTextureFolder(-1);
	    } else if((_currentScene != _mainGame) && (targetSceneID == SceneMng.MAIN_GAME)) {
            switch(Param.season){
            case 0:
                _textures.loadTextureFolder(3);
                break;
            case 1:
                _textures.loadTextureFolder(4);
                break;
            case 2:
                _textures.loadTextureFolder(5);
                break;
            case 3:
                _textures.loadTextureFolder(6);
                break;
            }
	    }
	}
	
	public static void tranScene(int targetSceneID) {
		// Sensors stay registered only when the target is STAGESELECT (3).
		if(targetSceneID !=3){
	    	GameResourse.getActvt().ensureSensorUnregist();
	    }
	    // Memory, ads and music are handled even when the switch itself is refused below.
	    clearupMem(targetSceneID);
	    if(targetSceneID == SceneMng.COVER){
	    	GameResourse.handlerMsg(HandlerID.AD_SHOW, 1);
	    }else{
	    	GameResourse.handlerMsg(HandlerID.AD_HIDE, 0);
	    }
	    
	    // A request for the current scene, or one made during a running transition, changes no
	    // scene; the target is reset before the fade so it is ready at the swap.
	    if ((_currentScene != _sceneList[targetSceneID]) && !_needTranScene) {
			_targetScene = _sceneList[targetSceneID];
			_targetScene.reset();
			_needTranScene = true;
		}
		
		switch(targetSceneID) {
		case SceneMng.COVER:
		case SceneMng.STAGESELECT:
		case SceneMng.STATUS:
			// Background music is reset only when the track changes; these three scenes then play
			// the cover track, while the main game only sets its track.
			if (Param.currentMusic != Sounds.COVER_BGM) {
                Param.currentMusic = Sounds.COVER_BGM;
                Game.sound.resetBackground(Param.currentMusic);
                Game.sound.stopAll();
            }
			Game.sound.playSound(Sounds.COVER_BGM);
			break;
		case SceneMng.MAIN_GAME:
			if (Param.currentMusic != Sounds.SPRING_BGM) {
                Param.currentMusic = Sounds.SPRING_BGM;
                Game.sound.resetBackground(Param.currentMusic);
                Game.sound.stopAll();
            }
			break;
		}
		
	}

}
