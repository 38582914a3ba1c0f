/*
 * Shows the controls for a Bluetooth massage device and turns user input into device commands
 * through the host MainActivity. Each of the three intensity sliders and the time slider reports a
 * grade to onTouchResponse, which stores it and writes the matching BltContant command. A change
 * on the time slider also posts all four stored values as an operation log. The two bottom tabs
 * pick the equipment type used for scanning, and switching tabs resets every slider, closes the
 * connection and restarts the scan by toggling the Bluetooth switch. mianActivity is set in
 * initEvent and must be set before any slider grade or tab change reaches code that uses it.
 */
package com.ralreza.femaledoctor.fragments;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.MainActivity;
import com.ralreza.femaledoctor.activitys.base.BaseFragment_new;
import com.ralreza.femaledoctor.cantants.BltContant;
import com.ralreza.femaledoctor.commonui.BatteryView;
import com.ralreza.femaledoctor.commonui.CustomSeekbar;
import com.ralreza.femaledoctor.commonui.RadarLayout;
import com.ralreza.femaledoctor.commonui.TabBarItem;
import com.ralreza.femaledoctor.commonui.TimeSeekbar;
import com.ralreza.femaledoctor.interfaces.ResponseOnTouch;
import com.ralreza.femaledoctor.models.requestmodels.DeviceLogRequestPostModel;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.selmero.leopardkit.LeopardHttp;
import com.selmero.leopardkit.http.base.HttpMethod;
import com.selmero.leopardkit.interfaces.HttpRespondResult;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends BaseFragment_new implements ResponseOnTouch {

    @Bind(R.id.batteryView)
    BatteryView batteryView;
    @Bind(R.id.massageSeekBar)
    CustomSeekbar massageSeekBar;
    @Bind(R.id.heatSeekBar)
    CustomSeekbar heatSeekBar;
    @Bind(R.id.acupunctureSeekBar)
    CustomSeekbar acupunctureSeekBar;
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
     * Host activity that scans, writes and closes Bluetooth. It is cast from getActivity, so this
     * fragment only works inside MainActivity.
     */
    private MainActivity mianActivity;
    /**
     * Id of the currently selected tab. Because it starts at the breast tab, the selectTabBarItem
     * call in init only repaints that tab and skips the reset block.
     */
    private int itemIndex = R.id.breastBarItem;//底部默认
    private static final int SELECTEDTEXTCOLOR = Color.parseColor("#FFFFFF");//选中项的色值
    /**
     * Passed to startSearthBltDevice when the switch turns on: "XHS1" for the breast tab, "XHS"
     * for the uterine neck tab.
     */
    private String equipmentType = "XHS1";
    /**
     * Last grade for massage, heat (td), acupuncture (macc) and time. They are kept so the log
     * sent on a time change carries all four, and they return to 0 on a tab change.
     */
    private int massage, td, macc, minute;

    @Override
    protected int setViewId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void findViews() {
        // All three radar animations get the same settings, but only the first two are started
        // here, matching the breast tab that is selected by default. selectTabBarItem later starts
        // and stops them per tab.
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
    }

    @Override
    protected void initEvent() {
        // Must run before any slider or tab handler calls into mianActivity. The cast throws
        // ClassCastException if the fragment is hosted by another activity.
        mianActivity = (MainActivity) getActivity();
        massageSeekBar.setResponseOnTouch(this);
        heatSeekBar.setResponseOnTouch(this);
        acupunctureSeekBar.setResponseOnTouch(this);
        timeSeekBar.setResponseOnTouch(this);
        //监听蓝牙开关的点击事件
        blue_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning the switch on starts a scan for the current equipmentType, and turning
                // it off stops the scan. The listener also fires for setChecked calls from code
                // that change the state, which switchCheck and selectTabBarItem rely on.
                if (isChecked == true) {
                    mianActivity.startSearthBltDevice(equipmentType);
                } else {
                    mianActivity.StopSearthBltDevice();//停止扫描设备
                }
            }
        });
    }

    @Override
    protected void init() {

        // Raw ranges of the inner seek bars: 120 for the three intensity bars and 15 for the time
        // bar, whose handler below has a command for each grade from 0 to 15.
        massageSeekBar.seekBar.setMax(120);
        heatSeekBar.seekBar.setMax(120);
        acupunctureSeekBar.seekBar.setMax(120);
        timeSeekBar.seekBar.setMax(15);

        batteryView.setColor(Color.parseColor("#E84477")); //设置颜色
        // The battery level starts at 0 until setPower reports a reading.
        batteryView.setPower(0);
        initBottomBtn();
        // itemIndex already equals the breast tab, so this only draws that tab as selected; no
        // reset, disconnect or scan happens here.
        selectTabBarItem(R.id.breastBarItem);

    }

    @Override
    protected void loadData() {
    }

    //蓝牙开关
    public void switchCheck(Boolean isCheck) {
        // Changing the checked state fires the listener from initEvent, so true starts a scan and
        // false stops it. Passing the state the switch already has does nothing.
        blue_switch.setChecked(isCheck);
    }

    //时间滑块滑动到
    public void setTimeSeekBarProgress(int progress) {
        // Sets the label and the slider position together so the shown grade matches the position.
        timeSeekBar.setGradeText(progress);
        timeSeekBar.setSeekProgress(progress);
    }

    //设置蓝牙电量
    public void setPower(int power) {
        batteryView.setPower(power);
    }

    @Override
    public void onTouchResponse(View v, int grade) {
        // Dispatches on the id of the bar that reported the grade. A grade with no matching
        // branch, for example 7 on the massage bar, is still stored in the field but sends no
        // command.
        switch (v.getId()) {
            case R.id.massageSeekBar:
                massage = grade;
                if (grade == 0) {
                    mianActivity.bleWrite(BltContant.massage0);
                } else if (grade == 1) {
                    mianActivity.bleWrite(BltContant.massage1);
                } else if (grade == 2) {
                    mianActivity.bleWrite(BltContant.massage2);
                } else if (grade == 3) {
                    mianActivity.bleWrite(BltContant.massage3);
                } else if (grade == 4) {
                    mianActivity.bleWrite(BltContant.massage4);
                } else if (grade == 5) {
                    mianActivity.bleWrite(BltContant.massage5);
                } else if (grade == 6) {
                    mianActivity.bleWrite(BltContant.massage6);
                }
                break;
            case R.id.heatSeekBar:
                td = grade;
                if (grade == 0) {
                    mianActivity.bleWrite(BltContant.heat0);
                } else if (grade == 1) {
                    mianActivity.bleWrite(BltContant.heat1);
                } else if (grade == 2) {
                    mianActivity.bleWrite(BltContant.heat2);
                } else if (grade == 3) {
                    mianActivity.bleWrite(BltContant.heat3);
                } else if (grade == 4) {
                    mianActivity.bleWrite(BltContant.heat4);
                } else if (grade == 5) {
                    mianActivity.bleWrite(BltContant.heat5);
                } else if (grade == 6) {
                    mianActivity.bleWrite(BltContant.heat6);
                }
                break;
            case R.id.acupunctureSeekBar:
                macc = grade;
                if (grade == 0) {
                    mianActivity.bleWrite(BltContant.acupuncture0);
                } else if (grade == 1) {
                    mianActivity.bleWrite(BltContant.acupuncture1);
                } else if (grade == 2) {
                    mianActivity.bleWrite(BltContant.acupuncture2);
                } else if (grade == 3) {
                    mianActivity.bleWrite(BltContant.acupuncture3);
                } else if (grade == 4) {
                    mianActivity.bleWrite(BltContant.acupuncture4);
                } else if (grade == 5) {
                    mianActivity.bleWrite(BltContant.acupuncture5);
                } else if (grade == 6) {
                    mianActivity.bleWrite(BltContant.acupuncture6);
                }
                break;
            case R.id.timeSeekBar:
                // Here minute is only assigned inside a matching branch, so a grade above 15 sends
                // nothing and leaves minute at its previous value.
                if (grade == 0) {
                    minute = 0;
                    mianActivity.bleWrite(BltContant.time0);
                } else if (grade == 1) {
                    minute = 1;
                    mianActivity.bleWrite(BltContant.time1);
                } else if (grade == 2) {
                    minute = 2;
                    mianActivity.bleWrite(BltContant.time2);
                } else if (grade == 3) {
                    minute = 3;
                    mianActivity.bleWrite(BltContant.time3);
                } else if (grade == 4) {
                    minute = 4;
                    mianActivity.bleWrite(BltContant.time4);
                } else if (grade == 5) {
                    minute = 5;
                    mianActivity.bleWrite(BltContant.time5);
                } else if (grade == 6) {
                    minute = 6;
                    mianActivity.bleWrite(BltContant.time6);
                } else if (grade == 7) {
                    minute = 7;
                    mianActivity.bleWrite(BltContant.time7);
                } else if (grade == 8) {
                    minute = 8;
                    mianActivity.bleWrite(BltContant.time8);
                } else if (grade == 9) {
                    minute = 9;
                    mianActivity.bleWrite(BltContant.time9);
                } else if (grade == 10) {
                    minute = 10;
                    mianActivity.bleWrite(BltContant.time10);
                } else if (grade == 11) {
                    minute = 11;
                    mianActivity.bleWrite(BltContant.time11);
                } else if (grade == 12) {
                    minute = 12;
                    mianActivity.bleWrite(BltContant.time12);
                } else if (grade == 13) {
                    minute = 13;
                    mianActivity.bleWrite(BltContant.time13);
                } else if (grade == 14) {
                    minute = 14;
                    mianActivity.bleWrite(BltContant.time14);
                } else if (grade == 15) {
                    minute = 15;
                    mianActivity.bleWrite(BltContant.time15);
                }
                // The log is posted only from the time bar. For example, massage 3, heat 2,
                // acupuncture 0 and then time 10 posts (3, 2, 0, 10). Intensity changes on their
                // own are not logged.
                deviceOperaLog(massage, td, macc, minute);
                break;
        }
    }

    //设备操作记录
    private void deviceOperaLog(int massage, int td, int macc, int minute) {
        // Posts a DeviceLogRequestPostModel built from the stored user id and the four grades. The
        // user data is read from shared preferences on each call, so a user must have been saved
        // before any time change.
        LeopardHttp.SEND(HttpMethod.POST, getActivity(), new DeviceLogRequestPostModel(LocalSharedPreferencesUtils.getUserDataResultModel(getActivity()).getData().getUserId(), massage, td, macc, minute), new HttpRespondResult(getActivity()) {
            @Override
            public void onSuccess(String content) {
                L.e("注册--网络请求成功-->" + content);
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(content);
                    // The result of getInt is discarded, so a response only produces the log line.
                    // A body that is not JSON prints a stack trace.
                    jsonObject.getInt("code");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                L.e("注册--网络请求失败-->" + content);
            }
        });

    }

    @OnClick({R.id.breastBarItem, R.id.uterineneckBarItem})
    void onTabBarItemClick(View view) {
        // Both tabs are first painted unselected, then the clicked one is painted selected, so
        // exactly one tab appears highlighted.
        initBottomBtn();
        selectTabBarItem(view.getId());
    }

    private void selectTabBarItem(int index) {
        switch (index) {
            case R.id.breastBarItem:
                breastBarItem.setDisplayData("胸美护", R.drawable.baritem_sec, SELECTEDTEXTCOLOR);
                equipmentType = "XHS1";
                // The reset runs only on an actual change of tab. Clicking the tab that is already
                // selected just repaints it.
                if (itemIndex != R.id.breastBarItem) {
                    radarlayout1.start();
                    radarlayout2.start();
                    radarlayout3.stop();
                    // The chained assignment sets all four stored grades to 0, so a later log does
                    // not carry values set for the other device.
                    massage = td = macc = minute = 0;
                    massageSeekBar.setSeekProgress(0);
                    heatSeekBar.setSeekProgress(0);
                    acupunctureSeekBar.setSeekProgress(0);
                    timeSeekBar.setSeekProgress(0);
                    massageSeekBar.setGradeText(0);
                    heatSeekBar.setGradeText(0);
                    acupunctureSeekBar.setGradeText(0);
                    timeSeekBar.setGradeText(0);
                    // The connection is closed and the switch forced off then on. If it was on,
                    // the first call stops scanning and the second starts a scan with the new
                    // equipmentType. If it was off, only the second call changes the state, and it
                    // starts the scan.
                    mianActivity.onCloseBle();
                    blue_switch.setChecked(false);
                    blue_switch.setChecked(true);
                    itemIndex = R.id.breastBarItem;
                }
                break;
            case R.id.uterineneckBarItem:
                uterineneckBarItem.setDisplayData("宫颈护", R.drawable.baritem_sec, SELECTEDTEXTCOLOR);
                equipmentType = "XHS";
                if (itemIndex != R.id.uterineneckBarItem) {
                    radarlayout1.stop();
                    radarlayout2.stop();
                    radarlayout3.start();
                    massage = td = macc = minute = 0;
                    massageSeekBar.setSeekProgress(0);
                    heatSeekBar.setSeekProgress(0);
                    acupunctureSeekBar.setSeekProgress(0);
                    timeSeekBar.setSeekProgress(0);
                    massageSeekBar.setGradeText(0);
                    heatSeekBar.setGradeText(0);
                    acupunctureSeekBar.setGradeText(0);
                    timeSeekBar.setGradeText(0);
                    mianActivity.onCloseBle();
                    blue_switch.setChecked(false);
                    blue_switch.setChecked(true);
                    itemIndex = R.id.uterineneckBarItem;
                }
                break;
        }
    }

    /**
     * Paints both tabs in the grey unselected style. selectTabBarItem then restyles the chosen tab
     * with SELECTEDTEXTCOLOR.
     */
    private void initBottomBtn() {
        int color = Color.parseColor("#B2B2B2");
        breastBarItem.setDisplayData("胸美护", R.drawable.baritem_no, color);
        uterineneckBarItem.setDisplayData("宫颈护", R.drawable.baritem_no, color);
    }

}
