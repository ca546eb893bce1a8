/*
 * What an ad object reports to the game, tagged with its kind: loaded, load failed, shown, clicked
 * and closed.
 */
package com.ixtenix.ads.interfaces;

public interface O7AdCallback {
    void onAdLoaded(O7AdType o7AdType);

    void onAdLoadFailed(O7AdType o7AdType, O7LoadStatus status);

    void onAdShown(O7AdType o7AdType);

    void onAdClicked(O7AdType o7AdType);

    void onAdClosed(O7AdType o7AdType, boolean rewarded);
}
