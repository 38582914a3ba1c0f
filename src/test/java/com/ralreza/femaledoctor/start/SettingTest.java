/*
 * Drives the settings screens the way a user would. Each test logs in through the Harness helpers,
 * opens Settings from the Mine tab, and then types into fields and taps buttons. It checks the
 * toasts in the order the screen shows them, and finally checks the stub server's user record, the
 * locally cached user and, where one applies, the screen the app moves to.
 */
package com.ralreza.femaledoctor.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.Gson;
import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.event.ModifyUserDataEvent;
import com.ralreza.femaledoctor.models.bean.UserBean;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;
import com.ralreza.femaledoctor.view.activity.BindingPhoneActivity;
import com.ralreza.femaledoctor.view.activity.InformationActivity;
import com.ralreza.femaledoctor.view.activity.LoginActivity;
import com.ralreza.femaledoctor.view.activity.MainActivity;
import com.ralreza.femaledoctor.view.activity.ModifyPasswordActivity;
import com.ralreza.femaledoctor.view.activity.SettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import de.greenrobot.event.EventBus;
import stubserver.Store.User;

/** J6–J9: launcher → Mine tab → settings. */
public class SettingTest extends Harness {

    @Test
    public void changePassword() {
        // The old password "111111" is meant to be rejected and "123456" accepted, so the test
        // expects loginAs to create the account with password 123456.
        int userId = loginAs(newPhone());
        SettingActivity settings = fromMine(R.id.setting_image, SettingActivity.class);
        click(settings, R.id.modify_layout);
        ModifyPasswordActivity modify = next(settings, ModifyPasswordActivity.class);
        click(modify, R.id.commit_btn);
        waitToast("请输入旧密码！");
        type(modify, R.id.oldpassword_edit, "111111");
        click(modify, R.id.commit_btn);
        waitToast("请输入新密码！");
        type(modify, R.id.newpassword_edit, "654321");
        type(modify, R.id.aginpassword_edit, "654320");
        click(modify, R.id.commit_btn);
        waitToast("确认密码与新密码不相同");
        // This line and the one at 50 only pass if type() replaces the field's earlier text, so
        // "654320" becomes "654321" here.
        type(modify, R.id.aginpassword_edit, "654321");
        click(modify, R.id.commit_btn);
        waitToast("修改密码失败！");
        type(modify, R.id.oldpassword_edit, "123456");
        click(modify, R.id.commit_btn);
        waitToast("修改密码成功！");
        assertTrue(modify.isFinishing());
        // The server keeps the md5 of the password, so the expected value is the hash of the new
        // password, not the plain text.
        assertEquals(server.user().md5("654321"), server.user().userById(userId).pwd);
    }

    @Test
    public void rebindPhone() throws Exception {
        // Registering this number first gives the bind screen a number that is already taken,
        // which must be refused before any code is sent.
        String used = newPhone();
        server.user().createUser(used, "123456");
        int userId = loginAs(newPhone());
        SettingActivity settings = fromMine(R.id.setting_image, SettingActivity.class);
        click(settings, R.id.bindPhone_layout);
        BindingPhoneActivity bind = next(settings, BindingPhoneActivity.class);
        // The intent extra is spelled "opertion", as the bind screen reads it, and 2 selects
        // rebinding; the same 2 is passed to lastCode when the sent code is fetched.
        assertEquals(2, bind.getIntent().getIntExtra("opertion", -1));
        type(bind, R.id.phone_edit, used);
        click(bind, R.id.getcode_btn);
        waitToast("该号码已被使用！");
        String tel = newPhone();
        // Records an inviter for the new number, so the last assertion can check that binding
        // copies that inviterId onto the logged-in account.
        int inviter = RegisterTest.invite(server, tel);
        type(bind, R.id.phone_edit, tel);
        click(bind, R.id.getcode_btn);
        waitToast("发送成功，请注意查收！");
        click(bind, R.id.commit_btn);
        waitToast("验证码不可为空！");
        // A code the server never sent is answered with the "expired" toast, not a separate "wrong
        // code" message.
        type(bind, R.id.identifycode_text, "000000");
        click(bind, R.id.commit_btn);
        waitToast("验证码过期,请重新获取！");
        type(bind, R.id.identifycode_text, server.user().lastCode(tel, 2));
        click(bind, R.id.commit_btn);
        waitToast("账号绑定成功！");
        next(bind, MainActivity.class);
        assertEquals(tel, server.user().userById(userId).tel);
        // The number must change in both places: on the server and in the user JSON cached in
        // shared preferences.
        assertEquals(tel, storedUser().getTel());
        assertEquals(inviter, server.user().userById(userId).inviterId);
    }

    @Test
    public void editProfile() throws Exception {
        int userId = loginAs(newPhone());
        // Main is launched here, not inside fromMine, so the test keeps a handle on it and can
        // read the Mine tab's name label after saving.
        MainActivity main = (MainActivity) launch();
        SettingActivity settings = fromMine(main, R.id.setting_image, SettingActivity.class);
        click(settings, R.id.information_layout);
        InformationActivity info = next(settings, InformationActivity.class);
        click(info, R.id.save_btn);
        waitToast("您输入的昵称为空，请重新输入！");
        click(info, R.id.headPortrait_layout);
        pickImages(info, 1);
        // Waits for the dialog opened by picking the picture to close before the nickname is typed
        // and saved.
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        type(info, R.id.nickname_edit, "小红");
        // The subscriber is registered only just before saving, so count sees only the events the
        // save posts; exactly one is expected.
        Events events = new Events();
        EventBus.getDefault().register(events);
        click(info, R.id.save_btn);
        waitToast("修改资料成功！");
        User user = server.user().userById(userId);
        assertEquals("小红", user.nickname);
        // The picture was uploaded to the stub server, so the stored portrait URL must sit under
        // its files/ path.
        assertTrue(user.headPortrait.startsWith(server.baseUrl() + "files/"));
        assertEquals(user.headPortrait, storedUser().getHeadPortrait());
        assertEquals(1, events.count);
        assertEquals("小红", ((TextView) tab(main, R.id.rb_mine).getView().findViewById(R.id.name_text)).getText().toString());
        // A freshly started InformationActivity must load the new nickname, not only the screen
        // that saved it.
        assertEquals("小红", text(start(InformationActivity.class), R.id.nickname_edit));
    }

    @Test
    public void logoutClosesMainAndAsksForALogin() {
        MainActivity main = launchLoggedIn();
        SettingActivity settings = fromMine(main, R.id.setting_image, SettingActivity.class);
        // Logging out has to finish MainActivity, open Login, reset the stored userId to 0, and
        // make the next launch land on Login.
        click(settings, R.id.laout_btn);
        assertTrue(main.isFinishing());
        next(settings, LoginActivity.class);
        assertEquals(0, LocalSharedPreferencesUtils.getInt(settings, "userId"));
        assertEquals(LoginActivity.class, launch().getClass());
    }

    private static UserBean.Data storedUser() {
        return new Gson().fromJson(LocalSharedPreferencesUtils.getString(RuntimeEnvironment.getApplication(), "userBean"), UserBean.class).getData();
    }

    /**
     * This EventBus version finds the handler by its method name, and onEventMainThread runs it on
     * the main thread.
     */
    public static class Events {
        int count;

        public void onEventMainThread(ModifyUserDataEvent event) {
            count++;
        }
    }
}
