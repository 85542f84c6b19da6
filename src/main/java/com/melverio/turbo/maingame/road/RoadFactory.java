/*
 * Builds the level as a row of cliff and slab RoadUnits plus ItemUnits, appended to the caller's
 * lists. creatRoad loads settings and resets position and height, then addRoad adds pieces, gaps
 * and height steps until _distance passes the goal plus 5000. Pieces and items are placed at
 * _distance before the caller advances it.
 */
package com.melverio.turbo.maingame.road;

import android.graphics.Rect;

import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.resource.pic.RoadRes;

import java.util.ArrayList;

public class RoadFactory {

	private static final String TAG = "RoadFactory";

	private static final int HEIGHT_MIN = 75;
	private static final int HEIGHT_MAX = 325;
	private static final int HEIGHT_ORIGIN = 125;

	private static final int ORIGIN_SLAB_RATE = 25;

	private ArrayList<RoadUnit> _roadlList;
	private ArrayList<ItemUnit> _itemList;

	private int _goal;
	private int _distance;
	private int _season;
	private int _height;

	private int _deltaHeight;
	private boolean _isCliff; // last one was cliff?
	private boolean _needSlab; // need slab?
	private int _cliffBtw;
	private int _slabLength;
	private int[] _itemValueList;
	private int _totalItemRate;

	public RoadFactory(ArrayList<RoadUnit> roadList,
			ArrayList<ItemUnit> itemList) {

		_roadlList = roadList;
		_itemList = itemList;

	}

	public void addRoad(int length) {

		int slabRate = ORIGIN_SLAB_RATE;
		// creatRoad sets _goal directly; later calls extend it by length * 1000.
		_goal += length * 1000;
		int cliffLength;
		int slabLength;

		while (_distance < _goal + 5000) {

			// Only true at the start, giving a cliff of target 1000, which gets no item.
			if (_distance == 0) {
				// beginning, add cliff;
				cliffLength = addCliff(1000);
				_distance += cliffLength;
				_isCliff = true;

			} else if (_distance > _goal - 700 && _distance < _goal + 100
					&& Param.gameMode != 4
					&& Param.gameMode != 2
					&& Param.gameMode != 5) {
				// the end, add long cliff;
				cliffLength = addCliff(2000);
				_distance += cliffLength;
				_isCliff = true;

			} else {
				// random add cliff or slab;
				if (Game.getRandom().nextInt(100) <= slabRate || _needSlab) {
					// add slab;

					slabLength = addSlab(Game.getRandom().nextInt(400
							- _slabLength)
							+ _slabLength);
					_distance += slabLength;
					slabRate = 40;
					_isCliff = false;
					_needSlab = false;

				} else {
					// add cliff;
					cliffLength = addCliff(Game.getRandom().nextInt(550) + 150);
					_distance += cliffLength;
					slabRate = ORIGIN_SLAB_RATE;
					_isCliff = true;
				}

				// Step of -50, 0 or +50, clamped to 75..325, so 300 + 50 becomes 325.
				_deltaHeight = (Game.getRandom().nextInt(3) - 1) * 50;
				_height += _deltaHeight;

				if (_height > HEIGHT_MAX) {
					_height = HEIGHT_MAX;
				}
				if (_height < HEIGHT_MIN) {
					_height = HEIGHT_MIN;
				}

			}

			// The threshold is 20: values 21..99 (79%) or a downward step add a gap of 80 to 79 +
			// _cliffBtw; otherwise pieces touch and a cliff forces a slab next.
			if (Game.getRandom().nextInt(100) > 100 * ((double) 4
					/ 20) || _deltaHeight < 0) {
				_distance += Game.getRandom().nextInt(_cliffBtw) + 80;
			} else {
				if (_isCliff) {
					_needSlab = true;
				}

			}
		}

	}

	/**
	 * list needs nine entries: 1 gap range, 2 minimum slab length, 3 to 7 item weights, 8 item
	 * chance in percent.
	 */
	public void creatRoad(int goal, int season, int[] list) {

		_goal = goal;
		_season = season;

		_distance = 0;
		_height = HEIGHT_ORIGIN;// this can be changed after each road add;

		int valueSpd = list[3];
		int valueSnow = list[4];
		int valueJump = list[5];
		int valueEnlace = list[7];
		// Weights are reordered so each index matches ItemUnit's type constants.
		int valueSwap = list[6];
		_itemValueList = new int[] { valueSpd, valueSnow, valueJump,
				valueEnlace, valueSwap };

		_totalItemRate = list[8];
		_cliffBtw = list[1];
		_slabLength = list[2];

		_deltaHeight = 0;
		_isCliff = false;
		_needSlab = false;

		addRoad(0);

	}

