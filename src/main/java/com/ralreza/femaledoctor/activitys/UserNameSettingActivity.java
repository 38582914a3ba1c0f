/*
 * Lets the user change a nickname and send it to the server. init prepares the shared title bar
 * and the status bar tint. The commit click checks the EditText, then posts the stored user ID,
 * the stored head image URL and the new nickname. A reply with JSON code 1000 returns the nickname
 * under the extra "nikeName" with result code USER_NAME_MODIFY_SUCCESS and closes the screen; any
 * other outcome only shows a toast and keeps the screen open.
 */
package com.ralreza.femaledoctor.activitys;

import android.annotation.TargetApi;
import android.content.Intent;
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
import com.ralreza.femaledoctor.models.requestmodels.UserModifyRequestPostModel;
import com.ralreza.femaledoctor.utils.L;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.utils.SystemBarTintManager;
import com.ralreza.femaledoctor.utils.UserUtil;
import com.selmero.leopardkit.LeopardHttp;
import com.selmero.leopardkit.http.base.HttpMethod;
import com.selmero.leopardkit.interfaces.HttpRespondResult;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户名设置Activity
 */
public class UserNameSettingActivity extends BaseActivity_new {


    /**
     * These fields are filled by ButterKnife.bind in the base class onCreate and set back to null
     * in onDestroy.
     */
    @Bind(R.id.return_btn)
    ImageView return_btn;
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.ble_image)
    ImageView ble_image;
    @Bind(R.id.nikeName_edit)
    EditText nikeName_edit;

    private SystemBarTintManager tintManager;

    @Override
    protected int setViewId() {
        return R.layout.activity_user_name_setting;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void init() {
        // The title bar layout is shared with other screens: here the back arrow is shown and the
        // ble_image icon is removed.
        return_btn.setVisibility(View.VISIBLE);
        title.setText("用户名");
        ble_image.setVisibility(View.GONE);

        //透明状态栏
        if (Build.VERSION.SDK_INT >= 19) {
            // FLAG_TRANSLUCENT_STATUS exists only from API 19, so older devices skip this call.
            setTranslucentStatus(true);
        }
        tintManager = new SystemBarTintManager(this);
        // 激活状态栏设置
        tintManager.setStatusBarTintEnabled(true);
        // 激活导航栏设置
        tintManager.setNavigationBarTintEnabled(true);
        // 设置一个颜色给系统栏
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

    @OnClick(R.id.return_btn)
    public void onReturnBtnClik(View v) {
        finish();
    }


    /**
     * Equals Activity.RESULT_FIRST_USER (1). The calling screen must compare the result code
     * against this value, not RESULT_OK, to detect a successful change.
     */
    public static  final  int USER_NAME_MODIFY_SUCCESS=1;
    /**
     * 确定按钮的点击事件
     *
     * @param v
     */
    @OnClick(R.id.commit_btn)
    public void onCommitBtnClik(View v) {
        // If the nickname is empty, a toast is shown and no request is sent; UserUtil.isEmpty
        // decides what counts as empty.
        if (UserUtil.isEmpty(nikeName_edit.getText().toString())) {
            Toast.makeText(this, "您输入的昵称为空，请重新输入！", Toast.LENGTH_SHORT).show();
        } else {
            // The user ID comes from the saved user data and the head image URL from the "headUrl"
            // preference, so both must already be stored before a commit.
            LeopardHttp.SEND(HttpMethod.POST,
                    UserNameSettingActivity.this,
                    new UserModifyRequestPostModel(
                            LocalSharedPreferencesUtils.getUserDataResultModel(UserNameSettingActivity.this).getData().getUserId(),
                            LocalSharedPreferencesUtils.getString(UserNameSettingActivity.this, "headUrl"),
                            nikeName_edit.getText().toString()
                            ), new HttpRespondResult(UserNameSettingActivity.this) {

                        @Override
                        public void onSuccess(String content) {
                            L.e("登陆--网络请求成功-->" + content);
                            try {
                                JSONObject jsonObjectTem = new JSONObject(content);
                                int code = jsonObjectTem.getInt("code");
                                L.e(""+code);
                                // 1000 is the only success code. The nickname is read from the
                                // EditText again here, so the extra carries whatever the field
                                // holds when the reply arrives.
                                if (1000 == code) {
                                    Toast.makeText(UserNameSettingActivity.this, "昵称修改成功！", Toast.LENGTH_SHORT).show();
                                    Intent intent=new Intent();
                                    intent.putExtra("nikeName",nikeName_edit.getText().toString());
                                    setResult(USER_NAME_MODIFY_SUCCESS,intent);
                                    finish();
                                } else {
                                    Toast.makeText(UserNameSettingActivity.this, "昵称修改失败！", Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                // A reply that is not JSON, or has no integer "code", ends up here
                                // and is reported as a failed change.
                                e.printStackTrace();
                                Toast.makeText(UserNameSettingActivity.this, "昵称修改失败！", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFailure(Throwable error, String content) {
                            // On a transport failure no result is set and the screen stays open.
                            Toast.makeText(UserNameSettingActivity.this, "修改失败，请检查网络！", Toast.LENGTH_SHORT).show();
                            L.e("修改--网络请求失败-->" + content);
                        }
                    });
        }
    }
}
