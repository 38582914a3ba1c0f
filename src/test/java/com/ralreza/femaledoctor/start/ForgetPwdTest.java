/*
 * Tests the forgotten-password screen. The first test trips each empty-field check in the screen's
 * order (phone, new password, code), then sends a code, types the one the stub server last issued,
 * and logs in with the new password on the login screen that stayed open. The second test checks
 * that an unknown phone gets no code and that a code never issued is refused, leaving the stored
 * password hash unchanged.
 */
package com.ralreza.femaledoctor.start;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.ForgetPwdActivity;
import com.ralreza.femaledoctor.view.activity.MainActivity;

import org.junit.Test;

/** J5: forgotten password reset with an SMS code. */
public class ForgetPwdTest extends Harness {

    /**
     * Each commit fills one more field, so every refusal toast is reached in the order the screen
     * checks them.
     */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        String tel = newPhone();
        server.user().createUser(tel, "old123");
        Activity login = launch();
        click(login, R.id.tv_forgetPassword);
        ForgetPwdActivity forget = next(login, ForgetPwdActivity.class);
        assertEquals("忘记密码", text(forget, R.id.title));
        click(forget, R.id.commit_btn);
        waitToast("手机号不可为空！");
        type(forget, R.id.phone_edit, tel);
        click(forget, R.id.commit_btn);
        waitToast("新密码不可为空！");
        type(forget, R.id.newpassword_edit, "new123");
        click(forget, R.id.commit_btn);
        waitToast("您输入的验证码为空，请重新输入！");
        click(forget, R.id.getcode_btn);
        waitToast("发送成功，请注意查收！");
        // The code issued for a reset is read with the second argument 1, while registration and
        // phone binding read theirs with 0.
        type(forget, R.id.identifycode_edit, server.user().lastCode(tel, 1));
        click(forget, R.id.commit_btn);
        waitToast("密码重置成功！");
        // The reset screen closes itself on success, which puts the login screen back in front for
        // the next step.
        waitUntil(forget::isFinishing);

        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, "new123");
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
    }

    /**
     * No code is ever requested for the second number, so the typed code cannot match one.
     */
    @Test
    public void unknownPhoneAndWrongCodeAreRefused() {
        ForgetPwdActivity forget = start(ForgetPwdActivity.class);
        type(forget, R.id.phone_edit, newPhone());
        click(forget, R.id.getcode_btn);
        waitToast("服务端没有查询到数据！");
        String tel = newPhone();
        server.user().createUser(tel, "old123");
        type(forget, R.id.phone_edit, tel);
        type(forget, R.id.newpassword_edit, "new123");
        type(forget, R.id.identifycode_edit, "000000");
        click(forget, R.id.commit_btn);
        waitToast("验证码过期,请重新获取！");
        // The server stores the MD5 of the password, so comparing with the old hash shows nothing
        // was changed.
        assertEquals(server.user().md5("old123"), server.store().userByTel(tel).pwd);
    }
}
