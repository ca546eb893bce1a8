/*
 * Holds one process-wide Properties. init merges in the keys of the asset user_config.properties,
 * and get reads them. Both run under the instance lock. Before init runs, get returns null for
 * every key.
 */
package com.ixtenix.talkingfriends;

import android.content.Context;

import com.ixtenix.funnetworks.util.Util;

import java.util.Properties;

/** The settings of the asset user_config.properties. */
public class GetUserConfig {
    private static final GetUserConfig instance = new GetUserConfig();
    private final Properties props = new Properties();

    public static GetUserConfig getInstance() {
        return instance;
    }

    public synchronized void init(Context context) {
        props.putAll(Util.readAssetProperties(context, "user_config.properties"));
    }

    public synchronized String get(String key) {
        return props.getProperty(key);
    }
}
