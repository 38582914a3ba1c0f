/*
 * Screen with a single button that opens LoginActivity and closes itself; the overrides only
 * supply the layout, find the button and attach its listener, while init and loadData are left
 * empty.
 */
package com.ralreza.femaledoctor.activitys;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.view.activity.LoginActivity;

/**
 * 引导界面（第一次启动应用时显示）
 */
public class GuideActivity extends BaseActivity_new {
    private Button enter_btn;

    @Override
    protected int setViewId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void findViews() {
        enter_btn = (Button) findViewById(R.id.enter_btn);
    }

    @Override
    protected void initEvent() {
        enter_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //进入登录界面
                Intent intent = new Intent(GuideActivity.this, LoginActivity.class);
                startActivity(intent);
                // Finishing removes this screen from the back stack, so pressing back on the login
                // screen does not return here.
                finish();
            }
        });
    }

    @Override
    protected void init() {

    }

    @Override
    protected void loadData() {

    }
}
