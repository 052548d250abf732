/*
 * Measures and empties the internal and external cache folders. Sizes are added up recursively and
 * formatted in binary units, and clearing deletes everything inside each folder but keeps the
 * folders themselves.
 */
package com.welbelia.cic_masterpiece.pub.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** Size and clearing of the app's cache folders (internal and external). */
public class FileUtil {
    public static String getCacheFileSize(Context context) {
        // Adds both folders' bytes; a null external cache dir, for example when no external
        // storage is available, counts as 0.
        return getFormatFileSize(sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir()));
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /** e.g. 0.00 B, 12.50 KB, 3.20 MB. */
    public static String getFormatFileSize(double bytes) {
        String[] units = {"B", "KB", "MB", "GB"};
        int unit = 0;
        // Divides by 1024 until under 1024 or at GB; for example, 12800 bytes becomes 12.5 KB and
        // prints as 12.50 KB, and 2048 GB stays as 2048.00 GB.
        while (bytes >= 1024 && unit < units.length - 1) {
            bytes /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f %s", bytes, units[unit]);
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        // A null dir, a plain file or an unreadable folder gives null here, which ends the
        // recursion.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children are emptied first, because File.delete fails on a directory that still has
            // contents.
            deleteContents(child);
            child.delete();
        }
    }
}
