/*
 * Draws winter roadside scenery for one road segment through OpenGL ES: the roadSnow bitmap on the
 * slab, snowmen in front, and trees, houses, casks, railings, signs and a windmill behind. The
 * segment's _length (1 to 4) picks the layout method. Its _typeRate picks both a layout bucket
 * (_typeRate / 25, cases 0 to 3) and sprite variants (remainders mod 2, 3 and 4), so one number
 * fixes the whole scene. Positions are offsets from _rect.left and _rect.bottom passed through
 * Scale.getMin. Each layout pushes the matrix, translates step by step and pops, so the caller's
 * matrix is unchanged afterwards.
 */
package com.melverio.turbo.maingame.road;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.resource.pic.WinterScenery;

import javax.microedition.khronos.opengles.GL10;

public class WinterDraw extends SeasonDraw {

	/**
	 * Draws only when _typeRate % 3 is 2. x grows with both _length and _typeRate, and the
	 * multiplication runs before the integer division so truncation costs at most one unit. For
	 * _length 3 and _typeRate 50: 50 % 3 = 2, so x = left + 13 + 2*189*50/100 = left + 202, and y
	 * is 10 below the bottom.
	 */
	@Override
	public void drawSlab(GL10 gl) {
		Bitmap roadSnow = WinterScenery.roadSnow;
		int x, y;
		if ((_typeRate % 3) > 1) {
			x = _rect.left + 13;
			x += ((_length - 1) * 189 * _typeRate / 100);
			y = _rect.bottom - 10;
			// The push/pop pair keeps this translate from leaking into later draw calls that share
			// the same GL matrix.
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			roadSnow.draw(gl);
			gl.glPopMatrix();
		}
	}

	/**
	 * Any _length outside 1 to 4 falls through the switch and draws no front scenery.
	 */
	@Override
	public void drawFront(GL10 gl) {
		switch (_length) {
		case 1:
			length1Front(gl);
			break;
		case 2:
			length2Front(gl);
			break;
		case 3:
			length3Front(gl);
			break;
		case 4:
			length4Front(gl);
			break;
		}
	}

	/**
	 * Same _length dispatch as drawFront, for the background layouts; other lengths draw nothing.
	 */
	@Override
	public void drawBack(GL10 gl) {
		switch (_length) {
		case 1:
			length1Back(gl);
			break;
		case 2:
			length2Back(gl);
			break;
		case 3:
			length3Back(gl);
			break;
		case 4:
			length4Back(gl);
			break;
		}
	}

	private void length1Front(GL10 gl) {
	}

	private void length2Front(GL10 gl) {
		Bitmap snowMan0 = WinterScenery.snowMan0;
		// The sprite variant comes from _typeRate % 3 and the layout from _typeRate / 25, so the
		// two vary independently.
		MovingSprite snowMan = WinterScenery.snowMan[_typeRate % 3];
		int x, y;

		// Only buckets 2 and 3 draw here. For example, _typeRate 60 falls in bucket 2 and puts the
		// static snowMan0 at left + 320, while buckets 0 and 1 leave the front empty.
		switch (_typeRate / 25) {
		case 2:
			x = _rect.left + 320;
			y = _rect.bottom + 14;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			snowMan0.draw(gl);
			gl.glPopMatrix();
			break;
		case 3:
			x = _rect.left + 245;
			y = _rect.bottom + 14;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			snowMan.draw(gl);
			gl.glPopMatrix();
			break;
		}
	}

	private void length3Front(GL10 gl) {
		int x, y;
		Bitmap snowMan0 = WinterScenery.snowMan0;
		MovingSprite snowMan = WinterScenery.snowMan[_typeRate % 3];
		switch (_typeRate / 25) {
		case 0:
			x = _rect.left + 190;
			y = _rect.bottom + 14;
			gl.glPushMatrix();
			// The snowman slides 5 units right per step of _typeRate % 25. For _typeRate 7 (bucket
			// 0), x becomes left + 190 + 35.
			gl.glTranslatef(Scale.getMin(x + (_typeRate % 25) * 5), Scale.getMin(y), 0);
			snowMan.draw(gl);
			gl.glPopMatrix();
			break;
		case 2:
			x = _rect.left + 290;
			y = _rect.bottom + 14;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			// An even _typeRate shows the moving sprite; an odd one shows the static snowMan0
			// bitmap.
			if ((_typeRate % 2) == 0) {
				snowMan.draw(gl);
			} else {
				snowMan0.draw(gl);
			}
			gl.glPopMatrix();
			break;

		}
	}

