/*
 * Pools thrown shells and their trail effects, reusing inactive entries before growing either
 * list. collision is called per player: a shell that lands inside that player's rect is
 * deactivated and its type passed to Player.beShot. When the thrower is the master, the hit also
 * updates TaskJudge counters, career data, the combo panel and score popups. update advances
 * shells and effects, ends the combo once its window runs out and spawns trail effects on a 50 ms
 * cadence. setPanel must be called before a master's freeze hit or before a combo ends, because
 * both use the panel.
 */
package com.melverio.turbo.maingame;

import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.data.CarrerData;
import com.melverio.turbo.data.ScoreData;
import com.melverio.turbo.maingame.panel.ComboPanel;
import com.melverio.turbo.maingame.player.Player;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Shell {

	private ArrayList<SingleShell> _shellList;
	private ArrayList<ShellEffect> _shellEffect;
	private ComboPanel _comboPanel;

	/**
	 * Starting pool sizes only; addShell and addEffect append when every entry is busy, and the
	 * lists are never shrunk.
	 */
	private static final int SHELL_NUM = 10;
	private static final int SHELL_EFFECT_NUM = 50;
	
	
	//judge master's combo
	private int _masterHitLevel;
	/**
	 * Milliseconds left in the master's combo window; update clears the combo state when it
	 * reaches 0.
	 */
	private int _masterHitTime;
	/**
	 * Player hit last in the current combo; a master shell hitting the same player again adds no
	 * combo step and no score.
	 */
	private Player _lastTarget;
	
	//shell effect time
	private int _effectAddTime;
	
	public Shell(){
		_shellList = new ArrayList<SingleShell>();
		_shellEffect = new ArrayList<ShellEffect>();
		
		for(int i = 0; i < SHELL_NUM; i++){
			_shellList.add(new SingleShell());
		}
		
		for(int i = 0; i < SHELL_EFFECT_NUM; i++){
			_shellEffect.add(new ShellEffect());
		}
		
	}
	
	/**
	 * hitting() is used here only to set every shell to NONE; its returned type is ignored.
	 */
	public void reset(){
		_masterHitLevel = 0;
		_masterHitTime = 0;
		_lastTarget = null;
		
		for(int i = 0; i < _shellList.size(); i++){
			_shellList.get(i).hitting();
		}
		
	}
	
	public void setPanel(ComboPanel comboPanel){
		_comboPanel = comboPanel;		
	}
	
	public void addShell(int x, int y, int type, int speed, Player master){ 
		//(position, shell type, shell speed, who threw this shell)
		for(int i = 0; i < _shellList.size(); i++){
			if(_shellList.get(i).isNone()){
				_shellList.get(i).add(x, y, type, speed, master);
				return;
			}
		}
		_shellList.add(new SingleShell().add(x, y, type, speed, master));
	}
	
	private void addEffect(int x, int y, int type){
		for(int i = 0; i < _shellEffect.size(); i++){
			if(_shellEffect.get(i).isNone()){
				_shellEffect.get(i).add(x, y, type);
				return;
			}
		}
		_shellEffect.add(new ShellEffect().add(x, y, type));
	}
	
	public void collision(Player player){//shell collision with player
		SingleShell tempShell;
		int type;
		for(int i = 0; i < _shellList.size(); i++){//shell collision
			tempShell = _shellList.get(i);
			
			if(tempShell.isNone() || tempShell.getMaster() == player){
				continue;
			}
			
			// Only the shell's single point is tested against the player's rect, so the shell's
			// picture size plays no part.
			if(player.getRect().contains(tempShell.getPoint().x, tempShell.getPoint().y)){
				type = tempShell.hitting();
				Player tempMaster = tempShell.getMaster();
				
				if((tempMaster.isMaster()) && player != _lastTarget){
					//the shell was thrown by master
					
					if(type == SingleShell.FREEZE){
						//only freezing count
						TaskJudge.jgList[TaskJudge.HIT]++;
						Param.carrerData[1]++;
						CarrerData.judgeInGame(1);
						
						// HIT_COMBO keeps the best combo length in the race, not the current one.
						if(TaskJudge.jgList[TaskJudge.HIT_COMBO] < _masterHitLevel+1){
							TaskJudge.jgList[TaskJudge.HIT_COMBO] = _masterHitLevel+1;
						}
						
						_comboPanel.show(1, _masterHitLevel+1);
						
						
						// The window is reset to 2000 on each counted hit, so below 1500 means at
						// least 500 ms passed since the last one; only levels 1 to 4 have a sound,
						// so the first hit (level 0) and level 5 or more are silent.
						if(_masterHitTime < 1500){
							switch(_masterHitLevel){
							case 1:
								Game.sound.playSound(Sounds.SHOOT1);
								break;
							case 2:
								Game.sound.playSound(Sounds.SHOOT2);
								break;
							case 3:
								Game.sound.playSound(Sounds.SHOOT3);
								break;
							case 4:
								Game.sound.playSound(Sounds.SHOOT4);
								break;
							default:
								break;
							}
						}
						
						_masterHitTime = 2000;
	
						tempMaster.showScore(ScoreData.getScore(0, _masterHitLevel), _masterHitLevel, tempMaster.getTopY());
						
						_masterHitLevel++;
						
						_lastTarget = player;
					}
					else{//other shell
						if(type == SingleShell.ENLACE){
							TaskJudge.jgList[TaskJudge.ENTANGLE]++;
						}
						else if(type == SingleShell.SWAP){
							TaskJudge.jgList[TaskJudge.SWAP]++;
						}
						tempMaster.showScore(ScoreData.getScore(0, 0), 0, tempMaster.getTopY());
					}

				}
				
				// The hit player is always told of the shot, whether or not the thrower is the
				// master or scored.
				player.beShot(type, tempMaster);
			}
			
		}
	}
	
	public void draw(GL10 gl){
		for(int i = 0; i < _shellEffect.size(); i++){
			_shellEffect.get(i).draw(gl);
		}
		
		for(int i = 0; i < _shellList.size(); i++){
			_shellList.get(i).draw(gl);
		}
		
	}
	
	public void update(){
		if(_masterHitTime > 0){
			_masterHitTime -= Game.getLastSpanTime();
			if(_masterHitTime <= 0){
				_masterHitTime = 0;
				_comboPanel.cancelShow(1);
				_masterHitLevel = 0;
				_lastTarget = null;
			}
		}
		
		// The timer is decremented first and reset to 50 only after the loop, so when it drops
		// below 0, every active shell spawns one effect in the same frame.
		_effectAddTime -= Game.getLastSpanTime();
		SingleShell temp;
		for(int i = 0; i<_shellList.size(); i++){
			temp = _shellList.get(i);
			temp.update();
			
			//shell effect add here
			if(_effectAddTime < 0){
				if(temp.getType() != SingleShell.NONE){
					addEffect(temp.getPoint().x, temp.getPoint().y, temp.getType());
					
				}
			}
			
		}
		
		for(int i = 0; i< _shellEffect.size(); i++){
			_shellEffect.get(i).update();
		}
		
		if(_effectAddTime < 0){
			_effectAddTime = 50;
		}
		
	}

}
