/*
 * Holds one launcher panel shortcut, made of an intent, a title and up to three icon sources, and
 * keeps it in a private SharedPreferences file for each slot. One constructor restores an item
 * from the file named by parentId and id. The other builds an item from the extras of a
 * shortcut-install intent. save rewrites the whole record, saveCustomIcon changes only the custom
 * icon, and getLabel and getIcon fall back to bundled resources when data is missing. Most
 * platform calls go through reflection on class and method names rebuilt by decode. Each
 * reflective block rethrows t.getCause(), which for an InvocationTargetException is the exception
 * the invoked method threw.
 */
package app.ui;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.quaterio.ray.Light;
import com.quaterio.ray.R;

import java.lang.reflect.Method;
import java.net.URISyntaxException;

public class ShortcutItem extends PanelItem {
    /**
     * Difference-coded table read by decode. Some of its entries are also passed as decode's
     * arguments, so changing or reordering any byte changes every string rebuilt from it.
     */
    private static final byte[] encodedBytes = { 120, 47, 125, -113, -12, 2, 63, -69, -2, 7, -5, 3, 1, -5, 70, -68, 17, -24, -5, -6, 15, -9, -6, -13, 10, -14, 3, 6, 5, 54, -53, -12, 1, -6, 15, -9, -6, 70, -27, -37, -6, 15, -9, -6, -13, 10, -14, 3, 6, 5, 54, -53, -12, 1, -6, 15, -9, -6, 70, -21, -44, 1, -6, 15, -19, 4, -13, 10, -14, 3, 6, 5, 54, -53, -12, 1, -6, 15, -9, -6, 70, -66, 3, 63, -34, -17, -2, -8, 10, -6, 2, 24, -20, -13, 13, -6, 2, -13, 2, -15, 33, -33, 2, 9, -5, 7 };
    /**
     * Used only as keyOffset - 3, as a length argument to decode in the matchesPackage checks.
     */
    private static int keyOffset = 21;

