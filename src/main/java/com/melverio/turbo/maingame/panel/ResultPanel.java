/*
 * Shows the end-of-race result screen and records the run's outcome. showResult reads place,
 * distance or time from TimeScorePlacePanel and MainGame according to Param.gameMode, adds score
 * plus bonus to Param.coin and starts a timeline held in _showTime. update advances that timeline
 * each frame: a white flash fades out, records and task stars are saved once, the panel fades in,
 * score and bonus count into the total, and an overlay plays if a new star was earned. draw
 * renders whatever stage the shared fields describe, and touch lets the player skip ahead or press
 * the retry, menu and next buttons once counting and any star overlay are over.
 */
package com.melverio.turbo.maingame.panel;

import android.view.MotionEvent;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapTiles;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.CustomMotionEvent;
import com.melverio.game.spirit.GLButton;
import com.melverio.game.spirit.GLText;
import com.melverio.game.spirit.GLTime;
import com.melverio.game.util.AlignType;
import com.melverio.turbo.EventT;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.HandlerID;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;
import com.melverio.turbo.data.CarrerData;
import com.melverio.turbo.data.ScoreData;
import com.melverio.turbo.data.TaskData;
import com.melverio.turbo.data.WitchData;
import com.melverio.turbo.maingame.TaskJudge;
import com.melverio.turbo.resource.pic.BgRes;
import com.melverio.turbo.scene.MainGame;
import com.melverio.turbo.scene.SceneMng;

import javax.microedition.khronos.opengles.GL10;

public class ResultPanel {

    private static final String TAG = "ResultPanel";
    /**
     * Length of the opening white-flash phase in _showTime units; later phase limits (1500, 3000,
     * 3500, 5500, 6200) are all offsets from it.
     */
    private static final int SPE_TIME = 1200;
    /**
     * Indexes into _btnList; they must match the order the buttons are stored in the constructor.
     */
    private static final int RETRY = 0;
    private static final int MENU = 1;
    private static final int NEXT = 2;
    private Bitmap _bg;
    /**
     * Mode-specific background strip, indexed directly by Param.gameMode, so there is one entry
     * per mode 0 to 5.
     */
    private Bitmap _bg2List[];
    private BitmapTiles _place;
    private GLTime _time;
    private BitmapTiles _score;
    private BitmapTiles _bonus;
    private BitmapTiles _total;
    private BitmapTiles _stage;
    private Bitmap _coin;
    private Bitmap _lStar;
    private Bitmap _starLight;
    private Bitmap _bigStar;
    private GLButton _retry;
    private GLButton _menu;
    private GLButton _next;
    private GLButton _btnList[];
    private ObjList _obj;
    private TimeScorePlacePanel _tsp;

    /**
     * Timeline counter for the result sequence; it is frozen at 3000 or more while score and bonus
     * are counting up.
     */
    private int _showTime;
    /**
     * Amount still left to move into the total; it counts down to zero during the count-up.
     */
    private int _showScore;
    private int _showBonus;
    /**
     * Set once the score and bonus count-up has finished; together with _starFlag it gates the
     * buttons.
     */
    private boolean _countFlag;
    /**
     * False while a newly earned star still has to be shown in the overlay; set back to true when
     * that overlay has faded out.
     */
    private boolean _starFlag;
    private GLText _whiteBg;
    private boolean _isShow;
    /**
     * Shared fade value in 0..1, reused for the flash, the panel fade-in and the star overlay
     * depending on the current phase.
     */
    private float _alpha;
    /**
     * Ensures saveData runs only once per result, at the moment the flash reaches zero alpha.
     */
    private boolean _saveFlag;
    private boolean _objResetFlag;
    /**
     * Place in modes 0 to 2, distance in modes 3 and 5; it feeds both the saved records and
     * TaskJudge.
     */
    private int _rewardNum;
    private int _timeNum;
    private int _showTotal;
    /**
     * One flag per star slot; in story mode slot i matches task i, in other modes only slot 0 is
     * used.
     */
    private boolean _lightStar[];

