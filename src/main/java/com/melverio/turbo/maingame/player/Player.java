/*
 * Simulates one runner in a side-scrolling race. reset derives its speeds, jump strength and
 * energy rules from upgrade levels, and must run before update, whose energy timer divides by one
 * of those values. The input methods jump, rush and shotShell only set flags, and turbo starts its
 * timer; the per-frame update then applies them, integrates speed and gravity, advances cursors
 * into the shared road and item lists, resolves collisions, and handles falling death and respawn.
 * Only the master instance plays sounds, moves the camera, feeds panels and records task and
 * career statistics.
 */
package com.melverio.turbo.maingame.player;

import android.graphics.Rect;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.data.CarrerData;
import com.melverio.turbo.data.ItemData;
import com.melverio.turbo.data.ScoreData;
import com.melverio.turbo.maingame.Road;
import com.melverio.turbo.maingame.Shell;
import com.melverio.turbo.maingame.SingleShell;
import com.melverio.turbo.maingame.TaskJudge;
import com.melverio.turbo.maingame.TurboCamera;
import com.melverio.turbo.maingame.panel.ComboPanel;
import com.melverio.turbo.maingame.panel.EffectTimePanel;
import com.melverio.turbo.maingame.panel.ScoreAddPanel;
import com.melverio.turbo.maingame.road.ItemUnit;
import com.melverio.turbo.maingame.road.RoadUnit;
import com.melverio.turbo.resource.pic.PlayerRes;
import com.melverio.turbo.scene.MainGame;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Player {
	public static final String TAG = "Player";

	/**
	 * Values for _status; _speedStatus uses RUN, SPEED_UP, FREEZE, ENLACE and MEGA_JUMP, which
	 * reuse some of the same numbers but are compared only against that separate field.
	 */
	public final static int NORMAL = 0;
	public final static int JUMP = 1;
	public final static int IN_SKY = 2;
	public final static int DIE = 3;
	public final static int ENLACE = 3;
	public final static int MEGA_JUMP = 4;
	public final static int FLY = 4;
	
	public final static int FREEZE = 2;

	/**
	 * Units per second squared; update subtracts _g * elapsed ms / 1000 from the vertical speed
	 * each frame, and positive vertical speed moves upward.
	 */
	protected final static int GRAVITY = 1200;
	protected final static int JUMP_SPEED = 550;

	public static final int RUN = 0;
	public static final int SPEED_UP = 1;
	
	/**
	 * Base values scaled in dataInit as (bonus + 100) * base / 100, so a run bonus of 20 gives a
	 * run speed of 120 * 300 / 100 = 360.
	 */
	protected final static int ORIGIN_MEGA_JUMP_SPEED = 250; 
	protected final static int ORIGIN_MEGA_JUMP_HEIGHT = 750;
	protected final static int ORIGIN_RUSH_SPEED = 200;
	protected final static int ORIGIN_RUN_SPEED = 300;
	protected final static int ORIGIN_SHOT_SPEED = 800;
	protected final static int ORIGIN_TURBO_SPEED = 300;
	protected final static int ORIGIN_SPD_BOOST_SPEED = 200;
	protected final static int ORIGIN_SPD_BOOST_TIME = 2500;
	
	
	private int rushSpeed;
	private int megaJumpSpeed;
	private int megaJumpHeight;
	private int runSpeed;
	private int shotSpeed;
	
	private int spdBoostTime;
	private int spdBoostMax;
	private int spdBoostCtn;
	private int megaJumpCtn;
	/**
	 * Mega jump decay percentage for the current mega jump; 100 means the decay has not yet been
	 * applied.
	 */
	private int _megaJumpCtn;
	private int jumpMaxLevel;
	
	private PlayerParam param = new PlayerParam();
	
	private boolean _isBoy;
	
	protected int _status;
	protected int _fixLeft;
	protected int _fixRight;
	protected int _fixTop;
	/**
	 * Jumps used since the last landing; compared with jumpMaxLevel (2) to allow a double jump.
	 */
	private int _jumpLevel;
	private int _frame;
	protected float _x;
	protected float _y;
	
	protected int _speedX;
	protected int _speedY;
	protected int _g;
	
	private float _statusAlpha;
	/**
	 * target value
	 */
	protected float _targetX;
	protected float _targetY;
	
	
	protected int _basalSpeedX;
	protected int _additionalSpeedX;
	protected int _targetSpeedX;
	protected int _feverSpeedX;
	protected int _rushSpeedX;
	protected int _turboSpeed;
	
	protected int _speedStatus;
	
	private int _runFrameTime;
	/**
	 * Index into the road list of the unit under or ahead of the player; advanced in update and
	 * rescanned by setPositionX.
	 */
	protected int _roadPoint;
	/**
	 * Index of the next item to test in itemCollision; items before it are already taken or
	 * passed.
	 */
	protected int _itemPoint;
	
	private boolean _shotFlag;
	private Clip _clip;
	
	private boolean _rushFlag;
	private boolean _inRushMode;
	private int _rushTime;
	private int _rushCD;

	private int _turboTime;
	private int _energy;
	
	private int _dieDelayTime;
	
	private int _speedChangeTime;
	
	
	protected Rect _rect;
	
	protected Road _road;
	protected ArrayList<RoadUnit> _roadList;
	protected ArrayList<ItemUnit> _itemList;
	
	protected Shell _shell;
	
	private BitmapSeriesDiff _runPic;
	private Bitmap _jumpPic;
	
	private int _speedUpLevel;
	private int _megaJumpLevel;
	
	private EffectTimePanel _timePanel;
	
	private ScoreAddPanel _scoreAddPanel;
	private ComboPanel _comboPanel;
	
	private PlayerEffect _effect;
	
	
	private int _inSkyTime;
	
	protected static final int ORIGIN_X = 200;
	protected static final int ORIGIN_Y = 130;
	

	private boolean _isMaster;
	
	public Player(Road road, Shell shell, boolean isMaster) {
		
		_shell = shell;
		_road = road;
		_roadList = road.getRoadList();
		_itemList = road.getItemList();
		
		_jumpPic = PlayerRes.getJumpPic(3);
		_runPic = PlayerRes.getRunPic(3);
		
		_rect = new Rect();
		
		_clip = new Clip();
		
		_effect = new PlayerEffect(this);
		_isMaster = isMaster;
	}
	
	public Player(Road road, Shell shell) {
		this(road, shell, false);	
	}
	
	/**
	 * Reads upgrade values: skill[n] is the level of item n and selects an element of that item's
	 * value arrays. Girls read items 4 to 7 instead of 0 to 3 for energy, shooting, delays and run
	 * speed; items 8 to 20 are shared.
	 */
	private void dataInit(int[] skill){
		int inc = 0;
		if(!_isBoy){
			inc = 4;
		}
		param.energyOrigin = ItemData.getData(0 + inc).value1[skill[0 + inc]];
		param.energyRec = ItemData.getData(0 + inc).value2[skill[0 + inc]];
		
		param.shootSpdAdtion = ItemData.getData(1 + inc).value1[skill[1 + inc]];
		param.shootClipAmount = ItemData.getData(1 + inc).value2[skill[1 + inc]];
		param.shootCost = ItemData.getData(1 + inc).value3[skill[1 + inc]];
		
		param.slowDelay = ItemData.getData(2 + inc).value1[skill[2 + inc]];
		param.dieDelay = ItemData.getData(2 + inc).value2[skill[2 + inc]];
		
		param.runSpdAdtion = ItemData.getData(3 + inc).value1[skill[3 + inc]];

		param.spdBoostSpd = ItemData.getData(8).value1[skill[8]];
		param.spdBoostTime = ItemData.getData(9).value1[skill[9]];
		param.spdBoostAdtion = ItemData.getData(10).value1[skill[10]];
		
		param.megaJumpSpd = ItemData.getData(12).value1[skill[12]];
		param.megaJumpHeight = ItemData.getData(11).value1[skill[11]];
		param.megaJumpCtn = ItemData.getData(13).value1[skill[13]];
		
		param.dbJumpCost = ItemData.getData(14).value1[skill[14]];
		param.rushCost = ItemData.getData(15).value1[skill[15]];
		param.rushCD = ItemData.getData(16).value1[skill[16]];
		param.rushSpd = ItemData.getData(17).value1[skill[17]];
		
		param.turboNeed = ItemData.getData(18).value1[skill[18]];
		param.turboTime = ItemData.getData(20).value1[skill[20]];
		param.turboSpd = ItemData.getData(19).value1[skill[19]];
		
		param.turboSpd = (param.turboSpd + 100) * ORIGIN_TURBO_SPEED / 100;
		
		jumpMaxLevel = 1 + 1;//两段跳
		
		runSpeed = (param.runSpdAdtion + 100) * ORIGIN_RUN_SPEED / 100;
		shotSpeed = (param.shootSpdAdtion + 100) * ORIGIN_SHOT_SPEED / 100;
		rushSpeed = (param.rushSpd + 100) * ORIGIN_RUSH_SPEED / 100;
		spdBoostMax = (param.spdBoostSpd + 100) * ORIGIN_SPD_BOOST_SPEED / 100;
		spdBoostTime = (param.spdBoostTime + 100) * ORIGIN_SPD_BOOST_TIME / 100;
		spdBoostCtn = param.spdBoostAdtion;
		megaJumpSpeed = (param.megaJumpSpd + 100) * ORIGIN_MEGA_JUMP_SPEED / 100;

		// The height bonus scales the launch speed by its square root, and that speed is used as
		// the initial vertical speed. Because apex height grows with the square of launch speed, a
		// bonus of 44 gives sqrt(1.44) = 1.2, a speed of 900 and an apex 44% higher.
		megaJumpHeight = (int)(ORIGIN_MEGA_JUMP_HEIGHT * Math.sqrt((param.megaJumpHeight + 100) / 100f));
		megaJumpCtn = param.megaJumpCtn;
		
	}

	/**
	 * 2, 3 --> female
	 * others --> male
	 * @param type
	 */
	public Player reset(int apartDistance, int type,int[] skill) {
		
		if(type == 3 || type == 2){
			_isBoy = false;
		}else{
			_isBoy = true;
		}
		dataInit(skill);
		
		_effect.reset();

		_clip.setSize(param.shootClipAmount);
		
		_status = NORMAL;
		_speedStatus = RUN;

		_shotFlag = false;
		_rushFlag = false;
		_inRushMode = false;
		_speedUpLevel = 0;
		_megaJumpLevel= 0;
		_statusAlpha = 0;
		_rushSpeedX = 0;
		_turboTime = 0;
		_turboSpeed = 0;
		// 100 marks that the mega jump decay has not been applied; see the jump handling in
		// update.
		_megaJumpCtn = 100;
		_energy = param.energyOrigin;
		
		_jumpPic = PlayerRes.getJumpPic(type);
		_runPic = PlayerRes.getRunPic(type);

		_speedX = 0;
		_speedY = 0;
		_jumpLevel = 0;//可跳的段数
		_dieDelayTime = 0;
		_roadPoint = 0;
		_itemPoint = 0;
		_runFrameTime = 0;

		
		_rushCD = 0;
		// apartDistance staggers players from the same start, while the camera offset still
		// subtracts only ORIGIN_X.
		_x = ORIGIN_X + apartDistance;
		_y = ORIGIN_Y;
		updateRect(_x, _y);

		_g = GRAVITY;
		
		_basalSpeedX = runSpeed;
		
		_fixLeft = PlayerRes.getRect(type, PlayerRes.LEFT);
		_fixRight = PlayerRes.getRect(type, PlayerRes.RIGHT);
		_fixTop = PlayerRes.getRect(type, PlayerRes.TOP);
		
		// _speedStatus is already RUN here, so no combo panel is cancelled; this only restores
		// base speed and clears the slow timer.
		clearSpeedStatus();
		
		return this;
	}
	
	public boolean isInRushMode(){
		return _inRushMode;
	}

	public Rect getRect() {
		return _rect;
	}
	
	/**
	 * Moves the player horizontally, then linearly rescans both lists for the first unit whose
	 * right edge lies beyond x. If none qualifies, the old cursor stays.
	 */
	public void setPositionX(int x){
		_x = x;
		updateRect(_x,_y);
		
		int i;
		
		for(i = 0; i < _roadList.size(); i++){
			if(_roadList.get(i).getRect().right > _x){
				_roadPoint = i;
				break;
			}
		}
		
		for(i = 0; i < _itemList.size(); i++){
			if(_itemList.get(i).getRect().right > _x){
				_itemPoint = i;
				break;
			}
		}
		
	}

	public int getPositionX() {
		return (int) _x;
	}

	public int getPositionY() {
		return (int) _y;
	}
	
	/**
	 * Returns the rect's bottom, which is y + _fixTop; since y grows upward, this is the upper
	 * edge.
	 */
	public float getTopY(){
		return _rect.bottom;
	}
	
	public int getStatus(){
		return _status;
	}
	
	public int[] getClipList(){
		return _clip.getList();
	}
	
	public int getSpeedStatus(){
		return _speedStatus;
	}
	
	public void setPanel(EffectTimePanel timePanel, ScoreAddPanel scorePanle, ComboPanel comboPanel) {
		_timePanel = timePanel;
		_scoreAddPanel = scorePanle;
		_comboPanel = comboPanel;
		
		_shell.setPanel(_comboPanel);
	}
	
	public void showScore(int score, int combo, float y){
		if(_isMaster){
			_scoreAddPanel.show(score, combo, y);
		}
	}

	public int getRoadPoint() {

		return _roadPoint;
	}

	public int getCameraX() {
		return (int) (_x - ORIGIN_X);
	}

	public int getCameraY() {

		return (int) (_y - ORIGIN_Y);
	}

	public int getSpeedX() {
		return _speedX;
	}

	public BitmapSeriesDiff getRunPic() {
		return _runPic;
	}

	public Bitmap getJumpPic() {
		return _jumpPic;
	}

	public int getCurrentFrame() {

		// -1 tells callers the jump sprite is shown instead of a run frame, matching the choice in
		// drawPlayer.
		return _status != NORMAL && !_inRushMode ? -1 : _frame;
	}

	/**
	 * Only requests a jump; update applies it. The first jump is free. The second costs
	 * dbJumpCost, because energyUse runs only when _jumpLevel is 1, and a failed payment leaves
	 * the state unchanged.
	 */
	public void jump() {
		if(Game.isPaused())
			return;
		
		if (_status != DIE) {

			if (_jumpLevel < jumpMaxLevel) {
				
				if (!(_jumpLevel == 1 && !energyUse(param.dbJumpCost))) {
					clearRushStatus();
					_status = JUMP;
				}
			}

		}
	}
	
	/**
	 * Readiness in per mille: with rushCD 4000 and 1000 ms remaining it returns 1000 - 250 = 750.
	 */
	public int getRushCDPer(){
		return 1000 - (_rushCD * 1000 / param.rushCD);
	}
	
	public boolean rushEnough(){
		return  energyEnough(param.rushCost);
	}
	public boolean turboEnough(){
		return  _energy >= param.turboNeed;
	}
	
	/**
	 * Spends all current energy, always successfully, and starts the timer. While it runs,
	 * energyUse and energyEnough grant every action for free, and clearTurboStatus zeroes energy
	 * at the end.
	 */
	public void turbo(){
		if(Game.isPaused())
			return;
		if (_turboTime == 0 && _status != DIE) {
			energyUse(_energy);
			if(_isMaster){
				TaskJudge.jgList[TaskJudge.TURBO]++;
				Game.sound.playSound(Sounds.TURBO);
				Game.sound.playSound(Sounds.TURBO_CTN);
			}
			_turboTime = param.turboTime;
			_turboSpeed = param.turboSpd;
		}
	}

	/**
	 * A rush needs no pending flag, no active rush, a living player and an elapsed cooldown.
	 * Energy is charged here, while update applies the speed and starts the cooldown.
	 */
	public void rush() {
		if(Game.isPaused())
			return;
		
		if (!_rushFlag && _rushTime == 0 && _status != DIE && _rushCD == 0) {
			if(energyUse(param.rushCost)){
				_rushFlag = true;
				if(_isMaster){
					TaskJudge.jgList[TaskJudge.RUSH]++;
				}
			}
		}
	}

	public void shotShell() {
		if(Game.isPaused())
			return;
		
		
		// Game mode 3 disables firing entirely.
		if(Param.gameMode == 3){
			return;
		}
		
		_shotFlag = true;
	}

	public void beShot(int type) {
		beShot(type, null);
	}
	
	//是不是其中的1P
	public boolean isMaster(){
		return _isMaster;
	}
	

	/**
	 * master is the player who fired the shell. Turbo makes the player immune to every shell
	 * effect.
	 */
	public void beShot(int type, Player master) {
		//判断是不是在turbo状态下
		if(!inTurboMode()){
			if(_isMaster){
				TaskJudge.jgList[TaskJudge.BEHIT]++;
			}
			switch (type) {
			case SingleShell.FREEZE:
				_speedStatus = FREEZE;
				// Freeze and enlace both cut the base speed to a fifth and drop any boost for
				// slowDelay ms; changeSpeedCtrl later restores it through clearSpeedStatus.
				_basalSpeedX = runSpeed / 5;
				_additionalSpeedX = 0;
				_speedChangeTime = param.slowDelay;
				if(_isMaster){
					showTimePanel(EffectTimePanel.FREEZE, param.slowDelay);
					Game.sound.playSound(Sounds.SLOW_DOWN);
				}
				if(master._isMaster){
					Game.sound.playSound(Sounds.BEHIT_FREEZE);
				}
				break;
			case SingleShell.SWAP:
				
				
				// Swap exchanges positions and both list cursors with the shooter. It is skipped
				// when this player is past the road length in modes 0 and 1, or when the shooter
				// is dead.
				if((Param.gameMode == 1 || Param.gameMode == 0) && _x > _road.getRoadLength()){
					//终点
				}else if(master.getStatus()==Player.DIE){
					//对方已死
				}else{
					float tempX = _x;
					float tempY = _y;
					int tempRoadPoint = _roadPoint;
					int tempItemPoint = _itemPoint;
					
					_x = master.getPositionX();
					_y = master.getPositionY();
					updateRect(_x, _y);
					_roadPoint = master._roadPoint;
					_itemPoint = master._itemPoint;
					
					master._x = tempX;
					master._y = tempY;
					master.updateRect(tempX, tempY);
					master._roadPoint = tempRoadPoint;
					master._itemPoint = tempItemPoint;
					_effect.addEffect(SinglePlayerEffect.BORN);
					master._effect.addEffect(SinglePlayerEffect.BORN);

					if(master._isMaster || _isMaster){
						MainGame.setCameraMode();
						Game.sound.playSound(Sounds.BEHIT_SWAP);
						
					}
				}
				break;

			case SingleShell.ENLACE:
				_speedStatus = ENLACE;
				_basalSpeedX = runSpeed / 5;
				_additionalSpeedX = 0;

				_speedChangeTime = param.slowDelay;
				if(_isMaster){
					showTimePanel(EffectTimePanel.SLOW, param.slowDelay);
					Game.sound.playSound(Sounds.SLOW_DOWN);
					
				}

				break;
			}
		}

	}

	public void draw(GL10 gl) {
		
		// Skips players outside the camera view.
		if(!TurboCamera.needDraw(_x)){
			return;
		}
		
		if (_status != DIE) {
			if (inTurboMode()) {
				
				_effect.drawTurbo(gl);

			}
			_effect.drawPhantom(gl);

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(_x), Scale.getMin(_y), 0);
			// Centres the sprite horizontally on _x, with _y at its lower edge.
			gl.glTranslatef(-_runPic.getWidth() / 2f, 0, 0);
			drawPlayer(gl);
			
			gl.glPopMatrix();
			_effect.draw(gl);

			Bitmap pic = null;

			

			if (_speedStatus == FREEZE || _speedStatus == ENLACE) {
				if (_speedStatus == FREEZE)
					pic = PlayerRes.getFreezePic();
				else
					pic = PlayerRes.getEnlacePic();
				gl.glPushMatrix();

				gl.glTranslatef(Scale.getMin(_x), Scale.getMin(_y), 0);
				// Fades the freeze or enlace overlay using _statusAlpha, which changeSpeedCtrl
				// ramps; the colour is reset afterwards so later drawing is not tinted.
				gl.glColor4f(_statusAlpha, _statusAlpha, _statusAlpha, _statusAlpha);
				gl.glTranslatef(-pic.getWidth() / 2f, 0, 0);
				pic.draw(gl);
				
				gl.glColor4f(1, 1, 1, 1);
				gl.glPopMatrix();
			}
			
		}

	}

	private void drawPlayer(GL10 gl) {
		if (_status != NORMAL && !_inRushMode){
			_jumpPic.draw(gl);
			
		}else{
			_runPic.setFrame(_frame);
			_runPic.draw(gl);
		}
	}

	/**
	 * The collision box is the position plus per-sprite margins from PlayerRes: left and right
	 * around x, and from y up to y + _fixTop.
	 */
	private void updateRect(float xx, float yy) {

		int x = (int) xx;
		int y = (int) yy;
		_rect.left = x - _fixLeft;
		_rect.right = _fixRight + x;
		_rect.top = y;
		_rect.bottom = _fixTop + y;

	}

	/**
	 * Milliseconds accumulated toward the next energy point.
	 */
	long _enRecTime;
	private void energyRecover(){
		// The interval in ms for one point: energyRec 30 gives 2000 ms. Leftover time is dropped
		// rather than carried over, and energy stops rising at 100.
		long temp = 1000 * 60 / param.energyRec;
		_enRecTime += Game.getLastSpanTime();
		if(_enRecTime > temp){
			_enRecTime = 0;
			if(_energy < 100){
				_energy++;
			}
		}
	}
	
	private boolean energyEnough(int point){
		return inTurboMode()||_energy >= point;
	}
	
	private boolean energyUse(int point){
		
		if(!inTurboMode()){
			if(_energy >= point){
				_energy -= point;
				if(_isMaster){
					TaskJudge.jgList[TaskJudge.EN_COST] += point;
					Param.carrerData[3] += point;
					CarrerData.judgeInGame(3);
				}
				return true;
			}else{
				return false;
			}
		}
		
		return true;
	}
	
	public int getEnergy(){
		return _energy;
	}

	/**
	 * Order matters: timers and animation come first, then death or movement. Queued jump, shot
	 * and rush requests are applied before speed, gravity, road and item collisions and the fall
	 * check.
	 */
	public void update() {
		_effect.update();
		energyRecover();
		if(_rushCD > 0){
			_rushCD -= Game.getLastSpanTime();
			if(_rushCD < 0)
				_rushCD = 0;
		}
		
		
		// Run animation speed follows horizontal speed, clamped to 0.5 to 1.5 of the base run
		// speed and fixed at 1.5 while rushing. At 450 a 16 ms frame adds 24 ms, so the frame
		// advances about every 53 ms.
		float tempRate = _speedX / (float)ORIGIN_RUN_SPEED;
		if(tempRate < 0.5f){
			tempRate = 0.5f;
		}else if(tempRate > 1.5f){
			tempRate = 1.5f;
		}
		if(_inRushMode){
			tempRate = 1.5f;
		}
		
		_runFrameTime += Game.getLastSpanTime() * tempRate;

		_frame = _runFrameTime / 80;
		
		
		updateTargetSpeed();
		if (_status == DIE) {// die effect

			if (_dieDelayTime > 0) {
				_dieDelayTime -= Game.getLastSpanTime();
			} else {

				// Respawns 30 units above the current road unit's surface, 50 units in from its
				// left edge. IN_SKY lets gravity drop the player onto it.
				_y = _roadList.get(_roadPoint).getRect().bottom + 30;

				_speedY = 0;

				int target = _roadList.get(_roadPoint).getRect().left + 50;
				_x = target;

				_status = IN_SKY;
				_effect.addEffect(SinglePlayerEffect.BORN);
				if (_isMaster) {
					MainGame.setCameraMode();
					
				}
			}
		} else {
			if (_status == JUMP) {
				_speedY = JUMP_SPEED;
				_status = IN_SKY;
				_jumpLevel++;
				
				// Decay applies once per mega jump, on the first jump after the pickup: with
				// megaJumpSpeed 250 and megaJumpCtn 60, the extra speed becomes 150. A value of 0
				// ends the mega jump state at once.
				if (_speedStatus == MEGA_JUMP && _megaJumpCtn == 100){
					_megaJumpCtn = megaJumpCtn;
					if(_megaJumpCtn == 0){
						clearSpeedStatus();
					}else{
						_additionalSpeedX = (_additionalSpeedX * _megaJumpCtn / 100);
					}
				}
				
				
				if (_jumpLevel > 1){
					_effect.addEffect(SinglePlayerEffect.LAND);
					if(_isMaster){
						TaskJudge.jgList[TaskJudge.DB_JUMP]++;
					}
				}
				
				if (_isMaster) {
					Game.sound.playSound(Sounds.JUMP);

				}
			}
			if (_shotFlag) {
				
				if (energyEnough(param.shootCost)) {
					
					// Energy is charged only when the clip yields a shell; the flag is cleared
					// even if nothing fires.
					int type = _clip.getShell();
					if (type != SingleShell.NONE) {
						energyUse(param.shootCost);
						_shell.addShell(_rect.right, (_rect.bottom + _rect.top)
								/ 2, type, shotSpeed, this);
						_effect.addEffect(SinglePlayerEffect.SHOT);
						if(_isMaster){
							switch(type){
							case SingleShell.FREEZE:
							case SingleShell.SWAP:
								Game.sound.playSound(Sounds.SHOOT);
								break;
							case SingleShell.ENLACE:
								Game.sound.playSound(Sounds.SHOOT_TRAP);
								break;
							}
						}
					}
				}
				_shotFlag = false;
			}
			
			if (_rushFlag) {
				_rushFlag = false;
				// A rush lasts 1000 ms and cancels freeze or enlace. Speed jumps straight to the
				// new target, and _jumpLevel 1 leaves only the paid second jump.
				_rushTime = 1000;
				_rushSpeedX = rushSpeed;
				_rushCD = param.rushCD;
				switch (_speedStatus) {
				case ENLACE:
				case FREEZE:
					if(_isMaster){
						TaskJudge.jgList[TaskJudge.RUSH_BREAK]++;
						showTimePanel(_speedStatus == ENLACE ? EffectTimePanel.SLOW : EffectTimePanel.FREEZE, 0);
						Param.carrerData[2]++;
						CarrerData.judgeInGame(2);
					}
					clearSpeedStatus();
					break;
				}
				updateTargetSpeed();
				_speedX = _targetSpeedX;
				_inRushMode = true;
				_jumpLevel = 1;
				if(_isMaster){
					Game.sound.playSound(Sounds.RUSH);
				}
			}


			changeSpeedCtrl();

			// Speed approaches the target by elapsed/2 per frame, 500 units/s per second. If the
			// decrease overshoots, the next check adds it back and clamps it, so speed settles
			// exactly on the target.
			if (_speedX > _targetSpeedX) {
				_speedX -= Game.getLastSpanTime() / 2;
			}
			if (_speedX < _targetSpeedX) {
				_speedX += Game.getLastSpanTime() / 2;
				if (_speedX > _targetSpeedX) {
					_speedX = _targetSpeedX;
				}

			}
			
			if(_isMaster){
				// Records peak speed in tenths of a unit for tasks and career stats.
				if(TaskJudge.jgList[TaskJudge.TOP_SPD] < _speedX / 10){
					TaskJudge.jgList[TaskJudge.TOP_SPD] = _speedX / 10;
				}
				if( Param.carrerData[0] < _speedX / 10){
					Param.carrerData[0] = _speedX / 10;
					
					CarrerData.judgeInGame(0);
				}
			}
			

			_speedY = (int) (_speedY - _g * Game.getLastSpanTime() / 1000);
			if(_inRushMode){//冲刺时不掉下来
				_speedY = 0;
			}
			
			
			// The + 1 means the target x moves ahead one unit even at zero speed before
			// truncation.
			_targetX = (int) (_x + _speedX * Game.getLastSpanTime() / 1000f + 1);

			_targetY = (int) (_y + _speedY * Game.getLastSpanTime() / 1000f);

			// Once the box has fully passed the current unit, the cursor moves on, and the road is
			// extended while fewer than 20 units remain ahead. A height change or a gap between
			// units makes the player airborne so gravity can act.
			if (_rect.left >= _roadList.get(_roadPoint).getRect().right) {
				_roadPoint++;

				if (_roadPoint > _roadList.size() - 20) {
					_road.addRoad();
				}
				if (_roadList.get(_roadPoint).getRect().bottom != _roadList
						.get(_roadPoint - 1).getRect().bottom
						|| _roadList.get(_roadPoint).getRect().left > _roadList
								.get(_roadPoint - 1).getRect().right) {
					_status = IN_SKY;
				}
			}

			// Tests the current and the next unit, since the box can overlap both at a seam.
			roadCollision(_roadPoint);
			roadCollision(_roadPoint + 1);


			
			if(_isMaster){
				int length = (int)(_targetX - _x);
				MainGame.addDistance(length);
			}
			_x = _targetX;
			_y = _targetY;
			updateRect(_x, _y);
			
			
			itemCollision();
			_shell.collision(this);

			// Falling 100 units below zero kills the player. clearTurboStatus zeroes energy, so
			// the floor of 15 below must come after it.
			if (_rect.bottom < -100) {
				
				_status = DIE;
				if(_isMaster){
					TaskJudge.jgList[TaskJudge.DEATH]++;
				}
				_dieDelayTime = param.dieDelay;
				if(inTurboMode()){
					clearTurboStatus();
				}
				clearSpeedStatus();
				if(_isMaster){
					showTimePanel(EffectTimePanel.FALL, param.dieDelay);
					Game.sound.playSound(Sounds.DEATH);
				}
				//能量不低于15
				if(_energy < 15){
					_energy = 15;
				}
			}

		}

		if(_isMaster){
			calcSkyTime();
		}
	}
	
	/**
	 * The target speed is the sum of base speed (run or slowed), pickup boost, rush bonus and
	 * turbo bonus.
	 */
	private void updateTargetSpeed(){
		_targetSpeedX = _basalSpeedX + _additionalSpeedX + _rushSpeedX
				+ _turboSpeed;
	}
	
	/**
	 * For the master, closes the combo or time panel of the state being left, then restores normal
	 * running.
	 */
	private void clearSpeedStatus(){
		if(_isMaster){
			if(_speedStatus == MEGA_JUMP){
				_comboPanel.cancelShow(2);
				showTimePanel(EffectTimePanel.JUMP, 0);
				
			}else if(_speedStatus == SPEED_UP){
				_comboPanel.cancelShow(0);
			}
		}
		_speedChangeTime = 0;
		_basalSpeedX = runSpeed;
		_additionalSpeedX = 0;
		_speedStatus = RUN;
	}

	private void showTimePanel(int type, int time){
		if(_timePanel != null){

			_timePanel.show(type, time);
		}
	}
	
	/**
	 * Tests only the item at the cursor, so at most one item is taken per frame. An item the box
	 * has passed without touching is skipped.
	 */
	private void itemCollision() {
		if (_itemPoint < _itemList.size()) {
			ItemUnit tempItem = _itemList.get(_itemPoint);
			if (Rect.intersects(tempItem.getRect(), _rect)) {
				if(_isMaster){
					TaskJudge.jgList[TaskJudge.ITEM_GET]++;
				}
				switch (tempItem.getType()) {
				case ItemUnit.FREEZE:
					_clip.addShell(SingleShell.FREEZE);
					if(_isMaster){
						Game.sound.playSound(Sounds.BULLET);
						showScore(ScoreData.getScore(1, 0), 0, _rect.bottom);
					}
					break;
				case ItemUnit.SPEED:
					// The level is read before clearSpeedStatus resets _speedStatus. Chained
					// pickups stack, and reaching the next without expiry keeps the chain.
					if (_speedStatus == SPEED_UP) {
						_speedUpLevel++;
					} else {
						_speedUpLevel = 0;
					}
					clearSpeedStatus();
					if(_isMaster){
						
						if(TaskJudge.jgList[TaskJudge.SPD_COMBO] < _speedUpLevel + 1){
							TaskJudge.jgList[TaskJudge.SPD_COMBO] = _speedUpLevel + 1;
						}
						
						_comboPanel.show(0, _speedUpLevel + 1);
					}
					_speedStatus = SPEED_UP;
					
					_statusAlpha = 0;
					// Boost grows with the chain: spdBoostMax 200, spdBoostCtn 50 and level 2 give
					// 200 + 200 * 2 * 50 / 100 = 400.
					_additionalSpeedX = spdBoostMax + spdBoostMax * _speedUpLevel * spdBoostCtn / 100;
					_speedChangeTime = spdBoostTime;
					if(_isMaster){
						showTimePanel(EffectTimePanel.SPEED, spdBoostTime);
						Game.sound.playSound(Sounds.SPEED_UP);
						showScore(ScoreData.getScore(2, _speedUpLevel), _speedUpLevel, _rect.bottom);
						switch(_speedUpLevel){
						case 1:
							Game.sound.playSound(Sounds.RUN1);break;
						case 2:
							Game.sound.playSound(Sounds.RUN2);break;
						case 3:
							Game.sound.playSound(Sounds.RUN3);break;
						case 4:
							Game.sound.playSound(Sounds.RUN4);break;
						}
					}
					
					break;
				case ItemUnit.JUMP:
					if (_speedStatus == MEGA_JUMP){
						_megaJumpLevel++;
					}else{
						_megaJumpLevel = 0;
					}
					
					clearSpeedStatus();
					clearRushStatus();
					
					_speedStatus = MEGA_JUMP;
					_status = IN_SKY;
					_statusAlpha = 0;
					_speedChangeTime = 0;
					_megaJumpCtn = 100;
					_additionalSpeedX = megaJumpSpeed;
					updateTargetSpeed();

					// Launches immediately at full speed, with megaJumpHeight as the upward speed,
					// and with both jumps available again in the air.
					_speedX = _targetSpeedX;

					_speedY = megaJumpHeight;
					
					_jumpLevel = 0;//为二段跳做准备
					if(_isMaster){
						if(TaskJudge.jgList[TaskJudge.JMP_COMBO] < _megaJumpLevel + 1){
							TaskJudge.jgList[TaskJudge.JMP_COMBO] = _megaJumpLevel + 1;
						}
						
						_comboPanel.show(2, _megaJumpLevel + 1);
						// The panel stays up until landing, when roadCollision calls
						// clearSpeedStatus, which redisplays it with time 0.
						showTimePanel(EffectTimePanel.JUMP, 999999);
						Game.sound.playSound(Sounds.MEGA_JUMP);
						switch(_megaJumpLevel){
						case 1:
							Game.sound.playSound(Sounds.RUN1);break;
						case 2:
							Game.sound.playSound(Sounds.RUN2);break;
						case 3:
							Game.sound.playSound(Sounds.RUN3);break;
						case 4:
							Game.sound.playSound(Sounds.RUN4);break;
						}
						showScore(ScoreData.getScore(1, _megaJumpLevel), _megaJumpLevel, _rect.bottom);
					}
					
					break;
				case ItemUnit.SLOW:
					_clip.addShell(SingleShell.ENLACE);
					if(_isMaster){
						Game.sound.playSound(Sounds.BULLET);
						showScore(ScoreData.getScore(1, 0), 0, _rect.bottom);
					}
					
					break;
					
				case ItemUnit.SWAP:
					_clip.addShell(SingleShell.SWAP);
					if(_isMaster){
						Game.sound.playSound(Sounds.BULLET);
						showScore(ScoreData.getScore(1, 0), 0, _rect.bottom);
					}
					
					break;
				}
				_itemPoint++;
			} else if (_rect.left > _itemList.get(_itemPoint)
					.getRect().right) {
				_itemPoint++;
			}
		}
	}

	/**
	 * Resolves overlap of the target box with one road unit. crossX is how far the right edge is
	 * past the unit's left edge, and crossY how far the top is below its surface.
	 */
	private void roadCollision(int roadPoint) {
		updateRect(_targetX, _targetY);

		int crossX = _rect.right - _roadList.get(roadPoint).getRect().left;
		int crossY = _roadList.get(roadPoint).getRect().bottom - _rect.top;

		if (crossX >= 0 && crossY >= 0) {
			// Deeper horizontal than vertical overlap counts as landing: crossX 30 and crossY 5
			// lifts the player by 5. crossX 3 and crossY 40 counts as hitting the unit's side,
			// stopping horizontal motion and pushing back by 3.
			if (crossX >= crossY) {
				if(_status == IN_SKY){
					_effect.addEffect(SinglePlayerEffect.LAND);
					if(_isMaster){
						Game.sound.playSound(Sounds.LAND);
					}
				}
				_speedY = 0;
				_targetY += crossY;
				// Landing also resets _jumpLevel, so both jumps are available again.
				_status = NORMAL;
				_jumpLevel = 0;
				if(_speedStatus == MEGA_JUMP){
					clearSpeedStatus();
				}
			} else {
				_speedX = 0;
				_targetX -= crossX;
			}

		}
	}

	/**
	 * Counts down slow or boost, rush and turbo timers by elapsed ms and clears each state at
	 * zero.
	 */
	private void changeSpeedCtrl() {
		if(_speedChangeTime>0){
			// The overlay fades in at 1/200 per ms up to 1. In the last 200 ms it tracks
			// remaining/200, so at 100 ms left it is 0.5.
			if(_statusAlpha < _speedChangeTime / 200f){
				if(_statusAlpha < 1){
					_statusAlpha += Game.getLastSpanTime() / 200f;
				}
			}else{
				_statusAlpha = _speedChangeTime / 200f;
			}
			
			_speedChangeTime -= Game.getLastSpanTime();
			
			if (_speedChangeTime <= 0) {
				clearSpeedStatus();
			}
		}

		if(_rushTime>0){
			_rushTime -= Game.getLastSpanTime();
			if (_rushTime <= 0) {
				clearRushStatus();
			}
		}
		
		if(_turboTime>0){
			_turboTime -= Game.getLastSpanTime();
			if(_turboTime <= 0){
				clearTurboStatus();
			}
		}
	}
	
	public boolean inTurboMode(){
		return _turboTime > 0;
	}
	/**
	 * Remaining turbo as a percentage of param.turboTime.
	 */
	public int getTurboPer(){
		return _turboTime * 100 / param.turboTime;
	}
	
	private void clearTurboStatus(){
		_turboSpeed = 0;
		_energy = 0;
		_turboTime = 0;
		if(_isMaster){
			Game.sound.stopBackground(Sounds.TURBO_CTN);
		}
	}
	
	/**
	 * Tracks continuous airtime in ms and records the longest in tenths of a second.
	 */
	private void calcSkyTime(){
		if(_status == NORMAL || _status == DIE){
			_inSkyTime = 0;
		}else{
			_inSkyTime += Game.getLastSpanTime(); 
			if(TaskJudge.jgList[TaskJudge.SKY_TIME] < _inSkyTime / 100){
				TaskJudge.jgList[TaskJudge.SKY_TIME] = _inSkyTime / 100;
			}
		}
	}
	
	private void clearRushStatus(){
		_rushTime = 0;
		_inRushMode = false;
		_rushSpeedX = 0;
	}
	
	public boolean isDie(){
		return _status == DIE;
	}
	

	
}
