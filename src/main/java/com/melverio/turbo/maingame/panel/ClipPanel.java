/*
 * Draws a horizontal row of slot icons, one for each entry of the player's clip list, starting at
 * a fixed scaled point. Each entry's shell kind picks its image, and the icons are spaced 35
 * scaled units apart. Nothing is drawn in game mode 3.
 */
package com.melverio.turbo.maingame.panel;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;
import com.melverio.turbo.maingame.SingleShell;
import com.melverio.turbo.maingame.player.Player;

import javax.microedition.khronos.opengles.GL10;

public class ClipPanel {
	private Bitmap _snow;
	private Bitmap _enlace;
	private Bitmap _swap;
	private Bitmap _bg;
	private Bitmap _drawBg;
	
	private float _x;
	private float _y;
	
	private Player _player;
	
	public ClipPanel(GLTextures tex, Player player){
		_snow = new Bitmap(tex, 311, ScaleType.KeepRatio);
		_enlace = new Bitmap(tex, 310, ScaleType.KeepRatio);
		_swap = new Bitmap(tex, 312, ScaleType.KeepRatio);
		_bg = new Bitmap(tex, 309, ScaleType.KeepRatio);

		// Starts on the empty-slot image. Because the field persists across entries and frames, an
		// entry matching none of the four cases reuses the image chosen for the previous one.
		_drawBg = _bg;
		_player = player;
		_x = Scale.getX(135);
		_y = Scale.getY(405);
	}
	
	public void draw(GL10 gl){
		if(Param.gameMode == 3){ //计时赛不绘制
			return;
		}
		int[] tempList = _player.getClipList();
		gl.glPushMatrix();
		gl.glTranslatef(_x, _y, 0);
		for(int i = 0; i < tempList.length; i++){
			switch(tempList[i]){
			case SingleShell.NONE:
				_drawBg = _bg;
				break;
			case SingleShell.FREEZE:
				_drawBg = _snow;
				break;
			case SingleShell.SWAP:
				_drawBg = _swap;
				break;
			case SingleShell.ENLACE:
				_drawBg = _enlace;
				break;
			}
			gl.glPushMatrix();
			// Centres the icon on the current pen point. The push/pop keeps this offset out of the
			// running step.
			gl.glTranslatef(-_drawBg.getWidth()/2f, -_drawBg.getHeight()/2f, 0);
			_drawBg.draw(gl);
			gl.glPopMatrix();
			
			// Steps accumulate inside the outer push, so icon i lands at 35*i scaled units right
			// of _x. The pop at the end undoes the whole row.
			gl.glTranslatef(Scale.getMin(35), 0, 0);
		}
		gl.glPopMatrix();
		
	}
}
