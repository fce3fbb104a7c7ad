/*
 * Captures two hash codes that identify a call path: one for the first stack frame outside a given
 * package, and one for all such frames joined. The pair can be written into an intent as the int
 * extras "hash_last" and "hash" and read back, where -1 means missing. The intent calls go through
 * reflection, with class and method names rebuilt by decodeString.
 */
package app.ui;

import android.content.Intent;

final class TraceHash {
	public final int hashLast;
	public final int hash;
	/**
	 * Byte table read by decodeString to rebuild the class and method names passed to reflection.
	 */
	private static final byte[] encoded = new byte[]{30, -2, 18, -34, 13, 7, -39, 59, 4, 6
									               , -9, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7
									               , 17, 14, -62, 35, 45, 14, -7, 17, 14};
	private static int seed = 137;

	private TraceHash(int hashLast, int hash) {
		this.hashLast = hashLast;
		this.hash = hash;
	}

	// Rebuilds an obfuscated string from the delta table above.
	private static String decodeString(int start, int base, int count) {
		byte[] table = encoded;
		int size = count * 14 + 8;
		int index = start * 7 + 4;
		int value = 112 - base * 15;
		int pos = 0;
		byte[] out = new byte[size];
		if(table == null) {
			value = size + value - 8;
			++index;
		}

		while(true) {
			out[pos] = (byte)value;
			++pos;
			if(pos == size) {
				return new String(out, 0);
			}

			value = value + table[index] - 8;
			++index;
		}
	}

	/**
	 * Cuts at the last '.' (character 46), so "a.b.C" gives "a.b"; a name without a dot is
	 * returned whole.
	 */
	private static String getPackageName(String className) {
		int lastDot;
		return (lastDot = className.lastIndexOf(46)) != -1 ? className.substring(0, lastDot) : className;
	}

	// Hashes the current stack trace, leaving out frames from this package.
	public static TraceHash fromStackTrace() {
		// The trace of a new Exception starts at this method. Frames whose class is in
		// ConversionReceiver's package are skipped. hashLast keeps the first remaining frame,
		// which is the one nearest this call, and hash covers all remaining frames concatenated.
		StackTraceElement[] traceElements = (new Exception()).getStackTrace();
		StringBuffer hash = new StringBuffer();
		String hashLast = "";
		String pkg = getPackageName(ConversionReceiver.class.getName());

		for(StackTraceElement el : traceElements) {
			if(!getPackageName(el.getClassName()).equals(pkg)) {
				hash.append(el.toString());
				if(hashLast.length() == 0) {
					hashLast = el.toString();
				}
			}
		}

		return new TraceHash(hashLast.hashCode(), hash.toString().hashCode());
	}

	public static TraceHash fromIntent(Intent intent) throws Throwable {
		// A null intent returns the same -1 pair that missing extras produce.
		if(intent == null) {
			return new TraceHash(-1, -1);
		}
		int hashLast;
		try {
			// getIntExtra returns the default -1 when "hash_last" is absent; a reflective failure
			// rethrows its cause.
			hashLast = ((Integer)Class.forName(decodeString(seed & 7, seed & 7, seed & 7)).getMethod("getIntExtra", new Class[]{String.class, Integer.TYPE}).invoke(intent, new Object[]{"hash_last", Integer.valueOf(-1)})).intValue();
		} catch(Throwable e) {
            throw e.getCause();
		}

        int hash;
        try {
            hash = ((Integer)Class.forName(decodeString(seed & 7, seed & 7, seed & 7)).getMethod("getIntExtra", new Class[]{String.class, Integer.TYPE}).invoke(intent, new Object[]{"hash", Integer.valueOf(-1)})).intValue();
        } catch (Throwable e) {
            throw e.getCause();
        }

        return new TraceHash(hashLast, hash);
	}

	/**
	 * Stores both values as int extras under the names fromIntent reads, so a pair written here is
	 * read back unchanged.
	 */
	public final void writeTo(Intent intent) throws Throwable {
        try {
            Class.forName(decodeString(seed & 7, seed & 7, seed & 7)).getMethod(decodeString(0, 0, 0), new Class[]{String.class, Integer.TYPE}).invoke(intent, new Object[]{"hash_last", Integer.valueOf(this.hashLast)});
        } catch (Throwable e) {
            throw e.getCause();
        }

        try {
            Class.forName(decodeString(seed & 7, seed & 7, seed & 7)).getMethod(decodeString(0, 0, 0), new Class[]{String.class, Integer.TYPE}).invoke(intent, new Object[]{"hash", Integer.valueOf(this.hash)});
        } catch (Throwable e) {
            throw e.getCause();
        }
	}
}
