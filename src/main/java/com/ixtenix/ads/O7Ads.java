/*
 * Holds one static ad object per ad kind, created when the class loads, and sends each registered
 * adapter to the object for its kind. setup hands a new activity to all three objects, and each
 * then counts nothing as loaded.
 */
package com.ixtenix.ads;

import android.app.Activity;

import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7BannerAd;
import com.ixtenix.ads.interfaces.O7FullpageAd;

/** The app's three ad objects and the adapters the ad provider registers with them. */
public class O7Ads {
    private static final FullpageAdObject interstitials = new FullpageAdObject(O7AdType.INTERSTITIAL);
    private static final FullpageAdObject rewardedVideos = new FullpageAdObject(O7AdType.REWARDED);
    private static final BannerAdObject banners = new BannerAdObject();

    public static O7FullpageAd getInterstitials() {
        return interstitials;
    }

    public static O7FullpageAd getRewardedVideos() {
        return rewardedVideos;
    }

    public static O7BannerAd getBanners() {
        return banners;
    }

    /**
     * An adapter whose class is already held for that kind replaces the earlier one in the same
     * place in the order.
     */
    public static void register(O7AdType o7AdType, BaseAdapter<?> adapter) {
        switch (o7AdType) {
            case BANNER:
                banners.add(adapter);
                break;
            case INTERSTITIAL:
                interstitials.add(adapter);
                break;
            // Every kind other than banner or interstitial, which here means REWARDED, goes to the
            // rewarded videos.
            default:
                rewardedVideos.add(adapter);
                break;
        }
    }

    public static void setup(Activity activity) {
        banners.setup(activity);
        interstitials.setup(activity);
        rewardedVideos.setup(activity);
    }
}
