package com.quavafen.template.module.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.FragmentManager;

import com.quavafen.template.module.main.dialog.DetainmentDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ExitDialogTest {

    @Test
    public void backOnMainActivityShowsTheExitDialogItsCloseDismissesAndItsBackLeavesForHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager fragments = main.getSupportFragmentManager();
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        ((DetainmentDialog) fragments.findFragmentByTag("")).getBinding().closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fragments.findFragmentByTag(""));
        assertNull(shadowOf(main).getNextStartedActivity());

        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        ((DetainmentDialog) fragments.findFragmentByTag("")).getBinding().backText.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fragments.findFragmentByTag(""));
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }
}
