package com.ixtenix.talkingtomcandyrun;

import android.content.Context;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/** The tracking SDK's keys, the text of the asset track_sdk_config.json. */
public class TrackSdkConfig {
    private static final TrackSdkConfig instance = new TrackSdkConfig();
    private String configKeys;

    public static TrackSdkConfig getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        try {
            InputStream in = context.getAssets().open("track_sdk_config.json");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            in.close();
            configKeys = out.toString("UTF-8");
        } catch (Exception e) {
            Log.e("TrackSdkConfig", "track_sdk_config.json: " + e);
        }
    }

    public synchronized String getConfigKeys() {
        return configKeys;
    }
}
