/*
 * Single-choice list of text chips. The row whose index equals selected is drawn pink with white
 * text, and the rest are grey with dark text. A tap moves selected, redraws every row and then
 * reports the position to the optional listener; long taps are only reported.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 说     明：选择颜色（SizeChoseAdapter：尺寸）的Adapter，选中的一项高亮
 */
public class ColorChoseAdapter extends RecyclerView.Adapter<ColorChoseAdapter.MyViewHolder> {
    /**
     * The empty list is replaced by the constructor argument, which is kept by reference.
     */
    private List<String> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    /**
     * Starts at 0, so the first row is highlighted before any tap; it is not reset when the list
     * changes.
     */
    private int selected = 0;

    public ColorChoseAdapter(Context context, List<String> list) {
        this.context = context;
        this.list = list;
    }

    public List<String> getList() {
        return list;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.color_chose_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        holder.name_text.setText(list.get(position));
        // Example: with selected 1 and items A, B, C, only B gets #E84477 with white text; A and C
        // get #EEEEEE with #333333.
        holder.name_text.setBackgroundColor(position == selected ? Color.parseColor("#E84477") : Color.parseColor("#EEEEEE"));
        holder.name_text.setTextColor(position == selected ? Color.WHITE : Color.parseColor("#333333"));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getLayoutPosition is read at click time instead of the bound position, which can
                // be stale by then.
                selected = holder.getLayoutPosition();
                // A full redraw is needed so the previously selected row is rebound in the grey
                // colors.
                notifyDataSetChanged();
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
                // Returning true consumes the long press, so it does not also count as a click and
                // change the selection.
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
