/*
 * Runs the forgot-password screen: the user enters a phone number, requests an SMS code, and
 * submits that code with a new password to reset it. A dynamically registered SMS receiver fills
 * the code box from an incoming message, and a countdown starts on the code button when a code is
 * requested. The phone number is kept in a field between the code button handler and the GET
 * request that uses it. On a successful reset the new password, as typed, is stored under the same
 * preferences key LoginActivity reads to prefill its password box, and the screen closes.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.models.requestmodels.PwdResetRequestPostModel;
import com.ralreza.femaledoctor.models.requestmodels.VerifyCodeGetRequestModel;
import com.ralreza.femaledoctor.models.resultmodels.VerifyCodeResultModel;
import com.ralreza.femaledoctor.receiver.SMSBroadcastReceiver;
import com.ralreza.femaledoctor.utils.GsonUtil;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.SystemBarTintManager;
import com.ralreza.femaledoctor.utils.TimeCountUtil;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.utils.Utils;
import com.selmero.leopardkit.LeopardHttp;
import com.selmero.leopardkit.http.base.HttpMethod;
import com.selmero.leopardkit.interfaces.HttpRespondResult;

//忘记密码
public class ForgetPasswordActivity extends BaseActivity_new {
    private SystemBarTintManager tintManager;//沉浸式

    @Bind(R.id.return_btn)
    ImageView return_btn;//返回

    @Bind(R.id.title)
    TextView title;

    @Bind(R.id.ble_image)
    ImageView ble_image;//蓝牙状态

    @Bind(R.id.getcode_btn)
    Button getcode_btn;//获取验证码按钮

    @Bind(R.id.phone_edit)
    EditText phone_edit;//手机号输入框

    @Bind(R.id.identifycode_edit)
    EditText identifycode_edit;//验证码输入框

    @Bind(R.id.newpassword_edit)
    EditText newpassword_edit;//新密码输入框

    /**
     * Set from the phone box only when a code is requested; getCode sends this value, while
     * pwdReset reads the box again, so the two can differ if the user edits the number in between.
     */
    private String phone;//手机号

    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED"; //广播地址，收到短信会触发
    private SMSBroadcastReceiver mSMSBroadcastReceiver;                             //短信广播接收

    @Override
    protected void onStart() {
        super.onStart();
        //注册动态广播
        if (mSMSBroadcastReceiver != null) return;
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter(ACTION);
        intentFilter.setPriority(Integer.MAX_VALUE);    //设置广播的优先级别为最高
        registerReceiver(mSMSBroadcastReceiver, intentFilter);
        //设置回调接口，把短信中的验证码填入输入框
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Utils.getDynamicPassword pulls the code out of the message body, and the result
                // replaces whatever is already in the code box.
                identifycode_edit.setText(Utils.getDynamicPassword(message));
            }
        });
    }

    @Override
    protected int setViewId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {
        return_btn.setVisibility(View.VISIBLE);
        title.setText("忘记密码");
        ble_image.setVisibility(View.GONE);

        // FLAG_TRANSLUCENT_STATUS needs API 19, which is why setTranslucentStatus is marked
        // @TargetApi(19) and called only past this KITKAT check; the tint manager below then
        // paints the status bar area pink.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.pink);

    }

    /**
     * Sets the flag bit with OR when on and clears it with AND of its complement when off, leaving
     * other window flags untouched; the window only sees the change once setAttributes is called.
     */
    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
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

    //返回点击
    @OnClick(R.id.return_btn)
    public void onReturnBtnClik(View mView) {
        finish();
    }

    //验证码按钮点击
    @OnClick(R.id.getcode_btn)
    public void onGetcodeBtnClik(View mView) {
        phone = phone_edit.getText().toString();
        // An invalid number only shows a toast, so no countdown starts and no request is sent.
        if (!UserUtil.isMobile(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
        } else {
            // 60000 ms with a 1000 ms step gives 60 one-second ticks on the code button; the
            // countdown starts before the request, so it runs even if sending fails.
            TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000L, 1000L, getcode_btn);
            timeCountUtil.start();
            getCode();
        }
    }

    private void getCode() {
        LeopardHttp.SEND(HttpMethod.GET, this, new VerifyCodeGetRequestModel(phone,1),
                new HttpRespondResult(this) {
                    @Override
                    public void onSuccess(String content) {
                        L.e("注册发送验证码--网络请求成功-->" + content);

                        VerifyCodeResultModel resultModel = GsonUtil.fromJson(content, VerifyCodeResultModel.class);
                        // Only codes 1000 and 1001 show a message; any other code is ignored
                        // without feedback.
                        if (resultModel.getCode() == 1000) {
                            Toast.makeText(ForgetPasswordActivity.this, "发送成功，请注意查收！", Toast.LENGTH_SHORT).show();
                        } else if (resultModel.getCode() == 1001) {
                            Toast.makeText(ForgetPasswordActivity.this, "服务端没有查询到数据！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        L.e("注册发送验证码--网络请求失败-->" + content);
                        Toast.makeText(ForgetPasswordActivity.this, "验证码发送失败，请检查网络！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    //提交按钮点击
    @OnClick(R.id.commit_btn)
    public void onCommitBtnClick() {
        // Checks run in the order phone, new password, code, and the first empty one stops with
        // its own toast; a request is sent only when all three are filled.
        if (UserUtil.isEmpty(phone_edit.getText().toString())) {
            Toast.makeText(ForgetPasswordActivity.this, "手机号不可为空！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(newpassword_edit.getText().toString())) {
            Toast.makeText(ForgetPasswordActivity.this, "新密码不可为空！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(identifycode_edit.getText().toString())) {
            Toast.makeText(ForgetPasswordActivity.this, "您输入的验证码为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else {
            pwdReset();
        }
    }

    private void pwdReset() {
        // The phone and code are sent as typed, while the new password goes through
        // Utils.EncoderByMd5 first.
        LeopardHttp.SEND(HttpMethod.POST, this, new PwdResetRequestPostModel(phone_edit.getText().toString(), Utils.EncoderByMd5(newpassword_edit.getText().toString()), identifycode_edit.getText().toString()),
                new HttpRespondResult(this) {
                    @Override
                    public void onSuccess(String content) {
                        L.e("注册--网络请求成功-->" + content);

                        VerifyCodeResultModel resultModel = GsonUtil.fromJson(content, VerifyCodeResultModel.class);
                        if (1000 == resultModel.getCode()){
                            // The password as typed, not the encoded one, is saved for
                            // LoginActivity to prefill, before finish closes this screen.
                            LocalSharedPreferencesUtils.putString(ForgetPasswordActivity.this, "user_password", newpassword_edit.getText().toString());
                            Toast.makeText(ForgetPasswordActivity.this, "密码重置成功！", Toast.LENGTH_SHORT).show();
                            finish();
                        }else if (1102 == resultModel.getCode()){
                            L.e("走了这里！！！");
                            Toast.makeText(ForgetPasswordActivity.this, "验证码过期,请重新获取！", Toast.LENGTH_SHORT).show();
                        }else {
                            L.e("走了这里！！！");
                            Toast.makeText(ForgetPasswordActivity.this, "密码重置失败！", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        // A network failure here is only logged, with no toast shown to the user.
                        L.e("注册--网络请求失败-->" + content);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in onStart, so the receiver keeps filling the code
        // box while the activity is stopped but not yet destroyed.
        unregisterReceiver(mSMSBroadcastReceiver);
    }
}
