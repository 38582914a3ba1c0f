/*
 * Runs the app's main screen. A radio group switches between a home fragment and a mine fragment,
 * which are hidden and shown rather than replaced. The activity binds to BleManagerService in init
 * and, once connected, passes the home fragment's Bluetooth calls on to it: scan, connect, write,
 * disconnect and close. MyHandler turns the service's message codes into dialog entries, power
 * readings, toasts and a shutdown countdown. That countdown ticks once a minute through a Timer
 * and handler and updates the home fragment's seek bar. Most Bluetooth methods need
 * bleManagerService, which stays null until the service connects.
 */
package com.ralreza.femaledoctor.activitys;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.cantants.BltContant;
import com.ralreza.femaledoctor.fragments.HomeFragment;
import com.ralreza.femaledoctor.fragments.MineFragment;
import com.ralreza.femaledoctor.fragments.dialog.SearchBleDialogFragment;
import com.ralreza.femaledoctor.manager.BleManagerService;
import com.ralreza.femaledoctor.utils.SystemBarTintManager;

import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity_new {
    @Bind(R.id.radio_group)
    RadioGroup radio_group;
    @Bind(R.id.rb_home)
    RadioButton rb_home;
    @Bind(R.id.rb_mine)
    RadioButton rb_mine;

    /**
     * Time in milliseconds of the last back press that showed the exit hint. It starts at 0, so
     * the first press always gets only the hint.
     */
    private long exitTime;
    private SystemBarTintManager tintManager;
    /**
     * Fragment now shown. It is null before the first selectFragment call, which makes that call
     * look up existing fragments by tag.
     */
    private Fragment lastFragment;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;

    /**
     * Null from init's bindService until onServiceConnected sets it. The connection is
     * asynchronous.
     */
    BleManagerService bleManagerService;
    private SearchBleDialogFragment dialog;
    private MyTimerTask task;
    private Timer timer;
    /**
     * Minutes left on the countdown. A what == 6 message sets it to 0 to 15, and each timer tick
     * through handler takes one off.
     */
    private int time = 0;

    BleManagerService.BleManagerBinder binder = null;
    private String equipmentType;


    @Override
    protected int setViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void findViews() {
        // Only a toast is shown; setup goes on without Bluetooth LE.
        if (!getPackageManager().hasSystemFeature(
                "android.hardware.bluetooth_le")){
            Toast.makeText(this, "设备不支持蓝牙4.0", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void initEvent() {
        // Shows the home tab first. Each later tab change comes from the listener.
        selectFragment(R.id.rb_home);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId){
                    case R.id.rb_home: selectFragment(R.id.rb_home); break;
                    case R.id.rb_mine: selectFragment(R.id.rb_mine);break;
                    default:break;
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }




    @Override
    protected void init() {
        //启动服务
        Intent intent = new Intent(this,BleManagerService.class);
        // BIND_AUTO_CREATE starts the service if it is not running. bleManagerService is only set
        // later, in myServiceConn.
        bindService(intent,myServiceConn,Service.BIND_AUTO_CREATE);


        // FLAG_TRANSLUCENT_STATUS needs API 19, hence this check and @TargetApi.
        if (Build.VERSION.SDK_INT >= 19){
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
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Hides the old tab and shows or adds the new one, so each fragment keeps its state. Tags are
     * the radio button ids as strings. When lastFragment is null, fragments the manager already
     * holds under those tags are found and hidden, so they are not added a second time. An id
     * other than the two buttons only hides the current tab.
     */
    private void selectFragment(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (lastFragment != null){
            transaction.hide(lastFragment);
        } else {
            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_home));
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(String.valueOf(R.id.rb_mine));
            if (homeFragment != null) transaction.hide(homeFragment);
            if (mineFragment != null) transaction.hide(mineFragment);
        }
        switch (i) {
            case R.id.rb_home: {
                // The chosen tab's text turns pink (#E84477) and the other turns light grey
                // (#E1E1E1).
                rb_home.setTextColor(Color.parseColor("#E84477"));
                rb_mine.setTextColor(Color.parseColor("#E1E1E1"));
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    transaction.add(R.id.fragmentContainer, homeFragment, String.valueOf(R.id.rb_home));
                } else
                    transaction.show(homeFragment);
                lastFragment = homeFragment;
            }
            break;
            case R.id.rb_mine: {
                rb_home.setTextColor(Color.parseColor("#E1E1E1"));
                rb_mine.setTextColor(Color.parseColor("#E84477"));
                if (mineFragment == null){
                    mineFragment = new MineFragment();
                    transaction.add(R.id.fragmentContainer, mineFragment, String.valueOf(R.id.rb_mine));
                }else {
                    transaction.show(mineFragment);
                }
                lastFragment = mineFragment;
            }
            break;
            default:
                break;
        }
        // Commits even after state has been saved. If the activity is restored, this change can be
        // lost.
        transaction.commitAllowingStateLoss();
    }

    /**
     * Stores equipmentType so that MyHandler lists only devices with that name. The scan dialog
     * opens and scanning starts when the adapter is on or enable() returns true. Otherwise the
     * home fragment's switch is unticked. Nothing happens before the service connects.
     */
    public void startSearthBltDevice(String equipmentType) {
        this.equipmentType = equipmentType;
        if(bleManagerService != null) {
            if (bleManagerService.getmBluetoothAdapter() != null && bleManagerService.getmBluetoothAdapter().isEnabled()) {
                dialog = new SearchBleDialogFragment();
                dialog.show(getFragmentManager(),"DataTransferFragment");
                bleManagerService.startSearthBltDevice(this);
            } else if (bleManagerService.getmBluetoothAdapter().enable()) {
                dialog = new SearchBleDialogFragment();
                dialog.show(getFragmentManager(), "DataTransferFragment");
                bleManagerService.startSearthBltDevice(this);
            } else {
                homeFragment.switchCheck(false);
            }
        }
    }

    public void StopSearthBltDevice() {
        // Unticks the home switch before the service stops the scan.
        homeFragment.switchCheck(false);
        bleManagerService.StopSearthBltDevice(this);
    }
    /**
     * Flips the adapter: turns it off if it is on, otherwise asks it to turn on.
     */
    public void isOpenBlueTooth(Boolean isOpen) {
        if (bleManagerService.getmBluetoothAdapter() != null && bleManagerService.getmBluetoothAdapter().isEnabled()) {
            bleManagerService.getmBluetoothAdapter().disable();
        } else {
            bleManagerService.getmBluetoothAdapter().enable();
        }
    }

    public Boolean bluetoothGatt(BluetoothDevice bluetoothDevice) {
        return bleManagerService.bluetoothGatt(bluetoothDevice);
    }


    public void bleWrite(byte[] data){
        bleManagerService.write(data,"");
    }
    public void disconnect(){
        if(bleManagerService != null)
        bleManagerService.disconnect();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled here. It toasts whether Bluetooth was turned on or
        // refused.
        if (requestCode == 1) {
            if (resultCode == Activity.RESULT_OK) {
                Toast.makeText(this, "蓝牙已经开启", Toast.LENGTH_SHORT).show();
            } else if (resultCode == Activity.RESULT_CANCELED) {
                Toast.makeText(this, "不允许蓝牙开启", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void onCloseBle() {
        bleManagerService.close();
    }

    @Override
    protected void onDestroy() {
        // Closes the service's Bluetooth, stops any countdown, and then unbinds, because the
        // service reference is still needed for close.
        super.onDestroy();
        bleManagerService.close();
        if (timer != null) {
            time = 0;
            task.cancel();
            task = null;
            timer.cancel();
            timer = null;
        }
        unbindService(myServiceConn);
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Exits on a second back press within 2000 ms. For example, presses at 10,000 and
            // 11,500 ms are 1,500 apart, so the app closes Bluetooth, finishes and ends the
            // process. A press at 13,000 ms instead would only show the hint again and reset
            // exitTime.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                bleManagerService.close();//关闭蓝牙
                finish();
                System.exit(0);
            }
            // The back key is consumed in both branches, so the default back handling never runs.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * Created with the activity, so ticks reach the UI thread. Each what == 1 tick takes a minute
     * off time and stops the timer at 0. For example, time 3 gives seek bar values 2, 1 and 0
     * after one, two and three minutes, and then the timer stops.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1){
                time--;
                if(time == 0){
                    task.cancel();
                    task = null;
                    timer.cancel();
                    timer = null;
                }
                homeFragment.setTimeSeekBarProgress(time);
            }
        }
    };

    /**
     * Runs on the Timer's own thread, so it only posts a message and leaves the views to handler.
     */
    class MyTimerTask extends TimerTask{
        @Override
        public void run() {
            Message msg = new Message();
            msg.what = 1;
            handler.sendMessage(msg);
        }
    }






    /**
     * Handles the service's codes. 1 is a found device, 2 is power as a hex string, 3 is power
     * after a disconnect, 4 is connected, 5 is a disconnect that also closes Bluetooth and unticks
     * the switch, and 6 sets the countdown.
     */
    public class MyHandler extends Handler {
        public MyHandler(){
        }
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1){
                BluetoothDevice device = (BluetoothDevice) msg.obj;
                // Only devices named exactly as the equipmentType passed to startSearthBltDevice
                // are added to the dialog.
                if (equipmentType.equals(device.getName())){
                    dialog.setItem(device);
                }
            }else if (msg.what == 2){
                // Reads the string as base 16. For example, "5A" gives 90.
                homeFragment.setPower(Integer.parseInt((String) msg.obj, 16));
            }else if (msg.what == 3){
                homeFragment.setPower((Integer) msg.obj);
                Toast.makeText(MainActivity.this,"设备已断开",Toast.LENGTH_SHORT).show();
            }else if (msg.what == 4){
                Toast.makeText(MainActivity.this,"设备连接成功",Toast.LENGTH_SHORT).show();
            }else if (msg.what == 5){
                homeFragment.setPower((Integer) msg.obj);
                homeFragment.switchCheck(false);
                onCloseBle();
                Toast.makeText(MainActivity.this,"设备已断开",Toast.LENGTH_SHORT).show();
            }else if (msg.what == 6){
                //定时关闭
                if (timer!=null){
                    time = 0;
                    task.cancel();
                    task = null;
                    timer.cancel();
                    timer = null;
                }
                // Maps each BltContant time constant to a minute count from 0 to 15.
                if (msg.obj == BltContant.time0)
                    time = 0;
                if (msg.obj == BltContant.time1)
                    time = 1;
                if (msg.obj == BltContant.time2)
                    time = 2;
                if (msg.obj == BltContant.time3)
                    time = 3;
                if (msg.obj == BltContant.time4)
                    time = 4;
                if (msg.obj == BltContant.time5)
                    time = 5;
                if (msg.obj == BltContant.time6)
                    time = 6;
                if (msg.obj == BltContant.time7)
                    time = 7;
                if (msg.obj == BltContant.time8)
                    time = 8;
                if (msg.obj == BltContant.time9)
                    time = 9;
                if (msg.obj == BltContant.time10)
                    time = 10;
                if (msg.obj == BltContant.time11)
                    time = 11;
                if (msg.obj == BltContant.time12)
                    time = 12;
                if (msg.obj == BltContant.time13)
                    time = 13;
                if (msg.obj == BltContant.time14)
                    time = 14;
                if (msg.obj == BltContant.time15)
                    time = 15;

                // Zero starts no timer, so time0 only cancels. Timer(true) is a daemon thread that
                // does not hold the process open. The first tick comes after one minute and then
                // one every minute, so time 15 reaches 0 after fifteen minutes.
                if (time != 0) {
                    timer = new Timer(true);
                    task = new MyTimerTask();
                    timer.schedule(task, 60 * 1000, 60 * 1000);//1次每分钟
                }
            }
        }
    }













    /**
     * Made on the thread that builds the activity, so its messages are handled on that thread.
     */
    private MyHandler mHandler = new MyHandler();

    /**
     * On connect, keeps the binder and service and runs initBluetoothManager. checkBleDevice runs
     * only if that returns true. On disconnect only binder is cleared; bleManagerService keeps its
     * old reference.
     */
    ServiceConnection myServiceConn = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
        @Override
        public void onServiceConnected(ComponentName arg0, IBinder service2) {
            binder = (BleManagerService.BleManagerBinder) service2;
            bleManagerService = binder.getService();

            //蓝牙初始化
            if (bleManagerService.initBluetoothManager(MainActivity.this)) {
                //设备检测
                bleManagerService.checkBleDevice(MainActivity.this);
            }
        }
        @SuppressLint("HandlerLeak")
        Handler handler2 = new Handler() {
            public void handleMessage(Message msg) {
            }
        };
    };
}
