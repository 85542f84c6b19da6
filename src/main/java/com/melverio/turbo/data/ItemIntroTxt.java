/*
 * Builds a styled description for one item or skill slot by appending text to a GLText. The slot
 * number picks a description string. The level stored in Param.skillList for that slot indexes the
 * value arrays of ItemData.getData(slot), and the value at that level is shown in yellow. When the
 * level is below maxLv, the next level's value follows, so the value arrays need an entry at level
 * plus one. Localised strings come from the app context through getString, which fills a "**"
 * placeholder. Slot numbers outside 0 to 20 get only the initial white, size 18 style and no text.
 */
package com.melverio.turbo.data;

import android.graphics.Color;

import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GameResourse;
import com.melverio.turbo.Param;
import com.melverio.turbo.R;

public class ItemIntroTxt {

    /**
     * 根据type，填充属性值
     */
    public static void get(int type,GLText txt){
        // The style is set before the description text, so the text starts white at size 18
        // whatever colour or size txt was last left in; each case then switches to yellow for its
        // values.
        txt.setFontColor(Color.WHITE).setFontSize(18);
        // Paired cases (0 and 4, 1 and 5, 2 and 6, 3 and 7) share one branch, but type itself
        // still indexes skillList and ItemData, so each member of a pair reads its own level and
        // table.
        switch (type) {
            //帽子
            case 4:
            case 0:
                txt.addText(getString(R.string.eq_hat_des));
                // p1 and p2 are declared here and reused by the later cases, which is legal
                // because a switch body is one scope; every later case assigns them before
                // reading, so no value carries over from another case.
                int p1 = ItemData.getData(type).value1[Param.skillList[type]];
                int p2 = ItemData.getData(type).value2[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.eq_hat_p1, p1 + "")+"   "+getString(R.string.eq_hat_p2, p2 + ""));
                
                // A next-level line is added only below maxLv; at maxLv the item shows only its
                // current values.
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    p2 = ItemData.getData(type).value2[Param.skillList[type]+1];
                    // An eq_nl string is added in white between the two value lines, then the
                    // colour goes back to yellow for the next-level values.
                    txt.setFontColor(Color.WHITE).addText(getString(R.string.eq_nl)).setFontColor(Color.YELLOW).addText(getString(R.string.eq_hat_p1, p1 + "")+"   "+getString(R.string.eq_hat_p2, p2 + ""));
                }
                break;
            //手套
            case 1:
            case 5:
                txt.addText(getString(R.string.eq_glove_des));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                p2 = ItemData.getData(type).value2[Param.skillList[type]];
                
