/* Stand-in for Huawei's ads SDK (not served by any registry): a loaded rewarded ad. */
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {
    boolean isValid();

    boolean isExpired();

    void show(Activity activity, IRewardAdStatusListener listener);
}
