/*
 * Checks that text and bytes both survive an encode and decode with Base64Utils unchanged.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

// Panel items store their labels and icons with Base64Utils.
public class Base64UtilsTest {
	@Test
	public void labelAndIconBytesRoundTrip() {
		// Includes non-ASCII characters, so the string must be encoded through bytes, not as
		// single chars.
		String label = "Ordner \u00fc\u4e2d";
		assertEquals(label, Base64Utils.decodeBase64(Base64Utils.encodeBase64(label)));
		byte[] icon = new byte[300];
		// i * 7 wraps when cast to byte, so negative values are covered: i = 20 gives 140, stored
		// as -116.
		for (int i = 0; i < icon.length; i++) icon[i] = (byte) (i * 7);
		assertArrayEquals(icon, Base64Utils.decodeBase64Bytes(Base64Utils.encodeBase64Bytes(icon)));
	}
}
