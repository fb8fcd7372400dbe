/*
 * Turns a hex string into text by decoding each pair of digits into one byte.
 */
package unnamed;

import androidx.annotation.NonNull;

public class HexUtils {
    @NonNull
    public static String fromHex(String hex) {
        byte[] bytes = null;
        if (hex.equals(""))
            bytes = null;
        else {
            hex = hex.toUpperCase();
            // An odd trailing digit is dropped, so "ABC" yields the single byte 0xAB.
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                // Upper-casing first makes lowercase digits match this table.
                byte high = (byte) ("0123456789ABCDEF".indexOf(chars[(i * 2)]));
                byte low = (byte) ("0123456789ABCDEF".indexOf(chars[(i * 2 + 1)]));
                bytes[i] = (byte) ((high << 4) | low);
            }
        }

        // The bytes become a String in the platform default charset; empty input gives an empty
        // string.
        return bytes != null ? new String(bytes) : "";
    }
}
