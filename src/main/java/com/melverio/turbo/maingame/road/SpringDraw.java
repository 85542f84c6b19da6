/*
 * Draws the spring roadside scenery for one road segment with OpenGL ES 1.x. drawFront and
 * drawBack dispatch on the segment's _length (1 to 4) to a per-length method. That method divides
 * _typeRate by 25 to choose one of up to four layouts, and uses further remainders of _typeRate to
 * switch single props on or off. Each layout starts from a corner or the centre of _rect, pushes
 * the matrix, chains relative glTranslatef calls between draws of SpringScenery sprites, and pops
 * the matrix so the caller's transform is left as it was. Plain numeric offsets go through
 * Scale.getMin, while bitmap widths and heights are added as they are.
 */
package com.melverio.turbo.maingame.road;

import com.melverio.game.opengl.Bitmap;
import com.melverio.game.opengl.scale.Scale;
import com.melverio.turbo.resource.pic.SpringScenery;

import javax.microedition.khronos.opengles.GL10;

public class SpringDraw extends SeasonDraw{
	/**
	 * drawSlab has an empty body, so spring adds nothing at this stage.
	 */
	@Override
	public void drawSlab(GL10 gl) {
	}

	/**
	 * Values of _length outside 1 to 4 fall to default and draw no front props.
	 */
	@Override
	public void drawFront(GL10 gl) {
		switch (_length) {
		case 1:
			length1Front(gl);
			break;
		case 2:
			length2Front(gl);
			break;
		case 3:
			length3Front(gl);
			break;
		case 4:
			length4Front(gl);
			break;
		default:
			break;
		}
	}

	/**
	 * Same dispatch as drawFront, for the props drawn by drawBack; any other _length draws
	 * nothing.
	 */
	@Override
	public void drawBack(GL10 gl) {
		switch (_length) {
		case 1:
			length1Back(gl);
			break;
		case 2:
			length2Back(gl);
			break;
		case 3:
			length3Back(gl);
			break;
		case 4:
			length4Back(gl);
			break;
		default:
			break;
		}
	}

