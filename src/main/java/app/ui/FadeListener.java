/*
 * Chains the fade animations of a FadeOverlayView: when the fade-in ends, it clears the animation
 * and starts the fade-out, but only while demo mode is still on, so turning demo off ends the
 * chain.
 */
package app.ui;

import android.view.animation.Animation;

class FadeListener implements Animation.AnimationListener
{

    final FadeOverlayView owner;

    FadeListener(FadeOverlayView owner)
    {
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        owner.clearAnimation();
        if (owner.demo)
            owner.startAnimation(owner.fadeOut);
    }

    @Override
    public void onAnimationRepeat(Animation animation)
    {
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
    }


}
