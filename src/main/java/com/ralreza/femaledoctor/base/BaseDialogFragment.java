/*
 * Subclasses supply a layout id and two set-up hooks. Views are bound when the view is created and
 * unbound in onDestroyView, so bound fields must not be used after the view is destroyed.
 */
package com.ralreza.femaledoctor.base;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * 对话框的基类（用getFragmentManager()显示）：加载布局、绑定ButterKnife；对话框装上内容后调用init()（此时可以设置
 * getDialog().getWindow()），再调用initBundleData()（此时可以用getView()和getArguments()）。
 */
public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature is requested before the inflated view is returned, because window
        // features must be requested before content is added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(getContentViewId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The platform DialogFragment puts the view into its dialog during this super call, so
        // init() runs after that.
        super.onActivityCreated(savedInstanceState);
        init();
        initBundleData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 布局ID
     */
    protected abstract int getContentViewId();

    /**
     * 初始化窗口和控件
     */
    protected abstract void init();

    /**
     * 加载数据
     */
    protected abstract void initBundleData();
}
