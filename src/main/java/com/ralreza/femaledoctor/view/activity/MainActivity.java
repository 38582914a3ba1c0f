/*
 * Hosts three tabs in one container. Switching hides the previous fragment and shows or adds the
 * chosen one in a single transaction. Each fragment is created on first selection and kept in tabs
 * under its radio button id, which is also its fragment tag, so it can be found again after the
 * activity is recreated. The activity also subscribes to EventBus and closes itself when a
 * LaoutEvent arrives.
 */
package com.ralreza.femaledoctor.view.activity;

import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.SparseArray;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.LaoutEvent;
import com.ralreza.femaledoctor.view.fragment.HomeFragment;
import com.ralreza.femaledoctor.view.fragment.MineFragment;
import com.ralreza.femaledoctor.view.fragment.ShoppingFragment;

import de.greenrobot.event.EventBus;

/**
 * 主界面：首页、网购、我的三个Tab
 */
public class MainActivity extends BaseActivity {
    private RadioGroup radio_group;
    private RadioButton rb_home;
    private RadioButton rb_shopping;
    private RadioButton rb_mine;

    /**
     * Maps a radio button id to its fragment; lastFragment is the one now shown.
     */
    private SparseArray<Fragment> tabs = new SparseArray<Fragment>();
    private Fragment lastFragment;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    protected void init() {
        radio_group = (RadioGroup) findViewById(R.id.radio_group);
        rb_home = (RadioButton) findViewById(R.id.rb_home);
        rb_shopping = (RadioButton) findViewById(R.id.rb_shopping);
        rb_mine = (RadioButton) findViewById(R.id.rb_mine);
        // Registered here and unregistered in onDestroy, so the two must stay paired.
        EventBus.getDefault().register(this);
        //先显示首页，再设置监听
        selectFragment(R.id.rb_home);
        radio_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectFragment(checkedId);
            }
        });
    }

    @Override
    protected void initBundleData() {

    }

    /**
     * 新建Tab的Fragment
     */
    private Fragment newTab(int id) {
        // Any id other than home or shopping gives a MineFragment.
        switch (id) {
            case R.id.rb_home:
                return new HomeFragment();
            case R.id.rb_shopping:
                return new ShoppingFragment();
            default:
                return new MineFragment();
        }
    }

    private void selectFragment(int id) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // On the first call lastFragment is null, so fragments the FragmentManager kept across a
        // recreation are found by tag, stored and hidden. Otherwise selecting home would add a
        // second HomeFragment above the restored one.
        if (lastFragment != null) {
            transaction.hide(lastFragment);
        } else {
            for (int tabId : new int[]{R.id.rb_home, R.id.rb_shopping, R.id.rb_mine}) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(tabId));
                if (restored != null) {
                    tabs.put(tabId, restored);
                    transaction.hide(restored);
                }
            }
        }
        // The selected label gets #E84477 and the other two get #999999.
        rb_home.setTextColor(Color.parseColor(id == R.id.rb_home ? "#E84477" : "#999999"));
        rb_shopping.setTextColor(Color.parseColor(id == R.id.rb_shopping ? "#E84477" : "#999999"));
        rb_mine.setTextColor(Color.parseColor(id == R.id.rb_mine ? "#E84477" : "#999999"));
        Fragment fragment = tabs.get(id);
        if (fragment == null) {
            fragment = newTab(id);
            tabs.put(id, fragment);
            // The tag String.valueOf(id) is the same string the restore lookup searches for.
            transaction.add(R.id.fragmentContainer, fragment, String.valueOf(id));
        } else {
            transaction.show(fragment);
        }
        lastFragment = fragment;
        // commitAllowingStateLoss lets a switch go through after state has been saved, at the cost
        // of that change possibly not being restored.
        transaction.commitAllowingStateLoss();
    }

    //退出登录时关闭主界面
    public void onEventMainThread(LaoutEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
