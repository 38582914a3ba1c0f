/*
 * Settings screen that shows the stored phone number, opens the profile, phone-binding and
 * password screens, and offers a logout action. The phone number comes from a UserBean
 * deserialized from local preferences; the ILoginView callbacks are all empty.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.event.LaoutEvent;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.iface.ILoginView;

import de.greenrobot.event.EventBus;

public class SettingActivity extends BaseActivity implements ILoginView {


    @Bind(R.id.phone_text)
    TextView phone_text;
    @Bind(R.id.title)
    TextView title;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        title.setText("设置");
    }

    @Override
    protected void initBundleData() {
        // Expects a UserBean saved as JSON under the key "userBean" with non-null data; the phone
        // text is set once, when bundle data is initialised.
        UserBean userBean=new Gson().fromJson(LocalSharedPreferencesUtils.getString(this,"userBean"), UserBean.class);
        phone_text.setText(userBean.getData().getTel());
    }

    @Override
    public void showResult(UserBean daoHangDetailBean) {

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
    @OnClick(R.id.information_layout)
    public void information_layout(){
        Intent intent=new Intent(this,InformationActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.bindPhone_layout)
    public void bindPhone_layout(){
        Intent intent=new Intent(this,BindingPhoneActivity.class);
        intent.putExtra("opertion",2);
        startActivity(intent);
    }
    @OnClick(R.id.modify_layout)
    public void modify_layout(){
        Intent intent=new Intent(this,ModifyPasswordActivity.class);
        startActivity(intent);
    }
    @OnClick(R.id.laout_btn)
    public void laout_btn(){
        // Local preferences are cleared through removeAll before LaoutEvent is posted on the
        // default EventBus, so subscribers on other screens can react after the stored user data
        // is gone.
        LocalSharedPreferencesUtils.removeAll(this);
        LaoutEvent laoutEvent=new LaoutEvent();
        EventBus.getDefault().post(laoutEvent);
        Intent  intent=new Intent(this,LoginActivity.class);
        startActivity(intent);
        // finish runs after startActivity, so the login screen is launched before this one closes.
        finish();
    }
    @OnClick(R.id.return_btn)
    public void return_btn(){
        finish();
    }
}
