/*
 * 退款/售后 screen: lists the user's orders with status 6 in pages of ten, and lets each row be opened
 * or deleted. initBundleData loads page 1. A pull from the top reloads page 1 with refresh true,
 * and a pull from the bottom requests the current page with refresh false. page advances after
 * each successful load. Delete asks for confirmation, stores the order id and sends the request,
 * and showDeleteResult removes the row with that id when the server reports success. Tapping a row
 * opens MyorderDetailActivity with that order.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.RefundAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.DeleteOrderBean;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.presenter.DeleteProductOrderPresenter;
import com.ralreza.femaledoctor.presenter.GetAllOrderListPresenter1;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.IOrderFragmentView;

import java.io.Serializable;

/**
 * 退款/售后
 */
public class RefundActivity extends BaseActivity implements IOrderFragmentView{
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    private RefundAdapter refundAdapter;
    private GetAllOrderListPresenter1 getAllOrderListPresenter = new GetAllOrderListPresenter1(this,this);
    private DeleteProductOrderPresenter deleteProductOrderPresenter = new DeleteProductOrderPresenter(this,this);
    /**
     * Next page to request, starting at 1 and raised by one after each successful load.
     */
    private int page = 1;
    private int rows = 10;
    /**
     * True when the pending load came from the initial load or a top pull; it is passed to the
     * adapter along with the results.
     */
    private boolean refresh = true;
    @Bind(R.id.swipyLayout)
    protected SwipyRefreshLayout swipyLayout;
    /**
     * Row picked by the last item or delete click.
     */
    private int deleteSeleteIndex;
    /**
     * Id of the order whose delete was last sent. showDeleteResult removes the row with this id.
     */
    private String deletingOrderId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_refund;
    }

    @Override
    protected void initBundleData() {
        getAllOrderList(6,page,rows);
    }

    @Override
    protected void init() {
        swipyLayout.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // A top pull resets to page 1, while a bottom pull keeps page, which already
                // points past the last page loaded: after pages 1 and 2 have loaded, page is 3.
                page = (direction== SwipyRefreshLayoutDirection.TOP)?1:page;
                if(direction== SwipyRefreshLayoutDirection.TOP){
                    refresh = true;
                }else {
                    refresh = false;
                }
                getAllOrderList(6,page,rows);
            }
        });
        title.setText("退款/售后");
        refundAdapter = new RefundAdapter(this);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(this);
        constructionLayout.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(constructionLayout);
        recyclerView.setAdapter(refundAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(this, LinearLayoutManager.VERTICAL, 20, Color.parseColor("#ececec")));
        refundAdapter.setOnItemClickListener(new RefundAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                deleteSeleteIndex = position;
                Intent intent = new Intent(RefundActivity.this,MyorderDetailActivity.class);
                // The list element is cast to Serializable, so the adapter's item type must
                // implement it or this tap throws ClassCastException.
                intent.putExtra("order",(Serializable)refundAdapter.getList().get(position));
                startActivityForResult(intent,1);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                deleteSeleteIndex = position;
                // The order id is captured now, so confirming deletes this order even if the list
                // changes while the dialog is open.
                showNormalDialog(refundAdapter.getList().get(position).getId());
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    public void showResult(GetOrderListBean bean) {
        if(bean!=null){
            // On code 1000 the adapter gets the data with the current refresh flag, page advances
            // and the spinner stops.
            if(bean.getCode()==1000){
                refundAdapter.processResponseItems(bean.getData(),refresh);
                page++;
                swipyLayout.setRefreshing(false);
            }else if(bean.getCode()==1001){
                if(page==1){
                    refundAdapter.getList().clear();
                    refundAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    public void showDeleteResult(DeleteOrderBean bean) {
        if(bean!=null&&bean.getCode()==1000){
                // Matches by the stored order id rather than by deleteSeleteIndex, so the right
                // row is removed even if a refresh reordered the list, and only the first match
                // goes.
                for (int i = 0; i < refundAdapter.getList().size(); i++) {
                    if (deletingOrderId != null && deletingOrderId.equals(refundAdapter.getList().get(i).getId())) {
                        refundAdapter.getList().remove(i);
                        break;
                    }
                }
                refundAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {
        swipyLayout.setRefreshing(false);
    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * The user id is read from shared preferences under "userId".
     */
    private void getAllOrderList(int status,int pageIndex,int rows){
        getAllOrderListPresenter.getAllOrderList(LocalSharedPreferencesUtils.getInt(this,"userId"),status,pageIndex,rows);
    }

    private void deleteAllFragmentOrder(String orderId) {
        // Stored before sending so that showDeleteResult can find the row once the reply arrives.
        deletingOrderId = orderId;
        deleteProductOrderPresenter.deleteOrder(LocalSharedPreferencesUtils.getInt(this, "userId"), orderId);
    }

    /**
     * Kept so onDestroy can dismiss a confirmation that is still open.
     */
    private AlertDialog alertDialog;

    private void showNormalDialog(final String orderId) {
        final AlertDialog.Builder normalDialog =
                new AlertDialog.Builder(this);
        normalDialog.setTitle("删除提示框");
        normalDialog.setMessage("你确定要取删除该订单吗？");
        normalDialog.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteAllFragmentOrder(orderId);
                    }
                });
        normalDialog.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        // 显示
        alertDialog =  normalDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses a confirmation that is still open so it does not outlive the destroyed
        // activity.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    /**
     * 返回
     */
    @OnClick(R.id.return_btn)
    public void return_btn(){
        finish();
    }
}
