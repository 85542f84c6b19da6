/*
 * Runs the season picker that sits between the big stage list and the small stage list: four
 * season pages, SPRING to WINTER, laid out one Scale.getX(800) step apart on a horizontal strip.
 * touch turns a drag into a live offset in _deltaX, and on release it either opens the small list
 * for the targeted page, moves _targetStage by one page, or lets the strip settle back; the back
 * button and backKeyDown leave through StageSelect.showBig. update eases _curX toward _targetX,
 * fades the background from _curStage to _targetStage, drifts the clouds and grows the target's
 * page dot. draw reads that shared state, so reset must run before the first frame to place the
 * strip on the page implied by Param.stagePro.
 */
package com.melverio.turbo.stageselect;

import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;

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
import com.melverio.turbo.Sounds;
import com.melverio.turbo.scene.HelpPanel;
import com.melverio.turbo.scene.StageSelect;

import javax.microedition.khronos.opengles.GL10;

public class MidStageSelect {

    public final static int SPRING = 0;
    public final static int SUMMER = 1;
    public final static int AUTUMN = 2;
    public final static int WINTER = 3;

    /**
     * Owning scene, called back through showBig on leaving and showSmall when a page is tapped.
     */
    private StageSelect _ss;

    /**
     * Live drag offset since ACTION_DOWN, held at 0 outside a drag; update does not scroll the
     * strip while it is nonzero.
     */
    private float _deltaX;
    private float _downX;
    private float _upX;
    /**
     * _curX is the strip's drawn scroll position and _targetX the position it eases to, both in
     * scaled pixels, where page n sits at n * Scale.getX(800).
     */
    private float _curX;
    private float _targetX;

    /**
     * Opacity of the target background drawn over the current one; 1 means no fade is running, and
     * a swipe drops it to 0.
     */
    private float _bgAlpha;
    /**
     * _curStage is the page whose background is fully shown; _targetStage is the page the strip
     * heads to, and it replaces _curStage once the fade ends.
     */
    private int _curStage;
    private int _targetStage;

    /**
     * Span time accumulated since reset, used to delay the unlock help.
     */
    private int _helpTimeFlag;

    private SingleMidStage[] _midStageList;

    /**
     * Tap area in which a short touch opens the small list of the targeted page.
     */
    private RectF _showSmallRect;
    private GLButton _back;

    private Bitmap[] _bg;
    private Bitmap[] _cloudPic;
    private PointF[] _cloud;
    private Bitmap _dotBg;
    private Bitmap _dot;
    /**
     * Per-page dot scale from 0 to 1.1, indexed like the season constants.
     */
    private float[] _dotScale;

    public MidStageSelect(GLTextures textures, StageSelect ss) {
        _ss = ss;

        MidStageEffect.initPic(textures);
        SingleMidStage.initPic(textures);

        _showSmallRect = new RectF();
        _showSmallRect.left = Scale.getX(175);
        _showSmallRect.right = Scale.getX(625);
        _showSmallRect.top = Scale.getY(40);
        _showSmallRect.bottom = Scale.getY(380);

        _back = new GLButton(textures, 73, 72, ScaleType.KeepRatio, 30, 400);

        _bg = new Bitmap[] {
                new Bitmap(textures, 364), new Bitmap(textures, 490), new Bitmap(textures, 35), new Bitmap(textures, 431)
        };

        _midStageList = new SingleMidStage[] {
                new SingleMidStage(SPRING), new SingleMidStage(SUMMER), new SingleMidStage(AUTUMN), new SingleMidStage(WINTER)
        };

        _cloudPic = new Bitmap[] {
                new Bitmap(textures, 158, ScaleType.KeepRatio),
                new Bitmap(textures, 159, ScaleType.KeepRatio),
                new Bitmap(textures, 160, ScaleType.KeepRatio),
                new Bitmap(textures, 158, ScaleType.KeepRatio),
                new Bitmap(textures, 159, ScaleType.KeepRatio)
        };
        // Cloud positions in unscaled units; update moves x left and wraps it, and draw converts
        // through Scale.
        _cloud = new PointF[] {
                new PointF(0, 0), new PointF(300, 300), new PointF(600, 100), new PointF(1050, 300), new PointF(1200, 100)
        };

        _dot = new Bitmap(textures, 306, ScaleType.KeepRatio);
        _dotBg = new Bitmap(textures, 307, ScaleType.KeepRatio);
        _dotScale = new float[4];
    }

