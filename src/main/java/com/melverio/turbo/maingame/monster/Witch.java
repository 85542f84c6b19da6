/*
 * A chasing enemy run as a state machine that update advances once per frame. It waits in PRE
 * until the player passes it, then flies in FLY, turning and accelerating toward the player. A
 * successful shock call costs coins, starts a cooldown, stops it for three seconds with a brief
 * lightning flash, and then returns it to FLY. It reaches FINISH when it touches the living
 * player, or once it is ahead of a dead player; after that callers see isFinish.
 */
package com.melverio.turbo.maingame.monster;

import android.util.Log;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.data.WitchData;
import com.melverio.turbo.maingame.panel.ThunderButton;
import com.melverio.turbo.maingame.player.Player;
import com.melverio.turbo.resource.pic.BgRes;
import com.melverio.turbo.scene.MainGame;

import javax.microedition.khronos.opengles.GL10;

public class Witch {
    private static final String TAG = "Witch";
    public static final int IN_SCREEN = 200;

    /**
     * Values for _status: PRE leads to FLY, shock switches FLY to SHOCK and back, and FINISH is
     * never left until reset.
     */
    public static final int PRE = 0;
    public static final int FLY = 1;
    public static final int SHOCK = 2;
    public static final int FINISH = 3;

    /**
     * The shock timer starts at -3 and counts up in seconds; crossing zero ends the stun, which
     * gives about three seconds.
     */
    private static final float THUNDER_TIME = -3;
    private static final float LIGHT_TIME = -0.1f;
    private static final int[] FLY_WITCH_ID = new int[]{519, 520};
    private static final int ORIGIN_X = 400;
    private static final int ORIGIN_Y = 400;
    private static final int ORIGIN_FLY_SPEED = 300;

    private int _status;
    private float _x, _y;
    private float _theta;
    private float _speed;
    private float _speedAngular;
    private float _targetSpeed;
    private float _targetX;
    private float _targetY;
    private float _targetTheta;
    private float _speedX, _speedY;

    private boolean _firstShow;
    private Player _player;
    private BitmapSeriesDiff _flyWitch;
    private Bitmap _light;

    private float _flySpeed;
    private float playerX;


    private float _thunderTime;
    private int _thunderCD;
    private boolean _isLight;
    private float _lightTime;

    /**
     * ACCE changes the linear speed per second; ACCE_ANGULAR is the turn rate in radians per
     * second.
     */
    private float ACCE = 150f;
    private final float DELTA_SPEED = 120f;
    private float ACCE_ANGULAR;

    /**
     * The cooldown is counted in the same units as Game.getLastSpanTime, and the cost is deducted
     * from Param.coin.
     */
    private int THUNDER_CD = 20000;
    private int THUNDER_COST = 5000;

    public Witch(GLTextures textures, Player player) {
        Log.e(TAG, "Witch");
        _player = player;
        _flyWitch = new BitmapSeriesDiff(textures, FLY_WITCH_ID,
                ScaleType.KeepRatio);
        _light = new Bitmap(textures, 521, ScaleType.KeepRatio);
    }

    public boolean isFinish() {
        return _status == FINISH;
    }


    public void reset() {
        _status = PRE;
        _x = ORIGIN_X;
        _y = ORIGIN_Y;
        _theta = 0;
        // Starting at the current target speed means FLY begins without a ramp.
        _speed = WitchData.getSpeed(MainGame.getGameTime());
        ACCE_ANGULAR = 3;
        _targetSpeed = WitchData.getSpeed(MainGame.getGameTime());
        _flySpeed = WitchData.getSpeed(MainGame.getGameTime());

        // Baseline for the first frame's player-speed estimate in update.
        playerX = _player.getPositionX();
        _thunderCD = 0;
        _isLight = false;
        _firstShow = false;
        _flyWitch.setFrame(0);
    }

    public int getStatus() {
        return _status;
    }

    public int getThunderCD() {
        return _thunderCD;
    }


    public void draw(GL10 gl) {

        if (_isLight) {
            gl.glPushMatrix();
            // Places the light so its bottom centre sits at the witch's x and y 480.
            gl.glTranslatef(Scale.getMin(_x), Scale.getMin(480f), 0f);
            gl.glTranslatef(-_light.getWidth() / 2f, -_light.getHeight(), 0f);
            _light.draw(gl);
            gl.glPopMatrix();
        }

        int deltaY = 0;
        if (_status != FINISH && _status != SHOCK) {
            // Bobs up to 8 units once per 1000 game-time units; at 250, sin(π/2) gives 8.
            deltaY = (int) (8 * Math.sin((float) (2 * Math.PI
                    * (Game.getGameTime() % 1000) / 1000.0)));
        }
        gl.glPushMatrix();
        gl.glTranslatef(Scale.getMin(_x), Scale.getMin(_y + deltaY), 0f);
        // Theta is kept in radians and converted to degrees here; the next translate centres the
        // sprite so it rotates about (_x, _y).
        gl.glRotatef((float) (_theta * 180 / Math.PI), 0f, 0f, 1f);
        gl.glTranslatef(-_flyWitch.getWidth() / 2f, -_flyWitch.getHeight() / 2f, 0f);

        _flyWitch.draw(gl);

        gl.glPopMatrix();
    }

    public void drawBlack(GL10 gl) {
        if (_isLight) {
            GLText black = BgRes.getWhiteBg();
            gl.glColor4f(0f, 0f, 0f, 1f);
            black.draw(gl);
            gl.glColor4f(1f, 1f, 1f, 1f);
        }
    }

    public float getPositionX() {
        return _x;
    }

