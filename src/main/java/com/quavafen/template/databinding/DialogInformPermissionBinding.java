/*
 * Holds typed references to the root LinearLayout and five child views of the
 * dialog_inform_permission layout. Both inflate overloads build the view tree and then pass it to
 * bind, which finds each child by id and constructs the object. A binding therefore exists only
 * when all five views were found. A missing view ends bind with a NullPointerException that names
 * that view's resource.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.template.R;
import com.quavafen.template.TextHelper;

public final class DialogInformPermissionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNotify;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LottieAnimationView lottieFinger;

  @NonNull
  public final ImageView ivNotify;

  @NonNull
  public final ImageView ivClose;

  private DialogInformPermissionBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNotify,
      @NonNull LinearLayout llSetting, @NonNull LottieAnimationView lottieFinger,
      @NonNull ImageView ivNotify, @NonNull ImageView ivClose) {
    this.rootView = rootView;
    this.tvNotify = tvNotify;
    this.llSetting = llSetting;
    this.lottieFinger = lottieFinger;
    this.ivNotify = ivNotify;
    this.ivClose = ivClose;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInformPermissionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's own layout attributes are not turned into LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInformPermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent only to get its LayoutParams, then attaches by hand; parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_inform_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInformPermissionBinding bind(@NonNull View rootView) {
    // Holds the id of the latest lookup, so after a break it names the view that was missing.
    int id;
    // Each failed lookup breaks out of this labeled block, which skips the return and reaches the
    // throw below.
    missingId: {
      id = R.id.tv_notify;
      TextView tvNotify = rootView.findViewById(id);
      if (tvNotify == null) {
        break missingId;
      }

      id = R.id.ll_setting;
      LinearLayout llSetting = rootView.findViewById(id);
      if (llSetting == null) {
        break missingId;
      }

      id = R.id.lottie_finger;
      LottieAnimationView lottieFinger = rootView.findViewById(id);
      if (lottieFinger == null) {
        break missingId;
      }

      id = R.id.iv_notify;
      ImageView ivNotify = rootView.findViewById(id);
      if (ivNotify == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast expects the root itself to be a LinearLayout.
      return new DialogInformPermissionBinding((LinearLayout) rootView, tvNotify, llSetting,
          lottieFinger, ivNotify, ivClose);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextHelper.lookupText("").concat(missingId));
  }
}
