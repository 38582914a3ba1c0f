/*
 * Shows the signed-in user's delivery addresses in a paged list and lets the user add, edit or set
 * a default address. `init` sets up pull-to-refresh and the adapter, and `initBundleData` requests
 * the first page. `showResult` fills the adapter and advances the page. Toggling an address's
 * default flag goes through the update presenter, whose success reloads from page 1. Returning
 * from the edit screen (request 1) or the add screen (request 2) also reloads page 1. When started
 * with extra "select" true, tapping an address returns it to the caller with result `SELECT_OK`.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.DeliveryAddressAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.AddressUpdateBean;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;
import com.ralreza.femaledoctor.presenter.AddressUpdatePresenter1;
import com.ralreza.femaledoctor.presenter.GetAddressListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IGetAddressListView;

import java.io.Serializable;

public class DeliveryAddressActivity extends BaseActivity implements IGetAddressListView{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    /**
     * Next page to request, starting at 1. It grows only after a response with code 1000 and is
     * reset to 1 on every refresh.
     */
    private int page=1;
    private int rows=10;
    /**
     * Passed to the adapter: true replaces the shown list, false appends the new page to it.
     */
    private boolean refresh=true;
    /**
     * True while a list request is in flight; bottom pulls are ignored until it returns.
     */
    private boolean loading=false;
    private GetAddressListPresenter getAddressListPresenter=new GetAddressListPresenter(this,this);
    private DeliveryAddressAdapter deliveryAddressAdapter;
    private AddressUpdatePresenter1 addressUpdatePresenter=new AddressUpdatePresenter1(this,this);
    /**
     * Select mode from the intent. It is unboxed in `onItemClick`, so it must be set in `init`
     * before any tap.
     */
    private Boolean select;
    /**
     * Result code sent back with the chosen address in select mode.
     */
    public static final int SELECT_OK=0x1;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_delivery_address;
    }

    @Override
    protected void init() {
        title.setText("收货地址管理");
        select = getIntent().getBooleanExtra("select",false);
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A bottom pull during a pending request is ignored. A top pull always goes
                // through, even while loading.
                if (direction != SwipyRefreshLayoutDirection.TOP && loading) {
                    swipyLayout.setRefreshing(false);
                    return;
                }
                // Example: after two successful loads page is 3, so a bottom pull asks for page 3
                // while a top pull asks for page 1.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getAddressList(page, rows);
                // The spinner is hidden at once and does not wait for the response.
                swipyLayout.setRefreshing(false);
            }
        });
        deliveryAddressAdapter= new DeliveryAddressAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(deliveryAddressAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this,LinearLayoutManager.VERTICAL,20, Color.parseColor("#ececec")));
        deliveryAddressAdapter.setOnItemClickListener(new DeliveryAddressAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Outside select mode a tap does nothing; the caller must read the address under
                // the key "adress".
                if(select){
                    Intent intent = new Intent();
                    intent.putExtra("adress",(Serializable)deliveryAddressAdapter.getList().get(position));
                    setResult(SELECT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onEditClick(View view,int position) {
                Intent intent=new Intent(DeliveryAddressActivity.this,ModifyDeliveryAddressActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("address",(Serializable) deliveryAddressAdapter.getList().get(position));
                intent.putExtras(bundle);
                // Request code 1 is matched in `onActivityResult` to reload the list after
                // editing.
                startActivityForResult(intent,1);
            }

            @Override
            public void onCheckBox(View view,int position) {
                // The cast assumes the adapter's list holds `GetAddressListBean.Data` items.
                GetAddressListBean.Data data=(GetAddressListBean.Data) deliveryAddressAdapter.getList().get(position);
                int defaultFlag;
                // Flips the flag: 0 becomes 1 and any other value becomes 0. The other fields are
                // sent back unchanged.
                if(data.getDefaultFlag()==0){
                    // 未选中
                    defaultFlag=1;
                }else{
                    // 选中
                    defaultFlag=0;
                }
                addressUpdate(data.getId(),data.getAddress(),data.getTel(),data.getName(),data.getDetailAddress(),defaultFlag);
            }
        });

    }

    @Override
    protected void initBundleData() {
        getAddressList(page,rows);
    }

    @Override
    public void showResult(GetAddressListBean bean) {
        // Loading is cleared whatever the outcome. On a failed response the page does not advance,
        // so the next bottom pull retries the same page.
        loading=false;
        if(bean!=null&&bean.getCode()==1000){
            deliveryAddressAdapter.processResponseItems(bean.getData(),refresh);
            page++;
        }
    }

    @Override
    public void showUpdateResult(AddressUpdateBean bean) {
        // On success the list is reloaded from page 1 in replace mode, so the changed default flag
        // shows up.
        if(bean!=null&&bean.getCode()==1000){
            page=1;
            refresh=true;
            getAddressList(page,rows);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Also clears the in-flight flag, so bottom pulls work again after the presenter ends a
        // request.
        loading=false;
    }

    @Override
    public void showToast(String msg) {

    }
    private void getAddressList(int pageNum,int rows){
        // Set before the request and cleared by `showResult` or `closeLoading`. The user id is
        // read from shared preferences.
        loading=true;
        getAddressListPresenter.getAddressList(LocalSharedPreferencesUtils.getInt(this,"userId"),pageNum,rows);
    }

    private void addressUpdate(int id,String address,String tel,String name,String detailAddress,int defaultFlag){
        addressUpdatePresenter.addressUpdate(id,address,tel,name,detailAddress,defaultFlag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // From the edit screen, result codes 1 and 2 both reload page 1 in replace mode; any other
        // code leaves the list as it is.
        if(requestCode==1){
            if(resultCode==1){
                page=1;
                refresh=true;
                getAddressList(page,rows);
            }else if(resultCode==2){
                page=1;
                refresh=true;
                getAddressList(page,rows);
            }
        }
        // From the add screen, only result code 1 triggers a reload.
        if(requestCode==2&&resultCode==1){
            page=1;
            refresh=true;
            getAddressList(page,rows);
        }
    }

    @OnClick(R.id.addAddress_btn)
    public void addAddress_btn(){
        Intent intent=new Intent(this,AddDeliveryAddressActivity.class);
        // Request code 2 is matched in `onActivityResult` to reload after an address is added.
        startActivityForResult(intent,2);
    }


    @OnClick(R.id.return_btn)
    public void return_btn(){
        this.finish();
    }
}
