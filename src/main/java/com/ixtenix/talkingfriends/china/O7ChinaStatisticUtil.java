/*
 * Sends one purchase record to the backend path /purchase-statistics. The data map becomes the
 * JSON body, with an added state field holding the enum name, such as PURCHASED. The request runs
 * on the calling thread, so this must not be called from the UI thread.
 */
package com.ixtenix.talkingfriends.china;

import android.app.Activity;

import com.ixtenix.funnetworks.FunNetworks;
import com.ixtenix.funnetworks.util.Log;
import com.ixtenix.talkingfriends.billing.PurchaseManager;
import com.ixtenix.talkingfriends.event.EventBus;

import org.json.JSONObject;

import java.util.Map;

public class O7ChinaStatisticUtil {
    private static final String TAG = O7ChinaStatisticUtil.class.getName();

    /** Posts the purchase data and its state to the backend; returns the HTTP status, -1 on error. */
    public static int statisticReport(Activity activity, EventBus eventBus, Map<String, String> data,
                                      PurchaseManager.PurchaseState state) {
        try {
            JSONObject body = new JSONObject(data);
            // A "state" key already in data is overwritten by this value.
            body.put("state", state.name());
            return FunNetworks.postToBackend(activity, "/purchase-statistics", body.toString()).getResponseCode();
        } catch (Exception e) {
            Log.w(TAG, "purchase statistics: " + e);
            return -1;
        }
    }
}
