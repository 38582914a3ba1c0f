/*
 * Read-only list of GetWalletCashListBean.Data records filled by processResponseItems; each row
 * shows the remark, the signed amount and the creation time, and rows have no click handling.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetWalletCashListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 推广订单 钱包的现金转入记录
 */
public class GeneralizeOrderAdapter extends RecyclerView.Adapter<GeneralizeOrderAdapter.MyViewHolder> {
    private List<GetWalletCashListBean.Data> list = new ArrayList<>();
    private Context context;

    public GeneralizeOrderAdapter(Context context) {
        this.context = context;
    }

    public List<GetWalletCashListBean.Data> getList() {
        return list;
    }

    /**
     * Paging merge: refresh true replaces the rows and false appends, e.g. 10 rows plus 10 new
     * gives 20; both cases redraw the whole list. refresh is unboxed and newItems goes to addAll,
     * so neither may be null.
     */
    public void processResponseItems(List<GetWalletCashListBean.Data> newItems, Boolean refresh) {
        if (refresh) {
            list.clear();
        }
        list.addAll(newItems);
        notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private TextView remark_text, amount_text, time_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            remark_text = (TextView) itemView.findViewById(R.id.remark_text);
            amount_text = (TextView) itemView.findViewById(R.id.amount_text);
            time_text = (TextView) itemView.findViewById(R.id.time_text);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.generalize_order_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetWalletCashListBean.Data data = list.get(position);
        holder.remark_text.setText(data.getRemark());
        // Amount 25 shows as "+￥25"; the plus sign is added whatever the value is.
        holder.amount_text.setText("+￥" + data.getAmount());
        holder.time_text.setText(data.getCreateTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
