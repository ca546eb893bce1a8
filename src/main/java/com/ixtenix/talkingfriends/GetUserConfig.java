package com.ixtenix.talkingfriends;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.util.Properties;

/** The settings of the asset user_config.properties. */
public class GetUserConfig {
    private static final GetUserConfig instance = new GetUserConfig();
    private final Properties props = new Properties();

    public static GetUserConfig getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        try {
            InputStream in = context.getAssets().open("user_config.properties");
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Log.e("GetUserConfig", "user_config.properties: " + e);
        }
    }

    public synchronized String get(String key) {
        return props.getProperty(key);
    }
}
