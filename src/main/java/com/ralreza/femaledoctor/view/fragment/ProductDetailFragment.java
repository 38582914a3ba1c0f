/*
 * Shows a product's description text; setDetail must be called after the fragment's view exists,
 * because it finds the text view through getView().
 */
package com.ralreza.femaledoctor.view.fragment;

import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseFragment;

/**
 * @description 商品详情（商品描述）
 */
public class ProductDetailFragment extends BaseFragment {

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_product_detail;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initBundleData() {

    }

    /**
     * 显示商品描述
     */
    public void setDetail(String detail) {
        ((TextView) getView().findViewById(R.id.detail_text)).setText(detail);
    }
}
