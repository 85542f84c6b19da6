/*
 * Tracks 12 career achievement types, each with up to three thresholds (getDate) and star rewards
 * (getReward). Progress counters in Param.carrerData are compared with the threshold for the
 * current level in Param.carrerLv. Reaching it calls levelUp, which adds the reward to Param.star,
 * saves the total, reports through Game.addCareerShow and advances the level. Types 10 and 11 have
 * one repeatable threshold: the counter is reduced by it and the level is not advanced. lvInit
 * rebuilds levels from the counters, and the three judge methods check different groups of types.
 */
package com.melverio.turbo.data;

import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.Save;

public class CarrerData {
	

	/**
	 * The level must be 0–2, because 3 exceeds the array and throws. Types 10 and 11 fill only
	 * index 0, so their levels 1 and 2 give 0, as does any type outside 0–11.
	 */
	public static int getReward(int type,int level){
		int[] data = new int[3];
		switch (type) {
		case 0:
			data[0] = 2;
			data[1] = 5;
			data[2] = 8;
			break;
		case 1:
			data[0] = 2;
			data[1] = 5;
			data[2] = 8;
			break;
		case 2:
			data[0] = 2;
			data[1] = 5;
			data[2] = 8;
			break;
		case 3:
			data[0] = 2;
			data[1] = 4;
			data[2] = 6;
			break;
		case 4://等级提升
			data[0] = 3;
			data[1] = 7;
			data[2] = 20;
			break;
		case 5://冠军次数
			data[0] = 2;
			data[1] = 5;
			data[2] = 8;
			break;
		case 6://总星数
			data[0] = 2;
			data[1] = 5;
			data[2] = 8;
			break;
		case 7://通时星数
			data[0] = 2;
			data[1] = 4;
			data[2] = 6;
			break;
		case 8:
			data[0] = 2;
			data[1] = 5;
			data[2] = 8;
			break;
		case 9:
			data[0] = 2;
			data[1] = 5;
			data[2] = 8;
			break;
		case 10:
			data[0] = 1;
			break;
			
		case 11:
			data[0] =1;
			break;
			
		}
		
		return data[level];
	}
	
	
	
	/**
	 * Returns the counter value needed to pass a level, e.g. type 1 at level 2 needs 3000. A maxed
	 * level of 3 must not be passed here.
	 */
	public static int getDate(int type,int level){
		int[] data = new int[3];
		switch (type) {
		case 0:
			data[0] = 60;
			data[1] = 120;
			data[2] = 180;
			break;
		case 1:
			data[0] = 200;
			data[1] = 800;
			data[2] = 3000;
			break;
		case 2:
			data[0] = 20;
			data[1] = 100;
			data[2] = 500;
			break;
		case 3:
			data[0] = 500;
			data[1] = 5000;
			data[2] = 50000;
			break;
		case 4://等级提升
			data[0] = 6;
			data[1] = 15;
			data[2] = 30;
			break;
		case 5://冠军次数
			data[0] = 20;
			data[1] = 40;
			data[2] = 60;
			break;
		case 6://总星数
			data[0] = 60;
			data[1] = 120;
			data[2] = 180;
			break;
		case 7://通时星数
			data[0] = 20;
			data[1] = 40;
			data[2] = 60;
			break;
		case 8:
			data[0] = 50000;
			data[1] = 150000;
			data[2] = 500000;
			break;
		case 9:
			data[0] = 15000;
			data[1] = 50000;
			data[2] = 200000;
			break;
		case 10:
			data[0] = 30000;
			break;
			
		case 11:
			data[0] =8000;
			break;
			
		}
		
		return data[level];
	}
	
	/**
	 * A type's level becomes the index of the first threshold still above its counter, or 3 if
	 * none is. For example, type 0 with a counter of 130 passes 60 and 120, then stops at 180,
	 * giving level 2. Types 10 and 11 are left unchanged.
	 */
	public static void lvInit(){
		for (int i = 0; i < 12; i++) {
			switch (i) {
			case 10:
			case 11:
				break;
			default:
				Param.carrerLv[i] =3;
				for (int j = 0; j < 3; j++) {
					if (getDate(i, j)>Param.carrerData[i]) {
						Param.carrerLv[i] =j;
						break;
					}
				}
				break;
			}
		}
	}
	
