package com.ralreza.femaledoctor.start;

import static org.junit.Assert.assertEquals;

import com.ralreza.femaledoctor.Harness;
import com.ralreza.femaledoctor.view.activity.LoginActivity;
import com.ralreza.femaledoctor.view.activity.MainActivity;

import org.junit.Test;

/** J1: the launcher leads to the login screen, or with a stored login to the main screen. */
public class LaunchTest extends Harness {

    @Test
    public void launcherLeadsToLoginThenToMainOnceLoggedIn() {
        assertEquals(LoginActivity.class, launch().getClass());
        loginAs(newPhone());
        assertEquals(MainActivity.class, launch().getClass());
    }
}
