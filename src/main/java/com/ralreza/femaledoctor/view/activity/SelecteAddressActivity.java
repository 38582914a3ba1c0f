/*
 * Shows the current user's delivery addresses in a paged list and returns the tapped one to the
 * caller. Loads go through GetAddressListPresenter1 with the stored user id, page and rows;
 * showResult hands each page to the adapter along with the refresh flag and advances page. Pulling
 * from the top reloads page 1, pulling from the bottom asks for the next page, and a result for
 * request code 1 also reloads page 1.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.DeliveryAddressAdapter1;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.AddressUpdateBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.presenter.GetAddressListPresenter1;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IGetAddressListView;

import java.io.Serializable;

public class SelecteAddressActivity extends BaseActivity implements IGetAddressListView {
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.title)
    TextView title;

    private DeliveryAddressAdapter1 deliveryAddressAdapter;
    /**
     * The next page to request, starting at 1; rows is the fixed page size of 10.
     */
    private int page = 1;
    private int rows = 10;
    private GetAddressListPresenter1 getAddressListPresenter = new GetAddressListPresenter1(this, this);
    /**
     * True when the next result should go to the adapter as a fresh first page, false when it
     * comes from a bottom pull.
     */
    private boolean refresh=true;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_selecte_address;
    }

    public static final int SELECT_OK=1;
    @Override
    protected void init() {
        title.setText("收货地址管理");

        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Worked example: the initial load fetches page 1 and showResult moves page to 2;
                // a bottom pull then asks for page 2 with refresh false and, on success, page
                // becomes 3; a top pull resets page to 1 with refresh true.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if(direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getAddressList(page, rows);
                // The spinner is cleared as soon as the request is issued, not when the response
                // arrives.
                swipyLayout.setRefreshing(false);
            }
        });
        deliveryAddressAdapter=new DeliveryAddressAdapter1(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);

        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(deliveryAddressAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));
        deliveryAddressAdapter.setOnItemClickListener(new DeliveryAddressAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent=new Intent();
                // The list item is cast to Serializable, so a non-serializable element throws
                // ClassCastException here; the caller reads it under the extra key "adress" with
                // result code SELECT_OK (1).
                intent.putExtra("adress",(Serializable) deliveryAddressAdapter.getList().get(position));
                setResult(SELECT_OK,intent);
                finish();
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initBundleData() {
        getAddressList(page, rows);
    }

    @Override
    public void showResult(GetAddressListBean getAddressListBean) {
        if(getAddressListBean!=null&&getAddressListBean.getCode()==1000){
            deliveryAddressAdapter.processResponseItems(getAddressListBean.getData(),refresh);
            // page advances only on code 1000, so a failed or null response leaves it unchanged
            // and the next bottom pull retries the same page.
            page++;
        }
    }

    @Override
    public void showUpdateResult(AddressUpdateBean addressUpdateBean) {
           if(addressUpdateBean!=null){
               if(addressUpdateBean.getCode()==1000){

               }
           }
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

    private void getAddressList(int page, int rows) {
        getAddressListPresenter.getAddressList(LocalSharedPreferencesUtils.getInt(this, "userId"), page, rows);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes 1 and 2 are handled identically, both resetting to page 1 with refresh on;
        // any other request or result code is ignored.
        if (requestCode == 1) {
            if (resultCode == 1) {
                page=1;
                refresh=true;
                getAddressList(page, rows);
            } else if (resultCode == 2) {
                page=1;
                refresh=true;
                getAddressList(page, rows);
            }
        }
    }
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }
}
