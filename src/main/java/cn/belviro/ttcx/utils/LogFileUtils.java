/*
 * Puts together the log file's location from a folder path plus a fixed name and suffix, which
 * callers join themselves.
 */
package cn.belviro.ttcx.utils;

import android.content.Context;

import java.io.File;

/**
 * Name and place of the app's log file (files/wsm.log), which LogUtils writes.
 */
public class LogFileUtils {

    public static String getLogPath(Context context, String fileName) {
        // The path sits in the app's private files directory, so it needs no storage permission.
        return new File(context.getFilesDir(), fileName).getPath();
    }

    public static String getLogName() {
        return "wsm";
    }

    public static String getLogSuffix() {
        return ".log";
    }
}
