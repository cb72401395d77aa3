/*
 * Checks whether a file exists, treating null as missing, and takes the extension from a file or a
 * path string.
 */
package com.sysato.energycc.utils.utilcode;

import java.io.File;

public class FileUtils {

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static String getFileExtension(File file) {
        if (file == null) return null;
        return getFileExtension(file.getPath());
    }

    public static String getFileExtension(String filePath) {
        if (!StringUtils.isBlank(filePath)) {
            int lastPoi = filePath.lastIndexOf('.');
            int lastSep = filePath.lastIndexOf(File.separator);
            // A dot counts only if it comes after the last separator: "archive.tar.gz" gives "gz",
            // while "dir.v2/readme" gives "" because its only dot is in a folder name.
            if (lastPoi != -1 && lastSep < lastPoi) {
                return filePath.substring(lastPoi + 1);
            } else {
                return "";
            }
        } else {
            // A blank path is returned as it is, so null stays null and a whitespace path stays
            // whitespace.
            return filePath;
        }
    }
}
