/*
 * Feeds circle posts into a RecyclerView, one row per post with avatar, author name, date, text,
 * repost, comment and like counts, an image grid and an optional quoted repost.
 * processResponseItems fills the list, either replacing it on refresh or appending a page, and
 * removeById can drop one post. Each bind builds fresh nested CommentImageAdapter grids from the
 * post's and the repost's comma-separated image URLs. Row taps, like-icon taps, delete taps and
 * row long presses go to one registered OnItemClickListener with the row's current position.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.commonui.CircleImageView;
import com.ralreza.femaledoctor.commonui.viewpictures.PictureShowIntentActivity;
import com.ralreza.femaledoctor.models.bean.GetCircleListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.TimeUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BraCircleAdapter extends RecyclerView.Adapter<BraCircleAdapter.MyViewHolder>{
    /**
     * Read by position on every bind and edited by setList, removeById and processResponseItems;
     * setList may swap in null, which getItemCount reports as zero rows.
     */
    private List<GetCircleListBean.Data> list=new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public List<GetCircleListBean.Data> getList() {
        return list;
    }

    /**
     * Replaces the backing list without notifying, so the caller must trigger a redraw; later
     * processResponseItems calls then clear and extend this same list object.
     */
    public void setList(List<GetCircleListBean.Data> list) {
        this.list = list;
    }

    /**
     * Removes the row of the post with this id, if it is still listed. The caller redraws.
     */
    public void removeById(int id) {
        // Stops at the first post whose id matches, so at most one row is removed; an id not in
        // the list leaves it unchanged.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                list.remove(i);
                return;
            }
        }
    }

    public BraCircleAdapter(Context context){
        this.context=context;
    }


    /**
     * 刷新数据并重新加载
     * @param newItems
     * @param refresh
     */
    public void processResponseItems(List<GetCircleListBean.Data> newItems, Boolean refresh) {
        // With refresh true the old rows are dropped first, so 10 shown rows plus 5 new ones give
        // 5; with false the same input gives 15. Both paths redraw every row.
        if (refresh) {
            list.clear();
            list.addAll(newItems);
            notifyDataSetChanged();
        } else {
            list.addAll(newItems);
            notifyDataSetChanged();
        }
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView,repostRecyclerView;
        private CircleImageView image;
        private TextView name,date,content_text,share_text,comNum_text,likeNum_text,repost_text,delete_btn;
        private RelativeLayout repost_layout;
        private ImageView repost_image,link_image;
        public MyViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.recyclerView);
            image = (CircleImageView) itemView.findViewById(R.id.image);
            name = (TextView) itemView.findViewById(R.id.name);
            date = (TextView) itemView.findViewById(R.id.date);
            content_text = (TextView) itemView.findViewById(R.id.content_text);
            share_text = (TextView) itemView.findViewById(R.id.share_text);
            comNum_text = (TextView) itemView.findViewById(R.id.comNum_text);
            likeNum_text = (TextView) itemView.findViewById(R.id.likeNum_text);
            repost_layout = (RelativeLayout) itemView.findViewById(R.id.repost_layout);
            repost_text = (TextView) itemView.findViewById(R.id.repost_text);
            delete_btn = (TextView) itemView.findViewById(R.id.delete_btn);
            link_image = (ImageView) itemView.findViewById(R.id.link_image);
            repostRecyclerView = (RecyclerView) itemView.findViewById(R.id.repostRecyclerView);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.bra_circle_item, parent, false);
        Log.i("info","onCreateViewHolder");
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Log.i("info","onBindViewHolder="+position);
        final GetCircleListBean.Data data=list.get(position);

        //头像
        if ("".equals(data.getHeadPortrait())){
            holder.image.setImageResource(R.mipmap.headimage);
        }else {
            BitmapUtil.load(context, data.getHeadPortrait(), R.mipmap.headimage, R.mipmap.headimage, holder.image);
        }
        //发帖人名称
        holder.name.setText(data.getUserName());
        //发帖日期
        try {
            // A null date leaves the date text as it was; a date that TimeUtil cannot parse is
            // only printed.
            if (data.getCreateDate()!=null){
                holder.date.setText(TimeUtil.stringFormat(data.getCreateDate()));
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //内容
        holder.content_text.setText(data.getContent());
        //转发
        holder.share_text.setText(""+data.getRepostNum());
        //评论数
        holder.comNum_text.setText(""+data.getComNum());
        //点赞数
        holder.likeNum_text.setText(""+data.getLikeCount());
        //点赞状态
        holder.link_image.setImageResource(data.getLikeFlag()==0?R.mipmap.thumb_no:R.mipmap.thumb_sec);

        //图片
        if (data.getPurl()!=null) {
            // The URL string is split on commas, so "a.jpg,b.jpg" becomes two cells of the
            // three-column grid below; a new nested adapter is created on each bind.
            final List<String> images = Arrays.asList(data.getPurl().split(","));
            final CommentImageAdapter commentImageAdapter = new CommentImageAdapter(context);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            // Nested scrolling is turned off so the inner grid does not take scroll gestures from
            // the outer list.
            holder.recyclerView.setNestedScrollingEnabled(false);
            holder.recyclerView.setLayoutManager(gridLayoutManager);
            holder.recyclerView.setAdapter(commentImageAdapter);
            commentImageAdapter.processResponseItems(images, true);
            commentImageAdapter.setOnItemClickListener(new CommentImageAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Copies every URL of this post into an ArrayList for the "images" extra; the
                    // index of the tapped cell is not sent to the viewer.
                    ArrayList<String> images=new ArrayList<String>();
                    for (String length:commentImageAdapter.getList()){
                        images.add(length);
                    }
                    Intent intent = new Intent(context, PictureShowIntentActivity.class);
                    intent.putStringArrayListExtra("images",  images);
                    context.startActivity(intent);
                }
                @Override
                public void onItemLongClick(View view, int position) {

                }
            });
        } else {
            // Clearing the adapter removes images that a recycled holder still shows from an
            // earlier post.
            holder.recyclerView.setAdapter(null);
        }

        //转发的评论
        holder.repost_layout.setVisibility(data.getRepost()==null?View.GONE:View.VISIBLE);
        if (data.getRepost()!=null) {
            // The quoted text reads "@name   content"; the coloured span runs from 0 to the name
            // length plus one, so a name "Li" colours indices 0 to 2, the "@" and the name.
            String repost="@"+data.getRepost().getOriginUserName() + "   " + data.getRepost().getOriginContent();
            SpannableString ss = new SpannableString(repost);
            ss.setSpan(new ForegroundColorSpan(Color.parseColor("#729BFD")), 0, data.getRepost().getOriginUserName().length()+1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.repost_text.setText(ss);
            // The repost grid gets no tap listener, so tapping its images opens no viewer.
            if (data.getRepost().getOriginPurl()!=null){
                List<String> repostIamges=Arrays.asList(data.getRepost().getOriginPurl().split(","));
                final CommentImageAdapter repostCommentImageAdapter = new CommentImageAdapter(context);
                GridLayoutManager repostGridLayoutManager = new GridLayoutManager(context, 3);
                holder.repostRecyclerView.setNestedScrollingEnabled(false);
                holder.repostRecyclerView.setLayoutManager(repostGridLayoutManager);
                holder.repostRecyclerView.setAdapter(repostCommentImageAdapter);
                repostCommentImageAdapter.processResponseItems(repostIamges, true);
            } else {
                holder.repostRecyclerView.setAdapter(null);
            }
        }

        // The delete button shows only when the user id stored in shared preferences equals the
        // post's author id; INVISIBLE keeps its space so the row layout does not shift.
        holder.delete_btn.setVisibility(LocalSharedPreferencesUtils.getInt(context,"userId")==data.getUserId()?View.VISIBLE:View.INVISIBLE);

        holder.delete_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener != null) {
                    // Position is read at tap time, so after a removal the listener gets the row's
                    // current index; the logged value is the index from binding.
                    final int pos = holder.getLayoutPosition();
                    onItemClickListener.onDeleteClick(v, pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener != null) {
                    final int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });
        holder.link_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener != null) {
                    final int pos = holder.getLayoutPosition();
                    onItemClickListener.onLikeClick(v, pos);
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
                // Returning true consumes the long press, so the row's click listener does not
                // also fire.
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
        /**
         * 删除条目
         */
        void onDeleteClick(View view, int postion);
        /**
         *点赞
         */
        void onLikeClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
