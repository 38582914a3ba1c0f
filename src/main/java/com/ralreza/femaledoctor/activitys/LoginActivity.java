/*
 * Runs the login screen: it prefills phone and password from preferences, checks that both are
 * filled, then posts the phone, the encoded password and the string "android" to the server. A
 * response code of 1000 saves the credentials, head image URL and full user record to preferences,
 * registers the user's push alias with JPush, and replaces this screen with MainActivity; any
 * other code or an unparsable body shows an error toast. Links open the register and
 * forgot-password screens, and the reset screen writes the same password key that is read here.
 */
package com.ralreza.femaledoctor.activitys;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.models.requestmodels.LoginRequestPostModel;
import com.ralreza.femaledoctor.models.resultmodels.UserDataResultModel;
import com.ralreza.femaledoctor.utils.GsonUtil;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.SystemBarTintManager;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.utils.Utils;
import com.selmero.leopardkit.LeopardHttp;
import com.selmero.leopardkit.http.base.HttpMethod;
import com.selmero.leopardkit.interfaces.HttpRespondResult;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity_new {

    @Bind(R.id.tv_register)
    TextView tv_register;//注册

    @Bind(R.id.iv_back)
    ImageView iv_back;//返回

    @Bind(R.id.tv_forgetPassword)
    TextView tv_forgetPassword;//忘记密码

    @Bind(R.id.et_phone)
    EditText et_phone;

    @Bind(R.id.et_password)
    EditText et_password;

    @Bind(R.id.btn_login)
    Button btn_login;

    /**
     * Log tag used only by the alias callback.
     */
    private static final String TAG = "JPush";
    private SystemBarTintManager tintManager;


    @Override
    protected int setViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.pink);

        // Both keys are written by a successful login below, and the password key also by
        // ForgetPasswordActivity after a reset, so a returning user finds the boxes filled.
        et_phone.setText(LocalSharedPreferencesUtils.getString(LoginActivity.this, "user_phone"));
        et_password.setText(LocalSharedPreferencesUtils.getString(LoginActivity.this, "user_password"));

    }

    /**
     * Same helper as in ForgetPasswordActivity: ORs the translucent-status bit in or masks it out,
     * then writes the attributes back; init calls it only on API 19 and up.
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

    @OnClick(R.id.btn_login)
    public void btn_login() {
        // An empty phone is reported before an empty password, and either one stops before any
        // request is made.
        if (UserUtil.isEmpty(et_phone.getText().toString())) {
            Toast.makeText(LoginActivity.this, "您输入的账号为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(et_password.getText().toString())) {
            Toast.makeText(LoginActivity.this, "您输入的密码为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else {
            //网络请求
            LeopardHttp.SEND(HttpMethod.POST, this, new LoginRequestPostModel(et_phone.getText().toString(), Utils.EncoderByMd5(et_password.getText().toString()), "android"),
                    new HttpRespondResult(this) {
                        @Override
                        public void onSuccess(String content) {
                            L.e("登陆--网络请求成功-->" + content);

                            // The code is read with JSONObject first, so a body without an integer
                            // code lands in the JSONException branch with a failure toast rather
                            // than being treated as a wrong password.
                            try {
                                JSONObject jsonObject = new JSONObject(content);
                                int code = jsonObject.getInt("code");
                                L.e("" + code);
                                if (1000 == code) {
                                    Toast.makeText(LoginActivity.this, "登陆成功！", Toast.LENGTH_SHORT).show();
                                    // The password is stored as typed, not encoded, so that init
                                    // can put it back into the password box.
                                    LocalSharedPreferencesUtils.putString(LoginActivity.this, "user_password", et_password.getText().toString());
                                    LocalSharedPreferencesUtils.putString(LoginActivity.this, "user_phone", et_phone.getText().toString());
                                    // The body is parsed a second time into UserDataResultModel
                                    // for the head image URL and alias, and the whole model is
                                    // saved back as JSON.
                                    UserDataResultModel resultModel = GsonUtil.fromJson(content, UserDataResultModel.class);
                                    LocalSharedPreferencesUtils.putString(LoginActivity.this, "headUrl", resultModel.getData().getHeadPortrait());
                                    LocalSharedPreferencesUtils.putUserDataResultModel(LoginActivity.this, GsonUtil.toJson(resultModel));
                                    JPushInterface.setAliasAndTags(getApplicationContext(), resultModel.getData().getAlias(), null, mAliasCallback);
                                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                                    startActivity(intent);
                                    // finish removes the login screen, so pressing back from
                                    // MainActivity does not return here.
                                    finish();
                                } else {
                                    // Every code that is not 1000 is shown as a wrong user name or
                                    // password, whatever the server's reason.
                                    Toast.makeText(LoginActivity.this, "用户名或密码错误！", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                Toast.makeText(LoginActivity.this, "登陆失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error, String content) {
                            Toast.makeText(LoginActivity.this, "登陆失败，请检查网络！", Toast.LENGTH_SHORT).show();
                            L.e("登陆--网络请求失败-->" + content);
                        }
                    });

        }
    }

    //别名回调
    private final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }

        }

    };

    @OnClick(R.id.tv_register)
    public void tv_register() {
        Intent intent = new Intent(LoginActivity.this, RegisterActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.iv_back)
    public void iv_back() {
        finish();
    }

    @OnClick(R.id.tv_forgetPassword)
    public void tv_forgetPassword() {
        // Opens the reset screen on top of this one; finishing it returns here.
        Intent intent = new Intent(LoginActivity.this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}
