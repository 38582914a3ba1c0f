/*
 * Shows one paged list of orders for a status taken from the fragment arguments. A pull up loads
 * the next page; a pull down, or an order, payment, refund or comment event from EventBus, starts
 * again from page 1. Replies arrive through the IOrderFragmentView callbacks, which fill
 * MyOrderAdapter and advance page. A row click opens the detail screen for a result, opens the
 * refund screen, or asks to confirm a delete. These paths share page, refresh, deleteSeleteIndex
 * and deletingOrderId, so a reply acts on whatever values the latest request or click left.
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
import com.ralreza.femaledoctor.event.ApplyRefundSuccessEvent;
import com.ralreza.femaledoctor.event.DeleteOrderEvent;
import com.ralreza.femaledoctor.event.PaySuccessEvent;
import com.ralreza.femaledoctor.event.ProductCommentEevent;
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.presenter.DeleteAllFragmentOrderPresenter;
import com.ralreza.femaledoctor.presenter.GetAllOrderListPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.activity.ApplyRefundActivity;
import com.ralreza.femaledoctor.view.activity.MyorderDetailActivity;
import com.ralreza.femaledoctor.view.iface.IOrderFragmentView;

import de.greenrobot.event.EventBus;

import java.io.Serializable;

public class MyOrderFragment extends BaseFragment implements IOrderFragmentView {

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;

    private MyOrderAdapter myOrderAdapter;
    private AlertDialog alertDialog;
    /**
     * Position of the row last opened or delete-clicked. The detail result removes this index.
     */
    private int deleteSeleteIndex;
    /**
     * Id of the order whose delete was last confirmed. The delete result removes the row with this id.
     */
    private String deletingOrderId;
    /**
     * Set from the arguments in getContentViewId and sent with every list request; a Bundle
     * without the "status" key gives 0.
     */
    private int status;
    /**
     * Both presenters get this fragment, which implements the result, delete, loading and toast
     * callbacks below.
     */
    private GetAllOrderListPresenter getAllOrderListPresenter = new GetAllOrderListPresenter(this, this);
    private DeleteAllFragmentOrderPresenter deleteAllFragmentOrderPresenter = new DeleteAllFragmentOrderPresenter(this, this);
    /**
     * Next page to request, starting at 1. showResult increments it after each successful load, so
     * after page 1 loads it holds 2 and a bottom pull asks for page 2.
     */
    private int page = 1;
    /**
     * Page size sent with every list request.
     */
    private int rows = 10;
    /**
     * Tells processResponseItems whether the pending load came from a top pull or an event reload
     * (true) or from a bottom pull (false).
     */
    private boolean refresh = true;

    @Override
    protected int getContentViewId() {
        // Status is read while the layout id is requested, so getArguments must not be null at
        // this point.
        status =getArguments().getInt("status");
        return R.layout.fragment_my_order;
    }

    @Override
    protected void init() {
        // The isRegistered check keeps a repeated init from registering the fragment twice, which
        // EventBus rejects with an exception.
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull restarts at page 1. A bottom pull keeps page, which already points
                // past the last loaded page. Example: pages 1 and 2 are loaded, page is 3, and a
                // bottom pull requests page 3 with refresh false.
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
                LocalSharedPreferencesUtils.putInt(getActivity(), "enterType", 3);
                Intent intent = new Intent(getActivity(), MyorderDetailActivity.class);
                // The list item is cast to Serializable for the intent, so the item type must
                // implement it or the cast throws.
                intent.putExtra("order", (Serializable) myOrderAdapter.getList().get(position));
                // Request code 1 is the only one onActivityResult reacts to.
                startActivityForResult(intent, 1);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                deleteSeleteIndex = position;
                // Only the order id goes to the dialog. The confirmed id is kept in deletingOrderId
                // for showDeleteResult.
                showNormalDialog(myOrderAdapter.getList().get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }

            @Override
            public void applyRefundClick(View view, int position) {
                 // Opened without waiting for a result; the list reloads only when an
                 // ApplyRefundSuccessEvent of type 2 or 4 arrives.
                 Intent intent=new Intent(getActivity(), ApplyRefundActivity.class);
                 intent.putExtra("order", (Serializable) myOrderAdapter.getList().get(position));
                 startActivity(intent);
            }
        });

    }

    @Override
    protected void initBundleData() {
        getAllOrderList(status,page,rows);
    }

    @Override
    public void showResult(GetOrderListBean getOrderListBean) {
         // A null bean is ignored. Code 1000 loads the data, code 1001 empties the list only while
         // page is still 1, and any other code changes nothing.
         if(getOrderListBean!=null){
             if(getOrderListBean.getCode()==1000){

                 myOrderAdapter.processResponseItems(getOrderListBean.getData(),refresh);
                 // Advanced only on success, so after a failed request the next bottom pull asks
                 // for the same page again.
                 page++;
                 swipyLayout.setRefreshing(false);
             }else if(getOrderListBean.getCode()==1001){
                 // On a later page, 1001 keeps the rows already shown and leaves page unchanged.
                 if(page==1){
                     myOrderAdapter.getList().clear();
                     myOrderAdapter.notifyDataSetChanged();
                 }

             }

         }
    }

    @Override
    public void showDeleteResult(DeleteOrderBean deleteOrderBean) {
         // A null bean or any code other than 1000 leaves the list as it is.
         if(deleteOrderBean!=null){
             if(deleteOrderBean.getCode()==1000){
                 // Removes the row with the confirmed order id, then redraws the whole list.
                 myOrderAdapter.removeById(deletingOrderId);
                 myOrderAdapter.notifyDataSetChanged();
             }
         }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        // Stops the pull spinner; showResult stops it itself only for code 1000.
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String s) {
        ToastUtils.showToast(getActivity(), s);
    }

    private void getAllOrderList(int status,int page,int rows){
        // The user id is read from shared preferences on every call, so a changed stored userId
        // takes effect on the next request.
        getAllOrderListPresenter.getAllOrderList(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"),status,page,rows);
    }

    private void deleteAllFragmentOrder(String orderId){
        // Sends the stored userId with the order id; showDeleteResult handles the reply.
        deleteAllFragmentOrderPresenter.deleteOrder(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"),orderId);
    }

    /**
     * Every event handler here resets page to 1 and refresh to true, then reloads the first page.
     * A delete confirmed in NotDeliverGoodsFragment posts this event, so it reloads this list too.
     */
    public void onEventMainThread(DeleteOrderEvent event) {
        page=1;
        refresh=true;
        getAllOrderList(status,page,rows);
    }

    public void onEventMainThread(PaySuccessEvent event) {
        // Only payment events of type 3 trigger a reload; other types are ignored.
        if(event.getType()==3){
            page=1;
            refresh=true;
            getAllOrderList(status,page,rows);
        }
    }

    public void onEventMainThread(ApplyRefundSuccessEvent event) {
        // Only refund events of type 2 or 4 trigger a reload.
        if(event.getType()==2 || event.getType()==4){
            page=1;
            refresh=true;
            getAllOrderList(status,page,rows);
        }
    }

    public void onEventMainThread(ProductCommentEevent event) {
        page=1;
        refresh=true;
        getAllOrderList(status,page,rows);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering keeps event handlers from running against a destroyed fragment and its
        // released views.
        EventBus.getDefault().unregister(this);
        // A dialog that is still showing is dismissed so its window does not outlive the fragment.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * Shows a confirmation for one order and keeps it in alertDialog for onDestroy; only the
     * positive button sends the delete request.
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
                        // Set before the request goes out, so showDeleteResult removes this order
                        // by id even if row positions shift in the meantime.
                        deletingOrderId = orderId;
                        deleteAllFragmentOrder(orderId);
                    }
                });
        // The negative button has no action of its own, and the dialog simply closes.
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
        // Only request code 1 with result code 1 removes a row. It uses the position saved at
        // click time, so it relies on the list not having changed since that click.
        if(requestCode==1&&resultCode==1){
            myOrderAdapter.getList().remove(deleteSeleteIndex);
            myOrderAdapter.notifyDataSetChanged();

        }
    }
}
