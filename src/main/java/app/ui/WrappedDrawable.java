/*
 * Wraps another drawable and forwards drawing, bounds, intrinsic size, alpha, colour filter and
 * opacity to it, so the wrapper draws exactly as the wrapped drawable would.
 */
package app.ui;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A drawable that hands drawing, bounds, size, alpha and colour filter to the one it wraps.
 */
final class WrappedDrawable extends Drawable {
	private final Drawable drawable;

	WrappedDrawable(Drawable drawable) {
		this.drawable = drawable;
	}

	@Override
	public final void draw(Canvas canvas) {
		drawable.draw(canvas);
	}

	@Override
	protected final void onBoundsChange(Rect bounds) {
		// Bounds set on the wrapper reach the wrapped drawable only here; without this, it would
		// keep its own bounds and draw at its old place and size.
		drawable.setBounds(bounds);
	}

	@Override
	public final int getIntrinsicWidth() {
		return drawable.getIntrinsicWidth();
	}

	@Override
	public final int getIntrinsicHeight() {
		return drawable.getIntrinsicHeight();
	}

	@Override
	public final void setAlpha(int alpha) {
		drawable.setAlpha(alpha);
	}

	@Override
	public final void setColorFilter(ColorFilter filter) {
		drawable.setColorFilter(filter);
	}

	@Override
	public final int getOpacity() {
		return drawable.getOpacity();
	}
}