	private static void levelUp(int type){
		switch (type) {
		case 10:
		case 11:
			Param.star+=getReward(type,0);
			Save.saveData(Save.STAR, Param.star);
			Game.addCareerShow(type, 0, 0);
			break;

		default:
			// The reward and the show use the level just completed, so the increment comes after
			// them.
			Param.star+=getReward(type,Param.carrerLv[type]);
			Save.saveData(Save.STAR, Param.star);
			Game.addCareerShow(type, Param.carrerLv[type], 0);
			Param.carrerLv[type]+=1;
			break;
		}
	}
	
	/**
	 * Type 4 records the highest of skillList[0..7]. The counter only ever rises and is saved when
	 * it does. The early return at level 3 keeps getDate from being called with index 3, and at
	 * most one level is gained per call.
	 */
	public static void judgeUpgrade(){
		if (Param.carrerLv[4]==3) {
			return;
		}
		int max=0;
		for(int i=0;i<=7;i++){
			if(Param.skillList[i]>max){
				max=Param.skillList[i];
			}
		}
		if(Param.carrerData[4]<max){
			Param.carrerData[4]=max;
			Save.saveData(Param.avatar+Save.CARRER+4,max);
		}
		if(Param.carrerData[4]>=getDate(4, Param.carrerLv[4])){
			levelUp(4);
		}
	}
	
	/**
	 * Recounts all 60 stages from scratch: stars from stageStar bits, first places where
	 * stagePlace is 1, and stage times between 1 and 500. These overwrite counters 6, 5 and 7
	 * without saving them.
	 */
	public static void judgeFinishGame(){
		int star = 0;
		int no1 = 0;
		int time = 0;
		for (int i = 0; i < 60; i++) {
			star+=getStageStar(i);
			if(Param.stagePlace[i]==1){
				no1++;
			}
			if (Param.stageTime[i] <= 500&&	Param.stageTime[i] > 0) {
				time++;
			}
		}
		Param.carrerData[6]=star;
		Param.carrerData[7]=time;
		Param.carrerData[5]=no1;
		for (int i = 5; i <= 7; i++) {
			// The level test comes first so that its short-circuit stops getDate from being
			// reached with level 3. Each type gains at most one level per call.
			if(Param.carrerLv[i]<=2&&Param.carrerData[i]>=getDate(i, Param.carrerLv[i])){
				levelUp(i);
			}
		}
		
	}
	
	/**
	 * Counts the set bits of the stage's star mask, e.g. 5 (binary 101) gives 2. A value of 0 or
	 * below gives 0.
	 */
	private static int getStageStar(int stage){
		int star = 0;
		int i = Param.stageStar[stage];
		while (i>0) {
			if (i%2==1) {
				star++;
			}
			i=i/2;
		}
		return star;
	}
	/**
	 * Ignores a type once its level exceeds 2, and also ignores types 4–7.
	 */
	public static void judgeInGame(int type){
		if (Param.carrerLv[type]<=2) {
			switch (type) {
			case 0:
			case 1:
			case 2:
			case 3:
			case 8:
			case 9:
				if(Param.carrerData[type]>=getDate(type, Param.carrerLv[type])){
					Save.saveData(Param.avatar+Save.CARRER+type, Param.carrerData[type]);
					levelUp(type);
				}
				break;
	
			case 10:
			case 11:
				if(Param.carrerData[type]>=getDate(type, 0)){
					// Only the threshold is subtracted, so the excess carries over. For example,
					// type 11 at 8500 keeps 500 and earns one reward.
					Param.carrerData[type] -=getDate(type, 0);
					Save.saveData(Param.avatar+Save.CARRER+type, Param.carrerData[type]);
					levelUp(type);
				}
				break;
			}
		}
	}


}
