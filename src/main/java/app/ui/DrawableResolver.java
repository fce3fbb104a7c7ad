package app.ui;

import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

/**
 * One shared helper: saves preference edits and makes drawables for given resources.
 */
final class DrawableResolver {
	private static final DrawableResolver INSTANCE = new DrawableResolver();

	static DrawableResolver getInstance() {
		return INSTANCE;
	}

	/**
	 * Writes the edits in the background (minSdk 14 has apply).
	 */
	final void apply(SharedPreferences.Editor editor) {
		editor.apply();
	}

	final Drawable resolve(Drawable.ConstantState state, Resources resources) {
		return state.newDrawable(resources);
	}

	/**
	 * A new drawable from the one given, for these resources.
	 */
	final Drawable resolve(Drawable drawable, Resources resources) {
		return resolve(drawable.getConstantState(), resources);
	}
}
