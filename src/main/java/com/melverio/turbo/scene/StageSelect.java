/*
 * Shows one of three stage-selection panels (big, mid or small) and cross-fades between them.
 * showBig, showMid and showSmall only record which panel is wanted and reset it. updata then moves
 * each panel's alpha toward 1 or 0 at 1/200 per span unit, and draw scales and tints each visible
 * panel about the screen centre. Touches and back presses go to the wanted panel, and the
 * activity's sensor is registered only while the mid panel is wanted.
 */
package com.melverio.turbo.scene;

import android.util.Log;

import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.Param;
import com.melverio.turbo.stageselect.BigStageSelect;
import com.melverio.turbo.stageselect.MidStageSelect;
import com.melverio.turbo.stageselect.SmallStageSelect;

import javax.microedition.khronos.opengles.GL10;

public class StageSelect extends Scene{
    private static final String TAG = "StageSelect";
    private BigStageSelect _bigStage;
    private SmallStageSelect _smallStage;
    private MidStageSelect _midStage;
    
    private float _bigAlpha;
    private float _smallAlhpa;
    private float _midAlpha;
    /**
     * At most one of these flags is true; when neither is, the big panel is wanted.
     */
    private boolean _isShowSmall = false;
    private boolean _isShowMid = false;
    /**
     * Static, so the last small-panel ID survives new StageSelect instances and is restored by
     * reset.
     */
    private static int _smallID = 1;
    
    private static final int AlphaChangeTime = 200;
    
    public StageSelect(GLTextures textures){
        _bigStage = new BigStageSelect(textures,this);
        _smallStage = new SmallStageSelect(textures,this);
        _midStage = new MidStageSelect(textures,this);
    }
    
    @Override
    public void reset() {
   
        // When stagePro is a positive multiple of 15 and the matching help flag is 0, the big
        // panel is forced; for example, stagePro 30 checks helpShow[5 + 2 - 1] = helpShow[6].
        boolean isOK = ((Param.stagePro%15 == 0) && (Param.stagePro > 0) &&
                       (Param.helpShow[ 5 + (Param.stagePro/15)  - 1] == 0));
        if (isOK) {
            _bigStage.reset(0);
            // The alphas are set outright, so entering the scene shows the panel without a
            // cross-fade.
            _smallAlhpa = 0;
            _midAlpha = 0;
            _bigAlpha = 1;
            _isShowSmall = false;
            _isShowMid = false;
            
            return;
        }
        
        // Otherwise the panel shown last is restored, with the small panel taking priority.
        if(_isShowSmall){
            _smallStage.reset(_smallID);
            _smallAlhpa = 1;
            _midAlpha = 0;
            _bigAlpha = 0;
        }else if(_isShowMid){
            _midStage.reset();
            _midAlpha = 1;
            _smallAlhpa = 0;
            _bigAlpha = 0;
        }else {
            _bigStage.reset();
            _smallAlhpa = 0;
            _midAlpha = 0;
            _bigAlpha = 1;
        }
    }
    
    public void showSmall(int id){
        _smallStage.reset(id);
        _isShowSmall = true;
        _isShowMid = false;
        _smallID = id;
    }
    
    public void showMid(){
        _midStage.reset();
        _isShowMid = true;
        _isShowSmall = false;
    }
    
    public void showMid(int id){
        _midStage.reset(id);
        _isShowMid = true;
        _isShowSmall = false;
    }
    
    public void showBig(){
        _isShowSmall = false;
        _isShowMid = false;
        // Refreshes the big panel through resetData, not the reset call that reset() makes.
        _bigStage.resetData();
    }
    
    public void touch(CustomMotionEvent ev){
        Log.e(TAG, "touch(CustomMotionEvent ev)");
        // touches are ignored while any panel is fading
        if((_smallAlhpa > 0) && (_smallAlhpa < 1)){
        }else if((_midAlpha > 0) && (_midAlpha < 1)){
        }else if((_bigAlpha > 0) && (_bigAlpha < 1)){
        }else if(_isShowSmall){
			Log.e(TAG, "_smallStage.touch(ev)");
            _smallStage.touch(ev);
        }else if(_isShowMid){
			Log.e(TAG, "_midStage.touch(ev)");
            _midStage.touch(ev);
        }else{
			Log.e(TAG, "_bigStage.touch(ev)");
            _bigStage.touch(ev);
        }
    }
    
