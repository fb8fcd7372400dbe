/*
 * Shows a search field. When an editor action fires, the field's text is posted as a UrlLoadEvent
 * on the default EventBus, for whichever subscriber loads it.
 */
package com.obraren.browser.search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.obraren.browser.R;
import com.obraren.browser.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

import unnamed.UrlLoadEvent;

/**
 * The search page: what is typed is loaded in the web tab.
 */
public class SearchIndexFragment extends BaseFragment {

    public static SearchIndexFragment newInstance() {
        return new SearchIndexFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search_index, container, false);
        EditText input = root.findViewById(R.id.et_search);
        // Any editor action fires this, not only search, and returning true consumes the action.
        input.setOnEditorActionListener((v, actionId, event) -> {
            // The text is sent as typed, with no trimming or check for empty input.
            EventBus.getDefault().post(new UrlLoadEvent(input.getText().toString(), false));
            return true;
        });
        return root;
    }

    @Override
    public boolean onBackPressed() {
        // Always returns false, so the hosting activity's default back handling applies.
        return false;
    }
}
