/*
 * Lays out text, or a decoded image, into a power-of-two ARGB bitmap, uploads it as an OpenGL
 * texture and draws it as a textured quad. Setters configure a shared Paint, addText breaks input
 * into per-line GLSingleText segments held in strList, and draw renders the bitmap and uploads it
 * only while _isLoaded is false. resetText, resetLoad and resetAllLoadState clear that flag, so
 * the next draw repeats both steps. Text instances of the same wrapped size share one bitmap from
 * the static caches pool, which works because draw fills and uploads it back to back. Every
 * instance is also recorded in the static textManage list.
 */
package com.melverio.game.spirit;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import com.melverio.game.global.GlobalSession;
import com.melverio.game.opengl.BitmapConstants;
import com.melverio.game.opengl.BoundUtil;
import com.melverio.game.opengl.ByteUtil;
import com.melverio.game.opengl.GLSingleText;
import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.AlignType;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

/*
 * Draws text (or a decoded bitmap) into a power-of-two Android Bitmap,
 * uploads it as an OpenGL texture and draws it as a textured quad.
 */

public class GLText extends BitmapConstants {
	
	/**
	 * Hit area in scaled screen units. Only the four-argument constructor sets it, so for other
	 * instances it stays empty and contains returns false.
	 */
	private RectF _rect = new RectF();
	/**
	 * Pool of line segments. Only the first _strSize entries are current; later ones are kept so
	 * addSingleText can reuse them after resetText.
	 */
	private ArrayList<GLSingleText> strList = new ArrayList<GLSingleText>();
	
	private int   bgColor; //背景颜色
	private int   mTextWidth = 0; //(总)宽度
	private int   mTextHeight = 0; //(总)高度
	/**
	 * Smallest power of two not below the width or height, and at least 2. For example, 200 by 30
	 * becomes 256 by 32.
	 */
	private int   mWrapWidth = 0;
	private int   mWrapHeight = 0;
	private int   mFontHeight = 0; //当前字体高度
	private int   mLineNum = 0; //行数
	private int   mLineSpace = 0; //行间距
	/**
	 * When positive and no larger than mLineNum, only the first showLine lines are drawn; 0 draws
	 * all of them.
	 */
	private int   showLine = 0;
	
	/**
	 * Incremented by every constructor. Each instance keeps its value and adds TEXTURE_ID to it to
	 * form its GL texture name.
	 */
	private static int textureIdFlag = 0;
	private static final int FONTSIZE = 20;
	private static final int TEXTURE_ID = 10000;
	private static final int ALPHA = 255;
	private static final boolean IS_ANTIALIAS = true;
	private static final boolean IS_BOLD = false;
	private Paint mPaint = new Paint();//画笔
	private int _strSize; //文本段数
	private Bitmap bmp;//文本所在的图片
	/**
	 * In addText, this is the width already used on the current line, carried between calls; in
	 * drawText, it is the pen x for the next segment.
	 */
	private float _drawX;  //x 位置
	private float _drawY;  //y 位置
	private float _x = 0;
	private float _y = 0;
	
	/**
	 * Passed straight to GL in draw, while textureInit fills them through float views. The 32
	 * bytes hold four u,v pairs and the 48 bytes hold four x,y,z vertices.
	 */
	protected ByteBuffer textureBytes = null; //文本所在图片的纹理坐标
	protected ByteBuffer verticesBytes = null;  //文本所在图片的顶点坐标
	
	protected java.nio.ByteBuffer tBy;
	protected java.nio.ByteBuffer vBy;
	
	protected FloatBuffer textureBuffer = null;
	protected FloatBuffer verticesBuffer = null;
	protected FloatBuffer vBu = null;
	protected FloatBuffer tBu = null;
	private int textureId;  //此文本所在图片的资源id
	private AlignType _align;
	/**
	 * Pixels pulled in from the right edge when right-aligned: 3 with setShadow(true), or the
	 * truncated radius with setShadowLayer.
	 */
	private int _shadowL;
	
	private static  ArrayList<GLText> textManage = new ArrayList<GLText>();
	private static Typeface _defaultTypeface = null;
	
	/**
	 * Size-keyed bitmap pool used by text instances. resetCaches recycles every entry, including
	 * ones that existing instances still point to.
	 */
	private static ArrayList<Bitmap> caches = new ArrayList<Bitmap>();
	
	private Bitmap needDrawBmp;
	
	private ScaleType _scaleType;
	
