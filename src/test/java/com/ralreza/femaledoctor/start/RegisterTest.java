/*
 * Tests the registration screen and the invitation link. The first test trips each check in the
 * screen's order before registering and logging in with the new account. The others call askCode
 * and submit to register quickly: an invitation recorded for the phone links the new user to the
 * inviter, a used phone is refused, and a code whose lifetime has run out is refused. invite
 * drives the stub server's HTTP endpoints directly to make the inviter's code and link it to the
 * phone.
 */
package com.ralreza.femaledoctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.google.gson.JsonParser;
import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.view.activity.MainActivity;
import com.ralreza.femaledoctor.view.activity.RegisterActivity1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.util.Scanner;

import stubserver.StubServer;

/** J4: register with an SMS code, then the invitation link. */
public class RegisterTest extends Harness {

    @Test
    public void registerChecksTheFieldsThenTheNewAccountLogsIn() {
        // The SMS-reading permission is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_SMS");
        Activity login = launch();
        click(login, R.id.tv_register);
        RegisterActivity1 reg = next(login, RegisterActivity1.class);
        click(reg, R.id.regsit_btn);
        waitToast("手机号不可为空！");
        // A seven-digit number fails the number check, which is made only when a code is
        // requested.
        type(reg, R.id.et_phone, "1390000");
        click(reg, R.id.getcode_btn);
        waitToast("请输入正确的手机号！");
        String tel = newPhone();
        type(reg, R.id.et_phone, tel);
        click(reg, R.id.getcode_btn);
        waitToast("发送成功，请注意查收！");
        // Once a code is sent, the get-code button stops taking taps.
        assertFalse(reg.findViewById(R.id.getcode_btn).isClickable());
        click(reg, R.id.regsit_btn);
        waitToast("验证码不可为空！");
        type(reg, R.id.et_identifycode, server.user().lastCode(tel, 0));
        click(reg, R.id.regsit_btn);
        waitToast("您输入的密码为空，请重新输入！");
        type(reg, R.id.et_password, "12345");
        click(reg, R.id.regsit_btn);
        // Five characters are refused and six pass, so the minimum length is 6.
        waitToast("请输入6位数及以上的密码！");
        type(reg, R.id.et_password, "123456");
        click(reg, R.id.regsit_btn);
        waitToast("注册成功！");
        waitUntil(reg::isFinishing);

        type(login, R.id.et_phone, tel);
        type(login, R.id.et_password, "123456");
        click(login, R.id.btn_login);
        next(login, MainActivity.class);
    }

    @Test
    public void registerLinksTheInvitationTheSharePageRecorded() throws Exception {
        String tel = newPhone();
        // The link is recorded before registering, so registration can find the inviter by the
        // phone number.
        int inviter = invite(server, tel);
        RegisterActivity1 reg = askCode(tel, "发送成功，请注意查收！");
        submit(reg, server.user().lastCode(tel, 0));
        waitUntil(reg::isFinishing);
        assertEquals(inviter, server.store().userByTel(tel).inviterId);
    }

    @Test
    public void registerRefusesAUsedPhoneAndAnExpiredCode() {
        String used = newPhone();
        server.user().createUser(used, "123456");
        // A used phone gets the in-use toast when a code is asked for, and submitting anyway is
        // refused by the server.
        submit(askCode(used, "该号码已被使用！"), "123456");
        waitToast("用户已存在！");
        String tel = newPhone();
        // A 1 ms lifetime makes the next code expire almost at once; finally puts back 5 minutes
        // even if askCode fails, so later code requests are not affected.
        server.user().setCodeLifetimeMillis(1);
        RegisterActivity1 reg;
        try {
            reg = askCode(tel, "发送成功，请注意查收！");
        } finally {
            server.user().setCodeLifetimeMillis(5 * 60 * 1000);
        }
        // Idling lets the 1 ms lifetime pass before the code is submitted.
        idleFor(5);
        submit(reg, server.user().lastCode(tel, 0));
        waitToast("验证码过期,请重新获取！");
    }

    /**
     * Opens a fresh registration screen, asks for a code for tel and waits for the given toast,
     * whichever outcome the caller expects.
     */
    private RegisterActivity1 askCode(String tel, String toast) {
        RegisterActivity1 reg = start(RegisterActivity1.class);
        type(reg, R.id.et_phone, tel);
        click(reg, R.id.getcode_btn);
        waitToast(toast);
        return reg;
    }

    /**
     * Fills the code and a valid six-character password, then taps register; callers wait for the
     * outcome themselves.
     */
    private void submit(RegisterActivity1 reg, String code) {
        type(reg, R.id.et_identifycode, code);
        type(reg, R.id.et_password, "123456");
        click(reg, R.id.regsit_btn);
    }

    /** A new user whose invite code a share link recorded for tel; returns that user's id. */
    static int invite(StubServer server, String tel) throws Exception {
        int inviter = server.user().createUser(newPhone(), "123456");
        // The create endpoint answers with JSON whose inviteCode field is read as an int.
        int code = JsonParser.parseString(get(server, "inviteCode/create?userId=" + inviter)).getAsJsonObject().get("inviteCode").getAsInt();
        get(server, "sharing/relatedInviteCode?inviteCode=" + code + "&tel=" + tel);
        // The id of the inviter, not the code, is returned, because the test compares it with the
        // new user's inviterId.
        return inviter;
    }

    private static String get(StubServer server, String path) throws Exception {
        try (Scanner s = new Scanner(new URL(server.baseUrl() + path).openStream(), "UTF-8")) {
            // The \A delimiter makes the whole response body one token, and try-with-resources
            // closes the stream.
            return s.useDelimiter("\\A").next();
        }
    }
}
