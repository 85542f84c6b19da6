/*
 * Keeps one horizontal strip of scrolling background pictures in a fixed pool of six reusable
 * slots. reset must run before update, because addPic reads the picture set that reset installs.
 * update slides every live slot left and pulls endPoint back by the same amount, then keeps
 * appending randomly chosen pictures at endPoint until it passes a scaled threshold. draw renders
 * the slots in pool order, and the layer type decides each picture's y position and the gap after
 * it.
 */
package com.melverio.turbo.maingame.background;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.Game;

import javax.microedition.khronos.opengles.GL10;

public class RowBg {
    /**
     * Layer kinds passed to the constructor; addPic switches on them to choose the y position and
     * spacing.
     */
    public static final int REPEATE = 0;
    public static final int CLOUD = 1;
    public static final int WALL = 2;
    public static final int FOREGROUND = 3;
    private static final int MAX_AMOUNT = 6;

    private Bitmap[] _bgResList;
    private SingleBitmap[] _bgDrawList;
    /**
     * X where the next picture will start: scrolling lowers it, and each appended picture raises
     * it by its width plus a gap.
     */
    private float endPoint;

    private int _type;

    public RowBg(int type) {
        _type = type;

        _bgDrawList = new SingleBitmap[MAX_AMOUNT];

        for (int i = 0; i < _bgDrawList.length; i++) {
            _bgDrawList[i] = new SingleBitmap();
        }
    }

    public void reset(Bitmap[] bglist) {
        _bgResList = bglist;
        endPoint = 0;
        for (int i = 0; i < _bgDrawList.length; i++) {
            _bgDrawList[i].reset();
        }
    }

    public void draw(GL10 gl) {
        for (int i = 0; i < _bgDrawList.length; i++) {
            _bgDrawList[i].draw(gl);
        }
    }

    public void update(float moveDistance) {
        // Clouds ignore the caller's distance and drift by elapsed time instead, so a 50 ms frame
        // moves them 0.5 units.
        if (_type == CLOUD) {
            moveDistance = Game.getLastSpanTime()
                    / 100f;
        }
        for (int i = 0; i < _bgDrawList.length; i++) {
            _bgDrawList[i].move(moveDistance);
        }
        endPoint -= moveDistance;
        while (endPoint < 800f * Scale.getX(1) / Scale.getMin(1)) {
            addPic();
        }
    }

    private void addPic() {
        for (int i = 0; i < _bgDrawList.length; i++) {
            if (!_bgDrawList[i].isDrawing()) {
                // With an empty picture list, nextInt(0) throws.
                Bitmap tempPic = _bgResList[Game.getRandom().nextInt(
                        _bgResList.length)];
                switch (_type) {
                    case REPEATE:
                        _bgDrawList[i].addPic(tempPic, endPoint, 0);
                        // The minus one makes neighbours overlap by one unit; for example, width
                        // 400 with Scale.getMin(1) of 2 advances endPoint by 199.
                        endPoint += tempPic.getWidth() / Scale.getMin(1) - 1f;
                        break;
                    case CLOUD:
                        // Clouds sit at a random y from 200 to 399, and each is followed by a
                        // random gap of 100 to 499 beyond its width.
                        _bgDrawList[i].addPic(tempPic, endPoint, 200
                                + Game.getRandom().nextInt(200));
                        endPoint += tempPic.getWidth() + 100
                                + Game.getRandom().nextInt(400);
                        break;
                    case WALL:
                        _bgDrawList[i].addPic(tempPic, endPoint, 0);
                        endPoint += tempPic.getWidth() + 400
                                + Game.getRandom().nextInt(2000);
                        break;
                    case FOREGROUND:
                        _bgDrawList[i].addPic(tempPic, endPoint, 0);
                        endPoint += tempPic.getWidth() + 400
                                + Game.getRandom().nextInt(3000);
                        break;
                }
                // Fills only the first free slot, then stops; update's loop calls again while
                // endPoint is still short.
                break;
            }
        }
    }

}
