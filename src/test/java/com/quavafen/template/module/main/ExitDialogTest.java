/*
 * Drives MainActivity's back handling and its tab pager. In the first test the back key opens the
 * DetainmentDialog. Its close button only dismisses it, while its back text dismisses it and
 * starts another activity, and MainActivity does not finish in either case. The second test checks
 * that a fragment swapped into the pager adapter is really added. After each click the main looper
 * is idled, so that the fragment transactions have run before the fragment manager is checked.
 */
package com.quavafen.template.module.main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import com.quavafen.template.R;
import com.quavafen.template.module.main.adapter.MainPagerAdapter;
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
        // The back press goes through the OnBackPressedDispatcher, so the activity's registered
        // callback handles it instead of the activity finishing.
        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        ((DetainmentDialog) fragments.findFragmentByTag("")).getBinding().closeButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fragments.findFragmentByTag(""));
        // Closing the dialog must start no activity, which sets it apart from the back text below.
        assertNull(shadowOf(main).getNextStartedActivity());

        main.getOnBackPressedDispatcher().onBackPressed();
        ShadowLooper.idleMainLooper();
        ((DetainmentDialog) fragments.findFragmentByTag("")).getBinding().backText.performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fragments.findFragmentByTag(""));
        // Leaving through the back text starts an activity, but the main activity itself does not
        // finish.
        assertNotNull(shadowOf(main).getNextStartedActivity());
        assertFalse(main.isFinishing());
    }

    @Test
    public void aReplacedTabShowsItsNewFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        ViewPager2 pager = main.findViewById(R.id.view_pager);
        Fragment replacement = new Fragment(R.layout.recycle_item_tool_box_tips);
        ((MainPagerAdapter) pager.getAdapter()).replaceFragment(0, replacement);
        ShadowLooper.idleMainLooper();
        assertTrue(replacement.isAdded());
    }
}
