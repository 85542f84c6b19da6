/*
 * Shows a modal overlay for choosing between two avatars. setShow(true) opens it with Param.avatar
 * preselected. While shown, touch consumes every event and draw paints a dimmed backdrop, the
 * dialog and a frame over the chosen slot. A button acts only when ACTION_DOWN and ACTION_UP land
 * on the same area, tracked in _btnPressed; performClick then applies and saves a changed avatar,
 * resets the stage select and closes.
 */
package com.melverio.turbo.stageselect;

import android.graphics.RectF;
import android.view.MotionEvent;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.resource.pic.BgRes;

import javax.microedition.khronos.opengles.GL10;

public class AvatarSelect  {


	private Bitmap _bg, _fg;
	private Bitmap _closeBtn,_selectFrame;
	private GLText _black;

	private BigStageSelect _bss;
	
	private boolean _needShow;
	private RectF _boy,_girl;
	private RectF _close;
	
	/**
	 * 0 means the boy area and 1 the girl area; draw uses it to place the frame.
	 */
	private int _slctedAvt;
	
	private BtnPressed _btnPressed;
	public AvatarSelect(GLTextures texture,BigStageSelect bss) {
		_bss = bss;
		_bg = new Bitmap(texture,201,ScaleType.KeepRatio);
		_fg = new Bitmap(texture,50,ScaleType.KeepRatio);
		
		_black = BgRes.getWhiteBg();
		_closeBtn = new Bitmap(texture, 204,ScaleType.KeepRatio);
		_selectFrame = new Bitmap(texture,308,ScaleType.KeepRatio);
		_boy=new RectF();
		// Slot areas are offsets from the top-left of the centered _fg image, scaled by
		// Scale.getMin; each is 220 wide and 257 tall.
		_boy.left = Scale.getX(400)-_fg.getWidth()/2+Scale.getMin(9);
		_boy.right = Scale.getX(400)-_fg.getWidth()/2+Scale.getMin(229);
		_boy.top = Scale.getY(240)-_fg.getHeight()/2+Scale.getMin(10);
		_boy.bottom = Scale.getY(240)-_fg.getHeight()/2+Scale.getMin(267);
	
		_girl=new RectF();
		_girl.left = Scale.getX(400)-_fg.getWidth()/2+Scale.getMin(248);
		_girl.right = Scale.getX(400)-_fg.getWidth()/2+Scale.getMin(468);
		_girl.top = Scale.getY(240)-_fg.getHeight()/2+Scale.getMin(10);
		_girl.bottom = Scale.getY(240)-_fg.getHeight()/2+Scale.getMin(267);
		
		_close=new RectF();
		// An 80 by 80 close area, offset from the top-left of the centered _bg image.
		_close.left = Scale.getX(400)-_bg.getWidth()/2+Scale.getMin(585);
		_close.right = Scale.getX(400)-_bg.getWidth()/2+Scale.getMin(665);
		_close.top = Scale.getY(240)-_bg.getHeight()/2+Scale.getMin(315);
		_close.bottom = Scale.getY(240)-_bg.getHeight()/2+Scale.getMin(395);
	}
	
	public void setShow(boolean needShow) {
		_needShow = needShow;
		if(needShow){
			_slctedAvt=Param.avatar;
		}
	}
	
	public boolean touch(CustomMotionEvent evt) {
		// Returns false when hidden and true otherwise, so while shown every event is reported as
		// handled.
		if(_needShow == false) {
			return false;
		}
		if(evt.getActionMasked() == MotionEvent.ACTION_DOWN){
			_btnPressed=null;
			// A down on a slot moves the selection at once, even if the finger later lifts
			// elsewhere; a down outside all areas clears _btnPressed.
			if(_boy.contains(evt.getX(0), evt.getY(0))){
				_slctedAvt=0;
				_btnPressed=BtnPressed.Boy;
			}else if(_girl.contains(evt.getX(0), evt.getY(0))){
				_slctedAvt=1;
				_btnPressed=BtnPressed.Girl;
			}else if(_close.contains(evt.getX(0), evt.getY(0))){
				_btnPressed=BtnPressed.Close;
			}
			if(_btnPressed!=null){
				Game.sound.playSound(Sounds.CLICK);
			}
		}else if(evt.getActionMasked() == MotionEvent.ACTION_UP){
			// Both close and a slot call performClick, so tapping a slot confirms and closes; any
			// up clears the pressed state.
			if(_close.contains(evt.getX(0), evt.getY(0))){
				if(_btnPressed==BtnPressed.Close){
					performClick();
				}
				
			}else if(_boy.contains(evt.getX(0), evt.getY(0))){
				if(_btnPressed==BtnPressed.Boy){
					performClick();
				}
			}else if(_girl.contains(evt.getX(0), evt.getY(0))){
				if(_btnPressed==BtnPressed.Girl){
					performClick();
				}
			}
			_btnPressed=null;
		}
        return true;
	}
	
	private void performClick() {
		// The outgoing avatar's data is saved before Param.avatar changes and reset after; when
		// the avatar did not change the overlay only hides.
		if(_slctedAvt!=Param.avatar){
			Game.saveAvatarData(Param.avatar);
			Param.avatar=_slctedAvt;
			Game.resetAvatarData();
			Save.saveData("F", Param.avatar);
			_bss.reset();
		}
		setShow(false);
		
	}

	public void draw(GL10 gl) {
		if(_needShow == false) {
			return;
		}
		gl.glColor4f(0f, 0f, 0f, 0.6f);
		_black.draw(gl);
		gl.glColor4f(1f, 1f, 1f, 1f);
		gl.glPushMatrix();
		{
			gl.glTranslatef(Scale.getX(400), Scale.getY(240), 0);
			gl.glPushMatrix();
			{
				gl.glTranslatef(-_bg.getWidth()/2, -_bg.getHeight()/2,0);
				_bg.draw(gl);
			}
			gl.glPopMatrix();
			gl.glPushMatrix();
			{
				gl.glTranslatef(-_fg.getWidth()/2, -_fg.getHeight()/2,0);
				_fg.draw(gl);
			}
			gl.glPopMatrix();
			// The close image is centered on a point 296 by 166 min-scaled units from the screen
			// center.
			gl.glTranslatef(Scale.getMin(296)-_closeBtn.getWidth()/2, Scale.getMin(166)-_closeBtn.getHeight()/2,0);
			_closeBtn.draw(gl);
		}
		gl.glPopMatrix();
		
		gl.glPushMatrix();
		{
			// The frame is placed at the top-left of the selected slot's hit area.
			if(_slctedAvt==0){
				gl.glTranslatef(_boy.left, _boy.top, 0);
			}else{
				gl.glTranslatef(_girl.left, _girl.top, 0);
			}

			_selectFrame.draw(gl);
		}
		gl.glPopMatrix();
		
	}
	
	private enum BtnPressed {
		Close,
		Boy,
		Girl
	}
	

}
