/*
 * Lists comments, each row showing the commenter's avatar loaded with BitmapUtil.loadCircle, name,
 * date and text, plus a nested three-column image grid built from the compurl field. Every bind
 * creates a fresh CommentImageAdapter or clears the grid, so a recycled holder never shows the
 * images of the row it held before. Taps and long presses on a whole row go to the listener with
 * the row's layout position at that moment. Data arrives through processResponseItems or setList.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetCircleCommentListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductCommentAdapter extends RecyclerView.Adapter<ProductCommentAdapter.MyViewHolder> {
    private OnItemClickListener onItemClickListener;
    /**
     * Backing rows. processResponseItems edits this object in place, while setList swaps it
     * without notifying RecyclerView.
     */
    private List<GetCircleCommentListBean.Data.Info> list = new ArrayList<>();
    private Context context;

    public ProductCommentAdapter(Context context) {
        this.context = context;
    }

    public List<GetCircleCommentListBean.Data.Info> getList() {
        return list;
    }

    public void setList(List<GetCircleCommentListBean.Data.Info> list) {
        this.list = list;
    }

    /**
     * With refresh true the rows are replaced; with false newItems are appended, so 4 rows plus 6
     * gives 10. Both paths redraw all rows. A null refresh throws on unboxing.
     */
    public void processResponseItems(List<GetCircleCommentListBean.Data.Info> newItems, Boolean refresh) {
        if (refresh) {
            this.list.clear();
            this.list.addAll(newItems);
            this.notifyDataSetChanged();
        } else {
            this.list.addAll(newItems);
            this.notifyDataSetChanged();
        }
    }

    /**
     * Finds the row's views once per inflated row so binding can reuse them.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView recyclerView;
        private ImageView image;
        private TextView name,date,content_text;
        public MyViewHolder(View itemView) {
            super(itemView);
            // Holds the nested grid of comment images that onBindViewHolder fills.
            recyclerView=(RecyclerView) itemView.findViewById(R.id.recyclerView);
            image=(ImageView) itemView.findViewById(R.id.image);
            content_text=(TextView) itemView.findViewById(R.id.content_text);
            date=(TextView) itemView.findViewById(R.id.date);
            name=(TextView) itemView.findViewById(R.id.name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.product_comment_item, parent, false);
        Log.i("info", "onCreateViewHolder");
        MyViewHolder holder = new MyViewHolder(convertview);
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        final MyViewHolder orderManagementVH = holder;
        GetCircleCommentListBean.Data.Info info=list.get(position);
        // Only an empty avatar string gets the placeholder directly; other values go to loadCircle
        // with R.mipmap.dig1 passed for both extra image arguments.
        if("".equals(info.getHeadPortrait())){
            orderManagementVH.image.setImageResource(R.mipmap.dig1);
        }else{
            BitmapUtil.loadCircle(context, info.getHeadPortrait(), R.mipmap.dig1, R.mipmap.dig1, orderManagementVH.image);
        }
        orderManagementVH.name.setText(info.getCommentName());
        orderManagementVH.date.setText(info.getCreateDate());
        orderManagementVH.content_text.setText(info.getComment());
        // Compurl is split on commas into image addresses. For example, "a.jpg,b.jpg" gives two
        // cells in a three-column grid. A null value leaves the grid empty.
        if(info.getCompurl()!=null){
            // String.split keeps empty pieces in the middle but drops trailing ones. So
            // "a.jpg,,b.jpg" gives three entries with one empty, and "a.jpg," gives one.
            List<String> images=Arrays.asList(info.getCompurl().split(","));
            CommentImageAdapter commentImageAdapter=new CommentImageAdapter(context);
            GridLayoutManager gridLayoutManager=new GridLayoutManager(context,3);
            // Turns off nested scrolling so the grid does not scroll separately inside the outer
            // list.
            orderManagementVH.recyclerView.setNestedScrollingEnabled(false);
            orderManagementVH.recyclerView.setLayoutManager(gridLayoutManager);
            orderManagementVH.recyclerView.setAdapter(commentImageAdapter);
            commentImageAdapter.processResponseItems(images,true);
        }else{
            // Needed because the holder may come from a row that had images; without it the old
            // grid would stay visible.
            orderManagementVH.recyclerView.setAdapter(null);
        }
        orderManagementVH.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( onItemClickListener!= null){
                    // Read at tap time, so the index follows the row even if rows shifted after
                    // binding.
                    int pos = orderManagementVH.getLayoutPosition();
                    onItemClickListener.onItemClick(v,pos);
                }
                Log.i("info", "itemView被点击了===>" + position);
            }
        });

        orderManagementVH.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if( onItemClickListener!= null){
                    int pos = orderManagementVH.getLayoutPosition();
                    onItemClickListener.onItemLongClick(v,pos);
                }
                Log.i("info", "itemView被长按了===>" + position);
                // Returning true consumes the long press, so the click listener does not also
                // fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Gives 0 for a null or empty list, otherwise its size.
        return list == null || list.size() == 0 ? 0 : list.size();
    }

    /**
     * 设置回调监听
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener){
        this.onItemClickListener = listener;
    }

    /**
     * Callbacks for whole-row taps and long presses, given layout positions.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view,int position);
    }
}
