/*
 * Registers adapters with O7Ads for each ad type, gated by the flags set through setAdType before
 * register is called. A type whose flag is false gets no adapter: two go to banner, three to
 * interstitial and one to rewarded. Each adapter gets the application, its own name string and the
 * type it is registered under.
 */
package com.ixtenix.talkingfriends.ad;

import android.app.Application;

import com.ixtenix.ads.O7Ads;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.talkingfriends.adapter.HuaweiBannerAdapter;
import com.ixtenix.talkingfriends.adapter.HuaweiInterstitialAdapter;
import com.ixtenix.talkingfriends.adapter.HuaweiInterstitialRewardAdapter;
import com.ixtenix.talkingfriends.adapter.HuaweiInterstitialVideoAdapter;
import com.ixtenix.talkingfriends.adapter.HuaweiNativeBannerAdapter;
import com.ixtenix.talkingfriends.adapter.HuaweiRewardAdapter;

/** The Huawei adapters, in the order each ad object tries them. */
public class ChinaAdProvider extends BaseProvider {
    @Override
    public void register(Application application) {
        if (banner) {
            // Swapping these two calls swaps the order of the plain and native banner adapters.
            O7Ads.register(O7AdType.BANNER, new HuaweiBannerAdapter(application, "HuaweiBanner", O7AdType.BANNER));
            O7Ads.register(O7AdType.BANNER, new HuaweiNativeBannerAdapter(application, "HuaweiNativeBanner", O7AdType.BANNER));
        }
        if (interstitial) {
            // The reward and video variants are also registered under INTERSTITIAL, not REWARDED,
            // so they serve interstitial requests.
            O7Ads.register(O7AdType.INTERSTITIAL, new HuaweiInterstitialAdapter(application, "HuaweiInterstitial", O7AdType.INTERSTITIAL));
            O7Ads.register(O7AdType.INTERSTITIAL, new HuaweiInterstitialRewardAdapter(application, "HuaweiInterstitialReward", O7AdType.INTERSTITIAL));
            O7Ads.register(O7AdType.INTERSTITIAL, new HuaweiInterstitialVideoAdapter(application, "HuaweiInterstitialVideo", O7AdType.INTERSTITIAL));
        }
        if (rewarded) {
            // This single adapter is the only one registered under REWARDED.
            O7Ads.register(O7AdType.REWARDED, new HuaweiRewardAdapter(application, "HuaweiReward", O7AdType.REWARDED));
        }
    }
}
