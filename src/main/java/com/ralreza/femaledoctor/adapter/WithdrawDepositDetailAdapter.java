/*
 * Backs a RecyclerView of wallet balance entries, one row per entry, inflated from the
 * withdraw_deposit_detail_item layout. The list is filled by setList or by processResponseItems,
 * which replaces it on refresh or appends to it and then redraws. Binding attaches only click and
 * long-click handlers, which pass the tapped row's current position to the caller's
 * OnItemClickListener. What a row shows comes only from the inflated layout.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetUserWalletBalanceListBean;

import java.util.ArrayList;
import java.util.List;

public class WithdrawDepositDetailAdapter extends RecyclerView.Adapter<WithdrawDepositDetailAdapter.MyViewHolder> {
    /**
     * Starts empty; after setList it is the caller's own list, which processResponseItems then
     * changes in place.
     */
    private List<GetUserWalletBalanceListBean.Data> list = new ArrayList<>();
    private Context context;
    private WithdrawDepositDetailAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener{
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public WithdrawDepositDetailAdapter(Context context){
        this.context=context;
    }
    public List<GetUserWalletBalanceListBean.Data> getList() {
        return list;
    }

    /**
     * Swaps the list without notifying, so the caller must request a redraw.
     */
    public void setList(List<GetUserWalletBalanceListBean.Data> list) {
        this.list = list;
    }

    /**
     * refresh is unboxed and must be non-null. With 2 rows and 3 new items, refresh leaves 3 rows
     * and append leaves 5.
     */
    public void processResponseItems(List<GetUserWalletBalanceListBean.Data> newItems, Boolean refresh) {
        if (refresh) {
            list.clear();
            list.addAll(newItems);
            notifyDataSetChanged();
        } else {
            list.addAll(newItems);
            notifyDataSetChanged();
        }
    }
    @Override
    public WithdrawDepositDetailAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false, so the parent supplies the layout params but the RecyclerView
        // adds the view itself.
        View convertview = LayoutInflater.from(context).inflate(R.layout.withdraw_deposit_detail_item,parent,false);
        Log.i("info", "onCreateViewHolder");
        WithdrawDepositDetailAdapter.MyViewHolder holder = new WithdrawDepositDetailAdapter.MyViewHolder(convertview);
        return holder;
    }
    @Override
    public void onBindViewHolder(final WithdrawDepositDetailAdapter.MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read at tap time, so the listener gets the row's current index and not the
                    // position captured at bind.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
                Log.i("info", "itemView被点击了" + "===>" + position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v, pos);
                }
                Log.i("info", "itemView被长按了" + "===>" + position);
                // Returning true consumes the long press, so the click listener does not fire as
                // well.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty both give 0 rows.
        return list!= null && list.size() != 0 ? list.size():0;
    }
    public void setOnItemClickListener(WithdrawDepositDetailAdapter.OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Holds no view references, since binding writes nothing into the row.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        public MyViewHolder(View itemView) {
            super(itemView);

        }
    }
}
