/*
 * Shared base for the app's fragments, in the manner of BaseActivity, but it takes the layout from
 * getLayoutId() and adds an initView hook that runs before initObject.
 */
package com.caltefen.www.base;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates getLayoutId(), binds the views, then runs initView, initObject, setonclick and initData.
 * Fragments that take EventBus messages register and unregister themselves.
 */
public abstract class BaseFragment extends Fragment {

    /**
     * New for each onCreateView and tied to the hosting activity; it is ready before any hook
     * runs.
     */
    protected ProgressDialog mProgressBarDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        // getActivity() is non-null here because onCreateView only runs while the fragment is
        // attached.
        mProgressBarDialog = new ProgressDialog(getActivity());
        initView();
        initObject();
        setonclick();
        initData();
        return view;
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    protected abstract void initObject();

    protected abstract void setonclick();

    protected abstract void initData();

    protected void setLinearLayoutManager(RecyclerView recyclerView, int orientation) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), orientation, false));
    }

    protected void setStaggeredGridLayoutManager(RecyclerView recyclerView) {
        // Always three vertical columns.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
    }
}
