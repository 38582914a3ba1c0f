/*
 * Base screen that builds its UI in one fixed sequence of subclass hooks, then prepares the shared
 * HTTP client with a server address, and releases the view bindings on destroy. Subclasses supply
 * the layout and fill in the hooks.
 */
package com.ralreza.femaledoctor.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.selmero.leopardkit.LeopardHttp;

public abstract class BaseActivity_new extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The steps run in this order: layout, ButterKnife binding, findViews, initEvent, init,
        // loadData. The HTTP client is initialised and bound to its server only after every hook
        // has returned.
        super.onCreate(savedInstanceState);
        // 绑定布局
        setContentView(setViewId());
        // 绑定ButterKnife
        ButterKnife.bind(this);
        // 查找布局
        findViews();
        // 绑定事件
        initEvent();
        // 初始化
        init();
        // 加载数据
        loadData();

        // 绑定请求Application上下文
        LeopardHttp.init(this);
        // 绑定服务器Url
        LeopardHttp.bindServer("http://203.0.113.10:9082/girlDoctor/open/");

    }


    /**
     * Must return a valid layout resource, because ButterKnife.bind runs right after it and needs
     * the inflated views.
     */
    protected abstract int setViewId();

    protected abstract void findViews();

    protected abstract void initEvent();

    protected abstract void init();

    protected abstract void loadData();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with ButterKnife.bind in onCreate, so bound views are not kept past destruction.
        ButterKnife.unbind(this);
    }
}
