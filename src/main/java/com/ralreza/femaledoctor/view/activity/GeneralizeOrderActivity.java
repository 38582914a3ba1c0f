/*
 * Shows the user's wallet balance and a paged list of wallet records. On start, initBundleData
 * asks GetWalletBalancePresenter for the balance of the stored userId. When walletId is non-zero,
 * showResult saves walletId and balance, resets paging and asks GetWalletCashListPresenter for the
 * first page. showWalletCashListResult hands each page to GeneralizeOrderAdapter; a pull from the
 * top restarts at page 1 and a pull from the bottom loads the next page. A CashingWalletEvent on
 * the default EventBus reloads the balance and, through it, the list, and both withdraw actions
 * need a non-zero walletId.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.GeneralizeOrderAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.CashingWalletEvent;
import com.ralreza.femaledoctor.models.bean.GetWalletBalance;
import com.ralreza.femaledoctor.models.bean.GetWalletCashListBean;
import com.ralreza.femaledoctor.presenter.GetWalletBalancePresenter;
import com.ralreza.femaledoctor.presenter.GetWalletCashListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IGeneralizeOrderView;

import de.greenrobot.event.EventBus;

/**
 * 推广记录页面
 */
public class GeneralizeOrderActivity extends BaseActivity implements IGeneralizeOrderView{

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.money_text)
    TextView money_text;
    @Bind(R.id.cash_text)
    TextView cash_text;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    /**
     * Both presenters are built with this activity at field initialisation, before init runs;
     * results come back through the overridden IGeneralizeOrderView methods below.
     */
    private GetWalletBalancePresenter getWalletBalancePresenter = new GetWalletBalancePresenter(this,this);
    private GeneralizeOrderAdapter generalizeOrderAdapter;
    private GetWalletCashListPresenter getWalletCashListPresenter = new GetWalletCashListPresenter(this,this);
    /**
     * Next page to request, counted from 1. It is reset to 1 on a top pull or a new balance and
     * raised after each code 1000 page, so after pages 1 and 2 it holds 3.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Passed to processResponseItems with the next page: true for a first page or top pull, false
     * for a bottom pull.
     */
    private boolean refresh = true;
    /**
     * Stays 0 until a code 1000 balance reply sets it; 0 blocks the list request and both withdraw
     * screens.
     */
    private int  walletId;
    private float balance;//余额

    @Override
    protected int getContentViewId() {
        return R.layout.activity_generalize_order;
    }

    @Override
    protected void init() {
        // Greenrobot EventBus throws when a subscriber registers twice, so registration is
        // guarded; onDestroy undoes it.
        EventBus eventBus = EventBus.getDefault();
        // 注册
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }

        title.setText("推广订单");


        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1. A bottom pull keeps page, which already points
                // past the last loaded page, so after pages 1 and 2 it requests page 3.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                refresh = direction == SwipyRefreshLayoutDirection.TOP ? true : false;
                getWalletCashList(walletId,page,rows);
            }
        });

        generalizeOrderAdapter = new GeneralizeOrderAdapter(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);//关闭recycleview滚动
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(generalizeOrderAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL,
                2, Color.parseColor("#ececec")));
    }

    @Override
    protected void initBundleData() {
        // Only the balance is requested here; the first list page follows from showResult once
        // walletId is known.
        getWalletBalance();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the swipe spinner that a pull started.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showResult(GetWalletBalance bean) {
        if (bean != null) {
            // Only code 1000 changes state; any other code, 1001 included, leaves walletId,
            // balance and the text as they were.
            if (bean.getCode() == 1000) {
                walletId = bean.getWalletId();
                balance = bean.getBalance();
                // balance is a float, so 12.5 shows as ￥12.5 and 12 as ￥12.0.
                money_text.setText("￥" + balance);
                if (walletId==0){
                    Toast.makeText(this,"您当前没有钱包",Toast.LENGTH_SHORT).show();
                }else {
                    // A balance reload, such as after a CashingWalletEvent, starts the list over
                    // from page 1 with refresh true.
                    page = 1;
                    refresh = true;
                    getWalletCashList(walletId,page,rows);
                }
            } else if (bean.getCode() == 1001) {

            }
        }
    }

    /**
     * 获取钱包余额
     */
    private void  getWalletBalance(){
        getWalletBalancePresenter.getWalletBalance(LocalSharedPreferencesUtils.getInt(this,"userId"));
    }
    /**
     * 获取钱包明细
     */
    private void getWalletCashList(int walletId,int page,int rows){
        getWalletCashListPresenter.getWalletCashList(walletId,page,rows);
    }

    @Override
    public void showWalletCashListResult(GetWalletCashListBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {
                // Shows the count field of the reply, not the number of rows loaded so far.
                cash_text.setText(""+bean.getCount());
                generalizeOrderAdapter.processResponseItems(bean.getData(), refresh);
                // page rises only on code 1000, so a page that fails is requested again on the
                // next bottom pull.
                page++;
            } else if (bean.getCode() == 1001) {
                // On code 1001 for the first page the old rows are cleared, so a reload that
                // returns nothing empties the list; on later pages the loaded rows stay.
                if (page == 1) {
                    generalizeOrderAdapter.getList().clear();
                    generalizeOrderAdapter.notifyDataSetChanged();
                }
                cash_text.setText(""+bean.getCount());
            }
        }

    }
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

    @OnClick(R.id.withdrawdeposit_btn)
    public void withdrawdeposit_btn() {
        // walletId and balance travel as extras to WithdrawDepositActivity; with walletId 0 only a
        // toast is shown.
        if (walletId!=0){
            Intent intent = new Intent(this,WithdrawDepositActivity.class);
            intent.putExtra("walletId",walletId);
            intent.putExtra("balance",balance);
            startActivity(intent);
        }else {
            Toast.makeText(this,"您当前没有钱包,不能提现", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * EventBus calls this on the main thread for each CashingWalletEvent posted to the default
     * bus.
     */
    public void onEventMainThread(CashingWalletEvent cashingWalletEvent) {
        getWalletBalance();
    }

    @Override
    protected void onDestroy() {
        // Unregistering stops the bus from delivering events to this finished activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.withdrawDeposit_text })
    public void withdrawDeposit_text() {
        // Only walletId is passed to WithdrawDepositDetailActivity; walletId 0 shows a toast
        // instead.
        if (walletId!=0){
            Intent intent = new Intent(GeneralizeOrderActivity.this, WithdrawDepositDetailActivity.class);
            intent.putExtra("walletId",walletId);
            startActivity(intent);
        }else {
            Toast.makeText(this,"您当前没有钱包", Toast.LENGTH_SHORT).show();
        }

    }
}
