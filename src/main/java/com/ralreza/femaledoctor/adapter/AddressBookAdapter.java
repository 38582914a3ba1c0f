/*
 * Lists friend entries from GetCommentListbean.Data, each with a round head portrait, a name and
 * two counts. processResponseItems replaces or appends entries and redraws every row.
 * onBindViewHolder fills a recycled holder from the entry at its position. Clicks and long clicks
 * on a row reach the registered OnItemClickListener with the row's layout position at click time.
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
import com.ralreza.femaledoctor.models.bean.GetCommentListbean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录适配器
 */
public class AddressBookAdapter extends RecyclerView.Adapter<AddressBookAdapter.MyViewHolder> {

    private List<GetCommentListbean.Data> list = new ArrayList<>();
    private Context context;

    public AddressBookAdapter(Context context) {
        this.context = context;
    }

    public List<GetCommentListbean.Data> getList() {
        return list;
    }

    public void setList(List<GetCommentListbean.Data> list) {
        // The adapter keeps the caller's list itself, so later processResponseItems calls change
        // it; this call does not redraw.
        this.list = list;
    }

    public void processResponseItems(List<GetCommentListbean.Data> newItems, Boolean refresh) {
        // Refresh replaces the entries and appending keeps them. For example, 10 shown plus 5 new
        // gives 5 rows on refresh and 15 when appending.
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
        View convertview = LayoutInflater.from(context).inflate(R.layout.address_book_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        final GetCommentListbean.Data data = list.get(position);
        // Only an exactly empty URL gets the bundled headimage. Any other value is loaded as a
        // circle, with headimage as both placeholder and error image.
        if ("".equals(data.getFriendHeadPortrait())) {
            holder.headPortrait_image.setImageResource(R.mipmap.headimage);
        } else {
            BitmapUtil.loadCircle(context, data.getFriendHeadPortrait(), R.mipmap.headimage, R.mipmap.headimage, holder.headPortrait_image);
        }

        holder.name_text.setText(data.getFriendName());
        // Appending "" turns the counts into text; an int passed straight to setText would be read
        // as a string resource ID.
        holder.friend_num_text.setText(data.getFCount() + "");
        holder.ccount_num_text.setText(data.getCcount() + "");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Using the layout position at click time keeps the callback index right after
                    // rows move, unlike the position captured at bind time.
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
        // Returns the list size. A list set to null through setList shows no rows instead of
        // failing here.
        return list != null && list.size() != 0 ? list.size() : 0;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView headPortrait_image; //头像
        private TextView name_text;  //名字
        private TextView friend_num_text;  //朋友个数
        private TextView ccount_num_text;  //共同好友个数

        public MyViewHolder(View itemView) {
            super(itemView);
            headPortrait_image = (ImageView) itemView.findViewById(R.id.headPortrait_image);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            friend_num_text = (TextView) itemView.findViewById(R.id.friend_num_text);
            ccount_num_text= (TextView) itemView.findViewById(R.id.ccount_num_text);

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
