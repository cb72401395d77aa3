/*
 * Stores the user profile as Gson JSON, plus the username and password strings, under fixed
 * "User_" keys in the shared PreferenceHelper from PreferencesHolder.
 */
package com.sysato.energycc.chart;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.sysato.energycc.entity.UserInfoEntity;

/**
 * 用户信息数据存取类
 */

public class UserInfoStore {

    /**
     * 保存用户信息
     */
    public static void saveUserInfo(UserInfoEntity userInfo) {
        // A null argument is ignored, so the previously stored profile stays in place. Use
        // clearUserInfo to remove it.
        if (userInfo != null) {
            Gson gson = new Gson();
            String json = gson.toJson(userInfo);
            PreferencesHolder.getPrefs().putString("User_Info", json);
        }
    }

    /**
     * 获取用户信息
     */
    public static UserInfoEntity getUserInfo() {
        // An empty or absent value returns null, so callers must handle a missing profile.
        String json = PreferencesHolder.getPrefs().getString("User_Info");
        if (!TextUtils.isEmpty(json)) {
            Gson gson = new Gson();
            // Gson maps JSON fields to UserInfoEntity fields by name. Fields missing from older
            // stored JSON keep their Java defaults.
            return gson.fromJson(json, UserInfoEntity.class);
        } else {
            return null;
        }
    }

    public static void clearUserInfo() {
        PreferencesHolder.getPrefs().remove("User_Info");
    }

    public static void saveUserName(String userName) {
        PreferencesHolder.getPrefs().putString("User_userName", userName);
    }

    /**
     * Returns an empty string when no username has been saved. getPassword follows the same rule.
     */
    public static String getUserName() {
        return PreferencesHolder.getPrefs().getString("User_userName", "");
    }

    public static void savePassword(String password) {
        PreferencesHolder.getPrefs().putString("User_password", password);
    }

    public static String getPassword() {
        return PreferencesHolder.getPrefs().getString("User_password", "");
    }

}
