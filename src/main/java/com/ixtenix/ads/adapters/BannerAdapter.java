package com.ixtenix.ads.adapters;

import android.content.Context;
import android.view.View;

import com.ixtenix.ads.interfaces.O7AdType;

/**
 * An adapter for banners; getView gives the view the app places in its banner layout, and ShowBanner
 * shows or hides the banner where the adapter keeps it.
 */
public abstract class BannerAdapter<T extends BaseAdapter.GridParams> extends BaseAdapter<T> {
    public BannerAdapter(Context context, String gridName, O7AdType o7AdType) {
        super(context, gridName, o7AdType);
    }

    public abstract View getView();

    public abstract void ShowBanner(boolean isShow);
}
