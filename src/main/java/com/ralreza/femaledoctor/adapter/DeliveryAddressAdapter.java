/*
 * Binds delivery address records to rows that show the recipient, phone, full address and a
 * default-address checkbox, and reports four kinds of taps to one optional listener. Data comes in
 * through processResponseItems or setList. onBindViewHolder fills each recycled row and reattaches
 * listeners that look up the row's current position when tapped. The adapter changes no address
 * itself: checkbox and edit taps are only forwarded, so the listener must update the data and
 * refresh the list.
 */
package com.ralreza.femaledoctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.models.bean.GetAddressListBean;

import java.util.ArrayList;
import java.util.List;

public class DeliveryAddressAdapter extends RecyclerView.Adapter<DeliveryAddressAdapter.MyViewHolder> {

    private List<GetAddressListBean.Data> list = new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;
    public DeliveryAddressAdapter(Context context) {
        this.context = context;
    }

    public List<GetAddressListBean.Data> getList() {
        return list;
    }

    /**
     * Keeps the caller's list object as it is and does not notify; call notifyDataSetChanged after
     * it.
     */
    public void setList(List<GetAddressListBean.Data> list) {
        this.list = list;
    }

    /**
     * With refresh true all rows are replaced; with false the new rows are appended, as for
     * paging. Either way the whole list is redrawn.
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
    public DeliveryAddressAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.delivery_address_item, parent,false);
        Log.i("info", "onCreateViewHolder");
        return new DeliveryAddressAdapter.MyViewHolder(convertview);//将视图传入holder
    }

    @Override
    public void onBindViewHolder(final DeliveryAddressAdapter.MyViewHolder holder, final int position) {
        Log.i("info","onBindViewHolder="+position);
        GetAddressListBean.Data data = list.get(position);
        // A null name shows the recipient label with an anonymous placeholder instead of the word
        // null.
        holder.name_text.setText(data.getName()!=null?"收货人："+data.getName():"收货人：匿名");
        holder.phone_text.setText(data.getTel());
        // The detail part is appended directly, with no separator. When it is null only the base
        // address shows, so null is never printed.
        if (data.getDetailAddress()!=null){
            holder.adress_text.setText(data.getAddress()+data.getDetailAddress());
        }else {
            holder.adress_text.setText(data.getAddress());
        }

        // Checked exactly when defaultFlag is 1; any other value leaves it unchecked. It is set on
        // every bind because recycled rows keep the previous row's state.
        holder.checkbox.setChecked(data.getDefaultFlag()==1?true:false);

        // A tap toggles the box on screen by itself; the shown state only follows defaultFlag
        // again on the next bind.
        holder.checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    // Read at tap time rather than taken from position, which can be stale after
                    // items move without a rebind.
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onCheckBox(v,pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });

        holder.edit_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemClickListener != null){
                    int pos = holder.getLayoutPosition();
                    onItemClickListener.onEditClick(v,pos);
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
                // Consuming the long press stops a click from also firing.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        // Returns 0 when setList has set a null list.
        return list != null && list.size() != 0 ? list.size():0;
    }

    /**
     * Looks up each row's child views once when the holder is created, so binding does not search
     * the layout again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder{

        private TextView name_text;
        private TextView phone_text;
        private TextView adress_text;
        private CheckBox checkbox;
        private ImageView edit_image;

        public MyViewHolder(View itemView) {
            super(itemView);
            name_text = (TextView) itemView.findViewById(R.id.name_text);
            phone_text = (TextView) itemView.findViewById(R.id.phone_text);
            adress_text = (TextView) itemView.findViewById(R.id.adress_text);
            checkbox = (CheckBox) itemView.findViewById(R.id.checkbox);
            edit_image = (ImageView) itemView.findViewById(R.id.edit_image);
        }
    }



    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Every callback gets the tapped view and the row's layout position at the moment of the tap.
     */
    public interface OnItemClickListener{
        void onItemClick(View view, int position);
        void onItemLongClick(View view, int position);
        void onCheckBox(View view, int position);
        void onEditClick(View view, int position);
    }

}
