/*
 * Plays a timed intro: a line slides in from the left, a five-frame logo animates, two word images
 * fade in and a highlight pulses. Next the scene loads textures and saved progress once, then
 * fades out and switches to the cover scene. updata adds each frame span to _comicTime and drives
 * every position and alpha field from that clock. draw only reads those fields, centring each
 * bitmap on a point in an 800×480 design space scaled through Scale. reset must run before the
 * scene is reused, because it restores the one-shot flags and the starting values.
 */
package com.melverio.turbo.scene;

import android.util.Log;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.Sounds;

import javax.microedition.khronos.opengles.GL10;

public class PreLogo extends Scene {
	private SceneMng _mng;
	
	private Bitmap _gameWord;
	private Bitmap _gameWordLight;
	
	private Bitmap _dhWord;
	private Bitmap _dhWordLight;
	
	private Bitmap _logoLight;

	private BitmapSeriesDiff _logo;
	/**
	 * Texture IDs for the logo frames, in the order BitmapSeriesDiff.setFrame steps through them.
	 */
	private final static int[] LOGO_ID = {245,246,247,248,249};
	
	private Bitmap _line;
	
	private GLTextures _textures;
	
	private boolean _needLoading;
	private boolean _logoSoundFlag;
	
	/**
	 * Design-space size: all _...X/_...Y positions are in these units and become screen units only
	 * at draw time.
	 */
	private final static int SCREEN_WIDTH = 800;
	private final static int SCREEN_HEIGHT = 480;
	
	private float _lineX, _lineY;
	private float _logoX, _logoY;
	private float _dhX, _dhY;
	private float _gameX, _gameY;
	
	/**
	 * Global fade multiplier: it stays 1 until the closing fade, then falls to 0 and triggers the
	 * switch to the cover scene.
	 */
	private float _allAlpha;

    private float _lineAlpha;
    private float _logoAlpha;
    
    private float _lightAlpha;
    private float _dhAlpha;
    private float _gameAlpha;
    
    /**
     * Running total of frame spans since reset; every stage of the intro is keyed on it.
     */
    private long _comicTime;
	public PreLogo(GLTextures textures, SceneMng mng) {
		_mng = mng;
		_textures = textures;
		
		_gameWord = new Bitmap(textures, 242, ScaleType.KeepRatio);
		_gameWordLight = new Bitmap(textures, 243,ScaleType.KeepRatio);
		_dhWord = new Bitmap(textures, 240, ScaleType.KeepRatio);
		_dhWordLight = new Bitmap(textures, 241,ScaleType.KeepRatio);
		_logoLight = new Bitmap(textures, 250, ScaleType.KeepRatio);
		_logo = new BitmapSeriesDiff(textures, LOGO_ID, ScaleType.KeepRatio);
		_line = new Bitmap(textures, 244, ScaleType.KeepRatio);
		// The starting positions and alphas are set by reset, so the constructor calls it instead
		// of using field initialisers.
		reset();
	}
	
	public void reset() {
        _needLoading = true;
        _logoSoundFlag = true;
		_comicTime = 0;
		
		// The line starts half a design width past the left edge (-400) and slides to the centre
		// (400).
		_lineX = -SCREEN_WIDTH / 2f;
        _lineY = SCREEN_HEIGHT * 3 / 5f;
        _logoX = SCREEN_WIDTH / 2f;
        // The logo centre sits 10 units below the line: 480*3/5 = 288, plus 10 gives 298.
        _logoY = _lineY + 10;
        
        _dhX = SCREEN_WIDTH / 2f;
        _dhY = SCREEN_HEIGHT * 5 / 16f;
        _gameX = SCREEN_WIDTH / 2f;
        _gameY = SCREEN_HEIGHT / 5f;
        
        _allAlpha = 1f;
        _lightAlpha = 0f;
        
        _lineAlpha = 1f;
        _gameAlpha = 0f;
        _dhAlpha = 0f;
        _logoAlpha = 0f;
	}

	public void touch(CustomMotionEvent ev) {
	}
	
	public boolean backKeyDown(){
		return true;
	}
	
	private float getScaleX(float x) {
		return Scale.getX(x);
	}
	
	private float getScaleY(float y) {
		return Scale.getY(y);
	}
	