	/**
	 * Front flowers for length 4. Only quotients 1, 2 and 3 draw; 0 and any other quotient draw
	 * nothing. Each translate runs whether or not its flower is drawn, so hiding one flower never
	 * shifts the rest.
	 */
	private void length4Front(GL10 gl) {
		Bitmap flw=SpringScenery.flower;
		// Example: _typeRate 38 gives 38/25 = 1. Then 38%2 = 0 hides the first flower, 38%3 = 2
		// shows the third, 38%4 = 2 shows the fourth and 38%5 = 3 shows the fifth. The second and
		// last flowers are drawn in this case whatever the value.
		switch (_typeRate / 25) {
		case 1:
			{
				int x=_rect.left;
				int y=_rect.bottom+5;
				gl.glPushMatrix();
				// The 30 is added before scaling, so this is Scale.getMin(left + 30), not a scaled
				// left plus 30.
				gl.glTranslatef(Scale.getMin(x+30), Scale.getMin(y), 0);
				if(_typeRate%2>0){
					flw.draw(gl);
				}
				// Translations accumulate. This moves 130 units on from the first flower and one
				// flower height back vertically, relative to the current position and not to the
				// base.
				gl.glTranslatef(Scale.getMin(130), -flw.getHeight(), 0);
				flw.draw(gl);
				// Three flower widths across and half a height back, so the zigzag returns halfway
				// toward the first row.
				gl.glTranslatef(flw.getWidth()*3f, flw.getHeight()*0.5f, 0);
				if(_typeRate%3>0){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(100), flw.getHeight()*0.5f, 0);
				if(_typeRate%4>1){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(100), -flw.getHeight(), 0);
				if(_typeRate%5>1){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(150), flw.getHeight()*0.5f, 0);
				flw.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case 2:
			{
				int x=_rect.left;
				int y=_rect.bottom+5;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x+110), Scale.getMin(y), 0);
				if(_typeRate%3>0){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(140), -flw.getHeight(), 0);
				if(_typeRate%4>0){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(80), flw.getHeight()*0.5f, 0);
				if(_typeRate%2>0){
					flw.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		case 3:
			{
				int x=_rect.left;
				int y=_rect.bottom+5;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x+170), Scale.getMin(y), 0);
				if(_typeRate%2>0){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(140), -flw.getHeight(), 0);
				if(_typeRate%6>2){
					flw.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		}
	}

	/**
	 * Front flowers for length 3. Quotient 0 starts 30 units in from the left edge and quotient 1
	 * starts 320 units in, with the same pair pattern. Other quotients draw nothing.
	 */
	private void length3Front(GL10 gl) {
		switch (_typeRate / 25) {
		case 0:
			{
				int x=_rect.left+30;
				int y=_rect.bottom+5;
				Bitmap flw=SpringScenery.flower;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				// Example: _typeRate 30 gives 30/25 = 1. 30%3 = 0 hides the first flower and 30%7
				// = 2 hides the second, so nothing is drawn, though both translates still run.
				if(_typeRate%3>0){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(110), -flw.getHeight(), 0);
				if(_typeRate%7>2){
					flw.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		case 1:
			{
				int x=_rect.left+320;
				int y=_rect.bottom+5;
				Bitmap flw=SpringScenery.flower;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				if(_typeRate%3>0){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(110), -flw.getHeight(), 0);
				if(_typeRate%7>2){
					flw.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		}
	}

	/**
	 * Front props for length 2; quotient 0 draws nothing.
	 */
	private void length2Front(GL10 gl) {
		switch (_typeRate / 25) {
		case 1:
			{
				Bitmap cat2=SpringScenery.cat2;
				Bitmap flw=SpringScenery.flower;
				// Centre of the segment. The cat sits 13 units past bottom, and the flowers below
				// subtract 8, landing 5 past bottom like the other front layouts.
				int x=(_rect.left+_rect.right)/2;
				int y=_rect.bottom+13;
				// The cat has its own push/pop, so the flower row that follows starts again from
				// the unshifted matrix.
				if(_typeRate%4>1){
					gl.glPushMatrix();
					gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
					cat2.draw(gl);
					gl.glPopMatrix();
				}
				gl.glPushMatrix();
				// The flower row starts 150 units before the centre on x.
				gl.glTranslatef(Scale.getMin(x-150), Scale.getMin(y-8), 0);
				if(_typeRate%6>2){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(70), Scale.getMin(-5), 0);
				if(_typeRate%8>3){
					flw.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		case 2:
			{
				Bitmap dog=SpringScenery.dog;
				int x=(_rect.left+_rect.right)/2-10;
				int y=_rect.bottom+8;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				dog.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case 3:
			{
				int x=_rect.left+150;
				int y=_rect.bottom+5;
				Bitmap flw=SpringScenery.flower;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				if(_typeRate%3>0){
					flw.draw(gl);
				}
				// Here the step is one flower width added as is, unlike the Scale.getMin offsets
				// elsewhere.
				gl.glTranslatef(flw.getWidth(), -flw.getHeight(), 0);
				if(_typeRate%5>1){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(110), flw.getHeight(), 0);
				if(_typeRate%7>2){
					flw.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		}
	}

	/**
	 * Only quotient 0 draws, with up to three flowers near the centre. Any _typeRate of 25 or more
	 * leaves length-1 segments without front flowers.
	 */
	private void length1Front(GL10 gl) {
		switch (_typeRate / 25) {
		case 0:
			{
				int x=(_rect.left+_rect.right)/2-100;
				int y=_rect.bottom+5;
				Bitmap flw=SpringScenery.flower;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				if(_typeRate%3>0){
					flw.draw(gl);
				}
				// Example: _typeRate 7 shows all three flowers, since 7%3 = 1, 7%5 = 2 and 7%4 =
				// 3.
				gl.glTranslatef(Scale.getMin(25), -flw.getHeight(), 0);
				if(_typeRate%5>1){
					flw.draw(gl);
				}
				gl.glTranslatef(Scale.getMin(75), 0.5f*flw.getHeight(), 0);
				if(_typeRate%4>1){
					flw.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		}
	}

	/**
	 * Back props for length 4. All sprites are fetched up front, though each layout uses only some
	 * of them.
	 */
	private void length4Back(GL10 gl) {
		// The remainder keeps the index inside treeList for any non-negative _typeRate. For
		// example, with four entries, 62 picks 62%4 = 2.
		Bitmap hanged=SpringScenery.treeList[_typeRate%SpringScenery.treeList.length];

		Bitmap tree1=SpringScenery.tree1;
		Bitmap tree2=SpringScenery.tree2;
		Bitmap tree3=SpringScenery.tree3;
		
		Bitmap grass2=SpringScenery.grass2;
		Bitmap house2=SpringScenery.house2;
		Bitmap railling2=SpringScenery.railing2;
		Bitmap lamp=SpringScenery.lamp;
		MovingSprite cat=SpringScenery.cat;
		
		Bitmap flwRailingLeft=SpringScenery.flwRlgLeft;
		Bitmap flwRailingMid=SpringScenery.flwRlgMid;
		Bitmap flwRailingRight=SpringScenery.flwRlgRight;
		Bitmap grass1=SpringScenery.grass1;
		Bitmap guidePosts=SpringScenery.guidePost;
		Bitmap railing1=SpringScenery.railing1;
		
		
		switch (_typeRate / 25) {
		case 0:
			{
				int x=_rect.left;
				int y=_rect.bottom+18;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x),Scale.getMin(y), 0);
				if(_typeRate%2>0){
					lamp.draw(gl);
				}

				// Advances 1.2 lamp widths whether or not the lamp was drawn, so the railing keeps
				// its place.
				gl.glTranslatef(lamp.getWidth()*1.2f, 0, 0);
				flwRailingLeft.draw(gl);
				// Subtracting 1 overlaps consecutive railing pieces by one unit; the right piece
				// and railing1 advance by their full width.
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingMid.draw(gl);
				gl.glTranslatef(flwRailingMid.getWidth()-1, 0, 0);
				flwRailingMid.draw(gl);
				gl.glTranslatef(flwRailingMid.getWidth()-1, 0, 0);
				flwRailingRight.draw(gl);
				gl.glTranslatef(flwRailingRight.getWidth(), 0, 0);
				railing1.draw(gl);
				
				gl.glTranslatef(railing1.getWidth(), 0, 0);
				flwRailingLeft.draw(gl);
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingMid.draw(gl);
				gl.glTranslatef(flwRailingMid.getWidth()-1, 0, 0);
				flwRailingRight.draw(gl);
			
				
				
				
				gl.glPopMatrix();
			}
			break;
		case 1:
			{
				
				int x=_rect.left;
				int y=_rect.bottom+18;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x),Scale.getMin(y), 0);
				tree1.draw(gl);
				gl.glTranslatef(tree1.getWidth(),0, 0);
				grass2.draw(gl);
				// The factors 1.1 and 1.05 widen each step a little past the sprite's own width.
				gl.glTranslatef(grass2.getWidth()*1.1f, 0, 0);
				tree2.draw(gl);
				gl.glTranslatef(tree2.getWidth()*1.05f, 0, 0);
				tree3.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case 2:
			{
				int x=_rect.left+20;
				int y=_rect.bottom+18;
				gl.glPushMatrix();
				// The hanging tree has its own push/pop at x+100, so the railing run below starts
				// again from x.
				gl.glTranslatef(Scale.getMin(x+100), Scale.getMin(y), 0);
				hanged.draw(gl);
				
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				railing1.draw(gl);
				gl.glTranslatef(railing1.getWidth(), 0, 0);
				railing1.draw(gl);
				gl.glTranslatef(railing1.getWidth(), 0, 0);
				railing1.draw(gl);
				gl.glTranslatef(railing1.getWidth(), 0, 0);
				// Example: _typeRate 60 gives quotient 2 and 60%3 = 0, so the lamp is skipped and
				// the guide post is drawn 20 units further on. 61 would draw the lamp.
				if(_typeRate%3>0){
					lamp.draw(gl);
				}else{
					gl.glTranslatef(Scale.getMin(20), 0, 0);
					guidePosts.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		case 3:
			{
				int x=_rect.left;
				int y=_rect.bottom+18;
				gl.glPushMatrix();
				// Subtracting half the tree's width centres it on x+285.
				gl.glTranslatef(Scale.getMin(x+285)-hanged.getWidth()/2.f, Scale.getMin(y), 0);
				hanged.draw(gl);
				// Adding back the half width puts the grass 160 units past the tree's centre.
				gl.glTranslatef(hanged.getWidth()/2.f+Scale.getMin(160), 0, 0);
				grass1.draw(gl);
				
				gl.glPopMatrix();
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				flwRailingLeft.draw(gl);
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingMid.draw(gl);
				gl.glTranslatef(flwRailingMid.getWidth()-1, 0, 0);
				flwRailingMid.draw(gl);
				gl.glTranslatef(flwRailingMid.getWidth()-1, 0, 0);
				flwRailingRight.draw(gl);
				gl.glTranslatef(flwRailingRight.getWidth(), 0, 0);
				
				// leave a railing-wide gap before the house
				gl.glTranslatef(railling2.getWidth(), 0, 0);
				
				house2.draw(gl);
				// The lamp or guide post is placed 260 units past the house's origin.
				gl.glTranslatef(Scale.getMin(260), 0, 0);
				if(_typeRate%5>1){
					lamp.draw(gl);
				}else{
					guidePosts.draw(gl);
				}
				if(_typeRate%4>1){
					// This offset is taken from the lamp or guide post position, not from the
					// house, so changing the 260 step moves the cat as well.
					gl.glTranslatef(Scale.getMin(-160), Scale.getMin(147), 0);
					cat.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		}
	}

	/**
	 * Back props for length 3, with four layouts chosen by _typeRate / 25.
	 */
	private void length3Back(GL10 gl) {
		
		switch (_typeRate / 25) {
		case 0:
		{
			Bitmap tree=SpringScenery.tree1;
			Bitmap flwbox=SpringScenery.railing1;
			Bitmap house=SpringScenery.house2;
			Bitmap lamp=SpringScenery.lamp;
			MovingSprite cat=SpringScenery.cat;
			// Starts 30 units before the segment's left edge.
			int x=_rect.left-30;
			int y=_rect.bottom+18;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			tree.draw(gl);
			gl.glTranslatef(Scale.getMin(37), 0, 0);
			flwbox.draw(gl);
			gl.glTranslatef(flwbox.getWidth(), 0, 0);
			house.draw(gl);
			gl.glTranslatef(Scale.getMin(90), 0, 0);
			flwbox.draw(gl);

			gl.glTranslatef(flwbox.getWidth()*0.95f, 0, 0);
			lamp.draw(gl);
			// The cat is placed relative to the lamp, 190 units back and 110 across vertically;
			// odd _typeRate values show it.
			if(_typeRate%2>0){
				gl.glTranslatef(-Scale.getMin(190), Scale.getMin(110), 0);
				cat.draw(gl);	
			}
			gl.glPopMatrix();
		}
			break;
		case 1:
			{
				int x=_rect.left+20;
				int y=_rect.bottom+18;
				Bitmap flowers=SpringScenery.grass1;
				// Indexes treeList with _typeRate % 3 rather than treeList.length, so treeList
				// needs at least three entries here. Example: 28 gives quotient 1 and index 28%3 =
				// 1.
				Bitmap tree=SpringScenery.treeList[_typeRate%3];
				Bitmap flwbox=SpringScenery.guidePost;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				flowers.draw(gl);
				gl.glTranslatef(Scale.getMin(220), 0, 0);
				flwbox.draw(gl);
			    // Steps past the guide post plus 120 units, minus half the tree's width, so the
			    // tree is centred at that point.
			    gl.glTranslatef(flwbox.getWidth()+Scale.getMin(120)-tree.getWidth()/2.f,0, 0);
				tree.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case 2:
			{
				int x=_rect.left+15;
				int y=_rect.bottom+18;
				// The locals do not match their sprites. flwRailingRight holds railing2, drawn as
				// a plain section between flower-railing groups, and flwRailingRight2 holds the
				// right flower piece.
				Bitmap flwRailingRight=SpringScenery.railing2;
				Bitmap flwRailingLeft=SpringScenery.flwRlgLeft;
				Bitmap flwRailingMid=SpringScenery.flwRlgMid;
				Bitmap flwRailingRight2=SpringScenery.flwRlgRight;
				Bitmap flwbox=SpringScenery.guidePost;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				flwRailingLeft.draw(gl);
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingMid.draw(gl);
				gl.glTranslatef(flwRailingMid.getWidth()-1, 0, 0);
				flwRailingRight2.draw(gl);
				gl.glTranslatef(flwRailingRight2.getWidth(), 0, 0);
				flwRailingRight.draw(gl);
				gl.glTranslatef(flwRailingRight.getWidth(), 0, 0);
				flwRailingLeft.draw(gl);
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingRight2.draw(gl);
				gl.glTranslatef(flwRailingRight2.getWidth(), 0, 0);
				flwRailingRight.draw(gl);
				gl.glTranslatef(flwRailingRight.getWidth(), 0, 0);
				flwRailingLeft.draw(gl);
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingRight2.draw(gl);
				// The double width leaves a one-piece gap before the guide post.
				gl.glTranslatef(flwRailingRight2.getWidth()*2, 0, 0);
				
				flwbox.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case 3:
			// This case has no block and starts at bottom with no offset, so the grass sits lower
			// than the rest of the layout.
			int x=_rect.left;
			int y=_rect.bottom;
			Bitmap flowers=SpringScenery.grass1;
			Bitmap flwRailingRight=SpringScenery.railing1;
			Bitmap lamp=SpringScenery.lamp;
			gl.glPushMatrix();
			gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
			flowers.draw(gl);
			
			// Adding 18 here brings the lamp and railings to the bottom+18 line used by the other
			// back layouts.
			gl.glTranslatef(Scale.getMin(70), Scale.getMin(18), 0);
			if(_typeRate%4>1){
				lamp.draw(gl);
			}
			gl.glTranslatef(Scale.getMin(85), 0, 0);
			flwRailingRight.draw(gl);
			gl.glTranslatef(flwRailingRight.getWidth(), 0, 0);
			flwRailingRight.draw(gl);
			
			gl.glPopMatrix();
			
			break;
		}
		
	
	}

	/**
	 * Back props for length 2.
	 */
	private void length2Back(GL10 gl) {
		switch (_typeRate / 25) {
		case 0:
			{
				int x=_rect.left+30;
				int y=_rect.bottom+18;
				// The locals are named against their sprites: flwRailingRight is the left piece
				// and flwRailingLeft the middle one, so the run is left, mid, mid, right.
				Bitmap flwRailingRight=SpringScenery.flwRlgLeft;
				Bitmap flwRailingLeft=SpringScenery.flwRlgMid;
				Bitmap flwRailingRight2=SpringScenery.flwRlgRight;
				Bitmap flw=SpringScenery.roadFlw;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				flwRailingRight.draw(gl);
				gl.glTranslatef(flwRailingRight.getWidth()-1, 0, 0);
				flwRailingLeft.draw(gl);
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingLeft.draw(gl);
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingRight2.draw(gl);
				// Even _typeRate values add a road flower two right-piece widths past the right
				// piece's origin.
				if(_typeRate%2==0){
					gl.glTranslatef(flwRailingRight2.getWidth()*2, 0, 0);
					flw.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		case 1:
			{
				int x=_rect.left;
				int y=_rect.bottom+18;
				
				Bitmap railing=SpringScenery.railing1;
				Bitmap tree=SpringScenery.treeList[_typeRate%SpringScenery.treeList.length];
				Bitmap house1=SpringScenery.house1;
				MovingSprite cat=SpringScenery.cat;
				gl.glPushMatrix();
				// The tree is drawn 15 units in, then the next translate steps back 15 so the
				// railing starts at x.
				gl.glTranslatef(Scale.getMin(x+15), Scale.getMin(y), 0);
				tree.draw(gl);
				gl.glTranslatef(-Scale.getMin(15), 0, 0);
				railing.draw(gl);
				// The house overlaps the railing by 10 units.
				gl.glTranslatef(railing.getWidth()-Scale.getMin(10), 0, 0);
                house1.draw(gl);
                // Example: _typeRate 33 gives quotient 1 and 33%3 = 0, so the cat is shown 110 and
                // 90 units from the house origin.
                if(_typeRate%3==0){
                	gl.glTranslatef(Scale.getMin(110), Scale.getMin(90), 0);
                	cat.draw(gl);
                }
				gl.glPopMatrix();
			}
			break;
		case 2:
			{
				int x=_rect.left+10;
				int y=_rect.bottom+18;
				Bitmap flowers=SpringScenery.grass1;
				Bitmap house1=SpringScenery.dogHouse;
				Bitmap lamp=SpringScenery.lamp;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				// The lamp shows when _typeRate%7 is 3 to 6; the 1.5 lamp-width step runs either
				// way.
				if(_typeRate%7>2){
					lamp.draw(gl);
				}
                gl.glTranslatef(lamp.getWidth()*1.5f, 0, 0);
				flowers.draw(gl);
				gl.glTranslatef(Scale.getMin(60), 0, 0);
				house1.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case 3:
			{
				int x=_rect.left+30;
				int y=_rect.bottom+12;
				Bitmap flowers=SpringScenery.grass2;
				
				Bitmap hanged=SpringScenery.treeList[_typeRate%SpringScenery.treeList.length];
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				flowers.draw(gl);
				// Places the tree's centre 230 units from the grass origin and 6 units offset
				// vertically.
				gl.glTranslatef(Scale.getMin(230)-hanged.getWidth()/2.f, Scale.getMin(6), 0);
				hanged.draw(gl);
				gl.glPopMatrix();
			}
			break;
		}
			
	}

	/**
	 * Back props for length 1. Quotients 0 and 1 centre a single sprite 25 units before the
	 * segment centre.
	 */
	private void length1Back(GL10 gl) {
		
		switch (_typeRate / 25) {
		case 0:
			{
				int x=(_rect.left+_rect.right)/2-25;
				int y=_rect.bottom+18;
				Bitmap hanged=SpringScenery.treeList[_typeRate%SpringScenery.treeList.length];
				gl.glPushMatrix();
				// Subtracting half the width centres the sprite on the scaled x.
				gl.glTranslatef(Scale.getMin(x)-hanged.getWidth()/2.f, Scale.getMin(y), 0);
				hanged.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case 1:
			{
				int x=(_rect.left+_rect.right)/2-25;
				int y=_rect.bottom+18;
				Bitmap flowers=SpringScenery.railing1;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x)-flowers.getWidth()/2.f, Scale.getMin(y), 0);
				flowers.draw(gl);
				gl.glPopMatrix();
			}
			break;
		case 2:
			{
				int x=_rect.left;
				int y=_rect.bottom+18;
				Bitmap flwbox=SpringScenery.guidePost;
				Bitmap lamp=SpringScenery.lamp;
				Bitmap flwRailingRight=SpringScenery.railing2;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				// The guide post shows when _typeRate%3 is 0 or 1, and the lamp when _typeRate%5
				// is 0 to 2. For example, 62 gives 62%3 = 2, which hides the post, and 62%5 = 2,
				// which shows the lamp.
				if(_typeRate%3<2){
					flwbox.draw(gl);
				}
				gl.glTranslatef(flwbox.getWidth()*1.4f, 0, 0);
				flwRailingRight.draw(gl);
				gl.glTranslatef(flwRailingRight.getWidth(), 0, 0);
				if(_typeRate%5<3){
					lamp.draw(gl);
				}
				gl.glPopMatrix();
			}
			break;
		case 3:
			{
				int x=_rect.left+18;
				int y=_rect.bottom+18;
				// The locals are again named against their sprites; the draw order is left, mid,
				// right pieces, each overlapping the last by one unit.
				Bitmap flwRailingRight=SpringScenery.flwRlgLeft;
				Bitmap flwRailingLeft=SpringScenery.flwRlgMid;
				Bitmap flwRailingRight2=SpringScenery.flwRlgRight;
				gl.glPushMatrix();
				gl.glTranslatef(Scale.getMin(x), Scale.getMin(y), 0);
				flwRailingRight.draw(gl);
				gl.glTranslatef(flwRailingRight.getWidth()-1, 0, 0);
				flwRailingLeft.draw(gl);
				gl.glTranslatef(flwRailingLeft.getWidth()-1, 0, 0);
				flwRailingRight2.draw(gl);
				gl.glPopMatrix();
			}
			break;
		}
			
	}
}
