/*
 * Downloads an APK from a URL into the app's download directory on a background thread while a
 * progress dialog is shown. The APK goes to the installer only if its package name and signing
 * certificates match the running app. The worker thread never touches views: it posts message
 * codes to DownloadHandler, where 1 means progress, 2 means verified and ready, and 3 means
 * failure, and the handler updates the dialogs. The two threads share progress, apkFile and the
 * dialogs through fields. startUpdate creates the progress dialog before it starts the thread, so
 * the dialog already exists when messages arrive.
 */
package com.sysato.energycc.chart;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.Log;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.sysato.energycc.R;
import com.sysato.energycc.utils.FileUtils;
import com.sysato.energycc.utils.utilcode.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ApkDownloader {

    private Context mContext;
    private String url = "";
    private File apkFile;
    private MaterialDialog progressDialog;
    private Thread downloadThread;
    private DownloadHandler handler;
    /**
     * Comes from the response entity and is -1 when the server sends no length, which keeps the
     * progress at 0 for the whole download.
     */
    private long contentLength;
    /**
     * Percentage from 0 to 100, written by the worker thread and read by the handler each time it
     * gets message 1.
     */
    private int progress;
    /**
     * Static, so it is shared by every downloader. When it is true the loop stops after writing
     * the current chunk, and completed stays false, so neither message 2 nor message 3 is sent.
     */
    public static boolean downloadCancelled = false;
    private MaterialDialog errorDialog;

    public ApkDownloader(Context mContext, String url) {
        this.mContext = mContext;
        this.url = url;
        // A Handler built with no Looper argument binds to the Looper of the constructing thread,
        // so the downloader must be created on a thread that has one (normally the UI thread) for
        // handleMessage to run there.
        handler = new DownloadHandler(mContext);
    }

    /**
     * Shows a determinate dialog with max 100 and min/max labels, then starts a new worker thread.
     * The retry button of the error dialog calls this again, which creates a new dialog and thread
     * for the same url.
     */
    public void startUpdate() {
        progressDialog = new MaterialDialog.Builder(mContext)
                .title(R.string.kPromot)
                .progress(false, 100, true)
                .show();

        startDownloadThread();
    }

    private void startDownloadThread() {
        downloadThread = new Thread(downloadTask);
        downloadThread.start();
    }

    /**
     * Body of the worker thread. It streams the response body to apkFile in 1024-byte chunks and
     * reports progress after each read. Once the file is closed it verifies it, and any exception
     * ends in cleanup and message 3.
     */
    private Runnable downloadTask = new Runnable() {
        @Override
        public void run() {
            InputStream inputStream = null;
            FileOutputStream fileOutputStream = null;
            try {
                HttpClient client = new DefaultHttpClient();
                HttpGet get = new HttpGet(url);
                HttpResponse response = client.execute(get);
                int code = response.getStatusLine().getStatusCode();
                HttpEntity entity = response.getEntity();
                // The length is read before the status check, so it is also set for non-200
                // responses, although only the 200 path uses it.
                contentLength = entity.getContentLength();
                if (code == HttpStatus.SC_OK) {
                    inputStream = entity.getContent();
                    File directory = FileUtils.getDownloadDir(mContext);
                    if (!directory.exists()) {
                        directory.mkdir();
                    }
                    // The file name is the app name plus ".apk", so each download overwrites the
                    // previous file of the same name.
                    apkFile = new File(directory, AppUtils.getAppName(mContext)+".apk");
                    fileOutputStream = new FileOutputStream(apkFile);
                    boolean completed = false;
                    int count = 0;
                    while (true) {
                        byte[] b = new byte[1024];
                        int length = inputStream.read(b);
                        // read returns -1 at end of stream, and Math.max keeps that from lowering
                        // the byte count.
                        count += Math.max(length, 0);
                        // Float division avoids integer truncation to zero. Example: count 512000
                        // with contentLength 2048000 gives 0.25 * 100 = 25.
                        progress = contentLength > 0 ? (int) (((float)count / contentLength) * 100) : 0;
                        //更新进度
                        handler.sendEmptyMessage(1);
                        // read with a non-empty buffer returns at least one byte or -1, so the
                        // else branch is reached only at end of stream.
                        if (length > 0) {
                            fileOutputStream.write(b, 0, length);
                            if (downloadCancelled) {
                                break;
                            }
                        } else {
                            // 下载完成
                            completed = true;
                            break;
                        }
                    }
                    // Both streams are closed before verification so that the package parser sees
                    // the fully written file.
                    fileOutputStream.close();
                    inputStream.close();
                    if (completed) {
                        // A file whose package name or signatures do not match is deleted and
                        // reported as a failure instead of being installed.
                        if (matchesInstalledPackage(apkFile)) {
                            handler.sendEmptyMessage(2);
                        } else {
                            apkFile.delete();
                            handler.sendEmptyMessage(3);
                        }
                    }
                } else {
                    // Any status other than 200 is reported as a failure without creating a file.
                    handler.sendEmptyMessage(3);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Closes whatever was opened before the exception. Errors from closing are
                // swallowed so that the partial file is still deleted and message 3 is still sent.
                try {
                    if (fileOutputStream != null) fileOutputStream.close();
                    if (inputStream != null) inputStream.close();
                } catch (Exception ignored) {
                }
                if (apkFile != null) apkFile.delete();
                handler.sendEmptyMessage(3);
            }
        }
    };

    /**
     * Parses the archive with its signatures and returns false if it cannot be parsed or its
     * package name differs from this app's. Otherwise it compares the archive's signature set with
     * the installed app's. The comparison ignores order and duplicates and needs at least one
     * archive signature, so an unsigned APK never matches.
     */
    private boolean matchesInstalledPackage(File file) {
        try {
            PackageManager pm = mContext.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getPath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !mContext.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(mContext.getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && new HashSet<>(Arrays.asList(archive.signatures))
                    .equals(new HashSet<>(Arrays.asList(installed.signatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Runs on the Looper bound in the constructor and maps the worker's message codes to dialog
     * changes. As an inner class it reads the outer progress, apkFile and dialog fields directly,
     * and it holds the Context only weakly.
     */
    private class DownloadHandler extends Handler {
        WeakReference<Context> contextRef;

        DownloadHandler(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void handleMessage(Message msg) {
            Context context = contextRef.get();

            switch (msg.what) {
                case 1://更新进度
                    // Shows the percentage last written by the worker. Several updates may be
                    // coalesced, and that is harmless because only the latest value matters.
                    progressDialog.setProgress(progress);
                    break;
                case 2:
                    progressDialog.dismiss();
                    Log.i("UpdateFun\u00a0TAG","APK路径:" + apkFile);
                    AppUtils.installApk(context, apkFile);
                    break;
                case 3:
                    // The progress dialog may be absent or already closed, so it is dismissed only
                    // when it is showing.
                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                    if (contextRef != null && contextRef.get() != null) {
                        // Skips creating a new error dialog while one is still visible, so
                        // repeated failures do not stack dialogs.
                        if (errorDialog == null || !errorDialog.isShowing()) {
                            errorDialog = new MaterialDialog.Builder(contextRef.get())
                                    .title(R.string.kPromot)
                                    .content(R.string.sDownloadError)
                                    .positiveText(R.string.kConfirm)
                                    .negativeText(R.string.kCancel)
                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                        @Override
                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                            // The retry reuses this downloader and its url and
                                            // goes through the full startUpdate path again.
                                            startUpdate();
                                        }
                                    })
                                    .show();
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
