/* Stand-in for Huawei's ads SDK (not served by any registry): the splash ad view. For a slot with ad
   ids it shows the logo and media name, reports onAdLoaded and, after its display time,
   onAdDismissed; for a slot without ids it reports onAdFailedToLoad. */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends FrameLayout {
    static final long SHOW_MS = 3000;
    static final int NO_AD = 204;
    private AdSlotParam param;
    private int logoResId;
    private int mediaNameResId;
    private AdListener listener;

    public PPSSplashView(Context context) {
        super(context);
    }

    public PPSSplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSlotParam(AdSlotParam param) {
        this.param = param;
    }

    public void setLogoResId(int resId) {
        logoResId = resId;
    }

    public void setMediaNameResId(int resId) {
        mediaNameResId = resId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (param == null || !param.hasAdIds()) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(NO_AD);
                    }
                    return;
                }
                // No ad creative is fetched, unlike the real SDK: only the given logo and media
                // name are shown, and dismissal always follows a fixed SHOW_MS.
                TextView brand = new TextView(getContext());
                brand.setGravity(Gravity.CENTER);
                brand.setCompoundDrawablesWithIntrinsicBounds(0, logoResId, 0, 0);
                if (mediaNameResId != 0) {
                    brand.setText(mediaNameResId);
                }
                addView(brand, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                if (listener != null) {
                    listener.onAdLoaded();
                }
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdDismissed();
                        }
                    }
                }, SHOW_MS);
            }
        });
    }
}
