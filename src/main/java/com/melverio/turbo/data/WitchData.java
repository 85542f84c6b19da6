/*
 * Holds the witch's thunder cooldown and cost, a speed that rises with elapsed time, and a
 * marathon bonus of three fifths of the distance.
 */
package com.melverio.turbo.data;

public class WitchData {
	public static final int THUNDER_CD=20000;
	public static final int THUNDER_COST=5000;
	public static int getSpeed(long time){
		long speed=0;
		  // Speed starts at 350 and climbs 4 per 1000 to reach 510 at 40000, then 2 per 1000 to
		  // reach 730 at 150000, then 1 per 1000.
		  if(time<40000){
			  speed=350+(4 * time/1000);
		  }else if(time<150000){
			  speed=510+(2 * (time-40000)/1000);  
		  }else {
			  speed=730+(1 * (time-150000)/1000);
		  }
		  return (int)speed;
	}
	public static int getMarathonBonus(int distance){
		int res=distance*3/5;
        return res;
	}
}
