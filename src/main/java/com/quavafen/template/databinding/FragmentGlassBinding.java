/*
 * Wraps the fragment_glass view tree: a FrameLayout root holding a SmartRefreshLayout, a
 * RecyclerView and two image views exposed as actionButton and topButton. inflate builds the tree
 * and hands it to bind. bind looks up each view in turn and throws at the first one it cannot
 * find, so a returned binding never has a null field.
 */
package com.quavafen.template.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.quavafen.template.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/** View binding for fragment_glass.xml. */
public final class FragmentGlassBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageView actionButton;

  @NonNull
  public final ImageView topButton;

  private FragmentGlassBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull RecyclerView recyclerView, @NonNull ImageView actionButton, @NonNull ImageView topButton) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.actionButton = actionButton;
    this.topButton = topButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGlassBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the view is not attached and its root layout attributes get no
    // parent LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGlassBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only LayoutParams here; attaching happens through addView, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_glass, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGlassBinding bind(@NonNull View rootView) {
    SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    if (refreshLayout == null) {
      // Ends bind here, so later views are not looked up; the message carries the id's full
      // resource name.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refresh_layout));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    // Field names differ from the ids: actionButton comes from iv_action and topButton from
    // iv_top.
    ImageView actionButton = rootView.findViewById(R.id.iv_action);
    if (actionButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_action));
    }
    ImageView topButton = rootView.findViewById(R.id.iv_top);
    if (topButton == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_top));
    }
    // The root is cast to FrameLayout, so the layout's top element must be one.
    return new FragmentGlassBinding((FrameLayout) rootView, refreshLayout, recyclerView, actionButton, topButton);
  }
}
