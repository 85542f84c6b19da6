/*
 * Draws a progress bar with markers for the player, the NPC racers and, in mode 5, a witch.
 * reset() sets the track length for Param.gameMode and sizes the NPC array. resetPro() starts a
 * new relay segment. Each frame, update() turns world X positions into fractions of the bar, and
 * draw() multiplies them by the bar's pixel length. Modes 0, 1 and 2 measure from the track start.
 * Mode 4 uses a window that starts at the player, and mode 5 a window centred on the player.
 * update() needs reset() to have run first and must precede draw().
 */
package com.melverio.turbo.maingame.panel;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.BitmapSeriesDiff;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.turbo.GLTextures;
import com.melverio.turbo.Game;
import com.melverio.turbo.Param;
import com.melverio.turbo.data.RelayData;
import com.melverio.turbo.maingame.monster.Witch;
import com.melverio.turbo.maingame.player.Player;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

public class ProgressLine {
	/**
	 * In mode 5 this world distance fills half the bar. A witch GAP ahead sits at the flag, and
	 * one GAP behind sits at the left end.
	 */
	public final static int GAP = 2000;

	private static final String TAG = "ProgressLine";

	private Bitmap _line;
	private Bitmap _red;
	private Bitmap _blue;
	private Bitmap _flag;
	private BitmapSeriesDiff _witchIcon;

	private float _witchScale;
	private float _witchSize;
	
	private ArrayList<Player> _npcList;
	private Player _master;
	private Witch _witch;
	/**
	 * Bar fractions, matched to _npcList by index. reset() allocates them only in modes 0, 1, 4
	 * and 5.
	 */
	private float[] _npcScale;
	private float _masterScale;

	/**
	 * World X where the current segment begins. It is nonzero only after resetPro().
	 */
	private float _start;
	private float _totalDistance;

	private float _totalLength;

	public ProgressLine(GLTextures textures, Player master,
			ArrayList<Player> npcList, Witch witch) {
		_line = new Bitmap(textures, 275);
		_red = new Bitmap(textures, 276, ScaleType.KeepRatio);
		_blue = new Bitmap(textures, 273, ScaleType.KeepRatio);
		_witchIcon = new BitmapSeriesDiff(textures, WITCHICON_ID, ScaleType.KeepRatio);
		_flag = new Bitmap(textures, 274, ScaleType.KeepRatio);

		_master = master;
		_npcList = npcList;
		_witch = witch;
		// Bar length in scaled pixels. A fraction of 0 is the left end and 1 is the flag.
		_totalLength = Scale.getX(560);
	}

	private static final int []WITCHICON_ID = new int[] {522, 523};
	/**
	 * Modes 4 and 5 use fixed windows rather than a track length. Mode 3 sets 0, and draw() shows
	 * no markers in that mode.
	 */
	public void reset(int totalDistance) {
		_start = 0;
		switch (Param.gameMode) {
		case 0:
		case 1:
			_totalDistance = totalDistance;
			_npcScale = new float[_npcList.size()];
			break;
		case 2:
			_totalDistance = RelayData.getDistance(1) * 1000;
			break;
		case 3:
			_totalDistance = 0;
			break;
		case 4:
			_totalDistance = 10000;
			_npcScale = new float[_npcList.size()];
			break;
		case 5:
			_totalDistance = 4000;
			_npcScale = new float[_npcList.size()];
			break;
		}
	}

	/**
	 * The old end becomes the new start, so the player's marker restarts at the left.
	 */
	public void resetPro(int totalDistance) {
		_start = _totalDistance;
		_totalDistance = totalDistance;
	}

	private void drawPlayer(GL10 gl) {
		// The player is blue for avatar 0 and red otherwise. Enemies get the other colour.
		if (Param.avatar == 0) {
			_blue.draw(gl);
		} else {
			_red.draw(gl);
		}
	}

	private void drawEnemy(GL10 gl) {
		if (Param.avatar == 0) {
			_red.draw(gl);
		} else {
			_blue.draw(gl);
		}
	}
	
	private void drawWitch(GL10 gl) {
		_witchIcon.draw(gl);
	}

