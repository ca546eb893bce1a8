/* Stand-in for Huawei's ads SDK (not served by any registry): the SDK's global settings. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public class HiAd {
    private static HiAd instance;
    boolean logEnabled;
    int logLevel;
    boolean userInfoEnabled;

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void initLog(boolean enable, int level) {
        logEnabled = enable;
        logLevel = level;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }
}
