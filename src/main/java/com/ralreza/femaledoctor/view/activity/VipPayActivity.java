/*
 * Lets the user pick one of two payment options, and shows a notice when the caller says the user
 * is not VIP. init hides isVIP_text when the "isVIP" extra is true and marks option 1 as selected.
 * A click on either payment row goes through sdkPay into selectIndex, which keeps the selectIndex
 * field and the two check images in step. The ILoginView callbacks do nothing.
 */
package com.ralreza.femaledoctor.view.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.view.iface.ILoginView;

/**
 * 支付页
 */
public class VipPayActivity extends BaseActivity implements ILoginView {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ailselect_image)
    ImageView ailselect_image;
    @Bind(R.id.weixinselect_image)
    ImageView weixinselect_image;
    @Bind(R.id.isVIP_text)
    TextView isVIP_text;
    /**
     * 1 stands for the ailpay_layout option and 2 for weixin_layout; it starts at 1, so the first
     * option shows as selected on open.
     */
    private int selectIndex = 1;
    private Boolean isVIP;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_pay;
    }

    @Override
    protected void init() {

        title.setText("支付");

        // A missing extra gives false, so the notice is shown.
        isVIP = getIntent().getBooleanExtra("isVIP", false);

        isVIP_text.setVisibility(isVIP ? View.GONE : View.VISIBLE);
        selectIndex(selectIndex);


    }

    @Override
    protected void initBundleData() {

    }

    /**
     * 选择支付方式
     */
    @OnClick({R.id.ailpay_layout, R.id.weixin_layout})
    public void sdkPay(View view) {
        // Any view other than ailpay_layout maps to option 2.
        selectIndex(view.getId() == R.id.ailpay_layout ? 1 : 2);

    }

    private void selectIndex(int index) {
        // Both marks are hidden first so that only the chosen one shows after the switch; an index
        // other than 1 or 2 leaves both hidden and the field unchanged.
        ailselect_image.setVisibility(View.GONE);
        weixinselect_image.setVisibility(View.GONE);

        switch (index) {
            case 1:
                ailselect_image.setVisibility(View.VISIBLE);
                selectIndex = 1;
                break;
            case 2:
                weixinselect_image.setVisibility(View.VISIBLE);
                selectIndex = 2;
                break;
        }

    }


    /**
     * 返回
     */
    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

    @Override
    public void showResult(UserBean userBean) {

    }

    @Override
    public void showThirdLoginResult(UserBean userBean) {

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

}
