/*
 * Gives each fragment a fixed set-up path and an optional observer. onCreateView inflates the
 * layout, binds views and runs init() then initBundleData(). Each lifecycle callback shown first
 * calls the parent implementation and then forwards to the one LifeFragmentCycleListener, if one
 * is set. onDestroyView unbinds views before telling the listener.
 */
package com.ralreza.femaledoctor.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.ralreza.femaledoctor.listener.LifeFragmentCycleListener;
import com.trello.rxlifecycle2.components.support.RxFragment;

/**
 * 所有Fragment的基类：加载布局、绑定ButterKnife，再依次调用init()和initBundleData()；
 * 生命周期转发给注册的LifeFragmentCycleListener。
 */
public abstract class BaseFragment extends RxFragment {

    /**
     * Only one observer is held; a later setOnLifeFragmentCycleListener call replaces it, and null
     * stops forwarding.
     */
    private LifeFragmentCycleListener mListener;

    /**
     * Events that have already passed are not replayed, so the listener must be set before
     * onAttach to see every callback.
     */
    public void setOnLifeFragmentCycleListener(LifeFragmentCycleListener listener) {
        mListener = listener;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (mListener != null) mListener.onAttach();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mListener != null) mListener.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        // init() and initBundleData() run before the view is returned, so getView() is still null
        // inside them and bound fields must be used instead.
        init();
        initBundleData();
        // The listener hears onCreateView only after both subclass set-up methods have finished.
        if (mListener != null) mListener.onCreateView();
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (mListener != null) mListener.onActivityCreated();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mListener != null) mListener.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mListener != null) mListener.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mListener != null) mListener.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mListener != null) mListener.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        if (mListener != null) mListener.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mListener != null) mListener.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (mListener != null) mListener.onDetach();
    }

    /**
     * 布局ID
     */
    protected abstract int getContentViewId();

    /**
     * 初始化控件
     */
    protected abstract void init();

    /**
     * 加载数据
     */
    protected abstract void initBundleData();
}
