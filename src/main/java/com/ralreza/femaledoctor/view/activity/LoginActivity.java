/*
 * Login screen offering account login and third-party login through the UMeng social SDK; the
 * returned UserBean is handled in showResult and showThirdLoginResult. Account login reads the two
 * text fields, hashes the password with Utils.md5 and passes both to LoginPresenter. Third-party
 * login runs in two SDK steps: doOauthVerify authorizes, then getPlatformInfo fetches the profile,
 * whose fields go to LoginThirdPresenter. The button handler assigns method and platform before
 * authorization starts, and the asynchronous listeners read them back later. On success the user
 * id and the whole bean as JSON are saved to local preferences before the screen moves on.
 */
package com.ralreza.femaledoctor.view.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.base.BaseActivity;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.presenter.LoginPresenter;
import com.ralreza.femaledoctor.presenter.LoginThirdPresenter;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.ToastUtils;
import com.ralreza.femaledoctor.utils.Utils;
import com.ralreza.femaledoctor.view.iface.ILoginView;
import com.ralreza.femaledoctor.widget.RLoadingDialog;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * Description: 登陆界面
 */
public class LoginActivity extends BaseActivity implements ILoginView {
    @Bind(R.id.et_phone)
    EditText etUserName;

    @Bind(R.id.et_password)
    EditText etPassword;
    private LoginPresenter mLoginPresenter = new LoginPresenter(this, this);
    private RLoadingDialog mLoadingDialog;
    private LoginThirdPresenter loginThirdPresenter = new LoginThirdPresenter(this, this);

    @Override
    protected int getContentViewId() {
        return R.layout.activity_login;
    }

    @Override
    protected void init() {
        // mShareAPI must be set here before any social button is pressed, because
        // selectSdkLoginButtonItem, the auth listener and onDestroy all use it.
        mShareAPI = UMShareAPI.get(this);
        mLoadingDialog = new RLoadingDialog(this, true);
    }

    @Override
    protected void initBundleData() {

    }

