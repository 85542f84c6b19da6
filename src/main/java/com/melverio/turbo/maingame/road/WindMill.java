/*
 * Draws a windmill house and turns its leaf sprite around a hub. The angle is static, so
 * updateTime advances every instance together, and constructing any WindMill resets the angle to
 * zero.
 */
package com.melverio.turbo.maingame.road;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.Game;
import com.melverio.turbo.resource.pic.WinterScenery;

import javax.microedition.khronos.opengles.GL10;

public class WindMill {

    private static Bitmap _mill;
    private static Bitmap _leaf;
    private static float _angle;

    public WindMill() {
        _mill =  WinterScenery.windMillHouse;
        _leaf =  WinterScenery.windMillLeaf;
        _angle = 0;
    }

    public void draw(GL10 gl) {
        gl.glPushMatrix();

        // 画风车房子
        _mill.draw(gl);
        
        // 画风车叶片
        gl.glTranslatef(Scale.getMin(80f), Scale.getMin(160f), 0);
        gl.glRotatef(_angle, 0, 0, -1);
        // Centers the leaf on the hub so glRotatef turns it about its middle. The angle is in
        // degrees, so a span value of 160 adds 16.
        gl.glTranslatef(-_leaf.getWidth() / 2f, -_leaf.getHeight() / 2f, 0);

     
        _leaf.draw(gl);
        gl.glPopMatrix();

    }
    
    public static void updateTime() {
        _angle += Game.getLastSpanTime() / 10f;        
    }
}
