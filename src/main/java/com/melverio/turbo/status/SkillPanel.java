/*
 * Shows a skill tree of thirteen buttons whose levels come from Param.skillList, indexed by each
 * button's getType(). A button stays locked until the button before it in its chain has a level
 * above zero. reset reloads levels and locks, then selects button 0 and shows it in the info
 * panel. touch moves the selection on action down, and a touch handled by the info panel sets a
 * flag so the next update reloads levels. draw renders the background, the connecting line, the
 * buttons, then the info panel.
 */
package com.melverio.turbo.status;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;

import javax.microedition.khronos.opengles.GL10;

public class SkillPanel extends AbstractPanel {

    private Bitmap _line;
    private Bitmap _lineBg;

    private ItemInfoPanel _info;

    private SingleItemButton[] _btList;
    private int _pressID;

    private boolean _refreshFlag;

    /**
     * These are positions in _btList, not skill types; for example RUSH_COST is 1, the button
     * built with type 15.
     */
    private static final int DB_JUMP = 0;
    // rush
    private static final int RUSH_COST = 1;
    private static final int RUSH_SPD = 2;
    private static final int RUSH_CD = 3;
    // turbo
    private static final int TURBO_NEED = 4;
    private static final int TURBO_SPD = 5;
    private static final int TURBO_TIME = 6;
    // speed
    private static final int SPD_MAX = 7;
    private static final int SPD_TIME = 8;
    private static final int SPD_CTN = 9;
    // jump
    private static final int JMP_SPD = 10;
    private static final int JMP_HIGH = 11;
    private static final int JMP_CTN = 12;

    public SkillPanel(GLTextures textures) {
        super(textures);

        _line = new Bitmap(textures, 388);
        _lineBg = new Bitmap(textures, 389);
        _info = new ItemInfoPanel(textures);

        // Array positions must match the index constants above. The buttons created locked are
        // exactly the ones unLockRefresh recomputes, while 0, 7 and 10 are chain roots it never
        // locks.
        _btList = new SingleItemButton[13];
        _btList[0] = new SingleItemButton(14, 74, 303);

        _btList[1] = new SingleItemButton(15, 194, 348)
                .setLock(true);
        _btList[2] = new SingleItemButton(17, 314,
                348).setLock(true);
        _btList[3] = new SingleItemButton(16, 434,
                348).setLock(true);

        _btList[4] = new SingleItemButton(18, 194, 258)
                .setLock(true);
        _btList[5] = new SingleItemButton(19, 314,
                258).setLock(true);
        _btList[6] = new SingleItemButton(20, 434,
                258).setLock(true);

        _btList[7] = new SingleItemButton(8, 74, 158);
        _btList[8] = new SingleItemButton(9, 254,
                158).setLock(true);
        _btList[9] = new SingleItemButton(10, 434,
                158).setLock(true);

        _btList[10] = new SingleItemButton(12, 74, 63);
        _btList[11] = new SingleItemButton(11, 254,
                63).setLock(true);
        _btList[12] = new SingleItemButton(13, 434,
                63).setLock(true);

    }

    @Override
    public void reset() {
        for (int i = 0; i < _btList.length; i++) {
            _btList[i].release();
        }

        // The flag is cleared before the direct refresh so the next update does not reload levels
        // a second time.
        _refreshFlag = false;
        refresh();

        // Selection always returns to button 0 after reset, and update lets the info panel catch
        // up.
        _pressID = 0;
        _btList[_pressID].press();
        _info.setType(_btList[_pressID].getType(), _btList[_pressID].isLock());
        update();
    }

