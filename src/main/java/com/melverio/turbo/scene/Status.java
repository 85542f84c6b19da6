/*
 * Runs a menu scene with four tabbed panels and a close button on a bottom bar, plus animated star
 * and coin counters and a discount picture overlay. Tapping a tab sets a target panel and a target
 * offset of 800, and updata slides the view toward it each frame before making the target the
 * current panel. Touches are handled only while no slide is running. reset sets the current panel
 * that touch, draw and updata use. The static showShop flag lets any code ask for the shop tab,
 * and the next updata consumes it.
 */
package com.melverio.turbo.scene;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.CrystalDiscountManager;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.data.CarrerIntro;
import com.melverio.turbo.resource.pic.BgRes;
import com.melverio.turbo.status.AbstractPanel;
import com.melverio.turbo.status.AvatarPanel;
import com.melverio.turbo.status.CareerPanel;
import com.melverio.turbo.status.ShopPanel;
import com.melverio.turbo.status.SkillPanel;

import javax.microedition.khronos.opengles.GL10;

public class Status extends Scene {
	
	/**
	 * These values index both _btList and _panelList, so they must match the panel array order
	 * built in the constructor; CLOSE exists only in _btList.
	 */
	private static final int SKILL = 1;
	private static final int SHOP = 3;
	private static final int CAREER = 2;
	private static final int AVATAR = 0;
	private static final int CLOSE = 4;

	private AbstractPanel[] _panelList;
	private GLButton[] _btList;
	private GLText _star, _coin;
	private Bitmap _bg;
	
	private CareerPanel _careerPanel;
	private ShopPanel _shopPanel;
	private SkillPanel _skillPanel;
	private AvatarPanel _avatarPanel;
	
	/**
	 * _showX is the slide offset in 800-wide design units; _targetX is 800 during a slide and both
	 * return to 0 when it ends.
	 */
	private float _targetX;
	private float _showX;
	private AbstractPanel _curPanel;
	private AbstractPanel _targetPanel;
	
	private int _showID;
	private float _targetY;
	private float _showY;
	
	private Bitmap _fakeUp;
	private Bitmap _fakeDown,_discountBg;
	
	private RectF _discountCancel,_discount;
	private boolean _isShowDiscountPic = false;
	
	/**
	 * Static so showShop can set it without an instance; updata reads and clears it.
	 */
	private static boolean _shopFlag;
	public Status(GLTextures texture) {
		CarrerIntro.init(texture);
		_bg = new Bitmap(texture,385);
		_discountBg = new Bitmap(texture,318,ScaleType.KeepRatio);
		_btList = new GLButton[5];	
		
		_btList[AVATAR] = new GLButton(texture, 71, 70,ScaleType.KeepRatio,5,410);
		_btList[SKILL] = new GLButton(texture, 107, 106,ScaleType.KeepRatio,155,410);
		_btList[CAREER] = new GLButton(texture, 76, 75,ScaleType.KeepRatio,305,410);
		_btList[SHOP] = new GLButton(texture, 105, 104,ScaleType.KeepRatio,455,410);
		_btList[CLOSE] = new GLButton(texture, 78, 77,ScaleType.KeepRatio,715,410);
		
		_star = new GLText(90,25).setFont("normal.ttf").setFontSize(20).setBold(true).setAligh(AlignType.CENTER);	
		_coin = new GLText(90,25).setFont("normal.ttf").setFontSize(20).setBold(true).setAligh(AlignType.CENTER);	
		
		_avatarPanel = new AvatarPanel(texture);
		_skillPanel = new SkillPanel(texture);
		_careerPanel = new CareerPanel(texture);
		_shopPanel = new ShopPanel(texture);
		
		_panelList = new AbstractPanel[]{
			_avatarPanel, _skillPanel,_careerPanel,_shopPanel
		};
		_fakeUp = new Bitmap(texture,120);
		_fakeDown = new Bitmap(texture,119);
		_discountCancel=new RectF();
		_discount=new RectF();
		
		// The cancel hit box is a 65-unit square in the bottom-right corner of the discount image,
		// which is centered on design point (400,240).
		_discountCancel.left=Scale.getX(400)+_discountBg.getWidth()/2-Scale.getMin(65);
		_discountCancel.right=Scale.getX(400)+_discountBg.getWidth()/2;
		_discountCancel.bottom=Scale.getY(240)+_discountBg.getHeight()/2;
		_discountCancel.top=Scale.getY(240)+_discountBg.getHeight()/2-Scale.getMin(65);
		
		// Covers the whole centered image; touch checks it after the cancel box, so taps on that
		// corner cancel instead of opening the shop.
		_discount.left=Scale.getX(400)-_discountBg.getWidth()/2;
		_discount.right=Scale.getX(400)+_discountBg.getWidth()/2;
		_discount.bottom=Scale.getY(240)+_discountBg.getHeight()/2;
		_discount.top=Scale.getY(240)-_discountBg.getHeight()/2;
	}
	
