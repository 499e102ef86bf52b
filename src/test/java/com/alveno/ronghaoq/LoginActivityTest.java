/*
 * Drives the login and register screens through their widgets and checks the results through
 * toasts, started intents, finishing state and Prefs. Each helper sets up a new activity, fills
 * its fields and clicks its button. Every call therefore gets a fresh screen but shares Prefs,
 * which is how an account saved by RegisterActivity is later checked by LoginActivity.
 */
package com.alveno.ronghaoq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.alveno.ronghaoq.activity.LoginActivity;
import com.alveno.ronghaoq.activity.RegisterActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import util.Prefs;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Sets the agreement box before typing, so the agreement check can be tested apart from the
     * credential check.
     */
    private static LoginActivity login(boolean agreed, String username, String password) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) activity.findViewById(R.id.login_cb)).setChecked(agreed);
        type(activity, R.id.et_username, username);
        type(activity, R.id.et_password, password);
        activity.findViewById(R.id.btn_login).performClick();
        return activity;
    }

    private static RegisterActivity register(String username, String password, String confirm) {
        RegisterActivity activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        type(activity, R.id.et_username, username);
        type(activity, R.id.et_password, password);
        type(activity, R.id.et_confirm_password, confirm);
        activity.findViewById(R.id.btn_register).performClick();
        return activity;
    }

    @Test
    public void registerThenLogIn() throws Exception {
        LoginActivity start = Robolectric.buildActivity(LoginActivity.class).setup().get();
        start.findViewById(R.id.btn_register).performClick();
        assertEquals(RegisterActivity.class.getName(),
                shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // A matching password pair finishes the register screen and stores the account that the
        // login below must match.
        assertTrue(register("bob", "pw1", "pw1").isFinishing());
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // A correct login sets isLogin and starts MainActivity with FLAG_ACTIVITY_NEW_TASK, then
        // finishes the login screen.
        LoginActivity activity = login(true, "bob", "pw1");
        assertTrue(Prefs.getBoolean("isLogin"));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(activity.isFinishing());
        // Going through the real startup to the profile tab checks that the name saved at
        // registration reaches the profile header.
        assertEquals("bob", ProfileFragmentTest.openProfile().usernameView.getText().toString());
    }

    @Test
    public void wrongPasswordOrUntickedBoxStaysLoggedOut() {
        // Seeds a known account straight into Prefs, so each failure below is measured against a
        // fixed password.
        Prefs.putString("username", "bob");
        Prefs.putString("password", "pw1");
        // The correct password is still refused while the box is unticked, which shows the
        // agreement is checked before the credentials.
        assertFalse(login(false, "bob", "pw1").isFinishing());
        assertEquals("请先阅读并同意用户协议和隐私政策", ShadowToast.getTextOfLatestToast());
        // An empty password gets the fill-in message, not the wrong-password one, so emptiness is
        // checked before comparison.
        login(true, "bob", "");
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        login(true, "bob", "pw2");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(Prefs.getBoolean("isLogin"));
    }

    @Test
    public void registerChecksItsFields() {
        assertFalse(register("bob", "pw1", "pw2").isFinishing());
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        register("bob", "", "");
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        // A null for both keys shows that neither rejected registration wrote anything.
        assertNull(Prefs.getString("username"));
        assertNull(Prefs.getString("password"));
    }
}
