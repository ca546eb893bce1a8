/* Stand-in for the publisher SDK's privacy agreement (not served by any registry): as a plain
 * stand-in the agreement counts as accepted once registerInit runs; listeners are called then, or
 * at once when it is already accepted. */
package com.jinke.demand.agreement;

import android.app.Application;
import android.util.Log;

import com.jinke.demand.agreement.util.PrivacyAgreementBuild;

import java.util.ArrayList;
import java.util.List;

public class JkPrivacyAgreementSDK {
    private static boolean sAccepted;
    private static final List<JkPrivacyAgreement.ApplicationListener> sWaiting = new ArrayList<>();

    public static void registerInit(Application application, PrivacyAgreementBuild build) {
        Log.d("JkPrivacyAgreement", "accepted by " + application.getPackageName());
        sAccepted = true;
        for (JkPrivacyAgreement.ApplicationListener listener : sWaiting) {
            listener.agreementAccept();
        }
        sWaiting.clear();
    }

    public static void registerApplicationListener(JkPrivacyAgreement.ApplicationListener listener) {
        if (sAccepted) {
            listener.agreementAccept();
        } else {
            sWaiting.add(listener);
        }
    }
}
