/* Stand-in for Huawei's ads SDK (not served by any registry): loads one plain native ad per slot id,
   answering on the main thread; a request with no usable slot id fails. */
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.PlainNativeAd;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdLoader {
    static final int NO_AD = 204;
    private final Context context;
    private final String[] adIds;
    private NativeAdListener listener;
    boolean directVideo;

    public NativeAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    /** Plain ads carry no video, so this only records the wish. */
    public void enableDirectReturnVideoAd(boolean enable) {
        directVideo = enable;
    }

    public void loadAds(int deviceType, boolean test) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Map<String, List<INativeAd>> ads = new HashMap<>();
                for (String id : adIds) {
                    if (!TextUtils.isEmpty(id)) {
                        List<INativeAd> list = new ArrayList<>();
                        list.add(new PlainNativeAd(context, id));
                        ads.put(id, list);
                    }
                }
                if (listener == null) {
                    return;
                }
                if (ads.isEmpty()) {
                    listener.onAdFailed(NO_AD);
                } else {
                    listener.onAdsLoaded(ads);
                }
            }
        });
    }
}
