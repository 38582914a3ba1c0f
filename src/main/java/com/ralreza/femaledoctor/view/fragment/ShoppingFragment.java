/*
 * Builds the shop screen from an auto-scrolling banner, a horizontal strip of product types and a
 * two-column product grid, each filled by its own presenter. initBundleData requests all three. A
 * pull-down clears the banner slides, re-requests banner and types, and reloads products from page
 * 1. A pull-up requests only the next product page. Tapping a product opens its detail screen,
 * tapping a type opens LifefanActivity with that type, and the dig image opens DigActivity. Each
 * result is applied only when it is non-null with code 1000.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import cn.lightsky.infiniteindicator.InfiniteIndicatorLayout;
import cn.lightsky.infiniteindicator.indicator.RecyleAdapter;
import cn.lightsky.infiniteindicator.slideview.BaseSliderView;
import cn.lightsky.infiniteindicator.slideview.DefaultSliderView;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.HorizontalShoppingAdapter;
import com.ralreza.femaledoctor.adapter.VerticalShoppingAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.VerticalSwipeRefreshLayout;
import com.ralreza.femaledoctor.models.bean.GetProductTypeBean;
import com.ralreza.femaledoctor.models.bean.GetProductsBannerInfoBean;
import com.ralreza.femaledoctor.models.bean.ProductListBean;
import com.ralreza.femaledoctor.presenter.GetProductTypePresenter;
import com.ralreza.femaledoctor.presenter.GetProductsBannerInfoPresenter;
import com.ralreza.femaledoctor.presenter.ProductListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.activity.DigActivity;
import com.ralreza.femaledoctor.view.activity.LifefanActivity;
import com.ralreza.femaledoctor.view.activity.ProductDetailActivity;
import com.ralreza.femaledoctor.view.iface.IProductListFragmentView;

import java.util.List;

/**
 * @description 网购
 */
