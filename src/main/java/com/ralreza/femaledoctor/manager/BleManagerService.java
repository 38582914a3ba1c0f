/*
 * Runs Bluetooth Low Energy work for a screen that binds to it. That work covers finding the
 * adapter, asking the user to turn Bluetooth on, scanning, connecting a GATT client and talking to
 * one write and one notify characteristic. initBluetoothManager must run first, and
 * setCallBackHandler must be called before scanning or connecting, because every result goes to
 * myHandler as a Message. After service discovery, a 200 ms timer sends the check command up to
 * three times, until a valid version reply sets cumulative to 4. Incoming notifications are
 * matched against fixed byte frames that end in 13,10. Results are forwarded with the type tag of
 * the last write.
 */
package com.ralreza.femaledoctor.manager;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;

import com.ralreza.femaledoctor.cantants.BltContant;
import com.ralreza.femaledoctor.models.bean.StateGrade;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.Utils;
import com.ralreza.femaledoctor.view.activity.EquipmentActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

/**
 * 蓝牙管理.
 */
public class BleManagerService extends Service {
    public static final String TAG = "BleManagerService";
    private String data = "默认消息";

    private BluetoothManager bluetoothManager;
    /**
     * timer and task drive the check polling started in onServicesDiscovered; the internal handler
     * cancels them once cumulative reaches 4, and onDestroy cancels the timer.
     */
    private MyTimerTask task;
    private MyTimerTask task1;
    private Timer timer;
    private Timer timer1;
    private Context context;
    /**
     * Set during service discovery to the characteristic whose notifications carry the device
     * replies.
     */
    private BluetoothGattCharacteristic receivedCharacteristic;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothGatt mBluetoothGatt;
    private BluetoothDevice mBluetoothDevice;
    /**
     * byteData and type hold the last payload passed to write; type is echoed in reply messages so
     * the receiver can tell which command a reply answers.
     */
    private byte[] byteData;
    private String type;

    public BluetoothManager getBluetoothManager() {
        return bluetoothManager;
    }

    public void setBluetoothManager(BluetoothManager bluetoothManager) {
        this.bluetoothManager = bluetoothManager;
    }

    public BluetoothAdapter getmBluetoothAdapter() {
        return mBluetoothAdapter;
    }

