/*
 * Read-only inner list for one order's products, created by MyOrderAdapter on each bind. Rows show
 * the picture, name, unit price and count, and there is no click handling.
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
import com.ralreza.femaledoctor.models.bean.GetOrderListBean;
import com.ralreza.femaledoctor.utils.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单中的商品
 */
public class MyOrderProductAdapter extends RecyclerView.Adapter<MyOrderProductAdapter.MyViewHolder> {
    /**
     * Filled only through processResponseItems; no getter exposes it.
     */
    private List<GetOrderListBean.Data.ProductsDetaBean> list = new ArrayList<>();
    private Context context;

    public MyOrderProductAdapter(Context context) {
        this.context = context;
    }

    /**
     * refresh true empties the list before adding, as MyOrderAdapter requests, and false appends;
     * newItems must be non-null for addAll, and refresh is unboxed.
     */
    public void processResponseItems(List<GetOrderListBean.Data.ProductsDetaBean> newItems, Boolean refresh) {
        if (refresh) {
            this.list.clear();
        }
        this.list.addAll(newItems);
        this.notifyDataSetChanged();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        private ImageView image;
        private TextView name_text, price_text, number_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.image);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            price_text = (TextView) itemView.findViewById(R.id.price_text);
            number_text = (TextView) itemView.findViewById(R.id.number_text);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.my_order_product_item, parent, false);
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GetOrderListBean.Data.ProductsDetaBean productsDetaBean = list.get(position);
        // An empty picture URL shows dig1 without a load; a null URL is not equal to "" and is
        // handed to BitmapUtil.load.
        if ("".equals(productsDetaBean.getTitlePic())) {
            holder.image.setImageResource(R.mipmap.dig1);
        } else {
            // dig1 fills both drawable arguments of BitmapUtil.load.
            BitmapUtil.load(context, productsDetaBean.getTitlePic(), R.mipmap.dig1, R.mipmap.dig1, holder.image);
        }
        holder.name_text.setText(productsDetaBean.getProductsName());
        // A price of 30 and a count of 3 render as "￥30" and "x3".
        holder.price_text.setText("￥" + productsDetaBean.getProductsPrice());
        holder.number_text.setText("x" + productsDetaBean.getCount());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
