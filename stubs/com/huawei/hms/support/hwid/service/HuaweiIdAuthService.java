/* Stand-in for Huawei's account SDK (HMS hwid, not served by any registry): see HuaweiIdAuthManager. */
package com.huawei.hms.support.hwid.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    public Task<AuthHuaweiId> silentSignIn() {
        AuthHuaweiId account = HuaweiIdAuthManager.signedIn;
        // 2002: signing in needs the user (the sign-in screen).
        return new Task<AuthHuaweiId>(account, account == null ? new ApiException(new Status(2002)) : null);
    }

    public Intent getSignInIntent() {
        return new Intent("com.huawei.hms.account.SIGN_IN");
    }
}
