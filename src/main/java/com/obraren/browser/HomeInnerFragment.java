/*
 * Builds the start page: a three-column grid of tiles fed by a view model, plus a search bar.
 * Tapping a tile posts a UrlLoadEvent with showStartPage false, which HomeFragment loads in its
 * WebView. Tapping search swaps a search fragment into the parent's R.id.web_home with a
 * shared-element transition and pushes it onto HomeFragment's back stack.
 */
package com.obraren.browser;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.obraren.browser.adapter.TileAdapter;
import com.obraren.browser.base.BaseFragment;
import com.obraren.browser.model.BrowserHomeModel;
import com.obraren.browser.search.SearchIndexFragment;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import unnamed.UrlLoadEvent;
import unnamed.SensorsTracker;

/**
 * @Description: 首页页面，包含模块是相关的
 */
public class HomeInnerFragment extends BaseFragment {

    private View rootView;

    private TileAdapter tileAdapter;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private BrowserHomeModel viewModel;

    /**
     * Passes the raw list straight to the adapter.
     */
    private void submitTiles(List tiles) {
        tileAdapter.setTiles(tiles);
    }

    private void initData() {
        // viewModel is set in onCreateView before this runs. The fragment is the lifecycle owner,
        // so the observer is removed when the fragment is destroyed.
        if (viewModel == null) {
            return;
        }
        viewModel.loadTiles();
        viewModel.getTiles().observe(this, tiles -> submitTiles(tiles));
    }

    private void initView() {
        // Three tiles per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        tileAdapter = new TileAdapter();
        tileAdapter.setOnItemClickListener(url -> {
            // Passing false keeps HomeFragment from pushing the start page again after it loads
            // the tile's URL.
            EventBus.getDefault().post(new UrlLoadEvent(url, false));
        });
        mRecyclerView.setAdapter(tileAdapter);
    }

    @SensorsDataInstrumented
    private void openSearch(View view) {

        SensorsTracker.trackBrowserSearchCk("\u6d4f\u89c8\u5668\u9875\u9762\u70b9\u51fb\u641c\u7d22");
        // Reuses a search fragment already in the parent manager. Replacing R.id.web_home under
        // BACK_STACK_NAME lets HomeFragment's back handling and exitWebView pop it.
        Fragment searchFragment = getParentFragmentManager().findFragmentByTag(HomeFragment.SEARCH_FRAGMENT_TAG);
        if (searchFragment == null) {
            searchFragment = SearchIndexFragment.newInstance();
        }
        getParentFragmentManager().beginTransaction()
                .addSharedElement(findViewById(R.id.ll_search), getResources().getString(R.string.search_view_transition_name))
                .replace(R.id.web_home, searchFragment, HomeFragment.SEARCH_FRAGMENT_TAG)
                .addToBackStack(HomeFragment.BACK_STACK_NAME).commit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Scoped to this fragment, so the same model comes back when the view is recreated while
        // the fragment lives.
        viewModel = new ViewModelProvider(this).get(BrowserHomeModel.class);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_home_inner, container, false);
            ButterKnife.bind(this, rootView);
            initView();
            initData();
        }
        // Reattached on every call, including when the cached rootView is reused.
        rootView.findViewById(R.id.ll_search).setOnClickListener((v) -> {
            openSearch(v);
        });
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public boolean onBackPressed() {
        // Leaves back handling to the caller.
        return false;
    }


}
