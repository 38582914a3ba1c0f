/*
 * Pager adapter that serves fragments straight from the list given at construction: the page count
 * is the list size, and page i is list.get(i).
 */
package com.ralreza.femaledoctor.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager的Fragment适配器
 */
public class BaseFragmentPageAdapter extends FragmentPagerAdapter {

    /**
     * Kept by reference, so later changes the caller makes to the list affect getItem and
     * getCount.
     */
    private final List<Fragment> list;

    public BaseFragmentPageAdapter(FragmentManager fm, List<Fragment> list) {
        super(fm);
        this.list = list;
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
