/*
 * Runs the forgot-password screen: the user enters a phone number, requests a verification code,
 * then submits the code with a new password. A get-code click validates the phone, starts a
 * countdown on the button and asks GetCodePresenter for a code, while an SMS receiver registered
 * in onStart fills the code field from incoming messages. A commit click checks that all three
 * fields are filled and hands them to PwdResetPresenter, whose reply arrives in showResult and
 * closes the screen on success.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.IntentFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.GetCodeBean;
import com.ralreza.femaledoctor.models.bean.PwdResetBean;
import com.ralreza.femaledoctor.presenter.GetCodePresenter;
import com.ralreza.femaledoctor.presenter.PwdResetPresenter;
import com.ralreza.femaledoctor.receiver.SMSBroadcastReceiver;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.TimeCountUtil;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.utils.Utils;
import com.ralreza.femaledoctor.view.iface.IForgetPwdView;

/**
 * 忘记密码
 */
public class ForgetPwdActivity extends BaseActivity implements IForgetPwdView {
    @Bind(R.id.return_btn)
    ImageView return_btn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ble_image)
    ImageView ble_image;
    @Bind(R.id.getcode_btn)
    Button getcode_btn;
    @Bind(R.id.phone_edit)
    EditText phone_edit;
    @Bind(R.id.identifycode_edit)
    EditText identifycode_edit;
    @Bind(R.id.newpassword_edit)
    EditText newpassword_edit;

    private GetCodePresenter getCodePresenter = new GetCodePresenter(this, this);
    //短信广播观察者
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    /**
     * Set on every get-code click, valid or not; the commit path reads the edit box again instead
     * of this field.
     */
    private String phone;
    private PwdResetPresenter pwdResetPresenter = new PwdResetPresenter(this, this);

    @Override
    protected void onStart() {
        super.onStart();
        //注销上一次注册的广播，避免重复注册
        if (mSMSBroadcastReceiver != null) {
            unregisterReceiver(mSMSBroadcastReceiver);
        }
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        //实例化过滤器
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // The highest possible priority is requested so this receiver comes early in the ordered
        // SMS broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);
        //注册广播
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Whatever Utils.getDynamicPassword extracts from the message body replaces the
                // current text of the code field, so a later SMS overwrites a code the user typed.
                identifycode_edit.setText(Utils.getDynamicPassword(message));
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    protected void init() {
        return_btn.setVisibility(View.VISIBLE);
        title.setText("忘记密码");
        ble_image.setVisibility(View.GONE);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(PwdResetBean bean) {
        if (bean != null) {
            // A null bean is ignored; 1000 shows a success toast and closes the screen, 1102 asks
            // for a new code, and any other code reports a failed reset while the screen stays
            // open.
            if (bean.getCode() == 1000) {
                Toast.makeText(this, "密码重置成功！", Toast.LENGTH_SHORT).show();
                finish();
            } else if (1102 == bean.getCode()) {
                L.e("走了这里！！！");
                Toast.makeText(this, "验证码过期,请重新获取！", Toast.LENGTH_SHORT).show();
            } else {
                L.e("走了这里！！！");
                Toast.makeText(this, "密码重置失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 获取验证码结果
     */
    @Override
    public void showCodeResult(GetCodeBean bean) {
        if (bean != null) {
            // Only 1000 and 1001 produce a toast; any other code, or a null bean, is silent.
            if (bean.getCode() == 1000) {
                Toast.makeText(this, "发送成功，请注意查收！", Toast.LENGTH_SHORT).show();
            } else if (bean.getCode() == 1001) {
                Toast.makeText(this, "服务端没有查询到数据！", Toast.LENGTH_SHORT).show();
            }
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

    }

    @OnClick(R.id.getcode_btn)
    public void onGetcodeBtnClik(final View view) {
        phone = phone_edit.getText().toString();
        if (!UserUtil.isMobile(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
        } else {
            // The countdown is built with 60000 and 1000 milliseconds and the get-code button, and
            // is started before the request is sent, so it runs even if the request later fails.
            TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, getcode_btn);
            timeCountUtil.start();
            // Operation 1 is the value this screen passes for every code request.
            getCode(phone, 1);
        }
    }

    @OnClick(R.id.commit_btn)
    public void onCommitBtnClick() {
        // Fields are checked in order phone, new password, code; only the first empty one is
        // reported. Here the phone number is only checked for emptiness, not for format.
        if (UserUtil.isEmpty(phone_edit.getText().toString())){
            Toast.makeText(this, "手机号不可为空！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(newpassword_edit.getText().toString())) {
            Toast.makeText(this, "新密码不可为空！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(identifycode_edit.getText().toString())) {
            Toast.makeText(this, "您输入的验证码为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else {
            pwdReset();
        }

    }

    private void pwdReset() {
        // Phone and code are sent as typed, so the number submitted may differ from the one the
        // code was requested for.
        pwdResetPresenter.pwdReset(phone_edit.getText().toString(),
                Utils.md5(newpassword_edit.getText().toString()),//密码经MD5处理后提交
                identifycode_edit.getText().toString());
    }

    private void getCode(String phone, int opertion) {
        getCodePresenter.getCode(phone, opertion);
    }

    @OnClick(R.id.return_btn)
    public void return_btn() {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the receiver registered by the latest onStart.
        unregisterReceiver(mSMSBroadcastReceiver);
    }
}