	private boolean _isLoaded;
	private boolean _isBitmap = false;
	private byte[] _bitmapByteArray;
	
	public static synchronized void resetCaches(){
		for(Bitmap bmp:caches){
			bmp.recycle();
		}
		caches.clear();
		
	}
	/**
	 * Linear search for an exact size match. A new ARGB_8888 bitmap is created and pooled only
	 * when none exists, so a caller may receive a bitmap another instance already uses.
	 */
	private static synchronized Bitmap getBmp(int width, int height) {
		for(int i = 0; i < caches.size(); i++){
			Bitmap temp = caches.get(i);
			if(temp.getWidth() == width && temp.getHeight() == height) return  temp;
		}
		Bitmap newtemp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		caches.add(newtemp);
		return newtemp;
	}
	
	public GLText(int width, int height) {
		this(width, height, 0, 0);
	}
	
	/**
	 * Position and size are in design units converted through Scale.getX and Scale.getY. They feed
	 * both the draw translation and the hit rectangle.
	 */
	public GLText(int width, int height, int x, int y){
		this(width, height, ScaleType.FitScreen);
		_x = Scale.getX(x);
		_y = Scale.getY(y);
		_rect.left = _x;
		_rect.right = _x + Scale.getX(width);
		_rect.top = _y;
		_rect.bottom = _y + Scale.getY(height);
		
	}

	/**
	 * Besides allocating the bitmap and the quad coordinates, this runs reset so the paint
	 * defaults apply. The default typeface is applied afterwards because reset clears the
	 * typeface.
	 */
	public GLText(int width, int height, ScaleType scaleType) {
		_isBitmap = false;
		mTextWidth = width;
		mTextHeight = height;
		_scaleType  = scaleType;
		//将宽和高设置成2的n次方
		mWrapWidth = 2;
        mWrapHeight = 2;
        _shadowL = 0;
        while (mWrapWidth < width) {
        	mWrapWidth *= 2;
        }
        while (mWrapHeight < height) {
        	mWrapHeight *= 2;
        }
		bmp = getBmp(mWrapWidth, mWrapHeight);//创建BMP图
		textureId = textureIdFlag;
		textureIdFlag++;
		
		reset();
		
		textureInit();
		textManage.add(this);
		if(_defaultTypeface != null){
			mPaint.setTypeface(_defaultTypeface);
		}
	}
	
	/**
	 * Decodes the data once, only to learn its size, then recycles the result; drawBitmap decodes
	 * it again on every reload. The bitmap here is private rather than pooled, and KeepRatio
	 * scaling is fixed.
	 */
	public GLText(byte[] bitmapByteData){
		_isBitmap = true;
		_bitmapByteArray = bitmapByteData;
		
		needDrawBmp = BitmapFactory.decodeByteArray(bitmapByteData, 0, bitmapByteData.length);
		mTextWidth = needDrawBmp.getWidth();
		mTextHeight = needDrawBmp.getHeight();
	
		mWrapWidth = 2;
        mWrapHeight = 2;
        
        while (mWrapWidth < mTextWidth) {
        	mWrapWidth *= 2;
        }
        while (mWrapHeight < mTextHeight) {
        	mWrapHeight *= 2;
        }
        needDrawBmp.recycle();
        bmp = Bitmap.createBitmap(mWrapWidth, mWrapHeight, Bitmap.Config.ARGB_8888);
        textureId = textureIdFlag;
		textureIdFlag++;
		
		_isLoaded = false;
		
		_scaleType = ScaleType.KeepRatio;
		textureInit();
		textManage.add(this);
	}
	
	public float getWidth(){
		// FitScreen scales each axis by its own factor through Scale.getX or Scale.getY. Any other
		// type uses Scale.getMin, so width and height share one factor.
		return (_scaleType == ScaleType.FitScreen)?Scale.getX(mTextWidth):Scale.getMin(mTextWidth);
	}
	
	public float getHeight(){
		return (_scaleType == ScaleType.FitScreen)?Scale.getY(mTextHeight):Scale.getMin(mTextHeight);
	}
	
	
	public static void setDefaultTypeface(String fontFullName){
		// Only affects text instances created afterwards, since the constructor reads it once.
		_defaultTypeface = Typeface.createFromAsset(GlobalSession.getAssetMgr(), fontFullName);
	}
	
