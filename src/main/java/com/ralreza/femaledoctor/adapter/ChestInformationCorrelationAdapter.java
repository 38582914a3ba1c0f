/*
 * Lists related articles, each row showing a cover image and a title in one shared layout.
 * processResponseItems replaces the list on refresh or appends otherwise, then redraws all rows.
 * Binding reads each article by position, and taps and long presses go to one registered listener
 * with the row's current layout position.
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
import com.ralreza.femaledoctor.models.bean.GetRecommandRelatedArticleBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class ChestInformationCorrelationAdapter extends RecyclerView.Adapter<ChestInformationCorrelationAdapter.MyViewHolder>{
    private List<GetRecommandRelatedArticleBean.Data> list=new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    public List<GetRecommandRelatedArticleBean.Data> getList() {
        return list;
    }

    /**
     * Replaces the list without notifying, so the caller must redraw; a null list reads as zero
     * rows.
     */
    public void setList(List<GetRecommandRelatedArticleBean.Data> list) {
        this.list = list;
    }

    public ChestInformationCorrelationAdapter(Context context){
        this.context=context;
    }


    /**
     * 刷新数据并重新加载
     * @param newItems
     * @param refresh
     */
    public void processResponseItems(List<GetRecommandRelatedArticleBean.Data> newItems, Boolean refresh) {
        // With refresh true the old rows are dropped first, so 6 shown plus 3 new give 3; with
        // false they give 9. Both paths redraw every row.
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
        private TextView name_text;
        private ImageView headPortrait_image;
        public MyViewHolder(View itemView) {
            super(itemView);
            headPortrait_image = (ImageView) itemView.findViewById(R.id.headPortrait_image);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.chest_information_correlation_item, parent, false);
        Log.i("info","onCreateViewHolder");
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        Log.i("info","onBindViewHolder="+position);
        final GetRecommandRelatedArticleBean.Data data=list.get(position);

        // An empty cover URL shows the bundled chestinfo image; any other value is passed to
        // BitmapUtil with that image as both fallback arguments.
        if ("".equals(data.getPurl())){
            holder.headPortrait_image.setImageResource(R.mipmap.chestinfo);
        }else {
            BitmapUtil.load(context, data.getPurl(), R.mipmap.chestinfo, R.mipmap.chestinfo, holder.headPortrait_image);
        }
        holder.name_text.setText(data.getTitle());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener != null) {
                    // Position is read at tap time, so a row that shifted after binding reports
                    // its current index to the listener.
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
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
}
