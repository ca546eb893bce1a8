/* Stand-in for Huawei's ads SDK (not served by any registry): interstitial callbacks. */
package com.huawei.openalliance.ad.inter.listeners;

public interface InterstitialAdListener {
    default void onAdLoaded() {
    }

    default void onAdFailed(int errorCode) {
    }

    default void onAdClosed() {
    }
}
