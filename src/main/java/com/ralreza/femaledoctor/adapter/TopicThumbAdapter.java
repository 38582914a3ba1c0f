/*
 * Shows entries of a like list in a RecyclerView: each row has a circular avatar, a username and a
 * date. The backing list is filled by setList or by processResponseItems, which replaces the list
 * on refresh or appends to it, and then the whole view is redrawn. Row taps and long presses are
 * passed to the caller's OnItemClickListener with the position read at tap time.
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
import com.ralreza.femaledoctor.models.bean.GetLikelistBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicThumbAdapter extends RecyclerView.Adapter<TopicThumbAdapter.MyViewHolder> {
    /**
     * Starts empty so appends work at once. setList swaps in the caller's own list, and later
     * updates mutate that object.
     */
    private List<GetLikelistBean.Data> list = new ArrayList<>();
    private Context context;
    private TopicThumbAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public TopicThumbAdapter(Context context) {
        this.context = context;
    }

    public List<GetLikelistBean.Data> getList() {
        return list;
    }

    /**
     * Does not call notifyDataSetChanged; the caller has to trigger a redraw after replacing the
     * list.
     */
    public void setList(List<GetLikelistBean.Data> list) {
        this.list = list;
    }

    /**
     * refresh must be non-null because it is unboxed. For 6 rows and 4 new items, refresh leaves 4
     * rows and append leaves 10.
     */
    public void processResponseItems(List<GetLikelistBean.Data> newItems, Boolean refresh) {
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
        View convertview = LayoutInflater.from(context).inflate(R.layout.topic_thumb_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        MyViewHolder holder = new MyViewHolder(convertview);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        GetLikelistBean.Data data = list.get(position);
        // An empty string uses the default head image. Null or any other value goes to
        // BitmapUtil.loadCircle, with that image as placeholder and error fallback.
        if("".equals(data.getHeadPortrait())){
            holder.image.setImageResource(R.mipmap.headimage);
        }else {
            BitmapUtil.loadCircle(context, data.getHeadPortrait(), R.mipmap.headimage, R.mipmap.headimage, holder.image);
        }
        holder.name.setText(data.getUsername());
        holder.date.setText(data.getCreateDate());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Read when tapped, not captured at bind, so the callback sees the row's
                    // current index even after items above it change.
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
                // Returning true consumes the long press, so the row's click listener is not also
                // fired.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null or empty gives 0 rows; a list of 7 gives 7.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    public void setOnItemClickListener(TopicThumbAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;//头像
        private TextView name;//用户名
        private TextView date;//日期

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            name = itemView.findViewById(R.id.name);
            date = itemView.findViewById(R.id.date);
        }
    }
}
