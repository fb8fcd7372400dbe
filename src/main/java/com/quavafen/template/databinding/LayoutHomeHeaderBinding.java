/*
 * Binds the header included in fragment_home, under a FrameLayout root, and provides the find
 * helper that FragmentHomeBinding imports statically. There is no inflate: bind takes an existing
 * view and casts it. The constructor then resolves the eight children in declaration order, so the
 * first missing id stops construction.
 */
package com.quavafen.template.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.R;

/** View binding for layout_home_header.xml. */
public final class LayoutHomeHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View overlayDismissArea;

  @NonNull
  public final View weatherEntryButton;

  @NonNull
  public final TextView weatherLinkButton;

  @NonNull
  public final TextView fontScaleButton;

  @NonNull
  public final TextView temperatureText;

  @NonNull
  public final TextView temperatureTextSecondary;

  @NonNull
  public final TextView skyconText;

  @NonNull
  public final TextView aqiText;

  private LayoutHomeHeaderBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
    this.overlayDismissArea = find(rootView, R.id.overlay_dismiss_area);
    this.weatherEntryButton = find(rootView, R.id.weather_entry_button);
    this.weatherLinkButton = find(rootView, R.id.weather_link_button);
    this.fontScaleButton = find(rootView, R.id.font_scale_button);
    this.temperatureText = find(rootView, R.id.temperature_text);
    this.temperatureTextSecondary = find(rootView, R.id.temperature_text_secondary);
    this.skyconText = find(rootView, R.id.skycon_text);
    this.aqiText = find(rootView, R.id.aqi_text);
  }

  /**
   * The caller's target type fixes T. A view of another class therefore surfaces as a
   * ClassCastException at the caller's assignment. A missing id throws a NullPointerException
   * carrying the resource name, for example one ending in id/aqi_text.
   */
  static <T extends View> T find(View rootView, int id) {
    T view = rootView.findViewById(id);
    if (view == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
    return view;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutHomeHeaderBinding bind(@NonNull View rootView) {
    return new LayoutHomeHeaderBinding((FrameLayout) rootView);
  }
}
