package com.ixtenix.ads.adapters;

import android.content.Context;

import com.ixtenix.ads.interfaces.O7AdType;

/** An adapter for ads that take the whole screen (interstitials, rewarded video). */
public abstract class FullpageAdapter<T extends BaseAdapter.GridParams> extends BaseAdapter<T> {
    public FullpageAdapter(Context context, String gridName, O7AdType o7AdType) {
        super(context, gridName, o7AdType);
    }
}
