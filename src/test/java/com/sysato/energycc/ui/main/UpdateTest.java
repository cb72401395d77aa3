/*
 * Drives the app's update check against PortalServer and a shadowed package manager. In one path
 * the check runs on its own when MainActivity starts; in the other the user runs it from the mine
 * tab. Two confirmation dialogs lead to a download, a signature comparison of the downloaded
 * archive against the installed package, and an install intent. When the signatures differ, the
 * app offers a retry instead.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;
import com.sysato.energycc.server.PortalServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    /**
     * OURS is the signature the installed package always carries in these tests; OTHERS makes a
     * downloaded archive fail the comparison.
     */
    private static final Signature OURS = new Signature("0a0b0c"), OTHERS = new Signature("0d0e0f");

    /**
     * The offered version lives in static server state, so it is cleared after each test to keep
     * one test's offer from reaching the next.
     */
    @After
    public void offerTheDataVersion() {
        PortalServer.offerVersion(null);
    }

    @Test
    public void atStartANewerVersionIsOfferedDownloadedCheckedAndHandedToTheInstaller() throws Exception {
        logIn("owner");
        File apk = signedBy(OURS);
        launch(MainActivity.class);

        answer("A new version is available. Update now?", DialogAction.POSITIVE);
        answer("What's new:\n1. Faster charts\n2. Bug fixes", DialogAction.POSITIVE);
        // Taken right after the second answer, the latest dialog is the download progress dialog,
        // kept so its end state can be checked once the download is done.
        MaterialDialog progress = (MaterialDialog) ShadowDialog.getLatestDialog();

        Intent install = nextStarted();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(apk.getPath(), install.getData().getPath());
        // The file on disk holds what the server served, which proves the installer intent points
        // at the finished download.
        assertEquals("EnergyCC 2 package", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
        assertEquals(100, progress.getCurrentProgress());
        assertFalse(progress.isShowing());
    }

    @Test
    public void anEqualVersionIsUpToDateAndAFailedCheckOffersARetry() throws Exception {
        logIn("owner");
        PortalServer.offerVersion("1");
        int toasts = ShadowToast.shownToastCount();
        MainActivity main = launch(MainActivity.class);
        tap(main, R.id.main_tab_mine);
        main.findViewById(R.id.mine_ll_checkUpdate).performClick();
        assertTrue(waitFor(() -> "You have the latest version".equals(ShadowToast.getTextOfLatestToast())));
        // The condition never holds, so this only lets pending work run for 500 ms before the
        // toast count is read.
        waitFor(() -> false, 500);
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // the silent check at start said nothing
        // No MaterialDialog at all means neither the silent check nor the manual one offered an
        // update for the equal version "1".
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d instanceof MaterialDialog);

        PortalServer.offerVersion("2");
        // The archive is registered as signed by OTHERS while the installed package stays OURS, so
        // the download must be rejected.
        File apk = signedBy(OTHERS);
        main.findViewById(R.id.mine_ll_checkUpdate).performClick();
        answer("A new version is available. Update now?", DialogAction.POSITIVE);
        answer("What's new:\n1. Faster charts\n2. Bug fixes", DialogAction.POSITIVE);
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && "Download failed. Try again?".equals(content(ShadowDialog.getLatestDialog())));
        // A rejected archive must be deleted and no installer started.
        assertFalse(apk.exists());
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Same path as before, now signed by OURS, so the retry below passes the comparison and
        // the apk variable still names the file.
        signedBy(OURS);
        answer("Download failed. Try again?", DialogAction.POSITIVE);
        Intent install = nextStarted();
        assertNotNull(install);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertTrue(apk.exists());
    }

    /** Where the download goes; the package manager takes a file there for our package signed with this signature. */
    private static File signedBy(Signature signature) {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // Set on every call, so the comparison is always against OURS, whichever signature the
        // archive gets.
        shadowOf(pm).getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{OURS};
        // The name is the app label plus ".apk" in the external Downloads files directory; it must
        // match the path the app writes, or the archive info below would not be found.
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS),
                app.getApplicationInfo().loadLabel(pm) + ".apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        archive.signatures = new Signature[]{signature};
        // The package manager then answers for that path with this info whatever bytes the file
        // holds.
        shadowOf(pm).setPackageArchiveInfo(apk.getPath(), archive);
        return apk;
    }

    private static String content(Dialog dialog) {
        return ((MaterialDialog) dialog).getContentView().getText().toString();
    }

    /**
     * Waits until the newest dialog is a showing MaterialDialog with exactly this content, and
     * fails with the content as message otherwise; only then is the button tapped, so answers
     * apply in the order the dialogs appear.
     */
    private static void answer(String content, DialogAction action) {
        assertTrue(content, waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing() && content.equals(content(ShadowDialog.getLatestDialog()))));
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(action));
    }
}
