/*
 * Fetches version info from the server and compares its numeric version with the installed version
 * code. When the server version is newer, it leads the user through two confirm dialogs, first the
 * new-version notice and then the changelog, before starting an ApkDownloader. showProgress marks
 * a user-started check: it shows a loading indicator and reports "already latest" or a malformed
 * response with a toast. A check without showProgress shows only the new-version prompt. The
 * context must be a BaseActivity because the progress calls cast it.
 */
package com.sysato.energycc.chart;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;
import com.sysato.energycc.api.RequestCallback;
import com.sysato.energycc.api.RequestManager;
import com.sysato.energycc.base.BaseActivity;
import com.sysato.energycc.entity.UpdateVO;
import com.sysato.energycc.utils.CommonUtil;
import com.sysato.energycc.utils.DeviceUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版本更新检测辅助类
 */

public class UpdateChecker {

    public static void checkUpdate(final Context context, final boolean showProgress) {
        if (showProgress) {
            ((BaseActivity) context).showProgress("正在检测版本更新");
        }

        RequestManager.getInstance().getVersionInfo(new RequestCallback() {
            @Override
            public void onSuccess(String result) {
                try {
                    // Expects an object "v_info" holding "v_num", "v_content" and "v_url". A
                    // missing key throws JSONException before any dialog is built.
                    JSONObject json = new JSONObject(result);
                    JSONObject versionInfo = json.getJSONObject("v_info");
                    String version = versionInfo.getString("v_num");
                    final String changelog = versionInfo.getString("v_content");
                    final String installUrl = versionInfo.getString("v_url");
                    // An empty version string shows nothing, not even the up-to-date toast.
                    if (!TextUtils.isEmpty(version)) {
                        int versionCode = Integer.parseInt(version);
                        // Example: an installed code of 12 with a server "13" shows the prompt,
                        // while a server "12" or lower only toasts, and only when showProgress is
                        // set.
                        if (DeviceUtils.getVersionCode() < versionCode) {
                            new MaterialDialog.Builder(context)
                                    .title(R.string.kPromot)
                                    .content(R.string.kNewVersion)
                                    .positiveText(context.getString(R.string.kConfirm))
                                    .negativeText(context.getString(R.string.kCancel))
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The changelog and URL are captured as finals so the
                                            // click callback can build the UpdateVO after the
                                            // request callback has returned.
                                            UpdateVO updateVO = new UpdateVO();
                                            updateVO.setChangelog(changelog);
                                            updateVO.setInstallUrl(installUrl);
                                            showUpdateDialog(context, updateVO);
                                        }
                                    })
                                    .show();
                        } else {
                            if (showProgress) {
                                CommonUtil.showToast(context.getString(R.string.kToastNewVersion));
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (showProgress) {
                        CommonUtil.showToast(context.getString(R.string.sHttpServerError));
                    }
                }

                ((BaseActivity) context).hideProgress();
            }

            // A failed request only hides the indicator and shows no message, whatever
            // showProgress is.
            @Override
            public void onFailure(String code, String message) {
                ((BaseActivity) context).hideProgress();
            }
        });
    }

    /**
     * Appends the changelog to the update-log label. Confirming creates an ApkDownloader for the
     * install URL and starts it on the UI thread, where its handler must be created.
     */
    private static void showUpdateDialog(final Context context, final UpdateVO updateInfo) {
        new MaterialDialog.Builder(context)
                .title(R.string.kPromot)
                .content(context.getString(R.string.kUpdateLog) + updateInfo.getChangelog())
                .positiveText(context.getString(R.string.kConfirm))
                .negativeText(context.getString(R.string.kCancel))
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        ApkDownloader down = new ApkDownloader(context, updateInfo.getInstallUrl());
                        down.startUpdate();
                    }
                })
                .show();
    }

}
