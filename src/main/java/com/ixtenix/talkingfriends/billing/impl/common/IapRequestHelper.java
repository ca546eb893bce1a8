/*
 * Wrappers around the IAP client. One builds the buy request for a product. One asks for owned
 * purchases and hands the outcome to a QueryPurchasesCallback. One consumes a purchase by its
 * token and only logs the result. The client calls are asynchronous, so both request methods
 * return before any result arrives.
 */
package com.ixtenix.talkingfriends.billing.impl.common;

import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq;
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseResult;
import com.huawei.hms.iap.entity.OwnedPurchasesReq;
import com.huawei.hms.iap.entity.OwnedPurchasesResult;
import com.huawei.hms.iap.entity.PurchaseIntentWithPriceReq;
import com.ixtenix.talkingfriends.billing.impl.callback.QueryPurchasesCallback;

public class IapRequestHelper {
    private static final String TAG = IapRequestHelper.class.getName();

    /** Price type 0 (consumable): every delivered purchase is consumed. */
    public static PurchaseIntentWithPriceReq createGetBuyIntentWithPriceReq(String productId) {
        PurchaseIntentWithPriceReq req = new PurchaseIntentWithPriceReq();
        req.setProductId(productId);
        req.setPriceType(0);
        return req;
    }

    public static void obtainOwnedPurchases(IapClient client, int type, String continuationToken,
                                            final QueryPurchasesCallback callback) {
        OwnedPurchasesReq req = new OwnedPurchasesReq();
        // The price type and the continuation token are passed through unchanged, so choosing the
        // type and paging through results are left to the caller.
        req.setPriceType(type);
        req.setContinuationToken(continuationToken);
        // The outcome arrives later through the task listeners, and the callback gets onSuccess or
        // onFail for each request.
        client.obtainOwnedPurchases(req).addOnSuccessListener(new OnSuccessListener<OwnedPurchasesResult>() {
            @Override
            public void onSuccess(OwnedPurchasesResult result) {
                callback.onSuccess(result);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                callback.onFail(e);
            }
        });
    }

    public static void consumeOwnedPurchase(IapClient client, final String purchaseToken) {
        ConsumeOwnedPurchaseReq req = new ConsumeOwnedPurchaseReq();
        req.setPurchaseToken(purchaseToken);
        // Fire and forget: the caller is never told whether consumption worked, and only the log
        // shows it.
        client.consumeOwnedPurchase(req).addOnSuccessListener(new OnSuccessListener<ConsumeOwnedPurchaseResult>() {
            @Override
            public void onSuccess(ConsumeOwnedPurchaseResult result) {
                Log.i(TAG, "consumed " + purchaseToken);
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Log.w(TAG, "consume " + purchaseToken + " failed: " + e.getMessage());
            }
        });
    }
}
