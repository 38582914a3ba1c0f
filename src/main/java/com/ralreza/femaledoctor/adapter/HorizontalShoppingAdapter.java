/*
 * Horizontal list of product type names filled through processResponseItems. Each row shows
 * getName() and passes taps and long taps, with their position, to an optional listener; the
 * caller maps a position back to an item through getList().
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetProductTypeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 说     明：横向的商品种类RecyclerView的Adapter
 */
public class HorizontalShoppingAdapter extends RecyclerView.Adapter<HorizontalShoppingAdapter.MyViewHolder> {
    private List<GetProductTypeBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public HorizontalShoppingAdapter(Context context) {
        this.context = context;
    }

    /**
     * Returns the live backing list, so a listener can look up the item at a reported position.
     */
    public List<GetProductTypeBean.Data> getList() {
        return list;
    }

    /**
     * refresh为true时替换列表，为false时追加
     */
    public void processResponseItems(List<GetProductTypeBean.Data> newItems, Boolean refresh) {
        // refresh is unboxed, so it must not be null; newItems must not be null either, since
        // addAll needs a collection.
        if (refresh) {
            list.clear();
        }
        list.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.horizontal_shopping_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.name_text.setText(list.get(position).getName());
        // Listeners are rebuilt on every bind and read onItemClickListener at click time, so a
        // listener set after binding still gets events; with none set, taps do nothing.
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
                // true consumes the long press so no click follows it.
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
        private TextView name_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
        }
    }
}
