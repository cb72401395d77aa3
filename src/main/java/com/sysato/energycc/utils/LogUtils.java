/*
 * Thin wrappers over android.util.Log that write only when FeatureFlags.isEnabled() or the private
 * isOpen switch is true; otherwise each call does nothing. debugMyLog always writes under the
 * fixed tag "MY_LOG".
 */
package com.sysato.energycc.utils;

import android.util.Log;

import com.sysato.energycc.FeatureFlags;

public class LogUtils {

    private static boolean isOpen = false;

    public static void debugMyLog(String logStr) {
        if (FeatureFlags.isEnabled() || isOpen) {
            Log.d("MY_LOG", logStr);
        }
    }

    public static void info(String tag, String msg) {
        if (FeatureFlags.isEnabled() || isOpen) {
            Log.i(tag, msg);
        }
    }

    public static void debug(String tag, String msg) {
        if (FeatureFlags.isEnabled() || isOpen) {
            Log.d(tag, msg);
        }
    }

    public static void error(String tag, String msg) {
        if (FeatureFlags.isEnabled() || isOpen) {
            Log.e(tag, msg);
        }
    }
}
