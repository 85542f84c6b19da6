/*
 * Turns game events into string key-value maps of analytics-style parameters: purchases, equipment
 * and skill upgrades, race and stage results, and play-session length. Switches map numeric codes
 * to readable labels, and scores or durations are scaled or bucketed into coarse strings.
 */
package com.melverio.turbo;

import java.util.HashMap;
import java.util.Map;

public class EventT {
	
	private static final String API_KEY = "YOUR_API_KEY";
	
	private static final String GAME_TIME = "OnceGameTime";
	private static final String STAGE = "Stage";
	private static final String RACE = "Race";
	private static final String SKILL = "Skill";
	private static final String EQUIP = "Equip";
	private static final String PUR = "Purchase";
	
	
	public static void start(){
		GameResourse.getContext();
	}

	public static void end(){
		GameResourse.getContext();
	}
	
	public static void purchase(String id, String value){
		Map<String, String> param = new HashMap<String, String>();
		param.put("id",id+" "+value);
	}
	
	/**
	 * Types 0 to 3 name the boy's gear and 4 to 7 the girl's; any other type adds no type entry,
	 * but the level is still recorded.
	 */
	public static void equipUpgrade(int type, int level){
		Map<String, String> param = new HashMap<String, String>();
		switch(type){
		case 0:
			param.put("type","Boy_Hat");
			break;
		case 1:
			param.put("type","Boy_Glove");
			break;
		case 2:
			param.put("type","Boy_Clothes");
			break;
		case 3:
			param.put("type","Boy_Boot");
			break;
		case 4:
			param.put("type","Girl_Hat");
			break;
		case 5:
			param.put("type","Girl_Glove");
			break;
		case 6:
			param.put("type","Girl_Clothes");
			break;
		case 7:
			param.put("type","Girl_Boot");
			break;
		}

		param.put("level",""+level);
	}
	
	/**
	 * Skill codes run from 8 to 20; an unknown code leaves out the type key, but the level is
	 * still added.
	 */
	public static void skillUpgrade(int type, int level){
		Map<String, String> param = new HashMap<String, String>();
		switch(type){
		case 8:
			param.put("type","Booster_Speed");
			break;
		case 9:
			param.put("type","Booster_Time");
			break;
		case 10:
			param.put("type","Booster_Combo");
			break;
		case 11:
			param.put("type","Rocket_Height");
			break;
		case 12:
			param.put("type","Rocket_Speed");
			break;
		case 13:
			param.put("type","Rocket_Inherit");
			break;
		case 14:
			param.put("type","Double_Jump");
			break;
		case 15:
			param.put("type","Rush_Cost");
			break;
		case 16:
			param.put("type","Rush_CD");
			break;
		case 17:
			param.put("type","Rush_Speed");
			break;
		case 18:
			param.put("type","Turbo_Cost");
			break;
		case 19:
			param.put("type","Turbo_Speed");
			break;
		case 20:
			param.put("type","Turbo_Time");
			break;
		}

		param.put("level",""+level);
	}
	
	/**
	 * Mode 1 reports a place, and mode 2 prefixes the result with cp. Modes 3 and 4 divide the
	 * result by 100 using integer division, so 12345 becomes 123. Any other mode leaves the map
	 * empty.
	 */
	public static void raceClear(int gameMode, int result){
		Map<String, String> param = new HashMap<String, String>();
		switch(gameMode){
		case 1:
			param.put("raceMode","regular(spring)");
			param.put("result","place " + result);
			break;
		case 2:
			param.put("raceMode","relay(summer)");
			param.put("result","cp " + result);
			break;
		case 3:
			param.put("raceMode","timing(autumn)");
			param.put("result",result/100 + "hm");
			break;
		case 4:
			param.put("raceMode","chase(winter)");
			param.put("result",(result/100) + " tenSec");
			break;
		}
	}
	
	public static void stageClear(int stage, int place){
		Map<String, String> param = new HashMap<String, String>();
		param.put("stage",String.valueOf(stage));
		// Place 0 is recorded as a retry rather than as a position.
		if(place == 0){
			param.put("place","retry");
		}else{
			param.put("place",String.valueOf(place));
		}
	}
	
	public static void gameTime(long time){
		Map<String, String> param = new HashMap<String, String>();
		
		// Converts milliseconds to whole minutes and picks the first bucket whose upper bound
		// exceeds that value; 750000 ms is 12 minutes, which gives 10-20min. Upper bounds are
		// exclusive, so exactly 5 minutes lands in 5-10min.
		long staydown = time/60000;
		
		if(staydown < 5){
			param.put("time","0-5min");
		}else if(staydown < 10){
			param.put("time","5-10min");
		}else if(staydown < 20){
			param.put("time","10-20min");
		}else if(staydown < 30){
			param.put("time","20-30min");
		}else if(staydown < 60){
			param.put("time","30-60min");
		}else if(staydown < 120){
			param.put("time","60-120min");
		}else{
			param.put("time",">120min");
		}
	}
}
