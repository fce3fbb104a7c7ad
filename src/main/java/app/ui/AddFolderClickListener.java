/*
 * Starts a folder-adding request when a list item is clicked, whatever item or position it is. It
 * builds a request object through reflection: it constructs an instance of the class named by
 * decode with an action string, binds it to the owner's context and the Light class, and adds a
 * "fld" flag and the owner's "parentid". It then passes the request to startService on the context
 * and calls a controller method with the same folder id. Each reflective step is wrapped in the
 * same way, so an invoked method's own exception surfaces unchanged.
 */
package app.ui;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.quaterio.ray.Light;

/**
 * Reads context, parentId and the controller from its AppPagerAdapter owner on every click, so it
 * sees the current values rather than copies.
 */
class AddFolderClickListener implements AdapterView.OnItemClickListener {

    // Encoded table for the class and method names resolved below.
    private static final byte[] DATA = {96, -22, 124, -79, -13, -7, 39, -59, -4, -6, 9, -21, 2, -22, -5, -2, -3, 46, -61,
            -20, -7, -14, 7, -17, -14, 62, -35, -45, -14, 7, -17, -14, -21, 2, -22, -5, -2, -3, 46, -61, -20, -7, -14,
            7, -17, -14, 62, -29, -52, -7, -14, 7, -27, -4};
    /**
     * Only seed & 7 is used, as decode's start argument; 137 & 7 is 1.
     */
    private static int seed = 137;

    final AppPagerAdapter owner;

    AddFolderClickListener(AppPagerAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(
            AdapterView<?> parent,
            View view,
            int position,
            long id
    ) {
        try {
            Object request;
            try {
                Object[] args = {"com.quaterio.ray.ACTION_ADD_FOLDER_PROXY"};
                // The request class is resolved by name again in each later step instead of being
                // cached, so each step repeats this lookup.
                request = Class.forName(decode(seed & 7, -DATA[21], 0)).getDeclaredConstructor(String.class)
                        .newInstance(args);
            } catch (Throwable e) {
                // getCause unwraps the reflection wrapper, so the exception thrown inside the
                // invoked constructor or method is what propagates.
                throw e.getCause();
            }
            Context context = owner.context;
            try {
                // The args array is filled in reverse, but the positions match the types array:
                // the context first, then the Light class.
                Object[] args = new Object[2];
                args[1] = Light.class;
                args[0] = context;
                Class<?> requestClass = Class.forName(decode(seed & 7, -DATA[21], 0));
                Class[] types = new Class[2];
                int offset = -DATA[8];
                types[0] = Class.forName(decode(offset, offset | 0xb, 0));
                types[1] = Class.class;
                requestClass.getMethod("setClass", types).invoke(request, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            try {
                Object[] args = new Object[2];
                // The String and boolean parameter types pick this overload of the decoded method
                // name, which is built with base 1.
                args[1] = true;
                args[0] = "fld";
                Class.forName(decode(seed & 7, -DATA[21], 0)).getMethod(decode(0, 0, 1), String.class, boolean.class)
                        .invoke(request, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            int parentId = owner.parentId;
            try {
                Object[] args = new Object[2];
                args[1] = parentId;
                args[0] = "parentid";
                // The same decoded method name is used here, but with an int parameter, so a
                // different overload receives parentId.
                Class.forName(decode(seed & 7, -DATA[21], 0)).getMethod(decode(0, 0, 1), String.class, int.class)
                        .invoke(request, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            Context startContext = owner.context;
            try {
                Object[] args = {request};
                int offset = -DATA[8];
                // startService is looked up on the class named at offset and invoked on the
                // owner's context with the request that was just built.
                Class.forName(decode(offset, offset | 0xb, 0))
                        .getMethod("startService", Class.forName(decode(seed & 7, -DATA[21], 0)))
                        .invoke(startContext, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            EdgeHandleView.PanelController controller = AppPagerAdapter.getController(owner);
            int folderId = owner.parentId;
            try {
                Object[] args = {folderId};
                // Invokes the one-int method that ReflectionHelper resolves on the controller,
                // passing the same parentId that was put into the request.
                ReflectionHelper.forName("o.\u30e6").getMethod("\u02ee\u034d", int.class)
                        .invoke(controller, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
        } catch (Throwable undeclared) {
            // The outer catch lets checked Throwables from the reflective steps leave onItemClick,
            // which declares no exceptions.
            throw rethrow(undeclared);
        }
    }

    // Builds a string from a slice of the encoded table.
    private static String decode(int start, int size, int base) {
        int value = base * 15 + 97;
        byte[] data = DATA;
        int length = size + 8;
        int pos = 0;
        int index = start * 7 + 4;
        byte[] out = new byte[length];
        int last = length - 1;
        if (data == null) {
            index++;
            value = value + -last - 8;
        }
        while (true) {
            out[pos] = (byte) value;
            if (pos == last) {
                return new String(out, 0);
            }
            pos++;
            byte step = data[index];
            index++;
            value = value + -step - 8;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T erases at runtime, so any Throwable is thrown without a throws
        // clause. The RuntimeException return type only lets callers write "throw rethrow(...)".
        throw (T) thrown;
    }
}
