/*
 * Measures and clears the app's internal and external cache directories by walking each tree
 * recursively. Both operations use the same two-entry array from getCacheDirs, and they treat a
 * missing directory as empty.
 */
package com.sysato.energycc.chart;

import android.content.Context;

import java.io.File;

/**
 * 这个工具类实现了应用应用缓存文件夹的清除
 *
 */

public class CacheUtils {

    /**
     * 清除缓存
     */
    public static void clearCache(Context context) {
        File[] dirs = getCacheDirs(context);
        for (File dir : dirs) {
            deleteRecursive(dir);
        }
    }

    /**
     * Context.getExternalCacheDir returns null when external storage is unavailable, so the second
     * entry may be null. Both walkers accept null.
     */
    private static File[] getCacheDirs(Context context) {
        File[] dirs = new File[2];
        dirs[0] = context.getCacheDir();
        dirs[1] = context.getExternalCacheDir();

        return dirs;
    }

    /**
     * Children are deleted before their directory because File.delete fails on a non-empty
     * directory. The cache root itself is removed as well.
     */
    private static void deleteRecursive(File file) {
        if (file == null) {
            return;
        }

        if (file.isDirectory()) {
            for (File child : file.listFiles()) {
                deleteRecursive(child);
            }
            file.delete();
        } else if (file.isFile()) {
            file.delete();
        }
    }

    /**
     * 获得应用缓存大小
     */
    public static String getCacheSize(Context context) {
        File[] dirs = getCacheDirs(context);
        long size = 0;
        for (File dir : dirs) {
            size += getFileSize(dir);
        }
        // Converts bytes to megabytes with two decimals. Example: 3145728 bytes / 1024 / 1024
        // gives "3.00 MB".
        return String.format("%.2f MB", (double)size / 1024 / 1024);
    }

    /**
     * A directory counts as the sum of its contents, not its own length. A null file counts as 0.
     */
    private static long getFileSize(File file) {
        long size = 0;
        if (file != null) {
            if (file.isDirectory()) {
                for (File child: file.listFiles()) {
                    size += getFileSize(child);
                }
            } else {
                size = file.length();
            }
        }
        return size;
    }

}
