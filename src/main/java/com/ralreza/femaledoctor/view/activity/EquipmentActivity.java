/*
 * Drives a BLE device screen with massage, heat, acupuncture and timer levels: it binds to
 * BleManagerService, searches for and connects to devices named in the selected tab's list, and
 * turns seek bar grades into command bytes written through the service. Commands go through
 * bleWrite, which caches the bytes per type and schedules a MyTimerTask every 200 ms; each tick is
 * routed to handler, which writes up to three times and then cancels, unless an acknowledgement
 * ends it sooner through the shared cumulative counter. Service events arrive as what codes on
 * MyHandler, which updates the battery view, the seek bars and a one-second countdown run by
 * runnable on handler1. Calls that reach bleManagerService without a null check rely on
 * onServiceConnected having run first.
 */
package com.ralreza.femaledoctor.view.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.LocationManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.BaseApplication;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.cantants.BltContant;
import com.ralreza.femaledoctor.commonui.AcupunctureSeekbar;
import com.ralreza.femaledoctor.commonui.BatteryView;
import com.ralreza.femaledoctor.commonui.CustomSeekbar;
import com.ralreza.femaledoctor.commonui.RadarLayout;
import com.ralreza.femaledoctor.commonui.TabBarItem;
import com.ralreza.femaledoctor.commonui.TimeSeekbar;
import com.ralreza.femaledoctor.fragments.dialog.SearchBleDialogFragment;
import com.ralreza.femaledoctor.interfaces.ResponseOnTouch;
import com.ralreza.femaledoctor.manager.BleManagerService;
import com.ralreza.femaledoctor.models.bean.StateGrade;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.SystemBarTintManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;

public class EquipmentActivity extends BaseActivity_new implements ResponseOnTouch {
    @Bind(R.id.batteryView)
    BatteryView batteryView;
    @Bind(R.id.massageSeekBar)
    CustomSeekbar massageSeekBar;
    @Bind(R.id.heatSeekBar)
    CustomSeekbar heatSeekBar;
    @Bind(R.id.acupunctureSeekBar)
    AcupunctureSeekbar acupunctureSeekBar;
    @Bind(R.id.timeSeekBar)
    TimeSeekbar timeSeekBar;
    @Bind(R.id.breastBarItem)
    TabBarItem breastBarItem;
    @Bind(R.id.uterineneckBarItem)
    TabBarItem uterineneckBarItem;
    @Bind(R.id.blue_switch)
    Switch blue_switch;
    @Bind(R.id.radarlayout1)
    RadarLayout radarlayout1;
    @Bind(R.id.radarlayout2)
    RadarLayout radarlayout2;
    @Bind(R.id.radarlayout3)
    RadarLayout radarlayout3;

    /**
     * Shown by bluetoothGatt while a connection is being made, and dismissed by MyHandler on
     * connect, connect failure or disconnect.
     */
    private ProgressDialog rLoadingDialog;

    private int time = 0;
    private Timer timer;
    private MyTimerTask task;
    private long exitTime;
    /**
     * Seconds left in the session countdown; set from device state (what 9) or a time report (what
     * 6), and decremented once a second by runnable.
     */
    private int totalSecond = 0;

    /**
     * Created only when MyHandler sees a connect (what 4) or state (what 9) message; until then
     * bleWrite stores its task but schedules nothing.
     */
    private Timer sendTimer;
    private int minute;
    private String type;
    /**
     * One cached command per type: "1" massage, "2" heat, "3" acupuncture, "4" atime, "5" close,
     * "6" check. bleWrite fills them, and handler writes the cached array on each tick of that
     * type.
     */
    private byte[] massage, heat, acupuncture, check, close, atime;
    private int backtime;
    /**
     * Set in onServiceConnected; onServiceDisconnected clears binder, but bleManagerService keeps
     * its last value.
     */
    BleManagerService.BleManagerBinder binder = null;
    BleManagerService bleManagerService;

    /**
     * Write attempts counted for resends, shared by every pending MyTimerTask. bleWrite resets it
     * to 0, each handler tick adds 1, and an acknowledgement (what 8, or a state reply of type
     * "6") sets it to 4 so the next tick cancels.
     */
    private int cumulative = 0;
    private final static int SELECTEDTEXTCOLOR = Color.parseColor("#FFFFFF"); // 选中字体颜色

    private final static int REQUEST_CODE_LOCATION_SETTINGS = 2;
    private final static int PERMISSION_REQUEST_COARSE_LOCATION = 1;

    private SearchBleDialogFragment dialog;

    /**
     * Id of the tab currently selected; selectTabBarItem resets the device and restarts the search
     * only when the clicked id differs from it.
     */
    private int itemIndex = R.id.breastBarItem; //label的选中项
    /**
     * Comma-separated device names accepted during a search; a found device is listed only if its
     * name occurs somewhere in this string.
     */
    private String equipmentType = "XHS1,ZK-XMH";

