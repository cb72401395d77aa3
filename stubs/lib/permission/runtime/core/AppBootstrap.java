// Stand-in for the runtime-permission helper (permission.runtime.core): keeps the current activity and receives its permission results.
package permission.runtime.core;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import java.lang.ref.WeakReference;

public class AppBootstrap {

    private static final String TAG = "AppBootstrap";
    private static WeakReference<Activity> activity = new WeakReference<>(null);

    public static void init(Activity activity) {
        AppBootstrap.activity = new WeakReference<>(activity);
    }

    /** Logs each permission's outcome for the activity given to init. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            Log.i(TAG, activity.get() + " request " + requestCode + ": " + permissions[i] + " "
                    + (grantResults[i] == PackageManager.PERMISSION_GRANTED ? "granted" : "denied"));
        }
    }
}
