/*
 * Displays product comments in a vertical list. It fetches nothing itself: callers push pages in
 * through setResponseItems, which forwards them to the adapter. The adapter and layout are set up
 * in initBundleData, not init, so setResponseItems must only be called after initBundleData has
 * run. The view-interface callbacks are all empty.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.ProductCommentAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.view.iface.IHomeFragmentView;

import java.util.List;

/**
 * @description 商品评论
 */
public class ProductCommentFragment extends BaseFragment implements IHomeFragmentView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private ProductCommentAdapter productCommentAdapter;

    public ProductCommentAdapter getProductCommentAdapter() {
        return productCommentAdapter;
    }

    /**
     * Replacing the adapter here changes only the field. The recycler view keeps whichever adapter
     * initBundleData attached.
     */
    public void setProductCommentAdapter(ProductCommentAdapter productCommentAdapter) {
        this.productCommentAdapter = productCommentAdapter;
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_product_comment;
    }

    @Override
    protected void init() {

    }

    /**
     * Builds a fresh adapter on each run and attaches it with a vertical linear layout.
     */
    @Override
    protected void initBundleData() {

        //初始化适配器类
        productCommentAdapter = new ProductCommentAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(productCommentAdapter);
    }


    /**
     * The interface callbacks do nothing, since this fragment makes no requests of its own.
     */
    @Override
    public void showResult(UserBean msg) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 设置数据
     *
     * @param newItems
     */
    public void setResponseItems(List<GetCircleCommentListBean.Data.Info> newItems, Boolean refresh) {
        // refresh is passed straight to the adapter. A null list or flag goes through unchecked.
        productCommentAdapter.processResponseItems(newItems, refresh);
    }
}
