/*
 * Process-wide holder of the current account. A sign-in stores its result through
 * updateAuthHuaweiId, and other code reads it with getAuthHuaweiId. Passing null clears it.
 */
package com.ixtenix.talkingfriends.billing.impl.common;

import com.huawei.hms.support.hwid.result.AuthHuaweiId;

/** The signed-in Huawei account, null until a sign-in succeeds. */
public class SignInCenter {
    private static final SignInCenter INSTANCE = new SignInCenter();
    private AuthHuaweiId authHuaweiId;

    public static SignInCenter get() {
        return INSTANCE;
    }

    public AuthHuaweiId getAuthHuaweiId() {
        return authHuaweiId;
    }

    public void updateAuthHuaweiId(AuthHuaweiId authHuaweiId) {
        this.authHuaweiId = authHuaweiId;
    }
}