    /**
     * Gives the shown page's dot full size at once, so it does not grow in from 0.
     */
    private void setShowStage(int stage) {
        _dotScale[stage] = 1;
        _curStage = stage;
    }

    public void reset() {
        // Each season spans 15 stages of progress, so stagePro 37 gives 2 (AUTUMN), and 60 or more
        // is capped at WINTER.
        int stage = Param.stagePro / 15;
        if (stage > 3) {
            stage = 3;
        }
        reset(stage);
    }

    public void reset(int stage) {
        _curX = _downX = _upX = _deltaX = 0;
        _helpTimeFlag = 0;
        setShowStage(stage);
        _bgAlpha = 1;
        _targetStage = _curStage;
        // With _targetX equal to _curX and _bgAlpha at 1, update neither scrolls nor fades right
        // after a reset.
        _targetX = _curX = _curStage * Scale.getX(800);
        resetData();
    }
    
    public void resetData(){
        for (int i = 0; i <= WINTER; i++) {
            _midStageList[i].init();
        }
        
        GameResourse.handlerMsg(HandlerID.AD_HIDE, 0);
    }

    public void touch(CustomMotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A press on the back button is tracked by the button alone: _downX keeps its old
                // value and MOVE ignores the drag.
                if (_back.contains(ev.getX(0), ev.getY(0))) {
                    _back.press();
                    break;
                }
                _downX = ev.getX(0);
                break;
            case MotionEvent.ACTION_MOVE:
                if (!_back.isPressed()) {
                    _deltaX = ev.getX(0) - _downX;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (_back.isPressed()) {
                    if (_back.contains(ev.getX(0), ev.getY(0))) {
                        _ss.showBig();
                        Game.sound.playSound(Sounds.CLICK);
                    }
                    _back.release();
                    break;
                }
                // a short drag counts as a tap, a long one as a swipe to the neighbouring stage
                if (Math.abs(_deltaX) < 10) {
                    // Opens the small list for the targeted page, numbered from 1, unless that
                    // page is locked.
                    if (_showSmallRect.contains(ev.getX(0), ev.getY(0)) && !_midStageList[_targetStage].isLocked()) {
                        _ss.showSmall(_targetStage + 1);
                    }
                } else if (Math.abs(_deltaX) > 100) {
                    // Dragging right (positive) goes to the previous season and dragging left to
                    // the next, clamped at SPRING and WINTER.
                    if (_deltaX > 0 && _targetStage > SPRING) {
                        _targetStage = _targetStage - 1;
                    } else if (_deltaX < 0 && _targetStage < WINTER) {
                        _targetStage = _targetStage + 1;
                    }
                    _targetX = _targetStage * Scale.getX(800);
                    // Starts the background fade from _curStage to the new target.
                    _bgAlpha = 0;
                }
                // Folds the drag into _curX so the strip stays where the finger left it; update
                // then eases from there to _targetX.
                _curX -= _deltaX;
                _deltaX = 0;

                break;
            default:
                break;
        }
    }

