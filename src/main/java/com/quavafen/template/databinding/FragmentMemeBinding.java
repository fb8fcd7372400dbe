/*
 * Gives typed access to the three views of fragment_meme under a FrameLayout root. Unlike the home
 * binding, bind looks up each view itself. It checks iv_click, recycler_view and refresh_layout in
 * that order and throws on the first one that is absent. It then hands the found views to the
 * constructor, which only stores them. inflate builds the tree and goes through bind, so both
 * paths apply the same checks.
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

/** View binding for fragment_meme.xml. */
public final class FragmentMemeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView clickView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentMemeBinding(@NonNull FrameLayout rootView, @NonNull ImageView clickView, @NonNull RecyclerView recyclerView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.clickView = clickView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMemeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMemeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes the parent's layout params but is not attached here. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_meme, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMemeBinding bind(@NonNull View rootView) {
    ImageView clickView = rootView.findViewById(R.id.iv_click);
    if (clickView == null) {
      // getResourceName turns the int id into its full package:type/entry name, so the message
      // ends in id/iv_click rather than showing a number.
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.iv_click));
    }
    RecyclerView recyclerView = rootView.findViewById(R.id.recycler_view);
    if (recyclerView == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.recycler_view));
    }
    SmartRefreshLayout refreshLayout = rootView.findViewById(R.id.refresh_layout);
    if (refreshLayout == null) {
      throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.refresh_layout));
    }
    // The cast comes last, so a missing child is reported before a wrong root type would be.
    return new FragmentMemeBinding((FrameLayout) rootView, clickView, recyclerView, refreshLayout);
  }
}