    /**
     * Restores a saved item, reading the intent, label, icon or icon resource, and custom icon
     * from the slot's preference file. Any failure other than a bad intent URI propagates, because
     * the constructor declares Throwable.
     */
    public ShortcutItem( Context context, int id, int parentId ) throws Throwable {
        super(null, id, parentId);
        this.id = id;
        this.parentId = parentId;

        // The preference file name is "item_<parentId>_<id>", or "item_<id>" when parentId is -1.
        // For example, parentId 2 and id 5 give "item_2_5". save and saveCustomIcon build the
        // same name, so the three must stay in step.
        String base = parentId != -1 ? parentId + "_" : "";
        SharedPreferences prefs;
        try {
            // Opens the slot's preference file in MODE_PRIVATE by calling getSharedPreferences
            // reflectively on context, under the same name that save and saveCustomIcon build.
            Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24], encodedBytes[24] << 2));
            Object[] args = {"item_" + base + id, Context.MODE_PRIVATE};
            Method method = type.getMethod("getSharedPreferences", String.class, int.class);
            prefs = (SharedPreferences) method.invoke(context, args);
        } catch (Throwable t) {
            throw t.getCause();
        }
        try {
            // The intent URI is stored under a decoded key, built with the same decode arguments
            // save uses when writing it. A missing key yields the default instead of null.
            base = prefs.getString(decode(encodedBytes[12] - 1, -encodedBytes[38], -encodedBytes[25]), "");
            Intent parsed;
            try {
                Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64]));
                Object[] args = {base, 0};
                Method method = type.getMethod("parseUri", String.class, int.class);
                // parseUri is static, so invoke gets a null receiver. Flags 0 match the toUri(0)
                // in save. A URISyntaxException thrown inside comes back wrapped, is unwrapped by
                // getCause, and is caught below.
                parsed = (Intent) method.invoke(null, args);
            } catch (Throwable t) {
                throw t.getCause();
            }
            intent = parsed;
        } catch (URISyntaxException e) {
            // An unparseable URI leaves the item with no intent instead of failing the whole
            // restore.
            intent = null;
        }

        // Only an intent with an explicit component can set matchesPackage. An intent without one
        // leaves the flag as it was.
        if (intent != null) {
            ComponentName cname;
            try {
                Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64]));
                Object[] args = {};
                Method method = type.getMethod("getComponent");
                cname = (ComponentName) method.invoke(intent, args);
            } catch (Throwable t) {
                throw t.getCause();
            }

            if (cname != null) {
                // matchesPackage is only ever set to true here, never cleared. A toggle's intent
                // targets Light itself.
                if (decode(encodedBytes[11], keyOffset - 3, encodedBytes[12] - 1).equals(cname.getPackageName()) || Light.class.getName().equals(cname.getClassName())) {
                    matchesPackage = true;
                }
            }
        }
        // save stores the label Base64-encoded, so it is decoded back here.
        title = Base64Utils.decodeBase64(prefs.getString("label", ""));
        String bitmapString = prefs.getString("icon", null);
        // A stored "icon" bitmap wins. pkg/iconres are read only when it is absent, matching
        // save, which writes one or the other.
        if (bitmapString != null) {
            byte[] array = Base64Utils.decodeBase64Bytes(bitmapString);
            if (array != null) {
                // decodeByteArray returns null for bytes it cannot read as an image, so icon can
                // still end up null.
                icon = BitmapFactory.decodeByteArray(array, 0, array.length);
            } else {
                icon = null;
            }
        }
        if (bitmapString == null) {
            String pkg = prefs.getString("pkg", null);
            String iconres = prefs.getString("iconres", null);
            if (pkg != null && iconres != null) {
                iconResource = new Intent.ShortcutIconResource();
                iconResource.packageName = pkg;
                iconResource.resourceName = iconres;
            }
        }
        // base is reused for the custom icon string. The custom icon is independent of icon and
        // iconResource and takes precedence over both in getIcon.
        base = prefs.getString("cust_icon", null);
        if (base != null) {
            byte[] array = Base64Utils.decodeBase64Bytes(base);
            if (array != null) {
                customIcon = BitmapFactory.decodeByteArray(array, 0, array.length);
            } else {
                customIcon = null;
            }
        }
    }
    
    @Override
    public void save(Context context, int id, int parentId) {
        String prefix;
        SharedPreferences prefs;
        try {
            try {
                Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24], encodedBytes[24] << 2));
                prefix = parentId != -1 ? parentId + "_" : "";
                Object[] args = {"item_" + prefix + id, Context.MODE_PRIVATE};
                Method method = type.getMethod("getSharedPreferences", String.class, int.class);
                prefs = (SharedPreferences) method.invoke(context, args);
            } catch (Throwable e1) {
                throw e1.getCause();
            }
            SharedPreferences.Editor editor = prefs.edit();
            editor.clear();
            // Type marker 1 is stored with the record. Nothing in this class reads it back.
            editor.putInt("itemtype", 1);
            editor.putString("label", Base64Utils.encodeBase64(title));
            String itemkey = decode(encodedBytes[12] - 1, -encodedBytes[38], -encodedBytes[25]);
            String uri;
            try {
                Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64]));
                Object[] args = {0};
                Method method = type.getMethod("toUri", int.class);
                // toUri(0) yields the string the restoring constructor feeds to parseUri with
                // flags 0.
                uri = (String) method.invoke(intent, args);
            } catch (Throwable e) {
                throw e.getCause();
            }
            editor.putString(itemkey, uri);

            // Only one of the bitmap and the resource pair is written, and the bitmap wins. This
            // keeps the restore rule that pkg/iconres are read only when icon is absent.
            if (icon != null) {
                editor.putString("icon", Base64Utils.encodeBase64Bytes(Base64Utils.bitmapToPng(icon)));
            } else if (iconResource != null) {
                editor.putString("pkg", iconResource.packageName);
                editor.putString("iconres", iconResource.resourceName);
            }
            if (customIcon != null) {
                editor.putString("cust_icon", Base64Utils.encodeBase64Bytes(Base64Utils.bitmapToPng(customIcon)));
            }
            // commit writes synchronously before save returns.
            editor.commit();
        } catch (Throwable e2) {
            throw rethrow(e2);
        }
    }

    @Override
    public void saveCustomIcon( Context context, int id, int parentId, Bitmap bmp ) throws Throwable {
        customIcon = bmp;

        String prefix = parentId != -1 ? parentId + "_" : "";
        SharedPreferences prefs;
        try {
            Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24], encodedBytes[24] << 2));
            Object[] args = {"item_" + prefix + id, Context.MODE_PRIVATE};
            Method method = type.getMethod("getSharedPreferences", String.class, int.class);
            prefs = (SharedPreferences) method.invoke(context, args);
        } catch (Throwable e) {
            throw e.getCause();
        }
        SharedPreferences.Editor editor = prefs.edit();

        if (customIcon != null) {
            editor.putString("cust_icon", Base64Utils.encodeBase64Bytes(Base64Utils.bitmapToPng(customIcon)));
        } else {
            editor.putString("cust_icon", null);
        }

        editor.commit();
    }

    @Override
    public String getLabel(Context context, PackageManager pm) {
        try {
            String label;
            if (title != null && title.length() > 0) {
                label = title;
            } else {
                try {
                    Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24], encodedBytes[24] << 2));
                    Object[] args = {R.string.missing_title};
                    Method method = type.getMethod(decode(encodedBytes[12], encodedBytes[91], encodedBytes[91] | 0x46), int.class);
                    label = (String) method.invoke(context, args);
                } catch (Throwable t) {
                    throw t.getCause();
                }
            }
            return label;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public Drawable getIcon(Context context, IconPackLoader iconPack, PackageManager pm) {
        try {
            Drawable drawable = null;
            if (customIcon != null) {
                Resources rs = null;

                try {
                    Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24], encodedBytes[24] << 2));
                    Object[] args = {};
                    Method method = type.getMethod("getResources");
                    rs = (Resources) method.invoke(context, args);
                } catch (Throwable t) {
                    throw t.getCause();
                }

                drawable = new BitmapDrawable(rs, customIcon);
            } else if (icon != null) {
                Resources rs = null;
                try {
                    Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24], encodedBytes[24] << 2));
                    Object[] args = {};
                    Method method = type.getMethod("getResources");
                    rs = (Resources) method.invoke(context, args);
                } catch (Throwable t) {
                    throw t.getCause();
                }

                drawable = new BitmapDrawable(rs, icon);
            } else if (iconResource != null) {
                try {
                    String pkg = iconResource.packageName;

                    Resources rs = null;
                    try {
                        // Resources for another package come from pm. An unknown package arrives
                        // here as the unwrapped cause and is caught below, so the default icon is
                        // used.
                        Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[65] - 4, (encodedBytes[65] - 4) | 0x3e));
                        Object[] args = {pkg};
                        Method method = type.getMethod("getResourcesForApplication", String.class);
                        rs = (Resources) method.invoke(pm, args);
                    } catch (Throwable t) {
                        throw t.getCause();
                    }

                    if (rs != null) {
                        // With null type and package, getIdentifier expects a fully qualified
                        // resource name, such as "pkg:drawable/name". An unknown name gives id 0,
                        // and getDrawable(0) throws, which is also caught below.
                        int id = rs.getIdentifier(iconResource.resourceName, null, null);
                        drawable = rs.getDrawable(id);
                    }
                } catch (Exception e) {
                    // falls back to the default icon below
                }
            }

            if (drawable == null) {
                Resources rs = null;
                try {
                    Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24], encodedBytes[24] << 2));
                    Object[] args = {};
                    Method method = type.getMethod("getResources");
                    rs = (Resources) method.invoke(context, args);
                } catch (Throwable t) {
                    throw t.getCause();
                }

                // Reached when no source produced a drawable, including a failed resource lookup.
                drawable = rs.getDrawable(R.drawable.missing_app);
            }
            return drawable;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }
    /**
     * Public and may be null when the install intent carried no NAME extra. getLabel handles that
     * case.
     */
    public String title;
    /**
     * Package plus resource name of an icon that lives in another app. It is set only when no
     * bitmap icon was supplied.
     */
    private Intent.ShortcutIconResource iconResource;
    private Bitmap icon;
    /**
     * Icon chosen by the user through saveCustomIcon. It overrides both icon and iconResource.
     */
    private Bitmap customIcon;
    /**
     * Builds an unsaved item from an install-shortcut intent's INTENT, NAME, ICON and
     * ICON_RESOURCE extras. ICON_RESOURCE is read only when ICON is not a Bitmap.
     */
    public ShortcutItem( Intent intent ) throws Throwable {
        // A shortcut built from an install request has no slot yet, so id and parentId start at -1.
        super(null, -1, -1);
        // The field starts null, so an INTENT extra that is missing or not an Intent leaves the
        // item with no intent.
        this.intent = null;

        Intent original;
        String name;

        Object captured = null;
        
        try {
            Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64]));
            Object[] args = {"android.intent.extra.shortcut.INTENT"};
            Method method = type.getMethod("getParcelableExtra", String.class);
            captured = method.invoke(intent, args);
        } catch (Throwable t) {
            throw t.getCause();
        }

        // isInstance returns false for null, so this one check rejects both a missing extra and
        // one of another type.
        if (Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64])).isInstance(captured)) {
            original = (Intent) captured;
            this.intent = original;
        }
        
        try {
            Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64]));
            Object[] args = {"android.intent.extra.shortcut.NAME"};
            Method method = type.getMethod("getStringExtra", String.class);
            // getStringExtra returns a String or null, so the cast cannot fail, and title may
            // become null.
            captured = (String) method.invoke(intent, args);
        } catch (Throwable t) {
            throw t.getCause();
        }

        name = (String) captured;
        title = name;

        icon = null;

        Object extra = null;
        
        try {
            Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64]));
            Object[] args = {"android.intent.extra.shortcut.ICON"};
            Method method = type.getMethod("getParcelableExtra", String.class);
            extra = method.invoke(intent, args);
        } catch (Throwable t) {
            throw t.getCause();
        }

        // A Bitmap ICON extra wins, and the resource extra is then never read.
        if (extra != null && extra instanceof Bitmap) {
            icon = (Bitmap) extra;
        } else {
            try {
                Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64]));
                Object[] args = {"android.intent.extra.shortcut.ICON_RESOURCE"};
                Method method = type.getMethod("getParcelableExtra", String.class);
                captured = method.invoke(intent, args);
            } catch (Throwable t) {
                throw t.getCause();
            }

            if (captured != null && captured instanceof Intent.ShortcutIconResource) {
                iconResource = (Intent.ShortcutIconResource) captured;
            }
        }
        // Applies the same matchesPackage test as the restoring constructor, so both ways of
        // creating an item agree.
        if (this.intent != null) {
            Intent shortcutIntent = this.intent;
            ComponentName cname;
            try {
                Class<?> type = Class.forName(decode(encodedBytes[65], encodedBytes[24] + 1, -encodedBytes[64]));
                Object[] args = {};
                Method method = type.getMethod("getComponent");
                cname = (ComponentName) method.invoke(shortcutIntent, args);
            } catch (Throwable t) {
                throw t.getCause();
            }

            if (cname != null) {
                if (decode(encodedBytes[11], keyOffset - 3, encodedBytes[12] - 1).equals(cname.getPackageName()) || Light.class.getName().equals(cname.getClassName())) {
                    matchesPackage = true;
                }
            }
        }
    }

    // Rebuilds a string from the difference-coded bytes in encodedBytes.
    private static String decode(int offset, int length, int start) {
        // The first output byte is 105 - 2 * offset, for example 85 for offset 10. Each later byte
        // is the previous one minus the next table byte. A table byte of 3 would turn 85 into 82.
        // The result has 33 - length bytes, and reading starts at index start + 4.
        int i = 0;
        int key = 105 - offset * 2;
        int size = 33 - length;
        int pos = start + 4;
        byte[] data = encodedBytes;
        byte[] result = new byte[size];
        int last = size - 1;

        if (data == null) {
            pos++;
            key = last + -key;
        }

        while (true) {
            result[i] = (byte) key;
            if (i == last) {
                // The hibyte constructor sets each char's high byte to 0, so each char equals its
                // byte masked to 0 to 255.
                return new String(result, 0);
            }
            i++;
            // pos advances one entry per output byte after the first, so start + 4 plus the output
            // length must stay within encodedBytes.
            byte b = data[pos];
            pos++;
            key += -b;
        }
    }

    // Throws any throwable unchecked from methods that declare no checked exceptions.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is erased, so the cast does no runtime check, and the original throwable, checked or
        // not, propagates unchanged. The RuntimeException return type lets callers write throw
        // rethrow(t).
        throw (T) thrown;
    }
}
