package com.sysato.energycc;

import static com.sysato.energycc.AppTestSupport.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sysato.energycc.ui.main.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start driver (README): does the host's part and no more. It starts the server replacements, launches the
 * launcher activity, follows every activity the app starts and prints each screen it reaches. Lines on standard
 * input act as a user: "tap ID", "type ID TEXT", "page ID N" (a ViewPager), "back".
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final List<Activity> screens = new ArrayList<>();

    @Test
    public void start() throws Exception {
        startServers();
        show(launch(SplashActivity.class));
        show(launch(nextStarted(30000)));
        follow();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !screens.isEmpty(); ) {
            Activity current = screens.get(screens.size() - 1);
            String[] word = line.trim().split(" ", 3);
            System.out.println("> " + line.trim());
            if (word[0].equals("back")) {
                current.onBackPressed();
            } else if (word.length > 1) {
                int id = current.getResources().getIdentifier(word[1], "id", current.getPackageName());
                View view = find(current.getWindow().getDecorView(), v -> v.getId() == id);
                if (view == null) {
                    System.out.println("no view " + word[1] + " on this screen");
                } else if (word[0].equals("tap")) {
                    view.performClick();
                } else if (word[0].equals("type")) {
                    ((TextView) view).setText(word.length > 2 ? word[2] : "");
                } else if (word[0].equals("page")) {
                    ((ViewPager) view).setCurrentItem(Integer.parseInt(word[2]));
                }
            }
            follow();
            screens.removeIf(Activity::isFinishing);
            if (!screens.isEmpty()) show(screens.get(screens.size() - 1));
        }
    }

    /**
     * Waits for the app's answer, at most 30 s a step: launches and shows each screen it starts, until it has been
     * quiet for five turns of the main loop (no request running, no progress dialog showing).
     */
    private void follow() throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        int[] quiet = {0};
        while (waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (busy() ? (quiet[0] = 0) : ++quiet[0]) >= 5, 30000) && next[0] != null) {
            show(launch(next[0]));
            quiet[0] = 0;
        }
    }

    /** A request runs on an OkHttp thread named after its URL; a progress dialog holds a ProgressBar. */
    private static boolean busy() {
        return Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t.getName().startsWith("OkHttp http"))
                || ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing()
                        && find(d.getWindow().getDecorView(), v -> v instanceof ProgressBar) != null);
    }

    private void show(Activity activity) {
        screens.remove(activity);
        screens.add(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    private static View find(View view, Predicate<View> match) {
        if (match.test(view) && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), match);
                if (found != null) return found;
            }
        }
        return null;
    }
}
