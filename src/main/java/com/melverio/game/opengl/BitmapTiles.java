/*
 * Renders a number as a row of digit tiles cut from one texture strip that is split into _maxCount
 * equal columns. The constructor precomputes each column's left edge and builds an index buffer
 * sized for _maxCount quads. setNumber splits a value into digits, optionally widening the run to
 * _minDigits entries, and updateBuffers writes one textured quad per digit, laid left to right.
 * draw renders only the first _dataCount quads, so nothing shows until setNumber has run.
 */
package com.melverio.game.opengl;

import com.melverio.game.opengl.scale.BmpScaler;
import com.melverio.game.opengl.scale.ScaleType;
import com.melverio.game.util.DigitUtil;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public class BitmapTiles extends BitmapConstants {
    
    private SimpleTexture _texture;
    private int _maxCount;
    private float[] _colOffsets;
    private float _height;
    private float _singleWidth;
    private int[] _datas;
    private int _dataCount;
    private int _minDigits;
    
    public BitmapTiles(AbstractGLTextures textures, int tid, int maxCount, int minDigits){
        _texture = (SimpleTexture) textures.getGLTexture(tid);
        _maxCount = maxCount;
        _colOffsets = new float[_maxCount];
        _colOffsets[0] = 0;
        for (int i = 1; i < _maxCount; i++) {
            // Column widths use integer division. For example, a 200-pixel strip with 10 columns
            // gives offsets 0, 20, 40, and so on, and a 205-pixel strip gives the same offsets.
            _colOffsets[i] = _colOffsets[i - 1] + _texture.width() / _maxCount;
        }
        _height = BmpScaler.INSTANCE.scaleY(_texture.height(), ScaleType.KeepRatio);
        // For a 200-pixel strip of 10 columns this gives a scaled 18 per tile, which matches the
        // 20 - 2 pixels that updateBuffers lays out per tile.
        _singleWidth = BmpScaler.INSTANCE.scaleX(_texture.width() - 20, ScaleType.KeepRatio) / _maxCount;
        _minDigits = minDigits;
        init();
    }

    public BitmapTiles(AbstractGLTextures textures, int tid, int maxCount){
        this(textures, tid, maxCount, 0);
    }
    
    public void setMinDigits(int digits){
        _minDigits = digits;
    }
    
    protected ByteBuffer textureBytes = null;
    protected ByteBuffer verticesBytes = null;
    protected ByteBuffer indexBytes = null;
    
    protected FloatBuffer textureBuffer = null;
    protected FloatBuffer verticesBuffer = null;
    protected ShortBuffer indexBuffer = null;    
    
    private void init() {
        // Each tile needs 8 texture-coordinate floats of 4 bytes each.
        int byteCount = _maxCount * 8 * 4;
        textureBytes = ByteUtil.byteBuffer(byteCount);
        // Each tile has 4 vertices of 3 floats, at 4 bytes per float.
        byteCount = _maxCount * 3 * 4 * 4;
        verticesBytes = ByteUtil.byteBuffer(byteCount);
        // Indices are shorts, which take 2 bytes each.
        byteCount = _maxCount * INDEX_ARRAY.length * 2;
        indexBytes = ByteUtil.byteBuffer(byteCount);
        
        verticesBuffer = ByteUtil.asFloatBuffer(verticesBytes);
        textureBuffer = ByteUtil.asFloatBuffer(textureBytes);
        indexBuffer = ByteUtil.asShortBuffer(indexBytes);

        short[] tmp;
        for (short i = 0; i < _maxCount; i++) {
            tmp = new short[INDEX_ARRAY.length];
            for (int j = 0; j < INDEX_ARRAY.length; j++) {
                // Tile i's indices are shifted by i * 4 because each earlier tile puts four
                // vertices in front of it in the shared vertex buffer.
                tmp[j] = (short) (INDEX_ARRAY[j] + i * 4);
            }
            indexBuffer.put(tmp);
        }
        // Rewinds the buffer so GL reads the indices from the start.
        indexBuffer.position(0);
    }
    
    private void setTiles(int[] datas, int count){
        _datas = datas;
        _dataCount = count;
        updateBuffers();
    }
    
    public float getHeight(){
        return _height;
    }
    
    public float getWidth(){
        // Returns zero until setNumber has set _dataCount.
        return _singleWidth * _dataCount;
    }
    
    public void setNumber(int number){
        int[] digits = new int[10];
        // The digits occupy digits[start..9], so count is how many there are. For example, with 7
        // and _minDigits 3, count 1 becomes 3 and start moves back 2, taking the two entries
        // before the 7 as well.
        int start = DigitUtil.intToDigits(number, digits);
        int count = digits.length - start ; 
        if(_minDigits > 0 && count < _minDigits){
            start -= (_minDigits - count);
            count = _minDigits;
        }
        // Moves the used run to the front of the array, because setTiles and updateBuffers read
        // indices 0 to count - 1.
        System.arraycopy(digits, start, digits, 0, count);
        setTiles(digits, count);
    }
    
    public void draw(GL10 gl){
        _texture.ensureLoad(gl);
        gl.glBindTexture(GL10.GL_TEXTURE_2D, _texture._textureId);

        gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, textureBytes);
        gl.glVertexPointer(3, GL10.GL_FLOAT, 0, verticesBytes);
        // Only the indices of the first _dataCount tiles are drawn, while the rest of the buffers
        // stay unused.
        gl.glDrawElements(GL10.GL_TRIANGLES, _dataCount * INDEX_ARRAY.length, GL10.GL_UNSIGNED_SHORT, indexBytes);
    }
    
    /**
     * These scratch arrays are reused for every tile on every update instead of being allocated
     * each time.
     */
    private float[] texture = new float[8];
    private float[] vertex = new float[12];
    
    private void updateBuffers(){
        textureBuffer.position(0);
        verticesBuffer.position(0);
        
        float left = 0;
        float width;
        for (int i = 0; i < _dataCount; i++) {
            int idx = _datas[i];
            width = _texture.width() / _maxCount;
            // The sampled range is inset one texture pixel from each side of the digit's column,
            // so sampling stays inside that column.
            BoundUtil.setTextureArray(_colOffsets[idx] + 1.0f, _colOffsets[idx] + width - 1.0f, 0, _texture.height(), _texture.wrapWidth(), _texture.wrapHeight(), texture);
            
            textureBuffer.put(texture);
            
            // The on-screen width is the column width less the two inset pixels, scaled. A
            // 20-pixel column gives scaleY(18), and left advances by that amount so the tiles
            // abut.
            width = BmpScaler.INSTANCE.scaleY(width - 2, ScaleType.KeepRatio);
            BoundUtil.setVertexArray(left, left + width, _height, 0, vertex);
           
            verticesBuffer.put(vertex);
            
            left += width;

        }
        // Rewinds both buffers so draw hands GL their first element.
        textureBuffer.position(0);
        verticesBuffer.position(0);
    }
}
