/*
 * Encodes bytes as standard Base64 with '=' padding and optional CRLF breaks every 76 chars, and
 * decodes it back. Encode indexes the alphabet with 6-bit groups, while decode uses a reverse
 * table built once from that alphabet and skips any character outside it.
 */
package app.ui;

import java.util.Arrays;

public class Base64 {
	private static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/"
			.toCharArray();
	private static final int[] DECODE_TABLE = new int[256];
	static {
		Arrays.fill(DECODE_TABLE, -1);
		int alphaLen = ALPHABET.length;
		for (int i = 0; i < alphaLen; i++) {
			DECODE_TABLE[ALPHABET[i]] = i;
		}
		// Padding decodes as zero bits, and decode subtracts it from the output length.
		DECODE_TABLE['='] = 0;
	}
	public static final char[] encode(byte[] binData, boolean insertLineBreaks) {
		int dataLen = binData == null ? 0 : binData.length;
		if (dataLen == 0) {
			return new char[0];
		}
		int fullGroups = dataLen / 3;
		// Rounds up to whole quanta: 5 bytes gives ((5-1)/3+1)<<2 = 8 chars. Each full 76-char
		// line except the last adds a 2-char CRLF.
		int outChars = ((dataLen - 1) / 3 + 1) << 2;
		char[] out = new char[outChars
				+ (insertLineBreaks ? ((outChars - 1) / 76 << 1) : 0)];

		int in = 0;
		int outrow = 0;
		int chunk = 0;
		int quantum;
		while (in < fullGroups * 3) {
			quantum = (binData[in++] & 0xFF) << 16 | (binData[in++] & 0xFF) << 8 | binData[in++] & 0xFF;

			out[outrow++] = ALPHABET[(quantum >>> 18) & 0x3F];
			out[outrow++] = ALPHABET[(quantum >>> 12) & 0x3F];
			out[outrow++] = ALPHABET[(quantum >>> 6) & 0x3F];
			out[outrow++] = ALPHABET[quantum & 0x3F];

			if (insertLineBreaks && ++chunk == 19 && outrow < out.length - 2) {
				// Add a line break every 76 coded chars (19 quanta)
				// Line break takes two chars, so the bounds check is made
				// against
				// the output length minus 2.
				out[outrow++] = '\r';
				out[outrow++] = '\n';
				chunk = 0;
			}
		}

		int remaining = dataLen - fullGroups * 3;
		if (remaining > 0) {
			// One leftover byte 0xFF gives 0xFF<<10 = 0x3FC00, read as indexes 63 and 48, so the
			// tail is '/w=='.
			quantum = (binData[fullGroups * 3] & 0xFF) << 10 | (remaining == 2 ? (binData[dataLen - 1] & 0xFF) << 2 : 0);

			out[out.length - 4] = ALPHABET[quantum >> 12];
			out[out.length - 3] = ALPHABET[(quantum >>> 6) & 0x3F];
			out[out.length - 2] = remaining == 2 ? ALPHABET[quantum & 0x3F] : '=';
			out[out.length - 1] = '=';
		}
		return out;
	}

	public static final String encodeToString(byte[] data, boolean insertLineBreaks) {
		return new String(encode(data, insertLineBreaks));
	}

	public static final byte[] decode(String s) {
		int dataLen = s == null ? 0 : s.length();
		if (dataLen == 0) {
			return new byte[0];
		}

		int invalid = 0;
		for (int i = 0; i < dataLen; i++) {
			invalid += DECODE_TABLE[s.charAt(i)] < 0 ? 1 : 0;
		}

		// Significant chars, padding included, must come in fours; otherwise null is returned, not
		// an empty array.
		if ((dataLen - invalid) % 4 != 0) {
			return null;
		}

		int trailing = 0;
		// Counts trailing '=' signs: 'TWE=' gives 1, so the output is (4*6>>3)-1 = 2 bytes.
		for (int i = dataLen; i > 1; i--) {
			if (DECODE_TABLE[s.charAt(i - 1)] > 0) break;
			if (s.charAt(i - 1) == '=') trailing++;
		}

		byte[] out = new byte[((dataLen - invalid) * 6 >> 3) - trailing];

		int from = 0;
		int to = 0;

		while (to < out.length) {
			int quantum = 0;
			// A skipped char undoes the increment, so each quantum takes four significant chars.
			for (int i = 0; i < 4; i++) {
				int v = DECODE_TABLE[s.charAt(from++)];
				if (v >= 0) {
					quantum |= v << 18 - (i * 6);
				} else i--;
			}

			out[to++] = (byte) (quantum >> 16);
			if (to < out.length) {
				out[to++] = (byte) (quantum >> 8);
				if (to < out.length) {
					out[to++] = (byte) quantum;
				}
			}
		}
		return out;
	}
}
