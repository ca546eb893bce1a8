/* Stand-in for Huawei's ads SDK (not served by any registry): loads one plain rewarded ad per slot id
   on the main thread (a request with no usable slot id fails); showing one "plays" a short
   video and then rewards. */
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds the ads locally instead of asking an ad server as the real loader does, ignoring context,
 * deviceType and test; an ad turns invalid once shown and expired thirty minutes after loading.
 */
public class RewardAdLoader implements IRewardAdLoader {
    static final long VIDEO_MS = 3000;
    static final long LIFETIME_MS = 30 * 60 * 1000;
    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    @Override
    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAds(int deviceType, boolean test) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, List<IRewardAd>> ads = new HashMap<>();
                for (String id : adIds) {
                    if (!TextUtils.isEmpty(id)) {
                        List<IRewardAd> list = new ArrayList<>();
                        list.add(new Ad());
                        ads.put(id, list);
                    }
                }
                if (listener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    listener.onAdFailed(NativeAdLoader.NO_AD);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }

    private static class Ad implements IRewardAd {
        private final long loadedAt = SystemClock.elapsedRealtime();
        private boolean shown;

        @Override
        public boolean isValid() {
            return !shown;
        }

        @Override
        public boolean isExpired() {
            return SystemClock.elapsedRealtime() - loadedAt > LIFETIME_MS;
        }

        @Override
        public void show(Activity activity, final IRewardAdStatusListener listener) {
            shown = true;
            listener.onAdShown();
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    listener.onAdCompleted();
                    listener.onRewarded();
                    listener.onAdClosed();
                }
            }, VIDEO_MS);
        }
    }
}
