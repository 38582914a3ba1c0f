/*
 * Shows prize-record rows in a RecyclerView. Callers feed pages of GetPrizeInfoListBean.Data
 * through processResponseItems, which replaces or extends the backing list and redraws everything.
 * onBindViewHolder then fills each row's image, name and sales text from one item. Clicks and long
 * clicks on a row go to a single optional listener, with the row's current layout position.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetPrizeInfoListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说     明：中奖纪录列表Adapter
 */
public class MyPrizeRecordAdapter extends RecyclerView.Adapter<MyPrizeRecordAdapter.MyViewHolder> {
    /**
     * Backing list shared with getList(), which hands out this same instance, so outside changes
     * need a notify call before they show.
     */
    private List<GetPrizeInfoListBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public MyPrizeRecordAdapter(Context context) {
        this.context = context;
    }

    public List<GetPrizeInfoListBean.Data> getList() {
        return list;
    }

    /**
     * refresh为true时替换列表，为false时追加
     */
    public void processResponseItems(List<GetPrizeInfoListBean.Data> newItems, Boolean refresh) {
        // With refresh true the old rows are dropped first; otherwise newItems are appended after
        // them, so 10 rows plus a page of 10 gives 20.
        if (refresh) {
            list.clear();
        }
        list.addAll(newItems);
        // A full data-change notice, so every visible row is rebound even when only appended items
        // are new.
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.my_prize_record_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, int position) {
        GetPrizeInfoListBean.Data data = list.get(position);
        // An empty picture path shows the local placeholder directly instead of starting an image
        // load.
        if ("".equals(data.getTitlePic())) {
            holder.image.setImageResource(R.mipmap.dig1);
        } else {
            BitmapUtil.load(context, data.getTitlePic(), R.mipmap.dig1, R.mipmap.dig1, holder.image);
        }
        holder.name_text.setText(data.getProductsName());
        // A null or empty buy count shows as a sales count of 0.
        holder.buyNum_text.setText(data.getBuyNum() == null || data.getBuyNum().equals("") ? "销量：0" : "销量：" + data.getBuyNum());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // The position is read when the click happens, not captured at bind time, so
                    // it stays right after rows move.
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
                // Returning true consumes the long press, so the ordinary click listener isn't
                // also fired for the same touch.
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
        private ImageView image;
        private TextView name_text;
        private TextView buyNum_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            buyNum_text = (TextView) itemView.findViewById(R.id.buyNum_text);
        }
    }
}
