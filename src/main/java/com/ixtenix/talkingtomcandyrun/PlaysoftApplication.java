/*
 * Sets up the process. The Application subclass initialises FunNetworks, then installs
 * TopExceptionHandler as the default uncaught-exception handler, chained to the handler that was
 * there before. On a crash the handler writes the stack trace to stack.trace in the app's files
 * directory and then passes the crash on. checkAndShowStackTrace, reached through the static
 * getter, later shows that file's text in a dialog once and deletes it.
 */
package com.ixtenix.talkingtomcandyrun;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ixtenix.funnetworks.FunNetworks;
import com.ixtenix.funnetworks.util.Util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.PrintWriter;

public class PlaysoftApplication extends Application {
    private static TopExceptionHandler topExceptionHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        FunNetworks.init(this);
        // The previous default handler is read before being replaced, so the crash still reaches
        // it after the trace is saved.
        topExceptionHandler = new TopExceptionHandler(this, Thread.getDefaultUncaughtExceptionHandler());
        Thread.setDefaultUncaughtExceptionHandler(topExceptionHandler);
    }

    /**
     * Returns null until onCreate has run.
     */
    public static TopExceptionHandler getTopExceptionHandler() {
        return topExceptionHandler;
    }

    /** Saves a crash's stack trace to a file, then hands the crash on to the previous handler. */
    public static class TopExceptionHandler implements Thread.UncaughtExceptionHandler {
        private final File traceFile;
        private final Thread.UncaughtExceptionHandler previous;

        TopExceptionHandler(Context context, Thread.UncaughtExceptionHandler previous) {
            this.traceFile = new File(context.getFilesDir(), "stack.trace");
            this.previous = previous;
        }

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            try {
                // FileWriter overwrites the file, so only the latest crash's trace is kept.
                PrintWriter w = new PrintWriter(new FileWriter(traceFile));
                e.printStackTrace(w);
                w.close();
            } catch (Exception io) {
                Log.e("TopExceptionHandler", "cannot save trace: " + io);
            }
            // The trace is written before handing on, so it is already on disk when the previous
            // handler runs. With no previous handler, handling ends here.
            if (previous != null) previous.uncaughtException(thread, e);
        }

        /** Shows the trace saved at the last crash, once. */
        public void checkAndShowStackTrace(Activity activity) {
            // With no file present, nothing crashed since the last check, or the trace could not
            // be written.
            if (!traceFile.exists()) return;
            String trace;
            try {
                trace = Util.readText(new FileInputStream(traceFile));
            } catch (Exception e) {
                // A read failure is shown in place of the trace, and the file is still deleted so
                // the dialog does not come back.
                trace = e.toString();
            }
            traceFile.delete();
            new AlertDialog.Builder(activity)
                    .setTitle("Crash report")
                    .setMessage(trace)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
    }
}
