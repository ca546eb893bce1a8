/*
 * An eager singleton holding the asset's raw text. getConfigKeys returns null until init has read
 * the asset successfully. A failed read only logs and leaves the old value. Both methods lock the
 * instance, so a reader sees a finished init.
 */
package com.ixtenix.talkingtomcandyrun;

import android.content.Context;
import android.util.Log;

import com.ixtenix.funnetworks.util.Util;

/** The tracking SDK's keys, the text of the asset track_sdk_config.json. */
public class TrackSdkConfig {
    private static final TrackSdkConfig instance = new TrackSdkConfig();
    private String configKeys;

    public static TrackSdkConfig getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        try {
            configKeys = Util.readText(context.getAssets().open("track_sdk_config.json"));
        } catch (Exception e) {
            Log.e("TrackSdkConfig", "track_sdk_config.json: " + e);
        }
    }

    public synchronized String getConfigKeys() {
        return configKeys;
    }
}