public class ShoppingFragment extends BaseFragment implements IProductListFragmentView, ViewPager.OnPageChangeListener, BaseSliderView.OnSliderClickListener {
    @Bind(R.id.horizontalRecyclerView)
    RecyclerView horizontalRecyclerView;
    @Bind(R.id.verticalRecyclerView)
    RecyclerView verticalRecyclerView;
    @Bind(R.id.swipyLayout)
    VerticalSwipeRefreshLayout swipyLayout;
    @Bind(R.id.adImgsLayout)
    InfiniteIndicatorLayout adImgsLayout;
    private VerticalShoppingAdapter verticalShoppingAdapter;
    private HorizontalShoppingAdapter horizontalShoppingAdapter;
    private ProductListPresenter productListPresenter = new ProductListPresenter(this, this);
    private GetProductsBannerInfoPresenter getProductsBannerInfoPresenter = new GetProductsBannerInfoPresenter(this, this);
    private GetProductTypePresenter getProductTypePresenter = new GetProductTypePresenter(this, this);
    /**
     * The next product page. It is reset to 1 on pull-down and advanced by each successful
     * showResult.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Passed to the product adapter with each page: true on first load and pull-down, false on
     * pull-up.
     */
    private boolean refresh = true;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_shopping;
    }

    @Override
    protected void init() {
        //下拉刷新
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                //下拉刷新首页,上拉加载更多
                page = (direction == SwipyRefreshLayoutDirection.TOP) ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    // onGetImageResult only appends slides, so the old ones are removed through
                    // the library's view pager adapter before the banner is re-requested. This
                    // relies on the banner layout's first child being a RelativeLayout holding
                    // view_pager with a RecyleAdapter; any other structure makes the casts fail.
                    ViewPager mViewPager = (ViewPager) ((RelativeLayout) adImgsLayout.getChildAt(0)).findViewById(R.id.view_pager);
                    RecyleAdapter recyleAdapter = (RecyleAdapter) mViewPager.getAdapter();//originAdapter 原始设置的adapter
                    recyleAdapter.removeAllSliders();
                    getProductsBannerInfo();
                    getProductType();
                    refresh = true;
                } else {
                    refresh = false;
                }
                // Runs for both directions. Only a pull-down also reloads banner and types.
                getList(page, rows);
            }
        });
        //初始化适配器类
        verticalShoppingAdapter = new VerticalShoppingAdapter(getActivity());
        // Products are laid out two per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        verticalRecyclerView.setNestedScrollingEnabled(false);
        verticalRecyclerView.setLayoutManager(gridLayoutManager);
        verticalRecyclerView.setAdapter(verticalShoppingAdapter);
        verticalShoppingAdapter.setOnItemClickListener(new VerticalShoppingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), ProductDetailActivity.class);
                // Each extra reads the same tapped item from the adapter list: picture, id, name
                // and purchase count.
                intent.putExtra("titlePic", ((ProductListBean.Data) verticalShoppingAdapter.getList().get(position)).getTitlePic());
                intent.putExtra("productId", ((ProductListBean.Data) verticalShoppingAdapter.getList().get(position)).getId());
                intent.putExtra("productsName", ((ProductListBean.Data) verticalShoppingAdapter.getList().get(position)).getProductsName());
                intent.putExtra("buyNum", ((ProductListBean.Data) verticalShoppingAdapter.getList().get(position)).getBuyNum());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        //初始化适配器类
        horizontalShoppingAdapter = new HorizontalShoppingAdapter(getActivity());
        LinearLayoutManager horizontalLayoutManager = new LinearLayoutManager(getActivity());
        horizontalLayoutManager.setOrientation(OrientationHelper.HORIZONTAL);
        horizontalRecyclerView.setNestedScrollingEnabled(false);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        horizontalRecyclerView.setAdapter(horizontalShoppingAdapter);
        horizontalShoppingAdapter.setOnItemClickListener(new HorizontalShoppingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(getActivity(), LifefanActivity.class);
                // Sends the tapped type's id and name to the type screen.
                intent.putExtra("typeId", ((GetProductTypeBean.Data) horizontalShoppingAdapter.getList().get(position)).getId());
                intent.putExtra("typeName", ((GetProductTypeBean.Data) horizontalShoppingAdapter.getList().get(position)).getName());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initBundleData() {
        getProductsBannerInfo();
        // The three requests are independent, and their results may arrive in any order.
        getList(page, rows);
        getProductType();
    }

    /**
     * 显示结果
     *
     * @param msg
     */
    @Override
    public void showResult(ProductListBean msg) {
        if (msg != null) {
            if (msg.getCode() == 1000) {
                // For example, the first load sends page 1 and success sets page to 2. A pull-up
                // then sends 2, while a pull-down resets to 1.
                verticalShoppingAdapter.processResponseItems(msg.getData(), refresh);
                page++;
            }
        }
    }

    /**
     * 首页banner
     *
     * @param msg
     */
    @Override
    public void showBannerResult(GetProductsBannerInfoBean msg) {
        if (msg != null) {
            if (msg.getCode() == 1000) {
                onGetImageResult(msg.getData());
            }
        }
    }

    /**
     * 商品展示情况
     *
     * @param msg
     */
    @Override
    public void showProductTypeResult(GetProductTypeBean msg) {
        if (msg != null) {
            if (msg.getCode() == 1000) {
                // Types are not paged, so each result is passed with refresh true.
                horizontalShoppingAdapter.processResponseItems(msg.getData(), true);
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the swipe spinner for both pull directions.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * 进入挖坑页面
     */
    @OnClick(R.id.dig_image)
    public void dig() {
        Intent intent = new Intent(getActivity(), DigActivity.class);
        startActivity(intent);
    }

    /**
     * 获得列表
     */
    private void getList(int pageNumber, int rows) {
        // The fixed -1 and the current page and row count go with the stored user id on every
        // product request.
        productListPresenter.getProductList(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), -1, pageNumber, rows);
    }

    /**
     * 获得商品类型
     */
    private void getProductType() {
        getProductTypePresenter.getProductType(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"));
    }


    /**
     * 获取头部的广告轮播图
     */
    private void getProductsBannerInfo() {
        getProductsBannerInfoPresenter.getProductsBannerInfo();
    }

    /**
     * 广告轮播图结果
     */
    private void onGetImageResult(List<GetProductsBannerInfoBean.Data> dataBeanList) {
        try {
            // A null list throws at the loop and lands in the catch, which only prints the trace.
            // Any slides added before a failure stay in the banner.
            for (GetProductsBannerInfoBean.Data dataBean : dataBeanList) {
                DefaultSliderView textSliderView = new DefaultSliderView(getActivity());
                textSliderView
                        .image(dataBean.getPurl())
                        .setScaleType(BaseSliderView.ScaleType.CenterCrop)
                        .showImageResForEmpty(R.drawable.default_ad)
                        .showImageResForError(R.drawable.default_ad)
                        .setOnSliderClickListener(this);
                // Each slide shows the default ad image while empty or on load error, and reports
                // clicks to onSliderClick.
                adImgsLayout.addSlider(textSliderView);
            }
            adImgsLayout.setIndicatorPosition(InfiniteIndicatorLayout.IndicatorPosition.Center_Bottom);
            // Auto-scroll starts only after all slides are added, with a 5000 interval between
            // moves.
            adImgsLayout.setInterval(5000);
            adImgsLayout.startAutoScroll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Slides register this fragment as their click listener, but clicks have no effect.
     */
    @Override
    public void onSliderClick(BaseSliderView slider) {

    }

    /**
     * The page-change callbacks are all empty.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
