/*
 * Checks that a code read by the scanner lands in the collector form's serial number field. The
 * test taps the form's scan icon and launches the scanner it starts. It then feeds the scanner a
 * decoded text and passes the scanner's result back into the form by hand.
 */
package com.sysato.energycc.ui.main;

import static com.sysato.energycc.AppTestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.sysato.energycc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScanActivityTest {

    @Test
    public void aScannedCodeFillsTheCollectorsSerialNumber() throws Exception {
        logIn("demo");
        CollectorInfoActivity form = launch(CollectorInfoActivity.class);
        tap(form, R.id.frg_add_collector_iv_scan);
        Intent scan = nextStarted();
        Activity scanner = launch(scan);
        ((QRCodeView) scanner.findViewById(R.id.zxingview)).onDecoded("LG-QR-4711");
        assertTrue(scanner.isFinishing());

        // Robolectric does not pass results between activities on its own, so the scanner's result
        // code and intent are given to the form under the original request intent.
        shadowOf(form).receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        assertEquals("LG-QR-4711", text(form, R.id.frg_add_collector_et_serialnumber));
    }
}
