/*
 * Runs one race scene: the constructor loads resource tables and builds the road, camera, player,
 * shell, witch and panel, and reset() prepares a fresh race for the current Param.gameMode. Each
 * frame, updata() checks the mode's finish condition, feeds the panel, advances scenery and
 * simulation, and moves the camera, while draw() renders the layers back to front. Race status,
 * distance, game time and checkpoint count are static fields, so other code can read them or
 * change them through the static methods without a reference to the scene. retry() only raises a
 * flag; the actual reset happens at the start of the next updata().
 */
package com.melverio.turbo.scene;

import android.util.Log;

import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.sound.SoundType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.HandlerID;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.Sounds;
import com.melverio.turbo.data.CarrerData;
import com.melverio.turbo.data.ItemData;
import com.melverio.turbo.data.RelayData;
import com.melverio.turbo.data.ScoreData;
import com.melverio.turbo.data.StageData;
import com.melverio.turbo.data.TaskData;
import com.melverio.turbo.maingame.BackGround;
import com.melverio.turbo.maingame.ForeGround;
import com.melverio.turbo.maingame.Panel;
import com.melverio.turbo.maingame.Road;
import com.melverio.turbo.maingame.Shell;
import com.melverio.turbo.maingame.TaskJudge;
import com.melverio.turbo.maingame.TurboCamera;
import com.melverio.turbo.maingame.monster.Witch;
import com.melverio.turbo.maingame.panel.ThunderButton;
import com.melverio.turbo.maingame.player.NPCPlayer;
import com.melverio.turbo.maingame.player.Player;
import com.melverio.turbo.maingame.road.RoadSceneryUnit;
import com.melverio.turbo.resource.pic.AutumnScenery;
import com.melverio.turbo.resource.pic.BgRes;
import com.melverio.turbo.resource.pic.IconRes;
import com.melverio.turbo.resource.pic.ItemRes;
import com.melverio.turbo.resource.pic.NameRes;
import com.melverio.turbo.resource.pic.PlayerRes;
import com.melverio.turbo.resource.pic.RoadRes;
import com.melverio.turbo.resource.pic.ShellRes;
import com.melverio.turbo.resource.pic.SpringScenery;
import com.melverio.turbo.resource.pic.SummerScenery;
import com.melverio.turbo.resource.pic.WinterScenery;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class MainGame extends Scene {

    private static final String TAG = "MainGame";

    /**
     * NPC rows below this index start 70 apart (70 up to 490); later rows start 500 apart from
     * 1000, e.g. i = 7 gives 1000 and i = 8 gives 1500.
     */
    private static final int AI_NUMBER = 7;

    /**
     * Race states: reset() sets PRE, resume() sets START, pause() sets PAUSE and finish() sets
     * FINISH.
     */
    public static final int PRE = 0;
    public static final int START = 1;
    public static final int PAUSE = 2;
    public static final int FINISH = 3;

    /**
     * Set by setCameraMode() and consumed by the next updata(), which switches the camera to
     * inching once.
     */
    private static boolean _cameraModeChange = false;

    private static int _status = PRE;

    /**
     * Last whole distance unit already credited to career data, so each unit is counted only once.
     */
    private static int _recDis;

    /**
     * Number of relay checkpoints passed; only pointCheck() advances it.
     */
    private static int _cp;

    /**
     * Raw distance, with 40 raw units per reported distance unit.
     */
    private static int _distance;

    /**
     * Raised by retry() and cleared inside reset(), which updata() runs when it sees the flag.
     */
    private static boolean _resetFlag;

    /**
     * Set by reset() so the next updata() plays the start crowd and one start voice exactly once.
     */
    private static boolean _startSoundFlag;

    private Road _road;

    private BackGround _bg;
    private Panel _panel;
    private ForeGround _fg;

    private TurboCamera _camera;
    private Player _player;
    private ArrayList<Player> _NPCList;
    private Witch _witch;
    private ThunderButton _thunderBtn;
    private Shell _shell;

    /**
     * Counts up in modes 0, 1, 4 and 5 and down from a starting budget in modes 2 and 3, where it
     * is clamped at 0 and reaching 0 ends the race.
     */
    private static long _gameTime;

    private boolean _isSet;

    /**
     * dataInit runs first so the resource tables exist before any game object is built; the player
     * and NPCs share the same road and shell, and the panel keeps references to the objects it
     * displays.
     */
    public MainGame(GLTextures glTextures) {
        dataInit(glTextures);
        this._camera = new TurboCamera();
        this._shell = new Shell();
        this._bg = new BackGround(_camera);
        this._fg = new ForeGround();
        this._road = new Road(glTextures);
        this._player = new Player(_road, _shell, true);
        this._NPCList = new ArrayList<Player>();
        this._witch = new Witch(glTextures, _player);
        this._thunderBtn = new ThunderButton(glTextures, 700, 45);
        this._panel = new Panel(glTextures, _player, _NPCList, _camera, _witch, _thunderBtn);
    }

    /**
     * Loads static texture and data tables.
     */
    private void dataInit(GLTextures glTextures) {
        BgRes.init(glTextures);
        RoadRes.init(glTextures);
        PlayerRes.init(glTextures);

        SpringScenery.init(glTextures);
        SummerScenery.init(glTextures);
        AutumnScenery.init(glTextures);
        WinterScenery.init(glTextures);

        ItemRes.init(glTextures);
        ShellRes.init(glTextures);
        RoadSceneryUnit.init();

        IconRes.init(glTextures);
        NameRes.init(glTextures);

        ItemData.init();
        ScoreData.init();
        TaskData.init();

    }

    /**
     * Restores every piece of race state for the current mode and rebuilds the NPC field; the
     * order matters because the panel reset needs the road length and the music is restarted only
     * after all sounds stop.
     */
    @Override
    public void reset() {
        Game.resetGameTime();

        TaskJudge.reset();
        _resetFlag = false;
        _startSoundFlag = true;
        _cameraModeChange = false;
        _status = PRE;
        _isSet = false;

        // Mode 2 starts with the relay time for checkpoint 0 and mode 3 with a fixed 90 * 1000
        // budget; the remaining listed modes start from 0 and also reset the witch.
        switch (Param.gameMode) {
            case 0:
            case 1:
            case 4:
            case 5:
                _gameTime = 0;
                _witch.reset();
                break;
            case 2:
                _gameTime = RelayData.getTimeAdd(0);
                break;
            case 3:
                _gameTime = 90 * 1000;
                break;
        }

        _distance = 0;
        _recDis = 0;
        _cp = 0;
        _bg.reset();
        _fg.reset();
        _road.reset();
        _shell.reset();
        // Maps Param.avatar 0 to avatar 4 and 1 to avatar 2; any other value keeps avatar 0.
        int myAvatar = 0;
        switch (Param.avatar) {
            case 0:
                myAvatar = 4;
                break;
            case 1:
                myAvatar = 2;
                break;
        }
        _player.reset(0, myAvatar, Param.skillList);
        _camera.reset();

        // Each row of ai is one NPC's ability set: per stage in mode 0, otherwise per mode, so the
        // number of rows sets the number of NPCs.
        int[][] ai = null;

        _NPCList.clear();
        if (Param.gameMode == 0) {
            ai = StageData.getNpcAbility(Param.stage);
        } else {
            ai = StageData.getRaceNPC(Param.gameMode);
        }
        for (int i = 0; i < ai.length; i++) {
            int ava = 0;
            // Avatar 0 draws NPC looks 0 to 2 and avatar 1 draws 3 to 5; any other value gives 0.
            switch (Param.avatar) {
                case 0:
                    ava = Game.getRandom().nextInt(3);
                    break;
                case 1:
                    ava = Game.getRandom().nextInt(3) + 3;
                    break;
            }
            if (i < AI_NUMBER) {
                _NPCList.add(new NPCPlayer(_road, _shell).reset((i + 1) * 70, ava, ai[i]));
            } else {
                _NPCList.add(new NPCPlayer(_road, _shell).reset((i - AI_NUMBER + 1) * 500 + 500, ava, ai[i]));
            }
        }
        _panel.reset(_road.getRoadLength());

        // Stopping everything first keeps sounds from the previous race from carrying into the new
        // one.
        Game.sound.stopAll();
        Game.sound.resetBackground(Param.currentMusic);

        // Run once at reset so jgList[CP] and the panel start from checkpoint 0. The player may
        // also already be past the first checkpoint distance at the start.
        pointCheck();

    }

    public static void setCameraMode() {
        _cameraModeChange = true;
    }

    /**
     * Adds raw length and credits career entries 8 and 10 with each newly crossed unit, e.g.
     * _distance 75 gives temp 1 against _recDis 0, so 1 is added; a further +10 gives 85, temp 2,
     * and 1 more.
     */
    public static void addDistance(int length) {

        _distance += length;
        int temp = _distance / 40;
        if (_recDis < temp) {

            Param.carrerData[8] += temp - _recDis;
            Param.carrerData[10] += temp - _recDis;
            CarrerData.judgeInGame(8);
            CarrerData.judgeInGame(10);
            _recDis = temp;
        }
        TaskJudge.jgList[TaskJudge.DISTANCE] = getDistance();
    }

    public static int getDistance() {
        return _distance / 40;
    }

    /**
     * Deferred: the next updata() performs the reset.
     */
    public static void retry() {
        _resetFlag = true;
        GameResourse.handlerMsg(HandlerID.AD_HIDE, 0);
    }

    public static long getGameTime() {
        return _gameTime;
    }

    public static boolean isStart() {
        return _status == START;
    }

    public static boolean isFinished() {
        return _status == FINISH;
    }

    public static boolean isPaused() {
        return _status == PAUSE;
    }

    /**
     * Besides stopping the simulation, stores the coin count under key "C" and asks for the ad to
     * show.
     */
    public static void pause() {
        _status = PAUSE;
        Save.saveData("C", Param.coin);
        GameResourse.handlerMsg(HandlerID.AD_SHOW, 0);
    }

    public static void resume() {
        _status = START;
    }

    public static int getCp() {
        return _cp;
    }

    @Override
    public void touch(CustomMotionEvent event) {
        _panel.touch(event);
    }

    /**
     * Layers are drawn back to front: background, the world translated by the scaled negative
     * camera position, the foreground shifted only vertically, and the panel last and untranslated
     * so it sits on top.
     */
    @Override
    public void draw(GL10 gl) {

        _bg.draw(gl);

        // In mode 5 the witch's dark layer is drawn before the world so that it lies behind the
        // road and the cars.
        if (Param.gameMode == 5) {
            _witch.drawBlack(gl);
        }

        gl.glPushMatrix();
        gl.glTranslatef(Scale.getMin(-TurboCamera.x), Scale.getMin(-TurboCamera.y), 0);
        {
            _road.draw(gl);
            for (int i = 0; i < _NPCList.size(); i++) {
                _NPCList.get(i).draw(gl);
            }
            _player.draw(gl);

            if (Param.gameMode == 5) {
                _witch.draw(gl);
            }

            _shell.draw(gl);
        }
        gl.glPopMatrix();

        gl.glPushMatrix();
        gl.glTranslatef(0, Scale.getMin(-TurboCamera.y), 0);
        {
            _fg.draw(gl);
        }
        gl.glPopMatrix();

        _panel.draw(gl);

    }

    /**
     * Place is 1 plus the NPCs strictly ahead on x; ties do not count, so with two NPCs ahead the
     * result is 3.
     */
    private int getPlace() {
        int place = 1;
        float x = _player.getPositionX();

        for (int i = 0; i < _NPCList.size(); i++) {

            if (_NPCList.get(i).getPositionX() > x) {
                place++;
            }

        }
        return place;
    }

    /**
     * Tests only the next checkpoint, at RelayData.getDistance(_cp + 1) * 1000, so at most one
     * checkpoint is passed per call; e.g. a value of 2 gives 2000, and a player at 2100 gains that
     * checkpoint's time and moves the progress line to the following checkpoint.
     */
    private void pointCheck() {
        int dis = RelayData.getDistance(_cp + 1) * 1000;
        if (_player.getPositionX() >= dis) {
            _gameTime += RelayData.getTimeAdd(_cp + 1);
            _cp++;
            _panel.setPlace(_cp);
            _panel.updatePgLine(RelayData.getDistance(_cp + 1) * 1000);
            Game.sound.playSound(Sounds.TIME_ADD);
        }
        TaskJudge.jgList[TaskJudge.CP] = _cp;

    }

    /**
     * Records turbo and energy results for task judging, plays the finish sounds and shows the
     * result before switching to FINISH, which keeps updata() from calling finish() again.
     */
    @SuppressWarnings("incomplete-switch")
    private void finish() {
        Log.e("MainGame", "finish()");

        if (_player.inTurboMode()) {
            TaskJudge.jgList[TaskJudge.TURBO_FIN] = 1;
        }
        TaskJudge.jgList[TaskJudge.ENERGY] = _player.getEnergy();


        Game.sound.playSound(Sounds.PHOTO);
        Game.sound.stopBackground(Sounds.TURBO_CTN);

        SoundType tempVoice = null;
        SoundType tempCrowd = null;
        // rand 0 picks the second voice variant and rand 1 the first.
        int rand = Game.getRandom().nextInt(2);
        switch (Param.gameMode) {
            case 0:
            case 1:

                // Modes 0 and 1 choose the voice by place; a place above 8 matches no case and
                // leaves both sounds null.
                switch (getPlace()) {
                    case 1:
                        if (rand == 0) {
                            tempVoice = Sounds.END_VOICE_BEST2;
                        } else {
                            tempVoice = Sounds.END_VOICE_BEST1;
                        }
                        tempCrowd = Sounds.END_VOICE_CROWD_GOOD;
                        break;
                    case 2:
                    case 3:
                        if (rand == 0) {
                            tempVoice = Sounds.END_VOICE_GOOD2;
                        } else {
                            tempVoice = Sounds.END_VOICE_GOOD1;
                        }
                        tempCrowd = Sounds.END_VOICE_CROWD_GOOD;
                        break;
                    case 4:
                    case 5:
                        if (rand == 0) {
                            tempVoice = Sounds.END_VOICE_NORM2;
                        } else {
                            tempVoice = Sounds.END_VOICE_NORM1;
                        }
                        tempCrowd = Sounds.END_VOICE_CROWD_NORM;
                        break;
                    case 6:
                    case 7:
                    case 8:
                        if (rand == 0) {
                            tempVoice = Sounds.END_VOICE_BAD2;
                        } else {
                            tempVoice = Sounds.END_VOICE_BAD1;
                        }
                        tempCrowd = Sounds.END_VOICE_CROWD_BAD;
                        break;
                }

                break;
            case 2:
            case 3:
            case 4:
            case 5:
                if (rand == 0) {
                    tempVoice = Sounds.END_VOICE_NORM2;
                } else {
                    tempVoice = Sounds.END_VOICE_NORM1;
                }
                tempCrowd = Sounds.END_VOICE_CROWD_NORM;
                break;
        }
        // Skips the voice when no case matched, e.g. for a mode not listed.
        if (tempVoice != null && tempCrowd != null) {
            Game.sound.playSound(tempCrowd);
            Game.sound.playSound(tempVoice);
        }

        Log.e("MainGame", "_panel.showResult()");
        _panel.showResult();

        _status = FINISH;

    }

    /**
     * Per frame: pending reset, start sounds, finish check, panel, scenery and road, simulation
     * only while START, then the camera, which keeps following even when paused or finished.
     */
    @Override
    public void updata() {
        if (Param.gameMode == 5) {
            if (isStart() && !_isSet) {
                _isSet = true;
            }
        }

        if (_resetFlag) {
            reset();
        }

        if (_startSoundFlag) {
            _startSoundFlag = false;
            Game.sound.playSound(Sounds.START_CROWD);
            switch (Game.getRandom().nextInt(3)) {
                case 0:
                    Game.sound.playSound(Sounds.START_VOICE1);
                    break;
                case 1:
                    Game.sound.playSound(Sounds.START_VOICE2);
                    break;
                case 2:
                    Game.sound.playSound(Sounds.START_VOICE3);
                    break;
            }
        }

        // Finish rules: modes 0 and 1 when past the road's end, 2 and 3 when time runs out, 4 when
        // the player is in first place, 5 when the witch reports finish.
        if (!isFinished()) {
            switch (Param.gameMode) {
                case 0:
                case 1:
                    if (_player.getPositionX() > _road.getRoadLength()) {
                        finish();
                    }
                    break;
                case 2:
                case 3:
                    if (_gameTime <= 0) {
                        finish();
                    }
                    break;
                case 4:
                    if (getPlace() == 1) {
                        finish();
                    }
                    break;
                case 5:
                    if (_witch.isFinish()) {
                        finish();
                    }
                    break;
                default:
                    break;
            }
        }


        // The panel stops updating while paused; place or distance is fed only until the race
        // finishes.
        if (_status != PAUSE) {
            if (_status != FINISH) {
                switch (Param.gameMode) {
                    case 0:
                    case 1:
                    case 4:
                        _panel.setPlace(getPlace());
                        break;
                    case 3:
                    case 5:
                        _panel.setDistance(_distance / 40);
                        break;
                }
            }


            _panel.update();
        }

        _bg.updata();
        _fg.updata(TurboCamera.deltaX);
        _road.update(_player.getCameraX());

        if (_status == START) {

            switch (Param.gameMode) {
                // Relay mode checks checkpoints first so any time they add is counted before this
                // frame's time is taken off.
                case 2:
                    pointCheck();
                    // falls through: relay mode also counts the time down
                case 3:
                    _gameTime -= Game.getLastSpanTime();
                    if (_gameTime < 0) {
                        _gameTime = 0;
                    }
                    break;
                // The witch updates before the count of nearby NPCs is taken.
                case 5: {
                    float playerX = _player.getPositionX();
                    float playerY = _player.getPositionY();
                    _witch.update();
                    int num = getPlayerNum();

                    // keep NPCs that drifted far away near the player while few are close by
                    for (int i = 0; i < _NPCList.size(); i++) {
                        float x = _NPCList.get(i).getPositionX();
                        // Moves only the first matching NPC per frame and puts it 2000 to the
                        // other side of the player, so one too far ahead appears behind and the
                        // reverse.
                        if (_NPCList.get(i).getPositionX() > playerX + 2400 && num < 3) {
                            _NPCList.get(i).setPositionX((int) playerX - 2000);
                            break;
                        } else if (_NPCList.get(i).getPositionX() < playerX - 2400 && num < 3) {
                            _NPCList.get(i).setPositionX((int) playerX + 2000);
                            break;
                        }
                    }
                    _gameTime += Game.getLastSpanTime();
                    break;
                }
                default:
                    _gameTime += Game.getLastSpanTime();
                    break;
            }

            // Player, shell and NPCs update only while START, in this order.
            _player.update();
            _shell.update();

            for (int i = 0; i < _NPCList.size(); i++) {
                _NPCList.get(i).update();

            }
        }


        // Consumed once so inching is turned on a single time per setCameraMode() call.
        if (_cameraModeChange) {
            _cameraModeChange = false;
            _camera.setInching(true);
        }
        _camera.setTarget(_player.getCameraX(), _player.getCameraY());
        _camera.update();

    }

    /**
     * Counts NPCs whose x lies strictly within 300 of the player's x.
     */
    private int getPlayerNum() {
        int num = 0;
        float x = _player.getPositionX();
        for (int i = 0; i < _NPCList.size(); i++) {
            float y = _NPCList.get(i).getPositionX();
            if ((y > x - 300) && (y < x + 300)) {
                num++;
            }
        }
        return num;
    }

    /**
     * START pauses; FINISH leaves to the cover in mode 5 and to stage select otherwise; PRE and
     * PAUSE do nothing, and the key is always reported as handled.
     */
    @Override
    public boolean backKeyDown() {
        if (_status == START) {
            pause();
        } else if (_status == FINISH) {
            if (Param.gameMode == 5) {
                SceneMng.tranScene(SceneMng.COVER);
            } else {
                SceneMng.tranScene(SceneMng.STAGESELECT);
            }
        }
        return true;
    }

    /**
     * Only a running race is paused, and career data is saved at the same time.
     */
    @Override
    public void onPause() {
        if (_status == START) {
            pause();
            Save.careerSave();
        }

    }

}
