/*
 * The top-level game object: it wires up sound, touch input, the scene manager and the career
 * popup panel, then drives them each frame. drawFrame updates state first, then draws the scenes,
 * the career panel and the help panel in that order. While the help panel is shown, it takes
 * touches first and stops scene updates. Static helpers move per-avatar progress between the
 * active Param fields and the boy and girl slots.
 */
package com.melverio.turbo;

import android.view.MotionEvent;

import com.melverio.game.opengl.AbstractGame;
import com.melverio.game.sound.SoundFactory;
import com.melverio.game.sound.SoundManager;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.data.CarrerData;
import com.melverio.turbo.scene.CareerShowPanel;
import com.melverio.turbo.scene.HelpPanel;
import com.melverio.turbo.scene.SceneMng;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class Game extends AbstractGame {
	/**
	 * Smoothed tilt in multiples of standard gravity, kept static so other code can read it;
	 * gravitySensor writes it.
	 */
	public static float gX, gY;
	private float curGx, curGy;

	private SceneMng _sceneMng;
	public static SoundManager sound;
	private static Random _random = new Random();
	private CustomMotionEvent _cusMotionEvent;
	
	private static CareerShowPanel _careerShowPanel;

	/**
	 * The static career panel is replaced on each construction, so addCareerShow reaches the most
	 * recently created Game.
	 */
	public Game(GameActivity context, GLTextures textures) {
		GLText.resetCaches();
		GLText.setDefaultTypeface("spopa.ttf");

		sound = SoundFactory.getInstance(context, Sounds.ALL_SOUNDS);
		
		_cusMotionEvent = new CustomMotionEvent();

		_sceneMng = new SceneMng(this, textures);
		_careerShowPanel = new CareerShowPanel(textures);

		Param.currentMusic = null;
	}

	public void lazyload(){
		sound.ensureAllLoaded();
	}
	
	public boolean backKeyDown(){
		return _sceneMng.backKeyDown();
	}
	
	public void onPause(){
		_sceneMng.onPause();
	}

	public void gravitySensor(float x, float y) {
		// Converts m/s² readings to multiples of g, then moves the stored value a tenth of the way
		// toward each new reading. For example, gX at 0 with a 0.5 g reading becomes 0.05.
		curGx = x / 9.8f;
		curGy = y / 9.8f;

		// 重力加速度の設定
		if (gX != curGx) {
			gX += (curGx - gX) / 10.0f;
		}
		if (gY != curGy) {
			gY += (curGy - gY) / 10.0f;
		}
	}
	
	public static void addCareerShow(int type, int level, int showType){
		_careerShowPanel.addCareer(type, level, showType);
	}

	public void touch(MotionEvent ev) {
		_cusMotionEvent.transform(ev);
		// A true result from HelpPanel.touch means it consumed the event, so the scene manager
		// does not receive it.
		if(!HelpPanel.touch(_cusMotionEvent)){
			_sceneMng.touch(_cusMotionEvent);
		}
	}

	@Override
	public void drawFrame(GL10 gl) {
		updateFrame();

		_sceneMng.draw(gl);
		_careerShowPanel.draw(gl);
		HelpPanel.draw(gl);

	}

	/**
	 * Avatar 0 fills the boy slots and any other value fills the girl slots. stageStar and
	 * stagePlace are arrays, so this plain assignment makes the slot share the same arrays as the
	 * active fields rather than copies.
	 */
	public static void saveAvatarData(int avatar){
		if(avatar == 0){
			Param.stageStarBoy = Param.stageStar;
			Param.stagePlaceBoy = Param.stagePlace;
			Param.stageTimeBoy = Param.stageTime;
			Param.stageProBoy = Param.stagePro;
			Param.raceResultBoy = Param.raceResult;
			Param.raceStarBoy = Param.raceStar;
			Param.skillListBoy = Param.skillList;
			Param.carrerDataBoy = Param.carrerData;
		}else{
			Param.stageStarGirl = Param.stageStar;
			Param.stagePlaceGirl = Param.stagePlace;
			Param.stageTimeGirl = Param.stageTime;
			Param.stageProGirl = Param.stagePro;
			Param.raceResultGirl = Param.raceResult;
			Param.raceStarGirl = Param.raceStar;
			Param.skillListGirl = Param.skillList;
			Param.carrerDataGirl = Param.carrerData;
		}
	}
	/**
	 * Takes the avatar from Param.avatar rather than an argument. Validation and CarrerData.lvInit
	 * run after the swap so that they see the newly active data.
	 */
	public static void resetAvatarData(){
		if(Param.avatar == 0){
			Param.stageStar = Param.stageStarBoy;
			Param.stagePlace = Param.stagePlaceBoy;
			Param.stageTime = Param.stageTimeBoy;
			Param.stagePro = Param.stageProBoy;
			Param.raceResult = Param.raceResultBoy;
			Param.raceStar = Param.raceStarBoy;
			Param.skillList = Param.skillListBoy;
			Param.carrerData = Param.carrerDataBoy;
		}else{
			Param.stageStar = Param.stageStarGirl;
			Param.stagePlace = Param.stagePlaceGirl;
			Param.stageTime = Param.stageTimeGirl;
			Param.stagePro = Param.stageProGirl;
			Param.raceResult = Param.raceResultGirl;
			Param.raceStar = Param.raceStarGirl;
			Param.skillList = Param.skillListGirl;
			Param.carrerData = Param.carrerDataGirl;
		}
		
		dataValidate();
		
		CarrerData.lvInit();
	}
	
	/**
	 * Recomputes the expected stars from each stage's place: 1st gives 7, 2nd and 3rd give 3, and
	 * 4th and 5th give 1. Place 0 or anything above 5 is skipped. A mismatch, such as place 2
	 * stored with 1 star, is logged and overwritten with 3. stagePlace must be at least as long as
	 * stageStar.
	 */
	private static void dataValidate(){
		for(int i=0;i<Param.stageStar.length;i++){
			int place =  Param.stagePlace[i];
			int star = 0;
			if(place == 0){
				continue;
			}else if(place == 1){
				star = 7;
			}else if(place <= 3){
				star = 3;
			}else if(place <= 5){
				star = 1;
			}else{
				continue;
			}
			if(Param.stageStar[i] != star){
				System.err.println("try to fix bug "+Param.stageStar[i]);
				Param.stageStar[i] = star;
			}
		}
	}

	/**
	 * The help panel updates every frame, but scenes advance only while it is hidden; the career
	 * panel keeps updating either way.
	 */
	public void updateFrame() {
		super.updateFrame();
		sound.update();
		HelpPanel.update();
		
		if(!HelpPanel.isShow()){
			_sceneMng.update();
		}
		
		_careerShowPanel.update();
	}
	
	/**
	 * One Random instance is shared by the whole game.
	 */
	public static Random getRandom(){
		return _random;
	}
}
