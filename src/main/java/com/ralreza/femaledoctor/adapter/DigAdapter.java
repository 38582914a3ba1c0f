/*
 * Binds prize products to rows with a picture, a name, a sales count and a button whose label and
 * background follow the item's result flag, and forwards taps to an optional listener. Data enters
 * through processResponseItems or setList, and onBindViewHolder sets up each recycled row and
 * attaches its listeners. A tap on the button also hands the listener a snapshot of the row's
 * picture as a Bitmap, taken from the image view's drawing cache.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetPrizeProductsListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class DigAdapter extends RecyclerView.Adapter<DigAdapter.MyViewHolder> {

    private List<GetPrizeProductsListBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public DigAdapter(Context context) {
        this.context = context;
    }

    public List<GetPrizeProductsListBean.Data> getList() {
        return list;
    }

    public void setList(List<GetPrizeProductsListBean.Data> list) {
        this.list = list;
    }

    /**
     * With refresh true all items are replaced; with false the new items are appended. The whole
     * list is redrawn either way.
     */
    public void processResponseItems(List<GetPrizeProductsListBean.Data> newItems, Boolean refresh) {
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
    public DigAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.dig_item, parent,false);
        Log.i("info", "onCreateViewHolder");
        return new DigAdapter.MyViewHolder(convertview);//将视图传入holder
    }

    @Override
    public void onBindViewHolder(final DigAdapter.MyViewHolder holder, final int position) {
        Log.i("info","onBindViewHolder="+position);
        GetPrizeProductsListBean.Data data = list.get(position);
        // Only an exact empty string shows the default picture without loading; null is passed on
        // to BitmapUtil.load.
        if ("".equals(data.getTitlePic())){
            holder.headPortrait_image.setImageResource(R.mipmap.dig1);
        }else {
            BitmapUtil.load(context, data.getTitlePic(), R.mipmap.dig1, R.mipmap.dig1, holder.headPortrait_image);
        }
        holder.name_text.setText(data.getProductsName());
        // getBuyNum is dereferenced, so it must not be null. An empty value shows a sales count of
        // 0; any other value is shown as given, so "12" gives 销量：12.
        holder.buyNum_text.setText(data.getBuyNum().equals("")?"销量：0":"销量："+data.getBuyNum());
        // successFlag 1 gives the dug-out label on a yellow background and 0 gives the not-dug
        // label on gray. Any other value, for example 2, gives the plain mining label with
        // baritem_sec. The background line below uses the same three cases.
        holder.dig_btn.setText(data.getSuccessFlag()==1?"已挖中":data.getSuccessFlag()==0?"未挖中":"挖矿");
        holder.dig_btn.setBackgroundResource(data.getSuccessFlag()==1?R.drawable.yellow_corners_bg:data.getSuccessFlag()==0?R.drawable.gray_corners_bg:R.drawable.baritem_sec);

        holder.dig_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    int pos = holder.getLayoutPosition();
                    // The drawing cache must be enabled for getDrawingCache to return the rendered
                    // image. The bitmap is copied before the cache is turned off again, so the
                    // listener still has an image after the cache is released.
                    holder.headPortrait_image.setDrawingCacheEnabled(true);
                    Bitmap obmp = Bitmap.createBitmap(holder.headPortrait_image.getDrawingCache());
                    holder.headPortrait_image.setDrawingCacheEnabled(false);
                    onItemClickListener.onDigClick(v,pos,obmp);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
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
                // Consuming the long press keeps a click from following it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list != null && list.size() != 0 ? list.size():0;
    }

    /**
     * Finds the four child views once per created holder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private Button dig_btn;
        private TextView buyNum_text;
        private TextView name_text;
        private ImageView headPortrait_image;


        public MyViewHolder(View itemView) {
            super(itemView);
            dig_btn = (Button) itemView.findViewById(R.id.dig_btn);
            headPortrait_image = (ImageView) itemView.findViewById(R.id.headPortrait_image);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            buyNum_text = (TextView) itemView.findViewById(R.id.buyNum_text);
        }
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * onDigClick also passes the snapshot bitmap; every callback gets the layout position at tap
     * time.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onDigClick(View view, int position, Bitmap bitmap);
    }

}
