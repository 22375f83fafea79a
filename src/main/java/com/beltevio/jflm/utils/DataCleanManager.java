/*
 * Deletes everything inside the internal and external cache directories but keeps the directories
 * themselves. Each subfolder is emptied before its own delete runs.
 */
package com.beltevio.jflm.utils;

import android.content.Context;

import java.io.File;

public class DataCleanManager {
    /** Empties the internal and external cache directories. */
    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        deleteDir(context.getExternalCacheDir());
    }

    private static void deleteDir(File dir) {
        // A null directory, which getExternalCacheDir can return, or a failed listing ends the
        // call quietly.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) deleteDir(f);
            f.delete();
        }
    }
}
