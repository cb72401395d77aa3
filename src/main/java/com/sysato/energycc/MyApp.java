/*
 * Application subclass that, when the process starts, stores itself in a static field, starts
 * location data loading on a separate thread, and then sets up the QR code scanner display and the
 * SMS library.
 */
package com.sysato.energycc;

import android.app.Application;

import cn.smssdk.SMSSDK;

import com.sysato.energycc.chart.LocationDataLoader;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;

public class MyApp extends Application {
    /**
     * Assigned in onCreate, so getInstance returns null if it is called before the application has
     * been created.
     */
    private static MyApp instance ;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        startBackgroundTask();
        // 初始化二维码扫描相关功能
        ZXingLibrary.initDisplayOpinion(this);
        //初始化短信api
        SMSSDK.initSDK(this, "YOUR_SMSSDK_APP_KEY", "YOUR_SMSSDK_APP_SECRET");
    }

    //启动后台耗时操作
    private void startBackgroundTask() {
        // A plain thread keeps the loading off the main thread so onCreate is not blocked. The
        // scanner and SMS setup that follow may run before loading finishes.
        new Thread() {
            @Override
            public void run() {
                super.run();
                LocationDataLoader.loadLocation();
            }
        }.start();
    }

    /**
     * Returns the instance stored by onCreate, or null before then.
     */
    public static MyApp getInstance(){
        return instance;
    }
}
