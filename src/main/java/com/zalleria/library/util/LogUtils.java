/*
 * Each call writes the line to logcat at debug level, then, once the application exists, to the
 * log file named by LogFileUtils. Calls are synchronized so that lines from different threads do
 * not mix in the file.
 */
package com.zalleria.library.util;

import android.util.Log;

import cn.belviro.ttcx.utils.LogFileUtils;

import commonlibrary.application.BaseApplication;

import java.io.File;
import java.io.FileWriter;

/**
 * The app's logger: writes to logcat and appends to the log file that LogActivity shows and
 * uploads.
 */
public class LogUtils {

    private static final String TAG = "LogUtils";
    /**
     * 1 MiB (1,048,576 bytes): the size at which the file is rewritten instead of extended.
     */
    private static final long MAX_FILE_LENGTH = 1024 * 1024;

    public static void log(String msg) {
        log(TAG, msg);
    }

    public static synchronized void log(String tag, String msg) {
        // String.valueOf turns a null msg into the text "null" before it reaches Log.d.
        Log.d(tag, String.valueOf(msg));
        BaseApplication app = BaseApplication.getInstance();
        // Before the application exists, only logcat gets the line.
        if (app == null) {
            return;
        }
        File file = new File(LogFileUtils.getLogPath(app, LogFileUtils.getLogName() + LogFileUtils.getLogSuffix()));
        // A full file starts over, so the log keeps to a bounded size.
        try (FileWriter writer = new FileWriter(file, file.length() < MAX_FILE_LENGTH)) {
            // Example: at 1,048,600 bytes the writer opens without append, so the file then holds
            // only this line.
            writer.write(tag + ": " + msg + "\n");
        } catch (Exception e) {
            // A failed write is logged to logcat and never thrown to the caller.
            Log.w(TAG, e);
        }
    }
}
