/*
 * Binds the activity_mine layout, whose root FrameLayout is itself the container. bind searches
 * for no views, so both fields hold the same object.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.R;
import com.quavafen.template.TextHelper;

public final class ActivityMineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  private ActivityMineBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Unlike the other bindings, no id is looked up, so the only failure is a null root, reported
   * without a resource name.
   */
  @NonNull
  public static ActivityMineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException(TextHelper.lookupText(""));
    }

    // container and rootView are one view, so children added to container go directly into the
    // root that getRoot returns.
    FrameLayout container = (FrameLayout) rootView;

    return new ActivityMineBinding((FrameLayout) rootView, container);
  }
}
