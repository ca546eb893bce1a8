package com.ixtenix.o7sdk.interstitials;

import android.text.TextUtils;

/** A move between two screens on which an interstitial may be shown. */
public class InterstitialTransition {
    private String from;
    private String to;

    public void setTransitionFrom(String from) {
        this.from = from;
    }

    public void setTransitionTo(String to) {
        this.to = to;
    }

    public boolean transitionEqualsTo(String from, String to) {
        return TextUtils.equals(this.from, from) && TextUtils.equals(this.to, to);
    }
}
