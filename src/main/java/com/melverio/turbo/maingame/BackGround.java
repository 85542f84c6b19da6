/*
 * Draws a parallax backdrop of sky, clouds and two repeating layers, with each non-sky layer moved
 * by a fraction of the camera's motion. reset loads the images for the current season.
 */
package com.melverio.turbo.maingame;

import com.melverio.game.opengl.Bitmap;
import com.melverio.turbo.Param;
import com.melverio.turbo.maingame.background.RowBg;
import com.melverio.turbo.resource.pic.BgRes;

import javax.microedition.khronos.opengles.GL10;

public class BackGround {

	private Bitmap _sky;
	private RowBg _bg1;
	private RowBg _bg2;
	private RowBg _bg3;
	private RowBg _cloud;
	private int _cameraYrate;
	private TurboCamera _camera;
	
	private int _season;
	
	public BackGround(TurboCamera camera){
		_camera = camera;
		_sky =BgRes.getSky(0);
		_bg1 = new RowBg(RowBg.REPEATE);
		_bg3 = new RowBg(RowBg.REPEATE);
		_cloud = new RowBg(RowBg.CLOUD);

	} 
	
	/**
	 * The constructor only loads season 0's sky; this reloads every layer for Param.season.
	 */
	public void reset(){
		_season = Param.season;
		_sky = BgRes.getSky(_season);
		_bg1.reset(BgRes.getBG1(_season));	
		_bg3.reset(BgRes.getBG3(_season));
		_cloud.reset(BgRes.getCloud(_season));
	}
	  
	/**
	 * Layers are drawn back to front, and each push/pop pair keeps one layer's vertical offset
	 * from carrying into the next.
	 */
	public void draw(GL10 gl){
		gl.glPushMatrix();
		_sky.draw(gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0, -TurboCamera.y/30, 0);
		_cloud.draw(gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0, -TurboCamera.y/9, 0);
		_bg1.draw(gl);
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(0, -TurboCamera.y/4, 0);
		_bg3.draw(gl);
		gl.glPopMatrix();
	}

	public void updata() {
		int moveDistance = TurboCamera.deltaX;
		// The horizontal divisors match the vertical ones in draw (30, 9, 4), so the cloud layer
		// moves least and bg3 moves most.
		_cloud.update(moveDistance / 30f);
		_bg1.update(moveDistance / 9f);
		_bg3.update(moveDistance / 4f);		
	}
	
}
