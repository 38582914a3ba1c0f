/*
 * Shows a dialog listing Bluetooth devices reported by the hosting activity, which must be an
 * EquipmentActivity because findViews casts to it. Devices arrive one at a time through setItem,
 * are deduplicated and shown in a vertical RecyclerView. Tapping a row asks the activity to
 * connect, and the back key stops the search, closes Bluetooth in the activity and dismisses.
 */
package com.ralreza.femaledoctor.fragments.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseDialogFragment_new;
import com.ralreza.femaledoctor.adapter.BleAdapter;
import com.ralreza.femaledoctor.view.activity.EquipmentActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchBleDialogFragment extends BaseDialogFragment_new {

    @Bind(R.id.ble_recycler)
    RecyclerView ble_recycler;
    /**
     * Devices already offered, so repeated scan results for the same device (compared with equals)
     * reach the adapter only once.
     */
    private List<BluetoothDevice> items=new ArrayList<>();
    private BleAdapter bleAdapter;
    private EquipmentActivity equipmentActivity;
    /**
     * Works only after findViews has created bleAdapter, since each new device is also forwarded
     * to the adapter.
     */
    public void setItem(BluetoothDevice item){
        if (items!=null&&!items.contains(item)){
            items.add(item);
            bleAdapter.setItem(item);
        }
    }
    @Override
    protected int setViewId() {
        return R.layout.dialog_fragment_search_ble;
    }

    @Override
    protected void findViews() {
        equipmentActivity=(EquipmentActivity)getActivity();
        bleAdapter=new BleAdapter(getActivity());
    }

    @Override
    protected void initEvent() {
        bleAdapter.setOnItemClickListener(new BleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes the adapter's own list, not items.
                BluetoothDevice bluetoothDevice = bleAdapter.getItems().get(position);
                // When the connection attempt returns false the dialog stays open, so another
                // device can be picked.
                if (equipmentActivity.bluetoothGatt(bluetoothDevice)) {
                    dismiss();
                }
            }
            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
    }

    @Override
    protected void init() {
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ble_recycler.setNestedScrollingEnabled(false);
        ble_recycler.setLayoutManager(layoutManager);
        ble_recycler.setAdapter(bleAdapter);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Acting only on ACTION_UP keeps the stop, close and dismiss steps from running
                // twice, once for the press and once for the release.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    equipmentActivity.StopSearthBltDevice();
                    equipmentActivity.onCloseBle();
                    dismiss();
                }
                // Returning false leaves the event unconsumed, so the dialog's default back
                // handling still runs.
                return false;
            }
        });
    }

    @Override
    protected void loadData() {

    }
}
