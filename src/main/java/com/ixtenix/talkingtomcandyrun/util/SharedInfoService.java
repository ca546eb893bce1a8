/*
 * A lazy singleton. The first getInstance call fixes the context, and later calls ignore their
 * argument. Keeping the application context avoids holding the caller's Activity.
 */
package com.ixtenix.talkingtomcandyrun.util;

import android.content.Context;

/** One instance per process, over the application context. */
public class SharedInfoService {
    private static SharedInfoService instance;
    private final Context context;

    private SharedInfoService(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized SharedInfoService getInstance(Context context) {
        if (instance == null) instance = new SharedInfoService(context);
        return instance;
    }
}
