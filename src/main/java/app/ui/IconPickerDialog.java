/*
 * Shows a cancelable dialog with three ways to set a shortcut's icon and acts on the choice. The
 * constructor builds and shows the dialog at once, with IconOptionsAdapter listing options.
 * onClick dismisses it and then either clears the custom icon or launches a plain or crop image
 * picker, whose result returns to host under its own request code. Clearing or cancelling finishes
 * host and starts a service intent carrying parentId. Intent work goes through reflection on a
 * class whose name decodeString rebuilds from cipherTable, and checked throwables escape through
 * sneakyThrow.
 */
package app.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.Toast;

import com.quaterio.ray.Light;
import com.quaterio.ray.R;

public class IconPickerDialog implements DialogInterface.OnCancelListener, DialogInterface.OnClickListener {

    /**
     * An entry's index here is the which value onClick switches on: 0 saves a null custom icon, 1
     * launches the plain picker and 2 the crop picker.
     */
    final int[] options = new int[]{R.string.custom_icon_option_1,
            R.string.preference_text_select_image, R.string.preference_text_crop_image};

    final ShortcutActivity host;
    final Dialog dialog;
    /**
     * May be null, and each use checks it first, so the dialog also works with no preview to
     * update.
     */
    private final PanelGroup previewTarget;
    /**
     * itemId and parentId together name the item whose custom icon is reset; parentId alone also
     * travels in the service intent.
     */
    private final int itemId;
    private final int parentId;
    /**
     * Gives packLoader and packageManager so the preview can re-render after a reset.
     */
    private final PanelModel source;

