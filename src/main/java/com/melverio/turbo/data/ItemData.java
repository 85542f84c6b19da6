package com.melverio.turbo.data;

/**
 * Equipment (types 0-3 the boy's hat, glove, clothes, boots; 4-7 the girl's) and skills (8-20):
 * the values of each level, indexed by level, and the price of going to the next level.
 */
public class ItemData {

	public static final int COIN = 1;
	public static final int STAR = 2;

	/** A cost no energy bar reaches: the skill is not learned at level 0. */
	private static final int NOT_LEARNED = 999;

	private static ItemData[] _list;

	public int[] value1;
	public int[] value2;
	public int[] value3;
	public int maxLv;
	public int costType;
	public int[] cost;

	private ItemData(int maxLv, int costType, int[] cost, int[] value1, int[] value2, int[] value3) {
		this.maxLv = maxLv;
		this.costType = costType;
		this.cost = cost;
		this.value1 = value1;
		// A missing second or third table falls back to the first one, sharing the same array.
		this.value2 = value2 != null ? value2 : value1;
		this.value3 = value3 != null ? value3 : value1;
	}

	public static void init() {
		// 21 types: equipment 0-7, skills 8-20.
		_list = new ItemData[21];
		// Runs for 0 and 4, so the girl's equipment values equal the boy's.
		for (int girl = 0; girl <= 4; girl += 4) {
			// hat: energy at the start, energy regained per minute
			_list[0 + girl] = equipment(line(20, 2, 1, 30), line(30, 3, 1, 30), null);
			// glove: shell speed bonus %, clip size, energy per shot
			_list[1 + girl] = equipment(line(0, 5, 1, 30), line(3, 1, 6, 30), line(10, -1, 5, 30));
			// clothes: slow-down and freeze time in ms
			_list[2 + girl] = equipment(line(3000, -50, 1, 30), line(3000, -50, 1, 30), null);
			// boots: run speed bonus %
			_list[3 + girl] = equipment(line(0, 2, 1, 30), null, null);
		}
		// booster: speed bonus %, time bonus %, bonus % per stacked booster
		_list[8] = skill(line(0, 5, 1, 10));
		_list[9] = skill(line(0, 10, 1, 10));
		_list[10] = skill(line(0, 5, 1, 10));
		// rocket: height bonus %, speed bonus %, % of its speed kept on the next jump
		_list[11] = skill(line(0, 5, 1, 10));
		_list[12] = skill(line(0, 5, 1, 10));
		_list[13] = skill(line(0, 10, 1, 10));
		// double jump: energy it costs
		_list[14] = skill(line(20, -1, 1, 10));
		// rush: energy it costs, cool-down in ms, speed bonus %
		_list[15] = skill(notLearnedAtZero(line(65, -5, 1, 10)));
		// The cool-down falls 500 ms a level: 10000 at level 0, 5000 at level 10.
		_list[16] = skill(line(10000, -500, 1, 10));
		_list[17] = skill(line(0, 10, 1, 10));
		// turbo: energy it needs, speed bonus %, time in ms
		_list[18] = skill(notLearnedAtZero(line(105, -5, 1, 10)));
		_list[19] = skill(line(0, 10, 1, 10));
		_list[20] = skill(line(3000, 300, 1, 10));
	}

	public static ItemData getData(int type) {
		return _list[type];
	}

	private static ItemData equipment(int[] value1, int[] value2, int[] value3) {
		// Equipment has 30 levels paid in coins; the cost runs from 100 at level 0 to 3100 at
		// level 30.
		return new ItemData(30, COIN, line(100, 100, 1, 30), value1, value2, value3);
	}

	private static ItemData skill(int[] value1) {
		// Skills have 10 levels paid in stars; the cost runs from 1 at level 0 to 11 at level 10.
		return new ItemData(10, STAR, line(1, 1, 1, 10), value1, null, null);
	}

	/** base + step * level / div for levels 0 to maxLv. */
	private static int[] line(int base, int step, int div, int maxLv) {
		int[] values = new int[maxLv + 1];
		for (int lv = 0; lv <= maxLv; lv++) {
			// Integer division comes after the multiply, so line(3, 1, 6, 30) gives 3 for levels
			// 0-5, 4 for levels 6-11, and reaches 8. Negative steps truncate toward zero: line(10,
			// -1, 5, 30) stays 10 through level 4.
			values[lv] = base + step * lv / div;
		}
		return values;
	}

	private static int[] notLearnedAtZero(int[] values) {
		// Only level 0 changes. Rush costs 999 there and 60 at level 1; turbo needs 100 at level
		// 1.
		values[0] = NOT_LEARNED;
		return values;
	}
}
