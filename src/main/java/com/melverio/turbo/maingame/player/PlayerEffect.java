/*
 * Emits and owns a player's visual effects from a reusable pool of SinglePlayerEffect slots, plus
 * a dedicated turbo fire that is always active. update adds phantom trail copies on a timer and
 * advances every effect. Phantoms are drawn only by drawPhantom and the rest only by draw, so
 * callers can layer them apart.
 */
package com.melverio.turbo.maingame.player;

import com.melverio.turbo.Game;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class PlayerEffect {
	private Player _p;

	private int _time = 0;

	private ArrayList<SinglePlayerEffect> _effectList;
	
	private SinglePlayerEffect _turboEffect;

	public PlayerEffect(Player p) {
		_p = p;
		_effectList = new ArrayList<SinglePlayerEffect>();
		for (int i = 0; i < 7; i++) {
			_effectList.add(new SinglePlayerEffect(p));
		}
		_turboEffect=new SinglePlayerEffect(p).addEffect(SinglePlayerEffect.TURBO_FIRE);
	}

	public void reset() {
		for (int i = 0; i < _effectList.size(); i++) {
			_effectList.get(i).addEffect(SinglePlayerEffect.NULL);
		}
	}

	/**
	 * Reuses the first idle slot; the pool grows only when all are busy.
	 */
	public void addEffect(int type) {
		for (int i = 0; i < _effectList.size(); i++) {
			if (_effectList.get(i).getType() == SinglePlayerEffect.NULL) {
				_effectList.get(i).addEffect(type);
				return;
			}
		}
		// addEffect returns the same instance, allowing the add in one call.
		_effectList.add(new SinglePlayerEffect(_p).addEffect(type));
	}

	public void draw(GL10 gl) {
		for (int i = 0; i < _effectList.size(); i++) {
			if(_effectList.get(i).getType() != SinglePlayerEffect.PHANTOM&&
					_effectList.get(i).getType() != SinglePlayerEffect.RUSH_PHANTOM){
				_effectList.get(i).draw(gl);	
			}
		}
	}
	
	public void drawTurbo(GL10 gl){
		_turboEffect.draw(gl);
	}
	
	public void drawPhantom(GL10 gl) {
		for (int i = 0; i < _effectList.size(); i++) {
			if(_effectList.get(i).getType() == SinglePlayerEffect.PHANTOM||
					_effectList.get(i).getType() == SinglePlayerEffect.RUSH_PHANTOM){
				_effectList.get(i).draw(gl);	
			}
		}
	}

	public void update() {
		// Adding the interval instead of assigning it keeps the leftover time, so trail spacing
		// stays even across uneven frames.
		_time -= Game.getLastSpanTime();
		if (_time < 0) {
			if(_p.isMaster()){
				// The master leaves a denser trail: one copy per 80 ms versus 120 ms.
				_time += 80;	
			}else{
				_time += 120;	
			}
			// Rush mode takes priority; otherwise speed status 1 or 4 leaves a plain phantom, and
			// any other status none.
			if(_p.isInRushMode()){
				addEffect(SinglePlayerEffect.RUSH_PHANTOM);
			}else if (_p.getSpeedStatus() == 1
					|| _p.getSpeedStatus() == 4) {
				addEffect(SinglePlayerEffect.PHANTOM);
			}
		}
		for (int i = 0; i < _effectList.size(); i++) {
			_effectList.get(i).update();
		}
		_turboEffect.update();
	}
}
