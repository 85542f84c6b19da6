/*
 * Holds process-wide game state: the current stage, progress, coins, stars, avatar, mode and
 * music. Most per-stage and race arrays come in Boy and Girl variants beside an unsuffixed array.
 * GameActivity reads currentMusic when window focus returns.
 */
package com.melverio.turbo;

import com.melverio.game.sound.SoundType;

public class Param {


	public static int season;

	public static int[] stageTimeBoy;
	public static int[] stageTimeGirl;
	public static int[] stageTime;
	
	public static int stage = 0;
	public static int stagePro = 0;
	
	public static int[] stagePlaceBoy;
	
	public static int[] stagePlaceGirl;
	
	public static int[] stagePlace;

	public static int[] stageStarBoy;
	
	public static int[] stageStarGirl;
	
	public static int[] stageStar;
	
	public static int[] carrerDataBoy;
	
	public static int[] carrerDataGirl;
	
	/**
	 * carrerData and carrerLv have 12 entries each; skillList has 21.
	 */
	public static int[] carrerData = new int[12];

	public static int stageProBoy=0;
	public static int stageProGirl=0;

	public static int[] skillListBoy;
	public static int[] skillListGirl;

	public static int[] skillList = new int[21];
	public static int[] carrerLv = new int[12];

	/**
	 * Each race result and race star array has 6 entries.
	 */
	public static int[] raceResultBoy = new int[6];
	
	public static int[] raceResultGirl = new int[6];
	
	public static int[] raceResult = new int[6];
	
	public static int[] raceStarBoy = new int[6];
	
	public static int[] raceStarGirl = new int[6];
	
	public static int[] raceStar = new int[6];

	public static int coin;
	public static int star;
	public static int avatar;
	public static final String Font1 = "normal.ttf";
	public static final String Font2 = "spopa.ttf";
	public static int gameMode;

	/**
	 * When this is non-null and the game is not paused, GameActivity plays it again once the
	 * window regains focus.
	 */
	public static SoundType currentMusic;

	public static int[] helpShow = new int[20];
	
	//过关了，为大关关卡重置用
	public static boolean bigStageResetFlag =false;
	
	public static boolean needSelectAvatar =false;

}
