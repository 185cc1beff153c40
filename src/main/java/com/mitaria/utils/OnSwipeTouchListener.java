package com.mitaria.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns a touch, from down to up, into a swipe: a move that is mostly horizontal and longer than
 * SWIPE_DISTANCE calls onSwipeRight (finger to the right) or onSwipeLeft.
 */
public abstract class OnSwipeTouchListener implements View.OnTouchListener {

	private static final int SWIPE_DISTANCE = 100;

	private float mDownX;
	private float mDownY;

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			mDownX = event.getX();
			mDownY = event.getY();
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			float dx = event.getX() - mDownX;
			float dy = event.getY() - mDownY;
			if (Math.abs(dx) > Math.abs(dy) && Math.abs(dx) > SWIPE_DISTANCE) {
				if (dx > 0) onSwipeRight(); else onSwipeLeft();
			}
		}
		// taking the down is what makes the up come here
		return true;
	}

	public abstract void onSwipeLeft();

	public abstract void onSwipeRight();
}
