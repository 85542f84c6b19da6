/*
 * Draws and hit-tests the marathon card: a panel with logo, title, best result and star count,
 * centred at scaled (200, 100) and shifted by a further unscaled (340, 180) when drawn. init must
 * load the static bitmaps before any instance is built, because the constructor sizes the hit
 * rectangle from panel. reset replaces the placeholder texts with Param.raceResult[5] in metres
 * and raceStar[5] halved. The owner drives press, release and setScale, and draw dims the panel
 * while it is pressed.
 */
package com.melverio.turbo.stageselect;

import android.graphics.Color;
import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;

import javax.microedition.khronos.opengles.GL10;

public class SingleMarathonStage {

    private GLText _resultWord;
    private GLText _scoreNum;
    private GLText _starNum;
    private GLText _unlockWord;

    private RectF _rect;
    private float _x;
    private float _y;
    private float _scale;
    private boolean _isPressed;

    /**
     * Static and shared; init must run first because the constructor reads panel's size.
     */
    private static Bitmap panel;
    private static Bitmap marathon_logo;
    private static Bitmap marathon_word;
    private static Bitmap star;

    public SingleMarathonStage() {
        _x = Scale.getX(200);
        _y = Scale.getY(100);
        // The rectangle is the panel's size around (_x, _y) and does not include _scale, so hits
        // match the panel as drawn at scale 1.
        _rect = new RectF(_x - panel.getWidth() / 2f, _y - panel.getHeight() / 2f,
                _x + panel.getWidth() / 2f, _y + panel.getHeight() / 2f);
        _resultWord = new GLText(130, 25, ScaleType.KeepRatio).setFont("normal.ttf")
                .setFontColor(0xff555555)
                .setFontSize(20);

        _scoreNum = new GLText(130, 25, ScaleType.KeepRatio).setFont("normal.ttf")
                .setFontColor(Color.rgb(50, 0, 0))
                .setFontSize(24).setBold(true).setLineSpace(-4);
        _starNum = new GLText(130, 30, ScaleType.KeepRatio).setFont("spopa.ttf")
                .setFontColor(Color.rgb(50, 0, 0))
                .setFontSize(24).setLineSpace(-4);

        _unlockWord = new GLText(130, 100, ScaleType.KeepRatio).setFont("normal.ttf").setFontColor(Color.rgb(50, 0, 0))
                .setAligh(AlignType.CENTER);
        _unlockWord.setBold(true).setFontSize(22).addText("Complete\n");
        _unlockWord.setFontSize(28);
        _unlockWord.setShadowLayer(3, 0, 0, 0xff000000).setFontColor(0xff00ff00).addText("\"Spring\"\n");

        // Placeholder texts, replaced by reset.
        _resultWord.addText("Best Place:");
        _scoreNum.addText("2nd");
        _starNum.addText("8");

        _unlockWord.setBold(false).setFontSize(20).setFontColor(Color.rgb(50, 0, 0)).setShadow(false).setLineSpace(2)
                .addText("to unlock");
    }

    public static void init(GLTextures textures) {
        panel = new Bitmap(textures, 375, ScaleType.KeepRatio);
        marathon_logo = new Bitmap(textures, 380, ScaleType.KeepRatio);
        marathon_word = new Bitmap(textures, 381, ScaleType.KeepRatio);
        star = new Bitmap(textures, 383);
    }

    // the panel is drawn offset by (340, 180), see draw()
    public boolean contains(float x, float y) {
        return _rect.contains(x - 340, y - 180);
    }

    /**
     * _scale starts at 0, so draw collapses the panel to nothing until setScale is called.
     */
    public void setScale(float scale) {
        _scale = scale;
    }

    public void press() {
        _isPressed = true;
    }

    public void release() {
        _isPressed = false;
    }

    public boolean isPressed() {
        return _isPressed;
    }

    public void reset() {
        _scoreNum.resetText();
        _starNum.resetText();
        // raceStar is halved with integer division, so a value of 7 shows 3.
        _scoreNum.addText(Param.raceResult[5] + "m");
        _starNum.addText((Param.raceStar[5] / 2) + "");
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();
        // Unscaled offset that contains subtracts, so the two must change together.
        gl.glTranslatef(340, 180, 0);

        gl.glTranslatef(_x, _y, 0);
        // Scaling after moving to (_x, _y) and before the half-size shift makes the panel scale
        // about its centre.
        gl.glScalef(_scale, _scale, 0);

        gl.glTranslatef(-panel.getWidth() / 2f, -panel.getHeight() / 2f, 0);
        // Half alpha while pressed; the colour is reset to opaque right after, so the logo and
        // texts always draw fully.
        if (_isPressed) {
            gl.glColor4f(1, 1, 1, 0.5f);
        }
        panel.draw(gl);
        gl.glColor4f(1, 1, 1, 1);

        gl.glPushMatrix();
        // Logo, title, label and result are centred on x 85 scaled from the panel corner, at
        // heights 260, 175, 70 and 40.
        gl.glTranslatef(Scale.getMin(85) - marathon_logo.getWidth() / 2f, Scale.getMin(260) - marathon_logo.getHeight() / 2f, 0);
        marathon_logo.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(Scale.getMin(85) - marathon_word.getWidth() / 2f, Scale.getMin(175) - marathon_word.getHeight() / 2f, 0);
        marathon_word.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(Scale.getMin(85) - _resultWord.getWidth() / 2f, Scale.getMin(70) - _resultWord.getHeight() / 2f, 0);
        _resultWord.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(Scale.getMin(86) - _scoreNum.getWidth() / 2f, Scale.getMin(40) - _scoreNum.getHeight() / 2f, 0);
        _scoreNum.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(Scale.getMin(20), Scale.getMin(80), 0);
        star.draw(gl);
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(Scale.getMin(70), Scale.getMin(83), 0);
        _starNum.draw(gl);
        gl.glPopMatrix();

        gl.glPopMatrix();

    }
}