	public void draw(GL10 gl) {
		// Nothing is drawn until updata has moved the clock past 0.
		if (_comicTime > 0) {
            // Base tint; during the closing fade the word and highlight images skip their own tint
            // and so draw at this level.
            gl.glColor4f(_allAlpha, _allAlpha, _allAlpha, _allAlpha);
			
            if (_lineAlpha > 0) {
                gl.glPushMatrix();
                gl.glTranslatef(getScaleX(_lineX)-_line.getWidth()/2f, getScaleY(_lineY)-_line.getHeight()/2f, 0);
                // The line uses its own alpha and then restores white, so the logo drawn next is
                // not dimmed by the line's fade.
                gl.glColor4f(_lineAlpha,_lineAlpha,_lineAlpha,_lineAlpha);
                _line.draw(gl);
                gl.glColor4f(1,1,1,1);
                gl.glPopMatrix();
            }
            
	        if (_logoAlpha > 0) {
	            gl.glPushMatrix();
	            gl.glTranslatef(getScaleX(_logoX)-_logo.getWidth()/2f, getScaleY(_logoY)-_logo.getHeight()/2f, 0);
	            // No tint is set here: the logo inherits the current colour, which is white after
	            // the line has drawn, or _allAlpha once the line has faded out.
	            _logo.draw(gl);
	            gl.glPopMatrix();
	        }
            
			if (_dhAlpha > 0) {
				// Only outside the closing fade does the image use its own alpha; once _allAlpha
				// drops below 1, the base tint set above wins.
				if (_allAlpha >= 1) {
					gl.glColor4f(_dhAlpha,_dhAlpha,_dhAlpha, _dhAlpha);
				} 
				gl.glPushMatrix();
				gl.glTranslatef(getScaleX(_dhX)-_dhWord.getWidth()/2f, getScaleY(_dhY)-_dhWord.getHeight()/2f, 0);
				_dhWord.draw(gl);
				gl.glPopMatrix();
			}
			
            if (_gameAlpha > 0) {
                if (_allAlpha >= 1) {
                    gl.glColor4f(_gameAlpha,_gameAlpha,_gameAlpha,_gameAlpha);
                }
                gl.glPushMatrix();
                gl.glTranslatef(getScaleX(_gameX)-_gameWord.getWidth()/2f, getScaleY(_gameY)-_gameWord.getHeight()/2f, 0);
                _gameWord.draw(gl);
                gl.glPopMatrix();
            }
			
	        // One shared alpha drives the highlight overlays for the logo, the lower word and the
	        // upper word, each drawn over its plain image at the same centre.
	        if (_lightAlpha > 0) {
	            if (_allAlpha >= 1) {
	                gl.glColor4f(_lightAlpha, _lightAlpha, _lightAlpha, _lightAlpha);
	            }
	            gl.glPushMatrix();
	            gl.glTranslatef(getScaleX(_logoX)-_logoLight.getWidth()/2f, getScaleY(_logoY)-_logoLight.getHeight()/2f, 0);
                _logoLight.draw(gl);
                gl.glPopMatrix();
                
                gl.glPushMatrix();
                gl.glTranslatef(getScaleX(_dhX)-_dhWordLight.getWidth()/2f, getScaleY(_dhY)-_dhWordLight.getHeight()/2f, 0);
                _dhWordLight.draw(gl);
                gl.glPopMatrix();
                
                gl.glPushMatrix();
                gl.glTranslatef(getScaleX(_gameX)-_gameWordLight.getWidth()/2f, getScaleY(_gameY)-_gameWordLight.getHeight()/2f, 0);
                _gameWordLight.draw(gl);
                gl.glPopMatrix();
	        }
			
	        // Leaves the colour white so that later drawing is untinted.
	        gl.glColor4f(1f,1f,1f,1f);
		}
	}
	
