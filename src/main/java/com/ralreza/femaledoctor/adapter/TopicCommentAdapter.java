/*
 * Shows circle comments in a RecyclerView: each row has an avatar, name, date and comment text,
 * plus a nested list of that comment's replies. Callers fill the backing list with
 * processResponseItems, which replaces it on refresh and appends to it otherwise, or with setList.
 * onBindViewHolder builds a new CommentChildAdapter for each row's replies. It forwards three
 * kinds of tap to the one OnItemClickListener the caller sets: reply taps, taps on the comment
 * icon and long presses on the row. The position given to the listener is read from the holder
 * when the tap happens.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.models.bean.GetCircleDetailBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class TopicCommentAdapter extends RecyclerView.Adapter<TopicCommentAdapter.MyViewHolder> {
    /**
     * Starts empty, so appending works before any setList. After setList, processResponseItems
     * changes the caller's list object in place.
     */
    private List<GetCircleCommentListBean.Data.Info> list = new ArrayList<>();
    private Context context;
    /**
     * Optional. Each relay checks it for null, so taps made before setOnItemClickListener are only
     * logged.
     */
    private TopicCommentAdapter.OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
        void onCommentClick(View view, int position);

        void onItemLongClick(View view, int position);

        /**
         * This adapter passes the parent row's layout position as id and the reply's index in the
         * nested list as position.
         */
        void onChildClick(View view, int id, int position, GetCircleDetailBean.Data.Info.ReplyInfo reply);
    }

    public TopicCommentAdapter(Context context) {
        this.context = context;
    }

    public List<GetCircleCommentListBean.Data.Info> getList() {
        return list;
    }

    /**
     * Does not notify the adapter, so the caller must trigger a redraw after swapping lists.
     */
    public void setList(List<GetCircleCommentListBean.Data.Info> list) {
        this.list = list;
    }

    /**
     * refresh is unboxed, so it must not be null. With 3 rows and 2 new items, true leaves 2 rows
     * and false leaves 5. Either way the whole list is redrawn.
     */
    public void processResponseItems(List<GetCircleCommentListBean.Data.Info> newItems, Boolean refresh) {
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
        View convertview = LayoutInflater.from(context).inflate(R.layout.topic_comment_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        MyViewHolder holder = new MyViewHolder(convertview);
        return holder;
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        final GetCircleCommentListBean.Data.Info info = list.get(position);
        //图片
        if ("".equals(info.getHeadPortrait())) {
            // Only an empty avatar string shows the default head image directly. Any other value,
            // including null, goes to BitmapUtil.load, with the same image as placeholder and
            // error fallback.
            holder.image.setImageResource(R.mipmap.headimage);
        } else {
            BitmapUtil.load(context, info.getHeadPortrait(), R.mipmap.headimage, R.mipmap.headimage, holder.image);
        }
        holder.name_text.setText(info.getCommentName());
        holder.date_text.setText(info.getCreateDate());
        holder.content_text.setText(info.getComment());

        // Set visible on every bind, so a recycled holder never keeps a hidden reply area.
        holder.recyclerView_layout.setVisibility(View.VISIBLE);
        // A new child adapter and layout manager are made on each bind, so a reused holder shows
        // this row's replies and not those of an earlier row.
        CommentChildAdapter commentChildAdapter = new CommentChildAdapter(context,info.getReplyInfo());
        LinearLayoutManager commentLayout = new LinearLayoutManager(context);
        commentLayout.setOrientation(LinearLayoutManager.VERTICAL);
        holder.recyclerView.setNestedScrollingEnabled(false); //禁用滑动事件,不让它的滑动事件覆盖父类的滑动事件
        holder.recyclerView.setLayoutManager(commentLayout);
        holder.recyclerView.setAdapter(commentChildAdapter);
        commentChildAdapter.setOnItemClickListener(new CommentChildAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (onItemClickListener != null) {
                    // Read when tapped, so a row that moved after binding reports its current
                    // index.
                    int pos = holder.getLayoutPosition();
                    // The reply is looked up by its child index in this row's reply list and cast
                    // to the type the listener takes.
                    onItemClickListener.onChildClick(view, pos, position,
                            (GetCircleDetailBean.Data.Info.ReplyInfo) info.getReplyInfo().get(position));
                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        holder.comment_iamge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onCommentClick(v, pos);
                }
                // Logs the bind-time position, which can differ from pos if rows shifted.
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
                // Returning true consumes the long press, so the row does not also register a
                // normal click.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null or empty list both give 0 rows; otherwise the size is returned, e.g. 4 items give
        // 4.
        return list!= null && list.size() != 0 ? list.size():0;
    }

    public void setOnItemClickListener(TopicCommentAdapter.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Looks up the row's views once when the holder is created, so binding does not repeat
     * findViewById.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;//头像
        private ImageView comment_iamge;//评论
        private TextView name_text;//用户名
        private TextView date_text;//日期
        private TextView content_text;//内容
        private RecyclerView recyclerView;//二级评论的集合
        private LinearLayout recyclerView_layout;//二级评论的布局

        public MyViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            comment_iamge = itemView.findViewById(R.id.comment_iamge);
            name_text = itemView.findViewById(R.id.name_text);
            date_text = itemView.findViewById(R.id.date_text);
            content_text = itemView.findViewById(R.id.content_text);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            recyclerView_layout = itemView.findViewById(R.id.recyclerView_layout);
        }
    }
}
