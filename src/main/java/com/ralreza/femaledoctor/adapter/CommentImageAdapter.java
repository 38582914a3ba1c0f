/*
 * Shows a list of image URL strings as image cells, loading each one through BitmapUtil with a
 * fixed placeholder, and passes taps and long presses to one optional listener. The caller fills
 * the list through processResponseItems or setList. onCreateViewHolder inflates one
 * comment_image_item view per holder, and onBindViewHolder ties each recycled holder to the string
 * at its position.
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

public class CommentImageAdapter extends RecyclerView.Adapter<CommentImageAdapter.MyViewHolder> {

    /**
     * Starts empty so getItemCount is 0 before any data arrives; setList may replace it with the
     * caller's own list object.
     */
    private List<String> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public CommentImageAdapter(Context context) {
        this.context = context;
    }

    public List<String> getList() {
        return list;
    }

    public void setList(List<String> list) {
        this.list = list;
    }

    /**
     * With refresh true the old items are dropped before appending, as for a reload; with false
     * the new items are appended, as for a next page. Both redraw the whole list, and a null
     * refresh throws when it is unboxed.
     */
    public void processResponseItems(List<String> newItems, Boolean refresh) {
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
    public CommentImageAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.comment_image_item, parent,false);
        Log.i("info", "onCreateViewHolder");
        return new CommentImageAdapter.MyViewHolder(convertview);//将视图传入holder
    }

    @Override
    public void onBindViewHolder(final CommentImageAdapter.MyViewHolder holder, final int position) {
        Log.i("info","onBindViewHolder="+position);
        // Only an exact empty string hides the cell; null still goes on to the loader.
        if ("".equals(list.get(position))){
            holder.image.setVisibility(View.GONE);
        }else {
            // Visibility is set back explicitly because a recycled holder may have been hidden for
            // an earlier empty entry.
            holder.image.setVisibility(View.VISIBLE);
            BitmapUtil.load(context, list.get(position), R.mipmap.valticalshoping, R.mipmap.valticalshoping, holder.image);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // The position is read at tap time, because the captured position can be stale
                    // after items shift without a rebind.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v,pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });

        holder.itemView.setOnLongClickListener(new View.OnLongClickListener(){
            @Override
            public boolean onLongClick(View v) {
                if(onItemClickListener != null){
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v,pos);
                }
                Log.i("info","itemView被长按了===>"+position);
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null && list.size() != 0 ? list.size():0;
    }

    /**
     * Looks up the image view once per created holder, so binding does not search the layout
     * again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private ImageView image;


        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
        }
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
