/*
 * Builds an ACTION_VIEW intent for a local file. It first starts a chmod 644 process on the file,
 * then picks the MIME type and attaches a file Uri with FLAG_ACTIVITY_NEW_TASK.
 */
package com.sysato.energycc.utils.utilcode;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.IOException;

public class IntentUtils {

    public static Intent getOpenFileIntent(File file) {
        if (file == null) {
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        String[] command = {"chmod", "644", file.toString()};
        ProcessBuilder builder = new ProcessBuilder(command);
        try {
            // The process is started but not waited on, so the permission change may land after
            // the intent is returned. A failure to start it is only printed.
            builder.start();
        } catch (IOException e) {
            e.printStackTrace();
        }
        String type;
        // Below Android M the type is always the APK type. From M on it comes from the file's
        // extension, and MimeTypeMap returns null for an extension it does not know.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            type = "application/vnd.android.package-archive";
        } else {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(FileUtils.getFileExtension(file));
        }
        intent.setDataAndType(Uri.fromFile(file), type);
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
}
