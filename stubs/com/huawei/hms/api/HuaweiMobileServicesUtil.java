/* Stand-in for Huawei Mobile Services' utility class (not served by any registry). */
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
    private static Application sApplication;

    public static void setApplication(Application application) {
        sApplication = application;
    }
}