	public void draw(GL10 gl) {
		gl.glPushMatrix();
		gl.glTranslatef(Scale.getX(115), Scale.getY(445), 0);
		_line.draw(gl);
		gl.glPushMatrix();
		// The flag sits at the far end, raised by 17 scaled units.
		gl.glTranslatef(_totalLength, -Scale.getMin(17), 0);
		_flag.draw(gl);
		gl.glPopMatrix();
		gl.glTranslatef(0, Scale.getMin(1), 0);
		float tempX;
		switch (Param.gameMode) {
		case 0:
		case 1:
			for (int i = 0; i < _npcScale.length; i++) {
				gl.glPushMatrix();
				tempX = _totalLength * _npcScale[i];
				gl.glTranslatef(tempX, 0, 0);
				drawEnemy(gl);
				gl.glPopMatrix();
			}

			gl.glPushMatrix();
			tempX = _totalLength * _masterScale;
			gl.glTranslatef(tempX, 0, 0);
			drawPlayer(gl);
			gl.glPopMatrix();
			break;

		case 2:
			gl.glPushMatrix();
			tempX = _totalLength * _masterScale;
			gl.glTranslatef(tempX, 0, 0);
			drawPlayer(gl);
			gl.glPopMatrix();
			break;
		case 4:
			for (int i = 0; i < _npcScale.length; i++) {
				// The player is pinned at the left end. NPCs behind the player, or a full window
				// ahead, are hidden.
				if (_npcScale[i] > 0 && _npcScale[i] < 1) {
					gl.glPushMatrix();
					tempX = _totalLength * _npcScale[i];
					gl.glTranslatef(tempX, 0, 0);
					drawEnemy(gl);
					gl.glPopMatrix();
				}
			}

			gl.glPushMatrix();
			tempX = _totalLength * _masterScale;
			gl.glTranslatef(tempX, 0, 0);
			drawPlayer(gl);
			gl.glPopMatrix();
			break;
		case 5:
			for (int i = 0; i < _npcScale.length; i++) {
				// Only NPCs within GAP on either side are drawn, shifted so the player's 0.5 is
				// the centre.
				if (_npcScale[i] > -0.5f && _npcScale[i] < 0.5f) {
					gl.glPushMatrix();
					tempX = _totalLength * _npcScale[i];
					gl.glTranslatef(tempX + _totalLength * 0.5f, 0, 0);
					drawEnemy(gl);
					gl.glPopMatrix();
				}
			}

			gl.glPushMatrix();
			tempX = _totalLength * _masterScale;
			gl.glTranslatef(tempX, 0, 0);
			drawPlayer(gl);
			gl.glPopMatrix();
			
			gl.glPushMatrix();
			tempX = _totalLength * _witchScale;
			gl.glTranslatef(tempX + _totalLength * 0.5f, 0, 0);
			// The witch icon shrinks as the witch falls farther behind.
			gl.glScalef(_witchSize, _witchSize, 1);
			drawWitch(gl);
			gl.glPopMatrix();
			break;
		}
		gl.glPopMatrix();
		
	}

	public void update() {
		switch (Param.gameMode) {
		case 0:
		case 1:
			for (int i = 0; i < _npcScale.length; i++) {
				// The clamp keeps finished NPCs on the flag. The player's value is not clamped.
				_npcScale[i] = _npcList.get(i).getPositionX() / _totalDistance;
				if (_npcScale[i] > 1) {
					_npcScale[i] = 1;
				}
			}
			_masterScale = _master.getPositionX() / _totalDistance;
			break;

		case 2:
			// Example: start 3000, end 6000, player at 4500 gives 0.5, the middle of the bar.
			_masterScale = (_master.getPositionX() - _start)
					/ (_totalDistance - _start);
			break;
		case 4:
			_masterScale = 0;
			for (int i = 0; i < _npcScale.length; i++) {
				// Example: an NPC 2500 ahead with the 10000 window gives 0.25.
				_npcScale[i] = (_npcList.get(i).getPositionX() - _master
						.getPositionX()) / _totalDistance;
			}
			break;
		case 5:			
			int frame;
			// While shocked, the icon alternates frames every 100 units of game time.
			if(_witch.getStatus() == Witch.SHOCK) {
				frame = (int) (Game.getGameTime() / 100 % 2);
			} else {
				frame = 0;
			}
			_witchIcon.setFrame(frame);
			
			_masterScale = 0.5f;
			for (int i = 0; i < _npcScale.length; i++) {
				// Dividing by 4000 maps ±2000 to ±0.5, which matches the centred drawing.
				_npcScale[i] = (_npcList.get(i).getPositionX() - _master
						.getPositionX()) / 4000f;
			}
			
			float witchX = _witch.getPositionX();
			float playerX = _master.getPositionX();
			if(witchX < playerX - GAP) {
				// Witch is off the left edge: pin the icon there and shrink it with distance
				_witchScale = -0.5f;
				
				// Example: the witch 4000 behind gives a size of 0.5, and 3000 behind gives about
				// 0.67. Anything farther is clamped to 0.5.
				_witchSize = 1 / (((playerX - witchX)/GAP));
				
				if(_witchSize < 0.5) {
					_witchSize = 0.5f;
				}
			} else {
				// Example: the witch 1000 ahead gives 0.25, drawn at 0.75 of the bar.
				_witchScale = ((witchX - playerX)/GAP)/2;
				_witchSize = 1;
			}
			
		    
			break;
		}
	}
}
