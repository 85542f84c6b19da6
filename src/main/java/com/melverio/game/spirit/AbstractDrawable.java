/*
 * Base state shared by drawable objects: a position with depth, an offset, a size, a scale, a
 * rotation in degrees and an alpha. The position starts at (250, 250). Width and height start at 0
 * and have only getters here, so subclasses set them.
 */
package com.melverio.game.spirit;

public abstract class AbstractDrawable {

	public float x = 250;
	
	public float y = 250;
	
	public float z=0;
	
	protected float offsetx = 0;
	
	protected float offsety = 0;
	
	protected float  width = 0f;
	
	protected float height = 0f;
	
	public float scale = 1f;
	
	public float degree = 0f;
	
	public float alpha = 1f;
	
	public void setPosition(float x, float y){
		this.x = x;
		this.y = y;
	}
	
	public void setPosition(float x, float y, float z){
		this.x = x;
		this.y = y;
		this.z = z;
	}
	
	public void setOffset(float x, float y){
		this.offsetx = x;
		this.offsety = y;
	}

	public float getOffsety() {
		return offsety;
	}

	public void setOffsety(float o) {
		this.offsety = o;
	}

	public float getOffsetx() {
		return offsetx;
	}

	public void setOffsetx(float o) {
		this.offsetx = o;
	}
	
	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

}
