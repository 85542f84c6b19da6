/*
 * Shows six in-app purchase tiles, three that grant coins and three that grant stars, and credits
 * the currency after a purchase. reset picks the regular or discounted item ID list from
 * CrystalDiscountManager and passes the discount rate to each tile, which then draws a bonus line
 * and badge. touch presses a tile on ACTION_DOWN and, on ACTION_UP over that same tile, calls
 * Purchase.buy with the current item ID and rate. The static purchaseItem maps an item ID back to
 * its slot, computes the reward with any bonus, adds it to Param and saves it. The bitmaps are
 * static, shared by all tiles and replaced by each new ShopPanel.
 */
package com.melverio.turbo.status;

import android.graphics.Color;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.melverio.game.global.GlobalParam;
import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.purchase.Purchase;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLText;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.CrystalDiscountManager;
import com.melverio.turbo.EventT;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;

import javax.microedition.khronos.opengles.GL10;

public class ShopPanel extends AbstractPanel {

	/**
	 * Indexed by slot 0 to 5, like REWARD_LIST, itemIDs and newItemIDs; purchaseItem reports this
	 * value as the price in the purchase event.
	 */
	private static final int[] DOLLOR_LIST = { 2, 10, 20, 2, 5, 15 };
	/**
	 * Base reward per slot before any bonus; purchaseItem multiplies it by (rate + 100) / 100
	 * using integer math.
	 */
	private static final int[] REWARD_LIST = { 6000, 35000, 80000, 20, 55,
			175 };

	private SingleShopButton[] _btList;
	private static Bitmap coin_bg;
	private static Bitmap star_bg;
	private static Bitmap rate_bg;
	private static Bitmap[] flagList;

	/**
	 * Regular item IDs, used outside discount time; purchaseItem forces the rate to 0 for these.
	 */
	private static final String[] itemIDs = { "turbo1", "turbo2", "turbo3",
			"turbo4", "turbo5", "turbo6" };

	/**
	 * Discount-time item IDs; purchaseItem applies the passed rate to these.
	 */
	private static final String[] newItemIDs = { "newturbo1", "newturbo2",
			"newturbo3", "newturbo4", "newturbo5", "newturbo6" };

	/**
	 * Set to itemIDs or newItemIDs by reset and indexed by tile position in touch, so reset must
	 * run before a purchase tap.
	 */
	private String[] _currentID;

	public ShopPanel(GLTextures textures) {
		super(textures);

		// These static fields are read by every SingleShopButton constructor, so they must be
		// assigned before _btList is built below.
		coin_bg = new Bitmap(textures, 316, ScaleType.KeepRatio);
		star_bg = new Bitmap(textures, 322, ScaleType.KeepRatio);

		rate_bg = new Bitmap(textures, 317, ScaleType.KeepRatio);

		flagList = new Bitmap[] {
				new Bitmap(textures, 313, ScaleType.KeepRatio),
				new Bitmap(textures, 314, ScaleType.KeepRatio),
				new Bitmap(textures, 315, ScaleType.KeepRatio),
				new Bitmap(textures, 319, ScaleType.KeepRatio),
				new Bitmap(textures, 320, ScaleType.KeepRatio),
				new Bitmap(textures, 321, ScaleType.KeepRatio) };
		// Each tile's index is also its slot in flagList, _currentID and the reward tables; the
		// row at y 290 holds slots 0 to 2 and the row at y 120 holds slots 3 to 5.
		_btList = new SingleShopButton[] {
				new SingleShopButton(0, 145, 290).setDollar("1.99").setValue(
						6000),
				new SingleShopButton(1, 395, 290).setDollar("9.99").setValue(
						35000),
				new SingleShopButton(2, 645, 290).setDollar("19.99").setValue(
						80000),
				new SingleShopButton(3, 145, 120).setDollar("1.99")
						.setValue(20),
				new SingleShopButton(4, 395, 120).setDollar("4.99")
						.setValue(55),
				new SingleShopButton(5, 645, 120).setDollar("14.99").setValue(
						175) };
	}

	@Override
	public void update() {
	}

