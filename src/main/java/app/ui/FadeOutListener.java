package app.ui;

import android.view.animation.Animation;

/**
 * When fadeOut ends, clears it and starts the owner's fadeIn: the other half of the demo pulse.
 */
class FadeOutListener implements Animation.AnimationListener
{
	final FadeOverlayView owner;

	FadeOutListener(FadeOverlayView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onAnimationEnd(Animation animation)
	{
		owner.clearAnimation();
		if (owner.demo)
			owner.startAnimation(owner.fadeIn);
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
