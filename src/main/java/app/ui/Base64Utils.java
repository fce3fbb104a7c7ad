package app.ui;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;


/**
 * Contains base-64 related methods.
 **/
public class Base64Utils {

    /**
     * Decodes a Base 64 encoded String into a decoded String
     *
     * @param base64String The String content to be decoded
     * @return Returns a decoded string when successful, otherwise empty string
     */
    public static String decodeBase64(String base64String) {
        // UTF-8 support is required on every Java platform, so the empty fallback is not expected.
        // Only the encoding error is caught; anything thrown while decoding propagates.
        String decoded = "";
        try {
            byte[] data = Base64.decode(base64String);
            decoded = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        return decoded;
    }

    /**
     * Encodes an UTF-8 unicode String into a base-64 encoded String
     *
     * @param unicodeString The String content to encoded
     * @return The String content as base64 string, otherwise empty string
     */
    public static String encodeBase64(String unicodeString) {
        String encoded = "";
        try {
            // The empty result would only come from a missing UTF-8 charset.
            byte[] data = unicodeString.getBytes("UTF-8");
            encoded = Base64.encodeToString(data, false);
        } catch (UnsupportedEncodingException e) {
            // ignore
        }
        return encoded;
    }

    /**
     * Decodes a Base 64 encoded String into a decoded byte array
     *
     * @param base64String The String content to be decoded
     * @return Returns a decoded byte array
     */
    public static byte[] decodeBase64Bytes(String base64String) {
        return Base64.decode(base64String);
    }

    /**
     * Encodes a byte array into a base-64 encoded String
     *
     * @param unicodeBytes The byte array content to encode
     * @return The content as base64 string
     */
    public static String encodeBase64Bytes(byte[] unicodeBytes) {
        return Base64.encodeToString(unicodeBytes, false);
    }

    /**
     * Encodes a Bitmap into a PNG byte array
     *
     * @param bitmap the source bitmap
     * @return The PNG byte array, or null when the bitmap is null or cannot be compressed
     */
    public static byte[] bitmapToPng(Bitmap bitmap) {
        byte[] data = null;
        if (bitmap != null) {
            // width*height is only the initial capacity; the stream grows as needed.
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bitmap.getWidth() * bitmap.getHeight());
            boolean success = false;
            try {
                // PNG is lossless, so the quality value 100 is ignored.
                success = bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                if (success) {
                    data = outputStream.toByteArray();
                }
                // Closing a ByteArrayOutputStream has no effect; the bytes were already copied.
                outputStream.close();
            } catch (IOException e) {
                data = null;
            }
        }
        return data;
    }
}
