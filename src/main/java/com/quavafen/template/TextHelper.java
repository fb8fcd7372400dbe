/*
 * Static front over one TextResolver created when the class loads and shared by every call. Each
 * method forwards its argument with the same fixed second argument. decode and getDiy are plain
 * aliases of lookupText, so all three give identical results for the same input.
 */
package com.quavafen.template;

import unnamed.TextResolver;

public final class TextHelper {

    private static final TextResolver resolver = new TextResolver();

    public static String lookupText(String encodeText) {
        return resolver.resolve(encodeText, "");
    }

    public static String decode(String encodeText) {
        return lookupText(encodeText);
    }

    public static String getDiy(String encodeText) {
        return lookupText(encodeText);
    }

    public static String lookupPlainText(String encodeText) {
        return resolver.resolvePlain(encodeText, "");
    }

    public static boolean isEnabledText(String encodeText) {
        return resolver.isEnabled(encodeText, "");
    }
}
