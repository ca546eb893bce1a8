package com.ixtenix.ads.utils;

import android.os.Handler;
import android.os.HandlerThread;

public class HandlerFactory {
    /** A Handler on a new background thread named after the owner class. */
    public static Handler createHandler(Class<?> owner) {
        HandlerThread thread = new HandlerThread(owner.getSimpleName());
        thread.start();
        return new Handler(thread.getLooper());
    }
}