	/**
	 * Length starts at both end caps and adds middle widths until it reaches the target: caps 40 +
	 * 40, width 100 and target 300 give three middles and 380.
	 */
	private int addCliff(int targetLength) {

		int tempMidPart = 0;
		int currentLength = RoadRes.getCliffFix(_season, RoadRes.LEFT)
				+ RoadRes.getCliffFix(_season, RoadRes.RIGHT);

		int baseDistance = _distance;

		RoadUnit tempUnit = new RoadUnit(RoadUnit.CLIFF);
		Rect tempRect = new Rect();

		while (targetLength > currentLength) {
			currentLength += RoadRes.getCliffFix(_season, RoadRes.WIDTH);
			tempMidPart++;
		}

		tempUnit.setFixInfo(RoadRes.getCliffFix(_season, RoadRes.LEFT),
				RoadRes.getCliffFix(_season, RoadRes.RIGHT),
				RoadRes.getCliffFix(_season, RoadRes.BOTTOM),
				RoadRes.getCliffFix(_season, RoadRes.WIDTH));

		tempRect.left = baseDistance;
		tempRect.right = baseDistance + currentLength;
		tempRect.bottom = _height;
		tempRect.top = 0;
		tempUnit.setRect(tempRect, _season, tempMidPart);

		tempUnit.addRoadPart(RoadRes.getCliffLeft(_season));
		for (int i = 0; i < tempMidPart; i++) {

			tempUnit.addRoadPart(RoadRes.getCliffMid(_season));
		}
		tempUnit.addRoadPart(RoadRes.getCliffRight(_season));

		_roadlList.add(tempUnit);

		// Start and end cliffs (targets 1000 and 2000) get no item.
		if (targetLength < 1000) {
			addItem(currentLength);
		}

		return currentLength;

	}

	/**
	 * Middle tiles only, rounded up to whole widths.
	 */
	private int addSlab(int targetLength) {

		int tempMidPart = 0;
		int currentLength = 0;

		int baseDistance = _distance;

		RoadUnit tempUnit = new RoadUnit(RoadUnit.SLAB);
		Rect tempRect = new Rect();

		while (targetLength > currentLength) {

			currentLength += RoadRes.getSlabFix(_season, RoadRes.WIDTH);
			tempMidPart++;

		}

		tempUnit.setFixInfo(RoadRes.getSlabFix(_season, RoadRes.LEFT),
				RoadRes.getSlabFix(_season, RoadRes.RIGHT),
				RoadRes.getSlabFix(_season, RoadRes.BOTTOM),
				RoadRes.getSlabFix(_season, RoadRes.WIDTH));

		tempRect.left = baseDistance;
		tempRect.right = baseDistance + currentLength;

		tempRect.bottom = _height;
		tempRect.top = 0;
		tempUnit.setRect(tempRect, _season, tempMidPart);

		for (int i = 0; i < tempMidPart; i++) {

			tempUnit.addRoadPart(RoadRes.getSlab(_season));
		}

		_roadlList.add(tempUnit);

		addItem(currentLength);

		return currentLength;

	}

	/**
	 * Adds an item with chance _totalItemRate percent; skips pieces under 130 or starting before
	 * 100.
	 */
	private void addItem(int length) {

		int type = 0;
		Rect rect = new Rect();
		ItemUnit tempUnit;
		int distribution;

		if (length < 130 || _distance < 100) {
			return;
		}

		if (Game.getRandom().nextInt(100) >= _totalItemRate) {
			return;
		}

		// x is 40 to length - 81 past the piece start; the 130 floor keeps nextInt's bound
		// positive.
		rect.left = _distance + 40 + Game.getRandom().nextInt(length - 120);
		rect.top = _height;
		distribution = Game.getRandom().nextInt(100);

		// Subtract weights until the draw goes negative: weights 30, 20... with draw 45 stop at
		// index 1, FREEZE. Weights must sum to 100 or more or type runs past the array.
		while (distribution >= 0) {
			distribution -= _itemValueList[type];
			type++;
		}
		tempUnit = new ItemUnit(type - 1);
		tempUnit.setRect(rect);

		_itemList.add(tempUnit);

	}

}
