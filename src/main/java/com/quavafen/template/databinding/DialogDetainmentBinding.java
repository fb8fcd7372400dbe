/*
 * Binds the dialog_detainment layout: a LinearLayout root with an ad container, a close button, a
 * picture, and back and enter texts. inflate builds the tree and hands it to bind. bind verifies
 * all five ids before the private constructor runs, so a binding never has a null field.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.R;
import com.quavafen.template.TextHelper;

public final class DialogDetainmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout that is found and stored here but is not filled by this class.
   */
  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView pictureImage;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView enterText;

  /**
   * Private: instances only come from bind, after every lookup has succeeded.
   */
  private DialogDetainmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainer, @NonNull ImageView closeButton,
      @NonNull ImageView pictureImage, @NonNull TextView backText, @NonNull TextView enterText) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.closeButton = closeButton;
    this.pictureImage = pictureImage;
    this.backText = backText;
    this.enterText = enterText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDetainmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching. attachToParent then adds it by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_detainment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogDetainmentBinding bind(@NonNull View rootView) {
    int id;
    // Each search first assigns id, so after a break it names the first missing view. For example,
    // if tv_back is absent, the three earlier lookups succeed and R.id.tv_back is reported even
    // when tv_enter is also missing.
    missingId: {
      id = R.id.fl_ad_container;
      FrameLayout adContainer = rootView.findViewById(id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeButton = rootView.findViewById(id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.iv_picture;
      ImageView pictureImage = rootView.findViewById(id);
      if (pictureImage == null) {
        break missingId;
      }

      id = R.id.tv_back;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.tv_enter;
      TextView enterText = rootView.findViewById(id);
      if (enterText == null) {
        break missingId;
      }

      // Throws ClassCastException when the layout root is not a LinearLayout.
      return new DialogDetainmentBinding((LinearLayout) rootView, adContainer, closeButton,
          pictureImage, backText, enterText);
    }
    // The message is the TextHelper text followed by the full package:type/entry name of the
    // missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextHelper.lookupText("").concat(missingId));
  }
}
