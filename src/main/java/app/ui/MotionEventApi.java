/*
 * Static pass-throughs to MotionEvent's per-pointer methods, each taking the event as its first
 * argument.
 */
package app.ui;

import android.view.MotionEvent;

/**
 * The multi-pointer MotionEvent calls (API 5) that MotionEventCompat's Api5Impl forwards to.
 */
class MotionEventApi
{
	static int getPointerId(MotionEvent event, int pointerIndex)
	{
		return event.getPointerId(pointerIndex);
	}

	static int getPointerCount(MotionEvent event)
	{
		return event.getPointerCount();
	}

	/**
	 * Returns -1 when no pointer in the event has the given id, so check before using the result
	 * as an index.
	 */
	static int findPointerIndex(MotionEvent event, int pointerId)
	{
		return event.findPointerIndex(pointerId);
	}

	static float getX(MotionEvent event, int pointerIndex)
	{
		return event.getX(pointerIndex);
	}

	static float getY(MotionEvent event, int pointerIndex)
	{
		return event.getY(pointerIndex);
	}
}