    public ResultPanel(GLTextures texture, ObjList obj, TimeScorePlacePanel tsp) {
        _obj = obj;
        _tsp = tsp;
        _bg = new Bitmap(texture, 292, ScaleType.KeepRatio);
        // Three-by-two list, one strip per game mode, filled in mode order.
        _bg2List = new Bitmap[3 * 2];
        _bg2List[0] = new Bitmap(texture, 294, ScaleType.KeepRatio);
        _bg2List[1] = new Bitmap(texture, 295, ScaleType.KeepRatio);
        _bg2List[2] = new Bitmap(texture, 296, ScaleType.KeepRatio);
        _bg2List[3] = new Bitmap(texture, 297, ScaleType.KeepRatio);
        _bg2List[4] = new Bitmap(texture, 293, ScaleType.KeepRatio);
        _bg2List[5] = new Bitmap(texture, 531, ScaleType.KeepRatio);
        _coin = new Bitmap(texture, 161, ScaleType.KeepRatio);
        _lStar = new Bitmap(texture, 255, ScaleType.KeepRatio);
        _starLight = new Bitmap(texture, 299, ScaleType.KeepRatio);
        _bigStar = new Bitmap(texture, 298, ScaleType.KeepRatio);
        _place = new BitmapTiles(texture, 272, 10);
        _score = new BitmapTiles(texture, 305, 10);
        _stage = new BitmapTiles(texture, 305, 10);
        _bonus = new BitmapTiles(texture, 305, 10);
        _total = new BitmapTiles(texture, 305, 10);

        // Buttons are centred on design-space points, with menu on the left, retry in the middle
        // and next on the right.
        _retry = new GLButton(texture, 101, 100,
                ScaleType.KeepRatio, AlignType.CENTER, 397, 105);
        _menu = new GLButton(texture, 82, 81,
                ScaleType.KeepRatio, AlignType.CENTER, 190, 105);
        _next = new GLButton(texture, 87, 86,
                ScaleType.KeepRatio, AlignType.CENTER, 605, 105);

        _btnList = new GLButton[3];
        _btnList[0] = _retry;
        _btnList[1] = _menu;
        _btnList[2] = _next;

        _time = new GLTime(texture, 305, 443,
                442);
        // Shows one fractional digit of the time, which matches the game time divided by 100 that
        // showResult stores in _timeNum.
        _time.setMSecDigits(1);
        _time.setAlign(AlignType.Left);

        _lightStar = new boolean[3];

        _whiteBg = BgRes.getWhiteBg();
    }
    /**
     * Only hides the panel; all other state is rebuilt by the next showResult.
     */
    public void reset() {
        _isShow = false;
    }
    /**
     * Must run once per finished race before update and draw do anything, because it sets _isShow
     * and restarts the timeline at zero.
     */
    public void showResult() {
        int rewardScore = 0;
        switch (Param.gameMode) {
            case 0:
                _rewardNum = _tsp.getPlace();
                _place.setNumber(_rewardNum);
                // The game time divided by 100 is what gets compared against the stored best time
                // and passed to TaskJudge.
                _timeNum = (int) MainGame.getGameTime() / 100;
                _stage.setNumber(Param.stage + 1);
                rewardScore = ScoreData.getPlaceBonus(_rewardNum);
                break;
            case 1:
                _rewardNum = _tsp.getPlace();
                _place.setNumber(_rewardNum);
                _timeNum = (int) MainGame.getGameTime() / 100;
                rewardScore = ScoreData.getRegularBonus(_rewardNum);
                break;
            case 2:
                _rewardNum = _tsp.getPlace();
                // In relay mode the place is drawn through the _stage tiles, because draw shows
                // _stage in the time slot for modes 2, 3 and 5.
                _stage.setNumber(_rewardNum);
                rewardScore = ScoreData.getRelayBonus(_rewardNum);
                break;
            case 3:
                _rewardNum = MainGame.getDistance();
                _stage.setNumber(_rewardNum);
                rewardScore = ScoreData.getTimingBonus(_rewardNum);
                break;
            case 4:
                _timeNum = (int) MainGame.getGameTime() / 100;
                // Chase mode rewards time, so the bonus comes from _timeNum rather than from a
                // place.
                rewardScore = ScoreData.getChaseBonus(_timeNum);
                break;
            case 5:
                _rewardNum = MainGame.getDistance();
                _stage.setNumber(_rewardNum);
                rewardScore = WitchData.getMarathonBonus(_rewardNum);
                break;
        }
        int score = _tsp.getScore();
        int total = rewardScore + score;
        // Coins are credited at once; the count-up in update is only visual, and the new coin
        // total is written to storage later in taskGetJudge.
        Param.coin += total;
        _score.setNumber(score);
        _bonus.setNumber(rewardScore);
        _showScore = score;
        _showBonus = rewardScore;
        _showTotal = 0;
        _total.setNumber(0);
        _time.setTime(MainGame.getGameTime());
        _countFlag = false;
        // Assumes no new star until taskGetJudge proves otherwise.
        _starFlag = true;
        _objResetFlag = true;

        _obj.reset();

        // These values must be in place before saveData calls TaskJudge.isFinish during the flash
        // phase.
        TaskJudge.jgList[TaskJudge.TIME] = _timeNum;
        TaskJudge.jgList[TaskJudge.PLACE] = _rewardNum;
        TaskJudge.jgList[TaskJudge.SCORE] = score;

        _showTime = 0;
        _isShow = true;
        _saveFlag = true;

        // Requests an ad display through the shared message handler each time a result is shown.
        GameResourse.handlerMsg(HandlerID.AD_SHOW, 0);
    }
    private void saveData() {
        // Story mode keeps the lowest place and the lowest time per stage, and treats a stored
        // zero as no record yet. For example, a stored place of 3 is replaced by a 1, and a stored
        // 0 is replaced by any place.
        if (Param.gameMode == 0) {
            // story_mode
            if (Param.stagePlace[Param.stage] > _rewardNum
                    || Param.stagePlace[Param.stage] == 0) {
                Param.stagePlace[Param.stage] = _rewardNum;
                Save.saveData(Param.avatar + "I" + Param.stage, _rewardNum);
            }
            if (Param.stageTime[Param.stage] > _timeNum
                    || Param.stageTime[Param.stage] == 0) {
                Param.stageTime[Param.stage] = _timeNum;
                Save.saveData(Param.avatar + "H" + Param.stage, _timeNum);
            }
            EventT.stageClear(Param.stage,_rewardNum);
        } else {
            switch (Param.gameMode) {
                case 1:
                    // Regular races keep the lowest place, with zero meaning no record yet.
                    if (Param.raceResult[Param.gameMode] > _rewardNum
                            || Param.raceResult[Param.gameMode] == 0) {
                        Param.raceResult[Param.gameMode] = _rewardNum;
                        Save.saveData(Param.avatar + "J" + Param.gameMode,
                                _rewardNum);
                    }
                    EventT.raceClear(Param.gameMode,_rewardNum);
                    break;
                case 2:
                    // Relay, timing and marathon modes keep the highest value, so the first
                    // positive value replaces an initial zero.
                    if (Param.raceResult[Param.gameMode] < _rewardNum) {
                        Param.raceResult[Param.gameMode] = _rewardNum;
                        Save.saveData(Param.avatar + "J" + Param.gameMode,
                                _rewardNum);
                    }
                    EventT.raceClear(Param.gameMode,_rewardNum);
                    break;
                case 3:
                    if (Param.raceResult[Param.gameMode] < _rewardNum) {
                        Param.raceResult[Param.gameMode] = _rewardNum;
                        Save.saveData(Param.avatar + "J" + Param.gameMode,
                                _rewardNum);
                    }
                    EventT.raceClear(Param.gameMode,_rewardNum);
                    break;
                case 4:
                    // Chase mode stores the lowest _timeNum, with zero meaning no record yet.
                    if (Param.raceResult[Param.gameMode] > _timeNum
                            || Param.raceResult[Param.gameMode] == 0) {
                        Param.raceResult[Param.gameMode] = _timeNum;
                        Save.saveData(Param.avatar + "J" + Param.gameMode,
                                _timeNum);
                    }
                    EventT.raceClear(Param.gameMode,_timeNum);
                    break;
                case 5:
                    if (Param.raceResult[Param.gameMode] < _rewardNum) {
                        Param.raceResult[Param.gameMode] = _rewardNum;
                        Save.saveData(Param.avatar + "J" + Param.gameMode,
                                _rewardNum);
                    }
                    EventT.raceClear(Param.gameMode,_rewardNum);
                    break;
            }
        }
        taskGetJudge();
    }

