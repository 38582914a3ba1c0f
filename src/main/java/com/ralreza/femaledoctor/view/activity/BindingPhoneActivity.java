/*
 * Screen for changing the account's phone number with an SMS code. Getting a code validates the
 * typed number, starts a TimeCountUtil on the get-code button and asks
 * GetBindingPhoneCodePresenter for a code, while a content observer on the SMS provider can fill
 * the code field through mHandler. Commit sends user id, number and code to PhoneModifyPresenter;
 * on success the cached user JSON gets the new number. GetCodeByTelPresenter is then queried, and
 * if it returns an invite code RelateInviteCodePresenter is called before MainActivity opens. Each
 * step starts only from the previous step's callback, so they run in that order.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.GetCodeBean;
import com.ralreza.femaledoctor.models.bean.GetCodeByTelBean;
import com.ralreza.femaledoctor.models.bean.PhoneModifyBean;
import com.ralreza.femaledoctor.models.bean.PwdResetBean;
import com.ralreza.femaledoctor.models.bean.RelateInviteCodeBean;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.presenter.GetBindingPhoneCodePresenter;
import com.ralreza.femaledoctor.presenter.GetCodeByTelPresenter;
import com.ralreza.femaledoctor.presenter.PhoneModifyPresenter;
import com.ralreza.femaledoctor.presenter.RelateInviteCodePresenter;
import com.ralreza.femaledoctor.receiver.SMSBroadcastReceiver;
import com.ralreza.femaledoctor.receiver.SmsObserver;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.TimeCountUtil;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.view.iface.IBindingPhoneView;

public class BindingPhoneActivity extends BaseActivity implements IBindingPhoneView {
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

    private GetBindingPhoneCodePresenter getBindingPhoneCodePresenter = new GetBindingPhoneCodePresenter(this, this);
    private PhoneModifyPresenter phoneModifyPresenter = new PhoneModifyPresenter(this, this);
    private GetCodeByTelPresenter getCodeByTelPresenter = new GetCodeByTelPresenter(this, this);
    private RelateInviteCodePresenter relateInviteCodePresenter = new RelateInviteCodePresenter(this, this);
    /**
     * Read from the "opertion" intent extra, 0 when absent, and passed unchanged with the code
     * request.
     */
    private int opertion;
    /**
     * Set by the get-code and commit buttons, so later steps use the number sent to the server
     * at commit.
     */
    private String phone;

    //广播接收器
    private SMSBroadcastReceiver mSMSBroadcastReceiver;
    private static final String ACTION = "android.provider.Telephony.SMS_RECEIVED";
    private SmsObserver smsObserver;
    private Boolean startEnter;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_binding_phone;
    }

    @Override
    protected void init() {
        return_btn.setVisibility(View.VISIBLE);
        title.setText("换绑手机");
        ble_image.setVisibility(View.GONE);
        opertion = getIntent().getIntExtra("opertion", 0);
        startEnter = getIntent().getBooleanExtra("startEnter", false);

        // The registration made here is undone in onDestroy using the same smsObserver instance,
        // so that field must not be replaced in between.
        smsObserver = new SmsObserver(this, mHandler, 6);
        Uri uri = Uri.parse("content://sms");
        this.getContentResolver().registerContentObserver(uri, true, smsObserver);
    }

    @Override
    protected void initBundleData() {

    }

    @Override
    public void showResult(PwdResetBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {

            } else {

            }
        }
    }

    @Override
    public void showCodeResult(GetCodeBean bean) {
        // Only known codes give feedback: 1000 confirms sending, while 1001, 1006 and 1003 each
        // show their own error. Any other code, or a null bean, is silent.
        if (bean != null) {
            if (bean.getCode() == 1000) {
                Toast.makeText(this, "发送成功，请注意查收！", Toast.LENGTH_SHORT).show();
            } else if (bean.getCode() == 1001) {
                Toast.makeText(this, "用户不存在请注册！", Toast.LENGTH_SHORT).show();
            } else if (bean.getCode() == 1006) {
                Toast.makeText(this, "该号码已被使用！", Toast.LENGTH_SHORT).show();
            } else if (bean.getCode() == 1003) {
                Toast.makeText(this, "参数错误！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showPhoneModifyResult(PhoneModifyBean bean) {
        if (bean != null) {
            // On 1000 the stored "userBean" JSON is parsed, its tel replaced with phone and
            // written back. Later reads of the cached user therefore see the new number before the
            // invite-code lookup starts.
            if (1000 == bean.getCode()) {
                Toast.makeText(this, "账号绑定成功！", Toast.LENGTH_SHORT).show();
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(LocalSharedPreferencesUtils.getString(this, "userBean"), UserBean.class);
                userBean.getData().setTel(phone);
                LocalSharedPreferencesUtils.putString(this, "userBean", gson.toJson(userBean));
                getCodeByTel(phone);
            } else if (1102 == bean.getCode()) {
                L.e("走了这里！！！");
                Toast.makeText(this, "验证码过期,请重新获取！", Toast.LENGTH_SHORT).show();
            } else {
                L.e("走了这里！！！");
                Toast.makeText(this, "账号绑定失败！", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showGetCodeByTelModifyResult(GetCodeByTelBean bean) {
        // Example: code 1000 with invite code "A1" calls relateInviteCode("A1", phone). Code 1000
        // with a null or empty invite code, or code 1001, goes straight to MainActivity. Any other
        // code leaves the screen open with no message.
        if (bean != null) {
            if (bean.getCode() == 1000) {
                if (bean.getInviteCode() != null && !bean.getInviteCode().equals("")) {
                    relateInviteCode(bean.getInviteCode(), phone);
                } else {
                    showGetCodeByTelClose();
                }
            } else {
                if (bean.getCode() == 1001) {
                    showGetCodeByTelClose();
                }
            }
        }
    }

    @Override
    public void showRelateInviteCodeResult(RelateInviteCodeBean bean) {
        // Any non-null result ends the flow whatever its code, so a failed invite-code link still
        // moves on to MainActivity.
        if (bean != null) {
            relateInviteCodeClose();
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

    /**
     * Both close helpers start MainActivity and finish this screen, so back navigation does not
     * return here.
     */
    public void showGetCodeByTelClose() {
        Intent intent = new Intent(BindingPhoneActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void relateInviteCodeClose() {
        Intent intent = new Intent(BindingPhoneActivity.this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.getcode_btn)
    public void onGetcodeBtnClik(View view) {
        // phone is overwritten even when the number fails UserUtil.isMobile, but in that case no
        // countdown or request starts.
        phone = phone_edit.getText().toString();
        if (!UserUtil.isMobile(phone)) {
            Toast.makeText(this, "请输入正确的手机号！", Toast.LENGTH_SHORT).show();
        } else {
            TimeCountUtil timeCountUtil = new TimeCountUtil(this, 60000, 1000, getcode_btn);
            timeCountUtil.start();
            getCode(phone, opertion);
        }
    }

    @OnClick(R.id.commit_btn)
    public void onCommitBtnClik(View view) {
        // Commit checks only that both fields are non-empty; the isMobile check runs only in
        // onGetcodeBtnClik. The number sent here can therefore differ from the one the code was
        // requested for.
        if (UserUtil.isEmpty(phone_edit.getText().toString())) {
            Toast.makeText(this, "手机号不可为空！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(identifycode_text.getText().toString())) {
            Toast.makeText(this, "验证码不可为空！", Toast.LENGTH_SHORT).show();
        } else {
            phone = phone_edit.getText().toString();
            phoneModify(phone, identifycode_text.getText().toString());
        }
    }

    private void getCode(String phone, int opertion) {
        getBindingPhoneCodePresenter.getCode(phone, opertion);
    }

    private void phoneModify(String phone, String code) {
        // The user id comes from shared preferences under "userId"; relateInviteCode reads it the
        // same way.
        phoneModifyPresenter.phoneModify(LocalSharedPreferencesUtils.getInt(this, "userId"), phone, code);
    }

    private void getCodeByTel(String phone) {
        getCodeByTelPresenter.getCodeByTel(phone);
    }

    private void relateInviteCode(String inviteCode, String tel) {
        relateInviteCodePresenter.relateInviteCode(LocalSharedPreferencesUtils.getInt(this, "userId"), inviteCode, tel);
    }

    @OnClick(R.id.return_btn)
    public void onReturnBtnClik(View view) {
        finish();
    }

    /**
     * Created with the looper of the thread building the activity, so setText runs there. Only
     * messages with what == 1 and a String in obj are handled.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                String code = (String) msg.obj;
                identifycode_text.setText(code);
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.getContentResolver().unregisterContentObserver(smsObserver);
    }
}
