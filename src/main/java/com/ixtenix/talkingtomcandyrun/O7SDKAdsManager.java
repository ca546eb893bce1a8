/*
 * Forwards every ad callback to the game through UnityPlayer.UnitySendMessage, to the object named
 * by Constants.O7SDKMarshalingManager, with the callback's name prefixed by "O7SDKAdsManager_" as
 * the method. The argument is the ad type's enum name, and a second value is joined after a '|'.
 * For example, onAdClosed(REWARDED, true) sends "REWARDED|true".
 */
package com.ixtenix.talkingtomcandyrun;

import com.ixtenix.ads.interfaces.O7AdCallback;
import com.ixtenix.ads.interfaces.O7AdSoftCallback;
import com.ixtenix.ads.interfaces.O7AdType;
import com.ixtenix.ads.interfaces.O7LoadStatus;
import com.unity3d.player.UnityPlayer;

/** Tells the game what the three ad objects report; a loaded banner is shown at once. */
public class O7SDKAdsManager implements O7AdCallback, O7AdSoftCallback {
    private static void send(String method, String arg) {
        UnityPlayer.UnitySendMessage(Constants.O7SDKMarshalingManager, "O7SDKAdsManager_" + method, arg);
    }

    @Override
    public void onAdLoaded(O7AdType o7AdType) {
        send("onAdLoaded", o7AdType.name());
        // The message goes out before the banner is shown, so the game hears onAdLoaded before any
        // onAdShown that showBanner leads to. Other ad types are only reported here.
        if (o7AdType == O7AdType.BANNER) {
            O7SDKHandler.showBanner();
        }
    }

    @Override
    public void onAdLoadFailed(O7AdType o7AdType, O7LoadStatus status) {
        // Two enum names are packed as TYPE|STATUS in one string argument.
        send("onAdLoadFailed", o7AdType.name() + "|" + status.name());
    }

    @Override
    public void onAdShown(O7AdType o7AdType) {
        send("onAdShown", o7AdType.name());
    }

    @Override
    public void onAdClicked(O7AdType o7AdType) {
        send("onAdClicked", o7AdType.name());
    }

    @Override
    public void onAdClosed(O7AdType o7AdType, boolean rewarded) {
        send("onAdClosed", o7AdType.name() + "|" + rewarded);
    }

    @Override
    public void onAdShowFail(O7AdType o7AdType) {
        send("onAdShowFail", o7AdType.name());
    }
}
