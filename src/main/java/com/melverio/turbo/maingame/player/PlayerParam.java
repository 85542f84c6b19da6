/*
 * Plain holder for the values of a player's equipment and skills; each group of fields matches one
 * item type's values in ItemData.
 */
package com.melverio.turbo.maingame.player;

/**
 * A player's equipment and skill values, as Player.dataInit reads them from ItemData.
 */
public class PlayerParam {
	public int energyOrigin;
	public int energyRec;

	public int shootSpdAdtion;
	public int shootClipAmount;
	public int shootCost;

	public int slowDelay;
	public int dieDelay;

	public int runSpdAdtion;

	public int spdBoostSpd;
	public int spdBoostTime;
	public int spdBoostAdtion;

	public int megaJumpSpd;
	public int megaJumpHeight;
	public int megaJumpCtn;

	public int dbJumpCost;
	public int rushCost;
	public int rushCD;
	public int rushSpd;

	/**
	 * Filled from ItemData type 18, level 0 gives 999, a cost no energy bar reaches.
	 */
	public int turboNeed;
	public int turboTime;
	public int turboSpd;
}
