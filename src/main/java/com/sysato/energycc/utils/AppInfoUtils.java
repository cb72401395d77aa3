package com.sysato.energycc.utils;

import com.sysato.energycc.MyApp;
import com.sysato.energycc.utils.utilcode.AppUtils;

public class AppInfoUtils {

    /**
     * The installed version name; the same value as DeviceUtils.getVersionName().
     */
    public static String getAppVersion() {
        return AppUtils.getAppVersionName(MyApp.getInstance());
    }
}
