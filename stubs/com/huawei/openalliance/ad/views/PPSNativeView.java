/* Stand-in for Huawei's ads SDK (not served by any registry): the view holding a native ad; a tap on
   it marks the registered ad clicked. */
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.PlainNativeAd;

public class PPSNativeView extends RelativeLayout {
    private INativeAd ad;

    public PPSNativeView(Context context) {
        super(context);
    }

    public PPSNativeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void register(INativeAd nativeAd) {
        ad = nativeAd;
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ad instanceof PlainNativeAd) {
                    ((PlainNativeAd) ad).clicked = true;
                }
            }
        });
    }

    /** The button can only take an ad that offers an app; plain ads offer none. */
    public boolean register(AppDownloadButton button) {
        return false;
    }
}
