/*
 * Process-wide singleton whose isTest reports the AppConfig.DEVEL flag, so test mode follows the
 * build setting.
 */
package com.ixtenix.talkingfriends.billing.impl.common;

import com.ixtenix.funnetworks.AppConfig;

public class IapConstants {
    private static final IapConstants INSTANCE = new IapConstants();

    public static IapConstants getInstance() {
        return INSTANCE;
    }

    /** Development builds buy at the test amount. */
    public boolean isTest() {
        return AppConfig.DEVEL;
    }
}