	/**
	 * Clears the loaded flag of every instance ever constructed, so each one redraws and
	 * re-uploads its texture on its next draw.
	 */
	public static void resetAllLoadState(){
		for(int i = 0; i < textManage.size(); i++){
			textManage.get(i).resetLoad();
		}
	}
	
	public void resetLoad(){
		_isLoaded = false;
	}

	//设置显示行数
	public GLText setShowLine(int lineNum) {
		showLine = lineNum;
		return this;
	}

	//设置字号大小
	public GLText setFontSize(int sizeValue){
		mPaint.setTextSize(sizeValue);
		return this;
	}
	
	//设置字体
	public GLText setFont(String fontFullName){
		Typeface typeFace = null;
		if(fontFullName == null){
			typeFace = Typeface.DEFAULT;
		}else{
			typeFace = Typeface.createFromAsset(GlobalSession.getAssetMgr(), fontFullName);
		}
		mPaint.setTypeface(typeFace);
		return this;
	}
	//设置行间距
	public GLText setLineSpace(int lineSpaceValue){
		mLineSpace = lineSpaceValue;
		return this;
	}
	
	public boolean contains(float x, float y){
		return _rect.contains(x, y);
	}
	
	private void addSingleText(String text, float width, float height, int lineNum){
		// Reuses the entry at _strSize when the pool already holds one, so repeated resetText and
		// addText cycles allocate no new segments.
		if(strList.size() > _strSize){
			strList.get(_strSize).reset(mPaint, text, width, height, lineNum);
		}else{
			strList.add(new GLSingleText(mPaint, text, width, height, lineNum));
		}
		_strSize++;
	}
	
	//添加文字
	public GLText addText(String text){
		//获得画笔的FontMeteics对象
		Paint.FontMetrics fm = mPaint.getFontMetrics();
		//字体高度加行间距
		mFontHeight = (int) (Math.ceil(fm.descent - fm.ascent) + mLineSpace);
		
		// Measures each character with the current paint and accumulates the ceiled widths in w. A
		// segment is emitted at every newline, on overflow, and at the last character. The line
		// height (font metrics height plus line spacing) is fixed at the start of each call, so
		// paint changes must come before addText.
		int count = text.length();
		int istart = 0;
		// spaceCoord holds the index of the last space on the current line, and 0 when there is
		// none, so a space at index 0 is never used as a break. spaceWidth is the line width
		// measured before that space.
		int spaceCoord = 0;
		int spaceWidth = 0;
		int w = 0;
		for (int i = 0; i < count; i++) {
			char ch = text.charAt(i);
			float[] widths = new float[1];
			String str = String.valueOf(ch);
			mPaint.getTextWidths(str, widths);//获得文本宽度,赋值给widths数组
			if (ch == '\n') {  //如果碰到换行符
				addSingleText(text.substring(istart, i), w, mFontHeight, mLineNum);
				mLineNum++;
				istart = i + 1;
		 		w = 0;
		 		_drawX = 0;
		 		spaceCoord = 0;
		 	} else { //如果没有碰到换行符
		 		if(ch == ' '){
		 			spaceCoord = i;
		 			spaceWidth = w;
		 		}
		 		w += (int) Math.ceil(widths[0]);
		 		
		 		// _drawX carries over the width already used on the current line by earlier
		 		// addText calls, so consecutive calls continue on the same line. A character wider
		 		// than the whole box stays alone on its line, since wrapping it again gains nothing.
		 		if (w + _drawX > mTextWidth && (i > istart || _drawX > 0)) {//如果正在写的一行加上新加字的宽度超过了方块的宽度,则顺移到下一行
		 			// Break at the last space. The segment ends before the space, with the width
		 			// measured up to it, and setting i to the space index makes the loop resume
		 			// just after it. With a 100 px box and 30 px glyphs, "ab cd" overflows at c (w
		 			// 120), emits "ab" at width 60, then continues with "cd".
		 			if(spaceCoord != 0){
		 				addSingleText(text.substring(istart, spaceCoord), spaceWidth, mFontHeight, mLineNum);
		 				istart =  spaceCoord + 1;
		 				i = spaceCoord;
		 				spaceCoord = 0;
		 			}else{
		 				// No space to break at. The segment ends before the overflowing character,
		 				// whose width is taken back out, and i is decremented so that character is
		 				// measured again as the start of the next line.
		 				addSingleText(text.substring(istart, i), w - (int) Math.ceil(widths[0]), mFontHeight, mLineNum);
		 				istart = i;
		 				i--;
		 				spaceCoord = 0;
		 			}
		            
		            mLineNum++;
		            w = 0;
		            _drawX = 0;
		        }else{
		        	// Only the final character closes a segment without overflow; its width is
		        	// added to _drawX so a later addText continues on this line. Text ending in a
		        	// newline emits nothing here, which leaves the next line empty.
		        	if(i == count - 1){
		        		 addSingleText(text.substring(istart, count), w, mFontHeight, mLineNum);
		 	            _drawX += w;
		 	            w = 0;
		        	}
		        }
		    }
		}
		return this;
	}
	
	
	//设置字体颜色
	public GLText setFontColor(int color){
		mPaint.setColor(color);
		return this;
	}
	
