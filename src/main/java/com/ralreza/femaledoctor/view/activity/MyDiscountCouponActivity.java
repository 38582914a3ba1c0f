/*
 * Lists the user's unused coupons one page at a time, and when the screen is opened from an order
 * it also lets the user pick one to send back. A pull from the top asks for page 1 again. A pull
 * from the bottom asks for the page after the last one loaded, and the refresh flag tells the
 * adapter which kind of load it is. Each successful response keeps only coupons with useFlag 0 and
 * moves page forward. In order mode, a tap checks the coupon's use flag, expiry and minimum amount
 * before returning it as the result.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MyDiscountCouponAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetTicketListBean;
import com.ralreza.femaledoctor.presenter.GetTicketListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.TimeUtil;
import com.ralreza.femaledoctor.view.iface.IDiscountCouponView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MyDiscountCouponActivity extends BaseActivity implements IDiscountCouponView {


    private GetTicketListPresenter getTicketListPresenter = new GetTicketListPresenter(MyDiscountCouponActivity.this, this);

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private MyDiscountCouponAdapter myDiscountCouponAdapter;

    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    @Bind(R.id.no_layout)
    RelativeLayout no_layout;

    /**
     * page is the next page to request and starts at 1. rows is the page size. refresh records
     * whether the latest request came from a pull at the top.
     */
    private int page = 1;
    private int rows = 10;
    private boolean refresh = true;

    /**
     * Set from getBooleanExtra in init, so it is never null when the click listener unboxes it.
     */
    private Boolean orderEnter;

    /**
     * Order amount from the intent, 0 if absent. A coupon is accepted only when this is at least
     * the coupon's limitAmount.
     */
    private float price;
    /**
     * Equals 1, which is Activity.RESULT_FIRST_USER and not RESULT_OK (-1). The caller must
     * compare against this value.
     */
    public static final int SELECT_OK = 1;


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_discount_coupon;
    }

    @Override
    protected void init() {
        title.setText("我的优惠券");
        orderEnter = getIntent().getBooleanExtra("orderEnter", false);
        price = getIntent().getFloatExtra("price", 0);
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {

                // A top pull resets page to 1. A bottom pull keeps page as it is, which already
                // points past the last loaded page because showResult increments it.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getTicketList(page, rows);
            }
        });

        myDiscountCouponAdapter = new MyDiscountCouponAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(myDiscountCouponAdapter);
        // Inserts a divider 20 units thick between rows, in a light grey.
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));

        myDiscountCouponAdapter.setOnItemClickListener(new MyDiscountCouponAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                GetTicketListBean.Data data = myDiscountCouponAdapter.getList().get(position);
                // Outside order mode, taps do nothing.
                if (orderEnter) {

                    if (data.getUseFlag() == 1) {
                        Toast.makeText(MyDiscountCouponActivity.this, "已被使用", Toast.LENGTH_SHORT).show();
                    } else {

                        try {
                            // When compareDateNow returns false, the coupon is rejected as
                            // expired. If the comparison throws, the stack trace is printed and
                            // checking continues to the amount test as if the coupon were still
                            // valid.
                            if (!TimeUtil.compareDateNow(data.getOverdueTime())) {
                                Toast.makeText(MyDiscountCouponActivity.this, "已过期不能被使用", Toast.LENGTH_SHORT).show();
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }


                        // With price 80 and limitAmount 100 a toast appears and nothing is chosen.
                        // With price exactly 100 the coupon is accepted, since only a strictly
                        // lower price is refused.
                        if (price < data.getLimitAmount()) {
                            Toast.makeText(MyDiscountCouponActivity.this, "价格满" + data.getLimitAmount() + "才能使用", Toast.LENGTH_SHORT).show();
                        } else
                        {
                            Intent intent = new Intent();
                            // The chosen coupon travels as a Serializable extra under "getTicket",
                            // so the cast needs its runtime class to implement Serializable.
                            intent.putExtra("getTicket", (Serializable) myDiscountCouponAdapter.getList().get(position));
                            setResult(SELECT_OK,intent);
                            finish();
                        }

                    }
                }

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    @Override
    protected void initBundleData() {
        // First load, for page 1 with refresh true.
        getTicketList(page, rows);
    }

    @Override
    public void showLoading() {


    }

    @Override
    public void closeLoading() {
        // Stops the spinner after both top and bottom pulls.
        swipyLayout.setRefreshing(false);

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showResult(GetTicketListBean bean) {

        if (bean != null) {
            if (bean.getCode() == 1000) {
                List<GetTicketListBean.Data> data = new ArrayList<>();
                for (GetTicketListBean.Data d : bean.getData()) {
                    // Coupons with a useFlag other than 0 are dropped here, so they never reach
                    // the list.
                    if (d.getUseFlag() == 0) {
                        data.add(d);
                    }
                }

                // The placeholder is shown only when the list is still empty after this page.
                myDiscountCouponAdapter.processResponseItems(data, refresh);
                no_layout.setVisibility(myDiscountCouponAdapter.getList().isEmpty() ? View.VISIBLE : View.GONE);
                // page moves forward on every code 1000 reply, even when filtering removed every
                // coupon on that page.
                page += 1;
            } else if (bean.getCode() == 1001) {
                if (page == 1) {
                    no_layout.setVisibility(View.VISIBLE);
                    myDiscountCouponAdapter.getList().clear();
                    myDiscountCouponAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void getTicketList(int page, int rows) {
        // The user id is read from local preferences on each call, together with the page and rows
        // passed in.
        getTicketListPresenter.getTicketList(LocalSharedPreferencesUtils.getInt(MyDiscountCouponActivity.this, "userId"), page, rows);
    }


    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }


}
