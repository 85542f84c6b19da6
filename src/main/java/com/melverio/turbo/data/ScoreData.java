/*
 * Computes bonus and action scores as plain ints. Only getScore reads the fields set by init;
 * before init they are all 0, so getScore returns 0.
 */
package com.melverio.turbo.data;

import com.melverio.turbo.Param;

public class ScoreData {
    
    public static final int SHOT = 0;
    public static final int JUMP = 1;
    public static final int SPD = 2;
    
    private static int _item;
    private static int _shot;
    private static int _spdDelta;
    private static int _jumpDelta;
    private static int _shotDelta;
    public static void init(){
        _item = 5;
        _shot = 10;
        
        _spdDelta = 5;
        _shotDelta = 10;
        _jumpDelta = 15;
        
    }
    
    //relay賞
    public static int getRelayBonus(int cp){
        // cp 0 gives a flat 50; otherwise the bonus is 200 plus 100 per cp, so cp 3 gives 500.
        if(cp == 0){
            return 50;
        }
        return 200 + cp * 100;
    }
    
    //規定圏内進入（順位）
    public static int getRegularBonus(int place){
        if(place == 1){
            return 1000;
        }
        // Places after first step down by 100 from 900: place 2 gives 700, place 9 gives 0, and
        // later places go negative.
        return 900 - place * 100;
    }
    
    //正確直投（距離）
    public static int getTimingBonus(int dis){
        // Integer arithmetic truncates: dis 10 gives 20 / 3 = 6.
        return dis * 2 / 3;
    }
    
    //逆転賞
    public static int getChaseBonus(int time){
        return 1200;
    }
    
    /*
     * 国移動賞  1～4位に入ったら得点　1位500点　2位300点　3位200点　4位100点　それ以下50点
     * ランクが上になるに従って得点はアップする。
     *
     * 倍率:  0.2f + stage*0.1f        (stage < 4)
     *        0.5f + (stage / 5)*0.1f  (stage < 59)
     *        2.0f                     (それ以降)
     */
    public static int getPlaceBonus(int place){
        float m;
        if(Param.stage <4){
            m = 0.2f + Param.stage * 0.1f;
        }else if(Param.stage < 59){
            // Integer division groups stages in fives, so stages 4 to 9 get 0.5 or 0.6 and 55 to
            // 58 share 1.6. From stage 59 the multiplier is 2.0, and first place gives 1000 after
            // the cast to int.
            m = 0.5f + (Param.stage / 5) * 0.1f;
        }else{
            m = 2.0f;
        }
        int b  = 50;
        if(place == 1){
            b = 500;
        }else if(place == 2){
            b = 300;
        }else if(place == 3){
            b = 200;
        }else if(place == 4){
            b = 100;
        }
        return (int)(b * m);
    }
    
    
    public static int getScore(int type, int level){//0衝撃波　1ハイジャンプ 2加速
        // Levels above 4 are clamped, so after init type 0 at level 6 scores 10 + 10 * 4 = 50.
        if(level > 4){
            level = 4;
        }
        switch (type) {
            case 0:
                return _shot + _shotDelta * level;
            case 1:
                return _item + _jumpDelta * level;
            case 2:
                return _item + _spdDelta * level;
            default:
                break;
        }
        return 0;
    }

}
