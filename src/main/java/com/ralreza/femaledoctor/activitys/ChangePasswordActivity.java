/*
 * Screen where the user changes the password. setViewId supplies the layout, and init shows the
 * return button, hides the image and tints the status bar pink. onCommitBtnClik checks the three
 * inputs in order and hashes the old and new passwords with Utils.EncoderByMd5. It then posts them
 * through LeopardHttp with the user id stored in local preferences. The response callback reads
 * the code field to choose between success, a same-password rejection and a generic failure. On
 * success it saves the new password in preferences and closes the screen.
 */
package com.ralreza.femaledoctor.activitys;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.models.requestmodels.PwdModifyRequestPostModel;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.SystemBarTintManager;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.ralreza.femaledoctor.utils.Utils;
import com.selmero.leopardkit.LeopardHttp;
import com.selmero.leopardkit.http.base.HttpMethod;
import com.selmero.leopardkit.interfaces.HttpRespondResult;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangePasswordActivity extends BaseActivity_new {
    @Bind(R.id.return_btn)
    ImageView return_btn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ble_image)
    ImageView ble_image;
    @Bind(R.id.oldpassword_edit)
    EditText oldpassword_edit;
    @Bind(R.id.newpassword_edit)
    EditText newpassword_edit;
    @Bind(R.id.affirmpassword_edit)
    EditText affirmpassword_edit;

    @Override
    protected int setViewId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected void findViews() {
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Kept as a field because init creates and configures it, and it must outlive that call.
     */
    private SystemBarTintManager tintManager;

    @Override
    protected void init() {
        return_btn.setVisibility(View.VISIBLE);
        title.setText("");
        ble_image.setVisibility(View.GONE);
        // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip it, but the
        // tinting below still runs.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setStatusBarTintResource(R.color.pink);
    }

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

    /**
     * 监听事件
     */
    @OnClick(R.id.return_btn)
    public void onReturnBtnClik(View view) {
        // Closes the screen without sending anything.
        finish();
    }

    @OnClick(R.id.commit_btn)
    public void onCommitBtnClik(View view) {
        // The checks stop at the first failure, so an empty old password is reported even when the
        // other fields are also empty.
        if (UserUtil.isEmpty(oldpassword_edit.getText().toString())) {
            Toast.makeText(ChangePasswordActivity.this, "您输入的旧密码为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(newpassword_edit.getText().toString())) {
            Toast.makeText(ChangePasswordActivity.this, "您输入的新密码为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else if (UserUtil.isEmpty(affirmpassword_edit.getText().toString())) {
            Toast.makeText(ChangePasswordActivity.this, "", Toast.LENGTH_SHORT).show();
        } else if (!affirmpassword_edit.getText().toString().equals(newpassword_edit.getText().toString())) {
            Toast.makeText(ChangePasswordActivity.this, "您输入的确认密码与新密码不同，请重新输入！", Toast.LENGTH_SHORT).show();
        } else {
            // Only these digests go into the request, not the typed text.
            String oldPassword = Utils.EncoderByMd5(oldpassword_edit.getText().toString());
            String newpassword = Utils.EncoderByMd5(newpassword_edit.getText().toString());
            // The user id comes from the login data cached in local preferences.
            LeopardHttp.SEND(HttpMethod.POST, ChangePasswordActivity.this, new PwdModifyRequestPostModel(LocalSharedPreferencesUtils.getUserDataResultModel(ChangePasswordActivity.this).getData().getUserId(), oldPassword, newpassword), new HttpRespondResult(ChangePasswordActivity.this) {
                @Override
                public void onSuccess(String content) {
                    L.e("登陆--网络请求成功-->" + content);
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject(content);
                        // getInt throws JSONException when code is missing or not a number. The
                        // catch then shows no toast, and the screen stays open.
                        int code = jsonObject.getInt("code");
                        L.e("" + code);
                        // 1000 means success and 1005 means the new password equals the old one.
                        // Any other code shows the generic message.
                        if (1000 == code) {
                            Toast.makeText(ChangePasswordActivity.this, "密码修改成功！", Toast.LENGTH_SHORT).show();
                            // Stores the plain new password under "user_password", read again from
                            // the field when the response arrives.
                            LocalSharedPreferencesUtils.putString(ChangePasswordActivity.this, "user_password", newpassword_edit.getText().toString());
                            ChangePasswordActivity.this.finish();
                        } else if (1005 == code) {
                            Toast.makeText(ChangePasswordActivity.this, "新密码不能与旧密码相同！", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(ChangePasswordActivity.this, "", Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailure(Throwable error, String content) {
                    // The screen stays open after a failure, so the user can submit again.
                    Toast.makeText(ChangePasswordActivity.this, "", Toast.LENGTH_SHORT).show();
                    L.e("" + content);
                }
            });
        }
    }
}
