package com.ixtenix.talkingfriends.ad;

import android.app.Application;

/** Registers one ad network's adapters with the app's ad objects, for the kinds switched on. */
public abstract class BaseProvider {
    protected boolean banner;
    protected boolean interstitial;
    protected boolean rewarded;

    public void setAdType(boolean banner, boolean interstitial, boolean rewarded) {
        this.banner = banner;
        this.interstitial = interstitial;
        this.rewarded = rewarded;
    }

    public abstract void register(Application application);
}
