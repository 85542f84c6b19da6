/*
 * Shows the details of one selected item and lets the player buy its next level. setType only
 * records the item and a lock flag. The next update call loads the name, description, icons, level
 * and next cost, so update must run after setType before draw uses those fields. touch handles the
 * upgrade button: it spends coins or stars, raises and saves the level, and flags a reload. draw
 * lays out the name, icon, level badge, description and cost.
 */
package com.melverio.turbo.status;

import android.view.MotionEvent;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.EventT;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.data.CarrerData;
import com.melverio.turbo.data.ItemData;
import com.melverio.turbo.data.ItemIntroTxt;
import com.melverio.turbo.resource.pic.IconRes;
import com.melverio.turbo.resource.pic.NameRes;
import com.melverio.turbo.scene.Status;

import javax.microedition.khronos.opengles.GL10;

public class ItemInfoPanel extends AbstractInfoPanel{
	
	private Bitmap _name;
	private int _type;
	/**
	 * Set by setType and by a successful upgrade; cleared once setTypeInUpdate has reloaded the
	 * fields.
	 */
	private boolean _needSet;
	
	private Bitmap _lvBg;
	private Bitmap _itemBg;
	
	private Bitmap _itemIcon;
	private Bitmap _iconGirl;
	private GLText _lvNum;
	private Bitmap _star;
	private GLText _costNum;
	private GLText _info;
	
	private GLButton _upgradeBtn;
	
	private Bitmap _coin;
	private Bitmap _costBg;
	
	private int _lv;
	/**
	 * Price of the next level, refreshed only while the level is below the maximum.
	 */
	private int _cost;
	private boolean _isCoin;
	private boolean _isLock;
	
