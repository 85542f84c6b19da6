/*
 * Runs the equipment panel for the current avatar: a large avatar picture, four skill-item buttons
 * and an info panel for the selected item. setShow uses Param.avatar to pick the boy or girl item
 * set and preselects its first item. A tap on another unlocked item selects it and feeds it to the
 * item info panel. Switching the shown panel and refreshing item levels are only flagged in touch
 * and applied later in update.
 */
package com.melverio.turbo.status;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;
import com.melverio.turbo.resource.pic.NameRes;
import com.melverio.turbo.scene.HelpPanel;

import javax.microedition.khronos.opengles.GL10;

public class AvatarPanel extends AbstractPanel {

	private Bitmap _showAvatar;
	
	private Bitmap _name0;
	private Bitmap _name1;
	
	private SingleItemButton[] _itemListBoy;
	private SingleItemButton[] _itemListGirl;
	private SingleItemButton[] _showList;

	private ItemInfoPanel _itemInfo;
	private AvatarInfoPanel _avatarInfo;
	
	/**
	 * _infoPanel is the panel being drawn and updated; _targetPanel waits for update to swap it
	 * in.
	 */
	private AbstractInfoPanel _infoPanel;
	private AbstractInfoPanel _targetPanel;

	private Bitmap _bigBoy;
	private Bitmap _bigGirl;
	
	private boolean _needChangePanel;
	private boolean _refreshFlag;

	/**
	 * Index into _showList of the selected item.
	 */
	private int _pressID;

	public AvatarPanel(GLTextures textures) {
		super(textures);

		_bg = new Bitmap(textures, 384);
		_avatarInfo = new AvatarInfoPanel();
		_itemInfo = new ItemInfoPanel(textures);

		_bigBoy = new Bitmap(textures, 46, ScaleType.KeepRatio);
		_bigGirl = new Bitmap(textures, 47, ScaleType.KeepRatio);
		
		_name0 = NameRes.avatarName[0];
		_name1 = NameRes.avatarName[1];

		// Boy items use types 0-3 and girl items 4-7, laid out as a 2x2 grid at x 83/185 and y
		// 210/100; each type indexes Param.skillList.
		_itemListBoy = new SingleItemButton[] {
				new SingleItemButton(0, 83, 210, true),
				new SingleItemButton(1, 185, 210, true),
				new SingleItemButton(2, 83, 100, true),
				new SingleItemButton(3, 185, 100, true) };
		_itemListGirl = new SingleItemButton[] {
				new SingleItemButton(4, 83, 210, true),
				new SingleItemButton(5, 185, 210, true),
				new SingleItemButton(6, 83, 100, true),
				new SingleItemButton(7, 185, 100, true) };

	}

	@Override
	public void reset() {
		// Flags are cleared before setShow, which raises _needChangePanel again so the next update
		// shows the item panel.
		refresh();
		_needChangePanel = false;
		_refreshFlag = false;
		setShow();
	}

	private void refreshInDraw() {
		if (_refreshFlag) {
			refresh();
			_refreshFlag = false;
		}
	}

	private void refresh() {
		int type;

		// Both lists are walked with one index, which works because each holds four items.
		for (int i = 0; i < _itemListBoy.length; i++) {
			type = _itemListBoy[i].getType();
			_itemListBoy[i].setLevel(Param.skillList[type]);
			type = _itemListGirl[i].getType();
			_itemListGirl[i].setLevel(Param.skillList[type]);
		}
	}

	private void changePanelShow(AbstractInfoPanel targetPenel) {
		_targetPanel = targetPenel;
		_needChangePanel = true;
	}

	private void changePanelShowInUpdate() {
		if (_needChangePanel) {
			_needChangePanel = false;
			_infoPanel = _targetPanel;
		}

	}

	private void setShow() {

		if (Param.avatar == 0) {
			_showAvatar = _bigBoy;
			_showList = _itemListBoy;
		} else {
			_showAvatar = _bigGirl;
			_showList = _itemListGirl;
		}

		for (int i = 0; i < _showList.length; i++) {
			_showList[i].release();
		}
		// The first item is selected without a lock check, unlike items chosen by touch.
		_showList[0].press();
		_pressID = 0;
		_itemInfo.setType(_showList[0].getType(), _showList[0].isLock());

		changePanelShow(_itemInfo);
	}

	@Override
	public boolean touch(CustomMotionEvent ev) {

		// The item panel sees every event first; when it reports a change, the levels are reloaded
		// on the next update.
		if (_infoPanel == _itemInfo) {
			if (_itemInfo.touch(ev)) { // upgraded
				_refreshFlag = true;
			}
		}

		switch (ev.getActionMasked()) {
		case 0:

			for (int i = 0; i < _showList.length; i++) {

				// Taps on the item already selected, and on locked items, leave the selection
				// unchanged.
				if (_pressID != i) {
					if (_showList[i].contains(ev.getX(0),
							ev.getY(0))) {
						if (_showList[i].isLock() == false) {
							if (_pressID >= 0) {
								_showList[_pressID].release();
							}
							_showList[i].press();
							_pressID = i;
							_itemInfo.setType(_showList[i].getType(),
									_showList[i].isLock());
							changePanelShow(_itemInfo);

							// Help is requested on every change of selection.
							HelpPanel.showHelp(HelpPanel.EQUIP);
						}
					}
				}
			}
			break;
		default:
			break;
		}

		// Always returns false, whatever was touched.
		return false;
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		gl.glPushMatrix();

		gl.glTranslatef(Scale.getX(380), Scale.getY(232), 0.0f);
		gl.glTranslatef(-_showAvatar.getWidth() / 2.0f, -_showAvatar.getHeight() / 2.0f,
				0.0f);
		_showAvatar.draw(gl);
		gl.glPopMatrix();

		for (int i = 0; i < _showList.length; i++) {
			_showList[i].draw(gl);
		}
		
		_infoPanel.draw(gl);

		gl.glPushMatrix();

		// The position is computed from _name0's size and used for both names.
		gl.glTranslatef(Scale.getX(130) - _name0.getWidth() / 2.0f,
				Scale.getY(330) - _name0.getHeight() / 2.0f, 0.0f);
		if(Param.avatar == 0){
			_name0.draw(gl);
		}else{
			_name1.draw(gl);
		}
		gl.glPopMatrix();
	}

	@Override
	public void update() {
		// Swapping the panel first means a newly chosen panel is updated, and so loads its
		// content, before it is drawn; level refresh runs last.
		changePanelShowInUpdate();
		_infoPanel.update();
		refreshInDraw();
	}
}