	//设置背景颜色
	public GLText setBgColor(int color){
		bgColor = color;
		return this;
	}
	
	public GLText setAlpha(float alpha){
		// Maps 0 to 1 onto 0 to 255 with clamping; for example, 0.5 gives 127. Paint.setColor also
		// sets alpha, so a setFontColor call made after this replaces it.
		int mAlpha = (int) (alpha*255);
		if(mAlpha > 255) mAlpha = 255;
		if(mAlpha < 0) mAlpha = 0;
		mPaint.setAlpha(mAlpha);
		return this;
	}
	//是否加粗
	public GLText setBold(boolean isBold){
		mPaint.setFakeBoldText(isBold);
		return this;
	}
	//是否抗锯齿
	public GLText setAntiAlias(boolean isAntiAlias){
		mPaint.setAntiAlias(isAntiAlias);
		return this;
	}
	//阴影
	public GLText setShadow(boolean isShadow){
		if(isShadow){
			// Uses a fixed blur radius of 2 and an offset of (1, 2) in black. _shadowL becomes 3,
			// so right-aligned text stays that far from the edge.
			mPaint.setShadowLayer(2, 1, 2, Color.BLACK);
			_shadowL = 3;
		}else{
			mPaint.setShadowLayer(0, 0, 0, Color.BLACK);
			_shadowL = 0;
		}
		return this;
	}
	//自定义阴影
	public GLText setShadowLayer(float radius, float dx, float dy, int color){
		mPaint.setShadowLayer(radius, dx, dy, color);
		_shadowL = (int)radius;
		return this;
	}
	//倾斜
	public GLText setSkew(boolean isSkew){
		if(isSkew){
			mPaint.setTextSkewX(-0.3f);
		}else{
			mPaint.setTextSkewX(0);
		}
		return this;
	}
	//对齐
	public GLText setAligh(AlignType align){
		_align = align;
		return this;
	}
	
	//重设文字保留基本信息
	public void resetText(){
		// Clears the laid-out text and layout cursors but keeps the paint, colours, alignment and
		// showLine. The cleared flag makes the next draw render again.
		_strSize = 0;
		_isLoaded = false;
		_drawX = 0;
		_drawY = 0;
		mFontHeight = 0;
		mLineNum = 0;
	}
	//全部重设
	public void reset(){
		// Restores the defaults. The typeface becomes null, so a later reset drops both setFont
		// and the default typeface.
		bgColor = Color.TRANSPARENT;
		mPaint.setTextSize(FONTSIZE);
		mPaint.setColor(Color.WHITE);
		mPaint.setFakeBoldText(IS_BOLD);
		mPaint.setAntiAlias(IS_ANTIALIAS);
		mPaint.setAlpha(ALPHA);
		mPaint.setTypeface(null);
		mPaint.setShadowLayer(0, 0, 0, Color.BLACK);
		mPaint.setTextSkewX(0);
		_align = AlignType.Left;
		showLine = 0;
		resetText();
	}

	private void drawBitmap(){
		// Clears to transparent before redrawing the decoded image at the top-left corner; the
		// decoded copy is recycled right after drawing.
		bmp.eraseColor(0);
		Canvas canvasTemp = new Canvas(bmp);
		needDrawBmp = BitmapFactory.decodeByteArray(_bitmapByteArray, 0, _bitmapByteArray.length);
		canvasTemp.drawBitmap(needDrawBmp, 0, 0,null);
		needDrawBmp.recycle();
	}

