/*
 * Robolectric tests of the Mine tab. Every test starts through mineTab(), which launches the main
 * screen, answers the update dialog shown at start with Cancel, and opens the tab. The tests check
 * that each row starts its screen and that the user-management row depends on the account. They
 * also check that clearing the cache deletes files and refreshes the size shown, and that logging
 * out clears the stored user. Confirmation dialogs go through confirm(), which checks the question
 * text before pressing the positive button.
 */
package com.sysato.energycc.ui.home.mine;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;
import com.sysato.energycc.chart.UserInfoStore;
import com.sysato.energycc.ui.login.LoginActivity;
import com.sysato.energycc.ui.main.CollectorManagerActivity;
import com.sysato.energycc.ui.main.EnergyManagerActivity;
import com.sysato.energycc.ui.main.MainActivity;
import com.sysato.energycc.ui.main.ModifyPswActivity;
import com.sysato.energycc.ui.main.UserInfoActivity;
import com.sysato.energycc.ui.main.UserManagerActivity;
import com.sysato.energycc.ui.main.WebViewActivity;
import com.sysato.energycc.ui.mine.AboutActivity;
import com.sysato.energycc.ui.mine.DownloadActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {

    @Test
    public void rowsOpenTheirScreens() throws Exception {
        logIn("demo");
        MainActivity main = mineTab();
        // The demo account sees the user-management row, while the owner account in the next test
        // does not.
        assertEquals(View.VISIBLE, main.findViewById(R.id.mine_ll_userManager).getVisibility());

        int[] rows = {R.id.mine_ll_changePassword, R.id.mine_ll_userInfo, R.id.mine_ll_userManager, R.id.mine_ll_energyManager,
                R.id.mine_ll_collectorManager, R.id.mine_ll_downloloadApp};
        Class<?>[] screens = {ModifyPswActivity.class, UserInfoActivity.class, UserManagerActivity.class,
                EnergyManagerActivity.class, CollectorManagerActivity.class, DownloadActivity.class};
        // rows and screens are parallel arrays. Each tap must start the activity at the same
        // index, read from the intent that nextStarted() takes.
        for (int i = 0; i < rows.length; i++) {
            tap(main, rows[i]);
            assertEquals(screens[i].getName(), nextStarted().getComponent().getClassName());
        }

        tap(main, R.id.mine_ll_commonQuestion);
        Intent faq = nextStarted();
        assertEquals(WebViewActivity.class.getName(), faq.getComponent().getClassName());
        Activity web = launch(faq);
        // The FAQ intent is launched as a real activity so that the WebView's last loaded URL can
        // be read from its shadow.
        assertEquals("file:///android_asset/question.html", shadowOf((android.webkit.WebView) web.findViewById(R.id.webview)).getLastLoadedUrl());

        tap(main, R.id.mine_ll_aboutUs);
        Activity about = launch(nextStarted());
        assertTrue(about instanceof AboutActivity);
        // The colon in the expected text is the full-width character, so text with an ASCII colon
        // would not match.
        assertEquals("version：1.0", ((TextView) about.findViewById(R.id.about_tv_version)).getText().toString());
    }

    @Test
    public void userManagementIsHiddenForAnOrdinaryUser() {
        logIn("owner");
        MainActivity main = mineTab();
        assertEquals(View.GONE, main.findViewById(R.id.mine_ll_userManager).getVisibility());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndShowsItsNewSize() throws Exception {
        logIn("owner");
        MainActivity main = mineTab();
        File cached = new File(main.getCacheDir(), "pictures/plant.jpg");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 1024 * 1024 / 2 = 1,572,864 bytes, exactly 1.5 MiB, so the size text must be
            // "1.5" plus one digit, such as "1.50 MB".
            out.write(new byte[3 * 1024 * 1024 / 2]);
        }
        // Leaving the tab and coming back makes the Mine tab show the size again after the file
        // was written.
        tap(main, R.id.main_tab_index);
        tap(main, R.id.main_tab_mine);
        TextView size = main.findViewById(R.id.mine_tv_cacheSize);
        assertTrue(size.getText().toString(), size.getText().toString().matches("1\\.5\\d MB"));

        tap(main, R.id.mine_ll_clearCache);
        confirm("Clear the cache?");
        assertFalse(cached.exists());
        // The size is checked without switching tabs, so clearing the cache has to update this
        // text by itself.
        assertEquals("0.00 MB", size.getText().toString());
    }

    @Test
    public void logOutForgetsTheUserAndReturnsToLogin() {
        logIn("owner");
        MainActivity main = mineTab();
        tap(main, R.id.mine_btn_loginOut);
        confirm("Log out?");
        assertNull(UserInfoStore.getUserInfo());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    /** The main screen on its Mine tab, once the start's update offer is answered with Cancel. */
    private static MainActivity mineTab() {
        MainActivity main = launch(MainActivity.class);
        // If the dialog never appears, the next line fails, because a null latest dialog has no
        // button to press.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        tap(main, R.id.main_tab_mine);
        return main;
    }

    private static void confirm(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The question text is matched first, so the positive press is known to answer the
        // expected dialog.
        assertEquals(question, ((MaterialDialog) dialog).getContentView().getText().toString());
        tap(((MaterialDialog) dialog).getActionButton(DialogAction.POSITIVE));
    }
}
