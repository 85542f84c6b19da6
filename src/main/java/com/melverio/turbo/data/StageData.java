package com.melverio.turbo.data;

/**
 * The 60 story stages and the race modes 1-5: each track's parameters and its NPC racers.
 */
public class StageData {

	private static final int STAGE_COUNT = 60;
	private static final int NPC_COUNT = 7;
	private static final int SKILL_COUNT = 21;
	private static final int EQUIPMENT_COUNT = 8;
	private static final int MAX_EQUIPMENT_LV = 30;
	private static final int MAX_SKILL_LV = 10;

	/** Track length in thousands for race modes 1-5: regular, relay, timing, chase, marathon. */
	private static final int[] RACE_LENGTH = { 5, 8, 4, 6, 10 };

	private static int[][] stageList;
	private static int[][][] npcList;

	public static void init() {
		stageList = new int[STAGE_COUNT][];
		npcList = new int[STAGE_COUNT][][];
		for (int stage = 0; stage < STAGE_COUNT; stage++) {
			// The length grows every ten stages: 3 for stages 0-9, up to 8 for stages 50-59.
			stageList[stage] = track(3 + stage / 10, stage);
			npcList[stage] = npc(stage);
		}
	}

	/**
	 * [0] length in thousands, [1] gap randomness, [2] shortest slab, [3..7] weights of the items
	 * speed, snow, jump, swap, enlace (summing to 100), [8] percent of pieces with an item.
	 */
	private static int[] track(int length, int level) {
		// Stage 20, for example, gives gap randomness 140, shortest slab 160, and items on 50
		// percent of pieces.
		return new int[] { length, 100 + level * 2, 100 + level * 3, 30, 20, 20, 15, 15, 40 + level / 2 };
	}

	/**
	 * Seven racers a stage, the later ones stronger and the first ones as strong as a new player;
	 * each row holds a level for every item type.
	 */
	private static int[][] npc(int level) {
		int[][] rows = new int[NPC_COUNT][SKILL_COUNT];
		for (int i = 0; i < NPC_COUNT; i++) {
			for (int type = 0; type < SKILL_COUNT; type++) {
				// Equipment is level/2 + i - 3, clamped to 0-30. Skills are level/6 + i/2 - 1,
				// clamped to 0-10. On stage 0 racers 0-3 have equipment level 0 and racer 6 has
				// level 3.
				rows[i][type] = type < EQUIPMENT_COUNT
						? Math.min(MAX_EQUIPMENT_LV, Math.max(0, level / 2 + i - 3))
						: Math.min(MAX_SKILL_LV, Math.max(0, level / 6 + i / 2 - 1));
			}
		}
		return rows;
	}

	public static int[] getList(int stage) {
		return stageList[stage];
	}

	public static int[][] getNpcAbility(int stage) {
		return npcList[stage];
	}

	/** Race modes are as hard as the stage ten times their number. */
	public static int[] getRaceStage(int gameMode) {
		// gameMode must be 1-5; other values fall outside RACE_LENGTH. Each call builds a new
		// array, while getList returns the shared row.
		return track(RACE_LENGTH[gameMode - 1], gameMode * 10);
	}

	public static int[][] getRaceNPC(int gameMode) {
		// Mode 5 reads stage 50's racers; mode 6 would go past the last stage.
		return npcList[gameMode * 10];
	}
}
