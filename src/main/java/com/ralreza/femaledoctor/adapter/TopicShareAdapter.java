/*
 * Shows repost entries in a RecyclerView: each row has the reposting user's circular avatar, name,
 * content and date. Items arrive only through processResponseItems, which replaces the backing
 * list on refresh or appends to it, then redraws everything. Taps and long presses on a row go to
 * the caller's OnItemClickListener with the row's position read at tap time.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetRepostCircleBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicShareAdapter extends RecyclerView.Adapter<TopicShareAdapter.MyViewHolder> {
    /**
     * There is no setter, so this list object is never swapped; processResponseItems only clears
     * it and adds to it.
     */
    private List<GetRepostCircleBean.Data> list = new ArrayList<>();
    private Context context;
    private TopicShareAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);

    }

    public TopicShareAdapter(Context context) {
        this.context = context;
    }

    /**
     * refresh is unboxed and must not be null. With 10 rows and 5 new items, refresh gives 5 rows
     * and append gives 15.
     */
    public void processResponseItems(List<GetRepostCircleBean.Data> newItems, Boolean refresh) {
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
        View convertview = LayoutInflater.from(context).inflate(R.layout.topic_share_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        MyViewHolder holder = new MyViewHolder(convertview);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        GetRepostCircleBean.Data data = list.get(position);
        // An empty avatar string shows the default image. Any other value, including null, goes to
        // BitmapUtil.loadCircle with the default image as placeholder and error fallback.
        if ("".equals(data.getRepostHeadPortrait())) {
            holder.image.setImageResource(R.mipmap.headimage);
        } else {
            BitmapUtil.loadCircle(context, data.getRepostHeadPortrait(), R.mipmap.headimage, R.mipmap.headimage, holder.image);
        }
        holder.name.setText(data.getRepostUserName());
        holder.content_text.setText(data.getContent());
        holder.date.setText(data.getCreateDate());

      holder.itemView.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               if (onItemClickListener != null) {
                   // Taken at tap time, so the callback gets the row's current position, while the
                   // log below prints the position captured at bind time.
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
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty both count as 0 rows.
        return list!= null && list.size() != 0 ? list.size():0;
    }

    public void setOnItemClickListener(TopicShareAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;//头像
        private TextView name;//用户名
        private TextView date;//日期
        private TextView content_text;//内容

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
            content_text = itemView.findViewById(R.id.content_text);
        }
    }
}
