/*
 * Walks the older login screen through its field checks and a wrong password, then into the older
 * tab host. It opens the Mine tab and logs out back to a login form filled with the last
 * credentials. Before starting, it registers a BleManagerService binder with Robolectric so the
 * tab host's service binding succeeds. At the end it destroys the tab host and checks that the
 * binding was released.
 */
package com.ralreza.femaledoctor.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.R;
import com.ralreza.femaledoctor.activitys.InformationSettingActivity;
import com.ralreza.femaledoctor.activitys.LoginActivity;
import com.ralreza.femaledoctor.activitys.MainActivity;
import com.ralreza.femaledoctor.fragments.HomeFragment;
import com.ralreza.femaledoctor.fragments.MineFragment;
import com.ralreza.femaledoctor.manager.BleManagerService;
import com.ralreza.femaledoctor.utils.LocalSharedPreferencesUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The older login (activitys.LoginActivity, LeopardHttp) into the older tab host and out again. */
public class OldLoginTest extends Harness {

    @Test
    public void oldLoginChecksFieldsOpensTheOldTabsAndLogoutRefillsTheForm() {
        String tel = newPhone();
        int userId = server.user().createUser(tel, "secret1");
        // the system binds BleManagerService for the tab host
        Application app = RuntimeEnvironment.getApplication();
        BleManagerService service = Robolectric.setupService(BleManagerService.class);
        // Robolectric hands this binder to any bindService call for that component.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, BleManagerService.class), service.onBind(null));

        LoginActivity login = start(LoginActivity.class);
        // The checks run in this order: empty account, then empty password, then the server's
        // refusal of a wrong password.
        click(login, R.id.btn_login);
        waitToast("您输入的账号为空，请重新输入！");
        type(login, R.id.et_phone, tel);
        click(login, R.id.btn_login);
        waitToast("您输入的密码为空，请重新输入！");
        type(login, R.id.et_password, "secret2");
        click(login, R.id.btn_login);
        waitToast("用户名或密码错误！");
        type(login, R.id.et_password, "secret1");
        click(login, R.id.btn_login);
        MainActivity main = next(login, MainActivity.class);
        // A successful login stores the server's user data in shared preferences, including the
        // new user's id.
        assertEquals(userId, LocalSharedPreferencesUtils.getUserDataResultModel(main).getData().getUserId());

        assertEquals(HomeFragment.class, main.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer).getClass());
        click(main, R.id.rb_mine);
        MineFragment mine = null;
        // Several tab fragments can be attached at once, so the Mine fragment is picked as the
        // visible one.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment && f.isVisible()) mine = (MineFragment) f;
        }
        assertEquals("女名医", ((TextView) mine.getView().findViewById(R.id.name_text)).getText().toString());
        click(mine.getView().findViewById(R.id.infoSetBtn));
        assertEquals(InformationSettingActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        click(mine.getView().findViewById(R.id.laout_btn));
        // Logout opens a new login screen whose fields are refilled with the phone and the plain
        // password used to log in.
        LoginActivity again = next(main, LoginActivity.class);
        assertEquals(tel, text(again, R.id.et_phone));
        assertEquals("secret1", text(again, R.id.et_password));
        // the closed tab host lets go of the service
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());
    }
}
