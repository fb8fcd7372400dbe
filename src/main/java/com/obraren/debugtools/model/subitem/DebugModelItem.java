/*
 * The base class for panel rows, where each subclass builds its own view for a given context.
 */
package com.obraren.debugtools.model.subitem;

import android.content.Context;
import android.view.View;

/**
 * 调试面板中的一项。
 */
public abstract class DebugModelItem {

    public abstract View createView(Context context);
}