	/**
	 * One purchase tile centred on (x, y) in unscaled coordinates; both its hit rectangle and its
	 * draw origin are sized from coin_bg.
	 */
	public class SingleShopButton {
		private int _id;
		private Bitmap _bg;
		private Bitmap _flag;
		private GLText _valueTxt = new GLText(110, 50, ScaleType.KeepRatio)
				.setFont("spopa.ttf").setFontSize(25)
				.setFontColor(0xff1a3f5a).setLineSpace(-3);

		private GLText _addValue = new GLText(110, 50, ScaleType.KeepRatio)
				.setFont("spopa.ttf").setFontSize(20)
				.setFontColor(Color.rgb(0xa0, 0x00, 0x00)).setLineSpace(-2);

		private GLText _rateTxt = new GLText(57, 38, ScaleType.KeepRatio)
				.setFont("normal.ttf");

		private GLText _dollar = new GLText(85, 25, ScaleType.KeepRatio)
				.setFont("normal.ttf").setFontSize(20)
				.setAligh(AlignType.Right);

		private int _x, _y;
		private boolean _isPress;
		private RectF _rect;

		private int _value, _rate;

		public SingleShopButton(int id, int x, int y) {
			_id = id;
			// Slots 0 to 2 get the coin background and slots 3 to 5 the star background.
			_bg = _id < 3 ? coin_bg : star_bg;
			_flag = flagList[_id];
			_x = x;
			_y = y;

			_rect = new RectF(Scale.getX(_x) - coin_bg.getWidth() / 2f,
					Scale.getY(_y) - coin_bg.getHeight() / 2f, Scale.getX(_x)
							+ coin_bg.getWidth() / 2f, Scale.getY(_y)
							+ coin_bg.getHeight() / 2f);
		}

		public void press() {
			_isPress = true;
		}

		public void release() {
			_isPress = false;
		}

		public boolean isPressed() {
			return _isPress;
		}

		public SingleShopButton setValue(int value) {
			_value = value;

			_valueTxt.resetText();
			_valueTxt.addText("" + value);

			return this;
		}

		public int getRate() {
			return _rate;
		}

		public void setRate(int rate) {
			_rate = rate;
			// A rate of 0 or less leaves the old bonus text in place, but draw hides it because it
			// checks _rate > 0 too. Example: value 6000 with rate 20 gives "+ 1200".
			if (_rate > 0) {
				_addValue.resetText();
				_addValue.addText("+ " + _value * rate / 100);

				_rateTxt.resetText();
				_rateTxt.setFontColor(Color.rgb(0xa0, 0x00, 0x00)).setFontSize(
						19).setLineSpace(-3).setAligh(AlignType.CENTER);
				// The badge text has two lines: the bold percentage, then a smaller label.
				_rateTxt.setBold(true).addText(rate + "%\n");
				_rateTxt.setFontSize(14).addText("Extra");
			}
		}

		public SingleShopButton setDollar(String dollar) {
			_dollar.resetText();
			_dollar.addText("$" + dollar);

			return this;
		}

		public boolean contains(float x, float y) {
			return _rect.contains(x, y);
		}

		public void draw(GL10 gl) {

			gl.glPushMatrix();

			// Moves the origin to the tile corner at minus half the coin_bg size, so every offset
			// below is relative to the tile.
			gl.glTranslatef(Scale.getX(_x) - coin_bg.getWidth() / 2f, Scale
					.getY(_y)
					- coin_bg.getHeight() / 2f, 0);

			// Half alpha tints the background and flag while the tile is pressed; the colour is
			// set back to opaque before the text is drawn.
			if (_isPress) {
				gl.glColor4f(1, 1, 1, 0.5f);
			}

			_bg.draw(gl);
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(61) - _flag.getWidth() / 2f, Scale
					.getMin(63)
					- _flag.getHeight() / 2f, 0);
			_flag.draw(gl);
			gl.glPopMatrix();