	public ItemInfoPanel(GLTextures textures){
		_lvBg = IconRes.lvBg;
		_itemBg = IconRes.iconBg;
		
		_lvNum = new GLText(25, 30, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(20).setAligh(AlignType.CENTER);
		_costNum = new GLText(90, 30, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(21).setLineSpace(-4);
		_info = new GLText( 250, 190).setFont("normal.ttf").setFontSize(18).setShadow(true);
		
		_upgradeBtn = new GLButton(textures, 116, 115, ScaleType.KeepRatio, 570, 15);
		
		_costBg = new Bitmap(textures, 163);
		_coin = new Bitmap(textures, 161, ScaleType.KeepRatio);
		_star = new Bitmap(textures, 383, ScaleType.KeepRatio);
	}

	@Override
	public void setType(int type, boolean isLock) {
		_type = type;
		_isLock = isLock;
		_needSet = true;
	}
	
	private void setTypeInUpdate(){
		if (_needSet) {
			// A costType of 1 means coins; any other value means stars.
			_isCoin = (ItemData.getData(_type).costType == 1) ? true : false;
			_name = NameRes.itemName[_type];
			
			_info.resetText();
			ItemIntroTxt.get(_type, _info);
			
			_itemIcon = IconRes.itemIcon[_type];
			// these items have a separate icon for the second avatar
			switch(_type){
			case  14:
			case  15:
			case  16:
			case  17:
			case  18:
			case  19:
			case  20:
				_iconGirl = IconRes.itemIcon[_type + 7];
				break ;
			default:
				_iconGirl = null;
				break;
			}
			
			_lv = Param.skillList[_type];
			_lvNum.resetText();
			_lvNum.addText("" + _lv);
			_needSet = false;

			// cost[_lv] is read only below maxLv; at the maximum the old cost stays, but the
			// upgrade button and cost are hidden.
			if(_lv < ItemData.getData(_type).maxLv)
			{
				_cost = ItemData.getData(_type).cost[_lv];
				_costNum.resetText();
				_costNum.addText("" + _cost);
			}
		}
	}
	
	private boolean isMaxLevel(){
		return Param.skillList[_type] >= ItemData.getData(_type).maxLv;
	}
	
	/**
	 * When the matching currency suffices, deducts the price and saves the new balance; otherwise
	 * returns false with no change, so calling this performs the purchase.
	 */
	private boolean costEnough(){
		if (_isCoin && (Param.coin >= _cost)) {
			Param.coin -= _cost;
			Save.saveData("C", Param.coin);
			return true;
		} else if (!_isCoin && (Param.star >= _cost)) {
			Param.star -= _cost;
			Save.saveData("D", Param.star);
			return true;
		} else {
			return false;
		}
	}
	
	@Override
	public boolean touch(CustomMotionEvent ev) {
		
		boolean needSet = false;
		// A maxed or locked item ignores all touches, so its button cannot be pressed.
		if (isMaxLevel() || _isLock) {
			return needSet;
		}
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (_upgradeBtn.contains(ev.getX(0), ev.getY(0))) {
				_upgradeBtn.press();
			}
			break;
			
		case MotionEvent.ACTION_UP:
			// The upgrade happens only if the finger lifts inside the button after pressing it;
			// lifting elsewhere just releases the button.
			if(_upgradeBtn.contains(ev.getX(0), ev.getY(0)) && _upgradeBtn.isPressed()){
				if(costEnough()){
					switch(_type){
					// Types 0 to 7 are reported as equipment upgrades and the rest as skill
					// upgrades, each with the new level.
					case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: EventT.equipUpgrade(_type, Param.skillList[_type] + 1); break;
					default: EventT.skillUpgrade(_type, Param.skillList[_type] + 1); break;
					}
					Param.skillList[_type]++;

					// After the level rises, careers are rechecked and the level is saved under a
					// key made of avatar and type, e.g. avatar 1 and type 3 gives "1B3".
					CarrerData.judgeUpgrade();
					Save.saveData(Param.avatar + "B" + _type, Param.skillList[_type]);
					
					// Flags a reload on the next update and tells the caller the item changed;
					// this is the only path that returns true.
					_needSet = true;
					needSet = true;
					Game.sound.playSound(Sounds.UPGRADE);
				} else {
					// Without enough currency, the shop opens instead.
					Status.showShop();
				}
			}
			_upgradeBtn.release();
			break;
		}
		return needSet;
	}
	
	@Override
	public void draw(GL10 gl){
		// Names are drawn only for types above 7.
		if(_type > 7){
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(660)  - _name.getWidth() / 2, Scale.getY(365) - _name.getHeight() / 2, 0);
			_name.draw(gl);
			gl.glPopMatrix();
		}

		
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(660), Scale.getY(280), 0);
		gl.glPushMatrix();
		gl.glTranslatef(-_itemBg.getWidth() / 2, -_itemBg.getHeight() / 2, 0);
		_itemBg.draw(gl);
		gl.glPopMatrix();
		gl.glTranslatef(- _itemIcon.getWidth() / 2, - _itemIcon.getHeight() / 2, 0);
		if (_isLock) {
			// Locked items draw their icon as a black silhouette; the colour is reset to white
			// afterwards so later draws are unaffected.
			gl.glColor4f(0, 0, 0, 1);
		}
		if (_iconGirl != null && Param.avatar == 1) {
			_iconGirl.draw(gl);
		} else {
			_itemIcon.draw(gl);
		}
		gl.glColor4f(1, 1, 1, 1);
		gl.glPopMatrix();

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(660) - _info.getWidth() / 2, Scale.getY(220) - _info.getHeight(), 0);
		_info.draw(gl);
		gl.glPopMatrix();
		
		// The level badge appears only for unlocked items at level 1 or above.
		if (!_isLock && _lv > 0) {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(720), Scale.getY(330), 0);
			gl.glPushMatrix();
			gl.glTranslatef(-_lvBg.getWidth() / 2, -_lvBg.getHeight() / 2, 0);
			_lvBg.draw(gl);
			gl.glPopMatrix();
			gl.glTranslatef(-_lvNum.getWidth() / 1.8f, -_lvNum.getHeight() / 2.5f, 0);
			_lvNum.draw(gl);
			gl.glPopMatrix();
		}
		
		
		if (!isMaxLevel() && !_isLock) {
			_upgradeBtn.draw(gl);
			
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(595), Scale.getY(90), 0);
			_costBg.draw(gl);
			gl.glTranslatef(Scale.getX(2), -Scale.getY(1), 0);
			(_isCoin ? _coin : _star).draw(gl);
			// Advances by the star's width whichever currency icon was drawn, placing the number
			// after the icon.
			gl.glTranslatef(_star.getWidth(), Scale.getY(1), 0);
			_costNum.draw(gl);
			gl.glPopMatrix();
		}
	}
	
	@Override
	public void update() {
		setTypeInUpdate();
	}
}
