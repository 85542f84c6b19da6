/*
 * Draws one card of the big stage list, where _type picks its pictures and how its star count is
 * built. init must run before draw to fill the star text and lock state from Param. Type 0 adds up
 * the halved raceStar entries 1 to 4. Type 1 counts earned stars over stages 0 to 59 against a
 * maximum of 180. Any other type shows raceStar[5] halved and stays locked until stagePro reaches
 * 60. The pictures are static, shared by every card and loaded once by initPic.
 */
package com.melverio.turbo.stageselect;

import android.graphics.Color;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;

import javax.microedition.khronos.opengles.GL10;

public class SingleBigStage {

    /**
     * Shared by all instances; initPic must run before any draw.
     */
    private static Bitmap _bg;
    private static Bitmap _star;
    private static Bitmap _lockPic;
    private static Bitmap[] _smallPic;
    private static Bitmap[] _name;
    private static Bitmap[] _smallPicLock;
    private GLText _starNum;
    /**
     * Index into the three picture arrays, so draw needs it to be 0, 1 or 2.
     */
    private int _type;
    private boolean _isLock;

    public SingleBigStage(int type) {
        _starNum = new GLText(200, 40).setFontSize(28).setFontColor(Color.rgb(51, 0, 0));
        _type = type;
        _isLock = false;
    }

    public boolean isLocked() {
        return _isLock;
    }

    public void init() {
        _starNum.resetText();
        _isLock = false;
        if (_type == 0) {
            int totalStar = 0;
            for (int i = 1; i <= 4; i++) {
                // Integer halving, so a raceStar value of 5 adds 2.
                totalStar += Param.raceStar[i] / 2;
            }

            _starNum.addText(totalStar + "");
        } else if (_type == 1) {
            int totalStar = 0;
            for (int i = 0; i < 0 + 60; i++) {
                totalStar += getStageStar(i);
            }
            // The maximum is three stars for each of the 60 stages.
            _starNum.addText(totalStar + " / " + (60 * 3));
        } else {
            int totalStar = Param.raceStar[5] / 2;
            _starNum.addText(totalStar + "");
            if (Param.stagePro < 60) {
                _isLock = true;
            } else {
                _isLock = false;
            }
        }
    }

    // each set bit of the stage's star mask is one earned star
    private int getStageStar(int stage) {
        int star = 0;
        int temp = Param.stageStar[(stage)];
        // A mask of 5 (binary 101) gives 2; a zero or negative mask gives 0 because the loop never
        // runs.
        while (temp > 0) {
            if (temp % 2 == 1) {
                star++;
            }
            temp /= 2;
        }
        return star;
    }

    public static void initPic(GLTextures textures) {
        _bg = new Bitmap(textures, 53, ScaleType.KeepRatio);
        _star = new Bitmap(textures, 54, ScaleType.KeepRatio);
        _lockPic = new Bitmap(textures, 374, ScaleType.KeepRatio);
        _smallPic = new Bitmap[] {
                new Bitmap(textures, 164, ScaleType.KeepRatio),
                new Bitmap(textures, 525, ScaleType.KeepRatio),
                new Bitmap(textures, 524, ScaleType.KeepRatio)
        };

        _smallPicLock = new Bitmap[] {
                new Bitmap(textures, 170, ScaleType.KeepRatio),
                new Bitmap(textures, 170, ScaleType.KeepRatio),
                new Bitmap(textures, 524, ScaleType.KeepRatio)
        };

        _name = new Bitmap[] {
                new Bitmap(textures, 447, ScaleType.KeepRatio),
                new Bitmap(textures, 532, ScaleType.KeepRatio),
                new Bitmap(textures, 533, ScaleType.KeepRatio)
        };
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        // The card is shifted by (-210, -120) scaled, so the lock icon, translated back by (210,
        // 120) and half its size, is centred on the card's origin point.
        gl.glTranslatef(-Scale.getMin(210), -Scale.getMin(120), 0);

        gl.glPushMatrix();
        if (_isLock) {
            _smallPicLock[_type].draw(gl);

            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(210) - _lockPic.getWidth() / 2f, Scale.getMin(120) - _lockPic.getHeight() / 2f, 0);
            _lockPic.draw(gl);
            gl.glPopMatrix();

        } else {
            _smallPic[_type].draw(gl);
            gl.glScalef(0.5f, 0.5f, 0);
        }
        gl.glPopMatrix();

        // The star panel is offset by (-30, -75) from the picture, and the star count and icon are
        // placed relative to its corner.
        gl.glTranslatef(-Scale.getMin(30), -Scale.getMin(75), 0);
        _bg.draw(gl);

        gl.glPushMatrix();
        gl.glTranslatef(Scale.getMin(82), Scale.getMin(48), 0);
        _starNum.draw(gl);
        gl.glPopMatrix();

        gl.glTranslatef(Scale.getMin(32), Scale.getMin(43), 0);
        _star.draw(gl);

        gl.glTranslatef(Scale.getMin(420), Scale.getMin(22), 0);

        // Right-aligns the name at the translated x and centres it vertically.
        gl.glTranslatef(-_name[_type].getWidth(), -_name[_type].getHeight() / 2f, 0);
        _name[_type].draw(gl);

        gl.glPopMatrix();
    }

    public void update() {

    }
}
