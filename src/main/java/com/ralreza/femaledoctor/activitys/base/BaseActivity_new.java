/*
 * Base for these activities: onCreate sets the layout from setViewId and binds ButterKnife fields.
 * It then calls the hooks findViews, initEvent, init and loadData in that order, and finally
 * initializes LeopardHttp and binds its server address. onDestroy unbinds the fields.
 */
package com.ralreza.femaledoctor.activitys.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import butterknife.ButterKnife;

import com.selmero.leopardkit.LeopardHttp;

/**
 * 所有activity的基类
 */

public abstract class BaseActivity_new extends FragmentActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setViewId());
        // Binding must come after setContentView, because it looks views up in the layout that was
        // just set.
        ButterKnife.bind(this);
        findViews();
        initEvent();
        init();
        loadData();
        LeopardHttp.init(this);
        //绑定域名
        LeopardHttp.bindServer("http://203.0.113.10:9082/girlDoctor/open/");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