	private void dataInit() {
		// Builds the remaining scenes through the manager first, so the scene list is complete
		// before the cover transition at the end of the intro.
		_mng.startCreat();
		// Keys are "0" for boy arrays or "1" for girl arrays, then a letter, then the index; each
		// array is allocated fresh with 60 entries.
		Param.stageStarBoy = new int[60];
		Param.stageStarGirl = new int[60];
		for (int i = 0; i < 60; i++) {
		    Param.stageStarBoy[i] = Save.loadData("0A" + i);
		    Param.stageStarGirl[i] = Save.loadData("1A" + i);
		}
		Param.stageTimeBoy = new int[60];
		Param.stageTimeGirl = new int[60];
        for (int i = 0; i < 60; i++) {
            Param.stageTimeBoy[i] = Save.loadData("0H" + i);
            Param.stageTimeGirl[i] = Save.loadData("1H" + i);
        }
        Param.stagePlaceBoy = new int[60];
        Param.stagePlaceGirl = new int[60];
        for (int i = 0; i < 60; i++) {
            Param.stagePlaceBoy[i] = Save.loadData("0I" + i);
            Param.stagePlaceGirl[i] = Save.loadData("1I" + i);
        }
        
        // Race arrays are filled only at indexes 1 to 5; index 0 is not read here and keeps its
        // current value.
        for (int i = 1; i < 6; i++) {
            Param.raceResultBoy[i] = Save.loadData("0J" + i);
            Param.raceResultGirl[i] = Save.loadData("1J" + i);
            Param.raceStarBoy[i] = Save.loadData("0K" + i);
            Param.raceStarGirl[i] = Save.loadData("1K" + i);
        }
        
        for (int i = 0; i < 20; i++) {
            Param.helpShow[i] = Save.loadData("M" + i);
        }
        Log.e("PreLogo", "helpShow[10] " + Param.helpShow[10]);
        
		Param.stageProBoy = Save.loadData("0E");
		Param.stageProGirl = Save.loadData("1E");
		
		Param.skillListBoy = new int[21];
        Param.skillListGirl = new int[21];
        for (int i = 0; i < 21; i++) {
            Param.skillListBoy[i] = Save.loadData("0B" + i);
            Param.skillListGirl[i] = Save.loadData("1B" + i);
        }
        Param.carrerDataBoy = new int[12];
        Param.carrerDataGirl = new int[12];
        for (int i = 0; i < 12; i++) {
            Param.carrerDataBoy[i] = Save.loadData("0L" + i);
            Param.carrerDataGirl[i] = Save.loadData("1L" + i);
        }
        
        Param.coin = Save.loadData("C");
        Param.star = Save.loadData("D");
		// An avatar must be chosen when the stored G value is 0.
		Param.needSelectAvatar = Save.loadData("G") == 0;
		Param.avatar = Save.loadData("F");
		
		// Runs after the avatar value has been loaded.
		Game.resetAvatarData();
	}
	
	public void updata() {
		_comicTime += Game.getLastSpanTime();
		if (_comicTime > 0) {
            //line
            _lineX += (SCREEN_WIDTH * Game.getLastSpanTime()/300);
            
            // Once centred, the line is pinned and fades over 300 units, while the logo shows
            // frame (_comicTime-300)/50; for example 420 gives frame 2, capped at the last of the
            // five.
            if (_lineX > SCREEN_WIDTH/2f) {
                _lineX = SCREEN_WIDTH/2f;
                _lineAlpha -= Game.getLastSpanTime() / 300f;
                _logoAlpha = 1f;
                int logoID = (int)((_comicTime-300)/50);
                if (logoID >= _logo.getLength()) {
                    logoID = _logo.getLength() - 1;
                }
                _logo.setFrame(logoID);
            }
            
            // The sound plays once after 200; the flag blocks repeats until reset.
            if (_logoSoundFlag) {
	            if (_comicTime > 200) {
	                Game.sound.playSound(Sounds.LOGO_SOUND);
	                _logoSoundFlag = false;
	            }
            }
            
            // Word images fade in at 1/500 per span unit, the lower word from 1300 and the upper
            // from 1800; nothing caps them, and draw only tests for > 0.
            if (_comicTime > 1300) {
                _dhAlpha += Game.getLastSpanTime() / 500f;
            }
            
            if (_comicTime > 1800) {
                _gameAlpha += Game.getLastSpanTime() / 500f;
            }
            
            // The highlight rises for 500 units from 2300, to about 1, then falls from 2800 and
            // passes 0 around 3300.
            if ((_comicTime > 2300) && (_comicTime < 2800)){
                _lightAlpha += Game.getLastSpanTime() / 500f;
            } 
            
            if (_comicTime > 2800) {
                _lightAlpha -= Game.getLastSpanTime() / 500f;
           }
			
			// The heavy loading happens once, after the visible animation, guarded by
			// _needLoading.
			if ((_comicTime > 3300) && _needLoading) {
				_textures.loadTextureFolder(2);
				dataInit();
				_needLoading = false;
			}
			
			// The closing fade waits for 4300 and for every texture to load, then takes about 500
			// units; the transition is requested as _allAlpha reaches 0, and the > 0 test stops
			// any later decrement or request.
			if (_comicTime > 4300) {
				if (_textures.isLoadedEverything() && _allAlpha > 0) {
					_allAlpha -= Game.getLastSpanTime() / 500f;
					if (_allAlpha <= 0) {
						SceneMng.tranScene(SceneMng.COVER);
					}
				}
			}
		}
	}

    public void onPause() {
        
    }
}