    /**
     * Awards task stars for the current run, sets _lightStar and _starFlag for the overlay, and
     * then writes the career data, the star total and the coin total.
     */
    private void taskGetJudge() {
        int newStar;
        int lastStar;
        if (Param.gameMode == 0) {
            int[][] task = TaskData.getTask(Param.stage);
            int taskNum = task.length;

            for (int i = 0; i < taskNum; i++) {
                // Task i is an array whose first entry is the task type and whose second entry is
                // the target value for TaskJudge.isFinish.
                int taskType = TaskData.getTask(Param.stage)[i][0];
                int taskData = TaskData.getTask(Param.stage)[i][1];
                // if get task
                if (TaskJudge.isFinish(taskType, taskData)) {
                    newStar = 1;
                    lastStar = Param.stageStar[Param.stage];
                    int k = i;
                    // Builds newStar as 2 to the power i and shifts the saved mask right by i, so
                    // that stageStar works as a three-bit mask. For example, with a mask of 5
                    // (binary 101) and i = 1, newStar is 2 and lastStar is 2; since 2 % 2 is 0 the
                    // star is new, and the mask becomes 7.
                    while (k > 0) {
                        newStar *= 2;
                        lastStar /= 2;
                        k--;
                    }
                    // An even lastStar means bit i was clear, so this is the first time this task
                    // has been completed.
                    if (lastStar % 2 == 0) {

                        // first get star
                        _lightStar[i] = true;
                        _starFlag = false;
                        Param.stageStar[Param.stage] += newStar;
                        Param.star++;
                        // Unlocks the next stage only when this stage is the current frontier.
                        // After the first increment stage no longer equals stagePro, so several
                        // new stars in one run unlock just one stage, and the unlock stops at 60.
                        if (Param.stage == Param.stagePro
                                && Param.stagePro < 60) {
                            Param.stagePro++;
                            Save.saveData(Param.avatar + "E", Param.stagePro);
                        }
                    } else {
                        _lightStar[i] = false;
                    }
                } else {
                    _lightStar[i] = false;
                }
            }

            // save stageStar
            Save.saveData(Param.avatar + "A" + Param.stage,
                    Param.stageStar[Param.stage]);

            // save carreerData
            CarrerData.judgeFinishGame();

        } else {
            // Race modes have one task per star level, chosen by raceStar divided by 2, so a
            // raceStar of 2 or 3 selects task 1.
            int taskType = TaskData.getRaceTask(Param.gameMode,
                    Param.raceStar[Param.gameMode] / 2)[0];
            int taskData = TaskData.getRaceTask(Param.gameMode,
                    Param.raceStar[Param.gameMode] / 2)[1];
            // if get task

            if (TaskJudge.isFinish(taskType, taskData)) {
                Param.raceStar[Param.gameMode]++;
                Param.star++;
                _lightStar[0] = true;
                _starFlag = false;
                // The saved value is raceStar rounded up to an even number. For example, a
                // raceStar of 2 is incremented to 3, and (3 + 1) / 2 * 2 stores 4.
                Save.saveData(Param.avatar + "K" + Param.gameMode,
                        (Param.raceStar[Param.gameMode] + 1) / 2 * 2);

            } else {
                _lightStar[0] = false;
            }
        }
        // Runs in every mode after the star checks, so that stars and coins are saved together.
        Save.careerSave();
        Save.saveData("D", Param.star);
        Save.saveData("C", Param.coin);
    }
    /**
     * Always returns false, so the event is never reported as consumed. Only pointer index 0 is
     * considered for skipping and for buttons.
     */
    public boolean touch(CustomMotionEvent ev) {
        if (!_isShow) {
            return false;
        }
        // A tap between 500 and SPE_TIME jumps almost to the end of the flash. saveData has
        // already run by then, because alpha reaches zero at 500. A tap between 1500 and 3000
        // jumps straight to the count-up.
        if (_showTime < SPE_TIME && _showTime > 500) {
            if (ev.getActionIndex() == 0) {
                _showTime = SPE_TIME - 5;
            }
        } else if (_showTime > SPE_TIME + 300 && _showTime < 3000) {
            if (ev.getActionIndex() == 0) {
                _showTime = 3000;
            }
        } else if (_countFlag && _starFlag) {
            // Buttons respond only after the count-up has finished and no star overlay is pending,
            // which is the same condition under which draw shows them.
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    int x = 0;
                    for (int i = 0; i < _btnList.length; i++) {
                        if (_btnList[i].contains(ev.getX(x), ev.getY(x))) {
                            _btnList[i].press();

                        }
                    }
                    break;
                // A button fires only if it was pressed on DOWN and the pointer is still over it
                // on UP; afterwards every button is released.
                case MotionEvent.ACTION_UP:
                    x = 0;
                    for (int i = 0; i < _btnList.length; i++) {
                        if (_btnList[i].isPressed()
                                && _btnList[i].contains(ev.getX(x), ev.getY(x))) {
                            switch (i) {
                                case RETRY:
                                    MainGame.retry();
                                    break;
                                case MENU:
                                    SceneMng
                                            .tranScene(SceneMng.STAGESELECT);
                                    break;
                                case NEXT:
                                    // NEXT acts only in story mode when the next stage is
                                    // unlocked, which matches when draw shows the button;
                                    // otherwise the press does nothing.
                                    if (Param.gameMode == 0) {
                                        // The last stage in each group of 15 goes back to the
                                        // stage select with a reset flag instead of moving to the
                                        // next stage.
                                        if (Param.stage % 15 == 14 && Param.stagePro > Param.stage) {
                                            Param.bigStageResetFlag = true;
                                            SceneMng
                                                    .tranScene(SceneMng.STAGESELECT);
                                        } else {
                                            if (Param.stagePro > Param.stage
                                                    && Param.stage < 59) {
                                                Param.stage++;
                                                SceneMng
                                                        .tranScene(SceneMng.STATUS);
                                            }
                                        }
                                    }
                                    break;
                            }

                        }
                        // Releasing every button on every UP clears presses whose pointer moved
                        // off the button.
                        _btnList[i].release();
                    }
                    break;
            }
        }

