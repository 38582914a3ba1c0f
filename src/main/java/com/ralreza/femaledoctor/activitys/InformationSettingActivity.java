/*
 * Profile settings screen whose three rows open the nickname, password and phone screens. loadData
 * fills the nickname from the user data model that LocalSharedPreferencesUtils returns. Only the
 * nickname screen is started for a result, so onActivityResult can replace the shown nickname
 * without reloading; the other two screens send nothing back to this one.
 */
package com.ralreza.femaledoctor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;

/**
 * 个人资料设置：昵称、修改密码、换绑手机
 */
public class InformationSettingActivity extends BaseActivity_new {

    /**
     * Request code that ties the nickname screen's result back to onActivityResult.
     */
    private static final int USER_NAME_SETTING = 1;

    private ImageView return_btn;
    private TextView title;
    private ImageView ble_image;
    private TextView nickname_text;

    @Override
    protected int setViewId() {
        return R.layout.activity_information_setting;
    }

    @Override
    protected void findViews() {
        return_btn = (ImageView) findViewById(R.id.return_btn);
        title = (TextView) findViewById(R.id.title);
        ble_image = (ImageView) findViewById(R.id.ble_image);
        nickname_text = (TextView) findViewById(R.id.nickname_text);
    }

    @Override
    protected void initEvent() {
        return_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //昵称
        findViewById(R.id.nickname_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(InformationSettingActivity.this, UserNameSettingActivity.class), USER_NAME_SETTING);
            }
        });
        //修改密码
        findViewById(R.id.password_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InformationSettingActivity.this, ChangePasswordActivity.class));
            }
        });
        //换绑手机
        findViewById(R.id.phone_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(InformationSettingActivity.this, PhoneModifyActivity.class));
            }
        });
    }

    @Override
    protected void init() {
        // Reuses the shared title bar: shows the back button, sets the title and hides the
        // ble_image icon.
        return_btn.setVisibility(View.VISIBLE);
        title.setText("个人资料");
        ble_image.setVisibility(View.GONE);
    }

    @Override
    protected void loadData() {
        nickname_text.setText(LocalSharedPreferencesUtils.getUserDataResultModel(this).getData().getNickname());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //昵称修改成功后显示新昵称
        if (requestCode == USER_NAME_SETTING && resultCode == UserNameSettingActivity.USER_NAME_MODIFY_SUCCESS) {
            // Reads the new nickname from the result extra keyed "nikeName"; the key must match
            // the one the nickname screen puts in its result, or getStringExtra returns null.
            nickname_text.setText(data.getStringExtra("nikeName"));
        }
    }
}
