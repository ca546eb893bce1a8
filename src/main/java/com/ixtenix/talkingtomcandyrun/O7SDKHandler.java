package com.ixtenix.talkingtomcandyrun;

import android.view.View;

import com.ixtenix.ads.interfaces.O7BannerAd;
import com.ixtenix.o7sdk.O7SDK;

public class O7SDKHandler {
    /**
     * Puts a loaded banner into the game screen's banner layout and raises it; fetches one when none
     * is loaded or the loaded one could not show.
     */
    public static void showBanner() {
        MainActivity activity = MainActivity.instance;
        O7BannerAd banners = O7SDK.getBanners();
        if (activity == null) {
            return;
        }
        if (banners.isLoaded()) {
            View view = banners.getView();
            activity.banner_layout.removeAllViews();
            if (view != null) {
                activity.banner_layout.addView(view);
            }
            banners.show(activity);
            activity.bringBannerForward();
        }
        if (!banners.isLoaded()) {
            banners.fetch(activity);
        }
    }
}