	/**
	 * Displayed counter values that refreshCoin moves toward Param.star and Param.coin.
	 */
	private int _showStar;
	private int _showCoin;
	

	@Override
	public void reset() {
		_showID = AVATAR;
		
		_btList[AVATAR].press();
		_btList[SKILL].release();
		_btList[CAREER].release();
		_btList[SHOP].release();
		
		_curPanel = _avatarPanel;
		_targetPanel = _curPanel;
		
		_showX = 0;
		_showY = 0;
		_targetX = 0;
		_targetY = 0;
		
		_shopFlag = false;
		_isShowDiscountPic=false;
		for(int i = 0; i < _panelList.length; i++) {
			_panelList[i].reset();
		}
		_showStar = Param.star;
		_showCoin = Param.coin;
		_star.resetText();
		_star.addText(_showStar+"");
		_coin.resetText();
		_coin.addText(_showCoin+"");
		
		// show the discount picture at most once a day
		if(CrystalDiscountManager.pic!=null	&& CrystalDiscountManager.getInstance().inDiscountTime()
				&& Param.stagePro>0
			){
			long now=System.currentTimeMillis();
			long timeSave=Save.loadTime("R");
			// Shows when more than 86400000 ms (24 hours) have passed or nothing is stored (0); a
			// stored time later than now is overwritten so the next check measures from now.
			if(now-timeSave>86400000L||timeSave==0){
				_isShowDiscountPic=true;
				Save.saveTime("R", now);
			}else if(timeSave>now){
				Save.saveTime("R", now);
			}
		}
	}
	
	public void refreshCoin() {
		if(_showStar != Param.star) {
			// Steps a fifth of the gap, rounded up, and one more toward the target when not
			// positive: gap 12 gives ceil(2.4)=3, gap -12 gives ceil(-2.4)-1=-3, gap -1 gives
			// 0-1=-1.
			int temp = (int)Math.ceil((Param.star - _showStar) / 5.0f);
			if(temp <= 0) temp--;
			_showStar += temp;
			_star.resetText();
			_star.addText(_showStar+"");
		}
		
		if(_showCoin != Param.coin) {
			int temp = (int)Math.ceil((Param.coin - _showCoin) / 5.0f);
			if(temp <= 0) temp--;
			_showCoin += temp;
			_coin.resetText();
			_coin.addText(_showCoin+"");
		}
		
	}
	
	
	@Override
	public void touch(CustomMotionEvent evt) {
		// Touches are ignored while a slide is in progress.
		if(_showX == _targetX) {
			// The discount picture takes every touch while it is shown.
			if(!_isShowDiscountPic) _panelList[_showID].touch(evt);
			switch (evt.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
					if(_isShowDiscountPic){
						if(_discountCancel.contains(evt.getX(0), evt.getY(0))){
							_isShowDiscountPic=false;
						}else if(_discount.contains(evt.getX(0), evt.getY(0))){
							_isShowDiscountPic=false;
							showShop();
						}
						
					}else{
						// Only the four tabs are checked here; tapping the already pressed tab
						// does nothing. The career panel is reset each time it is opened.
						for(int i = 0; i < 4; i++){
							if(_btList[i].contains(evt.getX(0), evt.getY(0))){
								if(!_btList[i].isPressed()){
									for(int j = 0; j < 4; j++){
										_btList[j].release();
									}
									_btList[i].press();
									_showID = i;
									if(_showID == CAREER) {
										_careerPanel.reset();
									}
									if(_showID == SHOP) {
										// Same message that updata sends when the shop is opened
										// through showShop.
										GameResourse.handlerMsg(7, 0);
									}
									_targetX = 800;
									_targetPanel = _panelList[i];
									Game.sound.playSound(Sounds.CLICK);
								}
							}
						}
						// Close is only pressed on down; the scene changes on ACTION_UP only if
						// the finger is still inside, so dragging off cancels.
						if(_btList[CLOSE].contains(evt.getX(0), evt.getY(0))) {
							_btList[CLOSE].press();
						}
					
					}
					break;
				case MotionEvent.ACTION_UP:
					if(_btList[CLOSE].isPressed() && _btList[CLOSE].contains(evt.getX(0), evt.getY(0))){
						Game.sound.playSound(Sounds.CLICK);
						
						SceneMng.tranScene(SceneMng.MAIN_GAME);
					}
					_btList[CLOSE].release();
					break;
			}
		}
	}
	
