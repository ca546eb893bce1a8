/* Stand-in for Huawei's account SDK (HMS hwid, not served by any registry): no account is signed in
   until a sign-in screen result with status 0 is read (HuaweiIdAuthResult.fromJson); from then on
   silent sign-in gives that account. */
package com.huawei.hms.support.hwid;

import android.app.Activity;

import com.huawei.hms.support.hwid.request.HuaweiIdAuthParams;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;
import com.huawei.hms.support.hwid.service.HuaweiIdAuthService;

public class HuaweiIdAuthManager {
    /** The signed-in account, or null. */
    public static AuthHuaweiId signedIn;

    public static HuaweiIdAuthService getService(Activity activity, HuaweiIdAuthParams params) {
        return new HuaweiIdAuthService();
    }
}
