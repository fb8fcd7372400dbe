/*
 * A single shared helper collects DebugModel pages. show builds fresh views for all of them and
 * displays them in a scrolling dialog over the top activity. Models are only ever appended, so the
 * panel lists every page added since the process started.
 */
package com.obraren.debugtools;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.obraren.debugtools.model.DebugModel;
import com.obraren.debugtools.model.subitem.DebugModelItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 调试面板：在当前界面上列出各页的各项。
 */
public final class DebugToolsHelper {

    /**
     * Created eagerly, so every caller shares this one instance and its model list.
     */
    private static final DebugToolsHelper INSTANCE = new DebugToolsHelper();

    /**
     * Nothing removes entries, and adding the same model twice lists it twice.
     */
    private final List<DebugModel> models = new ArrayList<>();

    /**
     * The context is not used.
     */
    public static DebugToolsHelper getInstance(Context context) {
        return INSTANCE;
    }

    public DebugToolsHelper appendDebugModel(DebugModel model) {
        models.add(model);
        return this;
    }

    public void show() {
        Activity activity = ActivityUtils.getTopActivity();
        // With no activity in front there is no window for the dialog, so nothing is shown.
        if (activity == null) {
            return;
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        for (DebugModel model : models) {
            TextView title = new TextView(activity);
            title.setText(model.getTitle());
            list.addView(title);
            for (DebugModelItem item : model.getItems()) {
                // Each item builds a new view on every show, in the order the items were added.
                list.addView(item.createView(activity));
            }
        }
        ScrollView panel = new ScrollView(activity);
        // A ScrollView takes a single child, so the titles and items go inside one vertical
        // LinearLayout.
        panel.addView(list);
        new AlertDialog.Builder(activity).setView(panel).show();
    }
}
