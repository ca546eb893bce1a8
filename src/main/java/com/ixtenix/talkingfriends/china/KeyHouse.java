package com.ixtenix.talkingfriends.china;

import android.app.Activity;

import com.ixtenix.talkingfriends.billing.BillingConfigurator;

/** The game and store keys of the bundled billing config (asset billing.properties). */
public class KeyHouse {
    public String GAME_KEY;
    public String STORE_KEY;

    private static KeyHouse keys = new KeyHouse();

    public static String getGameKey(Activity activity) {
        keys = BillingConfigurator.setUpBillingPreferences(activity, KeyHouse.class);
        return keys.GAME_KEY;
    }

    public static String getStoreKey() {
        return keys.STORE_KEY;
    }
}
