/*
 * Shows the user's orders as nine swipeable pages, each a MyOrderFragment given a status code,
 * with a horizontally scrolling strip of radio-button tabs above them. initBundleData builds one
 * tab and one fragment for each entry of headers, then links the two in both directions: checking
 * a tab moves the pager, and swiping the pager checks the matching tab and scrolls the strip to
 * it. The checked tab is shown in pink and the others in grey, and tab ids double as page indexes.
 */
package com.ralreza.femaledoctor.view.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BaseFragmentPageAdapter;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.Utils;
import com.ralreza.femaledoctor.view.fragment.MyOrderFragment;
import com.ralreza.femaledoctor.view.iface.ILoginView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 我的订单
 */
public class MyorderActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.radio_layout)
    LinearLayout radio_layout;
    private RadioGroup myRadioGroup;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    private BaseFragmentPageAdapter mAdapter;
    /**
     * Tab labels in display order; position i here is both the tab id and the page index, and
     * picks the status passed to that page's fragment in initBundleData.
     */
    private String[] headers = { "全部", "待付款" , "待发货" ,"待收货","待评价","退款中","退款成功","已评价","退款拒绝"};
    private List<String> head;
    /**
     * Fragments in page order, one per header, handed to the pager adapter.
     */
    private List<Fragment> list = new ArrayList<Fragment>();

    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    /**
     * Every tab created, kept so radioButtonsIndit can reset their colours without walking the
     * group.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_myorder;
    }

    @Override
    protected void init() {
        title.setText("我的订单");
        // initBundleData iterates over head, so this must run before it or the loop hits a null
        // list.
        head = Arrays.asList(headers);
    }

    @Override
    protected void initBundleData() {
        myRadioGroup = new RadioGroup(this);
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        radio_layout.addView(myRadioGroup);
        for (int i = 0; i < head.size(); i++) {
            RadioButton radio = new RadioButton(this);
            radioButtons.add(radio);
            Bitmap bm = null;
            // A drawable with no bitmap replaces the standard radio circle, so only the text
            // shows.
            Drawable drawable = new BitmapDrawable(bm);
            radio.setButtonDrawable(drawable);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 17);
            radio.setLayoutParams(lp);
            radio.setGravity(Gravity.CENTER);
            // The first tab gets 15 dp of left padding and each later one 23 dp, spacing the tabs
            // apart.
            if(i==0){
                radio.setPadding(Utils.dp2px(this,15), 15, Utils.dp2px(this,15), 15);
            }else {
                radio.setPadding(Utils.dp2px(this,23), 15, Utils.dp2px(this,15), 15);
            }
            // Using the loop index as the view id is what lets onPageSelected and onCheckedChanged
            // treat an id as a page index; for example the third tab has id 2 and maps to page 2.
            radio.setId(i);
            radio.setText(head.get(i));
            radio.setTextColor(Color.parseColor("#404040"));
            radio.setTextSize(14);
            if (i == 0) {
                radio.setChecked(true);
                radio.setTextColor(Color.parseColor("#E84477"));
            }
            myRadioGroup.addView(radio);
            // Index 0 passes status -1 and index 1 passes 0; from index 2 upward the status equals
            // the index, so index 4 passes 4.
            if (i==0){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",-1);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }else if (i==1){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",0);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }else if (i==2){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",2);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }else if (i==3){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",3);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }else if (i==4){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",4);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }else if (i==5){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",5);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }else if (i==6){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",6);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }else if (i==7){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",7);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }else if (i==8){
                MyOrderFragment myOrderFragment=new MyOrderFragment();
                Bundle bundle=new Bundle();
                bundle.putInt("status",8);
                myOrderFragment.setArguments(bundle);
                list.add(myOrderFragment);
            }
        }
        mAdapter = new BaseFragmentPageAdapter(getSupportFragmentManager(), list);
        // A limit equal to the page count keeps all nine fragments alive once created, so
        // switching tabs does not rebuild them.
        viewPager.setOffscreenPageLimit(head.size());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setFocusable(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // radio button ids equal their page index
                RadioButton radioButton = (RadioButton) findViewById(position);
                radioButton.setTextColor(Color.parseColor("#E84477"));
                // performClick checks this tab, which fires onCheckedChanged; that resets the
                // other tabs to grey and sets the pager to the page it is already on.
                radioButton.performClick();
                smoothScrollTo(position);
            }
        });

        radioButtonEvent();
    }

    /**
     * The login-view callbacks do nothing in this screen.
     */
    @Override
    public void showResult(UserBean user) {

    }

    @Override
    public void showThirdLoginResult(UserBean user) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void closeLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    /**
     * Returns every tab to the unselected grey; called before the newly checked tab is coloured.
     */
    private void radioButtonsIndit() {
        if (radioButtons == null || radioButtons.size() == 0) {
            return;
        }
        for (RadioButton radioButton : radioButtons) {
            radioButton.setTextColor(Color.parseColor("#404040"));
        }
    }

    private void radioButtonEvent() {
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            // The checkedId argument, named position here, is also the page index because ids were
            // set from the loop index.
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int position) {
                radioButtonsIndit();
                int radioButtonId = radioGroup.getCheckedRadioButtonId();
                RadioButton rb = (RadioButton) findViewById(radioButtonId);
                rb.setTextColor(Color.parseColor("#E84477"));
                viewPager.setCurrentItem(position);
            }
        });

    }

    /**
     * Scrolls the tab strip so the given tab sits one average tab width from the left edge. With a
     * group 900 px wide holding nine tabs, len is 100, and a tab whose left edge is at 500 is
     * scrolled to x = 400.
     */
    private void smoothScrollTo(final int position) {
        final int len = myRadioGroup.getWidth() / myRadioGroup.getChildCount();
        // The scroll is posted to the main thread with a 5 ms delay instead of running inside the
        // page-change callback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.smoothScrollTo(
                        myRadioGroup.getChildAt(position).getLeft() - len, 0);
            }
        }, 5);
    }
    /**
     * Bound to the return button through the view binder; closes the activity.
     */
    @OnClick(R.id.return_btn)
    public void return_btn(){finish();}
}
