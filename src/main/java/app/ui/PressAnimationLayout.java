/*
 * Shrinks and dims the layout while it is pressed and restores it on release, playing short
 * animations from dispatchSetPressed.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.RelativeLayout;

/** This class provides a layout that resizes a bit during press action */
public class PressAnimationLayout extends RelativeLayout {

	protected AnimationSet pressAnimation;
	protected AnimationSet releaseAnimation;

	public PressAnimationLayout(Context context) {
		super(context);
		initAnimations();
	}

	public PressAnimationLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		initAnimations();
	}

	public PressAnimationLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initAnimations();
	}

	private void initAnimations() {
		// Both scales pivot on the view's center (0.5 of its own size), so it shrinks to 80% in
		// place rather than toward a corner.
		Animation scaleDown = new ScaleAnimation(1, 0.8f, 1, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		Animation fadeOut = new AlphaAnimation(1f, 0.7f);
		Animation scaleUp = new ScaleAnimation(0.8f, 1, 0.8f, 1, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		Animation fadeIn = new AlphaAnimation(0.7f, 1f);
		
		pressAnimation = new AnimationSet(true);
		pressAnimation.addAnimation(scaleDown);
		pressAnimation.addAnimation(fadeOut);
		pressAnimation.setDuration(100);
		// setFillAfter keeps the last frame, so the view stays at 80% size and 0.7 alpha until the
		// release set runs.
		pressAnimation.setFillAfter(true);
		
		releaseAnimation = new AnimationSet(true);
		releaseAnimation.addAnimation(scaleUp);
		releaseAnimation.addAnimation(fadeIn);
		releaseAnimation.setDuration(100);
		releaseAnimation.setFillAfter(true);
	}

	@Override
	protected void dispatchSetPressed(boolean pressed) {
		// The animation starts before the base class passes the pressed state on to child views.
		if (pressed) 
			animatePressed(); 
		else 
			animateReleased();
		super.dispatchSetPressed(pressed);
	}
	
	protected void animatePressed() {
		// Clearing first stops a running animation, so a quick press and release switch at once.
		// The release set always starts from 0.8, even if the press animation had not finished.
		clearAnimation();
		startAnimation(pressAnimation);
	}
	
	protected void animateReleased() {
		clearAnimation();
		startAnimation(releaseAnimation);
	}

}
