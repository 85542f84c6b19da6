/*
 * Draws an item or career icon button with a light, dark or selected background and an optional
 * level badge, and hit-tests touches against its scaled rectangle. The six-argument constructor
 * picks the scale, icon and background set from the equip and career flags; the shorter
 * constructors delegate to it. Callers set press, lock and level state, and draw reads that state
 * each frame.
 */
package com.melverio.turbo.status;

import android.graphics.RectF;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.Param;
import com.melverio.turbo.data.CarrerIntro;
import com.melverio.turbo.resource.pic.IconRes;

import javax.microedition.khronos.opengles.GL10;

public class SingleItemButton {

	private float _x, _y, _scale;

	private Bitmap _bgLight;
	private Bitmap _bgDark;

	private Bitmap _bgSlct;
	private Bitmap _icon;

	private Bitmap _lvBg;

	private RectF _rect;

	private int _type;
	private int _level;

	private boolean _isPressed;
	private boolean _isEquip;
	private boolean _isCarrer;

	private GLText _lvNum;

	private Bitmap _iconGirl;
	private boolean _isLock;

	public SingleItemButton(int type, float x, float y) {
		this(type, x, y, false);

	}

	public SingleItemButton(int type, float x, float y, boolean isEquip) {

		this(type, 0, x, y, false, false);

	}

	public SingleItemButton(int type, int level, float x, float y,
			boolean isEquip, boolean isCarrer) {
		_isCarrer = isCarrer;
		_isEquip = isEquip;

		if (_isEquip) {
			_scale = 0.60f;
		} else {
			_scale = 0.60f;
		}

		// Career icons are drawn larger than item icons.
		if (_isCarrer) {
			_scale = 0.9f;
		}

		_x = x;
		_y = y;

		_type = type;

		// Career buttons take their logo by type and level; item buttons take it from
		// IconRes.itemIcon by type.
		if (isCarrer) {
			_icon = CarrerIntro.getLogo(type, level);
		} else {
			_icon = IconRes.itemIcon[type];

			// these items have a girl-avatar icon seven slots further on
			switch (type) {
			case 14:
			case 15:
			case 16:
			case 17:
			case 18:
			case 19:
			case 20:
				// Example: type 14 uses itemIcon[21] as its girl icon.
				_iconGirl = IconRes.itemIcon[type + 7];
				break;

			default:
				_iconGirl = null;
				break;
			}
		}

		// Equip buttons use the large panel set and others the small one; the light panel's size
		// also sets the hit rectangle.
		if (_isEquip) {
			_bgLight = IconRes.lPanelLight;
			_bgDark = IconRes.lPanelDark;
			_bgSlct = IconRes.lPanelSelect;
		} else {
			_bgLight = IconRes.sPanelLight;
			_bgDark = IconRes.sPanelDark;
			_bgSlct = IconRes.sPanelSelect;
		}

		_lvBg = IconRes.lvBg;

		_rect = new RectF();

		// The rectangle is centred on the scaled (x, y) and computed once; draw also uses its
		// corner as the origin for the background.
		_rect.left = Scale.getX(_x) - _bgLight.getWidth() / 2f;
		_rect.right = Scale.getX(_x) + _bgLight.getWidth() / 2f;

		_rect.top = Scale.getY(_y) - _bgLight.getHeight() / 2f;
		_rect.bottom = Scale.getY(_y) + _bgLight.getHeight() / 2f;

		_lvNum = new GLText(30, 25, ScaleType.KeepRatio).setFont(
				"spopa.ttf").setFontSize(18).setAligh(AlignType.CENTER);

		_isLock = false;
	}

	public int getType() {
		return _type;
	}

	public void press() {
		_isPressed = true;
	}

	public void release() {
		_isPressed = false;
	}

	public boolean isPressed() {
		return _isPressed;
	}

	public boolean contains(float x, float y) {
		return _rect.contains(x, y);
	}

	public boolean isLock() {
		return _isLock;
	}

	public SingleItemButton setLock(boolean isLock) {
		_isLock = isLock;
		return this;
	}

	public int getLevel() {
		return _level;
	}

	public SingleItemButton setLevel(int lv) {
		// _level is only assigned here, so the level badge in draw appears only after a positive
		// level has been set.
		_level = lv;

		_lvNum.resetText();
		_lvNum.addText("" + _level);

		return this;
	}

	public void draw(GL10 gl) {

		gl.glPushMatrix();
		gl.glTranslatef(_rect.left, _rect.top, 0);

		// Locked buttons use the dark panel; when pressed, the select overlay is drawn on top.
		if (_isLock) {
			_bgDark.draw(gl);
		} else {
			_bgLight.draw(gl);
		}

		if (_isPressed) {
			_bgSlct.draw(gl);
		}

		gl.glPopMatrix();
		
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(_x), Scale.getY(_y), 0);
		// Scales the icon around the button centre: translate to the centre, scale, then shift
		// back by half the unscaled icon size.
		gl.glScalef(_scale, _scale, 0);
		gl.glTranslatef(-_icon.getWidth() / 2f, -_icon.getHeight() / 2f, 0);

		// A locked icon is drawn fully black as a silhouette; the colour is reset afterwards so
		// later drawing is unaffected.
		if (_isLock) {
			gl.glColor4f(0, 0, 0, 1);
		}

		// avatar 1 is the girl
		if (_iconGirl != null && Param.avatar == 1) {
			_iconGirl.draw(gl);
		} else {
			_icon.draw(gl);
		}

		gl.glColor4f(1, 1, 1, 1);

		gl.glPopMatrix();

		// The level badge is drawn only for a positive level on an unlocked button, offset by 35
		// in x and -35 in y from the centre, at 90% size.
		if (_level > 0 && !_isLock) {
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getX(_x + 35), Scale.getY(_y - 35), 0);

			gl.glPushMatrix();
			gl.glScalef(0.9f, 0.9f, 0);
			gl.glTranslatef(-_lvBg.getWidth() / 2f, -_lvBg.getHeight() / 2f, 0);
			_lvBg.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(-_lvNum.getWidth() / 1.8f, -Scale.getMin(7), 0);
			_lvNum.draw(gl);
			gl.glPopMatrix();
		}

	}
}
