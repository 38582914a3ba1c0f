/*
 * Binds product entries to rows showing the product name, a price with a ￥ prefix, a sales-count
 * line and a title picture. Data enters through setList, which swaps the list object, or
 * processResponseItems, which clears or appends and then redraws the whole list. Taps and long
 * presses on a row are passed to the caller's OnItemClickListener with the row's position read
 * when tapped.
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
import com.ralreza.femaledoctor.models.bean.ProductListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说     明：竖向购物RecyclerView的Adapter
 */
public class VerticalShoppingAdapter extends RecyclerView.Adapter<VerticalShoppingAdapter.MyViewHolder> {
    /**
     * Initialised empty so processResponseItems can append before any setList call.
     */
    private List<ProductListBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;


    public interface OnItemClickListener{
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public VerticalShoppingAdapter(Context context){
        this.context=context;
    }
    public List<ProductListBean.Data> getList() {
        return list;
    }

    /**
     * Replaces the list reference without notifying; later processResponseItems calls modify this
     * same object.
     */
    public void setList(List<ProductListBean.Data> list) {
        this.list = list;
    }

    /**
     * refresh is unboxed, so null is not allowed. With 8 rows and 8 new items, refresh keeps 8 and
     * append makes 16, and both redraw everything.
     */
    public void processResponseItems(List<ProductListBean.Data> newItems, Boolean refresh) {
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
    public VerticalShoppingAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View convertview = LayoutInflater.from(context).inflate(R.layout.vertical_shopping_item,parent,false);
        Log.i("info", "onCreateViewHolder");
        VerticalShoppingAdapter.MyViewHolder holder = new VerticalShoppingAdapter.MyViewHolder(convertview);
        return holder;
    }
    @Override
    public void onBindViewHolder(final VerticalShoppingAdapter.MyViewHolder holder, final int position) {
        Log.i("info", "onBindViewHolder=" + position);
        ProductListBean.Data data = list.get(position);
        holder.name_text.setText(data.getProductsName());
        // The price is turned into a string after a ￥ sign, e.g. 25 is shown as "￥25".
        holder.fee_text.setText("￥"+data.getPrice());
        // When BuyNum is null, the text is cleared on this bind so a recycled row shows nothing.
        // An empty value shows "销量：0", and "12" shows "销量：12".
        if(data.getBuyNum() != null){
            // The null test comes first, so equals is never called on a null value.
            holder.buyNum_text.setText(data.getBuyNum().equals("") ? "销量：0" :"销量："+data.getBuyNum());
        }else {
            holder.buyNum_text.setText("");
        }
        // An empty picture string shows the default product image. Null and any other value go to
        // BitmapUtil.load, with that image as placeholder and error fallback.
        if("".equals(data.getTitlePic())){
            holder.brandCat_image.setImageResource(R.mipmap.valticalshoping);
        }else {
            BitmapUtil.load(context, data.getTitlePic(), R.mipmap.valticalshoping, R.mipmap.valticalshoping, holder.brandCat_image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    // Taken at tap time so the index matches the row's current place, while the
                    // log below prints the bind-time position.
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
                // Returning true consumes the long press, so no click is fired afterwards.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Null and empty both yield 0 rows.
        return list!= null && list.size() != 0 ? list.size():0;
    }
    public void setOnItemClickListener(VerticalShoppingAdapter.OnItemClickListener onItemClickListener) {

        this.onItemClickListener = onItemClickListener;
    }
    /**
     * Caches the four row views found in the inflated item layout.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView brandCat_image;
        private TextView name_text;
        private TextView fee_text;
        private TextView buyNum_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_text = itemView.findViewById(R.id.name_text);
            fee_text = itemView.findViewById(R.id.fee_text);
            buyNum_text = itemView.findViewById(R.id.buyNum_text);
            brandCat_image = itemView.findViewById(R.id.brandCat_image);
        }
    }
}
