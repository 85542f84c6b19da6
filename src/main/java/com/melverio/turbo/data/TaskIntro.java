/*
 * Turns a task id and its target number into a one-line goal text appended to a GLText.
 * getExtraIntro then appends progress as ( current / target ), with the current value taken from
 * TaskJudge.getCurNum. That progress is set in color 0xffff0000 when it misses the goal: above the
 * target for limit tasks, below it for reach tasks. Ids outside 0 to 25 add nothing.
 */
package com.melverio.turbo.data;

import com.melverio.game.spirit.GLText;
import com.melverio.turbo.maingame.TaskJudge;

public class TaskIntro {
	/**
	 * The meaning of num depends on the case: a place, a count, a distance or tenths of a second.
	 */
	public static void getIntro(int taskID,int num,GLText txt){
		switch(taskID){
		case 0:
			// A target of 8 is worded as simply finishing the level rather than as a place.
			if(num==8)
			txt.addText("完成关卡.");
			else if(num==1)
				txt.addText("获得第 1 名.");
			else if(num==2)
				txt.addText("获得第 2 名或更好的成绩.");
			else if(num==3)
				txt.addText("获得第 3 名或更好的成绩.");
			else
				txt.addText("获得第 " + num + "名或更好的成绩.");
			break;
		case 1:
			// num is in tenths of a second and integer division drops the fraction, so 455 is
			// shown as 45 seconds; case 8 works the same way.
			txt.addText("在 " + num / 10 + " 秒内完成关卡.");
			break;
		case 2:
			if(num==0)
				txt.addText("从不掉落.");
			else if(num==1)
				txt.addText("掉落不超过 1 次.");
			else if(num==2)
				txt.addText("掉落不超过 2 次.");
			else
				txt.addText("掉落不超过 " + num + " 次.");
			break;
		case 3:
			if(num==1)
				txt.addText("冰冻对手 1 次.");
			else if(num==2)
				txt.addText("冰冻对手 2 次.");
			else
				txt.addText("冰冻对手 " + num + " 次.");
			break;

		case 4:
			if(num==0)
				txt.addText("不被攻击.");
			else if(num==1)
				txt.addText("被攻击不超过 1 次.");
			else if(num==2)
				txt.addText("被攻击不超过 2 次.");
			else
				txt.addText("被攻击不超过 " + num + " 次.");
			break;

		case 5:
			txt.addText(num + "冰冻对手 x 连击.");
			break;
		case 6:
			txt.addText(num + "加速器 x 连击.");
			break;
		case 7:
			txt.addText(num + "飞弹 x 连击.");
			break;
		case 8:
			txt.addText("保持悬空 " + num / 10 + " 秒.");
			break;
			
		case 9:
			if(num==1)
				txt.addText("月球漫步 1 次.");
			else if(num==2)
				txt.addText("月球漫步 2 次.");
			else
				txt.addText("月球漫步 " + num + " 次.");
			break;
			
		case 10:
			txt.addText("狂奔 " + num + " 次.");
			break;
		case 11:
			txt.addText("在狂奔模式下完成关卡.");
			break;
		case 12:
			if(num==1)
				txt.addText("月球漫步解除冰冻 1 次.");
			else if(num==2)
				txt.addText("月球漫步解除冰冻 2 次.");
			else 
				txt.addText("月球漫步解除冰冻 " + num + " 次.");
			break;
			
		case 13:
			// A negative num matches no branch, so nothing is added.
			if(num>1)
				txt.addText("最多获得 " + num + " 个道具.");
			else if(num==1)
				txt.addText("最多获得 1 个道具.");
			else if(num==0)
				txt.addText("没有获得道具.");
			break;

		case 14:
			txt.addText("获得 " + num + " 个道具.");
			break;

		case 15:
			txt.addText("保持能量至少为 " + num + ".");
			break;

		case 16:
			txt.addText("至少消耗能量 " + num + ".");
			break;

		case 17:
			txt.addText("二段跳 " + num + " 次.");
			break;
		case 18:
			txt.addText("二段跳不超过 " + num + " 次.");
			break;
		case 19:
			txt.addText("最高速度达到 " + num + " kph.");
			break;
		case 20:
			txt.addText("取得 " + num + " 分.");
			break;
		case 21:
			if(num==2)
				txt.addText("与对手交换 2 次.");
			else
				txt.addText("与对手交换 " + num + " 次.");
			break;
		case 22:
			txt.addText("阻止对手 " + num + " 次.");
			break;

		case 23:
			if(num==1)
				txt.addText("月球漫步不超过 1 次.");
			else if(num==2)
				txt.addText("月球漫步不超过 2 次.");
			else
				txt.addText("月球漫步不超过 " + num + " 次.");
			break;
			
		case 24:
			txt.addText("到达第 " + num + "接棒区.");
			break;
		case 25:
			txt.addText("一共跑 " + num  + " 米.");
			break;
		}
	}

	public static void getExtraIntro(int taskID,int num ,GLText txt){
		// The current count is read once before the switch, even for ids that no case handles.
		int curNum=TaskJudge.getCurNum(taskID);
		switch(taskID){
		case 0: 
		case 2:
		case 4:
		case 13:
		case 18:
		case 23:
			// For these limit tasks, a count above the target means the goal is already missed.
			if(curNum>num)
				txt.setFontColor(0xffff0000);
			txt.addText(" ( " + curNum +" / " + num + " )").setFontColor(0xff000000);
			break;
		case 1:
			// curNum is in tenths of a second. 123 gives sec 12 and mSec 3, so with num 450 the
			// text reads ( 12.3 / 45 ), and it is highlighted once curNum exceeds 450.
			int sec = curNum / 10;
			int mSec = curNum % 10;
			if (curNum > num) {
				txt.setFontColor(0xffff0000);
			}
			txt.addText(" ( " + sec + "." + mSec + " / " + (num / 10) + " )")
					.setFontColor(0xff000000);
			break;
			
		case 3: 
		case 5:
		case 6:
		case 7:
		case 9:
		case 10:
		case 12:
		case 14:
		case 15:
		case 16:
		case 17:
		case 19:
		case 20:
		case 21:
		case 22:
		case 24:
		case 25:
			// For these reach tasks, the count is highlighted while it is still below the target.
			if(curNum<num)
				txt.setFontColor(0xffff0000);
			txt.addText(" ( " + curNum +" / " + num + " )").setFontColor(0xff000000);
			break;

		case 8:
			// This reuses the sec and mSec declared in case 1; here it is falling short of the
			// target that gets highlighted.
			sec = curNum / 10;
			mSec = curNum % 10;
			if (curNum < num) {
				txt.setFontColor(0xffff0000);
			}
			txt.addText(" ( " + sec + "." + mSec + " / " + (num / 10) + " )")
			.setFontColor(0xff000000);
			break;
		}
	}
}
