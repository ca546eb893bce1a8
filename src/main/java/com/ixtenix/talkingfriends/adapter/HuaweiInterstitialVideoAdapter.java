/*
 * Loads a Huawei InterstitialAd during fetch and shows it on demand, reporting each stage to the
 * FullpageAdapter superclass and to InterstitialEvents. setup keeps the activity that loadAd uses
 * later, so it must run before fetch. Each fetch replaces the held InterstitialAd with a new one
 * that has its own listener, and show displays only that latest ad, and only once it has finished
 * loading.
 */
package com.ixtenix.talkingfriends.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.huawei.openalliance.ad.inter.HiAd;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;
import com.jinke.events.InterstitialEvents;
import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.adapters.FullpageAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.ixtenix.funnetworks.util.NonObfuscatable;

public class HuaweiInterstitialVideoAdapter extends FullpageAdapter<HuaweiInterstitialVideoAdapter.GridParams> {

    private static String TAG = "LIBADS_" + HuaweiInterstitialVideoAdapter.class.getName();
    private InterstitialAd interstitialAd;
    private Activity mActivity;
    private InterstitialEvents mInterstitialEvents;
    public HuaweiInterstitialVideoAdapter(Context context, String gridName,
                                     O7AdType o7AdType) {
        super(context, gridName, o7AdType);
        Log.d(TAG, "construct Huawei Interstitial  video adapter");
    }

    @Override
    public void setup(Activity activity) {
        Log.d(TAG, "Setup Intertsitial AD provider");
        super.setup(activity);
        mActivity = activity;
        // InterstitialEvents.Init is called here and again before each event report, each time
        // with the same network name.
        InterstitialEvents.Init("huawei");

    }

    @Override
    public void fetch(Activity activity) {
        Log.d(TAG, "Start fetch huawei Intertstitial");
        // Enables user info on the SDK singleton before every load.
        HiAd.getInstance(activity).enableUserInfo(true);
        loadAd();
    }

    @Override
    public void show(Activity activity) {
        showInterstitialAd();
    }

    private void loadAd() {
        // A new ad object is made on each fetch, replacing the one held before.
        interstitialAd = new InterstitialAd(mActivity);
        interstitialAd.setAdId(getInterstitialId());
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onAdLoaded() {
                adReady();
            }

            @Override
            public void onAdFailed(int errorCode) {
                Log.d(TAG, "------interstitial" + " onAdShowFail "+errorCode );
                // A load failure goes straight to the superclass and sends no InterstitialEvents
                // report.
                onAdLoadFailed(O7LoadStatus.OTHER);
            }

            @Override
            public void onAdClosed() {
                adClosed();
            }
        });
        interstitialAd.loadAd();
    }

    private void showInterstitialAd() {
        // A show before any fetch, or before the load has finished, gives an immediate show
        // failure instead of waiting.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
            adShowSuccess();
        }else {
            adShowFailed();
        }
    }

    @Override
    public String getPlacementId() {
        // The placement reported is appId, while the id passed to setAdId is interstitialId.
        return getGridParams().appId;
    }

    public String getInterstitialId(){
        return getGridParams().interstitialId;
    }

    @Override
    protected HuaweiInterstitialVideoAdapter.GridParams newGridParams() {
        return new HuaweiInterstitialVideoAdapter.GridParams();
    }

    private void adShowFailed() {
        super.onAdShowFail();
    }

    private void adShowSuccess() {
        Log.d(TAG, "interstitial onAdShow");
        super.onAdShowSuccess();
         InterstitialEvents.Init("huawei");
        // The show event is recorded only after the superclass has been told of the success.
        InterstitialEvents.ShowSuccessful();
    }

    private void adReady() {
        Log.d(TAG, "interstitial SDK onAdReady");
        super.onAdLoadSuccess();
         InterstitialEvents.Init("huawei");
        // The request event is recorded only once the load succeeds, not when loadAd is called.
        InterstitialEvents.Request();
    }

    private void adClosed() {
        Log.d(TAG, "interstitial SDK SDK onAdClose");
        // The close is reported with false and sends no InterstitialEvents report.
        super.onAdClosed(false);
    }

    public static class GridParams extends BaseAdapter.GridParams implements
            NonObfuscatable {
        public String appId;
        public String interstitialId;

        public GridParams() {
            Log.d(TAG, "GridParams: " + appId + "interstitialId" + interstitialId);
        }

        @Override
        protected String getParams() {
            return "placement="+appId;
        }
    }
}
