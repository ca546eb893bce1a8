/*
 * Writes an event name and its parameters to the info log and nowhere else.
 */
package com.ixtenix.funnetworks;

import android.util.Log;

import java.util.Arrays;

public class Analytics {
    public static void logEvent(String name, Object[] params) {
        Log.i("Analytics", name + " " + Arrays.toString(params));
    }
}
