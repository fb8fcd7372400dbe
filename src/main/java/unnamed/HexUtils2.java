package unnamed;

/***
 * 十六进制转换工具类
 *
 */
public class HexUtils2 {
    /**
     * ASCII table used for hex conversion
     */
    private static final char[] lowerHexDigits =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] upperHexDigits =
            new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Convert a character array containing only hex digits into a byte array.
     *
     * @param bytes the hex characters to convert
     * @return the decoded bytes
     */
    public static byte[] hexToBytes(final char[] bytes) {
        int bytesLength = bytes.length;
        if ((bytesLength & 0x01) != 0) {
            throw new RuntimeException("Odd number of characters.");
        }
        final byte[] out = new byte[bytesLength >> 1];
        for (int i = 0, j = 0; j < bytesLength; i++) {
            int f = digitOf(bytes[j], j) << 4;
            j++;
            f |= digitOf(bytes[j], j);
            j++;
            out[i] = (byte) (f & 0xFF);
        }
        return out;
    }

    /**
     * Encode byte array into a character array using radix 16.
     *
     * @param bytes the bytes to encode
     * @return the converted char array
     */
    public static char[] encodeHex(final byte[] bytes) {
        return encodeHex(bytes, true);
    }

    /**
     * Encode byte array into a character array using radix 16.
     *
     * @param bytes     the bytes to encode
     * @param lowerCase use lower-case digits if true, upper-case otherwise
     * @return the converted char array
     */
    public static char[] encodeHex(final byte[] bytes, boolean lowerCase) {
        return encodeHexWithDigits(bytes,
                lowerCase ? lowerHexDigits : upperHexDigits);
    }

    /**
     * Convert byte array into a character array using radix 16.
     *
     * @param bytes the bytes to convert
     * @return the converted char array
     */
    private static char[] encodeHexWithDigits(final byte[] bytes, char[] digits) {
        int bytesLength = bytes.length;
        final char[] resChars = new char[bytesLength << 1];
        for (int i = 0, j = 0; i < bytesLength; i++) {
            resChars[j++] = digits[(bytes[i] & 0xF0) >>> 4];
            resChars[j++] = digits[(bytes[i] & 0x0F)];
        }
        return resChars;
    }

    /**
     * Encode a byte array into a String in radix 16,The hex string has no 0x.
     *
     * @param bytes the bytes to encode
     * @return encoded String
     */
    public static String encodeHexString(final byte[] bytes) {
        return encodeHexString(bytes, true);
    }

    /**
     * Encode a byte array into a String in radix 16,The hex string has no 0x.
     *
     * @param bytes     the bytes to encode
     * @param lowerCase use lower-case digits if true, upper-case otherwise
     * @return encoded String
     */
    public static String encodeHexString(final byte[] bytes, boolean lowerCase) {
        return encodeHexStringWithDigits(bytes,
                lowerCase ? lowerHexDigits : upperHexDigits);
    }


    /**
     * Encode a byte array into a String in radix 16 with the given digits.
     * The hex string has no 0x.
     *
     * @param bytes  the bytes to encode
     * @param digits digits to use
     * @return encoded String
     */
    private static String encodeHexStringWithDigits(final byte[] bytes, char[] digits) {
        return new String(encodeHexWithDigits(bytes, digits));
    }

    /**
     * Check if the String, after an optional leading "-", starts with one of the known prefixes.
     *
     * @param str String to check
     * @return true if it has such a prefix
     */
    public static boolean isHexPrefixed(String str) {
        final int i = str.startsWith("-") ? 1 : 0;
        return str.startsWith("", i) || str.startsWith("", i) || str.startsWith("#", i);
    }

    /**
     * Convert a hex digit to its numeric value.
     *
     * @param c     char digit to check
     * @param index index of this char
     * @return the digit's value
     */
    private static int digitOf(final char c, int index) {
        int d = Character.digit(c, 16);
        if (d == -1) {
            throw new RuntimeException("Illegal hexadecimal character " + c + " at index " + index);
        }
        return d;
    }

    /**
     * Format a char as four lower-case hex digits.
     */
    public static String charToHex4(char c) {
        StringBuilder sb = new StringBuilder(6)
                .append("");
        return sb.append(lowerHexDigits[(c >> 12) & 0x0f]).
                append(lowerHexDigits[(c >> 8) & 0x0f]).
                append(lowerHexDigits[(c >> 4) & 0x0f]).
                append(lowerHexDigits[(c) & 0x0f]).toString();
    }

    public static String intToHex4(int c) {
        StringBuilder sb = new StringBuilder(6)
                .append("");
        String hex = Integer.toHexString(c);
        int len = hex.length();
        if (len < 4) {
            sb.append("0000", 0, 4 - len);
        }
        return sb.append(hex).toString();
    }

}