    public void setmBluetoothAdapter(BluetoothAdapter mBluetoothAdapter) {
        this.mBluetoothAdapter = mBluetoothAdapter;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return new BleManagerBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Returns true when a manager is already held or can be obtained. The adapter is read only
     * when the manager is first obtained, so a true result does not prove an adapter exists. The
     * scan, connect and GATT methods depend on mBluetoothAdapter set here.
     */
    public Boolean initBluetoothManager(Context context) {
        Boolean result;
        this.context = context;

        if (bluetoothManager != null) {
            result = true;
        } else {
            bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
            if (bluetoothManager != null) {
                mBluetoothAdapter = bluetoothManager.getAdapter();
                result = true;
            } else {
                result = false;
            }
        }

        return result;
    }

    /**
     * 检测设备蓝牙是否打开
     */
    public void checkBleDevice(Context context) {
        if (mBluetoothAdapter != null) {
            // Bluetooth off starts the system enable prompt; the user's choice is not reported
            // back to this service.
            if (!mBluetoothAdapter.isEnabled()) {
                Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // The given context may not be an Activity, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                enableBtIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(enableBtIntent);
            }
        } else {
            Log.i("blueTooth", "该手机不支持蓝牙");
        }
    }

    /**
     * 搜索蓝牙设备
     */
    public void startSearthBltDevice(Context context) {
        if (mBluetoothAdapter != null) {
            // Found devices arrive in mLeScanCallback and are passed to myHandler as
            // MSG_SCAN_SUCCESS.
            mBluetoothAdapter.startLeScan(mLeScanCallback);
            // Each scan is stopped after 30 s by a STOP_LESCAN (0) message to mHandler. A new
            // start replaces any stop that is still pending.
            mHandler.removeMessages(STOP_LESCAN);
            mHandler.sendEmptyMessageDelayed(0, 30000);
        }
    }

    /**
     * 停止查找蓝牙设备
     */
    public void StopSearthBltDevice(Context context) {
        if (mBluetoothAdapter != null) {
            mBluetoothAdapter.stopLeScan(mLeScanCallback);
        }
    }

    /**
     * 发现设备结果回掉
     */
    private BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
        public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
            // Devices that report no name are dropped. A device seen several times during one scan
            // is forwarded each time, so the receiver must handle duplicates.
            if (device.getName() != null) {
                Message msg = new Message();
                msg.what = MSG_SCAN_SUCCESS;
                msg.obj = device;
                myHandler.sendMessage(msg);
            }
        }
    };
    /**
     * Built without an explicit Looper, so it runs on the thread that created the service; it only
     * handles the scan timeout.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case STOP_LESCAN:
                    mBluetoothAdapter.stopLeScan(mLeScanCallback);
                    break;
                default:
                    break;
            }
        }
    };

    public Boolean bluetoothGatt(BluetoothDevice bluetoothDevice) {
        // Scanning is stopped before connecting. With autoConnect set to true, the stack completes
        // the link whenever the device becomes reachable, and the outcome arrives in
        // mGattCallback.onConnectionStateChange.
        mBluetoothAdapter.stopLeScan(mLeScanCallback);
        // 通过BluetoothDevice连接GATT
        mBluetoothGatt = bluetoothDevice.connectGatt(this, true, mGattCallback);
        if (mBluetoothGatt != null) {
            // The returned value only says whether the connect request was accepted, not that the
            // link is up.
            return mBluetoothGatt.connect();
        }
        return false;
    }

    /**
     * 获取电池电量
     */
    public void getBatteryLevel() {
        // Called after each short reply and each valid version reply, so the power characteristic
        // is read again each time.
        BluetoothGattCharacteristic batteryLevelGattC = getCharcteristic(BltContant.power, BltContant.powerCharacteristics);
        if (batteryLevelGattC != null) {
            // The value is read once, and notifications are enabled when the read completes so
            // later changes to the power characteristic are also reported.
            readCharacteristic(batteryLevelGattC);
        }
    }

    /**
     * 得到读取数据时的回调结果
     */
    public void readCharacteristic(BluetoothGattCharacteristic characteristic) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // Asynchronous; the value arrives in onCharacteristicRead. Nothing happens before a
        // connection exists.
        mBluetoothGatt.readCharacteristic(characteristic);

    }

    public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return;
        }
        // This call only enables delivery on the phone side. The peripheral sends notifications
        // only after its client configuration descriptor is written, which the loop below does.
        boolean isEnableNotification = mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);
        if (isEnableNotification) {
            List<BluetoothGattDescriptor> list = characteristic.getDescriptors();
            for (BluetoothGattDescriptor dp : list) {
                if (dp != null && CLIENT_CHARACTERISTIC_CONFIG.equals(dp.getUuid())) {
                    // Notify is chosen over indicate when both are supported. Only the client
                    // configuration descriptor of the characteristic is written with that value.
                    if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                        dp.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    } else if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                        dp.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    }
                    // A characteristic with neither notify nor indicate gets its descriptor
                    // written with whatever value it already holds.
                    mBluetoothGatt.writeDescriptor(dp);
                }
            }
        }
    }

    /**
     * 得到特征值
     */

    private BluetoothGattCharacteristic getCharcteristic(String serviceUUID, String characteristicUUID) {
        // Returns null when not connected, before service discovery has finished, or when the
        // service or characteristic is absent. UUID.fromString throws IllegalArgumentException on
        // a malformed UUID string.
        BluetoothGattService service = getService(UUID.fromString(serviceUUID));
        if (service == null) {
            return null;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(characteristicUUID));
        if (characteristic == null) {
            return null;
        }

        return characteristic;

    }

    /**
     * 得到服务对象
     */
    public BluetoothGattService getService(UUID uuid) {
        BluetoothGattService service = null;
        if (mBluetoothAdapter == null || mBluetoothGatt == null) {
            return null;
        }
        service = mBluetoothGatt.getService(uuid);
        return service;
    }


    /**
     * 向蓝牙设备写入数据
     */
    public void write(byte[] data, String type) {
        // type and byteData are stored before the write, so that the reply handled in
        // onCharacteristicChanged is tagged with this call's type.
        byteData = data;
        this.type = type;
        BluetoothGattCharacteristic writeCharacteristic = getCharcteristic(BltContant.UUIDService, BltContant.writeCharacteristics);
        if (writeCharacteristic != null) {
            writeCharacteristic.setValue(data);
            // The write is queued asynchronously; false means the stack refused it, for example
            // while another GATT operation is still pending.
            Boolean lean = mBluetoothGatt.writeCharacteristic(writeCharacteristic);
            L.e("正在写入-->" + lean);
        }
    }


    /**
     * 接收数据
     */
    public void receive() {
        BluetoothGattCharacteristic receivedCharacteristic = getCharcteristic(BltContant.UUIDService, BltContant.receivedCharacteristics);
        if (receivedCharacteristic != null) {
            // Unlike setCharacteristicNotification, this writes no descriptor and only turns on
            // local delivery.
            mBluetoothGatt.setCharacteristicNotification(receivedCharacteristic, true);
            L.e("正在接收-->" + BltContant.receivedCharacteristics);
        }
    }

    public void disconnect() {
        if (mBluetoothGatt != null) {
            // The GATT client is kept so it can reconnect. DISCONNECT is reported at once; the
            // stack later also reports the link loss through onConnectionStateChange as
            // CONNECT_FAILURE.
            mBluetoothGatt.disconnect();
            Message msg = new Message();
            msg.what = DISCONNECT;
            msg.obj = SUCCESS;
            myHandler.sendMessage(msg);
        }
    }

    public void close() {
        if (mBluetoothGatt != null) {
            // The cached service table is cleared before closing so the next connection discovers
            // services again. Setting mBluetoothGatt to null makes the GATT methods return early
            // until bluetoothGatt is called again.
            refreshDeviceCache(mBluetoothGatt);
            mBluetoothGatt.disconnect();
            mBluetoothGatt.close();
            mBluetoothGatt = null;
            Message msg = new Message();
            msg.what = DISCONNECT;
            msg.obj = SUCCESS;
            myHandler.sendMessage(msg);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service if its process is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (mBluetoothGatt != null) {
            mBluetoothGatt.close();
            mBluetoothGatt = null;
        }
        super.onDestroy();
    }


    /**
     * Local binder: a client in the same process gets the service object directly and installs its
     * result handler.
     */
    public class BleManagerBinder extends Binder {
        public BleManagerService getService() {
            return BleManagerService.this;
        }


        public void setCallBackHandler(EquipmentActivity.MyHandler handler) {
            myHandler = handler;
        }

        public void setData(String data) {
            BleManagerService.this.data = data;
        }
    }


    /**
     * Receives every scan, power, reply and connection result; it is null until setCallBackHandler
     * is called.
     */
    private EquipmentActivity.MyHandler myHandler;

    /**
     * 定义状态回掉
     */
    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                // Discovery starts on a separate thread after a 500 ms pause, which keeps the GATT
                // callback thread free while the link settles.
                new Thread(new Runnable() {
                    public void run() {
                        try {
                            Thread.sleep(500);
                            mBluetoothGatt.discoverServices();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }).start();
                // 连接成功
                Log.i("toh", "Connected to GATT server.");
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                // 断开连接
                Message msg = new Message();
                // Link loss is reported as CONNECT_FAILURE, with SUCCESS (0) as obj.
                msg.what = CONNECT_FAILURE;
                msg.obj = SUCCESS;
                myHandler.sendMessage(msg);

                if (mBluetoothDevice != null) {
                    Log.i("", "重新连接");
                } else {
                    Log.i("", "Disconnected from GATT server.");

                }
            }
        }

        /**
         * 服务发现回掉
         */
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                // Resetting cumulative to 0 lets the new connection get its full set of check
                // writes.
                cumulative = 0;
                try {
                    receivedCharacteristic = getCharcteristic(BltContant.UUIDService, BltContant.receivedCharacteristics);
                    if (receivedCharacteristic == null) {
                        // If the reply characteristic is missing, the method returns before the
                        // timer is created, so no check command is sent.
                        return;
                    }

                    setCharacteristicNotification(receivedCharacteristic, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Timer(true) runs on a daemon thread. A 200 ms first delay and 200 ms period give
                // ticks at 200, 400, 600 and 800 ms. Each tick goes through the internal handler,
                // which sends the check command on the first three ticks and stops polling on the
                // fourth.
                timer = new Timer(true);
                if (task != null) {
                    task.cancel();
                    task = null;
                }
                task = new MyTimerTask(1);
                timer.schedule(task, 200, 200);
            }
        }

        /**
         * 读取数据时回掉
         */
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // The comparison uses UUID.toString, which is lowercase, so the constant must be
            // lowercase to match. The status is not checked before the value is used.
            if (BltContant.powerCharacteristics.equals(characteristic.getUuid().toString())) {
                String power = Utils.bytesToHexString(characteristic.getValue());
                Message msg = new Message();
                msg.what = MSG_POWER_SUCCESS;
                msg.obj = power;
                myHandler.sendMessage(msg);
                // Enabling notifications after the first read makes later changes to the power
                // characteristic arrive in onCharacteristicChanged.
                setCharacteristicNotification(characteristic, true);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            byte[] ReadData = characteristic.getValue();
            int length = ReadData.length;
            L.e("正在写入-->" + length);
            // Only 13- or 14-byte packets are treated as short replies. Offsets are taken from the
            // end, so a 14-byte packet has one leading byte that is not checked. Packets shorter
            // than 13 bytes are ignored.
            if (length >= 13 && length < 15) {
                if ((ReadData[length - 1] & 0xFF) == 10 && (ReadData[length - 2] & 0xFF) == 13
                        && (ReadData[length - 13] & 0xFF) == 0x69 && (ReadData[length - 12] & 0xFF) == 0x74 && (ReadData[length - 11] & 0xFF)
                        == 0x61 && (ReadData[length - 10] & 0xFF) == 0x7A && (ReadData[length - 9] & 0xFF) == 0
                        && (ReadData[length - 7] & 0xFF) == 1 && (ReadData[length - 6] & 0xFF) == 0
                        && (ReadData[length - 5] & 0xFF) == 1) {
                    // The byte 8 from the end picks the reply kind: 199, 200, 201, 202 and 203 are
                    // accepted. Each one needs the bytes 4 and 3 from the end to sum to 0 modulo
                    // 256; for example 0x05 and 0xFB give 0x100, whose low byte is 0.
                    if ((ReadData[length - 8] & 0xFF) == 200) {
                        if (((ReadData[length - 3] + ReadData[length - 4]) & 0xFF) == 0) {
                            Message msg = new Message();
                            msg.what = DATA_BACK_SUCCESS;
                            msg.obj = type;
                            myHandler.sendMessage(msg);
                        }
                    } else if ((ReadData[length - 8] & 0xFF) == 201) {
                        if (((ReadData[length - 3] + ReadData[length - 4]) & 0xFF) == 0) {
                            Message msg = new Message();
                            msg.what = DATA_BACK_SUCCESS;
                            msg.obj = type;
                            myHandler.sendMessage(msg);
                        }
                    } else if ((ReadData[length - 8] & 0xFF) == 202) {
                        if (((ReadData[length - 3] + ReadData[length - 4]) & 0xFF) == 0) {
                            Message msg = new Message();
                            msg.what = DATA_BACK_SUCCESS;
                            msg.obj = type;
                            myHandler.sendMessage(msg);
                        }
                    } else if ((ReadData[length - 8] & 0xFF) == 203) {
                        if (((ReadData[length - 3] + ReadData[length - 4]) & 0xFF) == 0) {
                            Message msg = new Message();
                            msg.what = DATA_BACK_SUCCESS;
                            msg.obj = type;
                            myHandler.sendMessage(msg);
                            if (type.equals("4")) {
                                characteristic.getValue();
                                Message msg1 = new Message();
                                msg1.what = MSG_TIME_SUCCESS;
                                // The cast keeps Java's signed byte, so a raw 0xC8 arrives as -56,
                                // not 200.
                                msg1.obj = (int) ReadData[length - 4];
                                myHandler.sendMessage(msg1);
                            }
                        }
                    } else if ((ReadData[length - 8] & 0xFF) == 199) {
                        if (((ReadData[length - 3] + ReadData[length - 4]) & 0xFF) == 0) {
                            Message msg = new Message();
                            msg.what = DATA_BACK_SUCCESS;
                            msg.obj = type;
                            myHandler.sendMessage(msg);
                        }
                    }
                }
                // Runs for every 13- or 14-byte packet, whether or not the frame matched.
                getBatteryLevel();
            } else if (length >= 15) {
                // Long frames are matched on their last 15 bytes and must carry 205 at the tenth
                // byte from the end.
                if ((ReadData[length - 1] & 0xFF) == 10 && (ReadData[length - 2] & 0xFF) == 13
                        && (ReadData[length - 15] & 0xFF) == 0x69 && (ReadData[length - 14] & 0xFF) == 0x74 && (ReadData[length - 13] & 0xFF)
                        == 0x63 && (ReadData[length - 12] & 0xFF) == 0x7A && (ReadData[length - 11] & 0xFF) == 0
                        && (ReadData[length - 10] & 0xFF) == 205) {
                    // The four bytes from the sixth to the third byte from the end must sum to 0
                    // modulo 256. A failed sum is reported as CONNECT_FAIL.
                    if (((ReadData[length - 3] + ReadData[length - 4] + ReadData[length - 5] + ReadData[length - 6]) & 0xFF) == 0) {
                        // Setting cumulative to 4 makes the next timer tick raise it to 5 and
                        // cancel the polling.
                        cumulative = 4;
                        Message msg = new Message();
                        msg.what = VERSION_CONNECT_SUCCESS;
                        // The five bytes from the eighth to the fourth byte from the end are
                        // passed as unsigned values (0 to 255), together with the current type.
                        StateGrade stateGrade = new StateGrade(ReadData[length - 8] & 0xFF, ReadData[length - 7] & 0xFF, ReadData[length - 6]
                                & 0xFF, ReadData[length - 5] & 0xFF, ReadData[length - 4] & 0xFF, type);
                        msg.obj = stateGrade;
                        myHandler.sendMessage(msg);
                        getBatteryLevel();
                    } else {
                        Message msg = new Message();
                        msg.what = CONNECT_FAIL;
                        myHandler.sendMessage(msg);
                    }
                }
            }

        }


        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            descriptor.getValue();
            // Only logs; nothing waits on the descriptor write finishing.
            System.out.println("onDescriptorWriteonDescriptorWrite = " + status + ", descriptor =" + descriptor.getUuid().toString());
        }

        /**
         * 表示写的结果的回掉 通过onCharacteristicChanged方法获取
         */
        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {

            if (status == BluetoothGatt.GATT_SUCCESS) {
                byte[] ReadData = characteristic.getValue();
                if (ReadData != byteData) {
                    L.e("正在写入-->四百");
                }
            }

        }
    };

    /**
     * Values for Message.what sent to myHandler. STOP_LESCAN and SUCCESS are both 0.
     * MSG_SCAN_SUCCESS is also used for timer ticks on the internal handler, which is a separate
     * Handler, so the two uses do not clash.
     */
    public static final int MSG_SCAN_SUCCESS = 1;
    public static final int MSG_POWER_SUCCESS = 2;
    public static final int DISCONNECT = 3;
    public static final int CONNECT_SUCCESS = 4;
    public static final int CONNECT_FAILURE = 5;
    public static final int MSG_TIME_SUCCESS = 6;
    public static final int CONNECT_FAIL = 7;
    public static final int DATA_BACK_SUCCESS = 8;
    public static final int VERSION_CONNECT_SUCCESS = 9;
    public static final int STOP_LESCAN = 0;
    public static final int SUCCESS = 0;

    /**
     * The standard Bluetooth Client Characteristic Configuration descriptor, 0x2902, which enables
     * notify or indicate.
     */
    private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * Counts check-polling ticks since discovery. The internal handler stops the timer once it
     * reaches 4, and a valid version reply sets it straight to 4.
     */
    private int cumulative = 0;
    /**
     * Runs on the Timer thread and only posts a Message, so the GATT write itself happens on the
     * internal handler's thread. Only timeType 1 is created in this class, and the internal
     * handler ignores the MSG_POWER_SUCCESS that type 2 would post.
     */
    class MyTimerTask extends TimerTask {
        int timeType;

        public MyTimerTask(int timeType) {
            super();
            this.timeType = timeType;
        }

        public void run() {
            if (timeType == 1) {
                Message msg = new Message();
                msg.what = MSG_SCAN_SUCCESS;
                handler.sendMessage(msg);
            } else if (timeType == 2) {
                Message msg = new Message();
                msg.what = MSG_POWER_SUCCESS;
                handler.sendMessage(msg);
            }
        }
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == MSG_SCAN_SUCCESS) {
                // Trace from 0: ticks raise the count to 1, 2 and 3 and each sends a check; the
                // fourth tick reaches 4 and cancels the timer and task.
                cumulative++;
                if (cumulative >= 4) {
                    if (timer != null) {
                        timer.cancel();
                        timer = null;
                    }
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }
                } else {
                    // STOP_LESCAN + "" gives the type tag "0" for check writes.
                    write(BltContant.check, STOP_LESCAN + "");
                }
            }
        }
    };


    public boolean refreshDeviceCache(BluetoothGatt gatt) {
        if (gatt == null) {
            return false;
        }

        BluetoothGatt localBluetoothGatt = gatt;
        boolean result = false;
        try {
            // refresh is not part of the public BluetoothGatt API, so it is looked up by
            // reflection. If it cannot be found or invoked, the exception is caught and false is
            // returned.
            Method localMethod = localBluetoothGatt.getClass().getMethod("refresh", new Class[0]);
            if (localMethod != null) {
                result = ((Boolean) localMethod.invoke(localBluetoothGatt, new Object[0])).booleanValue();
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return result;
    }

}