    /**
     * The byte table decodeString reads from; every decoded name is a run of these bytes chosen by
     * the call's arguments.
     */
    private static final byte[] cipherTable = { 69, 113, 0, 65, -13, -7, 39, -59, -4, -6, 9, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -35, -45, -14, 7, -17, -14, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14, 7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4 };
    private static int cipherSeed = 172;
    /**
     * Constructing the dialog shows it at once, so no separate show call is needed by callers.
     */
    public IconPickerDialog(final ShortcutActivity host, final PanelModel source,
                            final PanelGroup previewTarget, final int itemId,
                            final int parentId) {
        this.host = host;
        this.previewTarget = previewTarget;
        this.itemId = itemId;
        this.parentId = parentId;
        this.source = source;
        final IconOptionsAdapter adapter = new IconOptionsAdapter(this, host);

        final AlertDialog.Builder builder = new AlertDialog.Builder(host);
        builder.setTitle(host.getString(R.string.custom_icon_title));

        // The preview's current drawable becomes the dialog's icon when a preview icon exists.
        if(previewTarget != null && previewTarget.icon != null) {
            builder.setIcon(previewTarget.icon.getDrawable());
        }

        // The -1 leaves no row pre-checked; a tap calls onClick on this object with the row's
        // position.
        builder.setSingleChoiceItems(adapter, -1, this);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        // Back press and touching outside, both enabled above, end in onCancel, which finishes
        // host just as a reset does.
        dialog.setOnCancelListener(this);
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int which) {
        try {

            // Dismissed first in every branch, so the dialog is gone whether the choice opens a
            // picker or finishes host.
            dialog.dismiss();

            switch (which){

                //use default
                case 0:

                    // Saving a null icon clears the custom one, and updateIcon then redraws the
                    // preview. Without preview data this is skipped, but host still finishes and
                    // the service is still started.
                    if (previewTarget != null && previewTarget.data != null) {
                        previewTarget.data.saveCustomIcon(host, itemId, parentId, null);
                        previewTarget.updateIcon(host, source.packLoader, source.packageManager);
                    }

                    // finish only requests that the activity close and does not stop this method,
                    // so sendCustomIconIntent still runs afterwards.
                    host.finish();
                    sendCustomIconIntent();
                    return;

                case 1: {

                    boolean available;
                    try {
                        // A static no-argument method on a class looked up by name returns a
                        // Boolean; true lets the plain picker open.
                        available = (Boolean) ReflectionHelper.forName("o.\u30e6").getMethod("\u9ded").invoke(null);
                    } catch (Throwable throwable) {
                        throw throwable.getCause();
                    }
                    if (available) {
                        launchGalleryPicker();
                        return;
                    }
                    // When the check is false, the same class's two-argument overload gets host
                    // and the tutorial_msg_running string id. Host then finishes without opening a
                    // picker.
                    try {
                        ReflectionHelper.forName("o.\u30e6").getMethod("\u9ded", new Class[] { Context.class, int.class }).invoke(null, new Object[] { host, R.string.tutorial_msg_running });
                    } catch (Throwable throwable) {
                        throw throwable.getCause();
                    }
                    host.finish();
                    return;
                }

                // Mirrors case 1 but opens the crop picker; any other which value leaves the
                // switch with the dialog dismissed and host still running.
                case 2: {

                    boolean available;
                    try {
                        available = (Boolean) ReflectionHelper.forName("o.\u30e6").getMethod("\u9ded").invoke(null);
                    } catch (Throwable throwable) {
                        throw throwable.getCause();
                    }
                    if (available) {
                        launchCropPicker();
                        return;
                    }
                    try {
                        ReflectionHelper.forName("o.\u30e6").getMethod("\u9ded", new Class[] { Context.class, int.class }).invoke(null, new Object[] { host, R.string.tutorial_msg_running });
                    } catch (Throwable throwable) {
                        throw throwable.getCause();
                    }
                    host.finish();
                    return;
                }
            }
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves unchanged through sneakyThrow, because
            // onClick cannot declare them.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        host.finish();
        sendCustomIconIntent();
    }

    private void launchGalleryPicker() throws Throwable {
        Object photoPickerIntent;
        // Launch picker to choose an image
        try {
            // Reflection wraps errors thrown by the invoked code in an InvocationTargetException;
            // getCause rethrows the underlying error.
            photoPickerIntent = Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getDeclaredConstructor(new Class[] { String.class }).newInstance(new Object[] { Intent.ACTION_GET_CONTENT });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }
        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod("setType", new Class[] { String.class }).invoke(photoPickerIntent, new Object[] { "image/*" });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }
        String title = host.getString(R.string.preference_text_select_image);

        Intent chooser;
        try {
            // createChooser is static, so invoke gets null as its target, and the picker intent is
            // wrapped with the title.
            chooser = (Intent) Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod("createChooser", new Class[] { Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)), CharSequence.class }).invoke(null, new Object[] { photoPickerIntent, title });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }
        try {
            // Crop uses REQUEST_CROP_IMAGE, so the two results can be told apart.
            host.startActivityForResult(chooser, ShortcutActivity.REQUEST_PICK_IMAGE);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(host, R.string.preference_text_select_image_error_gen, Toast.LENGTH_LONG).show();
            host.finish();
        }
    }

    /**
     * Same chooser as the plain picker, with crop extras added. The result returns under request
     * code REQUEST_CROP_IMAGE.
     */
    private void launchCropPicker() throws Throwable {
        Object photoPickerIntent;
        // Launch picker to choose an image and crop it
        try {
            photoPickerIntent = Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getDeclaredConstructor(new Class[] { String.class }).newInstance(new Object[] { Intent.ACTION_GET_CONTENT });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod("setType", new Class[] { String.class }).invoke(photoPickerIntent, new Object[] { "image/*" });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        try {
            // The decoded method name is looked up with String/String here and with String/int or
            // String/boolean below, so each Class array picks its overload. Setting "crop" to
            // "true" asks the handling app to crop.
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] {String.class, String.class}).invoke(photoPickerIntent, new Object[] { "crop", "true" });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        // One size is used for both outputX and outputY: SizeHelper's value for 53 dp from the
        // current display metrics.
        int size = SizeHelper.dpToPxFromMetrics(host.getResources().getDisplayMetrics(), 53.0F);

        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] {String.class, int.class}).invoke(photoPickerIntent, new Object[] { "outputX", size });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] {String.class, int.class}).invoke(photoPickerIntent, new Object[] { "outputY", size });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        // aspectX and aspectY of 1 ask for a square crop, which agrees with the equal output
        // sizes.
        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] {String.class, int.class}).invoke(photoPickerIntent, new Object[] { "aspectX", 1 });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] {String.class, int.class}).invoke(photoPickerIntent, new Object[] { "aspectY", 1 });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }
        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] {String.class, boolean.class}).invoke(photoPickerIntent, new Object[] { "scale", true });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        // return-data true asks for the cropped bitmap to come back inside the result intent.
        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] {String.class, boolean.class}).invoke(photoPickerIntent, new Object[] { "return-data", true });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        // The enum's default toString gives its name, so the extra carries the string PNG.
        final String outputFormat = Bitmap.CompressFormat.PNG.toString();
        try {
            Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] {String.class, String.class}).invoke(photoPickerIntent, new Object[] { "outputFormat", outputFormat });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        String title = host.getString(R.string.preference_text_crop_image);

        Intent chooser;
        try {
            chooser = (Intent) Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod("createChooser", new Class[] { Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)), CharSequence.class }).invoke(null, new Object[] { photoPickerIntent, title });
        } catch (Throwable throwable) {
            throw throwable.getCause();
        }

        try {
            host.startActivityForResult(chooser, ShortcutActivity.REQUEST_CROP_IMAGE);
        } catch (ActivityNotFoundException anfe) {
            Toast.makeText(host, R.string.preference_text_select_image_error_gen, Toast.LENGTH_LONG).show();
            host.finish();
        }
    }

    /**
     * Builds an intent with the custom-icon action, an explicit target of Light in host's context
     * and an int extra "parentid", then starts it as a service. Called after host.finish on both
     * reset and cancel; any failure rethrows unchecked.
     */
    protected void sendCustomIconIntent(){
        try {

            Intent intent;
            try {
                intent = (Intent) Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getDeclaredConstructor(new Class[] { String.class }).newInstance(new Object[] { "com.quaterio.ray.ACTION_CUSTOM_ICON" });
            } catch (Throwable throwable) {
                throw throwable.getCause();
            }
            try {
                // setClass is found with a second decoded class name as its first parameter type,
                // and host is passed for it.
                Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod("setClass", new Class[] { Class.forName(decodeString(cipherTable[12] - 1, cipherTable[2], cipherTable[2])), Class.class }).invoke(intent, new Object[] { host, Light.class });
            } catch (Throwable throwable) {
                throw throwable.getCause();
            }
            try {
                Class.forName(decodeString(cipherTable[12] - 1, -cipherTable[16], -cipherTable[16] - 2)).getMethod(decodeString(cipherTable[2], -cipherTable[8], -cipherTable[8] | 0xb), new Class[] { String.class, int.class }).invoke(intent, new Object[] { "parentid", parentId });
            } catch (Throwable throwable) {
                throw throwable.getCause();
            }

            host.startService(intent);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Decodes a string from the cipher table.
    private static String decodeString(int sd, int cs, int len) {
        // Writes n = 23 - len bytes: the first is v, and each later one is the previous byte minus
        // the table byte after k, minus 8. len must be below 23, or the array creation or the
        // first write throws, and k + n - 1 must stay inside the table.
        int k = 31 - 7 * cs;
        int v = 112 - 15 * sd;
        int n = 23 - len;
        byte[] r = new byte[n];
        byte[] t = cipherTable;

        if (t == null) {
            v = n - k - 8;
        }
        int i = 0;
        while (true) {
            r[i++] = (byte) v;
            if (i == n) break;
            // k is incremented before the read, so with cs 0, where k starts at 31, the first byte
            // read is at index 32.
            v = v - t[++k] - 8;
        }
        // With a high byte of 0, each byte becomes a char from 0 to 255, since the sign bit is
        // masked off.
        return new String(r, 0);
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw sneakyThrow(t); the method never returns.
        throw (T) thrown;
    }
}
