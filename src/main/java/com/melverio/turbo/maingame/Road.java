/*
 * Holds the track as two lists, road units and items, which the RoadFactory fills for the current
 * stage or race. The lists are kept for the life of the object so callers holding them see each
 * refill. Each frame, update moves two draw indices so they follow the given progress. Draw then
 * renders only a short window of units and items around those indices, followed by the finish line
 * or relay checkpoints chosen by Param.gameMode. reset must run before a race so the lists, length
 * and indices match the chosen stage.
 */
package com.melverio.turbo.maingame;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;
import com.melverio.turbo.data.RelayData;
import com.melverio.turbo.data.StageData;
import com.melverio.turbo.maingame.road.ItemUnit;
import com.melverio.turbo.maingame.road.MovingSprite;
import com.melverio.turbo.maingame.road.RoadFactory;
import com.melverio.turbo.maingame.road.RoadUnit;
import com.melverio.turbo.maingame.road.WindMill;
import com.melverio.turbo.scene.MainGame;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class Road {
	private ArrayList<RoadUnit> _roadList;
	private ArrayList<ItemUnit> _itemList;
	private RoadFactory _factory;
	private Bitmap _finishLine;
	private Bitmap _finishWord;
	private Bitmap _cpWord;
	
	private int _prograss;
	/**
	 * Index of the road unit nearest the current progress; draw renders a fixed window of units
	 * around it instead of the whole list.
	 */
	private int _roadDrawPoint;
	private int _itemDrawPoint;
	private int _totalLength;

	public Road(GLTextures textures){
		_roadList = new ArrayList<RoadUnit>();
		_itemList = new ArrayList<ItemUnit>();
		// The factory gets these same two list objects, so reset only clears them before creatRoad
		// refills them in place.
		_factory = new RoadFactory(_roadList,_itemList);
		
		_finishLine = new Bitmap(textures, 195, ScaleType.KeepRatio);
		_finishWord = new Bitmap(textures, 508, ScaleType.KeepRatio);
		_cpWord = new Bitmap(textures, 506, ScaleType.KeepRatio);
	}
	
	public void reset(){
		_roadList.clear();
		_itemList.clear();
		
		int[] list;
		// Mode 0 takes the stage list for Param.stage and every other mode takes a race list;
		// either way list[0] sets the length, e.g. 5 gives 5000 units.
		if(Param.gameMode == 0){
			list = StageData.getList(Param.stage);
			
		}
		else{
			list = StageData.getRaceStage(Param.gameMode);
		}
		
		_totalLength = list[0] * 1000;
		_factory.creatRoad(_totalLength, Param.season, list);
		
		// The indices go back to the start of the new track; stale values from a longer previous
		// track would skip units.
		_prograss = 0;
		_roadDrawPoint = 0;
		_itemDrawPoint = 0;
	}
	
	public void addRoad(){
		_factory.addRoad(1);
	}
	
	public int getRoadLength(){
		return _totalLength;
	}
	
	public ArrayList<RoadUnit> getRoadList(){
		return _roadList;
	}
	
	public ArrayList<ItemUnit> getItemList(){
		return _itemList;
	}
	
	public void draw(GL10 gl){
		int temp = _roadDrawPoint;
		gl.glPushMatrix();
		// Walks from point+4 down to point-2, back to front, skipping indices below 0 or past the
		// list end; e.g. point 10 draws units 14 down to 8.
		for(temp = _roadDrawPoint + 4; temp > _roadDrawPoint -3 && temp >= 0; temp--){
			if(temp < _roadList.size()){
				_roadList.get(temp).draw(gl);
			}
		}
		
		// Items use a narrower window, point+4 down to the point itself, with nothing behind it.
		for(temp = _itemDrawPoint + 4; temp > _itemDrawPoint -1; temp--){
			if(temp < _itemList.size()){
				_itemList.get(temp).draw(gl);
			}
		}
		
		gl.glPopMatrix();
		
		int tempL;
		switch(Param.gameMode){
		case 0://story mode and race mode
		case 1:
			gl.glPushMatrix();
			// The finish line sits at the track length and is stretched ten times vertically; the
			// word is placed 20 units past it and 360 up.
			gl.glTranslatef(Scale.getMin(_totalLength), 0, 0);
			gl.glScalef(1, 10, 1);
			_finishLine.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(_totalLength + 20), Scale.getMin(360.0f), 0);
			_finishWord.draw(gl);
			gl.glPopMatrix();
			break;
		case 2://relay mode, draw the passed checkpoint line and the next one
			// In relay mode the checkpoint already reached is drawn only once cp is above 0, and
			// the next one at cp+1 is always drawn.
			int cp = MainGame.getCp();
		
			if(cp > 0){
				tempL = RelayData.getDistance(cp) * 1000;
				
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(tempL), 0, 0);
				gl.glScalef(1, 10, 1);
				_finishLine.draw(gl);
				gl.glPopMatrix();
				
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(tempL + 20), Scale.getMin(360.0f), 0);
				_cpWord.draw(gl);
				gl.glPopMatrix();
			}
			
			tempL = RelayData.getDistance(cp + 1) * 1000;
			
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(tempL), 0, 0);
			gl.glScalef(1, 10, 1);
			_finishLine.draw(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(tempL + 20), Scale.getMin(360.0f), 0);
			_cpWord.draw(gl);
			gl.glPopMatrix();

			break;
		default:	
			break;
		}
				
	}
	
	public void update(int prograss){
		// The shared animation clocks advance before the guard below, so they keep running after
		// the last road unit is passed.
		MovingSprite.updateTime();
		WindMill.updateTime();
		
		_prograss = prograss;
		
		// Once the index has passed the last unit, no road unit is read and the item index also
		// stops moving.
		if(_roadDrawPoint >= _roadList.size()){
			return;
		}
		
		// The index moves at most one step per call; it advances once progress is more than 50
		// past the unit's right edge and steps back when progress drops below the previous unit's
		// right edge; e.g. a unit ending at 1000 advances at 1051. Step-back only happens above
		// index 1.
		if(_prograss > _roadList.get(_roadDrawPoint).getRect().right + 50){
			_roadDrawPoint++;
		}
		else if(_roadDrawPoint > 1){
			if(_prograss < _roadList.get(_roadDrawPoint - 1).getRect().right){
				_roadDrawPoint--;
			}
		}
		
		// Past the last item, or on a track with none, the point stays where it is.
		if(_itemDrawPoint < _itemList.size() && _prograss > _itemList.get(_itemDrawPoint).getRect().right + 50){
			_itemDrawPoint++;
		}
		else if(_itemDrawPoint > 1){
			if(_prograss < _itemList.get(_itemDrawPoint - 1).getRect().right){
				_itemDrawPoint--;
			}
		}
	}

}
