/*
 * getDistance sums 10 + min(i, 10) over each i below point (3 gives 33). getTimeAdd drops from
 * 26000 by 1000 per point, then from 20000 by 500 per point past 6, and never goes below 10000.
 */
package com.melverio.turbo.data;

public class RelayData {
	
	public static int getDistance(int point){
		int s = 0;
		for (int i = 0; i < point; i++) {
			int d = i*1;
			if(d>10){
				d = 10;
			}
			s = s + 10 + d;
			
		}
		
		return s;
	}
	
	public static int getTimeAdd(int point){
		
		int time = 26000;
		
		if(point < 7){
			time = time - point*1000;
		}else{
			time = 20000;
			time = time - (point-6)*500;
			if(time < 10000){
				time = 10000;
			}
		}
		
		return time;
		
	}

}
