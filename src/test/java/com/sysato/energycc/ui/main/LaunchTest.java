/*
 * Checks the launcher path: the first splash goes to the guide, opening from the guide goes to
 * login, and a second splash in the same run skips the guide and goes straight to login, because
 * the guide is then recorded as read.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.sysato.energycc.R;
import com.sysato.energycc.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    public void launcherShowsTheGuideOnAFirstRunAndLoginOnceItIsRead() throws Exception {
        launch(SplashActivity.class);
        Intent guide = nextStarted();
        assertEquals(GuideActivity.class.getName(), guide.getComponent().getClassName());

        GuideActivity activity = (GuideActivity) launch(guide);
        ViewPager pager = activity.findViewById(R.id.guide_pager);
        // Jumps to the last guide page, where the open button appears.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        waitFor(() -> true);
        // The pager keeps nearby pages as children, so each one is checked and only a visible open
        // button is clicked.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View open = pager.getChildAt(i).findViewById(R.id.page_guide_btn_open);
            if (open.getVisibility() == View.VISIBLE) open.performClick();
        }
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        // Same run, so the guide is already recorded as read.
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
