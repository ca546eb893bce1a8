/*
 * Builds its screen in code rather than from XML. It holds one row titled UDID whose summary is
 * whatever FunNetworks.getUDID returns in onCreate. The value is read once and does not change
 * while the screen stays open.
 */
package com.ixtenix.talkingtomcandyrun;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;

import com.ixtenix.funnetworks.FunNetworks;

/** Debug settings screen: shows the install's id. */
public class Preferences extends PreferenceActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
        Preference udid = new Preference(this);
        udid.setTitle("UDID");
        udid.setSummary(FunNetworks.getUDID());
        screen.addPreference(udid);
        setPreferenceScreen(screen);
    }
}
