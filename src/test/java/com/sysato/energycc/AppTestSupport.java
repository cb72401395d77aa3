package com.sysato.energycc;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.server.Servers;
import com.sysato.energycc.ui.login.LoginActivity;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** What the host does for the app in the tests: servers on 127.0.0.1, launching screens, running the main loop. */
public class AppTestSupport {

    public static void startServers() {
        Servers.start();
    }

    /** Logs in through the login screen as a user would (password 123456), leaving the app's started screens behind. */
    public static void logIn(String name) {
        startServers();
        LoginActivity login = launch(LoginActivity.class);
        ((TextView) login.findViewById(R.id.login_et_userName)).setText(name);
        ((TextView) login.findViewById(R.id.login_et_password)).setText("123456");
        login.findViewById(R.id.login_btn_login).performClick();
        waitFor(() -> UserInfoStore.getUserInfo() != null);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
    }

    public static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    public static <T extends Activity> T launch(Class<T> activity) {
        return launch(activity, new Intent(RuntimeEnvironment.getApplication(), activity));
    }

    /** Launches the activity that an intent the app started names, as the host would. */
    @SuppressWarnings("unchecked")
    public static Activity launch(Intent started) throws ClassNotFoundException {
        return launch((Class<Activity>) Class.forName(started.getComponent().getClassName()), started);
    }

    /** Runs the main loop until the condition holds (network answers arrive on it), at most ten seconds. */
    public static boolean waitFor(BooleanSupplier condition) {
        return waitFor(condition, 10000);
    }

    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The next activity the app started, waiting for it. */
    public static Intent nextStarted() {
        return nextStarted(10000);
    }

    public static Intent nextStarted(long millis) {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** The visible texts of a screen, in layout order. */
    public static String texts(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString().trim();
    }

    private static void collect(View view, StringBuilder out) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append(" | ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
