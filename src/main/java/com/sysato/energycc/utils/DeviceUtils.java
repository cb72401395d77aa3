/*
 * Reads the version name and version code of the installed app through the MyApp instance. Both
 * are static and keep no state.
 */
package com.sysato.energycc.utils;

import android.content.pm.PackageManager;

import com.sysato.energycc.MyApp;
import com.sysato.energycc.utils.utilcode.AppUtils;

public class DeviceUtils {

    /**
     * Delegates to AppUtils with the application context. AppInfoUtils.getAppVersion makes the
     * same call.
     */
    public static String getVersionName() {
        return AppUtils.getAppVersionName(MyApp.getInstance());
    }

    /**
     * The installed versionCode, or 0 if the package info cannot be read.
     */
    public static int getVersionCode() {
        // Stays 0 if getPackageInfo throws NameNotFoundException, so callers should treat 0 as
        // unknown.
        int versionCode = 0;
        try {
            versionCode = MyApp.getInstance().getPackageManager()
                    .getPackageInfo(MyApp.getInstance().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
