/*
 * A ViewPager that never steals touches from its pages and treats a press that barely moves as a
 * click. Touch positions are kept in fields updated per event, and a listener can be registered
 * for single-touch notifications.
 */
package com.ixvonex.user.ui.view;

import android.content.Context;
import android.graphics.PointF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class MyViewPager extends ViewPager {
	private Context context;
	public MyViewPager(Context context) {
		super(context);
		this.context = context;
	}
	public MyViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}
	
	PointF upPoint = new PointF();
	PointF downPoint = new PointF();
	PointF movePoint = new PointF();
	PointF currentPoint = new PointF();
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Always false, so a gesture that starts over a child that consumes touches stays with
		// that child, and the pager does not swipe from it.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		currentPoint.x = event.getX();
		currentPoint.y = event.getY();
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			downPoint.x = event.getX();
			downPoint.y = event.getY();
		}
		if(event.getAction() == MotionEvent.ACTION_MOVE){
			movePoint.x = event.getX();
			movePoint.y = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP) {
			upPoint.x = event.getX();
			upPoint.y = event.getY();
			// A lift within 3 pixels of the press on both axes counts as a click, e.g. down
			// (100,200) and up (102,201); anything larger goes to the normal paging logic.
			if (Math.abs(downPoint.x - upPoint.x) < 3.0
					&& Math.abs(downPoint.y - upPoint.y) < 3.0) {
				performClick();
				return true;

			} else if (downPoint.x == currentPoint.x
					&& downPoint.y == currentPoint.y) {
				notifySingleTouch();
				return true;
			}
		}
		return super.onTouchEvent(event);
	}
	
	SingleTouchListener singleTouchListener;
	public void notifySingleTouch() {
		if (singleTouchListener != null) {
			singleTouchListener.onSingleTouch();
		}
	}

	public void setOnSingleTouchListener(SingleTouchListener listener) {
		singleTouchListener = listener;
	}
	public interface SingleTouchListener {
		public void onSingleTouch();
	}
	
}
