/*
 * Static getters and setters for app-level settings: stored version name, remember-password and
 * auto-login flags, and UI language. Each one reads or writes a fixed "App_" key through the
 * shared PreferenceHelper from PreferencesHolder.
 */
package com.sysato.energycc.chart;

import com.sysato.energycc.utils.DeviceUtils;

public class AppPrefs {

    /**
     * Compares the current version name with the stored one. When nothing has been stored yet, the
     * default empty string is compared instead.
     */
    public static boolean isVersionChanged() {
        String version = PreferencesHolder.getPrefs().getString("App_version", "");
        return !DeviceUtils.getVersionName().equals(version);
    }

    /**
     * Callers store the current version name here so that isVersionChanged reports false
     * afterwards.
     */
    public static void saveAppVersion(String version) {
        PreferencesHolder.getPrefs().putString("App_version", version);
    }

    public static void setRememberPassword(boolean remember) {
        PreferencesHolder.getPrefs().putBoolean("App_remember_psw", remember);
    }

    public static boolean isRememberPassword() {
        return PreferencesHolder.getPrefs().getBoolean("App_remember_psw", false);
    }

    public static void setAutoLogin(boolean autoLogin) {
        PreferencesHolder.getPrefs().putBoolean("App_auto_login", autoLogin);
    }

    public static boolean isAutoLogin() {
        return PreferencesHolder.getPrefs().getBoolean("App_auto_login", false);
    }

    public static void setLanguage(String language) {
        PreferencesHolder.getPrefs().putString("App_language", language);
    }

    /**
     * Returns an empty string when unset. LocationDataLoader picks the English country file only
     * when this value is exactly "en".
     */
    public static String getLanguage() {
        return PreferencesHolder.getPrefs().getString("App_language", "");
    }

}
