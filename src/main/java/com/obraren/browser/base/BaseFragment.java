package com.obraren.browser.base;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * A browser page: it may take the back key first.
 */
public abstract class BaseFragment extends Fragment {

    /** @return true when the page took the back key itself. */
    public abstract boolean onBackPressed();

    protected <T extends View> T findViewById(int id) {
        return requireView().findViewById(id);
    }
}