    public boolean backKeyDown() {
        _ss.showBig();
        return true;
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();

        _bg[_curStage].draw(gl);
        // The target background is drawn over the current one with colour and alpha both scaled by
        // _bgAlpha, so it fades in as _bgAlpha rises.
        if (_bgAlpha < 1) {
            gl.glColor4f(_bgAlpha, _bgAlpha, _bgAlpha, _bgAlpha);
            _bg[_targetStage].draw(gl);
            gl.glColor4f(1, 1, 1, 1);
        }

        for (int i = 0; i < _cloud.length; i++) {
            gl.glPushMatrix();
            // Clouds use the same -_curX + _deltaX offset as the strip but divided by 10, so they
            // move at a tenth of its speed.
            gl.glTranslatef(Scale.getX(_cloud[i].x) - (_curX - _deltaX) / 10, Scale.getY(_cloud[i].y), 0);
            _cloudPic[i].draw(gl);
            gl.glPopMatrix();
        }

        // Puts page 0 at screen x 400 minus the scroll and each later page one 800 step to the
        // right; with _curX at 2 * Scale.getX(800), the AUTUMN page lands at x 400.
        gl.glTranslatef(Scale.getX(400) - _curX + _deltaX, Scale.getY(240), 0);
        for (int i = 0; i <= WINTER; i++) {
            _midStageList[i].draw(gl);
            gl.glTranslatef(Scale.getX(800), 0, 0);
        }

        gl.glPopMatrix();

        gl.glPushMatrix();

        gl.glTranslatef(Scale.getX(325), Scale.getY(430), 0);
        for (int i = 0; i < _dotScale.length; i++) {
            gl.glPushMatrix();

            gl.glPushMatrix();
            // Both dot images are centred on the slot, and the scale is applied before the
            // centring translate, so the dot shrinks about its centre.
            gl.glTranslatef(-_dotBg.getWidth() / 2f, -_dotBg.getHeight() / 2f, 0);
            _dotBg.draw(gl);
            gl.glPopMatrix();

            gl.glScalef(_dotScale[i], _dotScale[i], 0);
            gl.glTranslatef(-_dot.getWidth() / 2f, -_dot.getHeight() / 2f, 0);
            _dot.draw(gl);

            gl.glPopMatrix();
            gl.glTranslatef(Scale.getX(50), 0, 0);
        }

        gl.glPopMatrix();

        _back.draw(gl);
    }

    public void update() {

        // Once the accumulated span passes 200 and stagePro is a positive multiple of 15, shows
        // help UNLOCK1 + num - 1; for example, stagePro 30 gives num 2 and help UNLOCK1 + 1.
        _helpTimeFlag += Game.getLastSpanTime();
        if (Param.stagePro % 15 == 0 && Param.stagePro > 0) {
            int num = (Param.stagePro / 15);
            if (_helpTimeFlag > 200) {

                HelpPanel.showHelp(num + HelpPanel.UNLOCK1 - 1);
            }
        }

        for (int i = 0; i <= 3; i++) {
            _midStageList[i].update();
        }

        for (int i = 0; i < _cloud.length; i++) {
            // Clouds drift left by span/100 and reappear at x 1200 after passing -480.
            _cloud[i].x -= Game.getLastSpanTime() / 100f;
            if (_cloud[i].x < -480) {
                _cloud[i].x = 1200;
            }
        }

        // Easing runs only while no drag is active: each step covers a fifth of the remaining gap
        // but at least 5, and snaps once under 5, so a gap of 800 closes by 160, then 128, then
        // 102.4, and so on.
        if (_targetX != _curX && _deltaX == 0) {
            float tempX = Math.abs(_targetX - _curX) / 5;
            if (tempX < 5) {
                tempX = 5;
            }

            if (_targetX < _curX) {
                tempX = -tempX;
            }
            _curX += tempX;
            if (Math.abs(_targetX - _curX) < 5) {
                _curX = _targetX;
            }
        }

        if (_bgAlpha < 1) {
            // The fade takes 300 units of span time, and when it completes, the target page
            // becomes the current background.
            _bgAlpha += Game.getLastSpanTime() / 300f;
            if (_bgAlpha >= 1) {
                _curStage = _targetStage;
            }
        }

        for (int i = 0; i < _dotScale.length; i++) {
            if (i == _targetStage) {
                // The target dot grows by span/200 up to 1.1 while every other dot shrinks to 0,
                // so a page change moves the visible dot.
                _dotScale[i] += Game.getLastSpanTime() / 200f;
                if (_dotScale[i] > 1.1f) {
                    _dotScale[i] = 1.1f;
                }
            } else {
                _dotScale[i] -= Game.getLastSpanTime() / 200f;
                if (_dotScale[i] < 0) {
                    _dotScale[i] = 0;
                }
            }
        }
    }
}
