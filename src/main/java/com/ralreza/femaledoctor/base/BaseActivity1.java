package com.ralreza.femaledoctor.base;

/**
 * 商品详情界面的基类，与BaseActivity相同：绑定布局和ButterKnife，再依次调用init()和initBundleData()。
 */
public abstract class BaseActivity1 extends BaseActivity {
}