                // Gloves are the only branch that also reads value3, giving three numbers per
                // level.
                int p3 = ItemData.getData(type).value3[Param.skillList[type]];
                // 100 + p1 is evaluated left to right as an int sum before the empty string turns
                // it into text, so a stored 20 shows as 120 and not as 10020.
                txt.setFontSize(18).setFontColor(Color.YELLOW).addText(getString(R.string.eq_glove_p1, 100 + p1 + "")+" "+
                        getString(R.string.eq_glove_p2, p2 + "")+" "+getString(R.string.eq_glove_p3, p3 + ""));
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    p2 = ItemData.getData(type).value2[Param.skillList[type]+1];
                    p3 = ItemData.getData(type).value3[Param.skillList[type]+1];
                    txt.setFontColor(Color.WHITE).setFontSize(18).addText(getString(R.string.eq_nl)).setFontColor(Color.YELLOW).setFontSize(18).addText(getString(R.string.eq_glove_p1, 100 + p1 + "")+" "+
                        getString(R.string.eq_glove_p2, p2 + "")+" "+getString(R.string.eq_glove_p3, p3 + ""));
                }
                break;
            //衣服
            case 2:
            case 6:
                txt.addText(getString(R.string.eq_cloth_des));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                p2 = ItemData.getData(type).value2[Param.skillList[type]];
                
                // Values are split into the thousands digit and the hundreds digit to show one
                // decimal place: 2350 gives a1 = 2 and b1 = 3, so "2.3". Tens and units are
                // dropped rather than rounded, so 1050 shows as "1.0".
                int a1 = p1 / 1000;
                int b1 = p1 % 1000 / 100;
                
                int a2 = p2 / 1000;
                int b2 = p2 % 1000 / 100;
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.eq_cloth_p1, a1 + "." + b1)+"   "+getString(R.string.eq_cloth_p2, a2 + "." + b2));
                
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    p2 = ItemData.getData(type).value2[Param.skillList[type]+1];
                    // The next level's values go through the same thousands and hundreds split.
                    a1 = p1 / 1000;
                    b1 = p1 % 1000 / 100;
                    
                    a2 = p2 / 1000;
                    b2 = p2 % 1000 / 100;
                    txt.setFontColor(Color.WHITE).addText(getString(R.string.eq_nl)).setFontColor(Color.YELLOW).addText(getString(R.string.eq_cloth_p1, a1 + "." + b1)+"   "+getString(R.string.eq_cloth_p2, a2 + "." + b2));
                }
                break;
            //鞋子
            case 3:
            case 7:
                txt.addText(getString(R.string.eq_shoe_des));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.eq_shoe_p1, p1 + ""));
                
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.setFontColor(Color.WHITE).addText(getString(R.string.eq_nl)).setFontColor(Color.YELLOW).addText(getString(R.string.eq_shoe_p1, p1 + ""));
                }
                break;
            //8,9,10 加速
            case 8:
                txt.addText(getString(R.string.skl_boost_spd));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"%");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.addText("   "+getString(R.string.skl_next)+p1+"%");
                }
                break;
            case 9:
                txt.addText(getString(R.string.skl_boost_dur));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"%");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.addText("   "+getString(R.string.skl_next)+p1+"%");
                }
                break;
            case 10:
                txt.addText(getString(R.string.skl_boost_cnt));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"%");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.addText("   "+getString(R.string.skl_next)+p1+"%");
                }
                break;
            //11,12,13 火箭
            case 11:
                txt.addText(getString(R.string.skl_rocket_height));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"%");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.addText("   "+getString(R.string.skl_next)+p1+"%");
                }
                break;
            case 12:
                txt.addText(getString(R.string.skl_rocket_spd));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"%");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.addText("   "+getString(R.string.skl_next)+p1+"%");
                }
                break;
            case 13:
                txt.addText(getString(R.string.skl_rocket_cnt));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"%");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.addText("   "+getString(R.string.skl_next)+p1+"%");
                }
                break;
                
            //喇叭
            case 14:
                txt.addText(getString(R.string.skl_dj_des1));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                // These value lines are gated on level >= 0, so level 0 still shows them; cases 15
                // and 18 use > 0 instead.
                if(Param.skillList[type] >= 0){
                    txt.addText(getString(R.string.skl_dj_des2));
                    txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1);
                    if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                        p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                        txt.addText("   "+getString(R.string.skl_next)+p1);
                    }
                }
                break;
            //抢道
            case 15:
                txt.addText(getString(R.string.skl_rush_cost1));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                // At level 0 the cost values are not shown, and a yellow not-learned string
                // follows the first description line. p1 is read before this check but is printed
                // only when the level is above 0.
                if(Param.skillList[type] > 0){
                    txt.addText(getString(R.string.skl_rush_cost2));
                    txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1);
                    if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                        p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                        txt.addText("   "+getString(R.string.skl_next)+p1);
                    }
                }else{
                    txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_hvnt_learn));
                }
                break;
            case 16:
                txt.addText(getString(R.string.skl_rush_cd));
                // Integer division by 1000 gives whole seconds and drops the remainder: 2500 shows
                // as 2s and 999 as 0s.
                p1 = ItemData.getData(type).value1[Param.skillList[type]]/1000;
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"s");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1] / 1000;
                    txt.addText("   "+getString(R.string.skl_next)+p1+"s");
                }
                break;
            case 17:
                txt.addText(getString(R.string.skl_rush_spd));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"%");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.addText("   "+getString(R.string.skl_next)+p1+"%");
                }
                break;
            //加油
            case 18:
                txt.addText(getString(R.string.skl_turbo_cost1));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                // The gating is the same as in case 15: level 0 shows the not-learned string
                // instead of the cost values.
                if(Param.skillList[type] > 0){
                    txt.addText(getString(R.string.skl_turbo_cost2));
                    txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1);
                    if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                        p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                        txt.addText("   "+getString(R.string.skl_next)+p1);
                    }
                }else{
                    txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_hvnt_learn));
                }
                
                break;
            case 19:
                txt.addText(getString(R.string.skl_turbo_spd));
                p1 = ItemData.getData(type).value1[Param.skillList[type]];
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"%");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1];
                    txt.addText("   "+getString(R.string.skl_next)+p1+"%");
                }
                break;
            case 20:
                txt.addText(getString(R.string.skl_turbo_dur));
                // As in case 16, the value is divided by 1000 and truncated to whole seconds.
                p1 = ItemData.getData(type).value1[Param.skillList[type]] / 1000;
                txt.setFontColor(Color.YELLOW).addText(getString(R.string.skl_current)+p1+"s");
                if (Param.skillList[type] < ItemData.getData(type).maxLv) {
                    p1 = ItemData.getData(type).value1[Param.skillList[type]+1] / 1000;
                    txt.addText("   "+getString(R.string.skl_next)+p1+"s");
                }
                break;
        }
        
    }
    
    /**
     * Fetches a resource string and removes any "**" placeholder by replacing it with an empty
     * string.
     */
    private static String getString(int id){
        return getString(id,"");
    }
    private static String getString(int id,String value){
        // Looks up the id on the context held by GameResourse and swaps every "**" for value,
        // since String.replace replaces all occurrences. Callers pass numbers already turned into
        // text, such as p1 + "".
        return GameResourse.getContext().getString(id).replace("**", value);
    }
    
}