	private void length4Front(GL10 gl) {
		int x, y;

		MovingSprite snowMan = WinterScenery.snowMan[_typeRate % 3];
		// Only buckets 1 and 3 place a snowman; they differ only in x (125 versus 270).
		switch (_typeRate / 25) {
		case 1:
			x = _rect.left + 125;
			y = _rect.bottom + 14;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			snowMan.draw(gl);
			gl.glPopMatrix();
			break;
		case 3:
			x = _rect.left + 270;
			y = _rect.bottom + 14;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			snowMan.draw(gl);
			gl.glPopMatrix();
			break;
		}
	}

	private void length1Back(GL10 gl) {
		Bitmap cask = WinterScenery.cask1;
		Bitmap lamp = WinterScenery.lamp;
		// The sign and railing alternate by parity, the tree by % 4 and the dead tree by % 3, so
		// neighbouring _typeRate values mostly give different combinations.
		Bitmap sign = (_typeRate % 2 == 0 ? WinterScenery.sign1 : WinterScenery.sign2);
		Bitmap tree = WinterScenery.tree[_typeRate % 4];
		Bitmap dieTree = WinterScenery.dieTree[_typeRate % 3];
		MovingSprite snowMan = WinterScenery.snowMan[_typeRate % 3];
		Bitmap railing = (_typeRate % 2 == 0 ? WinterScenery.railing1 : WinterScenery.railing2);
		WindMill windMill = WinterScenery.windMill;
		int x, y;

		switch (_typeRate / 25) {
		case 0:
			x = _rect.left + 30;
			y = _rect.bottom + 17;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			// Translates inside one push are relative and add up. From x = left + 30, the cask
			// sits at 0, the lamp at 25, the snowman at 105 and the sign at 180.
			cask.draw(gl);
			gl.glTranslatef(Scale.getMin(25), 0, 0);
			lamp.draw(gl);
			gl.glTranslatef(Scale.getMin(80), 0, 0);
			snowMan.draw(gl);
			gl.glTranslatef(Scale.getMin(75), 0, 0);
			sign.draw(gl);
			gl.glPopMatrix();
			break;
		case 1:
			x = _rect.left + 60;
			y = _rect.bottom + 17;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			tree.draw(gl);
			gl.glPopMatrix();
			break;
		case 2:
			x = _rect.left + 35;
			y = _rect.bottom + 17;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			railing.draw(gl);
			gl.glTranslatef(Scale.getMin(102), 0, 0);
			dieTree.draw(gl);
			gl.glPopMatrix();
			break;
		case 3:
			x = _rect.left + 75;
			y = _rect.bottom + 17;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			windMill.draw(gl);
			gl.glPopMatrix();
			break;
		}
	}

