package com.sysato.energycc;

import static com.sysato.energycc.AppTestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sysato.energycc.ui.main.SplashActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
        follow(5000);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null && !screens.isEmpty(); ) {
            Activity current = screens.get(screens.size() - 1);
            String[] word = line.trim().split(" ", 3);
            System.out.println("> " + line.trim());
            if (word[0].equals("back")) {
                current.onBackPressed();
            } else if (word.length > 1) {
                View view = find(current.getWindow().getDecorView(),
                        current.getResources().getIdentifier(word[1], "id", current.getPackageName()));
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
            follow(1500);
            screens.removeIf(Activity::isFinishing);
            if (!screens.isEmpty()) show(screens.get(screens.size() - 1));
        }
    }

    private void follow(long millis) throws ClassNotFoundException {
        for (Intent next; (next = nextStarted(millis)) != null; ) {
            show(launch(next));
        }
    }

    private void show(Activity activity) {
        screens.remove(activity);
        screens.add(activity);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts(activity));
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
