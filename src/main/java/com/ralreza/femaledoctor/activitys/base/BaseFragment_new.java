/*
 * Same create and destroy sequence as BaseDialogFragment_new, but for support-library fragments:
 * inflate setViewId(), bind ButterKnife, then run the hooks before returning the view.
 */
package com.ralreza.femaledoctor.activitys.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 所有fragment的基类
 */

public abstract class BaseFragment_new extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setViewId(), container, false);
        // Hooks run before onCreateView returns, so getView() is still null inside them and views
        // come from bound fields.
        ButterKnife.bind(this, view);
        findViews();
        initEvent();
        init();
        loadData();
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinding drops the bound view references, while the fragment instance itself may stay
        // alive.
        super.onDestroyView();
        //取消ButterKnife
        ButterKnife.unbind(this);
    }

    /**
     * 设置布局ID
     *
     * @return
     */
    abstract protected int setViewId();

    /**
     * 寻找控件并初始化
     */
    protected abstract void findViews();

    /**
     * 设置监听
     */
    protected abstract void initEvent();

    /**
     * 初始化控件的数值
     */
    protected abstract void init();

    /**
     * 加载数据
     */
    protected abstract void loadData();
}
