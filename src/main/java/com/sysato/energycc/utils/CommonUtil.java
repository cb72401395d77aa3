/*
 * Holds an MD5 hex digest helper and a set of toast helpers. showToast passes -1 to
 * showToastOnMainThread, which posts showToastWithDuration to a handler on the app's main looper.
 * The toast helpers share one Toast object, so a new message replaces the text of the toast
 * already on screen instead of queueing another.
 */
package com.sysato.energycc.utils;

import android.os.Handler;
import android.view.Gravity;
import android.widget.Toast;

import com.sysato.energycc.MyApp;

import java.security.MessageDigest;

public class CommonUtil {

    private static String TAG = "CommonUtil";

    public static String md5Hex(String value) {
        String hex = null;
        final char[] HEX_ARRAY =
                {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};

        try {
            // getBytes() uses the platform default charset, so the digest of non-ASCII text
            // depends on that encoding.
            byte[] bs = value.getBytes();
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(bs);
            byte[] digest = md.digest();
            char[] chars = new char[digest.length * 2];
            int k = 0;
            for (byte b : digest) {
                // Each byte becomes two hex characters, high nibble first. For byte 0xAB, b >>> 4
                // & 0xF gives 0xA ('a') and b & 0xF gives 0xB ('b'); the mask drops the
                // sign-extension bits.
                chars[k++] = HEX_ARRAY[b >>> 4 & 0xF];
                chars[k++] = HEX_ARRAY[b & 0xF];
            }
            hex = new String(chars);
            // The lowercase form goes to the log, and the caller gets it uppercased. If hashing
            // throws, the caller gets null.
            LogUtils.info(TAG, hex);
            return hex.toUpperCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Toast toast;

    public static void showToast(String msg) {
        try {
            showToastOnMainThread(msg, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showToastWithDuration(String msg, int duration) {
        if (toast == null) {
            toast = Toast.makeText(MyApp.getInstance(), msg, Toast.LENGTH_SHORT);
        }
        // A duration of -2 centers the toast vertically, and any other value puts it at the
        // bottom. Positive values go to setDuration and the rest fall back to LENGTH_SHORT, so the
        // -1 from showToast gives a short toast at the bottom.
        if (duration == -2)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, toast.getYOffset());
        else toast.setGravity(Gravity.BOTTOM, 0, toast.getYOffset());
        if (duration > 0)
            toast.setDuration(duration);
        else
            toast.setDuration(Toast.LENGTH_SHORT);
        toast.setText(msg);
        toast.show();
    }

    private static Handler handler;

    public static void showToastOnMainThread(final String msg, final int duration) {
        // The handler is created on the first call and kept, so every later toast is posted
        // through the same main-looper handler.
        if (handler == null)
            handler = new Handler(MyApp.getInstance().getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                showToastWithDuration(msg, duration);
            }
        });
    }
}
