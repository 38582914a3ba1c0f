/*
 * Screen for changing the phone number bound to the logged-in account. The user types a number and
 * requests a verification code, which sends a GET and starts a 60-second countdown on the button.
 * The code field is filled either by hand or by an SMS receiver registered in onStart. Commit
 * POSTs the stored user id, the current phone text and the code, and closes the screen only when
 * the server answers code 1000. The receiver stays registered from the first onStart until
 * onDestroy.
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
import com.ralreza.femaledoctor.models.requestmodels.PhoneModifyRequestPostModel;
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

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneModifyActivity extends BaseActivity_new {
    @Bind(R.id.return_btn)
    ImageView return_btn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ble_image)
    ImageView ble_image;
    @Bind(R.id.getcode_btn)
    Button getcode_btn;
    @Bind(R.id.identifycode_text)
    EditText identifycode_text;
    @Bind(R.id.phone_edit)
    EditText phone_edit;
    /**
     * Holds the number captured when a code is requested. phoneModify reads phone_edit again
     * instead, so the submitted number is whatever the field holds at commit time.
     */
    private String phone;
    private SystemBarTintManager tintManager;
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    /**
     * Intent action for incoming SMS, used as the receiver's filter in onStart.
     */
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";

    @Override
    protected int setViewId() {
        // Reuses the account-binding layout; init then sets its title text and hides ble_image.
        return R.layout.activity_account_bind;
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
        // onStart runs every time the screen returns to the foreground. This guard stops a second
        // receiver from being created and registered, since the receiver is only unregistered in
        // onDestroy.
        if (mSMSBroadcastReceiver != null) {
            return;
        }
        mSMSBroadcastReceiver = new SMSBroadcastReceiver();
        //实例化过滤器并设置要过滤的广播
        IntentFilter intentFilter = new IntentFilter(ACTION);
        // Integer.MAX_VALUE is the highest priority, so among ordered receivers of the SMS
        // broadcast this one is offered it first.
        intentFilter.setPriority(Integer.MAX_VALUE);

        this.registerReceiver(mSMSBroadcastReceiver, intentFilter);
        mSMSBroadcastReceiver.setOnReceivedMessageListener(new SMSBroadcastReceiver.MessageListener() {
            @Override
            public void onReceived(String message) {
                // Replaces the code field with whatever Utils.getDynamicPassword extracts from the
                // message body, overwriting anything the user typed.
                identifycode_text.setText(Utils.getDynamicPassword(message));
            }
        });
    }

    @Override
    protected void init() {
        return_btn.setVisibility(View.VISIBLE);
        title.setText("换绑手机");
        ble_image.setVisibility(View.GONE);
        // FLAG_TRANSLUCENT_STATUS needs API 19, so older versions skip it and only the tint
        // manager below runs.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        // Paints the area behind the now-translucent status bar with the pink colour resource.
        tintManager.setStatusBarTintResource(R.color.pink);//通知栏所需颜色
    }

    @TargetApi(19)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        // OR sets only the translucent bit, and AND with its complement clears only that bit, so
        // the window's other flags are kept; setAttributes then applies the edited parameters.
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

    @OnClick(R.id.return_btn)
    public void onReturnBtnClik(View view) {
        finish();
    }

    @OnClick(R.id.getcode_btn)
    public void onGetcodeBtnClik(View view) {
        phone = phone_edit.getText().toString();
        // An invalid number stops here with a toast, so no countdown starts and no request is
        // sent.
        if (!UserUtil.isMobile(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
        } else {
            // The 60000 ms countdown with 1000 ms steps is tied to getcode_btn. It starts before
            // the request, so it keeps running even if sending fails.
            TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, getcode_btn);
            timeCountUtil.start();
            getCode();
        }
    }

    @OnClick(R.id.commit_btn)
    public void onCommitBtnClik(View view) {
        // Fields are checked in order, phone then code, and the first empty one shows its toast.
        // The phone format is not checked again here.
        if (UserUtil.isEmpty(phone_edit.getText().toString())) {
            Toast.makeText(this, "手机号不可为空！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(identifycode_text.getText().toString())) {
            Toast.makeText(this, "验证码不可为空！", Toast.LENGTH_SHORT).show();
        } else {
            phoneModify();
        }
    }

    private void getCode() {
        // The second argument is 2 here, where registration passes 0. The server's reply codes are
        // mapped below.
        LeopardHttp.SEND(HttpMethod.GET, this, new VerifyCodeGetRequestModel(
                phone, 2), new HttpRespondResult(this) {
            @Override
            public void onSuccess(String content) {
                VerifyCodeResultModel verifyCodeResultModel = GsonUtil.fromJson(content, VerifyCodeResultModel.class);
                // Only replies 1000 and 1001 get a toast; any other code leaves the user without
                // feedback.
                if (verifyCodeResultModel.getCode() == 1000) {
                    Toast.makeText(PhoneModifyActivity.this, "发送成功，请注意查收！", Toast.LENGTH_SHORT).show();
                } else if (verifyCodeResultModel.getCode() == 1001) {
                    Toast.makeText(PhoneModifyActivity.this, "服务端没有查询到数据！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                L.e("注册发送验证码--网络请求失败-->" + content);
                Toast.makeText(PhoneModifyActivity.this, "验证码发送失败，请检查网络！", Toast.LENGTH_SHORT).show();
            }
        });

    }

    private void phoneModify() {
        // The user id is read from the user data saved in local preferences, so building this
        // request needs that stored data to be present.
        LeopardHttp.SEND(HttpMethod.POST, this, new PhoneModifyRequestPostModel(
                LocalSharedPreferencesUtils.getUserDataResultModel(this).getData().getUserId(),
                phone_edit.getText().toString(),
                identifycode_text.getText().toString()), new HttpRespondResult(this) {
            @Override
            public void onSuccess(String content) {
                L.e("注册--网络请求成功-->" + content);
                try {
                    JSONObject jb = new JSONObject(content);
                    int code = jb.getInt("code");
                    // 1000 means success and closes the screen, 1102 asks the user for a fresh
                    // code, and every other code counts as a failed bind.
                    if (1000 == code) {
                        Toast.makeText(PhoneModifyActivity.this, "账号绑定成功！", Toast.LENGTH_SHORT).show();
                        PhoneModifyActivity.this.finish();
                    } else if (1102 == code) {
                        L.e("走了这里！！！");
                        Toast.makeText(PhoneModifyActivity.this, "验证码过期,请重新获取！", Toast.LENGTH_SHORT).show();
                    } else {
                        L.e("走了这里！！！");
                        Toast.makeText(PhoneModifyActivity.this, "账号绑定失败！", Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    // A body with no int "code" field lands here and counts as a failed bind.
                    e.printStackTrace();
                    Toast.makeText(PhoneModifyActivity.this, "账号绑定失败！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                // Network failures are only logged here; unlike getCode, no toast is shown.
                L.e("注册--网络请求失败-->" + content);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Undoes the single receiver registration made in onStart.
        super.onDestroy();
        //注销广播
        this.unregisterReceiver(mSMSBroadcastReceiver);

    }
}