    @Override
    protected int setViewId() {
        // Keeps the display awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        return R.layout.activity_equipment;
    }

    protected BaseApplication application;
    private SystemBarTintManager tintManager;

    @Override
    protected void findViews() {
        rLoadingDialog = new ProgressDialog(this);
        rLoadingDialog.setMessage("正在连接中......");
        // 如果设备不支持蓝牙
        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            // Without BLE support only a toast is shown; the remaining setup still runs.
            Toast.makeText(this, "设备不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
        }
        // From API 23 a BLE scan also needs the coarse location permission, so it is requested
        // here; the answer arrives in onRequestPermissionsResult under
        // PERMISSION_REQUEST_COARSE_LOCATION.
        if (Build.VERSION.SDK_INT >= 23) {
            //判断是否具有权限
            if (checkSelfPermission(ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{ACCESS_COARSE_LOCATION},
                        PERMISSION_REQUEST_COARSE_LOCATION);
            }
        }
        // If neither location provider is on, the system location settings screen is opened; on
        // return onActivityResult rechecks under REQUEST_CODE_LOCATION_SETTINGS.
        if (!isLocationEnable(this)) {
            setLocationService();
        }

    }

    /**
     * True when either the network or the GPS provider is enabled, so one enabled provider is
     * enough.
     */
    public static final boolean isLocationEnable(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return networkProvider || gpsProvider;
    }

