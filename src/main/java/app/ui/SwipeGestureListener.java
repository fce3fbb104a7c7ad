/*
 * Turns horizontal flings on the edge handle into a panel show. It records the first scroll
 * distance of each gesture, and on a fling it requires that distance to pass the handle's
 * sensitivity in the direction that leads away from the handle's edge. It vibrates if that is
 * enabled.
 */
package app.ui;

import android.view.GestureDetector;
import android.view.MotionEvent;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {

    final EdgeHandleView owner;
    private float startDistanceX;
    private MotionEvent firstScroll;

    SwipeGestureListener(EdgeHandleView owner) {
        this.owner = owner;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Clearing on every down means a fling only counts if this gesture produced its own
        // scroll.
        this.firstScroll = null;
        return true;
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float vX, float vY) {
        if (Math.abs(vX) > Math.abs(vY) && owner.listener != null) {
            // distanceX is the previous x minus the current x, so a rightward drag is negative.
            // Example: with sensitivity 1, a first dX of -3 passes -3 < -1 on a left-side handle.
            if (vX > 1e-05f) {
                if (this.firstScroll != null && this.startDistanceX < -owner.sensitivity && owner.leftSide) {
                    owner.listener.show();
                    if(owner.isVibrateEnabled()) owner.vibrate();
                }
            }
            else if (vX < -1e-05f && this.firstScroll != null && this.startDistanceX > owner.sensitivity && !owner.leftSide) {
                owner.listener.show();
                if(owner.isVibrateEnabled()) owner.vibrate();
            }
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent downEvent, MotionEvent currentEvent, float dX, float dY) {
        // Only the first scroll of the gesture is kept; later scroll events leave it unchanged.
        if (this.firstScroll == null) {
            this.firstScroll = currentEvent;
            this.startDistanceX = dX;
        }
        return true;
    }

}
