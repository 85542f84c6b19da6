/*
 * Draws the summer roadside scenery for one road segment with OpenGL ES, as a front layer and a
 * back layer that callers reach through drawFront and drawBack. Both methods pick a layout method
 * from the inherited _length (1 to 4). Each layout method then picks one of four arrangements from
 * _typeRate / 25, and further remainders of _typeRate decide which props appear and which sprite
 * variants are used. Every arrangement starts from the left and bottom edges of the inherited
 * _rect. It wraps its drawing in glPushMatrix/glPopMatrix and chains glTranslatef calls, so each
 * prop is placed relative to the one before it.
 */
package com.melverio.turbo.maingame.road;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.resource.pic.SummerScenery;

import javax.microedition.khronos.opengles.GL10;

/**
 * the classes for draw road scenery
 */
public class SummerDraw extends SeasonDraw {

    public SummerDraw() {

    }

    @Override
    public void drawSlab(GL10 gl) {

    }

    @Override
    public void drawFront(GL10 gl) {

        // A _length outside 1 to 4 matches no case, so no front scenery is drawn.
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

    @Override
    public void drawBack(GL10 gl) {
        // Uses the same _length dispatch as drawFront, and both layers read the same _typeRate, so
        // a segment's front and back arrangements come from one value.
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
        // An even _typeRate uses the first octopus and starfish variants and an odd one the
        // second; for example, 37 gives octups2 and starFish2.
        MovingSprite octups = _typeRate % 2 == 0 ? SummerScenery.octups1 : SummerScenery.octups2;
        Bitmap starFish = _typeRate % 2 == 0 ? SummerScenery.starFish1 : SummerScenery.starFish2;
        Bitmap chair = SummerScenery.chair;
        int x, y;
        // The quotient picks the arrangement: 0–24 gives case 0, 25–74 gives the two starfish
        // cases, and 75–99 gives the chair with an octopus. Quotients outside 0 to 3 draw nothing.
        switch (_typeRate / 25) {
            case 0:
                x = _rect.left + 58;
                y = _rect.bottom + 12;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                // The octopus appears only when the remainder is above 1; for example, 12 gives 2
                // and draws it, while 10 gives 0 and skips it.
                if ((_typeRate % 5) > 1) {
                    octups.draw(gl);
                }
                gl.glPopMatrix();
                break;
            case 1:
            case 2:
                // The starfish moves 5 units right for each step of _typeRate within its band of
                // 25. For 37, 37 % 25 = 12, so x = left + 25 + 60 = left + 85.
                x = _rect.left + 25 + _typeRate % 25 * 5;
                y = _rect.bottom + 3;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                // For non-negative values, the starfish is skipped only when _typeRate is a
                // multiple of 5.
                if ((_typeRate % 5) > 0) {
                    starFish.draw(gl);
                }
                gl.glPopMatrix();
                break;
            case 3:
                x = _rect.left + 20;
                y = _rect.bottom + 15;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                chair.draw(gl);
                // This translation adds to the chair's, so the octopus sits 60 right of and 2
                // below the chair rather than relative to _rect.
                gl.glTranslatef(Scale.getMin(60f), -Scale.getMin(2f), 0);
                octups.draw(gl);
                gl.glPopMatrix();
                break;
        }

    }

    private void length2Front(GL10 gl) {
        Bitmap starFish1 = SummerScenery.starFish1;
        Bitmap starFish2 = SummerScenery.starFish2;
        Bitmap pipe = SummerScenery.pipe;
        int x, y;
        // There is no case 1, so a _typeRate of 25–49 leaves this front layer empty.
        switch (_typeRate / 25) {
            case 0:
                x = _rect.left + 130;
                y = _rect.bottom + 8;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                // The two starfish have independent gates: starFish2 needs _typeRate % 5 > 1 and
                // starFish1 needs _typeRate % 3 > 0. For example, 10 gives remainders 0 and 1, so
                // only starFish1 is drawn.
                if ((_typeRate % 5) > 1) {
                    starFish2.draw(gl);
                }
                // The offset is applied even when starFish2 was skipped, so starFish1 still lands
                // 95 right of and 23 below the first spot.
                gl.glTranslatef(Scale.getMin(95f), -Scale.getMin(23f), 0);
                if ((_typeRate % 3) > 0) {
                    starFish1.draw(gl);
                }
                gl.glPopMatrix();
                break;
            case 2:
                x = _rect.left + 180;
                y = _rect.bottom - 32;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                // The pipe is drawn only for an odd _typeRate.
                if ((_typeRate % 2) > 0) {
                    pipe.draw(gl);
                }
                gl.glPopMatrix();
                break;
            case 3:
                x = _rect.left + 130;
                y = _rect.bottom + 8;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                // Uses the same placement as case 0 but stricter gates, so fewer starfish appear
                // in this band. For example, 80 gives remainders 0 and 2, so only starFish1 is
                // drawn.
                if ((_typeRate % 5) > 2) {
                    starFish2.draw(gl);
                }
                gl.glTranslatef(Scale.getMin(95f), -Scale.getMin(23f), 0);
                if ((_typeRate % 3) > 1) {
                    starFish1.draw(gl);
                }
                gl.glPopMatrix();
                break;
        }

    }

    private void length3Front(GL10 gl) {
        Bitmap starFish1 = SummerScenery.starFish1;
        Bitmap starFish2 = SummerScenery.starFish2;
        Bitmap pipe = SummerScenery.pipe;
        Bitmap chair = SummerScenery.chair;
        // The variant choice is the reverse of length1Front: an odd _typeRate selects octups1
        // here.
        MovingSprite octups = _typeRate % 2 > 0 ? SummerScenery.octups1 : SummerScenery.octups2;
        int x, y;
        switch (_typeRate / 25) {
            case 0:
                x = _rect.left + 95;
                y = _rect.bottom - 32;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                if ((_typeRate % 3) > 0) {
                    pipe.draw(gl);
                }
                gl.glPopMatrix();
                break;
            case 1:
                x = _rect.left + 95;
                y = _rect.bottom + 5;
                gl.glPushMatrix();
                // The octopus gets its own push/pop so its translation does not shift the starfish
                // drawn next.
                gl.glTranslatef(Scale.getMin(x + 85), Scale.getMin(y + 13), 0);
                octups.draw(gl);
                gl.glPopMatrix();
                gl.glPushMatrix();
                // The first starfish moves 2 units per step, and the second one's extra offset
                // grows by 1 per step. For 30, 30 % 25 = 5, so the first sits at x + 10 and the
                // second 155 further right and 20 lower.
                gl.glTranslatef(Scale.getMin(x + (_typeRate % 25) * 2), Scale.getMin(y), 0);
                if ((_typeRate % 2) > 0) {
                    starFish2.draw(gl);
                }
                gl.glTranslatef(Scale.getMin(150 + (_typeRate % 25)), -Scale.getMin(20f), 0);
                if ((_typeRate % 3) > 1) {
                    starFish1.draw(gl);
                }
                gl.glPopMatrix();
                break;

            case 2:
                x = _rect.left + 65;
                y = _rect.bottom;
                gl.glPushMatrix();
                // starFish1 moves 7 units per step; for 60, 60 % 25 = 10, so x = left + 65 + 70 =
                // left + 135.
                gl.glTranslatef(Scale.getMin(x + (_typeRate % 25) * 7), Scale.getMin(y), 0);
                starFish1.draw(gl);
                gl.glPopMatrix();
                gl.glPushMatrix();
                // x + 200 - 65 resolves to left + 200, a fixed spot for the chair whatever the
                // starfish position.
                gl.glTranslatef(Scale.getMin(x + 200 - 65), Scale.getMin(y + 19), 0);
                chair.draw(gl);
                gl.glPopMatrix();
                break;
            case 3:
                x = _rect.left + 65;
                y = _rect.bottom;
                gl.glPushMatrix();
                // Draws the same moving starfish as case 2, without the chair.
                gl.glTranslatef(Scale.getMin(x + (_typeRate % 25) * 7), Scale.getMin(y), 0);
                starFish1.draw(gl);
                gl.glPopMatrix();
                break;
        }
    }

    private void length4Front(GL10 gl) {
        MovingSprite octups = _typeRate % 2 == 0 ? SummerScenery.octups1 : SummerScenery.octups2;
        Bitmap starFish = _typeRate % 2 == 0 ? SummerScenery.starFish1 : SummerScenery.starFish2;
        Bitmap chair = SummerScenery.chair;
        Bitmap pipe = SummerScenery.pipe;
        int x, y;
        switch (_typeRate / 25) {
            case 0:
            // Cases 0 and 3 share this layout, with the starfish moving 10 units per step; for 80,
            // 80 % 25 = 5, so x = left + 150.
            case 3:
                x = _rect.left + 100 + (_typeRate % 25) * 10;
                y = _rect.bottom;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                starFish.draw(gl);
                gl.glPopMatrix();
                break;

            case 1:
                x = _rect.left + 255;
                y = _rect.bottom + 15;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                octups.draw(gl);
                // The chair offset is measured from the octopus, not from _rect.
                gl.glTranslatef(Scale.getMin(93f), Scale.getMin(3f), 0);
                chair.draw(gl);
                gl.glPopMatrix();
                break;
            case 2:
                x = _rect.left + 185;
                y = _rect.bottom - 32;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                pipe.draw(gl);
                // The starfish offset is measured from the pipe. It moves 110 plus 5 per step to
                // the right and 32 back up from the pipe's level below the edge.
                gl.glTranslatef(Scale.getMin(110 + (_typeRate % 25) * 5), Scale.getMin(32f), 0);
                starFish.draw(gl);
                gl.glPopMatrix();
                break;

        }

    }

    private void length1Back(GL10 gl) {
        Bitmap tree3 = SummerScenery.tree3;
        Bitmap signShort = SummerScenery.sign2;
        // The tall sign alternates in pairs of values: _typeRate % 4 of 0 or 1 picks sign1, and 2
        // or 3 picks sign3.
        Bitmap signHigh = _typeRate % 4 < 2 ? SummerScenery.sign1 : SummerScenery.sign3;
        Bitmap fishShelf = SummerScenery.fishShelf;
        Bitmap paperBox1 = SummerScenery.paperBox1;
        Bitmap umbrella = SummerScenery.umbrella;
        int x, y;
        switch (_typeRate / 25) {
            case 0:
                x = _rect.left - 3;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                // By _typeRate % 3, a remainder of 0 draws only the tree, 1 adds the tall sign,
                // and 2 adds both signs.
                if ((_typeRate % 3) > 0) {
                    signHigh.draw(gl);
                    // The sign's width is added without Scale.getMin, unlike the numeric offsets.
                    // There is no translation after signShort, so tree3 is drawn at the same
                    // origin as signShort.
                    gl.glTranslatef(signHigh.getWidth(), 0, 0);
                }
                if ((_typeRate % 3) > 1) {
                    signShort.draw(gl);
                }

                tree3.draw(gl);
                gl.glPopMatrix();
                break;
            case 1:
                x = _rect.left + 2;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                fishShelf.draw(gl);

                gl.glPopMatrix();
                break;
            case 2:
                x = _rect.left + 2;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                paperBox1.draw(gl);

                gl.glPopMatrix();
                break;
            case 3:
                x = _rect.left + 2;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                umbrella.draw(gl);

                gl.glPopMatrix();
                break;
        }
    }

    private void length2Back(GL10 gl) {
        Bitmap paperBox2 = SummerScenery.paperBox2;
        Bitmap tree2 = SummerScenery.tree2;
        Bitmap house3 = SummerScenery.house3;
        Bitmap lamp = SummerScenery.lamp;
        Bitmap signShort = SummerScenery.sign2;
        Bitmap signHigh = _typeRate % 4 < 2 ? SummerScenery.sign1 : SummerScenery.sign3;
        Bitmap clothShelf = SummerScenery.clothShelf;
        Bitmap woodBox = SummerScenery.woodBox;
        Bitmap house2 = SummerScenery.house2;
        MovingSprite octups2 = SummerScenery.octups2;
        int x, y;
        switch (_typeRate / 25) {
            case 0:
                x = _rect.left + 48;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                clothShelf.draw(gl);

                gl.glPopMatrix();
                break;
            case 1:
                x = _rect.left + 23;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                house3.draw(gl);
                // Shifting by 1.07 times the house width leaves a small gap before the sign or the
                // lamp.
                gl.glTranslatef(house3.getWidth() * 1.07f, 0, 0);
                // This test matches exactly the non-negative values that chose sign3 above, so in
                // this branch signHigh is sign3, and the other values get the lamp.
                if ((_typeRate % 4) > 1) {
                    signHigh.draw(gl);
                } else {
                    lamp.draw(gl);
                }
                gl.glPopMatrix();
                break;
            case 2:
                x = _rect.left;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                tree2.draw(gl);
                // The offsets chain from tree2's origin, placing paperBox2 at 40 and woodBox at
                // 210.
                gl.glTranslatef(Scale.getMin(40f), 0, 0);
                paperBox2.draw(gl);
                gl.glTranslatef(Scale.getMin(170f), 0, 0);
                woodBox.draw(gl);
                gl.glPopMatrix();
                break;
            case 3:
                x = _rect.left;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                house2.draw(gl);
                gl.glTranslatef(house2.getWidth(), 0, 0);
                signShort.draw(gl);
                // The octopus is placed relative to the sign's origin, 160 back and 124 up.
                gl.glTranslatef(-Scale.getMin(160f), Scale.getMin(124f), 0);
                octups2.draw(gl);
                gl.glPopMatrix();

                break;
        }
    }

    private void length3Back(GL10 gl) {
        Bitmap tree1 = SummerScenery.tree1;
        Bitmap tree2 = SummerScenery.tree2;
        Bitmap tree3 = SummerScenery.tree3;
        Bitmap umbrella = SummerScenery.umbrella;
        Bitmap house3 = SummerScenery.house3;
        Bitmap lamp = SummerScenery.lamp;
        Bitmap sign2 = SummerScenery.sign2;
        Bitmap sign1 = SummerScenery.sign1;
        Bitmap sign3 = SummerScenery.sign3;
        Bitmap clothShelf = SummerScenery.clothShelf;
        Bitmap fishShelf = SummerScenery.fishShelf;
        Bitmap house2 = SummerScenery.house2;
        int x, y;
        switch (_typeRate / 25) {
            case 0:
                x = _rect.left - 20;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                tree1.draw(gl);

                // The offsets chain from tree1: sign1 at 40, sign2 at 68 and tree2 at 178, whether
                // or not sign2 is drawn.
                gl.glTranslatef(Scale.getMin(40f), 0, 0);

                sign1.draw(gl);

                gl.glTranslatef(Scale.getMin(28f), 0, 0);
                if ((_typeRate % 3) > 0) {
                    sign2.draw(gl);
                }

                gl.glTranslatef(Scale.getMin(110f), 0, 0);
                tree2.draw(gl);

                gl.glPopMatrix();
                break;
            case 1:
                x = _rect.left + 10;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                fishShelf.draw(gl);
                // The gap after the fish shelf is its own width plus 80 units.
                gl.glTranslatef(fishShelf.getWidth() + Scale.getMin(80f), 0, 0);

                clothShelf.draw(gl);

                gl.glPopMatrix();
                break;
            case 2:
                x = _rect.left;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                if ((_typeRate % 3) > 0) {
                    tree3.draw(gl);
                } else {
                    tree2.draw(gl);
                }
                // The step always uses tree3's width, even when tree2 was drawn, so the umbrella's
                // spot does not depend on which tree appears.
                gl.glTranslatef(tree3.getWidth() + Scale.getMin(10f), 0, 0);
                umbrella.draw(gl);
                gl.glTranslatef(umbrella.getWidth() + Scale.getMin(15f), 0, 0);
                // sign3 shows when _typeRate % 6 is 3 to 5, and sign1 when % 4 is 2 or 3. For
                // example, 53 gives 5 and 1, so only sign3 is drawn.
                if (_typeRate % 6 > 2) {
                    sign3.draw(gl);
                }
                gl.glTranslatef(Scale.getMin(45f), 0, 0);
                if (_typeRate % 4 > 1) {
                    sign1.draw(gl);
                }
                gl.glPopMatrix();
                break;
            case 3:
                x = _rect.left;
                y = _rect.bottom + 20;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                // The nested push keeps the tree and lamp offsets (220, then 370) from moving the
                // house, which is drawn from the segment origin after the pop.
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(220f), 0, 0);
                tree3.draw(gl);
                gl.glTranslatef(Scale.getMin(150f), 0, 0);
                lamp.draw(gl);
                gl.glPopMatrix();

                if ((_typeRate % 2) > 0) {
                    house2.draw(gl);
                } else {
                    // For an even _typeRate, house3 replaces house2 and is shifted 35 units right.
                    gl.glTranslatef(Scale.getMin(35f), 0, 0);
                    house3.draw(gl);
                }

                gl.glPopMatrix();
                break;
        }
    }

