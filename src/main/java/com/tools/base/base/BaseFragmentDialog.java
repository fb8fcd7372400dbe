/*
 * Subclasses supply the binding and the setup steps. The window's look comes from overridable
 * getters that initWindow reads on every start, so a subclass changes the margin, padding or size
 * by overriding a getter rather than initWindow.
 */
package com.tools.base.base;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBinding;

/**
 * A dialog on a view binding: the binding is made in onCreateView, then initView, initListener and initData run;
 * the window is laid out when the dialog starts.
 */
public abstract class BaseFragmentDialog<VB extends ViewBinding> extends DialogFragment {

    private VB binding;

    /**
     * Null until onCreateView has run.
     */
    public VB getBinding() {
        return binding;
    }

    protected abstract VB createBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup group);

    protected abstract void initView(@Nullable Bundle savedInstanceState);

    protected abstract void initData();

    protected void initListener() {
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = createBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(savedInstanceState);
        initListener();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Done in onStart, when the dialog exists. It is repeated on each start, so the current
        // value of isCancelableOutside applies.
        getDialog().setCanceledOnTouchOutside(isCancelableOutside());
        initWindow();
    }

    protected void initWindow() {
        Window window = getDialog().getWindow();
        // A transparent background lets the layout's own background show in place of the default
        // dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        // The padding goes on the decor view, so with MATCH_PARENT width the content is inset by
        // getHorizontalPadding on both sides.
        window.getDecorView().setPadding(getHorizontalPadding(), 0, getHorizontalPadding(), 0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP;
        // With TOP gravity, y is a downward offset from the top; the default of 0 puts the dialog
        // at the top edge.
        params.y = getDialogMarginTop();
        params.width = getWindowWidth();
        params.height = getWindowHeight();
        window.setAttributes(params);
    }

    protected int getDialogMarginTop() {
        return 0;
    }

    protected int getHorizontalPadding() {
        // Converts 30dp to pixels, truncating the result: a density of 2.75 gives 82.5, which is
        // cast to 82.
        return (int) (30 * getResources().getDisplayMetrics().density);
    }

    protected boolean isCancelableOutside() {
        return false;
    }

    protected int getWindowWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    protected int getWindowHeight() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