    @OnClick(R.id.btn_login)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String userName = etUserName.getText().toString();
                String password = etPassword.getText().toString();
                // Both fields must be non-empty. If either is blank, no request is sent and the
                // same toast appears whichever field is empty.
                if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(password)) {
                    // Only the MD5 digest of the password is passed on; the last two arguments are
                    // fixed literals.
                    mLoginPresenter.login(userName, Utils.md5(password), "android", "0");
                } else {
                    Toast.makeText(this, "您输入的密码为空，请重新输入！", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void showResult(UserBean bean) {
        // A null bean, or any code other than 1000 and 1001, produces no visible reaction and
        // leaves the screen open.
        if (bean != null) {
            if (bean.getCode() == 1000) {//登陆成功
                // The user id is stored under its own int key as well as inside the JSON copy of
                // the bean; getData must be non-null here.
                LocalSharedPreferencesUtils.putInt(this,"userId",bean.getData().getUserId());
                LocalSharedPreferencesUtils.putString(this,"userBean",new Gson().toJson(bean));
                Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                // finish removes the login screen, so going back from MainActivity does not return
                // here.
                finish();
            } else if (bean.getCode() == 1001) {
                Toast.makeText(this, "用户名或密码错误", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void showThirdLoginResult(UserBean bean) {
        if (bean != null) {
            if (bean.getCode() == 1000) {//登陆成功
                LocalSharedPreferencesUtils.putInt(this,"userId",bean.getData().getUserId());
                LocalSharedPreferencesUtils.putString(this,"userBean",new Gson().toJson(bean));
                Toast.makeText(this, "登陆成功", Toast.LENGTH_SHORT).show();
                // An empty tel opens BindingPhoneActivity with opertion 0 and keeps this screen
                // open. A non-empty tel goes straight to MainActivity and finishes this screen.
                if (bean.getData().getTel().equals("")) {
                    Intent intent = new Intent(this, BindingPhoneActivity.class);
                    intent.putExtra("opertion", 0);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            } else if (bean.getCode() == 1001) {
                Toast.makeText(this, "第三方登陆失败", Toast.LENGTH_SHORT).show();
            }
        }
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
        ToastUtils.showToast(mContext, msg);
    }

    /**
     * Called only from the profile listener; forwards all seven arguments to the presenter
     * unchanged.
     */
    private void loginThird(int method, String openId, int platform, String nickname, String headPortrait, int gender, String userType) {
        loginThirdPresenter.loginThird(method, openId, platform, nickname, headPortrait, gender, userType);
    }

    //忘记密码的点击事件
    @OnClick(R.id.tv_forgetPassword)
    public void tv_forgetPassword() {
        Intent intent = new Intent(this, ForgetPwdActivity.class);
        startActivity(intent);
    }

    //注册的点击事件
    @OnClick(R.id.tv_register)
    public void tv_register() {
        Intent intent = new Intent(this, RegisterActivity1.class);
        startActivity(intent);
    }

    @OnClick({R.id.weixing_layout, R.id.qq_layout})
    public void selectSdkLofinBtnClick(View v) {
        selectSdkLoginButtonItem(v.getId());
    }

    /**
     * For either button the steps are the same: record method, set platform, clear any earlier
     * authorization, then stop with a toast if the app is not installed, or otherwise start
     * authorization with umAuthListener. For example, a tap on qq_layout leaves method 2 and
     * platform QQ, which the callbacks read later.
     */
    private void selectSdkLoginButtonItem(int v) {
        switch (v) {
            case R.id.weixing_layout:
                method = 1;
                platform = SHARE_MEDIA.WEIXIN;
                // Clearing any stored authorization first means each press goes through a fresh
                // authorization.
                mShareAPI.deleteOauth(this, platform, null);
                if (!mShareAPI.isInstall(this, platform)) {
                    Toast.makeText(this, "你还没有安装微信", Toast.LENGTH_SHORT).show();
                    return;
                }
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
            case R.id.qq_layout:
                method = 2;
                platform = SHARE_MEDIA.QQ;
                mShareAPI.deleteOauth(this, platform, null);
                if (!mShareAPI.isInstall(this, platform)) {
                    Toast.makeText(this, "你还没有安装QQ", Toast.LENGTH_SHORT).show();
                    return;
                }
                mShareAPI.doOauthVerify(this, platform, umAuthListener);
                break;
        }
    }

    private UMShareAPI mShareAPI = null;
    /**
     * Handles the authorization step. Only a non-null data map on completion moves on to fetching
     * the profile; otherwise nothing more happens.
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            Toast.makeText(LoginActivity.this, "授权开始", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            if (data != null) {
                mShareAPI.getPlatformInfo(LoginActivity.this, platform, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {
                        Toast.makeText(LoginActivity.this, "获取用户基本信息", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        // The profile map keys gender, uid, name and iconurl are read directly. A
                        // gender equal to the literal gives 1 and any other value gives 0. The uid
                        // becomes the openId, sent together with method, which still holds the
                        // value set when the button was tapped.
                        int gender = map.get("gender").toString().equals("男") ? 1 : 0;
                        String openid = map.get("uid").toString();
                        String nickname = map.get("name").toString();
                        String headimg = map.get("iconurl").toString();
                        loginThird(method, openid, 2, nickname, headimg, gender, "0");
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                        Toast.makeText(LoginActivity.this, "错误", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                        Toast.makeText(LoginActivity.this, "失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            Toast.makeText(getApplicationContext(), "Authorize fail", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            Toast.makeText(getApplicationContext(), "Authorize cancel", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Set by selectSdkLoginButtonItem and null until a social button is pressed. onDestroy uses
     * the null check to skip clearing authorization.
     */
    private SHARE_MEDIA platform = null;
    /**
     * Holds 1 after a weixing_layout tap and 2 after a qq_layout tap; the profile callback reads
     * it asynchronously.
     */
    private int method;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The SDK's authorization screens return through this activity's result callback.
        // Forwarding the result to UMShareAPI lets the pending UMAuthListener receive its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Authorization is cleared only for the last platform used.
        if (platform != null) {
            mShareAPI.deleteOauth(this, platform, null);
        }
    }
}
