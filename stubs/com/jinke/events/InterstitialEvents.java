/* Stand-in for the publisher SDK's ad statistics (not served by any registry): logs the events. */
package com.jinke.events;

import android.util.Log;

public class InterstitialEvents {
    private static final String TAG = "InterstitialEvents";
    private static String sChannel;

    public static void Init(String channel) {
        sChannel = channel;
    }

    public static void Request() {
        Log.d(TAG, sChannel + " request");
    }

    public static void ShowSuccessful() {
        Log.d(TAG, sChannel + " show successful");
    }
}
