/*
 * Holds app-wide constants. The three strings are read through TextHelper.lookupText when the
 * class loads; the rest are literals.
 */
package com.obraren.config;

import com.quavafen.template.TextHelper;

public final class AppConstants {

    public static final String KEY_PREFIX = TextHelper.lookupText("");

    public static final boolean DEBUG = false;
    public static final int REQUEST_CODE = 22221;

    public static final String BASE_URL = TextHelper.lookupText("");

    public static final String SHARED_PREF_NAME = TextHelper.lookupText("");
}
