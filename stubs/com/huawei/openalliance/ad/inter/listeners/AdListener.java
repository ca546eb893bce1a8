/* Stand-in for Huawei's ads SDK (not served by any registry): splash ad callbacks. */
package com.huawei.openalliance.ad.inter.listeners;

public interface AdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdDismissed();
}
