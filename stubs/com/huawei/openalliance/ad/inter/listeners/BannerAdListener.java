/* Stand-in for Huawei's ads SDK (not served by any registry): banner callbacks. */
package com.huawei.openalliance.ad.inter.listeners;

public interface BannerAdListener {
    void onAdLoaded();

    void onAdFailedToLoad(int errorCode);

    void onAdClosed();
}
