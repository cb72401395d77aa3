/*
 * Exercises the login screen against the servers started before each test: a good login, refused
 * input, and the remember-password and auto-login switches across relaunches. Each test types into
 * the real fields, taps the real button and then reads both the next started intent and the user
 * store. What the store remembers carries from one launch to the next within a test, so the order
 * of steps in each test matters.
 */
package com.sysato.energycc.ui.login;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.sysato.energycc.R;
import com.sysato.energycc.api.ApiService;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.entity.UserInfoEntity;
import com.sysato.energycc.ui.main.MainActivity;

import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The value the app is expected to store and send as the password once the user types 123456;
     * the tests compare with it, not with the typed text.
     */
    private static final String MD5_123456 = "E10ADC3949BA59ABBE56E057F20F883E";

    @Before
    public void setUp() {
        startServers();
    }

    /**
     * Returns the same activity so that the call can be nested inside tap.
     */
    private static LoginActivity type(LoginActivity login, String name, String password) {
        ((TextView) login.findViewById(R.id.login_et_userName)).setText(name);
        ((TextView) login.findViewById(R.id.login_et_password)).setText(password);
        return login;
    }

    @Test
    public void loginOpensTheMainScreenAndStoresTheUser() {
        LoginActivity login = type(launch(LoginActivity.class), "owner", "123456");
        tap(login, R.id.login_btn_login);

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(login.isFinishing());
        UserInfoEntity user = UserInfoStore.getUserInfo();
        assertEquals("2", user.getUser_id());
        assertEquals("owner", user.getLogin_name());
        assertEquals("0", user.getUser_type());
        assertEquals(MD5_123456, user.getUser_password());
        assertEquals("owner", UserInfoStore.getUserName());
        // Remember-password was not ticked, so the store keeps the user but an empty password.
        assertEquals("", UserInfoStore.getPassword());

        // the password goes in the request's body, not in its address (which logs keep)
        Request request = new Retrofit.Builder().baseUrl(System.getProperty("energycc.api")).build()
                .create(ApiService.class).login("owner", MD5_123456).request();
        assertFalse(request.url().toString().contains(MD5_123456));
    }

    @Test
    public void wrongPasswordStaysWithTheServersMessageAndEmptyFieldsAreRefused() {
        LoginActivity login = type(launch(LoginActivity.class), "owner", "");
        tap(login, R.id.login_btn_login);
        // This wait is not asserted; the equality below fails if no toast came.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(login.getString(R.string.la_password) + login.getString(R.string.kToastEmpty),
                ShadowToast.getTextOfLatestToast());

        tap(type(login, "", "123456"), R.id.login_btn_login);
        // The previous toast is still the latest, so this waits for the new text rather than for
        // any toast.
        waitFor(() -> (login.getString(R.string.la_user_name) + login.getString(R.string.kToastEmpty))
                .equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(login.getString(R.string.la_user_name) + login.getString(R.string.kToastEmpty),
                ShadowToast.getTextOfLatestToast());

        tap(type(login, "owner", "654321"), R.id.login_btn_login);
        // The server's own message is shown as it comes back.
        assertTrue(waitFor(() -> "Wrong login name or password".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(nextStarted(500));
        assertFalse(login.isFinishing());
        // A refused login leaves the store without a user.
        assertNull(UserInfoStore.getUserInfo());
    }

    @Test
    public void rememberedPasswordFillsTheFieldsAndAutoLoginLogsInUnlessLoggedOut() {
        LoginActivity login = type(launch(LoginActivity.class), "owner", "123456");
        tap(login, R.id.login_ll_rememberPsw);
        tap(login, R.id.login_btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // remembered only: the fields are filled, nothing happens until the user taps login
        login = launch(LoginActivity.class);
        assertEquals("owner", ((TextView) login.findViewById(R.id.login_et_userName)).getText().toString());
        // The field holds the stored value, not the text typed before.
        assertEquals(MD5_123456, ((TextView) login.findViewById(R.id.login_et_password)).getText().toString());
        assertNull(nextStarted(500));
        // Ticking auto-login here leaves it on for the plain start at the end of this test.
        tap(login, R.id.login_ll_autoLogin);
        tap(login, R.id.login_btn_login);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());

        // opened by logging out: filled, but no automatic login
        UserInfoStore.clearUserInfo();
        Intent loggedOut = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("type", 1);
        login = launch(LoginActivity.class, loggedOut);
        assertEquals(MD5_123456, ((TextView) login.findViewById(R.id.login_et_password)).getText().toString());
        // Waits a full second so that a late automatic login would still be caught.
        assertNull(nextStarted(1000));
        assertNull(UserInfoStore.getUserInfo());

        // a plain start logs in by itself with the remembered password
        launch(LoginActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("2", UserInfoStore.getUserInfo().getUser_id());
        assertEquals(MD5_123456, UserInfoStore.getUserInfo().getUser_password());
    }
}