    private void length4Back(GL10 gl) {
        Bitmap house1 = SummerScenery.house1;
        Bitmap lamp = SummerScenery.lamp;
        Bitmap tree1 = SummerScenery.tree1;
        Bitmap tree2 = SummerScenery.tree2;
        Bitmap tree3 = SummerScenery.tree3;
        Bitmap umbrella = SummerScenery.umbrella;
        Bitmap signHigh = _typeRate % 4 < 2 ? SummerScenery.sign1 : SummerScenery.sign3;
        Bitmap clothShelf = SummerScenery.clothShelf;
        Bitmap fishShelf = SummerScenery.fishShelf;
        Bitmap house3 = SummerScenery.house3;
        Bitmap paperBox1 = SummerScenery.paperBox1;
        Bitmap signShort = SummerScenery.sign2;
        MovingSprite octups = _typeRate % 2 > 0 ? SummerScenery.octups1 : SummerScenery.octups2;
        int x, y;
        switch (_typeRate / 25) {
            case 0:
                x = _rect.left - 40;
                y = _rect.bottom + 23;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                house1.draw(gl);
                // The lamp sits 530 right of house1, and the octopus then lands at 385 right and
                // 173 up from house1's origin.
                gl.glTranslatef(Scale.getMin(530f), 0, 0);
                lamp.draw(gl);

                gl.glTranslatef(-Scale.getMin(145f), Scale.getMin(173f), 0);
                octups.draw(gl);

                gl.glPopMatrix();
                break;
            case 1:
                x = _rect.left - 50;
                y = _rect.bottom + 23;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);

                // The trees are drawn at 0, 182 and 487 inside a nested matrix. Restoring it means
                // the sign at 55 and the umbrella at 370 are measured from the segment origin.
                gl.glPushMatrix();
                tree1.draw(gl);
                gl.glTranslatef(Scale.getMin(182f), 0, 0);
                tree2.draw(gl);
                gl.glTranslatef(Scale.getMin(305f), 0, 0);
                tree3.draw(gl);
                gl.glPopMatrix();

                gl.glTranslatef(Scale.getMin(55f), 0, 0);
                signHigh.draw(gl);

                gl.glTranslatef(Scale.getMin(315f), 0, 0);
                umbrella.draw(gl);

                gl.glPopMatrix();
                break;

            case 2:
                x = _rect.left;
                y = _rect.bottom + 23;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                clothShelf.draw(gl);
                // Each step adds the previous prop's width plus a gap, so paperBox1 starts right
                // at the end of house3.
                gl.glTranslatef(clothShelf.getWidth() + Scale.getMin(20f), 0, 0);
                house3.draw(gl);
                gl.glTranslatef(house3.getWidth(), 0, 0);
                paperBox1.draw(gl);
                gl.glTranslatef(Scale.getMin(85f), 0, 0);
                lamp.draw(gl);
                gl.glPopMatrix();

                break;

            case 3:
                x = _rect.left;
                y = _rect.bottom + 23;
                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
                tree3.draw(gl);
                // tree3 is drawn twice with the fish shelf between, and each prop is separated by
                // a 5-unit gap.
                gl.glTranslatef(tree3.getWidth() + Scale.getMin(5f), 0, 0);
                fishShelf.draw(gl);
                gl.glTranslatef(fishShelf.getWidth() + Scale.getMin(5f), 0, 0);
                tree3.draw(gl);
                gl.glTranslatef(tree3.getWidth() + Scale.getMin(5f), 0, 0);
                signHigh.draw(gl);
                gl.glTranslatef(signHigh.getWidth(), 0, 0);
                signShort.draw(gl);
                gl.glPopMatrix();
                break;
        }
    }
}
