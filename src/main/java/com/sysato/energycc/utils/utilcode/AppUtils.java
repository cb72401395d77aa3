/*
 * Reads package details through the Context and its PackageManager, and passes an existing file to
 * the system with the view intent built by IntentUtils.
 */
package com.sysato.energycc.utils.utilcode;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.sysato.energycc.utils.CommonUtil;

import java.io.File;

public class AppUtils {

    public static void installApk(Context context, File file) {
        // A null or missing file only shows a toast and returns. getOpenFileIntent returns null
        // only for a null file, so startActivity never receives a null intent.
        if (!FileUtils.isFileExists(file)) {
            CommonUtil.showToast("文件不存在");
            return;
        }
        // The intent carries FLAG_ACTIVITY_NEW_TASK, so a context that is not an activity can
        // start it.
        context.startActivity(IntentUtils.getOpenFileIntent(file));
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * The application label.
     */
    public static String getAppName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    public static String getAppVersionName(Context context) {
        return getVersionNameOfPackage(context, context.getPackageName());
    }

    public static String getVersionNameOfPackage(Context context, String packageName) {
        String versionName = null;
        // A blank package name skips the lookup. A blank name and an unknown package both return
        // null.
        if (!StringUtils.isBlank(packageName)) {
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
                if (packageInfo != null) {
                    versionName = packageInfo.versionName;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }
}
