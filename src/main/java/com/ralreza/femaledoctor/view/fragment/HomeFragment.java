/*
 * Builds the home screen's tab bar and pager from the eight titles in headers. initBundleData
 * creates one radio button and one page fragment per title at the same index, so tab id, pager
 * position and list index always match. Two listeners keep tab and pager in step: a page swipe
 * clicks the matching button, and a checked button moves the pager. Both listeners also show or
 * hide the floating button and record the circle type, which the button passes to the publish
 * screen. init must run before initBundleData, because init sets head.
 */
package com.ralreza.femaledoctor.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.adapter.BaseFragmentPageAdapter;
import com.ralreza.femaledoctor.base.BaseFragment;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.utils.Utils;
import com.ralreza.femaledoctor.view.activity.PublishCircleActivity;
import com.ralreza.femaledoctor.view.iface.IHomeFragmentView;
import com.ralreza.femaledoctor.widget.RLoadingDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HomeFragment extends BaseFragment implements IHomeFragmentView {

    @Bind(R.id.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @Bind(R.id.radio_layout)
    LinearLayout radio_layout;

    @Bind(R.id.viewPager)
    ViewPager viewPager;

    @Bind(R.id.floatingActionButton)
    FloatingActionButton floatingActionButton;

    private RadioGroup myRadioGroup;

    private BaseFragmentPageAdapter mAdapter;

    /**
     * Tab titles in display order; each title's index decides the icon, the page fragment and the
     * circle type for that tab.
     */
    private String[] headers = {"找医生", "胸衣圈", "内衣课", "胸资讯", "颜值圈", "锋味圈", "委屈圈", "通讯录"};

    private List<String> head;

    /**
     * Page fragments in the same order as headers, handed to the pager adapter.
     */
    private List<Fragment> list = new ArrayList<>();

    /**
     * Every tab button, kept so that radioButtonsIndit can reset all of their colors.
     */
    private List<RadioButton> radioButtons = new ArrayList<>();

    /**
     * Circle type of the last selected circle tab, one of "1" to "5". It stays null until such a
     * tab is selected, and tabs 0, 3 and 7 leave it unchanged.
     */
    private String type;

    private RLoadingDialog mLoadingDialog;

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_home2;
    }

    @Override
    protected void init() {


        // Arrays.asList gives a fixed-size view of headers, so head cannot grow or shrink.
        head = Arrays.asList(headers);

        mLoadingDialog = new RLoadingDialog(getActivity(), true);


    }

    @Override
    protected void initBundleData() {
        myRadioGroup = new RadioGroup(getActivity());
        myRadioGroup.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        myRadioGroup.setOrientation(LinearLayout.HORIZONTAL);
        radio_layout.addView(myRadioGroup);

        // Each pass adds one button and one fragment at index i. The icon chain covers indexes 0
        // to 7 only, so headers must hold no more than eight titles; otherwise drawable is still
        // null when its bounds are set.
        for (int i = 0; i < head.size(); i++) {
            Drawable drawable = null;
            RadioButton radio = new RadioButton(getActivity());
            radioButtons.add(radio);

            if (i == 0) {
                drawable = getResources().getDrawable(R.drawable.doctor_selector);
            } else if (i == 1) {
                drawable = getResources().getDrawable(R.drawable.chestvalues_selector);
            } else if (i == 2) {
                drawable = getResources().getDrawable(R.drawable.underwear_selector);
            } else if (i == 3) {
                drawable = getResources().getDrawable(R.drawable.chestinformatio_selector);
            } else if (i == 4) {
                drawable = getResources().getDrawable(R.drawable.appearancehorizon_selector);
            } else if (i == 5) {
                drawable = getResources().getDrawable(R.drawable.fengflavorcircle_selector);
            } else if (i == 6) {
                drawable = getResources().getDrawable(R.drawable.injusticecircle_selector);
            } else if (i == 7) {
                drawable = getResources().getDrawable(R.drawable.addressbook_selector);
            }

            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            radio.setCompoundDrawables(null, drawable, null, null);
            // A transparent button drawable hides the radio circle, leaving the top icon and the
            // text as the tab.
            radio.setButtonDrawable(android.R.color.transparent);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 17.f);

            radio.setLayoutParams(layoutParams);

            radio.setGravity(Gravity.CENTER);

            // The first tab gets a 15 dp left inset and the rest get 23 dp. Right insets are 15
            // dp, while the vertical 15 values are raw pixels.
            if (i == 0) {
                radio.setPadding(Utils.dp2px(getActivity(), 15f), 15, Utils.dp2px(getActivity(), 15f), 15);
            } else {
                radio.setPadding(Utils.dp2px(getActivity(), 23f), 15, Utils.dp2px(getActivity(), 15f), 15);
            }

            // The id equals the page index. Both listeners rely on this: they look buttons up with
            // findViewById(i) and pass checkedId straight to the pager.
            radio.setId(i);
            radio.setText(head.get(i));
            radio.setTextColor(Color.parseColor("#404040"));
            radio.setTextSize(12f);
            // The first tab starts checked and pink. The change listener is not set until
            // radioButtonEvent, so checking it here does not move the pager.
            if (i == 0) {
                radio.setChecked(true);
                radio.setTextColor(Color.parseColor("#E84477"));
            }
            myRadioGroup.addView(radio);

            DoctorFragment doctorFragment = new DoctorFragment();

            // Indexes 1, 2, 4, 5 and 6 get a circle list with type "1" to "5" in that order, plus
            // its title. Index 3 gets the chest information page and the last index the address
            // book. Index 0 falls through to the DoctorFragment built above.
            if (i == 1) {
                BraCircleFragment braCircleFragment = new BraCircleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(1));
                bundle.putString("title", "胸衣圈");
                braCircleFragment.setArguments(bundle);

                list.add(braCircleFragment);
            } else if (i == 2) {
                BraCircleFragment braCircleFragment = new BraCircleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(2));
                bundle.putString("title", "内衣课");
                braCircleFragment.setArguments(bundle);

                list.add(braCircleFragment);
            } else if (i == 3) {
                ChestInformationFragment chestInformationFragment = new ChestInformationFragment();
                list.add(chestInformationFragment);
            } else if (i == 4) {
                BraCircleFragment braCircleFragment = new BraCircleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(3));
                bundle.putString("title", "颜值圈");
                braCircleFragment.setArguments(bundle);

                list.add(braCircleFragment);
            } else if (i == 5) {
                BraCircleFragment braCircleFragment = new BraCircleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(4));
                bundle.putString("title", "锋味圈");
                braCircleFragment.setArguments(bundle);

                list.add(braCircleFragment);
            } else if (i == 6) {
                BraCircleFragment braCircleFragment = new BraCircleFragment();
                Bundle bundle = new Bundle();
                bundle.putString("type", String.valueOf(5));
                bundle.putString("title", "委屈圈");
                braCircleFragment.setArguments(bundle);

                list.add(braCircleFragment);
            } else if (i == head.size() - 1) {
                AddressBookFragment addressBookFragment = new AddressBookFragment();
                list.add(addressBookFragment);
            } else {
                list.add(doctorFragment);
            }
        }

        mAdapter = new BaseFragmentPageAdapter(getChildFragmentManager(), list);
        // A limit equal to the page count keeps every page fragment alive as a neighbour of the
        // current page.
        viewPager.setOffscreenPageLimit(head.size());
        viewPager.setAdapter(mAdapter);
        viewPager.setCurrentItem(0);
        viewPager.setFocusable(false);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // These visibility and type choices must stay equal to those in radioButtonEvent,
                // since either listener may be the last to set them.
                if (i == 0) {
                    floatingActionButton.setVisibility(View.GONE);
                }
                if (i == 1) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(1);
                }
                if (i == 2) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(2);
                }
                if (i == 3) {
                    floatingActionButton.setVisibility(View.GONE);
                }
                if (i == 4) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(3);
                }
                if (i == 5) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(4);
                }
                if (i == 6) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(5);
                }
                if (i == 7) {
                    floatingActionButton.setVisibility(View.GONE);
                }

                // Clicking the button with id i checks it, which fires the change listener. That
                // listener recolors the tabs and sets the pager to the page it already shows.
                RadioButton radioButton = (RadioButton) getView().findViewById(i);
                radioButton.setTextColor(Color.parseColor("#E84477"));
                radioButton.performClick();
                smoothScrollTo(i);
            }
        });

        radioButtonEvent();
    }

    private void smoothScrollTo(final int position) {
        // Each tab's width is taken as the group width divided by its child count; for a 1600 px
        // group with eight buttons that is 200 px.
        final int itemWidth = myRadioGroup.getWidth() / myRadioGroup.getChildCount();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Scrolling to the tab's left edge minus one tab width leaves the previous tab in
                // view. For tab 3 at 600 px with 200 px tabs, the scroll goes to 400 px. The 5 ms
                // delay runs this as a later message on the calling thread's looper.
                horizontalScrollView.smoothScrollTo(((RadioButton) myRadioGroup.getChildAt(position)).getLeft() - itemWidth, 0);
            }
        }, 5);
    }

    private void radioButtonsIndit() {
        // Returns early when no buttons exist yet, that is, before initBundleData has run.
        if (radioButtons == null || radioButtons.size() == 0)
            return;
        for (RadioButton radioButton : radioButtons) {
            radioButton.setTextColor(Color.parseColor("#404040"));
        }
    }

    private void radioButtonEvent() {

        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // All tabs go back to grey first, so only the checked one ends up pink.
                radioButtonsIndit();

                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton radioButton1 = (RadioButton) getView().findViewById(radioButtonId);
                radioButton1.setTextColor(Color.parseColor("#E84477"));

                // checkedId is the button id, which equals the page index.
                viewPager.setCurrentItem(checkedId);

                if (checkedId == 0) {
                    floatingActionButton.setVisibility(View.GONE);
                }
                if (checkedId == 1) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(1);
                }
                if (checkedId == 2) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(2);
                }
                if (checkedId == 3) {
                    floatingActionButton.setVisibility(View.GONE);
                }
                if (checkedId == 4) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(3);
                }
                if (checkedId == 5) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(4);
                }
                if (checkedId == 6) {
                    floatingActionButton.setVisibility(View.VISIBLE);
                    type = String.valueOf(5);
                }
                if (checkedId == 7) {
                    floatingActionButton.setVisibility(View.GONE);
                }

            }
        });
    }

    @Override
    public void showResult(UserBean bean) {

    }

    @Override
    public void showLoading() {
        mLoadingDialog.show();
    }

    @Override
    public void closeLoading() {
        mLoadingDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showToast(getActivity(), msg);
    }

    @OnClick(R.id.floatingActionButton)
    public void floatingActionButton() {
        Intent intent = new Intent(getActivity(), PublishCircleActivity.class);
        // type is still null if no circle tab has been selected yet.
        intent.putExtra("type", type);
        startActivity(intent);
    }

}
