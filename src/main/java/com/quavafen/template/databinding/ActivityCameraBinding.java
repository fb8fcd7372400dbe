/*
 * Binds the fifteen child views of the activity_camera layout and its ConstraintLayout root into
 * public final fields. The fields cover a CameraX preview, a zoomable capture image, zoom, flash
 * and shutter controls, and several layouts and backgrounds. Callers obtain an instance only
 * through inflate or bind. bind searches for each id once, and the binding is built only after all
 * fifteen are found.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.quavafen.template.R;
import com.quavafen.template.TextHelper;

public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout captureLayout;

  /**
   * A ConstraintLayout Group applies visibility and elevation changes to all the views it
   * references at once, so hiding it hides that whole set.
   */
  @NonNull
  public final Group cameraGroup;

  @NonNull
  public final ImageView bottomBackground;

  /**
   * PhotoView is an ImageView subclass from the PhotoView library that adds pinch and double-tap
   * zoom to the displayed image.
   */
  @NonNull
  public final PhotoView captureImage;

  @NonNull
  public final ImageView flashButton;

  @NonNull
  public final ImageView takePhotoButton;

  @NonNull
  public final ImageView bigTextImage;

  @NonNull
  public final ImageView smallTextImage;

  @NonNull
  public final ImageView topBackground;

  @NonNull
  public final LinearLayout backButton;

  @NonNull
  public final LinearLayout bigLayout;

  @NonNull
  public final LinearLayout changeCameraLayout;

  @NonNull
  public final LinearLayout smallLayout;

  @NonNull
  public final SeekBar zoomSeekBar;

  /**
   * CameraX PreviewView, the surface that shows the live camera preview when a Preview use case is
   * attached to it.
   */
  @NonNull
  public final PreviewView viewFinder;

  /**
   * Private: bind is the only caller, so every argument has already been checked for null.
   */
  private ActivityCameraBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout captureLayout, @NonNull Group cameraGroup,
      @NonNull ImageView bottomBackground, @NonNull PhotoView captureImage,
      @NonNull ImageView flashButton, @NonNull ImageView takePhotoButton,
      @NonNull ImageView bigTextImage, @NonNull ImageView smallTextImage,
      @NonNull ImageView topBackground, @NonNull LinearLayout backButton,
      @NonNull LinearLayout bigLayout, @NonNull LinearLayout changeCameraLayout,
      @NonNull LinearLayout smallLayout, @NonNull SeekBar zoomSeekBar,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.captureLayout = captureLayout;
    this.cameraGroup = cameraGroup;
    this.bottomBackground = bottomBackground;
    this.captureImage = captureImage;
    this.flashButton = flashButton;
    this.takePhotoButton = takePhotoButton;
    this.bigTextImage = bigTextImage;
    this.smallTextImage = smallTextImage;
    this.topBackground = topBackground;
    this.backButton = backButton;
    this.bigLayout = bigLayout;
    this.changeCameraLayout = changeCameraLayout;
    this.smallLayout = smallLayout;
    this.zoomSeekBar = zoomSeekBar;
    this.viewFinder = viewFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout parameters from, so layout_
    // attributes on the layout's root element are ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always created unattached. parent only provides layout parameters, and addView
    // runs afterwards only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    int id;
    // The id variable is updated before every search, so a break out of the block leaves it on the
    // view that failed. Lookups run in field order, so if viewFinder alone is missing, fourteen
    // searches succeed and R.id.viewFinder is reported. If several are missing, only the earliest
    // in this order is named.
    missingId: {
      id = R.id.fl_capture;
      FrameLayout captureLayout = rootView.findViewById(id);
      if (captureLayout == null) {
        break missingId;
      }

      id = R.id.group_camera;
      Group cameraGroup = rootView.findViewById(id);
      if (cameraGroup == null) {
        break missingId;
      }

      id = R.id.iv_bottom_bg;
      ImageView bottomBackground = rootView.findViewById(id);
      if (bottomBackground == null) {
        break missingId;
      }

      id = R.id.iv_capture;
      PhotoView captureImage = rootView.findViewById(id);
      if (captureImage == null) {
        break missingId;
      }

      id = R.id.iv_flash;
      ImageView flashButton = rootView.findViewById(id);
      if (flashButton == null) {
        break missingId;
      }

      id = R.id.iv_take_photo;
      ImageView takePhotoButton = rootView.findViewById(id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.iv_text_big;
      ImageView bigTextImage = rootView.findViewById(id);
      if (bigTextImage == null) {
        break missingId;
      }

      id = R.id.iv_text_small;
      ImageView smallTextImage = rootView.findViewById(id);
      if (smallTextImage == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      ImageView topBackground = rootView.findViewById(id);
      if (topBackground == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout backButton = rootView.findViewById(id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_big;
      LinearLayout bigLayout = rootView.findViewById(id);
      if (bigLayout == null) {
        break missingId;
      }

      id = R.id.ll_change_camera;
      LinearLayout changeCameraLayout = rootView.findViewById(id);
      if (changeCameraLayout == null) {
        break missingId;
      }

      id = R.id.ll_small;
      LinearLayout smallLayout = rootView.findViewById(id);
      if (smallLayout == null) {
        break missingId;
      }

      id = R.id.sb_zoom;
      SeekBar zoomSeekBar = rootView.findViewById(id);
      if (zoomSeekBar == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout. Any other root type throws
      // ClassCastException here rather than the missing-view error below.
      return new ActivityCameraBinding((ConstraintLayout) rootView, captureLayout, cameraGroup,
          bottomBackground, captureImage, flashButton, takePhotoButton, bigTextImage,
          smallTextImage, topBackground, backButton, bigLayout, changeCameraLayout, smallLayout,
          zoomSeekBar, viewFinder);
    }
    // Reached only through a break, and builds a message from the TextHelper text plus the full
    // package:type/entry resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException(TextHelper.lookupText("").concat(missingId));
  }
}
