/*
 * One pooled shell: add revives it with a position, type, thrower and lifetime, and type NONE
 * marks the slot free for reuse. update moves it sideways, spins SWAP and FREEZE shells and makes
 * ENLACE shells bob and pulse. The shell becomes NONE when its time runs out or when hitting() is
 * called.
 */
package com.melverio.turbo.maingame;

import android.graphics.Point;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.Game;
import com.melverio.turbo.maingame.player.Player;
import com.melverio.turbo.resource.pic.ShellRes;

import javax.microedition.khronos.opengles.GL10;

public class SingleShell {
	private Point _p;
	private int _type;
	private int _speedX;
	private int _existTime;
	private int _angle;
	private Player _master;
	private Bitmap _pic;
	private float _alpha;
	private int _deltaY;
	
	public static final int NONE = 0;
	public static final int FREEZE = 1;
	public static final int SWAP = 2;
	public static final int ENLACE = 3;
	
	
	
	public SingleShell(){
		_type = NONE;
		_p = new Point();
		
	}
	
	public SingleShell add(int x, int y, int type, int speed, Player master){
		_p.x = x;
		_p.y = y;
		_master = master;
		_angle = 0;
		_alpha = 0;
		_deltaY = 0;
		
		_type = type;
		_pic = ShellRes.getPic(type);
		// SWAP moves and lasts 2.5 s, FREEZE moves and lasts 10 s, and any other type stays in
		// place for 10 s.
		if(_type == SWAP){
			_speedX = speed;
			_existTime = 2500;
		}
		else if(_type == FREEZE){
			_speedX = speed;
			_existTime = 10000;
		}
		else{//enlace, keep this shell
			_speedX = 0;
			_existTime = 10000;
		}
		
		return this;
	}
	
	public boolean isNone(){
		return (_type == NONE);
	}
	
	public int getType(){
		return _type;
	}
	
	/**
	 * Returns the type before clearing it, so the caller still learns what hit after the shell is
	 * freed.
	 */
	public int hitting(){//when this shell hits a player, this function will execute
		int returnValue = _type;
		_type = NONE;
		
		return returnValue;
	}
	
	public Point getPoint(){
		return _p;
	}
	
	public Player getMaster(){
		return _master;
	}
	
	public void draw(GL10 gl){
		//angle for rotate effect
		
		if(_type != NONE && TurboCamera.needDraw(_p.x)){
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(_p.x), Scale.getMin(_p.y + _deltaY), 0);
			gl.glRotatef(_angle, 0.0f, 0.0f, -1.0f);
			gl.glTranslatef(-1 * _pic.getWidth()/2.0f,  -1 * _pic.getHeight()/2.0f, 0);
			
			if(_type == ENLACE){
				gl.glColor4f(1, 1, 1, _alpha+0.5f);
			}
	
			_pic.draw(gl);
			gl.glColor4f(1, 1, 1, 1);
			gl.glPopMatrix();
			
		}
	}
	
	public void update(){
		if(_type == NONE ){
			return;
		}
		
		if(_existTime > 0){//time is <= 0, means never disappear
			_existTime -= Game.getLastSpanTime();
			
			if(_existTime <= 0){
				_type = NONE;
			}
		}
		
		// Horizontal speed is in units per second, scaled by the frame's elapsed milliseconds.
		_p.x += _speedX * Game.getLastSpanTime() / 1000;
		
		if(_type == SWAP || _type == FREEZE){//add rotate effect
			// Spin is one degree per elapsed millisecond, wrapped to 0 to 359.
			_angle += Game.getLastSpanTime();
			_angle %= 360;
		}
		else if(_type == ENLACE){//let it blink
			// The bob repeats every 1080 ms with a 3-unit amplitude; alpha rises and falls between
			// 0 and 0.5 every 1000 ms, and draw adds 0.5, giving 0.5 to 1.0.
			float angle = (float) ((Game.getGameTime()%1080) * Math.PI /540);
			_deltaY	= (int) (Math.sin(angle)*3);
			_alpha = Math.abs(Game.getGameTime()%1000 - 500)/500.0f;
			_alpha /= 2;
		}

		
	}

}
