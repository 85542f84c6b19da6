/*
 * ImageView that paints a score as digit images cut from a strip of ten equal glyphs, drawing them
 * into its own offscreen bitmap. createBitmap must run before setScore, which clears that bitmap
 * and draws the digits left to right. onDraw copies the bitmap to the view only once it exists.
 */
package com.melverio.game.opengl;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.widget.ImageView;

import com.melverio.game.opengl.scale.Scale;

public class ScoreView extends ImageView{
	
	private android.graphics.Bitmap _scoreBmp;
	private Canvas _canvas;
	private android.graphics.Bitmap _numBmpList;
	private int _numSingleLength;
	private Rect numrect;
	private Rect scorerect;
	private int _realSingleLength;
	public ScoreView(Context context, android.graphics.Bitmap numBmpList){
		super(context);
		_numBmpList = numBmpList;
		_numSingleLength = numBmpList.getWidth()/10;
		numrect = new Rect();
		scorerect = new Rect();
		// The on-screen glyph width is the source width times Scale.getX(1) / Scale.getMin(1). For
		// example, a 30-pixel glyph with a ratio of 1.5 becomes 45.
		_realSingleLength = (int)(_numSingleLength * Scale.getX(1) / Scale.getMin(1));
	}
	
	public void createBitmap(int width, int height){
		_scoreBmp = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_4444);
		_canvas = new Canvas(_scoreBmp);
	}
	
	public void setScore(long score){
		_scoreBmp.eraseColor(0);
		int i =0;
		long _score = score;
		int _numEndSpace = 0;
		// Fourteen slots where -1 marks an empty one. A score of 0 never enters the loop below, so
		// nothing is drawn.
		int[] _bitscore = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
		
		numrect.top = 0;
		numrect.bottom = _numBmpList.getHeight();
		
		scorerect.top = 0;
		scorerect.bottom = _scoreBmp.getHeight();
		
		// digits are shifted in so the most significant one ends up at index 0
		while(_score != 0){
			// Each pass shifts the slots right and puts the lowest remaining digit at index 0. For
			// example, 305 ends as 3, 0, 5, -1 and so on.
			for (i = _bitscore.length - 1; i > 0; i--) {
				_bitscore[i] = _bitscore[i - 1];
			}
			_bitscore[0] = (int) (_score % 10);
			_score = _score / 10;
		}
		
		// Each pass draws the digit at index 0 in the next slot to the right, then shifts the
		// slots left until -1 reaches index 0.
		while(_bitscore[0] != -1){
			numrect.left = _bitscore[0] * _numSingleLength;
			numrect.right = numrect.left + _numSingleLength;
			
			scorerect.left = _numEndSpace;
			scorerect.right = _numEndSpace + _realSingleLength;
			
			_canvas.drawBitmap(_numBmpList,numrect, scorerect,null);
			_numEndSpace = _numEndSpace + _realSingleLength; 
			for (i = 0; i < _bitscore.length - 1; i++) {
				_bitscore[i] = _bitscore[i + 1];
			}
		}
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		if(_scoreBmp != null)
			canvas.drawBitmap(_scoreBmp, 0, 0,null);
	}

}