	private void length2Back(GL10 gl) {
		Bitmap tree = WinterScenery.tree[_typeRate % 4];
		Bitmap tree3 = WinterScenery.tree3;
		// Local names do not match the WinterScenery fields they read: cask1 here holds cask2, and
		// dieTree holds dieTree2.
		Bitmap cask1 = WinterScenery.cask2;

		MovingSprite snowMan = WinterScenery.snowMan[_typeRate % 3];
		Bitmap house1 = WinterScenery.house1;
		Bitmap house2 = WinterScenery.house2;
		Bitmap sign = (_typeRate % 2 == 0 ? WinterScenery.sign1 : WinterScenery.sign2);
		Bitmap flower1 = WinterScenery.flower1;
		Bitmap railing1 = WinterScenery.railing1;
		Bitmap railing2 = WinterScenery.railing2;

		Bitmap goodTree = WinterScenery.goodTree;
		Bitmap dieTree = WinterScenery.dieTree2;
		Bitmap dieTree2 = WinterScenery.dieTree3;

		int x, y;

		switch (_typeRate / 25) {
		case 0:
			x = _rect.left + 22;
			y = _rect.bottom + 17;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			flower1.draw(gl);
			gl.glTranslatef(Scale.getMin(10), 0, 0);
			house1.draw(gl);
			gl.glTranslatef(Scale.getMin(300), 0, 0);
			sign.draw(gl);
			gl.glPopMatrix();
			break;
		case 1:
			x = _rect.left + 35;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			cask1.draw(gl);
			// Subtracting half the tree width before drawing and adding it back afterwards centres
			// the tree at 173. The snowman then stays a fixed 258 from the cask, whichever of the
			// four trees is chosen.
			gl.glTranslatef(Scale.getMin(173) - tree.getWidth() / 2, 0, 0);
			tree.draw(gl);
			gl.glTranslatef(Scale.getMin(85) + tree.getWidth() / 2, 0, 0);

			// The snowman appears only when _typeRate % 3 is 1 or 2, so snowMan[0] never shows in
			// this layout.
			if (_typeRate % 3 > 0) {
				snowMan.draw(gl);
			}
			gl.glPopMatrix();
			break;
		case 2:
			x = _rect.left + 15;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			// The inner push/pop places the flower at 0 and tree3 at 222, then returns to x. That
			// way house2 lands at 50 from x, not from the tree.
			gl.glPushMatrix();
			flower1.draw(gl);
			gl.glTranslatef(Scale.getMin(222), 0, 0);
			tree3.draw(gl);
			gl.glPopMatrix();
			gl.glTranslatef(Scale.getMin(50), 0, 0);
			house2.draw(gl);
			// Stepping back 60 puts the first railing 10 units left of x. railing2 follows at
			// railing1's width, which is added as is, without Scale.getMin.
			gl.glTranslatef(-Scale.getMin(60), 0, 0);
			railing1.draw(gl);
			gl.glTranslatef(railing1.getWidth(), 0, 0);
			railing2.draw(gl);
			gl.glTranslatef(Scale.getMin(153), 0, 0);
			railing1.draw(gl);
			gl.glTranslatef(railing1.getWidth(), 0, 0);
			railing2.draw(gl);
			gl.glTranslatef(Scale.getMin(53), 0, 0);
			sign.draw(gl);
			gl.glPopMatrix();
			break;
		case 3:
			x = _rect.left + 35;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			goodTree.draw(gl);
			gl.glTranslatef(Scale.getMin(120), 0, 0);
			dieTree.draw(gl);
			gl.glTranslatef(Scale.getMin(157), 0, 0);
			dieTree2.draw(gl);
			gl.glPopMatrix();
			break;
		}
	}