	private void drawText(){
		if(!_isBitmap){
			//Canvas的画布是bmp，写到画布上的东西也会在bmp中体现
			bmp.eraseColor(bgColor);//用背景色清空画布
			Canvas canvasTemp = new Canvas(bmp);
	
			_drawY = 0;
			int tempLine = mLineNum;
			if(showLine > 0 && showLine < tempLine + 1){
				tempLine = showLine - 1;
			}
			for(int i = 0; i <= tempLine; i++){
				float tempHeight = 0;
				float tempWidth = 0;
				// Sums the widths and takes the tallest segment of line i. The early break relies
				// on segments being stored in ascending lineID order, which addText keeps because
				// mLineNum only grows.
				for(int j = 0; j< _strSize; j++){
					if(strList.get(j).lineID == i){
						if(strList.get(j).sHeight > tempHeight){
							tempHeight = strList.get(j).sHeight;
						}
						tempWidth += strList.get(j).sWidth;
					}
					if(strList.get(j).lineID > i){
						break;
					}
				}
				// A line with no segments, such as the empty line after a trailing newline or no
				// text at all, ends drawing here and leaves any later lines undrawn.
				if(tempHeight  == 0) return;
				
				// Half the spare width. Centre alignment starts there, and right alignment starts
				// at the full spare width less _shadowL. For a 200 px box and a 120 px line, that
				// gives 40, or 80 minus _shadowL.
				float offsetX = (mTextWidth - tempWidth)/2;
				if(_align == AlignType.CENTER){
					_drawX = offsetX;
				}else if(_align == AlignType.Right){
					_drawX = offsetX * 2 - _shadowL;
				}else{
					_drawX = 0;
				}
				
				// The y passed to Canvas.drawText is the baseline, so it is advanced by the line
				// height before drawing. Each line's baseline sits at the running total of line
				// heights.
				_drawY += tempHeight;
				//手动换行 + 自动换行
				for (int j = 0; j < _strSize; j++) {
					if(strList.get(j).lineID == i){
						canvasTemp.drawText(strList.get(j).getText(), _drawX, _drawY, strList.get(j).getPaint());
						_drawX += strList.get(j).sWidth;
					}
					
					if(strList.get(j).lineID > i){
						break;
					}
				}
			}
		}else{
			drawBitmap();
		}
		
	}
	
	private void bindTexture(GL10 gl){
		// The texture name is the counter value plus TEXTURE_ID rather than a name from
		// glGenTextures. Linear filtering is set before the bitmap is uploaded as level 0.
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId + TEXTURE_ID);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
		gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
		GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bmp, 0);
		_isLoaded = true;
	}

	public void draw(GL10 gl){
		// Rendering and upload happen only while not loaded. For pooled bitmaps the two steps must
		// stay together, since another instance may overwrite the shared pixels afterwards.
		if(!_isLoaded){
			drawText();
			bindTexture(gl);
		}
		//画图片
		gl.glPushMatrix();
		// The quad is placed at _x, _y inside a push and pop, so the caller's matrix is unchanged.
		// The index data and INDEX_ARRAY come from BitmapConstants.
		gl.glTranslatef(_x,_y, 0);
		
		gl.glBindTexture(GL10.GL_TEXTURE_2D, textureId + TEXTURE_ID);
		gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
		gl.glDrawElements(GL10.GL_TRIANGLES, INDEX_ARRAY.length, GL10.GL_UNSIGNED_SHORT, indicesBytes);
		
		gl.glPopMatrix();
		
	}
	
	
	private void textureInit(){
		// Holds 8 floats of texture coordinates and 12 of vertex positions, four corners each.
		textureBytes = ByteUtil.byteBuffer(32);
		verticesBytes = ByteUtil.byteBuffer(48);
		verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
		textureBuffer = ByteUtil.asFloatBuffer(textureBytes);
		
		BmpScaler bmpScaler = BmpScaler.INSTANCE;
		// The texture coordinates get both the used size and the wrapped size, so only the drawn
		// corner of the power-of-two bitmap is sampled. The quad's size comes from BmpScaler under
		// _scaleType.
		float[] textureArray = BoundUtil.setTextureArray(0, mTextWidth, 0, mTextHeight, mWrapWidth, mWrapHeight);
		textureBuffer.put(textureArray);
		textureBuffer.position(0);
		
		float width = bmpScaler.scaleX(mTextWidth, _scaleType);
		float height = bmpScaler.scaleY(mTextHeight, _scaleType);
		
		float[] vertexArray = BoundUtil.setVertexArray(0, width, height, 0);
		verticesBuffer.put(vertexArray);
		verticesBuffer.position(0);
	}

}