    /**
     * Back is always reported as handled; the wanted panel decides what it does.
     */
    public boolean backKeyDown(){
        if(_isShowSmall){
            _smallStage.backKeyDown();
        }else if(_isShowMid){
            _midStage.backKeyDown();
        }else{
            _bigStage.backKeyDown();
        }
        return true;
    }
    
    public void draw(GL10 gl){

        if(_smallAlhpa > 0){
            gl.glPushMatrix();
            // Translate, scale, translate back: this centres the scaling on design point
            // (400,240).
            gl.glTranslatef(Scale.getX(400),Scale.getY(240),0);
            // The small panel grows from half size at alpha 0 to full size at 1.
            gl.glScalef(0.5f+_smallAlhpa/2,0.5f+_smallAlhpa/2,0);
            gl.glTranslatef(-Scale.getX(400),-Scale.getY(240),0);
            gl.glColor4f(_smallAlhpa, _smallAlhpa, _smallAlhpa, _smallAlhpa);
            _smallStage.draw(gl);
            gl.glColor4f(1,1,1,1);
            gl.glPopMatrix();
        }
        if(_midAlpha > 0){
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getX(400),Scale.getY(240),0);
            // The mid panel's scale depends on the other two alphas: small 0 with big 0.5 gives
            // 0.75, and both at 0 gives 1.
            gl.glScalef(1+_smallAlhpa-_bigAlpha/2,1+_smallAlhpa-_bigAlpha/2,0);
            gl.glTranslatef(-Scale.getX(400),-Scale.getY(240),0);
            gl.glColor4f(_midAlpha, _midAlpha, _midAlpha, _midAlpha);
            _midStage.draw(gl);
            gl.glColor4f(1,1,1,1);
            gl.glPopMatrix();
        }

        if(_bigAlpha > 0){
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getX(400),Scale.getY(240),0);
            // The big panel shrinks from double size to normal as it fades in.
            gl.glScalef(2-_bigAlpha,2-_bigAlpha,0);
            gl.glTranslatef(-Scale.getX(400),-Scale.getY(240),0);
            gl.glColor4f(_bigAlpha, _bigAlpha, _bigAlpha, _bigAlpha);
            _bigStage.draw(gl);
            gl.glColor4f(1,1,1,1);
            gl.glPopMatrix();
        }
        
    }
    
    public void updata(){
        // Every panel updates each frame, whether visible or not.
        _bigStage.update();
        _smallStage.update();
        _midStage.update();
        // The wanted panel rises to 1 and the others fall to 0, each clamped, so a switch takes
        // about 200 span units.
        if(_isShowSmall){
            _smallAlhpa += Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_smallAlhpa > 1){
                _smallAlhpa = 1;
            }
            _midAlpha -= Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_midAlpha < 0){
                _midAlpha = 0;
            }
            _bigAlpha -= Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_bigAlpha < 0){
                _bigAlpha = 0;
            }
        }else if(_isShowMid){
            _midAlpha += Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_midAlpha > 1){
                _midAlpha = 1;
            }
            _smallAlhpa -= Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_smallAlhpa < 0){
                _smallAlhpa = 0;
            }
            _bigAlpha -= Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_bigAlpha < 0){
                _bigAlpha = 0;
            }
        }else{
            _bigAlpha += Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_bigAlpha > 1){
                _bigAlpha = 1;
            }
            _smallAlhpa -= Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_smallAlhpa < 0){
                _smallAlhpa = 0;
            }
            _midAlpha -= Game.getLastSpanTime() / (float)AlphaChangeTime;
            if(_midAlpha < 0){
                _midAlpha = 0;
            }
        }
        // Logs while no panel is fully shown, that is, during a cross-fade.
        if(_bigAlpha != 1 && _midAlpha != 1 && _smallAlhpa != 1)
        {
			Log.e(TAG, _bigAlpha + "," + _midAlpha + "," + _smallAlhpa + "," + (_bigAlpha + _midAlpha + _smallAlhpa));
        }
        // This runs every frame, so the sensor state follows the wanted panel.
        if(_isShowMid) {
        	GameResourse.getActvt().ensureSensorRegist();
        }else{
        	GameResourse.getActvt().ensureSensorUnregist(); 
        }
        
    }

    @Override
    public void onPause() {
        
    }
}
