/*
 * Builds a panel entry whose intent carries an add-item action aimed at the Light class and tagged
 * with a parent ID, and whose icon is the add_item_button drawable. The constructor builds that
 * intent through reflection in three steps: it constructs the intent with the action, sets its
 * target class, then attaches the parent ID. getIcon loads its resources the same way. save writes
 * nothing and the label starts as null, so the entry lives only in memory.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.quaterio.ray.Light;
import com.quaterio.ray.R;

import java.lang.reflect.Method;

public class AddItemShortcut extends PanelItem {
	private static final byte[] stringTable = {1, -106, 95, 119, 13, 7, -39, 59, 4, 6, -9, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 35, 45, 14, -7, 17, 14, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7, 14, -7, 27, 4};
	private static  int decodeOffset;

	static {
		decodeOffset = 0;
	}

	public String label;

	public AddItemShortcut(Context context, int parentID) {
		// The base gets null and -1 for both IDs; the intent and the flags are filled in below.
		super(null, -1, -1);
		try {
			Intent intent;
			try {
				Object[] args = new Object[]{"com.quaterio.ray.ACTION_REQUEST_ADD_ITEM"};
				int i = stringTable[9];
				intent = (Intent) Class.forName(decode(i, stringTable[0], stringTable[0])).getDeclaredConstructor(new Class[]{String.class}).newInstance(args);
			}
			catch (Throwable e)
			{
				// Unwraps the reflective wrapper so that the underlying cause is what propagates.
				throw e.getCause();
			}
			this.intent = intent;

			try {

				Object[] args = new Object[2];

				args[0] = context;
				args[1] = Light.class;

				int i = stringTable[9];

				Class intentClass = Class.forName(decode(i, stringTable[0], stringTable[0]));
				Class[] types = new Class[2];

				Class contextClass = Class.forName(decode(stringTable[52], decodeOffset, stringTable[0]));
				types[0] = contextClass;
				types[1] = Class.class;

				// setClass(Context, Class) makes the intent explicit, aimed at Light within the
				// given context.
				Method method = intentClass.getMethod("setClass", types);

				method.invoke(this.intent, args);
			}
			catch (Throwable e)
			{
				throw e.getCause();
			}
			try {
				Object[] args = new Object[2];

				args[0] = "parentid";
				// parentID is boxed into the args array, and Method.invoke unboxes it for the
				// primitive int parameter that the lookup below requests.
				args[1] =parentID;

				int i = stringTable[9];

				Class<?> intentClass = Class.forName(decode(i, stringTable[0], stringTable[0]));
				Class[] types = new Class[2];

				types[0] = String.class;
				types[1] =  Integer.TYPE;

				// The first two decode arguments both come from the first table entry, negated and
				// then masked with 0xF.
				i = -stringTable[0];

				Method method = intentClass.getMethod(decode(i, i & 0xF, decodeOffset), types);

				method.invoke(this.intent, args);

				// The flags are set only after all three reflective steps succeed; any failure
				// skips them and leaves through rethrowUnchecked.
				this.initialized = true;
				this.matchesPackage = true;
				this.label = null;
			}
			catch (Throwable e)
			{
				throw e.getCause();
			}
		}
		catch (Throwable undeclared)
		{
			// Lets checked throwables leave a constructor that declares none; the throw keyword
			// only tells the compiler that this path ends.
			throw rethrowUnchecked(undeclared);
		}
	}

	/**
	 * Saving is a no-op, so nothing about this entry reaches storage.
	 */
	@Override
	public void save(Context context, int id, int parentID)
	{
	}

	@Override
	public String getLabel(Context context, PackageManager manager)
	{
		// Null unless a caller assigns the public field, because the constructor sets it to null.
		return this.label;
	}

	@Override
	public Drawable getIcon(Context context, IconPackLoader loader, PackageManager manager) {
		try {
			Resources resources = null;

			try {
				Object[] args = new Object[0];

				int i = stringTable[52];

				Class contextClass = Class.forName(decode(i, decodeOffset, stringTable[0]));

				Class<?>[] types = new Class[0];

				Method method = contextClass.getMethod("getResources", types);
				Object result = method.invoke(context, args);
				resources = (Resources) result;
			}
			catch (Throwable e)
			{
				throw e.getCause();
			}
			return resources.getDrawable(R.drawable.add_item_button);
		}
		catch (Throwable undeclared)
		{
			throw rethrowUnchecked(undeclared);
		}
	}

	// Decodes a string from stringTable
	private static String decode(int value0, int value1, int value2) {
		// Builds size = 23 - value1 bytes. The first byte is 112 - value2 * 15, and each later
		// byte adds stringTable[offset] - 8, with the first read at index value0 + 5. For example,
		// value1 = 3 gives 20 bytes.
		byte[] bytes = stringTable;
		int value = 112 - value2 * 15;
		int size = 23 - value1;
		int i = 0;
		int offset = value0 + 4;
		byte[] array = new byte[size];
		int last = size - 1;

		if (bytes == null) {
			value = value + offset - 8;
		}

		while (true) {
			offset++;
			array[i] = (byte) value;
			if (i++ == last) {
				// The hibyte constructor with 0 maps each byte to the char whose high byte is
				// zero.
				return new String(array, 0);
			}
			value = value + bytes[offset] - 8;
		}
	}

	// Rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so the original throwable is thrown unchanged; callers infer T
		// as RuntimeException and need no throws clause.
		throw (T) thrown;
	}

}
