/* Stand-in for Huawei's ads SDK (not served by any registry): splash availability. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public class HiAdSplash {
    private static HiAdSplash instance;
    int sloganTime;

    public static synchronized HiAdSplash getInstance(Context context) {
        if (instance == null) {
            instance = new HiAdSplash();
        }
        return instance;
    }

    public void setSloganDefTime(int millis) {
        sloganTime = millis;
    }

    /** A splash can be asked for when the slot names at least one ad id. */
    public boolean isAvailable(AdSlotParam param) {
        return param != null && param.hasAdIds();
    }
}
