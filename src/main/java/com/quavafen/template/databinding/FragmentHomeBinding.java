/*
 * Gives typed access to the views of fragment_home, whose root must be a MotionLayout. inflate
 * builds the view tree and passes it to bind, which casts the root. The constructor then looks up
 * each child with the find helper from LayoutHomeHeaderBinding, and the first missing id throws a
 * NullPointerException naming it. The header child gets its own LayoutHomeHeaderBinding, so its
 * views are reached through header.
 */
package com.quavafen.template.databinding;

import static com.quavafen.template.databinding.LayoutHomeHeaderBinding.find;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.quavafen.template.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding for fragment_home.xml. */
public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final MotionLayout rootView;

  @NonNull
  public final MotionLayout motionLayout;

  @NonNull
  public final LayoutHomeHeaderBinding header;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView newsList;

  @NonNull
  public final View scrollTopButton;

  @NonNull
  public final View shortcutLinkButton;

  @NonNull
  public final View shortcutEventButton;

  @NonNull
  public final View overlayContainer;

  @NonNull
  public final LottieAnimationView overlayAnimation;

  private FragmentHomeBinding(@NonNull MotionLayout rootView) {
    this.rootView = rootView;
    // The root is also exposed as motionLayout, and both fields hold the same object.
    this.motionLayout = rootView;
    // find checks that the header view exists before bind wraps it; bind then checks the header's
    // own children.
    this.header = LayoutHomeHeaderBinding.bind(find(rootView, R.id.header));
    this.refreshLayout = find(rootView, R.id.refresh_layout);
    this.newsList = find(rootView, R.id.news_list);
    this.scrollTopButton = find(rootView, R.id.scroll_top_button);
    this.shortcutLinkButton = find(rootView, R.id.shortcut_link_button);
    this.shortcutEventButton = find(rootView, R.id.shortcut_event_button);
    this.overlayContainer = find(rootView, R.id.overlay_container);
    this.overlayAnimation = find(rootView, R.id.overlay_animation);
  }

  @Override
  @NonNull
  public MotionLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false gives the root the parent's layout params without
    // adding it. It is added below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    // A root that is not a MotionLayout fails here with a ClassCastException.
    return new FragmentHomeBinding((MotionLayout) rootView);
  }
}
