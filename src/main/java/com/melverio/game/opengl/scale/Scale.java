/*
 * Static shortcuts that turn lengths into game units through the shared CoordinateMapper, per axis
 * or through genGameLength.
 */
package com.melverio.game.opengl.scale;

/**
 * 根据游戏底图的大小
 * 计算实际显示的画面尺寸
 * 主要是为了处理比例不同的屏幕
 * 
 */
public class Scale {
	private static CoordinateMapper COORD_MAPPER = CoordinateMapper.INSTANCE;
	
	public static float getX(float x){
		return COORD_MAPPER.genGameLengthX(x);
	}
	public static float getY(float y){
		return COORD_MAPPER.genGameLengthY(y);
	}
	
	public static float getMin(float l){
		return COORD_MAPPER.genGameLength(l);
	}
	


}
