/*
 * Shows a two-column grid of products for one type, chosen by the typeId and typeName extras of
 * the starting intent. initBundleData requests page 1 through ProductListPresenter1 with the
 * stored userId and typeId. showResult passes each code 1000 page to VerticalShoppingAdapter and
 * advances page. A pull from the top restarts at page 1 and a pull from the bottom asks for the
 * next page. Tapping an item opens ProductDetailActivity with that item's fields.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.VerticalShoppingAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.ProductListBean;
import com.ralreza.femaledoctor.presenter.ProductListPresenter1;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IProductListActivityView;

public class LifefanActivity extends BaseActivity implements IProductListActivityView{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    SwipyRefreshLayout swipyLayout;

    private String typeName;
    private int typeId;
    private ProductListPresenter1 productListPresenter = new ProductListPresenter1(this,this);
    private VerticalShoppingAdapter verticalShoppingAdapter;
    /**
     * Next page to request. It starts at 1 and grows only after a code 1000 reply, so a failed
     * request is retried with the same page.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Sent with each page to processResponseItems: true for the first load and top pulls, false
     * for bottom pulls.
     */
    private boolean refresh = true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lifefan;
    }

    @Override
    protected void init() {
        // typeId falls back to 0 when the extra is absent.
        typeId = getIntent().getIntExtra("typeId",0);
        typeName = getIntent().getStringExtra("typeName");
        title.setText(typeName);

        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull resets to page 1 with refresh true. A bottom pull keeps page, which
                // already points one past the last loaded page, and sets refresh false.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                refresh = direction == SwipyRefreshLayoutDirection.TOP ? true : false;
                getList(page,rows);
            }
        });


        verticalShoppingAdapter = new VerticalShoppingAdapter(this);
        // Two items per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setNestedScrollingEnabled(false);//关闭recycleview滚动
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(verticalShoppingAdapter);
        verticalShoppingAdapter.setOnItemClickListener(new VerticalShoppingAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(LifefanActivity.this, ProductDetailActivity.class);
                // position indexes the adapter's list, whose items are cast to
                // ProductListBean.Data. The four extras carry that item's titlePic, id,
                // productsName and buyNum.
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
    }


    @Override
    protected void initBundleData() {
        // The first load uses the field defaults, page 1 and refresh true.
        getList(page,rows);
    }
    @OnClick(R.id.return_btn)
    public void return_btn(){
        finish();
    }

    @Override
    public void showResult(ProductListBean bean) {
        if (bean != null) {
            // Other codes change nothing, so the grid keeps its current items and page stays put.
            if (bean.getCode() == 1000) {
                verticalShoppingAdapter.processResponseItems(bean.getData(), refresh);
                page++;
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the pull spinner.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    private void getList(int page,int rows) {
        // userId is read from local preferences on each request rather than kept in a field.
        productListPresenter.getProductList(LocalSharedPreferencesUtils.getInt(this,"userId"),typeId,page,rows);
    }
}
