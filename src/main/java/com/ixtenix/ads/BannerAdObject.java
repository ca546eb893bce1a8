/*
 * The banner ad object: it passes getView and ShowBanner to whichever adapter is loaded at the
 * moment. With nothing loaded, or a loaded adapter that is not a banner adapter, it returns null
 * or does nothing. Fetching, showing and fallback come from AdObject.
 */
package com.ixtenix.ads;

import android.view.View;

import com.ixtenix.ads.adapters.BannerAdapter;
import com.ixtenix.ads.adapters.BaseAdapter;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7BannerAd;

public class BannerAdObject extends AdObject implements O7BannerAd {
    BannerAdObject() {
        super(O7AdType.BANNER);
    }

    /** The loaded banner adapter's view, or null while none is loaded. */
    @Override
    public View getView() {
        BaseAdapter<?> adapter = getLoaded();
        return adapter instanceof BannerAdapter ? ((BannerAdapter<?>) adapter).getView() : null;
    }

    @Override
    public void ShowBanner(boolean isShow) {
        BaseAdapter<?> adapter = getLoaded();
        // A show or hide request with no banner loaded is dropped silently.
        if (adapter instanceof BannerAdapter) {
            ((BannerAdapter<?>) adapter).ShowBanner(isShow);
        }
    }
}
