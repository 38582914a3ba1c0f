/*
 * Shows the order list for the fixed status 2 and pages it the same way as MyOrderFragment: a top
 * pull reloads from page 1, a bottom pull requests page, and each successful load advances page.
 * Replies from NotDeliverGoodsListPresenter arrive through the IOrderFragmentView callbacks, which
 * fill MyOrderAdapter. A successful delete removes the row at deleteSeleteIndex and posts
 * DeleteOrderEvent, which makes a registered MyOrderFragment reload its first page. This fragment
 * registers for no events itself.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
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
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.presenter.NotDeliverGoodsListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.iface.IOrderFragmentView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class NotDeliverGoodsFragment extends BaseFragment implements IOrderFragmentView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    private MyOrderAdapter myOrderAdapter;
    private AlertDialog alertDialog;
    /**
     * Position of the row last opened or delete-clicked; showDeleteResult and onActivityResult
     * both remove the row at this index.
     */
    private int deleteSeleteIndex;
    private NotDeliverGoodsListPresenter notDeliverGoodsListPresenter = new NotDeliverGoodsListPresenter(this, this);
    /**
     * Next page to request, starting at 1; a top pull resets it and each successful load adds 1.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * Passed to processResponseItems: true after a top pull, false after a bottom pull.
     */
    private boolean refresh = true;
    /**
     * Fixed status sent with every list request; unlike in MyOrderFragment, it is not read from
     * the arguments.
     */
    private int status = 2;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_not_deliver_goods;
    }

    @Override
    protected void init() {
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A bottom pull keeps page, which already names the next unloaded page. Example:
                // with one page loaded, page is 2, so a bottom pull requests page 2 with refresh
                // false.
                page = direction == SwipyRefreshLayoutDirection.TOP ? 1 : page;
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    refresh = true;
                } else {
                    refresh = false;
                }
                getAllOrderList(status,page,rows);
            }
        });
        myOrderAdapter = new MyOrderAdapter(getActivity());
        LinearLayoutManager constructionLayout = new LinearLayoutManager(getActivity());
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(myOrderAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));
        myOrderAdapter.setOnItemClickListener(new MyOrderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteSeleteIndex = position;
                Intent intent = new Intent(getActivity(), MyorderDetailActivity.class);
                intent.putExtra("order", (Serializable) myOrderAdapter.getList().get(position));
                // Request code 1 is the one onActivityResult checks; a result code of 1 then
                // removes the row at deleteSeleteIndex.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                deleteSeleteIndex = position;
                showNormalDialog(myOrderAdapter.getList().get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void applyRefundClick(View view, int position) {

            }
        });

    }

    @Override
    protected void initBundleData() {
        getAllOrderList(status,page,rows);
    }

    @Override
    public void showResult(GetOrderListBean getOrderListBean) {
         if(getOrderListBean!=null){
             // Only code 1000 is handled: the data goes to the adapter with the current refresh
             // flag, and page advances. A null bean or any other code leaves the list and page
             // unchanged.
             if(getOrderListBean.getCode()==1000){

                 myOrderAdapter.processResponseItems(getOrderListBean.getData(),refresh);
                 page++;
                 swipyLayout.setRefreshing(false);
             }

         }
    }

    @Override
    public void showDeleteResult(DeleteOrderBean deleteOrderBean) {
         if(deleteOrderBean!=null){
             if(deleteOrderBean.getCode()==1000){
                 // Removes the row by its saved position rather than by order id, so the row must
                 // still be at that index.
                 myOrderAdapter.getList().remove(deleteSeleteIndex);
                 DeleteOrderEvent deleteOrderEvent=new DeleteOrderEvent();
                 // Posting the event makes each registered MyOrderFragment reset to page 1 and
                 // reload.
                 EventBus.getDefault().post(deleteOrderEvent);
                 myOrderAdapter.notifyDataSetChanged();
             }
         }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the pull spinner; showResult stops it itself only on code 1000.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(getActivity(), s);
    }

    private void getAllOrderList(int status,int page,int rows){
        // The user id is read from shared preferences on each call.
        notDeliverGoodsListPresenter.getAllOrderList(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"),status,page,rows);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // A dialog that is still showing is dismissed so its window does not outlive the fragment.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Builds and shows the cancel confirmation for one order, keeping it in alertDialog so
     * onDestroy can dismiss it.
     */
    private void showNormalDialog(final String orderId) {

        AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(getActivity());
        normalDialog.setTitle("删除提示框");
        normalDialog.setMessage("你确定要取消该订单吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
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
        // Request code 1 with result code 1 from the detail screen removes the row at the position
        // saved when it was opened.
        if(requestCode==1&&resultCode==1){
            myOrderAdapter.getList().remove(deleteSeleteIndex);
            myOrderAdapter.notifyDataSetChanged();

        }
    }
}
