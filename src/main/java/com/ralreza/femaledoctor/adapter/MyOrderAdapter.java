/*
 * Order list where each row shows the order id, a status label, the order's products in a nested
 * list and the total price. The status number picks the label and decides whether the cancel and
 * refund actions are visible. Taps on those actions, taps on the row and long presses all go to
 * one optional listener with the row's current position. removeById drops a row from the data but
 * leaves redrawing to the caller, while processResponseItems both changes data and redraws.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 每行一个订单：待付款可取消，待发货和待评价可申请退款
 */
public class MyOrderAdapter extends RecyclerView.Adapter<MyOrderAdapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    private List<GetOrderListBean.Data> list = new ArrayList<>();
    private Context context;

    public MyOrderAdapter(Context context) {
        this.context = context;
    }

    public List<GetOrderListBean.Data> getList() {
        return list;
    }

    /**
     * Removes the row of the order with this id, if it is still listed. The caller redraws.
     */
    public void removeById(String id) {
        // Scans in order and stops at the first matching id, so later duplicates stay; a null id
        // or no match leaves the list unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (id != null && id.equals(list.get(i).getId())) {
                list.remove(i);
                return;
            }
        }
    }

    /**
     * refresh true swaps in a new page and false appends; both redraw everything, and neither
     * argument may be null.
     */
    public void processResponseItems(List<GetOrderListBean.Data> newItems, Boolean refresh) {
        if (refresh) {
            this.list.clear();
        }
        this.list.addAll(newItems);
        this.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private TextView orderNo_text, status_text, total_price, cancel_text, refund_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            orderNo_text = (TextView) itemView.findViewById(R.id.orderNo_text);
            status_text = (TextView) itemView.findViewById(R.id.status_text);
            total_price = (TextView) itemView.findViewById(R.id.total_price);
            cancel_text = (TextView) itemView.findViewById(R.id.cancel_text);
            refund_text = (TextView) itemView.findViewById(R.id.refund_text);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            // Nested scrolling is off, so the inner product list does not scroll on its own inside
            // the outer list.
            recyclerView.setNestedScrollingEnabled(false);
            // Set once per holder; each bind gives the inner list a new adapter but keeps this
            // layout manager.
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.my_order_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        GetOrderListBean.Data data = list.get(position);
        int status = data.getStatus();
        holder.orderNo_text.setText("订单号：" + data.getId());
        // Status codes map to labels: 0 awaiting payment, 2 awaiting shipment, 3 awaiting receipt,
        // 4 awaiting review, 5 refund in progress, 6 refund done, 7 reviewed; any other value, 1
        // included, falls through to refund refused.
        holder.status_text.setText(status == 0 ? "待付款" :
                status == 2 ? "待发货" :
                        status == 3 ? "待收货" :
                                status == 4 ? "待评价" :
                                        status == 5 ? "退款中" :
                                                status == 6 ? "退款完成" :
                                                        status == 7 ? "已评价" : "退款拒绝");
        // A new product adapter is made on every bind, so a recycled row never shows the products
        // of the order it held before.
        MyOrderProductAdapter myOrderProductAdapter = new MyOrderProductAdapter(context);
        holder.recyclerView.setAdapter(myOrderProductAdapter);
        // Passing true clears before adding; getProductsDeta() must not return null.
        myOrderProductAdapter.processResponseItems(data.getProductsDeta(), true);
        holder.total_price.setText("合计：￥" + data.getTotalPrice());
        // Cancel shows only for status 0, and refund only for status 2 or 4; e.g. status 3 hides
        // both, and status 4 shows only refund.
        holder.cancel_text.setVisibility(status == 0 ? View.VISIBLE : View.GONE);
        holder.refund_text.setVisibility(status == 2 || status == 4 ? View.VISIBLE : View.GONE);
        holder.cancel_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Cancel taps are reported through onDeleteClick; there is no separate cancel
                    // callback.
                    onItemClickListener.onDeleteClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.refund_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.applyRefundClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, holder.getLayoutPosition());
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongClick(v, holder.getLayoutPosition());
                }
                // true consumes the long press, so the row click does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * 设置回调监听
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Action callbacks only fire from visible texts, so onDeleteClick comes only from status 0
     * rows and applyRefundClick only from status 2 or 4 rows.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onDeleteClick(View view, int position);

        void onItemLongClick(View view, int position);

        void applyRefundClick(View view, int position);
    }
}
