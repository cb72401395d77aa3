/*
 * Drives the real account screens against servers started before each test, and creates a fresh
 * user through the API for every test so that changed passwords and fields never meet another
 * test's data. Helpers chain screens by reading the next started intent and launching it, and
 * check results by logging in again through the login screen. Reset screens are built with
 * activity controllers kept in resets, so a test can recreate one to imitate a turned screen and
 * the after-method can take each of them down through pause, stop and destroy.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.chart.AppPrefs;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.entity.UserRequestVO;
import com.sysato.energycc.server.PortalServer;
import com.sysato.energycc.ui.login.LoginActivity;
import com.sysato.energycc.utils.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** Password reset, change of password and the user's own info, each on a user made for the test. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Shared by every test in the class and increased on each newUser call, so names and addresses
     * made in one run stay apart.
     */
    private static int count;
    /** Reset screens listen to the SMS service until they are destroyed. */
    private final List<ActivityController<ResetPswActivity>> resets = new ArrayList<>();

    @Before
    public void setUp() {
        startServers();
    }

    @After
    public void destroyResetScreens() {
        // Takes each screen through the lifecycle in order so that its listener is released before
        // the next test.
        for (ActivityController<ResetPswActivity> reset : resets) reset.pause().stop().destroy();
    }

    /**
     * Fails if the next started screen is not the expected one, otherwise launches it from that
     * intent.
     */
    private static Activity next(Class<?> expected) throws Exception {
        Intent intent = nextStarted();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return launch(intent);
    }

    /** A new owner (password 123456) added under demo; returns its login name. */
    private static String newUser(String tel, String email) {
        UserRequestVO user = new UserRequestVO();
        // The time part differs between runs, the counter between calls in one run; with time
        // ending 12345678 and count 0 the name is t7acc12345678x0.
        user.setLogin_name("t7acc" + System.currentTimeMillis() % 100000000 + "x" + count++);
        user.setUser_name("Account Test");
        user.setUser_tel(tel);
        user.setUser_email(email);
        user.setUser_password("123456");
        user.setAgency_id("1");
        // An array, because the anonymous callback may only touch effectively final locals but
        // needs to change the flag.
        boolean[] done = {false};
        RequestManager.getInstance().addUser("1", user, new RequestCallback() {
            public void onSuccess(String data) {
                done[0] = true;
            }

            // A failure leaves the flag false, so the wait below times out and the assertion
            // fails.
            public void onFailure(String code, String msg) {
            }
        });
        assertTrue(waitFor(() -> done[0]));
        return user.getLogin_name();
    }

    /** Logs in through the login screen; true when the main screen opens. */
    private static boolean logInWith(String name, String password) {
        // Without a stored user the login screen starts fresh; it relies on auto-login being off,
        // or the screen may log in by itself with the remembered password.
        UserInfoStore.clearUserInfo();
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_et_userName, name);
        type(login, R.id.login_et_password, password);
        tap(login, R.id.login_btn_login);
        // Waits up to three seconds; no intent, or one for another screen, counts as a refused
        // login.
        Intent main = nextStarted(3000);
        return main != null && MainActivity.class.getName().equals(main.getComponent().getClassName());
    }

    /**
     * Walks the name screen, the screen choosing mobile or email (the way id is the row tapped),
     * then builds the reset screen from the intent it started.
     */
    private ResetPswActivity findPassword(String name, int way) throws Exception {
        FindPswActivity find = launch(FindPswActivity.class);
        type(find, R.id.find_psw_et_userName, name);
        tap(find, R.id.find_psw_btn_confirm);
        Activity forget = next(ForgetPswActivity.class);
        tap(forget, way);
        Intent intent = nextStarted();
        assertEquals(ResetPswActivity.class.getName(), intent.getComponent().getClassName());
        // Built through a controller rather than launch so the test can recreate it and the
        // after-method can destroy it.
        resets.add(Robolectric.buildActivity(ResetPswActivity.class, intent).setup());
        return resets.get(resets.size() - 1).get();
    }

    @Test
    public void passwordIsResetByMobileWithTheSmsCode() throws Exception {
        String name = newUser("13912345678", "reset@example.com");
        ResetPswActivity reset = findPassword(name, R.id.forget_psw_ll_mobile);
        assertEquals("13912345678", text(reset, R.id.find_psw_by_mobile_et_mobile));

        tap(reset, R.id.find_psw_by_mobile_tv_getCode);
        assertTrue(waitFor(() -> !ShadowLog.getLogsForTag("SMSSDK").isEmpty()));
        String log = ShadowLog.getLogsForTag("SMSSDK").get(0).msg;
        // The log line holds the number with its country prefix, and the code is its last four
        // characters.
        assertTrue(log, log.startsWith("Verification code for +86 13912345678: "));
        String code = log.substring(log.length() - 4);
        // Once a code is sent, the get-code button is turned off.
        assertTrue(waitFor(() -> !reset.findViewById(R.id.find_psw_by_mobile_tv_getCode).isEnabled()));

        // Adds one and wraps to four digits, so the typed code always differs from the real one:
        // 9999 becomes 0000 and 0412 becomes 0413.
        type(reset, R.id.find_psw_by_mobile_et_code, String.format("%04d", (Integer.parseInt(code) + 1) % 10000));
        type(reset, R.id.find_psw_by_mobile_et_newPsw, "mobile1");
        type(reset, R.id.find_psw_by_mobile_et_confirmPsw, "mobile1");
        tap(reset, R.id.find_psw_by_mobile_btn_confirm);
        assertTrue(toast("Wrong verification code"));
        assertNull(nextStarted(500));

        // turned (recreated) after the code was sent: the code is still checked for the same number
        ResetPswActivity turned = resets.get(0).recreate().get();
        type(turned, R.id.find_psw_by_mobile_et_code, code);
        tap(turned, R.id.find_psw_by_mobile_btn_confirm);
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login screen is started with CLEAR_TOP so it replaces the screens stacked above it.
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(toast(str(R.string.kToastModifyPswSuccess)));

        assertTrue(logInWith(name, "mobile1"));
        // The old password no longer works, proving the server changed it and not only the screen.
        assertFalse(logInWith(name, "123456"));
    }

    @Test
    public void passwordIsResetByEmailWithTheMailedCode() throws Exception {
        // The address is built before newUser raises count, so it holds the old value, which count
        // minus one gives back below: with count 4 the address uses 4 and count becomes 5.
        String name = newUser("13912345679", "t7mail" + count + "@example.com");
        ResetPswActivity reset = findPassword(name, R.id.forget_psw_ll_email);
        // By email the reset screen reuses the mobile field id to show the address.
        String email = text(reset, R.id.find_psw_by_mobile_et_mobile);
        assertEquals("t7mail" + (count - 1) + "@example.com", email);

        tap(reset, R.id.find_psw_by_mobile_tv_getCode);
        assertTrue(toast(str(R.string.kToastEmailCodeSuccess)));
        // Reads the code the test server recorded for that address; null means no mail was sent.
        String code = PortalServer.mailCode(email);
        assertNotNull(code);

        // Appending a digit makes the code wrong whatever it is.
        type(reset, R.id.find_psw_by_mobile_et_code, code + "9");
        type(reset, R.id.find_psw_by_mobile_et_newPsw, "email12");
        type(reset, R.id.find_psw_by_mobile_et_confirmPsw, "email12");
        tap(reset, R.id.find_psw_by_mobile_btn_confirm);
        assertTrue(toast(str(R.string.kToastVerCodeWrong)));
        assertNull(nextStarted(500));

        // The only reset screen made in this test, recreated before the real code is typed.
        ResetPswActivity turned = resets.get(0).recreate().get();
        type(turned, R.id.find_psw_by_mobile_et_code, code);
        tap(turned, R.id.find_psw_by_mobile_btn_confirm);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        assertTrue(logInWith(name, "email12"));
    }

    @Test
    public void passwordResetRefusesAnUnknownNameAMalformedAddressAndUnequalPasswords() throws Exception {
        FindPswActivity find = launch(FindPswActivity.class);
        type(find, R.id.find_psw_et_userName, "t7-nobody");
        tap(find, R.id.find_psw_btn_confirm);
        assertTrue(toast("No such user"));
        assertNull(nextStarted(500));

        String name = newUser("13912345670", "refuse@example.com");
        ResetPswActivity reset = findPassword(name, R.id.forget_psw_ll_email);
        type(reset, R.id.find_psw_by_mobile_et_mobile, "refuse@example");
        tap(reset, R.id.find_psw_by_mobile_tv_getCode);
        assertTrue(toast(str(R.string.sToastEmailError)));
        // The malformed address gets no code recorded.
        assertNull(PortalServer.mailCode("refuse@example"));

        type(reset, R.id.find_psw_by_mobile_et_code, "123456");
        type(reset, R.id.find_psw_by_mobile_et_newPsw, "abcdef");
        type(reset, R.id.find_psw_by_mobile_et_confirmPsw, "abcdeg");
        tap(reset, R.id.find_psw_by_mobile_btn_confirm);
        // Unequal new and confirm passwords are refused with their own toast.
        assertTrue(toast(str(R.string.sToastPasswordConfirm)));

        reset = findPassword(name, R.id.forget_psw_ll_mobile);
        // A number starting with 2 is refused as a mobile number.
        type(reset, R.id.find_psw_by_mobile_et_mobile, "23912345670");
        tap(reset, R.id.find_psw_by_mobile_tv_getCode);
        assertTrue(toast(str(R.string.sToastMobileError)));
        // No SMS log entry appears, so no code was sent.
        assertTrue(ShadowLog.getLogsForTag("SMSSDK").isEmpty());
    }

    @Test
    public void changedPasswordLogsInAfterALoginWithTheRememberedPassword() {
        String name = newUser("13912345671", "change@example.com");
        LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.login_et_userName, name);
        type(login, R.id.login_et_password, "123456");
        // Ticking auto-login also remembers the password, which the next start uses to log in
        // alone.
        tap(login, R.id.login_ll_autoLogin);
        tap(login, R.id.login_btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // the next start logs in by itself with the remembered password
        UserInfoStore.clearUserInfo();
        launch(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        ModifyPswActivity modify = launch(ModifyPswActivity.class);
        type(modify, R.id.modify_psw_et_old_psw, "123456");
        type(modify, R.id.modify_psw_et_new_psw, "changed1");
        type(modify, R.id.modify_psw_et_confirm_psw, "changed1");
        tap(modify, R.id.modify_psw_btn_confirm);
        assertTrue(toast(str(R.string.kToastModifyPswSuccess)));
        // a second change in the same session, from the new password
        ShadowToast.reset();
        type(modify, R.id.modify_psw_et_old_psw, "changed1");
        type(modify, R.id.modify_psw_et_new_psw, "changed2");
        type(modify, R.id.modify_psw_et_confirm_psw, "changed2");
        tap(modify, R.id.modify_psw_btn_confirm);
        assertTrue(toast(str(R.string.kToastModifyPswSuccess)));
        // the remembered password is the new one: the next start still logs in by itself
        UserInfoStore.clearUserInfo();
        launch(LoginActivity.class);
        Intent main = nextStarted(3000);
        assertTrue(main != null && MainActivity.class.getName().equals(main.getComponent().getClassName()));

        // Turned off so the log-ins below go through the typed fields instead of the remembered
        // password.
        AppPrefs.setAutoLogin(false);
        assertTrue(logInWith(name, "changed2"));
        assertFalse(logInWith(name, "123456"));
    }

    @Test
    public void passwordChangeChecksTheOldPasswordTheLengthAndTheConfirmation() throws Exception {
        String name = newUser("13912345672", "rules@example.com");
        assertTrue(logInWith(name, "123456"));
        ModifyPswActivity modify = launch(ModifyPswActivity.class);
        // Each row holds old, new and confirm passwords and the expected toast: a wrong old
        // password, five characters, unequal confirmation, and an empty new password.
        String[][] cases = {
                {"654321", "abcdef", "abcdef", str(R.string.sToastOldPasswordIncorrect)},
                {"123456", "abcde", "abcde", str(R.string.sToastPassword)},
                {"123456", "abcdef", "abcdeg", str(R.string.sToastPasswordConfirm)},
                {"123456", "", "", str(R.string.la_new_psw) + str(R.string.kToastEmpty)}};
        for (String[] c : cases) {
            type(modify, R.id.modify_psw_et_old_psw, c[0]);
            type(modify, R.id.modify_psw_et_new_psw, c[1]);
            type(modify, R.id.modify_psw_et_confirm_psw, c[2]);
            tap(modify, R.id.modify_psw_btn_confirm);
            assertTrue(c[3], toast(c[3]));
        }
        // changed elsewhere meanwhile: the old password this screen still knows is refused by the server
        api("user/modify_pwd?user_id=" + UserInfoStore.getUserInfo().getUser_id() + "&user_password="
                + CommonUtil.md5Hex("other1") + "&old_password=" + CommonUtil.md5Hex("123456"));
        type(modify, R.id.modify_psw_et_old_psw, "123456");
        type(modify, R.id.modify_psw_et_new_psw, "abcdef");
        type(modify, R.id.modify_psw_et_confirm_psw, "abcdef");
        tap(modify, R.id.modify_psw_btn_confirm);
        assertTrue(toast(str(R.string.sToastOldPasswordIncorrect)));
        assertTrue(logInWith(name, "other1"));
    }

    @Test
    public void myInfoChangesEachFieldThroughTheServer() throws Exception {
        String name = newUser("13912345673", "info@example.com");
        assertTrue(logInWith(name, "123456"));
        String id = UserInfoStore.getUserInfo().getUser_id();
        // A controller, so the screen can be paused and resumed to show the saved values.
        ActivityController<UserInfoActivity> controller = Robolectric.buildActivity(UserInfoActivity.class).setup();
        UserInfoActivity info = controller.get();
        // The agency number field is expected to show the user id.
        assertEquals(id, text(info, R.id.user_info_tv_agencynum));
        assertEquals(name, text(info, R.id.user_info_tv_userName));
        assertEquals("13912345673", text(info, R.id.user_info_tv_phone));

        // Each pair holds the row to tap and the text view that must then show the new value;
        // values below line up by index.
        int[][] rows = {{R.id.user_info_ll_name, R.id.user_info_tv_name}, {R.id.user_info_ll_mobile, R.id.user_info_tv_phone},
                {R.id.user_info_ll_email, R.id.user_info_tv_email}, {R.id.user_info_ll_agency, R.id.user_info_tv_agency}};
        String[] values = {"Renamed Owner", "13700000001", "renamed@example.org", "3"};
        for (int i = 0; i < rows.length; i++) {
            tap(info, rows[i][0]);
            Activity modify = next(ModifyInfoActivity.class);
            type(modify, R.id.modify_et_value, values[i]);
            tap(modify, R.id.modify_btn_confirm);
            assertTrue(waitFor(modify::isFinishing));
            // Pausing and resuming lets the info screen reload what the edit screen saved.
            controller.pause().resume();
            assertEquals(values[i], text(info, rows[i][1]));
        }

        // what the server now holds comes back with a new login
        assertTrue(logInWith(name, "123456"));
        UserInfoEntity user = UserInfoStore.getUserInfo();
        assertEquals("Renamed Owner", user.getUser_name());
        assertEquals("13700000001", user.getUser_tel());
        assertEquals("renamed@example.org", user.getUser_email());
        assertEquals("3", user.getAgency_id());
    }

    @Test
    public void myInfoRefusesAMalformedMobileOrEmail() throws Exception {
        String name = newUser("13912345674", "keep@example.com");
        assertTrue(logInWith(name, "123456"));
        UserInfoActivity info = launch(UserInfoActivity.class);

        tap(info, R.id.user_info_ll_mobile);
        Activity modify = next(ModifyInfoActivity.class);
        // A ten-digit number starting with 2 is refused as a mobile number.
        type(modify, R.id.modify_et_value, "2391234567");
        tap(modify, R.id.modify_btn_confirm);
        // No toast is checked here, so a fixed wait lets a wrong finish show up before the check.
        waitFor(() -> false, 500);
        assertFalse(modify.isFinishing());

        tap(info, R.id.user_info_ll_email);
        modify = next(ModifyInfoActivity.class);
        type(modify, R.id.modify_et_value, "keep.example.com");
        tap(modify, R.id.modify_btn_confirm);
        assertTrue(toast(str(R.string.sToastEmailError)));
        assertFalse(modify.isFinishing());

        // A fresh login brings back what the server holds, so this proves neither bad value
        // reached it.
        assertTrue(logInWith(name, "123456"));
        assertEquals("13912345674", UserInfoStore.getUserInfo().getUser_tel());
        assertEquals("keep@example.com", UserInfoStore.getUserInfo().getUser_email());
    }
}
