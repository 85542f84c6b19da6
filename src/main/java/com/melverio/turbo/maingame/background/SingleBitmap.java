/*
 * A single reusable picture slot in a background strip. addPic places a picture and marks the slot
 * live, move slides it left and frees it once it is far past the left edge, and draw renders only
 * live slots at scaled coordinates.
 */
package com.melverio.turbo.maingame.background;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;

import javax.microedition.khronos.opengles.GL10;

public class SingleBitmap {

    private Bitmap _pic;
    private float _x, _y;
    private boolean needDraw;

    public SingleBitmap() {
        reset();
    }

    public void reset() {
        needDraw = false;
    }

    public void addPic(Bitmap drawPic, float x, float y) {
        _pic = drawPic;
        _x = x;
        _y = y;
        needDraw = true;
    }

    public void draw(GL10 gl) {
        if (needDraw) {
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(_x), Scale.getMin(_y), 0f);
            _pic.draw(gl);
            gl.glPopMatrix();
        }
    }

    public void move(float distance) {
        if (needDraw) {
            _x -= distance;
            // The slot is freed when its right edge passes minus Scale.getMin(800), so the owner
            // can reuse it.
            if (_x + _pic.getWidth() < -Scale.getMin(800f)) {
                needDraw = false;
            }
        }
    }

    public boolean isDrawing() {
        return needDraw;
    }
}