    private void setLocationService() {
        Intent locationIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(locationIntent, REQUEST_CODE_LOCATION_SETTINGS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_COARSE_LOCATION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //用户允许该权限，0表示允许，-1表示拒绝
                }
                return;
            }
        }
    }

    @Override
    protected void initEvent() {
    }



    @Override
    protected void loadData() {
        //注册开屏广播
        IntentFilter mScreenOnFilter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        // Only ACTION_SCREEN_ON is in the filter; onDestroy unregisters this receiver.
        registerReceiver(mScreenOReceiver, mScreenOnFilter);

        // All three radar animations get the same settings, but only the first two start, matching
        // the default breast tab; selectTabBarItem later switches which ones run.
        radarlayout1.setCount(5);
        radarlayout1.setDuration(1500);
        radarlayout1.setColor(Color.parseColor("#FF0000"));
        radarlayout1.setUseRing(true);
        radarlayout2.setCount(5);
        radarlayout2.setDuration(1500);
        radarlayout2.setColor(Color.parseColor("#FF0000"));
        radarlayout2.setUseRing(true);
        radarlayout3.setCount(5);
        radarlayout3.setDuration(1500);
        radarlayout3.setColor(Color.parseColor("#FF0000"));
        radarlayout3.setUseRing(true);
        radarlayout1.start();
        radarlayout2.start();

        // Each seek bar reports a user drag to onTouchResponse with the chosen grade.
        massageSeekBar.setResponseOnTouch(this);
        heatSeekBar.setResponseOnTouch(this);
        acupunctureSeekBar.setResponseOnTouch(this);
        timeSeekBar.setResponseOnTouch(this);
        // Checking the switch starts a search for the current equipmentType; unchecking queues the
        // close command (type "5"), then stops the search and the countdown.
        blue_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    startSearthBltDevice(equipmentType);
                } else {
                    //先关闭再断开连接
                    bleWrite(BltContant.close, "5");
                    // StopSearthBltDevice calls switchCheck(false) on a switch that is already off
                    // here, which fires no second change event.
                    StopSearthBltDevice();
                    handler1.removeCallbacks(runnable);
                }

            }
        });
        // The three level bars span 0 to 120, so a device grade of 0 to 6 maps to progress grade ×
        // 20 (grade 6 → 120); the time bar spans 0 to 15 minutes.
        massageSeekBar.seekBar.setMax(120);
        heatSeekBar.seekBar.setMax(120);
        acupunctureSeekBar.seekBar.setMax(120);
        timeSeekBar.seekBar.setMax(15);
        batteryView.setColor(Color.parseColor("#E84477"));
        batteryView.setPower(0);
        initBottomBtn();
        // itemIndex already equals breastBarItem here, so this call only highlights the tab and
        // makes no service call before the service is bound.
        selectTabBarItem(R.id.breastBarItem); //默认选中第一个

    }

    @Override
    protected void init() {
        // 绑定BleManagerService
        Intent intent = new Intent(this, BleManagerService.class);
        // Binding is asynchronous; bleManagerService stays null until onServiceConnected runs.
        bindService(intent, myServiceConn, Context.BIND_AUTO_CREATE);

        // FLAG_TRANSLUCENT_STATUS exists from KitKat (API 19), hence the version check and the
        // TargetApi on setTranslucentStatus.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.pink);
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            // Sets or clears only the translucent-status bit, leaving the other window flags as
            // they were.
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }




    /**
     * 查找Bluetooth设备
     */
    public void startSearthBltDevice(String equipmentType) {
        // Stored before the service check, so MyHandler filters found devices by the new list even
        // when no search is started.
        this.equipmentType = equipmentType;
        if (bleManagerService != null) {
            // With the adapter on, a device list dialog opens and the service starts scanning;
            // found devices come back as what 1 and are added to that dialog.
            if (bleManagerService.getmBluetoothAdapter() != null && bleManagerService.getmBluetoothAdapter().isEnabled()) {
                dialog = new SearchBleDialogFragment();
                dialog.show(getFragmentManager(), "DataTransferFragment");
                bleManagerService.startSearthBltDevice(this);
            } else {
                // With the adapter off, enable() is tried first; if that call returns false the
                // switch is turned back off.
                if (bleManagerService.getmBluetoothAdapter().enable()) {
                    dialog = new SearchBleDialogFragment();
                    dialog.show(getFragmentManager(), "DataTransferFragment");
                    bleManagerService.startSearthBltDevice(this);
                } else {
                    switchCheck(false);
                }
            }

        }
    }

    /**
     * 停止搜索Bluetooth设备
     */
    public void StopSearthBltDevice() {
        // Needs bleManagerService to be bound; the switch is turned off before the service stops
        // scanning.
        switchCheck(false);
        bleManagerService.StopSearthBltDevice(this);
    }


    /**
     * 切换蓝牙开关状态
     */
    public void isOpenBlueTooth(Boolean isOpen) {
        // Toggles the adapter from its current state: an enabled adapter is disabled, otherwise it
        // is enabled.
        if (bleManagerService.getmBluetoothAdapter() != null && bleManagerService.getmBluetoothAdapter().isEnabled()) {
            bleManagerService.getmBluetoothAdapter().disable();
        } else {
            bleManagerService.getmBluetoothAdapter().enable();
        }
    }

    /**
     * 连接gatt
     */
    public Boolean bluetoothGatt(BluetoothDevice bluetoothDevice) {
        // The progress dialog stays up until MyHandler receives what 3, 4, 5, 7 or 9; the return
        // value is what the service reports for starting the connection.
        rLoadingDialog.show();
        return bleManagerService.bluetoothGatt(bluetoothDevice);
    }

    /**
     * 修改开关状态
     **/
    public void switchCheck(Boolean isCheck) {
        // Does nothing while blue_switch is unbound. A real change fires the switch listener, so
        // turning it on starts a search and turning it off queues close.
        if (blue_switch != null) {
            blue_switch.setChecked(isCheck);
        }
    }

    /**
     * 时间seekbar state
     */
    public void setTimeSeekBarProgress(int progress) {
        // Used by the countdown; label and bar both show whole minutes.
        timeSeekBar.setGradeText(progress);
        timeSeekBar.setSeekProgress(progress);
    }

    /**
     * 电池电量
     */
    public void setPower(int power) {
        if (batteryView != null) {
            batteryView.setPower(power);
        }
    }

    /**
     * 使seekbar归零
     */
    public void intSeekBarProgress() {
        // Resets all four bars and labels to 0 only when every one of them is bound; the device
        // itself is sent nothing.
        if (massageSeekBar != null && heatSeekBar != null && acupunctureSeekBar != null && timeSeekBar != null) {
            massageSeekBar.setSeekProgress(0);
            heatSeekBar.setSeekProgress(0);
            acupunctureSeekBar.setSeekProgress(0);
            timeSeekBar.setSeekProgress(0);
            massageSeekBar.setGradeText(0);
            heatSeekBar.setGradeText(0);
            acupunctureSeekBar.setGradeText(0);
            timeSeekBar.setGradeText(0);
        }
    }

    public void bleWrite(byte[] date, String type) {
        // type must be a numeric string, since Integer.valueOf parses it into the task's what
        // code; handler acts on the codes 1 to 6.
        this.type = type;
        // Resetting the shared counter gives the new command a fresh three writes, and also
        // restarts the count for any other type still pending.
        cumulative = 0;
        TimerTask timerTask = new MyTimerTask(Integer.valueOf(type));
        // A TimerTask can be scheduled only once, so a new task is made on every call and any
        // pending one of the same type is cancelled and replaced.
        if (timerTasks.containsKey(type)) {
            TimerTask haveTimerTask = timerTasks.get(type);
            if (haveTimerTask != null) {
                haveTimerTask.cancel(); //取消原来那个方法
                //从合集里面移除同种类型方法
                timerTasks.remove(type);
            }
        }
        // 新建一个类型放入合集里面
        timerTasks.put(type, timerTask);
        //缓存值
        if (type.equals("1")) {
            massage = date;
        } else if (type.equals("2")) {
            heat = date;
        } else if (type.equals("3")) {
            acupuncture = date;
        } else if (type.equals("4")) {
            atime = date;
        } else if (type.equals("5")) {
            close = date;
        } else if (type.equals("6")) {
            check = date;
        }

        // Runs at once and then every 200 ms; before a connection exists (sendTimer null) the task
        // sits in timerTasks without running.
        if (sendTimer != null) {
            sendTimer.schedule(timerTask, 0, 200);
        }
    }

    /***
     * 关闭连接
     */
    public void disconnect() {
        if (bleManagerService != null) {
            bleManagerService.disconnect();
        }
    }

    //按键响应，在activity里面响应
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean r = false;
        // Back opens MainActivity and consumes the key, so this activity is not finished by it.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { //在activity里面监听android自带的返回键
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
            r = true;
        } else {
            r = super.onKeyDown(keyCode, event);
        }
        return r;

    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode 1 reports whether Bluetooth was turned on, shown as a toast for OK or
        // cancelled.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
            }
        }
        if (requestCode == REQUEST_CODE_LOCATION_SETTINGS) {
            boolean mIsEnable = isLocationEnable(this);
            if (mIsEnable) {

            }
        }
    }

    /**
     * 连接服务 BleManagerService，负责蓝牙发送和通信，
     * 连接之后在onServiceConnected（）中取得binder和service
     */
    ServiceConnection myServiceConn = new ServiceConnection() {
        @SuppressLint("HandlerLeak")
        /**
         * 通信 handler
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
            }
        };

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder's callback handler is set to mHandler, whose handleMessage decodes the
            // what codes; mHandler is an instance field set up when the activity is constructed,
            // so it exists by the time this runs.
            binder = (BleManagerService.BleManagerBinder) service;
            binder.setCallBackHandler(mHandler);
            bleManagerService = binder.getService();
            // The device check runs only when the service reports that its Bluetooth manager was
            // set up.
            if (bleManagerService.initBluetoothManager(EquipmentActivity.this)) {
                bleManagerService.checkBleDevice(EquipmentActivity.this);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }

    };
    /**
     * bind service后交给service的回调handler
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * 关闭蓝牙
     */
    public void onCloseBle() {
        bleManagerService.close();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Teardown order: dialog dismissed, device link closed, timers cancelled and the task map
        // emptied, then the receiver and the service connection released.
        if (rLoadingDialog != null && rLoadingDialog.isShowing()) {
            rLoadingDialog.dismiss();
        }
        bleManagerService.close();
        if (timer != null) {
            time = 0;
            //释放资源
            task.cancel();
            task = null;
            timer.cancel();
            timer = null;
        }
        // Cancelling sendTimer discards every scheduled MyTimerTask, so no further resend tick is
        // started after this.
        if (sendTimer != null) {
            sendTimer.cancel();
            sendTimer = null;
        }
        if (timerTasks != null) {
            // Entries are removed through the iterator, which empties the map without a
            // ConcurrentModificationException.
            Iterator iter = timerTasks.entrySet().iterator();
            while (iter.hasNext()) {
                iter.next();
                iter.remove();
            }
        }
        unregisterReceiver(mScreenOReceiver);
        unbindService(myServiceConn);

    }

    /**
     * Receives service events by what code: 1 device found, 2 battery level as hex text, 3 and 5
     * disconnect with a power value, 4 connected, 7 connect failure, 8 command acknowledgement, 9
     * connected with device state, 6 remaining minutes. Created on the activity's main thread, so
     * it updates views directly.
     */
    public class MyHandler extends Handler {
        public MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == 1) {
                BluetoothDevice device = ((BluetoothDevice) msg.obj);
                // Matching is by substring; for example a device named ZK-XMH is listed while
                // equipmentType is "XHS1,ZK-XMH". dialog must already have been created by
                // startSearthBltDevice.
                if(equipmentType.indexOf(device.getName()) != -1){
                    dialog.setItem(device);
                }
            } else if (msg.what == 2) {
                try {
                    // The level arrives as hex text, e.g. "64" → 100 and "32" → 50; a value
                    // outside 0 to 100, or text that fails to parse, shows as 100.
                    int s = Integer.parseInt((String) msg.obj, 16);
                    if (s < 0) {
                        setPower(100);
                    } else if (s > 100) {
                        setPower(100);
                    } else {
                        setPower(s);
                    }
                } catch (Exception e) {
                    setPower(100);
                    e.printStackTrace();
                }

                //设备断开连接，界面效果进行相应的处理
            } else if (msg.what == 3) {
                if (rLoadingDialog != null && rLoadingDialog.isShowing()) {
                    rLoadingDialog.dismiss();
                }
                // msg.obj must hold an Integer here, since it is unboxed straight into the power
                // value.
                setPower((int) msg.obj);

                intSeekBarProgress();
                Toast.makeText(EquipmentActivity.this, "设备已断开", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 7) {
                if (rLoadingDialog != null && rLoadingDialog.isShowing()) {
                    rLoadingDialog.dismiss();
                }
                Toast.makeText(EquipmentActivity.this, "设备连接失败", Toast.LENGTH_SHORT).show();
                //设备连接成功
            } else if (msg.what == 4) {
                if (rLoadingDialog != null && rLoadingDialog.isShowing()) {
                    rLoadingDialog.dismiss();
                }
                // The send timer is created on connect, so commands queued by bleWrite start going
                // out only from here on.
                if (sendTimer == null) {
                    sendTimer = new Timer();
                }
                Toast.makeText(EquipmentActivity.this, "设备连接成功", Toast.LENGTH_SHORT).show();

            } else if (msg.what == 8) {
                // An acknowledgement pushes the shared counter to 4, so the next tick of any
                // pending task cancels it instead of writing again.
                cumulative = 4;
                // An acknowledgement of the close command (type "5") also ends the countdown,
                // zeroes the bars and closes the link.
                if (((String) msg.obj).equals("5")) {
                    totalSecond = 0;
                    handler1.removeCallbacks(runnable);
                    intSeekBarProgress();
                    onCloseBle();
                }
                //设备连接成功，并接收到状态值
            } else if (msg.what == 9) {
                if (rLoadingDialog != null && rLoadingDialog.isShowing()) {
                    rLoadingDialog.dismiss();
                }
                if (sendTimer == null) {
                    sendTimer = new Timer();
                }
                StateGrade stateGrade = (StateGrade) msg.obj;
                if (stateGrade != null) {

                    // A state reply to the check command (type "6", queued on screen-on) counts as
                    // its acknowledgement.
                    if (stateGrade.getType() != null && stateGrade.getType().equals("6")) {
                        cumulative = 4;
                    }

                    backtime = 0;
                    // Device grades 0 to 6 become bar progress × 20, e.g. massage grade 3 → 60 of
                    // 120, while the labels show the raw grade.
                    massageSeekBar.setSeekProgress(stateGrade.getMassage() * 20);
                    heatSeekBar.setSeekProgress(stateGrade.getHeat() * 20);
                    acupunctureSeekBar.setSeekProgress(stateGrade.getAcupuncture() * 20);
                    massageSeekBar.setGradeText(stateGrade.getMassage());
                    heatSeekBar.setGradeText(stateGrade.getHeat());
                    acupunctureSeekBar.setGradeText(stateGrade.getAcupuncture());

                    if (stateGrade.getTime() > 0) {
                        backtime = stateGrade.getTime();
                        // The reported minute counts from 1 and seconds are added to the minutes
                        // before it: time 3 and second 30 give (3 − 1) × 60 + 30 = 150 s, which
                        // runnable shows as 149 / 60 + 1 = 3 after its first tick.
                        totalSecond = (backtime - 1) * 60 + stateGrade.getSecond();
                        // Removing first keeps a single countdown chain running when state reports
                        // arrive one after another.
                        handler1.removeCallbacks(runnable);
                        handler1.postDelayed(runnable, 1000);
                    } else {
                        totalSecond = 0;
                        handler1.removeCallbacks(runnable);
                        backtime = 0;
                    }
                    timeSeekBar.setSeekProgress(backtime);
                    timeSeekBar.setGradeText(backtime);
                }
                Toast.makeText(EquipmentActivity.this, "设备连接成功", Toast.LENGTH_SHORT).show();
            } else if (msg.what == 5) {
                if (rLoadingDialog != null && rLoadingDialog.isShowing()) {
                    rLoadingDialog.dismiss();
                }

                // Device dropped: resets the switch, closes the connection, zeroes the controls,
                // cancels the pending resends and stops the countdown.
                setPower((int) msg.obj);

                switchCheck(false);
                onCloseBle();
                intSeekBarProgress();
                if (timerTasks != null) {
                    Iterator<Map.Entry<String, TimerTask>> iter = timerTasks.entrySet().iterator();
                    while (iter.hasNext()) {
                        iter.next().getValue().cancel();
                        iter.remove();
                    }
                }
                handler1.removeCallbacks(runnable);
                Toast.makeText(EquipmentActivity.this, "设备已断开", Toast.LENGTH_SHORT).show();
            }
            // time
            else if (msg.what == 6) {
                // Any value 0 to 15 is copied into time, and any other value leaves time as it
                // was; e.g. 5 gives totalSecond 300 and starts the countdown.
                if (((int) msg.obj) == 0) {
                    time = 0;
                }
                if (((int) msg.obj) == 1) {
                    time = 1;
                }
                if (((int) msg.obj) == 2) {
                    time = 2;
                }
                if (((int) msg.obj) == 3) {
                    time = 3;
                }
                if (((int) msg.obj) == 4) {
                    time = 4;
                }
                if (((int) msg.obj) == 5) {
                    time = 5;
                }
                if (((int) msg.obj) == 6) {
                    time = 6;
                }
                if (((int) msg.obj) == 7) {
                    time = 7;
                }
                if (((int) msg.obj) == 8) {
                    time = 8;
                }
                if (((int) msg.obj) == 9) {
                    time = 9;
                }
                if (((int) msg.obj) == 10) {
                    time = 10;
                }
                if (((int) msg.obj) == 11) {
                    time = 11;
                }
                if (((int) msg.obj) == 12) {
                    time = 12;
                }
                if (((int) msg.obj) == 13) {
                    time = 13;
                }
                if (((int) msg.obj) == 14) {
                    time = 14;
                }
                if (((int) msg.obj) == 15) {
                    time = 15;
                }
                // A reported 0 sets totalSecond to 0 without removing a pending runnable; that
                // tick then finds totalSecond ≤ 0, shows 0 and stops.
                totalSecond = time * 60;
                if (time != 0) {
                    handler1.removeCallbacks(runnable);
                    handler1.postDelayed(runnable, 1000);
                }
            }
        }
    }

    /**
     * Counts totalSecond down once a second and shows totalSecond / 60 + 1 minutes, so 119 s down
     * to 60 s show 2 and 59 s down to 1 s show 1; on reaching 0 it shows 0 and stops rescheduling
     * itself.
     */
    Runnable runnable = new Runnable() {
        public void run() {
            totalSecond--;
            if (totalSecond <= 0) {
                handler1.removeCallbacks(this);
                setTimeSeekBarProgress(0);
            } else {
                setTimeSeekBarProgress(totalSecond / 60 + 1);
                handler1.postDelayed(this, 1000);
            }
        }
    };
    /**
     * Created on the activity's main thread, so runnable and its view updates run there.
     */
    private Handler handler1 = new Handler();

    /**
     * 定时重发蓝牙命令，交给handler按类型处理
     */
    class MyTimerTask extends TimerTask {
        private int type;

        public MyTimerTask(int type) {
            this.type = type;
        }

        /**
         * Runs on sendTimer's background thread and only posts its type as a what code to handler,
         * so the Bluetooth writes themselves happen on the main thread.
         */
        public void run() {
            Message msg = new Message();
            msg.what = type;
            handler.sendMessage(msg);
        }
    }

    /**
     * Each what code 1 to 6 follows the same rule on its own cached bytes: a tick raises
     * cumulative, writes while it is 1 to 3, and at 4 or more cancels and drops that type's task.
     * After bleWrite the ticks at 0, 200 and 400 ms write and the one at 600 ms cancels; if an
     * acknowledgement sets 4 after the first write, the next tick already cancels.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                cumulative += 1;
                L.e("输出" + cumulative);
                if (cumulative >= 4) {
                    TimerTask haveTimerTask = timerTasks.get("1");
                    if (haveTimerTask != null) {
                        haveTimerTask.cancel(); //取消原来那个方法
                        //从合集里面移除同种类型方法
                        timerTasks.remove("1");
                    }
                } else {
                    // Needs bleManagerService bound; massage holds the bytes from the latest
                    // bleWrite of type "1".
                    bleManagerService.write(massage, "1");
                }

            } else if (msg.what == 2) {
                cumulative += 1;
                if (cumulative >= 4) {
                    TimerTask haveTimerTask = timerTasks.get("2");
                    if (haveTimerTask != null) {
                        haveTimerTask.cancel(); //取消原来那个方法
                        //从合集里面移除同种类型方法
                        timerTasks.remove("2");
                    }
                } else {
                    bleManagerService.write(heat, "2");
                }

            } else if (msg.what == 3) {
                cumulative += 1;
                if (cumulative >= 4) {
                    TimerTask haveTimerTask = timerTasks.get("3");
                    if (haveTimerTask != null) {
                        haveTimerTask.cancel(); //取消原来那个方法
                        //从合集里面移除同种类型方法
                        timerTasks.remove("3");
                    }
                } else {
                    bleManagerService.write(acupuncture, "3");
                }

            } else if (msg.what == 4) {
                cumulative += 1;
                if (cumulative >= 4) {
                    TimerTask haveTimerTask = timerTasks.get("4");
                    if (haveTimerTask != null) {
                        haveTimerTask.cancel(); //取消原来那个方法
                        //从合集里面移除同种类型方法
                        timerTasks.remove("4");
                    }
                } else {
                    bleManagerService.write(atime, "4");
                }

            } else if (msg.what == 5) {
                cumulative += 1;
                if (cumulative >= 4) {
                    TimerTask haveTimerTask = timerTasks.get("5");
                    if (haveTimerTask != null) {
                        haveTimerTask.cancel(); //取消原来那个方法
                        //从合集里面移除同种类型方法
                        timerTasks.remove("5");
                    }
                } else {
                    bleManagerService.write(close, "5");
                }

            } else if (msg.what == 6) {
                cumulative += 1;
                if (cumulative >= 4) {
                    TimerTask haveTimerTask = timerTasks.get("6");
                    if (haveTimerTask != null) {
                        haveTimerTask.cancel(); //取消原来那个方法
                        //从合集里面移除同种类型方法
                        timerTasks.remove("6");
                    }
                } else {
                    bleManagerService.write(check, "6");
                }

            }
        }
    };

    /**
     * Pending resend task per command type string, at most one per type since bleWrite cancels and
     * replaces the old one; handler removes the entry once it stops resending.
     */
    private Map<String, TimerTask> timerTasks = new HashMap<>();


    /**
     * 拖动seekbar事件，发送对应的命令
     */
    @Override
    public void onTouchResponse(View view, int data) {
        // Each bar sends the command for its grade: 0 to 6 for the three level bars and 0 to 15
        // minutes for the time bar; a grade outside those ranges sends nothing.
        switch (view.getId()) {
            case R.id.massageSeekBar:
                if (data == 0) {
                    bleWrite(BltContant.massage0, "1");
                } else if (data == 1) {
                    bleWrite(BltContant.massage1, "1");
                } else if (data == 2) {
                    bleWrite(BltContant.massage2, "1");
                } else if (data == 3) {
                    bleWrite(BltContant.massage3, "1");
                } else if (data == 4) {
                    bleWrite(BltContant.massage4, "1");
                } else if (data == 5) {
                    bleWrite(BltContant.massage5, "1");
                } else if (data == 6) {
                    bleWrite(BltContant.massage6, "1");
                }
                break;
            case R.id.heatSeekBar:
                if (data == 0) {
                    bleWrite(BltContant.heat0, "2");
                } else if (data == 1) {
                    bleWrite(BltContant.heat1, "2");
                } else if (data == 2) {
                    bleWrite(BltContant.heat2, "2");
                } else if (data == 3) {
                    bleWrite(BltContant.heat3, "2");
                } else if (data == 4) {
                    bleWrite(BltContant.heat4, "2");
                } else if (data == 5) {
                    bleWrite(BltContant.heat5, "2");
                } else if (data == 6) {
                    bleWrite(BltContant.heat6, "2");
                }
                break;
            case R.id.acupunctureSeekBar:
                if (data == 0) {
                    bleWrite(BltContant.acupuncture0, "3");
                } else if (data == 1) {
                    bleWrite(BltContant.acupuncture1, "3");
                } else if (data == 2) {
                    bleWrite(BltContant.acupuncture2, "3");
                } else if (data == 3) {
                    bleWrite(BltContant.acupuncture3, "3");
                } else if (data == 4) {
                    bleWrite(BltContant.acupuncture4, "3");
                } else if (data == 5) {
                    bleWrite(BltContant.acupuncture5, "3");
                } else if (data == 6) {
                    bleWrite(BltContant.acupuncture6, "3");
                }
                break;
            case R.id.timeSeekBar:
                if (data == 0) {
                    // minute records the last chosen time; the countdown itself starts only when
                    // the device reports time back through what 6 or 9.
                    minute = 0;
                    bleWrite(BltContant.time0, "4");
                } else if (data == 1) {
                    minute = 1;
                    bleWrite(BltContant.time1, "4");
                } else if (data == 2) {
                    minute = 2;
                    bleWrite(BltContant.time2, "4");
                } else if (data == 3) {
                    minute = 3;
                    bleWrite(BltContant.time3, "4");
                } else if (data == 4) {
                    minute = 4;
                    bleWrite(BltContant.time4, "4");
                } else if (data == 5) {
                    minute = 5;
                    bleWrite(BltContant.time5, "4");
                } else if (data == 6) {
                    minute = 6;
                    bleWrite(BltContant.time6, "4");
                } else if (data == 7) {
                    minute = 7;
                    bleWrite(BltContant.time7, "4");
                } else if (data == 8) {
                    minute = 8;
                    bleWrite(BltContant.time8, "4");
                } else if (data == 9) {
                    minute = 9;
                    bleWrite(BltContant.time9, "4");
                } else if (data == 10) {
                    minute = 10;
                    bleWrite(BltContant.time10, "4");
                } else if (data == 11) {
                    minute = 11;
                    bleWrite(BltContant.time11, "4");
                } else if (data == 12) {
                    minute = 12;
                    bleWrite(BltContant.time12, "4");
                } else if (data == 13) {
                    minute = 13;
                    bleWrite(BltContant.time13, "4");
                } else if (data == 14) {
                    minute = 14;
                    bleWrite(BltContant.time14, "4");
                } else if (data == 15) {
                    minute = 15;
                    bleWrite(BltContant.time15, "4");
                }
                break;
        }
    }

    @OnClick({R.id.breastBarItem, R.id.uterineneckBarItem})
    void onTabBarItemClick(View v) {
        // Both tabs are first drawn unselected, then the clicked one is highlighted, so only one
        // of the two appears selected.
        initBottomBtn();
        selectTabBarItem(v.getId());
    }

    /**
     * 处理选中状态
     *
     * @param itemId 选中的项
     */
    private void selectTabBarItem(int itemId) {
        // Each case highlights its tab and sets the accepted device names; the device reset runs
        // only when moving from the other tab.
        switch (itemId) {
            case R.id.breastBarItem:
                breastBarItem.setDisplayData("胸美护", R.drawable.baritem_sec, SELECTEDTEXTCOLOR);
                equipmentType = "XHS1,ZK-XMH";
                if(itemIndex != R.id.breastBarItem){
                    radarlayout1.start();
                    radarlayout2.start();
                    radarlayout3.stop();
                    massageSeekBar.setSeekProgress(0);
                    heatSeekBar.setSeekProgress(0);
                    acupunctureSeekBar.setSeekProgress(0);
                    timeSeekBar.setSeekProgress(0);
                    massageSeekBar.setGradeText(0);
                    heatSeekBar.setGradeText(0);
                    acupunctureSeekBar.setGradeText(0);
                    timeSeekBar.setGradeText(0);
                    // Writes close at once, before the connection is dropped. The switch is then
                    // toggled so the search restarts for the new device list.
                    bleManagerService.write(BltContant.close, "5");
                    onCloseBle();
                    // setChecked(false) fires the listener's off branch only if the switch was on;
                    // setChecked(true) then searches with the equipmentType set just above.
                    blue_switch.setChecked(false);
                    blue_switch.setChecked(true);
                    itemIndex = R.id.breastBarItem;
                }
                break;
            case R.id.uterineneckBarItem:
                uterineneckBarItem.setDisplayData("宫经护", R.drawable.baritem_sec, SELECTEDTEXTCOLOR);
                equipmentType = "XHS,ZK-GJH";
                // Same sequence as the breast tab, with radar 3 running instead of radars 1 and 2
                // and the other name list.
                if(itemIndex != R.id.uterineneckBarItem){
                    radarlayout1.stop();
                    radarlayout2.stop();
                    radarlayout3.start();
                    massageSeekBar.setSeekProgress(0);
                    heatSeekBar.setSeekProgress(0);
                    acupunctureSeekBar.setSeekProgress(0);
                    timeSeekBar.setSeekProgress(0);
                    massageSeekBar.setGradeText(0);
                    heatSeekBar.setGradeText(0);
                    acupunctureSeekBar.setGradeText(0);
                    timeSeekBar.setGradeText(0);
                    bleManagerService.write(BltContant.close, "5");
                    onCloseBle();
                    blue_switch.setChecked(false);
                    blue_switch.setChecked(true);
                    itemIndex = R.id.uterineneckBarItem;
                }
                break;
        }
    }

    private void initBottomBtn() {
        // Unselected look for both tabs; selectTabBarItem then overwrites the chosen one with the
        // highlight.
        int color = Color.parseColor("#B2B2B2"); //下部未选择时颜色
        breastBarItem.setDisplayData("胸美护", R.drawable.baritem_no, color);
        uterineneckBarItem.setDisplayData("宫经护", R.drawable.baritem_no, color);
    }


    /**
     * 监听屏幕变化的广播
     */
    private BroadcastReceiver mScreenOReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Each time the screen turns on, the check command (type "6") is queued; a state reply
            // typed "6" ends its resending, as handled under what 9.
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                bleWrite(BltContant.check, "6");
                System.out.println("—— SCREEN_ON ——");
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                System.out.println("—— SCREEN_OFF ——");
            }
        }
    };

    //返回点击按钮
    @OnClick(R.id.return_btn)
    public void return_btn() {
        // Opens MainActivity without finishing this one, the same as the back key.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
    }


}
