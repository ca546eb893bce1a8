/*
 * What the game uses for interstitials and rewarded video: fetch, check isLoaded, then show.
 */
package com.ixtenix.ads.interfaces;

import android.app.Activity;

public interface O7FullpageAd {
    void setCallback(O7AdCallback callback);

    void setSoftCallback(O7AdSoftCallback softCallback);

    void fetch(Activity activity);

    boolean isLoaded();

    void show(Activity activity);
}
