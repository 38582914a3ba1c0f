/*
 * A reduced address list: each row shows only the recipient, phone and base address, with no
 * checkbox or edit button. Only row clicks and long presses go to the optional listener. Data
 * flows in through processResponseItems or setList and is bound row by row in onBindViewHolder,
 * which recreates the listeners on each bind.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressAdapter1 extends RecyclerView.Adapter<DeliveryAddressAdapter1.MyViewHolder> {

    /**
     * Starts as an empty list; setList swaps in the caller's list without copying it or notifying.
     */
    private List<GetAddressListBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public DeliveryAddressAdapter1(Context context) {
        this.context = context;
    }

    public List<GetAddressListBean.Data> getList() {
        return list;
    }

    public void setList(List<GetAddressListBean.Data> list) {
        this.list = list;
    }

    /**
     * With refresh true the list is cleared before appending; with false it only appends. Both
     * redraw every row, and a null refresh throws when it is unboxed.
     */
    public void processResponseItems(List<GetAddressListBean.Data> newItems, Boolean refresh) {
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
    public DeliveryAddressAdapter1.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.delivery1_address_item, parent,false);
        Log.i("info", "onCreateViewHolder");
        return new DeliveryAddressAdapter1.MyViewHolder(convertview);//将视图传入holder
    }

    @Override
    public void onBindViewHolder(final DeliveryAddressAdapter1.MyViewHolder holder, final int position) {
        Log.i("info","onBindViewHolder="+position);
        GetAddressListBean.Data data = list.get(position);
        // A null name falls back to an anonymous recipient label.
        holder.name_text.setText(data.getName()!=null?"收货人："+data.getName():"收货人：匿名");
        holder.phone_text.setText(data.getTel());
        // Only the base address is shown; detailAddress is not used here.
        holder.adress_text.setText(data.getAddress());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // The position is taken when tapped, because the bound position may be
                    // outdated after items move.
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
                // True marks the long press as handled, so no click follows.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows instead of throwing.
        return list != null && list.size() != 0 ? list.size():0;
    }

    /**
     * The holder looks up its three text views once, at creation.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView name_text;
        private TextView phone_text;
        private TextView adress_text;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            phone_text = (TextView) itemView.findViewById(R.id.phone_text);
            adress_text = (TextView) itemView.findViewById(R.id.adress_text);
        }
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Both callbacks receive the row's layout position at the moment of the tap.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
    }

}
