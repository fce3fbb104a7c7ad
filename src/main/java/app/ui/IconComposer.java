package app.ui;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Composes an app icon in an icon pack's style, on a canvas the size of empty: the pack's back,
 * over it the icon scaled by scale and centred with the mask cut out of it, the upon on top.
 */
public class IconComposer {
	public static Drawable compose(Resources res, Drawable empty, Drawable icon, Drawable back,
			Drawable upon, Drawable mask, float scale) {
		int w = empty.getIntrinsicWidth(), h = empty.getIntrinsicHeight();
		Bitmap face = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(face);
		int sw = (int) (w * scale), sh = (int) (h * scale);
		icon.setBounds((w - sw) / 2, (h - sh) / 2, (w + sw) / 2, (h + sh) / 2);
		icon.draw(canvas);
		if (mask != null) {
			Bitmap cut = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			mask.setBounds(0, 0, w, h);
			mask.draw(new Canvas(cut));
			Paint paint = new Paint();
			paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
			canvas.drawBitmap(cut, 0, 0, paint);
		}
		Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(result);
		if (back != null) {
			back.setBounds(0, 0, w, h);
			back.draw(canvas);
		}
		canvas.drawBitmap(face, 0, 0, null);
		if (upon != null) {
			upon.setBounds(0, 0, w, h);
			upon.draw(canvas);
		}
		return new BitmapDrawable(res, result);
	}
}
