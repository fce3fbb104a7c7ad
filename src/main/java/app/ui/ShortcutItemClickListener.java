/*
 * Item click handler for an AppPagerAdapter list. It takes the ActivityInfo of the clicked entry
 * and builds an object reflectively, from a class named by buildString, with an action string. It
 * then points that object at ShortcutActivity, stores the ActivityInfo under "act" and the
 * adapter's parentId under "parentid", and adds two flags. The object is passed to a method on the
 * adapter's context, after which a no-argument method is called on the adapter's panel controller.
 * Every reflective failure is unwrapped and rethrown unchecked.
 */
package app.ui;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

class ShortcutItemClickListener implements AdapterView.OnItemClickListener {
    final AppPagerAdapter host;

    ShortcutItemClickListener(AppPagerAdapter adapter) {
        host = adapter;
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        try {
            // position indexes host.entries.resolveInfos directly, so the adapter must be backed
            // by that same list in the same order.
            ActivityInfo activityInfo = host.entries.resolveInfos.get(position).activityInfo;
            Object intent = null;
            try {
                // The class name comes from buildString and the action string is passed to its
                // String constructor.
                intent = Class.forName(buildString(encodedBytes[21], 0, encodedBytes[9])).getDeclaredConstructor(String.class).newInstance("com.quaterio.ray.ACTION_ADD_ITEM");
            } catch (Throwable e) {
                throw e.getCause();
            }
            Context context = host.context;
            try {
                // Directs the object at ShortcutActivity, with host.context as the first argument.
                Class.forName(buildString(encodedBytes[21], 0, encodedBytes[9])).getMethod("setClass", Class.forName(buildString(encodedBytes[21] + 1, 0, encodedBytes[1])), Class.class).invoke(intent, context, ShortcutActivity.class);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                // The same buildString method name is used with two overloads: (String,
                // Parcelable) here for "act", and (String, int) next for "parentid".
                Class.forName(buildString(encodedBytes[21], 0, encodedBytes[9])).getMethod(buildString(0, encodedBytes[14], encodedBytes[12] + 1), String.class, Parcelable.class).invoke(intent, "act", activityInfo);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int parentId = host.parentId;
            try {
                Class.forName(buildString(encodedBytes[21], 0, encodedBytes[9])).getMethod(buildString(0, encodedBytes[14], encodedBytes[12] + 1), String.class, int.class).invoke(intent, "parentid", parentId);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                // The two flags go in through separate calls, FLAG_ACTIVITY_MULTIPLE_TASK first
                // and then FLAG_ACTIVITY_NEW_TASK.
                Class.forName(buildString(encodedBytes[21], 0, encodedBytes[9])).getMethod("addFlags", int.class).invoke(intent, android.content.Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                Class.forName(buildString(encodedBytes[21], 0, encodedBytes[9])).getMethod("addFlags", int.class).invoke(intent, android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
            } catch (Throwable e) {
                throw e.getCause();
            }
            Context startContext = host.context;
            try {
                // Hands the finished object to a method on startContext chosen by buildString.
                Class.forName(buildString(encodedBytes[21] + 1, 0, encodedBytes[1])).getMethod(buildString(encodedBytes[14], encodedBytes[9], 49), Class.forName(buildString(encodedBytes[21], 0, encodedBytes[9]))).invoke(startContext, intent);
            } catch (Throwable e) {
                throw e.getCause();
            }


            // Runs only after the hand-off call returned without throwing.
            EdgeHandleView.PanelController panelController = AppPagerAdapter.getController(host);
            try {
                // Looked up with getMethod and null parameter types, so it must be a public
                // no-argument method.
                ReflectionHelper.forName("o.\u30e6").getMethod("\u0105", null).invoke(panelController, (Object[]) null);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable error) {
            throw rethrow(error);
        }
    }
    private static final byte[] encodedBytes = new byte[] {
        55, 27, 103, 66, 13, 7, -39, 59, 4, 6, -9, 21, -2, 22, 5, 2,
            3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 35, 45, 14, -7, 17,
            14, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14,
            -62, 29, 52, 7, 14, -7, 27, 4, 9, -11, 25, 10, -43, 42, 25,
            -3, 21, -5, 19, 13
    };
    private static int limit = 100;

    // Decodes a string from encodedBytes.
    private static String buildString(int lengthOffset, int startOffset, int index) {
        int pos = -1;
        int readIndex = index + 4;
        int value = startOffset * 3 + 97;
        byte[] source = encodedBytes;
        int length = lengthOffset + 8;
        byte[] out = new byte[length];
        int last = length - 1;
        if (source == null) {
            value = readIndex + value - 8;
        }
        while (true) {
            pos++;
            out[pos] = (byte) value;
            if (pos == last) {
                // The hibyte constructor turns each byte into a char with a zero high byte.
                return new String(out, 0);
            }
            readIndex++;
            value = value + source[readIndex] - 8;
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast rethrows checked reflection exceptions without declaring or wrapping
        // them.
        throw (T) thrown;
    }
}
