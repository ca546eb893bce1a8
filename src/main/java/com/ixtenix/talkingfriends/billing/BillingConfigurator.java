/*
 * Builds a settings object by reflection. It creates preferencesClass through its public
 * no-argument constructor, then copies each value from the asset billing.properties into the
 * public field of the same name. KeyHouse reads its keys this way.
 */
package com.ixtenix.talkingfriends.billing;

import android.app.Activity;

import com.ixtenix.funnetworks.util.Log;
import com.ixtenix.funnetworks.util.Util;

import java.lang.reflect.Field;
import java.util.Properties;

public class BillingConfigurator {
    private static final String TAG = BillingConfigurator.class.getName();

    /** A new preferencesClass whose public String fields hold the same-named keys of asset billing.properties. */
    public static <T> T setUpBillingPreferences(Activity activity, Class<T> preferencesClass) {
        T preferences;
        try {
            preferences = preferencesClass.newInstance();
        } catch (Exception e) {
            // A class that cannot be instantiated fails here, before the asset is read.
            throw new IllegalArgumentException(preferencesClass.getName(), e);
        }
        Properties properties = Util.readAssetProperties(activity, "billing.properties");
        try {
            // Only public String fields are filled. Fields of other types, and keys with no
            // matching field, are ignored. A failure partway through is logged, and the fields set
            // up to that point are kept.
            for (Field field : preferencesClass.getFields()) {
                String value = properties.getProperty(field.getName());
                if (value != null && field.getType() == String.class) {
                    field.set(preferences, value);
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "billing.properties: " + e);
        }
        return preferences;
    }
}
