/*
 * Holds the task lines and star markers for the objectives panel. reset() reads saved progress. In
 * stage mode (0), it decodes three task flags from the stage's star bits. In race modes, the low
 * bit of the mode's star counter marks the star and the rest of the counter picks the task.
 * refreshIntro() rebuilds the texts and adds extra hints for tasks without a star. draw() stacks
 * three rows in stage mode and one in race mode.
 */
package com.melverio.turbo.maingame.panel;

import android.graphics.Color;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.spirit.GLText;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Param;
import com.melverio.turbo.data.TaskData;
import com.melverio.turbo.data.TaskIntro;

import javax.microedition.khronos.opengles.GL10;

public class ObjList {
	private static final String TAG = "ObjList";
	
	private GLText[] _taskTxt;
	private Bitmap _starEmpty;
	private Bitmap _starFull;
	
	private boolean[] _isGet;
	
	public ObjList(GLTextures tex){

		_starEmpty = new Bitmap(tex,254);
		_starFull = new Bitmap(tex, 383);
		// Three slots; race modes use only slot 0.
		_taskTxt = new GLText[3];
		for(int i = 0; i < _taskTxt.length; i++){
			_taskTxt[i] = new GLText(435, 30, ScaleType.KeepRatio).setFont("spopa.ttf").setFontSize(20).setFontColor(Color.BLACK).setLineSpace(-3);
		}
		
		_isGet = new boolean[3];
		
		
	}
	public void reset(){
		if(Param.gameMode == 0){
			// Bit i marks task i's star. For example, 5 (binary 101) marks tasks 0 and 2 as
			// collected and task 1 as not.
			int tempFlag = Param.stageStar[Param.stage];
			for(int i = 0; i < 3; i++){
				_isGet[i] = tempFlag%2 == 1;
				tempFlag /= 2;
				int type = TaskData.getTask(Param.stage)[i][0];
				int flag = TaskData.getTask(Param.stage)[i][1];
				_taskTxt[i].resetText();
				TaskIntro.getIntro(type, flag, _taskTxt[i]);
			}
			

		}else{
			// An odd counter means the current race task is done, and counter/2 is that task's
			// index.
			_isGet[0] = Param.raceStar[Param.gameMode]%2 == 1;
			
			int type = TaskData.getRaceTask(Param.gameMode, Param.raceStar[Param.gameMode]/2)[0];
			int flag = TaskData.getRaceTask(Param.gameMode, Param.raceStar[Param.gameMode]/2)[1];
			_taskTxt[0].resetText();
			TaskIntro.getIntro(type, flag, _taskTxt[0]);
			if(_isGet[0]){  //如果获取到了星
				// After the increment, counter/2 names the next task with its low bit clear.
				// _isGet[0] and the text built above still describe the task just read, while
				// refreshIntro() will read the new index.
				Param.raceStar[Param.gameMode]++;
			}
		}
	}
	
	public void refreshIntro(){
		if(Param.gameMode == 0){
			for(int i = 0; i < 3; i++){
				int type = TaskData.getTask(Param.stage)[i][0];
				int flag = TaskData.getTask(Param.stage)[i][1];
				_taskTxt[i].resetText();
				TaskIntro.getIntro(type, flag, _taskTxt[i]);
				if(!_isGet[i]){ //已经获取到了星，不显示额外说明
					TaskIntro.getExtraIntro(type, flag, _taskTxt[i]);
				}
			}
		}else{
			int type = TaskData.getRaceTask(Param.gameMode, Param.raceStar[Param.gameMode]/2)[0];
			int flag = TaskData.getRaceTask(Param.gameMode, Param.raceStar[Param.gameMode]/2)[1];
			_taskTxt[0].resetText();
			TaskIntro.getIntro(type, flag, _taskTxt[0]);
			if(!_isGet[0]){  //未获取到星时显示额外说明
				TaskIntro.getExtraIntro(type, flag, _taskTxt[0]);
			}
		}
	}
	
	public void draw(GL10 gl){
		
		gl.glPushMatrix();
		if(Param.gameMode == 0){
			for(int i = 0; i < 3; i++){
				gl.glPushMatrix();
				// Rows sit 70, 35 and 0 scaled units up from the list origin.
				gl.glTranslatef(0, Scale.getMin(70 - i*35), 0);
				if(_isGet[i]){
					_starFull.draw(gl);
				}else{
					_starEmpty.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(40), 0, 0);
				_taskTxt[i].draw(gl);
				gl.glPopMatrix();
			}		
		}else{ //比赛模式显示一个任务即可
			
			gl.glTranslatef(0, Scale.getMin(35), 0);
			if(_isGet[0]){
				_starFull.draw(gl);
			}else{
				_starEmpty.draw(gl);
			}
			gl.glTranslatef(Scale.getMin(40), 0, 0);
			
			_taskTxt[0].draw(gl);
		}

		gl.glPopMatrix();
	}
}
