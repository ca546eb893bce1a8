/* Stand-in for the publisher SDK's ad statistics (not served by any registry): logs the events. */
package com.jinke.events;

import android.util.Log;

public class SplashEvents {
    private static final String TAG = "SplashEvents";
    private static String sChannel;

    public static void Init(String channel) {
        sChannel = channel;
    }

    public static void Request() {
        Log.d(TAG, sChannel + " request");
    }
}
