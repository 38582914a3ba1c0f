/*
 * Runs a device control panel. Each of four sliders turns a chosen grade into a fixed BltContant
 * command and sends it through the hosting EquipmentActivity. A switch starts or stops a Bluetooth
 * search for the current equipmentType, and two tab items choose that type. Changing the tab
 * resets every grade to zero, swaps which radar animations run, closes the Bluetooth link and
 * turns the switch off then on, so the search restarts for the new type. Public setters let
 * callers update battery level, time progress, slider positions and switch state from outside.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.graphics.Color;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.cantants.BltContant;
import com.ralreza.femaledoctor.commonui.AcupunctureSeekbar;
import com.ralreza.femaledoctor.commonui.BatteryView;
import com.ralreza.femaledoctor.commonui.CustomSeekbar;
import com.ralreza.femaledoctor.commonui.RadarLayout;
import com.ralreza.femaledoctor.commonui.TabBarItem;
import com.ralreza.femaledoctor.commonui.TimeSeekbar;
import com.ralreza.femaledoctor.interfaces.ResponseOnTouch;
import com.ralreza.femaledoctor.models.bean.DeviceLogBean;
import com.ralreza.femaledoctor.presenter.DeviceLogPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.view.activity.EquipmentActivity;
import com.ralreza.femaledoctor.view.iface.IEquipmentFragmentView;

// 设备面板

public class EquipmentFragment extends BaseFragment implements ResponseOnTouch, IEquipmentFragmentView {
    /**
     * White label colour for the selected tab; initBottomBtn greys both labels before one is set
     * to this.
     */
    private static final int SELECTEDTEXTCOLOR = Color.parseColor("#FFFFFF");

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

    private EquipmentActivity equipmentActivity;
    /**
     * The last grade chosen on the massage, heat, acupuncture and time sliders, in that order.
     * selectTabBarItem sets all four back to 0 when the tab changes.
     */
    private int massage, td, macc, minute;
    /**
     * Built when the fragment is constructed, with this fragment as both constructor arguments;
     * deviceOperaLog sends requests through it.
     */
    DeviceLogPresenter deviceLogPresenter = new DeviceLogPresenter(this, this);
    /**
     * This starts as the breast tab's id, so the first selectTabBarItem(R.id.breastBarItem) from
     * initBundleData only styles the label. It does not close Bluetooth or toggle the switch.
     */
    private int itemIndex = R.id.breastBarItem;
    /**
     * Starts as the breast tab's type string, and the switch listener passes it to
     * startSearthBltDevice. selectTabBarItem replaces it before it toggles the switch.
     */
    private String equipmentType = "XHS1,ZK-XMH";

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_equipment;
    }

    @Override
    protected void init() {

        // All three radars get the same setup: count 5, duration 1500, red, with rings. Only
        // radarlayout1 and radarlayout2 start here, which matches the breast tab that is selected
        // first.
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

        // The cast fails if the fragment sits in any other activity. The listeners below and
        // onTouchResponse all send commands through this reference.
        equipmentActivity = (EquipmentActivity) getActivity();
        // Each slider reports the view and the chosen grade to onTouchResponse, which sends a
        // command according to the view's id.
        massageSeekBar.setResponseOnTouch(this);
        heatSeekBar.setResponseOnTouch(this);
        acupunctureSeekBar.setResponseOnTouch(this);
        timeSeekBar.setResponseOnTouch(this);
        // Setting the switch from code also fires this listener when the checked state changes.
        // switchCheck and the off/on toggle in selectTabBarItem rely on that.
        blue_switch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    equipmentActivity.startSearthBltDevice(equipmentType);
                } else {
                    equipmentActivity.StopSearthBltDevice();
                }
            }
        });
    }

    @Override
    protected void initBundleData() {
        // The time bar's maximum of 15 matches its highest grade in onTouchResponse. The other
        // three bars use 120, while their grades there run 0 to 6.
        massageSeekBar.seekBar.setMax(120);
        heatSeekBar.seekBar.setMax(120);
        acupunctureSeekBar.seekBar.setMax(120);
        timeSeekBar.seekBar.setMax(15);
        batteryView.setColor(Color.parseColor("#E84477"));
        // The battery shows empty until setPower supplies a level.
        batteryView.setPower(0);
        initBottomBtn();
        // itemIndex already equals this id, so this call only highlights the breast tab label.
        selectTabBarItem(R.id.breastBarItem);
    }

    @Override
    public void showResult(DeviceLogBean bean) {
        if (bean == null || bean.getCode() != 1000) {
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    /**
     * Guarded so a call after unbind does nothing. A change of state starts or stops the device
     * search through the listener set in init.
     */
    public void switchCheck(Boolean isCheck) {

        if (blue_switch != null) {
            blue_switch.setChecked(isCheck);
        }
    }


    /**
     * Updates the grade label and then the slider position to the same value.
     */
    public void setTimeSeekBarProgress(int progress) {
        timeSeekBar.setGradeText(progress);
        timeSeekBar.setSeekProgress(progress);
    }

    /**
     * The null check covers updates that arrive after the views are unbound.
     */
    public void setPower(int power) {
        if (batteryView != null) {
            batteryView.setPower(power);
        }
    }

    /**
     * Moves only the slider positions to 0. Unlike a tab change, it leaves the grade labels and
     * the stored grade fields as they were.
     */
    public void intSeekBarProgress() {
        if (massageSeekBar != null && heatSeekBar != null
                && acupunctureSeekBar != null && timeSeekBar != null) {
            massageSeekBar.setSeekProgress(0);
            heatSeekBar.setSeekProgress(0);
            acupunctureSeekBar.setSeekProgress(0);
            timeSeekBar.setSeekProgress(0);
        }
    }


    /**
     * The view id picks the control, and the grade picks its command. The second argument, "1" to
     * "4", tags which control sent it. For example, heat grade 3 sets td to 3 and writes
     * BltContant.heat3 with "2". A grade outside the handled range sends nothing.
     */
    @Override
    public void onTouchResponse(View view, int grade) {
        switch (view.getId()) {
            case R.id.massageSeekBar:
                // 按摩
                massage = grade;
                if (grade == 0) {
                    equipmentActivity.bleWrite(BltContant.massage0, "1");
                } else if (grade == 1) {
                    equipmentActivity.bleWrite(BltContant.massage1, "1");
                } else if (grade == 2) {
                    equipmentActivity.bleWrite(BltContant.massage2, "1");
                } else if (grade == 3) {
                    equipmentActivity.bleWrite(BltContant.massage3, "1");
                } else if (grade == 4) {
                    equipmentActivity.bleWrite(BltContant.massage4, "1");
                } else if (grade == 5) {
                    equipmentActivity.bleWrite(BltContant.massage5, "1");
                } else if (grade == 6) {
                    equipmentActivity.bleWrite(BltContant.massage6, "1");
                }
                break;
            case R.id.heatSeekBar:
                // 加热
                td = grade;
                if (grade == 0) {
                    equipmentActivity.bleWrite(BltContant.heat0, "2");
                } else if (grade == 1) {
                    equipmentActivity.bleWrite(BltContant.heat1, "2");
                } else if (grade == 2) {
                    equipmentActivity.bleWrite(BltContant.heat2, "2");
                } else if (grade == 3) {
                    equipmentActivity.bleWrite(BltContant.heat3, "2");
                } else if (grade == 4) {
                    equipmentActivity.bleWrite(BltContant.heat4, "2");
                } else if (grade == 5) {
                    equipmentActivity.bleWrite(BltContant.heat5, "2");
                } else if (grade == 6) {
                    equipmentActivity.bleWrite(BltContant.heat6, "2");
                }
                break;
            case R.id.acupunctureSeekBar:
                // 针灸
                macc = grade;
                if (grade == 0) {
                    equipmentActivity.bleWrite(BltContant.acupuncture0, "3");
                } else if (grade == 1) {
                    equipmentActivity.bleWrite(BltContant.acupuncture1, "3");
                } else if (grade == 2) {
                    equipmentActivity.bleWrite(BltContant.acupuncture2, "3");
                } else if (grade == 3) {
                    equipmentActivity.bleWrite(BltContant.acupuncture3, "3");
                } else if (grade == 4) {
                    equipmentActivity.bleWrite(BltContant.acupuncture4, "3");
                } else if (grade == 5) {
                    equipmentActivity.bleWrite(BltContant.acupuncture5, "3");
                } else if (grade == 6) {
                    equipmentActivity.bleWrite(BltContant.acupuncture6, "3");
                }
                break;
            // Here minute is set inside each branch, equal to the grade. A grade above 15
            // therefore leaves minute at its old value and sends nothing.
            case R.id.timeSeekBar:
                // 时间
                if (grade == 0) {
                    minute = 0;
                    equipmentActivity.bleWrite(BltContant.time0, "4");
                } else if (grade == 1) {
                    minute = 1;
                    equipmentActivity.bleWrite(BltContant.time1, "4");
                } else if (grade == 2) {
                    minute = 2;
                    equipmentActivity.bleWrite(BltContant.time2, "4");
                } else if (grade == 3) {
                    minute = 3;
                    equipmentActivity.bleWrite(BltContant.time3, "4");
                } else if (grade == 4) {
                    minute = 4;
                    equipmentActivity.bleWrite(BltContant.time4, "4");
                } else if (grade == 5) {
                    minute = 5;
                    equipmentActivity.bleWrite(BltContant.time5, "4");
                } else if (grade == 6) {
                    minute = 6;
                    equipmentActivity.bleWrite(BltContant.time6, "4");
                } else if (grade == 7) {
                    minute = 7;
                    equipmentActivity.bleWrite(BltContant.time7, "4");
                } else if (grade == 8) {
                    minute = 8;
                    equipmentActivity.bleWrite(BltContant.time8, "4");
                } else if (grade == 9) {
                    minute = 9;
                    equipmentActivity.bleWrite(BltContant.time9, "4");
                } else if (grade == 10) {
                    minute = 10;
                    equipmentActivity.bleWrite(BltContant.time10, "4");
                } else if (grade == 11) {
                    minute = 11;
                    equipmentActivity.bleWrite(BltContant.time11, "4");
                } else if (grade == 12) {
                    minute = 12;
                    equipmentActivity.bleWrite(BltContant.time12, "4");
                } else if (grade == 13) {
                    minute = 13;
                    equipmentActivity.bleWrite(BltContant.time13, "4");
                } else if (grade == 14) {
                    minute = 14;
                    equipmentActivity.bleWrite(BltContant.time14, "4");
                } else if (grade == 15) {
                    minute = 15;
                    equipmentActivity.bleWrite(BltContant.time15, "4");
                }
                break;

        }
    }

    /**
     * Reads the user id from shared preferences under "userId" and sends it with the four grades.
     */
    private void deviceOperaLog(int massage, int td, int macc, int minute) {
        deviceLogPresenter.deviceLog(LocalSharedPreferencesUtils.getInt(getActivity(), "userId"), massage,
                td, macc, minute);
    }

    /**
     * The binder's click listener and this annotation both route both tabs here. Greying both tabs
     * before selecting one leaves exactly one highlighted.
     */
    @OnClick({R.id.breastBarItem, R.id.uterineneckBarItem})
    void onTabBarItemClick(View view) {
        initBottomBtn();
        selectTabBarItem(view.getId());
    }

    /**
     * The label style and equipmentType are always updated. The reset block runs only when the tab
     * actually changes, so tapping the current tab changes nothing else.
     */
    private void selectTabBarItem(int id) {
        switch (id) {
            case R.id.breastBarItem:
                breastBarItem.setDisplayData("胸美护", R.drawable.baritem_sec, SELECTEDTEXTCOLOR);
                equipmentType = "XHS1,ZK-XMH";
                if (itemIndex != R.id.breastBarItem) {
                    radarlayout1.start();
                    radarlayout2.start();
                    radarlayout3.stop();
                    // The stored grades go back to 0 together with the slider positions and
                    // labels, so later reads match what the sliders show.
                    massage = td = macc = minute = 0;
                    massageSeekBar.setSeekProgress(0);
                    heatSeekBar.setSeekProgress(0);
                    acupunctureSeekBar.setSeekProgress(0);
                    timeSeekBar.setSeekProgress(0);
                    massageSeekBar.setGradeText(0);
                    heatSeekBar.setGradeText(0);
                    acupunctureSeekBar.setGradeText(0);
                    timeSeekBar.setGradeText(0);
                    // 关闭蓝牙
                    equipmentActivity.onCloseBle();
                    // The off/on pair fires the listener twice, stopping the search and then
                    // starting one for the equipmentType set above. If the switch was already off,
                    // the first call fires nothing and the second still starts the search.
                    blue_switch.setChecked(false);
                    blue_switch.setChecked(true);
                    // Recorded last, so a repeat tap on this tab skips the reset.
                    itemIndex = R.id.breastBarItem;
                }
                break;
            case R.id.uterineneckBarItem:
                uterineneckBarItem.setDisplayData("宫颈护", R.drawable.baritem_sec, SELECTEDTEXTCOLOR);
                equipmentType = "XHS,ZK-GJH";
                if (itemIndex != R.id.uterineneckBarItem) {
                    // The cervical tab runs only radarlayout3, the reverse of the breast tab.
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
                    // 关闭蓝牙
                    equipmentActivity.onCloseBle();
                    blue_switch.setChecked(false);
                    blue_switch.setChecked(true);
                    // Recorded last, like the breast tab's branch, so a repeat tap skips the
                    // reset.
                    itemIndex = R.id.uterineneckBarItem;
                }
                break;
        }
    }

    /**
     * Both tabs get the grey colour and the unselected drawable. The caller then restyles the
     * chosen one.
     */
    private void initBottomBtn() {
        int color = Color.parseColor("#B2B2B2");
        breastBarItem.setDisplayData("胸美护", R.drawable.baritem_no, color);
        uterineneckBarItem.setDisplayData("宫颈护", R.drawable.baritem_no, color);
    }

}
