package com.ixtenix.talkingfriends.ad.adapter;

import android.view.View;

/** What NativeSplashLayout reports: a tap on the splash, and its close (skip or countdown end). */
public interface NativeSplashInterface {
    void SplashClick(View view);

    void SplashClose();
}
