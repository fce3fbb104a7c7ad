/*
 * Wraps a drawable in a one-layer LayerDrawable and tints it with a color-matrix filter picked
 * from the view state. createFor, or wrap, first resolves the source through DrawableResolver,
 * using Resources fetched by reflection from the Context. It then builds the layer with a
 * pass-through matrix. The constructor derives four filters from that matrix once, and
 * onStateChange re-runs applyState so each state change swaps the active filter and invalidates
 * the drawable.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;

public class StateColorDrawable extends LayerDrawable {
    /**
     * These are built once in initFilters from colorMatrix, and applyState picks one of them on
     * each state change.
     */
    private ColorFilter pressedFilter, disabledFilter, focusedFilter, normalFilter;
    /**
     * A value of -1 makes applyState put the filter on this whole drawable rather than on a single
     * layer.
     */
    private int layerIndex = -1;
    private float[] colorMatrix;
    private static int defaultSize = 40;

    public StateColorDrawable(Drawable[] layers, float[] matrix) {
        super(layers);
        this.colorMatrix = matrix;
        initFilters();
    }

    public static StateColorDrawable createFor(Context context, Drawable source) throws Throwable {
        Drawable resolved = resolveDrawable(source, context);
        float[] white = createWhiteMatrix();
        return new StateColorDrawable(new Drawable[]{resolved}, white);
    }

    /**
     * Builds a 4x5 Android color matrix with 1 on the diagonal (indices 0, 6, 12, 18) and zero
     * offsets, so colors pass through unchanged. The red, green and blue entries come from opaque
     * white, each 255/255 = 1.
     */
    private static float[] createWhiteMatrix() {
        float[] mat = new float[20];
        mat[18] = 1.0f;
        int color = 0xFFFFFFFF;
        mat[12] = Color.blue(color) / 255f;
        mat[6] = Color.green(color) / 255f;
        mat[0] = Color.red(color) / 255f;
        return mat;
    }

    private static Drawable resolveDrawable(Drawable src, Context context) throws Throwable {
        if (src instanceof GradientDrawable) {

            DrawableResolver resolver = DrawableResolver.getInstance();
            Drawable.ConstantState cs = src.getConstantState();
            Resources res;
            try {
                // Resources come from invoking getResources by reflection on the context, with a
                // class name from decodeString, and a reflective failure rethrows its cause.
                res = (Resources) Class.forName(decodeString(0, 0, 0))
                        .getMethod("getResources").invoke(context);
            } catch (Throwable e) {
                throw e.getCause();
            }
            // Gradient drawables are resolved from their constant state and wrapped in
            // WrappedDrawable, while other drawables are resolved directly.
            Drawable resolved = resolver.resolve(cs, res);
            return new WrappedDrawable(resolved);
        } else {
            DrawableResolver resolver = DrawableResolver.getInstance();
            Resources res;
            try {
                res = (Resources) Class.forName(decodeString(0, 0, 0)).getMethod("getResources").invoke(context);
            } catch (Throwable e) {
                throw e.getCause();
            }
            return resolver.resolve(src, res);
        }
    }

    public static StateColorDrawable wrap(Context context, Drawable src) throws Throwable {
        return createFor(context, src);
    }

    private void initFilters() {
        // One scratch array is refilled from colorMatrix before each variant is built, so the
        // variants do not compound.
        float[] tempMatrix = new float[colorMatrix.length];
        System.arraycopy(colorMatrix, 0, tempMatrix, 0, tempMatrix.length);
        // Focused scales the nine RGB-to-RGB coefficients by 1.25 and pressed scales them by 0.8,
        // leaving the alpha row and the offsets untouched.
        for (int y = 0; y < 3; y++) {
            tempMatrix[y * 5] = (float) (tempMatrix[y * 5] * 1.25);
            tempMatrix[y * 5 + 1] = (float) (tempMatrix[y * 5 + 1] * 1.25);
            tempMatrix[y * 5 + 2] = (float) (tempMatrix[y * 5 + 2] * 1.25);
        }
        focusedFilter = new ColorMatrixColorFilter(tempMatrix);
        System.arraycopy(colorMatrix, 0, tempMatrix, 0, tempMatrix.length);
        for (int x = 0; x < 3; x++) {
            tempMatrix[x * 5] = (float) (tempMatrix[x * 5] * 0.8);
            tempMatrix[x * 5 + 1] = (float) (tempMatrix[x * 5 + 1] * 0.8);
            tempMatrix[x * 5 + 2] = (float) (tempMatrix[x * 5 + 2] * 0.8);
        }
        pressedFilter = new ColorMatrixColorFilter(tempMatrix);
        System.arraycopy(colorMatrix, 0, tempMatrix, 0, tempMatrix.length);
        // Disabled halves each RGB column's distance from that column's average. For the identity
        // matrix, column 0 is 1, 0, 0 with average 1/3, which gives 2/3, 1/6, 1/6, a grayer mix.
        for (int z = 0; z < 3; z++) {
            float avg = (colorMatrix[z] + colorMatrix[z + 5] + colorMatrix[z + 10]) / 3f;
            tempMatrix[z] = (tempMatrix[z] - avg) / 2f + avg;
            tempMatrix[z + 5] = (tempMatrix[z + 5] - avg) / 2f + avg;
            tempMatrix[z + 10] = (tempMatrix[z + 10] - avg) / 2f + avg;
        }
        disabledFilter = new ColorMatrixColorFilter(tempMatrix);
        normalFilter = new ColorMatrixColorFilter(colorMatrix);
        // This runs inside the constructor, so the current state picks a filter at once. If that
        // state holds no state_enabled, the disabled filter is used.
        applyState(getState());
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        // The filter is swapped before super runs, and super's result is returned.
        applyState(stateSet);
        return super.onStateChange(stateSet);
    }

    private void applyState(int[] stateSet) {
        boolean enabled = false;
        ColorFilter filter = normalFilter;
        // Pressed and focused or selected overwrite each other in array order, so the last one
        // listed wins. A missing state_enabled, including an empty set, forces the disabled filter
        // over both.
        for (int state : stateSet) {
            if (state == android.R.attr.state_enabled) enabled = true;
            if (state == android.R.attr.state_pressed) filter = pressedFilter;
            if (state == android.R.attr.state_focused || state == android.R.attr.state_selected) filter = focusedFilter;
        }
        if (!enabled) filter = disabledFilter;
        Drawable target = layerIndex != -1 ? getDrawable(layerIndex) : this;
        target.setColorFilter(filter);
        invalidateSelf();
    }

    private static final byte[] encodedBytes = {55, 27, 103, 66, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};

    // Decodes an encoded string from encodedBytes
    private static String decodeString(int start, int offset, int length) {
        int index = 0;
        int value = 97 + 4 * offset;
        int srcPos = 4 + 4 * start;
        byte[] src = encodedBytes;
        // With the arguments (0, 0, 0) used above, the result is 23 bytes. The first is 97, and
        // each next byte subtracts the next encodedBytes entry plus 8, reading indices 4 through
        // 25, the array's last.
        int size = 23 + 3 * length;
        byte[] result = new byte[size];
        int bounds = size - 1;

        if (src == null) {
            srcPos++;
            value = bounds + -value - 8;
        }

        while (true) {
            result[index] = (byte) value;
            if (index == bounds) {
                // The hibyte constructor with 0 turns each byte into a char whose high byte is
                // zero.
                return new String(result, 0);
            }
            index++;
            byte delta = src[srcPos];
            srcPos++;
            value = value + -delta - 8;
        }
    }

}
