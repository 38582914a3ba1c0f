package com.ralreza.femaledoctor.base;

import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.trello.rxlifecycle2.components.support.RxAppCompatActivity;

/**
 * 商品详情界面的基类，与BaseActivity相同：绑定布局和ButterKnife，再依次调用init()和initBundleData()。
 * 作为LifecycleProvider<ActivityEvent>供Presenter绑定请求的生命周期。
 */
public abstract class BaseActivity1 extends RxAppCompatActivity {

    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        mContext = this;
        init();
        initBundleData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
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
