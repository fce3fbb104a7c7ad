/*
 * Marks its SidePanel as closed through setOpen(false) once the animation ends; start and repeat
 * events are ignored.
 */
package app.ui;

import android.view.animation.Animation;

class HideAnimationListener implements Animation.AnimationListener {
    final SidePanel parent;

    HideAnimationListener(SidePanel panel) {
        parent = panel;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.parent.setOpen(false);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
