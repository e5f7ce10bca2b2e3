/*
 * Slides a view sideways by exactly its own width, either out of place or into place. The
 * framework calls initialize before applyTransformation, and initialize records the width that
 * every frame's offset is computed from.
 */
package com.alvivik.common.anim;

import android.view.animation.Animation;
import android.view.animation.Transformation;

public class HorizontalMoveAnimation extends Animation {
	private int width = 0;
	private boolean enter = false;
	private int direction = LEFT;
	public final static int LEFT = 1;
	public final static int RIGHT = 2;
	
	public HorizontalMoveAnimation(int direction, boolean enter, long duration){
		this.direction = direction;
		this.enter = enter;
		setDuration(duration);
	}
	
	
	@Override
	protected void applyTransformation(float interpolatedTime, Transformation t) {
		super.applyTransformation(interpolatedTime, t);
		float tempTime = interpolatedTime;
		if(enter){
			tempTime = interpolatedTime - 1;
		}
		if(direction == RIGHT){
			tempTime = tempTime * -1;
		}
		// Traced at progress 0 and 1: LEFT exit goes 0 to -width, LEFT enter goes +width to 0,
		// RIGHT exit goes 0 to +width, RIGHT enter goes -width to 0.
		float tx = -tempTime * width;
		t.getMatrix().postTranslate(tx, 0);
	}
	
	@Override
	public void initialize(int width, int height, int parentWidth,
			int parentHeight) {
		super.initialize(width, height, parentWidth, parentHeight);
		this.width = width;
	}

}