    public float getPositionY() {
        return _y;
    }

    public int getThunderCDPer() {
        // Per-mille readiness: a cooldown of 20000 gives 0, 5000 gives 750, and 0 gives 1000.
        return 1000 - _thunderCD * 1000 / THUNDER_CD;
    }

    public boolean thunderEnough() {
        return Param.coin >= THUNDER_COST;
    }

    public void finish() {
        _status = FINISH;
    }

    public boolean shock(ThunderButton thunderButton) {
        // Needs enough coins, no cooldown, and an available button; otherwise nothing changes and
        // false is returned.
        if (thunderEnough() && _thunderCD == 0 && thunderButton.getAvailable()) {
            _status = SHOCK;
            _thunderTime = THUNDER_TIME;
            _speed = 0;
            ACCE_ANGULAR = 3;
            _thunderCD = THUNDER_CD;
            Param.coin -= THUNDER_COST;
            _lightTime = LIGHT_TIME;
            _isLight = true;
            Game.sound.playSound(Sounds.LIGHTNING);
            return true;
        } else {
            return false;
        }
    }

    public void update() {
        if (_thunderCD > 0) {
            // Counts down by elapsed time and clamps at zero, so that shock's exact zero test can
            // pass.
            _thunderCD -= Game.getLastSpanTime();
            if (_thunderCD < 0) {
                _thunderCD = 0;
            }
        }

        // Estimates player speed per second from the change in x since the last frame; moving 10
        // units in 20 ms gives 500.
        float playerSpeed = 1000 * (_player.getPositionX() - playerX) / Game.getLastSpanTime();
        playerX = _player.getPositionX();
        // The aim point is 45 units below the player's reported y.
        float playerY = _player.getPositionY() + 45;

        boolean isDie = _player.isDie();

        if (isDie) {
            // After death it finishes once past the player's x; while the player lives, it
            // finishes when the point (_x+25, _y-20) falls inside the player's rect.
            if (_x > playerX) {
                finish();
            }
        } else {
            if (_player.getRect().contains((int) (_x + 25), (int) (_y - 20))) {
                finish();
            }
        }

        int frame = 0;
        if (_status == SHOCK) {
            // While shocked, the sprite alternates between frames 0 and 1 every 100 game-time
            // units; otherwise it shows frame 0.
            frame = (int) (Game.getGameTime() / 100 % 2);
        }
        _flyWitch.setFrame(frame);

        switch (_status) {
            case PRE:
                // Stays idle until the player is more than 50 units ahead.
                if (_x + 50 < playerX) {
                    _status = FLY;
                }
                break;
            case FLY:
                // 更新目标位置
                if (!isDie) {
                    _targetX = playerX;
                    _targetY = playerY;
                } else {
                    // Once the player is dead, it keeps its current height and closes in
                    // horizontally only.
                    _targetX = playerX;
                    _targetY = _y;
                }

                // 更新角度
                float deltaX = _targetX - _x;
                float deltaY = _targetY - _y;
                _targetTheta = (float) Math.atan2(deltaY, deltaX);
                // 转角度
                if (_theta < _targetTheta) {
                    _theta += (ACCE_ANGULAR * (Game.getLastSpanTime() / 1000f));
                    if (_theta > _targetTheta) {
                        _theta = _targetTheta;
                        ACCE_ANGULAR = 1000;
                    }
                } else {
                    _theta -= (ACCE_ANGULAR * (Game.getLastSpanTime() / 1000f));
                    if (_theta < _targetTheta) {
                        _theta = _targetTheta;
                        ACCE_ANGULAR = 1000;
                    }
                }

                // 更新速度
                _targetSpeed = WitchData.getSpeed(MainGame.getGameTime());
                // Ramps toward the target speed and clamps on overshoot; a 100 ms frame changes it
                // by 15.
                if (_speed < _targetSpeed) {
                    _speed += (ACCE * (Game.getLastSpanTime() / 1000f));
                    if (_speed > _targetSpeed) {
                        _speed = _targetSpeed;
                    }
                } else {
                    _speed -= (ACCE * (Game.getLastSpanTime() / 1000f));
                    if (_speed < _targetSpeed) {
                        _speed = _targetSpeed;
                    }
                }


                float deltaSpeed = 0;
                // Within 200 units behind the player, the effective speed is capped at the
                // player's speed plus 120; a speed of 600 against a player speed of 300 flies at
                // 420.
                if (playerX - _x < 200 && _speed > DELTA_SPEED + playerSpeed) {
                    deltaSpeed = _speed - (DELTA_SPEED + playerSpeed);
                }

                _speedX = (float) ((_speed - deltaSpeed) * Math.cos(_theta));
                _speedY = (float) ((_speed - deltaSpeed) * Math.sin(_theta));

                float lastX = _x;
                _x += (_speedX * (Game.getLastSpanTime() / 1000f));

                // Drags the witch along so it never trails the player by more than 4000 units.
                if (playerX - _x > 4000) {
                    _x = playerX - 4000;
                }

                _y += (_speedY * (Game.getLastSpanTime() / 1000f));

                break;
            case SHOCK:
                // Keeps the previous timer value, so the zero crossing is caught exactly once.
                float temp = _thunderTime;
                _thunderTime += (Game.getLastSpanTime() / 1000f);

                // The lightning shows only for the first 0.1 s of the shock.
                if (_thunderTime > THUNDER_TIME + 0.1f) {
                    _isLight = false;
                }

                if (temp < 0 && _thunderTime >= 0) {
                    _status = FLY;
                }
                break;
            case FINISH:
                break;
        }

    }
}
