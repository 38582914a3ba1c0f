/*
 * Read-only list of cart items fed by processResponseItems. Each row shows the picture, product
 * name, size and color, unit price and count, with no click handling.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetShoppingCarListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 说     明：购物车多件商品确认订单的商品列表Adapter
 */
public class MoreShoppingCartAdapter extends RecyclerView.Adapter<MoreShoppingCartAdapter.MyViewHolder> {
    /**
     * Starts empty and belongs to the adapter; callers change it only through
     * processResponseItems.
     */
    private List<GetShoppingCarListBean.Data> list = new ArrayList<>();
    private Context context;

    public MoreShoppingCartAdapter(Context context) {
        this.context = context;
    }

    /**
     * refresh为true时替换列表，为false时追加
     */
    public void processResponseItems(List<GetShoppingCarListBean.Data> newItems, Boolean refresh) {
        if (refresh) {
            list.clear();
        }
        list.addAll(newItems);
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.more_shopping_cart_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetShoppingCarListBean.Data data = list.get(position);
        // An empty picture URL shows dig1 directly without calling BitmapUtil; a null URL does not
        // equal "" and goes to BitmapUtil.load like any other value.
        if ("".equals(data.getTitlePic())) {
            holder.image.setImageResource(R.mipmap.dig1);
        } else {
            // dig1 is passed for both drawable arguments of BitmapUtil.load.
            BitmapUtil.load(context, data.getTitlePic(), R.mipmap.dig1, R.mipmap.dig1, holder.image);
        }
        holder.title_text.setText(data.getProductName());
        // Size and color are joined by two spaces, e.g. "M  Red".
        holder.colorOrsize_text.setText(data.getSize() + "  " + data.getColor());
        // A price of 59 shows as "￥59", and a count of 2 as "x2".
        holder.price_text.setText("￥" + data.getPrice());
        holder.number_text.setText("x" + data.getCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title_text;
        private TextView colorOrsize_text;
        private TextView price_text;
        private TextView number_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            title_text = (TextView) itemView.findViewById(R.id.title_text);
            colorOrsize_text = (TextView) itemView.findViewById(R.id.colorOrsize_text);
            price_text = (TextView) itemView.findViewById(R.id.price_text);
            number_text = (TextView) itemView.findViewById(R.id.number_text);
        }
    }
}
