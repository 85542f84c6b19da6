/*
 * Draws one repeating foreground strip for the current season, scrolled by a distance the caller
 * supplies.
 */
package com.melverio.turbo.maingame;

import com.melverio.turbo.Param;
import com.melverio.turbo.maingame.background.RowBg;
import com.melverio.turbo.resource.pic.BgRes;

import javax.microedition.khronos.opengles.GL10;

public class ForeGround {
	
	private RowBg _fg;
	
	private int _season;
	
	public ForeGround(){
		_fg = new RowBg(RowBg.FOREGROUND);
	}
	
	public void reset(){
		_season = Param.season;
		_fg.reset(BgRes.getFG(_season));
	}
	
	public void draw(GL10 gl){
	_fg.draw(gl);
		
	}
	
	public void updata(float moveDistance){
		// Scaling by 1.1 makes this layer move faster than the distance given, so it reads as
		// nearest to the viewer.
		_fg.update(moveDistance * 1.1f);
	}

}
