/*
 * Shows a pull-to-refresh list of orders with status 0, which it pages in through a list
 * presenter, and deletes orders through a second presenter after a confirm dialog. Pulling down
 * resets to page 1 and marks the next result as a refresh. Pulling up requests the current page.
 * Each successful list result advances the page. The fragment registers with EventBus in init and
 * unregisters in onDestroy. A PaySuccessEvent reloads from page 1, and a successful delete posts a
 * DeleteOrderEvent. When the detail screen, opened with request code 1, returns result code 1, the
 * tapped row is removed.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.MyOrderAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.event.DeleteOrderEvent;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.presenter.DeleteNotPayOrderPresenter;
import com.ralreza.femaledoctor.presenter.GetNotPayOrderListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.iface.IOrderFragmentView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class NotPayOrderFragment extends BaseFragment implements IOrderFragmentView {
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    private MyOrderAdapter myOrderAdapter;
    private GetNotPayOrderListPresenter getNotPayOrderListPresenter = new GetNotPayOrderListPresenter(this, this);
    private DeleteNotPayOrderPresenter deleteNotPayOrderPresenter = new DeleteNotPayOrderPresenter(this, this);
    private AlertDialog alertDialog;
    /**
     * The next page to request. It starts at 1, is reset to 1 on pull-down or payment, and is
     * advanced only by a successful showResult.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Passed to the adapter with each page. It is true for the first load, a pull-down or a
     * payment reload, and false for a pull-up.
     */
    private boolean refresh = true;
    /**
     * Sent with every list request; nothing here changes it, so it stays 0.
     */
    private int status = 0;
    /**
     * Set by both a tap and a delete click. onActivityResult removes the row at this index.
     */
    private int deleteSeleteIndex;//需要删除订单的索引
    /**
     * Id of the order whose delete was last confirmed. The delete result removes the row with this id.
     */
    private String deletingOrderId;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init() {
        EventBus eventBus = EventBus.getDefault();
        // Registering a subscriber twice is an error in EventBus, so the check guards against init
        // running again.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                //下拉刷新首页,上拉加载更多
                page = (direction == SwipyRefreshLayoutDirection.TOP) ? 1 : page;
                // A pull-up keeps page as showResult left it, so it fetches the following page.
                // For example, after the first load page is 2, a pull-up requests page 2, and
                // success makes it 3.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getAllOrderList(status, page, rows);
            }
        });
        //初始化适配器类
        myOrderAdapter = new MyOrderAdapter(getActivity());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(myOrderAdapter);
        // Adds a 20-unit vertical divider in a light grey between order rows.
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));
        //子项监听
        myOrderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转订单详情页
                deleteSeleteIndex = position;
                Intent intent = new Intent(getActivity(), MyorderDetailActivity.class);
                // The item is sent through the Intent as a Serializable, so the list elements must
                // implement Serializable or the cast fails.
                intent.putExtra("order", (Serializable) myOrderAdapter.getList().get(position));
                // Request code 1 is the one onActivityResult checks for.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void onDeleteClick(View view, int position) {
                //删除订单
                deleteSeleteIndex = position;
                // Only the order id goes to the dialog; no request is sent until the user
                // confirms.
                showNormalDialog(((GetOrderListBean.Data) myOrderAdapter.getList().get(position)).getId());
            }

            @Override
            public void applyRefundClick(View view, int position) {

            }
        });
    }

    @Override
    protected void initBundleData() {
        // The first load uses page 1 with refresh true, as the fields start.
        getAllOrderList(status, page, rows);
    }


    /**
     * 显示获取订单列表情况
     *
     * @param msg
     */
    @Override
    public void showResult(GetOrderListBean msg) {
        // A result counts only when it is non-null with code 1000. Otherwise page does not move,
        // so a failed pull-up asks for the same page again.
        if (msg != null && msg.getCode() == 1000) {
            myOrderAdapter.processResponseItems(msg.getData(), refresh);
            page++;
            swipyLayout.setRefreshing(false);
        }
    }

    /**
     * 展示删除订单情况
     *
     * @param msg
     */
    @Override
    public void showDeleteResult(DeleteOrderBean msg) {
        // deletingOrderId was set when the dialog was confirmed, so the row removed is the
        // confirmed one, whatever position was tapped since.
        if (msg != null && msg.getCode() == 1000) {
            // The row with the confirmed order id is removed before notifying so the redraw leaves
            // it out. The event is posted so other subscribers learn an order was deleted.
            myOrderAdapter.removeById(deletingOrderId);
            DeleteOrderEvent deleteOrderEvent = new DeleteOrderEvent();
            EventBus.getDefault().post(deleteOrderEvent);
            myOrderAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the swipe spinner whichever direction started it.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    /**
     * 获得订单
     *
     * @param status     订单状态
     * @param pageNumber 页码
     * @param rows       一页的条目
     */
    private void getAllOrderList(int status, int pageNumber, int rows) {
        // The user id is read from local preferences on every request, not cached.
        getNotPayOrderListPresenter.getAllOrderList(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), status, pageNumber, rows);
    }

    /**
     * 删除订单
     *
     * @param orderId
     */
    private void deleteAllFragmentOrder(String orderId) {
        deleteNotPayOrderPresenter.deleteOrder(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), orderId);
    }

    //用EventBus来接收支付成功事件
    public void onEventMainThread(PaySuccessEvent paySuccessEvent) {
        //支付成功后从第一页重新获取数据
        page = 1;
        // The onEventMainThread name makes EventBus deliver on the UI thread, so views can be
        // touched here. refresh true hands the new first page to the adapter as a refresh.
        refresh = true;
        getAllOrderList(status, page, rows);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops further events from reaching a destroyed fragment. An open dialog is
        // dismissed so its window does not outlive the activity.
        EventBus.getDefault().unregister(this);
        if (alertDialog != null) {
            if (alertDialog.isShowing()) {
                alertDialog.dismiss();
            }
        }
    }

    /**
     * 删除提醒
     */
    private void showNormalDialog(final String orderId) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("删除提示框");
        normalDialog.setMessage("你确定要取消该订单吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The id is stored before the request so showDeleteResult can find the row
                        // when the answer arrives.
                        deletingOrderId = orderId;
                        deleteAllFragmentOrder(orderId);
                    }
                });

        // The empty listener lets the button just close the dialog, leaving deletingOrderId and
        // the list untouched.
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
        // 显示
        alertDialog = normalDialog.show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both codes must be 1. For example, tapping row 3 and getting result 1 back removes row
        // 3.
        if (requestCode == 1 && resultCode == 1) {
            // Because deleteSeleteIndex is an int, List.remove(int) removes by position, not by
            // value.
            myOrderAdapter.getList().remove(deleteSeleteIndex);
            myOrderAdapter.notifyDataSetChanged();
        }

    }
}
