/*
 * Scans a QR code with the camera and hands the decoded text back to the caller. The QRCodeView
 * delegate is set in initViews, and the camera runs between onStart and onStop. The first decoded
 * result vibrates the phone, is returned with RESULT_OK and closes the activity.
 */
package com.sysato.energycc.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.View;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.sysato.energycc.R;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.utils.LogUtils;

public class ScanActivity extends BaseActivity implements QRCodeView.Delegate {

    private static final String TAG = ScanActivity.class.getSimpleName();
    private QRCodeView qrCodeView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_scan;
    }

    @Override
    public void initViews() {
        qrCodeView = findViewById(R.id.zxingview);
        qrCodeView.setDelegate(this);
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Camera, scan frame and recognition are started again on each onStart, since onStop
        // releases the camera.
        qrCodeView.startCamera();
        qrCodeView.showScanRect();
        qrCodeView.startSpot();
    }

    @Override
    protected void onStop() {
        // Paired with onStart, so the camera is not held while the screen is hidden.
        qrCodeView.stopCamera();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Releases the scanner view's own resources before the activity is torn down.
        qrCodeView.onDestroy();
        super.onDestroy();
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * 震动200毫秒
     */
    private void vibrate() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(200);
    }

    @Override
    public void onScanQRCodeSuccess(String result) {
        vibrate();
        Intent intent = new Intent();
        // Extras read by the caller: result_type set to 1, plus the decoded text under
        // result_string.
        intent.putExtra("result_type", 1);
        intent.putExtra("result_string", result);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onScanQRCodeOpenCameraError() {
        // The error is only logged; the activity stays open.
        LogUtils.error(TAG, "open Camera Error");
    }
}
