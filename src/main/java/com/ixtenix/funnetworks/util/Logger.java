/*
 * Sends debug and error lines to logcat. While a log file is set, it also appends each line to
 * that file, opening and closing the file for every line.
 */
package com.ixtenix.funnetworks.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class Logger {
    private static final String TAG = "Logger";
    private static File logFile;

    /** When on, each line is also appended to log.txt in the app's files dir. */
    public static synchronized void toggleWritableLogger(Context context, boolean on) {
        // Turning the file off only stops further writes; an existing log.txt stays on disk.
        logFile = on ? new File(context.getFilesDir(), "log.txt") : null;
    }

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        android.util.Log.d(tag, msg);
        write("D", tag, msg);
    }

    public static void error(String tag, String msg) {
        android.util.Log.e(tag, msg);
        write("E", tag, msg);
    }

    /**
     * Shares the class lock with the toggle, so the file cannot be switched while a line is being
     * written.
     */
    private static synchronized void write(String level, String tag, String msg) {
        if (logFile == null) return;
        try {
            FileWriter w = new FileWriter(logFile, true);
            try {
                w.write(level + "/" + tag + ": " + msg + "\n");
            } finally {
                w.close();
            }
        } catch (IOException e) {
            // A write failure goes to logcat only and never reaches the caller.
            android.util.Log.e(TAG, "cannot write log file: " + e);
        }
    }
}
