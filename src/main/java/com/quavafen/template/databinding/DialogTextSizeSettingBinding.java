/*
 * Binds the dialog_text_size_setting layout: its root LinearLayout plus two text views and four
 * image views, looked up in the order preview, close, tip, small, middle, big. Both inflate
 * overloads inflate first and then call bind, so every path goes through the same checks. bind
 * returns a binding only when all six views exist; otherwise it throws a NullPointerException with
 * the first missing view's resource name.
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

import com.quavafen.template.R;
import com.quavafen.template.TextHelper;

public final class DialogTextSizeSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvPreview;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTip;

  @NonNull
  public final ImageView ivSmall;

  @NonNull
  public final ImageView ivMiddle;

  @NonNull
  public final ImageView ivBig;

  private DialogTextSizeSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView tvPreview,
      @NonNull ImageView ivClose, @NonNull TextView tvTip, @NonNull ImageView ivSmall,
      @NonNull ImageView ivMiddle, @NonNull ImageView ivBig) {
    this.rootView = rootView;
    this.tvPreview = tvPreview;
    this.ivClose = ivClose;
    this.tvTip = tvTip;
    this.ivSmall = ivSmall;
    this.ivMiddle = ivMiddle;
    this.ivBig = ivBig;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSizeSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the root gets no parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSizeSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view afterwards keeps the inflated view as the value handed to
    // bind, since attaching during inflation would return the parent instead; a null parent with
    // attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_text_size_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextSizeSettingBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the error below reports exactly the view that was not found.
    int id;
    missingId: {
      id = R.id.tv_preview;
      TextView tvPreview = rootView.findViewById(id);
      if (tvPreview == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tvTip = rootView.findViewById(id);
      if (tvTip == null) {
        break missingId;
      }

      id = R.id.iv_small;
      ImageView ivSmall = rootView.findViewById(id);
      if (ivSmall == null) {
        break missingId;
      }

      id = R.id.iv_middle;
      ImageView ivMiddle = rootView.findViewById(id);
      if (ivMiddle == null) {
        break missingId;
      }

      id = R.id.iv_big;
      ImageView ivBig = rootView.findViewById(id);
      if (ivBig == null) {
        break missingId;
      }

      // Reached only if no lookup broke out of the block.
      return new DialogTextSizeSettingBinding((LinearLayout) rootView, tvPreview, ivClose, tvTip,
          ivSmall, ivMiddle, ivBig);
    }
    // getResourceName gives the full package:type/entry name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextHelper.lookupText("").concat(missingId));
  }
}
