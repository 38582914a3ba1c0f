/*
 * Launch screen that waits on a background thread and then routes the user. After a one-second
 * sleep, the thread posts a message to a handler on the main thread. The handler opens
 * MainActivity when a user id and a non-empty stored phone number exist, and opens LoginActivity
 * otherwise. The splash then finishes itself, so Back does not return to it.
 */
package com.ralreza.femaledoctor.activitys;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.base.BaseActivity_new;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.activity.LoginActivity;
import com.ralreza.femaledoctor.view.activity.MainActivity;

/**
 * 启动屏幕
 *
 */
public class SplashActivity extends BaseActivity_new {
    private static final int GO_LOGIN = 1000;
    private static final int GO_GUIDE = 1001;
    //延迟3秒
    private static final long SPLASH_DELAY_MILLIS = 3000;

    @Override
    protected int setViewId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void findViews() {

    }

    @Override
    protected void initEvent() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void init() {

        new Thread() {
            @Override
            public void run() {
                try {
                    // The worker sleeps 1000 ms and then hands off to handler, so startActivity
                    // runs on the main thread where the handler was created.
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Message msg = handler.obtainMessage();
                handler.sendMessage(msg);
            }
        }.start();

    }

    /**
     * Created with no arguments during construction, so it is bound to the main thread's looper.
     * Every message it receives triggers gotoLoginActivity, whatever its what value.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            gotoLoginActivity();

        }
    };

    /**
     * 判断是否是第一次启动应用
     *
     */
    private boolean isFirstRun() {
        boolean result = false;
        Boolean isFirstRun = LocalSharedPreferencesUtils.getBoolean(this, "isFirstRun");
        // Returns true only while the stored flag is true, and writes false at that moment, so a
        // second call returns false.
        if (isFirstRun) {

            //修改是否是第一次启动的标记
            LocalSharedPreferencesUtils.putBoolean(this, "isFirstRun", false);
            result = true;
        }
        return result;
    }

    /**
     * 进入引导界面
     */
    private void gotoGuideActivity() {
        Intent intent = new Intent(this, GuideActivity.class);
        startActivity(intent);
    }

    /**
     * 进入登录界面或主界面
     */
    private void gotoLoginActivity() {
        // A stored userId of 0 means no logged-in user and goes straight to login. Otherwise the
        // saved userBean JSON decides: an empty phone ("") leads to login, and anything else leads
        // to MainActivity.
        if (LocalSharedPreferencesUtils.getInt(this,"userId")!= 0) {
            Gson gson = new Gson();
            String userBeanJson = LocalSharedPreferencesUtils.getString(this, "userBean");
            UserBean userBean = gson.fromJson(userBeanJson, UserBean.class);
            if (userBean.getData().getTel().equals("")) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
            } else {
                Intent intent = new Intent(this, MainActivity.class);
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(this, LoginActivity.class);
            startActivity(intent);
        }
        // Finishing after starting the next screen removes the splash from the back stack.
        finish();
    }
}
