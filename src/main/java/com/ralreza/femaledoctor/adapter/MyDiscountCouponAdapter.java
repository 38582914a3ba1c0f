/*
 * List of coupons filled by processResponseItems. Each row shows the discount amount, the minimum
 * spend and the expiry time, and taps and long taps go by current position to an optional
 * listener.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetTicketListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说     明：我的优惠券列表Adapter
 */
public class MyDiscountCouponAdapter extends RecyclerView.Adapter<MyDiscountCouponAdapter.MyViewHolder> {
    /**
     * Exposed as-is by getList, which callers use to map a reported position back to a coupon.
     */
    private List<GetTicketListBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public MyDiscountCouponAdapter(Context context) {
        this.context = context;
    }

    public List<GetTicketListBean.Data> getList() {
        return list;
    }

    /**
     * refresh为true时替换列表，为false时追加
     */
    public void processResponseItems(List<GetTicketListBean.Data> newItems, Boolean refresh) {
        // refresh true clears the rows before adding, and false appends; neither argument may be
        // null, since refresh is unboxed and newItems goes to addAll.
        if (refresh) {
            list.clear();
        }
        list.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.my_discount_coupon_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        GetTicketListBean.Data data = list.get(position);
        // With useAmount 10, limitAmount 100 and overdueTime X, the row reads "￥10", "满100可用"
        // (usable from a spend of 100) and "有效期至：X" (valid until X).
        holder.amount_text.setText("￥" + data.getUseAmount());
        holder.limit_text.setText("满" + data.getLimitAmount() + "可用");
        holder.overdueTime_text.setText("有效期至：" + data.getOverdueTime());
        // Click and long-click listeners are replaced on every bind, so a recycled holder does not
        // keep the previous row's handlers.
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
                // true consumes the long press so it does not also trigger the click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView amount_text;
        private TextView limit_text;
        private TextView overdueTime_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            amount_text = (TextView) itemView.findViewById(R.id.amount_text);
            limit_text = (TextView) itemView.findViewById(R.id.limit_text);
            overdueTime_text = (TextView) itemView.findViewById(R.id.overdueTime_text);
        }
    }
}
