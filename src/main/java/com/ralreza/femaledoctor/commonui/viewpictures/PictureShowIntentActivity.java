/*
 * Pages through pictures whose addresses arrive in the intent's images extra. init subscribes to
 * the default EventBus and reads the list. initBundleData makes one ImageIntentFragment per
 * address, passed under the imageUrl key, and hands them to the ViewPager via
 * BaseFragmentPageAdapter. A posted ZoomBus finishes the activity, and onDestroy unsubscribes.
 */
package com.ralreza.femaledoctor.commonui.viewpictures;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;

import butterknife.Bind;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BaseFragmentPageAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class PictureShowIntentActivity extends BaseActivity {

    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Stays null if the images extra is absent, making the loop in initBundleData throw.
     */
    private ArrayList<String> images;
    private List<Fragment> list = new ArrayList<>();
    private BaseFragmentPageAdapter mAdapter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_picture;
    }

    @Override
    protected void init() {
        EventBus eventBus = EventBus.getDefault();
        // Registering twice would make EventBus throw, so registration is skipped when this
        // activity is already subscribed.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
        images = getIntent().getStringArrayListExtra("images");

    }

    @Override
    protected void initBundleData() {
        for (String url : images) {
            ImageIntentFragment imageFragment = new ImageIntentFragment();
            Bundle bundle = new Bundle();
            bundle.putString("imageUrl", url);
            imageFragment.setArguments(bundle);
            list.add(imageFragment);
        }
        mAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), list);
        // A limit equal to the number of images keeps all pages in memory once built. With zero
        // images, ViewPager treats the limit as 1.
        viewpager.setOffscreenPageLimit(images.size());
        viewpager.setAdapter(mAdapter);
        viewpager.setCurrentItem(0);
        viewpager.setFocusable(false);
    }
    /**
     * Called on the main thread for every ZoomBus posted to the default bus, and closes this
     * activity.
     */
    public void onEventMainThread(ZoomBus zoomBus){
        Log.d("zoomBus",""+zoomBus);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
