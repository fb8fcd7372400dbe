/*
 * Binds the activity_launch_ad layout, whose FrameLayout root holds a single StartupView. The
 * layout has only one id to check, so bind does a direct lookup instead of the labelled block used
 * by the larger bindings.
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
import com.quavafen.template.module.launch.widgets.StartupView;

public final class ActivityLaunchAdBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StartupView startupView;

  private ActivityLaunchAdBinding(@NonNull FrameLayout rootView,
      @NonNull StartupView startupView) {
    this.rootView = rootView;
    this.startupView = startupView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLaunchAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLaunchAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Created unattached and added by hand when requested, so attachToParent must only be true
    // with a non-null parent.
    View root = inflater.inflate(R.layout.activity_launch_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLaunchAdBinding bind(@NonNull View rootView) {
    // StartupView is a project widget, so the layout must declare it with its full class name for
    // this lookup to return an instance.
    StartupView startupView = rootView.findViewById(R.id.startupview);
    if (startupView == null) {
      // With only one lookup, the missing id is always R.id.startupview, and its full resource
      // name is appended to the TextHelper text.
      String missingId = rootView.getResources().getResourceName(R.id.startupview);
      throw new NullPointerException(TextHelper.lookupText("").concat(missingId));
    }

    // The root must be a FrameLayout, otherwise the cast throws ClassCastException.
    return new ActivityLaunchAdBinding((FrameLayout) rootView, startupView);
  }
}
