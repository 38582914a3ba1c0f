/*
 * Lists a wallet's withdrawal records page by page. initBundleData loads page 1. A pull from the
 * top resets to page 1, and a pull from the bottom asks for the current page. showResult hands
 * each successful page to the adapter and moves page forward, so after a success page holds the
 * next page to fetch. closeLoading stops the refresh spinner, and the count label shows the total
 * from each reply.
 */
package com.ralreza.femaledoctor.view.activity;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.WithdrawDepositDetailAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetUserWalletBalanceListBean;
import com.ralreza.femaledoctor.presenter.GetUserWalletBalanceListPresenter;
import com.ralreza.femaledoctor.view.iface.IWithdrawDepositDetailView;

/**
 * 提现记录页 查看提现记录
 */
public class WithdrawDepositDetailActivity extends BaseActivity implements IWithdrawDepositDetailView {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.number_text)
    TextView number_text;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    /**
     * Set from the pull direction before each request and passed to processResponseItems, so the
     * adapter can tell a top pull from a bottom pull.
     */
    private boolean refresh = true;
    /**
     * The next page to request, starting at 1; rows stays fixed at 10 per page.
     */
    private int page = 1;
    private int rows = 10;
    private WithdrawDepositDetailAdapter withdrawDepositDetailAdapter;
    private GetUserWalletBalanceListPresenter getUserWalletBalanceListPresenter = new GetUserWalletBalanceListPresenter(this, this);
    private int walletId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_withdraw_deposit_detail;
    }

    @Override
    protected void init() {
        walletId = getIntent().getIntExtra("walletId", 0);
        title.setText("提现明细");
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1; a bottom pull keeps page, which already points
                // past the last page loaded. For example, after pages 1 and 2 succeed, page is 3,
                // so a bottom pull asks for page 3.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getUserWalletBalanceList(walletId, page, rows);
            }

        });

        withdrawDepositDetailAdapter = new WithdrawDepositDetailAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(withdrawDepositDetailAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider( this, LinearLayoutManager.VERTICAL, 2, Color.parseColor("#ececec")));

    }

    @Override
    protected void initBundleData() {
        // The first load uses the starting values, page 1 with refresh true.
        getUserWalletBalanceList(walletId, page, rows);
    }

    @Override
    public void showResult(GetUserWalletBalanceListBean data) {
        if (data != null) {
            if (data.getCode() == 1000) {
                number_text.setText("共" + data.getCount() + "条");
                withdrawDepositDetailAdapter.processResponseItems(data.getData(), refresh);
                // page moves forward only here, so a failed or empty reply makes the next bottom
                // pull ask for the same page again.
                page++;
            } else if (data.getCode() == 1001) { // 无数据
                // An empty reply for page 1 means there are no records, so the list is emptied; an
                // empty reply for a later page keeps the rows already shown.
                if (page == 1) {
                    withdrawDepositDetailAdapter.getList().clear();
                    withdrawDepositDetailAdapter.notifyDataSetChanged();
                }
                number_text.setText("共" + data.getCount() + "条");
            }
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the spinner whichever direction started the request.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * The page parameter hides the field; callers pass the field's current value.
     */
    private void getUserWalletBalanceList(int walletId, int page, int rows) {
        getUserWalletBalanceListPresenter.getUserWalletBalanceList(walletId, page, rows);
    }

    /**
     * 返回
     */
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }
}