	@Override
	public boolean backKeyDown() {
		// The back key goes to stage select, while the close button goes to the main game.
		SceneMng.tranScene(SceneMng.STAGESELECT);
		return true;
	}

	@Override
	public void draw(GL10 gl) {
		_bg.draw(gl);
		gl.glPushMatrix();
		{
			// The current panel is shifted left by _showX; during a slide the target panel is
			// drawn 800 units to its right, so both scroll together.
			gl.glTranslatef(-Scale.getX(_showX), Scale.getY(_showY), 0);
			_curPanel.draw(gl);
			if(_targetX != _showX) {
				gl.glTranslatef(Scale.getX(800), 0, 0);
				_targetPanel.draw(gl);
			}
		}
		gl.glPopMatrix();
		
		//画bar
		gl.glPushMatrix();
		{
			// The bars are drawn after the panels so they cover them; _fakeUp is shifted so that
			// it ends at the 480 design edge.
			_fakeDown.draw(gl);
			gl.glTranslatef(0, Scale.getY(480)-_fakeUp.getHeight(), 0);
			_fakeUp.draw(gl);
		}
		gl.glPopMatrix();
		
		for(int i = 0; i < _btList.length; i++) {
			_btList[i].draw(gl);
		}
		gl.glPushMatrix();
		{
			// The coin text is centered at (610,446) and the star text 27 units lower in y.
			gl.glTranslatef(Scale.getX(610), Scale.getY(446), 0);
			_coin.draw(gl);
			gl.glTranslatef(0,-Scale.getY(27), 0);
			_star.draw(gl);
		}
		gl.glPopMatrix();
		
		
		// Drawn last so it covers everything; the shared background is tinted to 60% black, then
		// the color is set back to opaque white for the images.
		if(_isShowDiscountPic){
			GLText disPic=CrystalDiscountManager.pic;
			GLText bg=BgRes.getWhiteBg();
			gl.glPushMatrix();
			{
				gl.glColor4f(0f, 0f, 0f, 0.6f);
				bg.draw(gl);
				gl.glColor4f(1f, 1f, 1f, 1f);
				gl.glTranslatef(Scale.getX(400), Scale.getY(240), 0);
				gl.glPushMatrix();
				{
					gl.glTranslatef(-disPic.getWidth()/2, -disPic.getHeight()/2, 0);
					disPic.draw(gl);
				}
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				{
					gl.glTranslatef(-_discountBg.getWidth()/2, -_discountBg.getHeight()/2, 0);
					_discountBg.draw(gl);
				}
				gl.glPopMatrix();
			}
			gl.glPopMatrix();
			
		}
		
	}
	
	public static void showShop(){
		_shopFlag = true;
	}
	
	@Override
	public void onPause() {
	}

	@Override
	public void updata() {
		refreshCoin();
		// Moves a quarter of the gap per frame, with gaps under 200 treated as 200 so each step is
		// at least 50: from 0 to 800 the offset goes 200, 350, 462.5, and so on. Once the gap is
		// under 50 the target becomes current at offset 0.
		if(_showX != _targetX) {
			float temp = _targetX - _showX;
			if(Math.abs(temp) < 50) {
				_showX = 0;
				_targetX = 0;
				_curPanel = _targetPanel;
			} else {
				if(Math.abs(temp) < 200) {
					temp = 200 * Math.abs(temp) / temp;
				}
				_showX += temp / 4;
			}
		}
		_curPanel.update();
		
		// Runs every frame while the skill panel is current.
		if(_curPanel==_panelList[SKILL]){
			HelpPanel.showHelp(HelpPanel.SKILL);
		}
		
		
		// Acts like tapping the shop tab but skips the already-pressed check.
		if(_shopFlag){
			_shopFlag = false;
			for(int j = 0;j < 4;j++){
				_btList[j].release();
			}
			_btList[SHOP].press();
			_showID = SHOP;
			_targetX = 800;
			_targetPanel = _panelList[SHOP];
			Game.sound.playSound(Sounds.CLICK);
			
			GameResourse.handlerMsg(7, 0);
			return;
		}
	}

}
