/*
 * Draws autumn roadside scenery for one road segment with OpenGL ES 1.x. drawFront and drawBack
 * pick a layout from the inherited _length (1 to 4). Each layout method then picks one of up to
 * four arrangements from _typeRate / 25, and picks sprite variants from _typeRate modulo small
 * numbers. Every arrangement takes an anchor offset from the inherited _rect's left and bottom,
 * pushes the matrix and draws AutumnScenery bitmaps and sprites by stepping with relative
 * glTranslatef calls. It then pops the matrix, so the caller's transform is left unchanged;
 * design-unit offsets go through Scale.getMin, while bitmap widths are added as they are.
 */
package com.melverio.turbo.maingame.road;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.resource.pic.AutumnScenery;

import javax.microedition.khronos.opengles.GL10;

/**
 * Holds no state of its own. _length, _typeRate and _rect come from SeasonDraw and are read on
 * every draw call, so they decide both positions and which items appear.
 */
public class AutumnDraw extends SeasonDraw {

    @Override
    public void drawFront(GL10 gl) {
        // _length selects the front layout; any value outside 1 to 4 falls to default and draws
        // nothing.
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

        default:
            break;
        }

    }

    @Override
    public void drawBack(GL10 gl) {

        // Same dispatch as drawFront, but to the back-layer methods; any other _length again draws
        // nothing.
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
        default:
            break;
        }

    }

    /**
     * Autumn has no slab layer, so this override is left empty.
     */
    @Override
    public void drawSlab(GL10 gl) {
    }

    private void length1Front(GL10 gl) {
        // Even _typeRate picks rabbit1 and odd picks rabbit2. Only quotients 1 and 2 of _typeRate
        // / 25 draw anything here; 0, 3 and any other quotient draw nothing.
        MovingSprite rabbit = _typeRate % 2 == 0 ? AutumnScenery.rabbit1 : AutumnScenery.rabbit2;
        Bitmap leaf = AutumnScenery.leaf;
        int x;
        int y;
        switch (_typeRate / 25) {
        case 1:
            x = _rect.left + 118;
            y = _rect.bottom + 13;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            rabbit.draw(gl);
            gl.glPopMatrix();
            break;
        case 2:
            // The leaf slides 6 units right for each step of _typeRate % 25. For _typeRate 57, 57
            // / 25 = 2 selects this case and x = left + 40 + 7 * 6 = left + 82.
            x = _rect.left + 40 + _typeRate % 25 * 6;
            y = _rect.bottom + 3;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            // Skips the leaf when _typeRate is a multiple of 3, so 57 draws nothing while 58 draws
            // it at left + 88.
            if (_typeRate % 3 > 0) {
                leaf.draw(gl);
            }
            gl.glPopMatrix();
            break;
        }
    }

    private void length2Front(GL10 gl) {
        MovingSprite rabbit = _typeRate % 2 == 0 ? AutumnScenery.rabbit1 : AutumnScenery.rabbit2;
        MovingSprite squirrel = AutumnScenery.squirrel;
        Bitmap leaf = AutumnScenery.leaf;

        int x;
        int y;
        // Quotient 2 has no case, so _typeRate 50 to 74 draws nothing in front for this length.
        switch (_typeRate / 25) {
        case 0:
            x = _rect.left + 150;
            y = _rect.bottom + 15;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            squirrel.draw(gl);
            gl.glPopMatrix();
            break;
        case 1:
            x = _rect.left + 100 + _typeRate % 25 * 4;
            y = _rect.bottom + 7;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            leaf.draw(gl);
            // This offset is relative to the first leaf, not to the anchor: the second leaf lands
            // 125 units further right with y reduced by 15, so both leaves slide together as
            // _typeRate changes.
            gl.glTranslatef(Scale.getMin(125.0F), -Scale.getMin(15.0F), 0);
            leaf.draw(gl);
            gl.glPopMatrix();
            break;
        case 3:
            // Steps 10 units for each value of _typeRate % 25; _typeRate 83 gives x = left + 30 +
            // 8 * 10 = left + 110.
            x = _rect.left + 30 + _typeRate % 25 * 10;
            y = _rect.bottom + 13;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            // Draws only when _typeRate % 4 is 2 or 3. For 83 it is 3, and because 83 is odd the
            // sprite is rabbit2.
            if (_typeRate % 4 > 1) {
                rabbit.draw(gl);
            }
            gl.glPopMatrix();
            break;
        }

    }

    private void length3Front(GL10 gl) {
        MovingSprite rabbit = _typeRate % 2 == 0 ? AutumnScenery.rabbit1 : AutumnScenery.rabbit2;
        MovingSprite squirrel = AutumnScenery.squirrel;
        Bitmap leaf = AutumnScenery.leaf;
        int x;
        int y;
        // Only quotients 1 and 3 draw for this length.
        switch (_typeRate / 25) {
        case 1:
            x = _rect.left + 75;
            y = _rect.bottom - 8;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            leaf.draw(gl);
            // Translates add up, so the three leaves sit at offsets (0, 0), (75, 10) and (305, -5)
            // from the anchor.
            gl.glTranslatef(Scale.getMin(75.0F), Scale.getMin(10.0F), 0);
            leaf.draw(gl);
            gl.glTranslatef(Scale.getMin(230.0F), -Scale.getMin(15.0F), 0);
            leaf.draw(gl);
            gl.glPopMatrix();
            break;
        case 3:
            x = _rect.left + 146;
            y = _rect.bottom + 15;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            if (_typeRate % 3 > 0) {
                // The nested push keeps the rabbit's 156-unit lift from carrying over, so the
                // squirrel is placed from the anchor again.
                gl.glPushMatrix();
                gl.glTranslatef(0, Scale.getMin(156.0F), 0);
                rabbit.draw(gl);
                gl.glPopMatrix();
            }
            // The squirrel appears only when _typeRate % 5 is 2, 3 or 4, independently of the
            // rabbit test above.
            if (_typeRate % 5 > 1) {
                gl.glTranslatef(Scale.getMin(165.0F), 0, 0);
                squirrel.draw(gl);
            }
            gl.glPopMatrix();
            break;
        }

    }

    private void length4Front(GL10 gl) {
        // Both rabbits are used together here, so _typeRate picks only the arrangement, not the
        // sprite. Only quotients 2 and 3 draw.
        MovingSprite rabbit1 = AutumnScenery.rabbit1;
        MovingSprite rabbit2 = AutumnScenery.rabbit2;
        MovingSprite squirrel = AutumnScenery.squirrel;
        Bitmap leaf = AutumnScenery.leaf;
        int x;
        int y;
        switch (_typeRate / 25) {
        case 2:
            x = _rect.left + 75;
            y = _rect.bottom - 8;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            leaf.draw(gl);
            gl.glTranslatef(Scale.getMin(75.0F), Scale.getMin(10.0F), 0);
            leaf.draw(gl);
            gl.glTranslatef(Scale.getMin(230.0F), -Scale.getMin(15.0F), 0);
            leaf.draw(gl);
            gl.glPopMatrix();
            break;
        case 3:
            x = _rect.left + 140;
            y = _rect.bottom + 15;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            rabbit2.draw(gl);
            // Offsets accumulate: rabbit2 sits at the anchor, rabbit1 55 units right of it, and
            // the squirrel at 330.
            gl.glTranslatef(Scale.getMin(55.0F), 0, 0);
            rabbit1.draw(gl);
            gl.glTranslatef(Scale.getMin(275.0F), 0, 0);
            squirrel.draw(gl);
            gl.glPopMatrix();
            break;
        }
    }

    private void length1Back(GL10 gl) {
        // Variants come from different moduli. reed1 appears only when _typeRate is a multiple of
        // 3, variant 1 of the mushroom and stump on even values, and the tree index is _typeRate %
        // 3. For _typeRate 50 this gives reed2, mushRoom1, tree[2] and treeStump1, and 50 / 25 = 2
        // draws the tree.
        Bitmap reed = _typeRate % 3 == 0 ? AutumnScenery.reed1 : AutumnScenery.reed2;
        Bitmap mushRoom = _typeRate % 2 == 0 ? AutumnScenery.mushRoom1 : AutumnScenery.mushRoom2;
        Bitmap sign = AutumnScenery.sign;
        Bitmap tree = AutumnScenery.tree[_typeRate % 3];
        Bitmap treeStump = _typeRate % 2 == 0 ? AutumnScenery.treeStump1 : AutumnScenery.treeStump2;
        Bitmap lamp = AutumnScenery.lamp;
        int x, y;

        // Every back arrangement in this file anchors 19 units above _rect.bottom; only the x
        // offset differs.
        switch (_typeRate / 25) {
        case 0:
            x = _rect.left + 3;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            reed.draw(gl);
            gl.glPopMatrix();
            break;
        case 1:
            x = _rect.left + 10;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            mushRoom.draw(gl);
            
            // The sign ends up 155 units right of the mushroom because this translate builds on
            // the anchor already applied.
            gl.glTranslatef(Scale.getMin(155.0F), 0, 0);
            sign.draw(gl);
            gl.glPopMatrix();
            
            break;
        case 2:
            x = _rect.left + 125;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            // Subtracting half the tree's width shifts the tree left, so left + 125 marks its
            // middle and trees of any width from the array stay centred there.
            gl.glTranslatef(Scale.getMin(x) - tree.getWidth() / 2.0F, Scale.getMin(y), 0);
            tree.draw(gl);
            gl.glPopMatrix();
            break;
        case 3:
            x = _rect.left + 20;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            treeStump.draw(gl);

            // The lamp is placed 115 units right of the stump, from the same anchor.
            gl.glTranslatef(Scale.getMin(115.0F), 0, 0);
            lamp.draw(gl);
            gl.glPopMatrix();
            break;
        }
    }

    private void length2Back(GL10 gl) {
        Bitmap reed2 = AutumnScenery.reed2;
        Bitmap reed1 = AutumnScenery.reed1;
        Bitmap railing = AutumnScenery.railing;
        Bitmap house = AutumnScenery.house[_typeRate % 3];
        Bitmap mushRoom2 = AutumnScenery.mushRoom2;
        Bitmap sign = AutumnScenery.sign;
        Bitmap tree = AutumnScenery.tree[_typeRate % 3];
        Bitmap dieTree = _typeRate % 2 == 0 ? AutumnScenery.dieTree1 : AutumnScenery.dieTree2;
        Bitmap treeStump1 = AutumnScenery.treeStump1;
        Bitmap treeStump2 = AutumnScenery.treeStump2;
        Bitmap lamp = AutumnScenery.lamp;

        int x, y;
        switch (_typeRate / 25) {
        case 0:
            x = _rect.left - 10;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            // Only this arrangement varies its first item: even _typeRate draws reed2, odd draws a
            // railing.
            if (_typeRate % 2 == 0) {
                reed2.draw(gl);
            } else {
                railing.draw(gl);
            }

            // Centres the house 205 units from the anchor, because its left edge goes to 205 minus
            // half its width.
            gl.glTranslatef(Scale.getMin(205.0F) - house.getWidth() / 2.0F, 0, 0);
            house.draw(gl);            

            // Stepping by the full width moves from the house's left edge to its right edge, so
            // the lamp sits at 205 plus half the house width, whichever house variant is chosen.
            gl.glTranslatef(house.getWidth(), 0, 0);
            lamp.draw(gl);

            gl.glPopMatrix();
            break;
        case 1:
            x = _rect.left;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            reed2.draw(gl);

            gl.glTranslatef(Scale.getMin(255.0F) - tree.getWidth() / 2.0F, 0, 0);
            tree.draw(gl);

            // Adding the half width back cancels the earlier subtraction, so the sign lands at
            // Scale.getMin(255) + Scale.getMin(80) from the anchor, whatever the tree's width.
            gl.glTranslatef(Scale.getMin(80.0F) + tree.getWidth() / 2.0F, 0, 0);
            sign.draw(gl);
            
            gl.glPopMatrix();
            break;
        case 2:
            x = _rect.left;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            dieTree.draw(gl);
            
            // The offsets accumulate to 170 for treeStump1, 250 for mushRoom2 and 300 for
            // treeStump2.
            gl.glTranslatef(Scale.getMin(170.0F), 0, 0);
            treeStump1.draw(gl);
            
            gl.glTranslatef(Scale.getMin(80.0F), 0, 0);
            mushRoom2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(50.0F), 0, 0);
            treeStump2.draw(gl);
            gl.glPopMatrix();
            break;
        case 3:
            x = _rect.left + 10;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            
            // The inner push lets the reeds move without shifting the railings, which start again
            // from the anchor.
            gl.glPushMatrix();
            reed2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(225.0F), 0, 0);
            reed1.draw(gl);
            gl.glPopMatrix();
            
            // Railings step by 132 units and land at -26, 106 and 238 from the anchor.
            gl.glTranslatef(-Scale.getMin(26.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(132.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(132.0F), 0, 0);
            railing.draw(gl);

            gl.glPopMatrix();
            break;
        }
    }

    private void length3Back(GL10 gl) {

        Bitmap reed2 = AutumnScenery.reed2;
        Bitmap reed1 = AutumnScenery.reed1;
        Bitmap railing = AutumnScenery.railing;
        Bitmap house = AutumnScenery.house[_typeRate % 3];
        Bitmap house1 = AutumnScenery.house1;
        Bitmap house2 = AutumnScenery.house2;
        MovingSprite rabbit = _typeRate % 2 == 0 ? AutumnScenery.rabbit1 : AutumnScenery.rabbit2;
        Bitmap mushRoom2 = AutumnScenery.mushRoom2;
        Bitmap sign = AutumnScenery.sign;
        Bitmap tree = AutumnScenery.tree[_typeRate % 3];
        Bitmap tree2 = AutumnScenery.tree2;
        Bitmap tree1 = AutumnScenery.tree1;
        Bitmap dieTree = _typeRate % 2 == 0 ? AutumnScenery.dieTree1 : AutumnScenery.dieTree2;
        Bitmap treeStump1 = AutumnScenery.treeStump1;
        Bitmap treeStump2 = AutumnScenery.treeStump2;
        Bitmap lamp = AutumnScenery.lamp;
        int x, y;
        // Same four quotients as the other back layouts, each anchored at a different x offset.
        switch (_typeRate / 25) {
        case 0:
            x = _rect.left - 15;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            
            // The inner push holds the row of house1, railing at 205, house2 at 322 and sign at
            // 492, so after the pop the rabbit is placed from the anchor.
            gl.glPushMatrix();
            house1.draw(gl);
            
            gl.glTranslatef(Scale.getMin(205.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(117.0F), 0, 0);
            house2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(170.0F), 0, 0);
            sign.draw(gl);
            gl.glPopMatrix();
            
            // The rabbit is shifted 43 units right and lifted 152 units on y from the anchor.
            gl.glTranslatef(Scale.getMin(43.0F), Scale.getMin(152.0F), 0);
            rabbit.draw(gl); 
            gl.glPopMatrix();
            break;
        case 1:
            x = _rect.left + 10;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            
            // tree2 and tree1 are drawn inside their own push, so the four railings start from the
            // anchor at -10, 122, 254 and 386.
            gl.glPushMatrix();
            tree2.draw(gl);
            gl.glTranslatef(Scale.getMin(255.0F), 0, 0);
            tree1.draw(gl);            
            gl.glPopMatrix(); 
            
            gl.glTranslatef(-Scale.getMin(10.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(132.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(132.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(132.0F), 0, 0);
            railing.draw(gl);
            
            gl.glPopMatrix();
            break;
        case 2:
            x = _rect.left + 35;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                        
            sign.draw(gl);
            
            gl.glTranslatef(Scale.getMin(70.0F), 0, 0);
            reed2.draw(gl);

            gl.glTranslatef(Scale.getMin(235.0F), 0, 0);
            mushRoom2.draw(gl);
            
            // Cumulative offsets are 0, 70 and 305, then 435 for the tree's middle, with half its
            // width taken off as in the other tree placements.
            gl.glTranslatef(Scale.getMin(130.0F) - tree.getWidth() / 2.0F, 0, 0);
            tree.draw(gl);
            gl.glPopMatrix();
            break;
        case 3:
            x = _rect.left + 60;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            
            // Offsets build up to 0, 40, 295 and 385 from the anchor at left + 60.
            mushRoom2.draw(gl);
            gl.glTranslatef(Scale.getMin(40.0F), 0, 0);
            house1.draw(gl);
            
            gl.glTranslatef(Scale.getMin(255.0F), 0, 0);
            reed1.draw(gl);
            
            gl.glTranslatef(Scale.getMin(90.0F), 0, 0);
            lamp.draw(gl);
            gl.glPopMatrix();
            break;
        }
    }

    private void length4Back(GL10 gl) {
        Bitmap reed2 = AutumnScenery.reed2;
        Bitmap reed1 = AutumnScenery.reed1;
        Bitmap railing = AutumnScenery.railing;
        Bitmap house = AutumnScenery.house[_typeRate % 3];
        Bitmap house1 = AutumnScenery.house1;
        Bitmap house2 = AutumnScenery.house2;
        Bitmap house3 = AutumnScenery.house3;
        MovingSprite rabbit1;
        if (_typeRate % 2 == 0) {
            rabbit1 = AutumnScenery.rabbit1;
        } else {
            rabbit1 = AutumnScenery.rabbit2;
        }
        MovingSprite squirrel = AutumnScenery.squirrel;
        Bitmap mushRoom2 = AutumnScenery.mushRoom2;
        Bitmap mushRoom1 = AutumnScenery.mushRoom1;
        Bitmap sign = AutumnScenery.sign;
        Bitmap tree = AutumnScenery.tree[_typeRate % 3];
        Bitmap tree2 = AutumnScenery.tree2;
        Bitmap tree3 = AutumnScenery.tree3;
        Bitmap tree1 = AutumnScenery.tree1;
        Bitmap dieTree1 = AutumnScenery.dieTree1;
        Bitmap dieTree2 = AutumnScenery.dieTree2;
        Bitmap treeStump1 = AutumnScenery.treeStump1;
        Bitmap treeStump2 = AutumnScenery.treeStump2;
        Bitmap lamp = AutumnScenery.lamp;
        int x, y;

        switch (_typeRate / 25) {
        case 0:
            x = _rect.left + 40;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            
            // The stump and two reeds, at 0, 110 and 420, sit inside their own push, so the
            // squirrel is placed from the anchor.
            gl.glPushMatrix();
            treeStump2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(110.0F), 0, 0);
            reed2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(310.0F), 0, 0);
            reed2.draw(gl);
            gl.glPopMatrix();
            
            // The squirrel is lifted 27 units. The next translate drops those 27 again, so the
            // railings, dieTree1 and the last railing stand on the base line at 85, 217, 322 and
            // 437.
            gl.glTranslatef(-Scale.getMin(5.0F), Scale.getMin(27.0F), 0);
            squirrel.draw(gl);
            
            gl.glTranslatef(Scale.getMin(90.0F), -Scale.getMin(27.0F), 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(132.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(105.0F), 0, 0);
            dieTree1.draw(gl);
            
            gl.glTranslatef(Scale.getMin(115.0F), 0, 0);
            railing.draw(gl);
            gl.glPopMatrix();
            break;
        case 1:
            // The anchor starts 155 units into the segment; reed2 follows 140 units on and the
            // lamp 435 units from the anchor.
            x = _rect.left + 155;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            reed1.draw(gl);
            
            gl.glTranslatef(Scale.getMin(140.0F), 0, 0);
            reed2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(295.0F), 0, 0);
            lamp.draw(gl);
            gl.glPopMatrix();
            break;
        case 2:
            x = _rect.left;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            // Seven items walk right from the segment's left edge, at 0, 100, 160, 240, 395, 475
            // and 655.
            tree3.draw(gl);
            
            gl.glTranslatef(Scale.getMin(100.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(60.0F), 0, 0);
            tree1.draw(gl);
            
            gl.glTranslatef(Scale.getMin(80.0F), 0, 0);
            mushRoom2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(155.0F), 0, 0);
            railing.draw(gl);
            
            gl.glTranslatef(Scale.getMin(80.0F), 0, 0);
            tree2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(180.0F), 0, 0);
            sign.draw(gl);
            gl.glPopMatrix();
            break;
        case 3:
            x = _rect.left - 5;
            y = _rect.bottom + 19;
            gl.glPushMatrix();
            gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
            dieTree2.draw(gl);
            
            gl.glTranslatef(Scale.getMin(128.0F), 0, 0);
            railing.draw(gl);
            
            // The walk jumps to 568 for mushRoom1 and then steps back with negative translates:
            // house2 at 433, house3 at 333 and the last railing at 253. Draw order here therefore
            // differs from left-to-right order.
            gl.glTranslatef(Scale.getMin(440.0F), 0, 0);
            mushRoom1.draw(gl);
            
            gl.glTranslatef(-Scale.getMin(135.0F), 0, 0);
            house2.draw(gl);
            
            gl.glTranslatef(-Scale.getMin(100.0F), 0, 0);
            house3.draw(gl);
            
            gl.glTranslatef(-Scale.getMin(80.0F), 0, 0);
            railing.draw(gl);
            
            gl.glPopMatrix(); 
            break;
        }
    }
}