        return false;
    }
    /**
     * During the flash only the full-screen white layer is drawn. Afterwards the panel is drawn
     * around the design point 400,255, followed by the star overlay and the buttons when their
     * flags allow.
     */
    public void draw(GL10 gl) {
        if (_isShow) {
            if (_showTime < SPE_TIME) {
                // All four colour components are set to _alpha, so the white layer fades toward
                // transparent as _alpha drops.
                gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
                _whiteBg.draw(gl);
                gl.glColor4f(1f, 1f, 1f, 1f);

            } else {
                if (!_countFlag) {
                    gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
                }
                // The outer matrix puts the origin at the panel's lower-left corner; every nested
                // push then offsets from that corner.
                gl.glPushMatrix();
                gl.glTranslatef(
                        Scale.getX(400) - (_bg.getWidth() / 2f),
                        Scale.getY(255) - (_bg.getHeight() / 2f),
                        0);
                gl.glPushMatrix();
                _bg.draw(gl);
                gl.glTranslatef(Scale.getMin(96f), Scale.getMin(211f), 0);
                _bg2List[Param.gameMode].draw(gl);
                gl.glPopMatrix();

                // Place digits appear only in the story and regular modes, the ones where
                // showResult sets _place.
                if (Param.gameMode <= 1) {
                    gl.glPushMatrix();
                    gl.glTranslatef(Scale.getMin(153f), Scale.getMin(265f), 0);
                    gl.glTranslatef(-_place.getWidth() / 2f, -_place.getHeight() / 2f, 0);
                    _place.draw(gl);
                    gl.glPopMatrix();
                }

                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(325f), Scale.getMin(298f), 0);
                if (Param.gameMode == 0) {
                    gl.glPushMatrix();
                    gl.glScalef(0.7f, 0.7f, 0);
                    _stage.draw(gl);
                    gl.glPopMatrix();
                }
                // The second column shows the time in modes 0, 1 and 4, and in modes 2, 3 and 5 it
                // shows the _stage tiles, which there hold the place or distance.
                gl.glTranslatef(Scale.getMin(195f), 0, 0);
                gl.glPushMatrix();
                gl.glScalef(0.7f, 0.7f, 0);
                switch (Param.gameMode) {
                    case 0:
                    case 1:
                    case 4:
                        _time.draw(gl);
                        break;
                    case 2:
                    case 3:
                    case 5:
                        _stage.draw(gl);
                        break;
                }
                gl.glPopMatrix();

                gl.glTranslatef(0, -Scale.getMin(30f), 0);
                gl.glPushMatrix();
                gl.glScalef(0.7f, 0.7f, 0);
                _score.draw(gl);
                gl.glPopMatrix();

                // The bonus sits 195 units left of the score in the first two modes and 247 in the
                // others, to fit the layout of each mode's strip.
                int tempX;
                switch (Param.gameMode) {
                    case 0:
                    case 1:
                        tempX = 195;
                        break;
                    default:
                        tempX = 247;
                        break;
                }
                gl.glTranslatef(-Scale.getMin(tempX), 0, 0);
                gl.glPushMatrix();
                gl.glScalef(0.7f, 0.7f, 0);
                _bonus.draw(gl);
                gl.glPopMatrix();

                gl.glTranslatef(0, -Scale.getMin(55f), 0);
                _coin.draw(gl);
                // The total follows the coin icon, raised by 2 units.
                gl.glTranslatef(_coin.getWidth(), Scale.getMin(2f), 0);
                _total.draw(gl);

                gl.glPopMatrix();

                gl.glPushMatrix();
                gl.glTranslatef(Scale.getMin(125f), Scale.getMin(90f), 0);
                _obj.draw(gl);
                gl.glPopMatrix();
                gl.glPopMatrix();

                // The overlay plays only while a new star is pending and after 3500, the point at
                // which update starts fading it in.
                if (!_starFlag && _showTime > SPE_TIME + 2300) {
                    gl.glColor4f(0, 0, 0, 0.8f * _alpha);
                    _whiteBg.draw(gl);
                    gl.glPushMatrix();
                    gl.glTranslatef(Scale.getX(400f), Scale.getY(255f), 0);

                    gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
                    // The light makes one turn every 20000 units of game time; for example, a game
                    // time of 25000 gives 5000 and an angle of 90 degrees.
                    float angle = (float) (Game.getGameTime() % 20000) * 360
                            / 20000;
                    gl.glPushMatrix();
                    gl.glRotatef(angle, 0, 0, 1);
                    gl.glTranslatef(-_starLight.getWidth() / 2f,
                            -_starLight.getHeight() / 2f, 0);
                    _starLight.draw(gl);
                    gl.glPopMatrix();

                    gl.glPushMatrix();

                    // Until 5500 the big star spins and grows with _alpha: at 0 it is rotated 180
                    // degrees at zero size, and at 1 it sits upright at full size.
                    if (_showTime < SPE_TIME + 4300) {
                        gl.glRotatef(_alpha * 180f - 180f, 0, 0, -1);
                        gl.glScalef(_alpha, _alpha, 1f);
                    }
                    gl.glTranslatef(-_bigStar.getWidth() / 2f,
                            -_bigStar.getHeight() / 2f, 0);
                    _bigStar.draw(gl);
                    gl.glPopMatrix();
                    // The origin is currently the screen centre, so subtracting half the panel
                    // size moves it back to the panel corner before placing the star slots.
                    gl.glTranslatef(Scale.getMin(123f)
                            - (_bg.getWidth() / 2f), Scale.getMin(89f)
                            - (_bg.getHeight() / 2f), 0);
                    // Story mode has three stacked slots at offsets 70, 35 and 0; race modes use
                    // the single middle slot. Only lit slots are drawn.
                    if (Param.gameMode == 0) {
                        for (int i = 0; i < 3; i++) {
                            gl.glPushMatrix();
                            gl.glTranslatef(0, Scale.getMin(70 - i * 35f), 0);
                            if (_lightStar[i]) {
                                gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
                                _lStar.draw(gl);
                            }
                            gl.glPopMatrix();
                        }
                    } else {
                        gl.glPushMatrix();
                        gl.glTranslatef(0, Scale.getMin(35f), 0);
                        if (_lightStar[0]) {
                            gl.glColor4f(_alpha, _alpha, _alpha, _alpha);
                            _lStar.draw(gl);
                        }
                        gl.glPopMatrix();
                    }
                    gl.glPopMatrix();
                }

                if (_starFlag && _countFlag) {
                    _retry.draw(gl);
                    _menu.draw(gl);
                    if (Param.gameMode == 0
                            && Param.stagePro > Param.stage) {
                        _next.draw(gl);

                    }
                }
                // Restores opaque white so later draws are not left faded.
                gl.glColor4f(1f, 1f, 1f, 1f);
            }
        }
    }

    /**
     * Asks the shared message handler to show the recommendation view; it is called once a result
     * settles without a star, or after the star overlay ends.
     */
    private void showRecommend() {
    GameResourse.handlerMsg(HandlerID.SHOW_RECOMMEND, 0);
    }

    /**
     * Moves through the phases driven by _showTime and sets _alpha for draw; showResult must have
     * set _isShow first.
     */
    public void update() {
        if (_isShow) {
            if (_showTime < SPE_TIME) {
                // Flash phase: alpha falls linearly from 1 to 0 over the first 500, so a _showTime
                // of 250 gives 0.5.
                _showTime += Game.getLastSpanTime();
                _alpha = (500 - _showTime) / 500f;
                if (_alpha < 0) {
                    _alpha = 0;
                }
                // Saving happens on the first frame with zero alpha, which is before any tap can
                // skip the flash.
                if (_alpha == 0 && _saveFlag) {
                    _saveFlag = false;
                    saveData();
                }

            } else {
                // The panel fades in over 200 after SPE_TIME; from 1400 onward alpha stays at 1.
                _alpha = (_showTime - SPE_TIME) / 200f;
                if (_alpha > 1) {
                    _alpha = 1;
                }
                // From 3000 on, _showTime stops advancing until the count-up is done.
                if (_showTime < 3000) {
                    _showTime += Game.getLastSpanTime();
                } else {
                    // Each frame moves a fifth of the remaining score, at least 10, but never more
                    // than what is left. For example, 1234 moves 246; 40 moves 10 instead of 8; 7
                    // moves 7.
                    if (_showScore > 0) {
                        int temp = _showScore / 5;
                        if (temp < 10) {
                            temp = 10;
                            if (temp > _showScore) {
                                temp = _showScore;
                            }
                        }
                        _showScore -= temp;
                        _showTotal += temp;
                        _score.setNumber(_showScore);
                        _total.setNumber(_showTotal);
                    } else if (_showBonus > 0) {
                        int temp = _showBonus / 5;
                        if (temp < 10) {
                            temp = 10;
                            if (temp > _showBonus) {
                                temp = _showBonus;
                            }
                        }
                        _showBonus -= temp;
                        _showTotal += temp;
                        _bonus.setNumber(_showBonus);
                        _total.setNumber(_showTotal);
                    } else {
                        // Runs once: it marks counting as finished and, if no star is pending,
                        // shows the recommendation right away.
                        if(!_countFlag)
                        {
                            _countFlag = true;
                            if (_starFlag) {
                                showRecommend();
                            }
                        }

                        _showTime += Game.getLastSpanTime();
                        // The star overlay fades in over 700 starting at 3500, holds at full until
                        // 5500, then fades out and is done at 6200.
                        if (_showTime > SPE_TIME + 2300 && !_starFlag) {
                            if (_showTime < SPE_TIME + 4300) {
                                _alpha = (_showTime - SPE_TIME - 2300) / 700f;
                                if (_alpha > 1) {
                                    _alpha = 1;
                                }
                            } else {
                                // The object list is reset once as the overlay begins to fade out.
                                if(_objResetFlag)
                                {
                                    _obj.reset();
                                    _objResetFlag = false;
                                }
                                // Fades out over the last 700 up to SPE_TIME plus 5000; for
                                // example, 5850 gives 0.5. At zero it clears the pending star,
                                // which lets the buttons appear, and shows the recommendation.
                                _alpha = (SPE_TIME + 5000 - _showTime) / 700f;
                                if (_alpha < 0) {
                                    _alpha = 0;
                                    _starFlag = true;
                                    showRecommend();
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