	private void length3Back(GL10 gl) {
		Bitmap lamp = WinterScenery.lamp;
		WindMill windMill = WinterScenery.windMill;
		Bitmap tree = WinterScenery.tree[_typeRate % 4];
		Bitmap tree2 = WinterScenery.tree3;
		Bitmap tree3 = WinterScenery.tree4;
		Bitmap tree4 = WinterScenery.tree1;

		Bitmap cask1 = WinterScenery.cask3;
		Bitmap cask2 = WinterScenery.cask2;
		Bitmap house = WinterScenery.house3;
		Bitmap sign = (_typeRate % 2 == 0 ? WinterScenery.sign1 : WinterScenery.sign2);
		Bitmap flower1 = WinterScenery.flower1;
		Bitmap flower2 = WinterScenery.flower2;
		Bitmap railing1 = WinterScenery.railing1;
		Bitmap railing2 = WinterScenery.railing2;

		Bitmap goodTree = WinterScenery.goodTree;
		Bitmap dieTree1 = WinterScenery.dieTree2;
		Bitmap dieTree2 = WinterScenery.dieTree3;
		Bitmap dieTree3 = WinterScenery.dieTree1;

		int x, y;

		switch (_typeRate / 25) {
		case 0:
			x = _rect.left;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			flower1.draw(gl);
			gl.glTranslatef(Scale.getMin(45), 0, 0);

			windMill.draw(gl);
			// The same centring trick places the tree's centre at 270 from x and the cask at a
			// fixed 345, independent of tree width.
			gl.glTranslatef(Scale.getMin(225) - tree.getWidth() / 2, 0, 0);

			tree.draw(gl);
			gl.glTranslatef(Scale.getMin(75) + tree.getWidth() / 2, 0, 0);
			cask1.draw(gl);
			gl.glTranslatef(Scale.getMin(130), 0, 0);
			lamp.draw(gl);

			gl.glPopMatrix();
			break;
		case 1:
			x = _rect.left;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			// Trees, flowers and railings are three rows that all start from x. The two inner
			// push/pop pairs reset the position between rows: trees at 0, 215 and 365, flowers at
			// 198 and 313.
			gl.glPushMatrix();

			tree3.draw(gl);
			gl.glTranslatef(Scale.getMin(215), 0, 0);
			tree2.draw(gl);
			gl.glTranslatef(Scale.getMin(150), 0, 0);
			tree4.draw(gl);
			gl.glPopMatrix();

			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(198), 0, 0);
			flower1.draw(gl);
			gl.glTranslatef(Scale.getMin(115), 0, 0);
			flower2.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(Scale.getMin(50), 0, 0);
			railing1.draw(gl);
			// Each railing step adds a small gap to railing1's unscaled width, so the pieces sit
			// side by side regardless of its size.
			gl.glTranslatef(Scale.getMin(2) + railing1.getWidth(), 0, 0);
			railing2.draw(gl);
			gl.glTranslatef(Scale.getMin(213), 0, 0);
			railing1.draw(gl);
			gl.glTranslatef(Scale.getMin(2) + railing1.getWidth(), 0, 0);
			railing1.draw(gl);
			gl.glTranslatef(Scale.getMin(10) + railing1.getWidth(), 0, 0);
			railing2.draw(gl);

			gl.glPopMatrix();

			break;
		case 2:
			x = _rect.left + 20;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			gl.glPushMatrix();
			goodTree.draw(gl);
			// The tree is centred 425 from goodTree inside its own push. After the pop, the house
			// is at 65, cask2 at 75 and the sign at 485 from x.
			gl.glTranslatef(Scale.getMin(425) - tree.getWidth() / 2, 0, 0);

			tree.draw(gl);
			gl.glPopMatrix();

			gl.glTranslatef(Scale.getMin(65), 0, 0);
			house.draw(gl);
			gl.glTranslatef(Scale.getMin(10), 0, 0);
			cask2.draw(gl);

			gl.glTranslatef(Scale.getMin(410), 0, 0);
			sign.draw(gl);

			gl.glPopMatrix();
			break;
		case 3:
			x = _rect.left;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			// Offsets add up: dieTree2 at 0, flower2 at 115, dieTree1 at 163, dieTree3 at 245 and
			// the windmill at 370.
			dieTree2.draw(gl);
			gl.glTranslatef(Scale.getMin(115), 0, 0);
			flower2.draw(gl);

			gl.glTranslatef(Scale.getMin(48), 0, 0);
			dieTree1.draw(gl);

			gl.glTranslatef(Scale.getMin(82), 0, 0);
			dieTree3.draw(gl);
			gl.glTranslatef(Scale.getMin(125), 0, 0);
			windMill.draw(gl);

			gl.glPopMatrix();
			break;

		}
	}

	private void length4Back(GL10 gl) {
		Bitmap lamp = WinterScenery.lamp;
		WindMill windMill = WinterScenery.windMill;
		Bitmap tree = WinterScenery.tree[_typeRate % 4];
		// As in length3Back, the locals are renamed from their sources (tree2 is tree3, cask3 is
		// cask1, house1 is house3), so check the right-hand side before changing a layout.
		Bitmap tree2 = WinterScenery.tree3;
		Bitmap tree3 = WinterScenery.tree4;
		Bitmap tree4 = WinterScenery.tree1;

		Bitmap cask1 = WinterScenery.cask3;
		Bitmap cask2 = WinterScenery.cask2;
		Bitmap cask3 = WinterScenery.cask1;
		Bitmap house1 = WinterScenery.house3;
		Bitmap house2 = WinterScenery.house2;
		Bitmap house3 = WinterScenery.house1;
		Bitmap sign = (_typeRate % 2 == 0 ? WinterScenery.sign1 : WinterScenery.sign2);
		Bitmap flower1 = WinterScenery.flower1;
		Bitmap flower2 = WinterScenery.flower2;
		Bitmap railing1 = WinterScenery.railing1;
		Bitmap railing2 = WinterScenery.railing2;

		Bitmap goodTree = WinterScenery.goodTree;
		Bitmap dieTree1 = WinterScenery.dieTree2;
		Bitmap dieTree2 = WinterScenery.dieTree3;
		Bitmap dieTree3 = WinterScenery.dieTree1;

		int x, y;

		switch (_typeRate / 25) {
		case 0:
			x = _rect.left;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			gl.glPushMatrix();
			// tree3 is centred at 355 and the flower lands at 380 whatever tree3's width. The pop
			// then returns to x for house1 at 0, cask2 at 13, house3 at 378 and the sign at 651.
			gl.glTranslatef(Scale.getMin(355) - tree3.getWidth() / 2, 0, 0);
			tree3.draw(gl);

			gl.glTranslatef(Scale.getMin(25) + tree3.getWidth() / 2, 0, 0);
			flower1.draw(gl);
			gl.glPopMatrix();

			house1.draw(gl);
			gl.glTranslatef(Scale.getMin(13), 0, 0);
			cask2.draw(gl);

			gl.glTranslatef(Scale.getMin(365), 0, 0);
			house3.draw(gl);

			gl.glTranslatef(Scale.getMin(273), 0, 0);
			sign.draw(gl);

			gl.glPopMatrix();
			break;
		case 1:
			x = _rect.left + 28;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			// The inner row runs goodTree 0, tree4 90, tree2 220, flower1 377, tree3 437 and lamp
			// 612. After the pop, the three railings sit at 185, 260 and 455 from x.
			gl.glPushMatrix();

			goodTree.draw(gl);
			gl.glTranslatef(Scale.getMin(90), 0, 0);
			tree4.draw(gl);

			gl.glTranslatef(Scale.getMin(130), 0, 0);
			tree2.draw(gl);

			gl.glTranslatef(Scale.getMin(157), 0, 0);
			flower1.draw(gl);

			gl.glTranslatef(Scale.getMin(60), 0, 0);
			tree3.draw(gl);

			gl.glTranslatef(Scale.getMin(175), 0, 0);
			lamp.draw(gl);

			gl.glPopMatrix();

			gl.glTranslatef(Scale.getMin(185), 0, 0);
			railing1.draw(gl);
			gl.glTranslatef(Scale.getMin(75), 0, 0);
			railing1.draw(gl);
			gl.glTranslatef(Scale.getMin(195), 0, 0);
			railing1.draw(gl);

			gl.glPopMatrix();
			break;
		case 2:
			x = _rect.left + 45;
			y = _rect.bottom + 17;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

			// dieTree1 is drawn twice, at 0 and 243; dieTree2 is at 153, dieTree3 at 328, cask2 at
			// 458 and flower2 at 553.
			dieTree1.draw(gl);
			gl.glTranslatef(Scale.getMin(153), 0, 0);
			dieTree2.draw(gl);

			gl.glTranslatef(Scale.getMin(90), 0, 0);
			dieTree1.draw(gl);
			gl.glTranslatef(Scale.getMin(85), 0, 0);
			dieTree3.draw(gl);

			gl.glTranslatef(Scale.getMin(130), 0, 0);
			cask2.draw(gl);
			gl.glTranslatef(Scale.getMin(95), 0, 0);
			flower2.draw(gl);

			gl.glPopMatrix();
			break;
		case 3:
			x = _rect.left;
			y = _rect.bottom + 17;
			gl.glPushMatrix();

			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			gl.glPushMatrix();
			// The tree is centred at 82 and goodTree sits at 395. Both are popped off so the next
			// row starts again from x.
			gl.glTranslatef(Scale.getMin(82) - tree.getWidth() / 2, 0, 0);
			tree.draw(gl);
			gl.glTranslatef(Scale.getMin(313) + tree.getWidth() / 2, 0, 0);
			goodTree.draw(gl);
			gl.glPopMatrix();

			// The following offsets add up to railing1 at 48, house2 at 95, cask1 at 310, cask2 at
			// 455, cask3 at 565, the lamp at 593 and the sign at 661.
			gl.glTranslatef(Scale.getMin(48), 0, 0);
			railing1.draw(gl);

			gl.glTranslatef(Scale.getMin(47), 0, 0);
			house2.draw(gl);

			gl.glTranslatef(Scale.getMin(215), 0, 0);
			cask1.draw(gl);

			gl.glTranslatef(Scale.getMin(145), 0, 0);
			cask2.draw(gl);

			gl.glTranslatef(Scale.getMin(110), 0, 0);
			cask3.draw(gl);

			gl.glTranslatef(Scale.getMin(28), 0, 0);
			lamp.draw(gl);

			gl.glTranslatef(Scale.getMin(68), 0, 0);

			sign.draw(gl);
			gl.glPopMatrix();

			break;
		}
	}
}
