/*
 * Shows replies under a comment, one text line each in the form "name  回复  reply text", with the
 * middle word greyed. The reply list comes from the constructor or setList and is used as given,
 * and neither path calls a notify method. Row taps and long presses go to one registered listener
 * with the row's current position.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetCircleDetailBean;

import java.util.List;

public class CommentChildAdapter extends RecyclerView.Adapter<CommentChildAdapter.MyViewHolder> {
    /**
     * Starts as whatever the constructor receives, null included; getItemCount treats null as no
     * rows.
     */
    private List<GetCircleDetailBean.Data.Info.ReplyInfo> list;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public List<GetCircleDetailBean.Data.Info.ReplyInfo> getList() {
        return list;
    }

    /**
     * Swaps the list without notifying, so the caller must redraw before the new replies show.
     */
    public void setList(List<GetCircleDetailBean.Data.Info.ReplyInfo> list) {
        this.list = list;
    }

    public CommentChildAdapter(Context context,List<GetCircleDetailBean.Data.Info.ReplyInfo> list){
        this.context=context;
        this.list=list;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView comment_text;
        public MyViewHolder(View itemView) {
            super(itemView);
            comment_text = (TextView) itemView.findViewById(R.id.comment_text);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.comment_child_item, parent, false);
        Log.i("info","onCreateViewHolder");
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Log.i("info","onBindViewHolder="+position);
        GetCircleDetailBean.Data.Info.ReplyInfo replyInfo=list.get(position);
        String comment=replyInfo.getReplyCommentName()+"  回复  "+replyInfo.getReplyComment();
        // With the name "Ann" (length 3) the text is "Ann  回复  hi": indices 3 and 4 are spaces and
        // 5 and 6 the word, so the span from length+2 to length+4, 5 to 7, covers only the word.
        int length=replyInfo.getReplyCommentName().length();
        SpannableString ss = new SpannableString(comment);
        // grey out the "回复" word between the two names
        ss.setSpan(new ForegroundColorSpan(Color.parseColor("#9D9D9D")), length+2, length+4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.comment_text.setText(ss);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener != null) {
                    // Reads the position at tap time, so a reply that moved after binding reports
                    // its current index.
                    final int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onItemClickListener != null) {
                    final int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v, pos);
                }
                Log.i("info","itemView被长按了===>"+position);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        return list==null||list.size()==0?0:list.size();
    }

    public interface OnItemClickListener {
        /**
         * 条目被点击
         */
        void onItemClick(View view, int postion);
        /**
         * 条目被长按
         */
        void onItemLongClick(View st, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
