/*
 * Tests the main screen: each bottom tab shows only its own fragment, and the fragments are made
 * once and then kept. It also checks the back-to-exit rule: a first back press shows a notice, and
 * a second within two seconds closes the screen. shown() counts the fragments that are added, not
 * hidden, and have a view on screen. back() sends a down and up key pair, as a real press does.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.sysato.energycc.R;
import com.sysato.energycc.ui.home.index.IndexFragment;
import com.sysato.energycc.ui.home.map.MapFragment;
import com.sysato.energycc.ui.home.mine.MineFragment;
import com.sysato.energycc.ui.home.power.PowerFragment;
import com.sysato.energycc.ui.home.run.RunFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void eachTabShowsItsFragmentAndOnlyIt() {
        logIn("owner");
        MainActivity main = launch(MainActivity.class);
        waitFor(() -> true);
        // The index tab is shown on launch.
        assertEquals(List.of(IndexFragment.class), shown(main));

        // The loop ends on index, so switching back to a fragment already made is covered too.
        int[] tabs = {R.id.main_tab_power, R.id.main_tab_map, R.id.main_tab_run, R.id.main_tab_mine, R.id.main_tab_index};
        Class<?>[] fragments = {PowerFragment.class, MapFragment.class, RunFragment.class, MineFragment.class, IndexFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            tap(main, tabs[i]);
            assertEquals(List.of(fragments[i]), shown(main));
            // The tab's second child is the part marked selected for the active tab.
            assertTrue(((ViewGroup) main.findViewById(tabs[i])).getChildAt(1).isSelected());
        }
        // each tab's fragment was made once and kept
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesAndOnceShowsTheNotice() throws Exception {
        logIn("owner");
        MainActivity main = launch(MainActivity.class);

        // Counts toasts from here, since earlier tests may have shown some.
        int toasts = ShadowToast.shownToastCount();
        back(main);
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        // Waits past the two-second window, so this press counts as a first press again and shows
        // a second notice: toasts + 2.
        Thread.sleep(2100);
        back(main);
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(main.isFinishing());

        // Within two seconds of the previous press, so the screen closes.
        back(main);
        assertTrue(main.isFinishing());
    }

    private static void back(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
    }

    /**
     * A fragment counts only if it is added, not hidden, and its view is on screen.
     */
    private static List<Class<?>> shown(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isAdded() && !f.isHidden() && f.getView() != null && f.getView().isShown()) shown.add(f.getClass());
        }
        return shown;
    }
}
