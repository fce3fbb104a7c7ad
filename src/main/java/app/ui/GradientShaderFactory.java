/*
 * Supplies a ShapeDrawable with a top-to-bottom linear gradient through the given colors, rebuilt
 * on each resize so it spans the drawable's current height.
 */
package app.ui;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

final class GradientShaderFactory extends ShapeDrawable.ShaderFactory {
    final InterstitialActivity owner;
    final int[] colors;

    GradientShaderFactory(InterstitialActivity owner, int[] colors) {
        super();
        this.owner = owner;
        this.colors = colors;
    }

    @Override
    public final Shader resize(int width, int height) {
        // Null positions spread the colors evenly; width is ignored, and CLAMP repeats the end
        // colors outside 0..height.
        return new LinearGradient(0.0f, 0.0f, 0.0f, (float) height, colors, null, Shader.TileMode.CLAMP);
    }
}