			gl.glColor4f(1, 1, 1, 1);

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(115), Scale.getMin(63), 0);
			_valueTxt.draw(gl);

			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(125), Scale.getMin(42), 0);
			_dollar.draw(gl);

			gl.glPopMatrix();

			if (_rate > 0) {
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(115), Scale.getMin(40), 0);
				_addValue.draw(gl);
				gl.glPopMatrix();

				gl.glPushMatrix();
				// The badge is centred at (10, height - 10) inside the tile and tilted 10 degrees;
				// its background and text are each centred on that point.
				gl.glTranslatef(Scale.getMin(10), _bg.getHeight()
						- Scale.getMin(10), 0);

				gl.glRotatef(10, 0, 0, 1);

				gl.glPushMatrix();
				gl.glTranslatef(-rate_bg.getWidth() / 2f, -rate_bg.getHeight()
						/ 2f, 0);
				rate_bg.draw(gl);
				gl.glPopMatrix();

				gl.glTranslatef(-_rateTxt.getWidth() / 2f, -_rateTxt
						.getHeight() / 2f, 0);
				_rateTxt.draw(gl);

				gl.glPopMatrix();
			}

			gl.glPopMatrix();
		}
	}

	@Override
	public boolean touch(CustomMotionEvent event) {
		// Always returns false, whatever the action.
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Only the first tile under the first pointer is pressed.
			for (int i = 0; i < _btList.length; i++) {
				if (_btList[i].contains(event.getX(0), event.getY(0))) {
					_btList[i].press();
					break;
				}
			}
			break;

		case MotionEvent.ACTION_UP:
			// A purchase fires only when the finger lifts over the tile it pressed; every tile is
			// released afterwards, so dragging off a tile cancels the buy.
			for (int i = 0; i < _btList.length; i++) {
				if (_btList[i].isPressed()
						&& _btList[i].contains(event.getX(0), event.getY(0))) {
					Purchase.buy(_currentID[i], _btList[i].getRate());
				}
				_btList[i].release();
			}
			break;
		}

		return false;
	}

	/**
	 * Finds itemId in either list, with a regular ID forcing rate to 0. Example: "newturbo2" with
	 * rate 20 hits slot 1 and adds 35000 * 120 / 100 = 42000 coins, reported at price 10, while
	 * "turbo2" adds 35000. If nothing matches, no currency is added, but the N save, the ad
	 * switch-off and a "$0" event still run.
	 */
	public static void purchaseItem(int rate, String itemId) {
		int coin = 0;
		int star = 0;
		int dollor = 0;
		boolean isEffective = false;
		for (int i = 0; i < 6; i++) {
			// regular items never get the discount bonus
			if (itemId.equals(itemIDs[i])) {
				rate = 0;
				isEffective = true;
			} else if (itemId.equals(newItemIDs[i])) {
				isEffective = true;
			}

			if (isEffective) {
				if (i < 3) {
					coin = REWARD_LIST[i] * (rate + 100) / 100;
				} else {
					star = REWARD_LIST[i] * (rate + 100) / 100;
				}
				dollor = DOLLOR_LIST[i];
				break;
			}
		}

		Save.saveData("N", 1);
		GlobalParam.needShowAd = false;

		// Each total is saved right after it changes.
		if (coin > 0) {
			Param.coin += coin;
			Save.saveData("C", Param.coin);
		}

		if (star > 0) {
			Param.star += star;
			Save.saveData("D", Param.star);
		}
		EventT.purchase(itemId, "$" + dollor);
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
		for (int i = 0; i < _btList.length; i++) {
			_btList[i].draw(gl);
		}
	}

	@Override
	public void reset() {
		// Outside discount time the regular IDs and a rate of 0 are used, so the tiles show no
		// bonus.
		boolean inDiscountTime = CrystalDiscountManager.getInstance()
				.inDiscountTime();

		int discountRate = 0;

		_currentID = itemIDs;
		if (inDiscountTime) {
			_currentID = newItemIDs;
			discountRate = CrystalDiscountManager.getInstance()
					.getDiscountRate();
		}

		for (int i = 0; i < _btList.length; i++) {
			_btList[i].setRate(discountRate);
		}
	}
}
