/* Stand-in for Huawei's account SDK (HMS hwid, not served by any registry): the sign-in screen's
   result, JSON {"statusCode": 0, "displayName": "..."}; a status 0 result signs the account in. */
package com.huawei.hms.support.hwid.result;

import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.HuaweiIdAuthManager;

import org.json.JSONException;
import org.json.JSONObject;

public class HuaweiIdAuthResult {
    private Status status;
    private AuthHuaweiId huaweiId;

    public HuaweiIdAuthResult fromJson(String json) throws JSONException {
        JSONObject result = new JSONObject(json);
        status = new Status(result.getInt("statusCode"));
        if (status.getStatusCode() == 0) {
            huaweiId = new AuthHuaweiId(result.getString("displayName"));
            HuaweiIdAuthManager.signedIn = huaweiId;
        }
        return this;
    }

    public Status getStatus() {
        return status;
    }

    public AuthHuaweiId getHuaweiId() {
        return huaweiId;
    }
}
