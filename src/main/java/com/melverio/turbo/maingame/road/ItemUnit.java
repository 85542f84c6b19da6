/*
 * Holds one collectable item: its type code (0 to 4), the ItemRes bitmap for it and a box in road
 * units that draw converts with Scale.getMin. Call setRect before getRect or draw, since _rect
 * starts null.
 */
package com.melverio.turbo.maingame.road;

import android.graphics.Rect;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.resource.pic.ItemRes;

import javax.microedition.khronos.opengles.GL10;

public class ItemUnit {

	public static final int SPEED = 0;
	public static final int FREEZE = 1;
	public static final int JUMP = 2;
	public static final int SLOW = 3;
	public static final int SWAP = 4;
	public static final int TOTAL_ITEM_NUM = 5;
	private Bitmap _itemPic;
	private Rect _rect;
	private int _type;

	public ItemUnit(int type) {
		_type = type;
		_itemPic = ItemRes.getPic(_type);
	}

	/**
	 * Keeps the caller's Rect object itself and sets right and bottom from the bitmap size divided
	 * by Scale.getMin(1.0f).
	 */
	public void setRect(Rect rect) {

		_rect = rect;
		_rect.right = (int) (_rect.left + _itemPic.getWidth()
				/ Scale.getMin(1.0f));
		_rect.bottom = (int) (_rect.top + _itemPic.getHeight()
				/ Scale.getMin(1.0f));
	}

	public Rect getRect() {
		return _rect;
	}

	public int getType() {
		return _type;
	}

	public void draw(GL10 gl) {

		gl.glPushMatrix();
		gl.glTranslatef(Scale.getMin(_rect.left), Scale.getMin(_rect.top), 0);
		_itemPic.draw(gl);
		gl.glPopMatrix();

	}

}
