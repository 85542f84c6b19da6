/*
 * Computer-controlled racer layered on Player. Each update runs the base update, then four
 * countdown timers that cut down each frame's time span. The jump check looks at the current and
 * next road segments and jumps when the car nears the edge, unless simply falling across the gap
 * would clear it. It can jump a second time while falling short of the next segment. Turbo,
 * shooting and rush fire on their own timers when their conditions hold.
 */
package com.melverio.turbo.maingame.player;

import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.maingame.Road;
import com.melverio.turbo.maingame.Shell;

public class NPCPlayer extends Player {

	private static final int MIN_JUMP_DISTANCE = 30;

	private int _jumpRandomDis;

	private int _needJumpDistance;

	private int _shotTime;

	private int _rushTime;
	
	private int _turboTime;

	private int _fixJumpDistance;

	private int _doubleJumpHight;

	public NPCPlayer(Road road, Shell shell) {
		super(road, shell);
	}

	@Override
	public NPCPlayer reset(int apartDistance, int role, int[] skillList) {
		super.reset(apartDistance, role, skillList);
		_needJumpDistance = MIN_JUMP_DISTANCE;
		// With skill 14 absent the next jump trigger distance varies over 230 values, otherwise
		// over only 50, so jumps come at steadier spots.
		if (skillList[14] == 0) {
			_jumpRandomDis = 230;
		} else {
			_jumpRandomDis = 50;
		}
		_doubleJumpHight = 0;
		_shotTime = 3000;
		_rushTime = 500;
		// First turbo check comes after 1000 to 5500 ms in 500 ms steps, so racers do not all
		// turbo together.
		_turboTime = Game.getRandom().nextInt(10) * 500+1000;
		return this;
	}

	public void setJumpDistance(int needJumpDistance) {
		_needJumpDistance = needJumpDistance;
	}

	public int getJumpDistance() {
		return _needJumpDistance;
	}
	
	private void turboJudge(){
		_turboTime -= Game.getLastSpanTime();
		if (_turboTime < 0) {
			_turboTime = 5000;
			if(turboEnough()){
				turbo();
			}
		}
	}
	
	private void rushJudge(){
		_rushTime -= Game.getLastSpanTime();
		if (_rushTime < 0) {
			_rushTime = 1000;
			if(_speedStatus==2||_speedStatus==3){
				rush();
			}
		}
	}

	private void shootJudge() {
		_shotTime -= Game.getLastSpanTime();
		if (_shotTime < 0) {
			_shotTime = 1000;
			// Values 86 to 99 pass, a 14 in 100 chance on each one-second check.
			if (Game.getRandom().nextInt(100) > 85) {
				shotShell();
			}
		}
	}

	private void jumpJudge() {
		switch(Param.gameMode){
		case 0:
		case 1:
			// In modes 0 and 1 the car is held at most 1000 past the road's end.
			if(_x>_road.getRoadLength()+1000){
				_x=_road.getRoadLength()+1000;
			}
			break;
		}
		// Reads segment _roadPoint + 1, so a next segment must exist.
		int distanceToCliff = (int) (_roadList.get(_roadPoint).getRect().right - _x);

		int altitudeDistance = _roadList.get(_roadPoint).getRect().bottom
				- _roadList.get(_roadPoint + 1).getRect().bottom;

		int cliffDistance = _roadList.get(_roadPoint + 1).getRect().left
				- _roadList.get(_roadPoint).getRect().right;

		// A higher next segment with a gap under 10 moves the trigger earlier by twice the rise: a
		// 40 rise adds 80.
		if (altitudeDistance < 0 && cliffDistance < 10) {
			_fixJumpDistance = 2 * (altitudeDistance * -1);
		} else {
			_fixJumpDistance = 0;
		}

		if (distanceToCliff < (_needJumpDistance + _fixJumpDistance)) {
			// skip the jump if falling across the gap already covers the drop
			if (altitudeDistance >= 0) {
				// Time to cross the gap, less the car's _fixLeft and _fixRight margins, at the
				// current horizontal speed; the fall distance over that time is GRAVITY * t * t /
				// 2.
				float needTime = (float) (cliffDistance - _fixLeft - _fixRight + 1)
						/ _speedX;
				if (needTime < 0) {
					needTime = 0;
				}
				float needDistance = GRAVITY * needTime * needTime / 2;
				if (altitudeDistance >= needDistance) {
					return;
				}
			}
			if (_status == NORMAL) {
				jump();
				// New trigger distance is 30 plus a random amount below _jumpRandomDis.
				_needJumpDistance = MIN_JUMP_DISTANCE
						+ Game.getRandom().nextInt(_jumpRandomDis);
			}
		}
		// Second jump: airborne, speedY below zero, right edge still short of the segment's left
		// side, and y under its bottom plus a random 0 to 49 margin.
		if (_speedY < 0 && (_rect.right) < _roadList.get(_roadPoint).getRect().left
				&& _y < (_roadList.get(_roadPoint).getRect().bottom + _doubleJumpHight)
				&& _status == IN_SKY) {
			jump();
			_doubleJumpHight = Game.getRandom().nextInt(50);
		}
	}

	@Override
	public void update() {
		super.update();
		jumpJudge();
		turboJudge();
		shootJudge();
		rushJudge();
	}

}