    /**
     * Double jump opens both the turbo and the rush chains. Each later step opens only when the
     * step before it has a level above zero. Locks do not cascade through other locks, only
     * through levels: with DB_JUMP at level 0, TURBO_NEED is locked, but TURBO_SPD still unlocks
     * if TURBO_NEED already has a level.
     */
    private void unLockRefresh() {
        if (_btList[DB_JUMP].getLevel() > 0) {
            _btList[TURBO_NEED].setLock(false);
            _btList[RUSH_COST].setLock(false);
        } else {
            _btList[TURBO_NEED].setLock(true);
            _btList[RUSH_COST].setLock(true);
        }

        if (_btList[TURBO_NEED].getLevel() > 0) {
            _btList[TURBO_SPD].setLock(false);
        } else {
            _btList[TURBO_SPD].setLock(true);
        }

        if (_btList[TURBO_SPD].getLevel() > 0) {
            _btList[TURBO_TIME].setLock(false);
        } else {
            _btList[TURBO_TIME].setLock(true);
        }

        if (_btList[RUSH_COST].getLevel() > 0) {
            _btList[RUSH_SPD].setLock(false);
        } else {
            _btList[RUSH_SPD].setLock(true);
        }

        if (_btList[RUSH_SPD].getLevel() > 0) {
            _btList[RUSH_CD].setLock(false);
        } else {
            _btList[RUSH_CD].setLock(true);
        }

        if (_btList[SPD_MAX].getLevel() > 0) {
            _btList[SPD_TIME].setLock(false);
        } else {
            _btList[SPD_TIME].setLock(true);
        }

        if (_btList[SPD_TIME].getLevel() > 0) {
            _btList[SPD_CTN].setLock(false);
        } else {
            _btList[SPD_CTN].setLock(true);
        }

        if (_btList[JMP_SPD].getLevel() > 0) {
            _btList[JMP_HIGH].setLock(false);
        } else {
            _btList[JMP_HIGH].setLock(true);
        }

        if (_btList[JMP_HIGH].getLevel() > 0) {
            _btList[JMP_CTN].setLock(false);
        } else {
            _btList[JMP_CTN].setLock(true);
        }

    }

    private void refresh() {
        for (int i = 0; i < _btList.length; i++) {
            // Levels must be loaded before unLockRefresh, which reads them to decide every lock.
            _btList[i].setLevel(Param.skillList[_btList[i].getType()]);

        }
        unLockRefresh();
    }

    /**
     * Runs from update, so a reload requested during touch happens on the next update pass.
     */
    private void refreshInDraw() {
        if (_refreshFlag) {
            _refreshFlag = false;
            refresh();
        }
    }

    @Override
    public boolean touch(CustomMotionEvent ev) {

        // The info panel sees every event first; a true result only defers the level reload rather
        // than reloading here.
        if (_info.touch(ev)) {
            _refreshFlag = true;
        }

        switch (ev.getActionMasked()) {
        case 0: // action down
            for (int i = 0; i < _btList.length; i++) {
                // Touching the already selected button does nothing. Locked buttons can still be
                // selected, and their lock state is passed to the info panel.
                if (_pressID != i
                        && _btList[i].contains(ev.getX(0), ev.getY(0))) {
                    _btList[_pressID].release();
                    _btList[i].press();
                    _pressID = i;
                    _info.setType(_btList[_pressID].getType(),
                            _btList[_pressID].isLock());
                }
            }
            break;
        }

        // Always reports the event as not consumed.
        return false;
    }

    @Override
    public void draw(GL10 gl) {
        super.draw(gl);
        _lineBg.draw(gl);

        gl.glPushMatrix();
        // Centers _line on design point (524, 205) after scaling; the push and pop keep this
        // translation from affecting the buttons.
        gl.glTranslatef(Scale.getX(524), Scale.getY(205), 0);
        gl.glTranslatef(-_line.getWidth() / 2.0f, -_line.getHeight() / 2.0f, 0);
        _line.draw(gl);
        gl.glPopMatrix();

        for (int i = 0; i < _btList.length; i++) {
            _btList[i].draw(gl);
        }

        // The info panel is drawn last so it sits above the buttons.
        _info.draw(gl);

    }

    @Override
    public void update() {
        _info.update();
        refreshInDraw();
    }

}
