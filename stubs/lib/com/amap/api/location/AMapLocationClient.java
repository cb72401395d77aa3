// Stand-in for the AMap location SDK (com.amap.api.location): locates the device with the platform's LocationManager.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {

    /** Error codes as the location SDK documents them. */
    private static final int ERROR_CODE_FAILURE_LOCATION_PERMISSION = 12;
    private static final int ERROR_CODE_FAILURE_NOWIFIANDAP = 13;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();

    public AMapLocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    /**
     * Reports, on the main thread, the newest last known location of the enabled providers; without one
     * (or without the permission), a result with the error code and info.
     */
    public void startLocation() {
        mHandler.post(this::report);
    }

    /** Drops a report not yet delivered. */
    public void stopLocation() {
        mHandler.removeCallbacksAndMessages(null);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private void report() {
        AMapLocation result;
        try {
            LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
            Location newest = null;
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
            result = newest != null ? new AMapLocation(newest)
                    : new AMapLocation(ERROR_CODE_FAILURE_NOWIFIANDAP, "no enabled location provider has a last known location");
        } catch (SecurityException e) {
            result = new AMapLocation(ERROR_CODE_FAILURE_LOCATION_PERMISSION, "no location permission: " + e.getMessage());
        }
        if (mListener != null) {
            mListener.onLocationChanged(result);
        }
    }
}
