/*
 * Tests login by password and by WeChat or QQ. Each login writes the user id to shared
 * preferences, and the tests read it back from there. A WeChat account starts without a phone
 * number, and the launcher goes on showing the login screen until a phone is bound with an SMS
 * code; after that the same identity signs straight in.
 */
package com.ralreza.femaledoctor.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.activity.BindingPhoneActivity;
import com.ralreza.femaledoctor.view.activity.LoginActivity;
import com.ralreza.femaledoctor.view.activity.MainActivity;

import org.junit.Test;

/** J2 password login and J3 WeChat / QQ login through the Umeng stand-in. */
public class LoginTest extends Harness {

    /**
     * An empty password, then a wrong one, then the right one; only the last reaches the main
     * screen and stores the user id.
     */
    @Test
    public void passwordLoginChecksFieldsAndPassword() {
        String tel = newPhone();
        int userId = server.user().createUser(tel, "secret1");
        Activity login = launch();
        type(login, R.id.et_phone, tel);
        click(login, R.id.btn_login);
        waitToast("您输入的密码为空，请重新输入！");
        type(login, R.id.et_password, "secret2");
        click(login, R.id.btn_login);
        waitToast("用户名或密码错误");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
        assertEquals(userId, LocalSharedPreferencesUtils.getInt(login, "userId"));
    }

    /**
     * The first WeChat login creates a user with an empty phone number and stores its id before
     * the binding screen asks for a phone.
     */
    @Test
    public void wechatLoginBindsAPhoneOnceThenSignsStraightIn() {
        Activity login = launch();
        click(login, R.id.weixing_layout);
        BindingPhoneActivity bind = next(login, BindingPhoneActivity.class);
        int userId = LocalSharedPreferencesUtils.getInt(login, "userId");
        assertEquals("", server.user().userById(userId).tel);
        // left without a phone: the next launch asks for a login again
        assertEquals(LoginActivity.class, launch().getClass());

        String tel = newPhone();
        type(bind, R.id.phone_edit, tel);
        click(bind, R.id.getcode_btn);
        waitToast("发送成功，请注意查收！");
        // Binding codes are read with the second argument 0.
        type(bind, R.id.identifycode_text, server.user().lastCode(tel, 0));
        click(bind, R.id.commit_btn);
        next(bind, MainActivity.class);
        assertEquals(tel, server.user().userById(userId).tel);

        // the same WeChat identity of this device now signs straight in; QQ is another account
        Activity again = start(LoginActivity.class);
        // With the phone bound, the same WeChat login skips binding and reuses the stored user id.
        click(again, R.id.weixing_layout);
        next(again, MainActivity.class);
        assertEquals(userId, LocalSharedPreferencesUtils.getInt(again, "userId"));
        click(again, R.id.qq_layout);
        next(again, BindingPhoneActivity.class);
        // QQ gives a different account, so the stored id changes once its binding screen opens.
        waitUntil(() -> LocalSharedPreferencesUtils.getInt(again, "userId") != userId);
    }
}
