/*
 * Holds typed references to the eight views of the activity_about_us layout and its
 * ConstraintLayout root. Both inflate overloads build the tree and pass it to bind. bind either
 * looks up every id and returns a complete binding or throws, so a binding never holds a null
 * view.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.R;
import com.quavafen.template.TextHelper;

public final class ActivityAboutUsBinding implements ViewBinding {
  /**
   * Private, and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView activityInfoTitle;

  @NonNull
  public final Group infoGroup;

  @NonNull
  public final ImageView appIcon;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout logButton;

  @NonNull
  public final Switch logcatSwitch;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appVersion;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded.
   */
  private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView activityInfoTitle, @NonNull Group infoGroup, @NonNull ImageView appIcon,
      @NonNull LinearLayout backButton, @NonNull LinearLayout logButton,
      @NonNull Switch logcatSwitch, @NonNull TextView appName, @NonNull TextView appVersion) {
    this.rootView = rootView;
    this.activityInfoTitle = activityInfoTitle;
    this.infoGroup = infoGroup;
    this.appIcon = appIcon;
    this.backButton = backButton;
    this.logButton = logButton;
    this.logcatSwitch = logcatSwitch;
    this.appName = appName;
    this.appVersion = appVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so parent only supplies layout parameters and
    // attaching happens by hand below. A true attachToParent with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.activity_about_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAboutUsBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the id before searching, so after a break the id names the first missing
    // view, and the check order decides which id is reported. For example, if ll_log is absent,
    // the four earlier lookups succeed and the error names R.id.ll_log.
    missingId: {
      id = R.id.activity_info_title;
      TextView activityInfoTitle = rootView.findViewById(id);
      if (activityInfoTitle == null) {
        break missingId;
      }

      id = R.id.group_info;
      Group infoGroup = rootView.findViewById(id);
      if (infoGroup == null) {
        break missingId;
      }

      id = R.id.iv_app_icon;
      ImageView appIcon = rootView.findViewById(id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_log;
      LinearLayout logButton = rootView.findViewById(id);
      if (logButton == null) {
        break missingId;
      }

      id = R.id.logcat_switch;
      Switch logcatSwitch = rootView.findViewById(id);
      if (logcatSwitch == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.tv_app_version;
      TextView appVersion = rootView.findViewById(id);
      if (appVersion == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new ActivityAboutUsBinding((ConstraintLayout) rootView, activityInfoTitle, infoGroup,
          appIcon, backButton, logButton, logcatSwitch, appName, appVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextHelper.lookupText("").concat(missingId));
  }
}
