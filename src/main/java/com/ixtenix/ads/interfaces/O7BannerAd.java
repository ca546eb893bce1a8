package com.ixtenix.ads.interfaces;

import android.app.Activity;
import android.view.View;

public interface O7BannerAd {
    void setCallback(O7AdCallback callback);

    void fetch(Activity activity);

    void show(Activity activity);

    boolean isLoaded();

    View getView();

    /** Shows or hides the loaded banner adapter's banner. */
    void ShowBanner(boolean isShow);
}
