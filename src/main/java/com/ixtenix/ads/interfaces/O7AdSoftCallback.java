/*
 * Called only when showing fails, including a show with nothing loaded.
 */
package com.ixtenix.ads.interfaces;

public interface O7AdSoftCallback {
    void onAdShowFail(O7AdType o7AdType);
}
