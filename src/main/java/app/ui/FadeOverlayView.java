/*
 * A full-size, childless overlay that, in demo mode, shows a semi-transparent colored background
 * and runs alpha animations. The fade-in listener starts the fade-out when the fade-in ends.
 */
package app.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;

import com.quaterio.ray.R;

public class FadeOverlayView extends ViewGroup {

    final Bitmap areaBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.area);
    /**
     * Each fade goes between 20% and full alpha over 1000 ms, easing out on the fade-in and in on
     * the fade-out.
     */
    final AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1);
    final AlphaAnimation fadeOut = new AlphaAnimation(1, 0.2f);
    final Animation.AnimationListener fadeInListener = new FadeListener(this);
    final Animation.AnimationListener fadeOutListener = new FadeOutListener(this);
    boolean demo;

    public FadeOverlayView(Context context) {
        super(context);
        fadeIn.setDuration(1000);
        fadeIn.setInterpolator(new DecelerateInterpolator());
        fadeIn.setAnimationListener(fadeInListener);
        fadeOut.setDuration(1000);
        fadeOut.setInterpolator(new AccelerateInterpolator());
        fadeOut.setAnimationListener(fadeOutListener);
        setDemo(false);
    }

    /**
     * Empty because the view has no children to position.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

    }

    public void setDemo(boolean demo) {
        this.demo = demo;
        // An alpha of 0x99 makes the demo color about 60% opaque.
        setBackgroundColor(demo ? 0x99ff00ff : Color.TRANSPARENT);
        if (demo) {
            startAnimation(fadeOut);
        }
        else {
            // Clearing the animation and the demo flag together stops the chain, because
            // FadeListener checks demo before restarting.
            clearAnimation();
        }
    }
}
