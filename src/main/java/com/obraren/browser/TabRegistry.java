/*
 * Holds one static, process-wide list of page fragments, which BrowserActivity adds to and removes
 * from. The private constructor keeps the class from being instantiated.
 */
package com.obraren.browser;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The browser's open pages.
 */
public final class TabRegistry {

    public static final List<Fragment> pages = new ArrayList<>();

    private TabRegistry() {
    }
}
