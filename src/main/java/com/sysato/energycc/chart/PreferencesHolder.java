/*
 * Lazily creates the PreferenceHelper named "sp_ccw_seller" on the application instance and
 * returns it on every call. AppPrefs and UserInfoStore both use it for their reads and writes.
 */
package com.sysato.energycc.chart;

import com.sysato.energycc.MyApp;
import com.sysato.energycc.utils.PreferenceHelper;

/**
 * Preferences访问助手类
 */

public class PreferencesHolder {

    private static volatile PreferenceHelper sharedPrefs;

    public static PreferenceHelper getPrefs() {
        if (sharedPrefs == null) {
            sharedPrefs = new PreferenceHelper(MyApp.getInstance(), "sp_ccw_seller");
        }

        return sharedPrefs;
    }

}
