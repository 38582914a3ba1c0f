/*
 * Lists refund orders, each row showing that order's products in a nested vertical list and the
 * order total after a refund-amount label. Each bind makes a new MyOrderProductAdapter, so a
 * recycled row shows only its own products. Taps on cancel_text, row taps and row long presses go
 * to the listener with the layout position at that moment. The adapter itself never removes or
 * changes orders.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.RecyclerViewDivider;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 退款
 */
public class RefundAdapter extends RecyclerView.Adapter<RefundAdapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Backing rows. processResponseItems edits this object in place, while setList swaps it
     * without notifying RecyclerView.
     */
    private List<GetOrderListBean.Data> list = new ArrayList<>();
    private Context context;

    public RefundAdapter(Context context) {
        this.context = context;
    }

    public List<GetOrderListBean.Data> getList() {
        return list;
    }

    public void setList(List<GetOrderListBean.Data> list) {
        this.list = list;
    }

    /**
     * With refresh true the rows are replaced; otherwise newItems are appended. Both paths redraw
     * all rows, and a null refresh throws on unboxing.
     */
    public void processResponseItems(List<GetOrderListBean.Data> newItems, Boolean refresh) {
        if (refresh) {
            this.list.clear();
            this.list.addAll(newItems);
            this.notifyDataSetChanged();
        } else {
            this.list.addAll(newItems);
            this.notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView total_price,cancel_text;
                public MyViewHolder(View itemView) {
            super(itemView);
            cancel_text = (TextView) itemView.findViewById(R.id.cancel_text);
            total_price = (TextView) itemView.findViewById(R.id.total_price);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            // Added in the holder constructor rather than at bind, so each nested list gets the
            // divider (size argument 2, color #ececec) once. Adding it at bind would stack another
            // divider on every rebind.
            recyclerView.addItemDecoration(new RecyclerViewDivider(context,LinearLayoutManager.VERTICAL,2, Color.parseColor("#ececec")));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.refund_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        MyViewHolder holder = new MyViewHolder(convertview);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        final MyViewHolder orderManagementVH = holder;
        final GetOrderListBean.Data data = list.get(position);
        // A new adapter per bind keeps a recycled holder from showing the previous order's
        // products.
        final MyOrderProductAdapter myOrderProductAdapter = new MyOrderProductAdapter(context);
        LinearLayoutManager constructionLayout = new LinearLayoutManager(context);
        constructionLayout.setOrientation(RecyclerView.VERTICAL);
        // Turns off nested scrolling so the product list does not scroll separately inside the
        // outer list.
        orderManagementVH.recyclerView.setNestedScrollingEnabled(false);
        orderManagementVH.recyclerView.setLayoutManager(constructionLayout);
        orderManagementVH.recyclerView.setAdapter(myOrderProductAdapter);
        // refresh true replaces anything the new adapter holds with this order's products.
        myOrderProductAdapter.processResponseItems(data.getProductsDeta(), true);
        // The total is appended in its string form after the label and the ￥ sign.
        orderManagementVH.total_price.setText("退款金额：￥" + data.getTotalPrice());
        orderManagementVH.cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    // The cancel text reports onDeleteClick; removing the order and refreshing is
                    // left to the host.
                    onItemClickListener.onDeleteClick(v, pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });
                orderManagementVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });

        orderManagementVH.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int pos = orderManagementVH.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v, pos);
                }
                Log.i("info", "itemView被长按了===>" + position);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // No null check here, so setList must never be given null, or counting rows throws.
        return list.size();
    }

    /**
     * 设置回调监听
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Row callbacks, given layout positions read when the user taps.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onDeleteClick(View view, int position);

        void onItemLongClick(View view, int position);
    }
}
