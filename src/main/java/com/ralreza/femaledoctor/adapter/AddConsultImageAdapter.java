/*
 * Shows picked local images in a RecyclerView, followed by one trailing add slot.
 * processResponseItems replaces or appends file paths. onBindViewHolder turns each position into
 * either an image or the add icon. Clicks and long clicks on any cell, including the add slot, go
 * to the one registered OnItemClickListener with the cell's current layout position.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 咨询添加图片适配器
 */
public class AddConsultImageAdapter extends RecyclerView.Adapter<AddConsultImageAdapter.MyViewHolder> {

    private List<String> list = new ArrayList<>();
    private Context context;

    public AddConsultImageAdapter(Context context) {
        this.context = context;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        // The adapter keeps the caller's list itself, so later processResponseItems calls change
        // it too; nothing is redrawn here.
        this.list = list;
    }

    public void processResponseItems(List<String> newItems, Boolean refresh) {
        // With refresh true the old paths are dropped first; with false the new ones are appended.
        // Both branches redraw every cell, and a null newItems makes addAll throw.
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
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.add_consult_image_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        // The position one past the last path is the add slot. With 3 paths, positions 0 to 2 show
        // images and position 3 shows iv_add.
        if (position == list.size()) {
            holder.image.setVisibility(View.GONE);
            holder.iv_add.setVisibility(View.VISIBLE);
        } else {
            holder.image.setVisibility(View.VISIBLE);
            holder.iv_add.setVisibility(View.GONE);
            String url = list.get(position);
            if ("".equals(url)) {
                holder.image.setImageResource(R.mipmap.a14);
            } else {
                BitmapUtil.load(context, "file://" + url, R.mipmap.a14, R.mipmap.a14, holder.image);
            }
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The layout position is read at click time because the captured position can
                    // be out of date after items move.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v, pos);
                }
                Log.i("info", "itemView被长按了===>" + position);
                return true;
            }
        });
    }


    @Override
    public int getItemCount() {
        // The extra item is the add slot: an empty or null list still gives 1 item, so only the
        // add slot shows, while 3 paths give 4.
        return list != null && list.size() != 0 ? list.size() + 1 : 1;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_add;  //添加图片
        private ImageView image;   //图片


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_add = (ImageView) itemView.findViewById(R.id.iv_add);
            image = (ImageView) itemView.findViewById(R.id.image);

        }
    }

    //define interface条目点击回调
    public static interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;

    }
}
