/*
 * Static per-race counters used to check the player's tasks, plus two lookups that map a task type
 * number to one counter. Game code increments slots in jgList directly; for example Shell adds
 * hits, swaps, entangles and the best hit combo. reset zeroes every slot before a race. isFinish
 * compares a counter with a target, and getCurNum reports the same counter, so both switches must
 * map each task type to the same slot.
 */
package com.melverio.turbo.maingame;

public class TaskJudge {//judge player's task, whether finish his task or not
	
	/*
	 * indices into jgList
	 */
	public static final int DB_JUMP = 0;
	public static final int HIT = 1;
	public static final int BEHIT = 2;
	public static final int HIT_COMBO = 3;
	public static final int ITEM_GET = 4;
	public static final int SPD_COMBO = 5;
	public static final int JMP_COMBO = 6;
	public static final int DEATH = 7;
	public static final int TOP_SPD = 8;
	public static final int RUSH = 9;
	public static final int TURBO = 10;
	public static final int TURBO_FIN = 11;
	public static final int ENERGY = 12;
	public static final int EN_COST = 13;
	public static final int SKY_TIME = 14;
	public static final int PLACE = 15;
	public static final int RUSH_BREAK = 16;
	public static final int TIME = 17;
	public static final int SCORE = 18;
	public static final int SWAP = 19;
	public static final int ENTANGLE = 20;
	public static final int CP = 21;
	public static final int DISTANCE = 22;
	
	/**
	 * Fifty slots, of which only indices 0 to 22 have names here.
	 */
	public static int[] jgList = new int[50];
	
	/**
	 * All 50 slots are zeroed, including any never named.
	 */
	public static void reset(){
		for(int i = 0; i<jgList.length; i++){
			jgList[i] = 0;
		}
	}
	
	/*
	 * return true, if the param type job was finished
	 * if type was fail state, return true until the param type job fail
	 */
	public static boolean isFinish(int type, int num){
		
		// Types 0, 1, 2, 4, 13, 18 and 23 are limits: they stay true while the counter is at most
		// num. The others, except 11, need the counter to reach num; e.g. type 3 with num 5 and 4
		// hits is false, while type 0 with num 3 and PLACE 2 is true.
		switch(type){
		case 0:
			if(jgList[PLACE] > num){
				return false;
			}
			break;
		case 1:
			if(jgList[TIME] > num){
				return false;
			}
			break;
		case 2:
			if(jgList[DEATH] > num){
				return false;
			}
			break;
		case 3:
			if(jgList[HIT] < num){
				return false;
			}
			break;
		case 4:
			if(jgList[BEHIT] > num){
				return false;
			}
			break;
		case 5:
			if(jgList[HIT_COMBO] < num){
				return false;
			}
			break;
		case 6:
			if(jgList[SPD_COMBO] < num){
				return false;
			}
			break;
		case 7:
			if(jgList[JMP_COMBO] < num){
				return false;
			}
			break;
		case 8:
			if(jgList[SKY_TIME] < num){
				return false;
			}
			break;
		case 9:
			if(jgList[RUSH] < num){
				return false;
			}
			break;
		case 10:
			if(jgList[TURBO] < num){
				return false;
			}
			break;
		case 11:
			// Type 11 ignores num and only needs TURBO_FIN above 0.
			if(jgList[TURBO_FIN] <= 0){
				return false;
			}
			break;
		case 12:
			if(jgList[RUSH_BREAK] < num){
				return false;
			}
			break;
		case 13:
			if(jgList[ITEM_GET] > num){
				return false;
			}
			break;
		case 14:
			if(jgList[ITEM_GET] < num){
				return false;
			}
			break;
		case 15:
			if(jgList[ENERGY] < num){
				return false;
			}
			break;
		case 16:
			if(jgList[EN_COST] < num){
				return false;
			}
			break;
		case 17:
			if(jgList[DB_JUMP] < num){
				return false;
			}
			break;
		case 18:
			if(jgList[DB_JUMP] > num){
				return false;
			}
			break;
		case 19:
			if(jgList[TOP_SPD] < num){
				return false;
			}
			break;
		case 20:
			if(jgList[SCORE] < num){
				return false;
			}
			break;
		case 21:
			if(jgList[SWAP] < num){
				return false;
			}
			break;
		case 22:
			if(jgList[ENTANGLE] < num){
				return false;
			}
			break;
		case 23:
			if(jgList[RUSH] > num){
				return false;
			}
			break;
		case 24:
			if(jgList[CP] < num){
				return false;
			}
			break;
		case 25:
			if(jgList[DISTANCE] < num){
				return false;
			}
			break;
		// Any unknown type counts as not finished.
		default:
			return false;
		}
		
		return true;
		
	}
	
	/**
	 * Types 13 and 14 share ITEM_GET, and 17 and 18 share DB_JUMP; an unknown type gives 0.
	 */
	public static int getCurNum(int type){
		switch(type){
		case 0:
			return jgList[PLACE];
		case 1:
			return jgList[TIME];
		case 2:
			return jgList[DEATH];
		case 3:
			return jgList[HIT];
		case 4:
			return jgList[BEHIT];
		case 5:
			return jgList[HIT_COMBO];
		case 6:
			return jgList[SPD_COMBO];
		case 7:
			return jgList[JMP_COMBO];
		case 8:
			return jgList[SKY_TIME];
		case 9:
			return jgList[RUSH];
		case 10:
			return jgList[TURBO];
		case 11:
			return jgList[TURBO_FIN];
		case 12:
			return jgList[RUSH_BREAK];
		case 13:
			return jgList[ITEM_GET];
		case 14:
			return jgList[ITEM_GET];
		case 15:
			return jgList[ENERGY];
		case 16:
			return jgList[EN_COST];
		case 17:
			return jgList[DB_JUMP];
		case 18:
			return jgList[DB_JUMP];
		case 19:
			return jgList[TOP_SPD];
		case 20:
			return jgList[SCORE];
		case 21:
			return jgList[SWAP];
		case 22:
			return jgList[ENTANGLE];
		case 23:
			return jgList[RUSH];
		case 24:
			return jgList[CP];
		case 25:
			return jgList[DISTANCE];
		default:
			return 0;
		}
		
	}
	
	
}
