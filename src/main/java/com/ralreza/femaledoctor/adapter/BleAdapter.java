/*
 * Shows scanned Bluetooth devices as a list of one-line name rows. Devices are appended one at a
 * time through setItem, which redraws the whole list. onBindViewHolder turns each device's name
 * into a display label, swapping two pairs of known device names for fixed labels. One listener
 * registered with setOnItemClickListener receives row taps with the row's current position.
 */
package com.ralreza.femaledoctor.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;

import java.util.ArrayList;
import java.util.List;

public class BleAdapter extends RecyclerView.Adapter<BleAdapter.MyViewHolder>{
    /**
     * Holds devices in arrival order; setItem never checks for a device already present, so adding
     * the same device twice gives two rows.
     */
    private List<BluetoothDevice> items=new ArrayList<>();
    private Context context;
    private OnItemClickListener onItemClickListener;

    /**
     * Returns the live list, so a caller can look up the device behind a tapped position; edits
     * made through it show only after the adapter is notified.
     */
    public List<BluetoothDevice> getItems() {
        return items;
    }

    public void setItem(BluetoothDevice item) {
        items.add(item);
        notifyDataSetChanged();
    }

    public BleAdapter(Context context){
        this.context=context;
    }
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView blt_name;
        public MyViewHolder(View itemView) {
            super(itemView);
            blt_name = (TextView) itemView.findViewById(R.id.blt_name);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertview = LayoutInflater.from(context).inflate(R.layout.ble_recycler_item, parent, false);
        Log.i("info","onCreateViewHolder");
        return new MyViewHolder(convertview);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        BluetoothDevice device=items.get(position);
        String name;
        // XHS1 and ZK-XMH share one fixed label, and XHS and ZK-GJH share another; any other name
        // is shown unchanged after the fixed prefix.
        if (device.getName().equals("XHS1")||device.getName().equals("ZK-XMH")){
            name="胸美护";
        }else if(device.getName().equals("XHS")||device.getName().equals("ZK-GJH")){
            name="宫经护";
        }else{
            name=device.getName();
        }
        holder.blt_name.setText("蓝牙名称："+name);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                if (onItemClickListener != null) {
                    // Reads the position when the tap happens rather than using the bound
                    // position, so a row that shifted after binding reports where it now sits.
                    final int pos = holder.getLayoutPosition();
                    onItemClickListener.onItemClick(v, pos);
                }
                Log.i("info","itemView被点击了===>"+position);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.size();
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
