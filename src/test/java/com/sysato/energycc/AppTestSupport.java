package com.sysato.energycc;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.server.Servers;
import com.sysato.energycc.ui.login.LoginActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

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

    /** A GPS fix at this place, as the device's location provider would report it. */
    public static void simulateLocation(double latitude, double longitude) {
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locations).simulateLocation(here);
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

    /** An app string. */
    public static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** A tap; ButterKnife takes one click per frame, so the main loop is let run, as before the user's next tap. */
    public static void tap(View view) {
        view.performClick();
        waitFor(() -> true);
    }

    /** A tap on the screen's view with the id. */
    public static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** Types the text into the field, in place of what it held. */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** The text a view of the screen shows. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Waits for the toast with the text to be the latest; true when it came. */
    public static boolean toast(String text) {
        return waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** What the portal server answers to a request (the test's own look at, or record on, the server's state). */
    public static String api(String path) throws Exception {
        try (InputStream in = new URL(System.getProperty("energycc.api") + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** The data member of the portal server's answer to a request. */
    public static JsonElement apiData(String path) throws Exception {
        return JsonParser.parseString(api(path)).getAsJsonObject().get("data");
    }

    /** The row (child) of the list whose texts contain the text, or null. */
    public static View row(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (textOf(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    /** The row of the screen's list with the id that shows the text, or null. */
    public static View row(Activity activity, int listId, String text) {
        return row((ViewGroup) activity.findViewById(listId), text);
    }

    /** Taps an entry of the list dialog the app shows: the one at this index, or one of whose texts is this one. */
    public static void pick(Object entry) {
        RecyclerView items = ((MaterialDialog) ShadowDialog.getLatestDialog()).getRecyclerView();
        assertTrue(waitFor(() -> items.getChildCount() > 0));
        View row = entry instanceof Integer ? items.getChildAt((Integer) entry) : null;
        for (int i = 0; row == null && i < items.getChildCount(); i++) {
            if ((" | " + textOf(items.getChildAt(i))).contains(" | " + entry + " | ")) row = items.getChildAt(i);
        }
        assertNotNull("no entry " + entry, row);
        tap(row);
    }

    /** Taps the row of the list that shows the text. */
    public static void tapRow(ViewGroup list, String text) {
        View row = row(list, text);
        assertNotNull("no row " + text, row);
        row.performClick();
    }

    /** All texts of a view and its children, hidden or not, each followed by " | ". */
    public static String textOf(View view) {
        if (view instanceof TextView) return ((TextView) view).getText() + " | ";
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(textOf(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
