/*
 * A base for fragments with a view binding. Subclasses create the binding. The lifecycle then runs
 * the setup hooks once the view exists, and the release hook when the view is destroyed.
 */
package com.obraren.tool.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

/**
 * A fragment on a view binding: the binding is made in onCreateView, then initView, initData and initListener
 * run; release runs when the view goes.
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends Fragment {

    /**
     * Set in onCreateView and kept after onDestroyView; it is null before the view is first
     * created.
     */
    private VB binding;

    public VB getBinding() {
        return binding;
    }

    protected abstract VB inflateBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected void initListener() {
    }

    protected void release() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // inflateBinding must not return null, because its root becomes the fragment's view.
        binding = inflateBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are set up before data loads and before listeners attach, and this runs again each
        // time the view is recreated.
        initView();
        initData();
        initListener();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        release();
    }
}
