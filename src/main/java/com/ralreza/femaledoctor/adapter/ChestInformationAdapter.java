/*
 * Lists articles in a RecyclerView, each row showing a cover image, title, description and
 * creation time. getItemViewType gives the first row its own layout, and all later rows share
 * another. processResponseItems replaces or extends the list and redraws it. Row taps and long
 * presses go to one registered listener with the row's current position.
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
import com.ralreza.femaledoctor.models.bean.GetArticleListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class ChestInformationAdapter extends RecyclerView.Adapter<ChestInformationAdapter.MyViewHolder>{
    private List<GetArticleListBean.Data> list=new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public List<GetArticleListBean.Data> getList() {
        return list;
    }

    /**
     * Swaps the list without notifying, so the caller must redraw; a null list reads as zero rows
     * in getItemCount.
     */
    public void setList(List<GetArticleListBean.Data> list) {
        this.list = list;
    }

    public ChestInformationAdapter(Context context){
        this.context=context;
    }


    /**
     * 刷新数据并重新加载
     * @param newItems
     * @param refresh
     */
    public void processResponseItems(List<GetArticleListBean.Data> newItems, Boolean refresh) {
        // With refresh true the list is cleared before adding, so 8 shown rows plus 4 new ones
        // give 4; with false they give 12. Both paths redraw every row.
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
        private TextView name_text,date_text,comment_text;
        private ImageView headPortrait_image;
        public MyViewHolder(View itemView) {
            super(itemView);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            comment_text = (TextView) itemView.findViewById(R.id.comment_text);
            headPortrait_image = (ImageView) itemView.findViewById(R.id.headPortrait_image);
            date_text = (TextView) itemView.findViewById(R.id.date_text);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview;
        // Type 0 comes only from position 0, so only the top row is inflated from
        // chest_information_item1.
        if (viewType==0) {
            convertview = LayoutInflater.from(context).inflate(R.layout.chest_information_item1, parent, false);
        }else{
            convertview = LayoutInflater.from(context).inflate(R.layout.chest_information_item, parent, false);
        }
        Log.i("info","onCreateViewHolder");
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Log.i("info","onBindViewHolder="+position);
        final GetArticleListBean.Data data=list.get(position);

        // An empty cover URL shows the bundled chestinfo image directly; any other value is loaded
        // through BitmapUtil with that image as both fallback arguments.
        if ("".equals(data.getPurl())){
            holder.headPortrait_image.setImageResource(R.mipmap.chestinfo);
        }else {
            BitmapUtil.load(context, data.getPurl(), R.mipmap.chestinfo, R.mipmap.chestinfo, holder.headPortrait_image);
        }
        holder.name_text.setText(data.getTitle());
        holder.comment_text.setText(data.getDescription());
        holder.date_text.setText(data.getCreateTime());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener != null) {
                    // Reads the position when the tap happens, so a row that moved after binding
                    // reports its current index rather than the bound one.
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
                // Returning true consumes the long press, so the click listener does not also fire
                // for the same touch.
                return true;
            }
        });

    }

    @Override
    public int getItemCount() {
        // A null list and an empty list both report zero rows.
        return list==null||list.size()==0?0:list.size();
    }

    @Override
    public int getItemViewType(int position) {

        // Positions 0, 1 and 2 give types 0, 1 and 1, which onCreateViewHolder maps to the
        // first-row layout and the common layout.
        return position==0?0:1;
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
