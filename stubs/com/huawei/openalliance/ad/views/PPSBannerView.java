/* Stand-in for Huawei's ads SDK (not served by any registry): a banner view that loads for a
   non-empty slot id (shown as a plain labelled strip) and fails for an empty one. */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

public class PPSBannerView extends FrameLayout {
    private String adId;
    private BannerAdListener listener;

    public PPSBannerView(Context context) {
        super(context);
    }

    public void setBannerSize(BannerSize size) {
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (size.width * density));
        setMinimumHeight((int) (size.height * density));
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setAdListener(BannerAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(adId)) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(PPSSplashView.NO_AD);
                    }
                    return;
                }
                // No banner is fetched, unlike the real SDK: a non-empty slot id always gives a
                // text strip with that id, and onAdClosed is never called.
                TextView strip = new TextView(getContext());
                strip.setGravity(Gravity.CENTER);
                strip.setText("广告 " + adId);
                removeAllViews();
                addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }
}
