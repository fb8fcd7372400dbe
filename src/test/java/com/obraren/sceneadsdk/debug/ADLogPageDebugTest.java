/*
 * Checks the debug panel for log categories. ADLogPageDebug reports which LogConfigE values are
 * on, and its dialog shows a Switch per category. Toggling a switch changes that list and also the
 * LogSwitchManager's disabled state for the same category. find walks the dialog's view tree to
 * reach a switch by its title.
 */
package com.obraren.sceneadsdk.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import com.obraren.sceneadsdk.base.log.LogConfigE;
import com.obraren.sceneadsdk.base.log.LogSwitchManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.EnumSet;

@RunWith(RobolectricTestRunner.class)
public class ADLogPageDebugTest {

    /**
     * Depth-first search. A switch matches only when its text starts with the title followed by a
     * newline, so a title that merely begins with "HIGH_ECPM" would not match. Returns null when
     * nothing in the tree matches.
     */
    private static Switch find(View view, String title) {
        if (view instanceof Switch && ((Switch) view).getText().toString().startsWith(title + "\n")) {
            return (Switch) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Switch found = find(((ViewGroup) view).getChildAt(i), title);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void readsTheDefaultsAndSwitchesCategoriesFromThePanel() {
        // By default exactly USER_TAG, AD_LOAD and AD_SOURCE are on. Comparing EnumSets ignores
        // order and duplicates in the returned array.
        assertEquals(EnumSet.of(LogConfigE.USER_TAG, LogConfigE.AD_LOAD, LogConfigE.AD_SOURCE),
                EnumSet.copyOf(Arrays.asList(ADLogPageDebug.getEnabledLogConfigs())));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new ADLogPageDebug(activity).showDebugPanel();
        Switch highEcpm = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "HIGH_ECPM");
        assertFalse(highEcpm.isChecked());

        highEcpm.performClick();
        assertTrue(Arrays.asList(ADLogPageDebug.getEnabledLogConfigs()).contains(LogConfigE.HIGH_ECPM));
        assertFalse(LogSwitchManager.getInstance().isDisabled(LogConfigE.HIGH_ECPM.getValue()));
        // Turning one category on leaves a category that was already on untouched.
        assertFalse(LogSwitchManager.getInstance().isDisabled(LogConfigE.USER_TAG.getValue()));

        // A second click turns it off again, and the manager then reports it disabled.
        highEcpm.performClick();
        assertFalse(Arrays.asList(ADLogPageDebug.getEnabledLogConfigs()).contains(LogConfigE.HIGH_ECPM));
        assertTrue(LogSwitchManager.getInstance().isDisabled(LogConfigE.HIGH_ECPM.getValue()));
    }
}
