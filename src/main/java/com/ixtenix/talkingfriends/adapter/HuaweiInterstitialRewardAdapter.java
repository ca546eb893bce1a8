/*
 * Shows a Huawei full-screen InterstitialAd and loads it only when a show is asked for. fetch
 * reports success at once; show starts the load, and the listener shows the ad as soon as it
 * loads, or reports a show failure followed by a load failure. setup must run before show, since
 * it creates the InterstitialAd, gives it the placement id and attaches the listener.
 */
package com.ixtenix.talkingfriends.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.adapters.FullpageAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.ixtenix.funnetworks.util.NonObfuscatable;

public class HuaweiInterstitialRewardAdapter extends FullpageAdapter<HuaweiInterstitialRewardAdapter.GridParams>{

    private static final String TAG = "LIBADS_" + HuaweiInterstitialRewardAdapter.class.getName();

    private InterstitialAd interstitialAd;
    /**
     * One listener, shared by every load of the single InterstitialAd created in setup.
     */
    InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
        @Override
        public void onAdLoaded() {
            Log.d(TAG, "huawei interstitialAdListener onAdLoaded = " + interstitialAd.isLoaded());
            // Showing straight from the load callback means each show call produces one load
            // followed by one display.
            showInter();
        }

        @Override
        public void onAdFailed(int errorCode) {
            Log.d(TAG, "huawei interstitialAdListener onAdFailed errorCode = " + errorCode);
            // The load was started by show(), so its failure is the show's result; the load
            // failure then moves the ad object on to the next adapter.
            o7AdShowFailed();
            o7AdLoadFailed();
        }

        @Override
        public void onAdClosed() {
            o7AdClosed();
        }
    };

    public HuaweiInterstitialRewardAdapter(Context context, String gridName, O7AdType o7AdType) {
        super(context, gridName, o7AdType);
    }

    @Override
    public void setup(Activity activity) {
        super.setup(activity);
        Log.d(TAG, "Setup Huawei Interstitial RewardAD provider");
        interstitialAd = new InterstitialAd(activity);
        // The ad id is read from the grid params here, so they must already hold interstitialId
        // when setup runs.
        interstitialAd.setAdId(getPlacementId());
        interstitialAd.setAdListener(interstitialAdListener);
    }

    @Override
    public void fetch(Activity activity) {
        Log.d(TAG, "Start fetch huawei Interstitial Reward");
        // No request is made here; the load waits until show.
        o7AdReady();
    }

    @Override
    public void show(Activity activity) {
        Log.d(TAG, "Start show huawei Interstitial Reward");
        interstitialAd.loadAd();
    }

    private void showInter(){
        Log.d(TAG, "Let's show huawei Interstitial Reward");
        // isLoaded is checked again, so a callback that arrives without a loaded ad is reported as
        // a show failure.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            // Success is reported right after show is called, not on a later display callback.
            o7AdShowSuccess();
        }else {
            o7AdShowFailed();
        }
    }

    private void o7AdLoadFailed() {
        Log.d(TAG, "huawei interstitial Reward onAdFailed");
        super.onAdLoadFailed(O7LoadStatus.OTHER);
    }

    private void o7AdShowSuccess() {
        Log.d(TAG, "huawei interstitial Reward o7AdShowSuccess");
        super.onAdShowSuccess();
    }

    private void o7AdShowFailed() {
        Log.d(TAG, "huawei interstitial Reward onAdShowFail ");
        super.onAdShowFail();
    }

    private void o7AdReady() {
        Log.d(TAG, "huawei interstitial Reward onAdReady");
        super.onAdLoadSuccess();
    }

    private void o7AdClicked() {
        Log.d(TAG, "huawei interstitial Reward onAdClick");
        super.onAdClicked();
    }

    private void o7AdClosed() {
        Log.d(TAG, "huawei interstitial Reward onAdClose");
        super.onAdClosed(false);
    }

    @Override
    public String getPlacementId() {
        // Unlike the other two Huawei adapters here, the placement is interstitialId; appId is
        // exposed through getChannelId.
        return getGridParams().interstitialId;
    }

    @Override
    protected HuaweiInterstitialRewardAdapter.GridParams newGridParams() {
        return new HuaweiInterstitialRewardAdapter.GridParams();
    }

    public static class GridParams extends BaseAdapter.GridParams implements NonObfuscatable {
        public String appId;
        public String interstitialId;
        @Override
        protected String getParams() {
            // Reports interstitialId as the placement, with spaces around the equals sign.
            return "placement = " + interstitialId;
        }
    }

    public String getChannelId() {
        return getGridParams().appId;
    }
}
