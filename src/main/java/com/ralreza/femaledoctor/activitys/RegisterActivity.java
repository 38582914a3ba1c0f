/*
 * Registration screen: the user enters a phone number, requests an SMS verification code, and
 * submits the number, code and password. Requesting a code checks the number's format, starts a
 * 60-second countdown on the button and sends a GET. The SMS receiver registered in onStart can
 * fill the code field automatically. Submitting checks each field in turn, then POSTs with the
 * encoded password, and the screen closes on server code 1000. The receiver stays registered from
 * the first onStart until onDestroy.
 */
package com.ralreza.femaledoctor.activitys;

import android.annotation.TargetApi;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.models.requestmodels.RegisterRequestPostModel;
import com.ralreza.femaledoctor.models.requestmodels.VerifyCodeGetRequestModel;
import com.ralreza.femaledoctor.models.resultmodels.VerifyCodeResultModel;
import com.ralreza.femaledoctor.receiver.SMSBroadcastReceiver;
import com.ralreza.femaledoctor.utils.GsonUtil;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.SystemBarTintManager;
import com.ralreza.femaledoctor.utils.TimeCountUtil;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.utils.Utils;
import com.selmero.leopardkit.LeopardHttp;
import com.selmero.leopardkit.http.base.HttpMethod;
import com.selmero.leopardkit.interfaces.HttpRespondResult;

/**
 * 注册界面
 */
public class RegisterActivity extends BaseActivity_new {
    @Bind(R.id.getcode_btn)
    Button getcode_btn;
    @Bind(R.id.et_identifycode)
    EditText et_identifycode;
    @Bind(R.id.et_phone)
    EditText et_phone;
    @Bind(R.id.et_password)
    EditText et_password;
    /**
     * Set when a code is requested and sent with that GET. register reads et_phone again, so the
     * registered number is the field's text at submit time.
     */
    private String phone;
    private SystemBarTintManager tintManager;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    protected int setViewId() {
        return R.layout.activity_regist;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Stops a second receiver from being registered on later onStart calls; the single
        // registration lasts until onDestroy.
        if (mSMSBroadcastReceiver != null) {
            return;
        }
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Highest possible priority, so this receiver comes first among ordered receivers of the
        // SMS broadcast.
        intentFilter.setPriority(Integer.MAX_VALUE);

        this.registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Overwrites the code field with the value Utils.getDynamicPassword takes from the
                // SMS text.
                et_identifycode.setText(Utils.getDynamicPassword(message));
            }
        });
    }

    @OnClick(R.id.iv_back)
    public void onReturnBtnClik(View view) {
        finish();
    }

    @OnClick(R.id.getcode_btn)
    public void onGetcodeBtnClik(View view) {
        phone = et_phone.getText().toString();
        if (!UserUtil.isMobile(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
        } else {
            // Starts a 60000 ms countdown with 1000 ms ticks on getcode_btn. It begins before the
            // request, so it keeps running even if sending fails.
            TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, getcode_btn);
            timeCountUtil.start();
            getCode();
        }
    }

    @OnClick(R.id.regsit_btn)
    public void onRegsitBtnClik(View view) {
        // The first failing check wins and shows its toast. Only emptiness is checked for the
        // phone here; the format check runs only in onGetcodeBtnClik.
        if (UserUtil.isEmpty(et_phone.getText().toString())) {
            Toast.makeText(this, "手机号不可为空！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(et_identifycode.getText().toString())) {
            Toast.makeText(this, "验证码不可为空！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(et_password.getText().toString())) {
            Toast.makeText(this, "您输入的密码为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (et_password.getText().toString().length() <= 5) {
            Toast.makeText(this, "请输入6位数及以上的密码！", Toast.LENGTH_SHORT).show();
        } else {
            register();
        }

    }

    @Override
    protected void init() {

        //以下几句为设置通知栏颜色
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.pink);//通知栏所需颜色
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets only the translucent bit, and AND with its complement clears only that bit, so
        // other window flags are kept; setAttributes applies the change.
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    @Override
    protected void loadData() {

    }

    private void getCode() {
        // Sends 0 here, where the phone-change screen sends 2. Only replies 1000 (sent) and 1006
        // (number already registered) get a toast.
        LeopardHttp.SEND(HttpMethod.GET, this, new VerifyCodeGetRequestModel(
                phone, 0), new HttpRespondResult(this) {
            @Override
            public void onSuccess(String content) {
                L.e("注册发送验证码--网络请求成功-->" + content);
                VerifyCodeResultModel verifyCodeResultModel = GsonUtil.fromJson(content, VerifyCodeResultModel.class);
                if (verifyCodeResultModel.getCode() == 1000) {
                    Toast.makeText(RegisterActivity.this, "发送成功，请注意查收！", Toast.LENGTH_SHORT).show();
                } else if (verifyCodeResultModel.getCode() == 1006) {
                    Toast.makeText(RegisterActivity.this, "该手机号码已经注册！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                L.e("注册发送验证码--网络请求失败-->" + content);
                Toast.makeText(RegisterActivity.this, "验证码发送失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    public void register() {
        // The password goes through Utils.EncoderByMd5 first, so the request carries that output
        // rather than the typed text.
        LeopardHttp.SEND(HttpMethod.POST, this, new RegisterRequestPostModel(
                et_phone.getText().toString(),
                Utils.EncoderByMd5(et_password.getText().toString()),
                et_identifycode.getText().toString()), new HttpRespondResult(this) {
            @Override
            public void onSuccess(String content) {
                L.e("注册--网络请求成功-->" + content);
                VerifyCodeResultModel verifyCodeResultModel = GsonUtil.fromJson(content, VerifyCodeResultModel.class);
                // Only 1000 finishes the screen. 1102 asks for a new code, 1006 reports an
                // existing user, and any other code gives no feedback.
                if (1000 == verifyCodeResultModel.getCode()) {
                    Toast.makeText(RegisterActivity.this, "注册成功！", Toast.LENGTH_SHORT).show();
                    RegisterActivity.this.finish();
                } else if (1102 == verifyCodeResultModel.getCode()) {
                    L.e("走了这里！！！");
                    Toast.makeText(RegisterActivity.this, "验证码过期,请重新获取！", Toast.LENGTH_SHORT).show();

                } else if (1006 == verifyCodeResultModel.getCode()) {
                    L.e("走了这里！！！");
                    Toast.makeText(RegisterActivity.this, "用户已存在！", Toast.LENGTH_SHORT).show();

                }

            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Failures are only logged here, with no toast, unlike in getCode.
                L.e("注册--网络请求失败-->" + content);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Releases the receiver registered in onStart.
        super.onDestroy();
        //注销广播
        this.unregisterReceiver(mSMSBroadcastReceiver);

    }
}
